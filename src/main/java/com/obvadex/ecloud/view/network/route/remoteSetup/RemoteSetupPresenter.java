/*
 * Sends the remote-setup network requests for RemoteSetupActivity and turns each JSON response
 * into a view callback. Each method starts an async call through ECloudClient, stores it in the
 * inherited call field, and handles the result in a UICallback. A response code of 0 means success
 * and calls the matching view method. Any other code, or a transport failure, goes to onFailed
 * with the message.
 */
package com.obvadex.ecloud.view.network.route.remoteSetup;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.RemoteSetupBean;
import com.obvadex.ecloud.model.result.RemoteSetupResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class RemoteSetupPresenter extends MvpPresenter<RemoteSetupView> {

    /**
     * On success, passes the data part of the response to loadRemoteSetupSuccess.
     */
    public void loadRemoteSetup(String gwid){
        call = ECloudClient.getInstance().loadRemoteControl(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                RemoteSetupResult result = new Gson().fromJson(response,RemoteSetupResult.class);
                if (result.getCode() == 0){
                    getView().loadRemoteSetupSuccess(result.getData());
                }else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Serializes the bean to JSON and sends it together with the gateway id and the SMS code,
     * which may be null. Only the response code is read; a code of 0 calls onSaveSuccess.
     */
    public void saveRemoteSet(String gwid,RemoteSetupBean bean,String smsCode){
        Gson gson = new Gson();
        String beanStr = gson.toJson(bean,RemoteSetupBean.class);
        call = ECloudClient.getInstance().saveRemoteControl(gwid,beanStr,smsCode);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("保存密码 = " + response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0)
                    getView().onSaveSuccess();
                else
                    getView().onFailed(bean.getMessage());
            }
        });
    }

    /**
     * Requests an SMS code to the given number; a code of 0 calls onSendSuccess, which opens code
     * entry in the activity.
     */
    public void loadSmsCode(String mobile){
        call = ECloudClient.getInstance().loadSmsCode(mobile);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0){
                    getView().onSendSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }

            }
        });
    }

    /**
     * Gives the base class the NULL view defined in RemoteSetupView.
     */
    @NonNull
    @Override
    protected RemoteSetupView getNullObject() {
        return RemoteSetupView.NULL;
    }
}
