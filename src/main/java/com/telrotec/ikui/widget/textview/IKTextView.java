/*
 * Text view base that gives its subclasses a LayoutHelper for dividers, rounded corners and
 * borders, and an AlphaViewHelper that reacts to pressed and enabled changes. The constructors
 * build both helpers in init. dispatchDraw asks the layout helper to draw dividers and the round
 * border. The border and radius setters pass their values straight to the layout helper.
 */
package com.telrotec.ikui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrotec.ikui.helper.AlphaViewHelper;
import com.telrotec.ikui.helper.LayoutHelper;

public class IKTextView extends AppCompatTextView {
    protected LayoutHelper mLayoutHelper;

    protected AlphaViewHelper mAlphaViewHelper;

    public IKTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public IKTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IKTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mLayoutHelper = new LayoutHelper(context, attrs, defStyleAttr, this);
        this.mAlphaViewHelper = new AlphaViewHelper(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Dividers and border are drawn after the base drawing so they sit on top of it.
        super.dispatchDraw(canvas);
        this.mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        this.mLayoutHelper.dispatchRoundBorderDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Lets the alpha helper change the view's look while it is pressed.
        this.mAlphaViewHelper.onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null check covers setEnabled calls made before init has created the helper.
        if (this.mAlphaViewHelper != null) {
            this.mAlphaViewHelper.onEnabledChanged(this, enabled);
        }
    }

    public void setBorderColor(int borderColor) {
        this.mLayoutHelper.setBorderColor(borderColor);
    }

    public void setRadius(int radius) {
        // Used by IKNumberTagView to round its badge.
        this.mLayoutHelper.setRadius(radius);

    }

    public void setBorderWidth(int borderWidth) {
        this.mLayoutHelper.setBorderWidth(borderWidth);

    }
}
