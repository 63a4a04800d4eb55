/*
 * A FrameLayout that hands radius, border colour, hidden radius sides and divider drawing to a
 * LayoutHelper, and hands pressed and enabled feedback to an AlphaViewHelper. Both helpers are
 * built in init after the super constructor. Each draw pass paints the children, then the
 * dividers, then the rounded border. Pressed feedback is always forwarded here. IKCheckBox builds
 * on this class.
 */
package com.telrotec.ikui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telrotec.ikui.helper.AlphaViewHelper;
import com.telrotec.ikui.helper.LayoutHelper;

/**
 * 控件
 */
public class IKFrameLayout extends FrameLayout {

    protected AlphaViewHelper mAlphaViewHelper;
    protected LayoutHelper mLayoutHelper;

    public IKFrameLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public IKFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IKFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mLayoutHelper = new LayoutHelper(context, attrs, defStyleAttr, this);
        mAlphaViewHelper = new AlphaViewHelper(this);
    }

    /**
     * Returns the same helper this view draws with, so settings made through it show on the next
     * draw.
     */
    public LayoutHelper getLayoutHelper() {
        return mLayoutHelper;
    }

    public void setRadius(int mAllRadius) {
        mLayoutHelper.setRadius(mAllRadius);
    }

    public void setBorderColor(int color) {
        mLayoutHelper.setBorderColor(color);
    }

    public void setHideRadiusSide(int side) {
        mLayoutHelper.setHideRadiusSide(side);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the dividers and the border overlay them.
        super.dispatchDraw(canvas);
        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        mLayoutHelper.dispatchRoundBorderDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Every press change is forwarded, with no switch to turn the alpha feedback off.
        mAlphaViewHelper.onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mAlphaViewHelper.onEnabledChanged(this, enabled);
    }
}
