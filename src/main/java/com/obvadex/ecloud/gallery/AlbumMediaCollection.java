package com.obvadex.ecloud.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the pictures of one album off the main thread, newest first, and hands the cursor (rows
 * for Item.valueOf) to the callbacks on the main thread.
 */
public class AlbumMediaCollection {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> mActivity;
    private AlbumMediaCallbacks mCallbacks;

    public void onCreate(Activity activity, AlbumMediaCallbacks callbacks) {
        mActivity = new WeakReference<>(activity);
        mCallbacks = callbacks;
    }

    /**
     * Stops reporting: a load still running is dropped.
     */
    public void onDestroy() {
        mCallbacks = null;
    }

    public void load(Album album) {
        load(album, false);
    }

    /**
     * A null album loads nothing. The grid has no camera cell, so capture adds no row.
     */
    public void load(Album album, boolean capture) {
        Activity activity = mActivity == null ? null : mActivity.get();
        if (album == null || activity == null) {
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        String selection = album.isAll() ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = album.isAll() ? null : new String[]{album.getId()};
        EXECUTOR.execute(() -> {
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            mHandler.post(() -> {
                AlbumMediaCallbacks callbacks = mCallbacks;
                if (callbacks == null) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }
                if (cursor == null) {
                    callbacks.onAlbumMediaReset();
                } else {
                    callbacks.onAlbumMediaLoad(cursor);
                }
            });
        });
    }

    public interface AlbumMediaCallbacks {

        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
