/*
 * Binds the item_emoji layout and exposes its one ImageView, img, as a final field. Each static
 * factory either inflates item_emoji or binds an existing root, and passes the layout id to the
 * data binding base class, which picks the concrete subclass.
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

public abstract class ItemEmojiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView img;

    /**
     * Keeps the located image view; _localFieldCount goes unchanged to the base class.
     */
    protected ItemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView img) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
    }

    @NonNull
    public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which is null if none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates item_emoji against root and attaches it only if attachToRoot is true.
        return ViewDataBinding.<ItemEmojiBinding>inflateInternal(inflater, R.layout.item_emoji, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the XML layout parameters of the root are dropped and the view comes
        // back unattached.
        return ViewDataBinding.<ItemEmojiBinding>inflateInternal(inflater, R.layout.item_emoji, null, false, component);
    }

    public static ItemEmojiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEmojiBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of item_emoji; otherwise the lookup by that id does not
        // produce this type.
        return (ItemEmojiBinding)bind(component, view, R.layout.item_emoji);
    }
}
