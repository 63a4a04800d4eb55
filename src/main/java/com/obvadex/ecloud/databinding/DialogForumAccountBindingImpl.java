package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.widget.IKLinearLayout;

/**
 * Has no variables or observed fields. The binding only provides typed view references.
 */
public class DialogForumAccountBindingImpl extends DialogForumAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // The root takes slot 0 and these views take slots 1 to 3, hence mapBindings size 4.
    viewsWithIds.put(R.id.action_bar, 1);
    viewsWithIds.put(R.id.prompt_text_view, 2);
    viewsWithIds.put(R.id.rlv, 3);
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
  public DialogForumAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }
  private DialogForumAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 0 observed fields. The cast order must match the base constructor: actionBar,
    // promptTextView, rlv.
    super(bindingComponent, root, 0
        , (com.telrotec.ikui.widget.IKFrameLayout) bindings[1]
        , (com.telrotec.ikui.widget.textview.IKTextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.rootLayout = (com.telrotec.ikui.widget.IKLinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 marks the initial pass as pending.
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
        // Nothing to bind. Clearing the flags is all a pass needs to do.
        mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
