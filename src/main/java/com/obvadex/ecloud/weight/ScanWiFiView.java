/*
 * Draws an animated scanning graphic: three concentric rings, each with a dot orbiting on it, a
 * translucent fill inside the middle ring, and a centred Wi-Fi icon that cycles through four
 * frames. onSizeChanged derives the centre, ring radii and icon rectangle from the view size, and
 * onDraw reads them together with the angle array and the frame index. start launches four
 * repeating linear animators that write those fields and invalidate the view, and stop cancels
 * them, freezing the picture in its last state. Index i in angle, radius and dotRadius always
 * refers to the same ring, with 0 as the outermost.
 */
package com.obvadex.ecloud.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;

/**
 * Describe：扫描wifi
 */
public class ScanWiFiView extends View {

    private Paint outerCirclePaint;
    private Paint circlePaint;
    //外圈圆动画角度
    private float[] angle;
    private ValueAnimator rotateAnimator;
    private ValueAnimator rotate2Animator;
    private ValueAnimator rotate3Animator;
    private ValueAnimator wifiAnimator;
    private Paint arcPaint;


    /**
     * Ring radii, outermost first; null until onSizeChanged runs, so onDraw relies on layout
     * having happened.
     */
    private int[] radius;

    //圆点画笔
    private Paint dotPaint;
    /**
     * Radius of the dot on each ring, largest on the outer ring.
     */
    private int[] dotRadius;
    private Paint middleFillPaint;
    private Paint mPaint;
    private Bitmap[] wifiBitmaps;
    private int width;
    private int height;
    private float centerX;
    private float centerY;
    private Paint bitPaint;
    private Rect wifiDst;
    /**
     * Index into wifiBitmaps, kept within 0..3 by the wifi animator.
     */
    private int currentWifiPos = 0;

    public ScanWiFiView(Context context) {
        this(context, null);
    }

    public ScanWiFiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScanWiFiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        angle = new float[3];
        dotRadius = new int[3];
        dotRadius[0] = CommentUtils.dp2px(context, 7);
        dotRadius[1] = CommentUtils.dp2px(context, 6);
        dotRadius[2] = CommentUtils.dp2px(context, 4);


        // 获取图片资源
        wifiBitmaps = new Bitmap[4];


        // Each of the four frames is decoded once here, and onDrawWiFi picks one by
        // currentWifiPos.
        wifiBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.wifi_0);
        wifiBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.wifi_1);
        wifiBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.wifi_2);
        wifiBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.wifi_3);

        //最外圈圆画笔
        outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerCirclePaint.setStyle(Paint.Style.STROKE);
        outerCirclePaint.setARGB(0x78, 0x00, 0x82, 0xF0);
        outerCirclePaint.setStrokeWidth(CommentUtils.dp2px(context, 1.5f));

        //除外圈以外的圆画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.parseColor("#00A7FF"));
        circlePaint.setStrokeWidth(CommentUtils.dp2px(context, 1.5f));

        //圆点画笔
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#00A7FF"));
        //第二个
        middleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middleFillPaint.setARGB(0x2e, 0x37, 0x7f, 0xe5);


        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        bitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        onDrawCircle(canvas);

        onDrawWiFi(canvas);
    }

    private void onDrawWiFi(Canvas canvas) {
        // Stretches the whole current frame into wifiDst, which onSizeChanged sized to the icon's
        // aspect ratio.
        Rect src = new Rect(0, 0, wifiBitmaps[currentWifiPos].getWidth(), wifiBitmaps[currentWifiPos].getHeight());
        canvas.drawBitmap(wifiBitmaps[currentWifiPos], src, wifiDst, bitPaint);
    }


    private void onDrawCircle(Canvas canvas) {
        for (int i = 0; i < radius.length; i++) {
            // The middle fill is painted before that ring's stroke and before the inner ring, so
            // both strokes and their dots stay visible on top of it.
            if (i == 1) {
                canvas.drawCircle(centerX, centerY, radius[1], middleFillPaint);
            }

            //draws the radiating concentric circles
            canvas.drawCircle(centerX, centerY, radius[i], i == 0 ? outerCirclePaint : circlePaint);
            //translation coordinate of each circle
            float dotY = (float) (Math.cos(angle[i] * Math.PI / 180) * radius[i]);
            float dotX = (float) (Math.sin(angle[i] * Math.PI / 180) * radius[i]);
            //draw small point
            canvas.drawCircle(centerX + dotX, centerY - dotY, dotRadius[i], dotPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
        centerX = width >> 1;
        centerY = height >> 1;

        // Radii come from the width alone, while the centre uses both dimensions. With w = 600 and
        // dp2px giving 120, 48 and 126, the radii are (600 - 120) >> 1 = 240, then 192 and 114.
        int radius = (width - CommentUtils.dp2px(getContext(), 40)) >> 1;
        this.radius = new int[3];
        this.radius[0] = radius;
        this.radius[1] = radius - CommentUtils.dp2px(getContext(), 16);
        this.radius[2] = radius - CommentUtils.dp2px(getContext(), 42);


        // Icon width is 92 percent of the inner ring radius: 114 * 0.92 = 104.88 px, so height is
        // (int)(104.88 / 1.3918) = 75 and left is (int)((600 - 104.88) / 2) = 247, which centres
        // it.
        float bitmapWidth = this.radius[2] * 0.46f * 2.0f;
        // wifi图标按固定宽高比1.3918缩放
        int bitmapHeight = (int) (bitmapWidth / 1.3918f);
        int rectLeft = (int) ((width - bitmapWidth) / 2);
        int rectTop = (height - bitmapHeight) / 2;

        wifiDst = new Rect(rectLeft, rectTop, (int) (rectLeft + bitmapWidth), rectTop + bitmapHeight);
    }


    public void start() {


        // The three ring animators turn at different periods of 12 s, 7.4 s and 3 s, so the dots'
        // relative positions keep changing; each writes its own angle slot and requests a redraw.
        rotateAnimator = ValueAnimator.ofFloat(0, 360f);
        rotateAnimator.setDuration(12000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                angle[0] = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rotateAnimator.start();


        rotate2Animator = ValueAnimator.ofFloat(0, 360f);
        rotate2Animator.setDuration(7400);
        rotate2Animator.setRepeatCount(ValueAnimator.INFINITE);
        rotate2Animator.setInterpolator(new LinearInterpolator());
        rotate2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                angle[1] = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rotate2Animator.start();


        rotate3Animator = ValueAnimator.ofFloat(0, 360f);
        rotate3Animator.setDuration(3000);
        rotate3Animator.setRepeatCount(ValueAnimator.INFINITE);
        rotate3Animator.setInterpolator(new LinearInterpolator());
        rotate3Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                angle[2] = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rotate3Animator.start();


        // An integer animation over 0..4 in 4500 ms gives each of frames 0 to 3 about 1125 ms; the
        // value 4 is reached only at the very end of a cycle and is folded back to 0 so it never
        // indexes past the array.
        wifiAnimator = ValueAnimator.ofInt(0, 4);
        wifiAnimator.setDuration(4500);
        wifiAnimator.setRepeatCount(ValueAnimator.INFINITE);
        wifiAnimator.setInterpolator(new LinearInterpolator());
        wifiAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                currentWifiPos = (int) animation.getAnimatedValue();
                currentWifiPos = currentWifiPos == 4 ? 0 : currentWifiPos;
                invalidate();
            }
        });
        wifiAnimator.start();
    }


    /**
     * Can be called before start because each animator is null-checked; cancelling leaves the
     * angles and frame index at their last values.
     */
    public void stop() {
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
        }

        if (rotate2Animator != null) {
            if (rotate2Animator.isRunning()) {
                rotate2Animator.cancel();
            }
        }

        if (rotate3Animator != null) {
            if (rotate3Animator.isRunning()) {
                rotate3Animator.cancel();
            }
        }

        if (wifiAnimator != null) {
            if (wifiAnimator.isRunning()) {
                wifiAnimator.cancel();
            }
        }


    }


}
