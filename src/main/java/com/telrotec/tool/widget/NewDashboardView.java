/*
 * onDraw reads the current DashboradBean each time and paints in layers: bands, then ticks with
 * labels on the big ones, then the pointer and hub on top. setRealTimeValue and
 * setRealTimeValueAnim both clamp into the bean's range and cancel any running animation, so only
 * the newest target moves the pointer. setDashboradBean replaces the whole bean and asks for a new
 * layout, because isHalf changes the measured height.
 */
package com.telrotec.tool.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telrotec.ikui.widget.refresh.util.DensityUtil;

/**
 * Gauge with coloured bands, ticks, value labels and a pointer, set up by a DashboradBean. A half
 * gauge is half as high as it is wide.
 */
public class NewDashboardView extends View {
    /**
     * Starts from the defaults, so the view can measure and draw before setDashboradBean is
     * called.
     */
    private DashboradBean bean = new DashboradBean();
    /**
     * Clamped to the bean's range when set. Replacing the bean does not clamp it again.
     */
    private float realTimeValue;
    private ValueAnimator animator;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Used as the band stroke width, the inset for radius and centre, the big-tick length and the
     * pointer's gap.
     */
    private final float arcWidth = DensityUtil.dp2px(12);

    public NewDashboardView(Context context) {
        this(context, null);
    }

    public NewDashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        tickPaint.setColor(Color.parseColor("#999999"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dp2px(10));
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint.setStrokeWidth(DensityUtil.dp2px(3));
    }

    public void setDashboradBean(DashboradBean bean) {
        this.bean = bean;
        // The pointer colour is copied only here, so a later change to the bean's pointerColor
        // shows only after this method is called again.
        pointerPaint.setColor(bean.getPointerColor());
        requestLayout();
        invalidate();
    }

    public void setRealTimeValue(float value) {
        if (animator != null) {
            animator.cancel();
        }
        realTimeValue = clamp(value);
        invalidate();
    }

    public void setRealTimeValueAnim(float value) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the value currently shown, even in the middle of an animation, so the
        // pointer never jumps back.
        animator = ValueAnimator.ofFloat(realTimeValue, clamp(value));
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            realTimeValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Takes the lower and higher of the bean's bounds, so a reversed min and max still clamp: 150
     * becomes 100 for either 0–100 or 100–0.
     */
    private float clamp(float value) {
        float min = Math.min(bean.getMinValue(), bean.getMaxValue());
        float max = Math.max(bean.getMinValue(), bean.getMaxValue());
        return Math.max(min, Math.min(max, value));
    }

    private float valueToAngle(float value) {
        float range = bean.getMaxValue() - bean.getMinValue();
        // Example: with min 0, max 100, startAngle 180 and allAngle 180, the value 25 gives 180 +
        // 0.25 × 180 = 225°. A zero range puts the pointer at startAngle instead of dividing by
        // zero.
        float fraction = range == 0 ? 0 : (value - bean.getMinValue()) / range;
        return bean.getStartAngle() + fraction * bean.getAllAngle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 0 falls back to 240 dp.
        if (width == 0) {
            width = DensityUtil.dp2px(240);
        }
        // Example: a half gauge 480 px wide with arcWidth 36 asks for 276 px. resolveSize lets an
        // exact or at-most height spec override or cap that request.
        int height = bean.isHalf() ? width / 2 + (int) arcWidth : width;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // Example: for the half gauge 480 × 276 with arcWidth 36, radius = min(240, 240) − 36 =
        // 204. The stroke is centred on the radius, so its outer edge reaches 222, inside the 240
        // half-width.
        float radius = Math.min(width / 2f, bean.isHalf() ? getHeight() - arcWidth : getHeight() / 2f) - arcWidth;
        // A view too small for any radius draws nothing.
        if (radius <= 0) {
            return;
        }
        float centerX = width / 2f;
        // In half mode, the centre sits arcWidth/2 above the bottom edge, so the hub stays inside
        // the view.
        float centerY = bean.isHalf() ? getHeight() - arcWidth / 2f : getHeight() / 2f;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Band angles are used exactly as given; they are not mapped through startAngle, allAngle
        // or the value range.
        for (HighlightCR highlight : bean.getHighlightCRList()) {
            arcPaint.setColor(highlight.getColor());
            canvas.drawArc(arcRect, highlight.getStartAngle(), highlight.getSweepAngle(), false, arcPaint);
        }

        // When bigSliceCount or smallSliceCount is zero or negative, steps is still at least 1, so
        // the divisions below never divide by zero.
        int steps = Math.max(1, bean.getBigSliceCount() * Math.max(1, bean.getSmallSliceCount()));
        // Ticks start at the inner edge of the band stroke and point toward the centre.
        float inner = radius - arcWidth / 2f;
        // The loop includes i == steps, so both ends of the arc get a tick.
        for (int i = 0; i <= steps; i++) {
            double angle = Math.toRadians(bean.getStartAngle() + (float) bean.getAllAngle() * i / steps);
            // A smallSliceCount of 1 or less makes every tick big, and the short-circuit skips the
            // modulo by zero.
            boolean big = bean.getSmallSliceCount() <= 1 || i % bean.getSmallSliceCount() == 0;
            float length = big ? arcWidth : arcWidth / 2f;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            tickPaint.setStrokeWidth(big ? DensityUtil.dp2px(1.5f) : DensityUtil.dp2px(1));
            canvas.drawLine(centerX + inner * cos, centerY + inner * sin,
                    centerX + (inner - length) * cos, centerY + (inner - length) * sin, tickPaint);
            if (big) {
                // Labels sit one text size further in than the tick's inner end.
                float textRadius = inner - length - textPaint.getTextSize();
                // Example: with range 0–100 and 50 steps, i = 5 gives 0 + 100 × 5 / 50 = 10.
                int value = Math.round(bean.getMinValue() + (float) (bean.getMaxValue() - bean.getMinValue()) * i / steps);
                canvas.drawText(String.valueOf(value), centerX + textRadius * cos,
                        centerY + textRadius * sin + textPaint.getTextSize() / 3f, textPaint);
            }
        }

        double pointerAngle = Math.toRadians(valueToAngle(realTimeValue));
        // The pointer ends arcWidth short of where the ticks begin.
        float pointerLength = inner - arcWidth;
        canvas.drawLine(centerX, centerY, centerX + pointerLength * (float) Math.cos(pointerAngle),
                centerY + pointerLength * (float) Math.sin(pointerAngle), pointerPaint);
        canvas.drawCircle(centerX, centerY, DensityUtil.dp2px(5), pointerPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update listener from invalidating a view that is no longer
        // attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
