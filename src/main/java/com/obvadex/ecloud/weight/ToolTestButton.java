/*
 * Draws a circular button: a fixed white ring with a text label and, while running, a ring that
 * grows outward and fades, started once every mSpeed ms. start() sets mIsRunning and runs
 * mCreateCircle, which calls newCircle() and reposts itself until stop() clears the flag.
 * newCircle() stores the ring in the single circle field, and drawCircle() keeps redrawing every
 * 10 ms until that ring expires. Touches are measured from the view centre, and a release inside
 * the ring calls the listener with the opposite of the current running state.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;

public class ToolTestButton extends View {
    private float mMaxRadius;
    private float mInitialRadius;
    /**
     * Lifetime of one expanding ring in ms. mSpeed (3000) is larger than this value (2000), so a
     * ring expires before the next one is made, which fits the single circle field.
     */
    private long mDuration=2000;
    private float circleRadius;
    private long mLastCreateTime;
    private int touchRadius;
    /**
     * Gap in px between the view's half-width and the static ring; 5dp, so 10px at density 2.
     */
    private int circleRadiusDifference= CommentUtils.dp2px(ECloudApplication.context,5);
    private Circle circle;
    private boolean mIsRunning;
    private Paint mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCirclePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSpeed=3000;
    private Interpolator mInterpolator=new LinearInterpolator();
    public ToolTestButton(Context context) {
        super(context);
        setStyle();
    }

    public ToolTestButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setStyle();
    }

    public ToolTestButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStyle();
    }

    /**
     * Both ring paints are 1dp white strokes; the text is centre-aligned, so the x passed to
     * drawText is the horizontal centre.
     */
    public void setStyle() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffffffff);
        mPaint.setStrokeWidth(CommentUtils.dp2px(ECloudApplication.context,1));
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(0xffffffff);
        mCirclePaint.setStrokeWidth(CommentUtils.dp2px(ECloudApplication.context,1));
        mTextPaint.setStrokeWidth(25);
        mTextPaint.setTextSize(CommentUtils.dp2px(ECloudApplication.context,10));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * An overload taking this class's own listener type, not View.setOnClickListener; onTouchEvent
     * never calls super, so touches only reach this listener.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        circleRadius=getWidth()/2;
        // Static ring radius comes from the width only, while the growth limit uses the shorter
        // side. For example, at 200x200 px with a 10px gap, the ring starts at 90 and grows to
        // 100.
        circleRadius=getWidth()/2-circleRadiusDifference;
        mInitialRadius = circleRadius;
        mMaxRadius=Math.min(w,h)*1.0f/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCircle(canvas);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        //画文字
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Shifts the baseline by half of the ascent plus descent so the glyphs are centred
        // vertically on the given y.
        float v=-(fontMetrics.ascent+fontMetrics.descent)/2;
        float h=getHeight()/2;
        // While running, two labels are stacked: the first sits on the centre line and the second
        // one text height lower.
        if(mIsRunning){
            //定制画文字代码：
            canvas.drawText("网络",getWidth()/2,h,mTextPaint);
            Rect rect=new Rect();
            mTextPaint.getTextBounds("体检",0,"体检".length(),rect);
            canvas.drawText("体检",getWidth()/2,h+rect.height(),mTextPaint);
        }else{
            //定制画文字代码：
            float v1 = getHeight() / 2 + v;
            canvas.drawText("取消",getWidth()/2,v1,mTextPaint);
        }
    }

    private void drawCircle(Canvas canvas) {
        //画圈
        if(circle!=null){
            float currentRadius=circle.getCurrentRadius();
            // A ring is drawn only within mDuration of its creation; after that it is dropped, so
            // the radius fraction used when drawing stays below 1.
            if(System.currentTimeMillis()-circle.mCreateTime<mDuration){
                mPaint.setAlpha(circle.getAlpha());
                canvas.drawCircle(getWidth()/2,getHeight()/2,currentRadius,mPaint);
            }else {
                circle=null;
            }
        }
        canvas.drawCircle(getWidth()/2,getHeight()/2,mInitialRadius,mCirclePaint);
        // Schedules the next frame only while a ring exists; once it expires, the animation stops
        // until newCircle() makes another.
        if(circle!=null){
            postInvalidateDelayed(10);
        }
    }

    private void newCircle() {
        long currentTimeMillis= System.currentTimeMillis();
        // Throttles creation to one ring per mSpeed ms, measured from the time the last ring was
        // created.
        if(currentTimeMillis-mLastCreateTime<mSpeed)
            return;
        circle=new Circle();
        invalidate();
        mLastCreateTime=currentTimeMillis;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int cx= (int) event.getX();
        int cy= (int) event.getY();
        switch(event.getAction()){
            // Returning true on DOWN is what lets the view receive the MOVE and UP events that
            // follow.
            case MotionEvent.ACTION_DOWN:
                // Distance from the view centre.
                touchRadius= (int) Math.sqrt((getWidth()/2-cx)*(getWidth()/2-cx)+(getHeight()/2-cy)*(getHeight()/2-cy));
                return true;
            case MotionEvent.ACTION_MOVE:
                touchRadius= (int) Math.sqrt((getWidth()/2-cx)*(getWidth()/2-cx)+(getHeight()/2-cy)*(getHeight()/2-cy));
                break;
            // Uses the distance recorded on DOWN or the last MOVE, not the UP position. With a
            // 200px view, a touch at (130,100) is 30px from the centre, which is inside a radius
            // of 90.
            case MotionEvent.ACTION_UP:
                if(touchRadius<circleRadius&&onClickListener!=null){
                    LogUtils.i("=======");
                    // The button does not toggle itself; the listener gets the requested state and
                    // is expected to call start() or stop().
                    onClickListener.onClick(this,!mIsRunning);
                    return true;
                }
                break;
        }
        return false;
    }

    public void start() {
        // A repeated start() would otherwise post a second copy of the repeating runnable.
        if(mIsRunning)return;
        int parseColor = Color.parseColor("#FFFFFF");
        mCirclePaint.setColor(parseColor);
        mPaint.setColor(parseColor);
        mIsRunning=true;
        // Runs at once rather than posting, so the first ring appears straight away and the next
        // is scheduled mSpeed ms later.
        mCreateCircle.run();
    }

    public void stop(){
        // The runnable sees the cleared flag and stops reposting; a ring already in flight still
        // finishes its animation through drawCircle.
        mIsRunning=false;
        invalidate();
    }

    /**
     * Uses the view's own post queue, so it runs on the UI thread, as drawing requires.
     */
    private Runnable mCreateCircle=new Runnable() {
        @Override
        public void run() {
            //运行时每隔mSpeed毫秒重新投递自身，循环创建圆圈
            if(mIsRunning){
                newCircle();
                postDelayed(mCreateCircle,mSpeed);
            }
        }
    };
    private class  Circle{
        private long mCreateTime=System.currentTimeMillis();
        float getCurrentRadius(){
            // Reads the outer fields on every call, so changes to them affect a ring already in
            // flight. Example: 1000 ms after creation, percent is 0.5 and the radius is 90 +
            // 0.5*10 = 95.
            float percent=(System.currentTimeMillis()-mCreateTime)*1.0f/mDuration;
            return mInitialRadius+mInterpolator.getInterpolation(percent)*(mMaxRadius-mInitialRadius);
        }
        int getAlpha(){
            float percent=(getCurrentRadius()-mInitialRadius)/(mMaxRadius-mInitialRadius);
            // Opacity falls as the ring grows: at radius 95 of 90 to 100, percent is 0.5 and alpha
            // is 255 - 127.5, which becomes 127.
            return (int) (255-mInterpolator.getInterpolation(percent)*255);
        }
    }
    public interface OnClickListener{
        void onClick(View v, boolean run);
    }
}
