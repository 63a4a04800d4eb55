/*
 * Draws one vertical bar for a ChannelGradeBean over a ChannelMap, in the bean's color. The map's
 * padding, label width, column width, row height and baseline are copied once in init. onDraw
 * places the bar's x by channel and its height by level.
 */
package com.telrotec.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.tool.data.ChannelGradeBean;

public class ChannelGradeView extends View {
    private ChannelGradeBean bean;
    private int singleWidth;
    private Paint mPaint;
    private int paddingLeft;
    private int spacing = 6;
    private int maxTextWidth;
    private int startY ;
    private int signleHeight;
    private Rect rect;
    public ChannelGradeView(Context context,ChannelMap channelMap,ChannelGradeBean bean) {
        super(context);
        this.bean=bean;
        init(channelMap);
    }

    public void init(ChannelMap channelMap) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔宽度
        mPaint.setStrokeWidth(DensityUtil.dp2px( 10));
        // 设置画笔样式
        mPaint.setStyle(Paint.Style.STROKE);
        // The color comes from the bean. The 10dp stroke set above gives the bar its thickness,
        // centered on the computed x.
        mPaint.setColor(bean.getColor());

        singleWidth = channelMap.getSingleWidth();
        paddingLeft=channelMap.getPaddingLeft();
        maxTextWidth=channelMap.getMaxTextWidth();
        startY=channelMap.getStartY();
        signleHeight=channelMap.getSingleHeight();
        int width = startY / 10;
        rect = new Rect();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x = left padding + widest label + 6px spacing + singleWidth × channel. For example, 10 +
        // 40 + 6 + 20 × 3 = 116.
        int offsetX = (paddingLeft + maxTextWidth + spacing)+singleWidth*bean.getChannel();
        // The bar rises from the baseline startY by half a row height per level, and the half is
        // taken with integer division first. With singleHeight 40 and level 4, the top is at
        // startY − 80.
        int offsetStopY = startY-(signleHeight / 2)*bean.getLevel();
        canvas.drawLine(offsetX,startY,(paddingLeft + maxTextWidth + spacing)+singleWidth*bean.getChannel(),offsetStopY, mPaint);
    }
}
