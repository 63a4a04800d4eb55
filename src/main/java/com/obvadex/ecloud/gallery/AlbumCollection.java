package com.obvadex.ecloud.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the picture folders off the main thread and hands them to the callbacks as a cursor: one
 * row per folder, newest cover first, after a leading row for all pictures.
 */
public class AlbumCollection {

    static final String COLUMN_BUCKET_ID = "bucket_id";
    static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";
    static final String COLUMN_URI = "uri";
    static final String COLUMN_COUNT = "count";
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";
    private static final String ALBUM_NAME_ALL = "全部图片";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> mActivity;
    private AlbumCallbacks mCallbacks;
    private int mCurrentSelection;

    public void onCreate(Activity activity, AlbumCallbacks callbacks) {
        mActivity = new WeakReference<>(activity);
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection);
    }

    public void loadAlbums() {
        Activity activity = mActivity == null ? null : mActivity.get();
        if (activity == null) {
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        EXECUTOR.execute(() -> {
            Cursor albums = queryAlbums(resolver);
            mHandler.post(() -> {
                Activity current = mActivity.get();
                if (current == null || current.isFinishing() || mCallbacks == null) {
                    return;
                }
                if (albums == null) {
                    mCallbacks.onAlbumReset();
                } else {
                    mCallbacks.onAlbumLoad(albums);
                }
            });
        });
    }

    private static Cursor queryAlbums(ContentResolver resolver) {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        int total = 0;
        try (Cursor images = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (images == null) {
                return null;
            }
            while (images.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        images.getLong(0));
                String bucketId = images.getString(1);
                Object[] bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new Object[]{bucketId, images.getString(2), uri.toString(), 0L};
                    buckets.put(bucketId, bucket);
                }
                bucket[3] = (Long) bucket[3] + 1;
                if (allCover == null) {
                    allCover = uri.toString();
                }
                total++;
            }
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", COLUMN_BUCKET_ID,
                COLUMN_BUCKET_DISPLAY_NAME, COLUMN_URI, COLUMN_COUNT});
        cursor.addRow(new Object[]{-1L, Album.ALBUM_ID_ALL, ALBUM_NAME_ALL, allCover, (long) total});
        long rowId = 0;
        for (Object[] bucket : buckets.values()) {
            cursor.addRow(new Object[]{rowId++, bucket[0], bucket[1], bucket[2], bucket[3]});
        }
        return cursor;
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    public interface AlbumCallbacks {

        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
