/*
 * Draws the shared axes for the channel chart: signal labels down the left, channel labels along
 * the bottom with a row of per-channel network counts beneath them, and horizontal grid lines.
 * setTextY and setTextX supply the labels, and onDraw draws nothing until both are set. Drawing
 * also derives the layout metrics (text height, row height, column width, widest label) that
 * ChannelView instances read through the getters, so those getters return zero before the first
 * draw. The baseline formula in getStartY is repeated in drawCoordinate and in ChannelView, and
 * these copies must agree for curves to sit on the axis.
 */
package com.telrotec.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ChannelBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelMap extends View {

    private Paint mAxisPaint;
    private TextPaint mTextPaint;
    private int textSize;
    private int paddingLeft,paddingBottom,paddingTop,paddingRight;
    /**
     * interferenceX holds one string per textX label, blank for the first and the last; textY runs
     * from the lowest value to the highest.
     */
    private List<String> textX,textY,interferenceX;
    /**
     * Only ever grows: drawTextY raises it to the widest textY label, and nothing lowers it.
     */
    private int maxTextWidth;
    private int textHeight;
    private int singleHeight;
    private int singleWidth;
    /**
     * Read through the static IKBaseApplication.context when each instance is created, so that
     * context must already be set.
     */
    private String bottomText = IKBaseApplication.context.getString(R.string.string_干扰数);
    private int lineWidth;
    private Paint linePaint;
    private int minY,maxY;
    private int singleY;
    private int screenWidth,screenHeight;
    /**
     * Pixel gap between the label column and the plot; ChannelView uses the same value of 6.
     */
    int spacing = 6;

    public ChannelMap(Context context) {
        super(context);
        init();
    }

    public ChannelMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Moves the label paint away from its init color, and nothing in this class moves it back. The
     * grid color is set to the value init already used.
     */
    public void setLineColor(){
        linePaint.setColor(Color.parseColor("#E9E9E9"));
        mTextPaint.setColor(Color.parseColor("#76757C"));
    }

    private void init(){
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setColor(Color.parseColor("#C5C5C5"));
        mAxisPaint.setStrokeWidth(DensityUtil.dp2px(1));
        mAxisPaint.setStyle(Paint.Style.STROKE);
        textSize = DensityUtil.dp2px(12);
        lineWidth = 2;
        interferenceX = new ArrayList<>();
        // Each padding is at least a fixed dp minimum, even when the view's own padding is
        // smaller.
        paddingTop = Math.max(DensityUtil.dp2px(30),getPaddingTop());
        paddingBottom = Math.max(DensityUtil.dp2px(16),getPaddingBottom());
        paddingLeft = Math.max(DensityUtil.dp2px(16),getPaddingLeft());
        paddingRight = Math.max(DensityUtil.dp2px(16),getPaddingRight());
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#E9E9E9"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#B7B7B7"));
        mTextPaint.setTextSize(textSize);
        // The screen size is the fallback size in onMeasure when the parent gives no exact size.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Resets every count to "0" for the new labels: n labels yield n-2 inner zeros, so 15 labels
     * give 13 zeros between the two blanks.
     */
    public void setTextX(List<String> list){
        textX = list;
        interferenceX = new ArrayList<>();
        interferenceX.add("");
        for (int i = 0; i < textX.size()-2; i++) {
            interferenceX.add("0");
        }
        interferenceX.add("");
        invalidate();
    }


    /**
     * Counts networks per channel. Channel c goes into slot c-1, so channels must run from 1 to
     * textX.size()-2 or the array index throws. Example: with 15 labels, two networks on channel 6
     * and one on 11 put "2" at position 6 and "1" at position 11, matching the textX positions.
     */
    private List<String> getInterference(List<ChannelBean> list){
        int[] index = new int[textX.size() - 2];
        for (ChannelBean bean:list) {
            index[bean.getChannel()-1] = index[bean.getChannel()-1]+1;
        }
        List<String> value = new ArrayList<>();
        value.add("");
        for (int i:index)
            value.add(i+"");
        value.add("");
        return value;
    }

    /**
     * Derives the counts from a scan list; textX must be set first, because the count array is
     * sized from it.
     */
    public void setInterfaerenceX(List<ChannelBean> list){
        interferenceX = getInterference(list);
        invalidate();
    }

    /**
     * Takes ready-made count strings, which drawTextX aligns one per textX column.
     */
    public void setInterferenceX(List<String> list){
        interferenceX = list;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both label lists are needed, because the row height divides by textY's size and the
        // column width by textX's.
        if(textY==null || textX == null)
            return;
        // Order matters: drawTextY computes textHeight, singleHeight and maxTextWidth, which the
        // later steps use for their positions.
        drawTextY(canvas);
        drawTextX(canvas);
        drawBottomXAxis(canvas);
        drawLeftYAxis(canvas);
        drawCoordinate(canvas);
    }

    private void drawBottomXAxis(Canvas canvas){
        canvas.drawLine(paddingLeft+maxTextWidth+spacing,
                getStartY(),
                getWidth()+maxTextWidth+spacing,
                getStartY(),mAxisPaint);
    }

    private void drawLeftYAxis(Canvas canvas){
        canvas.drawLine(paddingLeft+maxTextWidth+spacing,
                paddingTop-maxTextWidth-spacing,
                paddingLeft+maxTextWidth+spacing,
                getStartY(),mAxisPaint);
    }


    private void drawTextY(Canvas canvas){
        if(textY == null)
            return;
        textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        // The usable height is split into textY.size()-1 rows, which equals count from setTextY
        // and is at least 1. Example: height 900, top padding 90, bottom 48, spacing 6 and text
        // height 40 give (900-48-90-6-40)/8 = 89 px per row.
        singleHeight = (getHeight() -paddingBottom-paddingTop- spacing-textHeight)/(textY.size()-1);
        int x = paddingLeft;
        // Labels are drawn in reverse, so the highest value sits on the top row.
        for (int i = 0; i < textY.size(); i++) {
            if(mTextPaint.measureText(textY.get(textY.size()-i-1))>maxTextWidth)
                maxTextWidth = (int) mTextPaint.measureText(textY.get(textY.size()-i-1));
            int y = paddingTop+singleHeight*i+textHeight/2-60;
            canvas.drawText(textY.get(textY.size()-i-1),x,y,mTextPaint);
        }
        // These two captions share the rows of the channel labels and the counts drawn by
        // drawTextX, shifted left of the label column.
        canvas.drawText(IKBaseApplication.context.getString(R.string.string_信_道),x-20,getHeight()-paddingBottom-40,mTextPaint);
        canvas.drawText(bottomText,x-20,getHeight()-paddingBottom,mTextPaint);
    }


    private void drawTextX(Canvas canvas){
        if(textX == null)
            return;
        // Column width example: width 1080, side paddings of 48, spacing 6, a widest Y label of
        // 100 and 15 X labels give (1080-48-48-6-100)/14 = 62 px per channel.
        singleWidth = (getWidth() - paddingLeft-paddingRight-spacing-maxTextWidth)/(textX.size()-1);
        int y = getHeight()-paddingBottom-40;
        for (int i = 0; i < textX.size(); i++) {
            // Each label is centred on its column line, counted from the plot's left edge.
            int x = paddingLeft+maxTextWidth+spacing+(singleWidth*i) - (int)mTextPaint.measureText(textX.get(i))/2;
            canvas.drawText(textX.get(i),x,y,mTextPaint);
        }
        y = getHeight()-paddingBottom;
        // The count strings use the same x positions, so interferenceX index i lines up under
        // textX index i.
        for (int i = 0; i < interferenceX.size(); i++) {
            int x = paddingLeft+maxTextWidth+spacing+(singleWidth*i) - (int)mTextPaint.measureText(interferenceX.get(i))/2;
            canvas.drawText(interferenceX.get(i),x,y,mTextPaint);
        }
    }

    private void drawCoordinate(Canvas canvas){
        if(textY == null)
            return;
        int x = paddingLeft+maxTextWidth+spacing;
        // Same baseline as getStartY; each grid line is one singleHeight above the previous one,
        // so line i marks textY value i.
        int y = getHeight()-paddingBottom-textHeight-spacing-40;
        for (int i = 0; i < textY.size(); i++) {
            canvas.drawLine(x,y-(singleHeight*i),getWidth()-paddingRight/2,y-(singleHeight*i),linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs, but its result is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width, height;
        // EXACTLY takes the given size, AT_MOST caps it at the screen size, and UNSPECIFIED uses
        // the full screen size; height follows the same rule.
        if (specWidthMode == MeasureSpec.EXACTLY) {
            width = specWidthSize;
        } else if (specWidthMode == MeasureSpec.AT_MOST) {
            width = Math.min(screenWidth, specWidthSize);
        } else {
            width = screenWidth;
        }
        if (specHeightMode == MeasureSpec.EXACTLY) {
            height = specHeightSize;
        } else if (specHeightMode == MeasureSpec.AT_MOST) {
            height = Math.min(screenHeight, specHeightSize);
        } else {
            height = screenHeight;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Ignored when max is not above min or count is below 1, which keeps the earlier labels. The
     * step is the integer (max-min)/count, so max itself appears only if the range divides evenly:
     * min -100, max -15 and count 8 give a step of 10 and labels from -100 to -20.
     */
    public void setTextY(int min,int max,int count,String unit){
        int maxY = max-min;
        if(maxY<=0||count<1)
            return;
        // minY and singleY are what ChannelView uses to turn a reading into a height.
        this.maxY = max;
        this.minY = min;
        textY = new ArrayList<>();
        singleY = maxY/count;
        for (int i = 0; i < count+1; i++)
            textY.add(i*singleY+min+unit);
        invalidate();
    }

    /**
     * These overrides return the enlarged paddings from init; ChannelView reads them so its curves
     * share this view's origin.
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Baseline y of the plot, where the value minY sits.
     */
    public int getStartY(){
        return getHeight()-paddingBottom-textHeight-spacing-40;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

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

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }
}
