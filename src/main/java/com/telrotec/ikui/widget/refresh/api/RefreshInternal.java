package com.telrotec.ikui.widget.refresh.api;

import android.view.View;

import com.telrotec.ikui.widget.refresh.constant.RefreshState;
import com.telrotec.ikui.widget.refresh.constant.SpinnerStyle;

/**
 * What a header and a footer both offer to SmartRefreshLayout.
 */
public interface RefreshInternal {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * @param percent offset / height (1 = fully shown)
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /**
     * @return how long (ms) the finished state stays on screen before the view closes
     */
    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
