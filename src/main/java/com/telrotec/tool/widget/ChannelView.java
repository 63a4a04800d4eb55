/*
 * Draws one network's signal as a hump over its channel, spanning from channel minus half its
 * width to channel plus half its width, with the SSID above it. Metrics and scale are copied from
 * ChannelMap once, at construction. The displayed reading, single, moves one unit per draw toward
 * the bean's reading and reschedules the next draw, so a new reading set through setChannel plays
 * out as an animation of about updateTime ms.
 */
package com.telrotec.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.tool.data.ChannelBean;

public class ChannelView extends View {

    private ChannelBean bean;
    private int singleHeight,singleWidth;
    private int paddingBottom,paddingLeft;
    private int textHeight;
    private int maxTextWidth;
    private Paint mPaint,ssidPaint;
    private int spacing = 6;
    private int minY,singleY;
    /**
     * Last settled state; its reading is the starting point used to spread each animation over
     * updateTime.
     */
    private ChannelBean oldBean;
    /**
     * Reading currently drawn, which trails the bean's reading during an animation.
     */
    private int single = -100;
    private int updateTime = 2000;

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With live false the curve starts at the bean's reading; otherwise it starts at -100 and
     * rises over the first draws.
     */
    public ChannelView(Context context,ChannelMap textX, ChannelBean bean, boolean live) {
        super(context);
        this.bean = bean;
        if(!live)
            single = bean.getSingle();
        init(textX);
    }

    /**
     * The values are copied, so later redraws of ChannelMap do not reach this view. singleY must
     * be non-zero by now, since onDraw divides by it.
     */
    public void init(ChannelMap textX){
        oldBean = new ChannelBean();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(bean.getLineWidth());
        mPaint.setColor(bean.getColor());

        ssidPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ssidPaint.setTextSize(DensityUtil.dp2px(13));
        ssidPaint.setColor(bean.getColor());
        paddingBottom = textX.getPaddingBottom();
        paddingLeft = textX.getPaddingLeft();
        textHeight = textX.getTextHeight();
        maxTextWidth = textX.getMaxTextWidth();
        singleHeight = textX.getSingleHeight();
        singleWidth = textX.getSingleWidth();
        minY = textX.getMinY();
        singleY = textX.getSingleY();
    }

    /**
     * Writes into the shared bean and posts a redraw, which is allowed from any thread; the
     * animation loop in onDraw does the rest.
     */
    public void setChannel(int singal){
        bean.setSingle(singal);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startX = paddingLeft+maxTextWidth+spacing;

        // x offset of the channel's centre from the plot's left edge.
        int startP = singleWidth*bean.getChannel();
        float startY = getHeight()-paddingBottom-textHeight- spacing-40;

        Path path = new Path();
        path.reset();
        // Both ends of the curve lie on the baseline. A quadratic curve like this peaks at half
        // its control point's height, and getSignal doubles the offset, so with minY -100 the peak
        // sits at the reading's grid height: -75 with a step of 10 gives a control offset of 5
        // rows and a peak at 2.5 rows.
        path.moveTo(startX+(singleWidth*(bean.getChannel()-bean.getFrequencyWidthHalf())),startY);
        //控制点
        path.quadTo(startX+startP,
                startY-(singleHeight*(getSignal(single)-minY))/singleY,
                startX+(singleWidth*(bean.getChannel()+bean.getFrequencyWidthHalf())),startY);
        canvas.drawPath(path,mPaint);

        float textWidth = ssidPaint.measureText(bean.getSsid())/2;

        // The label uses the plain reading, which with minY -100 matches the curve's peak height,
        // raised by 10 px.
        canvas.drawText(bean.getSsid(),startX+startP-textWidth,startY-(singleHeight*(single-minY))/singleY-10,ssidPaint);

        // Steps one unit toward the target and schedules the next frame, with a delay that spreads
        // the move over updateTime. Example: settled at -80 with a target of -60 gives a span of
        // 20 and a frame every 100 ms, about 2 s in total.
        if(single < bean.getSingle()){

            try {
                int span = bean.getSingle()-oldBean.getSingle();
                // Any exception here is swallowed, which skips only the scheduling; the displayed
                // value still moves one step.
                postInvalidateDelayed(updateTime/(span != 0 ? span : bean.getSingle()-single));
            }catch (Exception ignored){
            }
            single++;
        }else if(single > bean.getSingle()){
            try {
                // When falling, span compares magnitudes: going from -60 to -80 gives 20, and the
                // same 100 ms frames.
                int span = Math.abs(bean.getSingle())-Math.abs(oldBean.getSingle());
                postInvalidateDelayed(updateTime/(span != 0 ? span : single-bean.getSingle()));
            }catch (Exception ignored){
            }
            single--;
        }else {
            // Settled: the state is recorded so the next change measures its span from here, and
            // no further redraw is scheduled.
            single = bean.getSingle();
            oldBean.setSingle(bean.getSingle());
            oldBean.setChannel(bean.getChannel());
            oldBean.setFrequencyWidthHalf(bean.getFrequencyWidthHalf());
            oldBean.setSsid(bean.getSsid());
        }
    }



    /**
     * For any x up to 0 this works out to 2x+100: -75 gives -50, -50 gives 0 and -40 gives 20.
     */
    private float getSignal(int x){
        boolean b = false;
        if(x>-50){
            b = true;
            x = x-50;
        }
        int y = x % 10;
        int max = (x/10)*10+50;
        float value = 0;
        while (max!=0&&max%5==0){
            max = max+5;
            value = value-10f;
        }
        value = value+y*2;
        if(b){
            return 100-Math.abs(value);
        }
        return value;
    }

}
