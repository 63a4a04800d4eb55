/*
 * Popup shown over a highlighted chart point. refreshContent reads the ChartType stored as the
 * entry's data and builds a date line plus one or two value lines, taking labels from the shared
 * StringValueFormatter by the entry's x position. The constructors differ only in the per-index
 * traffic lists, which only the SSSL case reads. getRouteSpeed and formatSpeedValue turn a
 * byte-per-second count into a number and unit pair.
 */
package com.obvadex.ecloud.view.network.route.chart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ChartMarkView extends MarkerView {

    private TextView tvDate;
    private TextView tvValue;
    private TextView tvValue2;
    private StringValueFormatter format;
    /**
     * Per-slot traffic read only by the SSSL case; the first constructor leaves both lists null.
     */
    public List<Long> downloads;
    public List<Long> uploads;

    public ChartMarkView(Context context, StringValueFormatter format) {
        super(context, R.layout.layout_chart_mark);
        this.format = format;
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvValue = (TextView) findViewById(R.id.tv_value);
        tvValue2 = (TextView) findViewById(R.id.tv_value2);
    }

    public ChartMarkView(Context context, List<Long> downloads, List<Long> uploads, StringValueFormatter format) {
        super(context, R.layout.layout_chart_mark);
        this.format = format;
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvValue = (TextView) findViewById(R.id.tv_value);
        tvValue2 = (TextView) findViewById(R.id.tv_value2);
        this.downloads = downloads;
        this.uploads = uploads;
    }

    /**
     * Float values are cast to long, which truncates toward zero, so 1023.9 becomes 1023.
     */
    public ChartMarkView(Context context, StringValueFormatter format, List<Float> downloads, List<Float> uploads) {
        super(context, R.layout.layout_chart_mark);
        this.format = format;
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvValue = (TextView) findViewById(R.id.tv_value);
        tvValue2 = (TextView) findViewById(R.id.tv_value2);
        this.downloads = new ArrayList<>();
        for (int i = 0; i < downloads.size(); i++) {
            float down = downloads.get(i);
            this.downloads.add((long) down);
        }
        this.uploads = new ArrayList<>();
        for (int i = 0; i < uploads.size(); i++) {
            float up = uploads.get(i);
            this.uploads.add((long) up);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Every entry this marker can show must carry a ChartType as its data; any other object
        // fails the cast, and null data makes the switch throw.
        ChartActivity.ChartType type = (ChartActivity.ChartType) e.getData();
        String date = "";
        String value = "";
        String value2 = "";
        switch (type) {
            case G2_4:
                // getValue casts x to int, so a point at 3.5 shows label 3, the slot it was
                // centred in.
                date = format.getValue(e.getX());
                value = "2.4G评分：" + e.getY();
                break;
            case G5:
                date = format.getValue(e.getX());
                value = "5G评分：" + e.getY();
                break;
            case CPU:
                date = format.getValue(e.getX());
                value = "CPU使用:" + e.getY() + "%";
                break;
            case MEMORY:
                date = format.getValue(e.getX());
                value = "内存使用:" + e.getY() + "%";
                break;
            case ON_TERMINAL:
                date = format.getValue(e.getX());
                value = "在线终端:" + (int) e.getY();
                break;
            case MAX_UPLOAD:
                date = format.getValue(e.getX());
                String[] up = CommentUtils.getRouteSpeed((long) e.getY());
                value = "上行:" + up[0] + up[1];
                tvValue.setText(value);
                break;
            case MAX_DOWNLOAD:
                date = format.getValue(e.getX());
                String[] down = CommentUtils.getRouteSpeed((long) e.getY());
                value = "下行:" + down[0] + down[1];
                break;
            case ONLINE:
                // getTime reads the times list, which only the three-argument StringValueFormatter
                // constructor fills.
                date = format.getTime(e.getX()) + "时";
                // The label string is read as seconds. day holds whole hours, full days included, and
                // second holds minutes. For example, 5400 gives "1小时 30分钟"
                // and 90000 gives "25小时 ". Under a minute, value stays null. A non-numeric label
                // makes parseInt throw.
                long time = Integer.parseInt(format.getValue(e.getX()));
                long day = time / 3600;
                long second = time % 3600 / 60;
                value = null;
                if (day > 0) {
                    if (second == 0) {
                        value = day + "小时 ";
                    } else {
                        value = day + "小时 " + second + "分钟";
                    }
                } else if (second > 0) {
                    value = second + "分钟";
                }

                break;
            case STAR:
                date = format.getTime(e.getX());
                value = "收益：" + e.getY();
                break;
            case SSSL:
                // Only downloads' size is checked, so uploads must be at least as long; an index
                // out of range gives three empty strings, and the second line is then hidden.
                int index = (int) e.getX();
                if (index >= 0
                        && index < downloads.size()) {
                    date = format.getValue(index);
                    String[] upload = getRouteSpeed(uploads.get(index));
                    value = "上行流量：" + upload[0] + " " + upload[1];
                    String[] download = getRouteSpeed(downloads.get(index));
                    value2 = "下行流量：" + download[0] + " " + download[1];
                } else {
                    date = "";
                    value2 = "";
                    value = "";
                }
                break;

        }


        tvDate.setText(date);
        tvValue.setText(value);
        // value2 is filled only by the SSSL case, so every other type shows a single value line.
        if (TextUtils.isEmpty(value2)) {
            tvValue2.setVisibility(GONE);
        } else {
            tvValue2.setVisibility(VISIBLE);
            tvValue2.setText(value2);
        }
        // Called after the text is set so that MarkerView measures and lays out the popup with its
        // new content.
        super.refreshContent(e, highlight);
    }

    /**
     * Thresholds are powers of 1024, checked from largest down. For example, 1536 gives {"1.50",
     * "KB/s"}, 3145728 gives {"3.00", "MB/s"}, and 512 gives {"512", "B/s"} with no decimals.
     */
    public static String[] getRouteSpeed(long byteValue) {
        final double GB_DIFF = 1024 * 1024 * 1024;
        final double MB_DIFF = 1024 * 1024;
        final double KB_DIFF = 1024;
        double value = byteValue;
        if (value >= GB_DIFF) {
            return new String[]{formatSpeedValue(value / GB_DIFF), "GB/s"};
        } else if (value >= MB_DIFF) {
            return new String[]{formatSpeedValue(value / MB_DIFF), "MB/s"};
        } else if (value >= KB_DIFF) {
            return new String[]{formatSpeedValue(value / KB_DIFF), "KB/s"};
        } else {
            return new String[]{String.valueOf(byteValue), "B/s"};
        }

    }

    /**
     * Rounds half-up to two decimals. A result of seven characters or more, meaning four or more
     * integer digits, loses its fraction, so "1023.50" becomes "1023" while "999.99" is kept.
     */
    public static String formatSpeedValue(double number) {
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        String value = bd.toString();
        if (value.length() < 7) {
            return value;
        }
        return String.valueOf((long) Float.parseFloat(value));
    }
}
