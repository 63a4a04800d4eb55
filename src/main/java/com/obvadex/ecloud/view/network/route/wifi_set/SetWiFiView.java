/*
 * Callbacks the presenter uses to report loaded settings, a completed save or an error message.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.SetWiFiResult;

public interface SetWiFiView extends MvpView {

    /**
     * Do-nothing instance returned by SetWiFiPresenter.getNullObject.
     */
    SetWiFiView NULL = new SetWiFiView() {

        @Override
        public void onLoadSuccess(SetWiFiResult result) {

        }

        @Override
        public void onSaveSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    void onLoadSuccess(SetWiFiResult result);
    void onSaveSuccess();
}
