/*
 * Keeps the views of one network list item in step with a NetworkEntity and an AppConfig. Each
 * setter, and each property change the NetworkEntity reports through onFieldChange, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and writes
 * only the views whose inputs changed. Bit 0x1 stands for the NetworkEntity, 0x2 for the
 * AppConfig, 0x4 for the entity property with field id 81 and 0x8 for a full refresh. The setters,
 * invalidateAll, hasPendingBindings and executeBindings all touch the flag word under the object's
 * lock.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;

/**
 * Concrete binding that fills the view fields of ItemNetworkBinding from the inflated layout and
 * supplies the dirty-flag logic behind its two variables.
 */
public class ItemNetworkBindingImpl extends ItemNetworkBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 9 of the ten-slot mapping array are filled by looking up these ids; slots 0
        // to 6 hold the root and the views this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_add, 7);
        sViewsWithIds.put(R.id.item_more, 8);
        sViewsWithIds.put(R.id.rlv, 9);
    }
    // views
    @NonNull
    private final android.view.View mboundView6;

    /**
     * Only local field 0, the NetworkEntity registered in setNetworkInfo, is observed; a change
     * from any other field id is ignored by returning false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkInfo((com.obvadex.ecloud.entity.router.network.NetworkEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property change on the observed entity into dirty bits: field id 0 marks the whole
     * entity with 0x1, and id 81 marks only 0x4. Any other id returns false, which tells the
     * caller that no rebind is needed.
     */
    private boolean onChangeNetworkInfo(com.obvadex.ecloud.entity.router.network.NetworkEntity NetworkInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) {
            // Bit 0x4 reaches only the upgrade-badge path: it passes the 0xd checks in
            // executeBindings but not the 0x9 ones. So id 81 re-reads isUpgrade and updates
            // mboundView6, while the texts, colours and other visibilities stay as they are.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps the inflated tree into a ten-slot array and hands it to the private constructor, which
     * casts each slot to its view type.
     */
    public ItemNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the one updateRegistration
        // later uses for the NetworkEntity.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[7]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[8]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.telrotec.ikui.widget.recyclerview.InnerRecyclerView) bindings[9]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[3]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[4]
            );
        // Clears the tag each mapped view carried in the layout, so the views' tag slots no longer
        // hold binding data.
        this.img.setTag(null);
        this.item.setTag(null);
        this.itemPinned.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.runtime.setTag(null);
        this.temperature.setTag(null);
        // Links the root view to this binding so that bind() can find the existing binding for
        // that view later.
        setRootTag(root);
        // Ends with a full refresh, so the first pass writes every view even if no variable is
        // ever set. With both variables null, name and tag text are empty, the tag is grey on
        // ik_text, and img, itemPinned, temperature and the upgrade badge are GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of ORing them; 0x8 is contained in every mask
            // executeBindings tests (0xa, 0x9 and 0xd), so all views are rewritten.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit counts as pending; executeBindings zeroes the word at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 9 goes to setAppConfig and 46 to setNetworkInfo, each with a
     * direct cast, so an object of the wrong type for a known id throws ClassCastException.
     * Unknown ids return false and change nothing.
     */
    @Override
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

    @Override
    public void setAppConfig(@Nullable com.obvadex.ecloud.config.AppConfig AppConfig) {
        // The AppConfig is not registered for change events, so a change inside the same object
        // shows only after this setter or invalidateAll runs again.
        this.mAppConfig = AppConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setNetworkInfo(@Nullable com.obvadex.ecloud.entity.router.network.NetworkEntity NetworkInfo) {
        // Registers this binding as listener on the new entity under local field 0, replacing any
        // earlier registration in that slot, so onFieldChange hears only the current entity.
        updateRegistration(0, NetworkInfo);
        this.mNetworkInfo = NetworkInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and resets them in one locked step, so a setter that runs during this
        // pass sets fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works on one pair even if a setter swaps
        // them meanwhile.
        AppConfig appConfig = mAppConfig;
        NetworkEntity networkInfo = mNetworkInfo;
        // Each derived value starts at false, 0 or null. A block skipped by its mask keeps its
        // default, and the view write that would use it is skipped by the same or a narrower mask.
        boolean appConfigIsChinaVersion = false;
        int appConfigIsChinaVersionViewVISIBLEViewGONE = 0;
        java.lang.String networkInfoTemperatureString = null;
        boolean networkInfoIsShowTemperature = false;
        boolean networkInfoIsPinned = false;
        int networkInfoIsShowTemperatureViewVISIBLEViewGONE = 0;
        int networkInfoIsPinnedViewVISIBLEViewGONE = 0;
        boolean networkInfoNull = false;
        boolean networkInfoIsOnline = false;
        boolean networkInfoIsOnlineNot = false;
        java.lang.String networkInfoRemark = null;
        boolean networkInfoIsUpgrade = false;
        boolean networkInfoIsUpgradeNot = false;
        java.lang.String networkInfoTag = null;
        boolean networkInfoNullBooleanTrueNetworkInfoIsUpgradeNot = false;
        int networkInfoNullBooleanTrueNetworkInfoIsUpgradeNotViewGONEViewVISIBLE = 0;
        java.lang.String networkInfoNullStringEmptyNetworkInfoRemarkA = null;
        java.lang.String networkInfoNullStringEmptyNetworkInfoTagA = null;
        boolean networkInfoNullBooleanTrueNetworkInfoIsOnlineNot = false;
        int networkInfoOnlineRuntimeTagColorGreyTagColorGreen = 0;
        int networkInfoOnlineRuntimeColorIkTextColorWhite = 0;

        // Runs for an AppConfig change (0x2) or a full refresh (0x8). A null AppConfig counts as
        // not the China version, so img becomes GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                if (appConfig != null) {
                    // read appConfig.isChinaVersion
                    appConfigIsChinaVersion = appConfig.isChinaVersion();
                }
            if((dirtyFlags & 0xaL) != 0) {
                // The branch taken is recorded in a high bit of the local copy; the visibility on
                // the following line is computed either way.
                if(appConfigIsChinaVersion) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // read appConfig.isChinaVersion ? View.VISIBLE : View.GONE
                appConfigIsChinaVersionViewVISIBLEViewGONE = ((appConfigIsChinaVersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The 0xd mask also admits a change to property 81 (0x4). Its inner 0x9 block is skipped
        // then, so temperature, pinned and text reads happen only for a new entity or a full
        // refresh.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                    // The getters run only on a non-null entity; otherwise the temperature text
                    // stays null and both temperature and itemPinned become GONE.
                    if (networkInfo != null) {
                        // read networkInfo.temperatureString
                        networkInfoTemperatureString = networkInfo.getTemperatureString();
                        // read networkInfo.isShowTemperature
                        networkInfoIsShowTemperature = networkInfo.isShowTemperature();
                        // read networkInfo.isPinned
                        networkInfoIsPinned = networkInfo.isPinned();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(networkInfoIsShowTemperature) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(networkInfoIsPinned) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // read networkInfo.isShowTemperature ? View.VISIBLE : View.GONE
                    networkInfoIsShowTemperatureViewVISIBLEViewGONE = ((networkInfoIsShowTemperature) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read networkInfo.isPinned ? View.VISIBLE : View.GONE
                    networkInfoIsPinnedViewVISIBLEViewGONE = ((networkInfoIsPinned) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // read networkInfo == null
                networkInfoNull = (networkInfo) == (null);
            // Bit 0x100 marks a non-null entity and later gates the isUpgrade read, so that getter
            // is never called on null.
            if((dirtyFlags & 0xdL) != 0) {
                if(networkInfoNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // For a non-null entity, bits 0x400, 0x1000 and 0x4000 enable the remark, tag and
            // isOnline reads below. For a null entity those reads are skipped and the empty-string
            // and offline defaults apply.
            if((dirtyFlags & 0x9L) != 0) {
                if(networkInfoNull) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Reached only in a 0x9 pass with a non-null entity; the negated result drives the tag
        // colours further down.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.isOnline
                    networkInfoIsOnline = networkInfo.isOnline();
                }

                // read !networkInfo.isOnline
                networkInfoIsOnlineNot = !networkInfoIsOnline;
        }
        // The remark feeds the name text.
        if ((dirtyFlags & 0x400L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.remark
                    networkInfoRemark = networkInfo.getRemark();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.isUpgrade
                    networkInfoIsUpgrade = networkInfo.isUpgrade();
                }

                // read !networkInfo.isUpgrade
                networkInfoIsUpgradeNot = !networkInfoIsUpgrade;
        }
        // The tag feeds the runtime text.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (networkInfo != null) {
                    // read networkInfo.tag
                    networkInfoTag = networkInfo.getTag();
                }
        }
        // Example: a null entity gives true and hides mboundView6. An entity with isUpgrade true
        // gives false and shows it as VISIBLE, and isUpgrade false hides it again.
        if ((dirtyFlags & 0xdL) != 0) {

                // read networkInfo == null ? true : !networkInfo.isUpgrade
                networkInfoNullBooleanTrueNetworkInfoIsUpgradeNot = ((networkInfoNull) ? (true) : (networkInfoIsUpgradeNot));
            if((dirtyFlags & 0xdL) != 0) {
                if(networkInfoNullBooleanTrueNetworkInfoIsUpgradeNot) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (networkInfo == null ? true : !networkInfo.isUpgrade) ? View.GONE : View.VISIBLE
                networkInfoNullBooleanTrueNetworkInfoIsUpgradeNotViewGONEViewVISIBLE = ((networkInfoNullBooleanTrueNetworkInfoIsUpgradeNot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null entity shows empty name and tag text and is treated as offline. Example: an
        // online entity gives isOnlineNot false, so runtime gets a tag_green background and white
        // text. An offline or null entity gets tag_grey and ik_text.
        if ((dirtyFlags & 0x9L) != 0) {

                // read networkInfo == null ? "" : networkInfo.remark
                networkInfoNullStringEmptyNetworkInfoRemarkA = ((networkInfoNull) ? ("") : (networkInfoRemark));
                // read networkInfo == null ? "" : networkInfo.tag
                networkInfoNullStringEmptyNetworkInfoTagA = ((networkInfoNull) ? ("") : (networkInfoTag));
                // read networkInfo == null ? true : !networkInfo.isOnline
                networkInfoNullBooleanTrueNetworkInfoIsOnlineNot = ((networkInfoNull) ? (true) : (networkInfoIsOnlineNot));
            if((dirtyFlags & 0x9L) != 0) {
                if(networkInfoNullBooleanTrueNetworkInfoIsOnlineNot) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                }
            }

                // read (networkInfo == null ? true : !networkInfo.isOnline) ? @color/tag_grey : @color/tag_green
                networkInfoOnlineRuntimeTagColorGreyTagColorGreen = ((networkInfoNullBooleanTrueNetworkInfoIsOnlineNot) ? (getColorFromResource(runtime, R.color.tag_grey)) : (getColorFromResource(runtime, R.color.tag_green)));
                // read (networkInfo == null ? true : !networkInfo.isOnline) ? @color/ik_text : @color/white
                networkInfoOnlineRuntimeColorIkTextColorWhite = ((networkInfoNullBooleanTrueNetworkInfoIsOnlineNot) ? (getColorFromResource(runtime, R.color.ik_text)) : (getColorFromResource(runtime, R.color.white)));
        }
        // Each view write uses the same mask as the values it reads, so a view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.img.setVisibility(appConfigIsChinaVersionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.itemPinned.setVisibility(networkInfoIsPinnedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.name, networkInfoNullStringEmptyNetworkInfoRemarkA);
            // The resolved colour is wrapped in a drawable, so runtime receives a solid background
            // rather than a tint.
            ViewBindingAdapter.setBackground(this.runtime, Converters.convertColorToDrawable(networkInfoOnlineRuntimeTagColorGreyTagColorGreen));
            TextViewBindingAdapter.setText(this.runtime, networkInfoNullStringEmptyNetworkInfoTagA);
            this.runtime.setTextColor(networkInfoOnlineRuntimeColorIkTextColorWhite);
            // The text is written even when the view is about to be hidden; for a null entity it
            // is null.
            TextViewBindingAdapter.setText(this.temperature, networkInfoTemperatureString);
            this.temperature.setVisibility(networkInfoIsShowTemperatureViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The only view updated by a change to property 81 alone.
            this.mboundView6.setVisibility(networkInfoNullBooleanTrueNetworkInfoIsUpgradeNotViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
