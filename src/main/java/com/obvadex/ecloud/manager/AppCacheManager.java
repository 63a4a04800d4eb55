/*
 * Application-wide singleton that reports and clears the app cache folder given by StorageHelper,
 * using the Context stored by init. init must run before getCacheSize or clearCache, because both
 * read that Context.
 */
package com.obvadex.ecloud.manager;

import android.content.Context;

import com.obvadex.ecloud.R;
import com.telrotec.common.cache.CacheManager;
import com.telrotec.common.helper.StorageHelper;
import com.telrotec.common.utils.CommonUtils;
import com.telrotec.common.utils.FileUtils;
import com.telrotec.ikui.helper.ResHelper;

public class AppCacheManager extends CacheManager {
    private static AppCacheManager instance;
    private Context mContext;

    private AppCacheManager() {
    }

    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null.
     */
    public static AppCacheManager getInstance() {
        if (instance == null) {
            synchronized (AppCacheManager.class) {
                if (instance == null) {
                    instance = new AppCacheManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    public String getCacheSize() {
        long size = FileUtils.getFolderSize(StorageHelper.getCacheFolder(mContext));
        // An empty folder (size 0) gives the no_cache string instead of a formatted size.
        if (size == 0) {
            return ResHelper.getString(mContext, R.string.no_cache);
        }
        return CommonUtils.covertFileSize(size);
    }
    public void clearCache() {
        FileUtils.deleteFolderFile(StorageHelper.getCacheFolder(mContext).getAbsolutePath(), false);
    }
}
