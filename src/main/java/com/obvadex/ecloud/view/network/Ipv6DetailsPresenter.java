/*
 * Fetches the business list of one router by gwid, parses the JSON with Gson, and forwards either
 * the list or the server's message to the attached Ipv6DetailsView. Network failures are dropped
 * silently.
 */
package com.obvadex.ecloud.view.network;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.RouterBusinessResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class Ipv6DetailsPresenter extends MvpPresenter<Ipv6DetailsView> {

    /**
     * Supplies the no-op NULL view defined beside the interface to the MvpPresenter base class.
     */
    @Override
    @NonNull
    protected Ipv6DetailsView getNullObject() {
        return Ipv6DetailsView.NULL;
    }


    public void loadRouterBusiness(String gwid) {
        // Stores the request in the inherited call field, replacing any earlier one, before
        // enqueueing it.
        super.call = ECloudClient.getInstance().loadRouterBusiness(gwid);

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {

            }

            @Override
            public void onResponseInUi(Call call, String data) {
                LogUtils.i("获取设备业务状态  --- " + data);
                RouterBusinessResult result = new Gson().fromJson(data, RouterBusinessResult.class);
                // isSuccess decides the branch, and result.data goes to the view as it was parsed.
                if (result.isSuccess()) {
                    getView().onLoadRouterBusinessSuccess(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }



}
