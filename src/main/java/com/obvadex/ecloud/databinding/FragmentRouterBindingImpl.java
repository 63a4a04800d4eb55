/*
 * Binds the router fragment's views to four variables (existRouter, existNetworks, status and a
 * RouterViewModel) plus the view model's two observable booleans, orderOs and cradOs. Each setter
 * and each observable change sets its own bit in mDirtyFlags and schedules a rebind.
 * executeBindings swaps the flags out under a lock and recomputes only the values whose masks
 * match. It then pushes visibility, text and drawables to the views those values feed. Because the
 * bits are separate, setting one variable touches only the views that depend on it.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.viewmodel.router.RouterViewModel;

public class FragmentRouterBindingImpl extends FragmentRouterBinding {

  /**
   * Null means this layout has no included sub-layouts to bind separately.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 12 to 15 hold views found by id. Lower slots come from the layout's binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabs, 12);
    sViewsWithIds.put(R.id.refresh_layout, 13);
    sViewsWithIds.put(R.id.iv_empty, 14);
    sViewsWithIds.put(R.id.tv_refresh, 15);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * This view's visibility follows existRouter in executeBindings.
   */
  @Nullable
  private final LinearLayoutCompat mboundView1;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final AppCompatImageView mboundView4;

  @NonNull
  private final TextView mboundView6;

  @NonNull
  private final AppCompatTextView mboundView9;

  /**
   * Bit map: 0x1 orderOs changed, 0x2 cradOs changed, 0x4 existRouter, 0x8 status, 0x10
   * existNetworks, 0x20 view model replaced, 0x40 invalidate all. It starts at all ones, and the
   * constructor's invalidateAll replaces that with 0x40.
   */
  private long mDirtyFlags = -1L;

  public FragmentRouterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 slots cover indices 0 to 15, the highest being tv_refresh at 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentRouterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 observable slots: slot 0 for viewModel.orderOs and slot 1 for viewModel.cradOs, both
    // registered in executeBindings.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (com.telrotec.ikui.widget.IKFrameLayout) bindings[11]
        , (com.telrotec.ikui.widget.IKFrameLayout) bindings[8]
        , (com.telrotec.ikui.widget.refresh.SmartRefreshLayout) bindings[13]
        , (com.telrotec.ikui.widget.recyclerview.IKRecyclerView) bindings[10]
        , (com.telrotec.ikui.widget.IKTabLayout) bindings[12]
        , (android.widget.TextView) bindings[15]
        );
    this.ivAdd.setTag(null);
    this.llCrad.setTag(null);
    this.llOrder.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
    this.mboundView9.setTag(null);
    this.noData.setTag(null);
    this.noNetworks.setTag(null);
    this.rlv.setTag(null);
    // invalidateAll runs after every view field is assigned so the first pass can write to all of
    // them.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is included in every mask tested in executeBindings, so this one bit rebinds every
      // view.
      mDirtyFlags = 0x40L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable ids: 23 existRouter, 68 status, 22 existNetworks, 83 viewModel. An unknown id
    // returns false, and a value of the wrong type throws ClassCastException.
    if (23 == variableId) {
      setExistRouter((Boolean) variable);
    }
    else if (68 == variableId) {
      setStatus((String) variable);
    }
    else if (22 == variableId) {
      setExistNetworks((Boolean) variable);
    }
    else if (83 == variableId) {
      setViewModel((com.obvadex.ecloud.viewmodel.router.RouterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExistRouter(@Nullable Boolean ExistRouter) {
    this.mExistRouter = ExistRouter;
    synchronized(this) {
      // Each setter sets only its own bit. For example, setStatus alone leaves 0x8, which passes
      // only the 0x48 test, so only mboundView9's text is rewritten.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setStatus(@Nullable String Status) {
    this.mStatus = Status;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  @Override
  public void setExistNetworks(@Nullable Boolean ExistNetworks) {
    this.mExistNetworks = ExistNetworks;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable RouterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is orderOs and slot 1 is cradOs. Any other slot returns false and triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOrderOs((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelCradOs((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelOrderOs(
      androidx.databinding.ObservableField<java.lang.Boolean> ViewModelOrderOs, int fieldId) {
    // Only field id 0 marks the slot dirty. Returning true makes the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCradOs(
      androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCradOs, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then zeroing under the lock means a change arriving mid-pass sets bits for the
      // next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelOrderOsViewTextAscResUI = null;
    java.lang.String viewModelCradOsViewTextCradResUI = null;
    java.lang.Boolean existRouter = mExistRouter;
    java.lang.String status = mStatus;
    java.lang.Boolean existNetworks = mExistNetworks;
    RouterViewModel viewModel = mViewModel;
    android.graphics.drawable.Drawable viewModelOrderOsViewImageViewDrawableIKSortIconAscCompatGetDrawableIvAddAndroid = null;
    java.lang.Boolean viewModelCradOs = null;
    int existNetworksViewVisibileNoDataAndroidViewVisibleViewGone = 0;
    java.lang.Boolean viewModelOrderOs = null;
    int ExistNetworksViewVisibileLlCradAndroidViewVisibleViewGone = 0;
    int existRouterViewVisibileLlCradAndroidViewVisibleViewGone = 0;
    int existRouterViewVisibileNoDataAndroidViewVisibleViewGone = 0;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelOrderOs1 = null;
    android.graphics.drawable.Drawable viewModelCradOsViewImageViewDrawableIconListCompatGetDrawableMboundView4Android = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelCradOs1 = null;

    // 0x44 is existRouter (0x4) or invalidate all (0x40). Example: a null existRouter unboxes to
    // false, so mboundView1 becomes GONE and noData VISIBLE.
    if ((dirtyFlags & 0x44L) != 0) {
      if ((dirtyFlags & 0x44L) != 0) {
        if (androidx.databinding.ViewDataBinding.safeUnbox(existRouter)) {
          dirtyFlags |= 0x10000L;
          dirtyFlags |= 0x40000L;
        }
        else {
          dirtyFlags |= 0x8000L;
          dirtyFlags |= 0x20000L;
        }
      }


        // read existRouter ? View.VISIBLE : View.GONE
        existRouterViewVisibileLlCradAndroidViewVisibleViewGone = (androidx.databinding.ViewDataBinding.safeUnbox(existRouter)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // read existRouter ? View.GONE : View.VISIBLE
        existRouterViewVisibileNoDataAndroidViewVisibleViewGone = ((androidx.databinding.ViewDataBinding.safeUnbox(existRouter)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // 0x50 is existNetworks (0x10) or invalidate all. This value feeds four views at once.
    if ((dirtyFlags & 0x50L) != 0) {
      if ((dirtyFlags & 0x50L) != 0) {
        if (androidx.databinding.ViewDataBinding.safeUnbox(existNetworks)) {
          dirtyFlags |= 0x100000L;
          dirtyFlags |= 0x400000L;
        }
        else {
          dirtyFlags |= 0x80000L;
          dirtyFlags |= 0x200000L;
        }
      }


        // read existNetworks ? View.VISIBLE : View.GONE
        ExistNetworksViewVisibileLlCradAndroidViewVisibleViewGone = (androidx.databinding.ViewDataBinding.safeUnbox(existNetworks)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // read existNetworks ? View.GONE : View.VISIBLE
        existNetworksViewVisibileNoDataAndroidViewVisibleViewGone = ((androidx.databinding.ViewDataBinding.safeUnbox(existNetworks)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // 0x63 joins both observable bits with view model (0x20) and invalidate all. A new view model
    // must re-read both fields and move both listeners.
    if ((dirtyFlags & 0x63L) != 0) {


        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderOs
                    viewModelOrderOs1 = viewModel.orderOs;
                }
                // Re-registering every pass makes slot 0 listen to the current view model's
                // orderOs. With a null view model, null is registered and the value reads as
                // false.
                updateRegistration(0, viewModelOrderOs1);


                if (viewModelOrderOs1 != null) {
                    // read viewModel.orderOs.get()
                    viewModelOrderOs = viewModelOrderOs1.get();
                }


                // read safeUnbox(viewModel.orderOs.get())
                boolean viewModelOrderOsGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOrderOs);
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelOrderOsGet) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.orderOs.get() ? @string/asc : @string/desc
                viewModelOrderOsViewTextAscResUI = ((viewModelOrderOsGet) ? (mboundView6.getResources().getString(R.string.asc)) : (mboundView6.getResources().getString(R.string.desc)));
                // read viewModel.orderOs.get() ? @drawable/ic_desc : @drawable/ic_asc
                viewModelOrderOsViewImageViewDrawableIKSortIconAscCompatGetDrawableIvAddAndroid = ((viewModelOrderOsGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAdd.getContext(), R.drawable.ic_desc)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAdd.getContext(), R.drawable.ic_asc)));
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cradOs
                    viewModelCradOs1 = viewModel.cradOs;
                }
                // Same pattern for slot 1. When orderOs alone changed (0x1), this block is skipped
                // because 0x62 does not include that bit.
                updateRegistration(1, viewModelCradOs1);


                if (viewModelCradOs1 != null) {
                    // read viewModel.cradOs.get()
                    viewModelCradOs = viewModelCradOs1.get();
                }


                // read safeUnbox(viewModel.cradOs.get())
                boolean viewModelCradOsGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCradOs);
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelCradOsGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.cradOs.get() ? @string/string_卡片 : @string/string_列表
                viewModelCradOsViewTextCradResUI = ((viewModelCradOsGet) ? (mboundView3.getResources().getString(R.string.string_卡片)) : (mboundView3.getResources().getString(R.string.string_列表)));
                // read viewModel.cradOs.get() ? @drawable/ic_crad : @drawable/ic_list
                viewModelCradOsViewImageViewDrawableIconListCompatGetDrawableMboundView4Android = ((viewModelCradOsGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_crad)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.ic_list)));
        }
    }
    // 0x48 is status or invalidate all. A null status is passed straight to setText.
    if ((dirtyFlags & 0x48L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, status);
    }
    // Example: orderOs true sets mboundView6 to the asc string and ivAdd to ic_desc. False or null
    // gives the desc string and ic_asc.
    if ((dirtyFlags & 0x61L) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAdd, viewModelOrderOsViewImageViewDrawableIKSortIconAscCompatGetDrawableIvAddAndroid);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelOrderOsViewTextAscResUI);
    }
    // Example: existNetworks true makes llCrad, llOrder and rlv VISIBLE and noNetworks GONE. False
    // or null does the reverse.
    if ((dirtyFlags & 0x50L) != 0) {

        this.llCrad.setVisibility(ExistNetworksViewVisibileLlCradAndroidViewVisibleViewGone);
        this.llOrder.setVisibility(ExistNetworksViewVisibileLlCradAndroidViewVisibleViewGone);
        this.noNetworks.setVisibility(existNetworksViewVisibileNoDataAndroidViewVisibleViewGone);
        this.rlv.setVisibility(ExistNetworksViewVisibileLlCradAndroidViewVisibleViewGone);
    }
    if ((dirtyFlags & 0x44L) != 0) {

        this.mboundView1.setVisibility(existRouterViewVisibileLlCradAndroidViewVisibleViewGone);
        this.noData.setVisibility(existRouterViewVisibileNoDataAndroidViewVisibleViewGone);
    }
    // Example: cradOs true gives mboundView3 the first string resource and mboundView4 ic_crad.
    // False or null gives the second string and ic_list.
    if ((dirtyFlags & 0x62L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCradOsViewTextCradResUI);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelCradOsViewImageViewDrawableIconListCompatGetDrawableMboundView4Android);
    }
  }
}
