/*
 * Fetches bandwidth data for the screen, either for all devices by year and month or for one
 * router by gwid, year and month. Both loads cancel the previous request held in the inherited
 * call field before issuing a new one. Both callbacks drop results from cancelled calls, so only
 * the latest request reaches the view. Responses are parsed with Gson: code 0 goes to
 * onLoadSuccess, and any other code sends the server message to onFailed.
 */
package com.obvadex.ecloud.view.user.business;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.TwinkleBandWidthProfitResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class TwinkleBandWidthProfitPresenter extends MvpPresenter<TwinkleBandWidthProfitView> {

    /**
     * Gives the base class the no-op NULL view.
     */
    @Override
    @NonNull
    protected TwinkleBandWidthProfitView getNullObject() {
        return TwinkleBandWidthProfitView.NULL;
    }

    public void loadTwinkleBandWidth(int year,int month) {
        if (call != null) {
            call.cancel();
        }
        call = ECloudClient.getInstance().bandwidthInfo(year,month);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                // A cancelled call was replaced by a newer request, so its outcome is not shown.
                if (call.isCanceled()) {
                    return;
                }
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                if (call.isCanceled()) {
                    return;
                }
                LogUtils.i(json);
                TwinkleBandWidthProfitResult result = new Gson().fromJson(json, TwinkleBandWidthProfitResult.class);
                // Any non-zero code is treated as failure and only the message is passed on.
                if (result.getCode() == 0) {
                    getView().onLoadSuccess(result);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }
    /**
     * Same flow as the all-devices load, using the router bandwidth peak request.
     */
    public void loadTwinkleBandWidth(String gwid,int year,int month) {
        if (call != null) {
            call.cancel();
        }
        call = ECloudClient.getInstance().routerBandWidthPeak(gwid,year,month);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                if (call.isCanceled()) {
                    return;
                }
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                if (call.isCanceled()) {
                    return;
                }
                LogUtils.i(json);
                TwinkleBandWidthProfitResult result = new Gson().fromJson(json, TwinkleBandWidthProfitResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadSuccess(result);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }
}
