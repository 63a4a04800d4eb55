/*
 * Fills the activity_wifi_location_details binding and copies fields of a
 * WifiLocationDetailsViewModel's data into its name, MAC and company texts and two badge views.
 * The constructor maps sixteen id views plus the NestedScrollView root into a seventeen-slot
 * array, hands them to the parent and schedules a first pass with invalidateAll. setVariable
 * routes BR.viewModel to setViewModel, which stores the model, ORs dirty bit 0x1 and asks for a
 * rebind. executeBindings then reads getData() once per pass. Because no field is observed, later
 * changes inside the data show only after setViewModel or invalidateAll is called again.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

public class ActivityWifiLocationDetailsBindingImpl extends ActivityWifiLocationDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wifi_location_details_iv, 1);
        sViewsWithIds.put(R.id.wifi_location_details_tv_name, 2);
        sViewsWithIds.put(R.id.wifi_location_details_tv_mac, 3);
        sViewsWithIds.put(R.id.wifi_location_details_tv_company, 4);
        sViewsWithIds.put(R.id.wifi_location_details_tv5g, 5);
        sViewsWithIds.put(R.id.wifi_location_details_tv_wifi, 6);
        sViewsWithIds.put(R.id.wifi_location_details_tv_channel_title, 7);
        sViewsWithIds.put(R.id.wifi_location_details_tv_channel, 8);
        sViewsWithIds.put(R.id.wifi_location_details_tv_channel_value_title, 9);
        sViewsWithIds.put(R.id.wifi_location_details_tv_channel_value, 10);
        sViewsWithIds.put(R.id.wifi_location_details_iv_voice_bg, 11);
        sViewsWithIds.put(R.id.wifi_location_details_chart, 12);
        sViewsWithIds.put(R.id.wifi_location_details_si, 13);
        sViewsWithIds.put(R.id.wifi_location_details_chart2, 14);
        sViewsWithIds.put(R.id.wifi_location_details_tv_binding_ap, 15);
        // Indexes 1 to 16 are the slots the private constructor reads back; index 0 is the root,
        // which has no entry here.
        sViewsWithIds.put(R.id.wifi_location_details_tv_open_voice, 16);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityWifiLocationDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 17: the root plus the sixteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityWifiLocationDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order, so each cast is tied to its slot,
        // not its position. For example, the first argument is bindings[12], the
        // wifi_location_details_chart view, and the third is bindings[1], the image view.
        super(bindingComponent, root, 0
            , (com.telrotec.tool.widget.CustomDashboardView) bindings[12]
            , (com.github.mikephil.charting.charts.CombinedChart) bindings[14]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag(root) records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This pass is scheduled before any view model exists; executeBindings then finds
        // mViewModel null and leaves all views unchanged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0x2 is the flag the mapping below lists as null, and this assignment drops any
            // pending 0x1; executeBindings ignores which bits are set, so any nonzero value brings
            // a full pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the result is true. Any other id returns false and
        // leaves the binding unchanged; a value of the wrong type for viewModel throws a
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.telrotec.tool.locationwifi.WifiLocationDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrotec.tool.locationwifi.WifiLocationDetailsViewModel ViewModel) {
        // The model is stored before the flag is set, so a pass that runs after requestRebind
        // always sees the new reference; null is allowed and stops further updates.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified that viewModel changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrotec.tool.locationwifi.WifiLocationDetailsViewModel viewModel = mViewModel;
        // The data is read once per pass; a null model or null data skips every update below, so
        // the views keep whatever they last showed.
        com.telrotec.tool.data.ApLocationBean data = viewModel != null ? viewModel.getData() : null;
        if (data != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationDetailsTvName, data.getWifiName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationDetailsTvMac, data.getMac());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationDetailsTvCompany, data.getCompany());
            // Each badge is shown or removed according to its flag: isIs5G() true gives VISIBLE,
            // and false gives GONE, which also frees the badge's space in the layout.
            this.wifiLocationDetailsTv5g.setVisibility(data.isIs5G() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.wifiLocationDetailsTvWifi.setVisibility(data.isWifi6() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /**
     * The field starts as all ones so the binding reads as pending before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
