/*
 * Sends two requests, loading one page of upgradable access points and upgrading one or more of
 * them. Both keep the pending request in the inherited call field and parse the JSON response with
 * Gson. A code of 0 counts as success; any other code passes the server message to onFailed.
 * Transport failures go to onFailed as well, so the view gets the same callback for both requests.
 */
package com.obvadex.ecloud.view.network.ap;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.SystemUpgradeResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class SystemUpgradePresenter extends MvpPresenter<SystemUpgradeView> {

    public void loadUpgrade(int page, String code){
        // The client takes the gateway code first and the page second, the reverse of this
        // method's parameters.
        call = ECloudClient.getInstance().loadUpgradeData(code,page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                SystemUpgradeResult result = new Gson().fromJson(response,SystemUpgradeResult.class);
                if (result.getCode()==0){
                    getView().onLoadUpgradeSuccess(result.getData());
                }else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }

    @Override
    @NonNull
    protected SystemUpgradeView getNullObject() {
        return SystemUpgradeView.NULL;
    }
    /**
     * id is either a single id or a comma-joined list such as "3,7"; the request sends it
     * unchanged.
     */
    public void upgrade(String gwid,String id){
        call = ECloudClient.getInstance().apUpgrade(gwid,id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean result = new Gson().fromJson(response,BaseBean.class);
                if (result.getCode()==0){
                    getView().onUpgradeSuccess();
                }else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }
}
