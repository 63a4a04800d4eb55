/*
 * Binds the item_find_terminal layout to one observed ToolTerminalBean, writing its IP, MAC and
 * local flag into three views. setData and the bean's change events set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the lock, and updates
 * the views only if bit 0x1 or 0x2 is set. The constructor ends with invalidateAll, so the first
 * pass writes the views even if setData is never called.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.tool.BR;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ToolTerminalBean;

public class ItemFindTerminalBindingImpl extends ItemFindTerminalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views reached by id instead of by binding tag, keyed to their slot in the array that
   * mapBindings fills. Slots 1 to 3 are the tagged text views and slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.terminal_item_iv, 4);
    sViewsWithIds.put(R.id.terminal_item_tv_name, 5);
  }

  // views
  @NonNull
  private final IKConstraintLayout mboundView0;

  // 0x1L: data, 0x2L: initial full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemFindTerminalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root, three tagged text views and the two views mapped by id above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemFindTerminalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves observable slot 0 for the bean. The casts must follow
    // the base constructor's parameter order: slot 4 is the image, 2 the IP text, 3 the MAC text,
    // 1 the "my" label and 5 the name.
    super(bindingComponent, root, 1
        , (IKImageView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (IKConstraintLayout) bindings[0];
    // The binding tags are needed only to locate the root and the three bound text views, so they
    // are cleared once the views are captured.
    this.mboundView0.setTag(null);
    this.terminalItemTvIp.setTag(null);
    this.terminalItemTvMac.setTag(null);
    this.terminalItemTvMy.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs any earlier bits; 0x2 on its own still passes the 0x3 test in
        // executeBindings.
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
    // Only BR.data is handled; any other id returns false, so the caller learns the variable was
    // not taken.
    if (BR.data == variableId) {
      setData((ToolTerminalBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ToolTerminalBean Data) {
    // Registers the new bean in observable slot 0 before storing it, so its change events arrive
    // in onFieldChange with localFieldId 0.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered slot, matching the updateRegistration call in setData.
        return onChangeData((ToolTerminalBean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeData(ToolTerminalBean Data, int fieldId) {
    // Only a whole-object change (BR._all) marks the item dirty. A change reported for a single
    // property returns false and schedules no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing together under the lock keeps any bits set by another thread during
      // the view updates for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ToolTerminalBean data = mData;
    String dataIp = null;
    String ipText = null;
    String macText = null;
    int myVisibility = 0;
    boolean dataIsLocal = false;
    String dataMac = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null bean the texts become "IP : null" and "MAC : null", and the label is hidden
      // because dataIsLocal stays false.
      if (data != null) {
        dataIp = data.getIp();
        dataIsLocal = data.isLocal;
        dataMac = data.getMac();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (dataIsLocal) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      ipText = "IP : " + dataIp;
      // the "my" label is only shown for the local terminal
      myVisibility = dataIsLocal ? View.VISIBLE : View.GONE;
      macText = "MAC : " + dataMac;
    }
    // The views are left untouched when neither the data bit nor the full-rebind bit was set.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.terminalItemTvIp, ipText);
      TextViewBindingAdapter.setText(this.terminalItemTvMac, macText);
      this.terminalItemTvMy.setVisibility(myVisibility);
    }
  }
}
