/*
 * Callbacks a ProWechatPresenter uses to report report loading, editing, project joining and
 * failures, plus NULL, a do-nothing implementation that the presenter returns from getNullObject.
 */
package com.obvadex.ecloud.view.main.more_than_enough.wechat;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.OperaReqortResult;

public interface ProWechatView extends MvpView {

    /**
     * Every body is empty, including onFailed, which this interface inherits from MvpView.
     */
    ProWechatView NULL = new ProWechatView() {
        @Override
        public void onLoadReportSuccess(OperaReqortResult.Data data) {

        }

        @Override
        public void onEditReportSuccess() {

        }

        @Override
        public void onJoinProjectSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };

    void onLoadReportSuccess(OperaReqortResult.Data data);

    void onEditReportSuccess();

    void onJoinProjectSuccess();

}
