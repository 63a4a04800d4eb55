/*
 * Draws a 270° speed gauge whose needle, colored progress arc and highlighted scale labels all
 * follow one animated angle, progress. The constructor reads arc color, arc width, progress width
 * and label size from styled attributes, then init picks a label multiplier from the unit and
 * instrument values in Setting. setProgress passes a speed through changeArc, where
 * calcSpeedNumber sets the readout text and unit and returns a scaled value that a piecewise table
 * turns into 0–270 degrees. startAnim then eases progress toward that angle and redraws on each
 * frame. testType picks green for TEST_DOWN_LOAD and red otherwise, plus the matching icon.
 */
package com.obvadex.ecloud.weight;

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
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;

import java.text.DecimalFormat;

public class SpeedView extends View {

    private Context mContext;
    private int mWidth;
    private int mHeight;
    private Point mCenterPoint;
    private Paint currentPaint;
    private Paint outSpeedPaint;
    private Paint sPaint;
    private Paint progressPaint;
    /**
     * Inset in pixels (10dp, set in init) between the view edge and the gauge circle; label
     * positions are measured from it too.
     */
    private int indentationLength;
    private final String RED = "#F35A5A";
    private final String GREEN = "#37AAA9";




    /**
     * These are base values. init multiplies each by scaleMultiplier, so Mbps with instrument 1 gives
     * 0, 5, 25, 50, 200, 400, 500. Each instance gets its own array, so the multiplication runs
     * once per view.
     */
    private String[] SCALE = {"0", "1", "5", "10", "40", "80", "100"};

    /**
     * Total sweep split evenly between labels: 270 / (7 − 1) = 45° per gap in drawFont.
     */
    private final float MAX_ANGLE = 270;
    private float mArcWidth;
    /**
     * Sweep of the background arc in degrees; drawFont's local variable of the same name shadows
     * it.
     */
    private int angle = 270;
    private Paint arrowsPaint;
    private int mArcColor;

    /**
     * Pixel offset added to both translate coordinates in drawPoint, shifting the needle hub and
     * the readout slightly right of and below the circle center.
     */
    private int bWidth = 3;
    private Bitmap bitmap;

    /**
     * Current needle angle in degrees, 0 at the arc start and 270 at its end; the animator writes
     * it and every draw step reads it.
     */
    private float progress = 0;
    private float mProgressWidth;
    /**
     * Values for setTestType. Any type other than TEST_DOWN_LOAD is drawn red, and any type other
     * than TEST_UP_LOAD gets the download icon.
     */
    public static final int TEST_DOWN_LOAD = 1;
    public static final int TEST_UP_LOAD = 2;
    private int testType;
    /**
     * Readout text, rewritten by calcSpeedNumber on each setProgress together with the unit label
     * below.
     */
    private String currentSpeed = "0";
    private float mScaleSize;
    private String speedFont = "MB/s";
    private ValueAnimator animator;
    /**
     * Target angle last computed by changeArc. It is kept between calls, so a negative temp, which
     * matches no range, leaves the previous target.
     */
    private int blackArc = 0;
    /**
     * Set once in init from Setting; calcSpeedNumber divides by it so that needle angles line up
     * with the multiplied labels.
     */
    private int scaleMultiplier = 0;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index from the SpeedView styleable: 0 arc color, 1 arc width, 2
        // progress width, 3 label text size, each with a dp default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpeedView, defStyleAttr, 0);

        mArcColor = ta.getColor(0, Color.parseColor("#6BFFFFFF"));
        mArcWidth = ta.getDimension(1, CommentUtils.dp2px(context, 15));
        mProgressWidth = ta.getDimension(2, CommentUtils.dp2px(context, 10));
        mScaleSize = ta.getDimension(3, CommentUtils.dp2px(context, 12));
        ta.recycle();
        // init must run after these reads because it copies the widths, the color and the label
        // size into the paints.
        init(context);

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        //获取View的宽
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            mWidth = widthSpecSize;
        } else {
            mWidth = CommentUtils.dp2px(mContext, 300);
        }

        //获取View的高 系统建议的高，精确值
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = heightSpecSize;
        } else {
            mHeight = CommentUtils.dp2px(mContext, 300);
        }
        //重置中心点
        mCenterPoint.x = mWidth / 2;
        mCenterPoint.y = mHeight;
        //重置View的宽高
        setMeasuredDimension(mWidth, mHeight);
    }


    private void init(Context context) {
        // The unit string and the instrument index pick the multiplier: Mbps gives 1/5/10, MB/s
        // gives 1/2/5, and any other unit gives 50/100/150.
        if (Setting.getInstance().getSpeedUnit().equals("Mbps")){
            switch (Setting.getInstance().getInstrument()){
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
        }else if (Setting.getInstance().getSpeedUnit().equals("MB/s")){
            switch (Setting.getInstance().getInstrument()){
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
        }else{
            switch (Setting.getInstance().getInstrument()){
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
        }

        // SCALE is rewritten in place, so this must run once per instance; init is called only
        // from the constructor.
        for (int i = 0; i < SCALE.length; i++) {
            SCALE[i] = String.valueOf(Integer.parseInt(SCALE[i]) *scaleMultiplier);
        }


        // mContext and mCenterPoint are created here, and onMeasure uses both, so init has to
        // finish before the first measure.
        this.mContext = context;
        //移动的距离
        indentationLength = CommentUtils.dp2px(mContext, 10);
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

        //数字刻度
        outSpeedPaint = new Paint();
        outSpeedPaint.setColor(Color.WHITE);
        outSpeedPaint.setStrokeWidth(0);
        outSpeedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        outSpeedPaint.setTextSize(mScaleSize);

        //指针
        arrowsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowsPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowsPaint.setAntiAlias(true);

        //当前速度
        currentPaint = new Paint();
        currentPaint.setColor(Color.WHITE);
        currentPaint.setStrokeWidth(0);
        currentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        currentPaint.setTextSize(CommentUtils.dp2px(mContext, 25));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters. drawFont rotates the canvas and returns it to the start, drawPoint then
        // moves the origin to the circle center and leaves it there, and drawSpeed draws relative
        // to that center.
        drawsArc(canvas);
        drawFont(canvas);
        drawPoint(canvas);
        drawSpeed(canvas);

    }

    /**
     * 绘制弧
     */
    private void drawsArc(Canvas canvas) {

        sPaint.setStrokeWidth(mArcWidth);
        sPaint.setColor(Color.parseColor("#6BFFFFFF"));
        // 画刻度圆弧
        RectF scaleoval = new RectF(indentationLength,
                indentationLength,
                mWidth - (indentationLength),
                mWidth - (indentationLength));
        // The oval uses mWidth for both sides, so the gauge is a circle whose diameter is the
        // width minus twice the inset. Android measures angles clockwise from 3 o'clock, so a 270°
        // sweep starting at 135° runs from lower left, over the top, to lower right.
        canvas.drawArc(scaleoval, 135, angle, false, sPaint);

        // Colors are reapplied on every draw, so a setTestType change shows on the next redraw.
        if (testType == TEST_DOWN_LOAD){
            progressPaint.setColor(Color.parseColor(GREEN));
        }else{
            progressPaint.setColor(Color.parseColor(RED));
        }
        progressPaint.setStrokeWidth(mProgressWidth);
        // The progress arc shares the oval and the start angle, so a sweep of progress degrees
        // ends right under the needle.
        canvas.drawArc(scaleoval, 135, progress, false, progressPaint);

    }

    /**
     * 绘制文字
     */
    private void drawFont(Canvas canvas) {
        /**
         *以上半部分的最大值或最小值为基准按照顺时针和逆时针分别绘制数值
         *
         */

        //计算顶部数字的坐标
        if (progress >= 135){
            outSpeedPaint.setColor(Color.WHITE);
        }else{
            outSpeedPaint.setColor(Color.parseColor("#afafaf"));
        }
        // SCALE[3] sits at 12 o'clock, which is 135° into the sweep, so it turns white once
        // progress reaches 135; the other labels stay grey until passed. Each label is centered
        // horizontally and dropped by the arc width plus its own height, so it sits inside the
        // stroke.
        canvas.drawText(SCALE[3],
                mWidth / 2 - getTextWidth(SCALE[3], outSpeedPaint) / 2,
                indentationLength + mArcWidth + getTextHeight(SCALE[3], outSpeedPaint),
                outSpeedPaint);
        //每两个数字之间的角度大小
        float angle = MAX_ANGLE / (SCALE.length - 1);
        //旋转绘制
        for (int numberIndex = 0; numberIndex < (SCALE.length - 1) / 2; numberIndex++) {
            // This loop turns clockwise 45° per step and draws SCALE[4], [5] and [6], which light
            // at 180, 225 and 270 degrees.
            if (progress >= 135+45*(numberIndex+1)){
                outSpeedPaint.setColor(Color.WHITE);
            }else{
                outSpeedPaint.setColor(Color.parseColor("#afafaf"));
            }
            // Rotation is about the circle center (mWidth/2, mWidth/2), so text drawn at the top
            // position lands on the arc.
            canvas.rotate(angle, mWidth / 2, mWidth / 2);
            canvas.drawText(SCALE[4 + numberIndex],
                    mWidth / 2 - getTextWidth(SCALE[4 + numberIndex], outSpeedPaint) / 2,
                    indentationLength + mArcWidth + getTextHeight(SCALE[4 + numberIndex], outSpeedPaint),
                    outSpeedPaint);
        }

        float minAngle = -angle;
        // Undo the three clockwise steps (−45 × 6 / 2 = −135) to return to 12 o'clock before
        // drawing the left half.
        canvas.rotate(minAngle * (SCALE.length - 1) / 2, mWidth / 2, mWidth / 2);//回到起始状态
        for (int numberIndex = (SCALE.length - 1) / 2 - 1; numberIndex >= 0; numberIndex--) {
            // This loop steps counterclockwise and draws SCALE[2], [1] and [0], which light at 90,
            // 45 and 0 degrees, so the zero label is white for any progress of 0 or more.
            if (progress >= 45*numberIndex){
                outSpeedPaint.setColor(Color.WHITE);
            }else{
                outSpeedPaint.setColor(Color.parseColor("#afafaf"));
            }
            canvas.rotate(minAngle, mWidth / 2, mWidth / 2);
            canvas.drawText(SCALE[numberIndex],
                    mWidth / 2 - getTextWidth(SCALE[numberIndex], outSpeedPaint) / 2,
                    indentationLength + mArcWidth + getTextHeight(SCALE[numberIndex], outSpeedPaint),
                    outSpeedPaint);
        }
        // Net rotation is back to zero here, and drawPoint and drawSpeed both rely on an unrotated
        // canvas.
        canvas.rotate(angle * (SCALE.length - 1) / 2, mWidth / 2, mWidth / 2);//最后回到起点位置
    }

    /**
     * 绘制指针
     */
    private void drawPoint(Canvas canvas) {
        if (testType == TEST_DOWN_LOAD){
            arrowsPaint.setColor(Color.parseColor(GREEN));
        }else{
            arrowsPaint.setColor(Color.parseColor(RED));
        }
        // This translate is never undone, so drawSpeed's coordinates are relative to the circle
        // center.
        canvas.translate(mWidth/2 + bWidth, mWidth/2 + bWidth);
        Path path = new Path();
        // The needle is a tapered quadrilateral. Its 16dp-tall base sits just right of the hub,
        // and its 6dp-tall tip sits 50dp in from the view's left edge, so the unrotated needle
        // points left, toward 180°.
        path.moveTo(CommentUtils.dp2px(mContext, 8), -CommentUtils.dp2px(mContext, 8));
        path.lineTo(CommentUtils.dp2px(mContext, 8), CommentUtils.dp2px(mContext, 8));
        path.lineTo(-mWidth / 2 + CommentUtils.dp2px(mContext, 25) * 2, CommentUtils.dp2px(mContext, 3));
        path.lineTo(-mWidth / 2 + CommentUtils.dp2px(mContext, 25) * 2, -CommentUtils.dp2px(mContext, 3));
        path.close();
        canvas.save();
        // Rotating by progress − 45 maps progress 0 to the arc start at lower left and 270 to its
        // end at lower right. save/restore drops only this rotation and keeps the translate.
        canvas.rotate(progress - 45);
        canvas.drawPath(path, arrowsPaint);
        canvas.restore();
    }


    /**
     * 绘制速度
     */
    private void drawSpeed(Canvas canvas) {
        // currentPaint is shared between the 25dp speed and the 10dp unit label, so its size is
        // set before each use.
        currentPaint.setTextSize(CommentUtils.dp2px(mContext, 25));
        float textWidth = getTextWidth(currentSpeed, currentPaint);
        float textHeight = getTextHeight(currentSpeed, currentPaint);
        // y = mHeight/3 puts the speed baseline a third of the view height below the center, and
        // the +10 px nudges the text right; the unit label goes one speed-text height lower.
        canvas.drawText(currentSpeed, -textWidth / 2 + 10, mHeight / 3, currentPaint);

        currentPaint.setTextSize(CommentUtils.dp2px(mContext, 10));
        float textsuddWidth = getTextWidth(speedFont, currentPaint);
        canvas.drawText(speedFont, -textsuddWidth/2 + 10, mHeight / 3 + textHeight, currentPaint);

        // Only TEST_UP_LOAD picks the upload icon; any other type, including the default 0, shows
        // the download icon. The bitmap is decoded from resources on each draw.
        if (testType == TEST_UP_LOAD){
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.test_upload);
        }else{
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.test_download);
        }
        // The icon is scaled to 15×25dp and placed just left of the speed text, with its top 50 px
        // above the speed baseline.
        drawImage(canvas, bitmap, (int) (-textWidth / 2 - bitmap.getWidth()), mHeight / 3 - 50, CommentUtils.dp2px(mContext, 15), CommentUtils.dp2px(mContext, 25), 0, 0);
    }

    /**
     * Scales the whole bitmap (null source rectangle) into a w×h rectangle whose top-left is (x,
     * y), drawn with no paint.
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
     * 设置速度进度
     */

    public void setProgress(long speed) {
        // calcSpeedNumber divides speed by 1024² for Mbps or by 8 × 1024² for MB/s to get the
        // readout. changeArc then starts a ValueAnimator, which needs a thread with a Looper,
        // normally the UI thread.
        synchronized (SpeedView.class.getName()) {
            changeArc(speed);
        }
    }

    /**
     * 获取文字高度
     */
    private int getTextHeight(String text, Paint paint) {
        // Uses the tight glyph bounds rather than font metrics, so the height depends on the
        // actual characters.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 获取文字宽度
     */
    private int getTextWidth(String text, Paint paint) {
        // Also tight glyph bounds, which can differ slightly from the paint's advance width.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    private void startAnim(float start, float end) {
        // Cancelling stops the old animation at its current progress, and the caller passed that
        // value as start, so rapid updates move the needle without a jump.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, end).setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores progress and invalidates, which drives onDraw over the 500 ms
                // run.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }



    private void changeArc(double speed){
        // The cast applies before the division, so the scaled speed is truncated to int, then
        // divided by 1024. temp = 1024 × shown value ÷ scaleMultiplier, so the breakpoints 1024, 5120,
        // 10240, 40960, 81920 and 102400 match labels 1, 5, 10, 40, 80 and 100.
        int temp = (int) calcSpeedNumber(speed) / 1024;
        // Each range maps linearly, in integer math, between two neighboring labels 45° apart.
        // Example, Mbps with multiplier 1 and speed 20 × 1048576: temp = 20480 falls in
        // 10240–40960, so 45 × 10240 / 30720 + 135 = 150°, a third of the way from label 10 to
        // label 40.
        if (temp == 0){
            blackArc = 0;
        }else if (temp > 0 && temp < 1024){
            blackArc = 45*temp/1024;
        }else if (temp == 1024){
            blackArc = 45;
        }else if (temp > 1024 && temp < 1024 + 4096){
            blackArc = 45*(temp-1024)/4096 + 45;
        }else if (temp == 5120){
            blackArc = 90;
        }else if (temp > 5120 && temp < 10240){
            blackArc = 45*(temp-5120)/(4096+1024) + 90;
        }

        // This second chain matches only temp of 10240 or more and otherwise keeps the first
        // chain's result. A result too large for int saturates at Integer.MAX_VALUE in the cast,
        // which still lands in the last branch at 270.
        if (temp == 10240){
            blackArc = 135;
        }else if (temp > 10240 && temp < 10240+ 30720){
            blackArc = 45*(temp-10240)/(30720) + 135;
        }else if (temp == 40960){
            blackArc = 180;
        }else if (temp > 40960 && temp < 40960+ 40960){
            blackArc = 45*(temp-40960)/(40960) + 180;
        }else if (temp == 81920){
            blackArc = 225;
        }else if (temp > 81920 && temp < 40960+ 61440){
            blackArc = 45*(temp-81920)/(20480) + 225;
        }else if (temp >= 40960+ 61440){
            blackArc = 270;
        }

        startAnim(progress,blackArc);
    }

    /**
     * Returns the animated needle angle in degrees (0–270), not the speed.
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 计算实际的速度
     */
    private double calcSpeedNumber(double speed) {
        DecimalFormat df = new DecimalFormat("#.#");
        // Each branch sets the readout and unit label as a side effect and returns a value that
        // changeArc divides by 1024. String.format uses the default locale, so the decimal
        // separator can be a comma.
        if(Setting.getInstance().getSpeedUnit().equals("Mbps")) {
            currentSpeed = String.format("%.1f", speed / (1024 * 1024)) + "";
            speedFont = "Mbps";

            return speed / scaleMultiplier;
        }else if(Setting.getInstance().getSpeedUnit().equals("MB/s")) {
            currentSpeed = String.format("%.1f", speed / (8 * (1024 * 1024))) + "";
            speedFont = "MB/s";

            return speed / (8 * scaleMultiplier);
        }else{
            // Other units show speed / 8192 and use the setting string itself as the label. The
            // return is multiplied by 1024, so temp comes out as speed / 8 / scaleMultiplier.
            currentSpeed = String.format("%.1f", speed / (8 * 1024)) + "";
            speedFont = Setting.getInstance().getSpeedUnit();
            LogUtils.i("------"+(speed / (8))/scaleMultiplier);

            return speed / (8) / scaleMultiplier * 1024;
        }
    }



    public int getTestType() {
        return testType;
    }

    /**
     * Does not redraw by itself; the new color and icon appear on the next invalidate, such as the
     * next animation frame.
     */
    public void setTestType(int type) {
        this.testType = type;
    }
}
