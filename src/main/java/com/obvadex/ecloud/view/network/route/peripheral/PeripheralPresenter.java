/*
 * Fetches one page of peripheral devices from ECloudClient and passes the parsed result to the
 * attached PeripheralView. Each request replaces the stored call, and both callbacks compare
 * against it, so only the most recent request reaches the view.
 */
package com.obvadex.ecloud.view.network.route.peripheral;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.PeripheralResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.ap.ApListPresenter;
import com.google.gson.Gson;

import okhttp3.Call;

public class PeripheralPresenter extends MvpPresenter<PeripheralView> {
    @Override
    @NonNull
    protected PeripheralView getNullObject() {
        // Supplies PeripheralView.NULL, whose methods do nothing, as this presenter's null view.
        return PeripheralView.NULL;
    }


    public void loadPeripheralList(final String gwid, int page, String orderBy, ApListPresenter.Order order){
        loadPeripheralList(gwid,page,orderBy,order,"");
    }

    public void loadPeripheralList(final String gwid, int page, String orderBy, ApListPresenter.Order order,String name){
        // The call is stored before it is enqueued, so a newer request makes any older callback
        // stale.
        call = ECloudClient.getInstance().loadPeripheralList(gwid,page,orderBy,order,name);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                // Replies from superseded calls are dropped. For example, if a refresh is issued
                // while a sort request is still pending, the sort's reply is ignored.
                if (call != PeripheralPresenter.this.call) return;
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String responseData) {
                if (call != PeripheralPresenter.this.call) return;
                LogUtils.i("周边设备列表 : "+responseData);
                PeripheralResult result = new Gson().fromJson(responseData,PeripheralResult.class);
                // A non-zero code is reported with the same network message as a transport
                // failure.
                if(result.getCode() == 0){
                    getView().onLoadPeripheralSuccess(result);
                }else{
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

}
