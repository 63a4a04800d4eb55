package com.obvadex.ecloud.weight;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.obvadex.ecloud.R;

import java.util.List;

/**
 * Marker of the router load chart: the time and the CPU and memory use (percent) at the
 * highlighted index.
 */
public class MemoryChartMark extends MarkerView {
    private final List<Float> cpu;
    private final List<Float> memory;
    private final List<String> timestamps;

    private final TextView tvDate;
    private final TextView tvFirst;
    private final TextView tvSecond;

    public MemoryChartMark(Context context, List<Float> cpu, List<Float> memory, List<String> timestamps) {
        super(context, R.layout.layout_chart_mark_network);
        this.cpu = cpu;
        this.memory = memory;
        this.timestamps = timestamps;
        tvDate = findViewById(R.id.tv_date);
        tvFirst = findViewById(R.id.first);
        tvSecond = findViewById(R.id.second);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        if (index < 0 || index >= cpu.size() || index >= memory.size() || index >= timestamps.size()) {
            return;
        }
        tvDate.setText(timestamps.get(index));
        tvFirst.setText("CPU：" + cpu.get(index).intValue() + "%");
        tvSecond.setText("内存：" + memory.get(index).intValue() + "%");
        super.refreshContent(e, highlight);
    }
}
