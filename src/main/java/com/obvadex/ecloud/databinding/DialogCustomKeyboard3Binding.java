/*
 * Holds direct, non-null references to the views with ids in the layout dialog_custom_keyboard3,
 * with the same eleven fields as the dialog_custom_keyboard2 binding, and a bindable view model of
 * type TransparentActivity. The inflate and bind factories all reach ViewDataBinding's
 * inflateInternal or bind with dialog_custom_keyboard3, which returns the concrete subclass. That
 * subclass supplies the views through the protected constructor and implements setViewModel, and
 * getViewModel reads the shared field.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.TransparentActivity;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKTextView;

public abstract class DialogCustomKeyboard3Binding extends ViewDataBinding {
    @NonNull
    public final IKConstraintLayout cl;
    @NonNull
    public final RecyclerView commentImageLayout;
    @NonNull
    public final View delete;
    @NonNull
    public final IKButton keyboardBtnSend;
    @NonNull
    public final IKTextView keyboardEtInput;
    @NonNull
    public final ImageView keyboardIvEmoji;
    @NonNull
    public final ImageView keyboardIvPhoto;
    @NonNull
    public final LinearLayout keyboardLlInput;
    @NonNull
    public final IKLinearLayout ll;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SmartRefreshLayout srl;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel, so it stays null until
     * one is set.
     */
    @Bindable
    protected TransparentActivity mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields it tracks. The views are
     * stored as given, so they must arrive already cast and in parameter order.
     */
    protected DialogCustomKeyboard3Binding(Object _bindingComponent, View _root, int _localFieldCount,
            IKConstraintLayout cl, RecyclerView commentImageLayout, View delete,
            IKButton keyboardBtnSend, IKTextView keyboardEtInput, ImageView keyboardIvEmoji,
            ImageView keyboardIvPhoto, LinearLayout keyboardLlInput, IKLinearLayout ll,
            RecyclerView rv, SmartRefreshLayout srl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cl = cl;
        this.commentImageLayout = commentImageLayout;
        this.delete = delete;
        this.keyboardBtnSend = keyboardBtnSend;
        this.keyboardEtInput = keyboardEtInput;
        this.keyboardIvEmoji = keyboardIvEmoji;
        this.keyboardIvPhoto = keyboardIvPhoto;
        this.keyboardLlInput = keyboardLlInput;
        this.ll = ll;
        this.rv = rv;
        this.srl = srl;
    }

    /**
     * Implemented by the concrete binding; passing null clears the view model.
     */
    public abstract void setViewModel(@Nullable TransparentActivity viewModel);

    @Nullable
    public TransparentActivity getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogCustomKeyboard3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomKeyboard3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_custom_keyboard3 and adds it to root only when attachToRoot is true;
        // root may be null.
        return ViewDataBinding.<DialogCustomKeyboard3Binding>inflateInternal(inflater, R.layout.dialog_custom_keyboard3, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCustomKeyboard3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomKeyboard3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must place the view itself.
        return ViewDataBinding.<DialogCustomKeyboard3Binding>inflateInternal(inflater, R.layout.dialog_custom_keyboard3, null, false, component);
    }

    @NonNull
    public static DialogCustomKeyboard3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomKeyboard3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_custom_keyboard3, since that layout
        // id picks the binding class.
        return (DialogCustomKeyboard3Binding)bind(component, view, R.layout.dialog_custom_keyboard3);
    }
}
