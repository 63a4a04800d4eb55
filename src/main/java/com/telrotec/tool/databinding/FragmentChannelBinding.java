/*
 * Gives typed access to the ChannelLayout of the fragment_channel layout, with static factories to
 * inflate that layout or attach to a view already inflated from it. The overloads without a
 * component add DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads,
 * which pass R.layout.fragment_channel to ViewDataBinding. The concrete binding fills
 * channelLayout during construction, so the field can be read as soon as a factory returns.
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
import com.telrotec.tool.widget.ChannelLayout;

public abstract class FragmentChannelBinding extends ViewDataBinding {
    @NonNull
    public final ChannelLayout channelLayout;

    /**
     * The view is stored once in a final field and stays fixed for the life of the binding.
     */
    protected FragmentChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, ChannelLayout channelLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelLayout = channelLayout;
    }

    @NonNull
    public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<FragmentChannelBinding>inflateInternal(inflater, R.layout.fragment_channel, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the tree comes back detached and its
        // top-level layout parameters come from no container.
        return ViewDataBinding.<FragmentChannelBinding>inflateInternal(inflater, R.layout.fragment_channel, null, false, component);
    }

    public static FragmentChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind resolves the binding for this view against
        // R.layout.fragment_channel; the result is cast to this type.
        return (FragmentChannelBinding)bind(component, view, R.layout.fragment_channel);
    }
}
