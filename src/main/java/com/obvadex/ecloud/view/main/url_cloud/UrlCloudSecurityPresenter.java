/*
 * Fetches the URL cloud security data and adds or removes routes through the shared ECloudClient,
 * reporting each outcome to the attached UrlCloudSecurityView. Each method stores its request in
 * the inherited call field and enqueues it. In the response callback it decodes the body with
 * Gson, treating code 0 as success and any other code as a failure that carries the server
 * message. Transport failures go straight to onFailed.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.UrlCloudResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class UrlCloudSecurityPresenter extends MvpPresenter<UrlCloudSecurityView> {

    public void loadUrlCloudSecurity(){
        // Overwrites the inherited call field, so after a second request only the newest one is
        // held there.
        call = ECloudClient.getInstance().loadUrlCloudSecurity();

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String failMsg) {
                getView().onFailed(failMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                // Gson maps the JSON body onto UrlCloudResult, and only its code, data and message
                // are read afterwards.
                UrlCloudResult result = new Gson().fromJson(response, UrlCloudResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadUrlCloudSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * type is final because the anonymous callback below reads it when the response arrives.
     */
    public void editRouter(String ids, final String type){

        call = ECloudClient.getInstance().editRouter(ids, type);

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String failMsg) {
                getView().onFailed(failMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("===" + response);

                BaseBean base = new Gson().fromJson(response, BaseBean.class);

                if (base.getCode() == 0){
                    // Any type other than "add" is reported as a deletion, so the caller's type
                    // string alone picks which success callback runs.
                    if (type.equals("add")){
                        getView().onAddRouteSuccess();
                    }else {
                        getView().onDelRouteSuccess();
                    }
                } else {
                    getView().onFailed(base.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected UrlCloudSecurityView getNullObject() {
        return UrlCloudSecurityView.NULL;
    }
}
