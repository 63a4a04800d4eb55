/*
 * Callbacks through which the presenter delivers a loaded page or a failure message, plus a NULL
 * instance whose methods do nothing.
 */
package com.obvadex.ecloud.view.network.route.peripheral;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.PeripheralResult;

public interface PeripheralView extends MvpView {
    void onLoadPeripheralSuccess(PeripheralResult peripheralResult);

    PeripheralView NULL = new PeripheralView() {
        @Override
        public void onLoadPeripheralSuccess(PeripheralResult peripheralResult) {

        }

        @Override
        public void onFailed(String s) {

        }
    };
}
