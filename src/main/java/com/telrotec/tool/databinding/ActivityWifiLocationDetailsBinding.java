/*
 * Declares the typed view holder for the activity_wifi_location_details layout. It holds final
 * references to the layout's dashboard, chart, image and text views, plus a bindable slot for a
 * WifiLocationDetailsViewModel. A subclass fills the view fields through the protected constructor
 * and supplies setViewModel. The static inflate and bind overloads create that instance from a
 * LayoutInflater or from a view that is already inflated. Callers use the views directly and hand
 * over a model with setViewModel, which getViewModel then returns.
 */
package com.telrotec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;
import com.telrotec.tool.locationwifi.WifiLocationDetailsViewModel;
import com.telrotec.tool.widget.CustomDashboardView;

/**
 * Abstract because setViewModel has no body here; instances come from the inflate and bind
 * factories below.
 */
public abstract class ActivityWifiLocationDetailsBinding extends ViewDataBinding {
    @NonNull
    public final CustomDashboardView wifiLocationDetailsChart;
    /**
     * CombinedChart is MPAndroidChart's chart that draws several data types on shared axes.
     */
    @NonNull
    public final CombinedChart wifiLocationDetailsChart2;
    @NonNull
    public final IKImageView wifiLocationDetailsIv;
    @NonNull
    public final ImageView wifiLocationDetailsIvVoiceBg;
    @NonNull
    public final TextView wifiLocationDetailsSi;
    @NonNull
    public final TextView wifiLocationDetailsTv5g;
    @NonNull
    public final IKTextView wifiLocationDetailsTvBindingAp;
    @NonNull
    public final TextView wifiLocationDetailsTvChannel;
    @NonNull
    public final TextView wifiLocationDetailsTvChannelTitle;
    @NonNull
    public final TextView wifiLocationDetailsTvChannelValue;
    @NonNull
    public final TextView wifiLocationDetailsTvChannelValueTitle;
    @NonNull
    public final TextView wifiLocationDetailsTvCompany;
    @NonNull
    public final TextView wifiLocationDetailsTvMac;
    @NonNull
    public final TextView wifiLocationDetailsTvName;
    @NonNull
    public final IKTextView wifiLocationDetailsTvOpenVoice;
    @NonNull
    public final TextView wifiLocationDetailsTvWifi;
    @Bindable
    protected WifiLocationDetailsViewModel mViewModel;

    /**
     * Views are matched by position, so a subclass must pass them in exactly this order.
     * _localFieldCount is the number of observable slots that subclass will watch.
     */
    protected ActivityWifiLocationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomDashboardView wifiLocationDetailsChart, CombinedChart wifiLocationDetailsChart2
            , IKImageView wifiLocationDetailsIv, ImageView wifiLocationDetailsIvVoiceBg
            , TextView wifiLocationDetailsSi, TextView wifiLocationDetailsTv5g
            , IKTextView wifiLocationDetailsTvBindingAp, TextView wifiLocationDetailsTvChannel
            , TextView wifiLocationDetailsTvChannelTitle, TextView wifiLocationDetailsTvChannelValue
            , TextView wifiLocationDetailsTvChannelValueTitle, TextView wifiLocationDetailsTvCompany
            , TextView wifiLocationDetailsTvMac, TextView wifiLocationDetailsTvName
            , IKTextView wifiLocationDetailsTvOpenVoice, TextView wifiLocationDetailsTvWifi) {
        // The base class records the component and root and sizes its listener table from
        // _localFieldCount before the view fields below are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.wifiLocationDetailsChart = wifiLocationDetailsChart;
        this.wifiLocationDetailsChart2 = wifiLocationDetailsChart2;
        this.wifiLocationDetailsIv = wifiLocationDetailsIv;
        this.wifiLocationDetailsIvVoiceBg = wifiLocationDetailsIvVoiceBg;
        this.wifiLocationDetailsSi = wifiLocationDetailsSi;
        this.wifiLocationDetailsTv5g = wifiLocationDetailsTv5g;
        this.wifiLocationDetailsTvBindingAp = wifiLocationDetailsTvBindingAp;
        this.wifiLocationDetailsTvChannel = wifiLocationDetailsTvChannel;
        this.wifiLocationDetailsTvChannelTitle = wifiLocationDetailsTvChannelTitle;
        this.wifiLocationDetailsTvChannelValue = wifiLocationDetailsTvChannelValue;
        this.wifiLocationDetailsTvChannelValueTitle = wifiLocationDetailsTvChannelValueTitle;
        this.wifiLocationDetailsTvCompany = wifiLocationDetailsTvCompany;
        this.wifiLocationDetailsTvMac = wifiLocationDetailsTvMac;
        this.wifiLocationDetailsTvName = wifiLocationDetailsTvName;
        this.wifiLocationDetailsTvOpenVoice = wifiLocationDetailsTvOpenVoice;
        this.wifiLocationDetailsTvWifi = wifiLocationDetailsTvWifi;
    }

    /**
     * The annotation allows null, and getViewModel returns whatever was last stored in mViewModel.
     */
    public abstract void setViewModel(@Nullable WifiLocationDetailsViewModel viewModel);

    @Nullable
    public WifiLocationDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWifiLocationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil, or null if none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWifiLocationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the tree is returned
        // unattached.
        return androidx.databinding.ViewDataBinding.<ActivityWifiLocationDetailsBinding>inflateInternal(inflater, com.telrotec.tool.R.layout.activity_wifi_location_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWifiLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent, so the returned tree is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWifiLocationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityWifiLocationDetailsBinding>inflateInternal(inflater, com.telrotec.tool.R.layout.activity_wifi_location_details, null, false, component);
    }

    public static ActivityWifiLocationDetailsBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_wifi_location_details rather than inflating
        // a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWifiLocationDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the binding found for this view to be of this type, so a view from any
        // other layout fails here.
        return (ActivityWifiLocationDetailsBinding)bind(component, view, com.telrotec.tool.R.layout.activity_wifi_location_details);
    }
}
