/*
 * Callbacks the authentication presenter uses to report results, with onFailed inherited from
 * MvpView, plus a NULL view whose methods do nothing.
 */
package com.obvadex.ecloud.view.network.route.camera;

import com.obvadex.ecloud.base.MvpView;

public interface CameraAuthView extends MvpView {
    void onAuthSuccess(boolean isAvailability);

    void onEditSuccess();

    CameraAuthView NULL=new CameraAuthView() {
        @Override
        public void onAuthSuccess(boolean isAvailability) {

        }

        @Override
        public void onEditSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };
}
