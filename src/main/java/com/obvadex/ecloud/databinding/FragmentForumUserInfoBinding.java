/*
 * Holds typed references to the views of the fragment_forum_user_info layout and the
 * ForumAccountEntity shown in it, and offers the static entry points that inflate that layout or
 * attach to an already inflated view. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to its sibling, which hands the layout id to
 * ViewDataBinding. Storing the entity and refreshing the views is left to subclasses through the
 * abstract setForumInfo, and mForumInfo is the shared state that getForumInfo reads back.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telrotec.ikui.widget.IKTabLayout;
import com.telrotec.ikui.widget.imageview.IkAvatarView;

public abstract class FragmentForumUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatTextView author;
    @NonNull
    public final IkAvatarView avatar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final AppCompatTextView ip;
    @NonNull
    public final IKTabLayout tabs;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final AppCompatTextView userGroupTitle;
    @NonNull
    public final AppCompatImageView userIcon;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected ForumAccountEntity mForumInfo;

    /**
     * Receives view references the subclass has already located and only stores them;
     * _localFieldCount tells the base class how many observable fields it watches.
     */
    protected FragmentForumUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, AppCompatTextView author, IkAvatarView avatar, CoordinatorLayout coordinator,
        AppCompatTextView ip, IKTabLayout tabs, CollapsingToolbarLayout toolbarLayout,
        AppCompatTextView userGroupTitle, AppCompatImageView userIcon, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.author = author;
        this.avatar = avatar;
        this.coordinator = coordinator;
        this.ip = ip;
        this.tabs = tabs;
        this.toolbarLayout = toolbarLayout;
        this.userGroupTitle = userGroupTitle;
        this.userIcon = userIcon;
        this.viewPager = viewPager;
    }

    /**
     * getForumInfo only returns mForumInfo, so an implementation has to assign that field as well
     * as refresh the views.
     */
    public abstract void setForumInfo(@Nullable ForumAccountEntity forumInfo);

    @Nullable
    public ForumAccountEntity getForumInfo() {
        return mForumInfo;
    }

    @NonNull
    public static FragmentForumUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentForumUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentForumUserInfoBinding>inflateInternal(inflater, R.layout.fragment_forum_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentForumUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentForumUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attaching, so the root view gets no layout parameters
        // from a container.
        return ViewDataBinding.<FragmentForumUserInfoBinding>inflateInternal(inflater, R.layout.fragment_forum_user_info, null, false, component);
    }

    public static FragmentForumUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentForumUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from fragment_forum_user_info and
        // narrows it to this type.
        return (FragmentForumUserInfoBinding)bind(component, view, R.layout.fragment_forum_user_info);
    }
}
