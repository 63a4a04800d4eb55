/*
 * Base for data-bound bottom sheets: onCreateView inflates the subclass layout into a rounded
 * IKFrameLayout, with an optional grab bar above it, then calls initView and initData. On each
 * onStart, initDialog dims the window and clears the sheet container's background so the wrapper's
 * rounded corners show. It then locks dragging when asked, and sets the peek height once the
 * wrapper has been measured. Subclasses supply the layout and can override the theme, dim, radius,
 * background, peek height, grab bar and scroll lock through the protected hooks. Clicks are
 * debounced into onMQClick, and show is ignored when the fragment is already added or tagged.
 */
package com.telrotec.ikui.widget.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrotec.ikui.R;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.textview.IKTextView;

import java.util.Calendar;

/**
 * 底部菜单Fragment
 */
public abstract class IKBottomSheetFragment<T extends ViewDataBinding> extends BottomSheetDialogFragment
        implements View.OnClickListener {
    /**
     * Set in onAttach; onCreateView builds every view with it.
     */
    protected Context mContext;
    protected T bindingView;
    /**
     * Root view returned from onCreateView; its measured height sets the peek height.
     */
    protected IKFrameLayout wrapLayout;

    private static final int CLOSE_HINT_ID = 0x8001;
    private static final int HINT_VIEW_WEIGHT = 30;
    private static final int HINT_VIEW_HEIGHT = 4;
    private static final int CLOSE_HINT_LAYOUT_HEIGHT = 10;
    /**
     * The lock callback most recently added to the sheet's behavior.
     */
    private BottomSheetBehavior.BottomSheetCallback scrollLockCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context it falls back to the default dialog; otherwise it builds a
        // BottomSheetDialog with the hook's theme.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), getDialogThemeResId());
    }

    protected int getDialogThemeResId() {
        return R.style.Theme_IK_BottomSheet;
    }

    protected float windowDimAmount() {
        return 0.6f;
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    protected void initDialog() {
        // Both branches of onCreateDialog yield a BottomSheetDialog, which this cast relies on.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // 设置背景遮罩的透明度，并去掉底部视图的背景
        Window window = dialog.getWindow();
        window.setDimAmount(windowDimAmount());
        window.findViewById(R.id.design_bottom_sheet)
                .setBackground(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(
                R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        //通过底部弹出的视图拿到Behavior
        final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // When scrolling is off, any drag is forced back to collapsed, so the sheet can be dragged
        // neither open nor shut. Each onStart replaces the callback added before.
        if (!isScroll()) {
            if (scrollLockCallback != null) {
                behavior.removeBottomSheetCallback(scrollLockCallback);
            }
            scrollLockCallback = onBottomSheetCallback(behavior);
            behavior.addBottomSheetCallback(scrollLockCallback);
        }
        //更改弹出窗口高度
        bottomSheet.postDelayed(
                () -> behavior.setPeekHeight(wrapLayout.getMeasuredHeight() == 0 ? getPeekHeight() : wrapLayout.getMeasuredHeight())
                , 100);
    }

    /**
     * 设置默认的高度 the default is 0.75 of screen height
     *
     * @return height
     */
    protected int getPeekHeight() {
        return (int) (DisplayHelper.getScreenHeight(getContext()) * 0.75f);
    }

    /**
     * Subclasses can replace the callback used when isScroll returns false.
     */
    protected BottomSheetBehavior.BottomSheetCallback onBottomSheetCallback(BottomSheetBehavior<FrameLayout> behavior) {
        return new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        wrapLayout = new IKFrameLayout(mContext);
        wrapLayout.setHideRadiusSide(3);
        wrapLayout.setRadius(getTopRadius());
        // getBackgroundColor returns a color resource id, applied here as a background resource.
        wrapLayout.setBackgroundResource(getBackgroundColor());
        FrameLayout.LayoutParams wrapLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showCloseHintView()) {
            // The 20 dp top margin leaves room above the content for the grab bar, which sits 8 dp
            // down and is 4 dp tall.
            wrapLayoutParams.setMargins(0, ResHelper.getDimens(mContext, R.dimen.dp_20), 0, 0);
            addHintView();
        }
        // Inflated against container without attaching; it is added to the wrapper below.
        bindingView = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        wrapLayout.addView(bindingView.getRoot(), wrapLayoutParams);
        initView();
        initData();
        return wrapLayout;
    }

    /**
     * Added before the content, so the grab bar is the wrapper's first child.
     */
    private void addHintView() {
        IKTextView hindHeadView = new IKTextView(mContext);
        hindHeadView.setRadius(ResHelper.getDimens(mContext, R.dimen.dp_20));
        hindHeadView.setBackgroundColor(Color.parseColor("#99C7C7C9"));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ResHelper.getDimens(mContext, R.dimen.dp_32), ResHelper.getDimens(mContext, R.dimen.dp_4));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, ResHelper.getDimens(mContext, R.dimen.dp_8), 0, 0);
        wrapLayout.addView(hindHeadView, layoutParams);
    }


    protected int getTopRadius() {
        return DisplayHelper.dp2px(getContext(), 10);
    }

    protected int getBackgroundColor() {
        return R.color.white;
    }

    protected abstract int getLayoutResId();

    /**
     * 是否显示拖拽标识
     * whether show the dragging symbol on the top area
     * @return 是否显示 whether show
     */
    protected boolean showCloseHintView() {
        return true;
    }


    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 是否可以滚动
     *
     * @return true 默认可以滚动
     */
    protected boolean isScroll() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Clicks less than 200 ms after the last accepted one are dropped: of clicks at 1000 and
        // 1150 ms only the first passes, while one at 1250 ms passes because its gap from 1000 is
        // 250 ms.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 200L) {
            lastClickTime = currentTime;
            onMQClick(v);
        }
    }

    protected void onMQClick(View v) {
    }

    private long lastClickTime = 0;

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Skips showing when the fragment is already added or already carries a tag, so repeated
        // calls don't add it twice.
        if (!isAdded() && getTag() == null) {
            super.show(manager, tag);
        }
    }
}
