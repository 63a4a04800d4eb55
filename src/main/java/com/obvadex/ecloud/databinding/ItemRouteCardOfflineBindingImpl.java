/*
 * Fills the offline route card from an app configuration and a network entry. Each setter stores
 * its variable, sets a dirty bit under the object lock and schedules a rebind. Property changes on
 * the observed network entry set bits through onFieldChange. executeBindings copies and clears the
 * bits, derives the view values from the two variables, and writes only the views whose inputs
 * changed. It does this with masks that combine the variable bits with the 0x8 bit set by
 * invalidateAll. Bits 0x10 and above exist only inside executeBindings, where some of them gate
 * which getters of the entry are read.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;

public class ItemRouteCardOfflineBindingImpl extends ItemRouteCardOfflineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two views with no binding expression are located by id; the others are found
        // through their layout tags, and all nine fill the slots mapBindings allocates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.route_item_image, 7);
        sViewsWithIds.put(R.id.item_more, 8);
    }
    /**
     * Bit 0x1 is the network entry, 0x2 the app config, 0x4 a change of property 81 on the entry
     * and 0x8 a full invalidation. All bits start set, so the binding is pending until the
     * constructor narrows them.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.view.View mboundView6;

    public ItemRouteCardOfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRouteCardOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which setNetworkInfo registers for the
        // network entry.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[8]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[2]
            );
        this.gwid.setTag(null);
        this.img.setTag(null);
        this.item.setTag("item_route_card_offline");
        this.itemPinned.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.runtime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in all three masks used by executeBindings (0xa, 0xd and 0x9), so a
                // full invalidation rewrites every bound view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: appConfig, 46: networkInfo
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

    /**
     * AppConfig is not observed, so changes inside it show only after another set or
     * invalidateAll.
     */
    public void setAppConfig(@Nullable com.obvadex.ecloud.config.AppConfig AppConfig) {
        this.mAppConfig = AppConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setNetworkInfo(@Nullable com.obvadex.ecloud.entity.router.network.NetworkEntity NetworkInfo) {
        // Registering under local field 0 moves observation from the previous entry to this one,
        // so property changes of the new entry reach onFieldChange.
        updateRegistration(0, NetworkInfo);
        this.mNetworkInfo = NetworkInfo;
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
        // Field id 0 stands for a change of the whole entry and marks it like a fresh set. Id 81
        // sets only bit 0x4, which refreshes just the upgrade mark. Any other id returns false.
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
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a setter that runs during
            // this pass sets bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppConfig appConfig = mAppConfig;
        NetworkEntity networkInfo = mNetworkInfo;
        int imgVisibility = 0;
        boolean networkInfoNull = false;
        String gwidText = null;
        int pinnedVisibility = 0;

        // 0xa covers a new app config or a full invalidation; with a null config, chinaVersion
        // stays false and img becomes GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean chinaVersion = false;
            if (appConfig != null) {
                chinaVersion = appConfig.isChinaVersion();
            }
            if (chinaVersion) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
            imgVisibility = chinaVersion ? View.VISIBLE : View.GONE;
        }

        // 0xd covers a new entry, a property 81 change or a full invalidation; the 0x100 bit set
        // for a non-null entry later lets isUpgrade be read.
        if ((dirtyFlags & 0xdL) != 0) {
            networkInfoNull = networkInfo == null;
            if (networkInfoNull) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            // select which of remark, tag and online state get read below
            if ((dirtyFlags & 0x9L) != 0) {
                if (networkInfoNull) {
                    dirtyFlags |= 0x800L | 0x2000L | 0x8000L;
                }
                else {
                    dirtyFlags |= 0x400L | 0x1000L | 0x4000L;
                }
            }
            // Gwid and pinned state are read only when the entry itself changed or everything was
            // invalidated, not on a property 81 change alone.
            if ((dirtyFlags & 0x9L) != 0) {
                String gwidValue = null;
                boolean pinned = false;
                if (networkInfo != null) {
                    gwidValue = networkInfo.getGwid();
                    pinned = networkInfo.isPinned();
                }
                if (pinned) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
                gwidText = "GWID:" + gwidValue;
                pinnedVisibility = pinned ? View.VISIBLE : View.GONE;
            }
        }

        boolean offline = false;
        // Bit 0x4000 is set only for a non-null entry, so offline is true exactly when that entry
        // reports isOnline false.
        if ((dirtyFlags & 0x4000L) != 0) {
            offline = !(networkInfo != null && networkInfo.isOnline());
        }
        String remark = null;
        // Remark and tag are read only when their bits were set for a non-null entry; for a null
        // entry the texts below use an empty string instead.
        if ((dirtyFlags & 0x400L) != 0 && networkInfo != null) {
            remark = networkInfo.getRemark();
        }
        boolean noUpgrade = false;
        if ((dirtyFlags & 0x100L) != 0) {
            noUpgrade = !(networkInfo != null && networkInfo.isUpgrade());
        }
        String tag = null;
        if ((dirtyFlags & 0x1000L) != 0 && networkInfo != null) {
            tag = networkInfo.getTag();
        }

        int upgradeMarkVisibility = 0;
        // Example: an entry whose isUpgrade returns true gives noUpgrade false and hideUpgradeMark
        // false, so mboundView6 becomes VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            // the upgrade mark is hidden when there is no network info or no upgrade
            boolean hideUpgradeMark = networkInfoNull || noUpgrade;
            if (hideUpgradeMark) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
            upgradeMarkVisibility = hideUpgradeMark ? View.GONE : View.VISIBLE;
        }

        String nameText = null;
        String runtimeText = null;
        int runtimeColor = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            nameText = networkInfoNull ? "" : remark;
            runtimeText = networkInfoNull ? "" : tag;
            boolean grey = networkInfoNull || offline;
            if (grey) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            // Example: a non-null entry with isOnline true gives grey false, so the runtime label
            // gets tag_green as its background, while a null or offline entry gets tag_grey.
            runtimeColor = getColorFromResource(this.runtime, grey ? R.color.tag_grey : R.color.tag_green);
        }

        // Each write block uses the same mask as the block that computed its values, so a view is
        // never set from a value left at its default.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.gwid, gwidText);
            this.itemPinned.setVisibility(pinnedVisibility);
            TextViewBindingAdapter.setText(this.name, nameText);
            ViewBindingAdapter.setBackground(this.runtime, Converters.convertColorToDrawable(runtimeColor));
            TextViewBindingAdapter.setText(this.runtime, runtimeText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.img.setVisibility(imgVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView6.setVisibility(upgradeMarkVisibility);
        }
    }
}
