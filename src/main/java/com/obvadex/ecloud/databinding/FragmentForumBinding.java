/*
 * Declares the binding type for the fragment_forum layout: public handles to its action bar,
 * account and avatar views, the comment and like message entries, a tab layout with a ViewPager,
 * and an included dialog_forum_account binding. Two bindable variables, the account entity and the
 * unread-count entity, live in protected fields that the concrete subclass writes through the
 * abstract setters and that the getters read back. Instances come from the static inflate and bind
 * methods, which route through ViewDataBinding so the subclass constructor assigns every final
 * field.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.IKTabLayout;
import com.telrotec.ikui.widget.imageview.IkAvatarView;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class FragmentForumBinding extends ViewDataBinding {

	@NonNull
	public final IKTextView account;
	@NonNull
	public final IKFrameLayout accountLayout;
	@NonNull
	public final IKLinearLayout actionBar;
	@NonNull
	public final IkAvatarView avatar;
	@NonNull
	public final AppCompatImageView commentIcon;
	@NonNull
	public final IKRelativeLayout commentMsg;
	@NonNull
	public final IKFrameLayout forumAvatarBg;
	/**
	 * Binding of the included dialog_forum_account layout rather than a plain view; the subclass
	 * registers it as a contained binding so it is invalidated and executed together with this
	 * one.
	 */
	@NonNull
	public final DialogForumAccountBinding ikActionBar;
	@NonNull
	public final RelativeLayout ikActionBarBg;
	@NonNull
	public final AppCompatImageView likeIcon;
	@NonNull
	public final IKRelativeLayout likeMsg;
	@NonNull
	public final IKLinearLayout releaseForum;
	@NonNull
	public final IKFrameLayout searchLayout;
	@NonNull
	public final IKTabLayout tabLayout;
	@NonNull
	public final ViewPager vp;
	/**
	 * Drives the visibility of the two count indicator views; the subclass observes it so field
	 * changes inside it trigger a rebind.
	 */
	@Bindable
	protected ForumUnReadCountEntity mForumCountInfo;
	/**
	 * Drives the account label, its colors, the avatar and the comment and like entries; null
	 * selects the guest display.
	 */
	@Bindable
	protected ForumAccountEntity mForumInfo;

	protected FragmentForumBinding(Object _bindingComponent, View _root, int _localFieldCount,
			IKTextView account, IKFrameLayout accountLayout, IKLinearLayout actionBar, IkAvatarView avatar,
			AppCompatImageView commentIcon, IKRelativeLayout commentMsg, IKFrameLayout forumAvatarBg,
			DialogForumAccountBinding ikActionBar, RelativeLayout ikActionBarBg, AppCompatImageView likeIcon,
			IKRelativeLayout likeMsg, IKLinearLayout releaseForum, IKFrameLayout searchLayout, IKTabLayout tabLayout,
			ViewPager vp) {
		super(_bindingComponent, _root, _localFieldCount);
		this.account = account;
		this.accountLayout = accountLayout;
		this.actionBar = actionBar;
		this.avatar = avatar;
		this.commentIcon = commentIcon;
		this.commentMsg = commentMsg;
		this.forumAvatarBg = forumAvatarBg;
		this.ikActionBar = ikActionBar;
		this.ikActionBarBg = ikActionBarBg;
		this.likeIcon = likeIcon;
		this.likeMsg = likeMsg;
		this.releaseForum = releaseForum;
		this.searchLayout = searchLayout;
		this.tabLayout = tabLayout;
		this.vp = vp;
	}

	/**
	 * Implementations store the value, mark it dirty and request a rebind rather than updating
	 * views at once.
	 */
	public abstract void setForumCountInfo(@Nullable ForumUnReadCountEntity forumCountInfo);
	@Nullable
	public ForumUnReadCountEntity getForumCountInfo() {
		return mForumCountInfo;
	}

	/**
	 * Same contract as setForumCountInfo; null is allowed and selects the guest display.
	 */
	public abstract void setForumInfo(@Nullable ForumAccountEntity forumInfo);
	@Nullable
	public ForumAccountEntity getForumInfo() {
		return mForumInfo;
	}

	@NonNull
	public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with the default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal builds the concrete binding for R.layout.fragment_forum; with
		// attachToRoot false, root supplies only layout parameters.
		return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, root, attachToRoot, component);
	}
	@NonNull
	public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<FragmentForumBinding>inflateInternal(inflater, R.layout.fragment_forum, null, false, component);
	}
	public static FragmentForumBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static FragmentForumBinding bind(@NonNull View view, @Nullable Object component) {
		// Returns the binding for a view already inflated from fragment_forum; the cast assumes
		// that layout.
		return (FragmentForumBinding)bind(component, view, R.layout.fragment_forum);
	}
}
