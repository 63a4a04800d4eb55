/*
 * Callbacks from ContractorRecruitmentPresenter to its screen, plus NULL, a no-op implementation
 * that the presenter's getNullObject returns.
 */
package com.obvadex.ecloud.view.assist;

import com.obvadex.ecloud.base.MvpView;

public interface ContractorRecruitmentView extends MvpView {

    void loadApplySuccess();

    void onPictureSaveSuccess();

    /**
     * Receives the QR code and staff title from a successful application.
     */
    void onApplySuccess(String qrcode, String staff_title);

    ContractorRecruitmentView NULL = new ContractorRecruitmentView() {
        @Override
        public void loadApplySuccess() {
        }

        @Override
        public void onPictureSaveSuccess() {
        }

        @Override
        public void onApplySuccess(String qrcode, String staff_title) {
        }

        @Override
        public void onFailed(String message) {
        }
    };
}
