/*
 * Draws two staggered, expanding ellipses filled with a radial gradient as a loading backdrop. The
 * constructors build two paints through init, and onMeasure fixes the size and an ellipse center
 * lowered below the middle. start schedules one AnimatorSet per ripple, whose listeners write the
 * shared offWidth, offHeight and paint alpha values and request a redraw. onDraw reads them each
 * frame, and reset cancels the sets, restores the sizes and clears animRun.
 */
package com.telrotec.ikui.widget.loading;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.telrotec.ikui.helper.DisplayHelper;

/**
 * 水波容器类
 */
public class RippleLoadingBg extends View {
    /**
     * 初始波纹宽度
     **/
    private final static float INIT_WIDTH = 200;
    /**
     * 宽度和高度的比例
     **/
    private final static float THRESHOLD = 0.4f;
    /**
     * 初始化宽度
     **/
    private float[] offWidth;
    /**
     * 初始化高度
     **/
    private float[] offHeight;
    /**
     * Measured size from onMeasure; mWidth is the end value of the width animation and mHeight is
     * the width at which a ripple snaps back to INIT_WIDTH.
     */
    private int mHeight;
    private int mWidth;
    private int mXCenter, mYCenter;
    /**
     * 动画集，用到两个动画
     **/
    private AnimatorSet[] animSets;

    /**
     * 两个波纹各自的画笔
     **/
    private Paint[] mPaint;
    /**
     * 将渐变移动到中心并按当前波纹大小缩放
     **/
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * Applies to both child animators of each set, because the AnimatorSet duration overrides
     * theirs.
     */
    private static final long DURATION = 2000;

    public RippleLoadingBg(Context context) {
        super(context);
        init();
    }

    public RippleLoadingBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleLoadingBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mXCenter = mWidth / 2;
        // 中间位置下移40 dp
        mYCenter = mHeight / 2 + DisplayHelper.dp2px(getContext(), 40);
    }

    private void init() {
        offWidth = new float[2];
        offHeight = new float[2];
        mPaint = new Paint[2];
        // 这里初始化两个画笔
        for (int i = 0; i < mPaint.length; i++) {
            // 设置初始化宽度和高度
            offWidth[i] = INIT_WIDTH;
            offHeight[i] = INIT_WIDTH * THRESHOLD;

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // 由透明渐变到蓝色的径向渐变
            int[] colors = new int[3];
            float[] stop = new float[3];
            colors[0] = Color.TRANSPARENT;
            colors[1] = Color.argb(80, 0, 167, 255);
            colors[2] = Color.argb(150, 0, 167, 255);

            stop[0] = 0.0f;
            stop[1] = 0.6f;
            stop[2] = 1.0f;

            // init runs inside the constructor before onMeasure, so mXCenter and mYCenter are
            // still 0 here; the gradient is centered at the origin with radius 80, and onDraw's
            // local matrix moves it onto the ellipse center.
            RadialGradient shader = new RadialGradient(mXCenter, mYCenter,
                    offHeight[i], colors, stop, Shader.TileMode.CLAMP);
            paint.setShader(shader);

            mPaint[i] = paint;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 循环画椭圆
        for (int i = 0; i < mPaint.length; i++) {
            // Scales the gradient with the ripple so its radius equals offHeight: at offHeight 80
            // the scale is 1, and at offWidth 400 (offHeight 160) it is 2.
            float scale = offHeight[i] / (INIT_WIDTH * THRESHOLD);
            mShaderMatrix.setScale(scale, scale);
            mShaderMatrix.postTranslate(mXCenter, mYCenter);
            mPaint[i].getShader().setLocalMatrix(mShaderMatrix);
            // The ellipse is offWidth wide and offHeight tall around the lowered center, so its
            // half-height is half the gradient radius.
            canvas.drawOval(new RectF(mXCenter - offWidth[i] / 2,
                            mYCenter - offHeight[i] / 2,
                            mXCenter + offWidth[i] / 2,
                            mYCenter + offHeight[i] / 2), mPaint[i]);
        }

    }

    /**
     * 开始动画
     */
    public void start() {
        // Repeated calls while running are ignored until reset clears the flag.
        if (animRun) {
            return;
        }
        animRun = true;

        if (animSets == null) {
            animSets = new AnimatorSet[2];
        }
        // The ripples start 280 ms apart so they expand out of phase; each set is stored so that
        // reset can cancel it.
        postDelayed(() -> animSets[0] = startAnim(0), 20);
        postDelayed(() -> animSets[1] = startAnim(1), 300);
    }

    /**
     * 重置方法，清除所有动画,宽高恢复初始值
     */
    public void reset() {
        // Sizes are restored only once start has created the sets array.
        if (animSets != null) {
            for (int i = 0; i < animSets.length; i++) {
                // 清除动画
                if (animSets[i] != null) {
                    animSets[i].cancel();
                }
                // 宽高恢复初始值
                if (offWidth != null) {
                    offWidth[i] = INIT_WIDTH;
                }
                if (offHeight != null) {
                    offHeight[i] = INIT_WIDTH * THRESHOLD;
                }
            }
        }
        animRun = false;
    }

    /**
     * Gate for start and for every update listener; once it is false, animators no longer change
     * sizes or alpha or trigger redraws.
     */
    private boolean animRun;

    /**
     * 开始动画
     *
     * @param i 波纹索引，0 或 1
     * @return 已启动的动画集
     */
    private AnimatorSet startAnim(int i) {
        // 宽度从初始值扩大到控件宽度
        ValueAnimator mAnimator = ValueAnimator.ofFloat(INIT_WIDTH, mWidth);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            if (!animRun) {
                return;
            }
            // 获取当前动画执行百分比时的值
            offWidth[i] = (float) animation.getAnimatedValue();
            // Caps the ripple at the view height: in a 1000 by 600 view the width runs from 200
            // toward 1000, but drops back to 200 once it reaches 600.
            if (offWidth[i] >= mHeight) {
                // 因为循环可以设置为初始值
                offWidth[i] = INIT_WIDTH;
            }
            offHeight[i] = offWidth[i] * THRESHOLD;
            postInvalidate();
        });

        // 透明度从255渐变到0
        final ValueAnimator alphaAnim = ValueAnimator.ofInt(0xFF, 0);
        alphaAnim.setInterpolator(new DecelerateInterpolator());
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.addUpdateListener(animation -> {
            if (!this.animRun) {
                return;
            }
            int alpha = (Integer) animation.getAnimatedValue();
            // Fades this ripple's paint, gradient included, from alpha 255 down to 0 over each
            // cycle.
            mPaint[i].setAlpha(alpha);
            postInvalidate();
        });

        // 同时执行上面两个动画
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // 时长
        mAnimatorSet.setDuration(DURATION);

        // Both animators share the 2000 ms decelerating cycle, so a ripple fades as it widens.
        mAnimatorSet.playTogether(mAnimator, alphaAnim);
        mAnimatorSet.start();
        return mAnimatorSet;
    }

}
