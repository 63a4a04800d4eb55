/*
 * Shows a bottom sheet with a row of six share targets and a row of two options. The second option
 * depends on the collect flag. create puts that flag in the arguments, and initView must read it
 * before initOptions builds the option list. For example, create(true) leads to mIsCollect = true
 * and an option list of [COPY_LINK, COLLECTED]. A click on any bound item dismisses the sheet and
 * reports its SharedModel to the listener, if one was set.
 */
package com.obvadex.ecloud.widget.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentSharedBinding;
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
public class SharedFragment extends IKBottomSheetFragment<FragmentSharedBinding> {

    /**
     * Share-target adapter, built once per instance and reused when initView runs again.
     */
    private SharedAdapter sharedAdapter;
    /**
     * Option adapter; its list captures mIsCollect at the time it is first built.
     */
    private SharedAdapter optionAdapter;
    private OnSharedClickListener mSharedClickListener;
    /**
     * Set only from the "collect" argument; it chooses COLLECTED or COLLECT in the option row.
     */
    private boolean mIsCollect;//是否已收藏


    public static SharedFragment create() {
        // Same as create(false), so the option row shows COLLECT.
        return create(false);
    }

    public static SharedFragment create(boolean isCollect) {
        // The flag travels in the arguments Bundle so it can be read back after the system
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putBoolean("collect", isCollect);
        SharedFragment sharedFragment = new SharedFragment();
        sharedFragment.setArguments(bundle);
        return sharedFragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives false.
            mIsCollect = bundle.getBoolean("collect", false);
        }

        // Both rows are built after mIsCollect is read, because initOptions depends on it.
        initShared();
        initOptions();
    }

    private void initShared() {
        // Only list creation is guarded; layout manager, decoration and adapter are applied to the
        // current view on every call.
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
        bindingView.sharedRlv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        bindingView.sharedRlv.addItemDecoration(getItemDecoration());
        bindingView.sharedRlv.setAdapter(sharedAdapter);
    }

    private void initOptions() {
        // Because the list is built only while optionAdapter is null, a collect state set later is
        // not picked up by this instance.
        if (optionAdapter == null) {
            optionAdapter = new SharedAdapter();
            List<SharedModel> list = new ArrayList<>();
            list.add(SharedModel.COPY_LINK);
            // true gives COLLECTED and false gives COLLECT; the item sits second, after COPY_LINK.
            list.add(mIsCollect ? SharedModel.COLLECTED : SharedModel.COLLECT);
            optionAdapter.setData(list);
        }
        bindingView.optionRlv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        bindingView.optionRlv.addItemDecoration(getItemDecoration());
        bindingView.optionRlv.setAdapter(optionAdapter);
    }

    /**
     * Returns void, so unlike SharedDialog it cannot be chained after create.
     */
    public void setOnSharedClickListener(OnSharedClickListener l) {
        this.mSharedClickListener = l;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shared;
    }

    /**
     * Inner class so its holders can see mSharedClickListener and call dismiss().
     */
    public class SharedAdapter extends IKAdapter<SharedModel, SharedViewHolder> {
        @Override
        protected SharedViewHolder onMQCreateViewHolder(ViewGroup viewGroup, int i) {
            // All items share one holder type; the view type i is not used.
            return new SharedViewHolder(viewGroup);
        }
    }

    /**
     * A fresh decoration for each row, spaced by the dp_16 dimension, with the first-top and last
     * line flags set.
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
            // Checked when the item binds; items bound before a listener was set stay without a
            // click handler until they are bound again.
            if (mSharedClickListener != null) {
                bindingView.item.setOnClickListener(new IKOnClickListener() {
                    @Override
                    protected void onPerfectClick(View v) {
                        // Closes the sheet before the listener runs.
                        dismiss();
                        mSharedClickListener.onSharedClick(model);
                    }
                });
            }
        }
    }

    /**
     * Receives the model of the clicked item, which includes COLLECT or COLLECTED from the option
     * row.
     */
    public interface OnSharedClickListener {

        void onSharedClick(SharedModel type);
    }


}
