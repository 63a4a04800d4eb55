/*
 * Fetches sign-in and points data and submits goods exchanges for the sign-in screen, turning each
 * server reply into a call on SignInView. Every request method builds an OkHttp Call through the
 * ECloudClient singleton, stores it in the inherited call field and enqueues it with a UICallback,
 * whose handlers run on the UI side. Each reply is parsed with Gson. A code of 0 counts as
 * success; any other code, or a transport failure, goes to onFailed with the message. Each request
 * overwrites the one shared call field, so only the latest request is held there.
 */
package com.obvadex.ecloud.view.user.sign_in;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.IntegralResult;
import com.obvadex.ecloud.model.result.MyIntegralResult;
import com.obvadex.ecloud.model.result.SignInResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class SignInPresenter extends MvpPresenter<SignInView> {


    /**
     * Package-private, unlike the other request methods. The "1" argument is passed to
     * loadSignData unchanged, and the parsed SignInResult data goes to onLoadSignDataSuccess.
     */
    void loadSignData() {
        call = ECloudClient.getInstance().loadSignData("1");
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("签到详情 : " + response);

                SignInResult result = new Gson().fromJson(response, SignInResult.class);
                // Code 0 is the only success value this presenter accepts. For any other code the
                // view gets the server's message through onFailed.
                if (result.getCode() == 0) {
                    getView().onLoadSignDataSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });

    }

    /**
     * Loads one page of the exchangeable goods list and reports it through
     * loadIntegralExchangeSuccess.
     */
    public void loadIntegralExchange(int page) {
        call = ECloudClient.getInstance().loadExchangeList(page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                IntegralResult result = new Gson().fromJson(response, IntegralResult.class);
                if (result.getCode() == 0) {
                    // The exchange list reply carries no point balance, so 0 is passed as the
                    // points argument of the shared callback.
                    getView().loadIntegralExchangeSuccess(0,result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }

    /**
     * Requests the points detail records with page and num through loadSignDetails. It hands the
     * balance and the detail list to the same loadIntegralExchangeSuccess callback that the
     * exchange list uses, so the view receives both kinds of data through one method.
     */
    public void loadMyIntegral(int page,int num) {
        call = ECloudClient.getInstance().loadSignDetails(page,num);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                MyIntegralResult result = new Gson().fromJson(response, MyIntegralResult.class);
                if (result.getCode() == 0) {
                    getView().loadIntegralExchangeSuccess(result.getData().getPoint(),result.getData().getDetails());
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }

    /**
     * Sends only the goods id. On success the view gets onExchangeSuccess, the same callback that
     * exchange uses.
     */
    public void exchangeFictitious(String goodsId){
        call = ECloudClient.getInstance().exchangeFictitious(goodsId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("兑换物品 : " + response);
                BaseBean mBaseBean = new Gson().fromJson(response, BaseBean.class);
                if (mBaseBean.getCode() == 0) {
                    getView().onExchangeSuccess();
                } else {
                    getView().onFailed(mBaseBean.getMessage());
                }
            }
        });
    }

    /**
     * Sends the goods id together with the recipient's name, mobile and address.
     */
    public void exchange(String goodsId, String name, String mobile, String address) {
        call = ECloudClient.getInstance().exchange(goodsId, name, mobile, address);
        call.enqueue(new UICallback() {
                       @Override
                       public void onFailureInUi(Call call, String message) {
                           getView().onFailed(message);
                       }

                       @Override
                       public void onResponseInUi(Call call, String response) {
                           LogUtils.i("兑换物品 : " + response);

                           // The reply is read as a bare BaseBean because only its code and
                           // message are checked.
                           BaseBean mBaseBean = new Gson().fromJson(response, BaseBean.class);
                           if (mBaseBean.getCode() == 0) {
                               getView().onExchangeSuccess();
                           } else {
                               getView().onFailed(mBaseBean.getMessage());
                           }
                       }
                   }
        );
    }

    /**
     * Supplies SignInView.NULL, whose callbacks all do nothing, as the fallback view that the base
     * presenter asks for through this hook.
     */
    @NonNull
    @Override
    protected SignInView getNullObject() {
        return SignInView.NULL;
    }
}
