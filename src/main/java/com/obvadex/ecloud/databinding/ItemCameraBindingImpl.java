/*
 * Turns one NvrCameraEntity into the texts, colors and visibilities of the item_camera views. The
 * setter and the observable callback record what changed as bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits under the lock, works out online,
 * authentication, ownership and null state from the entity, and writes only the views whose inputs
 * are marked. Bit 0x1 means the entity was replaced or changed as a whole, 0x2 one property
 * changed and 0x4 a full refresh; higher bits are set only on the local copy, to decide which
 * getters a pass calls.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemCameraBindingImpl extends ItemCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only icon is found by plain id, into slot 8. Slots 0 to 7 come from tagged views,
        // including the unnamed text view in slot 5 that shows the authentication result.
        sViewsWithIds.put(R.id.icon, 8);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.textview.IKTextView mboundView5;

    public ItemCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight named views plus mboundView5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameters: delete 4, edit 3, hint 7,
        // icon 8, item 0, name 1, onlineStatus 6, runtime 2.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[4]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[6]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[2]
            );
        this.delete.setTag(null);
        this.edit.setTag(null);
        this.hint.setTag(null);
        this.item.setTag(null);
        this.mboundView5 = (com.telrotec.ikui.widget.textview.IKTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.name.setTag(null);
        this.onlineStatus.setTag(null);
        this.runtime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both the 0x5 and 0x7 masks, so a full refresh rewrites every
                // bound view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 is the only id accepted; other ids return false without touching the binding.
        if (49 == variableId) {
            setNvrCameraInfo((com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNvrCameraInfo(@Nullable com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity NvrCameraInfo) {
        // Moves the slot-0 listener to the new entity so its property changes reach onFieldChange.
        updateRegistration(0, NvrCameraInfo);
        this.mNvrCameraInfo = NvrCameraInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNvrCameraInfo((com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is handled like a new entity (0x1). 76 sets only 0x2, which lies outside the 0x5
     * mask, so such a change refreshes only the name text.
     */
    private boolean onChangeNvrCameraInfo(com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity NvrCameraInfo, int fieldId) {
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
            // Reading and clearing the bits under the lock keeps a change made during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity nvrCameraInfo = mNvrCameraInfo;
        boolean nvrCameraInfoIsOnline = false;
        boolean nvrCameraInfoIsAuthentication = false;
        boolean nvrCameraInfoIsNull = false;
        java.lang.String onlineStatusText = null;
        java.lang.String authenticationText = null;
        int deleteVisibility = 0;
        int editVisibility = 0;
        int authenticationTextColor = 0;
        java.lang.String nvrCameraInfoIp = null;
        boolean nvrCameraInfoHasBelongNot = false;
        java.lang.String nvrCameraInfoBelongHint = null;
        java.lang.String nvrCameraInfoTitle = null;
        boolean isOffline = false;
        boolean hintHidden = true;
        int hintVisibility = 0;
        int onlineStatusBackgroundColor = 0;
        int onlineStatusTextColor = 0;
        java.lang.String nameText = null;

        // With a null entity, online and authentication both stay false, so delete is visible,
        // edit is gone, and the red color and the second of the two authentication strings are
        // used.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (nvrCameraInfo != null) {
                    // read nvrCameraInfo.isOnline()
                    nvrCameraInfoIsOnline = nvrCameraInfo.isOnline();
                    // read nvrCameraInfo.isAuthentication()
                    nvrCameraInfoIsAuthentication = nvrCameraInfo.isAuthentication();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(nvrCameraInfoIsOnline) {
                            dirtyFlags |= 0x100L | 0x4000L | 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L | 0x2000L | 0x800000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(nvrCameraInfoIsAuthentication) {
                            dirtyFlags |= 0x10000L | 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L | 0x80000L;
                    }
                }
                // read nvrCameraInfo.isOnline() ? R.string.xml_在线 : R.string.xml_离线
                onlineStatusText = this.onlineStatus.getResources().getString(nvrCameraInfoIsOnline ? R.string.xml_在线 : R.string.xml_离线);
                // delete is shown while offline, edit while online
                deleteVisibility = nvrCameraInfoIsOnline ? android.view.View.GONE : android.view.View.VISIBLE;
                editVisibility = nvrCameraInfoIsOnline ? android.view.View.VISIBLE : android.view.View.GONE;
                // read nvrCameraInfo.isAuthentication() ? R.color.tag_green : R.color.tag_red
                authenticationTextColor = nvrCameraInfoIsAuthentication ? getColorFromResource(this.mboundView5, R.color.tag_green) : getColorFromResource(this.mboundView5, R.color.tag_red);
                // read nvrCameraInfo.isAuthentication() ? R.string.xml_鉴权成功 : R.string.xml_鉴权失败
                authenticationText = this.mboundView5.getResources().getString(nvrCameraInfoIsAuthentication ? R.string.xml_鉴权成功 : R.string.xml_鉴权失败);
            }
                // read nvrCameraInfo == null
                nvrCameraInfoIsNull = (nvrCameraInfo) == (null);
            // A non-null entity adds 0x8, 0x200, 0x200000 and 0x8000000, which allow the reads of
            // offline state, isHasBelong, getIp and getBelongHint below; a null entity adds other
            // bits, so none of those getters is called.
            if((dirtyFlags & 0x5L) != 0) {
                if(nvrCameraInfoIsNull) {
                        dirtyFlags |= 0x10L | 0x400L | 0x400000L | 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x200L | 0x200000L | 0x8000000L;
                }
            }
            // This also runs for a 0x2-only change, so a property-76 change still sets 0x800 and
            // re-reads the title of a non-null entity.
            if((dirtyFlags & 0x7L) != 0) {
                if(nvrCameraInfoIsNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // read nvrCameraInfo.getIp()
            nvrCameraInfoIp = (nvrCameraInfo != null) ? nvrCameraInfo.getIp() : null;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // read !nvrCameraInfo.isHasBelong()
            nvrCameraInfoHasBelongNot = !((nvrCameraInfo != null) ? nvrCameraInfo.isHasBelong() : false);
        }
        if ((dirtyFlags & 0x8000000L) != 0) {
            // read nvrCameraInfo.getBelongHint()
            nvrCameraInfoBelongHint = (nvrCameraInfo != null) ? nvrCameraInfo.getBelongHint() : null;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // read nvrCameraInfo.getTitle()
            nvrCameraInfoTitle = (nvrCameraInfo != null) ? nvrCameraInfo.getTitle() : null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // read !nvrCameraInfo.isOnline()
            isOffline = !nvrCameraInfoIsOnline;
        }
        // A null entity is treated as offline with no hint: grey background, ik_text color, hint
        // GONE, and empty strings for runtime and hint. Example: a non-null online entity with
        // isHasBelong false gives isOffline false, so a green background with white text, and
        // hintHidden true, so the hint stays GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            // read nvrCameraInfo == null ? true : !nvrCameraInfo.isOnline()
            isOffline = nvrCameraInfoIsNull ? true : isOffline;
            // read nvrCameraInfo == null ? true : !nvrCameraInfo.isHasBelong()
            hintHidden = nvrCameraInfoIsNull ? true : nvrCameraInfoHasBelongNot;
            // read nvrCameraInfo == null ? "" : nvrCameraInfo.getIp()
            nvrCameraInfoIp = nvrCameraInfoIsNull ? "" : nvrCameraInfoIp;
            // read nvrCameraInfo == null ? "" : nvrCameraInfo.getBelongHint()
            nvrCameraInfoBelongHint = nvrCameraInfoIsNull ? "" : nvrCameraInfoBelongHint;
            if((dirtyFlags & 0x5L) != 0) {
                if(isOffline) {
                        dirtyFlags |= 0x40000L | 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x20000L | 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hintHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read isOffline ? R.color.tag_grey : R.color.tag_green
            onlineStatusBackgroundColor = getColorFromResource(this.onlineStatus, isOffline ? R.color.tag_grey : R.color.tag_green);
            // read isOffline ? R.color.ik_text : R.color.white
            onlineStatusTextColor = getColorFromResource(this.onlineStatus, isOffline ? R.color.ik_text : R.color.white);
            hintVisibility = hintHidden ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // When there is no entity, nameText becomes an empty string rather than null.
        if ((dirtyFlags & 0x7L) != 0) {
            // read nvrCameraInfo == null ? "" : nvrCameraInfo.getTitle()
            nameText = nvrCameraInfoIsNull ? "" : nvrCameraInfoTitle;
        }
        // All these writes share the 0x5 mask, so a 0x2-only pass leaves every view except name
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.delete.setVisibility(deleteVisibility);
            this.edit.setVisibility(editVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hint, nvrCameraInfoBelongHint);
            this.hint.setVisibility(hintVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, authenticationText);
            this.mboundView5.setTextColor(authenticationTextColor);
            // The color int is wrapped in a ColorDrawable so it can be used as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.onlineStatus, androidx.databinding.adapters.Converters.convertColorToDrawable(onlineStatusBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onlineStatus, onlineStatusText);
            this.onlineStatus.setTextColor(onlineStatusTextColor);
            // runtime receives the text from getIp, or an empty string when there is no entity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runtime, nvrCameraInfoIp);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
