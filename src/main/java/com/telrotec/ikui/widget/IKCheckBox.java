/*
 * A check box built on IKFrameLayout that adds one full-size child text view, with bold centred
 * 12sp text, and swaps that child's background between a normal and a selected drawable. The
 * layout's own selection state is mirrored in a private flag, and each change of that flag
 * repaints the background. Styling is read from XML only when attributes are given. Otherwise both
 * backgrounds stay null and the text colour stays 0 until setTextColor is called.
 */
package com.telrotec.ikui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.telrotec.ikui.R;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.textview.IKTextView;

public class IKCheckBox extends IKFrameLayout {

    /**
     * Holds the selection state that isSelected returns and that setStatusBg uses to pick the
     * background; it starts false.
     */
    private boolean mqSelect;
    /**
     * The normal background comes from the XML attribute or the grey fallback, and the selected
     * one is always the fixed selected drawable; both stay null when the view is built without
     * attributes.
     */
    private Drawable mqNormalBg, mqSelectBg;
    private IKTextView mqSelectView;
    private BoxStyle mqBoxStyle;
    private Context mqContext;
    private int mqTextColor;

    public IKCheckBox(Context context) {
        super(context);
        init(context, null, 0);
    }

    public IKCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IKCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the super constructor, so the helpers in IKFrameLayout already exist when the
     * child view is added here.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mqContext = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.IKCheckBox, defStyleAttr, 0);
            mqNormalBg = typedArray.getDrawable(R.styleable.IKCheckBox_ikBoxNormalBg);
            // If the XML omits a text colour, white is used. Without attributes the field keeps
            // its default of 0.
            mqTextColor = typedArray.getColor(R.styleable.IKCheckBox_ikBoxTextColor,
                    ResHelper.getColor(mqContext, R.color.white));
            // The XML integer is used as an index into BoxStyle.values(): 0 gives BOX and 1 gives
            // NUMBER. Any other value throws ArrayIndexOutOfBoundsException.
            setBoxStyle(BoxStyle.values()[typedArray.getInt(R.styleable.IKCheckBox_ikBoxStyle,
                    BoxStyle.BOX.ordinal())]);
            if (mqNormalBg == null) {
                mqNormalBg = ResHelper.getDrawable(context, R.drawable.box_normal_grey);
            }
            mqSelectBg = ResHelper.getDrawable(context, R.drawable.login_box_selected);
            //回收
            typedArray.recycle();
        }

        // Called whether or not attributes exist, so the text view child is always present once
        // construction ends.
        initSelectView();
    }

    private void initSelectView() {
        mqSelectView = new IKTextView(mqContext);
        mqSelectView.setTextColor(mqTextColor);
        mqSelectView.setGravity(Gravity.CENTER);
        mqSelectView.setTypeface(Typeface.DEFAULT_BOLD);
        mqSelectView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // mqSelect is still false here, so the child starts with the normal background.
        setStatusBg();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mqSelectView, params);
    }

    private void setStatusBg() {
        // Guards against calls made before initSelectView has created the child.
        if (mqSelectView != null) {
            mqSelectView.setBackgroundDrawable(mqSelect ? mqSelectBg : mqNormalBg);
        }
    }

    @Override
    public void setSelected(boolean select) {
        // Returns early when the state is unchanged, so repeated calls with the same value do not
        // reset the background.
        if (select == mqSelect) {
            return;
        }
        super.setSelected(select);

        // Example: changeSelect on an unselected box calls setSelected(true). The flag becomes
        // true, and setStatusBg then applies mqSelectBg.
        mqSelect = select;
        super.setSelected(select);

        setStatusBg();
    }

    @Override
    public boolean isSelected() {
        return mqSelect;
    }

    public void changeSelect() {
        setSelected(!mqSelect);
    }

    /**
     * The field feeds only initSelectView; after construction the colour reaches the child through
     * the direct call below.
     */
    public void setTextColor(int textColor) {
        this.mqTextColor = textColor;
        if (mqSelectView != null) {
            mqSelectView.setTextColor(textColor);
        }
    }

    public void setText(String text) {
        // Has no null check; this relies on the child that every constructor creates through init.
        mqSelectView.setText(text);
    }

    public void setBoxStyle(BoxStyle boxStyle) {
        mqBoxStyle = boxStyle;
    }

    /**
     * Constant order matters, because the ikBoxStyle XML integer is turned into a style by
     * ordinal.
     */
    public enum BoxStyle {
        BOX, // 默认
        NUMBER
    }
}
