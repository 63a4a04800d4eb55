/*
 * Renders an access-point row from an observable APListEntity and the isOsVersion flag. setApInfo
 * and setIsOsVersion set dirty bits and request a rebind; setApInfo also registers this binding as
 * an observer of the record, so later field changes arrive through onFieldChange. executeBindings
 * snapshots the bits, derives online state, status colors and texts, and writes only the views
 * whose inputs changed. Bit 0x1 is the record, 0x2 the flag, 0x4 a change of record field 76, and
 * 0x8 a full refresh.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class ItemApBindingImpl extends ItemApBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon and edit views are found by id and take no bound values, so their tags are left
     * alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.edit, 8);
    }
    /**
     * IP text view at slot 2; it has no public field and is written only by executeBindings.
     */
    @NonNull
    private final com.telrotec.ikui.widget.textview.IKTextView mboundView2;

    public ItemApBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array (indices 0 to 8); slot 0 is the row root, exposed as
        // item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemApBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, which setApInfo fills through updateRegistration(0,
        // ...) with the record.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[4]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[5]
            );
        this.delete.setTag(null);
        this.hint.setTag(null);
        this.item.setTag(null);
        this.location.setTag(null);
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
                // 0x8 sits inside both masks 0xf and 0x9, so a full refresh rewrites every bound
                // view.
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
     * Accepts variable id 35 for isOsVersion and id 8 for apInfo, matching the id each setter
     * notifies; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setIsOsVersion((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setApInfo((com.obvadex.ecloud.entity.router.network.list.APListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which falls only in mask 0xf, so a flag change alone rewrites just the name
     * text.
     */
    public void setIsOsVersion(@Nullable java.lang.Boolean IsOsVersion) {
        this.mIsOsVersion = IsOsVersion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setApInfo(@Nullable com.obvadex.ecloud.entity.router.network.list.APListEntity ApInfo) {
        // Moves observer slot 0 to the new record and drops the listener on the old one, so only
        // the current record's changes trigger rebinds.
        updateRegistration(0, ApInfo);
        this.mApInfo = ApInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeApInfo((com.obvadex.ecloud.entity.router.network.list.APListEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means all properties changed; it marks the record dirty (0x1), which refreshes
     * every view. Field 76 sets 0x4, which falls only in mask 0xf and so refreshes just the name.
     * Any other id returns false and changes nothing.
     */
    private boolean onChangeApInfo(com.obvadex.ecloud.entity.router.network.list.APListEntity ApInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 76) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final java.lang.Boolean isOsVersion = mIsOsVersion;
        com.obvadex.ecloud.entity.router.network.list.APListEntity apInfo = mApInfo;

        boolean isOsVersionBoolean = false;
        boolean apInfoJavaLangObjectNull = false;
        boolean apInfoIsOnline = false;
        java.lang.String apInfoGetTerminalCounts = null;
        int apInfoIsOnlineViewVISIBLEViewGONE = 0;
        int apInfoIsOnlineViewGONEViewVISIBLE = 0;
        java.lang.String apInfoGetOnlineTime = null;
        java.lang.String apInfoGetTitle = null;
        java.lang.String apInfoGetIp = null;
        java.lang.String apInfoGetTagname = null;
        boolean apInfoIsOnlineNot = false;
        boolean apInfoNullOrOffline = false;
        java.lang.String apInfoIsOnlineApInfoGetOnlineTimeOffline = null;
        java.lang.String apInfoJavaLangObjectNullApInfoGetIp = null;
        int onlineStatusBackgroundColor = 0;
        int onlineStatusTextColor = 0;
        java.lang.String isOsVersionBooleanApInfoGetTagnameApInfoGetTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // safeUnbox turns a null flag into false, so a missing flag shows the title.
                isOsVersionBoolean = safeUnbox(isOsVersion);
            if ((dirtyFlags & 0xfL) != 0) {
                // selects whether the tag name or the title is read below
                if (isOsVersionBoolean) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        // Mask 0x9 runs for a new record or a full refresh, but not for a field-76 change or a
        // flag change alone.
        if ((dirtyFlags & 0x9L) != 0) {

                // The null check is computed once, and its branch bits decide below whether the IP
                // and the negated online flag are read at all.
                apInfoJavaLangObjectNull = (apInfo) == (null);
            if ((dirtyFlags & 0x9L) != 0) {
                if (apInfoJavaLangObjectNull) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
            }

                if (apInfo != null) {
                    apInfoIsOnline = apInfo.isOnline();
                    apInfoGetTerminalCounts = apInfo.getTerminalCounts();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if (apInfoIsOnline) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }

            // The delete and location icons swap: online shows location and hides delete, while
            // offline or a null record shows delete and hides location.
            apInfoIsOnlineViewVISIBLEViewGONE = apInfoIsOnline ? android.view.View.VISIBLE : android.view.View.GONE;
            apInfoIsOnlineViewGONEViewVISIBLE = apInfoIsOnline ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0xd0200 is the union of 0x200 (online), 0x10000 (non-null record), 0x40000 (title
        // branch) and 0x80000 (tag-name branch); each getter runs only when its bit was chosen
        // above.
        if ((dirtyFlags & 0xd0200L) != 0) {

                if ((dirtyFlags & 0x200L) != 0 && apInfo != null) {
                    apInfoGetOnlineTime = apInfo.getOnlineTime();
                }
                if ((dirtyFlags & 0x40000L) != 0 && apInfo != null) {
                    apInfoGetTitle = apInfo.getTitle();
                }
                if ((dirtyFlags & 0x10000L) != 0 && apInfo != null) {
                    apInfoGetIp = apInfo.getIp();
                }
                if ((dirtyFlags & 0x80000L) != 0 && apInfo != null) {
                    apInfoGetTagname = apInfo.getTagname();
                }
        }
        // Computed only for a non-null record; for a null record, apInfoNullOrOffline takes true
        // directly.
        if ((dirtyFlags & 0x4000L) != 0) {

                apInfoIsOnlineNot = !apInfoIsOnline;
        }

        if ((dirtyFlags & 0x9L) != 0) {

                if (apInfoIsOnline) {
                    apInfoIsOnlineApInfoGetOnlineTimeOffline = apInfoGetOnlineTime;
                }
                else {
                    // The offline text comes from a string resource, read through the status
                    // view's resources.
                    apInfoIsOnlineApInfoGetOnlineTimeOffline = onlineStatus.getResources().getString(R.string.xml_离线);
                }
                // Worked cases: a null record gives true, and a record with isOnline false gives
                // true. Only a non-null online record gives false, which picks the green
                // background and white text.
                apInfoNullOrOffline = apInfoJavaLangObjectNull ? true : apInfoIsOnlineNot;
                apInfoJavaLangObjectNullApInfoGetIp = apInfoJavaLangObjectNull ? "" : apInfoGetIp;
            if ((dirtyFlags & 0x9L) != 0) {
                if (apInfoNullOrOffline) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
                }
            }

            onlineStatusBackgroundColor = getColorFromResource(onlineStatus, apInfoNullOrOffline ? R.color.tag_grey : R.color.tag_green);
            onlineStatusTextColor = getColorFromResource(onlineStatus, apInfoNullOrOffline ? R.color.ik_text : R.color.white);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The name shows getTagname() when the flag is true and getTitle() when it is false or
            // null; with a null record both values are null.
            isOsVersionBooleanApInfoGetTagnameApInfoGetTitle = isOsVersionBoolean ? apInfoGetTagname : apInfoGetTitle;
        }

        if ((dirtyFlags & 0x9L) != 0) {

            this.delete.setVisibility(apInfoIsOnlineViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hint, apInfoGetTerminalCounts);
            this.location.setVisibility(apInfoIsOnlineViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, apInfoJavaLangObjectNullApInfoGetIp);
            // The background is a plain color drawable built from the chosen status color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.onlineStatus, androidx.databinding.adapters.Converters.convertColorToDrawable(onlineStatusBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onlineStatus, apInfoIsOnlineApInfoGetOnlineTimeOffline);
            this.onlineStatus.setTextColor(onlineStatusTextColor);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, isOsVersionBooleanApInfoGetTagnameApInfoGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
