/*
 * Gives typed access to the id'd views of the activity_alarm_message_batch layout: an image, a
 * linear layout, a refresh layout, a recycler view and two text views. Every inflate overload ends
 * in inflateInternal with that layout id, and bind wraps a view that is already inflated. The
 * concrete subclass fills these fields in its constructor from the array of mapped views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;

public abstract class ActivityAlarmMessageBatchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rlv;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSelectCount;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks, and the view
     * arguments arrive already cast from the mapped bindings array.
     */
    protected ActivityAlarmMessageBatchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelect, LinearLayout llSelect, SmartRefreshLayout refreshLayout, RecyclerView rlv, TextView tvDelete, TextView tvSelectCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.llSelect = llSelect;
        this.refreshLayout = refreshLayout;
        this.rlv = rlv;
        this.tvDelete = tvDelete;
        this.tvSelectCount = tvSelectCount;
    }

    /**
     * Uses the default binding component; root becomes the parent of the inflated tree only when
     * attachToRoot is true.
     */
    @NonNull
    public static ActivityAlarmMessageBatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above, but with a caller-chosen binding component that is handed
     * through to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ActivityAlarmMessageBatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAlarmMessageBatchBinding>inflateInternal(inflater, R.layout.activity_alarm_message_batch, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller attaches the returned root itself.
     */
    @NonNull
    public static ActivityAlarmMessageBatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAlarmMessageBatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAlarmMessageBatchBinding>inflateInternal(inflater, R.layout.activity_alarm_message_batch, null, false, component);
    }

    /**
     * For a view inflated from activity_alarm_message_batch, since that layout id is passed along
     * to find the matching binding.
     */
    public static ActivityAlarmMessageBatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlarmMessageBatchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAlarmMessageBatchBinding)bind(component, view, R.layout.activity_alarm_message_batch);
    }
}
