/*
 * Draws a speed gauge: a 270-degree background arc opened at the bottom, a green (download) or red
 * (upload) progress arc over it, seven scale labels, a needle, and the current speed with its unit
 * and an upload/download icon. Callers feed speeds through setProgress, which animates
 * currentSpeed from its last value; each frame changeArc maps that speed onto blackArc, the
 * progress sweep in degrees, and redraws. showView and hideView animate the background sweep
 * `angle` instead, and labels, needle and speed text are only drawn while `angle` equals
 * MAX_ANGLE. Unit and scale multiplier come from Setting when the view is built.
 */
package com.obvadex.ecloud.weight;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.CommentUtils;

public class SpeedTestView extends View {

    public static final int TEST_UP_LOAD = 2;
    private final String RED = "#8A322A";
    private final String GREEN = "#3AC199";
    /**
     * Labels from start to end of the arc, 45 degrees apart (270 / 6 gaps); setSpeedUnit
     * overwrites them in place with multiplied values.
     */
    private String[] SCALE = {"0", "1", "5", "10", "40", "80", "100"};

    private Paint sPaint;            // 背景弧笔刷
    private Paint progressPaint;        // 进度弧笔刷
    private Paint outSpeedPaint;      // 刻度笔刷
    private int indentationLength;  // 弧缩进长度px
    private Point mCenterPoint;     // 圆心
    private float mArcWidth;        // 弧宽度
    private float mProgressWidth;       //黑弧宽度
    private float mScaleSize;       // 刻度字体大小
    private int mArcColor;      // 弧颜色
    private int mWidth;             // 宽
    private int mHeight;            // 高
    private final float MAX_ANGLE = 270;        // 最大角度
    /**
     * Sweep of the background arc; starting at MAX_ANGLE means the gauge shows fully even if
     * showView is never called.
     */
    private float angle = MAX_ANGLE;        // 初始化角度

    private Paint arrowsPaint;
    private Paint currentPaint;

    private String speedUnit;
    /**
     * Factor applied both to the printed labels and, as a divisor, to the speed in
     * calcSpeedNumber, so the needle stays aligned with the relabelled scale.
     */
    private int scaleMultiplier;

    /**
     * Offset added to the needle's centre in drawPoint.
     */
    private int bWidth = 3;
    /**
     * Progress sweep in degrees, 0 to 270, set only by changeArc; it also drives label
     * highlighting and the needle rotation.
     */
    private double blackArc = 0;

    public static final long START_DURATION = 800;
    public static final int TEST_DOWN_LOAD = 1;
    private int testType;
    /**
     * Last speed shown by the animator; the next animation starts from here so the needle never
     * jumps.
     */
    private float currentSpeed;
    private Bitmap bitmap;
    private ValueAnimator progressAnimator;

    public SpeedTestView(Context context) {
        this(context, null);
    }

    public SpeedTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read below by position (0 to 3) rather than by named styleable index, so
        // their order in the SpeedView styleable matters.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SpeedView, defStyleAttr, 0);
        init(ta);
        ta.recycle();
    }

    private void init(TypedArray ta) {
        currentSpeed = 0;
        speedUnit = Setting.getInstance().getSpeedUnit();
        testType = TEST_DOWN_LOAD;
        // Each getter falls back to the given default when the attribute is absent from the
        // layout.
        mArcColor = ta.getColor(0, Color.parseColor("#6BFFFFFF"));
        mArcWidth = ta.getDimension(1, CommentUtils.dp2px(ECloudApplication.context,15));
        mProgressWidth = ta.getDimension(2, CommentUtils.dp2px(ECloudApplication.context,10));
        mScaleSize = ta.getDimension(3, CommentUtils.dp2px(ECloudApplication.context, 12));

        indentationLength = CommentUtils.dp2px(ECloudApplication.context, 10);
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

        outSpeedPaint = new Paint();
        outSpeedPaint.setColor(Color.WHITE);
        outSpeedPaint.setStrokeWidth(0);
        outSpeedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        outSpeedPaint.setTextSize(mScaleSize);

        arrowsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowsPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowsPaint.setAntiAlias(true);

        currentPaint = new Paint();
        currentPaint.setColor(Color.WHITE);
        currentPaint.setStrokeWidth(0);
        currentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        currentPaint.setTextSize(CommentUtils.dp2px(ECloudApplication.context, 20));
        // Must run after speedUnit is read above, since the multiplier depends on it.
        setSpeedUnit();
    }

    /**
     * 设置单位
     */
    public void setSpeedUnit() {
        // Unit picks the table and the instrument setting (0, 1 or 2) picks the factor; e.g.
        // "MB/s" with instrument 1 gives 2, turning the labels into 0, 2, 10, 20, 80, 160, 200.
        // Other instrument values leave scaleMultiplier as it was, which is 0 on the first call.
        switch (speedUnit) {
            case "Mbps":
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
                }
                break;
            case "MB/s":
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
                }
                break;
            default:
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
                }
                break;
        }
        // Parses each current label and multiplies it, so the result builds on whatever SCALE
        // holds at the time of the call.
        for (int i = 0; i < SCALE.length; i++) {
            SCALE[i] = String.valueOf(Integer.parseInt(SCALE[i]) * scaleMultiplier);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED both ignore the offered size and use 300dp.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            mWidth = CommentUtils.dp2px(ECloudApplication.context,300);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = CommentUtils.dp2px(ECloudApplication.context,300);
        }
        mCenterPoint.x = mWidth / 2;
        mCenterPoint.y = mHeight;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawsArc(canvas);
        drawFont(canvas);
        drawPoint(canvas);
        drawSpeed(canvas);
    }

    /**
     * 绘制背景弧
     */
    private void drawsArc(Canvas canvas) {
        sPaint.setStrokeWidth(mArcWidth);
        sPaint.setColor(Color.parseColor("#6BFFFFFF"));
        // The arc's box is square, mWidth on each side, inset by indentationLength, whatever the
        // measured height.
        RectF rectF = new RectF(indentationLength, indentationLength, mWidth - indentationLength, mWidth - indentationLength);
        // Canvas angles run clockwise from 3 o'clock, so starting at 135 degrees (lower left) and
        // sweeping 270 ends at 45 degrees (lower right), leaving the gap at the bottom.
        canvas.drawArc(rectF, 135, angle, false, sPaint);
        if (testType == TEST_DOWN_LOAD) {
            progressPaint.setColor(Color.parseColor(GREEN));
        } else {
            progressPaint.setColor(Color.parseColor(RED));
        }
        progressPaint.setStrokeWidth(mProgressWidth);
        // Same box and start angle as the background arc, so the progress arc lies exactly over
        // its first blackArc degrees.
        canvas.drawArc(rectF, 135, (float) blackArc, false, progressPaint);
    }

    public void showView() {
        // Grows the background arc from 0 to 270 over START_DURATION; labels, needle and text
        // appear only on the final frame, when angle reaches exactly MAX_ANGLE.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, MAX_ANGLE).setDuration(START_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                angle = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public interface HideView {
        void onHideView(boolean flag);
    }

    public void hideView(HideView hideView) {
        // First slides the progress to zero (500 ms animation), then after a 500 ms delay shrinks
        // the background arc from 270 to 0.
        setProgress(0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(MAX_ANGLE, 0).setDuration(START_DURATION);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        angle = (float) valueAnimator.getAnimatedValue();
                        invalidate();
                    }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // 恢复为下载类型
                        testType = TEST_DOWN_LOAD;
                        // The callback is invoked when the shrink animation ends, so hideView
                        // needs a non-null listener.
                        hideView.onHideView(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                valueAnimator.start();
            }

        },500);
    }

    /**
     * 绘制刻度
     */
    private void drawFont(Canvas canvas) {
        // A label turns white once the progress arc has reached its position; the middle label
        // sits at 135 degrees.
        if (blackArc >= 135) {
            outSpeedPaint.setColor(Color.WHITE);
        } else {
            outSpeedPaint.setColor(Color.parseColor("#afafaf"));
        }
        // Middle label SCALE[3] is drawn unrotated at the top of the circle, just inside the arc.
        if (angle == MAX_ANGLE) {
            canvas.drawText(SCALE[3], mWidth / 2 - getTextWidth(SCALE[3], outSpeedPaint) / 2,
                    indentationLength + mArcWidth + getTextHeight(SCALE[3], outSpeedPaint), outSpeedPaint);
        }
        // This local shadows the field: it is the 45-degree step between labels, while this.angle
        // below is the background sweep.
        float angle = MAX_ANGLE / (SCALE.length - 1);
        //绘制右边刻度数字
        for (int i = 0; i < ((SCALE.length - 1) / 2); i++) {
            // Right-hand label i sits at 135 + (i + 1) * 45 degrees, e.g. SCALE[6] at 270.
            if (blackArc >= 135 + ((i + 1) * 45)) {
                outSpeedPaint.setColor(Color.WHITE);
            } else {
                outSpeedPaint.setColor(Color.parseColor("#afafaf"));
            }
            if (this.angle == MAX_ANGLE) {
                // Rotations around the circle centre accumulate, so after three steps the canvas
                // is turned +135 degrees and each label is drawn at the top of the rotated canvas.
                canvas.rotate(angle, mWidth / 2, mWidth / 2);
                canvas.drawText(SCALE[i + 4], mWidth / 2 - getTextWidth(SCALE[i + 4], outSpeedPaint) / 2,
                        indentationLength + mArcWidth + getTextHeight(SCALE[i + 4], outSpeedPaint), outSpeedPaint);
            }
        }
        //绘制左边刻度数字
        float temp = -angle;
        // (6 * -45) / 2 = -135 undoes the right-hand rotations; this always runs, while the loop
        // rotated only when the gauge was full, so the two only cancel in that case.
        canvas.rotate((((SCALE.length - 1) * temp) / 2), mWidth / 2, mWidth / 2);
        for (int i = ((SCALE.length - 1) / 2) - 1; i >= 0; i--) {
            // Left-hand label i sits at i * 45 degrees, so SCALE[0] at 0 is always highlighted.
            if (blackArc >= i * 45) {
                outSpeedPaint.setColor(Color.WHITE);
            } else {
                outSpeedPaint.setColor(Color.parseColor("#afafaf"));
            }
            if (this.angle == MAX_ANGLE) {
                canvas.rotate(temp, mWidth / 2, mWidth / 2);
                canvas.drawText(SCALE[i], mWidth / 2 - getTextWidth(SCALE[i], outSpeedPaint) / 2,
                        indentationLength + mArcWidth + getTextHeight(SCALE[i], outSpeedPaint), outSpeedPaint);
            }
        }
        // Rotates +135 back so the canvas is unrotated again for drawPoint and drawSpeed;
        // left-hand steps already summed to -135.
        canvas.rotate((angle * (SCALE.length - 1) / 2), mWidth / 2, mWidth / 2);
    }

    /**
     * 绘制指针
     */
    private void drawPoint(Canvas canvas) {
        // Needle is hidden while the background arc is animating.
        if (angle != MAX_ANGLE) {
            return;
        }
        if (testType == TEST_DOWN_LOAD) {
            arrowsPaint.setColor(Color.parseColor(GREEN));
        } else {
            arrowsPaint.setColor(Color.parseColor(RED));
        }
        int radius = mWidth / 2;
        // The translation is not restored, and drawSpeed relies on it: its coordinates are
        // relative to the circle centre.
        canvas.translate(bWidth + radius, bWidth + radius);
        Path path = new Path();
        // Tapered shape with a 16dp-wide base just right of the centre and a 6dp-wide tip at 50dp
        // - radius, so unrotated it points left (180 degrees).
        path.moveTo(CommentUtils.dp2px(ECloudApplication.context,8), -CommentUtils.dp2px(ECloudApplication.context,8));
        path.lineTo(CommentUtils.dp2px(ECloudApplication.context,8), CommentUtils.dp2px(ECloudApplication.context,8));
        path.lineTo(CommentUtils.dp2px(ECloudApplication.context,25) * 2 - radius, CommentUtils.dp2px(ECloudApplication.context,3));
        path.lineTo(CommentUtils.dp2px(ECloudApplication.context,25) * 2 - radius, -CommentUtils.dp2px(ECloudApplication.context,3));
        path.close();
        canvas.save();
        // Rotating by blackArc - 45 aligns the needle with the arc: at 0 it points along 135
        // degrees, the arc start, and at 270 along 405 = 45 degrees, the arc end.
        canvas.rotate((float) (blackArc - 45));
        canvas.drawPath(path, arrowsPaint);
        canvas.restore();
    }

    /**
     * 获取当前速度数字
     */
    private String getCurrentSpeedStr() {
        // Converts the raw speed for display: Mbps multiplies by 8 and divides by 1,000,000, MB/s
        // divides by 1024 twice, any other unit divides by 1024 once; e.g. 1,250,000 gives 10 in
        // Mbps.
        switch (speedUnit) {
            case "Mbps":
                return String.valueOf(CommentUtils.roundStr(currentSpeed * 8 / 1000000));
            case "MB/s":
                return String.valueOf(CommentUtils.roundStr(currentSpeed / 1024 / 1024));
            default:
                return String.valueOf(CommentUtils.roundStr(currentSpeed / 1024));
        }
    }

    /**
     * 绘制当前速度数字和单位
     */
    private void drawSpeed(Canvas canvas) {
        if (angle != MAX_ANGLE) {
            return;
        }
        currentPaint.setTextSize(CommentUtils.dp2px(ECloudApplication.context,20));
        String speed = getCurrentSpeedStr();
        float speedTextWidth = getTextWidth(speed, currentPaint);
        float speedTextHeight = getTextHeight(speed, currentPaint);
        // x is relative to the translated centre, so the number is centred there, shifted 10px
        // right; the unit is placed one number-height below.
        canvas.drawText(speed, -speedTextWidth / 2 + 10, mHeight / 3, currentPaint);

        currentPaint.setTextSize(CommentUtils.dp2px(ECloudApplication.context,10));
        float unitTextWidth = getTextWidth(speedUnit, currentPaint);
        canvas.drawText(speedUnit, -unitTextWidth / 2 + 10, mHeight / 3 + speedTextHeight, currentPaint);
        if (testType == TEST_UP_LOAD) {
            // Icon follows testType, matching the arc and needle colour.
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.test_upload);
        } else {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.test_download);
        }
        drawImage(canvas, bitmap, (int) -unitTextWidth + CommentUtils.dp2px(ECloudApplication.context,2),
                (int) (mHeight / 3 + speedTextHeight - getTextHeight(speedUnit, currentPaint) + CommentUtils.dp2px(ECloudApplication.context,2)),
                CommentUtils.dp2px(ECloudApplication.context,6), CommentUtils.dp2px(ECloudApplication.context,10), 0, 0);
    }

    /**
     * The whole bitmap (null source rect) is scaled into the w by h box at (rx, ry); x and y only
     * fill rect1, which is not passed to drawBitmap.
     */
    public static void drawImage(Canvas canvas, Bitmap bitmap, int rx, int ry, int w, int h, int x, int y) {
        Rect rect1 = new Rect();
        Rect rect2 = new Rect();
        rect1.left = x;
        rect1.top = y;
        rect1.right = x + w;
        rect1.bottom = y + h;
        rect2.left = rx;
        rect2.top = ry;
        rect2.right = rx + w;
        rect2.bottom = ry + h;
        canvas.drawBitmap(bitmap, null, rect2, null);
    }

    /**
     * 获取字体的高度
     */
    private int getTextHeight(String text, Paint paint) {
        // Returns the tight glyph bounds of this string in this paint, not the font's line height;
        // an empty string measures 0.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 获取字体的宽度
     */
    private int getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    /**
     * 设置进度
     */
    public void setProgress(double speed) {
        // changeArc moves blackArc straight to the target, then the animator takes it back to
        // currentSpeed on its first frame and eases it toward the target.
        synchronized (SpeedTestView.class.getName()) {
            changeArc(speed);
            startUpdateProgress((float) speed);
        }
    }

    public void startUpdateProgress(float targetSpeed) {
        startUpdateProgress(targetSpeed, 500);
    }

    /**
     * 将 表盘上的值 转换为 黑色大圆环的 相应的值
     */
    public void startUpdateProgress(float speed, long duration) {
        // Only one progress animation runs at a time; a new target cancels the old one mid-flight
        // and starts from wherever currentSpeed was left.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentSpeed, speed).setDuration(duration);
        progressAnimator = valueAnimator;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float speed = (float) valueAnimator.getAnimatedValue();
                currentSpeed = speed;
                // blackArc is recomputed from the animated speed each frame, so needle, arc and
                // label highlighting move together.
                changeArc(speed);
                invalidate();
            }
        });
        valueAnimator.start();
    }

    private void changeArc(double speed) {
        // Maps a speed to degrees piecewise: each gap between labels is 45 degrees, interpolated
        // linearly. Breakpoints 1024, 5120, 10240, 40960, 81920 and 102400 are the labels 1, 5,
        // 10, 40, 80 and 100 times 1024.
        double speedNumber = calcSpeedNumber(speed);
        speedNumber = speedNumber / 1024;
        if (speedNumber == 0) {
            blackArc = 0;
        } else if ((speedNumber > 0) && (speedNumber < 1024)) {
            // Example with "MB/s", multiplier 1 and a speed of 3,145,728: calcSpeedNumber gives
            // 3,145,728, / 1024 = 3072, which falls in the next segment: (3072 - 1024) * 45 / 4096
            // + 45 = 67.5 degrees, halfway between labels 1 and 5.
            blackArc = (speedNumber * 45) / 1024;
        } else if (speedNumber == 1024) {
            blackArc = 45;
        } else if ((speedNumber > 1024) && (speedNumber < 5120)) {
            blackArc = ((speedNumber - 1024) * 45) / 4096 + 45;
        } else if (speedNumber == 5120) {
            blackArc = 90;
        } else if ((speedNumber > 5120) && (speedNumber < 10240)) {
            blackArc = ((speedNumber - 5120) * 45) / 5120 + 90;
        } if (speedNumber == 10240) {
            blackArc = 135;
        } else if ((speedNumber > 10240) && (speedNumber < 40960)) {
            blackArc = ((speedNumber - 10240) * 45) / 30720 + 135;
        } else if (speedNumber == 40960) {
            blackArc = 180;
        } else if ((speedNumber > 40960) && (speedNumber < 81920)) {
            blackArc = ((speedNumber - 40960) * 45) / 40960 + 180;
        } else if (speedNumber == 81920) {
            blackArc = 225;
        } else if ((speedNumber > 81920) && (speedNumber < 102400)) {
            blackArc = ((speedNumber - 81920) * 45) / 20480 + 225;
        } else if (speedNumber >= 102400) {
            // Anything at or beyond the last breakpoint pins the arc at the full 270 degrees.
            blackArc = 270;
        }
    }

    /**
     * 上传速度数值转换  转换成kb
     */
    private double calcSpeedNumber(double upSpeed) {
        // Speeds are divided by scaleMultiplier so a relabelled scale keeps the same breakpoints;
        // units other than the three listed leave the result 0, putting the arc at 0.
        double speedNumber = 0;
        switch (speedUnit) {
            case "Mbps":
                speedNumber = upSpeed * 8 / scaleMultiplier;
                break;
            case "MB/s":
                speedNumber = upSpeed / scaleMultiplier;
                break;
            case "KB/s":
                speedNumber = (upSpeed / scaleMultiplier) * 1024;
                break;
        }
        return speedNumber;
    }

    /**
     * 改变上传或者下载圆环的颜色//TEST_UP_LOAD=2(上传) TEST_DOWN_LOAD=1(下载)
     */
    public void setTestType(int type) {
        testType = type;
        // postInvalidate lets this be called from a non-UI thread.
        this.postInvalidate();
    }

    /**
     * 将 上传和下载三角形也转到圆环指定位置
     */
    public void changeTestTypeToUploader() {
        // Sends the needle back to zero over 800 ms, then, after the same 800 ms, switches to
        // upload so colour and icon change once the needle has settled.
        changeArc(0);
        startUpdateProgress(0, 800);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setTestType(SpeedTestView.TEST_UP_LOAD);
            }
        }, 800);
    }
}
