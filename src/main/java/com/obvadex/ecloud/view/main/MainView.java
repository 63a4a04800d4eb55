/*
 * Callbacks through which MainPresenter reports results to the main screen. NULL is an instance
 * whose methods all do nothing, and MainPresenter.getNullObject returns it.
 */
package com.obvadex.ecloud.view.main;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AccountBean;

import java.util.List;

public interface MainView extends MvpView {

    MainView NULL = new MainView() {
        @Override
        public void onScanSuccess(String cookie) {

        }

        @Override
        public void onScanLoginSuccess() {

        }

        @Override
        public void onBindRouteSuccess() {

        }

        @Override
        public void onEditAccountSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onLoginDisplayBoardSuccess() {

        }

        @Override
        public void onLoadAccountListSuccess(List<AccountBean> list) {

        }

        @Override
        public void onUpdateVersion() {

        }
    };

    /**
     * cookie is the Set-Cookie value taken from startScan's login reply and then sent with the
     * version-info request.
     */
    void onScanSuccess(String cookie);

    void onScanLoginSuccess();

    void onBindRouteSuccess();

    void onLoadAccountListSuccess(List<AccountBean> list);

    void onEditAccountSuccess();

    void onLoginDisplayBoardSuccess();

    void onUpdateVersion();
}
