/*
 * Fetches router monitoring data for one gateway and date range and passes the parsed results to a
 * TerminalView. Each of the three load methods builds an OkHttp Call through the ECloudClient
 * singleton, stores it in the inherited call field, and enqueues it with a UICallback. Responses
 * are parsed with Gson. A code of 0 sends the payload to the matching success method. Any other
 * code, or a transport failure, goes to onFailed. getNullObject returns TerminalView.NULL, whose
 * methods all do nothing.
 */
package com.obvadex.ecloud.view.network.route.details;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.AppChartResult;
import com.obvadex.ecloud.model.result.AppTopResult;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.google.gson.Gson;

import okhttp3.Call;

public class RouterTerminalPresenter extends MvpPresenter<TerminalView> {
    public void loadMonitorSystem(String gwid, ChartActivity.Date date) {
        // The call field is overwritten by every load, so it only refers to the most recently
        // started request; calling loadAppData after this method replaces the reference to this
        // call.
        call = ECloudClient.getInstance().loadChartData(gwid, date);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                // The raw JSON is logged before parsing, here and in loadAppData but not in
                // loadAppItemData.
                LogUtils.i(response);
                MonitorSystemResult result = new Gson().fromJson(response, MonitorSystemResult.class);
                // Code 0 marks success; a body such as {"code":1,"message":"busy"} sends "busy" to
                // onFailed instead.
                if (result.getCode() == 0) {
                    getView().loadTerminalSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void loadAppData(String gwid, ChartActivity.Date date) {
        call = ECloudClient.getInstance().loadAppChartData(gwid, date);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                AppChartResult result = new Gson().fromJson(response, AppChartResult.class);
                if (result.getCode() == 0) {
                    // Only the user_label part of the nested data.data object reaches the view;
                    // the rest of the chart result is dropped here.
                    getView().loadAppDataSuccess(result.data.data.user_label);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void loadAppItemData(String gwid, ChartActivity.Date date) {
        call = ECloudClient.getInstance().loadAppItemRlvData(gwid, date);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                // Same flow as the other loaders, except that the response is not logged first.
                AppTopResult result = new Gson().fromJson(response, AppTopResult.class);
                if (result.getCode() == 0) {
                    // The top list and its two scaling values all come from the same nested object
                    // and reach the view in one call.
                    getView().loadAppTopSuccess(result.data.data.getTopList(), result.data.data.maxProgress, result.data.data.allNum);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected TerminalView getNullObject() {
        return TerminalView.NULL;
    }
}
