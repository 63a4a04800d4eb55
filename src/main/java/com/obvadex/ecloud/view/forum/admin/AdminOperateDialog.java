/*
 * Bottom sheet that asks for a reason before moving or deleting a post or comment. In move mode it
 * also shows a four-column grid of forum classes, loaded in initData, and the shared index field
 * marks the chosen class. On confirm the reason is checked and written into the AdminOperateData,
 * plus the chosen fid when moving, and the view-model call is made. The LiveData string it returns
 * is read as an error message: empty means success. The callback is told the outcome, and the
 * sheet closes only on success.
 */
package com.obvadex.ecloud.view.forum.admin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.DialogAdminOperateBinding;
import com.obvadex.ecloud.databinding.ItemAdminOperateRvBinding;
import com.obvadex.ecloud.entity.forum.ForumClassEntity;
import com.obvadex.ecloud.entity.forum.ForumClassResult;
import com.obvadex.ecloud.view.forum.admin.bean.AdminOperateData;
import com.obvadex.ecloud.view.forum.admin.model.AdminOperateViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.bottomsheet.IKBottomSheetFragments;
import com.telrotec.ikui.widget.dialog.LoadingDialog;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class AdminOperateDialog extends IKBottomSheetFragments<DialogAdminOperateBinding> implements LifecycleOwner {

    public static final int TYPE_ADMIN_AUTHORITY_MOVE = 100;

    public static final int TYPE_ADMIN_AUTHORITY_DELETE = 101;

    /**
     * With no setType call, the dialog deletes.
     */
    private int type = TYPE_ADMIN_AUTHORITY_DELETE;
    /**
     * The position of the chosen forum class. It starts at 0, so the first class is preselected
     * once the list loads.
     */
    private int index = 0;
    private AdminOperateAdapter mAdapter;
    private AdminOperateViewModel mViewModel;
    private AdminOperateData mData;
    private String mReason;
    private LoadingDialog mLoadingDialog;


    private AdminOperateDialog() {
    }

    public static AdminOperateDialog newInstance() {
        return new AdminOperateDialog();
    }

    public AdminOperateDialog setData(AdminOperateData data) {
        this.mData = data;
        return this;
    }

    public AdminOperateDialog setType(int type) {
        this.type = type;
        return this;
    }

    private OperationCallback callback;

    public AdminOperateDialog setCallback(OperationCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogFragmentTheme);
    }

    @Override
    protected void initView() {
        super.initView();
        // initData uses mViewModel, so it relies on this method having already created it.
        mLoadingDialog = new LoadingDialog(getActivity());
        mViewModel = new AdminOperateViewModel();
        if (type == TYPE_ADMIN_AUTHORITY_MOVE) {
            // Only move mode makes the class grid visible. In delete mode it keeps the layout's
            // own visibility.
            bindingView.adminOperateRv.setVisibility(View.VISIBLE);
            bindingView.adminOperateEt.setHint(IKBaseApplication.context.getString(R.string.string_移动原因));
        } else {
            bindingView.adminOperateEt.setHint(IKBaseApplication.context.getString(R.string.string_删除原因));
        }
        bindingView.adminOperateTvConfirm.setOnClickListener(new IKOnClickListener() {

            @Override
            protected void onPerfectClick(View v) {
                clickConfirm();
            }
        });
        bindingView.adminOperateRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new AdminOperateAdapter();
        bindingView.adminOperateRv.setAdapter(mAdapter);
    }

    private void clickConfirm() {
        // Trimming makes a reason of only spaces count as empty.
        mReason = bindingView.adminOperateEt.getText().toString().trim();
        if (TextUtils.isEmpty(mReason)) {
            if (type == TYPE_ADMIN_AUTHORITY_MOVE) {
                IKToast.create(getContext())
                        .show(IKBaseApplication.context.getString(R.string.string_请输入移动原因));
            } else {
                IKToast.create(getContext())
                        .show(IKBaseApplication.context.getString(R.string.string_请输入删除原因));
            }
            return;
        }
        // In move mode, confirm does nothing until the classes have loaded and index is in range.
        // For example, before loading the data is null or has size 0, and index 0 is not below 0.
        if (type == TYPE_ADMIN_AUTHORITY_MOVE
                && (mAdapter.getData() == null || index >= mAdapter.getData().size())) {
            return;
        }
        // Without data there is nothing to send, so no request is made and no loading dialog is
        // shown.
        if (mData != null) {
            mLoadingDialog.show();
            mData.setReason(mReason);
            if (type == TYPE_ADMIN_AUTHORITY_MOVE) {
                // The chosen class's fid is written into mData before move reads it back from
                // there.
                mData.setFid(String.valueOf(mAdapter.getData().get(index).getFid()));
                move();
            } else {
                delete();
            }
        }
    }

    private void delete() {
        // The result is observed with this dialog as the lifecycle owner.
        mViewModel.deletePostOrComment(mData.getUid(), mData.getTid(), mData.getPid(), mReason)
                .observe(this, this::onSuccess);
    }

    private void move() {
        mViewModel.movePost(mData.getUid(), mData.getTid(), mData.getFid(), mData.getPid(), mReason)
                .observe(this, this::onSuccess);
    }

    /**
     * Handles the result of both move and delete. For example, "" leads to onSuccess and a
     * dismiss, while "no permission" leads to onFailure and the sheet stays open for a retry. The
     * loading dialog is closed in every case. With no callback set, the sheet stays open even on
     * success.
     */
    private void onSuccess(String msg) {
        mLoadingDialog.dismiss();
        if (callback != null) {
            if (!TextUtils.isEmpty(msg)) {
                callback.onFailure(msg);
            } else {
                callback.onSuccess(mData);
                dismiss();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (type == TYPE_ADMIN_AUTHORITY_MOVE) {
            mViewModel.loadForumClass()
                    .observe(this, this::onLoadForumClassResponse);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_admin_operate;
    }

    private void onLoadForumClassResponse(ForumClassResult data) {
        // A failed load leaves the grid empty, which keeps move confirmation blocked.
        if (!data.isSuccess()) return;
        mAdapter.setData(data.getData());
        mAdapter.notifyDataSetChanged();
    }

    public class AdminOperateAdapter extends IKAdapter<ForumClassEntity, AdminOperateViewHolder> {

        @Override
        protected AdminOperateViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdminOperateViewHolder(parent);
        }

    }

    public class AdminOperateViewHolder extends IKViewHolder<ForumClassEntity, ItemAdminOperateRvBinding> {

        public AdminOperateViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_admin_operate_rv);
        }

        @Override
        public void onBindViewHolder(ForumClassEntity model, int position) {
            bindingView.setData(model);
            // The chosen class gets a blue border and blue text, and the others get grey.
            if (index == position) {
                bindingView.adminOperateItemTv.setBackgroundResource(R.drawable.rounded_border_48aofd_4);
                bindingView.adminOperateItemTv.setTextColor(Color.parseColor("#48A0FD"));
            } else {
                bindingView.adminOperateItemTv.setBackgroundResource(R.drawable.rounded_border_c7c7c7_4);
                bindingView.adminOperateItemTv.setTextColor(Color.parseColor("#666666"));
            }
            bindingView.item.setOnClickListener(new IKOnClickListener() {

                @Override
                protected void onPerfectClick(View v) {
                    // Stores the tapped position and rebinds every item so the old highlight is
                    // cleared. The new index is used by the next confirm.
                    index = position;
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * onSuccess receives the data with the reason, and the fid when moving, filled in. onFailure
     * receives the non-empty message from the view model.
     */
    public interface OperationCallback {

        void onSuccess(AdminOperateData data);

        void onFailure(String error);
    }
}
