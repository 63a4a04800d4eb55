/*
 * Callbacks a ProSuccessPresenter uses to report operaBusiness results, plus NULL, whose methods
 * do nothing.
 */
package com.obvadex.ecloud.view.main.more_than_enough.success;

import com.obvadex.ecloud.base.MvpView;

public interface ProSuccessView extends MvpView {

    void onEditReportSuccess();

    ProSuccessView NULL = new ProSuccessView() {
        @Override
        public void onEditReportSuccess() {

        }

        @Override
        public void onFailed(String error) {

        }
    };
}
