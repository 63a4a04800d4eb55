/*
 * Draws a white horizontal stroke across the middle of the view and animates it in two phases.
 * startAnim first grows a straight line from the left edge to the display width over two seconds.
 * If that phase ends without being cancelled, a looping linear animator sweeps a short three-hump
 * wave from left to right and past the edge, repeating forever. Both animators write xoffset and
 * call invalidate, and onDraw chooses the straight or the wave path from flag.
 */
package com.obvadex.ecloud.weight;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.util.MiscUtil;

public class MyWaveView extends View{

    private Paint mPaint;

    private Path mPath;

    /**
     * While false, onDraw draws only a straight segment up to xoffset; it turns true when the
     * first phase ends, which switches onDraw to the wave path.
     */
    boolean flag;

    /**
     * Horizontal pixel position of the line's tip or of the wave's right end, written by both
     * animators and read by onDraw.
     */
    private int xoffset=0;

    private ValueAnimator animator,firstAnimator;

    /**
     * Written by measureWidth on every measure pass and by startAnim with the display width, so
     * the loop's range uses whichever value was set last before the first phase ended.
     */
    private int width;
    private int height;

    public MyWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MyWaveView(Context context){
        this(context,null);
    }

    private void init() {
        mPaint=new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);

        mPath = new Path();

    }

    public void startAnim(){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
         // Uses the full display width rather than the view's measured width, so the first phase
         // runs to the screen edge.
         width = wm.getDefaultDisplay().getWidth();

        firstAnimator = ValueAnimator.ofInt(0,width);
        firstAnimator.setDuration(2000);
        firstAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                xoffset= (int) animation.getAnimatedValue();
                invalidate();
            }
        });

        firstAnimator.addListener(new Animator.AnimatorListener() {
            // Set on cancel so that the onAnimationEnd which a cancelled ValueAnimator still
            // delivers does not start the endless loop.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                flag = true;
                // after the line has crossed the screen, loop the wave endlessly
                animator = new ValueAnimator();
                // The wave's leftmost point sits MiscUtil.dp2px(30) to the left of xoffset, so
                // running past width by that amount lets the whole wave leave the right side
                // before each repeat.
                animator.setFloatValues(0, width+MiscUtil.dp2px(30));
                animator.setDuration(2000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Cast to float because setFloatValues produces Float values, unlike
                        // firstAnimator, which produces ints.
                        float val = (float) animation.getAnimatedValue();
                        xoffset = (int) val;
                        invalidate();
                    }
                });
                animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });

        firstAnimator.start();

    }

    /**
     * Clearing flag makes the next draw a plain line. Whichever animator is running is
     * cancelled.
     */
    public void stopAnim(){
        flag=false;
        // During the first phase the loop does not exist yet, and cancelling firstAnimator keeps
        // it from ever being created.
        if (firstAnimator !=null&&firstAnimator.isRunning()){
            firstAnimator.cancel();
        }else if (animator!=null){
            animator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces the size from super.onMeasure, and records width and height for onDraw as a
        // side effect.
        setMeasuredDimension(measureWidth(widthMeasureSpec),measureHeight(heightMeasureSpec));

    }

    private int measureWidth(int widthMeasureSpec) {
        // Used for UNSPECIFIED; both AT_MOST and EXACTLY take the full spec size.
        int result=500;
        int specMode=MeasureSpec.getMode(widthMeasureSpec);
        int specSize=MeasureSpec.getSize(widthMeasureSpec);

        if (specMode==MeasureSpec.AT_MOST||specMode==MeasureSpec.EXACTLY){
            result=specSize;
        }
        width = result;
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result=500;

        int specMode=MeasureSpec.getMode(heightMeasureSpec);
        int specSize=MeasureSpec.getSize(heightMeasureSpec);

        if (specMode==MeasureSpec.AT_MOST||specMode==MeasureSpec.EXACTLY){
            result=specSize;
        }
        height = result;
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on every frame, starting from the left edge at half height.
        mPath.reset();
        mPath.moveTo(0,height/2);
        if (flag){
            mPath.lineTo(xoffset - MiscUtil.dp2px(30),height/2);
            // Three quadratic humps span xoffset minus MiscUtil.dp2px(30) up to xoffset, with
            // control points above, below and above the baseline. With height 100, the baseline is
            // at 50 and the control y values are 32, 75 and 25; integer division makes height/6*2
            // come out as 32, not 33.
            mPath.quadTo(xoffset - MiscUtil.dp2px(22),height/6*2,xoffset - MiscUtil.dp2px(20),height/2);
            mPath.quadTo(xoffset - MiscUtil.dp2px(16),height/4*3,xoffset - MiscUtil.dp2px(12),height/2);
            mPath.quadTo(xoffset - MiscUtil.dp2px(7),height/4,xoffset,height/2);
            // The line continues from the wave to width, so the rest of the baseline stays
            // visible.
            mPath.lineTo(width ,height/2);
        }else {
            // Drawing only up to xoffset makes the line appear to grow as the first animator
            // advances.
            mPath.lineTo(xoffset,height/2);
        }
        canvas.drawPath(mPath,mPaint);
    }
}
