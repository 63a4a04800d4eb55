/*
 * Renders one SwitchEntity into the item_switch row: the title in name, the IP in an untagged text
 * view, an online tag in onlineStatus, and the delete icon. setSwitchInfo and property changes
 * from the entity set bits in mDirtyFlags; executeBindings takes and clears those bits under the
 * lock, then recomputes only what they require. Bits 0x1 (entity replaced or wholly changed), 0x2
 * (field 76 changed) and 0x4 (invalidateAll) are real dirty state. Higher bits are set only on the
 * local copy, to record which branch of each expression applies.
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
import com.obvadex.ecloud.entity.router.network.list.SwitchEntity;

public class ItemSwitchBindingImpl extends ItemSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // icon and edit are found by id at slots 5 and 6; slots 0 to 4 are tagged views that
        // receive text or visibility.
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.edit, 6);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.textview.IKTextView mboundView2;

    public ItemSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the SwitchEntity registered at index 0 in setSwitchInfo.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[4]
            );
        this.delete.setTag(null);
        this.item.setTag(null);
        this.mboundView2 = (com.telrotec.ikui.widget.textview.IKTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        this.onlineStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 70 is the id of the switchInfo variable
        if (70 == variableId) {
            // The cast throws ClassCastException if a non-SwitchEntity value is passed under id
            // 70.
            setSwitchInfo((com.obvadex.ecloud.entity.router.network.list.SwitchEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSwitchInfo(@Nullable com.obvadex.ecloud.entity.router.network.list.SwitchEntity SwitchInfo) {
        // Registering before storing stops listening to the old entity and routes later property
        // changes of the new one to onFieldChange.
        updateRegistration(0, SwitchInfo);
        this.mSwitchInfo = SwitchInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchInfo((com.obvadex.ecloud.entity.router.network.list.SwitchEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitchInfo(com.obvadex.ecloud.entity.router.network.list.SwitchEntity SwitchInfo, int fieldId) {
        // Field id 0 means the whole object changed, so it is treated like a new entity (0x1);
        // field 76 sets 0x2, which refreshes only the name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during this pass set
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwitchEntity switchInfo = mSwitchInfo;
        // grey tag and dark text unless the switch is known to be online
        boolean offlineStyle = true;
        int onlineStatusBackgroundColor = 0;
        boolean switchInfoIsNull;
        boolean switchInfoIsOnline;
        int deleteVisibility;

        // 0x7 covers any real dirty bit; 0x5 excludes the field-76 bit, so that case skips the
        // tag, IP and delete updates.
        if ((dirtyFlags & 0x7L) != 0) {
            switchInfoIsNull = switchInfo == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (switchInfoIsNull) {
                    // These bits only steer later expressions: 0x8 and 0x2000 enable the offline
                    // check and the IP read for a non-null entity.
                    dirtyFlags |= 0x10L | 0x4000L;
                } else {
                    dirtyFlags |= 0x8L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (switchInfoIsNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                switchInfoIsOnline = switchInfo != null ? switchInfo.isOnline() : false;
                if (switchInfoIsOnline) {
                    dirtyFlags |= 0x100L | 0x400L;
                } else {
                    dirtyFlags |= 0x80L | 0x200L;
                }
                // an online switch cannot be deleted
                deleteVisibility = switchInfoIsOnline ? View.GONE : View.VISIBLE;
            } else {
                switchInfoIsOnline = false;
                deleteVisibility = View.VISIBLE;
            }
        } else {
            switchInfoIsNull = false;
            switchInfoIsOnline = false;
            deleteVisibility = View.VISIBLE;
        }

        String switchInfoTitle = ((dirtyFlags & 0x20L) != 0 && switchInfo != null) ? switchInfo.getTitle() : null;
        String switchInfoIp = ((dirtyFlags & 0x2000L) != 0 && switchInfo != null) ? switchInfo.getIp() : null;
        // Evaluated only when the entity is non-null (0x8); otherwise it stays false and
        // offlineStyle keeps its default of true.
        boolean switchInfoIsOffline = (dirtyFlags & 0x8L) != 0 ? !switchInfoIsOnline : false;
        String onlineStatusText = ((dirtyFlags & 0x400L) != 0 && switchInfo != null) ? switchInfo.getOnlineTime() : null;
        int onlineStatusTextColor;
        // Example: an online entity leaves offlineStyle false, giving a green background, white
        // text and the entity's online time. An offline one replaces that text with the
        // R.string.xml_离线 resource, uses tag_grey and ik_text, and shows delete.
        if ((dirtyFlags & 0x5L) != 0) {
            if (!switchInfoIsNull) {
                offlineStyle = switchInfoIsOffline;
            }
            if (!switchInfoIsOnline) {
                onlineStatusText = onlineStatus.getResources().getString(R.string.xml_离线);
            }
            // A null entity shows an empty IP instead of null.
            if (switchInfoIsNull) {
                switchInfoIp = "";
            }
            if (offlineStyle) {
                dirtyFlags |= 0x1000L | 0x10000L;
            } else {
                dirtyFlags |= 0x800L | 0x8000L;
            }
            // offlineStyle picks both colours, so background and text always switch together.
            onlineStatusBackgroundColor = getColorFromResource(onlineStatus, offlineStyle ? R.color.tag_grey : R.color.tag_green);
            onlineStatusTextColor = getColorFromResource(onlineStatus, offlineStyle ? R.color.ik_text : R.color.white);
        } else {
            // These values are reset because nothing in this branch is written to the views.
            onlineStatusText = null;
            switchInfoIp = null;
            onlineStatusTextColor = 0;
        }
        // Recomputed for any real dirty bit, including field 76: empty for a null entity,
        // otherwise the title read above.
        String nameText = (dirtyFlags & 0x7L) != 0 ? (switchInfoIsNull ? "" : switchInfoTitle) : null;

        if ((dirtyFlags & 0x5L) != 0) {
            this.delete.setVisibility(deleteVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, switchInfoIp);
            ViewBindingAdapter.setBackground(this.onlineStatus, Converters.convertColorToDrawable(onlineStatusBackgroundColor));
            TextViewBindingAdapter.setText(this.onlineStatus, onlineStatusText);
            this.onlineStatus.setTextColor(onlineStatusTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.name, nameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
