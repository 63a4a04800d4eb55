/*
 * Callbacks the AC presenter makes into its screen, plus NULL, a view whose every method does
 * nothing.
 */
package com.obvadex.ecloud.view.network.route.details;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.RouterAcResult;

import java.util.List;

public interface RouterAcView extends MvpView {
    /**
     * ac_status 1 means on and 0 means off; the fragment checks the three data parts for null or
     * empty.
     */
    void loadAcDataSuccess(int ac_status, RouterAcResult.Quality quality, List<RouterAcResult.WiFiMap> wiFiMaps, RouterAcResult.Terminal terminal);
    void onCloseAcSuccess();

    /**
     * Every method is empty, so calls made on this view are dropped.
     */
    RouterAcView NULL = new RouterAcView() {

        @Override
        public void loadAcDataSuccess(int ac_status, RouterAcResult.Quality quality, List<RouterAcResult.WiFiMap> wiFiMaps, RouterAcResult.Terminal terminal) {

        }

        @Override
        public void onCloseAcSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };
}
