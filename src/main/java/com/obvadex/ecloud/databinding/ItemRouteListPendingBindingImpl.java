/*
 * Connects the route list item layout to a network entity. setNetworkInfo and the entity's
 * property changes set bits in mDirtyFlags and request a rebind. executeBindings clears those bits
 * and updates the name and runtime texts and the visibility of the view in slot 2. The entity is
 * observed through local field slot 0. An app config can be set and read back, but the binding
 * pass does not use it. Views are looked up once, at construction, from a 12-slot array built by
 * mapBindings.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class ItemRouteListPendingBindingImpl extends ItemRouteListPendingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 come from the layout's binding tags, and views known only by id take slots
        // 4 to 11; for example, R.id.rv goes to slot 5 and becomes the rv field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_more, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.ll_error_msg, 6);
        sViewsWithIds.put(R.id.tv_error, 7);
        sViewsWithIds.put(R.id.btn_verify, 8);
        sViewsWithIds.put(R.id.ll_pending, 9);
        sViewsWithIds.put(R.id.ll_pending_retry, 10);
        sViewsWithIds.put(R.id.btn_retry, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView2;

    public ItemRouteListPendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 12, the highest slot (11) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemRouteListPendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, used for the entity. Slot 1 becomes name and slot 3 becomes
        // runtime, the two text targets.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[11]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[8]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // The root item gets a literal string tag; the other bound views have their mapping tags
        // cleared.
        this.item.setTag("item_route_card_offline");
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        this.runtime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of both guard masks below (0x9 and 0xd), so setting it alone
                // forces a full pass.
                mDirtyFlags = 0x8L;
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

    /**
     * Routes id 9 to setAppConfig and id 46 to setNetworkInfo. Any other id returns false and
     * stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setAppConfig((com.obvadex.ecloud.config.AppConfig) variable);
        }
        else if (46 == variableId) {
            setNetworkInfo((com.obvadex.ecloud.entity.router.network.NetworkEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppConfig(@Nullable com.obvadex.ecloud.config.AppConfig appConfig) {
        // Only stores the value: no dirty bit is set and no notification or rebind follows, and
        // executeBindings does not read it.
        this.mAppConfig = appConfig;
    }
    public void setNetworkInfo(@Nullable com.obvadex.ecloud.entity.router.network.NetworkEntity networkInfo) {
        // Moves the listener on slot 0 to the new entity, or drops it when the new entity is null,
        // so its changes reach onFieldChange.
        updateRegistration(0, networkInfo);
        this.mNetworkInfo = networkInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkInfo((com.obvadex.ecloud.entity.router.network.NetworkEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkInfo(com.obvadex.ecloud.entity.router.network.NetworkEntity NetworkInfo, int fieldId) {
        // Field id 0, all properties changed, marks the entity as new (0x1). Id 81 sets 0x4, which
        // reaches only the visibility of the slot 2 view. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) {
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
            // Takes and clears the flags under the lock, so updates made during the pass schedule
            // a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.router.network.NetworkEntity networkInfo = mNetworkInfo;
        java.lang.String networkInfoGetWaitingTime = null;
        java.lang.String networkInfoName = null;
        java.lang.String nameText = null;
        boolean networkInfoJavaLangObjectNull = false;
        boolean networkInfoIsUpgrade = false;
        boolean notNetworkInfoIsUpgrade = false;
        boolean upgradeViewHidden = true;
        int upgradeViewVisibility = 0;

        // The branch bits differ from the card binding's. Under mask 0x9 a non-null entity sets
        // 0x40 (read name) and 0x400 (read getWaitingTime); under mask 0xd it sets 0x100 (read
        // isUpgrade). Example: flags of 0x4 alone give only 0x100, so only isUpgrade is read. Bits
        // 0x80, 0x200 and 0x800 are never read.
        if ((dirtyFlags & 0xdL) != 0) {

                // read networkInfo == null
                networkInfoJavaLangObjectNull = (networkInfo) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(networkInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(networkInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.isUpgrade()
                    networkInfoIsUpgrade = networkInfo.isUpgrade();
                }

                // read !networkInfo.isUpgrade()
                notNetworkInfoIsUpgrade = !networkInfoIsUpgrade;
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.name
                    networkInfoName = networkInfo.name;
                }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.getWaitingTime()
                    networkInfoGetWaitingTime = networkInfo.getWaitingTime();
                }
        }
        // networkInfoGetWaitingTime is reused as the runtime text: an empty string for a null
        // entity, and null when 0x9 is clear. In that case the setText below is skipped, because
        // it shares the 0x9 guard.
        if ((dirtyFlags & 0x9L) != 0) {

                // read networkInfo == null ? "" : networkInfo.name
                nameText = networkInfoJavaLangObjectNull ? "" : networkInfoName;
                // read networkInfo == null ? "" : networkInfo.getWaitingTime()
                networkInfoGetWaitingTime = networkInfoJavaLangObjectNull ? "" : networkInfoGetWaitingTime;
        }
        else {
                networkInfoGetWaitingTime = null;
        }
        // The view stays GONE for a null entity or when isUpgrade() is false, and is VISIBLE only
        // when a non-null entity reports true.
        if ((dirtyFlags & 0xdL) != 0) {

                // read networkInfo == null ? true : !networkInfo.isUpgrade()
                upgradeViewHidden = networkInfoJavaLangObjectNull ? true : notNetworkInfoIsUpgrade;
            if((dirtyFlags & 0xdL) != 0) {
                if(upgradeViewHidden) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                upgradeViewVisibility = upgradeViewHidden ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(upgradeViewVisibility);
        }
        // The texts are written only under 0x9, so a change to property 81 alone leaves name and
        // runtime untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runtime, networkInfoGetWaitingTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): networkInfo
        flag 1 (0x2L): appConfig
        flag 2 (0x4L): networkInfo property 81
        flag 3 (0x8L): null
    flag mapping end*/
}
