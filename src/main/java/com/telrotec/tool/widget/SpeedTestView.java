/*
 * Draws a speed gauge: a 270° track arc open at the bottom, a gradient progress arc whose sweep
 * follows the animated speed, and, while the track is fully open, a filled circle holding a label,
 * the formatted speed and its unit. Callers pass raw speeds to setProgress or startUpdateProgress.
 * Each animation frame stores the value in currentSpeed, turns it into the progress sweep with
 * changeArc and invalidates, and onDraw reads both. showView animates the track's sweep open;
 * hideView first eases the speed to zero and then closes it.
 */
package com.telrotec.tool.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.tool.R;
import com.telrotec.tool.data.Setting;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SpeedTestView extends View {

    //    速度类型
    public static final int TEST_DOWN_LOAD = 1;
    public static final int TEST_UP_LOAD = 2;

    //    动画时长
    public static final long START_DURATION = 800;

    /**
     * Set by setSpeedUnit from the unit and the instrument setting. calcSpeedNumber divides the
     * speed by it, so with 2 every arc breakpoint needs twice the speed, matching the doubled
     * SCALE labels.
     */
    private int scaleMultiplier;

    private float mArcWidth;               //弧的厚度
    private float mScaleSize;              //刻度尺字体大小
    private float mProgressWidth;
    private int mWidth;                    //view 原始宽度
    private int mHeight;                   //view 原始高度
    private final String RED = "#8A322A";
    private final String GREEN = "#3AC199";
    private Paint sPaint;                  //画弧
    private Paint progressPaint;
    /**
     * Raw speed from the latest animation frame. getCurrentSpeedStr treats it as bytes per second,
     * e.g. 1048576 shows as 1.00 in MB/s.
     */
    private float currentSpeed;            //当前仪表盘的值
    /**
     * One label per arc breakpoint at 0°, 45° … 270°. Multiplied by 1024, these give changeArc's
     * thresholds 1024, 5120 … 102400.
     */
    private String[] SCALE = {"0", "1", "5", "10", "40", "80", "100"};

    private int mArcColor;                 //弧的颜色
    private Point mCenterPoint;            //View 底部中心点
    private int indentationLength;         //弧和屏幕宽度的距离


    private final float MAX_ANGLE = 270;                   //最大角度
    /**
     * Track sweep in degrees. drawSpeed draws text only while this equals MAX_ANGLE, so text shows
     * from construction and after showView ends, but not while the track animates or stays closed.
     */
    private float angle = MAX_ANGLE;                       //默认起始角度
    private Paint currentPaint;
    private ValueAnimator progressAnimator;

    //    bitmap
    private Bitmap bitmap;
    private int bWidth = 3;

    private String speedUnit = "";

    private int testType;

    /**
     * 黑弧大小
     */
    private double blackArc = 0;


    /**
     * Label above the speed, resolved when the view is constructed; changeTestTypeToUploader,
     * setDownLoadText and reset replace it.
     */
    private String downLoadText = IKBaseApplication.context.getString(R.string.string_下行速度);

    //    速度颜色
    private int speedColor = Color.parseColor("#333333");

    public SpeedTestView(Context context) {
        this(context, null);
    }

    public SpeedTestView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SpeedTestView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.SpeedView, defStyle, 0);
        init(typedArray);
        typedArray.recycle();
    }

    /**
     * setSpeedUnit must run after speedUnit is fixed, since it branches on it. The size defaults
     * are arc 18dp, progress 14dp and scale text 12dp.
     */
    private void init(TypedArray typedArray) {
        currentSpeed = 0;
        try {
            // Fixed here, so setSpeedUnit always takes the MB/s branch at construction and scaleMultiplier
            // becomes 1, 2 or 5.
            speedUnit = "MB/s";
        }catch (Exception e){

        }

        testType = SpeedTestView.TEST_DOWN_LOAD;

        // This color only seeds sPaint; drawsArc sets its own track color on every draw.
        mArcColor = typedArray.getColor(R.styleable.SpeedView_arcColor, Color.parseColor("#6BFFFFFF"));
        mArcWidth = typedArray.getDimension(R.styleable.SpeedView_arcWidth, DensityUtil.dp2px(18));
        mProgressWidth = typedArray.getDimension(R.styleable.SpeedView_progressWidth, DensityUtil.dp2px(14));
        mScaleSize = typedArray.getDimension(R.styleable.SpeedView_scaleTextSize, DensityUtil.dp2px(12));

        indentationLength = DensityUtil.dp2px(10);
        mCenterPoint = new Point();

        sPaint = new Paint();
        sPaint.setStyle(Paint.Style.STROKE);
        sPaint.setStrokeJoin(Paint.Join.ROUND);
        sPaint.setStrokeCap(Paint.Cap.ROUND);
        sPaint.setStrokeWidth(mArcWidth);
        sPaint.setColor(mArcColor);
        sPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(mProgressWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor(GREEN));

        currentPaint = new Paint();
        currentPaint.setColor(Color.WHITE);
        currentPaint.setStrokeWidth(0);
        currentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        currentPaint.setTextSize(DensityUtil.dp2px(20));

        setSpeedUnit();

    }

    /**
     * Chooses the multiplier by unit, then by instrument setting 0, 1 or 2: Mbps gives 1, 5 or 10;
     * MB/s gives 1, 2 or 5; any other unit 50, 100 or 150. For example, MB/s with instrument 1
     * turns SCALE into 0, 2, 10, 20, 80, 160, 200.
     */
    public void setSpeedUnit() {
        if (speedUnit.equals("Mbps")) {
            switch (Setting.getInstance().getInstrument()) {
                case 0:
                    scaleMultiplier = 1;
                    break;
                case 1:
                    scaleMultiplier = 5;
                    break;
                case 2:
                    scaleMultiplier = 10;
                    break;
                default:
            }
        } else if (speedUnit.equals("MB/s")) {
            switch (Setting.getInstance().getInstrument()) {
                case 0:
                    scaleMultiplier = 1;
                    break;
                case 1:
                    scaleMultiplier = 2;
                    break;
                case 2:
                    scaleMultiplier = 5;
                    break;
                default:
            }
        } else {
            switch (Setting.getInstance().getInstrument()) {
                case 0:
                    scaleMultiplier = 50;
                    break;
                case 1:
                    scaleMultiplier = 100;
                    break;
                case 2:
                    scaleMultiplier = 150;
                    break;
                default:
            }
        }

        // Scales SCALE in place, so each call multiplies the already scaled labels again. If the
        // instrument setting is outside 0..2, scaleMultiplier keeps its previous value, which is 0 before the
        // first matched call.
        for (int i = 0; i < SCALE.length; i++) {
            SCALE[i] = String.valueOf(Integer.parseInt(SCALE[i]) * scaleMultiplier);
        }
    }

    /**
     * Exact specs are used as given. AT_MOST and UNSPECIFIED both fall back to 300dp, so
     * wrap_content ignores a smaller parent limit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            mWidth = widthSpecSize;
        } else {
            mWidth = DensityUtil.dp2px(300 * 1);
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = heightSpecSize;

        } else {
            mHeight = DensityUtil.dp2px(300 * 1);
        }
        mCenterPoint.x = mWidth / 2;
        mCenterPoint.y = mHeight;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawsArc(canvas);
        drawSpeed(canvas);
    }

    /**
     * The speed is drawn twice. The first pass is white bold text, which the centre circle, drawn
     * next, paints over wherever it overlaps. The second pass uses speedColor at 24sp, with the
     * label above it and the unit below.
     */
    private void drawSpeed(Canvas canvas) {
        if (angle != MAX_ANGLE) {
            return;
        }
        currentPaint.setTextSize(DensityUtil.dp2px(20));
        String currentSpeedStr = getCurrentSpeedStr();
        float currentSpeedWidth = getTextWidth(currentSpeedStr, currentPaint);
        float currentSpeedHeight = getTextHeight(currentSpeedStr, currentPaint);
        canvas.drawText(currentSpeedStr, mWidth / 2 - currentSpeedWidth / 2, mHeight / 2, currentPaint);

        currentPaint.setTextSize(DensityUtil.dp2px(10));
        float unitSpeedWidth = getTextWidth(speedUnit, currentPaint);
        canvas.drawText(speedUnit, mWidth / 2 - unitSpeedWidth / 2, mHeight / 2 + currentSpeedHeight + DensityUtil.dp2px(5), currentPaint);

        // Inner edge of the track stroke minus 15dp. For a 300dp view with the default indent and
        // arc width: (300 − 20 − 18) / 2 − 15 = 116dp. The circle is centred at half the height,
        // which matches the arc's centre only when height equals width.
        float radius = (mWidth - (indentationLength * 2.f) - mArcWidth) / 2.f - DensityUtil.dp2px(15);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#F2F6FC"));
        canvas.drawCircle(mWidth / 2, mHeight / 2, radius, paint);

        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setTextSize(DensityUtil.sp2px(12));
        paint1.setColor(Color.parseColor("#666666"));
        paint1.setTextAlign(Paint.Align.CENTER);

        // The label baseline sits half the white text's height plus 14dp above the centre.
        float tempY = (mHeight / 2 - currentSpeedHeight / 2.f) - DensityUtil.dp2px(14);
        canvas.drawText(downLoadText, mWidth / 2, tempY, paint1);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setTextSize(DensityUtil.sp2px(24));
        paint2.setColor(speedColor);
        paint2.setTextAlign(Paint.Align.CENTER);

        // The speed baseline is offset by the bounds height of a fixed string measured with the
        // 12sp label paint, not by the speed text itself.
        tempY = mHeight / 2 + getTextHeight(IKBaseApplication.context.getString(R.string.string_额外文字), paint1);
        canvas.drawText(currentSpeedStr, mWidth / 2, tempY, paint2);

        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setTextSize(DensityUtil.sp2px(10));
        paint3.setColor(Color.parseColor("#999999"));
        paint3.setTextAlign(Paint.Align.CENTER);

        // The unit goes one 20dp speed-text height plus 2dp below the speed baseline.
        tempY = tempY + currentSpeedHeight + DensityUtil.dp2px(2);

        canvas.drawText(speedUnit, mWidth / 2, tempY, paint3);
    }

    //    绘制弧
    private void drawsArc(Canvas canvas) {
        // Track and progress share one oval, square on the width. Both start at 135° (lower left,
        // clockwise), so a full 270° sweep ends at 45°, lower right.
        sPaint.setStrokeWidth(mArcWidth);
        sPaint.setColor(Color.parseColor("#F2F6FC"));
        RectF oval = new RectF(indentationLength, indentationLength, mWidth - indentationLength, mWidth - indentationLength);
        canvas.drawArc(oval, 135, angle, false, sPaint);
        int[] colors = {Color.parseColor("#E7F5FF"), Color.parseColor("#6EB6FF"), Color.parseColor("#1086FE")};
        //线性渐变
        LinearGradient linearGradient = new LinearGradient(oval.left, oval.centerY(), oval.right, oval.centerY(), colors, null, Shader.TileMode.CLAMP);
        // The gradient runs left to right, so the progress color depends on horizontal position,
        // not on how far the arc has swept.
        progressPaint.setShader(linearGradient);
        progressPaint.setStrokeWidth(mProgressWidth);
        canvas.drawArc(oval, 135, (float) blackArc, false, progressPaint);
    }

    /**
     * 展示View并开启动画
     */
    public void showView() {
        // Opens the track over 800 ms. The last frame yields MAX_ANGLE, which lets drawSpeed's
        // equality check pass.
        ValueAnimator objectAnimator = ValueAnimator.ofFloat(0, MAX_ANGLE).setDuration(START_DURATION);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        objectAnimator.start();
    }

    /**
     * Eases the speed to zero over 500 ms and waits the same 500 ms. It then closes the track over
     * 800 ms; only when that ends is testType reset and the callback given true.
     */
    public void hideView(final HideView hideView) {

        setProgress(0);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator objectAnimator = ValueAnimator.ofFloat(MAX_ANGLE, 0).setDuration(START_DURATION);
                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        angle = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // ValueAnimator also calls onAnimationEnd after a cancel, so the callback
                        // fires even for a cancelled close.
                        testType = TEST_DOWN_LOAD;
                        hideView.onHideView(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                objectAnimator.start();
            }
        }, 500);
    }

    /**
     * Formats from bytes per second, without scaleMultiplier. MB/s divides by 1024², Mbps
     * multiplies by 8 and divides by 10⁶, and any other unit divides by 1024. For example, 3145728
     * gives "3.00" in MB/s and "25.17" in Mbps.
     */
    private String getCurrentSpeedStr() {
        String String2;
        switch (speedUnit) {
            case "MB/s":
                String2 = String.valueOf(roundStr(currentSpeed / 1024F / 1024F));
                break;
            case "Mbps":
                String2 = String.valueOf(roundStr(currentSpeed * 8.0f / 1E06F));
                break;
            default:
                String2 = String.valueOf(roundStr(currentSpeed / 1024F));
        }

        return String2;
    }

    /**
     * NaN gives "0". Other values are rounded half-up to two decimals from the exact binary value,
     * so 2.675, stored slightly below, gives "2.67". Results of seven or more characters pass
     * through Double.toString: "1234.50" becomes "1234.5", and "10000000.00" becomes "1.0E7".
     */
    public static String roundStr(double b) {
        if (Float.isNaN((float) b)) {
            return "0";
        }
        BigDecimal bigDecimal = new BigDecimal(b);
        String str = bigDecimal.setScale(2, RoundingMode.HALF_UP).toString();
        if (str.length() >= 7) {
            double d = Double.parseDouble(str);
            str = String.valueOf(d);
        }

        return str;
    }

    /**
     * Draws the whole bitmap scaled into the w × h rectangle whose top-left corner is (x, y).
     */
    public static void drawImage(Canvas canvas, Bitmap blt, int x, int y, int w, int h, int bx, int by) {
        Rect src = new Rect();// 图片 >>原矩形
        Rect dst = new Rect();// 屏幕 >>目标矩形

        src.left = bx;
        src.top = by;
        src.right = bx + w;
        src.bottom = by + h;

        dst.left = x;
        dst.top = y;
        dst.right = x + w;
        dst.bottom = y + h;

        canvas.drawBitmap(blt, null, dst, null);
    }

    /**
     * Both helpers measure the tight glyph bounds rather than font metrics, so the result depends
     * on the characters drawn.
     */
    private int getTextHeight(String content, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.height();
    }


    private int getTextWidth(String content, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.width();
    }

    /**
     * Callback for hideView; the shown code passes only true, after the close animation.
     */
    public interface HideView {
        public void onHideView(boolean isHidden);
    }

    /**
     * Applies the target sweep at once, then animates currentSpeed toward the target, recomputing
     * the sweep from each intermediate value.
     */
    public void setProgress(double progress) {
        synchronized ("com.telrotec.tool.widget.SpeedTestView") {
            changeArc(progress);
            startUpdateProgress((float) progress);
        }
    }


    public void startUpdateProgress(float progress) {
        startUpdateProgress(progress, 500);
    }

    public void startUpdateProgress(float progress, long duration) {
        // Starts from currentSpeed, so a new call picks up wherever the last frame left off.
        // An earlier animator that is still running is cancelled first.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        ValueAnimator objectAnimator = ValueAnimator.ofFloat(currentSpeed, progress).setDuration(duration);
        progressAnimator = objectAnimator;
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animationValue = (float) animation.getAnimatedValue();
                currentSpeed = animationValue;
                changeArc(animationValue);
                invalidate();
            }
        });
        objectAnimator.start();
    }

    //    更改进度弧的值
    private void changeArc(double mNowSpeed) {
        // Converts the speed to gauge units and divides by 1024, then maps it linearly within each
        // of six intervals, 45° apiece. With MB/s and multiplier 1, 3 MB/s (3145728) becomes 3072,
        // which lies in 1024–5120: (3072 − 1024) × 45 / 4096 + 45 = 67.5°. Values of 102400 or
        // more stay at 270°. A negative or NaN value matches no branch, leaving blackArc
        // unchanged.
        mNowSpeed = calcSpeedNumber(mNowSpeed);
        mNowSpeed = mNowSpeed / 1024;
        if (mNowSpeed == 0) {
            blackArc = 0;
            return;
        }
        if (mNowSpeed > 0 && mNowSpeed < 1024) {
            blackArc = mNowSpeed * 45 / 1024;
            return;
        } else {
            if (mNowSpeed == 1024) {
                blackArc = 45;
                return;
            }
        }

        if (mNowSpeed > 1024 && mNowSpeed < 5120) {
            blackArc = (mNowSpeed - 1024) * 45 / 4096 + 45;
            return;
        } else {
            if (mNowSpeed == 5120) {
                blackArc = 90;
                return;
            }
        }

        if (mNowSpeed > 5120 && mNowSpeed < 10240) {
            blackArc = (mNowSpeed - 5120) * 45 / 5120 + 90;
            return;
        } else {
            if (mNowSpeed == 10240) {
                blackArc = 135;
                return;
            }
        }

        if (mNowSpeed > 10240 && mNowSpeed < 40960) {
            blackArc = (mNowSpeed - 10240) * 45 / 30720 + 135;
            return;
        } else {
            if (mNowSpeed == 40960) {
                blackArc = 180;
                return;
            }
        }

        if (mNowSpeed > 40960 && mNowSpeed < 81920) {
            blackArc = (mNowSpeed - 40960) * 45 / 40960 + 180;
            return;
        } else {
            if (mNowSpeed == 81920) {
                blackArc = 225;
                return;
            }
        }

        if (mNowSpeed > 81920 && mNowSpeed < 102400) {
            blackArc = (mNowSpeed - 81920) * 45 / 20480 + 225;
            return;
        }

        if (mNowSpeed >= 102400) {
            blackArc = 270;
            return;
        }
    }

    /**
     * MB/s divides by the multiplier; KB/s also multiplies by 1024, and Mbps by 8. Any other unit
     * returns 0, which changeArc draws as an empty arc.
     */
    private double calcSpeedNumber(double speed) {
        switch (speedUnit) {
            case "KB/s":
                return speed / scaleMultiplier * 1024;
            case "MB/s":
                return speed / scaleMultiplier;
            case "Mbps":
                return speed * 8 / scaleMultiplier;
            default:
                return 0;
        }


    }


    /**
     * 设置速度是上传速度还是下载速度
     */
    public void setTestType(int testType) {
        // postInvalidate goes through the view's message queue, so this may be called off the UI
        // thread.
        this.testType = testType;
        postInvalidate();
    }

    /**
     * Neither this nor setDownLoadText invalidates, so the change appears on the next redraw.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void changeLoadColor(String color) {
        speedColor = Color.parseColor(color);
    }

    public void setDownLoadText(String text) {
        this.downLoadText = text;
    }

    /**
     * The 500 ms animation to zero also redraws the restored color and label.
     */
    public void reset() {
        setProgress(0);
        changeLoadColor("#333333");
        setDownLoadText(IKBaseApplication.context.getString(R.string.string_下行速度));
    }

    /**
     * The type switch is posted with the same 800 ms delay as the speed animation, so it lands
     * about when that animation ends.
     */
    public void changeTestTypeToUploader() {
        downLoadText = IKBaseApplication.context.getString(R.string.string_上行速度);
        changeArc(0);
        startUpdateProgress(0, START_DURATION);
        postDelayed(() -> setTestType(TEST_UP_LOAD), START_DURATION);
    }
}
