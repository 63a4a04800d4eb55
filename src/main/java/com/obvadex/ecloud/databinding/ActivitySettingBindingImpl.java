/*
 * Maps the 19 views of activity_setting into its parent's typed fields and accepts an AppConfig
 * variable, but no view takes a value from it, so executeBindings only clears the dirty bits.
 * setAppConfig still stores the config, notifies observers of the appConfig property and requests
 * a rebind. As a result, getAppConfig returns whatever was last set.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.BR;
import com.obvadex.ecloud.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 18 are found by these ids; slot 0 is the NestedScrollView root, which needs
        // none.
        sViewsWithIds.put(R.id.setting_message_notification, 1);
        sViewsWithIds.put(R.id.alarm_all_push, 2);
        sViewsWithIds.put(R.id.setting_content_hide, 3);
        sViewsWithIds.put(R.id.hide1, 4);
        sViewsWithIds.put(R.id.layout_alarm_push, 5);
        sViewsWithIds.put(R.id.alarm_push, 6);
        sViewsWithIds.put(R.id.layout_message_push, 7);
        sViewsWithIds.put(R.id.message_push, 8);
        sViewsWithIds.put(R.id.clear_cache, 9);
        sViewsWithIds.put(R.id.cache_text, 10);
        sViewsWithIds.put(R.id.cache_loading_view, 11);
        sViewsWithIds.put(R.id.cache_loading, 12);
        sViewsWithIds.put(R.id.cache_arrow, 13);
        sViewsWithIds.put(R.id.layout_hide, 14);
        sViewsWithIds.put(R.id.ll_language, 15);
        sViewsWithIds.put(R.id.tv_language, 16);
        sViewsWithIds.put(R.id.ll_environment, 17);
        sViewsWithIds.put(R.id.tv_environment, 18);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-slot array from the view tree, indices 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The slots follow the parent constructor's parameter order,
        // not slot order: alarmAllPush is slot 2 and alarmPush is slot 6.
        super(bindingComponent, root, 0
            , (com.obvadex.ecloud.ShSwitchView) bindings[2]
            , (com.obvadex.ecloud.ShSwitchView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (com.telrotec.ikui.widget.loading.IKLoading) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[7]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[17]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[15]
            , (com.obvadex.ecloud.ShSwitchView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's placeholder tag so other code may use it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the all-invalid bit; any nonzero value makes hasPendingBindings return true.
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
        // Only the appConfig id is handled; other ids return false and change nothing.
        if (BR.appConfig == variableId) {
            setAppConfig((com.obvadex.ecloud.config.AppConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppConfig(@Nullable com.obvadex.ecloud.config.AppConfig AppConfig) {
        this.mAppConfig = AppConfig;
        synchronized(this) {
            // Sets bit 0x1, though executeBindings tests no bits.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's appConfig property hear of the change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.appConfig);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so every change id returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; with no bound views, this is the whole rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appConfig
        flag 1 (0x2L): null
    flag mapping end*/
}
