// Stand-in for Android-PickerView's TimePickerView (unserved library): year/month/day/hour/minute/second wheels within a range; submit reports the date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end, Calendar date) {
        super(context);
        this.listener = listener;
        this.start = start;
        this.end = end;
        current = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        for (int i = 0; i < FIELDS.length; i++) {
            // Wheels show bare numbers, without the unit label the library puts after each wheel.
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            final int field = FIELDS[i];
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                int day = current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            });
            pickers[i] = picker;
            if (type == null || (i < type.length && type[i])) {
                wheels.addView(picker);
            }
        }
        if (type != null) {
            for (int i = 0; i < FIELDS.length; i++) {
                if (i >= type.length || !type[i]) {
                    current.set(FIELDS[i], FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0);
                }
            }
        }
        refresh();
    }

    private void refresh() {
        if (start != null && current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (end != null && current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                // With no range the year wheel spans 100 years either side of the shown year, not
                // the library's fixed 1900 to 2100 default.
                min = start != null ? start.get(field) : current.get(field) - 100;
                max = end != null ? end.get(field) : current.get(field) + 100;
            } else {
                if (atStart) min = Math.max(min, start.get(field));
                if (atEnd) max = Math.min(max, end.get(field));
            }
            atStart = atStart && current.get(field) == start.get(field);
            atEnd = atEnd && current.get(field) == end.get(field);
            NumberPicker picker = pickers[i];
            picker.setMinValue(Math.min(min, max) + offset);
            picker.setMaxValue(max + offset);
            picker.setValue(current.get(field) + offset);
        }
    }

    @Override
    void onSubmit(View v) {
        if (listener != null) {
            listener.onTimeSelect(current.getTime(), v);
        }
    }
}
