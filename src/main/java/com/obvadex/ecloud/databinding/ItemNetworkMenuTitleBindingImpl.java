/*
 * Binds a NetworkMenuEntity to a menu title row made of a linear layout root and two text views:
 * the first text view shows the entity's text and the second shows its hint. Setting the entity
 * raises a dirty bit and requests a rebind. executeBindings later takes and clears the dirty bits
 * under the lock, then copies the text, the hint and the hint's visibility into the views. Only
 * assigning a new entity triggers this, because the entity is never registered for field changes.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity;
import com.telrotec.ikui.widget.IKLinearLayout;

public class ItemNetworkMenuTitleBindingImpl extends ItemNetworkMenuTitleBinding {

    /**
     * With null include and id tables, mapBindings finds all three views through their tags rather
     * than by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final IKLinearLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    public ItemNetworkMenuTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemNetworkMenuTitleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mDirtyFlags = -1;

        // Each view is located by its tag during mapBindings, and the tag is cleared once the view
        // is held in a field.
        mboundView0 = (IKLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starting from the full-invalidate state makes the first pass fill every view, with empty
        // values if no entity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything and bit 0x1 means the entity changed;
            // executeBindings tests 0x3, so either bit refreshes all three views.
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
        // Only the title-info variable id is handled; any other id returns false so the caller
        // knows the variable was not taken.
        if (77 == variableId) {
            setTitleInfo((NetworkMenuEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleInfo(@Nullable NetworkMenuEntity TitleInfo) {
        // The field is written before the dirty bit is raised, so the next executeBindings reads
        // the new entity.
        this.mTitleInfo = TitleInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The entity is never registered as observable, so no change inside it reaches this
        // method; only setTitleInfo refreshes the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setTitleInfo call made
            // during binding raises fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleInfoHint = null;
        String titleInfoText = null;
        NetworkMenuEntity titleInfo = mTitleInfo;
        int titleInfoShowHint = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null entity, the text and hint stay null and showHint stays 0, which is
            // View.VISIBLE, so the hint view is shown empty.
            if (titleInfo != null) {
                // read titleInfo.hint
                titleInfoHint = titleInfo.getHint();
                // read titleInfo.showHint
                titleInfoShowHint = titleInfo.getShowHint();
                // read titleInfo.text
                titleInfoText = titleInfo.getText();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, titleInfoText);
            TextViewBindingAdapter.setText(this.mboundView2, titleInfoHint);
            // getShowHint goes straight to setVisibility, so it must hold a View visibility
            // constant such as VISIBLE, INVISIBLE or GONE.
            this.mboundView2.setVisibility(titleInfoShowHint);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
