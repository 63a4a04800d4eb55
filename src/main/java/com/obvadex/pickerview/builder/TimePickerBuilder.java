/*
 * Collects date picker settings into one PickerOptions, with the time listener set at
 * construction, and hands that object to a new TimePickerView in build(). Setters chain by
 * returning the builder.
 */
package com.obvadex.pickerview.builder;

import android.content.Context;

import com.obvadex.pickerview.configure.PickerOptions;
import com.obvadex.pickerview.listener.OnTimeSelectListener;
import com.obvadex.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context);
        options.timeSelectListener = listener;
    }

    /**
     * The Calendar reference is stored as given, not copied.
     */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    /**
     * Both bounds stay null until this is called.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /**
     * Which of year, month, day, hour, minute, second get a wheel.
     */
    public TimePickerBuilder setType(boolean[] type) {
        // Six flags in the order year, month, day, hour, minute, second, matching the all-true
        // default; the array is kept by reference.
        options.type = type;
        return this;
    }

    /**
     * true shows the picker in a Dialog; the default false lays it over the activity content.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    /**
     * Wheel text size in sp.
     */
    public TimePickerBuilder setContentTextSize(int size) {
        options.contentTextSize = size;
        return this;
    }

    /**
     * TimePickerView receives this same PickerOptions, with every setting made before this call.
     */
    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
