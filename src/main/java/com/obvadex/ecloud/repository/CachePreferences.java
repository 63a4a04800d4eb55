/*
 * Stores the login session, forum account, cached advertisement and a one-time phone code in three
 * SharedPreferences files, using static editors that init must create before any other method
 * runs. The main file holds the session and forum fields. A second file keeps the phone code, and
 * a third keeps only the last account name so that it survives clearUserData. On startup, when a
 * client id is stored, init asks the server to refresh the mobile and account code, and wipes the
 * session if the server answers with code -1. Saving user data also registers the push alias and
 * reloads the contractor application info.
 */
package com.obvadex.ecloud.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.model.LoginBean;
import com.obvadex.ecloud.model.UserData;
import com.obvadex.ecloud.model.result.AdResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Random;

import okhttp3.Call;

public class CachePreferences {
    /**
     * Keys inside the main preference file; ACCOUNT is also the only key written to the remember
     * file.
     */
    private static final String CLIENT_ID = "clientId";
    private static final String IS_WK = "is_wk";
    public static final String ACCOUNT = "account";
    public static final String ACCOUNT_CODE = "account_code";
    public static final String MOBILE = "mobile";
    /**
     * REMBER_ACCOUNT names a separate preferences file rather than a key inside the main one.
     */
    private static final String REMBER_ACCOUNT = "remember_account";
    private static final String USER_ID = "user_id";

    private static final String PHONE_CODE = "phone_code";
    private static final String FORUM_ACCOUNT = "forum_account";
    private static final String FORUM_HEAD = "forum_head";
    private static final String FORUM_DATE = "forum_date";
    private static final String FORUM_GROUPID = "forum_GROUPID";
    private static final String FORUM_USER_ID = "forum_uid";
    private static final String FORUM_EMAIL = "forum_email";
    /**
     * Both file names are built from the class's simple name, so renaming the class points these
     * files at new, empty storage.
     */
    private static final String NAME = CachePreferences.class.getSimpleName();
    private static final String NAME2 = CachePreferences.class.getSimpleName() + "phoneCode";

    /**
     * Holds only the account name that clearUserData copies out before wiping the main file.
     */
    private static SharedPreferences rememberAccount;
    private static SharedPreferences.Editor rememberEditor;

    private static SharedPreferences preferences;
    private static SharedPreferences pcPreferences;


    //私有编辑对象，外部不得调用
    private static SharedPreferences.Editor editor;
    private static SharedPreferences.Editor pcEditor;
    private static final String AD = "ad";

    private boolean isShowFreeSdWan = false;

    /**
     * Must run before any other static method, because every accessor dereferences these static
     * fields and would throw NullPointerException while they are unset.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        pcPreferences = context.getSharedPreferences(NAME2, Context.MODE_PRIVATE);
        pcEditor = pcPreferences.edit();
        rememberAccount = context.getSharedPreferences(REMBER_ACCOUNT, Context.MODE_PRIVATE);
        editor = preferences.edit();
        pcEditor = pcPreferences.edit();
        rememberEditor = rememberAccount.edit();

        // getUserData always returns a new object, so the second test always passes; the stored
        // client id and user id decide whether the refresh runs.
        if (CachePreferences.getClientId() != null && CachePreferences.getUserData() != null) {
            if (CachePreferences.getUserData().getUserId() != null) {
                ContractorRecruitmentManager.getInstance().loadInfo();
                // parseInt throws NumberFormatException before any request is sent if the stored
                // user id is not a decimal integer.
                ECloudClient.getInstance().editAccount(Integer.parseInt(CachePreferences.getUserData().getUserId()))
                        .enqueue(new UICallback() {
                            @Override
                            public void onResponseInUi(Call call, String result) {
                                LogUtils.i("记录" + result);
                                AdResult bean = new Gson().fromJson(result, AdResult.class);
                                // A body code of -1 ends the local session. Any other code
                                // overwrites only the mobile and account code and leaves the other
                                // session keys as they are.
                                if (bean.getCode() == -1) {
                                    clearUserData();
                                } else {
                                    String account_code = bean.getAccount_code();
                                    editor.putString(MOBILE, bean.getData().getMobile());
                                    editor.putString(ACCOUNT_CODE, account_code);
                                    editor.apply();
                                }
                            }

                            // Network failures change nothing, so the cached mobile and account
                            // code stay in place.
                            @Override
                            public void onFailureInUi(Call call, String error) {
                            }
                        });
            }
        }
    }

    /**
     * Copies the account name into the remember file before clearing the main file, because after
     * clear it is gone. This is how getRemberAccount can still return it after logout.
     */
    public static void clearUserData() {
        LogUtils.i("极光清空别名");
        JPushInterface.setAlias(ECloudApplication.context, 1, "");
        rememberEditor.putString(ACCOUNT, preferences.getString(ACCOUNT, ""));
        rememberEditor.apply();
        // Clears every key in the main file, including the forum fields and the cached ad JSON,
        // but not the phone code or the remembered account.
        editor.clear();
        editor.apply();
    }

    public static String getRemberAccount() {
        return rememberAccount.getString(ACCOUNT, null);
    }

    /**
     * Overwrites all six session keys with the given values. A null ad removes both the cached
     * JSON and the image file at AD_PATH, and a non-null ad is stored as Gson JSON for getAd to
     * read back.
     */
    public static void saveUserData(UserData userData) {
        ContractorRecruitmentManager.getInstance().loadInfo();
        // The alias uses the client id of the account being saved.
        JPushInterface.setAlias(ECloudApplication.context, new Random().nextInt(), userData.getClientId());
        editor.putString(ACCOUNT, userData.getAccount());
        editor.putString(CLIENT_ID, userData.getClientId());
        editor.putBoolean(IS_WK, userData.getIs_wk());
        editor.putString(USER_ID, userData.getUserId());
        editor.putString(ACCOUNT_CODE, userData.getAccount_code());
        editor.putString(MOBILE, userData.getMobile());
        // clearAdCache applies the editor itself, which commits the session puts above at that
        // point; the apply at the end then has nothing further from this branch.
        if (userData.getAd() == null) {//去除广告缓存
            editor.remove("ad");
            clearAdCache();
        } else {
            editor.putString(AD, new Gson().toJson(userData.getAd()));
        }
        editor.apply();
    }

    /**
     * Removes the ad JSON key and deletes the cached image if present; the result of delete is
     * ignored.
     */
    private static void clearAdCache() {
        editor.remove(AD);
        editor.apply();
        File file = new File(AD_PATH);
        if (file.exists())
            file.delete();
    }

    /**
     * Evaluated once when the class is initialised, as <cacheDir>/telrotec/ad.png, so
     * ECloudApplication.context must already be set when CachePreferences is first touched.
     */
    public static final String AD_PATH = ECloudApplication.context.getCacheDir().getAbsolutePath() + File.separator + "telrotec" + File.separator + "ad.png";

    /**
     * Returns a new File for the fixed path each call; the file may not exist.
     */
    public static  File getAdFile() {
        return new File(AD_PATH);
    }

    /**
     * apply updates the in-memory preferences at once, so subscribers to UPDATE_FORUM_ACCOUNT that
     * call getForum already see the new values.
     */
    public static void saveForumData(ForumBean forumBean) {
        editor.putString(FORUM_ACCOUNT, forumBean.getUsername());
        editor.putString(FORUM_EMAIL, forumBean.getEmail());
        editor.putString(FORUM_HEAD, forumBean.getHead_img());
        editor.putString(FORUM_USER_ID, forumBean.getUid());
        editor.putString(FORUM_DATE, forumBean.getDate());
        editor.putString(FORUM_GROUPID, forumBean.getGroupid());
        editor.apply();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_FORUM_ACCOUNT));
    }

    /**
     * Write-once: a non-empty stored code is never replaced, so only the first call with a code
     * takes effect. A stored empty string counts as absent and can be overwritten.
     */
    public static void savePhoneCode(String phoneCode) {
        if (!TextUtils.isEmpty(pcPreferences.getString(PHONE_CODE, null)))
            return;
        pcEditor.putString(PHONE_CODE, phoneCode);
        pcEditor.apply();
    }

    public static String getPhoneCode() {
        return pcPreferences.getString(PHONE_CODE, null);
    }

    public static String getClientId() {
        return preferences.getString(CLIENT_ID, null);
    }

    /**
     * Returns null when no ad JSON is stored, for example after clearUserData or a save with a
     * null ad.
     */
    public static LoginBean.Ad getAd() {
        String json = preferences.getString(AD, null);
        if (json == null) return null;
        return new Gson().fromJson(json, LoginBean.Ad.class);
    }

    public static boolean getWK() {
        return preferences.getBoolean(IS_WK, false);
    }

    /**
     * Always builds a fresh object, even with nothing stored. String fields are then null except
     * mobile, which defaults to "", and is_wk defaults to false.
     */
    public static UserData getUserData() {
        UserData userData = new UserData();
        userData.setAccount(preferences.getString(ACCOUNT, null));
        userData.setClientId(preferences.getString(CLIENT_ID, null));
        userData.setIs_wk(preferences.getBoolean(IS_WK, false));
        userData.setUserId(preferences.getString(USER_ID, null));
        userData.setAccount_code(preferences.getString(ACCOUNT_CODE, null));
        userData.setMobile(preferences.getString(MOBILE, ""));
        return userData;
    }

    /**
     * Removes only the six forum keys and leaves the session untouched, then notifies listeners
     * with CLEAR_FORUM_ACCOUNT.
     */
    public static void clearForumData() {
        editor.remove(FORUM_ACCOUNT);
        editor.remove(FORUM_EMAIL);
        editor.remove(FORUM_HEAD);
        editor.remove(FORUM_USER_ID);
        editor.remove(FORUM_DATE);
        editor.remove(FORUM_GROUPID);
        editor.apply();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CLEAR_FORUM_ACCOUNT));
    }

    /**
     * The forum user id alone decides presence: without it the method returns null, even if other
     * forum keys remain.
     */
    public static ForumBean getForum() {
        String forum_id = preferences.getString(FORUM_USER_ID, null);
        if (forum_id == null) return null;
        ForumBean forumBean = new ForumBean();
        forumBean.setUid(forum_id);
        forumBean.setUsername(preferences.getString(FORUM_ACCOUNT, null));
        forumBean.setDate(preferences.getString(FORUM_DATE, null));
        forumBean.setGroupid(preferences.getString(FORUM_GROUPID, null));
        forumBean.setEmail(preferences.getString(FORUM_EMAIL, null));
        forumBean.setHead_img(preferences.getString(FORUM_HEAD, null));
        return forumBean;
    }
}
