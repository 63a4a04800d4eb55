/*
 * Popup marker for a highlighted chart entry. It shows the entry's x value formatted by the
 * supplied StringValueFormatter, plus a labelled y value. The ChartActivity.ChartType stored as
 * the entry's data picks the label and number format, so every entry drawn with this marker must
 * carry a ChartType as its data.
 */
package com.obvadex.ecloud.view.network;

import android.content.Context;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class ChartMarkView extends MarkerView {

    private TextView tvDate;
    private TextView tvValue;

    private StringValueFormatter format;

    public ChartMarkView(Context context , StringValueFormatter format) {
        super(context, R.layout.layout_chart_mark);
        this.format = format;
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvValue = (TextView) findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is turned into date text by the formatter given in the constructor, not by
        // the chart's own axis formatter.
        tvDate.setText(format.getValue(e.getX()));
        String value = "";
        // A switch on a null ChartType throws NullPointerException, so an entry with no data
        // cannot be shown. Any other non-ChartType data fails the cast instead.
        ChartActivity.ChartType type = (ChartActivity.ChartType) e.getData();
        switch (type){
            case CPU:
                // The (int) cast truncates rather than rounds; for example, 12.7 is shown as
                // "拦截次数:12" (interception count).
                value = "拦截次数:" + (int)e.getY();
                break;
            case MEMORY:
                // MEMORY is labelled as a request count ("请求次数"), truncated to int in the same
                // way.
                value = "请求次数:" + (int)e.getY();
                break;
            case MAX_DOWNLOAD:
                // The speed is cut to a whole long before formatting. Parts [0] and [1] of the
                // result are joined with no separator after the "下行" (downstream) label.
                String[] downloadSpeed = CommentUtils.getRouteSpeed((long) e.getY());
                value = "下行:" + downloadSpeed[0] + downloadSpeed[1];
                break;
            case MAX_UPLOAD:
                String[] uploadSpeed = CommentUtils.getRouteSpeed((long) e.getY());
                value = "上行:" + uploadSpeed[0] + uploadSpeed[1];
                break;
            case ON_TERMINAL:
                // Unlike the counts above, the terminal count is not cast, so a value of 3 prints
                // as "3.0".
                value = "在线终端:" + e.getY();
                break;
        }
        tvValue.setText(value);
        // Called after both texts are set, so the base class lays out the marker with the new
        // content.
        super.refreshContent(e, highlight);
    }


}
