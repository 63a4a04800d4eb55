/*
 * Sends this screen's requests through ECloudClient and reports the results to the attached view.
 * loadControl fetches the settings. A save is a chain of three requests: operaControl sends the
 * on/off status, setControl sends the bean, and setIface sends the interface list. Each step
 * starts only after the previous response has code 0, and any failure stops the chain through
 * onFailed. Each new request is stored in the inherited call field.
 */
package com.obvadex.ecloud.view.network.route.flow_control;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.FlowControlBean;
import com.obvadex.ecloud.model.Ifaces;
import com.obvadex.ecloud.model.result.FlowControlResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.Call;

public class SmartQoSIIPresenter extends MvpPresenter<SmartQoSIIView> {
    @Override
    protected
    @NonNull
    SmartQoSIIView getNullObject() {
        // The base presenter's null object, a view whose callbacks do nothing.
        return SmartQoSIIView.NULL;
    }

    public void loadControl(final String gwid) {
        call = ECloudClient.getInstance().loadControl(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("获取智能流控 : " + response);
                FlowControlResult result = new Gson().fromJson(response, FlowControlResult.class);
                // Only code 0 reaches onLoadControlSuccess. Other codes pass the server message to
                // onFailed.
                if (result.getCode() == 0) {
                    getView().onLoadControlSuccess(result);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Saving starts here; the bean and ifaces are only carried along until their own steps run.
     */
    public void operaControl(final String gwid, int status,final FlowControlBean bean, final List<Ifaces> ifaces) {
        call = ECloudClient.getInstance().operaControl(gwid, status);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    setControl(gwid,bean, ifaces);
                } else {
                    // A non-zero code reports the fixed network message, not the server's message,
                    // unlike loadControl.
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    /**
     * Second step of the save, run only after the status request returns code 0.
     */
    private void setControl(final String gwid,FlowControlBean bean, final List<Ifaces> ifaces) {
        call = ECloudClient.getInstance().setControl(gwid,bean);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    setIface(gwid, ifaces);
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    private void setIface(String gwid, List<Ifaces> ifaces) {
        // With no interfaces the chain stops here, and the save is reported as successful.
        if (ifaces == null || ifaces.isEmpty()) {
            getView().onSetControlSuccess();
            return;
        }
        // Each interface becomes an object with interface, upload, download and qos_switch fields,
        // sent as one JSON array string.
        JsonArray array = new JsonArray();
        for (int i = 0; i < ifaces.size(); i++) {
            JsonObject object = new JsonObject();
            object.addProperty("interface",ifaces.get(i).getInterfaces());
            object.addProperty("upload", ifaces.get(i).getUpload());
            object.addProperty("download",ifaces.get(i).getDownload());
            object.addProperty("qos_switch",ifaces.get(i).getQos_switch());
            array.add(object);
        }
        call = ECloudClient.getInstance().setIface(gwid,array.toString());
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onSetControlSuccess();
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }
}
