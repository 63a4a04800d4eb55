/*
 * Callbacks the PPPoE server presenter uses to report loaded settings or a successful save;
 * onFailed, which NULL also implements, comes from MvpView.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.PPPoEServerBean;

public interface PPPoEServerView extends MvpView {

    /**
     * No-op implementation whose methods ignore every call.
     */
    PPPoEServerView NULL = new PPPoEServerView() {

        @Override
        public void onLoadServerInfoSuccess(PPPoEServerBean bean) {

        }

        @Override
        public void onSetServerSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }
    };

    void onLoadServerInfoSuccess(PPPoEServerBean bean);
    void onSetServerSuccess();

}
