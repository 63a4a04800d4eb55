/*
 * Declares the callbacks the presenter uses to report load and reboot results, with onFailed
 * coming from MvpView. NULL implements each one as a no-op and is what the presenter returns from
 * getNullObject.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.PortBean;
import com.obvadex.ecloud.model.PortListBean;
import com.obvadex.ecloud.model.SwitchBean;

import java.util.List;

public interface SwitchDetailsView extends MvpView{
    /**
     * portBeans is the sorted port list, list holds the same ports paired as top/down, and
     * switchBean is the switch's own info.
     */
    void loadSuccess(List<PortBean> portBeans, List<PortListBean> list, SwitchBean switchBean);
    void rebootSuccess();
    SwitchDetailsView NULL = new SwitchDetailsView() {
        @Override
        public void loadSuccess(List<PortBean> portBeans, List<PortListBean> list,SwitchBean switchBean) {

        }

        @Override
        public void rebootSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };
}
