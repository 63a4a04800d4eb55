/*
 * Draws the frame of a signal-level chart: Y-axis labels built by setTextY, X-axis labels from
 * setTextX, a row of per-channel counts under them, and horizontal grid lines. It draws no data
 * series of its own. onDraw does nothing until both setTextY and setTextX have run. It then calls
 * drawTextY, drawTextX and drawCoordinate in that order, because drawTextY computes textHeight,
 * singleHeight and maxTextWidth, which the other two read. The count row starts as zeros from
 * setTextX, setInterfaerenceX replaces it, and the getters expose the layout numbers after a draw.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ChannelBean;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 2.4g   5g   2.4g图   5g图    与  channel 相关
 */
public class ChannelGradeMap extends View{

    private Paint linePaint;//坐标线画笔
    private TextPaint mTextPaint;//通道文字画笔
    private int lineWidth;//坐标线宽
    private int textSize;//文字大小
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private List<String> textX;//显示在X轴的文字
    private List<String> interferenceX;//显示干扰的文字
    private List<String> textY;//Y轴显示的文字
    private int textHeight;//Y轴文字高
    private int singleHeight;//Y轴文字间距
    private int singleWidth;//X轴文字间距
    private int maxTextWidth;//文字最大宽
    private int singleY;//Y轴实际输入信号刻度间隔
    /**
     * Pixel gap between the Y-label column and X column 0; drawTextY, drawTextX and drawCoordinate
     * all use it.
     */
    int spacing = 6;
    private int maxY;
    private int minY;
    /**
     * Display size, captured once in init; onMeasure uses it to cap or replace measure specs that
     * are not exact.
     */
    private int screenWidth;
    private int screenHeight;

    public ChannelGradeMap(Context context) {
        super(context);
        init();
    }

    public ChannelGradeMap(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelGradeMap(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Switches the grid lines and all text to a second fixed color pair. There is no invalidate
     * here, so the change shows on the next redraw, and nothing in this class sets the init colors
     * again.
     */
    public void setLineColor() {
        linePaint.setColor(Color.parseColor("#DFDFDF"));
        mTextPaint.setColor(Color.parseColor("#76757C"));
    }

    private void init() {
        textSize = CommentUtils.dp2px(getContext(), 12);
        lineWidth = 2;
        interferenceX = new ArrayList<>();
        paddingTop = CommentUtils.dp2px(getContext(), 30);
        paddingTop = Math.max(paddingTop, getPaddingTop());
        paddingBottom = CommentUtils.dp2px(getContext(), 16);
        paddingBottom = Math.max(paddingBottom, getPaddingBottom());
        paddingLeft = CommentUtils.dp2px(getContext(), 16);
        paddingLeft = Math.max(paddingLeft, getPaddingLeft());
        paddingRight = CommentUtils.dp2px(getContext(),16);
        paddingRight = Math.max(paddingRight, getPaddingRight());

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#80FFFFFF"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#B7B7B7"));
        mTextPaint.setTextSize(textSize);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public void setTextX(List<String> textX) {
        this.textX = textX;
        // The first and last entries stay empty and the inner ones start at "0", so the list is as
        // long as textX. The old entries are cleared first, so each call starts from an empty list.
        interferenceX.clear();
        interferenceX.add("");
        for (int i = 0; i < textX.size()-2 ; i++) {
            interferenceX.add("0");
        }
        interferenceX.add("");
        invalidate();
    }

    /**
     * Counts entries per channel: channel n adds one to num[n-1], and the counts get an empty
     * string at each end so that index n of the result lines up with textX index n. setTextX must
     * have run first, and each channel must lie in 1..textX.size()-2, or the array index is out of
     * range. Example: 15 X labels and beans on channels 1, 1 and 6 give "", "2", "0", "0", "0",
     * "0", "1", "0" and so on, ending with "".
     */
    private List<String> getInterference(List<ChannelBean> channelBeanList) {
        int[] num = new int[textX.size() - 2];
        for (ChannelBean channelBean : channelBeanList) {
            num[channelBean.getChannel() - 1] ++;
        }
        List<String> list = new ArrayList<>();
        list.add("");
        for (int i = 0; i < num.length; i++) {
            list.add("" + num[i]);
        }
        list.add("");
        return list;
    }

    /**
     * Replaces the count row with fresh counts; an empty list gives all zeros.
     */
    public void setInterfaerenceX(List<ChannelBean> channelBeanList) {
        interferenceX = getInterference(channelBeanList);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both lists are required, and textX needs at least two entries because drawTextX divides
        // by textX.size()-1. setTextY always produces at least two labels.
        if (textY == null || textX == null) {
            return;
        }
        drawTextY(canvas);
        drawTextX(canvas);
        drawCoordinate(canvas);
    }
    //绘制y 坐标文字以及单个文字刻间距
    private void drawTextY(Canvas canvas) {
        if (textY == null) {
            return;
        }
        // Line height of the text paint from its font metrics; drawCoordinate reuses it to place
        // the bottom grid line.
        textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        // Vertical step: the usable height split into textY.size()-1 gaps, truncated. Example:
        // height 500, paddingBottom 48, paddingTop 90, textHeight 40 and five labels give
        // (500-48-90-40-6)/4 = 79.
        singleHeight = (getHeight() - paddingBottom - paddingTop- textHeight -spacing) / (textY.size() - 1);

        int startX = paddingLeft;
        for (int i = 0; i < textY.size(); i++) {
           // maxTextWidth keeps the widest label measured on any draw and is never reduced, so the
           // left edge of the plot area follows the widest label seen so far.
           if (mTextPaint.measureText(textY.get(textY.size() - i - 1)) > (maxTextWidth)) {
                maxTextWidth = (int) mTextPaint.measureText(textY.get(textY.size() - i - 1));
            }
            // Labels are drawn in reverse, so the last entry sits at the top; each baseline moves
            // down by singleHeight, with a fixed upward shift of 60 pixels.
            int baseLineY = paddingTop +  singleHeight * i + textHeight / 2 - 60;
            canvas.drawText(textY.get(textY.size() - i - 1), startX, baseLineY, mTextPaint);
        }
        String str = CommentUtils.getString(R.string.channel);
        // These two captions share rows with drawTextX: the channel caption sits on the X-label
        // row and the fixed caption on the count row.
        canvas.drawText(str, startX, getHeight() - paddingBottom -40, mTextPaint);
        canvas.drawText("等　级", startX, getHeight() - paddingBottom, mTextPaint);
    }
    //绘制x的刻度
    private void drawTextX(Canvas canvas) {
        if (textX == null) {
            return;
        }
        // Column step: the width left after the paddings, spacing and Y-label column, split into
        // textX.size()-1 steps. Example: width 1080, paddings 48 and 48, maxTextWidth 60 and 15
        // labels give (1080-48-48-6-60)/14 = 65.
        singleWidth = (getWidth() - paddingLeft - paddingRight - spacing - maxTextWidth) / (textX.size() - 1);

        int x = getHeight() - paddingBottom - 40;
        for (int i = 0; i < textX.size(); i++) {
            // Each label is centred on x = paddingLeft + maxTextWidth + spacing + singleWidth * i;
            // with the numbers above, column 0 is at 114.
            int baseLineX = paddingLeft + maxTextWidth + spacing + singleWidth * i - (int)mTextPaint.measureText(textX.get(i)) / 2;
            canvas.drawText(textX.get(i), baseLineX, x, mTextPaint);
        }
        x = getHeight() - paddingBottom;
        // The count row reuses the same columns, so count i sits under X label i.
        for (int i = 0; i < interferenceX.size(); i++) {
            int baseLine = paddingLeft + maxTextWidth + spacing + singleWidth * i - (int)mTextPaint.measureText(interferenceX.get(i)) / 2;
            canvas.drawText(interferenceX.get(i), baseLine, x, mTextPaint);
        }
    }
    //绘制y轴刻度线
    private void drawCoordinate(Canvas canvas) {
        if (textY == null) {
            return;
        }
        int startX = paddingLeft + maxTextWidth + spacing;
        // This is the bottom grid line. The lines step up by singleHeight, one per Y label, and
        // end half the right padding short of the right edge.
        int startY = getHeight() - paddingBottom - textHeight -spacing - 40;
        for (int i = 0; i< textY.size(); i++) {
            canvas.drawLine(startX, startY - singleHeight * i,getWidth() - paddingRight / 2, startY - singleHeight * i, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For each axis, EXACTLY keeps the spec size, AT_MOST takes the smaller of the spec and
        // the display size, and UNSPECIFIED takes the display size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置宽度
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int realWidth = specSizeWidth;

        if (specModeWidth != MeasureSpec.EXACTLY) {
            if (specModeWidth == MeasureSpec.AT_MOST) {
                realWidth = Math.min(screenWidth, specSizeWidth);
            } else {
                realWidth = screenWidth;
            }
        }
        //设置高度
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int realHeight = specSizeHeight;
        if (specModeHeight != MeasureSpec.EXACTLY) {
            if (specModeHeight == MeasureSpec.AT_MOST) {
                realHeight = Math.min(screenHeight, specSizeHeight);
            } else {
                realHeight = screenHeight;
            }
        }

        setMeasuredDimension(realWidth, realHeight);
    }

    public void setTextY(int min, int max, int number, String textSub) {
        // Builds number+1 labels from min upward in steps of (max-min)/number, each with textSub
        // appended. The step is truncated, so setTextY(0, 10, 3, "") gives 0, 3, 6, 9, and the top
        // label falls below max. Calls with max <= min or number < 1 are ignored and keep the old
        // labels.
        if ((max - min) <= 0 || number < 1) {
            return;
        }
        maxY = max;
        minY = min;
        textY = new ArrayList<>();
        singleY = (max - min) / number;
        for (int i = 0; i < number + 1; i++) {
            textY.add(singleY * i + min + textSub);
        }
        invalidate();
    }

    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * This and the next three getters return values set during onDraw, so they read zero before
     * the first draw; singleY and minY come from setTextY instead.
     */
    public int getTextHeight() {
        return textHeight;
    }

    public int getSingleHeight() {
        return singleHeight;
    }

    public int getSingleWidth() {
        return singleWidth;
    }

    public int getMaxTextWidth() {
        return maxTextWidth;
    }

    public int getSingleY() {
        return singleY;
    }

    public int getMinY() {
        return minY;
    }

}
