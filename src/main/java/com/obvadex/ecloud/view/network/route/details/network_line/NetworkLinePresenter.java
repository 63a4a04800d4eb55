/*
 * Sends the network-line requests for one gateway and reports each outcome to the attached
 * NetworkLineView from UICallback's UI-side methods. A save is two chained calls: setting posts
 * the line's wan_info as JSON, and only on code 0 with stream_ctl 1 does setIface post the rates.
 * onSettingSuccess therefore fires at the end of whichever chain runs, and any network or server
 * failure goes to onFailed. loadWanList and loadLanList fetch line lists, and the LAN variant
 * first derives each line's bound-port names. Every request stores its Call in the inherited call
 * field, replacing the one before.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.Ifaces;
import com.obvadex.ecloud.model.WanInfo;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.model.result.WanListResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.Call;

public class NetworkLinePresenter extends MvpPresenter<NetworkLineView> {

    /**
     * Only wan_info is serialized, so rate changes reach the device through list and setIface, not
     * through this request.
     */
    public void setting(final String gwid, final WanListBean bean, final List<Ifaces> list, final int stream_ctl) {
        call = ECloudClient.getInstance().setWan(gwid, new Gson().toJson(bean.getWan_info(), WanInfo.class));
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean obj = new Gson().fromJson(response, BaseBean.class);
                // Code 0 means accepted. With stream_ctl 0 the save ends here with
                // onSettingSuccess; with 1 success waits for the rate request.
                if (obj.getCode() == 0) {
                    if (stream_ctl == 1) {
                        setIface(gwid, list);
                    } else {
                        getView().onSettingSuccess();
                    }
                } else {
                    getView().onFailed("设置失败");
                }
            }
        });
    }

    /**
     * Returns without calling the view when list is empty. The activity passes stream_ctl 0 in
     * that case, so it never reaches this path with an empty list.
     */
    private void setIface(String gwid, List<Ifaces> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // Each Ifaces becomes one object with interface, upload, download and qos_switch. The
        // rates are sent as stored, already multiplied by 1024.
        JsonArray array = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("interface", list.get(i).getInterfaces());
            jsonObject.addProperty("upload", list.get(i).getUpload());
            jsonObject.addProperty("download", list.get(i).getDownload());
            jsonObject.addProperty("qos_switch", list.get(i).getQos_switch());

            array.add(jsonObject);
        }

        call = ECloudClient.getInstance().setIface(gwid, array.toString());
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {

                    getView().onSettingSuccess();
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    /**
     * Passes the parsed data list and the response's stream_ctl straight to onLoadLineSuccess.
     */
    public void loadWanList(final String gwid) {
        call = ECloudClient.getInstance().loadWanList(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                WanListResult result = new Gson().fromJson(response, WanListResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadLineSuccess(result.getData(), result.getStream_ctl());
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    public void loadLanList(final String gwid) {
        call = ECloudClient.getInstance().loadLanList(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                WanListResult result = new Gson().fromJson(response, WanListResult.class);
                if (result.getCode() == 0) {

                    // For each line with ether_info, marks the ports whose interfaces equal the
                    // line's and joins their names with commas. Two matches named a and b give
                    // "a,b"; no match gives an empty string.
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (result.getData().get(i).getEther_info() != null) {
                            String name = "";
                            for (int j = 0; j < result.getData().get(i).getEther_info().size(); j++) {
                                if (result.getData().get(i).getEther_info().get(j).getInterfaces().equals(result.getData().get(i).getInterfaces())) {
                                    result.getData().get(i).getEther_info().get(j).setSelect(true);
                                    if (name.isEmpty()) {
                                        name += result.getData().get(i).getEther_info().get(j).getName();
                                    } else {
                                        name += "," + result.getData().get(i).getEther_info().get(j).getName();
                                    }
                                }
                            }

                            result.getData().get(i).setWanBind(name);
                            // Also copies ip_mask into ipMasks, only for lines that had
                            // ether_info, so those lines need a non-null lan_info.
                            result.getData().get(i).getLan_info().setIpMasks(result.getData().get(i).getLan_info().getIp_mask());
                        }
                    }
                    getView().onLoadLineSuccess(result.getData(), result.getStream_ctl());
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    /**
     * Supplies the do-nothing NULL view defined by NetworkLineView.
     */
    @NonNull
    @Override
    protected NetworkLineView getNullObject() {
        return NetworkLineView.NULL;
    }
}
