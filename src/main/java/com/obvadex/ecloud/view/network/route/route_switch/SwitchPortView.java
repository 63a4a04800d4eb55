/*
 * Callbacks for the port-update presenter, with NULL as a do-nothing implementation that serves as
 * the presenter's null object.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpView;

public interface SwitchPortView extends MvpView{

    SwitchPortView NULL=new SwitchPortView() {
        @Override
        public void updateSuccess(BaseBean bean) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    void updateSuccess(BaseBean bean);
}
