/*
 * Keeps one shared, lazily created holder for session data fetched from ECloudClient: the cloud
 * account list, sign-in data, forum-account binding and message counts. Each load method enqueues
 * a request through UICallback. On a good response it stores the parsed data in a field and, for
 * most loads, posts an EventBus message so screens can read the field through the getters. init
 * starts the loads only once a client id is cached. changeAccount and checkBindLt read the user
 * data saved in CachePreferences, so that data must be saved before they run.
 */
package com.obvadex.ecloud.view.network;

import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.model.MessageCountBean;
import com.obvadex.ecloud.model.SignInBean;
import com.obvadex.ecloud.model.result.AccountResult;
import com.obvadex.ecloud.model.result.ForumResult;
import com.obvadex.ecloud.model.result.SignInResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

public class InitNetworkInterface {
    /**
     * Created on the first getInstance call and reused after that; nothing here ever resets it.
     */
    private static InitNetworkInterface instance;
    /**
     * Each data field stays null until its request succeeds, and clearList resets all of them
     * except signInBean.
     */
    private List<AccountBean> users;
    private MessageCountBean.MessageCount messageCount;
    private List<ForumBean> forumUsers;
    private SignInBean signInBean;

    private InitNetworkInterface() {
    }

    public static InitNetworkInterface getInstance() {
        if (instance == null) {
            instance = new InitNetworkInterface();
        }
        return instance;
    }

    /**
     * Counts failed account-list attempts. Once the value exceeds 5 it stops growing, so it tops
     * out at 6.
     */
    private int accountIndex;

    /**
     * Stores the users on code 0, marks the logged-in account, then posts UPDATE_ACCOUNT. A
     * failure or a non-zero code only bumps accountIndex.
     */
    public void loadAccountList() {
        Call call = ECloudClient.getInstance().loadAccountList();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                if (accountIndex > 5) return;
                accountIndex++;

            }

            @Override
            public void onResponseInUi(Call call, String data) {
                LogUtils.i("获取云账号列表 = " + data);
                AccountResult accountResult = new Gson().fromJson(data, AccountResult.class);
                if (accountResult.getCode() == 0) {
                    users = accountResult.getData().getUsers();
                    // Runs before the event is posted, so subscribers already see the login flags
                    // set.
                    changeAccount();
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACCOUNT));
                } else {
                    if (accountIndex > 5) return;
                    accountIndex++;

                }
            }
        });

    }

    public void init() {
        init(true);
    }

    /**
     * Returns with nothing loaded when no client id is cached. Otherwise it fires four independent
     * requests, or three when isCheckLt is false, whose responses can arrive in any order.
     */
    public void init(boolean isCheckLt){
        if (CachePreferences.getClientId()==null){
            return;
        }
        loadAccountList();
        loadSignData();
        if (isCheckLt) {
            checkBindLt();
        }
        loadMessageCount();

    }


    public void loadEMessageCount() {


    }


    /**
     * On code 0 it stores the data and posts UPDATE_SIGN_IN_STATUS. Any other code stores an empty
     * SignInBean and posts nothing. A network failure keeps whatever value was already there.
     */
    public void loadSignData() {
        Call call = ECloudClient.getInstance().loadSignData();
        call.enqueue(new UICallback() {
            public void onFailureInUi(Call call, String error) {

            }

            public void onResponseInUi(Call call, String data) {
                LogUtils.i("签到详情 : " + data);
                SignInResult result = new Gson().fromJson(data, SignInResult.class);

                if (result.getCode() == 0) {
                    signInBean = result.getData();
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SIGN_IN_STATUS));
                } else {
                    signInBean = new SignInBean();
                }
            }
        });
    }


    /**
     * 检测是否绑定论坛账号
     */
    public void checkBindLt() {
        // Without a user id there is nothing to query, so the method returns before any request is
        // made.
        String id = CachePreferences.getUserData().getUserId();
        LogUtils.i("UserId 是否等于 空" + id);
        if (id == null) {
            return;
        }

        Call call = ECloudClient.getInstance().checkBindLt(CachePreferences.getUserData().getUserId());
        call.enqueue(new UICallback() {
            public void onFailureInUi(Call call, String error) {

            }

            public void onResponseInUi(Call call, String data) {
                LogUtils.i("论坛返回数据 ---- " + data);
                ForumResult result = new Gson().fromJson(data, ForumResult.class);
                // This endpoint signals success with 200, unlike the other loaders here, which
                // check for 0.
                if (result.getCode() == 200) {
                    forumUsers = result.getData();

                    // A null or empty data list clears the cached forum account and this holder's list.
                    if (forumUsers == null || forumUsers.isEmpty()) {
                        LogUtils.i("-----清空数据");
                        CachePreferences.clearForumData();
                        InitNetworkInterface.getInstance().setForumUsers(null);
                        return;
                    }

                    // With several forum accounts, the one whose username matches the cached forum
                    // account is flagged as selected. For example, with accounts [a, b] and b
                    // cached, b is selected and the cache is kept. If none matches, the cache is
                    // cleared and UPDATE_E_INFOR_NEW_MESSAGE is posted. If nothing is cached, no
                    // account is flagged.
                    if (forumUsers.size() > 1) {
                        if (CachePreferences.getForum() != null) {
                            boolean isClear = true;
                            for (int i = 0; i < forumUsers.size(); i++) {
                                if (forumUsers.get(i).getUsername().equals(CachePreferences.getForum().getUsername())) {
                                    isClear = false;
                                    forumUsers.get(i).setSelect(true);
                                    break;
                                }
                            }

                            if (isClear) {
                                CachePreferences.clearForumData();
                                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_E_INFOR_NEW_MESSAGE));
                            }

                        }
                    } else {
                        // A single forum account is selected automatically and saved as the cached
                        // forum account.
                        forumUsers.get(0).setSelect(true);
                        CachePreferences.saveForumData(forumUsers.get(0));

                    }
                } else {
                    // Any code other than 200 drops both the cached forum account and the
                    // in-memory list.
                    CachePreferences.clearForumData();
                    InitNetworkInterface.getInstance().setForumUsers(null);
                }




            }
        });



    }

    /**
     * 标记当前登录的云账号
     */
    public void changeAccount() {
        // Expects users to be loaded already. Sets the login flag on every account whose email
        // equals the stored account and clears it on all the others.
        for (AccountBean account : users) {
            if (account.getEmail().equals(CachePreferences.getUserData().getAccount())) {
                account.setLogin(true);
            } else {
                account.setLogin(false);
            }
        }
    }

    public void loadMessageCount() {
        Call call = ECloudClient.getInstance().loadMessageCount();
        call.enqueue(new UICallback() {
            public void onFailureInUi(Call call, String error) {
                LogUtils.i("请求消息通知失败了");
            }

            public void onResponseInUi(Call call, String data) {
                LogUtils.i("获取消息通知 = " + data);
                MessageCountBean countBean = new Gson().fromJson(data, MessageCountBean.class);
                // Checks for null because Gson returns null for empty input. The event fires only
                // when the data was stored.
                if (countBean != null && countBean.getCode() == 0) {
                    messageCount = countBean.getData();
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_MESSAGE_COUNT));

                }

            }
        });
    }

    public void setUsers(List<AccountBean> users) {
        this.users = users;
    }

    public List<AccountBean> getUsers() {
        return users;
    }

    public MessageCountBean.MessageCount getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(MessageCountBean.MessageCount messageCount) {
        this.messageCount = messageCount;
    }

    public List<ForumBean> getForumUsers() {
        return forumUsers;
    }

    public SignInBean getSignInData() {
        return signInBean;
    }

    public void setSignInBean(SignInBean signInBean) {
        this.signInBean = signInBean;
    }

    public void setForumUsers(List<ForumBean> forumUsers) {
        this.forumUsers = forumUsers;
    }

    /**
     * Leaves signInBean in place, so the sign-in data survives this reset.
     */
    public void clearList(){
        users=null;
        messageCount=null;
        forumUsers=null;
    }


}
