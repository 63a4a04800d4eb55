/*
 * Declares the binding for the item_forum_details_text layout, exposing its message view as an
 * emoji-capable text view. The inflate and bind overloads resolve the default component and
 * forward to the deprecated overloads, which inflate or bind that fixed layout and cast the result
 * to this type.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ItemForumDetailsTextBinding extends ViewDataBinding {

    /**
     * Set once by the constructor and never null.
     */
    @NonNull
    public final com.obvadex.ecloud.widget.emoji.EmojiTextViews message;

    protected ItemForumDetailsTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.obvadex.ecloud.widget.emoji.EmojiTextViews message
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
    }

    // methods
    public static ItemForumDetailsTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Uses the fixed item_forum_details_text layout id, so only that layout can produce this
        // binding.
        return (ItemForumDetailsTextBinding)inflateInternal(inflater, R.layout.item_forum_details_text, root, attachToRoot, bindingComponent);
    }
    public static ItemForumDetailsTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsTextBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The returned tree is detached: there is no parent and no attachment.
        return (ItemForumDetailsTextBinding)inflateInternal(inflater, R.layout.item_forum_details_text, null, false, bindingComponent);
    }
    public static ItemForumDetailsTextBinding bind(@NonNull View view) {
        // The view should be the root of an item_forum_details_text layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForumDetailsTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemForumDetailsTextBinding)bind(bindingComponent, view, R.layout.item_forum_details_text);
    }
}
