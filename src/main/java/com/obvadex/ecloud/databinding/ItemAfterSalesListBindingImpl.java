/*
 * Binds an AfterSalesList record onto the after-sales row: it maps the inflated views into fields,
 * tracks pending work in a bit mask, and copies record values into texts and visibilities in
 * executeBindings. setData and invalidateAll set bits and request a rebind; executeBindings later
 * snapshots and clears the mask under the lock, reads the record once, and writes every bound view
 * in one pass. Bit 0x1 means the record was replaced and 0x2 means a full refresh. The isEdit flag
 * switches the row between two looks: one shows the model, problem_title and an edit control; the
 * other shows category plus model, order number, status and time.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class ItemAfterSalesListBindingImpl extends ItemAfterSalesListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag, each paired with its slot in the
     * bindings array. These four receive no bound values, so the constructor leaves their tags
     * alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_line1, 14);
        sViewsWithIds.put(R.id.item_image, 15);
        sViewsWithIds.put(R.id.item_type_title, 16);
        sViewsWithIds.put(R.id.item_time_title, 17);
    }
    /**
     * Root constraint layout at slot 0. It carries no expression of its own, but its binding tag
     * is still cleared in the constructor.
     */
    @NonNull
    private final com.telrotec.ikui.widget.IKConstraintLayout mboundView0;

    /**
     * mapBindings walks the row's view tree and fills an 18-slot array (indices 0 to 17) with the
     * tagged views plus the ids listed in sViewsWithIds.
     */
    public ItemAfterSalesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemAfterSalesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the layout's tags and the id map; for example, itemTitle comes
        // from slot 3 and itemTimeTitle from slot 17, the latter found through sViewsWithIds. The
        // 0 means no observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags used during lookup, so those views' tag slots are left empty.
        this.itemLine2.setTag(null);
        this.itemLine3.setTag(null);
        this.itemLl.setTag(null);
        this.itemStateContent.setTag(null);
        this.itemStateTitle.setTag(null);
        this.itemTimeContent.setTag(null);
        this.itemTitle.setTag(null);
        this.itemTvConfirm.setTag(null);
        this.itemTvDelete.setTag(null);
        this.itemTvEdit.setTag(null);
        this.itemTvOrderNumber.setTag(null);
        this.itemTvOrderNumberTitle.setTag(null);
        this.itemTypeContent.setTag(null);
        this.mboundView0 = (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later binding lookup from that root returns
        // this instance.
        setRootTag(root);
        // Forces the first pass to write every bound view, even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it, since that bit falls in mask 0x3 and already
                // makes executeBindings rewrite every view.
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

    /**
     * Lets code set the record by numeric variable id. Only id 18, the same id setData notifies,
     * is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setData((com.obvadex.ecloud.view.user.bean.AfterSalesData.AfterSalesList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before bit 0x1 is set under the lock, so the pass that sees the bit
     * reads the new record. notifyPropertyChanged(18) then informs property listeners on this
     * binding.
     */
    public void setData(@Nullable com.obvadex.ecloud.view.user.bean.AfterSalesData.AfterSalesList Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the mask under the lock, so changes made during this pass
        // set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final com.obvadex.ecloud.view.user.bean.AfterSalesData.AfterSalesList data = mData;

        java.lang.String dataAfterSaleNumber = null;
        java.lang.String dataCreatedAt = null;
        java.lang.String dataUpdatedAt = null;
        java.lang.String dataGetStatusTitle = null;
        boolean dataIsShowDelete = false;
        boolean dataIsShowConfirm = false;
        boolean dataIsShowLl = false;
        boolean dataIsEdit = false;
        java.lang.String dataGetStatusTitleDataUpdatedAt = null;
        int dataIsShowDeleteViewVISIBLEViewGONE = 0;
        int dataIsShowConfirmViewVISIBLEViewGONE = 0;
        int dataIsShowLlViewVISIBLEViewINVISIBLE = 0;
        int dataIsShowLlViewVISIBLEViewGONE = 0;
        int dataIsEditViewGONEViewVISIBLE = 0;
        int dataIsEditViewVISIBLEViewGONE = 0;
        java.lang.String dataModel = null;
        java.lang.String dataGetProblemTitle = null;
        java.lang.String dataProblemTitle = null;
        java.lang.String dataGetCategoryTitleDataModel = null;
        java.lang.String dataIsEditDataModelDataGetCategoryTitleDataModel = null;
        java.lang.String dataIsEditDataProblemTitleDataGetProblemTitle = null;

        // Both setData and invalidateAll land here. With a null record every boolean stays false,
        // which gives the non-edit look with the delete and confirm buttons and itemLl gone.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    dataUpdatedAt = data.updated_at;
                    dataGetStatusTitle = data.getStatusTitle();
                    dataIsShowDelete = data.isShowDelete();
                    dataIsShowConfirm = data.isShowConfirm();
                    dataAfterSaleNumber = data.after_sale_number;
                    dataIsShowLl = data.isShowLl();
                    dataIsEdit = data.isEdit;
                    dataCreatedAt = data.created_at;
                }
            // The bits set here and in the next blocks only record, in the local copy, which
            // branch each value took; they never reach mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataIsShowDelete) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataIsShowConfirm) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataIsShowLl) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x400L;
                }
            }
            // these flags select which of model, problem titles and category title are read below
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataIsEdit) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }
            }

            // The status line joins the status title and update time with one space; for example,
            // a title A and a time B give "A B".
            dataGetStatusTitleDataUpdatedAt = dataGetStatusTitle + " " + dataUpdatedAt;

                if (dataIsShowDelete) {
                    dataIsShowDeleteViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    dataIsShowDeleteViewVISIBLEViewGONE = android.view.View.GONE;
                }
                if (dataIsShowConfirm) {
                    dataIsShowConfirmViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    dataIsShowConfirmViewVISIBLEViewGONE = android.view.View.GONE;
                }
                // showLl drives two views differently: itemLine3 turns INVISIBLE and keeps its
                // space, while itemLl turns GONE and gives its space up.
                if (dataIsShowLl) {
                    dataIsShowLlViewVISIBLEViewINVISIBLE = android.view.View.VISIBLE;
                    dataIsShowLlViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    dataIsShowLlViewVISIBLEViewINVISIBLE = android.view.View.INVISIBLE;
                    dataIsShowLlViewVISIBLEViewGONE = android.view.View.GONE;
                }
                if (dataIsEdit) {
                    dataIsEditViewGONEViewVISIBLE = android.view.View.GONE;
                    dataIsEditViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    dataIsEditViewGONEViewVISIBLE = android.view.View.VISIBLE;
                    dataIsEditViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }

        // Mask 0xc0 covers both isEdit outcomes (0x80 for edit, 0x40 for non-edit), so the model
        // is read in either mode.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (data != null) {
                    dataModel = data.model;
                }
        }

        // Only the non-edit path reads the computed problem title; the edit path reads the raw
        // problem_title field in the next block.
        if ((dirtyFlags & 0x100L) != 0) {

                if (data != null) {
                    dataGetProblemTitle = data.getProblemTitle();
                }
        }

        if ((dirtyFlags & 0x200L) != 0) {

                if (data != null) {
                    dataProblemTitle = data.problem_title;
                }
        }
        // The non-edit title joins the category title and the model with one space; for example,
        // category C and model M give "C M".
        if ((dirtyFlags & 0x40L) != 0) {

                dataGetCategoryTitleDataModel = (data != null ? data.getCategoryTitle() : null) + " " + dataModel;
        }
        // Final choice per mode: edit shows the bare model and the raw problem_title, while
        // non-edit shows the combined title and getProblemTitle().
        if ((dirtyFlags & 0x3L) != 0) {

            if (dataIsEdit) {
                dataIsEditDataModelDataGetCategoryTitleDataModel = dataModel;
                dataIsEditDataProblemTitleDataGetProblemTitle = dataProblemTitle;
            }
            else {
                dataIsEditDataModelDataGetCategoryTitleDataModel = dataGetCategoryTitleDataModel;
                dataIsEditDataProblemTitleDataGetProblemTitle = dataGetProblemTitle;
            }
        }
        // Every bound view is written together whenever the record changes or a full refresh is
        // requested; no single field is refreshed on its own.
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemLine2.setVisibility(dataIsEditViewGONEViewVISIBLE);
            this.itemLine3.setVisibility(dataIsShowLlViewVISIBLEViewINVISIBLE);
            this.itemLl.setVisibility(dataIsShowLlViewVISIBLEViewGONE);
            this.itemStateContent.setVisibility(dataIsEditViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemStateContent, dataGetStatusTitleDataUpdatedAt);
            this.itemStateTitle.setVisibility(dataIsEditViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTimeContent, dataCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, dataIsEditDataModelDataGetCategoryTitleDataModel);
            this.itemTvConfirm.setVisibility(dataIsShowConfirmViewVISIBLEViewGONE);
            this.itemTvDelete.setVisibility(dataIsShowDeleteViewVISIBLEViewGONE);
            this.itemTvEdit.setVisibility(dataIsEditViewVISIBLEViewGONE);
            this.itemTvOrderNumber.setVisibility(dataIsEditViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTvOrderNumber, dataAfterSaleNumber);
            this.itemTvOrderNumberTitle.setVisibility(dataIsEditViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTypeContent, dataIsEditDataProblemTitleDataGetProblemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
