package com.obvadex.ecloud.manager;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.user.AccountListEntity;
import com.obvadex.ecloud.entity.user.AccountListResult;
import com.obvadex.ecloud.entity.user.AppConfig;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.entity.user.UnreadMessageEntity;
import com.obvadex.ecloud.entity.user.UserConfigResult;
import com.obvadex.ecloud.entity.user.UserInfoEntity;
import com.obvadex.ecloud.network.UserHttpClient;
import com.google.gson.Gson;
import com.obvadex.ecloud.repository.EventConstant;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in cloud user. The user and its client id (the session token sent as the
 * "telrotec-client-id" header) are kept in SharedPreferencesUtil, so a login outlives the process.
 * Posts 10001 after a login or account switch, 10002 after the user is cleared and 10004 after
 * the account list is reloaded.
 */
public class UserDataManager {
    private static final String KEY_USER_INFO = "user_info";

    public static volatile UserDataManager instance;

    /**
     * The one instance handed to bindings; logins and logouts change its fields, never the object.
     */
    private final UserInfoEntity userInfo = new UserInfoEntity();
    private AppConfig appConfig;
    private List<AccountListEntity> accountList = new ArrayList<>();

    private UserDataManager() {
        String json = SharedPreferencesUtil.getString(KEY_USER_INFO);
        if (!TextUtils.isEmpty(json)) {
            userInfo.update(new Gson().fromJson(json, UserInfoEntity.class));
        }
    }

    public static UserDataManager getInstance() {
        if (instance == null) {
            synchronized (UserDataManager.class) {
                if (instance == null) {
                    instance = new UserDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * A login or switch (isCurrentUser) makes info the signed-in user and reloads what depends on
     * it. An account added beside the current one only reloads the account list. liveData, when
     * given, then gets a successful LoginEntity.
     */
    public void initUserData(UserInfoEntity info, boolean isCurrentUser, MutableLiveData<LoginEntity> liveData) {
        if (isCurrentUser) {
            userInfo.update(info);
            SharedPreferencesUtil.saveString(KEY_USER_INFO, new Gson().toJson(info));
            EventBus.getDefault().post(new EventBusEntity(EventConstant.LOGIN));
            loadUserConfig();
            UserMessageManager.getInstance().loadUnreadMessage();
            ForumAccountManager.getInstance().loadBbsAccountList();
        }
        loadAccountList();
        if (liveData != null) {
            LoginEntity entity = new LoginEntity();
            entity.setSuccess(true);
            entity.data = info;
            liveData.setValue(entity);
        }
    }

    public void logout(MutableLiveData<IKBaseEntity> liveData) {
        UserHttpClient.logout(new IKObserver<IKBaseEntity>() {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                clearUserData();
                liveData.setValue(data);
            }

            @Override
            protected void onFailed(int code, String message) {
                liveData.setValue(new IKBaseEntity(message));
            }
        });
    }

    public void clearUserData() {
        userInfo.update(new UserInfoEntity());
        SharedPreferencesUtil.remove(KEY_USER_INFO);
        appConfig = null;
        accountList = new ArrayList<>();
        UserMessageManager.getInstance().updateMessageInfo(new UnreadMessageEntity(0, 0));
        ForumAccountManager.getInstance().clear();
        EventBus.getDefault().post(new EventBusEntity(EventConstant.LOGOUT));
    }

    public void loadUserConfig() {
        UserHttpClient.loadUserConfig(new IKObserver<UserConfigResult>() {
            @Override
            protected void onSuccess(UserConfigResult result) {
                appConfig = result.data;
            }
        });
    }

    public void loadAccountList() {
        UserHttpClient.loadAccountList(new IKObserver<AccountListResult>() {
            @Override
            protected void onSuccess(AccountListResult result) {
                accountList = result.data == null ? new ArrayList<>() : result.data;
                EventBus.getDefault().post(new EventBusEntity(EventConstant.UPDATE_ACCOUNT_LIST));
            }
        });
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * Null until the user's settings have been loaded.
     */
    public AppConfig getAppConfig() {
        return appConfig;
    }

    public List<AccountListEntity> getAccountList() {
        return accountList;
    }

    public boolean isNotLogin() {
        return TextUtils.isEmpty(userInfo.getClientId());
    }

    public boolean existClientId() {
        return !TextUtils.isEmpty(userInfo.getClientId());
    }

    public boolean isLoginUser(long id) {
        return !isNotLogin() && userInfo.getId() == id;
    }

    public String getClientId() {
        return userInfo.getClientId();
    }

    public String getEmail() {
        return userInfo.getEmail();
    }

    public String getPhone() {
        return userInfo.getPhone();
    }

    public String getEncryptPhone() {
        return userInfo.getEncryptPhone();
    }

    public String getAccountCode() {
        return userInfo.getAccountCode();
    }

    public long getCloudAccountId() {
        return userInfo.getCloudAccountId();
    }

    public int getEngineerRole() {
        return userInfo.getEngineerRole();
    }

    public int getRouterCount() {
        return userInfo.getRouterCount();
    }
}
