/*
 * Chart marker popup that shows the time and three alarm counts for the point the user highlights.
 * The list passed to the constructor is read by index on every highlight, so its order must match
 * the chart's x values.
 */
package com.obvadex.ecloud.view.network.route.details;

import android.content.Context;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.AlarmChartBean;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.MessageFormat;
import java.util.List;

public class AlarmChartMarkView extends MarkerView {

    private TextView tvDate;
    private TextView tvFirst;
    private TextView tvSecond;
    private TextView tvThird;
    private List<AlarmChartBean> data;

    public AlarmChartMarkView(Context context , List<AlarmChartBean> data) {
        super(context, R.layout.layout_alarm_mark);
        this.data = data;

        tvDate = findViewById(R.id.tv_date);
        tvFirst = findViewById(R.id.first);
        tvSecond = findViewById(R.id.second);
        tvThird = findViewById(R.id.third);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is cut down to a list index, so x = 3.7 reads entry 3. Out-of-range points
        // return before the base call, so the marker keeps its previous text.
        int index = (int) e.getX();
        if(index < 0 || index >= data.size()){
            return;
        }
        tvDate.setText(data.get(index).time);
        // Slots are read back to front. In lists built by DetailsPresenter.loadAlarmData, slot 2
        // holds series 0, so "严重" shows series 0 and "一般" shows series 2.
        tvFirst.setText(MessageFormat.format("严重  {0}", (int) data.get(index).data[2]));
        tvSecond.setText(MessageFormat.format("中级  {0}", (int) data.get(index).data[1]));
        tvThird.setText(MessageFormat.format("一般  {0}", (int) data.get(index).data[0]));
        // This runs after the texts are set so the base class measures the marker with the new
        // content.
        super.refreshContent(e, highlight);
    }
}
