/*
 * Fetches one after-sale record and then the after-sale configuration, chaining the two requests
 * so the view gets both in a single loadDetailSuccess call. loadDetail parses the detail response
 * with Gson and, on code 0, starts loadConfig with the parsed data. Any network failure or
 * non-success result goes to onFailed instead. Both requests are stored in the inherited call
 * field, so once the chain starts that field refers to the config request.
 */
package com.obvadex.ecloud.view.user.after_sale;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.result.AfterSaleConfigResult;
import com.obvadex.ecloud.model.result.AfterSaleDetailResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class AfterSaleDetailPresenter extends MvpPresenter<AfterSaleDetailView> {

    public void loadDetail(int afterSaleId) {
        call = ECloudClient.getInstance().loadAfterSaleDetail(afterSaleId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("获取售后详情 : " + response);

                AfterSaleDetailResult result = new Gson().fromJson(response, AfterSaleDetailResult.class);
                // Only code 0 counts as success; any other code reports the server message and the
                // config request is never made.
                if (result.getCode() == 0) {
                    loadConfig(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }

    // Loads the after-sale config and hands the detail to the view together with the config lists.
    private void loadConfig(final AfterSaleNewBean bean) {
        call = ECloudClient.getInstance().loadSfterSaleConfig();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("售后配置 : " + response);

                AfterSaleConfigResult configResult = new Gson().fromJson(response, AfterSaleConfigResult.class);

                // The config is accepted only when isSuccess holds, data is present and
                // recipient_address is non-null, although recipient_address itself is not passed
                // to the view.
                if (configResult.isSuccess() && configResult.data != null && configResult.data.recipient_address != null) {
                    getView().loadDetailSuccess(bean, configResult.data.categories, configResult.data.problem_type
                            ,configResult.data.testResDict,configResult.data.expressList);

                } else {
                    getView().onFailed(configResult.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected AfterSaleDetailView getNullObject() {
        return AfterSaleDetailView.NULL;
    }
}
