/*
 * Supplies a load-more footer for the library's refresh layout, built as a centred LinearLayout.
 * The constructor inflates layout_comment_load_more at full width and dp_36 height, with dp_12
 * bottom padding. The footer returns itself as its view and reports the Translate spinner style.
 * It records the no-more-data flag, and its remaining callbacks do nothing, so its look never
 * changes with the refresh state.
 */
package com.obvadex.ecloud.view.forum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.refresh.api.RefreshFooter;
import com.telrotec.ikui.widget.refresh.api.RefreshKernel;
import com.telrotec.ikui.widget.refresh.api.RefreshLayout;
import com.telrotec.ikui.widget.refresh.constant.RefreshState;
import com.telrotec.ikui.widget.refresh.constant.SpinnerStyle;

public class CommentLoadMoreView extends LinearLayout implements RefreshFooter  {
    /**
     * This flag is written by setNoMoreData, but nothing in this class reads it.
     */
    protected boolean mNoMoreData = false;


    private View refreshLayout;

    public CommentLoadMoreView(Context context) {
        this(context, null, 0);
    }

    public CommentLoadMoreView(Context context, int mode) {
        // mode is passed as defStyleAttr, and the constructor below always gives 0 to super
        // instead.
        this(context, null, mode);
    }

    public CommentLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        this.setGravity(Gravity.CENTER);

        ViewGroup.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lp1;

        lp.gravity = Gravity.CENTER;

        // Inflating with a null root drops the XML root's layout params, so addView supplies the
        // width and height.
        refreshLayout = LayoutInflater.from(context).inflate(R.layout.layout_comment_load_more, null);
        addView(refreshLayout, LayoutParams.MATCH_PARENT, ResHelper.getDimens(context, R.dimen.dp_36));
        setPadding(0, 0, 0, ResHelper.getDimens(context, R.dimen.dp_12));
    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
        }
        // Returns true whether or not the flag changed.
        return true;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // The footer is itself the view the refresh layout attaches.
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returns 0 whether success is true or false.
        return 0;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
