/*
 * Shows a pull-to-refresh header: a gray material progress spinner inside an ImageView, followed
 * by a status label, centered in a horizontal LinearLayout. The refresh layout drives it through
 * the RefreshHeader callbacks. onStateChanged swaps the label text and records the state, and
 * onMoving reshapes the spinner arc from the drag percent while the user pulls. onReleased starts
 * the spinner, and onFinish hides it and shows a success or failure message.
 */
package com.telrotec.ikui.widget.refresh.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.loading.MaterialProgressDrawable;
import com.telrotec.ikui.widget.refresh.api.RefreshHeader;
import com.telrotec.ikui.widget.refresh.api.RefreshKernel;
import com.telrotec.ikui.widget.refresh.api.RefreshLayout;
import com.telrotec.ikui.widget.refresh.constant.RefreshState;
import com.telrotec.ikui.widget.refresh.constant.SpinnerStyle;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

/**
 * 类说明：头部刷新控件
 */
public class IKHeader extends LinearLayout implements RefreshHeader {
    private TextView mHeaderText;
    private MaterialProgressDrawable mProgress;
    private ImageView mArrowView;
    /**
     * Last state passed to onStateChanged; onMoving reads it to ignore drags while Refreshing. It
     * is null until the first state change.
     */
    private RefreshState mState;
    /**
     * Used both as the scale factor and as the upper bound for the spinner's trim end.
     */
    protected static final float MAX_PROGRESS_ROTATION_RATE = .8f;


    public IKHeader(Context context) {
        this(context, null);
    }

    public IKHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);

        mHeaderText = new TextView(context);
        mArrowView = new ImageView(context);


        // The drawable is shown through mArrowView, so later color or shape changes to it appear
        // in that view.
        mProgress = new MaterialProgressDrawable(this);
        mProgress.setBackgroundColor(Color.TRANSPARENT);
        mProgress.setColorSchemeColors(Color.parseColor("#999999"));
        mProgress.setAlpha(255);

        mHeaderText.setTextColor(Color.parseColor("#999999"));
        mArrowView.setImageDrawable(mProgress);

        // The spinner gets a fixed 50dp square and the header is at least 60dp tall, leaving 10dp
        // to spare.
        addView(mArrowView, DensityUtil.dp2px(50), DensityUtil.dp2px(50));
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    /**
     * 设置进度圈的颜色
     *
     * @param color 颜色值
     */
    public void setImageColor(int color) {
        mProgress.setColorSchemeColors(color);
    }

    /**
     * 设置文字的颜色
     *
     * @param color 颜色值
     */
    public void setTextColor(int color) {
        mHeaderText.setTextColor(color);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        // Alpha is reset before starting so the spinner is fully opaque while refreshing.
        mProgress.setAlpha(255);
        mProgress.start();
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mArrowView.setVisibility(View.GONE);

        if (success) {
            mHeaderText.setText(com.telrotec.common.IKBaseApplication.context.getString(R.string.string_刷新完成));
        } else {
            mHeaderText.setText(com.telrotec.common.IKBaseApplication.context.getString(R.string.string_刷新失败));
        }

        // Stops the spin animation and restores full alpha so the next pull starts opaque.
        mProgress.stop();
        mProgress.setAlpha(255);
        // The same fixed value 500 is returned to the calling layout for both outcomes.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        this.mState = newState;
        switch (newState) {
            // None and PullDownToRefresh share the pull prompt and are the only states that make
            // the spinner hidden by onFinish visible again.
            case PullDownToRefresh:
            case None:
                mHeaderText.setText(com.telrotec.common.IKBaseApplication.context.getString(R.string.string_下拉刷新));
                mArrowView.setVisibility(VISIBLE);
                break;
            case Refreshing:
                mHeaderText.setText(com.telrotec.common.IKBaseApplication.context.getString(R.string.string_正在刷新));
                break;
            case ReleaseToRefresh:
                mHeaderText.setText(com.telrotec.common.IKBaseApplication.context.getString(R.string.string_释放刷新));
                break;
            // Other states leave the text and spinner visibility unchanged.
            default:
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only user drags outside Refreshing reshape the spinner; movement after release and drags
        // during a refresh return early.
        if (isDragging) {
            if (mState == RefreshState.Refreshing) {
                return;
            }
        } else {
            return;
        }

        // 拖动比例超过 0.4 后开始线性增长，到 1 时为 1
        final float dragPercent = (float) Math.max(Math.min(1f, percent) - 0.4, 0.0) * 5f / 3f;
        final float extraOS;
        // extraOS is the overshoot past a full pull, capped at 2: percent 2 gives 1, percent 4
        // gives 2.
        if (percent > 3f) {
            extraOS = 2f;
        } else if (percent > 1f) {
            extraOS = percent - 1f;
        } else {
            extraOS = 0f;
        }
        // tensionPercent rises from 0 to 0.5 as extraOS goes from 0 to 2; extraOS 1 gives 3/8 =
        // 0.375.
        final float tensionPercent = (4f - extraOS) * extraOS / 8f;

        // The arc and arrow follow the drag only below a full pull; beyond it they keep their last
        // values and only rotation changes. At percent 0.7 the trim end is 0.4 and the arrow scale
        // 0.5.
        if (percent < 1f) {
            mProgress.setStartEndTrim(0f, Math.min(MAX_PROGRESS_ROTATION_RATE, dragPercent * MAX_PROGRESS_ROTATION_RATE));
            mProgress.setArrowScale(Math.min(1f, dragPercent));
        }

        // At percent 0.7 rotation is (0.2 - 0.25) * 0.5 = -0.025; at percent 2 it is (0.4 - 0.25 +
        // 0.75) * 0.5 = 0.45.
        final float rotation = (dragPercent * .4f + -0.25f + tensionPercent * 2f) * .5f;
        mProgress.setProgressRotation(rotation);

    }

}
