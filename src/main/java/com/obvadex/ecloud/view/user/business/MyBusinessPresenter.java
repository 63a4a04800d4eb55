/*
 * Runs the network requests behind the business screen and turns each reply into one view
 * callback. Each load enqueues a call from ECloudClient and parses the reply string with Gson into
 * its result class. Code 0 counts as success and passes the data on; any other code goes to
 * onFailed with the server's message. A successful star check first starts onLoad and then
 * delivers the star info, so home data is fetched only after that check succeeds. Each load
 * assigns its request to the shared call field, so that field holds the most recently started one.
 */
package com.obvadex.ecloud.view.user.business;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.NetworkResult;
import com.obvadex.ecloud.model.result.CheckStarInfoResult;
import com.obvadex.ecloud.model.result.TotalMoneyResult;
import com.obvadex.ecloud.model.result.TwinkleBandwidthResult;
import com.obvadex.ecloud.model.result.UrlCloudResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class MyBusinessPresenter extends MvpPresenter<MyBusinessView> {
    /**
     * 获取 URL云安全
     */
    public void loadUrlCloudSecurity() {
        call = ECloudClient.getInstance().loadUrlCloudSecurity();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                // Transport failures pass the client's error text straight to the view.
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                UrlCloudResult result = new Gson().fromJson(response, UrlCloudResult.class);
                // Only code 0 is success; any other code shows the server's message.
                if (result.getCode() == 0) {
                    getView().onLoadUrlCloudSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void loadTwinkleBandwidth() {
        call = ECloudClient.getInstance().loadTwinkleBandwidth();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                TwinkleBandwidthResult result = new Gson().fromJson(response, TwinkleBandwidthResult.class);
                if (result.getCode() == 0) {
                    // search_year arrives as a string, and Integer.parseInt throws
                    // NumberFormatException if it is null or not numeric.
                    getView().onLoadTwinkleBandwidthSuccess(result.getData().getTwinkle_count(),
                            result.getData().getTwinkle_not_mobile(), result.getData().getTwinkle_mobile(), Integer.parseInt(result.getData().getSearch_year()));
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * 获取首页信息
     */
    public void onLoad() {
        call = ECloudClient.getInstance().loadHomeData();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                // Both transport and server failures are replaced by a fixed message asking the
                // user to check whether the network is disconnected.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                NetworkResult result = new Gson().fromJson(response, NetworkResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadSuccess(result.getData());
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }


    /***
     * 查询抢星星的状态
     */
    public void loadCheckStarInfo() {
        call = ECloudClient.getInstance().loadCheckStarInfo();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }
            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("=========" + response);
                CheckStarInfoResult result = new Gson().fromJson(response, CheckStarInfoResult.class);
                if (result.getCode() == 0) {
                    // Home data is requested before the star info is delivered, and only when this
                    // check succeeds.
                    onLoad();
                    getView().onLoadCheckStarInfo(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /***
     * 查询收益
     */
    public void loadTotalMoney() {
        call = ECloudClient.getInstance().totalMoney();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                TotalMoneyResult result = new Gson().fromJson(response, TotalMoneyResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadTotalMoneySuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected MyBusinessView getNullObject() {
        // Supplies the no-op view from MyBusinessView.
        return MyBusinessView.NULL;
    }
}
