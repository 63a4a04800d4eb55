/*
 * Abstract binding for activity_authentication_layout, exposing a ViewPager2 and four tab items.
 * Each tab is built from a LinearLayout container, an ImageView and a TextView, and only the first
 * tab has an extra hint TextView. The constructor receives every view from the subclass that
 * located them and stores them in final fields, so callers can reach them as soon as a binding
 * exists. The inflate overloads create the view tree from R.layout.activity_authentication_layout,
 * while bind wraps a view already inflated from that layout.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvadex.ecloud.R;

public abstract class ActivityAuthenticationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 authenticationViewPager;

    @NonNull
    public final LinearLayout tabItem1;

    @NonNull
    public final TextView tabItem1Hint;

    @NonNull
    public final ImageView tabItem1Img;

    @NonNull
    public final TextView tabItem1Tv;

    @NonNull
    public final LinearLayout tabItem2;

    @NonNull
    public final ImageView tabItem2Img;

    @NonNull
    public final TextView tabItem2Tv;

    @NonNull
    public final LinearLayout tabItem3;

    @NonNull
    public final ImageView tabItem3Img;

    @NonNull
    public final TextView tabItem3Tv;

    @NonNull
    public final LinearLayout tabItem4;

    @NonNull
    public final ImageView tabItem4Img;

    @NonNull
    public final TextView tabItem4Tv;

    /**
     * Parameter order must match the order in which the subclass passes the views; swapping two
     * views of the same type would compile but wire the wrong widgets.
     */
    protected ActivityAuthenticationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 authenticationViewPager, LinearLayout tabItem1, TextView tabItem1Hint, ImageView tabItem1Img, TextView tabItem1Tv, LinearLayout tabItem2, ImageView tabItem2Img, TextView tabItem2Tv, LinearLayout tabItem3, ImageView tabItem3Img, TextView tabItem3Tv, LinearLayout tabItem4, ImageView tabItem4Img, TextView tabItem4Tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authenticationViewPager = authenticationViewPager;
        this.tabItem1 = tabItem1;
        this.tabItem1Hint = tabItem1Hint;
        this.tabItem1Img = tabItem1Img;
        this.tabItem1Tv = tabItem1Tv;
        this.tabItem2 = tabItem2;
        this.tabItem2Img = tabItem2Img;
        this.tabItem2Tv = tabItem2Tv;
        this.tabItem3 = tabItem3;
        this.tabItem3Img = tabItem3Img;
        this.tabItem3Tv = tabItem3Tv;
        this.tabItem4 = tabItem4;
        this.tabItem4Img = tabItem4Img;
        this.tabItem4Tv = tabItem4Tv;
    }

    @NonNull
    public static ActivityAuthenticationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which the deprecated overload
        // otherwise takes explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityAuthenticationLayoutBinding>inflateInternal(inflater, R.layout.activity_authentication_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAuthenticationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthenticationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAuthenticationLayoutBinding>inflateInternal(inflater, R.layout.activity_authentication_layout, null, false, component);
    }

    public static ActivityAuthenticationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthenticationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if view is the root of this layout, because the base bind looks
        // up the binding class by the layout id given here.
        return (ActivityAuthenticationLayoutBinding)bind(component, view, R.layout.activity_authentication_layout);
    }
}
