/*
 * Sends star business requests through ECloudClient and turns their JSON replies into calls on the
 * attached StarBusinessView. Each public method starts one asynchronous request, stores it in the
 * inherited call field and parses the reply with Gson in the UI callback. A code of 0 counts as
 * success; any other code or a transport failure ends in onFailed. loadRouterStarIncome chains
 * into loadStarLine on success. loadStarLine caches line data in StarRouterLineManager, which
 * setRouterLine later reads to build the set of joined interface names.
 */
package com.obvadex.ecloud.view.business.star;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.StarRouterLineBean;
import com.obvadex.ecloud.model.result.RouterStarIncomeResult;
import com.obvadex.ecloud.model.result.StarBusinessResult;
import com.obvadex.ecloud.model.result.StarIncomeResult;
import com.obvadex.ecloud.model.result.StarRouterLineResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.StarRouterLineManager;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class StarBusinessPresenter extends MvpPresenter<StarBusinessView> {

    /**
     * Loads one page of routers filtered by key and type, and on code 0 passes the total, the open
     * count and the list to onLoadDataSuccess. Both failure paths report fixed texts, not the
     * server message.
     */
    public void loadRouteList(int page, int pageSize, String key, String type) {
        // Each request overwrites the inherited call field, so it always holds the most recently
        // started request.
        call = ECloudClient.getInstance().loadStarRouterList(page, pageSize, key, type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("获取路由列表失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                StarBusinessResult result = new Gson().fromJson(response, StarBusinessResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadDataSuccess(result.data.total, result.data.open,result.data.list);
                } else {
                    getView().onFailed("获取设备列表失败");
                }
            }
        });
    }

    /**
     * Fetches the account-wide star income and hands result.data to onLoadStarIncome; errors
     * forward the transport error text or the server message.
     */
    public void loadStarIncome(){
        call = ECloudClient.getInstance().loadStarIncome();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                StarIncomeResult result = new Gson().fromJson(response, StarIncomeResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadStarIncome(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches income for one router, and only after that succeeds starts loadStarLine for the same
     * gwid, so the view receives income first and line data from a second request.
     */
    public void loadRouterStarIncome(String gwid){
        call = ECloudClient.getInstance().loadRouterStarIncome(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                RouterStarIncomeResult result = new Gson().fromJson(response, RouterStarIncomeResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadRouterStarIncome(result.data);
                    // Starting the line request replaces the call field with that request.
                    loadStarLine(gwid);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }


    /**
     * Fetches the router's lines and their counts, then reports ifname_count, max_ifname_count and
     * the ipadd list to onLoadLineSuccess.
     */
    public void loadStarLine(String gwid) {
        call = ECloudClient.getInstance().loadStarRouterLine(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                StarRouterLineResult result = new Gson().fromJson(response, StarRouterLineResult.class);
                if (result.getCode() == 0) {
                    // The manager is filled before the view is notified, so code reading
                    // StarRouterLineManager from onLoadLineSuccess already sees the new max count
                    // and lines.
                    StarRouterLineManager.getInstance().setMaxCount(result.data.max_ifname_count);
                    StarRouterLineManager.getInstance().setAllLines(result.data.ipadd);
                    getView().onLoadLineSuccess(result.data.ifname_count,result.data.max_ifname_count,result.data.ipadd);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Loads one page of income records between startTime and endTime. It parses the same
     * StarBusinessResult shape as loadRouteList and reports through the same onLoadDataSuccess, so
     * a view using both cannot tell them apart by callback.
     */
    public void loadIncomeList(int page, String startTime, String endTime) {
        call = ECloudClient.getInstance().loadStarIncomeList(page,startTime,endTime);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                StarBusinessResult result = new Gson().fromJson(response, StarBusinessResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadDataSuccess(result.data.total, result.data.open,result.data.list);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Sends the full set of joined interfaces, not just the change: it sets the bean's is_join,
     * then collects the ifname of every cached line whose is_join is 1.
     */
    public void setRouterLine(String gwid, StarRouterLineBean bean, int is_join) {
        List<StarRouterLineBean> list = StarRouterLineManager.getInstance().getAllLines();
        // The new flag affects the request only when bean is the same object held in the manager's
        // list, since the loop reads flags from that list. Example: cached lines A(1), B(0), C(0),
        // with bean C and is_join 1, send ["A","C"].
        bean.is_join = is_join;
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_join == 1){
                jsonArray.put(list.get(i).ifname);
            }
        }

        call = ECloudClient.getInstance().setStarLine(gwid, jsonArray);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.getCode() == 0) {
                    // initLines runs on the manager before the view's success handler, which on
                    // the add-line screen finishes the activity.
                    StarRouterLineManager.getInstance().initLines();
                    getView().onSetLineSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Opens star for a single router identified by gwid.
     */
    public void openStar(String gwid) {
        openStar(gwid, false);
    }

    /**
     * Opens star for every router by passing a null gwid with isOpenAll set.
     */
    public void openAllStar() {
        openStar(null, true);
    }

    /***
     * 开启繁星
     */
    private void openStar(String gwid, boolean isOpenAll) {
        // isOpenAll is passed back to openStarSuccess so the view can tell a single open from an
        // open-all.
        call = ECloudClient.getInstance().openStar(gwid, isOpenAll);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("开启繁星失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                StarBusinessResult result = new Gson().fromJson(response, StarBusinessResult.class);
                if (result.getCode() == 0) {
                    getView().openStarSuccess(isOpenAll);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Submits a close request with the user's reason through closeStarNew; success is judged only
     * by the BaseBean code.
     */
    public void close(String gwid, String reason) {
        call = ECloudClient.getInstance().closeStarNew(gwid, reason);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("申请关闭失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().closeSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }


    /**
     * Returns the shared StarBusinessView.NULL, whose methods all do nothing.
     */
    @NonNull
    @Override
    protected StarBusinessView getNullObject() {
        return StarBusinessView.NULL;
    }

    private void initLineList() {}
}
