/*
 * A RelativeLayout that hands corner radius, border colour and divider drawing to a LayoutHelper,
 * and hands pressed and enabled feedback to an AlphaViewHelper. Both helpers are built in init
 * right after the super constructor. Each draw pass paints the children, then the dividers, then
 * the rounded border, so the border stays on top. Every pressed and enabled change is forwarded
 * with no switch to disable it. Unlike the frame layout version, it has no getter for the helper.
 */
package com.telrotec.ikui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telrotec.ikui.helper.AlphaViewHelper;
import com.telrotec.ikui.helper.LayoutHelper;

/**
 * 控件
 */
public class IKRelativeLayout extends RelativeLayout {

    protected LayoutHelper mLayoutHelper;
    protected AlphaViewHelper mAlphaViewHelper;

    public IKRelativeLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public IKRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IKRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The helper gets the XML attributes and style, so any radius or border set in layout
        // files is read there.
        mLayoutHelper = new LayoutHelper(context, attrs, defStyleAttr, this);
        mAlphaViewHelper = new AlphaViewHelper(this);
    }

    public void setRadius(int mAllRadius) {
        mLayoutHelper.setRadius(mAllRadius);
    }

    public void setBorderColor(int color) {
        mLayoutHelper.setBorderColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children come first so that the dividers and border are painted over them.
        super.dispatchDraw(canvas);
        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        mLayoutHelper.dispatchRoundBorderDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Forwarded on every call, so this layout always shows alpha feedback while pressed.
        mAlphaViewHelper.onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mAlphaViewHelper.onEnabledChanged(this, enabled);
    }
}
