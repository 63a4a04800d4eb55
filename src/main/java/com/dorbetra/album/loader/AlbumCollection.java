/*
 * Builds the picker's album list from MediaStore on a background thread and hands it to
 * AlbumCallbacks on the main thread. onCreate must run first, or loadAlbums does nothing.
 * queryAlbums groups image rows by bucket and puts the combined album first. The index of the
 * album on screen is kept in mCurrentSelection and travels through the saved-state Bundle.
 */
package com.dorbetra.album.loader;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.dorbetra.album.R;
import com.dorbetra.album.entity.Album;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the image folders of the MediaStore off the main thread: first an "all images" album,
 * then one album per folder, newest first. Also remembers which album is shown.
 */
public class AlbumCollection {
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";
    /**
     * Static and single-threaded, so loads from every instance run one at a time, in the order
     * they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A weak reference, so a queued or running query does not keep a finished activity in memory.
     */
    private WeakReference<FragmentActivity> mActivity;
    private AlbumCallbacks mCallbacks;
    private int mCurrentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mActivity = new WeakReference<>(activity);
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A null Bundle, as on a first launch, leaves the current value in place (0 unless set).
        if (savedInstanceState != null) {
            mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection);
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    public void loadAlbums() {
        FragmentActivity activity = mActivity == null ? null : mActivity.get();
        if (activity == null) {
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        // The combined album's name is read here on the main thread, so the background task needs
        // only the resolver and this string, not the activity.
        String allName = activity.getString(R.string.string_全部);
        EXECUTOR.execute(() -> {
            List<Album> albums = queryAlbums(resolver, allName);
            mMainHandler.post(() -> {
                FragmentActivity current = mActivity.get();
                // Results are dropped when the activity was collected or destroyed while the query
                // ran, or when no callbacks were given.
                if (current != null && !current.isDestroyed() && mCallbacks != null) {
                    mCallbacks.onAlbumLoad(albums);
                }
            });
        });
    }

    /**
     * Rows come newest first by DATE_MODIFIED, so the first row becomes the combined album's cover
     * and each bucket's first row becomes its cover. The LinkedHashMaps keep buckets in first-seen
     * order. Example: rows A (b1), B (b2), C (b1) give [all: cover A, 3], [b1: cover A, 2], [b2:
     * cover B, 1].
     */
    private static List<Album> queryAlbums(ContentResolver resolver, String allName) {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Map<String, Album> buckets = new LinkedHashMap<>();
        Map<String, Long> counts = new LinkedHashMap<>();
        Uri allCover = null;
        long total = 0;
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String bucketId = cursor.getString(1);
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                if (allCover == null) {
                    allCover = uri;
                }
                total++;
                if (!buckets.containsKey(bucketId)) {
                    // The count stays 0 here and is filled from counts when the final list is
                    // built.
                    buckets.put(bucketId, new Album(bucketId, uri, cursor.getString(2), 0));
                }
                counts.put(bucketId, counts.containsKey(bucketId) ? counts.get(bucketId) + 1 : 1);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        List<Album> albums = new ArrayList<>();
        albums.add(new Album(Album.ALBUM_ID_ALL, allCover, allName, total));
        for (Map.Entry<String, Album> entry : buckets.entrySet()) {
            Album bucket = entry.getValue();
            albums.add(new Album(bucket.getId(), bucket.getUri(), bucket.getDisplayName(), counts.get(entry.getKey())));
        }
        return albums;
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(List<Album> albums);

        void onAlbumReset();
    }
}
