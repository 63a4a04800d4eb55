/*
 * Queries the images of one album on a background thread, newest first by DATE_MODIFIED. It posts
 * both the open cursor and the same rows read into AlbumMedia to AlbumMediaCallbacks on the main
 * thread. onCreate must run first, and load does nothing without a live activity or an album.
 */
package com.dorbetra.album.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.dorbetra.album.entity.Album;
import com.dorbetra.album.entity.AlbumMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the images of one album off the main thread, newest first, as a cursor plus the same rows
 * read into AlbumMedia.
 */
public class AlbumMediaCollection {
    /**
     * Shared by every instance and single-threaded, so queries run one after another in submit
     * order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE};

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<FragmentActivity> mActivity;
    private AlbumMediaCallbacks mCallbacks;

    public void onCreate(FragmentActivity activity, AlbumMediaCallbacks callbacks) {
        mActivity = new WeakReference<>(activity);
        mCallbacks = callbacks;
    }

    /**
     * The camera entry (capture) is counted by the album only; the cursor holds images alone.
     */
    public void load(Album album, boolean capture) {
        FragmentActivity activity = mActivity == null ? null : mActivity.get();
        if (activity == null || album == null) {
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        // The combined album gets no selection and so returns every image. Any other album filters
        // on its bucket id, passed as a bound argument.
        String selection = album.isAll() ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = album.isAll() ? null : new String[]{album.getId()};
        EXECUTOR.execute(() -> {
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return;
            }
            ArrayList<AlbumMedia> medias = new ArrayList<>();
            while (cursor.moveToNext()) {
                medias.add(AlbumMedia.valueOf(cursor));
            }
            // Moves back before the first row after the copy loop, so the receiver can walk the
            // cursor again from the start with moveToNext.
            cursor.moveToPosition(-1);
            mMainHandler.post(() -> {
                FragmentActivity current = mActivity.get();
                // The cursor is closed here when nobody can take it. Once it is delivered, closing
                // it falls to the callback.
                if (current == null || current.isDestroyed() || mCallbacks == null) {
                    cursor.close();
                    return;
                }
                mCallbacks.onAlbumMediaLoad(cursor, medias);
            });
        });
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor, ArrayList<AlbumMedia> reductions);

        void onAlbumMediaReset();
    }
}
