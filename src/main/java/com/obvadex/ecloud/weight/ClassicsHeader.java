/*
 * Pull-to-refresh header for SmartRefreshLayout, made of a centred row with a white Material
 * progress spinner and a status text. The refresh layout drives it through a set order of calls.
 * onStateChanged sets the text and records the state. While a refresh is not running, onMoving
 * turns drag distance into spinner trim, arrow size and rotation. onReleased starts the spinning,
 * and onFinish hides the spinner and shows the result.
 */
package com.obvadex.ecloud.weight;

import com.telrotec.ikui.widget.loading.MaterialProgressDrawable;
import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    /**
     * Upper bound of the arc end trim while pulling, reached when dragPercent is 1.
     */
    protected static final float MAX_PROGRESS_ROTATION_RATE = .8f;
    private ImageView mArrowView;
    private MaterialProgressDrawable mProgress;
    private TextView mHeaderText;
    /**
     * Last state from onStateChanged; onMoving reads it so that it leaves the spinner alone during
     * a refresh.
     */
    private RefreshState mState;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.setGravity(Gravity.CENTER);
        this.mHeaderText = new TextView(context);
        this.mArrowView = new ImageView(context);

        this.mProgress = new MaterialProgressDrawable(this);
        this.mProgress.setBackgroundColor(0);
        this.mProgress.setColorSchemeColors(new int[]{0xffffffff});
        this.mProgress.setAlpha(255);

        this.mHeaderText.setTextColor(0xffffffff);
        this.mArrowView.setImageDrawable(mProgress);

        int wrap = LayoutParams.WRAP_CONTENT;
        // The spinner sits in a fixed 50dp square, with the text beside it at its natural size.
        this.addView(this.mArrowView, DensityUtil.dp2px(50), DensityUtil.dp2px(50));
        this.addView(this.mHeaderText, wrap, wrap);

        this.setMinimumHeight(DensityUtil.dp2px(60));
    }


    /**
     * Replaces the white spinner colour set in the constructor; setTextColor does the same for the
     * text.
     */
    public void setImageColor(int color){
        mProgress.setColorSchemeColors(color);
    }
    public void setTextColor(int color){
        mHeaderText.setTextColor(color);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Hides the spinner image; it shows again only when the state returns to None or
        // PullDownToRefresh.
        this.mArrowView.setVisibility(View.GONE);
        if (success) {
            this.mHeaderText.setText("刷新完成");
        } else {
            this.mHeaderText.setText("刷新失败");
        }

        this.mProgress.stop();
        this.mProgress.setAlpha(255);
        // Returned to the refresh layout as the time in milliseconds to keep the result text on
        // screen before closing.
        return 500;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        this.mState = newState;
        // Refreshing and ReleaseToRefresh change only the text, so the spinner keeps the
        // visibility it had while pulling. States not listed leave the text as it was.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                this.mHeaderText.setText("下拉刷新");
                this.mArrowView.setVisibility(View.VISIBLE);
                break;
            case Refreshing:
                this.mHeaderText.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                this.mHeaderText.setText("释放刷新");
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            if (mState == RefreshState.Refreshing) {
                return;
            }

            // Below 40% of the refresh height this stays 0, then it rises linearly to 1 at full
            // height: percent 0.7 gives (0.7 - 0.4) * 5 / 3 = 0.5.
            float dragPercent = (float) Math.max(Math.min(1f, percent) - .4, 0) * 5 / 3;
            // 超出刷新高度的拉伸量，最多为 2
            float tensionSlingshotPercent;
            // tensionPercent grows with overshoot and then levels off. Percent 2 gives 1, then (4
            // - 1) * 1 / 8 = 0.375, and from percent 3 on it stays at (4 - 2) * 2 / 8 = 0.5.
            if (percent > 3) {
                tensionSlingshotPercent = 2;
            } else if (percent > 1) {
                tensionSlingshotPercent = percent - 1;
            } else {
                tensionSlingshotPercent = 0;
            }
            final float tensionPercent = (4 - tensionSlingshotPercent) * tensionSlingshotPercent / 8;

            // Trim and arrow size change only below full height, so past it only the rotation
            // keeps moving.
            if (percent < 1) {
                this.mProgress.setStartEndTrim(0f, Math.min(MAX_PROGRESS_ROTATION_RATE, dragPercent * MAX_PROGRESS_ROTATION_RATE));
                this.mProgress.setArrowScale(Math.min(1f, dragPercent));
            }

            // At percent 1 this is (-0.25 + 0.4) * 0.5 = 0.075; at percent 2 it is (-0.25 + 0.4 +
            // 0.75) * 0.5 = 0.45.
            float strokeStart = ((-0.25f + 0.4f * dragPercent + tensionPercent * 2) * 0.5f);
            mProgress.setProgressRotation(strokeStart);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {
        // Alpha is reset to fully opaque before the spinner starts its own animation.
        this.mProgress.setAlpha(255);
        this.mProgress.start();
    }
}
