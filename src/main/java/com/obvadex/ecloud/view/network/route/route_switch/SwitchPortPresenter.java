package com.obvadex.ecloud.view.network.route.route_switch;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class SwitchPortPresenter extends MvpPresenter<SwitchPortView> {

    public void updatePortSet(boolean poe, String gwid, String ifindex, String ip, String enabled,
                              String poe_enabled, String poe_watchdog, String type, String typeName) {
        // When poe is false, both PoE arguments are replaced by null, so the client receives no
        // PoE values.
        call = ECloudClient.getInstance().portConfigure(gwid, ifindex, ip, enabled,
                poe ? poe_enabled : null, poe ? poe_watchdog : null, type, typeName);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                // Only the success flag and message are read. updateSuccess receives a new empty
                // BaseBean rather than the parsed one.
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    getView().updateSuccess(new BaseBean());
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    public void updatePortSetNew(String gwid, String swid, int port, int ifEnabled,
                                 int type, String typename) {

        // This request carries no PoE fields and takes the port number and numeric enabled and
        // type codes.
        call = ECloudClient.getInstance().updatePortSetNew(gwid, swid, port, ifEnabled, type, typename);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    getView().updateSuccess(new BaseBean());
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }


    @NonNull
    @Override
    protected SwitchPortView getNullObject() {
        // Its methods are empty, so calls made on it have no effect.
        return SwitchPortView.NULL;
    }
}
