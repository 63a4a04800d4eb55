/*
 * Callbacks NetworkPresenter uses to deliver home, route, star, account and information results,
 * plus NULL, an implementation that ignores every call. NetworkPresenter never calls
 * onScanSuccess, onLoadCheckStarInfo or onLoadAccountListSuccess.
 */
package com.obvadex.ecloud.view.network;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.model.CheckStarInfo;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.model.NetworkBean;
import com.obvadex.ecloud.model.RouteBean;

import java.util.List;

public interface NetworkView extends MvpView {
    public static final NetworkView NULL = new NetworkView() {

        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onLoadSuccess(NetworkBean networkBean) {

        }

        @Override
        public void onLoadRouteListSuccess(List<RouteBean> routeList) {

        }


        @Override
        public void onFailed(String msg) {

        }


        @Override
        public void onScanSuccess(String qrJson) {

        }

        @Override
        public void onStartStarSuccess() {

        }


        @Override
        public void onLoadCheckStarInfo(CheckStarInfo checkStarInfo) {

        }

        @Override
        public void onEditAccountSuccess() {

        }

        @Override
        public void onLoadAccountListSuccess(List<AccountBean> listAccountInfo) {

        }

        @Override
        public void onPwdError(String message) {

        }

        @Override
        public void onLoadEInformationSuccess(List<InformationBean> list) {

        }


    };

    void onLoadCheckStarInfo(CheckStarInfo checkStarInfo);

    /**
     * Used only when the home-data request fails or returns a non-zero code.
     */
    void onLoadFailed();

    void onLoadSuccess(NetworkBean networkBean);

    /**
     * Reached only after onLoadSuccess, because the route list is requested from the home-data
     * success path.
     */
    void onLoadRouteListSuccess(List<RouteBean> routeList);

    /**
     * Covers failures of the route list, star start, account switch and information requests, with
     * either a fixed text or the server's message.
     */
    void onFailed(String msg);

    void onScanSuccess(String qrJson);

    void onStartStarSuccess();

    void onLoadEInformationSuccess(List<InformationBean> list);

    /**
     * Called after the new user data is saved and the session reloads have been started.
     */
    void onEditAccountSuccess();

    void onLoadAccountListSuccess(List<AccountBean> listAccountInfo);

    /**
     * Called when the account switch returns code -2, with the server's message.
     */
    void onPwdError(String message);


}
