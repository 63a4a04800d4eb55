/*
 * Chart marker that shows a timestamp and two values for the highlighted point, all read from
 * parallel lists at the entry's x index. Both values are displayed as integers with the fraction
 * dropped.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class NetworkChartMark extends MarkerView {
    /**
     * These three lists are parallel and indexed by entry x. Only list_2_4's size is checked, so
     * list_5 and timestamps must be at least as long.
     */
    private List<Float> list_2_4;
    private List<Float> list_5;
    private List<String> timestamps;

    private TextView tvDate;
    private TextView tvFirst;
    private TextView tvSecond;

    public NetworkChartMark(Context context, List<Float> list_2_4, List<Float> list_5, List<String> timestamps) {
        super(context, R.layout.layout_chart_mark_network);
        this.list_2_4 = list_2_4;
        this.list_5 = list_5;
        this.timestamps = timestamps;

        tvDate = findViewById(R.id.tv_date);
        tvFirst = findViewById(R.id.first);
        tvSecond = findViewById(R.id.second);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Casting truncates toward zero, so x = 3.7 reads index 3.
        int index = (int)e.getX();
        if (index < 0 || index >= list_2_4.size()){
            // Returning early skips super.refreshContent, which leaves the text from the previous
            // highlight on screen.
            return;
        }

        tvDate.setText(timestamps.get(index));

        float value = list_2_4.get(index);
        // The int cast drops the fraction, so 12.9 shows as 12.
        tvFirst.setText(""+((int) value));

        value = list_5.get(index);
        tvSecond.setText(""+((int) value));

        super.refreshContent(e, highlight);
    }
}
