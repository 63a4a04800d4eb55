/*
 * Concrete binding for activity_bbs_login that forwards its three variables into the included
 * account login binding. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits under the lock, pushes only the values
 * whose bits (or the full-refresh bit 0x10) are set, and then runs the include's own pending
 * bindings. invalidateAll and hasPendingBindings also reach into the include, so the two refresh
 * and report together.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ActivityBbsLoginBindingImpl extends ActivityBbsLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root (binding index 0) holds one include, layout_account_bbs_login, which mapBindings
    // places at index 1; the size 2 covers both slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
        new String[] {"layout_account_bbs_login"},
        new int[] {1}, 
        new int[] {R.layout.layout_account_bbs_login});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityBbsLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and returns the views and included bindings indexed as
    // sIncludes describes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityBbsLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, slot 0, is reserved for the included accountLogin binding;
    // onFieldChange maps slot 0 back to it.
    super(bindingComponent, root, 1
        , (com.obvadex.ecloud.databinding.LayoutAccountBbsLoginBinding) bindings[1]
        );
    // Links the include to this binding as its container before the first invalidateAll pushes
    // values into it.
    setContainedBinding(this.accountLogin);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, leaving only the full-refresh bit 0x10, which every mask in
        // executeBindings includes.
        mDirtyFlags = 0x10L;
    }
    accountLogin.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include counts too, since executeBindings would run it.
    if (accountLogin.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Routes generic variable ids to the typed setters: 44 to setModel, 20 to setEmail, 78 to
    // setType. An unknown id returns false, and a value of the wrong runtime type fails at the
    // cast.
    if (44 == variableId) {
      setModel((com.obvadex.ecloud.viewmodel.user.LoginBbsViewModel) variable);
    }
    else if (20 == variableId) {
      setEmail((String) variable);
    }
    else if (78 == variableId) {
      setType((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.LoginBbsViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x2 marks the model; setEmail uses 0x4 and setType 0x8, matching the flag mapping
      // below.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  public void setEmail(@Nullable String Email) {
    this.mEmail = Email;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  public void setType(@Nullable Integer Type) {
    this.mType = Type;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    accountLogin.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAccountLogin((com.obvadex.ecloud.databinding.LayoutAccountBbsLoginBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAccountLogin(com.obvadex.ecloud.databinding.LayoutAccountBbsLoginBinding AccountLogin, int fieldId) {
    // Only field id 0 marks the include dirty (bit 0x1); any other field id is reported as not
    // handled.
    if (fieldId == 0) {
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
      // Snapshot and clear under the lock, so a setter that runs during binding sets fresh bits
      // and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obvadex.ecloud.viewmodel.user.LoginBbsViewModel model = mModel;
    java.lang.String email = mEmail;
    java.lang.Integer type = mType;
    // Example: after only setEmail, dirtyFlags is 0x4. 0x4 & 0x12 is 0, so the model is not
    // pushed, while 0x4 & 0x14 is nonzero, so the email is. After invalidateAll (0x10), all three
    // masks match.
    if ((dirtyFlags & 0x12L) != 0) {
        this.accountLogin.setModel(model);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.accountLogin.setEmail(email);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.accountLogin.setType(type);
    }
    // Runs the include's bindings right away, after the new values have been set on it.
    executeBindingsOn(accountLogin);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): accountLogin
      flag 1 (0x2L): model
      flag 2 (0x4L): email
      flag 3 (0x8L): type
      flag 4 (0x10L): null
    flag mapping end*/
}
