/*
 * Callbacks through which LanLinePresenter reports each LAN request's success; errors arrive
 * through onFailed, which comes from MvpView.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import com.obvadex.ecloud.base.MvpView;

public interface LanLineView extends MvpView {

    void onDeleteSuccess();

    void onAddBandSuccess();

    void onChangeSuccess();

    void onDelBandSuccess();

    void onSaveSuccess();

    /**
     * No-op implementation that the presenter returns as its null object.
     */
    LanLineView NULL = new LanLineView() {
        @Override
        public void onDeleteSuccess() {

        }

        @Override
        public void onAddBandSuccess() {

        }

        @Override
        public void onChangeSuccess() {

        }

        @Override
        public void onDelBandSuccess() {

        }

        @Override
        public void onSaveSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };
}
