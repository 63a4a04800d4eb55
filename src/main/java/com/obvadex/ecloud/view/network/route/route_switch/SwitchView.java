/*
 * Callbacks through which the switch-list presenter reports results; onFailed comes from MvpView,
 * and NULL implements both callbacks as empty methods.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.SwitchBean;

import java.util.List;

public interface SwitchView extends MvpView {

    SwitchView NULL = new SwitchView() {
        @Override
        public void onLoadListSuccess(List<SwitchBean> data) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    void onLoadListSuccess(List<SwitchBean> data);
}
