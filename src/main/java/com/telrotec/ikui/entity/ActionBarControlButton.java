/*
 * Holds the label, an optional colour string and a click listener for one action bar button, all
 * changeable through setters after construction. getColor turns the stored string into a colour
 * int only when it has the #RRGGBB shape, and returns the BUTTON_TEXT_COLOR default in every other
 * case.
 */
package com.telrotec.ikui.entity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ActionBarControlButton {
    private String text;
    private String text_color;
    private View.OnClickListener onClick;
    private String callback;
    private TextView textView;

    private static final int BUTTON_TEXT_COLOR = Color.parseColor("#48A0FD");

    public ActionBarControlButton(String text) {
        this(text, null, null);
    }

    public ActionBarControlButton(String text, String text_color) {
        this(text, text_color, null);
    }

    public ActionBarControlButton(String text, View.OnClickListener onClick) {
        this(text, null, onClick);
    }

    public ActionBarControlButton(String text, String text_color, View.OnClickListener onClick) {
        this.text = text;
        this.text_color = text_color;
        this.onClick = onClick;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        // Only seven-character strings starting with '#' are parsed, so #48A0FD passes, while
        // #8048A0FD with alpha, a name such as red, null or an empty string fall back to the
        // default.
        if (!TextUtils.isEmpty(text_color) && text_color.startsWith("#") && text_color.length() == 7) {
            try {
                return Color.parseColor(text_color);
            } catch (Exception e) {
                return BUTTON_TEXT_COLOR;
            }
        } else {
            return BUTTON_TEXT_COLOR;
        }
    }

    public void setColor(String text_color) {
        this.text_color = text_color;
    }

    public View.OnClickListener getOnClick() {
        return onClick;
    }

    public String getCallBack() {
        return callback;
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
    }
}
