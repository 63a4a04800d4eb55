/*
 * Concrete binding for activity_ems_login that picks which login panel is visible from the type
 * value and passes type and model down to the account login, register and find includes. Setters
 * and change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings snapshots
 * the bits and computes visibilities and drawables only for the groups whose masks hit. It then
 * applies them and runs each include's pending bindings. The model's agree observable is
 * re-registered on each model pass, so toggling it later redraws the box background without a new
 * setModel call.
 */
package com.obvadex.ecloud.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel;

public class ActivityEmsLoginBindingImpl extends ActivityEmsLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine binding slots: the root is 0, the ImageView 1, the LinearLayoutCompat 2, the box view
    // 3, the three includes 4 to 6, and the two id-only views 7 and 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
        new String[] {"layout_account_ems_login", "layout_register", "layout_find"},
        new int[] {4, 5, 6}, 
        new int[] {R.layout.layout_account_ems_login,
            R.layout.layout_register,
            R.layout.layout_find});
    // check_btn and agree_tv carry ids but no bound expressions, so they are found by id and
    // placed in slots 7 and 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_btn, 7);
    sViewsWithIds.put(R.id.agree_tv, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;

  public ActivityEmsLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityEmsLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local field slots: 0 to 2 watch the includes and 3 watches model.agree, as dispatched
    // in onFieldChange.
    super(bindingComponent, root, 4
        , (com.obvadex.ecloud.databinding.LayoutAccountEmsLoginBinding) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[7]
        , (com.obvadex.ecloud.databinding.LayoutFindBinding) bindings[6]
        , (com.obvadex.ecloud.databinding.LayoutRegisterBinding) bindings[5]
        );
    setContainedBinding(this.accountLogin);
    // Each bound view's tag is cleared once it has been captured, and the includes are linked as
    // children between these steps.
    this.box.setTag(null);
    setContainedBinding(this.forget);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
    this.mboundView2.setTag(null);
    setContainedBinding(this.register);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x80 is kept; every mask in executeBindings includes it, so a full refresh
        // recomputes every group.
        mDirtyFlags = 0x80L;
    }
    accountLogin.invalidateAll();
    register.invalidateAll();
    forget.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Any include with pending work makes this binding pending too.
    if (accountLogin.hasPendingBindings()) {
        return true;
    }
    if (register.hasPendingBindings()) {
        return true;
    }
    if (forget.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 44 goes to setModel, 9 to setAppConfig and 78 to setType; any other id returns false.
    if (44 == variableId) {
      setModel((com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel) variable);
    }
    else if (9 == variableId) {
      setAppConfig((com.obvadex.ecloud.config.AppConfig) variable);
    }
    else if (78 == variableId) {
      setType((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.obvadex.ecloud.viewmodel.user.LoginEmsViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bits: model 0x10, appConfig 0x20, type 0x40, per the flag mapping below.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  public void setAppConfig(@Nullable com.obvadex.ecloud.config.AppConfig AppConfig) {
    this.mAppConfig = AppConfig;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  public void setType(@Nullable Integer Type) {
    this.mType = Type;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    accountLogin.setLifecycleOwner(lifecycleOwner);
    register.setLifecycleOwner(lifecycleOwner);
    forget.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAccountLogin((com.obvadex.ecloud.databinding.LayoutAccountEmsLoginBinding) object, fieldId);
      case 1 :
        return onChangeRegister((com.obvadex.ecloud.databinding.LayoutRegisterBinding) object, fieldId);
      case 2 :
        return onChangeForget((com.obvadex.ecloud.databinding.LayoutFindBinding) object, fieldId);
      case 3 :
        // executeBindings registers slot 3 via updateRegistration, so this case fires when the
        // agree field changes.
        return onChangeModelAgree((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAccountLogin(com.obvadex.ecloud.databinding.LayoutAccountEmsLoginBinding AccountLogin, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRegister(com.obvadex.ecloud.databinding.LayoutRegisterBinding Register, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeForget(com.obvadex.ecloud.databinding.LayoutFindBinding Forget, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelAgree(androidx.databinding.ObservableField<java.lang.Boolean> ModelAgree, int fieldId) {
    // Field id 0 is treated as a change of the whole observable; other ids are not handled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock. Bits above 0x80 that are added below live only in
        // this local copy and record which branch each condition took.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LoginEmsViewModel model = mModel;
    AppConfig appConfig = mAppConfig;
    java.lang.Integer type = mType;
    Drawable modelAgreeGetLoginBoxSelectedLoginBoxNormal = null;
    Drawable logoBackgroundDrawable = null;
    int typeValue = 0;
    boolean typeIs5 = false;
    boolean typeIs6 = false;
    boolean typeIs2 = false;
    boolean typeIs4 = false;
    boolean typeIs7 = false;
    boolean typeIs5Or6 = false;
    boolean typeIs6Or7 = false;
    boolean typeIs2Or4 = false;
    boolean typeIs5Or6Or7 = false;
    int registerVisibility = 0;
    int forgetVisibility = 0;
    int accountLoginVisibility = 0;
    int mboundView2Visibility = 0;

    if ((dirtyFlags & 0x98L) != 0) {
        ObservableField<java.lang.Boolean> modelAgree = null;
        if (model != null) {
            // read model.agree
            modelAgree = model.agree;
        }
        // Rebinds slot 3 to the current model's agree field, or to nothing when the model is null,
        // so a previous model's field no longer drives the box.
        updateRegistration(3, modelAgree);

        // read safeUnbox(model.agree.get())
        boolean androidxDatabindingViewDataBindingSafeUnboxModelAgree = ViewDataBinding.safeUnbox(modelAgree != null ? modelAgree.get() : null);
        if((dirtyFlags & 0x98L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxModelAgree) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }

        // checked and unchecked state of the agreement box
        modelAgreeGetLoginBoxSelectedLoginBoxNormal = AppCompatResources.getDrawable(box.getContext(),
            androidxDatabindingViewDataBindingSafeUnboxModelAgree ? R.drawable.login_box_selected : R.drawable.login_box_normal);
    }
    // Mask 0xa0 means appConfig changed or a full refresh; a null appConfig leaves isChinaVersion
    // false and picks login_bg_ja_logo.
    if ((dirtyFlags & 0xa0L) != 0) {
        boolean appConfigIsChinaVersion = false;
        if (appConfig != null) {
            // read appConfig.isChinaVersion()
            appConfigIsChinaVersion = appConfig.isChinaVersion();
        }
        if((dirtyFlags & 0xa0L) != 0) {
            if(appConfigIsChinaVersion) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }

        // read appConfig.isChinaVersion() ? @drawable/login_bg_icon : @drawable/login_bg_ja_logo
        logoBackgroundDrawable = AppCompatResources.getDrawable(mboundView1.getContext(),
            appConfigIsChinaVersion ? R.drawable.login_bg_icon : R.drawable.login_bg_ja_logo);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        // read safeUnbox(type)
        typeValue = ViewDataBinding.safeUnbox(type);
        typeIs5 = typeValue == 5;
        typeIs6 = typeValue == 6;
        typeIs2 = typeValue == 2;
        if((dirtyFlags & 0xc0L) != 0) {
            if(typeIs5) {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
            }
        }
        if((dirtyFlags & 0xc0L) != 0) {
            if(typeIs6) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0xc0L) != 0) {
            if(typeIs2) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }

        // read type == 5 ? VISIBLE : GONE
        registerVisibility = typeIs5 ? View.VISIBLE : View.GONE;
    }
    // typeIs4 is evaluated only when type is not 2 (bit 0x4000 set above); when type is 2 it stays
    // false, and typeIs2Or4 is true anyway.
    if ((dirtyFlags & 0x4000L) != 0) {
        typeIs4 = typeValue == 4;
    }
    // typeIs7 is evaluated here when type is not 6, and again below when type is neither 5 nor 6;
    // either way it ends up true exactly when type is 7.
    if ((dirtyFlags & 0x400L) != 0) {
        typeIs7 = typeValue == 7;
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        typeIs5Or6 = typeIs5 ? true : typeIs6;
        if((dirtyFlags & 0xc0L) != 0) {
            if(typeIs5Or6) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        typeIs6Or7 = typeIs6 ? true : typeIs7;
        typeIs2Or4 = typeIs2 ? true : typeIs4;
        if((dirtyFlags & 0xc0L) != 0) {
            if(typeIs6Or7) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        if((dirtyFlags & 0xc0L) != 0) {
            if(typeIs2Or4) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        // read type == 6 || type == 7 ? VISIBLE : GONE
        forgetVisibility = typeIs6Or7 ? View.VISIBLE : View.GONE;
        // read type == 2 || type == 4 ? VISIBLE : GONE
        accountLoginVisibility = typeIs2Or4 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x100000L) != 0) {
        typeIs7 = typeValue == 7;
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        typeIs5Or6Or7 = typeIs5Or6 ? true : typeIs7;
        if((dirtyFlags & 0xc0L) != 0) {
            if(typeIs5Or6Or7) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }

        // read type == 5 || type == 6 || type == 7 ? GONE : VISIBLE
        mboundView2Visibility = typeIs5Or6Or7 ? View.GONE : View.VISIBLE;
    }

    // Register shows only for 5, forget for 6 or 7, and account login for 2 or 4, so at most one
    // include is visible for any type value.
    if ((dirtyFlags & 0xc0L) != 0) {
        this.accountLogin.getRoot().setVisibility(accountLoginVisibility);
        this.accountLogin.setType(type);
        this.forget.getRoot().setVisibility(forgetVisibility);
        this.forget.setType(type);
        this.mboundView2.setVisibility(mboundView2Visibility);
        this.register.getRoot().setVisibility(registerVisibility);
        this.register.setType(type);
    }
    // Mask 0x90: the model is pushed on setModel or a full refresh, but not when only agree
    // changed (0x8).
    if ((dirtyFlags & 0x90L) != 0) {
        this.accountLogin.setModel(model);
        this.forget.setModel(model);
        this.register.setModel(model);
    }
    if ((dirtyFlags & 0x98L) != 0) {
        // 0x98 also covers a change of agree alone, so toggling agree updates the box background.
        ViewBindingAdapter.setBackground(this.box, modelAgreeGetLoginBoxSelectedLoginBoxNormal);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.mboundView1, logoBackgroundDrawable);
    }
    // Each include runs its own bindings after receiving the new values, in the order account
    // login, register, find.
    executeBindingsOn(accountLogin);
    executeBindingsOn(register);
    executeBindingsOn(forget);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): accountLogin
      flag 1 (0x2L): register
      flag 2 (0x4L): forget
      flag 3 (0x8L): model.agree
      flag 4 (0x10L): model
      flag 5 (0x20L): appConfig
      flag 6 (0x40L): type
      flag 7 (0x80L): null
    flag mapping end*/
}
