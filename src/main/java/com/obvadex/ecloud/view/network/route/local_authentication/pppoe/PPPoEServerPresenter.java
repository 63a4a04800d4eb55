/*
 * Sends PPPoE server requests for one gateway through ECloudClient and reports the results to the
 * attached PPPoEServerView from the UICallback InUi methods. Each request stores itself in the
 * inherited call field, so that field holds only the latest one. A show reply is parsed as a
 * PPPoEServerResult and a save reply as a BaseBean. A non-zero code or a transport failure goes to
 * onFailed with its message.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.PPPoEServerResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class PPPoEServerPresenter extends MvpPresenter<PPPoEServerView> {

    public void loadPPPoEServer(String gwid){
        call = ECloudClient.getInstance().PPPoEServer(gwid,"show");
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                LogUtils.i(res);
                PPPoEServerResult result = new Gson().fromJson(res,PPPoEServerResult.class);
                // Code 0 means success, and the settings are taken from the first element of data.
                if (result.getCode() == 0){
                    getView().onLoadServerInfoSuccess(result.getData().get(0));
                }else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void savePPPoEServer(String gwid,String json){
        call = ECloudClient.getInstance().PPPoEServer(gwid,"save",json);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                LogUtils.i(res);
                BaseBean result = new Gson().fromJson(res,BaseBean.class);
                // A plain BaseBean is enough here because the save reply is checked only for its
                // code and message.
                if (result.getCode() == 0){
                    getView().onSetServerSuccess();
                }else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Requests the interface list but only logs the reply; a failure still reaches onFailed.
     */
    public void loadLan(String gwid){
        call = ECloudClient.getInstance().PPPoEServer(gwid,"interface");
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                LogUtils.i(res);
            }
        });
    }

    @NonNull
    @Override
    protected PPPoEServerView getNullObject() {
        return PPPoEServerView.NULL;
    }
}
