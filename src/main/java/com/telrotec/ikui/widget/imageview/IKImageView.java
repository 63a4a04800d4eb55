/*
 * An image view that hands corner radius, border and hidden-side settings to a LayoutHelper and
 * hands pressed and enabled feedback to an AlphaViewHelper. Every constructor runs init after
 * super, so both helpers exist before any setter or draw call reaches them. The layout helper also
 * gets the attributes and style, so XML values can reach it. On each draw, the helper paints
 * dividers and then the round border on top of the drawn image.
 */
package com.telrotec.ikui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrotec.ikui.helper.AlphaViewHelper;
import com.telrotec.ikui.helper.LayoutHelper;

public class IKImageView extends AppCompatImageView {

    protected LayoutHelper mLayoutHelper;
    protected AlphaViewHelper mAlphaViewHelper;

    public IKImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public IKImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IKImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mLayoutHelper = new LayoutHelper(context, attrs, defStyleAttr, this);
        mAlphaViewHelper = new AlphaViewHelper(this);
    }

    public void setRadius(int radius) {
        mLayoutHelper.setRadius(radius);
    }

    public void setBorderColor(int color) {
        mLayoutHelper.setBorderColor(color);
    }

    public void setBorderWidth(int width) {
        mLayoutHelper.setBorderWidth(width);
    }

    public void setHideRadiusSide(int side) {
        mLayoutHelper.setHideRadiusSide(side);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Calling these after super.dispatchDraw puts the dividers and border over the content,
        // and the border is painted after the dividers.
        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        mLayoutHelper.dispatchRoundBorderDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Super runs first, so the view's own pressed state is set before the alpha helper reacts
        // to it.
        super.setPressed(pressed);
        mAlphaViewHelper.onPressedChanged(this, pressed);

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mAlphaViewHelper.onEnabledChanged(this, enabled);
    }
}
