/*
 * Fetches monitoring data for one gateway and time range, then passes the outcome to the attached
 * ChartView through UICallback's UI-thread hooks. A response code of 0 delivers the parsed result;
 * any other code and any transport failure both end in onFailed.
 */
package com.obvadex.ecloud.view.network.route.chart;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class ChartPresenter extends MvpPresenter<ChartView>{

    public void loadMonitorSystem(String gwid, ChartActivity.Date type){
        // The request is kept in call, a field inherited from MvpPresenter.
        call = ECloudClient.getInstance().monitorSystem(gwid,type);

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String responseBody) {
                LogUtils.i(responseBody);
                MonitorSystemResult result = new Gson().fromJson(responseBody,MonitorSystemResult.class);
                // The server reports errors in the body, so a response that arrives can still
                // carry a nonzero code; its message is shown as the failure text.
                if (result.getCode() == 0) {
                    getView().loadMonitorSystem(result);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });

    }


    @NonNull
    @Override
    protected ChartView getNullObject() {
        return ChartView.NULL;
    }


}
