/*
 * Sends route-mode requests for a gateway through ECloudClient and reports the outcome to the
 * attached SelectModeView. Each request is stored in the inherited call field and enqueued, and
 * its UICallback methods handle the reply.
 */
package com.obvadex.ecloud.view.network.route;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.RouterModeBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 选择路由模式
 */
public class SelectModePresenter extends MvpPresenter<SelectModeView> {

    public void setSelectMode(String gwid,RouterModeBean bean){

        call = ECloudClient.getInstance().setRouterModeConf(gwid,bean);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String throwable) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("----- 设置路由模式"+response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Only code 0 counts as success; any other code is reported with the same message
                // as a network failure.
                if ( baseBean.getCode() == 0)
                    getView().setRouterModeSuccess();
                else
                    getView().onFailed("请检查网络连接是否断开!");
            }
        });
    }

    /**
     * 获取路由模式
     */
    public void loadRouterMode(String gwid){

        call = ECloudClient.getInstance().loadRouterMode(gwid,1);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String throwable) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                // The reply is only logged; nothing is parsed or passed to the view.
                LogUtils.i("----- 获取路由模式"+response);
            }
        });
    }

    @NonNull
    @Override
    protected SelectModeView getNullObject() {
        // Supplies the do-nothing view declared in SelectModeView to the base presenter.
        return SelectModeView.NULL;
    }
}
