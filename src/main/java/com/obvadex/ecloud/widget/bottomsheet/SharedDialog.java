/*
 * Shows a bottom sheet with two horizontal rows of items: six share targets, and two options (copy
 * link and growth chart). create stores the collect flag in the fragment arguments, and initView
 * reads it back before building both rows. Each row has its own SharedAdapter over a list of
 * SharedModel constants. Each item binds its model to the shared item layout. When a listener is
 * set, a click dismisses the sheet and hands the chosen model to OnSharedClickListener.
 */
package com.obvadex.ecloud.widget.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentSharedDialogBinding;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.databinding.ItemSharedBinding;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.widget.bottomsheet.IKBottomSheetFragment;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.recyclerview.decoration.builder.XLinearBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:分享
 */
public class SharedDialog extends IKBottomSheetFragment<FragmentSharedDialogBinding> {

    /**
     * Adapter for the share-target row; built once per instance and reused if initView runs again.
     */
    private SharedAdapter sharedAdapter;
    /**
     * Adapter for the option row, built the same way as sharedAdapter.
     */
    private SharedAdapter optionAdapter;
    /**
     * Read by every SharedViewHolder when it binds; while null, bound items get no click handler.
     */
    private OnSharedClickListener mSharedClickListener;
    /**
     * Filled from the "collect" argument in initView; it stays false when there are no arguments.
     */
    private boolean mIsCollect;//是否已收藏


    public static SharedDialog create() {
        // Same as create(false).
        return create(false);
    }

    public static SharedDialog create(boolean isCollect) {
        // Keeping the flag in the arguments Bundle, not a plain field, lets initView read it again
        // after Android recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putBoolean("collect", isCollect);
        SharedDialog sharedFragment = new SharedDialog();
        sharedFragment.setArguments(bundle);
        return sharedFragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default of false covers a Bundle that lacks the key.
            mIsCollect = bundle.getBoolean("collect", false);
        }

        initShared();
        initOptions();
    }

    private void initShared() {
        // Only the list is guarded by the null check; the RecyclerView setup below runs on every
        // call, so a new view still gets its layout manager, decoration and adapter.
        if (sharedAdapter == null) {
            sharedAdapter = new SharedAdapter();
            List<SharedModel> list = new ArrayList<>();
            list.add(SharedModel.WX_FRIEND);
            list.add(SharedModel.WX_FRIENDSHIP_CIRCLE);
            list.add(SharedModel.QQ_FRIEND);
            list.add(SharedModel.QQ_ZONE);
            list.add(SharedModel.WE_COM);
            list.add(SharedModel.DING_DING);
            sharedAdapter.setData(list);
        }
        // Horizontal and not reversed, so items run left to right in list order.
        bindingView.sharedRlv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        bindingView.sharedRlv.addItemDecoration(getItemDecoration());
        bindingView.sharedRlv.setAdapter(sharedAdapter);
    }

    private void initOptions() {
        if (optionAdapter == null) {
            optionAdapter = new SharedAdapter();
            List<SharedModel> list = new ArrayList<>();
            list.add(SharedModel.COPY_LINK);
            list.add(SharedModel.GROWTH_CHART);
            optionAdapter.setData(list);
        }
        bindingView.optionRlv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        bindingView.optionRlv.addItemDecoration(getItemDecoration());
        bindingView.optionRlv.setAdapter(optionAdapter);
    }

    /**
     * Returns this so it can be chained, for example create(true).setOnSharedClickListener(l).
     */
    public SharedDialog setOnSharedClickListener(OnSharedClickListener l) {
        this.mSharedClickListener = l;
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shared_dialog;
    }


    /**
     * Inner, not static, so its holders can reach this dialog's listener and dismiss().
     */
    public class SharedAdapter extends IKAdapter<SharedModel, SharedViewHolder> {

        @Override
        protected SharedViewHolder onMQCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type i is ignored; every item uses the same holder and layout.
            return new SharedViewHolder(viewGroup);
        }
    }

    /**
     * Builds a new decoration on each call, so each row gets its own instance, with spacing from
     * the dp_16 dimension and both line flags enabled.
     */
    private RecyclerView.ItemDecoration getItemDecoration() {
        return new XLinearBuilder(getContext())
                .setSpacing(R.dimen.dp_16)
                .setShowFirstTopLine(true)
                .setShowLastLine(true)
                .build();
    }


    public class SharedViewHolder extends IKViewHolder<SharedModel, ItemSharedBinding> {

        public SharedViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_shared);
        }

        @Override
        public void onBindViewHolder(SharedModel model, int position) {
            bindingView.setModel(model);
            // The listener is checked at bind time, so a listener set after an item is bound only
            // reaches that item once it is bound again.
            if (mSharedClickListener != null) {
                bindingView.item.setOnClickListener(new IKOnClickListener() {
                    @Override
                    protected void onPerfectClick(View v) {
                        // Dismiss comes first, then the callback, so the callback runs after the
                        // sheet has been asked to close.
                        dismiss();
                        mSharedClickListener.onSharedClick(model);
                    }
                });
            }
        }
    }

    /**
     * Gets the SharedModel of the clicked item from either row.
     */
    public interface OnSharedClickListener {

        void onSharedClick(SharedModel type);
    }


}
