/*
 * A round Android start button view with three looks: a white disc with a label, a ripple ring
 * that grows out from the disc and fades, and a spinning arc shown while connecting. start() runs
 * a self-reposting Runnable that makes one ripple every mSpeed ms. While a ripple is alive,
 * drawCircle redraws every 10 ms. Lifting a tap inside the disc calls connect(), which tells the
 * listener and starts an endless ValueAnimator that drives the arc until stopConnAnim(). setStyle
 * must run before drawing, and the label is only set by noWiFi, start, connect or stopConnAnim.
 */
package com.obvadex.ecloud.weight;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.util.CommentUtils;

public class TestStartView extends View {
    /**
     * Made by startConnAnim and null until the first connect; stopConnAnim does nothing while it
     * is null.
     */
    private ValueAnimator animator;
    /**
     * Flipped on each repeat of the connect animator, so the arc's sweep grows during one pass and
     * shrinks during the next.
     */
    private boolean isRepeat;
    private float startAngle;
    private float sweepAngle;
    private String connectStr = "正在连接";
    /**
     * True from connect until stopConnAnim; it switches onDraw to the arc and makes onTouchEvent
     * ignore touches.
     */
    private boolean isConn;
    /**
     * Gates the tap: start sets it true and noWiFi clears it.
     */
    private boolean isConnWiFi;

    public interface OnClickListener {
        /**
         * 按钮点击事件
         *
         * @param v this
         */
        void onClick(View v);

    }

    private OnClickListener onClickListener;

    /**
     * One ripple. Its radius and alpha come only from the time since it was made, so it keeps no
     * per-frame state.
     */
    private class Circle {
        private long mCreateTime;

        Circle() {
            mCreateTime = System.currentTimeMillis();
        }

        /**
         * Example, linear interpolator, initial 70, max 150: a radius of 110 gives percent 0.5 and
         * alpha 255 - 127.5, cut to 127. The ring fades as it grows.
         */
        int getAlpha() {
            float percent = (getCurrentRadius() - mInitialRadius) / (mMaxRadius - mInitialRadius);
            return (int) (255 - mInterpolator.getInterpolation(percent) * 255);
        }

        /**
         * Example: with mDuration 2000, 500 ms after creation percent is 0.25 and the radius is 70
         * + 0.25 * 80 = 90. Past mDuration percent goes above 1, and drawCircle drops the ripple
         * then.
         */
        float getCurrentRadius() {
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            return mInitialRadius + mInterpolator.getInterpolation(percent) * (mMaxRadius - mInitialRadius);
        }
    }

    private long mLastCreateTime;
    private boolean mIsRunning;
    /**
     * 点击区域范围
     */
    private int touchRadius;

    /**
     * 点击作用的白圆 半径
     */
    private float circleRadius;

    /**
     * 白圆 半径与View大小的差距
     */
    private int circleRadiusDifference = CommentUtils.dp2px(ECloudApplication.context, 25);

    /**
     * 动画时间
     */
    private long mDuration = 2000;
    /**
     * 流动效果 半径
     */
    private float mInitialRadius;
    /**
     * The radius at which a ripple ends, fully transparent.
     */
    private float mMaxRadius;
    /**
     * Milliseconds between ripples, used both as the repost delay and as the minimum gap checked
     * in newCircle.
     */
    private int mSpeed = 3000;
    /**
     * 是否设置了 流动效果 半径
     */
    private boolean mMaxRadiusSet;
    private String text;
    private Paint mPaint;
    private Paint mCirclePaint;
    private Paint mTextPaint;
    private Paint mLoadPaint;
    /**
     * 流动效果
     */
    private Circle circle;

    /**
     * 流动效果 插值器
     */
    private Interpolator mInterpolator;

    public TestStartView(Context context) {
        super(context);
        mInterpolator = new LinearInterpolator();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLoadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public TestStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInterpolator = new LinearInterpolator();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLoadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Sets text size, alignment and stroke widths for all four paints. Those values are set
     * nowhere else, so this must be called before the first draw.
     */
    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
        mPaint.setStrokeWidth(6);

        mTextPaint.setStrokeWidth(25);
        mTextPaint.setTextSize(CommentUtils.dp2px(ECloudApplication.context, 25));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mCirclePaint.setStyle(style);
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStrokeWidth(CommentUtils.dp2px(ECloudApplication.context, 4));

        mLoadPaint.setStyle(style);
        mLoadPaint.setColor(Color.WHITE);
        mLoadPaint.setStrokeWidth(CommentUtils.dp2px(ECloudApplication.context, 2));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: width 300 px and 25 dp = 75 px give circleRadius 75, an initial radius of 70
        // and, if square, a max radius of 150. Only circleRadius is set once setMaxRadius was called.
        circleRadius = getWidth() / 2 - circleRadiusDifference;
        if (!mMaxRadiusSet) {
            mInitialRadius = circleRadius - 5;
            mMaxRadius = Math.min(w, h) * 1.0f / 2;
        }

    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * Greys the view and clears isConnWiFi so a tap no longer connects. stop() only stops new
     * ripples, so one already alive plays to its end.
     */
    public void noWiFi() {
        text = "未连接Wi-Fi";
        isConnWiFi = false;
        int color = Color.parseColor("#EEEEEE");
        mTextPaint.setColor(color);
        mCirclePaint.setColor(color);
        mPaint.setColor(color);
        invalidate();
        stop();
    }

    /**
     * The mIsRunning guard keeps repeat calls from starting a second chain of posted Runnables.
     */
    public void start() {
        if (!mIsRunning) {
            text = "开始";
            isConnWiFi = true;
            int color = Color.parseColor("#FFFFFF");
            mTextPaint.setColor(color);
            mCirclePaint.setColor(color);
            mPaint.setColor(color);
            mIsRunning = true;
            // Runs right away to make the first ripple, as newCircle allows, and to schedule the
            // next one.
            mCreateCircle.run();
        }
    }

    /**
     * Only clears the flag; the pending Runnable sees it on its next run and does not repost.
     */
    public void stop() {
        mIsRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isConn) {
            drawConn(canvas);
        } else {
            drawCircle(canvas);
        }
        // The label is drawn last, so it sits on top in both modes.
        drawText(canvas);
    }

    /**
     * 画按钮
     *
     * @param canvas canvas
     */
    private void drawCircle(Canvas canvas) {
        float realRadius = circleRadius;
        if (circle != null) {
            realRadius = circle.getCurrentRadius();
            // A ripple lives for mDuration ms. After that it is dropped, and this frame's
            // realRadius, now past the max, leaves the disc at circleRadius.
            if (System.currentTimeMillis() - circle.mCreateTime < mDuration) {
                mPaint.setAlpha(circle.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, realRadius, mPaint);
            } else {
                circle = null;
            }
        }

        // The disc follows the ripple only while the ripple is smaller than circleRadius, which
        // with the default initial radius of circleRadius - 5 is just the start of a ripple; the
        // disc never grows past circleRadius.
        if (realRadius < circleRadius) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, realRadius, mCirclePaint);
        } else {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, mCirclePaint);
        }

        // Redraws keep going only while a ripple exists, so an idle view stops redrawing.
        if (circle != null) {
            postInvalidateDelayed(10);
        }
    }

    private void drawConn(Canvas canvas) {
        // The oval is inset by circleRadiusDifference on each side, so on a square view the arc
        // follows the disc's outline.
        RectF oval = new RectF(circleRadiusDifference, circleRadiusDifference, getWidth() - circleRadiusDifference, getHeight() - circleRadiusDifference);
        // -90 puts the arc's start at the top. The sweep is at least 20 degrees plus the
        // sweepAngle built up so far.
        canvas.drawArc(oval, -90 + startAngle, 20 + sweepAngle, false, mLoadPaint);
    }

    /**
     * 连接进度
     */
    private void startConnAnim() {
        // One 2500 ms pass moves startAngle from 0 to 1000 degrees, nearly three turns. REVERSE
        // spins it back on the next pass. sweepAngle moves 2 degrees per update, so how far it
        // goes depends on frame rate.
        animator = ValueAnimator.ofFloat(0, 1000).setDuration(2500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isRepeat) {
                    sweepAngle -= 2;
                } else {
                    sweepAngle += 2;
                }
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                isRepeat = !isRepeat;
            }
        });
        animator.start();
    }

    /**
     * Resets the angles and isRepeat so the next connect starts with a 20-degree arc at the top.
     */
    public void stopConnAnim() {
        if (animator == null) return;
        isConn = false;
        text = "开始";
        startAngle = 0f;
        sweepAngle = 0f;
        isRepeat = false;
        animator.cancel();
        invalidate();
    }

    private void drawText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics(); //获取与字体相关的属性
        // Centres the text vertically: ascent is negative and descent positive. For example,
        // ascent -60 and descent 15 give 22.5, so the baseline sits 22.5 px below the centre.
        float fontHeight = -(fontMetrics.ascent + fontMetrics.descent) / 2;
        float textBaseY = getHeight() / 2 + fontHeight;
        canvas.drawText(text, getWidth() / 2, textBaseY, mTextPaint);
    }

    /**
     * onSizeChanged overwrites this value unless setMaxRadius was called first.
     */
    public void setInitialRadius(float dimension) {
        mInitialRadius = dimension;
    }


    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Marks both radii as fixed, so onSizeChanged leaves mInitialRadius and mMaxRadius alone.
     */
    public void setMaxRadius(float maxRadius) {
        mMaxRadius = maxRadius;
        mMaxRadiusSet = true;
    }

    /**
     * Takes effect from the next repost of mCreateCircle.
     */
    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isConn) return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            // Returning true here is what delivers the rest of the gesture to this view.
            case MotionEvent.ACTION_DOWN:
                // 获取触摸点与圆心的距离
                touchRadius = (int) Math.sqrt((getWidth() / 2 - x) * (getWidth() / 2 - x) + (getHeight() / 2 - y) * (getHeight() / 2 - y));
                return true;
            case MotionEvent.ACTION_MOVE:
                // Keeps the distance current, so the ACTION_UP check uses the last pointer
                // position, cut to whole pixels.
                touchRadius = (int) Math.sqrt((getWidth() / 2 - x) * (getWidth() / 2 - x) + (getHeight() / 2 - y) * (getHeight() / 2 - y));
                return false;
            case MotionEvent.ACTION_UP:
                // 在白圆范围内抬起时开始连接
                if (isConnWiFi && touchRadius < circleRadius && onClickListener != null) {
                    connect();
                    return true;
                }
                break;
        }
        return false;
    }


    /**
     * Can also be called directly, which skips the isConnWiFi and listener checks made in
     * onTouchEvent. Each call builds a new animator.
     */
    public void connect(){
        isConn = true;
        text = connectStr;
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
        startConnAnim();
    }
    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                newCircle();
                postDelayed(mCreateCircle, mSpeed);
            }
        }
    };

    private void newCircle() {
        long currentTime = System.currentTimeMillis();
        // Throttle: a new ripple needs at least mSpeed ms since the last one.
        if (currentTime - mLastCreateTime < mSpeed) {
            return;
        }
        circle = new Circle();
        invalidate();
        mLastCreateTime = currentTime;
    }

    /**
     * A null argument falls back to linear, so Circle always has an interpolator.
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        if (mInterpolator == null) {
            mInterpolator = new LinearInterpolator();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean isConn() {
        return isConn;
    }
}
