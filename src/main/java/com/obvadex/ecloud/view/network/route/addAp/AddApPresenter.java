/*
 * Sends the add-AP and add-switch requests through ECloudClient and turns each reply into a view
 * callback. Both methods store the call in the inherited call field, enqueue it, and in the UI
 * callback parse the body as BaseBean. Code 0 goes to onAddSuccess; any other code sends its
 * message to onFailed, as does a transport failure.
 */
package com.obvadex.ecloud.view.network.route.addAp;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class AddApPresenter extends MvpPresenter<AddApView> {

    public void addAP(String gwid, String name, String mac) {
        // Argument order is gwid, name, mac here but gwid, mac, name in addSwitch, and callers
        // must match each.
        call = ECloudClient.getInstance().AddAP(gwid, name, mac);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMessage) {
                getView().onFailed(errorMessage);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onAddSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }



    /**
     * Same flow as addAP, with mac before name.
     */
    public void addSwitch(String gwid,String mac,String name) {
        call = ECloudClient.getInstance().addSwitch(gwid, mac, name);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMessage) {
                getView().onFailed(errorMessage);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("result = " + response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onAddSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected AddApView getNullObject() {
        // Supplies the do-nothing AddApView NULL as this presenter's fallback view.
        return AddApView.NULL;
    }
}
