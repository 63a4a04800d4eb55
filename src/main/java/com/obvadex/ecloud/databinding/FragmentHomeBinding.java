/*
 * Declares typed view references for the fragment_home layout and four bindable inputs: a login
 * flag, user info, unread message info and app config. The constructor only stores the views a
 * subclass passes in. Each input is read back through a getter over its protected field, while the
 * setters are abstract, so storing a value and refreshing views belongs to a subclass. The static
 * inflate and bind methods resolve fragment_home, use DataBindingUtil's default component when the
 * caller gives none, and return the result typed as this class.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.user.UnreadMessageEntity;
import com.obvadex.ecloud.entity.user.UserInfoEntity;
import com.obvadex.ecloud.view.ad.PositionAdView;
import com.obvadex.ecloud.view.ad.PositionAdView2;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.textview.IKButton;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView account;
    @NonNull
    public final AppCompatImageView accountIcon;
    @NonNull
    public final IKLinearLayout actionBar;
    @NonNull
    public final AppCompatImageView alarmIcon;
    @NonNull
    public final IKRelativeLayout alarmMsgBtn;
    @NonNull
    public final IKLinearLayout authentication;
    @NonNull
    public final ImageView authenticationBt;
    @NonNull
    public final TextView authenticationContent;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatImageView fastSetRouterBtn;
    @NonNull
    public final RelativeLayout loggedLayout;
    @NonNull
    public final IKButton loginBtn;
    @NonNull
    public final FrameLayout notLoggedLayout;
    @NonNull
    public final LinearLayoutCompat optionLayout;
    /**
     * positionAdView and positionAdView2 have different declared types, so they cannot be swapped
     * for each other.
     */
    @NonNull
    public final PositionAdView positionAdView;
    @NonNull
    public final PositionAdView2 positionAdView2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView scanBtn;
    @NonNull
    public final IKFrameLayout searchLayout;
    @NonNull
    public final AppCompatImageView starBtn;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and readers of getIsLogin must
     * handle all three.
     */
    @Bindable
    protected Boolean mIsLogin;
    @Bindable
    protected UserInfoEntity mUserInfo;
    @Bindable
    protected UnreadMessageEntity mUnreadMsgInfo;
    @Bindable
    protected AppConfig mAppConfig;

    /**
     * Views arrive already cast by the subclass in this parameter order; swapping two arguments of
     * the same type, such as the AppCompatImageView ones, still compiles but binds the wrong view.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView account, AppCompatImageView accountIcon, IKLinearLayout actionBar,
        AppCompatImageView alarmIcon, IKRelativeLayout alarmMsgBtn, IKLinearLayout authentication,
        ImageView authenticationBt, TextView authenticationContent, FrameLayout container,
        AppCompatImageView fastSetRouterBtn, RelativeLayout loggedLayout, IKButton loginBtn,
        FrameLayout notLoggedLayout, LinearLayoutCompat optionLayout, PositionAdView positionAdView,
        PositionAdView2 positionAdView2, RecyclerView recyclerView, AppCompatImageView scanBtn,
        IKFrameLayout searchLayout, AppCompatImageView starBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.accountIcon = accountIcon;
        this.actionBar = actionBar;
        this.alarmIcon = alarmIcon;
        this.alarmMsgBtn = alarmMsgBtn;
        this.authentication = authentication;
        this.authenticationBt = authenticationBt;
        this.authenticationContent = authenticationContent;
        this.container = container;
        this.fastSetRouterBtn = fastSetRouterBtn;
        this.loggedLayout = loggedLayout;
        this.loginBtn = loginBtn;
        this.notLoggedLayout = notLoggedLayout;
        this.optionLayout = optionLayout;
        this.positionAdView = positionAdView;
        this.positionAdView2 = positionAdView2;
        this.recyclerView = recyclerView;
        this.scanBtn = scanBtn;
        this.searchLayout = searchLayout;
        this.starBtn = starBtn;
    }

    /**
     * getIsLogin returns only what an implementation stores in mIsLogin, so the setter must assign
     * that field.
     */
    public abstract void setIsLogin(@Nullable Boolean isLogin);

    @Nullable
    public Boolean getIsLogin() {
        // Returns null until a setter stores a value, because the field has no initializer here.
        return mIsLogin;
    }

    /**
     * As with setIsLogin, an implementation must assign mUserInfo for getUserInfo to see the
     * value.
     */
    public abstract void setUserInfo(@Nullable UserInfoEntity userInfo);

    @Nullable
    public UserInfoEntity getUserInfo() {
        return mUserInfo;
    }

    /**
     * An implementation must assign mUnreadMsgInfo for getUnreadMsgInfo to return it.
     */
    public abstract void setUnreadMsgInfo(@Nullable UnreadMessageEntity unreadMsgInfo);

    @Nullable
    public UnreadMessageEntity getUnreadMsgInfo() {
        return mUnreadMsgInfo;
    }

    /**
     * An implementation must assign mAppConfig for getAppConfig to return it.
     */
    public abstract void setAppConfig(@Nullable AppConfig appConfig);

    @Nullable
    public AppConfig getAppConfig() {
        return mAppConfig;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the fragment_home layout id to ViewDataBinding's inflation, which builds the view
        // tree and its binding together.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent to supply layout parameters, so the caller sets them when it adds the
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attaching, so the root view gets no layout parameters
        // from a container.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        // Use this for a view that was already inflated from fragment_home without a binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from fragment_home and narrows it to
        // this type.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
