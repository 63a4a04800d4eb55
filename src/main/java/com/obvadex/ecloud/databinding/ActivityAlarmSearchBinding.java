/*
 * Gives typed access to the activity_alarm_search layout: a linear action bar, a back image, an
 * edit text, a plain mask view, a clear image, a button text and a frame container, all under a
 * relative-layout root held as page. Each inflate overload reaches inflateInternal with the layout
 * id, bind wraps an existing view, and the subclass constructor supplies the views.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public abstract class ActivityAlarmSearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView clearSearch;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RelativeLayout page;

    @NonNull
    public final EditText search;

    @NonNull
    public final TextView searchButton;

    /**
     * Typed as a plain View, so only generic View calls apply to it.
     */
    @NonNull
    public final View searchMask;

    /**
     * The root view is also passed in as page, so page and getRoot() refer to the same relative
     * layout.
     */
    protected ActivityAlarmSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionBar, ImageView back, ImageView clearSearch, FrameLayout container, RelativeLayout page, EditText search, TextView searchButton, View searchMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.back = back;
        this.clearSearch = clearSearch;
        this.container = container;
        this.page = page;
        this.search = search;
        this.searchButton = searchButton;
        this.searchMask = searchMask;
    }

    /**
     * Uses the default component; attachToRoot decides whether root becomes the parent.
     */
    @NonNull
    public static ActivityAlarmSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload with an explicit component that is handed on to inflateInternal unchanged.
     */
    @NonNull
    @Deprecated
    public static ActivityAlarmSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAlarmSearchBinding>inflateInternal(inflater, R.layout.activity_alarm_search, root, attachToRoot, component);
    }

    /**
     * Inflates detached from any parent.
     */
    @NonNull
    public static ActivityAlarmSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAlarmSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAlarmSearchBinding>inflateInternal(inflater, R.layout.activity_alarm_search, null, false, component);
    }

    /**
     * For a view inflated from activity_alarm_search.
     */
    public static ActivityAlarmSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlarmSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAlarmSearchBinding)bind(component, view, R.layout.activity_alarm_search);
    }
}
