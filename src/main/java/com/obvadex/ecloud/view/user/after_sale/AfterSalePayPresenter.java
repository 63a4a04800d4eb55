/*
 * Sends the two payment requests for the pay screen, repair payment and declining repair, and
 * passes each reply to AfterSalePayView through a UICallback. Both methods store the request in
 * the inherited call field, parse the JSON reply as a BaseBean to check its success flag, and
 * report either success or onFailed with the server message. getNullObject supplies
 * AfterSalePayView.NULL, whose methods do nothing.
 */
package com.obvadex.ecloud.view.user.after_sale;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.AfterSalePayResylt;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class AfterSalePayPresenter extends MvpPresenter<AfterSalePayView> {


    /**
     * bizId is the order's numeric id, while noRepair takes the after-sale number string instead.
     */
    public void afterSalesPay(long bizId) {
        call = ECloudClient.getInstance().afterSalesPay(bizId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i("result = " + content);
                // A reply that reports failure is shown through onFailed. Gson yields null for
                // empty content, and onLoadPaySuccess ignores null.
                BaseBean baseBean = new Gson().fromJson(content, BaseBean.class);
                if (baseBean != null && !baseBean.isSuccess()) {
                    getView().onFailed(baseBean.getMessage());
                    return;
                }
                // The same reply is parsed a second time, this time for the payment fields used to
                // build the WeChat request.
                AfterSalePayResylt resylt = new Gson().fromJson(content, AfterSalePayResylt.class);
                getView().onLoadPaySuccess(resylt);
            }
        });
    }

    public void noRepair(String bizId) {
        call = ECloudClient.getInstance().afterSalesNoRepair(bizId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i("result = " + content);
                BaseBean baseBean = new Gson().fromJson(content, BaseBean.class);
                // A failed reply is shown with the server's message, and the screen stays open.
                if (baseBean.isSuccess()) {
                    getView().onNoRepairSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected AfterSalePayView getNullObject() {
        return AfterSalePayView.NULL;
    }


}
