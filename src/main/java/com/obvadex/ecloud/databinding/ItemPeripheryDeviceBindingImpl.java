/*
 * Binds a PeripheryDeviceEntity to a device row: the title, device name and address text, and an
 * online status tag whose text, text color and background color depend on whether the device is
 * online. The entity is registered as an observed field, so either calling setDeviceInfo or a
 * whole-object change notification from the entity raises dirty bit 0x1 and schedules a rebind.
 * executeBindings takes and clears the dirty bits under the lock and reads the entity once. It
 * then derives the status strings and colors and writes every view in one batch.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.PeripheryDeviceEntity;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public class ItemPeripheryDeviceBindingImpl extends ItemPeripheryDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_container, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.remote, 8);
        sViewsWithIds.put(R.id.remote_tv, 9);
        sViewsWithIds.put(R.id.delete, 10);
        sViewsWithIds.put(R.id.edit, 11);
    }

    // views
    @NonNull
    private final AppCompatTextView mboundView4;

    public ItemPeripheryDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total slot count: five tagged views plus seven views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemPeripheryDeviceBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the device entity; each array
        // index here must match the slot given by the id table or the layout tag.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (IKImageView) bindings[6]
                , (IKFrameLayout) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (IKConstraintLayout) bindings[0]
                , (View) bindings[7]
                , (AppCompatTextView) bindings[1]
                , (IKTextView) bindings[3]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
        );
        this.mDirtyFlags = -1;

        this.ip.setTag(null);
        this.item.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.onlineStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full rebind and bit 0x1 marks the entity changed; every view write
            // below tests 0x3, so either bit refreshes the whole row.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setDeviceInfo((PeripheryDeviceEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeviceInfo(@Nullable PeripheryDeviceEntity DeviceInfo) {
        // Registering under local field id 0 moves the change listener to the new entity, which is
        // how its notifications reach onFieldChange.
        updateRegistration(0, DeviceInfo);
        this.mDeviceInfo = DeviceInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the device entity; any other id is ignored and returns false.
                return onChangeDeviceInfo((PeripheryDeviceEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeviceInfo(PeripheryDeviceEntity DeviceInfo, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change notification, so it marks the entity dirty and
            // returns true to schedule a rebind; any other property id returns false and leaves
            // the row unchanged.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deviceInfoOnline = false;
        int onlineStatusBackgroundColor = 0;
        int onlineStatusTextColor = 0;
        PeripheryDeviceEntity deviceInfo = mDeviceInfo;
        String deviceInfoIpIsMac = null;
        String stringValueOnlineStatus = null;
        String deviceInfoDeviceName = null;
        boolean deviceInfoNull = false;
        boolean deviceInfoOffline = false;
        // This starts as true so that a null entity keeps the grey style without reading its
        // online state.
        boolean deviceInfoNullOrOffline = true;
        String deviceInfoTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (deviceInfo != null) {
                // read deviceInfo.title
                deviceInfoTitle = deviceInfo.getTitle();
                // read deviceInfo.deviceName
                deviceInfoDeviceName = deviceInfo.getDeviceName();
                // read deviceInfo.online
                deviceInfoOnline = deviceInfo.isOnline();
                // read deviceInfo.ipIsMac
                deviceInfoIpIsMac = deviceInfo.getIpIsMac();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (deviceInfoOnline) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read deviceInfo == null
            deviceInfoNull = deviceInfo == null;
            // Bit 0x4 marks a non-null entity and gates the offline computation below; with a null
            // entity it stays clear and deviceInfoOffline stays false.
            if ((dirtyFlags & 0x3L) != 0) {
                if (deviceInfoNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read deviceInfo.online ? @string/xml_在线 : @string/xml_离线
            stringValueOnlineStatus = onlineStatus.getResources().getString(((deviceInfoOnline) ? (R.string.xml_在线) : (R.string.xml_离线)));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            deviceInfoOffline = !deviceInfoOnline;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // a missing or offline device is shown in the grey style
            if (!deviceInfoNull) {
                // Worked cases: an online entity gives offline false, so nullOrOffline is false
                // and the tag is white text on green; an offline entity gives true, so ik_text on
                // grey; a null entity skips this line and stays true, so grey.
                deviceInfoNullOrOffline = deviceInfoOffline;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (deviceInfoNullOrOffline) {
                    dirtyFlags |= 0x20L | 0x200L;
                } else {
                    dirtyFlags |= 0x10L | 0x100L;
                }
            }

            // Both colors are resolved from the onlineStatus view's resources.
            onlineStatusTextColor = getColorFromResource(onlineStatus, deviceInfoNullOrOffline ? R.color.ik_text : R.color.white);
            onlineStatusBackgroundColor = getColorFromResource(onlineStatus, deviceInfoNullOrOffline ? R.color.tag_grey : R.color.tag_green);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All six writes share the 0x3 test, so every bound view is rewritten together even
            // when only one value changed.
            TextViewBindingAdapter.setText(this.ip, deviceInfoIpIsMac);
            TextViewBindingAdapter.setText(this.mboundView4, deviceInfoDeviceName);
            TextViewBindingAdapter.setText(this.name, deviceInfoTitle);
            ViewBindingAdapter.setBackground(this.onlineStatus, Converters.convertColorToDrawable(onlineStatusBackgroundColor));
            TextViewBindingAdapter.setText(this.onlineStatus, stringValueOnlineStatus);
            this.onlineStatus.setTextColor(onlineStatusTextColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
