package com.telrotec.common.helper;

import android.content.Context;

import com.telrotec.common.cache.CacheType;

import java.io.File;

public class StorageHelper {

    /**
     * The folder the settings screen measures and clears as the app's cache.
     */
    public static File getCacheFolder(Context context) {
        return context.getCacheDir();
    }

    /**
     * Kept files of one kind; they live outside the cache folder, so clearing the cache keeps them.
     */
    public static File getAppDir(Context context, CacheType type) {
        File dir = new File(context.getFilesDir(), type.getFolderName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
