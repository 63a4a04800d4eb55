/*
 * Callbacks from SelectModePresenter, plus NULL, an implementation whose methods ignore every
 * call.
 */
package com.obvadex.ecloud.view.network.route;

import com.obvadex.ecloud.base.MvpView;

public interface SelectModeView extends MvpView {

    public final SelectModeView NULL = new SelectModeView() {
        @Override
        public void onFailed(String msg) {

        }

        @Override
        public void setRouterModeSuccess() {

        }
    };
    /**
     * 设置路由模式成功
     */
    void setRouterModeSuccess();


}
