/*
 * Fills the comment dialog's view fields from the views found in the inflated layout and keeps
 * only a single dirty flag. It binds no variables and registers no observables. The constructor
 * maps the tree into an array of 11 slots, passes them to the superclass and queues one rebind.
 * That rebind only clears the flag.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class DialogForumCommentsBindingImpl extends DialogForumCommentsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // Null because no included sub-layouts need bindings of their own.
    includedLayouts = null;
    // Maps view ids to array slots 1 to 10; slot 0, the root container, is not listed and is found
    // through its tag.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ll, 1);
    viewsWithIds.put(R.id.srl, 2);
    viewsWithIds.put(R.id.rv, 3);
    viewsWithIds.put(R.id.cl, 4);
    viewsWithIds.put(R.id.keyboard_ll_input, 5);
    viewsWithIds.put(R.id.keyboard_et_input, 6);
    viewsWithIds.put(R.id.comment_image_layout, 7);
    viewsWithIds.put(R.id.keyboard_iv_emoji, 8);
    viewsWithIds.put(R.id.keyboard_iv_photo, 9);
    viewsWithIds.put(R.id.keyboard_btn_send, 10);
  }

  // dirty flag
  private long mDirtyFlags = -1L;
  /**
   * This constructor (called by the layout inflaters) will derive the binding
   * setup and variable count from the layout XML file at compile time.
   *
   * @param bindingComponent The bindings collection to be used in this binding
   * @param root The root view for this binding
   */
  public DialogForumCommentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the array size, covering slots 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
  }
  private DialogForumCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means no observables are registered, so onFieldChange is never
    // given anything to track.
    super(bindingComponent, root, 0
        , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0]
        , (com.telrotec.ikui.widget.textview.IKButton) bindings[10]
        , (com.telrotec.ikui.widget.textview.IKTextView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (com.telrotec.ikui.widget.IKLinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.telrotec.ikui.widget.refresh.SmartRefreshLayout) bindings[2]
        );
    // Clears the binding tag on the root container once it has been resolved.
    this.dialogCl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; it marks that a bind is pending.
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
    // Ignores the variable and reports true for every id.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reports no change for any field, since nothing is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply; clearing the flag only makes hasPendingBindings return
    // false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
