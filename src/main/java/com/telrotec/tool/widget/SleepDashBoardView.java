/*
 * Draws a half-circle gauge across the top of a circle whose centre sits two thirds of the way
 * down the view, with the filled part set by a progress value from 0 to 100. onSizeChanged works
 * out the centre, radius and gradient shader, and onDraw then layers several pieces in order from
 * those values: the track, the filled and unfilled arcs, 50 ticks, five number labels, a round
 * marker at the arc's end, and two centred lines of text. The progress field is shared by the arcs
 * and the marker. The animator methods move it either once toward a target or back and forth
 * without end.
 */
package com.telrotec.tool.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.telrotec.ikui.widget.refresh.util.DensityUtil;

public class SleepDashBoardView extends View {

    // 起始角度
    private static final float START_ANGLE = 180;
    // 最大角度
    private static final float MAX_ANGLE = 180;
    // 当前进度（0.0f - 100.0f）
    private float progress = 1f;
    // 进度条宽度
    private int lineWidth = dp2px(8f);
    // 点的边框宽度
    private int pointWidth = dp2px(2);

    // 圆心X坐标
    private float centerX;
    // 圆心Y坐标
    private float centerY;
    // 圆半径
    private float radius;

    // 渐变效果
    private SweepGradient sweepGradient;
    /**
     * Stroke for the filled part of the arc; onSizeChanged gives it a SweepGradient shader, so
     * colors only takes effect on the next size change.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Light track drawn under the whole half circle before the progress arcs.
     */
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 背景进度画笔（画进度之外背景）
    private Paint bgProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for the marker; drawPoint resets its style and shadow on every frame, so the
     * constructor setup only matters until the first draw.
     */
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[]{
            Color.parseColor("#48A0FD"),
            Color.parseColor("#48A0FD")
    };

    private String topText = "";        // 上方文字内容
    private int topTextSize = DensityUtil.sp2px(19f);  // 上方文字大小
    private int topTextColor = Color.parseColor("#48A0FD");      // 上方文字颜色
    private int topTextOffset = dp2px(25f);     // 上方文字垂直偏移量

    private String bottomText = "";     // 下方文字内容
    private int bottomTextSize = DensityUtil.sp2px(9f);  // 下方文字大小
    private int bottomTextColor = Color.parseColor("#999999");   // 下方文字颜色
    private int bottomTextOffset = dp2px(18f);  // 下方文字垂直偏移量

    // 动画实例
    private ObjectAnimator animator;

    public SleepDashBoardView(Context context) {
        this(context, null);
    }

    public SleepDashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers that call dp2px run after the superclass constructor returns, so
     * getResources() is already usable when these paints read lineWidth and pointWidth.
     */
    public SleepDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化画笔
        paint.setColor(Color.parseColor("#48A0FD"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);  // 设置画笔为圆角模式
        paint.setStrokeWidth(lineWidth);

        bgPaint.setColor(Color.parseColor("#F2F6FC"));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(lineWidth);

        bgProgressPaint.setColor(Color.parseColor("#E1E1E1"));
        bgProgressPaint.setStyle(Paint.Style.STROKE);
        bgProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        bgProgressPaint.setStrokeWidth(lineWidth);

        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(pointWidth);
    }

    /**
     * 设置睡眠进度（无动画）
     * @param progress 进度值（0.0f - 100.0f）
     */
    private void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置进度并启动动画
     * @param targetProgress 目标进度（0.0f - 100.0f）
     */
    public void setSleepProgress(float targetProgress) {
        // 停止任何现有动画
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // 创建并启动动画
        animator = ObjectAnimator.ofFloat(this, "progress", progress, targetProgress);
        animator.setDuration(2000);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算圆心和半径
        centerX = w / 2f;
        centerY = h / 1.5f;  // 将中心点从底部大约1/3处开始
        // Half the stroke is subtracted so the round-capped stroke at 180 and 360 degrees stays
        // inside the view's width.
        radius = centerX - (lineWidth / 2f);

        // 创建渐变效果
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        Matrix matrix = new Matrix();
        // SweepGradient starts at 0 degrees (pointing right); rotating it by 180 lines its start
        // up with the arc's left end.
        matrix.setRotate(START_ANGLE, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        paint.setShader(sweepGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景
        drawBackgroundArc(canvas);
        // 根据进度绘制进度条
        drawProgressArc(canvas);
        // 绘制刻度
        drawTickMarks(canvas);
        // 绘制文字标签（0, 25, 50, 75, 100）
        drawTextLabels(canvas);
        // 绘制点
        drawPoint(canvas);
        // 在圆心绘制文本
        drawCenterText(canvas);
    }

    // 文字设置方法
    public void setTopText(String text) {
        this.topText = text;
        invalidate();
    }

    public void setBottomText(String text) {
        this.bottomText = text;
        invalidate();
    }

    public void setTopTextSize(int size) {
        this.topTextSize = size;
        invalidate();
    }

    public void setTopTextColor(int color) {
        this.topTextColor = color;
        invalidate();
    }

    public void setTopTextOffset(int offset) {
        this.topTextOffset = offset;
        invalidate();
    }

    public void setBottomTextSize(int size) {
        this.bottomTextSize = size;
        invalidate();
    }

    public void setBottomTextColor(int color) {
        this.bottomTextColor = color;
        invalidate();
    }

    public void setBottomTextOffset(int offset) {
        this.bottomTextOffset = offset;
        invalidate();
    }

    // 绘制圆心文本
    private void drawCenterText(Canvas canvas) {
        // 上方文字
        Paint topTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topTextPaint.setColor(topTextColor);
        topTextPaint.setTextSize(topTextSize);
        topTextPaint.setTextAlign(Paint.Align.CENTER);
        topTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // 计算文本垂直居中位置
        float topTextX = centerX;
        // drawText takes a baseline. Adding half the font height moves the text roughly to centre
        // on centerY, and the offset then lifts it above the centre; the bottom text is pushed
        // below by its own offset.
        float topTextY = centerY + (getTextHeight(topTextPaint) / 2f) - topTextOffset;

        // 绘制上方文字
        canvas.drawText(topText, topTextX, topTextY, topTextPaint);

        // 下方文字
        Paint bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomTextPaint.setColor(bottomTextColor);
        bottomTextPaint.setTextSize(bottomTextSize);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);

        // 计算文本垂直居中位置
        float bottomTextX = centerX;
        float bottomTextY = centerY + (getTextHeight(bottomTextPaint) / 2f) + bottomTextOffset;

        // 绘制下方文字
        canvas.drawText(bottomText, bottomTextX, bottomTextY, bottomTextPaint);
    }

    // 计算文本高度的辅助方法
    private float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Full line height from ascent to descent; ascent is negative, so the difference is
        // positive.
        return fm.descent - fm.ascent;
    }

    private void drawBackgroundArc(Canvas canvas) {
        RectF oval = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );

        // 绘制背景圆弧（半圆）
        canvas.drawArc(oval, 180, 180, false, bgPaint);
    }

    private void drawProgressArc(Canvas canvas) {
        // 计算进度角度（半圆范围180度）
        float sweepAngle = (progress * 180) / 100f;

        // 创建进度弧度的矩形范围
        RectF oval = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );

        // 绘制进度圆弧（使用带渐变效果的画笔）
        canvas.drawArc(oval, 180, sweepAngle, false, paint);
        // Covers the rest of the half circle in grey; for progress 25 it starts at 225 degrees and
        // sweeps 135, so the two arcs always add up to 180 degrees.
        canvas.drawArc(oval, 180 + sweepAngle, 180 - sweepAngle, false, bgProgressPaint);
    }

    private void drawPoint(Canvas canvas) {
        Path path = new Path();
        float angle = (progress * 180) / 100f;

        RectF oval = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );
        // Builds the same arc that drawProgressArc fills, so the point at its full length is where
        // the filled part ends.
        path.addArc(oval, 180, angle);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] pos = new float[2];
        // Asks for the position at the path's full length, which gives the arc's end point;
        // tangents are not needed.
        pathMeasure.getPosTan(pathMeasure.getLength(), pos, null);

        // lineWidth/2 is integer division. At density 3, lineWidth 24 and dp2px(2)=6 give a radius
        // of 18, a little wider than the stroke.
        float pointRadius = lineWidth / 2 + dp2px(2f);

        // 绘制带阴影的圆形（白色）
        pointPaint.setColor(Color.parseColor("#ffffff"));
        pointPaint.setStyle(Paint.Style.FILL);
        // 添加阴影效果
        pointPaint.setShadowLayer(8.0f, 0f, 0f, Color.parseColor("#80000000"));  // 阴影半径8px
        canvas.drawCircle(pos[0], pos[1], pointRadius, pointPaint);
        // The shadow is cleared before the border pass, so only the filled disc casts it.
        pointPaint.clearShadowLayer();  // 清除阴影，避免影响其他绘制

        // 绘制圆形边框
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(pointWidth);
        canvas.drawCircle(pos[0], pos[1], pointRadius, pointPaint);
    }

    private void drawTickMarks(Canvas canvas) {
        // 计算刻度相关参数
        float tickAngle = MAX_ANGLE / 49;  // 50个刻度之间有49个间隔
        float majorTickLength = dp2px(8);   // 短刻度长度
        float majorTickOffset = dp2px(8); // 短刻度距离外侧边缘的偏移量

        Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.parseColor("#F2F6FC"));
        tickPaint.setStrokeWidth(dp2px(2));

        for (int i = 0; i < 50; i++) {
            // 计算刻度位置，考虑偏移量
            float startX = (float) (centerX + (radius - majorTickOffset) * Math.cos(Math.toRadians(START_ANGLE + i * tickAngle)));
            float startY = (float) (centerY + (radius - majorTickOffset) * Math.sin(Math.toRadians(START_ANGLE + i * tickAngle)));
            float stopX = (float) (centerX + (radius - majorTickOffset - majorTickLength) * Math.cos(Math.toRadians(START_ANGLE + i * tickAngle)));
            float stopY = (float) (centerY + (radius - majorTickOffset - majorTickLength) * Math.sin(Math.toRadians(START_ANGLE + i * tickAngle)));

            canvas.drawLine(startX, startY, stopX, stopY, tickPaint);
        }
    }

    private void drawTextLabels(Canvas canvas) {
        // 定义刻度标记值和对应的角度位置
        int[] tickValues = {0, 25, 50, 75, 100};
        
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(dp2px(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        // 绘制每个刻度标记的文字
        for (int i = 0; i < tickValues.length; i++) {
            int tickValue = tickValues[i];
            
            // 计算当前刻度标记的角度
            float markerAngle = START_ANGLE + (tickValue * MAX_ANGLE / 100f);
            
            // 计算文字位置（位于圆弧内侧）
            float textRadius = radius - lineWidth - pointWidth - dp2px(20f);
            // The centred x and the baseline y both come from this point, so each label sits
            // horizontally centred on it, with the text rising above it.
            float textX = (float) (centerX + textRadius * Math.cos(Math.toRadians(markerAngle)));
            float textY = (float) (centerY + textRadius * Math.sin(Math.toRadians(markerAngle)));
            
            // 绘制刻度值
            canvas.drawText(String.valueOf(tickValue), textX, textY, textPaint);
        }
    }


    public int dp2px(float value) {
        float dpi = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; 8dp at density 2.625 gives
        // 21.5, which becomes 21.
        return (int) (value * dpi + 0.5F);
    }

    /**
     * 开始进度条往复动画（0到100再回到0，无限重复）
     */
    public void startProgressAnimation() {
        // 如果当前有动画正在运行，停止它
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // 创建新的动画，重复模式为 REVERSE，在0和100之间往复
        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 100f);
        animator.setDuration(2000);  // 单程动画的时长(毫秒)
        animator.setRepeatCount(ObjectAnimator.INFINITE);  // 无限重复
        // With REVERSE, each repeat plays backwards, so progress goes 0→100 then 100→0, 2000 ms
        // each way, at an even rate.
        animator.setRepeatMode(ObjectAnimator.REVERSE);  // 设置为反向往复模式
        animator.setInterpolator(new LinearInterpolator());  // 匀速动画
        animator.start();
    }

    /**
     * 停止进度条动画，重置为1
     */
    public void stopProgressAnimation() {

        // The view is redrawn at 1, the same value the progress field starts with, before any
        // running animator is cancelled.
        setProgress(1);
        // 如果动画正在运行，停止它
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

    }

}
