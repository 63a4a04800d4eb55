/*
 * Small badge text view for counts: 10sp white centered text on the number_tag_bg background, at
 * least 18dp square, with 4dp padding on the left and right. init runs after the IKTextView
 * constructor, so these values override text size, color and padding given in XML.
 */
package com.telrotec.ikui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.telrotec.ikui.R;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;

public class IKNumberTagView extends IKTextView {
    public IKNumberTagView(Context context) {
        super(context);
        init(context);
    }

    public IKNumberTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IKNumberTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        setTextColor(ResHelper.getColor(context, R.color.white));
        setGravity(Gravity.CENTER);
        // Equal minimum width and height keep one digit square; the side padding lets longer
        // counts grow wider.
        setMinHeight(DisplayHelper.dp2px(context, 18f));
        setMinWidth(DisplayHelper.dp2px(context, 18f));
        // Goes through IKTextView to the LayoutHelper, which draws the rounded border.
        setRadius(DisplayHelper.dp2px(context, 18f));
        setBackgroundResource(R.drawable.number_tag_bg);
        setPadding(DisplayHelper.dp2px(context, 4f), 0, DisplayHelper.dp2px(context, 4f), 0);
    }
}
