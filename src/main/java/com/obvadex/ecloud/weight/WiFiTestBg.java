/*
 * Draws one anti-aliased, translucent filled oval and can spin and pulse it. onSizeChanged fits a
 * circle inside the padded view, then moves each edge of its box by the four constructor values.
 * This lets several instances placed over each other show differently shaped and shifted ovals.
 * onDraw only paints that box. Rotate starts an endless rotate-plus-fade animation set, and stop
 * clears it.
 */
package com.obvadex.ecloud.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.obvadex.ecloud.util.MiscUtil;

@SuppressLint("ViewConstructor")
public class WiFiTestBg extends View {
    /**
     * Pixel offsets added to the matching edges of the oval's box; a negative right or bottom
     * pulls that edge back toward the left or top.
     */
    private int left,top,right,bottom;
    private RectF rectF;
    private Point mCenterPoint;
    private Paint paint;
    public static final String PAINT_COLOR = "#3Effffff";

    public WiFiTestBg(Context context,int left,int top,int right,int bottom) {
        super(context);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        init();
    }

    private int mDefaultSize;

    private void init(){
        rectF = new RectF();
        mCenterPoint = new Point();
        mDefaultSize = MiscUtil.dipToPx(200);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(PAINT_COLOR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(rectF,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MiscUtil.measure(widthMeasureSpec, mDefaultSize);
        int h = MiscUtil.measure(heightMeasureSpec, mDefaultSize);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();

        int padding = 15 * 2;
        // Math.min works on ints, so the halving is integer division before the float conversion;
        // e.g. a 400x400 view with no padding gives min(370, 370) / 2 = 185.
        float radius = Math.min(width - padding, h - getPaddingTop() - getPaddingBottom() - padding ) / 2;
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;

        // the oval is offset by this view's own left/top/right/bottom values
        float _width = 15;
        // With that example the centre is (200, 200), so before offsets the box runs from 7.5 to
        // 392.5 on each axis, with half of _width added beyond the radius.
        rectF.left = mCenterPoint.x - radius - _width/2+left;
        rectF.top = mCenterPoint.y - radius - _width/2+top;
        rectF.right= mCenterPoint.x + radius +_width/2+right;
        rectF.bottom= mCenterPoint.y  + radius + _width/2+bottom;
    }

    public void Rotate() {
        // Math.round gives 18 to 23, so one cycle lasts 18,000,000 to 23,000,000 ms; turning
        // 3,600,000 degrees linearly, that is about 156 to 200 degrees per second, newly chosen on
        // each call.
        int time = (int) Math.round(Math.random() * 5 + 18)*100 * 10000;
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 10 * 360 * 1000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(time);
        rotateAnimation.setFillBefore(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);


        // Start alpha is 0.5 to 0.9; with REVERSE the view fades between that and factor 1 once
        // per second, forever.
        int alpha = (int) Math.round(Math.random()*4+5);
         AlphaAnimation animation = new AlphaAnimation(alpha/10f,1);
         animation.setDuration(1000);
         animation.setRepeatCount(Animation.INFINITE);
         animation.setRepeatMode(Animation.REVERSE);


        // false keeps each child's own interpolator, so the rotation stays linear.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(rotateAnimation);
        set.addAnimation(animation);

        this.startAnimation(set);
    }

    @Override
    public void setRotation(float rotation) {
        synchronized (this) {
            super.setRotation(rotation);
        }
    }

    public void stop() {
        // Removes the set started by Rotate, so the view returns to its unanimated angle and
        // alpha.
        this.clearAnimation();
    }
}
