/*
 * Defines the callbacks ProPresenter uses to hand results to ProActivity, plus NULL, an
 * implementation whose methods do nothing.
 */
package com.obvadex.ecloud.view.main.more_than_enough;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ProWechatBean;

import java.util.List;

public interface ProView extends MvpView {
    /**
     * Its onFailed override shows that onFailed is declared in MvpView.
     */
    ProView NULL = new ProView() {
        @Override
        public void onLoadProWechatSuccess(List<ProWechatBean> list) {

        }

        @Override
        public void onJoinProjectSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }

    };
    void onLoadProWechatSuccess(List<ProWechatBean> list);
    void onJoinProjectSuccess();
}
