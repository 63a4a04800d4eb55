/*
 * A round tap-to-start view that draws a filled blue disc, a translucent inner disc, rings of
 * white around it, a label in the centre and a second line of text below it, and animates between
 * an idle state and a running state. The isStart flag is shared by every animator: while it is
 * false, startRippleAnim and startAnim call each other in a loop that pulses the inner disc and
 * expands and fades the rings. A tap inside the inner area, or startTest, sets it true, and
 * startValueAnim then grows the disc, fades the label, fades in the lower text and starts the
 * handler loop that slides a gradient across it. stop resets the fields and returns to the idle
 * loop. onSizeChanged must run before drawing or touch handling, because it sets the centre and
 * the two rectangles that the other methods read.
 */
package com.obvadex.ecloud.weight;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.obvadex.ecloud.util.MiscUtil;

import java.text.DecimalFormat;

/**
 * The only constructor takes the two margins in pixels, so the view is built in code and not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class WiFiTestView extends View {

    /**
     * Solid blue fill, used for the outer disc and, while idle, drawn again under the inner disc.
     */
    private Paint maskPaint; // 指示圆弧圆环的画笔
    /**
     * textPaint draws the centre label and textBgPaint draws the inner disc. scorePaint and
     * gradientPaint both draw the lower text, one before isAnim is set and one after.
     */
    private Paint textPaint, textBgPaint, scorePaint, gradientPaint;

    /**
     * Bounds of the outer disc: the full circle inset by rectMargin on each side.
     */
    private RectF mRectF;
    /**
     * Bounds of the inner disc, inset by markRectMargin. Both texts are centred on it, and the
     * ring radii start from half its width.
     */
    private RectF maskRect;
    private Point centerPoint; // 中心点的位置

    // 圆弧半径
    private float radius;
    /**
     * Subtracted twice from the available size when radius is computed, and also used in the
     * touch-area bounds.
     */
    private float mBgArcWidth = 15.0F;

    //单击点到中心点距离半径
    private int touchRadius;
    //绘制刻度离圆形距离
    private int rectMargin;
    //绘制刻度圆形距离
    private int markRectMargin;

    /**
     * Set when the lower text has finished fading in. It switches drawScore to the gradient paint
     * and allows onAttachedToWindow to resume the shimmer. stop clears it.
     */
    private boolean isAnim;

    /**
     * True while a test runs. Idle animators cancel themselves when they see it set, and the
     * handler loop stops rescheduling when it is false.
     */
    private boolean isStart;

    private View.OnClickListener listener;

    private int[] mGradientColors;
    private LinearGradient mGradient;
    private Matrix mMatrix;
    private int mGradientIndex;

    /**
     * Pixels the gradient moves on each 50 ms handler tick, which is 600 px per second.
     */
    private static final int STEP_LENGTH = 30;

    // 设置圆弧扫过的角度
    private float mSweepAngle = 360;

    public static final int DEFAULT_SIZE = 200; // 默认大小
    /**
     * 200 dp converted to pixels and passed to MiscUtil.measure for both dimensions.
     */
    private int mDefaultSize;

    private DecimalFormat dec;

    /**
     * Nine steps of white with rising alpha. Ring i is drawn with entry i, so the outer rings are
     * more opaque than the inner ones.
     */
    private int[] colors =
            {0x33FFFFFF, 0x40FFFFFF, 0x4DFFFFFF, 0x59FFFFFF, 0x66FFFFFF, 0x73FFFFFF, 0x80FFFFFF, 0x8CFFFFFF, 0x99FFFFFF};
    /**
     * Working copy of colors that the ring fade animators overwrite. initRippleColor restores it
     * before each expansion.
     */
    private int[] rippleColors;

    /**
     * scoreColor has zero alpha, so the lower text stays invisible until startValueAnim fades it
     * to opaque white.
     */
    private int textBgColor = 0x3EFFFFFF, textColor = 0xFFFFFFFF, scoreColor = 0xFFFFFF;
    private String text = "";

    private int score;
    /**
     * Digit count of score when the gradient was last built. A change in this count forces a
     * rebuild.
     */
    private int scoreLength = 0;
    public static final int ANIMATOR_DURATION = 300;
    /**
     * Amount in pixels added on every side of the inner disc. It dips to -5 dp during the idle
     * pulse and rises to 65 dp when a test starts.
     */
    private int growthValue = 0; // 文字背景的放大尺寸
    /**
     * Offset in dp of the lower text below the disc centre. It is 40 while idle and moves to 0
     * when a test starts.
     */
    private float scoreY = 40;

    /**
     * init creates every paint, so it must run before any setter is called.
     */
    public WiFiTestView(Context context, int rectMargin, int markRectMargin) {
        super(context);
        this.rectMargin = rectMargin;
        this.markRectMargin = markRectMargin;
        init();
    }

    /**
     * Both lower-text paints get the same size, so swapping paints when isAnim is set does not
     * resize the text.
     */
    public void setScoreTextSize(int textSize) {
        scoreTextSize = textSize;
        scorePaint.setTextSize(textSize);
        gradientPaint.setTextSize(textSize);
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * Message 1 runs the shimmer. Each tick translates the gradient by mGradientIndex along x,
     * redraws, steps the index and schedules the next tick 50 ms later. MIRROR tiling makes the
     * colours sweep back and forth. The loop ends at the first tick after isStart becomes false.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!isStart)
                        return;
                    // 每次绘制完毕之后进行矩阵平移
                    if (mMatrix == null) {
                        mMatrix = new Matrix();
                    }
                    mMatrix.setTranslate(mGradientIndex, 0);
                    mGradient.setLocalMatrix(mMatrix);
                    invalidate();
                    mGradientIndex += STEP_LENGTH;
                    if (mGradientIndex >= Integer.MAX_VALUE) {
                        mGradientIndex = 0;
                    }
                    mHandler.sendEmptyMessageDelayed(1, 50);
                    break;
            }
        }
    };

    /**
     * Here textSize and scoreTextSize are still 0, so both texts have size 0 until setTextSize and
     * setScoreTextSize are called.
     */
    private void init() {
        dec = new DecimalFormat("#.#");
        mRectF = new RectF();
        maskRect = new RectF();
        centerPoint = new Point();
        mDefaultSize = MiscUtil.dipToPx(DEFAULT_SIZE);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.parseColor("#0086FF"));
        maskPaint.setStrokeWidth(5);
        maskPaint.setStyle(Paint.Style.FILL);
        textBgPaint = new Paint();
        textBgPaint.setAntiAlias(true);
        textBgPaint.setColor(textBgColor);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setColor(scoreColor);
        scorePaint.setTextSize(scoreTextSize);
        scorePaint.setTextAlign(Paint.Align.CENTER);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setTextSize(scoreTextSize);
        gradientPaint.setTextAlign(Paint.Align.CENTER);

        // These colours sit at positions 0, 0.7 and 1.0 of the gradient built in drawScore.
        mGradientColors = new int[3];
        mGradientColors[0] = Color.parseColor("#FFFFFFFF");
        mGradientColors[1] = Color.parseColor("#8CFFFFFF");
        mGradientColors[2] = Color.parseColor("#CCFFFFFF");

        rippleColors = new int[colors.length];
        initRippleColor();
    }

    private void initRippleColor() {
        System.arraycopy(colors, 0, rippleColors, 0, colors.length);
    }

    /**
     * The rings are drawn before the inner disc, so the disc covers their inner parts. Both texts
     * come last so they stay on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
        drawRipples(canvas);
        drawTextBg(canvas);
        drawText(canvas);
        drawScore(canvas);
    }

    /**
     * Both branches leave isStart false, so the view is idle either way. Only true restarts the
     * ring loop, from zero expansion.
     */
    public void setCheck(boolean isCheck) {
        this.isStart = !isCheck;
        if (isCheck) {
            text = "开始检测";
            y = 0;
            startRippleAnim();
        } else {
            text = "无网络";
        }
        invalidate();
    }

    /**
     * With a 360 degree sweep and FILL style the arc fills the whole circle.
     */
    private void drawMask(Canvas canvas) {
        canvas.drawArc(mRectF, 0, mSweepAngle, false, maskPaint);
    }

    /**
     * The rectangle is rebuilt each frame and widened by growthValue on every side. A 65 dp growth
     * makes it 130 dp wider and taller.
     */
    private void drawTextBg(Canvas canvas) {
        textBgPaint.setColor(textBgColor);
        RectF r = new RectF(maskRect.left - growthValue, maskRect.top - growthValue,
                maskRect.right + growthValue, maskRect.bottom + growthValue);
        // While idle, the blue fill is painted first so that the translucent white sits on blue.
        if (!isStart)
            canvas.drawArc(r, 0, mSweepAngle, false, maskPaint);
        canvas.drawArc(r, 0, mSweepAngle, false, textBgPaint);
    }

    /**
     * Ring expansion in pixels, driven from 0 to 40 dp by startAnim and reset to 0 by
     * setCheck(true) and stop.
     */
    private int y;

    /**
     * Ring i has radius y + half the inner width + 5i - 10 dp. For a 300 px inner disc, y = 0 and
     * 10 dp = 30 px, the radii run 120, 125, up to 160.
     */
    private void drawRipples(Canvas canvas) {
        if (isStart)
            return;
        for (int i = 0; i < colors.length; i++) {
            Paint p = new Paint();
            p.setColor(rippleColors[i]);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(5);
            canvas.drawCircle(centerPoint.x, centerPoint.y,
                    y + (maskRect.right - maskRect.left) / 2 + i * 5 - MiscUtil.dp2px(10), p);
        }
    }

    private void drawText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Subtracting half of top plus bottom centres the glyphs vertically, because top is
        // negative. With top -40 and bottom 10 the baseline sits 15 px below centre.
        int baseline = (int) (maskRect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        textPaint.setColor(textColor);
        canvas.drawText(text, maskRect.centerX(), baseline, textPaint);
    }

    private void drawScore(Canvas canvas) {
        Paint.FontMetrics fontMetrics = scorePaint.getFontMetrics();
        int baseline = (int) (maskRect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        // The gradient spans the measured width of the score digits. It is cached across frames so
        // that the handler's matrix translation keeps acting on it, and is rebuilt only when it is
        // missing or the digit count changes.
        if (mGradient == null || String.valueOf(score).length() != scoreLength) {
            float len = scorePaint.measureText(score + "");
            float left = maskRect.centerX() - len / 2;
            scoreLength = String.valueOf(score).length();
            mGradient = new LinearGradient(left, baseline, left + len,
                    baseline + fontMetrics.bottom + fontMetrics.top, mGradientColors, new float[]{0, 0.7f, 1.0f},
                    Shader.TileMode.MIRROR);
            gradientPaint.setShader(mGradient);
        }
        // Text drawn with scorePaint fades in as the score color animates. Once isAnim is set it
        // is drawn with the gradient paint.
        canvas.drawText("检测中", maskRect.centerX(), baseline + MiscUtil.dp2px(scoreY), isAnim ? gradientPaint : scorePaint);
    }

    /**
     * For example, 123456 gives "123k", 12345 gives "12.3k" through the "#.#" pattern, and 9999
     * gives "9999".
     */
    private String convertScore() {
        if (score >= 100000)
            return (score / 1000) + "k";
        else if (score >= 10000)
            return dec.format(score / 1000.0) + "k";
        else
            return score + "";
    }

    /**
     * Pulses growthValue 0, then -5 dp, then back to 0 over 400 ms, shrinking the inner disc. 150
     * ms after it starts, the ring expansion begins with fresh ring colours.
     */
    public void startRippleAnim() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -MiscUtil.dp2px(5), 0);
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                if (isStart) {
                    // Cancelling from inside the update stops the pulse once a test starts, and
                    // growthValue is left at 0 so the disc does not stay shrunk.
                    valueAnimator.cancel();
                    growthValue = 0;
                } else {
                    growthValue = (int) animation.getAnimatedValue();
                    invalidate();
                }
            }
        });
        valueAnimator.start();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnim();
                initRippleColor();
            }
        }, 150);
    }

    /**
     * Expands the rings from 0 to 40 dp over 1500 ms. 700 ms after it starts, each ring fades to
     * transparent over 600 ms, so the fade is done at 1300 ms, before the expansion ends. On end
     * it restarts startRippleAnim 500 ms later, closing the idle loop.
     */
    private void startAnim() {
        final ValueAnimator anim = ValueAnimator.ofInt(MiscUtil.dp2px(40));
        anim.setDuration(1500);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isStart) {
                    anim.cancel();
                } else {
                    y = (int) animation.getAnimatedValue();
                    invalidate();
                }
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < rippleColors.length; i++) {
                            int scColor = rippleColors[i];
                            // These fades never invalidate. They rely on the redraws triggered by
                            // the y updates, which are still running while the fades run.
                            ValueAnimator va = ValueAnimator.ofObject(new ArgbEvaluator(), scColor, 0x00FFFFFF);
                            va.setDuration(600);
                            va.start();
                            // Copy of the loop index so the listener can capture it.
                            int finalI = i;
                            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (isStart) {
                                        va.cancel();
                                    } else {
                                        rippleColors[finalI] = (Integer) animation.getAnimatedValue();
                                    }
                                }
                            });
                        }
                    }
                }, 700);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel(), and this check keeps a cancelled
                // expansion from restarting the loop.
                if (isStart)
                    return;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRippleAnim();
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The touch radius works out to radius + mBgArcWidth / 2 - 200 px. For example, a radius
        // of 400 gives a length of 207. The local y here hides the field y.
        float lMax = centerPoint.x + radius + mBgArcWidth / 2 - 200;
        float lMin = centerPoint.x - radius - mBgArcWidth / 2 + 200;
        int length = (int) ((lMax - lMin) / 2);
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning false while running means no MOVE or UP events follow, so a second tap
                // cannot restart the test.
                if (isStart)
                    return false;
                // The distance is measured from centerPoint.
                touchRadius = (int) Math.sqrt(((centerPoint.x - x) * (centerPoint.x - x)) +
                        (centerPoint.y - y) * (centerPoint.y - y));
                return true;
            case MotionEvent.ACTION_MOVE:
                touchRadius = (int) Math.sqrt(((centerPoint.x - x) * (centerPoint.x - x)) +
                        (centerPoint.y - y) * (centerPoint.y - y));
                break;
            case MotionEvent.ACTION_UP:
                // Only the distance recorded at the last DOWN or MOVE is compared; the UP position
                // itself is not measured.
                if (touchRadius < length) {
                    isStart = true;
                    startValueAnim();
                    if (listener != null) {
                        listener.onClick(this);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Starts the same sequence a successful tap does, without the hit test.
     */
    public void startTest() {
        isStart = true;
        startValueAnim();
        if (listener != null) {
            listener.onClick(this);
        }
    }

    /**
     * Five animators run for 300 ms each. The disc grows from 0 to 65 dp, the inner disc and the
     * label fade to transparent, the lower text goes from zero alpha to opaque white, and scoreY
     * moves from 40 to 0. Only the growth and lower-text animators invalidate; the other
     * animators' changes show up in those redraws.
     */
    public void startValueAnim() {
        ValueAnimator animator = ValueAnimator.ofInt(MiscUtil.dp2px(65));
        animator.setDuration(ANIMATOR_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                growthValue = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        ValueAnimator va = ValueAnimator.ofObject(new ArgbEvaluator(), textBgColor, 0x00FFFFFF);
        va.setDuration(ANIMATOR_DURATION);
        va.start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (Integer) animation.getAnimatedValue();
                textBgColor = color;
            }
        });
        ValueAnimator tc = ValueAnimator.ofObject(new ArgbEvaluator(), textColor, 0x00FFFFFF);
        tc.setDuration(ANIMATOR_DURATION);
        tc.start();
        tc.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (Integer) animation.getAnimatedValue();
                textColor = color;
            }
        });
        ValueAnimator sc = ValueAnimator.ofObject(new ArgbEvaluator(), 0x00FFFFFF, 0xFFFFFFFF);
        sc.setDuration(ANIMATOR_DURATION);
        sc.start();
        sc.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (Integer) animation.getAnimatedValue();
                scoreColor = color;
                scorePaint.setColor(color);
                invalidate();
            }
        });
        sc.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnim = true;
                // Removing any pending tick first keeps a single shimmer loop when the test is
                // started more than once.
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // With a single value the animator runs from 0 to the captured scoreY, so scoreY moves
        // from 40 down to 0.
        final ValueAnimator scoreSc = ValueAnimator.ofFloat(scoreY);
        scoreSc.setDuration(ANIMATOR_DURATION);
        scoreSc.setInterpolator(new LinearInterpolator());
        scoreSc.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scoreY = 40 - ((float) animation.getAnimatedValue());
            }
        });
        scoreSc.start();
    }

    private int textSize;
    private int scoreTextSize;

    /**
     * Counts from the current score to toScore linearly over duration. It is cancelled on the
     * first frame seen after isStart goes false, and stop zeroes score afterwards.
     */
    public synchronized void setScore(int toScore, final long duration) {
        final ValueAnimator scAn = ValueAnimator.ofInt(score, toScore);
        scAn.setDuration(duration);
        scAn.setInterpolator(new LinearInterpolator());
        scAn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!isStart) {
                    scAn.cancel();
                } else {
                    score = (int) animation.getAnimatedValue();
                    invalidate();
                }
            }
        });
        scAn.start();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Clearing isStart also ends the shimmer loop at its next tick, because the handler returns
     * without rescheduling. scorePaint is set back to zero alpha so the lower text is hidden
     * again.
     */
    public void stop() {
        text = "检测结束";
        isAnim = false;
        isStart = false;
        initRippleColor();
        growthValue = 0;
        textBgColor = 0x33FFFFFF;
        textColor = 0xFFFFFFFF;
        scoreY = 40;
        score = 0;
        y = 0;
        scorePaint.setColor(0xFFFFFF);
        startRippleAnim();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MiscUtil.measure(widthMeasureSpec, mDefaultSize);
        int measureHeight = MiscUtil.measure(heightMeasureSpec, mDefaultSize);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * Integer maths: a 600x500 view with no padding gives min(570, 470) / 2 = 235, centred at
     * (300, 250).
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = Math.min(w - getPaddingLeft() - getPaddingRight() -
                2 * (int) mBgArcWidth, h - getPaddingTop() - getPaddingBottom() -
                2 * (int) mBgArcWidth) / 2;
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;
        // 设置百分比刻度圆环的区域
        mRectF.left = centerPoint.x - radius - mBgArcWidth / 2 + rectMargin;
        mRectF.top = centerPoint.y - radius - mBgArcWidth / 2 + rectMargin;
        mRectF.right = centerPoint.x + radius + mBgArcWidth / 2 - rectMargin;
        mRectF.bottom = centerPoint.y + radius + mBgArcWidth / 2 - rectMargin;
        maskRect.set(centerPoint.x - radius - mBgArcWidth / 2 + markRectMargin,
                centerPoint.y - radius - mBgArcWidth / 2 + markRectMargin,
                centerPoint.x + radius + mBgArcWidth / 2 - markRectMargin,
                centerPoint.y + radius + mBgArcWidth / 2 - markRectMargin);
    }

    /**
     * Detaching removes pending ticks, so a running view that has already faded in restarts the
     * shimmer here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStart && isAnim) {
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 50);
        }
    }

    /**
     * Removing queued ticks stops the handler from redrawing a view that is no longer attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * The listener is called after a successful tap or startTest, once the start animations have
     * begun.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
