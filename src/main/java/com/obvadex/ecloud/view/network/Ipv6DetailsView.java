/*
 * Callbacks the IPv6 detail presenter uses to report results, plus NULL, an implementation that
 * ignores every call. onFailed is inherited from MvpView.
 */
package com.obvadex.ecloud.view.network;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.RouterBusinessBean;

import java.util.List;

public interface Ipv6DetailsView extends MvpView  {
    Ipv6DetailsView NULL = new Ipv6DetailsView() {

        @Override
        public void onFailed(String msg) {}

        @Override
        public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> routers) {

        }


    };
    void onLoadRouterBusinessSuccess(List<RouterBusinessBean> routers);

}
