package com.obvadex.pickerview.view;

import android.view.View;

import com.obvadex.pickerview.adapter.NumericWheelAdapter;
import com.obvadex.pickerview.configure.PickerOptions;
import com.obvadex.wheelview.view.WheelView;

import java.util.Calendar;

/**
 * Year, month, day, hour, minute and second wheels (the type flags choose which are shown) limited to the range
 * start..end. Each wheel's choices follow the ones above it: the days of the chosen month, and only the part of a
 * month, day or hour that lies inside the range. Submit reports the chosen moment; hidden fields keep the value
 * of the date last set.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar startDate = options.startDate;
        Calendar endDate = options.endDate;
        if (startDate == null || endDate == null || startDate.after(endDate)) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        read(startDate, start);
        read(endDate, end);
        for (int level = 0; level < wheels.length; level++) {
            final int changed = level;
            wheels[level] = addWheel(LABELS[level]);
            wheels[level].setVisibility(options.type.length > level && options.type[level] ? View.VISIBLE : View.GONE);
            wheels[level].setOnItemSelectedListener(index -> {
                values[changed] = min(changed) + index;
                refresh(changed + 1);
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /**
     * Shows the given moment, or the nearer end of the range when it lies outside.
     */
    public void setDate(Calendar date) {
        read(date, values);
        if (compare(values, start) < 0) {
            System.arraycopy(start, 0, values, 0, values.length);
        } else if (compare(values, end) > 0) {
            System.arraycopy(end, 0, values, 0, values.length);
        }
        refresh(0);
    }

    @Override
    protected void onSubmit(View submitView) {
        for (int level = 0; level < wheels.length; level++) {
            values[level] = Math.min(max(level), min(level) + wheels[level].getCurrentItem());
        }
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(chosen.getTime(), submitView);
        }
    }

    /**
     * Rebuilds the wheels from the given level down, keeping each value inside its new bounds.
     */
    private void refresh(int fromLevel) {
        for (int level = fromLevel; level < wheels.length; level++) {
            int min = min(level);
            int max = max(level);
            values[level] = Math.max(min, Math.min(values[level], max));
            wheels[level].setAdapter(new NumericWheelAdapter(min, max));
            wheels[level].setCurrentItem(values[level] - min);
        }
    }

    private int min(int level) {
        return onBound(level, start) ? start[level] : naturalMin(level);
    }

    private int max(int level) {
        return onBound(level, end) ? end[level] : naturalMax(level);
    }

    /**
     * True when every level above this one sits at the bound, so the bound also limits this level.
     */
    private boolean onBound(int level, int[] bound) {
        for (int above = 0; above < level; above++) {
            if (values[above] != bound[above]) return false;
        }
        return true;
    }

    private static int naturalMin(int level) {
        return level == 1 || level == 2 ? 1 : 0;
    }

    private int naturalMax(int level) {
        switch (level) {
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int compare(int[] a, int[] b) {
        for (int level = 0; level < a.length; level++) {
            if (a[level] != b[level]) return Integer.compare(a[level], b[level]);
        }
        return 0;
    }

    private static void read(Calendar calendar, int[] into) {
        for (int level = 0; level < FIELDS.length; level++) {
            into[level] = calendar.get(FIELDS[level]) + (level == 1 ? 1 : 0);
        }
    }
}
