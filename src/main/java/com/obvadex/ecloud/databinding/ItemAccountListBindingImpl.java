/*
 * Shows an account row: it writes the model's email into the account text and sets the visibility
 * of the status icon and the remove button. Each setter stores its value, sets a dirty bit (0x1
 * for model, 0x2 for showRemove), notifies the property and requests a rebind. executeBindings
 * copies and clears the bits under the lock, then updates only the views whose inputs changed. The
 * higher bits are local to one pass and record which branch each test took.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class ItemAccountListBindingImpl extends ItemAccountListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // item and divider are placed by id into slots 4 and 5; slots 0 to 3 (root, remove,
        // account, icon) are not in this map.
        sViewsWithIds.put(R.id.item, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    @NonNull
    private final com.telrotec.ikui.widget.IKFrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView icon;

    public ItemAccountListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the four views without ids plus item and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[4]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[1]
            );
        this.account.setTag(null);
        this.rootLayout = (com.telrotec.ikui.widget.IKFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[3];
        this.icon.setTag(null);
        this.remove.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which the 0x5 and 0x7 masks in executeBindings both include, so
        // the first pass updates every view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 and 61 are the ids that setModel and setShowRemove pass to notifyPropertyChanged; any
        // other id returns false and nothing changes.
        if (44 == variableId) {
            setModel((com.obvadex.ecloud.entity.user.AccountListEntity) variable);
        }
        else if (61 == variableId) {
            setShowRemove((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.obvadex.ecloud.entity.user.AccountListEntity Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the lock executeBindings uses to read and reset it, so a set
            // made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setShowRemove(@Nullable java.lang.Boolean ShowRemove) {
        this.mShowRemove = ShowRemove;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing means a setter called during this pass sets fresh bits and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.user.AccountListEntity model = mModel;
        java.lang.Boolean showRemove = mShowRemove;
        boolean modelNull = false;
        java.lang.String modelEmail = null;
        boolean showRemoveBoolean1 = false;
        boolean modelInactive = false;
        boolean modelActive1 = false;
        boolean hideIcon = false;
        boolean hideRemove = false;
        int iconVisibility = 0;
        int removeVisibility = 0;

        // Mask 0x5 covers a model change or a full invalidation; a showRemove change alone skips
        // this block.
        if ((dirtyFlags & 0x5L) != 0) {
            modelNull = model == null;
            if (modelNull) {
                // 0x40 records a null model and 0x20 a non-null one; 0x20 later lets the active
                // check run.
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            if (model != null) {
                modelEmail = model.getEmail();
            }
        }
        // Mask 0x7 means any input changed, because the remove button depends on both the model
        // and showRemove.
        if ((dirtyFlags & 0x7L) != 0) {
            // read !safeUnbox(showRemove)
            showRemoveBoolean1 = !androidx.databinding.ViewDataBinding.safeUnbox(showRemove);
            // 0x400 marks removing as off and 0x200 as on; safeUnbox turns a null showRemove into
            // false, so null counts as off.
            if (showRemoveBoolean1) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }
        // Mask 0x220: getActive is read only when the model is non-null or removing is on, and it
        // stays 0 when the model is null.
        if ((dirtyFlags & 0x220L) != 0) {
            int modelActive = 0;
            if (model != null) {
                modelActive = model.getActive();
            }
            // Example: with a non-null model whose active is 0, modelInactive is true and the icon
            // is hidden; with active 1 and removing on, modelActive1 is true.
            modelInactive = (dirtyFlags & 0x20L) != 0 && modelActive != 1;
            modelActive1 = (dirtyFlags & 0x200L) != 0 && modelActive == 1;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // the icon is hidden when there is no model or the account is not active
            hideIcon = modelNull || modelInactive;
            dirtyFlags |= hideIcon ? 0x10L : 0x8L;
            // 8 is View.GONE and 0 is View.VISIBLE.
            iconVisibility = hideIcon ? 8 : 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // the remove button is hidden when removing is off or the account is active
            hideRemove = showRemoveBoolean1 || modelActive1;
            dirtyFlags |= hideRemove ? 0x100L : 0x80L;
            // Example: showRemove true and active 0 gives hideRemove false, so the remove button
            // is visible; showRemove null hides it whatever the model holds.
            removeVisibility = hideRemove ? 8 : 0;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // When the model is null, modelEmail stays null and setText receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.account, modelEmail);
            this.icon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs after any input change, since both setters feed removeVisibility.
            this.remove.setVisibility(removeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
