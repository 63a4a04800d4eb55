/*
 * Draws one channel as an arched curve on a shared chart, with a text label at its top, and
 * animates the arch height toward a target signal value. Chart geometry is copied from a
 * ChannelMap in init, the target lives in bean, and the value actually drawn is single. onDraw
 * moves single one unit per frame toward bean.getSingle() and schedules its own next frame.
 * setChannel changes the target, and oldBean keeps the last settled values so the frame delay can
 * be sized from the distance to travel.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.obvadex.ecloud.model.ChannelBean;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;

public class ChannelView extends View {


    private int spacing = 6;

    private Paint mPaint;

    //左侧内边距
    private int paddingLeft;
    //下侧内边距
    private int paddingBottom;
    //单个信号的高度
    private int singleHeight;
    //单个信号的宽度
    private int singleWidth;

    //最小的信号图表坐标
    private int minY;
    //单个信号图表坐标量
    private int singleY;
    //字体的高度
    private int textHeight;
    //最大信号字体的宽度
    private int maxTextWidth;



    /**
     * Value currently drawn. It starts at -100 so an animated view rises from there, and it
     * differs from the bean's target only while an animation is running.
     */
    private int single = -100;
    //滚动的时间
    private int updateTime = 2_000;
    //旧的属性
    private ChannelBean oldBean;
    //真实的属性
    private ChannelBean bean;

    private Paint ssidPaint;


    public ChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With isAnime false the drawn value starts equal to the target, so the first onDraw lands in
     * the settled branch and posts no further frames; otherwise it climbs from -100. init must run
     * here because onDraw reads the paints and metrics it sets.
     */
    public ChannelView(Context context, ChannelMap channelMap, ChannelBean channelBean, boolean isAnime) {
        super(context);
        this.bean = channelBean;
        if (!isAnime){
            single = channelBean.getSingle();
        }
        init(channelMap);

    }


    /**
     * Copies the chart geometry from channelMap into fields, so later changes to the map reach
     * this view only if init runs again. Both paints take their colour from bean, and the stroke
     * width of 1 is replaced by the bean's line width.
     */
    public void init(ChannelMap channelMap) {
        oldBean = new ChannelBean();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(bean.getLineWidth());
        mPaint.setColor(bean.getColor());

        ssidPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ssidPaint.setTextSize(CommentUtils.dp2px(getContext(), 13));
        ssidPaint.setColor(bean.getColor());

        paddingBottom = channelMap.getPaddingBottom();
        paddingLeft = channelMap.getPaddingLeft();
        textHeight = channelMap.getTextHeight();
        maxTextWidth = channelMap.getMaxTextWidth();
        singleHeight = channelMap.getSingleHeight();
        singleWidth = channelMap.getSingleWidth();
        minY = channelMap.getMinY();
        singleY = channelMap.getSingleY();
    }

    /**
     * Only the target changes; the drawn value keeps its current number and onDraw walks it to the
     * new target one unit per frame. postInvalidate allows this to be called off the UI thread.
     */
    public void setChannel(int singel) {
        this.bean.setSingle(singel);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //计算Y轴开始画的位置
        int nowX = paddingLeft + maxTextWidth + spacing;
        // Despite its name this is a horizontal offset: the curve's peak sits channel columns to
        // the right of nowX.
        int nowY = singleWidth * bean.getChannel();
        // Baseline shared by both ends of the curve, raised above the bottom padding, the axis
        // text row, the spacing and a further 40 pixels.
        float y = getHeight() - paddingBottom - textHeight - spacing - 40;
        LogUtils.i("线的初始高度 = " + y);
        Path path = new Path();
        path.reset();

        // The curve spans FrequencyWidthHalf columns either side of the channel. For example, nowX
        // 50, singleWidth 10, channel 6 and half-width 2 start at x 90, peak at 110 and end at
        // 130.
        path.moveTo(nowX + (bean.getChannel() - bean.getFrequencyWidthHalf()) * singleWidth, y);

        //线
        path.quadTo(nowX + nowY, y - (singleHeight * (getSignal(single) - minY)) / singleY, nowX + (bean.getChannel() + bean.getFrequencyWidthHalf()) * singleWidth, y);
        // The control point lies singleHeight * (getSignal(single) - minY) / singleY above the
        // baseline, and a quadratic curve only reaches halfway to its control point, so the
        // visible peak is half that height.
        canvas.drawPath(path, mPaint);

        float mWidth = ssidPaint.measureText(bean.getSsid());
        // The label is centred horizontally on the peak x and placed 10 pixels above the height
        // computed from the raw single value.
        canvas.drawText(bean.getSsid(), nowX + nowY - mWidth / 2, y - (singleHeight * (single - minY)) / singleY - 10, ssidPaint);
        // Each frame steps one unit and schedules the next redraw. For example, old -80 and target
        // -60 give 2000/20 = 100ms per step, about 2s in total. When the old value gives a zero
        // divisor, the distance left from the drawn value is used instead.
        if (single < bean.getSingle()) {
            try {
                int steps = bean.getSingle() - oldBean.getSingle();
                postInvalidateDelayed(updateTime / (steps != 0 ? steps : bean.getSingle() - single));
            } catch (Exception e) {

            }
            single++;
        } else if (single > bean.getSingle()) {
            try {
                // Going down, the distance is taken from absolute values: old -60 and target -80
                // give 80 - 60 = 20 steps, 100ms each.
                int steps = Math.abs(bean.getSingle()) - Math.abs(oldBean.getSingle());
                postInvalidateDelayed(updateTime / (steps != 0 ? steps : single - bean.getSingle()));
            } catch (Exception e) {

            }
            single--;
        } else {
            // Settled: the target is copied into oldBean so the next setChannel sizes its frame
            // delay from here, and no further redraw is posted.
            single = bean.getSingle();
            oldBean.setSingle(bean.getSingle());
            oldBean.setChannel(bean.getChannel());
            oldBean.setFrequencyWidthHalf(bean.getFrequencyWidthHalf());
            oldBean.setSsid(bean.getSsid());
        }
    }


    /**
     * Maps a signal value onto the chart scale by subtracting ten for each step of the loop and
     * adding two per remaining unit. Traced: -70 gives signal2 -20, four loop steps to 0 and a
     * result of -40. -40 is first shifted to -90, giving -80 and then 100 - 80 = 20. -50 gives 0.
     */
    private float getSignal(int str) {
        int signal=str;
        boolean isPass=false;
        if (signal > -50) {
            signal -= 50;
            isPass=true;
        }
        int signalFlag = -10;
        int signal1 = signal % 10;
        int signal2 = signal / 10 * 10 + 50;

        float result = 0;
        while (signal2 !=0&&signal2 % 5 == 0) {
            signal2+=5;
            result+=signalFlag;
        }

        result+=signal1*2;
        if (isPass)
            result=100-Math.abs(result);
        return result;
    }


}
