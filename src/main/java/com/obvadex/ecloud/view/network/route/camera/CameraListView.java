/*
 * Callbacks through which CameraListPresenter reports results; onFailed comes from MvpView. NULL
 * implements all three as no-ops and is what the presenter's getNullObject returns.
 */
package com.obvadex.ecloud.view.network.route.camera;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.CameraBean;

import java.util.List;

public interface CameraListView extends MvpView {

    CameraListView NULL = new CameraListView() {
        @Override
        public void onLoadCameraListSuccess(List<CameraBean> list) {

        }

        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onLoadAvailability(int availability) {

        }
    };

    void onLoadCameraListSuccess(List<CameraBean> list);
    void onLoadAvailability(int availability);
}
