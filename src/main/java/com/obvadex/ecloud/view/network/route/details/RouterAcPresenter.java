/*
 * Sends the AC load and change requests for one gateway id through ECloudClient, parses each JSON
 * reply with Gson and reports to the attached view, where code 0 means success. A successful
 * switch to on is followed by a full reload, so the view redraws through loadAcDataSuccess. A
 * switch to off only calls onCloseAcSuccess.
 */
package com.obvadex.ecloud.view.network.route.details;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.RouterAcResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class RouterAcPresenter extends MvpPresenter<RouterAcView> {
    public void loadAcData(String gwid) {
        // Stored in the call field inherited from MvpPresenter; each new request replaces the
        // previous one there.
        call = ECloudClient.getInstance().loadAcData(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String data) {
                LogUtils.i("获取 AC 数据 = " + data);

                RouterAcResult result = new Gson().fromJson(data, RouterAcResult.class);
                if (result.getCode() == 0) {
                    getView().loadAcDataSuccess(result.data.ac_status, result.data.quality, result.data.wifi, result.data.terminal);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void changeAcStatus(String gwid, int acStatus) {
        call = ECloudClient.getInstance().changeAcStatus(gwid, acStatus);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String data) {
                LogUtils.i("修改状态 = " + data);

                BaseBean bean = new Gson().fromJson(data, BaseBean.class);
                if (bean.getCode() == 0) {
                    if (acStatus == 1) {
                        // Turning on reloads every chart instead of reporting a bare success; the
                        // view dismisses its dialog when that load returns.
                        loadAcData(gwid);
                    } else {
                        getView().onCloseAcSuccess();
                    }
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Supplies RouterAcView.NULL, whose methods do nothing, for MvpPresenter to use in place of a
     * real view.
     */
    @NonNull
    @Override
    protected RouterAcView getNullObject() {
        return RouterAcView.NULL;
    }
}
