/*
 * Callbacks that the cancellation presenter delivers to its screens: one for each request, plus
 * onFailed inherited from MvpView.
 */
package com.obvadex.ecloud.view.user.setting;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.RevokeApplyResult;

public interface CancelAccountView extends MvpView {
    void revokeApply(RevokeApplyResult result);
    void loadCode(BaseBean result);
    void submitRevoke(BaseBean result);



    /**
     * Returned by CancelAccountPresenter.getNullObject; every method here does nothing.
     */
    CancelAccountView NULL = new CancelAccountView() {
        @Override
        public void onFailed(String errMsg) {

        }

        @Override
        public void revokeApply(RevokeApplyResult result) {

        }

        @Override
        public void loadCode(BaseBean result) {

        }

        @Override
        public void submitRevoke(BaseBean result) {

        }
    };
}
