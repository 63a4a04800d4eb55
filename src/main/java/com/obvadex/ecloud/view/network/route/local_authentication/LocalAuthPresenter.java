/*
 * Sends the two local-authentication network requests for a gateway and reports the results to the
 * attached LocalAuthenticationView. Each method stores its request in the inherited call field,
 * enqueues a UICallback and parses the JSON reply with Gson. A code of 0 counts as success. Any
 * other code sends the server's message to onFailed, and a transport failure does the same.
 */
package com.obvadex.ecloud.view.network.route.local_authentication;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.LocalAuthResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class LocalAuthPresenter extends MvpPresenter<LocalAuthenticationView> {

    public void loadLocalAuth(String gwid,int page) {
        // Page numbers start at 0; the activity advances its own counter after each page it
        // accepts.
        call = ECloudClient.getInstance().loadLocalAuth(gwid,page);
        call.enqueue(new UICallback(){

            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                LocalAuthResult result = new Gson().fromJson(response,LocalAuthResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadManageAuthSuccess(result);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void deleteLocalAuth(String gwid,String id) {
        // Deletion uses the client's loadLocalAuth overload that takes the record id as a string.
        // Only the code and message of the reply are read.
        call = ECloudClient.getInstance().loadLocalAuth(gwid,id);
        call.enqueue(new UICallback(){

            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response,BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onDeleteSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected LocalAuthenticationView getNullObject() {
        return LocalAuthenticationView.NULL;
    }

}
