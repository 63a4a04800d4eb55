/*
 * Loads the protocol traffic list for one gateway id and IP and reports it to ProtocolControlView,
 * using the inherited call field and a UICallback.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.ProtocolControlResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class ProtocolControlPresenter extends MvpPresenter<ProtocolControlView> {

    public void loadProtocolList(String gwid,String ip) {
        call = ECloudClient.getInstance().protocolControl(gwid,ip);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                // Transport failures show a fixed message asking the user to check the network
                // connection, not the callback's msg.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                ProtocolControlResult result = new Gson().fromJson(response,ProtocolControlResult.class);
                // Code 0 with null data is reported with that same network message. Any other code
                // forwards the server's message.
                if (result.getCode() == 0){
                    if (result.getData() != null)
                        getView().onLoadProtocolSuccess(result.getData());
                    else
                        getView().onFailed("请检查网络连接是否断开!");
                }else
                    getView().onFailed(result.getMessage());
            }
        });
    }

    /**
     * Supplies the no-op ProtocolControlView.NULL.
     */
    @NonNull
    @Override
    protected ProtocolControlView getNullObject() {
        return ProtocolControlView.NULL;
    }
}
