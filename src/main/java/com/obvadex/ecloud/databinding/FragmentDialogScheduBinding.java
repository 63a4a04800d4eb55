/*
 * Declares the binding type for the fragment_dialog_schedu layout, holding a background image, a
 * custom seek bar, a button and the container that wraps them. Callers get an instance from an
 * inflate or bind method, which delegate to ViewDataBinding so the concrete subclass constructor
 * fills the four final fields; the layout declares no variables.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.download.CustomSeekBar;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.textview.IKButton;

public abstract class FragmentDialogScheduBinding extends ViewDataBinding {

	@NonNull
	public final ImageView ivBg;
	@NonNull
	public final CustomSeekBar progressBar;
	@NonNull
	public final IKButton scheduBt;
	@NonNull
	public final IKConstraintLayout scheduCl;

	/**
	 * _localFieldCount is the number of observable slots the subclass tracks; the concrete
	 * subclass passes 0.
	 */
	protected FragmentDialogScheduBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView ivBg, CustomSeekBar progressBar, IKButton scheduBt, IKConstraintLayout scheduCl) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivBg = ivBg;
		this.progressBar = progressBar;
		this.scheduBt = scheduBt;
		this.scheduCl = scheduCl;
	}

	@NonNull
	public static FragmentDialogScheduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the app-wide default component; the overloads that take a component are deprecated.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static FragmentDialogScheduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// With attachToRoot false, root only supplies layout parameters and the new view is not
		// added to it.
		return ViewDataBinding.<FragmentDialogScheduBinding>inflateInternal(inflater, R.layout.fragment_dialog_schedu, root, attachToRoot, component);
	}
	@NonNull
	public static FragmentDialogScheduBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static FragmentDialogScheduBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent, so no parent layout parameters are applied to the root view.
		return ViewDataBinding.<FragmentDialogScheduBinding>inflateInternal(inflater, R.layout.fragment_dialog_schedu, null, false, component);
	}
	public static FragmentDialogScheduBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static FragmentDialogScheduBinding bind(@NonNull View view, @Nullable Object component) {
		// view must come from this layout, because the result is cast to the binding built for
		// R.layout.fragment_dialog_schedu.
		return (FragmentDialogScheduBinding)bind(component, view, R.layout.fragment_dialog_schedu);
	}
}
