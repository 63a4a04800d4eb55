/*
 * A view contract with one callback for a loaded ad. NULL is a do-nothing instance that also stubs
 * onFailed from MvpView.
 */
package com.obvadex.ecloud.view;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.LoginBean;

public interface WelcomeView extends MvpView {

    void loadAdSuccess(LoginBean.Ad ad);

    WelcomeView NULL = new WelcomeView() {

        @Override
        public void loadAdSuccess(LoginBean.Ad ad) {

        }

        @Override
        public void onFailed(String msg) {

        }
    };
}
