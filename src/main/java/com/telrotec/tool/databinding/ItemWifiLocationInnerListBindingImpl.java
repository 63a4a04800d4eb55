/*
 * Fills the inner Wi-Fi location row from an ApLocationBean. setData registers the bean as
 * observed field 0, sets dirty bit 0x1L and requests a rebind. A whole-object change on the bean
 * sets the same bit through onChangeData. executeBindings takes and clears the flags under the
 * lock and reads the bean once. It then builds the signal and channel/frequency strings and writes
 * them, along with name, company, MAC and the 5G label's visibility. The image view and the wifi
 * text view are only found by id and are never written here.
 */
package com.telrotec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ApLocationBean;

public class ItemWifiLocationInnerListBindingImpl extends ItemWifiLocationInnerListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the image and the wifi text view are found by id, in slots 7 and 8. Slots 1 to 6
        // hold the views with bound expressions, which are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wifi_location_iv, 7);
        sViewsWithIds.put(R.id.wifi_location_tv_wifi, 8);
    }
    private final com.telrotec.ikui.widget.IKConstraintLayout mboundView0;

    public ItemWifiLocationInnerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root in 0, six bound text views in 1 to 6, and the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemWifiLocationInnerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the observed bean. The slots are 1 signal, 2 MHz line, 3 name, 4 5G
        // label, 5 MAC, 6 company, 7 image and 8 wifi; here they are reordered to match the base
        // constructor's alphabetical parameters.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the bound views once they are mapped; the image and wifi views keep
        // theirs.
        this.wifiLocationTv5g.setTag(null);
        this.wifiLocationTvCompany.setTag(null);
        this.wifiLocationTvMac.setTag(null);
        this.wifiLocationTvMh.setTag(null);
        this.wifiLocationTvName.setTag(null);
        this.wifiLocationTvSignal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit with no variable behind it. Any bit passes the 0x3L test in
                // executeBindings, so every bound view is rewritten.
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
        // Only BR.data is accepted; any other id returns false and nothing is stored.
        if (BR.data == variableId) {
            setData((ApLocationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ApLocationBean Data) {
        // Registers the bean as local field 0 and replaces the listener of any earlier bean, so
        // the new bean's change events reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells outer observers that the data property changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the bean registered in setData.
                return onChangeData((ApLocationBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ApLocationBean Data, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the data bit. Any other fieldId returns
            // false and causes no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setData during this pass sets
            // a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSingalDBm = null;
        java.lang.String staticValueOf1CH0 = null;
        java.lang.String dataWifiName = null;
        java.lang.String dataCompany = null;
        java.lang.String dataMhValueOfFrequency = null;
        int dataFrequency = 0;
        java.lang.String dataMac = null;
        int dataChannel = 0;
        java.lang.String staticValueOf1CH = null;
        int dataSingal = 0;
        java.lang.String dataChannelFrequency = null;
        boolean dataIs5G = false;
        com.telrotec.tool.data.ApLocationBean data = mData;
        int androidxDatabindingViewDataBindingSafeUnbox2 = 0;

        // 0x3L covers both the data bit and the invalidate bit, so either one rebuilds every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {
                {
                    // read data != null
                    boolean dataJavaLangObjectNull = false;
                    // read setVisibility(data.is5G ? 0 : 8)
                    int dataSetVisibilityIsDataIs5G088 = 0;

                    // With a null bean the getters are skipped and the defaults remain: null
                    // strings and 0 numbers.
                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {
                        dataFrequency = data.getFrequency();
                        dataWifiName = data.getWifiName();
                        dataSingal = data.getSingal();
                        dataMac = data.getMac();
                        dataIs5G = data.isIs5G();
                        dataCompany = data.getCompany();
                        dataChannel = data.getChannel();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataIs5G) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                        // read data.singal + " dBm"
                        dataSingalDBm = (dataSingal) + (" dBm");
                        // read setVisibility(data.is5G ? 0 : 8)
                        dataSetVisibilityIsDataIs5G088 = ((dataIs5G) ? (0) : (8));
                        // read @{"CH. " + data.channel}
                        staticValueOf1CH0 = ("CH. ") + (dataChannel);
                        // read (@{"CH. " + data.channel}) + ("  ")
                        staticValueOf1CH = (staticValueOf1CH0) + ("  ");
                        // read ((@{"CH. " + data.channel}) + ("  ")) + (data.frequency)
                        dataChannelFrequency = (staticValueOf1CH) + (dataFrequency);
                        // read (((@{"CH. " + data.channel}) + ("  ")) + (data.frequency)) + ("MHz")
                        dataMhValueOfFrequency = (dataChannelFrequency) + ("MHz");

                    // read androidx.databinding.ViewDataBinding.safeUnbox(setVisibility(data.is5G ? 0 : 8))
                    androidxDatabindingViewDataBindingSafeUnbox2 = androidx.databinding.ViewDataBinding.safeUnbox(dataSetVisibilityIsDataIs5G088);
                }
        }
        // Example: signal -65, channel 36 and frequency 5180 give "-65 dBm" and "CH. 36  5180MHz".
        // A null bean gives "0 dBm" and "CH. 0  0MHz".
        if ((dirtyFlags & 0x3L) != 0) {
            // is5G true gives 0 (VISIBLE) and false gives 8 (GONE), so the 5G label takes no space
            // on non-5G rows.
            this.wifiLocationTv5g.setVisibility(androidxDatabindingViewDataBindingSafeUnbox2);
            // A null company or MAC from the bean sets the text to null, and the TextView then
            // shows nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvCompany, dataCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvMac, dataMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvMh, dataMhValueOfFrequency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvName, dataWifiName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvSignal, dataSingalDBm);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
