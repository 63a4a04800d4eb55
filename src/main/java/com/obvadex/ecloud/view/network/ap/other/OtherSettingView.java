/*
 * Callbacks through which OtherSettingPresenter reports a successful save or a failure message.
 */
package com.obvadex.ecloud.view.network.ap.other;

import com.obvadex.ecloud.base.MvpView;

public interface OtherSettingView extends MvpView {

    void onSaveSuccess();

    /**
     * Do-nothing implementation, returned by the presenter's getNullObject.
     */
    OtherSettingView NULL = new OtherSettingView() {

        @Override
        public void onSaveSuccess() {

        }

        @Override
        public void onFailed(String err) {

        }
    };
}
