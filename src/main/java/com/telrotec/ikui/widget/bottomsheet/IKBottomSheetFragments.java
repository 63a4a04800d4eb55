/*
 * Leaner base for data-bound bottom sheets: onCreateView inflates the subclass layout, runs
 * initView then initData, and returns the binding's root as it is. It adds no wrapper or grab bar
 * and does no dialog setup. Clicks pass through the same 200 ms debounce into onMQClick.
 */
package com.telrotec.ikui.widget.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrotec.ikui.R;

import java.util.Calendar;

/**
 * 底部菜单Fragment
 */
public abstract class IKBottomSheetFragments<T extends ViewDataBinding> extends BottomSheetDialogFragment
        implements View.OnClickListener {
    protected Context mContext;
    /**
     * Set in onCreateView before initView, so both hooks can use it.
     */
    protected T bindingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindingView = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        initView();
        initData();
        return bindingView.getRoot();
    }

    protected int getBackgroundColor() {
        return R.color.white;
    }

    protected abstract int getLayoutResId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starts at 0, so the first click always passes; later ones need more than
        // 200 ms since the last accepted one.
        if (currentTime - lastClickTime > 200L) {
            lastClickTime = currentTime;
            onMQClick(v);
        }
    }

    protected void onMQClick(View v) {
    }

    private long lastClickTime = 0;

}
