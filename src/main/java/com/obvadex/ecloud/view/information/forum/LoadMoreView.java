/*
 * Provides a pull-to-load footer for a SmartRefreshLayout that shows one centered gray text line.
 * It shows a loading label while more rows can load and a no-more-data string once the layout
 * reports the end. The only state is mNoMoreData, which setNoMoreData flips to swap the label.
 * Every drag, release, animation and state callback is empty, so the footer never animates and
 * just moves along with the content.
 */
package com.obvadex.ecloud.view.information.forum;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public  class LoadMoreView extends LinearLayout implements RefreshFooter {
    protected boolean mNoMoreData = false;
    private TextView loadMoreTv;
    private FrameLayout refreshLayout;

    public LoadMoreView(Context context) {
        this(context, null, 0);
    }

    /**
     * addDiffentNum is passed through as the footer's bottom padding in pixels.
     */
    public LoadMoreView(Context context, int addDiffentNum) {
        this(context, null, addDiffentNum);

    }
    /**
     * Nests the TextView in a FrameLayout inside this centered LinearLayout, so the label stays
     * centered however tall the footer becomes.
     */
    public LoadMoreView(Context context, AttributeSet attrs, int addDiffentNum) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        loadMoreTv = new TextView(context);
        loadMoreTv.setTextSize(14);
        loadMoreTv.setTextColor(Color.parseColor("#666666"));
        loadMoreTv.setText("正在加载中...");
        loadMoreTv.setLayoutParams(layoutParams);

        refreshLayout = new FrameLayout(context);
        refreshLayout.addView(loadMoreTv);

        addView(refreshLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The minimum height is converted from dp, so on a density-2 screen 34dp becomes 68px.
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 34));
        // Extra bottom space grows the footer below the label: with addDiffentNum 20 and the 68px
        // minimum, the label stays centered in the content above a 20px gap.
        setPadding(0,0,0,addDiffentNum);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The text is replaced only when the flag actually changes, so repeated calls with the
        // same value leave the label alone.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                loadMoreTv.setText(CommentUtils.getString(R.string.no_more_data));
            } else {
                loadMoreTv.setText("正在加载中...");
            }
        }
        // Returning true tells the refresh layout that this footer handles the no-more-data state
        // itself.
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returns 0, so the refresh layout waits no extra time before closing the footer after a
        // load finishes.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }




    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer scroll in with the list content rather than being revealed
        // behind it.
        return SpinnerStyle.Translate;
    }
}
