/*
 * Base binding for the splash layout, holding fixed references to three of its views and offering
 * static factories that either inflate the layout or attach to a view tree that already exists.
 * Each overload without a component fills in DataBindingUtil's default component and forwards to
 * its deprecated twin. That twin hands the splash layout id to the base class. The fields are
 * final and are set only through the protected constructor, so a subclass must locate the views
 * before calling it.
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

import com.obvadex.ecloud.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView splashBg;

    @NonNull
    public final TextView splashSkip;

    @NonNull
    public final LinearLayout splashSkipLayout;

    /**
     * The base class is set up first with the component, root view and count of observed fields;
     * only then are the three views stored.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView splashBg, TextView splashSkip, LinearLayout splashSkipLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashBg = splashBg;
        this.splashSkip = splashSkip;
        this.splashSkipLayout = splashSkipLayout;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds only the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false for attaching, so the layout is inflated on its own and
        // returned unattached.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind checks the view against the splash layout id; the cast narrows its result
        // to this type.
        return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
