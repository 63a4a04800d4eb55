/*
 * Loads the demand list through the shared ECloudClient, parses the JSON reply with Gson and
 * passes the records or an error message to a DemandView on the UI thread.
 */
package com.obvadex.ecloud.view.user.business;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.DemandResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class DemandPresenter extends MvpPresenter<DemandView> {
    @Override
    @NonNull
    protected DemandView getNullObject() {
        return DemandView.NULL;
    }

    public void loadDemandList(){
        call = ECloudClient.getInstance().loadDemandList();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                // The reply is parsed as DemandResult, and its getData supplies the list passed to
                // loadSuccess.
                DemandResult result = new Gson().fromJson(response,DemandResult.class);
                // Code 0 means success; any other code sends the server's message to onFailed.
                if(result.getCode() == 0){
                    getView().loadSuccess(result.getData());
                }else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }
}
