/*
 * Fills the activity_tachometer_history_details screen from one TestSpeedBean. The constructor
 * maps the inflated tree into a 21-slot array, hands the named views to the superclass, keeps five
 * views of its own and schedules a first pass. setData or setVariable stores a new bean, raises
 * dirty flag 0x1 and requests a rebind. executeBindings snapshots and clears the flags under the
 * object's lock, reads the bean's string getters once, prefixes three values with string
 * resources, and writes eleven text views through TextViewBindingAdapter.
 */
package com.telrotec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

public class ActivityTachometerHistoryDetailsBindingImpl extends ActivityTachometerHistoryDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with a layout id but no expression take slots 12 through 20; slots 1 to 11 hold
        // the views whose text is bound, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tachometer_iv_back, 12);
        sViewsWithIds.put(R.id.tachometer_tv_name, 13);
        sViewsWithIds.put(R.id.tachometer_tv_iks, 14);
        sViewsWithIds.put(R.id.tachometer_tv_ik, 15);
        sViewsWithIds.put(R.id.tachometer_ll_speed, 16);
        sViewsWithIds.put(R.id.tachometer_tv_speed_down_title, 17);
        sViewsWithIds.put(R.id.tachometer_tv_speed_up_title, 18);
        sViewsWithIds.put(R.id.tachometer_ll_speed_down_tip, 19);
        sViewsWithIds.put(R.id.tachometer_ll_speed_down_tip2, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityTachometerHistoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 21 is one past the highest slot, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityTachometerHistoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the layout's binding order, not the superclass parameter order: for
        // example tachometerTvSpeed comes from slot 1 and tachometerIvBack from slot 12.
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[15]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[3]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Bound views have their tags reset once captured; the root instead gets its tag from
        // setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tachometerTvAddress.setTag(null);
        this.tachometerTvPort.setTag(null);
        this.tachometerTvSpeed.setTag(null);
        this.tachometerTvSpeedDown.setTag(null);
        this.tachometerTvSpeedDownTip.setTag(null);
        this.tachometerTvSpeedExtranet.setTag(null);
        this.tachometerTvSpeedUp.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, because the pass it schedules writes to those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), replacing the all-ones field initializer;
                // executeBindings tests mask 0x3, so this alone forces a full pass even if no bean
                // was ever set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id leaves the binding unchanged and returns false,
        // so the caller can tell that the variable was not found.
        if (BR.data == variableId) {
            setData((com.telrotec.common.daodata.TestSpeedBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.telrotec.common.daodata.TestSpeedBean Data) {
        // The field is written before the flag is raised, so a pass started by that flag reads
        // this bean.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that BR.data changed, then a rebind is requested;
        // repeated calls before the pass set the same bit, so one pass shows the latest bean.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String dataSpeed = null;
        java.lang.String stringValueOfDataOperator = null;
        java.lang.String dataNote = null;
        java.lang.String dataPacketLoss = null;
        java.lang.String dataExtranet_ip = null;
        java.lang.String dataAverageDelay = null;
        java.lang.String stringValueOfTachometerTvPortResourcesGetString1DataOperator = null;
        java.lang.String stringValueOfTachometerTvSpeedExtranetResourcesGetString2DataExtranet_ip = null;
        java.lang.String dataDownLoadSpeed = null;
        java.lang.String dataUploadSpeed = null;
        java.lang.String dataOperator = null;
        java.lang.String dataAddress = null;

        synchronized(this) {
            // Copying and then zeroing under the lock means a setData that lands during this pass
            // raises a fresh flag and is picked up by the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every view in this pass is filled from the same bean.
        com.telrotec.common.daodata.TestSpeedBean data = mData;
        // Example: after setData the flags are 0x1, and 0x1 & 0x3 is nonzero, so values are
        // recomputed; after invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every getter value stays null, and the views are given null.
                if (data != null) {
                    // read data.speed
                    dataSpeed = data.getSpeed();
                    // read data.operator
                    dataOperator = data.getOperator();
                    // read data.note
                    dataNote = data.getNote();
                    // read data.packetLoss
                    dataPacketLoss = data.getPacketLoss();
                    // read data.extranet_ip
                    dataExtranet_ip = data.getExtranet_ip();
                    // read data.averageDelay
                    dataAverageDelay = data.getAverageDelay();
                    // read data.downLoadSpeed
                    dataDownLoadSpeed = data.getDownLoadSpeed();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.uploadSpeed
                    dataUploadSpeed = data.getUploadSpeed();
                }


                // Each prefix is loaded from the resources of the view that shows it; with a null
                // bean, string concatenation appends the four characters null after the prefix.
                stringValueOfDataOperator = tachometerTvSpeed.getResources().getString(R.string.xml_服务器_) + dataOperator;
                stringValueOfTachometerTvPortResourcesGetString1DataOperator = tachometerTvPort.getResources().getString(R.string.string_服务端口_) + dataOperator;
                stringValueOfTachometerTvSpeedExtranetResourcesGetString2DataExtranet_ip = tachometerTvSpeedExtranet.getResources().getString(R.string.string_服务器地址_) + dataExtranet_ip;
        }
        // Same mask as the check above, so views are written exactly when values were recomputed;
        // a pass with no dirty bits writes to no view.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataPacketLoss);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataAverageDelay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataSpeed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataAverageDelay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tachometerTvAddress, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tachometerTvPort, stringValueOfTachometerTvPortResourcesGetString1DataOperator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tachometerTvSpeed, stringValueOfDataOperator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tachometerTvSpeedDown, dataDownLoadSpeed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tachometerTvSpeedDownTip, dataNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tachometerTvSpeedExtranet, stringValueOfTachometerTvSpeedExtranetResourcesGetString2DataExtranet_ip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tachometerTvSpeedUp, dataUploadSpeed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
