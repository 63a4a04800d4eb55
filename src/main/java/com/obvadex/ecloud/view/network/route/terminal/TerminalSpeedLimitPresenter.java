/*
 * Sends the speed-limit requests for the fragment through ECloudClient and reports each result on
 * the attached TerminalSpeedLimitView. Loading parses a SpeedLimitResult and passes its record and
 * level array on. Saving takes two requests in a fixed order: setCheck sends the enable or disable
 * switch, and only a zero code leads on to addSpeedLimit, which sends the record as ADD or EDIT.
 * speedLimit sends an id-based operation and reports onDeleteSuccess. Each request replaces the
 * inherited call field.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.model.result.SpeedLimitResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminalSpeedLimitPresenter extends MvpPresenter<TerminalSpeedLimitView> {

    /**
     * Maps the type string to IP or MAC the same way the fragment does and asks for the SHOW
     * operation on that address.
     */
    public void loadTerminalSpeedLimit(String gwid, final String type, String ip) {
        SpeedLimitType ipOrMac;
        if (type.equals(SpeedLimitType.IP.getContent())) {
            ipOrMac = SpeedLimitType.IP;
        } else {
            ipOrMac = SpeedLimitType.MAC;
        }
        call = ECloudClient.getInstance().clientOperaSpeed(gwid, ipOrMac, SpeedLimitType.SHOW,
                ip);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("-----" + response);
                SpeedLimitResult result = new Gson().fromJson(response, SpeedLimitResult.class);
                // Any result that is not a success is reported as a network message; a success may
                // carry a null record, which the fragment shows as defaults.
                if (result.isSuccess()) {
                    getView().onLoadSuccess(result.getData().getBean(), result.getData().level);
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    /**
     * enable carries UP or DOWN. The nulls and -1 fill the request's unused parameters, and type
     * is only passed through to addSpeedLimit.
     */
    public void setCheck(final String gwid, final SpeedLimitBean bean, final SpeedLimitType mac_ip_type,
                         SpeedLimitType enable, String id, final SpeedLimitType type) {
        call = ECloudClient.getInstance().clientOperaSpeed(gwid, mac_ip_type, enable, null
                , null, -1, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("设置开关 = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when "code" is missing, so such a response counts as success;
                    // a body that is not JSON ends in the catch.
                    if (jsonObject.optInt("code") == 0) {
                        addSpeedLimit(gwid, bean, mac_ip_type, type);
                    } else {
                        getView().onFailed("提交失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed("提交失败");
                }
            }
        });
    }


    public void addSpeedLimit(final String gwid, final SpeedLimitBean bean, final SpeedLimitType mac_ip_type, final SpeedLimitType type) {
        call = ECloudClient.getInstance().clientOperaSpeed(gwid, mac_ip_type, type, bean);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("设置数据 = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        if (type == SpeedLimitType.ADD) {
                            // For ADD, the server returns the new record id in "data", and -1
                            // means it failed; EDIT reports the id bean already has.
                            if (jsonObject.optInt("data") != -1) {
                                getView().onSetSuccess(jsonObject.optInt("data"));
                            } else {
                                getView().onFailed("提交失败");
                            }
                        } else {
                            getView().onSetSuccess(bean.getId());
                        }
                    } else {
                        getView().onFailed("提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed("提交失败");
                }
            }
        });
    }

    /**
     * Sends the operation for record id and reports onDeleteSuccess when the code is 0; any other
     * code is shown as a network message.
     */
    public void speedLimit(String gwid, String id, final SpeedLimitType limitType, SpeedLimitType type) {
        call = ECloudClient.getInstance().clientOperaSpeed(gwid, id, limitType, type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().onDeleteSuccess();
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    @NonNull
    @Override
    protected TerminalSpeedLimitView getNullObject() {
        // The no-op view, whose callbacks do nothing.
        return TerminalSpeedLimitView.NULL;
    }
}
