/*
 * Sends the AP screen's requests through the shared ECloudClient and reports each result to the
 * attached ApInformationView from UICallback's ...InUi methods. Every response is parsed with
 * Gson, and only a code of 0 counts as success. Saving with a new name chains two requests:
 * editApComment sends the comment, and only if that succeeds does it call editApConf with the
 * batch config. Each request is stored in the call field before it is enqueued.
 */
package com.obvadex.ecloud.view.network.ap;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.terminal.SpeedLimitType;
import com.google.gson.Gson;

import okhttp3.Call;

public class ApInformationPresenter extends MvpPresenter<ApInformationView> {


    /**
     * Loads the gateway's AP group list. A transport failure sends a message without the prefix,
     * so the activity shows the error but stays open.
     */
    public void onLoadBatchList(String gwid, SpeedLimitType type) {
        call = ECloudClient.getInstance().loadApGroup(gwid, type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("获取失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                Gson gson = new Gson();
                GroupListResult result = gson.fromJson(response, GroupListResult.class);
                // A non-zero code is reported with the "pritario" prefix. The activity strips it and
                // closes.
                if (result.getCode() == 0) {
                    getView().onLoadGroupListSuccess(result.getData());
                } else {
                    getView().onFailed("pritario"+result.getMessage());
                }
            }
        });

    }

    /**
     * Sends the prebuilt comment JSON with action "edit_comment" and holds conf until that
     * succeeds, then sends conf as "batch_edit". If the comment step fails, the config is never
     * sent and the view only gets the failure.
     */
    public void editApComment(String gwid,String comment,String conf){
        call = ECloudClient.getInstance().editApConf(gwid,"edit_comment",comment);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                Gson gson = new Gson();
                BaseBean base = gson.fromJson(response, BaseBean.class);
                if (base.getCode() == 0) {
                    // 修改备注名成功,再次提交其他数据
                    editApConf(gwid,"batch_edit",conf,null);
                }else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    /**
     * Sends conf under the given action. A transport failure and a non-zero code both report the
     * same connection message to the view.
     */
    public void editApConf(String gwid,String action,String conf,String path){
        call = ECloudClient.getInstance().editApConf(gwid,action,conf);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                Gson gson = new Gson();
                BaseBean base = gson.fromJson(response, BaseBean.class);
                if (base.getCode() == 0) {
                    getView().onEditApSuccess();
                }else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    @NonNull
    @Override
    protected ApInformationView getNullObject() {
        return ApInformationView.NULL;
    }
}
