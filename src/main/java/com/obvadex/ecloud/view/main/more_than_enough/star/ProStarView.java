/*
 * Callbacks a ProStarPresenter uses to report results: one success method per kind of request,
 * plus onFailed from MvpView.
 */
package com.obvadex.ecloud.view.main.more_than_enough.star;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ProStarBean;

public interface ProStarView extends MvpView {

    void onJoinProjectSuccess();

    void onEditReportSuccess();

    void onLoadStarConfSuccess(ProStarBean bean);

    void onSaveStarConfSuccess();

    /**
     * Every method here has an empty body, so calls on NULL have no effect. ProStarPresenter
     * returns it from getNullObject.
     */
    ProStarView NULL = new ProStarView() {
        @Override
        public void onJoinProjectSuccess() {

        }

        @Override
        public void onEditReportSuccess() {

        }

        @Override
        public void onLoadStarConfSuccess(ProStarBean bean) {

        }

        @Override
        public void onSaveStarConfSuccess() {

        }

        @Override
        public void onFailed(String error) {

        }
    };
}
