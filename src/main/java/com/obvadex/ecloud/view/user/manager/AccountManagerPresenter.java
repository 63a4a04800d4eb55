/*
 * Runs the account screen's four network actions: reload the list, log out, switch the active
 * account, and delete accounts. Each method stores its request in the inherited call field,
 * enqueues it through ECloudClient, and parses the response with Gson. A code of 0 is success, any
 * other code goes to onFailed with the server's message, and a transport failure sends a fixed
 * message. On success, the cached user data, the shared list in InitNetworkInterface and the
 * EventBus messages are updated before the view callback, so other screens see the new state.
 */
package com.obvadex.ecloud.view.user.manager;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.model.UserData;
import com.obvadex.ecloud.model.result.AccountResult;
import com.obvadex.ecloud.model.result.AdResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

public class AccountManagerPresenter extends MvpPresenter<AccountManagerView> {
    public void loadAccountList() {
        LogUtils.i("=====" + CachePreferences.getClientId());
        call = ECloudClient.getInstance().loadAccountList();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                AccountResult result = new Gson().fromJson(res, AccountResult.class);
                // The server's user array goes to the view unchanged; the activity marks the
                // logged-in account itself.
                if (result.getCode() == 0) {
                    getView().onLoadAccountListSuccess(result.getData().getUsers());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * On success it posts CHANGE_LAYOUT with 8, clears the cached user and forum data and the
     * shared user list, asks for a new message count, and only then lets the view close.
     */
    public void logout() {
        call = ECloudClient.getInstance().logout();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                BaseBean bean = new Gson().fromJson(res, BaseBean.class);
                if (bean.getCode() == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_LAYOUT, 8));
                    CachePreferences.clearUserData();
                    CachePreferences.clearForumData();
                    InitNetworkInterface.getInstance().clearList();
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_MESSAGE_COUNT));
                    getView().onLogoutSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Switches the server-side default account to bean. On code 0 the cached user data is replaced
     * by a new UserData that keeps the client id and takes the bean's email and the response's
     * fields. A code of -2 goes to onPwdError instead of onFailed.
     */
    public void editAccount(final AccountBean bean) {
        call = ECloudClient.getInstance().editAccount(bean.getUser_id());
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                LogUtils.i("修改默认账号：" + res);
                AdResult result = new Gson().fromJson(res, AdResult.class);
                if (result.getCode() == 0) {
                    UserData data = new UserData();
                    data.setClientId(CachePreferences.getClientId());
                    data.setAccount(bean.getEmail());
                    // Only the exact string "YES" sets the flag to true; any other value sets it
                    // to false.
                    data.setIs_wk(result.getIs_wk().equals("YES"));
                    // The user id is cached as a string; onItemCheck in the activity parses it
                    // back into an int for comparison.
                    data.setUserId(result.getUser_id() + "");
                    data.setAd(result.getAd());
                    data.setMobile(result.getData().getMobile());
                    CachePreferences.saveUserData(data);
                    // The shared refreshes and events run only after saveUserData, so they read
                    // the new account.
                    InitNetworkInterface.getInstance().checkBindLt();
                    InitNetworkInterface.getInstance().loadMessageCount();
                    InitNetworkInterface.getInstance().changeAccount();
                    InitNetworkInterface.getInstance().loadSignData();
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_ACCOUNT));
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.LOAD_HOME_DATA, false));
                    getView().onEditAccountSuccess();
                } else if (result.getCode() == -2) {
                    getView().onPwdError(result.getMessage());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * flagLogout is true when the current account is among those deleted. That path clears the
     * shared list and the cached user and ends with onLogoutSuccess. Otherwise the shared list is
     * reloaded and the view only updates its rows.
     */
    public void deleteAccounts(List<Integer> list, final boolean flagLogout) {
        call = ECloudClient.getInstance().deleteAccount(list);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                LogUtils.i(res);
                BaseBean bean = new Gson().fromJson(res, BaseBean.class);
                if (bean.getCode() == 0) {
                    if (flagLogout) {
                        InitNetworkInterface.getInstance().clearList();
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_LAYOUT, 8));
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACCOUNT));
                        CachePreferences.clearUserData();
                        getView().onLogoutSuccess();
                    } else {
                        InitNetworkInterface.getInstance().loadAccountList();
                        getView().onDeleteAccountsSuccess();
                    }
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected AccountManagerView getNullObject() {
        // Returns the shared no-op view, whose callbacks do nothing.
        return AccountManagerView.NULL;
    }
}
