/*
 * Base binding for the whole network upgrade layout: it holds twelve views and one bindable view
 * model. The views are a button, three constraint-layout panels, three title and choice-icon
 * pairs, a recycler view and a refresh layout. setViewModel is abstract, so a subclass decides how
 * a new model reaches the views, and getViewModel returns the last stored one. The static inflate
 * and bind overloads without a component fill in DataBindingUtil's default component. They then
 * forward to deprecated overloads that pass this layout's id to the base class.
 */
package com.obvadex.ecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.network.networkupgrade.WholeNetworkUpgradeViewModel;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;
import com.telrotec.ikui.widget.textview.IKButton;

public abstract class ActivityWholeNetworkUpgradeBinding extends ViewDataBinding {
    @NonNull
    public final IKButton networkUpgradeBt;

    @NonNull
    public final IKConstraintLayout networkUpgradeClAp;

    @NonNull
    public final IKConstraintLayout networkUpgradeClRoute;

    @NonNull
    public final IKConstraintLayout networkUpgradeClSwitch;

    @NonNull
    public final IKImageView networkUpgradeItem1Choice;

    @NonNull
    public final TextView networkUpgradeItem1Title;

    @NonNull
    public final IKImageView networkUpgradeItem2Choice;

    @NonNull
    public final TextView networkUpgradeItem2Title;

    @NonNull
    public final IKImageView networkUpgradeItem3Choice;

    @NonNull
    public final TextView networkUpgradeItem3Title;

    @NonNull
    public final IKRecyclerView networkUpgradeRv;

    @NonNull
    public final SmartRefreshLayout networkUpgradeSrl;

    /**
     * Null until a subclass stores a model through setViewModel.
     */
    @Bindable
    protected WholeNetworkUpgradeViewModel mViewModel;

    /**
     * Sets up the base class first, then stores every view in declaration order; all twelve are
     * final, so they are fixed from here on.
     */
    protected ActivityWholeNetworkUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount, IKButton networkUpgradeBt, IKConstraintLayout networkUpgradeClAp, IKConstraintLayout networkUpgradeClRoute, IKConstraintLayout networkUpgradeClSwitch, IKImageView networkUpgradeItem1Choice, TextView networkUpgradeItem1Title, IKImageView networkUpgradeItem2Choice, TextView networkUpgradeItem2Title, IKImageView networkUpgradeItem3Choice, TextView networkUpgradeItem3Title, IKRecyclerView networkUpgradeRv, SmartRefreshLayout networkUpgradeSrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.networkUpgradeBt = networkUpgradeBt;
        this.networkUpgradeClAp = networkUpgradeClAp;
        this.networkUpgradeClRoute = networkUpgradeClRoute;
        this.networkUpgradeClSwitch = networkUpgradeClSwitch;
        this.networkUpgradeItem1Choice = networkUpgradeItem1Choice;
        this.networkUpgradeItem1Title = networkUpgradeItem1Title;
        this.networkUpgradeItem2Choice = networkUpgradeItem2Choice;
        this.networkUpgradeItem2Title = networkUpgradeItem2Title;
        this.networkUpgradeItem3Choice = networkUpgradeItem3Choice;
        this.networkUpgradeItem3Title = networkUpgradeItem3Title;
        this.networkUpgradeRv = networkUpgradeRv;
        this.networkUpgradeSrl = networkUpgradeSrl;
    }

    /**
     * An implementation should store the model in mViewModel so that getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable WholeNetworkUpgradeViewModel viewModel);

    /**
     * Returns the stored model, which may be null.
     */
    @Nullable
    public WholeNetworkUpgradeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWholeNetworkUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWholeNetworkUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The base class inflates the layout by its id under the given parent and attach flag.
        return ViewDataBinding.<ActivityWholeNetworkUpgradeBinding>inflateInternal(inflater, R.layout.activity_whole_network_upgrade, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWholeNetworkUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWholeNetworkUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is not attached anywhere.
        return ViewDataBinding.<ActivityWholeNetworkUpgradeBinding>inflateInternal(inflater, R.layout.activity_whole_network_upgrade, null, false, component);
    }

    public static ActivityWholeNetworkUpgradeBinding bind(@NonNull View view) {
        // Binds to a view tree that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWholeNetworkUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind works from this layout's id, and its result is cast to this type.
        return (ActivityWholeNetworkUpgradeBinding)bind(component, view, R.layout.activity_whole_network_upgrade);
    }
}
