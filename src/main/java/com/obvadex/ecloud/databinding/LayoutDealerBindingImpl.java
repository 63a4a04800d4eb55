/*
 * Concrete binding for the dealer layout. mapBindings collects the root and eight id-named views
 * into a nine-slot array, and the constructor hands slots 1 to 8 to the base fields. With no
 * variables or expressions, each bind pass only clears the single dirty bit.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class LayoutDealerBindingImpl extends LayoutDealerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 8; slot 0 is the root, which is not taken from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_engineer_nol, 1);
        sViewsWithIds.put(R.id.layout_dealer, 2);
        sViewsWithIds.put(R.id.corporate_name, 3);
        sViewsWithIds.put(R.id.dealer_icon, 4);
        sViewsWithIds.put(R.id.dealer_type, 5);
        sViewsWithIds.put(R.id.dealer_edit, 6);
        sViewsWithIds.put(R.id.dealer_tv, 7);
        sViewsWithIds.put(R.id.buttons, 8);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public LayoutDealerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root plus the eight id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutDealerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then links the root to this binding instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit stands for the whole layout; hasPendingBindings is true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
