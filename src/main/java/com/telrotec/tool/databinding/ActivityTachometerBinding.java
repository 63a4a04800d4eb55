/*
 * Gives typed access to the tab strip and the ViewPager2 of the activity_tachometer layout, with
 * static factories that inflate that layout or attach to a view already inflated from it. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which hand R.layout.activity_tachometer to ViewDataBinding. Tying
 * tabLayout to viewPager is up to the caller; nothing in this binding links them.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.telrotec.tool.R;

public abstract class ActivityTachometerBinding extends ViewDataBinding {
    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Both views are stored once in final fields; the subclass supplies them from the slots its
     * view mapping fills.
     */
    protected ActivityTachometerBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityTachometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTachometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ActivityTachometerBinding>inflateInternal(inflater, R.layout.activity_tachometer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTachometerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTachometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the caller gets a detached tree and must add
        // it to a window or container itself.
        return ViewDataBinding.<ActivityTachometerBinding>inflateInternal(inflater, R.layout.activity_tachometer, null, false, component);
    }

    public static ActivityTachometerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTachometerBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind resolves the binding for this view against
        // R.layout.activity_tachometer; the result is cast to this type.
        return (ActivityTachometerBinding)bind(component, view, R.layout.activity_tachometer);
    }
}
