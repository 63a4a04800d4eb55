package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

/**
 * Has no variables and no observed fields, so nothing changes after the first pass.
 */
public class DialogEmpowerBindingImpl extends DialogEmpowerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // The root takes slot 0 and the four views take slots 1 to 4, hence an array size of 5.
    viewsWithIds.put(R.id.title_text, 1);
    viewsWithIds.put(R.id.text, 2);
    viewsWithIds.put(R.id.confirm, 3);
    viewsWithIds.put(R.id.cancel, 4);
  }

  // views
  @NonNull
  private final IKLinearLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;
  /**
   * This constructor (called by the layout inflaters) will derive the binding
   * setup and variable count from the layout XML file at compile time.
   *
   * @param bindingComponent The bindings collection to be used in this binding
   * @param root The root view for this binding
   */
  public DialogEmpowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }
  private DialogEmpowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 0 observed fields. The casts follow the base parameter order (cancel, confirm, text,
    // titleText), which is slots 4, 3, 2, 1 rather than id order.
    super(bindingComponent, root, 0
        , (com.telrotec.ikui.widget.textview.IKTextView) bindings[4]
        , (com.telrotec.ikui.widget.textview.IKTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.rootLayout = (com.telrotec.ikui.widget.IKLinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 only marks that a first pass is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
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
    synchronized(this) {
        // There are no expressions to apply. Clearing the flags makes hasPendingBindings return
        // false.
        mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
