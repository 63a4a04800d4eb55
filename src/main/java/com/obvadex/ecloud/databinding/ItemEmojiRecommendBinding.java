/*
 * Exposes the emojiIv ImageView of the item_emoji_recommend layout as a final field, and provides
 * factories that inflate that layout or bind a root that already exists. Each factory routes
 * through the data binding base class, which resolves the concrete subclass from the layout id, so
 * callers only see this abstract type.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ItemEmojiRecommendBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emojiIv;

    /**
     * Stores the located image view; _localFieldCount tells the base class how many observable
     * fields to track.
     */
    protected ItemEmojiRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView emojiIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiIv = emojiIv;
    }

    @NonNull
    public static ItemEmojiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Relies on the default component from DataBindingUtil, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEmojiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates item_emoji_recommend against root and attaches the new view only if
        // attachToRoot is true.
        return ViewDataBinding.<ItemEmojiRecommendBinding>inflateInternal(inflater, R.layout.item_emoji_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEmojiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEmojiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root's layout parameters from XML are not applied and it
        // stays detached.
        return ViewDataBinding.<ItemEmojiRecommendBinding>inflateInternal(inflater, R.layout.item_emoji_recommend, null, false, component);
    }

    public static ItemEmojiRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEmojiRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when view is the root of item_emoji_recommend, the id used for
        // the lookup.
        return (ItemEmojiRecommendBinding)bind(component, view, R.layout.item_emoji_recommend);
    }
}
