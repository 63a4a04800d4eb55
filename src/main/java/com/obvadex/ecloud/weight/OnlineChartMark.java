/*
 * Supplies a chart marker that, for the highlighted entry, shows the timestamp and online count
 * stored at the entry's x index in two parallel lists passed in at construction.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 *  在线个数标记
 */
public class OnlineChartMark extends MarkerView {

    private TextView tvDate;
    private TextView tvFirst;
    private List<Float> onlineList;
    private List<String> timestamps;

    public OnlineChartMark(Context context, List<Float> onlineList, List<String> timestamps) {
        super(context, R.layout.layout_chart_mark_online);

        tvDate = (TextView) findViewById(R.id.tv_date);
        tvFirst = (TextView) findViewById(R.id.first);
        this.onlineList = onlineList;
        this.timestamps = timestamps;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        int index = (int)e.getX();
        // An out-of-range index returns before super.refreshContent, so the marker keeps its
        // previous text. timestamps must be at least as long as onlineList, because only
        // onlineList's size is checked.
        if ( index < 0 || index >= onlineList.size()) return;

        tvDate.setText(timestamps.get(index));

        float upload = onlineList.get(index);
        // The cast truncates, e.g. 12.7 shows as 12.
        tvFirst.setText((int) upload + "");

        super.refreshContent(e, highlight);
    }

}
