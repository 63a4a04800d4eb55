// Stand-in for EasyPhotos' AlbumBuilder (unserved library): the options of one pick, handed to EasyPhotosActivity.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {

    /** The pick that EasyPhotosActivity serves; a new start replaces it. */
    public static AlbumBuilder current;

    private final Activity activity;
    public final boolean onlyCamera;
    public final boolean isShowCamera;
    public final boolean useWidth;
    public final ImageEngine imageEngine;
    public String fileProviderAuthority;
    public int count = 1;
    public boolean showGif;
    public final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    public SelectCallback callback;

    public AlbumBuilder(Activity activity, boolean onlyCamera, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        this.activity = activity;
        this.onlyCamera = onlyCamera;
        this.isShowCamera = isShowCamera;
        this.useWidth = useWidth;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    public AlbumBuilder setGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    /** There is no picture editor here; picks are returned as they are. */
    public AlbumBuilder setEditor(boolean editor) {
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos.clear();
        if (photos != null) {
            selectedPhotos.addAll(photos);
        }
        return this;
    }

    public void start(SelectCallback callback) {
        this.callback = callback;
        current = this;
        activity.startActivity(new Intent(activity, EasyPhotosActivity.class));
    }
}
