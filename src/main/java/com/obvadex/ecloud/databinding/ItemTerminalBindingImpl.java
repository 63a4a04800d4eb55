/*
 * Binds one terminal list row: it reads a TerminalEntity and an optional Boolean that chooses
 * between two name sources, then writes texts, visibilities and colors into the row's views.
 * Setters and observable-field callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, works out which views depend on what changed, and writes
 * only those views. The low five bits mark inputs: 0x1 entity replaced or wholly changed, 0x2 the
 * Boolean, 0x4 and 0x8 two specific entity fields, 0x10 full invalidation. Higher bits are set
 * during binding to record which side of each null or boolean test was taken, so later getters run
 * only on the path that needs them.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public class ItemTerminalBindingImpl extends ItemTerminalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 13 to 16 in the 17-slot
        // array that mapBindings fills; bound views occupy slots 0 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 13);
        sViewsWithIds.put(R.id.icon_text, 14);
        sViewsWithIds.put(R.id.logo, 15);
        sViewsWithIds.put(R.id.logo_text, 16);
    }
    // views
    @NonNull
    private final AppCompatTextView mboundView11;
    /**
     * Bound views without a layout id are kept by slot number; slot 11 shows the upload text and
     * slot 12 the download text.
     */
    @NonNull
    private final AppCompatTextView mboundView12;
    /**
     * Slot 2 shows the frequencies text, and its visibility follows showFrequencies, forced GONE
     * for a null entity.
     */
    @NonNull
    private final IKTextView mboundView2;
    /**
     * Slot 3 is shown only when the entity reports parental protection.
     */
    @NonNull
    private final ImageView mboundView3;
    /**
     * Slot 4 is shown only when the entity's showSignal flag is true.
     */
    @NonNull
    private final ImageView mboundView4;
    /**
     * Slot 6 shows the IP address, or an empty string for a null entity.
     */
    @NonNull
    private final IKTextView mboundView6;
    /**
     * Slot 9 shows the connection count and is shown only when showLink is true.
     */
    @NonNull
    private final AppCompatTextView mboundView9;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10 before any
     * binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTerminalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns 17 views, indexed either by the slot in
        // their binding tag or by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemTerminalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the TerminalEntity registered in
        // setTerminalInfo.
        super(bindingComponent, root, 1
            , (IKImageView) bindings[7]
            , (IKImageView) bindings[13]
            , (IKTextView) bindings[14]
            , (IKLinearLayout) bindings[0]
            , (IKImageView) bindings[15]
            , (IKTextView) bindings[16]
            , (AppCompatTextView) bindings[1]
            , (IKTextView) bindings[10]
            , (ImageView) bindings[5]
            , (IKImageView) bindings[8]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, once the view
        // has been captured.
        this.edit.setTag(null);
        this.item.setTag(null);
        this.mboundView11 = (AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (IKTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (IKTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.name.setTag(null);
        this.onlineStatus.setTag(null);
        this.signal.setTag(null);
        this.verified.setTag(null);
        setRootTag(root);
        // Schedules the first full binding, so the row gets its null-entity values even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 falls inside every mask executeBindings tests
                // (0x11, 0x13, 0x15, 0x19), so it alone rebinds all views and makes finer bits
                // redundant.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including 0x10 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 and 73 are the generated ids that the setters also pass to notifyPropertyChanged. A
        // value of the wrong type fails the cast with ClassCastException, and unknown ids return
        // false so callers can tell the variable is not in this layout.
        if (35 == variableId) {
            setIsOsVersion((Boolean) variable);
        }
        else if (73 == variableId) {
            setTerminalInfo((TerminalEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOsVersion(@Nullable Boolean IsOsVersion) {
        // Only dirties 0x2, which only the 0x13 mask sees, so only the name text is recomputed:
        // true picks getTermname, while false or null picks getTitle.
        this.mIsOsVersion = IsOsVersion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setTerminalInfo(@Nullable TerminalEntity TerminalInfo) {
        // Moves the slot-0 observer to this entity, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, TerminalInfo);
        this.mTerminalInfo = TerminalInfo;
        synchronized(this) {
            // 0x1 lies in every mask, so replacing the entity rebinds every view, just as
            // invalidateAll does.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTerminalInfo((TerminalEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTerminalInfo(TerminalEntity TerminalInfo, int fieldId) {
        // Field id 0 is the data binding id for all properties, so it is treated like replacing
        // the entity.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            // Field 29 sets 0x4, which only the 0x15 mask sees, so only the frequencies text in
            // slot 2 is rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // Field 57 sets 0x8, seen only by 0x19, which redoes the frequencies visibility of
            // slot 2 and the signal view.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other field ids cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a change that lands while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isOsVersion = mIsOsVersion;
        TerminalEntity terminalInfo = mTerminalInfo;
        // Starts true so an authenticated terminal keeps it true; only when auth is false is it
        // replaced by isMacEmpty.
        boolean authOrMacEmpty = true;
        int onlineStatusBackgroundColor = 0;
        String getConnectNum = null;
        String getDownload = null;
        String getUpload = null;
        boolean isAuth = false;
        boolean isOnline = false;
        boolean showFrequencies = false;
        boolean terminalInfoIsNull = false;
        int isShowSignalVisibility = 0;
        int isAuthVisibility = 0;
        int isShowLinkVisibility = 0;
        int isParentalProtectionVisibility = 0;
        int isShowFrequenciesVisibility = 0;

        // 0x1f covers all five input bits; the inner blocks narrow to the masks of the views each
        // value feeds.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {
                boolean isShowSignal = false;
                boolean isShowLink = false;
                boolean isParentalProtection = false;
                // With a null entity every value keeps its default: false flags and null strings.
                if(terminalInfo != null) {
                    // read terminalInfo.showSignal
                    isShowSignal = terminalInfo.isShowSignal();
                    // read terminalInfo.auth
                    isAuth = terminalInfo.isAuth();
                    // read terminalInfo.showLink
                    isShowLink = terminalInfo.isShowLink();
                    // read terminalInfo.connect_num
                    getConnectNum = terminalInfo.getConnect_num();
                    // read terminalInfo.online
                    isOnline = terminalInfo.isOnline();
                    // read terminalInfo.download
                    getDownload = terminalInfo.getDownload();
                    // read terminalInfo.upload
                    getUpload = terminalInfo.getUpload();
                    // read terminalInfo.parentalProtection
                    isParentalProtection = terminalInfo.isParentalProtection();
                }
                // These branch bits record each flag's outcome. Later blocks test some of them,
                // such as 0x10000000/0x8000000 for online or offline and 0x80000000 for not
                // authenticated, so getters are read only on the path that uses them.
                if((dirtyFlags & 0x11L) != 0) {
                    if(isShowSignal) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(isAuth) {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(isShowLink) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(isOnline) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(isParentalProtection) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                    // Each flag maps to VISIBLE when true and GONE when false, so hidden parts
                    // take no space.
                    if(isShowSignal) {
                        isShowSignalVisibility = View.VISIBLE;
                    }
                    else {
                        isShowSignalVisibility = View.GONE;
                    }
                    if(isAuth) {
                        isAuthVisibility = View.VISIBLE;
                    }
                    else {
                        isAuthVisibility = View.GONE;
                    }
                    if(isShowLink) {
                        isShowLinkVisibility = View.VISIBLE;
                    }
                    else {
                        isShowLinkVisibility = View.GONE;
                    }
                    if(isParentalProtection) {
                        isParentalProtectionVisibility = View.VISIBLE;
                    }
                    else {
                        isParentalProtectionVisibility = View.GONE;
                    }
            }
            // 0x19 also fires on field change 57 alone, so showFrequencies is reread without
            // recomputing the 0x11 values.
            if ((dirtyFlags & 0x19L) != 0) {

                    if(terminalInfo != null) {
                        // read terminalInfo.showFrequencies
                        showFrequencies = terminalInfo.isShowFrequencies();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(showFrequencies) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                    if(showFrequencies) {
                        isShowFrequenciesVisibility = View.VISIBLE;
                    }
                    else {
                        isShowFrequenciesVisibility = View.GONE;
                    }
            }
            // Each mask below sets a null or non-null branch bit for the value it guards: 0x20
            // frequencies visibility, 0x200 online state, 0x800 frequencies text, 0x2000 IP,
            // 0x80000 name.
            terminalInfoIsNull = terminalInfo == null;
            if((dirtyFlags & 0x19L) != 0) {
                if(terminalInfoIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(terminalInfoIsNull) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(terminalInfoIsNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x13L) != 0) {
                if(terminalInfoIsNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        boolean notShowFrequencies = false;
        if ((dirtyFlags & 0x20L) != 0) {
                notShowFrequencies = !showFrequencies;
        }
        boolean notOnline = false;
        if ((dirtyFlags & 0x200L) != 0) {
                notOnline = !isOnline;
        }
        boolean isOsVersionUnboxed = false;
        // safeUnbox turns a null Boolean into false, so an unset isOsVersion falls back to the
        // title; this runs only for a non-null entity.
        if ((dirtyFlags & 0x80000L) != 0) {
                isOsVersionUnboxed = ViewDataBinding.safeUnbox(isOsVersion);
            if((dirtyFlags & 0x80000L) != 0) {
                if(isOsVersionUnboxed) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        String terminalInfoGetOnlineTime = null;
        String onlineStatusText = null;
        boolean isMacEmpty = false;
        String terminalInfoGetIp = null;
        String terminalInfoGetFrequencies = null;
        // 0x98002800 is the union of the branch bits that need entity getters: online 0x10000000,
        // offline 0x8000000, not authenticated 0x80000000, IP 0x2000 and frequencies 0x800.
        if ((dirtyFlags & 0x98002800L) != 0) {
            if ((dirtyFlags & 0x10000000L) != 0 && terminalInfo != null) {
                terminalInfoGetOnlineTime = terminalInfo.getOnlineTime();
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                // The offline label is a string resource followed by getOfflineTime(), built only
                // when the online flag was false.
                onlineStatusText = this.onlineStatus.getResources().getString(R.string.xml_离线)
                    + ((terminalInfo != null)?terminalInfo.getOfflineTime():null);
            }
            if ((dirtyFlags & 0x80000000L) != 0 && terminalInfo != null) {
                isMacEmpty = terminalInfo.isMacEmpty();
            }
            if ((dirtyFlags & 0x2000L) != 0 && terminalInfo != null) {
                terminalInfoGetIp = terminalInfo.getIp();
            }
            if ((dirtyFlags & 0x800L) != 0 && terminalInfo != null) {
                terminalInfoGetFrequencies = terminalInfo.getFrequencies();
            }
        }
        int frequenciesVisibility = 0;
        // A null entity hides slot 2 whatever showFrequencies is; otherwise slot 2 is shown
        // exactly when showFrequencies is true, matching the signal view.
        if ((dirtyFlags & 0x19L) != 0) {
                if(terminalInfoIsNull) {
                    notShowFrequencies = true;
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(notShowFrequencies) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                if(notShowFrequencies) {
                    frequenciesVisibility = View.GONE;
                }
                else {
                    frequenciesVisibility = View.VISIBLE;
                }
        }
        int onlineStatusTextColor = 0;
        int editVisibility = 0;
        // Example: a non-null entity with online true, auth false and isMacEmpty false gets
        // getOnlineTime() as status text, white on tag_green, and edit VISIBLE because
        // authOrMacEmpty is false. With auth true, edit is GONE and verified is VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {
                if(terminalInfoIsNull) {
                    notOnline = true;
                }
                if(terminalInfoIsNull) {
                    terminalInfoGetIp = "";
                }
                if(isOnline) {
                    onlineStatusText = terminalInfoGetOnlineTime;
                }
                if(!isAuth) {
                    authOrMacEmpty = isMacEmpty;
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(notOnline) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(authOrMacEmpty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                // Offline or null entities get tag_grey with ik_text; online ones get tag_green
                // with white.
                onlineStatusBackgroundColor = getColorFromResource(this.onlineStatus, notOnline ? R.color.tag_grey : R.color.tag_green);
                onlineStatusTextColor = getColorFromResource(this.onlineStatus, notOnline ? R.color.ik_text : R.color.white);
                if(authOrMacEmpty) {
                    editVisibility = View.GONE;
                }
                else {
                    editVisibility = View.VISIBLE;
                }
        }
        else {
            // These two values are only written under 0x11, so outside that mask they are reset
            // and not applied.
            onlineStatusText = null;
            terminalInfoGetIp = null;
        }
        if ((dirtyFlags & 0x15L) != 0) {
                if(terminalInfoIsNull) {
                    // A null entity gets empty frequencies text; a non-null one uses
                    // getFrequencies(), read under branch bit 0x800.
                    terminalInfoGetFrequencies = "";
                }
        }
        else {
            terminalInfoGetFrequencies = null;
        }
        String terminalInfoGetTitle = null;
        String terminalInfoGetTermname = null;
        // 0x20000 (isOsVersion false) and 0x40000 (true) are set only on the non-null name path,
        // and only one of them, so at most one of getTitle or getTermname is called.
        if ((dirtyFlags & 0x60000L) != 0) {
            if ((dirtyFlags & 0x20000L) != 0 && terminalInfo != null) {
                terminalInfoGetTitle = terminalInfo.getTitle();
            }
            if ((dirtyFlags & 0x40000L) != 0 && terminalInfo != null) {
                terminalInfoGetTermname = terminalInfo.getTermname();
            }
        }
        String osVersionName = null;
        if ((dirtyFlags & 0x80000L) != 0) {
                osVersionName = isOsVersionUnboxed ? terminalInfoGetTermname : terminalInfoGetTitle;
        }
        String nameText = null;
        if ((dirtyFlags & 0x13L) != 0) {
                // A null entity shows a string resource; otherwise the name chosen by isOsVersion
                // is used.
                nameText = terminalInfoIsNull ? this.name.getResources().getString(R.string.xml_未命名) : osVersionName;
        }

        // Each write block uses the mask that produced its values, so a lone isOsVersion change
        // touches only the name and a lone field-29 change touches only the frequencies text.
        if ((dirtyFlags & 0x11L) != 0) {

                this.edit.setVisibility(editVisibility);
                TextViewBindingAdapter.setText(this.mboundView11, getUpload);
                TextViewBindingAdapter.setText(this.mboundView12, getDownload);
                this.mboundView3.setVisibility(isParentalProtectionVisibility);
                this.mboundView4.setVisibility(isShowSignalVisibility);
                TextViewBindingAdapter.setText(this.mboundView6, terminalInfoGetIp);
                TextViewBindingAdapter.setText(this.mboundView9, getConnectNum);
                this.mboundView9.setVisibility(isShowLinkVisibility);
                // convertColorToDrawable wraps the resolved color in a ColorDrawable used as the
                // status view's background.
                ViewBindingAdapter.setBackground(this.onlineStatus, Converters.convertColorToDrawable(onlineStatusBackgroundColor));
                TextViewBindingAdapter.setText(this.onlineStatus, onlineStatusText);
                this.onlineStatus.setTextColor(onlineStatusTextColor);
            this.verified.setVisibility(isAuthVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, terminalInfoGetFrequencies);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView2.setVisibility(frequenciesVisibility);
            this.signal.setVisibility(isShowFrequenciesVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.name, nameText);
        }
    }
}
