/*
 * Concrete binding for dialog_comment, a layout with fourteen id'd views and no variables or
 * observed fields. The constructor has mapBindings collect the root and those views into a
 * fifteen-slot array, with positions given by sViewsWithIds. It then hands slots 1 to 14 to the
 * superclass in the order its parameters require and calls invalidateAll. The rebind that follows
 * only resets mDirtyFlags.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class DialogCommentBindingImpl extends DialogCommentBinding {

  /**
   * Null because dialog_comment contains no included layouts that need their own bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id gets a fixed slot, and the constructor must read the same index. For example,
    // change_emoji_layout is put at 7, so bindings[7] is cast to IKFrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.comment_input_layout, 1);
    sViewsWithIds.put(R.id.comment_input, 2);
    sViewsWithIds.put(R.id.comment_cl, 3);
    sViewsWithIds.put(R.id.comment_image, 4);
    sViewsWithIds.put(R.id.comment_delete, 5);
    sViewsWithIds.put(R.id.comment_send_layout, 6);
    sViewsWithIds.put(R.id.change_emoji_layout, 7);
    sViewsWithIds.put(R.id.icon_emoji, 8);
    sViewsWithIds.put(R.id.comment_send_fl_imgae, 9);
    sViewsWithIds.put(R.id.comment_send_image, 10);
    sViewsWithIds.put(R.id.send, 11);
    sViewsWithIds.put(R.id.comment_emoji_layout, 12);
    sViewsWithIds.put(R.id.emoji_rlv, 13);
    sViewsWithIds.put(R.id.comment_emoji_delete, 14);
  }
  // views
  @NonNull
  private final com.telrotec.ikui.widget.IKLinearLayout mboundView0;

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 15 is the array size: slot 0 for the root plus the fourteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private DialogCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are ordered for the superclass constructor, so slot numbers jump around. For
    // example, comment_input sits in slot 2 but is the seventh argument.
    super(bindingComponent, root, 0
      , (com.telrotec.ikui.widget.IKFrameLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[14]
      , (com.telrotec.ikui.widget.IKFrameLayout) bindings[12]
      , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[4]
      , (com.obvadex.ecloud.widget.comment.CommentEditText) bindings[2]
      , (com.telrotec.ikui.widget.IKFrameLayout) bindings[1]
      , (com.telrotec.ikui.widget.IKFrameLayout) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[13]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (com.telrotec.ikui.widget.textview.IKButton) bindings[11]
      );
    // Slot 0 is the layout root; the cast throws ClassCastException if the root is not an
    // IKLinearLayout.
    this.mboundView0 = (com.telrotec.ikui.widget.IKLinearLayout) bindings[0];
    // Clears the root's plain tag, which was needed only while mapBindings located the views.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that the first frame runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock serialises access to mDirtyFlags between this method, hasPendingBindings and
    // executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Only schedules the rebind; executeBindings runs later.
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
    // Returns true but keeps nothing, because the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
        mDirtyFlags = 0;
    }
    // batch finished
  }
}
