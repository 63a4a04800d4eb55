/*
 * Draws one vertical bar for a ChannelGradeBean on top of a ChannelMap grid. The bar stands in the
 * bean's channel column and rises from the grid's bottom line by half a grid step per level. The
 * grid metrics are copied once in init, so the ChannelMap must already have been drawn when this
 * view is built.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.telrotec.tool.data.ChannelGradeBean;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;

/**
 * channel  绘制绘图
 */

public class ChannelGradeView extends View {

    private Rect rect;
    private Paint mPaint;
    private int paddingLeft;
    private int startY;
    private int maxTextWidth;
    private int spacing = 6;
    private int singleWidth;
    private int signleHeight;

    private ChannelGradeBean bean;

    public ChannelGradeView(Context context, ChannelMap channelMap, ChannelGradeBean bean) {
        super(context);
        this.bean = bean;
        init(channelMap);
    }

    public void init(ChannelMap channelMap) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(CommentUtils.dp2px(channelMap.getContext(), 10));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(bean.getColor());
        //X轴文字间距
        singleWidth = channelMap.getSingleWidth();
        //图表左边距
        paddingLeft = channelMap.getPaddingLeft();
        //Y轴文字最大宽
        maxTextWidth = channelMap.getMaxTextWidth();
        //X轴线的Y坐标
        startY = channelMap.getStartY();
        //y轴间距
        signleHeight = channelMap.getSingleHeight();

        int space = startY / 10;
        rect = new Rect();
        LogUtils.i("left = " + rect.left + "   ritht = " + rect.right + "    top = " + rect.top + "    bottom = " + rect.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int startX = paddingLeft + maxTextWidth + spacing;
        // Integer division comes first in the height, so singleHeight 79 and level 3 give 39 * 3 =
        // 117 pixels.
        canvas.drawLine(startX + singleWidth * bean.getChannel(), startY,
                startX + singleWidth * bean.getChannel(), startY - signleHeight / 2 * bean.getLevel(), mPaint);

    }
}
