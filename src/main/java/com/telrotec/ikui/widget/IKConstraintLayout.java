/*
 * A ConstraintLayout that hands border colour and width, corner radius, shadow and top separator
 * settings to a LayoutHelper, and hands pressed and enabled visual feedback to an AlphaViewHelper.
 * Both helpers are created in init, right after the super constructor, so every setter and the
 * drawing code depend on them. Each draw pass paints the children first, then the dividers, then
 * the rounded border. Pressed feedback only applies after setShowAlpha(true), while enabled
 * feedback always applies.
 */
package com.telrotec.ikui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrotec.ikui.helper.AlphaViewHelper;
import com.telrotec.ikui.helper.LayoutHelper;

/**
 * 控件
 */
public class IKConstraintLayout extends ConstraintLayout {

    /**
     * Protected so that subclasses can reach the helpers directly for options this class does not
     * wrap.
     */
    protected LayoutHelper mLayoutHelper;
    protected AlphaViewHelper mAlphaViewHelper;
    private boolean showAlpha;

    public IKConstraintLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public IKConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IKConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The helper receives the raw attributes and style, so border and radius values set in XML
        // are read here, not in this class.
        mLayoutHelper = new LayoutHelper(context, attrs, defStyleAttr, this);
        mAlphaViewHelper = new AlphaViewHelper(this);
    }

    public void setBorderColor(@ColorInt int rightBorderColor) {
        mLayoutHelper.setBorderColor(rightBorderColor);
    }

    public void setRadius(int mAllRadius) {
        mLayoutHelper.setRadius(mAllRadius);
    }

    public void setBorderWidth(int mRightBorderWidth) {
        mLayoutHelper.setBorderWidth(mRightBorderWidth);
    }

    public void setHideRadiusSide(int side) {
        mLayoutHelper.setHideRadiusSide(side);
    }

    public void setRadiusAndShadow(int mRadius, int mShadowElevation, float mShadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(mRadius, mShadowElevation, mShadowAlpha);
    }

    public void updateTopSeparatorColor(@ColorInt int color) {
        mLayoutHelper.updateTopSeparatorColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the dividers and the round border are painted on top of
        // them.
        super.dispatchDraw(canvas);
        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        mLayoutHelper.dispatchRoundBorderDraw(canvas);
    }

    public void showBorder() {
        mLayoutHelper.showCarConfigDivider();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // showAlpha defaults to false, so pressing gives no alpha feedback unless
        // setShowAlpha(true) was called first.
        if (!showAlpha) {
            return;
        }
        mAlphaViewHelper.onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Unlike pressing, the enabled state is not gated by showAlpha, so disabling always
        // reaches the alpha helper.
        mAlphaViewHelper.onEnabledChanged(this, enabled);
    }

    public void setShowAlpha(boolean b) {
        showAlpha = b;
    }
}
