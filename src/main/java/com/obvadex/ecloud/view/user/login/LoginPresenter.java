/*
 * Drives the login screen's network flows. Each public method builds a request through
 * ECloudClient, enqueues it, parses the JSON reply with Gson, and reports to the attached
 * LoginView through onLoginSuccess, onFailed, onShowDialog, onSendSmsSuccess or onRegister. Most
 * methods keep the pending request in the inherited call field, so a new request replaces the
 * previous reference. The app's own account endpoints signal success with code 0, while the forum
 * endpoints use 200. Successful account logins cache UserData and the phone code, post EventBus
 * events, and then either initialise InitNetworkInterface or run the private forum-binding check
 * before reporting success.
 */
package com.obvadex.ecloud.view.user.login;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.model.LoginBean;
import com.obvadex.ecloud.model.UserData;
import com.obvadex.ecloud.model.result.ForumResult;
import com.obvadex.ecloud.model.result.LoginForumResult;
import com.obvadex.ecloud.model.result.RegisterForumUserResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.ToastManager;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.tool.fast_configure.FastConfigureActivity;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * 登录界面逻辑层
 */

public class LoginPresenter extends MvpPresenter<LoginView> {

    /**
     * 登录
     * @param account       用户名
     * @param pwd           密码
     * @param checkForum    如果为true 则检测论坛账号
     */
    public void login(String account, String pwd, boolean checkForum) {
        // Both branches below depend on this reply: it fills the cached session and decides
        // whether the forum check runs.
        call = ECloudClient.getInstance().login(account, pwd);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                // Network failures show a fixed reconnect message and drop errorMsg, unlike the
                // SMS-based flows further down, which pass errorMsg through.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {

                LogUtils.i("登录接口 " + response);

                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);

                // Code 0 is success for this backend; any other code sends the server message to
                // onFailed and caches nothing.
                if (loginBean.getCode() == 0) {

                    //WK 账户
                    boolean isWkUser = loginBean.getData().getIs_wk().equals("YES");

                    LogUtils.i("clientId = " + loginBean.getData().getClientId());

                    // isWkUser above is true only when is_wk equals exactly "YES". The numeric
                    // user id becomes text by concatenation with an empty string, so 1024 becomes
                    // "1024".
                    UserData userData = new UserData(loginBean.getData().getAccount_code(), loginBean.getData().getEmail(),
                            loginBean.getData().getClientId(), isWkUser, loginBean.getData().getUser_id() + "", loginBean.getData().getAd(), loginBean.getData().getMobile());

                    // The user must be saved here because later calls read it back:
                    // bindCloudAccount takes the user id and registerForum takes the account from
                    // CachePreferences.getUserData().
                    CachePreferences.saveUserData(userData);
                    CachePreferences.savePhoneCode(loginBean.getData().getPhoneCode());

                    // Subscribers are told to switch layout (argument 0) and load home data
                    // (argument false) before the view hears the login result.
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_LAYOUT, 0));
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.LOAD_HOME_DATA, false));

                    // With checkForum, only the selected loaders run and checkBindLt reports the
                    // outcome later. Without it, init() runs and success is reported at once.
                    if(checkForum){ //检测论坛账号
                        InitNetworkInterface.getInstance().loadAccountList();
                        InitNetworkInterface.getInstance().loadMessageCount();
                        InitNetworkInterface.getInstance().loadSignData();
                        checkBindLt(loginBean.getData().getUser_id()+"");
                    }else {
                        InitNetworkInterface.getInstance().init();
                        getView().onLoginSuccess();
                    }

                } else {
                    getView().onFailed(loginBean.getMessage());
                }
            }
        });
    }

    /**
     * 添加账号[临时保存]
     * @param account       邮箱或手机号
     * @param phoneCode       验证码
     */
    public void addAccountCode(String account, String phoneCode) {
        // Adds an account verified by an SMS code instead of a password. Unlike login, nothing is
        // written to CachePreferences; success only posts UPDATE_LIST and reports login success.
        call = ECloudClient.getInstance().addAccountCode(account, phoneCode);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {

                LogUtils.i(response);

                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);

                if (loginBean.getCode() == 0) {

                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_LIST));
                    getView().onLoginSuccess();
                } else {
                    getView().onFailed(loginBean.getMessage());
                }
            }
        });
    }

    /**
     * 添加账号[临时保存]
     * @param account       邮箱或手机号
     * @param pwd           密码
     */
    public void addAccount(String account, String pwd) {
        // Delegates with bind set to false, so no gateway binding request follows.
        addAccount(account, pwd, false);
    }

    /**
     * 添加账号[临时保存]
     * @param account       邮箱或手机号
     * @param pwd           密码
     * @param bind          如果为true则进行绑定  false不做绑定请求
     */
    public void addAccount(String account, String pwd, boolean bind) {
        call = ECloudClient.getInstance().addAccount(account, pwd);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {

                LogUtils.i(response);

                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);

                if (loginBean.getCode() == 0) {

                    // On the bind path, onLoginSuccess is not called here; bind() reports success
                    // or failure itself after the account list reload is started.
                    if(bind){
                        InitNetworkInterface.getInstance().loadAccountList();
                        bind(account);
                    }else {
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_LIST));
                        getView().onLoginSuccess();
                    }

                } else {
                    getView().onFailed(loginBean.getMessage());
                }
            }
        });
    }

    /**
     * 云账号登录
     * @param name      邮箱或手机号
     * @param pwd       密码
     */
    public void loginLt(final String name, String pwd){
        // Cloud account login. On code 0 it continues straight into bindCloudAccount with the same
        // name, so the view only hears success once that second request also succeeds.
        call = ECloudClient.getInstance().loginLt(name, pwd);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);

                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                if (baseBean.getCode() == 0) {
                    // The failure and error paths of the chained request report through the same
                    // view, so the caller sees a single outcome either way.
                    bindCloudAccount(name);
                }else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * 绑定云账号
     * @param ltName    云账号
     */
    public void bindCloudAccount(String ltName){
        // Needs a logged-in user, because the user id is read from the UserData cached by a
        // successful login.
        call = ECloudClient.getInstance().bindCloudAccount(CachePreferences.getUserData().getUserId(), ltName);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);

                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                if (baseBean.getCode() == 0) {
                    // The forum binding state in InitNetworkInterface is refreshed before the view
                    // is told of success.
                    InitNetworkInterface.getInstance().checkBindLt();
                    getView().onLoginSuccess();
                }else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * 注册论坛用户
     * @param username 用户名
     */
    public void registerForum(final String username) {
        call = ECloudClient.getInstance().registerToForum(username);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);

                RegisterForumUserResult result = new Gson().fromJson(response, RegisterForumUserResult.class);

                // Forum success needs both code 200 and a data payload. A 200 with null data falls
                // through to onFailed with the server message.
                if (result.getCode() == 200 && result.getData() != null) {
                    ForumBean forumBean = new ForumBean();
                    forumBean.setUid(result.getData().getUid());
                    // The stored forum record joins the server's uid and head image with the
                    // cached app account, used as email, and the caller's username.
                    forumBean.setEmail(CachePreferences.getUserData().getAccount());
                    forumBean.setUsername(username);
                    forumBean.setHead_img(result.getData().getHeadImg());

                    CachePreferences.saveForumData(forumBean);
                    getView().onLoginSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * 登录到论坛
     *
     * @param account 用户名
     * @param pwd     密码
     */
    public void loginToForum(final String account, String pwd) {
        call = ECloudClient.getInstance().loginToForum(account, pwd);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);

                LoginForumResult result = new Gson().fromJson(response, LoginForumResult.class);

                if (result.getCode() == 200) {
                    // The newly logged-in forum user is marked selected before it is cached as the
                    // current forum account.
                    result.getData().setSelect(true);

                    /**
                     * 论坛用户登录成功更新论坛用户集合
                     */
                    InitNetworkInterface.getInstance().setForumUsers(null);

                    CachePreferences.saveForumData(result.getData());
                    getView().onLoginSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * 检测绑定论坛账号
     * @param userId 用户id
     */
    private void checkBindLt(String userId) {
         // Runs only after a login with checkForum, and every outcome ends in exactly one call to
         // either onLoginSuccess or onShowDialog. Unlike the public methods, it does not store its
         // request in the call field.
         ECloudClient.getInstance().checkBindLt(userId).enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {

                // 不显示弹框给用户
                CachePreferences.clearForumData();

                // A failed check clears both the cached forum account and the in-memory forum
                // list, but the login still counts as successful.
                InitNetworkInterface.getInstance().setForumUsers(null);

                getView().onLoginSuccess();

            }

            @Override
            public void onResponseInUi(Call call, String response) {
                ForumResult result = new Gson().fromJson(response, ForumResult.class);

                if (result.getCode() == 200) {

                    List<ForumBean> forum = result.getData();
                    // The list is handed over first, then replaced with null just below if it is
                    // null or empty.
                    InitNetworkInterface.getInstance().setForumUsers(forum);

                    /**
                     * 没有论坛账号，显示绑定账号框
                     */
                    if (forum == null || forum.isEmpty()) {
                        // No forum account: the dialog is shown instead of onLoginSuccess, and the
                        // return stops the single-account handling from calling get(0) on an empty
                        // list.
                        InitNetworkInterface.getInstance().setForumUsers(null);
                        getView().onShowDialog();
                        return;
                    }

                    /**
                     * 多个论坛账号，选中与缓存用户名相同的账号
                     */
                    if (forum.size() > 1) {
                        if (CachePreferences.getForum() != null) {
                            // With several accounts, the first one whose username equals the
                            // cached forum username is marked selected, and the cached record is
                            // kept. If a cached forum exists but none match, the cache is cleared.
                            // If nothing is cached, no entry is selected. In every case no new
                            // forum record is saved.
                            boolean found = false;
                            for (int i = 0; i < forum.size(); i++) {
                                if (forum.get(i).getUsername().equals(CachePreferences.getForum().getUsername())) {
                                    forum.get(i).setSelect(true);
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                CachePreferences.clearForumData();
                            }
                        }
                        getView().onLoginSuccess();
                        return;
                    }

                    // Exactly one account: it is selected and saved as the current forum account.
                    forum.get(0).setSelect(true);
                    CachePreferences.saveForumData(forum.get(0));
                    getView().onLoginSuccess();

                } else if (result.getCode() == 201) {
                    /**
                     * 论坛未绑定，显示绑定账号框
                     */
                    InitNetworkInterface.getInstance().setForumUsers(null);
                    getView().onShowDialog();
                } else { //接口访问失败
                    // Any code other than 200 or 201 is handled like a network failure: forum
                    // state is cleared and login still succeeds.
                    LogUtils.i("调用清空了吗？？？？？ ");

                    // 不显示弹框给用户
                    CachePreferences.clearForumData();

                    InitNetworkInterface.getInstance().setForumUsers(null);

                    getView().onLoginSuccess();

                }
            }
        });
    }

    /**
     * 获取验证码
     * @param phone      手机号
     */
    public void fastLogin(String phone){
        // Only requests the SMS login code. Unlike password login, network failures pass errorMsg
        // through unchanged.
        call = ECloudClient.getInstance().loadLoginCode(phone);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                if (baseBean.getCode() == 0)
                    getView().onSendSmsSuccess();
                else
                    getView().onFailed(baseBean.getMessage());
            }
        });
    }
    /**
     * 新老账号无密码时设置密码
     * @param password      密码
     */
    public void setPwd(String password,String code){
        // Sends only the password. On code 0, success is reported through onSendSmsSuccess, the
        // same callback the SMS code request uses.
        call = ECloudClient.getInstance().setPwd (password);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                if (baseBean.getCode() == 0)
                    getView().onSendSmsSuccess();
                else
                    getView().onFailed(baseBean.getMessage());
            }
        });
    }
    /**
     * 快速登录或者注册
     * @param phone      手机号
     */
    public void fastLogin(String phone, String smsCode,boolean checkForum){
        // SMS login that may lead to registration. Code 0 follows the same caching and event steps
        // as login, code 1 sends the view to registration through onRegister, and other codes fail
        // with the server message.
        call = ECloudClient.getInstance().fastLogin(phone, smsCode);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);

                if (loginBean.getCode() == 0) {

                    //WK 账户
                    boolean isWkUser = loginBean.getData().getIs_wk().equals("YES");

                    UserData userData = new UserData(loginBean.getData().getAccount_code(), loginBean.getData().getEmail(),
                            loginBean.getData().getClientId(), isWkUser, loginBean.getData().getUser_id() + "",loginBean.getData().getAd(),loginBean.getData().getMobile());

                    CachePreferences.saveUserData(userData);

                    CachePreferences.savePhoneCode(loginBean.getData().getPhoneCode());
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_LAYOUT, 0));
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.LOAD_HOME_DATA, false));

                    if(checkForum){ //检测论坛账号
                        // Unlike login, this branch does not call loadSignData before the forum
                        // check.
                        InitNetworkInterface.getInstance().loadAccountList();
                        InitNetworkInterface.getInstance().loadMessageCount();
                        checkBindLt(loginBean.getData().getUser_id()+"");
                    }else {
                        InitNetworkInterface.getInstance().init();
                        getView().onLoginSuccess();
                    }

                } else if(loginBean.getCode() == 1){
                    getView().onRegister();
                }else {
                    getView().onFailed(loginBean.getMessage());
                }
            }
        });
    }


    /**
     * 快速注册
     * @param phone      手机号
     * @param     smsCode  验证码
     * @param password   密码
     * */
    public void fastRegister(String phone, String smsCode,String password,boolean checkForum){
        LogUtils.i("1111111======"  + phone +"====="+smsCode);
        // Registers with phone, SMS code and password, then handles code 0 like a login, with no
        // code 1 branch.
        call = ECloudClient.getInstance().fastRegister(phone, smsCode,password);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);

                if (loginBean.getCode() == 0) {

                    //WK 账户
                    boolean isWkUser = loginBean.getData().getIs_wk().equals("YES");

                    // Uses the six-argument UserData constructor, so unlike login and fastLogin no
                    // mobile value is passed.
                    UserData userData = new UserData(loginBean.getData().getAccount_code(), loginBean.getData().getEmail(),
                            loginBean.getData().getClientId(), isWkUser, loginBean.getData().getUser_id() + "",loginBean.getData().getAd());

                    CachePreferences.saveUserData(userData);

                    CachePreferences.savePhoneCode(loginBean.getData().getPhoneCode());
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_LAYOUT, 0));
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.LOAD_HOME_DATA, false));

                    if(checkForum){ //检测论坛账号
                        InitNetworkInterface.getInstance().loadAccountList();
                        InitNetworkInterface.getInstance().loadMessageCount();
                        checkBindLt(loginBean.getData().getUser_id()+"");
                    }else {
                        InitNetworkInterface.getInstance().init();
                        getView().onLoginSuccess();
                    }

                } else {
                    getView().onFailed(loginBean.getMessage());
                }
            }
        });
    }




    private void bind(String account) {
        // Binds the account to the gateway using the static gwid and routeModel fields of
        // FastConfigureActivity, read at the moment this runs.
        call = ECloudClient.getInstance().fastBind(FastConfigureActivity.gwid, account, FastConfigureActivity.routeModel);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                if (baseBean.getCode() == 0) {
                    // Success posts FINISH_FAST and shows a toast in mode 1 before notifying the
                    // view.
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.FINISH_FAST));
                    ToastManager.getInstance().setMode(1).show("绑定成功");

                    getView().onLoginSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected LoginView getNullObject() {
        // Supplies LoginView.NULL, whose callbacks all do nothing, as this presenter's null view
        // object.
        return LoginView.NULL;
    }
}
