/*
 * Declares the binding for the activity_ping_tracert_edit layout. It holds final references to the
 * layout's views, a bindable PingTracertViewModel slot, and static factories that either inflate
 * that layout or attach to views already inflated from it. Callers get an instance from inflate or
 * bind and then call setViewModel, which a subclass implements. getViewModel only returns what
 * that setter stored.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.pingtracert.PingTracertViewModel;

public abstract class ActivityPingTracertEditBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText editEt;
    @NonNull
    public final com.telrotec.ikui.widget.flowlayout.FlowLayoutScrollView editFlowLayout;
    @NonNull
    public final android.widget.ImageView editIvDelete;
    @NonNull
    public final android.widget.LinearLayout editLl;
    @NonNull
    public final android.widget.LinearLayout editLlEmpty;
    @NonNull
    public final android.widget.LinearLayout editLlRecommend;
    @NonNull
    public final android.widget.LinearLayout editLlWifi;
    @NonNull
    public final com.telrotec.ikui.widget.recyclerview.IKRecyclerView editRv;
    @NonNull
    public final android.widget.TextView editTvCommon;
    @NonNull
    public final android.widget.TextView editTvStart;
    @NonNull
    public final android.widget.TextView editTvWifi;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Written only by the subclass's setViewModel; it stays null until that is called.
     */
    @Bindable
    protected PingTracertViewModel mViewModel;

    /**
     * View references arrive in the order the implementing class passes them; _localFieldCount
     * tells the base class how many observable slots to reserve.
     */
    protected ActivityPingTracertEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.EditText editEt
            , com.telrotec.ikui.widget.flowlayout.FlowLayoutScrollView editFlowLayout
            , android.widget.ImageView editIvDelete
            , android.widget.LinearLayout editLl
            , android.widget.LinearLayout editLlEmpty
            , android.widget.LinearLayout editLlRecommend
            , android.widget.LinearLayout editLlWifi
            , com.telrotec.ikui.widget.recyclerview.IKRecyclerView editRv
            , android.widget.TextView editTvCommon
            , android.widget.TextView editTvStart
            , android.widget.TextView editTvWifi
            , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editEt = editEt;
        this.editFlowLayout = editFlowLayout;
        this.editIvDelete = editIvDelete;
        this.editLl = editLl;
        this.editLlEmpty = editLlEmpty;
        this.editLlRecommend = editLlRecommend;
        this.editLlWifi = editLlWifi;
        this.editRv = editRv;
        this.editTvCommon = editTvCommon;
        this.editTvStart = editTvStart;
        this.editTvWifi = editTvWifi;
        this.title = title;
    }

    /**
     * Implementations must store the value in mViewModel, or getViewModel will not return it.
     */
    public abstract void setViewModel(@Nullable PingTracertViewModel viewModel);

    @Nullable
    public PingTracertViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot true the inflated views are
     * added to root.
     */
    @NonNull
    public static ActivityPingTracertEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPingTracertEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; the cast relies on this
        // layout id belonging to this binding type.
        return (ActivityPingTracertEditBinding) ViewDataBinding.inflateInternal(inflater, com.telrotec.tool.R.layout.activity_ping_tracert_edit, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy.
     */
    @NonNull
    public static ActivityPingTracertEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPingTracertEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityPingTracertEditBinding) ViewDataBinding.inflateInternal(inflater, com.telrotec.tool.R.layout.activity_ping_tracert_edit, null, false, bindingComponent);
    }

    /**
     * Attaches to a view tree already inflated from activity_ping_tracert_edit instead of
     * inflating new views.
     */
    @NonNull
    public static ActivityPingTracertEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPingTracertEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityPingTracertEditBinding) bind(bindingComponent, view, com.telrotec.tool.R.layout.activity_ping_tracert_edit);
    }
}
