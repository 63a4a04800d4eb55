/*
 * Turns chart axis positions into labels taken from a list of strings, showing only some of them.
 * The type given to the constructor decides which interior positions get a label.
 */
package com.obvadex.ecloud.view.network;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class StringValueFormatter extends ValueFormatter {

    /**
     * 坐标显示值
     */
    public List<String> values;
    private int type;

    /**
     * 构造MPAndroidChart自定义显示值的对象
     *
     * @param values 坐标轴显示的数据
     * @param type 设置间隔坐标值显示
     */
    public StringValueFormatter(List<String> values, int type) {
        this.values = values;
        this.type = type;
    }

    public String getValue(float value) {
        return values.get((int) value);
    }

    @Override
    public String getFormattedValue(float value) {
        // Values outside the list give an empty label. Rounding turns 3.6 into index 4. The second
        // check catches cases such as 11.7 on a 12-item list, which passes the first check but
        // rounds to 12.
        if (value < 0 || value >= values.size())
            return "";
        int index = Math.round(value);
        if (index >= values.size())
            return "";
        // The first and last labels show for every type.
        if (index == 0) {
            return values.get(index);
        } else if (index == values.size() - 1) {
            return values.get(index);
        } else {
            // Types 0 and 1 label every fourth index, type 2 labels every index and type 3 labels
            // every fifth. With 12 values and type 3, indices 0, 5, 10 and 11 are labelled. Any
            // other type leaves the interior labels empty.
            switch (type) {
                case 0: // 值间隔4
                case 1: // 值间隔4
                    if (index % 4 == 0) {
                        return values.get(index);
                    }
                    break;
                case 2: // 所有值
                    return values.get(index);
                case 3: // 值间隔5
                    if (index % 5 == 0) {
                        return values.get(index);
                    }
                    break;
            }
            return "";
        }
    }
}
