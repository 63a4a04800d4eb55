/*
 * Holds plain public fields that the builders fill and the picker views read; every field has a
 * default except the listeners and dates, which stay null until set.
 */
package com.obvadex.pickerview.configure;

import android.content.Context;

import com.obvadex.pickerview.listener.OnOptionsSelectListener;
import com.obvadex.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Everything a picker builder collects before build().
 */
public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public String titleText = "";
    /**
     * Colours are ARGB ints, all fully opaque.
     */
    public int titleColor = 0xFF000000;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int contentTextSize = 18;
    public boolean isDialog;

    /**
     * All six wheels, year to second, are on by default.
     */
    public boolean[] type = {true, true, true, true, true, true};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
