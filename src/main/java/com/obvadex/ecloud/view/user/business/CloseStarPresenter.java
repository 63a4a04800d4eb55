/*
 * Sends the close request for a gateway and reports the outcome to a CloseStarView. The request
 * runs through the shared ECloudClient, and its callback arrives on the UI thread.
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

public class CloseStarPresenter extends MvpPresenter<CloseStarView> {
    @Override
    @NonNull
    protected CloseStarView getNullObject() {
        return CloseStarView.NULL;
    }

    public void close(String gwid,String c){
        // The call is stored in the inherited field, so the base presenter can reach the request
        // that is in flight.
        call = ECloudClient.getInstance().closeStar(gwid,c);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                DemandResult result = new Gson().fromJson(response,DemandResult.class);
                // Code 0 means success; any other code passes the server's message to onFailed,
                // and a network failure passes the client's message.
                if(result.getCode() == 0){
                    getView().onCloseSuccess();
                }else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }
}
