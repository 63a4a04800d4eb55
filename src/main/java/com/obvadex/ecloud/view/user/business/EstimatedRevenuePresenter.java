/*
 * Fetches the total-money detail for the estimated revenue screen and passes either the parsed
 * list or an error message to the attached EstimatedRevenueView. The request is stored in the
 * inherited call field, and its reply arrives through UICallback's in-UI methods.
 */
package com.obvadex.ecloud.view.user.business;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.EstimatedRevenueResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class EstimatedRevenuePresenter extends MvpPresenter<EstimatedRevenueView> {

    public void totalMoneyDetail() {
        call = ECloudClient.getInstance().totalMoneyDetail();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                LogUtils.i(res);
                EstimatedRevenueResult result = new Gson().fromJson(res, EstimatedRevenueResult.class);
                // A code of 0 is the only success case; any other code forwards the server's
                // message to onFailed.
                if (result.getCode() == 0) {
                    getView().onLoadSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected EstimatedRevenueView getNullObject() {
        return EstimatedRevenueView.NULL;
    }
}
