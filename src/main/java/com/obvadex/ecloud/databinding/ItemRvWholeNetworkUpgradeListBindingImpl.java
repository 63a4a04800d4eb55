/*
 * Fills an upgrade list row from a WholeNetworkUpgradeData: it sets the title, two version lines,
 * the text, background and visibility of itemBt, and the visibility of three more views. setData
 * registers the data in observer slot 0, sets bit 0x1 and requests a rebind. A change on the
 * observed data raises the same bit through onChangeData, and invalidateAll sets 0x2.
 * executeBindings takes a snapshot of the flags, reads every value from the data once, turns four
 * booleans into VISIBLE or GONE, and writes all the views whenever bit 0x1 or 0x2 was set. All
 * flag reads and writes happen inside synchronized(this).
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemRvWholeNetworkUpgradeListBindingImpl extends ItemRvWholeNetworkUpgradeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final com.telrotec.ikui.widget.IKConstraintLayout mboundView0;

    public ItemRvWholeNetworkUpgradeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots: index 0 is the root, 1 to 7 are views found through their
        // layout tags, and 8 and 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemRvWholeNetworkUpgradeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.obvadex.ecloud.view.network.networkupgrade.ProgressView) bindings[8]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[9]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // The seven tag-located views have their tags reset once the array holds them. itemBg and
        // itemImage are reached by ID, and their tags are left as they are.
        this.itemBt.setTag(null);
        this.itemContent.setTag(null);
        this.itemContent2.setTag(null);
        this.itemDelete.setTag(null);
        this.itemSelect.setTag(null);
        this.itemTitle.setTag(null);
        this.itemTvSchedule.setTag(null);
        this.mboundView0 = (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next executeBindings refresh every view even when the data bit
                // is clear.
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
        // Only id 18 routes to setData. Any other id returns false and changes nothing.
        if (18 == variableId) {
            setData((com.obvadex.ecloud.view.network.networkupgrade.bean.WholeNetworkUpgradeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.obvadex.ecloud.view.network.networkupgrade.bean.WholeNetworkUpgradeData Data) {
        // Registers the new value in observer slot 0, which replaces any listener on the previous
        // value. Later change notifications from the data then reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // The lock keeps this bit from being lost if executeBindings is copying and clearing
            // the flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that variable 18 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.obvadex.ecloud.view.network.networkupgrade.bean.WholeNetworkUpgradeData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.obvadex.ecloud.view.network.networkupgrade.bean.WholeNetworkUpgradeData Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change to the whole object. Setting the data bit and returning
            // true makes the base class schedule a rebind.
            case 0: {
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
        // The flags are copied and cleared in one locked step. A change that arrives afterwards
        // sets a fresh bit and triggers another pass instead of being wiped out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsScheduleBt = false;
        java.lang.String dataTitle = null;
        boolean dataIsSchedule = false;
        int dataIsScheduleBtInt8And3L0 = 0;
        java.lang.String dataVersion = null;
        int dataIsShowDetailsInt512And3L0 = 0;
        java.lang.String dataNewVersion = null;
        boolean dataIsShowSelectBt = false;
        boolean dataIsShowDetails = false;
        int dataIsShowSelectBtInt1024And3L0 = 0;
        int dataIsScheduleInt32And3L0 = 0;
        // The field is read once into a local, so every value in this pass comes from the same
        // object even if setData runs in the meantime.
        com.obvadex.ecloud.view.network.networkupgrade.bean.WholeNetworkUpgradeData data = mData;
        int dataScheduleBtBgColor = 0;
        java.lang.String dataScheduleBtTitle = null;

        // Bit 0x1 (data changed) or bit 0x2 (invalidateAll) triggers the full read. When data is
        // null, every value keeps its default of false, null or 0, so all four flagged views
        // become GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.isSchedule
                    dataIsSchedule = data.isSchedule();
                    // read data.isScheduleBt
                    dataIsScheduleBt = data.isScheduleBt();
                    // read data.isShowDetails
                    dataIsShowDetails = data.isShowDetails();
                    // read data.version
                    dataVersion = data.version;
                    // read data.getScheduleBtBgColor()
                    dataScheduleBtBgColor = data.getScheduleBtBgColor();
                    // read data.isShowSelectBt
                    dataIsShowSelectBt = data.isShowSelectBt();
                    // read data.new_version
                    dataNewVersion = data.new_version;
                    // read data.getScheduleBtTitle()
                    dataScheduleBtTitle = data.getScheduleBtTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsSchedule) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsScheduleBt) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsShowDetails) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsShowSelectBt) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read data.isSchedule ? View.VISIBLE : View.GONE
                dataIsScheduleInt32And3L0 = ((dataIsSchedule) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isScheduleBt ? View.VISIBLE : View.GONE
                dataIsScheduleBtInt8And3L0 = ((dataIsScheduleBt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isShowDetails ? View.VISIBLE : View.GONE
                dataIsShowDetailsInt512And3L0 = ((dataIsShowDetails) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isShowSelectBt ? View.VISIBLE : View.GONE
                dataIsShowSelectBtInt1024And3L0 = ((dataIsShowSelectBt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: with isSchedule true and isScheduleBt false, itemTvSchedule becomes VISIBLE and
        // itemBt becomes GONE. The background of itemBt becomes a ColorDrawable of
        // dataScheduleBtBgColor, which is transparent when that color is 0.
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemBt.setVisibility(dataIsScheduleBtInt8And3L0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemBt, dataScheduleBtTitle);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.itemBt, androidx.databinding.adapters.Converters.convertColorToDrawable(dataScheduleBtBgColor));
            // Each version line is a string resource followed by the version value. Java string
            // concatenation turns a null version into the text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemContent, ((this.itemContent.getResources().getString(R.string.xml_当前版本_)) + (dataVersion)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemContent2, ((this.itemContent2.getResources().getString(R.string.xml_最新版本_)) + (dataNewVersion)));
            this.itemDelete.setVisibility(dataIsShowDetailsInt512And3L0);
            this.itemSelect.setVisibility(dataIsShowSelectBtInt1024And3L0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, dataTitle);
            this.itemTvSchedule.setVisibility(dataIsScheduleInt32And3L0);
        }
    }
    /**
     * Every bit is set at construction, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    static
    {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two IDs need an explicit lookup. The other views are located through their
        // binding tags.
        sViewsWithIds.put(R.id.item_bg, 8);
        sViewsWithIds.put(R.id.item_image, 9);
    }
}
