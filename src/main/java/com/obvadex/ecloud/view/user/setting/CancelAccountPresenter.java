/*
 * Drives the three server calls of account cancellation through ECloudClient: the revoke check,
 * sending the SMS code and submitting that code. Each call is an OkHttp request enqueued with a
 * UICallback. The response body is parsed with Gson. A result with code 0 goes to the matching
 * view method, while any other code or a transport failure goes to onFailed. Each request
 * overwrites the inherited call field.
 */
package com.obvadex.ecloud.view.user.setting;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.result.RevokeApplyResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class CancelAccountPresenter extends MvpPresenter<CancelAccountView> {


    /*申请*/
    public void revokeApply() {
        call = ECloudClient.getInstance().revokeApply();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                // The transport error text is dropped, so the user sees the same connection
                // message for every network failure.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                // Code 0 means success; any other code carries a message that is shown to the
                // user.
                RevokeApplyResult result = new Gson().fromJson(response, RevokeApplyResult.class);
                if (result.getCode() == 0) {
                    getView().revokeApply(result);
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }


    public void loadCode() {
        call = ECloudClient.getInstance().loadRevokeSmsCode();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().loadCode(result);
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }

    public void submit(String code) {
        call = ECloudClient.getInstance().submitRevoke(code);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.getCode() == 0) {
                    //退出登录 并清除用户数据
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_LAYOUT, Integer.valueOf(8)));
                    CachePreferences.clearUserData();
                    InitNetworkInterface.getInstance().clearList();
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_MESSAGE_COUNT));
                    getView().submitRevoke(result);
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }

    /**
     * Gives the base presenter the no-op NULL view defined on CancelAccountView.
     */
    @NonNull
    @Override
    protected CancelAccountView getNullObject() {
        return CancelAccountView.NULL;
    }
}
