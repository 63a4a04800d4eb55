/*
 * Connects the route card item layout to a network entity and an app config. The setters and the
 * entity's change callbacks record which inputs changed as bits in mDirtyFlags and then request a
 * rebind. executeBindings later reads and clears those bits and updates only the views whose
 * inputs changed. The entity supplies the MAC label, the name and waiting-time texts, and whether
 * the view in slot 3 is shown. The config decides whether img is visible. Views are looked up
 * once, at construction, and the entity is observed through local field slot 0 so its property
 * changes come back through onFieldChange.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class ItemRouteCardPendingBindingImpl extends ItemRouteCardPendingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_more, 6);
        sViewsWithIds.put(R.id.route_item_image, 7);
        sViewsWithIds.put(R.id.ll_error, 8);
        sViewsWithIds.put(R.id.tv_error, 9);
        sViewsWithIds.put(R.id.btn_verify, 10);
        sViewsWithIds.put(R.id.ll_pending, 11);
        sViewsWithIds.put(R.id.tv_pending, 12);
        sViewsWithIds.put(R.id.ll_pending_retry, 13);
        sViewsWithIds.put(R.id.btn_retry, 14);
    }
    // views
    @NonNull
    private final android.view.View mboundView3;

    public ItemRouteCardPendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 15, the highest slot (14) plus one, so every mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemRouteCardPendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single slot that
        // updateRegistration(0, ...) uses for the network entity.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[14]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[10]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // The tags used to locate these views while mapping are cleared once the views are held in
        // fields.
        this.gwid.setTag(null);
        this.img.setTag(null);
        // The root item gets a literal string tag in place of a cleared one.
        this.item.setTag("item_route_card_offline");
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.name.setTag(null);
        this.runtime.setTag(null);
        // Links the root view back to this binding so the library's lookup from a view to its
        // binding works.
        setRootTag(root);
        // Schedules a full first pass, so every bound view gets a value before it is first drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORs, because bit 0x8 is part of every guard in
                // executeBindings (masks 0x9, 0xa and 0xd), so one full pass covers any partial
                // change already pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter: 9 goes to setAppConfig and 46 to
     * setNetworkInfo. Any other id stores nothing and returns false. A value of the wrong type
     * throws ClassCastException at the cast.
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
        // The config is stored but not registered for change events, so changes inside the same
        // object are picked up only when it is set again or everything is invalidated.
        this.mAppConfig = appConfig;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute only img's visibility (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setNetworkInfo(@Nullable com.obvadex.ecloud.entity.router.network.NetworkEntity networkInfo) {
        // Moves the property listener on local slot 0 from the previous entity to the new one, or
        // drops it when the new one is null, so later changes reach onFieldChange.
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
        // Slot 0 holds the only observed object; returning true tells the library that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkInfo((com.obvadex.ecloud.entity.router.network.NetworkEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkInfo(com.obvadex.ecloud.entity.router.network.NetworkEntity NetworkInfo, int fieldId) {
        // Field id 0 is the library's id for a change to all properties and is treated like a new
        // entity (bit 0x1). Id 81 sets only bit 0x4, which refreshes the upgrade view's visibility
        // but not the texts. Other ids return false.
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.config.AppConfig appConfig = mAppConfig;
        com.obvadex.ecloud.entity.router.network.NetworkEntity networkInfo = mNetworkInfo;
        boolean appConfigIsChinaVersion = false;
        int appConfigIsChinaVersionViewVISIBLEViewGONE = 0;
        boolean networkInfoJavaLangObjectNull = false;
        java.lang.String javaLangStringMACNetworkInfoMac = null;
        boolean networkInfoIsUpgrade = false;
        boolean notNetworkInfoIsUpgrade = false;
        java.lang.String networkInfoName = null;
        java.lang.String networkInfoGetWaitingTime = null;
        boolean upgradeViewHidden = true;
        int upgradeViewVisibility = 0;
        java.lang.String nameText = null;
        java.lang.String runtimeText = null;

        // Mask 0xa covers appConfig (0x2) and invalidate-all (0x8). A null config leaves
        // appConfigIsChinaVersion false, so img becomes GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                if (appConfig != null) {
                    // read appConfig.isChinaVersion()
                    appConfigIsChinaVersion = appConfig.isChinaVersion();
                }
            // Bits 0x1000 and 0x2000 only record which branch was taken; nothing below reads them.
            if((dirtyFlags & 0xaL) != 0) {
                if(appConfigIsChinaVersion) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read appConfig.isChinaVersion() ? View.VISIBLE : View.GONE
                appConfigIsChinaVersionViewVISIBLEViewGONE = appConfigIsChinaVersion ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0xd covers the entity (0x1), property 81 (0x4) and invalidate-all (0x8). A non-null
        // entity sets 0x40, which gates the isUpgrade read. Under the narrower mask 0x9 it also
        // sets 0x100 and 0x400, which gate the reads of name and getWaitingTime. Example: flags of
        // 0x4 alone set 0x40 but neither 0x100 nor 0x400, so only the visibility is recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

                // read networkInfo == null
                networkInfoJavaLangObjectNull = (networkInfo) == (null);
            if((dirtyFlags & 0xdL) != 0) {
                if(networkInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(networkInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // The MAC label is built only under mask 0x9, so a change to property 81 alone leaves
            // it as it was.
            if ((dirtyFlags & 0x9L) != 0) {
                // read "MAC:" + networkInfo.mac
                javaLangStringMACNetworkInfoMac = "MAC:" + ((networkInfo != null) ? networkInfo.mac : null);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.isUpgrade()
                    networkInfoIsUpgrade = networkInfo.isUpgrade();
                }

                // read !networkInfo.isUpgrade()
                notNetworkInfoIsUpgrade = !networkInfoIsUpgrade;
        }
        if ((dirtyFlags & 0x100L) != 0) {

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
        // A null entity, or one whose isUpgrade() returns false, hides the view. Only a non-null
        // entity that reports true makes it VISIBLE.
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
        // With a null entity, both the runtime and name texts become empty strings rather than
        // null.
        if ((dirtyFlags & 0x9L) != 0) {

                // read networkInfo == null ? "" : networkInfo.getWaitingTime()
                runtimeText = networkInfoJavaLangObjectNull ? "" : networkInfoGetWaitingTime;
                // read networkInfo == null ? "" : networkInfo.name
                nameText = networkInfoJavaLangObjectNull ? "" : networkInfoName;
        }
        // Each group of views is written under the same mask that computed its values, so flags of
        // 0x4 alone skip all three setText calls.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gwid, javaLangStringMACNetworkInfoMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runtime, runtimeText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.img.setVisibility(appConfigIsChinaVersionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView3.setVisibility(upgradeViewVisibility);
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
