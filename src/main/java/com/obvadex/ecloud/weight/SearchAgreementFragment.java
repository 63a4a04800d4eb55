/*
 * Bottom sheet dialog fragment that shows a layout with a close button. onCreateView inflates the
 * root layout and wires the close click. onStart, which runs after it, makes the sheet background
 * transparent. It also sets the peek height to the root layout's measured height, or to 75% of the
 * screen height while that height is still 0.
 */
package com.obvadex.ecloud.weight;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;

/**
 * @Description: BottomSheet
 */

public class SearchAgreementFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    private RelativeLayout container;//根布局
    private ImageView close;

    public static SearchAgreementFragment newInstance() {
        return new SearchAgreementFragment();
    }

    //    在onCreatDialog中创建BottomSheetDialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the superclass dialog when no context is attached.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        return new BottomSheetDialog(getContext());
    }

//    获取dialog，通过dialog获取他的Behavior

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        //背景设为透明
        View view = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // The height is read 100 ms later so the layout has a chance to be measured first. A
            // measured height of 0 falls back to getPeekHeight().
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    behavior.setPeekHeight(container.getMeasuredHeight() == 0 ? getPeekHeight() : container.getMeasuredHeight());
                }
            }, 100);
        }
    }

    //    屏幕高度的0.75
    protected int getPeekHeight() {
        return (int) (CommentUtils.getScreenHeight(getContext()) * 0.75f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parameter named container shadows the field, so the field is assigned explicitly;
        // initView() and onStart() read that field.
        this.container = (RelativeLayout) inflater.inflate(R.layout.activity_search_agreement, container, false);
        // initView() must run first because initListener() uses the close view it looks up.
        initView();
        initListener();
        return this.container;
    }


    private void initView() {
        close = (ImageView) container.findViewById(R.id.close);

    }

    private void initListener() {
        close.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Calls through only when the fragment is not added and has no tag, so calling show()
        // again while it is added does not add it a second time.
        if (!this.isAdded() && (this.getTag() == null)) {
            super.show(manager, tag);
        }
    }

    //  点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

}
