/*
 * Draws a white ring with centred text and, while running, a coloured ripple that expands from
 * just inside the ring and fades out. start() runs mCreateCircle, which creates a Circle every
 * mSpeed ms. onDraw reads the Circle's time-based radius and alpha and keeps redrawing every 10 ms
 * until the Circle is older than mDuration, then drops it. Radii come from onSizeChanged unless
 * setMaxRadius was called first. Touches are reported to the listener set by setOnClickListener: a
 * tap inside the ring as onClick, and a downward drag as onDownMove.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.LogUtils;

public class WaveView extends View {

    /**
     * mDuration is a ripple's lifetime and mSpeed the gap between ripples, both in ms. With the
     * defaults 2000 and 3000, nothing ripples for 1 s of each cycle.
     */
    private long mDuration = 2000;
    private int mSpeed = 3000;
    private float mInitialRadius;
    private float mMaxRadius;
    private float mMaxRadiusRate = 1.0f;
    private long mLastCreateTime;
    private boolean mIsRunning;

    Circle circle;
    /**
     * Runs once from start() and then reposts itself. stop() only clears mIsRunning, so the loop
     * ends on the next scheduled run, and any visible ripple finishes on its own.
     */
    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                //每隔 mSpeed 毫秒创建一个圆环
                newCircle();
                postDelayed(mCreateCircle, mSpeed);
            }
        }
    };

    /**
     * 插值器
     */
    private Interpolator mInterpolator = new LinearInterpolator();

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float circleRadius;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until this is called, the text and ring paints keep Paint defaults. Ring stroke and text
     * size come from dimension resources; the ripple paint gets a fixed 6 px stroke and takes its
     * colour from setColor.
     */
    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
        mPaint.setStrokeWidth(6);

        mTextPaint.setStrokeWidth(25);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_25));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mCirclePaint.setStyle(style);
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_4));
    }

    /**
     * Once setMaxRadius is called, onSizeChanged leaves mInitialRadius and mMaxRadius untouched.
     */
    private boolean mMaxRadiusSet;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Uses integer maths: a 600 px wide view gives a ring radius of 600 / 2 - 80 = 220.
        circleRadius = getWidth() / 2 - 80;
        if (!mMaxRadiusSet) {
            // The ripple starts 5 px inside the ring, so the ring is first drawn smaller and grows
            // to full size. For a 600 x 600 view at rate 1.0, the ripple spans 215 to 300.
            mInitialRadius = circleRadius - 5;
            mMaxRadius = Math.min(w, h) * mMaxRadiusRate / 2.0f;

            LogUtils.i("----- circleRadius = " + circleRadius + "======= MaxRadius = " + mMaxRadius);
        }

    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        mMaxRadiusRate = maxRadiusRate;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void start() {
        // The guard keeps repeated calls from starting a second posting loop.
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    public void stop() {
        mIsRunning = false;
    }

    public void stopImmediately() {
        mIsRunning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // radius starts at the ring size so that, with no ripple, the ring is drawn at
        // circleRadius.
        float radius = circleRadius;
        if (circle != null) {
            radius = circle.getCurrentRadius();
            // A ripple expires by age, not by radius; once it is older than mDuration it is
            // cleared and not drawn.
            if (System.currentTimeMillis() - circle.mCreateTime < mDuration) {
                mPaint.setAlpha(circle.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mPaint);
            } else {
                circle = null;
            }
        }

        // The ring follows the ripple while the ripple is still smaller than it, then stays at
        // circleRadius.
        if (radius < circleRadius) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mCirclePaint);
        } else {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, mCirclePaint);
        }

        if (circle != null) {
            // The redraw loop lasts only while a ripple exists; after it expires, the view redraws
            // again when newCircle invalidates.
            postInvalidateDelayed(10); //10ms后刷新一次
        }

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float distance = fontMetrics.ascent + fontMetrics.descent;
        // ascent is negative, so shifting by half of ascent plus descent centres the glyphs
        // vertically in the view.
        float baseline = -distance / 2 + getHeight() / 2;
        canvas.drawText("开始", getWidth() / 2, baseline, mTextPaint);
    }

    public void setInitialRadius(float radius) {
        mInitialRadius = radius;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setMaxRadius(float maxRadius) {
        mMaxRadius = maxRadius;
        mMaxRadiusSet = true;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    private float x, y, dx, dy;
    int touchRadius;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the start point in dx, dy and seeds x, y with it, so a release with no
                // move gives zero displacement.
                dx = (int) event.getX();
                dy = (int) event.getY();
                x = dx;
                y = dy;
                // Distance is measured from the view centre.
                touchRadius = (int) Math.sqrt((getWidth() / 2 - touchX) * (getWidth() / 2 - touchX) + (getHeight() / 2 - touchY) * (getHeight() / 2 - touchY));
                return true;
            case MotionEvent.ACTION_UP:
                // x and y come from the last ACTION_MOVE, not the up event. For example, down at
                // (100, 100) and a last move at (120, 550) gives 20 <= 50 and 450 >= 400, so
                // onDownMove is reported instead of a tap.
                if (x - dx <= 50 && y - dy >= 400) {
                    LogUtils.i("hhhhhhhhhhhhhh");
                    onClickListener.onDownMove(this);
                    return true;
                }
                // A tap counts only if the last known touch point, from the down event or the
                // latest move, lies inside the ring.
                if (touchRadius < circleRadius) {
                    onClickListener.onClick(this);
                    return true;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                LogUtils.i(dx + "-----" + dy + "------" + x + "-----" + y + "----=-=-=-=-" + Math.abs(dx - x));
            LogUtils.i("----- touchX = " + touchX + "------ touchY = " + touchY);
                touchRadius = (int) Math.sqrt((getWidth() / 2 - touchX) * (getWidth() / 2 - touchX) + (getHeight() / 2 - touchY) * (getHeight() / 2 - touchY));
                break;
        }
        return false;
    }

    private void newCircle() {
        long currentTime = System.currentTimeMillis();
        // A call within mSpeed ms of the last ripple is ignored; the first call passes because
        // mLastCreateTime starts at 0.
        if (currentTime - mLastCreateTime < mSpeed) {
            return;
        }
        // Only one ripple exists at a time; a new one replaces any still running.
        circle = new Circle();
        invalidate();
        mLastCreateTime = currentTime;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        // Null falls back to linear, so Circle always has an interpolator to call.
        if (mInterpolator == null) {
            mInterpolator = new LinearInterpolator();
        }
    }

    private class Circle {
        private long mCreateTime;

        Circle() {
            mCreateTime = System.currentTimeMillis();
        }

        /**
         * 根据当前时间，求出圆环的透明度
         * 透明度会随着圆环的扩散而变低
         */
        int getAlpha() {
            // Alpha tracks progress in radius. Halfway from 215 to 300 gives percent 0.5 and, with
            // the linear interpolator, alpha 255 - 127.5 = 127.
            float percent = (getCurrentRadius() - mInitialRadius) / (mMaxRadius - mInitialRadius);
            return (int) (255 - mInterpolator.getInterpolation(percent) * 255);
        }

        /**
         * 根据当前时间，求出圆环当前半径
         * 半径随着时间的增大而增大
         */
        float getCurrentRadius() {
            // Progress is age over mDuration. At 1000 of 2000 ms, the linear interpolator gives
            // 215 + 0.5 * 85 = 257.5.
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            return mInitialRadius + mInterpolator.getInterpolation(percent) * (mMaxRadius - mInitialRadius);
        }
    }

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(View view);

        void onDownMove(View view);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
