/*
 * Holds direct, non-null references to the views with ids in the layout dialog_custom_keyboard,
 * and a bindable view model of type CustomKeyboardDialog. Unlike the keyboard2 and keyboard3
 * bindings, its field set adds a ViewPager, an IKTabLayout with its IKLinearLayout container, a
 * second RecyclerView and second emoji and photo icons, and types the input as ImageEditText.
 * Every inflate and bind factory reaches ViewDataBinding's inflateInternal or bind with
 * dialog_custom_keyboard, which yields the concrete subclass. That subclass supplies the views
 * through the protected constructor and implements setViewModel, while getViewModel returns the
 * shared field.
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
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.keyboard.CustomKeyboardDialog;
import com.obvadex.ecloud.keyboard.ImageEditText;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.IKTabLayout;
import com.telrotec.ikui.widget.textview.IKButton;

public abstract class DialogCustomKeyboardBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView commentImageLayout;
    @NonNull
    public final IKButton keyboardBtnSend;
    @NonNull
    public final ImageEditText keyboardEtInput;
    @NonNull
    public final ImageView keyboardIvEmoji;
    @NonNull
    public final ImageView keyboardIvEmoji1;
    @NonNull
    public final ImageView keyboardIvPhoto;
    @NonNull
    public final ImageView keyboardIvPhoto1;
    @NonNull
    public final LinearLayout keyboardLlInput;
    @NonNull
    public final RecyclerView keyboardRlv;
    @NonNull
    public final IKTabLayout keyboardTl;
    @NonNull
    public final IKLinearLayout keyboardTlLayout;
    @NonNull
    public final ViewPager keyboardVp;
    /**
     * Protected so the subclass's setViewModel can assign it; getViewModel returns null until that
     * happens.
     */
    @Bindable
    protected CustomKeyboardDialog mViewModel;

    /**
     * _localFieldCount sets how many observable fields ViewDataBinding tracks. The twelve views
     * are stored exactly as passed, so they must come already cast and in this order.
     */
    protected DialogCustomKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView commentImageLayout, IKButton keyboardBtnSend,
            ImageEditText keyboardEtInput, ImageView keyboardIvEmoji, ImageView keyboardIvEmoji1,
            ImageView keyboardIvPhoto, ImageView keyboardIvPhoto1, LinearLayout keyboardLlInput,
            RecyclerView keyboardRlv, IKTabLayout keyboardTl, IKLinearLayout keyboardTlLayout,
            ViewPager keyboardVp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentImageLayout = commentImageLayout;
        this.keyboardBtnSend = keyboardBtnSend;
        this.keyboardEtInput = keyboardEtInput;
        this.keyboardIvEmoji = keyboardIvEmoji;
        this.keyboardIvEmoji1 = keyboardIvEmoji1;
        this.keyboardIvPhoto = keyboardIvPhoto;
        this.keyboardIvPhoto1 = keyboardIvPhoto1;
        this.keyboardLlInput = keyboardLlInput;
        this.keyboardRlv = keyboardRlv;
        this.keyboardTl = keyboardTl;
        this.keyboardTlLayout = keyboardTlLayout;
        this.keyboardVp = keyboardVp;
    }

    /**
     * The concrete binding decides what setting the view model does; null clears it.
     */
    public abstract void setViewModel(@Nullable CustomKeyboardDialog viewModel);

    @Nullable
    public CustomKeyboardDialog getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was registered with
        // setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_custom_keyboard, adding it to root only if attachToRoot is true; root
        // may be null.
        return ViewDataBinding.<DialogCustomKeyboardBinding>inflateInternal(inflater, R.layout.dialog_custom_keyboard, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root view to a container
        // or window.
        return ViewDataBinding.<DialogCustomKeyboardBinding>inflateInternal(inflater, R.layout.dialog_custom_keyboard, null, false, component);
    }

    @NonNull
    public static DialogCustomKeyboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from dialog_custom_keyboard, because that
        // layout id selects which binding class is built.
        return (DialogCustomKeyboardBinding)bind(component, view, R.layout.dialog_custom_keyboard);
    }
}
