/*
 * Runs a bottom sheet where the user searches routes and picks some to hand back. initView wires
 * the clicks, the search box and the list to a RouteListViewModel, and initData shows a loading
 * dialog and loads with an empty keyword. Each search result goes to onResult, which ticks rows
 * already in sourceData and swaps in the list or the empty view. When the view model posts to
 * mData, onConfirm passes a non-empty pick to the listener and closes the sheet.
 */
package com.obvadex.ecloud.view.network.bind.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.DialogRouteListBinding;
import com.obvadex.ecloud.view.network.bind.bean.RouteListData;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.widget.bottomsheet.IKBottomSheetFragment;
import com.telrotec.ikui.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteListDialog extends IKBottomSheetFragment<DialogRouteListBinding> {

    private RouteListViewModel mViewModel;

    private LoadingDialog mLoadingDialog;
    /**
     * Routes the caller already holds, set through setSourceData; a result is only checked against
     * them if they are set before that result arrives.
     */
    private List<RouteListData> sourceData;
    public interface ConfirmationDataListener {
        void onConfirmationDataReceived(List<RouteListData> dataList);
    }

    private RouteListDialog.ConfirmationDataListener mConfirmationDataListener;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) bindingView.getRoot().getLayoutParams();
        // Fixes the sheet content's height to the peek height; the cast requires the root to sit
        // in a FrameLayout.
        mLayoutParams.height = getPeekHeight();
    }

    public RouteListDialog() {
    }

    /**
     * With the no-argument constructor the listener stays null, so a confirmed pick only closes
     * the sheet.
     */
    public RouteListDialog(ConfirmationDataListener confirmationDataListener) {
        this.mConfirmationDataListener = confirmationDataListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_route_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mViewModel = ViewModelProviders.of(this).get(RouteListViewModel.class);
        bindingView.setViewModel(mViewModel);
        bindingView.dialogRouteSearchClear.setOnClickListener(this);
        bindingView.dialogRouteTvSearch.setOnClickListener(this);
        bindingView.routeListCancel.setOnClickListener(this);
        bindingView.routeListConfirm.setOnClickListener(this);
        // Built here because initData shows it and onResult dismisses it.
        mLoadingDialog = new LoadingDialog(requireActivity());
        bindingView.dialogRouteSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only toggles the clear icon's flag; the search itself runs when the search
                // button is tapped.
                mViewModel.setShowDeleteImage(!TextUtils.isEmpty(s.toString()));
            }
        });
        bindingView.dialogRouteRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        bindingView.dialogRouteRv.setAdapter(mViewModel.getAdapter());


    }

    @Override
    protected void initData() {
        super.initData();
        mLoadingDialog.show();
        mViewModel.setSearch("").observe(this, this::onResult);
        mViewModel.mData.observe(this, this::onConfirm);
    }

    /**
     * Called for each post to mData: from Confirm, or from a row tap while the view model is in
     * single choice. An empty list keeps the sheet open, so Confirm with nothing ticked does
     * nothing visible.
     */
    private void onConfirm(List<RouteListData> dataList) {
        if (dataList != null && dataList.size() > 0) { // 校验dataList是否为null且不为空
            if (mConfirmationDataListener != null) {
                mConfirmationDataListener.onConfirmationDataReceived(dataList);
            }
            dismiss();
        }
    }

    private void onResult(List<RouteListData> dataList) {

        if (sourceData != null && sourceData.size() > 0 && dataList != null) { // 校验dataList是否为null
            // Example: sourceData holds gwid A and the result holds A and B; the map finds A, so
            // A's row shows ticked and B's stays as the server sent it. If two results share a
            // gwid, only the last one put in the map is marked.
            Map<String, RouteListData> dataMap = new HashMap<>();
            for (RouteListData data : dataList) {
                dataMap.put(data.gwid, data);
            }
            for (RouteListData data : sourceData) {
                RouteListData matchingData = dataMap.get(data.gwid);
                if (matchingData != null) {
                    matchingData.isSelect = true;
                }
            }
        }

        mLoadingDialog.dismiss();
        if (dataList != null && dataList.size() > 0) { // 校验dataList是否为null且不为空
            mViewModel.getAdapter().setData(dataList);
            bindingView.dialogRouteEmptyCl.setVisibility(View.GONE);
            bindingView.dialogRouteRv.setVisibility(View.VISIBLE);
        } else {
            // An empty list replaces the old rows, so setConfirm, which reads the adapter's data,
            // finds none of the previous results.
            mViewModel.getAdapter().setData(new ArrayList<>());
            bindingView.dialogRouteRv.setVisibility(View.GONE);
            bindingView.dialogRouteEmptyCl.setVisibility(View.VISIBLE);
        }
        mViewModel.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == bindingView.routeListCancel) {
            dismiss();
        } else if (v == bindingView.dialogRouteSearchClear) {
            // Clearing reloads the full list with the same query that initData runs.
            bindingView.dialogRouteSearchEt.setText("");
            mViewModel.setShowDeleteImage(false);
            mViewModel.setSearch("").observe(this, this::onResult);
        } else if (v == bindingView.dialogRouteTvSearch) {
            // Trimmed, so a keyword of only spaces searches like an empty one.
            String keyword = bindingView.dialogRouteSearchEt.getText().toString().trim();
            mViewModel.setSearch(keyword).observe(this, this::onResult);
            hideSoftInput();
        } else if (v == bindingView.routeListConfirm) {
            mViewModel.setConfirm();
        }

    }

    private void hideSoftInput() {
        KeyboardUtils.closeSoftKeyboard(bindingView.dialogRouteSearchEt, false);
    }

    public void setSourceData(List<RouteListData> sourceData) {
        this.sourceData = sourceData;
    }
}
