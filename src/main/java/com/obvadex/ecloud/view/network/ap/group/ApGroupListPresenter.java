/*
 * Sends the network requests for the group AP screen and turns each response into a call on the
 * attached ApGroupListView. Each method stores its request in the shared call field, enqueues it,
 * and parses the body with Gson in the UI-thread callback. A code of 0 counts as success; any
 * other code or a transport failure goes to onFailed. onEditCommentAp serves both add and remove,
 * and chooses the success callback from the gid it was given.
 */
package com.obvadex.ecloud.view.network.ap.group;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class ApGroupListPresenter extends MvpPresenter<ApGroupListView> {

    /**
     * Same request as onLoadGroupApList but with 0 in the group position, and its result goes to
     * onLoadApSuccess instead.
     */
    public void onLoadNoGroupList(String gwid, int page) {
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

    public void onLoadGroupApList(String gwid, int page, int gid) {
        // page and gid are passed straight to the client, with -1 as the last argument.
        call = ECloudClient.getInstance().loadApList(page, gwid, gid, -1);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("获取失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("获取当前分組的AP-=---" + response);
                ApTwoResult baseBean = new Gson().fromJson(response, ApTwoResult.class);
                if (baseBean.getCode() == 0) {
                    getView().onLoadGroupApSuccess(baseBean);
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    public void onEditCommentAp(String gwid, String ids, String gid) {
        // Builds the JSON by string concatenation. ids "3,7" with gid "0" gives
        // {"id":"3,7","gid":"0"}.
        String params = "{\"id\":\"" + ids + "\",\"gid\":\"" + gid + "\"}";
        LogUtils.i(params);
        call = ECloudClient.getInstance().editApConf(gwid, "batch_edit", params);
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
                    // gid "0" reports a delete and any other gid reports an add, so callers choose
                    // the callback through the gid they pass.
                    if (gid.equals("0")) {
                        getView().onDeleteSuccess();
                    } else
                        getView().onAddSuccess();
                } else {
                    getView().onFailed("添加失敗");
                }
            }
        });
    }

    /**
     * Supplies ApGroupListView.NULL, an implementation whose methods do nothing.
     */
    @NonNull
    @Override
    protected ApGroupListView getNullObject() {
        return ApGroupListView.NULL;
    }
}
