package com.telrotec.ikui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.R;

public abstract class ItemAlbumMediaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView img;

    @NonNull
    public final FrameLayout layoutMask;

    @NonNull
    public final View selectedMask;

    protected ItemAlbumMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView img, FrameLayout layoutMask, View selectedMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
        this.layoutMask = layoutMask;
        this.selectedMask = selectedMask;
    }

    @NonNull
    public static ItemAlbumMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAlbumMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAlbumMediaBinding>inflateInternal(inflater, R.layout.item_album_media, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAlbumMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAlbumMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAlbumMediaBinding>inflateInternal(inflater, R.layout.item_album_media, null, false, component);
    }

    public static ItemAlbumMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlbumMediaBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAlbumMediaBinding)bind(component, view, R.layout.item_album_media);
    }
}
