/*
 * Concrete binding for the about screen: the constructor maps the inflated views into a 16-slot
 * array, passes them to the base class, and each binding pass shows or hides the version-check,
 * feedback and service-phone rows from AppConfig.isChinaVersion. setAppConfig and invalidateAll
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and changes visibility only if 0x1 or 0x2 was set. A null config counts as not
 * China version, so the three rows become GONE.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 4 to 15; slots 1 to 3 are the tagged rows that carry
        // binding expressions, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_logo, 4);
        sViewsWithIds.put(R.id.now_version, 5);
        sViewsWithIds.put(R.id.iv_new_msg, 6);
        sViewsWithIds.put(R.id.privacy_policy, 7);
        sViewsWithIds.put(R.id.user_agreement, 8);
        sViewsWithIds.put(R.id.official_website, 9);
        sViewsWithIds.put(R.id.website, 10);
        sViewsWithIds.put(R.id.tel, 11);
        sViewsWithIds.put(R.id.user_client_id, 12);
        sViewsWithIds.put(R.id.icp_label, 13);
        sViewsWithIds.put(R.id.icp, 14);
        sViewsWithIds.put(R.id.company_name, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot used (15); it must grow if a view gets a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[4]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[9]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[7]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clears the tags the runtime used to find these views, so app code calling getTag on them
        // sees null.
        this.checkVersion.setTag(null);
        this.feedback.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serviceTel.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass sets visibility even if setAppConfig is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag listed as null in the mapping below; executeBindings treats it
                // the same as a config change.
                mDirtyFlags = 0x2L;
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
        // 9 is the only variable id this layout accepts; it routes to setAppConfig.
        if (9 == variableId) {
            setAppConfig((com.obvadex.ecloud.config.AppConfig) variable);
        }
        else {
            // Any other id returns false so the caller knows the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppConfig(@Nullable com.obvadex.ecloud.config.AppConfig AppConfig) {
        this.mAppConfig = AppConfig;
        synchronized(this) {
            // The bit is set before the rebind request so the pending pass sees that the config
            // changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setter running during this pass sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.config.AppConfig appConfig = mAppConfig;
        boolean appConfigChinaVersion = false;
        int appConfigChinaVersionViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null config leaves appConfigChinaVersion false, which hides the rows.
                if (appConfig != null) {
                    // read appConfig.chinaVersion
                    appConfigChinaVersion = appConfig.isChinaVersion();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(appConfigChinaVersion) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read appConfig.chinaVersion ? View.VISIBLE : View.GONE
                appConfigChinaVersionViewVISIBLEViewGONE = ((appConfigChinaVersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same value goes to all three rows, so they are always shown or hidden together.
            this.checkVersion.setVisibility(appConfigChinaVersionViewVISIBLEViewGONE);
            this.feedback.setVisibility(appConfigChinaVersionViewVISIBLEViewGONE);
            this.serviceTel.setVisibility(appConfigChinaVersionViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appConfig
        flag 1 (0x2L): null
        flag 2 (0x4L): appConfig.chinaVersion ? View.VISIBLE : View.GONE == false
        flag 3 (0x8L): appConfig.chinaVersion ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
