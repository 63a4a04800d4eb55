/*
 * Binds the item_forum_account layout, exposing its author text view and avatar view, and declares
 * two bindable properties: a ForumAccountEntity and a Boolean selected state. The setters are
 * abstract, so the concrete subclass stores each value and decides when to rebind. The getters
 * here only return the protected fields, which are null until a setter assigns them. Creation
 * follows the usual path: the inflate and bind factories pass the layout id to the data binding
 * base class, which chooses the concrete subclass.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.telrotec.ikui.widget.imageview.IkAvatarView;

public abstract class ItemForumAccountBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView author;

    @NonNull
    public final IkAvatarView avatar;

    @Bindable
    protected ForumAccountEntity mAccountInfo;

    /**
     * A boxed Boolean, so null is possible alongside true and false.
     */
    @Bindable
    protected Boolean mSelected;

    /**
     * Stores the two located views; _localFieldCount is the number of observable fields passed to
     * the base class.
     */
    protected ItemForumAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView author, IkAvatarView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.avatar = avatar;
    }

    /**
     * Abstract so that the subclass can store the entity and request a rebind of the views that
     * depend on it.
     */
    public abstract void setAccountInfo(@Nullable ForumAccountEntity accountInfo);

    @Nullable
    public ForumAccountEntity getAccountInfo() {
        // Returns the last stored entity, or null if none was set.
        return mAccountInfo;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Boolean getSelected() {
        // May return null even though selected looks like a flag, because the field is a Boolean.
        return mSelected;
    }

    @NonNull
    public static ItemForumAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null if none is registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemForumAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates item_forum_account against root and attaches the view only when attachToRoot is
        // true.
        return ViewDataBinding.<ItemForumAccountBinding>inflateInternal(inflater, R.layout.item_forum_account, root, attachToRoot, component);
    }

    @NonNull
    public static ItemForumAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemForumAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root's XML layout parameters are ignored and the view is returned
        // unattached.
        return ViewDataBinding.<ItemForumAccountBinding>inflateInternal(inflater, R.layout.item_forum_account, null, false, component);
    }

    public static ItemForumAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForumAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_forum_account for the cast to hold.
        return (ItemForumAccountBinding)bind(component, view, R.layout.item_forum_account);
    }
}
