/*
 * Finds the online route card's views, tracks changes in a long bit set of dirty flags, and copies
 * values from NetworkEntity and AppConfig into those views. Setters and observed entity-field
 * changes only OR in bits and request a rebind. executeBindings later takes and clears the bits
 * under the object lock, reads only the getters the set bits call for, and writes only the views
 * tied to those bits. Bit 0x8 forces every branch, and the constructor sets it through
 * invalidateAll so the first pass fills every view. Only networkInfo is observed, as local field
 * 0.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemRouteCardOnlineBindingImpl extends ItemRouteCardOnlineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns fixed slots 9 to 25 of the array from mapBindings to views that have an id but
        // no binding expression. Slots 0 to 8 hold the views that do carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_top_ll, 9);
        sViewsWithIds.put(R.id.item_add, 10);
        sViewsWithIds.put(R.id.item_more, 11);
        sViewsWithIds.put(R.id.route_item_image, 12);
        sViewsWithIds.put(R.id.remark, 13);
        sViewsWithIds.put(R.id.item_ll, 14);
        sViewsWithIds.put(R.id.item_upload, 15);
        sViewsWithIds.put(R.id.item_download, 16);
        sViewsWithIds.put(R.id.item_temp_iv, 17);
        sViewsWithIds.put(R.id.item_temp, 18);
        sViewsWithIds.put(R.id.item_bottom_ll, 19);
        sViewsWithIds.put(R.id.item_bottom_rv, 20);
        sViewsWithIds.put(R.id.item_more_ll, 21);
        sViewsWithIds.put(R.id.item_more_tv, 22);
        sViewsWithIds.put(R.id.item_jz_iv, 23);
        sViewsWithIds.put(R.id.item_more_iv, 24);
        sViewsWithIds.put(R.id.item_bottom_rv2, 25);
    }
    // views
    @NonNull
    private final View mboundView4;
    /**
     * This view and mboundView8 take the same visibility from isShowTemperature, while mboundView4
     * follows isUpgrade. They have no id, so they stay private.
     */
    @NonNull
    private final View mboundView7;
    @NonNull
    private final LinearLayoutCompat mboundView8;

    public ItemRouteCardOnlineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 26 slots, one for each index used below. mapBindings walks the view tree
        // once to fill it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemRouteCardOnlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observable local exists: networkInfo, registered as field 0. The slot order of
        // the casts must match the parent constructor's parameter order, or a cast fails or a
        // field points at the wrong view.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[2]
            );
        // Clears the lookup tags on bound views once they are found. The root alone keeps a layout
        // tag.
        this.gwid.setTag(null);
        this.img.setTag(null);
        this.item.setTag("item_route_card_online");
        this.itemPinned.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.name.setTag(null);
        this.runtime.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Must run last because a rebind runs executeBindings, which touches every view field
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which also replaces the all-ones initial value. 0x8
                // alone is enough because the 0xd, 0x9 and 0xa masks all contain it, and the
                // remaining bits are derived from those.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since the layout has no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 46 and 9 match the ids these setters pass to notifyPropertyChanged. Any other id
        // returns false so the caller knows the variable does not belong to this layout.
        if (46 == variableId) {
            setNetworkInfo((com.obvadex.ecloud.entity.router.network.NetworkEntity) variable);
        }
        else if (9 == variableId) {
            setAppConfig((com.obvadex.ecloud.config.AppConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNetworkInfo(@Nullable com.obvadex.ecloud.entity.router.network.NetworkEntity NetworkInfo) {
        // Moves the observer for local field 0 from the previous entity to the new one, or drops
        // it on null, so later field changes reach onFieldChange.
        updateRegistration(0, NetworkInfo);
        this.mNetworkInfo = NetworkInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setAppConfig(@Nullable com.obvadex.ecloud.config.AppConfig appConfig) {
        // There is no updateRegistration here, so edits inside an AppConfig never refresh img
        // until this setter is called again.
        this.mAppConfig = appConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkInfo((com.obvadex.ecloud.entity.router.network.NetworkEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkInfo(com.obvadex.ecloud.entity.router.network.NetworkEntity NetworkInfo, int fieldId) {
        // Field id 0 marks the whole entity as changed and is handled like a new setNetworkInfo
        // call, through bit 0x1.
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
        // Returning false tells the base class that no rebind is needed for this field.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step. A setter that runs during this pass then
        // sets fresh bits and queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorFromResource = 0;
        java.lang.String networkInfoRemark = null;
        int androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsUpgradeBooleanViewVISIBLEViewGONE = 0;
        boolean javaLangStringNetworkInfoTag = false;
        int androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsPinnedBooleanViewVISIBLEViewGONE = 0;
        com.obvadex.ecloud.entity.router.network.NetworkEntity networkInfo = mNetworkInfo;
        com.obvadex.ecloud.config.AppConfig appConfig = mAppConfig;
        java.lang.String javaLangIPNetworkInfoRouterIp = null;
        java.lang.String networkInfoTag = null;
        java.lang.String networkInfoRouterAp = null;
        int androidxDatabindingViewDataBindingSafeUnboxAppConfigIsChinaVersionBooleanViewVISIBLEViewGONE = 0;
        boolean networkInfoIsOnline = false;
        int androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsShowTemperatureBooleanViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxAppConfigIsChinaVersion = false;

        // 0xd is 0x1, 0x4 and 0x8 combined: every change that can affect networkInfo-derived
        // values.
        if ((dirtyFlags & 0xdL) != 0) {

            // 0x9 leaves out 0x4, so a pass caused only by field 81 skips the pinned, temperature
            // and IP reads.
            if ((dirtyFlags & 0x9L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.isShowTemperature()
                    androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsShowTemperatureBooleanViewVISIBLEViewINVISIBLE = ((networkInfo.isShowTemperature())) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                    // read networkInfo.isPinned()
                    androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsPinnedBooleanViewVISIBLEViewGONE = ((networkInfo.isPinned())) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read networkInfo.router_ip
                    networkInfoRouterAp = networkInfo.getRouter_ip();
                    // tag, remark and online are read below
                    dirtyFlags |= 0x10L | 0x40L | 0x4000L;
                }
                else {
                    // With a null entity, the temperature views become INVISIBLE and keep their
                    // space, while the pin becomes GONE and frees it.
                    androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsShowTemperatureBooleanViewVISIBLEViewINVISIBLE = android.view.View.INVISIBLE;
                    androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsPinnedBooleanViewVISIBLEViewGONE = android.view.View.GONE;
                }


                // read "IP:" + networkInfo.router_ip
                javaLangIPNetworkInfoRouterIp = ("IP:") + (networkInfoRouterAp);
            }


                // Runs on every 0xd pass, including one caused only by 0x4, because mboundView4 is
                // written on each of those passes.
                if (networkInfo != null) {
                    // read networkInfo.isUpgrade()
                    androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsUpgradeBooleanViewVISIBLEViewGONE = ((networkInfo.isUpgrade())) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // online is read below
                    dirtyFlags |= 0x4000L;
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsUpgradeBooleanViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        // 0xa is 0x2 and 0x8 combined. A null appConfig leaves the flag false, so img becomes
        // GONE.
        if ((dirtyFlags & 0xaL) != 0) {



                if (appConfig != null) {
                    // read appConfig.isChinaVersion()
                    androidxDatabindingViewDataBindingSafeUnboxAppConfigIsChinaVersion = appConfig.isChinaVersion();
                }


                // read @{appConfig.isChinaVersion() ? View.VISIBLE : View.GONE}
                androidxDatabindingViewDataBindingSafeUnboxAppConfigIsChinaVersionBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAppConfigIsChinaVersion)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0x4000, 0x40 and 0x10 are set only on the local copy inside the non-null branches above.
        // They limit the reads below to this pass and never reach mDirtyFlags.
        if ((dirtyFlags & 0x4000L) != 0) {


            if (networkInfo != null) {
                // read networkInfo.isOnline()
                networkInfoIsOnline = networkInfo.isOnline();
            }
                // read !networkInfo.isOnline()
                javaLangStringNetworkInfoTag = !networkInfoIsOnline;
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.tag
                    networkInfoTag = networkInfo.getTag();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.remark
                    networkInfoRemark = networkInfo.getRemark();
                }
        }

        // A null entity falls back to empty tag and remark and to the offline colour. For example,
        // isOnline() true makes the negated flag false and picks tag_green, while false or a null
        // entity picks tag_grey.
        if ((dirtyFlags & 0xdL) != 0) {



                    // read networkInfo == null ? "" : networkInfo.tag
                    networkInfoTag = ((networkInfo == null) ? "" : networkInfoTag);
                    // read networkInfo == null ? "" : networkInfo.remark
                    networkInfoRemark = ((networkInfo == null) ? "" : networkInfoRemark);
                    // read networkInfo == null ? true : !networkInfo.online
                    javaLangStringNetworkInfoTag = ((networkInfo == null) ? true : javaLangStringNetworkInfoTag);
            if((dirtyFlags & 0x9L) != 0) {
                if(javaLangStringNetworkInfoTag) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                    // read networkInfo.online ? @color/tag_green : @color/tag_grey
                    colorFromResource = ((javaLangStringNetworkInfoTag) ? (getColorFromResource(runtime, R.color.tag_grey)) : (getColorFromResource(runtime, R.color.tag_green)));
        }
        // Views that depend on networkInfo are written only when 0x1 or 0x8 is set, except the
        // runtime background, which also follows 0x4.
        if ((dirtyFlags & 0x9L) != 0) {

            // gwid gets "IP:" followed by router_ip, name gets remark, and runtime gets tag. Those
            // locals are only filled on 0x9 passes, which is why the writes share this gate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gwid, javaLangIPNetworkInfoRouterIp);
            this.itemPinned.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsPinnedBooleanViewVISIBLEViewGONE);
            // Both temperature views use one computed visibility, so they always appear or
            // disappear together.
            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsShowTemperatureBooleanViewVISIBLEViewINVISIBLE);
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsShowTemperatureBooleanViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, networkInfoRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runtime, networkInfoTag);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // img depends on appConfig alone and never on networkInfo.
            this.img.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAppConfigIsChinaVersionBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written on every 0xd pass, which is why the upgrade visibility and the colour are
            // computed outside the 0x9 block.
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNetworkInfoIsUpgradeBooleanViewVISIBLEViewGONE);
            // The colour int is turned into a ColorDrawable, which replaces the whole runtime
            // background instead of tinting it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.runtime, androidx.databinding.adapters.Converters.convertColorToDrawable(colorFromResource));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: networkInfo
        0x2L: appConfig
        0x4L: networkInfo.online
        0x8L: invalidate all
        0x10L: networkInfo.remark
        0x40L: networkInfo.tag
        0x4000L: !networkInfo.online
    */
}
