/*
 * Binds one Wi-Fi location list row to a Company whose bean (an ApLocationBean) supplies the row's
 * values. setData stores the Company and marks it dirty, and executeBindings then reads the bean
 * and writes the views. It updates two groups of views: the 5G and Wi-Fi 6 badges with the signal
 * and channel texts, and the MAC, network name and company texts. A long bit set, mDirtyFlags,
 * records which inputs changed, so each pass rewrites only the affected group. Every access to
 * that bit set is guarded by synchronized(this).
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

public class ItemWifiLocationListBindingImpl extends ItemWifiLocationListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views that have an id but no bound expression are listed here: the image view and
        // the recycler view go to slots 8 and 9 of the bindings array, which the constructor casts
        // back out.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wifi_location_iv, 8);
        sViewsWithIds.put(R.id.wifi_location_rv, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ItemWifiLocationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array. Slot 0 is the root LinearLayoutCompat, slots 1 to 7
        // are the bound TextViews and slots 8 and 9 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemWifiLocationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three registration slots used by
        // updateRegistration and onFieldChange: 0 for the bean read for the badges, 1 for the
        // Company and 2 for the bean read for the texts.
        super(bindingComponent, root, 3
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.wifiLocationTv5g.setTag(null);
        this.wifiLocationTvCompany.setTag(null);
        this.wifiLocationTvMac.setTag(null);
        this.wifiLocationTvMh.setTag(null);
        this.wifiLocationTvName.setTag(null);
        this.wifiLocationTvSignal.setTag(null);
        this.wifiLocationTvWifi.setTag(null);
        setRootTag(root);
        // This runs from the constructor so the first executeBindings pass writes every view, even
        // if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside both masks tested in executeBindings (0xb and 0xe), so one
                // call refreshes both view groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false and leaves the binding unchanged.
        if (BR.data == variableId) {
            setData((com.telrotec.tool.data.Company) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.telrotec.tool.data.Company Data) {
        // Registering in slot 1 makes property change notifications from the Company arrive at
        // onFieldChange with localFieldId 1.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        // Bit 0x2 is inside both masks, so a new Company rewrites all seven bound TextViews.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a registration slot to the dirty bit it sets: slot 0 to 0x1, slot 1 to
        // 0x2 and slot 2 to 0x4. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataBean((com.telrotec.tool.data.ApLocationBean) object, fieldId);
            case 1 :
                return onChangeData((com.telrotec.tool.data.Company) object, fieldId);
            case 2 :
                return onChangeDataGetBean((com.telrotec.tool.data.ApLocationBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataBean(com.telrotec.tool.data.ApLocationBean DataBean, int fieldId) {
        // Only a whole-object change (BR._all) marks the bean dirty. A notification for a single
        // property returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.telrotec.tool.data.Company Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataGetBean(com.telrotec.tool.data.ApLocationBean DataGetBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataBeanSingal = 0;
        boolean dataBeanIs5G = false;
        boolean dataBeanWifi6 = false;
        int dataBeanChannel = 0;
        int dataBeanFrequency = 0;
        java.lang.String dataBeanSingalDBm = null;
        java.lang.String dataBeanChannelFrequencyMHz = null;
        int dataVisibility = 0;
        int dataVisibility2 = 0;
        com.telrotec.tool.data.ApLocationBean dataBean = null;
        com.telrotec.tool.data.ApLocationBean dataGetBean = null;
        java.lang.String dataGetBeanMac = null;
        java.lang.String dataGetBeanWifiName = null;
        java.lang.String dataGetBeanCompany = null;
        com.telrotec.tool.data.Company data = mData;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb combines bean slot 0 (0x1), data (0x2) and invalidateAll (0x8). Bean slot 2
            // (0x4) alone does not recompute the badge and signal group.
            if ((dirtyFlags & 0xbL) != 0) {
                    // read data.bean
                    dataBean = data != null ? data.getBean() : null;
                    // The bean is re-registered on every pass, so after getBean returns a
                    // different object the binding tracks the new one in slot 0.
                    updateRegistration(0, dataBean);


                // With a null Company or a null bean the defaults remain: signal 0 gives "0 dBm",
                // both badges become GONE and the channel text reads "CH. 0  0MHz". With signal
                // -70, channel 36 and frequency 5180 the texts would be "-70 dBm" and "CH. 36
                // 5180MHz".
                if (dataBean != null) {
                    // read data.bean.singal
                    dataBeanSingal = dataBean.getSingal();
                    // read data.bean.is5G
                    dataBeanIs5G = dataBean.isIs5G();
                    // read data.bean.isWifi6
                    dataBeanWifi6 = dataBean.isWifi6();
                    // read data.bean.channel
                    dataBeanChannel = dataBean.getChannel();
                    // read data.bean.frequency
                    dataBeanFrequency = dataBean.getFrequency();
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(dataBeanIs5G) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(dataBeanWifi6) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read data.bean.singal + " dBm"
                dataBeanSingalDBm = dataBeanSingal + " dBm";
                // read data.bean.is5G ? View.VISIBLE : View.GONE
                dataVisibility = ((dataBeanIs5G) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read data.bean.isWifi6 ? View.VISIBLE : View.GONE
                    dataVisibility2 = ((dataBeanWifi6) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read "CH. " + data.bean.channel + "  " + data.bean.frequency + "MHz"
                dataBeanChannelFrequencyMHz = "CH. " + dataBeanChannel + "  " + dataBeanFrequency + "MHz";
            }
            // Mask 0xe combines data (0x2), bean slot 2 (0x4) and invalidateAll (0x8). getBean is
            // called again here and its result is registered separately in slot 2.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read data.bean
                    dataGetBean = data != null ? data.getBean() : null;
                    updateRegistration(2, dataGetBean);


                if (dataGetBean != null) {
                    // read data.bean.mac
                    dataGetBeanMac = dataGetBean.getMac();
                    // read data.bean.wifiName
                    dataGetBeanWifiName = dataGetBean.getWifiName();
                    // read data.bean.company
                    dataGetBeanCompany = dataGetBean.getCompany();
                }
            }
        }
        // The views are written only for groups whose mask matched, so a bean slot 2 change leaves
        // the badges and the signal text untouched.
        if ((dirtyFlags & 0xbL) != 0) {

            this.wifiLocationTv5g.setVisibility(dataVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvMh, dataBeanChannelFrequencyMHz);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvSignal, dataBeanSingalDBm);
            this.wifiLocationTvWifi.setVisibility(dataVisibility2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null Company or bean passes null strings to the setters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvCompany, dataGetBeanCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvMac, dataGetBeanMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiLocationTvName, dataGetBeanWifiName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.bean
        flag 1 (0x2L): data
        flag 2 (0x4L): data.bean
        flag 3 (0x8L): null
        flag 4 (0x10L): data.bean.is5G ? View.VISIBLE : View.GONE
        flag 5 (0x20L): data.bean.is5G ? View.VISIBLE : View.GONE
        flag 6 (0x40L): data.bean.isWifi6 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): data.bean.isWifi6 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
