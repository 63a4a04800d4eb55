package com.obvadex.ecloud.utils;

import android.app.Activity;

import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.widget.dialog.ForumAccountDialog;

/**
 * Gates forum actions: a signed-in cloud user first, then a chosen forum account. Each check that
 * fails leads the user to fix it and returns false.
 */
public class UserAuthenticationUtils {

    /**
     * Opens the login when no cloud user is signed in.
     */
    public static boolean isCloudAuthenticated(Activity activity) {
        if (!UserDataManager.getInstance().isNotLogin()) return true;
        new LoginWrapper(LoginWrapper.LOGIN_SMS).start(activity);
        return false;
    }

    /**
     * Without a chosen forum account, offers the bound accounts to choose from when there are
     * several, otherwise the forum registration (which also leads to the forum login).
     */
    public static boolean isBBSAuthenticated(Activity activity) {
        if (ForumAccountManager.getInstance().getForumInfo() != null) return true;
        if (ForumAccountManager.getInstance().containsMultipleAccounts()) {
            new ForumAccountDialog.Builder(activity).create().show();
        } else {
            new LoginWrapper(LoginWrapper.REQUEST_BBS_REGISTER_CODE).startBbs(activity);
        }
        return false;
    }

    public static boolean checkLogin(Activity activity) {
        return isCloudAuthenticated(activity) && isBBSAuthenticated(activity);
    }
}
