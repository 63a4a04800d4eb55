/*
 * Callbacks that NetworkTopologyPresenter reports to: the loaded topology, an accepted update, and
 * onFailed from MvpView. NULL ignores all three, and the presenter compares against it to detect a
 * detached view.
 */
package com.obvadex.ecloud.view.network.route.network_topology;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.TopologyResult;

public interface NetworkTopologyView extends MvpView {
    void loadTopolpgySuccess(TopologyResult result);
    void updateSuccess();

    NetworkTopologyView NULL = new NetworkTopologyView() {
        @Override
        public void onFailed(String message) {

        }

        @Override
        public void loadTopolpgySuccess(TopologyResult result) {

        }

        @Override
        public void updateSuccess() {

        }
    };
}
