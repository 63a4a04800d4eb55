/*
 * Binds one ping AP list row to a SearchBindAPBean. The row shows the bean's info comment, its
 * model and a connection badge whose text and background depend on the connected state. setData
 * registers the bean and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes a
 * snapshot of the bits, reads bean.info and writes all four values when either bit is set. Access
 * to mDirtyFlags is synchronized on the binding.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

public class ItemWifiLocationPingApListBindingImpl extends ItemWifiLocationPingApListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id without also being bound, so no id map is passed to mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.IKConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemWifiLocationPingApListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 is the name TextView and 2 and 3 are the model and
        // status TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWifiLocationPingApListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single registration slot (0) watches the data bean.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.itemPingApTvName.setTag(null);
        this.mboundView0 = (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass fills every view even without data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.data == variableId) {
            // The cast throws ClassCastException if a non-null value of another type is passed for
            // BR.data.
            setData((com.telrotec.tool.data.SearchBindAPBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.telrotec.tool.data.SearchBindAPBean Data) {
        // Slot 0 registration routes the bean's change notifications to onChangeData through
        // onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.telrotec.tool.data.SearchBindAPBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.telrotec.tool.data.SearchBindAPBean Data, int fieldId) {
        // Only BR._all marks the row dirty. Notifications for individual properties are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so later changes queue a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean connected = false;
        java.lang.String dataInfoGetComment = null;
        android.graphics.drawable.Drawable connectedBackground = null;
        com.telrotec.tool.data.SearchBindAPBean.Info dataInfo = null;
        com.telrotec.tool.data.SearchBindAPBean data = mData;
        java.lang.String connectedText = null;
        java.lang.String dataInfoApModel = null;

        // Mask 0x3 matches a data change (0x1) or invalidateAll (0x2). Every bound view depends on
        // data, so all four are recomputed together.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read data.info
                    dataInfo = data != null ? data.info : null;


                // When data or data.info is null, the comment and model stay null and connected
                // stays false, so the status falls back to the values chosen for the not-connected
                // state.
                if (dataInfo != null) {
                    // read data.info.ap_model
                    dataInfoApModel = dataInfo.ap_model;
                    // read data.info.comment
                    dataInfoGetComment = dataInfo.getComment();
                    // read data.info.isConnected
                    connected = dataInfo.isConnected();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(connected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                    }
                }

                    // read data.info.isConnected ? R.string.xml_在线 : R.string.xml_离线
                    connectedText = mboundView3.getResources().getString(connected ? R.string.xml_在线 : R.string.xml_离线);
                    // read data.info.isConnected ? circle_background_55c9a7 : circle_background_dbe8fc_2
                    connectedBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), connected ? R.drawable.circle_background_55c9a7 : R.drawable.circle_background_dbe8fc_2);
        }
        // The status view gets both its background and its text from the same connected value, so
        // the two always agree.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemPingApTvName, dataInfoGetComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataInfoApModel);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, connectedBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, connectedText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.info.isConnected ? R.string.xml_在线 : R.string.xml_离线
        flag 3 (0x8L): data.info.isConnected ? R.string.xml_在线 : R.string.xml_离线
        flag 4 (0x10L): data.info.isConnected ? circle_background_55c9a7 : circle_background_dbe8fc_2
        flag 5 (0x20L): data.info.isConnected ? circle_background_55c9a7 : circle_background_dbe8fc_2
    flag mapping end*/
}
