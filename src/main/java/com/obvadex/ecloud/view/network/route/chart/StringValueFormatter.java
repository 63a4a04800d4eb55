/*
 * Maps chart x positions to label strings by index. getValue, getOnlineValue and getTime truncate
 * the position to an int and are used by the marker. getFormattedValue serves the X axis: it
 * rounds the position and keeps the first label, the last label, and every 2nd, 4th or 5th label
 * according to the Date range.
 */
package com.obvadex.ecloud.view.network.route.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class StringValueFormatter extends ValueFormatter {

    public List<String> values;
    public List<String> times;
    private ChartActivity.Date dateType;

    public StringValueFormatter(List<String> values, ChartActivity.Date type) {
        this.values = values;
        this.dateType = type;
    }

    public StringValueFormatter(List<String> values, List<String> times, ChartActivity.Date type) {
        this.values = values;
        this.times = times;
        this.dateType = type;
    }


    public String getValue(float value) {
        return values.get((int) value);
    }

    public String getOnlineValue(float value) {
        return values.get((int) value);
    }

    /**
     * times is set only by the three-argument constructor and stays null otherwise.
     */
    public String getTime(float value) {
        return times.get((int) value);
    }

    @Override
    public String getFormattedValue(float value) {
        // Positions below zero or past the end have no label and return an empty string.
        if (value < 0 || value >= values.size()) {
            return "";
        }

        // Math.round rounds .5 upward, so 3.5 maps to 4 here, while getValue would give 3.
        int i = Math.round(value);
        if (i >= values.size()) {
            return "";
        }
        // The first and last slots are always labelled so the ends of the range stay readable.
        if (i == 0) {
            return values.get(i);
        }
        if (i == values.size() - 1) {
            return values.get(i);
        }

        // HOUR and WEEK label every second slot, DAY every fourth and MONTH every fifth, while
        // ONLINE labels all; for DAY with 24 slots, labels appear at 0, 4, 8, 12, 16, 20 and 23.
        switch (dateType) {
            case HOUR:
            case WEEK:
                if (i % 2 == 0) {
                    return values.get(i);

                }
                break;
            case DAY:
                if (i % 4 == 0) {
                    return values.get(i);
                }
                break;
            case MONTH:
                if (i % 5 == 0) {
                    return values.get(i);
                }
                break;
            case ONLINE:
                return values.get(i);
        }
        return "";
    }


}
