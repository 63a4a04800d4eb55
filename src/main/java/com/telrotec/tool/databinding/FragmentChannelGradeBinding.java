/*
 * Gives callers typed, final references to the channel TextView and the ChannelGradeLayout of the
 * fragment_channel_grade layout. Static factories either inflate that layout or attach to a view
 * already inflated from it. Each factory ends in the library's inflateInternal or bind call with
 * this one layout id, and the library returns the concrete subclass that fills the two fields.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.R;
import com.telrotec.tool.widget.ChannelGradeLayout;

public abstract class FragmentChannelGradeBinding extends ViewDataBinding {
    @NonNull
    public final TextView channel;

    @NonNull
    public final ChannelGradeLayout channelGradeLayout;

    /**
     * The views arrive already found and cast by the subclass, and _localFieldCount goes straight
     * to ViewDataBinding.
     */
    protected FragmentChannelGradeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView channel, ChannelGradeLayout channelGradeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channel = channel;
        this.channelGradeLayout = channelGradeLayout;
    }

    @NonNull
    public static FragmentChannelGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChannelGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChannelGradeBinding>inflateInternal(inflater, R.layout.fragment_channel_grade, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChannelGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChannelGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and has no parent layout
        // parameters.
        return ViewDataBinding.<FragmentChannelGradeBinding>inflateInternal(inflater, R.layout.fragment_channel_grade, null, false, component);
    }

    public static FragmentChannelGradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChannelGradeBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the binding by this layout id, and the cast assumes the view's tree
        // was inflated from fragment_channel_grade.
        return (FragmentChannelGradeBinding)bind(component, view, R.layout.fragment_channel_grade);
    }
}
