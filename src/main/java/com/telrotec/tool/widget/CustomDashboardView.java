/*
 * Draws a gauge: a gradient-stroked arc from startAngle sweeping clockwise, five numeric labels
 * inside it, and a bitmap pointer rotated to the angle of currentValue. onSizeChanged fixes the
 * center, radius and arc shader from the view size. Setters change currentValue or the range,
 * recompute pointerAngle through valueToAngle and invalidate so onDraw repaints. Touches run the
 * reverse path: the touch position becomes an angle, angleToValue turns it into a value, and
 * setCurrentValue clamps it to the range before the pointer moves.
 */
package com.telrotec.tool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.tool.R;

public class CustomDashboardView  extends View  {

    /**
     * With the defaults the range is 100 units over 270 degrees, so each unit moves the pointer
     * 2.7 degrees.
     */
    private int minValue = -100;  // 最小值
    private int maxValue = 0;  // 最大值
    private int currentValue = 0;  // 当前值

    /**
     * Angles follow the Canvas convention: 0 degrees points right and angles grow clockwise, so
     * 135 starts the arc at lower left and a 270 sweep ends it at lower right (405).
     */
    private float startAngle = 135f;  // 初始角度
    private float sweepAngle = 270f;  // 总角度

    private float arcWidth = DensityUtil.dp2px(16);  // 圆弧宽度
    private int[] arcGradientColors = {Color.parseColor("#BBDDFF"), Color.parseColor("#3E9FFE"), Color.parseColor("#1086FE")};  // 圆弧渐变颜色

    private Paint arcPaint;  // 圆弧画笔
    private Paint pointerPaint;  // 指针画笔

    private float pointerWidth = DensityUtil.dp2px(10);  // 指针宽度

    /**
     * Set only in onSizeChanged (radius also in setArcWidth), so both stay zero until the first
     * layout.
     */
    private float centerX, centerY;  // 中心点坐标
    private float radius;  // 圆弧半径

    /**
     * Derived from currentValue via valueToAngle; onTouchEvent writes the raw touch angle first,
     * but setCurrentValue then replaces it.
     */
    private float pointerAngle;  // 指针角度

    private Bitmap pointerBitmap;

    public CustomDashboardView(Context context) {
        super(context);
        init();
    }

    public CustomDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 初始化画笔等
    private void init() {
        // Stroke only, with round caps so the arc ends are rounded; the stroke width is applied in
        // onDraw from arcWidth, so setArcWidth takes effect on the next draw.
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);

        pointerPaint = new Paint();
        // 设置指针颜色和线宽（或其他样式属性）
        pointerPaint.setColor(Color.parseColor("#0F82FE")); // 设置颜色为蓝色
        pointerPaint.setStyle(Paint.Style.FILL_AND_STROKE); // 设置为填充和描边样式
        pointerPaint.setStrokeWidth(DensityUtil.dp2px( 10)); // 设置描边宽度为10dp
        pointerPaint.setAntiAlias(true); // 设置抗锯齿

        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zz);
    }

    // 设置指针渐变颜色
    public void setPointerGradientColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            // The gradient runs horizontally across pointerWidth around the center as measured at
            // call time, so it relies on centerX and centerY already set by a layout.
            LinearGradient gradient = new LinearGradient(
                    centerX - pointerWidth / 2,  // 指针中心线的左边
                    centerY,
                    centerX + pointerWidth / 2,  // 指针中心线的右边
                    centerY,
                    colors,  // 渐变颜色数组
                    null,  // 渐变颜色点数组（可选）
                    Shader.TileMode.CLAMP  // 平铺模式
            );
            pointerPaint.setShader(gradient);
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The stroke is centered on the path, so subtracting half the stroke width keeps the whole
        // arc inside the smaller dimension; e.g. a 400x300 px view with a 48 px arc gives radius
        // 150 - 24 = 126.
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.min(w, h) / 2f - arcWidth / 2f;

        // 初始化指针角度
        pointerAngle = valueToAngle(currentValue);

        // The shader depends on center and radius, so it is rebuilt whenever they change.
        updateArcGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        arcPaint.setStrokeWidth(arcWidth);
        // useCenter is false, so only the arc is stroked, not a pie wedge.
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, startAngle, sweepAngle, false, arcPaint);
        // 绘制数值刻度
        drawScaleValues(canvas);


        // 绘制指针
        drawPointer(canvas);
    }

    // 绘制数值刻度
    private void drawScaleValues(Canvas canvas) {
        float startAngle = this.startAngle;
        float sweepAngle = this.sweepAngle;
        float radius = this.radius;

        // 刻度分段数量（共绘制5个数值）
        int numTicks = 4;

        // 计算角度步长
        float angleStep = sweepAngle / numTicks;

        // 计算数值刻度的数值步长
        int valueStep = (maxValue - minValue) / numTicks;

        // With the defaults valueStep is (0 - -100) / 4 = 25, giving labels -100, -75, -50, -25, 0
        // at 135, 202.5, 270, 337.5 and 405 degrees; the integer division means the last label
        // equals maxValue only when the range divides by 4.
        Paint scaleValuePaint = new Paint();
        // 设置数值刻度的颜色和大小
        scaleValuePaint.setColor(Color.BLACK);
        scaleValuePaint.setTextSize(28);
        scaleValuePaint.setTextAlign(Paint.Align.CENTER); // 文本居中
        // 遍历刻度值
        for (int i = 0; i <= numTicks; i++) {
            int value = minValue + i * valueStep;

            // 计算数值刻度对应的角度
            float tickAngle = startAngle + i * angleStep;

            // 计算数值刻度的文本位置
            float textX = (float) (centerX + (radius - arcWidth / 2 - 28) * Math.cos(Math.toRadians(tickAngle)));
            // Labels sit on a circle 28 px inside the arc's inner edge, placed by cos and sin of
            // the tick angle.
            float textY = (float) (centerY + (radius - arcWidth / 2 - 28) * Math.sin(Math.toRadians(tickAngle)));

            // 绘制数值刻度文本
            canvas.drawText(String.valueOf(value), textX, textY, scaleValuePaint);
        }
    }

    // 触摸事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 触摸事件时，更新指针角度
                float touchX = event.getX();
                float touchY = event.getY();
                float dx = touchX - centerX;
                float dy = touchY - centerY;
                // atan2 yields -180..180 degrees; adding 360 until the angle is at least
                // startAngle moves it onto the arc's unwound scale. A touch straight below the
                // center gives 90, then 450, ratio (450-135)/270 ≈ 1.17, value ≈ 16, clamped to 0.
                // A touch to the left gives 180, ratio 1/6, value -83 after truncation.
                pointerAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
                while (pointerAngle < startAngle) {
                    pointerAngle += 360f;
                }

                // 更新当前值
                setCurrentValue(angleToValue(pointerAngle));  // 刷新视图
                // Consuming ACTION_DOWN is what keeps the following MOVE events coming to this
                // view.
                return true;
            // 其他触摸事件交给父类处理
        }
        return super.onTouchEvent(event);
    }

    // 数值转角度
    private float valueToAngle(int value) {
        float angleRange = sweepAngle;
        float valueRange = maxValue - minValue;
        // Linear mapping: the value's fraction of the range times sweepAngle, offset by
        // startAngle; e.g. -50 with the defaults gives 135 + 270 * 0.5 = 270, straight up.
        float valueRatio = (float) (value - minValue) / valueRange;
        return startAngle + angleRange * valueRatio;
    }

    // 角度转数值
    private int angleToValue(float angle) {
        float angleRange = sweepAngle;
        float valueRange = maxValue - minValue;
        float angleRatio = (angle - startAngle) / angleRange;
        // Inverse of valueToAngle; the cast truncates toward zero and the result is not clamped
        // here.
        return (int) (minValue + valueRange * angleRatio);
    }
    private void drawPointer(Canvas canvas) {

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zz);

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Puts the bitmap's bottom-center on the view center, so the image is treated as pointing
        // straight up from the center.
        matrix.setTranslate(centerX - bitmapWidth / 2, centerY - bitmapHeight);

        // 应用旋转
        matrix.postRotate(pointerAngle+90, centerX, centerY);

        // 绘制图片
        canvas.drawBitmap(bitmap, matrix, null);

    }

    // 设置最小值
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        pointerAngle = valueToAngle(currentValue);
        invalidate();
    }

    // 设置最大值
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        pointerAngle = valueToAngle(currentValue);
        invalidate();
    }

    // 设置当前值
    public void setCurrentValue(int currentValue) {
        // Out-of-range values, including those from touches, are clamped so the pointer stays on
        // the arc.
        if (currentValue < minValue) {
            this.currentValue = minValue;
        } else if (currentValue > maxValue) {
            this.currentValue = maxValue;
        } else {
            this.currentValue = currentValue;
        }
        pointerAngle = valueToAngle(this.currentValue);
        invalidate();
    }

    // 设置初始角度
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    // 设置总角度
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    // 设置圆弧宽度
    public void setArcWidth(float arcWidth) {
        this.arcWidth = arcWidth;
        // Mirrors onSizeChanged so a width change resizes the arc and its gradient without a new
        // layout.
        radius = Math.min(getWidth(), getHeight()) / 2f - arcWidth / 2f;
        updateArcGradient();
        invalidate();
    }

    // 设置圆弧渐变颜色
    public void setArcGradientColors(int[] arcGradientColors) {
        this.arcGradientColors = arcGradientColors;
        updateArcGradient();
        invalidate();
    }

    // 设置指针宽度
    public void setPointerWidth(float pointerWidth) {
        this.pointerWidth = pointerWidth;
        invalidate();
    }

    // 更新圆弧渐变颜色
    private void updateArcGradient() {
        // The gradient spans the arc's horizontal diameter, so the first color lands at the left
        // end and the last at the right, whatever startAngle is.
        LinearGradient gradient = new LinearGradient(centerX - radius, centerY, centerX + radius, centerY, arcGradientColors, null, Shader.TileMode.CLAMP);
        arcPaint.setShader(gradient);
    }
}
