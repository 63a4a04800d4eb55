/*
 * Fetches the switch list for a gateway id, name and order, and hands it to the attached
 * SwitchView. loadSwitchList keeps the request in the inherited call field and enqueues it.
 * UICallback runs the outcome on the UI side, where the JSON body is parsed with Gson. A network
 * failure and a non-zero code both show the same fixed connection message.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.SwitchResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.ap.ApListPresenter;
import com.google.gson.Gson;

import okhttp3.Call;

public class SwitchPresenter extends MvpPresenter<SwitchView> {

    @NonNull
    @Override
    protected SwitchView getNullObject() {
        return SwitchView.NULL;
    }

    public void loadSwitchList(String gwid , String name, ApListPresenter.Order order) {
        call = ECloudClient.getInstance().loadSwitchList(gwid, name, order);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed( "请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("交换机列表 : " +response);
                SwitchResult result = new Gson().fromJson(response , SwitchResult.class);
                // Only code 0 counts as success; its data list goes straight to the view.
                if (result.getCode() == 0) {
                    getView().onLoadListSuccess(result.getData());
                } else {
                    getView().onFailed( "请检查网络连接是否断开!");
                }
            }
        });
    }
}
