/*
 * Binds the activity_subnet_conversion layout, which exposes no views with ids, so the binding
 * holds only what ViewDataBinding keeps for the root view. The short inflate and bind overloads
 * add DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass
 * R.layout.activity_subnet_conversion to ViewDataBinding.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;

public abstract class ActivitySubnetConversionBinding extends ViewDataBinding {
    /**
     * No view fields are declared, so the only state beyond the base class is the local field
     * count that the subclass passes in.
     */
    protected ActivitySubnetConversionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySubnetConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubnetConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ActivitySubnetConversionBinding>inflateInternal(inflater, R.layout.activity_subnet_conversion, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySubnetConversionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubnetConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the returned tree is detached and its
        // top-level layout parameters come from no container.
        return ViewDataBinding.<ActivitySubnetConversionBinding>inflateInternal(inflater, R.layout.activity_subnet_conversion, null, false, component);
    }

    public static ActivitySubnetConversionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySubnetConversionBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind resolves the binding for this view and
        // R.layout.activity_subnet_conversion; the result is cast to this type.
        return (ActivitySubnetConversionBinding)bind(component, view, R.layout.activity_subnet_conversion);
    }
}
