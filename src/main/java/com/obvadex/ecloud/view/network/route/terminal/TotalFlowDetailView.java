/*
 * Callback contract through which the total-flow detail presenter reports online-time and protocol
 * results or a failure message.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.OnlineTimeBean;
import com.obvadex.ecloud.model.ProtocolControlBean;

import java.util.List;

public interface TotalFlowDetailView extends MvpView {
    /**
     * Do-nothing implementation returned by the presenter's getNullObject; every callback ignores
     * its arguments.
     */
    TotalFlowDetailView NULL = new TotalFlowDetailView(){

        @Override
        public void onLoadOnlineTimeSuccess(List<OnlineTimeBean> lists, int show, int open_status) {

        }

        @Override
        public void onLoadProtocolSuccess(List<ProtocolControlBean> protocolLists) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    /**
     * show and open_status are passed through unchanged from the online-time reply.
     */
    void onLoadOnlineTimeSuccess(List<OnlineTimeBean> lists, int show, int open_status);

    void onLoadProtocolSuccess(List<ProtocolControlBean> protocolLists);
}
