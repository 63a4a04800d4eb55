/*
 * Declares the typed button and edit text of activity_router_bind and its bindable
 * RouteBindViewModel. Static helpers either inflate that layout or wrap a view already inflated
 * from it. Subclasses hold the rebinding logic and must implement setViewModel.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.network.bind.model.RouteBindViewModel;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKEditText;

public abstract class ActivityRouterBindBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from the mapped view tree and kept for the binding's life.
     */
    @NonNull
    public final IKButton routeBindBt;

    @NonNull
    public final IKEditText routeBindTv;

    /**
     * Read by getViewModel and written by the subclass's setViewModel; null until one is set.
     */
    @Bindable
    protected RouteBindViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observables the subclass may register.
     */
    protected ActivityRouterBindBinding(Object _bindingComponent, View _root, int _localFieldCount, IKButton routeBindBt, IKEditText routeBindTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.routeBindBt = routeBindBt;
        this.routeBindTv = routeBindTv;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable RouteBindViewModel viewModel);

    @Nullable
    public RouteBindViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityRouterBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRouterBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<ActivityRouterBindBinding>inflateInternal(inflater, R.layout.activity_router_bind, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRouterBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRouterBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is returned unattached and gets no layout parameters
        // from a container.
        return ViewDataBinding.<ActivityRouterBindBinding>inflateInternal(inflater, R.layout.activity_router_bind, null, false, component);
    }

    public static ActivityRouterBindBinding bind(@NonNull View view) {
        // Wraps an already inflated activity_router_bind view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRouterBindBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for this layout id, and the cast narrows it to this
        // type.
        return (ActivityRouterBindBinding)bind(component, view, R.layout.activity_router_bind);
    }
}
