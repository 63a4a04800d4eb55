/*
 * Callbacks the presenter calls on the remote-setup screen: load done, save done and SMS code
 * sent, plus onFailed from MvpView.
 */
package com.obvadex.ecloud.view.network.route.remoteSetup;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.RemoteSetupBean;

public interface RemoteSetupView extends MvpView {

    void loadRemoteSetupSuccess(RemoteSetupBean bean);

    void onSaveSuccess();

    void onSendSuccess();

    /**
     * No-op implementation whose callbacks all ignore their input.
     */
    RemoteSetupView NULL = new RemoteSetupView(){

        @Override
        public void loadRemoteSetupSuccess(RemoteSetupBean bean) {

        }

        @Override
        public void onSaveSuccess() {

        }

        @Override
        public void onSendSuccess() {

        }

        @Override
        public void onFailed(String s) {

        }
    };
}
