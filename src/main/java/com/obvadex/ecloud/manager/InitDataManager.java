package com.obvadex.ecloud.manager;

import android.content.Context;

import com.obvadex.ecloud.repository.FastSetWifiRecordManager;

/**
 * Application start: restores the stored user and reloads what a signed-in user needs.
 */
public class InitDataManager {
    private final Context mContext;

    public InitDataManager(Context context) {
        this.mContext = context;
    }

    public void init() {
        AppCacheManager.getInstance().init(mContext);
        FastSetWifiRecordManager.getInstance().init(mContext);
        if (UserDataManager.getInstance().isNotLogin()) return;
        FastSetNetworkModelManager.getInstance().init(mContext);
        UserDataManager.getInstance().loadUserConfig();
        UserDataManager.getInstance().loadAccountList();
        ForumAccountManager.getInstance().loadBbsAccountList();
        UserMessageManager.getInstance().loadUnreadMessage();
    }
}
