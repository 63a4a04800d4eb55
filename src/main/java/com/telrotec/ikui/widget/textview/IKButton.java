/*
 * Styles a text view as a button: unless its custom_style attribute is true, init applies the
 * button_gradient_bg background, white centered text and a pixel text size taken from ikTextSize
 * (15sp when absent). init runs after the IKTextView constructor has built its helpers, so these
 * settings override what the parent applied. A width_percent attribute, when given, makes
 * onMeasure size the view from the screen width instead of measuring it normally.
 */
package com.telrotec.ikui.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.telrotec.ikui.R;
import com.telrotec.ikui.helper.DisplayHelper;

public class IKButton extends IKTextView {
    /**
     * Sentinel meaning no width_percent was given, so onMeasure falls back to normal measuring.
     */
    private static final int WIDTH_PERCENT_DEFAULT = -1;

    private int widthPercent = WIDTH_PERCENT_DEFAULT;
    /**
     * Already converted to pixels, which is why init passes it with COMPLEX_UNIT_PX rather than as
     * sp.
     */
    private int mTextSize = DisplayHelper.sp2px(getContext(), 15f);

    public IKButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public IKButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IKButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        boolean customStyle = false;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IKButton, defStyleAttr, 0);
            // A missing attribute yields -1, keeping the normal measuring path.
            widthPercent = a.getInt(R.styleable.IKButton_width_percent, WIDTH_PERCENT_DEFAULT);

            mTextSize = a.getDimensionPixelSize(R.styleable.IKButton_ikTextSize, DisplayHelper.sp2px(context, 15f));

            customStyle = a.getBoolean(R.styleable.IKButton_custom_style, false);
            a.recycle();
        }
        int resId = R.drawable.button_gradient_bg;
        // A true custom_style leaves background, color, gravity and size to the XML or caller.
        if (!customStyle) {
            setBackgroundResource(resId);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width_percent 50 on a 1080px-wide screen measures 540px wide; the height is the
        // spec size whatever its mode.
        if (widthPercent == WIDTH_PERCENT_DEFAULT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Width is a percentage of the screen width
            int screenWidth = DisplayHelper.getScreenWidth(getContext());
            setMeasuredDimension((int) (screenWidth * (widthPercent / 100f)), MeasureSpec.getSize(heightMeasureSpec));
        }
    }
}
