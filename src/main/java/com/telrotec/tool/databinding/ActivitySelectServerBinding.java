/*
 * Gives typed access to the views of the activity_select_server layout and static factories that
 * either inflate that layout or attach to a view already inflated from it. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one, and those call into ViewDataBinding with R.layout.activity_select_server as the layout
 * id. ActivitySelectServerBindingImpl fills the six final fields from the view tree once, in its
 * constructor, so the references can be read right after any factory returns.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;
import com.telrotec.tool.R;

public abstract class ActivitySelectServerBinding extends ViewDataBinding {
    @NonNull
    public final EditText editEt;

    @NonNull
    public final ImageView editIvDelete;

    @NonNull
    public final LinearLayout editLlEmpty;

    @NonNull
    public final RecyclerView editRv;

    @NonNull
    public final SmartRefreshLayout editSrl;

    @NonNull
    public final TextView editTvStart;

    /**
     * Each view reference is stored once and stays fixed for the life of the binding, because the
     * fields are final; _localFieldCount goes to ViewDataBinding and sets how many observable
     * fields the binding tracks.
     */
    protected ActivitySelectServerBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editEt, ImageView editIvDelete, LinearLayout editLlEmpty, RecyclerView editRv, SmartRefreshLayout editSrl, TextView editTvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editEt = editEt;
        this.editIvDelete = editIvDelete;
        this.editLlEmpty = editLlEmpty;
        this.editRv = editRv;
        this.editSrl = editSrl;
        this.editTvStart = editTvStart;
    }

    @NonNull
    public static ActivitySelectServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is looked up on every call, so a component installed through
        // DataBindingUtil later on is picked up by bindings created after that point.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters for the layout's top-level view.
        return ViewDataBinding.<ActivitySelectServerBinding>inflateInternal(inflater, R.layout.activity_select_server, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The inflater gets a null parent and false for attach, so the result is a detached view
        // tree whose top-level layout parameters are not taken from any container.
        return ViewDataBinding.<ActivitySelectServerBinding>inflateInternal(inflater, R.layout.activity_select_server, null, false, component);
    }

    public static ActivitySelectServerBinding bind(@NonNull View view) {
        // This is the route for a view that was already inflated from activity_select_server; it
        // supplies the default component and delegates to the two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectServerBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind resolves the binding for this view against
        // R.layout.activity_select_server, and the result is cast to this type.
        return (ActivitySelectServerBinding)bind(component, view, R.layout.activity_select_server);
    }
}
