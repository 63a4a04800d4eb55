/*
 * Sends the registration-flow requests through ECloudClient and reports each outcome to the
 * attached RegisterView. Each method enqueues one call and keeps it in a single shared field, so
 * detachView cancels only the most recent request. Responses are parsed with Gson, and a code of 0
 * counts as success. A successful register chains into either login or addAccount depending on the
 * from value, and only the end of that chain reports success to the view.
 */
package com.obvadex.ecloud.view.user.register;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.LoginBean;
import com.obvadex.ecloud.model.UserData;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class RegisterPresenter extends MvpPresenter<RegisterView> {

    /**
     * Overwritten by each new request, including the chained login or addAccount, so it always
     * holds the latest call.
     */
    private Call call;

    public void loadCode(String phone) {
        call = ECloudClient.getInstance().loadCode(phone);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errMsg) {
                // The fixed connection-error message is shown instead of errMsg.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onLoadCodeSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });

    }

    /**
     * pwdConf is sent to the server but not used after the response.
     */
    public void register(String account, String pwd, String pwdConf, String phone, String code, int from) {
        call = ECloudClient.getInstance().register(account, pwd, pwdConf, phone, code);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                Log.i("GUO", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    // The follow-up login uses the account if one was entered and the phone
                    // otherwise, e.g. an empty account with phone 13800000000 logs in as
                    // 13800000000.
                    String loginAccount = TextUtils.isEmpty(account) ? phone : account;
                    // from == 2 means an account is being added, so it is registered under the
                    // current session instead of replacing it.
                    if (from == 2) {
                        //添加账号注册
                        addAccount(loginAccount, pwd);
                    } else {
                        login(loginAccount, pwd);
                    }
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    public void login(final String account, final String pwd) {
        call = ECloudClient.getInstance().login(account, pwd);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("注册接口：" + response);
                LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                if (bean.getCode() == 0) {
                    // is_wk is true only for the exact string "YES".
                    boolean is_wk = bean.getData().getIs_wk().equals("YES") ? true : false;
                    // The session is stored before the events are posted and before
                    // onRegisterSuccess, so screens reacting to them read the new user.
                    CachePreferences.saveUserData(new UserData(bean.getData().getAccount_code(),
                            bean.getData().getEmail(),
                            bean.getData().getClientId(),
                            is_wk,
                            bean.getData().getUser_id() + "",
                            bean.getData().getAd()));
                    CachePreferences.savePhoneCode(bean.getData().getPhoneCode());

                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_LAYOUT, 0));
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.LOAD_HOME_DATA, false));
                    InitNetworkInterface.getInstance().init();
                    getView().onRegisterSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }


    public void addAccount(String account, String pwd) {
        call = ECloudClient.getInstance().addAccount(account, pwd);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                if (bean.getCode() == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_LIST));
                    // Posts the raw event value 6 alongside the list update.
                    EventBus.getDefault().post(new EventBusMsgBean(6));
                    getView().onAddAccountSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected RegisterView getNullObject() {
        return RegisterView.NULL;
    }

    @Override
    public void detachView() {
        // Only the latest call can be cancelled; earlier calls in the chain have already
        // completed.
        if (call != null) call.cancel();
        super.detachView();
    }
}
