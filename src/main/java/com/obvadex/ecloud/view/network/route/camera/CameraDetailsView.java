/*
 * Callbacks through which the camera details presenter reports stream addresses, details, camera
 * lists, deletion, errors and play-time ticks to the screen. NULL is a no-op implementation that
 * the presenter supplies as its null object.
 */
package com.obvadex.ecloud.view.network.route.camera;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.CameraBean;

import java.util.List;

public interface CameraDetailsView extends MvpView {

    void onDeleteCameraSuccess();

    void loadRTSPSuccess(String path);

    void onLoadDetailsSuccess(CameraBean cameraBean);

    /**
     * isRemote is true for the "watching elsewhere" code and for local errors other than "device
     * not found", and false for tunnel failures.
     */
    void loadRTSPFailed(boolean isRemote,String msg);

    void onLoadCameraListSuccess(List<CameraBean> cameraBeans);

    /**
     * time is HH:mm:ss, and duration is whole seconds into the selected day.
     */
    void updatePlayTime(String time,int duration);

    /**
     * Ignores every callback.
     */
    CameraDetailsView NULL = new CameraDetailsView() {

        @Override
        public void onLoadCameraListSuccess(List<CameraBean> cameraBeans) {

        }

        @Override
        public void updatePlayTime(String time, int duration) {

        }

        @Override
        public void loadRTSPFailed(boolean isRemote, String msg) {

        }

        @Override
        public void onDeleteCameraSuccess() {

        }

        @Override
        public void loadRTSPSuccess(String path) {

        }

        @Override
        public void onLoadDetailsSuccess(CameraBean cameraBean) {

        }

        @Override
        public void onFailed(String errorCode) {

        }
    };
}
