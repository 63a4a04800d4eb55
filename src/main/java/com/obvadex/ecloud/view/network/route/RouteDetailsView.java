/*
 * Declares the callbacks RouteDetailsPresenter uses to report each router-details result, plus a
 * shared NULL implementation that ignores every call. Success callbacks carry parsed data, while
 * failures arrive as message strings through onFailed or the dedicated failed methods.
 */
package com.obvadex.ecloud.view.network.route;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.CustomServiceBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.RouterModeBean;
import com.obvadex.ecloud.model.SelectRouteModeBean;
import com.obvadex.ecloud.model.ServerCodeBean;
import com.obvadex.ecloud.model.SysStatResult;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.UpgradeBean;
import com.obvadex.ecloud.model.WanListBean;

import java.util.List;

/**
 * Implementers receive every callback from the presenter's UI-side request handlers; onFailed is
 * inherited from MvpView.
 */
public interface RouteDetailsView  extends MvpView {
    void onLoadSysStatSuccess(SysStatResult.Data data);

    /**
     * Called for page 0 with the first rows; size is the server total, not the length of List.
     */
    void onLoadClientListSuccess(List<TerminalBean> List, int size);

    /**
     * Called for later pages with rows to append, without a total.
     */
    void onLoadMoreClientListSuccess(List<TerminalBean> List);

    void onRestartSuccess();

    void unbindSuccess(String msg);

    void unbindFailed(String msg);

    void upgradeSuccess();

    void upgradeNoVersion(String msg);

    /**
     * num is the parsed percentage, or -1 when the progress message contains no percent sign.
     */
    void upgradeUpdateProgress(int num);

    void onLoadDetails(List<WanListBean> details, int streamCtl);

    void onLoadInterfaceCount(int lan, int wan);

    void loadServerCode(ServerCodeBean data);

    void stopServerCode();

    /**
     * Delivers a full refresh starting at page 0, along with the server total.
     */
    void onUpdateListSuccess(List<TerminalBean> terminalList, int size);

    void onLoadRouterBusinessSuccess(List<RouterBusinessBean> data);

    /**
     * Receives both the parsed items and the raw JSON reply text.
     */
    void customerServiceSuccess(CustomServiceBean data, String response);

    void customerServiceFailed(String message);

    void onLoadRouterModeConf(RouterModeBean data, List<SelectRouteModeBean> selectRouteMode);

    void routeUpgrade(UpgradeBean data);

    /**
     * Shared implementation returned by the presenter's getNullObject; every method body here is
     * empty, so calls on it have no effect.
     */
    RouteDetailsView NULL = new RouteDetailsView() {

        @Override
        public void onLoadSysStatSuccess(SysStatResult.Data data) {

        }

        @Override
        public void onLoadClientListSuccess(List<TerminalBean> List, int size) {

        }

        @Override
        public void customerServiceFailed(String message){}

        @Override
        public void customerServiceSuccess(CustomServiceBean data, String response){}

        @Override
        public void onLoadMoreClientListSuccess(List<TerminalBean> List) {

        }

        @Override
        public void loadServerCode(ServerCodeBean data) {

        }

        @Override
        public void stopServerCode() {

        }

        @Override
        public void onUpdateListSuccess(List<TerminalBean> terminalList, int size) {

        }

        @Override
        public void onLoadRouterBusinessSuccess(List<RouterBusinessBean>  data) {

        }

        @Override
        public void onRestartSuccess() {

        }

        @Override
        public void unbindSuccess(String msg) {

        }

        @Override
        public void unbindFailed(String msg) {

        }

        @Override
        public void upgradeSuccess() {

        }

        @Override
        public void upgradeNoVersion(String msg) {

        }

        @Override
        public void upgradeUpdateProgress(int num) {

        }

        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onLoadDetails(List<WanListBean> details, int streamCtl) {

        }

        @Override
        public void onLoadInterfaceCount(int lan, int wan) {

        }

        @Override
        public void onLoadRouterModeConf(RouterModeBean data,List<SelectRouteModeBean> selectRouteMode) {

        }

        @Override
        public void routeUpgrade(UpgradeBean data) {

        }
    };
}
