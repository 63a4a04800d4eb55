/*
 * Fills a chart marker popup from three parallel lists, indexed by the highlighted entry's x
 * value: the timestamp text, and the upload and download rates formatted by
 * CommentUtils.getRouteSpeed. Only the list references are stored, so the marker reads whatever
 * the lists hold when a point is highlighted.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

/**
 * Marker of the router speed chart: the time and the upload and download rates (bytes per second)
 * at the highlighted index.
 */
public class SpeedChartMark extends MarkerView {
    private final List<Float> uploads;
    private final List<Float> downloads;
    private final List<String> timestamps;

    private final TextView tvDate;
    private final TextView tvFirst;
    private final TextView tvSecond;

    public SpeedChartMark(Context context, List<Float> uploads, List<Float> downloads, List<String> timestamps) {
        super(context, R.layout.layout_chart_mark_network);
        this.uploads = uploads;
        this.downloads = downloads;
        this.timestamps = timestamps;
        tvDate = findViewById(R.id.tv_date);
        tvFirst = findViewById(R.id.first);
        tvSecond = findViewById(R.id.second);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is truncated to an index, so an entry at x 3.7 reads the fourth element of
        // each list.
        int index = (int) e.getX();
        // If the index is negative or past the end of any list, the marker keeps its previous
        // texts and super.refreshContent is skipped.
        if (index < 0 || index >= uploads.size() || index >= downloads.size() || index >= timestamps.size()) {
            return;
        }
        tvDate.setText(timestamps.get(index));
        // longValue drops the fraction, so 2048.9 becomes 2048; the first two array elements are
        // then joined with no space.
        String[] up = CommentUtils.getRouteSpeed(uploads.get(index).longValue());
        String[] down = CommentUtils.getRouteSpeed(downloads.get(index).longValue());
        tvFirst.setText("上行：" + up[0] + up[1]);
        tvSecond.setText("下行：" + down[0] + down[1]);
        super.refreshContent(e, highlight);
    }
}
