package com.obvadex.ecloud.repository;

import com.obvadex.ecloud.ECloudApplication;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's cache folder: its size as text, clearing it, and the folders the older screens keep
 * their files in.
 */
public class CacheManager {
    private static final String FORUM_IMAGE = "forum";
    private static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    private File cacheFolder() {
        File folder = ECloudApplication.context.getExternalCacheDir();
        return folder != null ? folder : ECloudApplication.context.getCacheDir();
    }

    public String getCacheFolder() {
        return cacheFolder().getAbsolutePath();
    }

    /**
     * Where compressed forum pictures go; made on first use.
     */
    public String getForumImageFolder() {
        File folder = new File(cacheFolder(), FORUM_IMAGE);
        if (!folder.exists()) folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * The size of everything in the cache folder with one decimal, e.g. "0.0B" or "1.5MB".
     */
    public String getCacheSize() {
        double size = size(cacheFolder());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.0").format(size) + units[unit];
    }

    public void clearCache() {
        File[] files = cacheFolder().listFiles();
        if (files == null) return;
        for (File file : files) {
            delete(file);
        }
    }

    private static long size(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) size += size(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) delete(child);
        }
        file.delete();
    }
}
