/*
 * Loads the paged list of AP groups and the APs outside any group, and deletes a group, reporting
 * each outcome to an ApGroupView. Like the list presenter, each method stores its request in the
 * shared call field, enqueues it, and parses the UI-thread response with Gson. A code of 0 counts
 * as success.
 */
package com.obvadex.ecloud.view.network.ap.group;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.terminal.SpeedLimitType;
import com.google.gson.Gson;

import okhttp3.Call;

public class ApGroupPresenter extends MvpPresenter<ApGroupView> {

    /**
     * type is passed to loadApGroup along with the page; on success only the result's data part
     * reaches the view.
     */
    public void onLoadBatchList(String gwid, int page, SpeedLimitType type) {
        call = ECloudClient.getInstance().loadApGroup(gwid, page, type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("获取失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                GroupListResult baseBean = new Gson().fromJson(response, GroupListResult.class);
                if (baseBean.getCode() == 0) {
                    getView().onLoadGroupListSuccess(baseBean.getData());
                } else {
                    getView().onFailed("获取失败");
                }
            }
        });
    }

    public void onLoadNoGroupList(String gwid, int page) {
        // The same request and handling as ApGroupListPresenter.onLoadNoGroupList.
        call = ECloudClient.getInstance().loadApList(page, gwid, 0, -1);
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("获取失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("获取没有分组的AP-=---" + response);
                ApTwoResult baseBean = new Gson().fromJson(response, ApTwoResult.class);
                if (baseBean.getCode() == 0) {
                    getView().onLoadApSuccess(baseBean);
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    public void deleteGroup(String gwid,String id) {
        // Uses the loadApGroup overload that takes SpeedLimitType.DEL and a group id in place of a
        // page.
        call = ECloudClient.getInstance().loadApGroup(gwid, SpeedLimitType.DEL, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onDeleteSuccess();
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    @NonNull
    @Override
    protected ApGroupView getNullObject() {
        return ApGroupView.NULL;
    }
}
