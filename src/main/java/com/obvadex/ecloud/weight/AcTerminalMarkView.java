/*
 * Chart marker that shows details for the highlighted point. The entry's x value is used as an
 * index into the terminal list, and the marker shows that item's timestamp, connection count and a
 * coloured level text.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.result.RouterAcResult;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.MessageFormat;
import java.util.List;

public class AcTerminalMarkView extends MarkerView {

    private TextView tvDate, personNum, personLevel;

    private View layoutEvaluate;

    public List<RouterAcResult.TerminalData> data;

    public AcTerminalMarkView(Context context, List<RouterAcResult.TerminalData> data) {
        super(context, R.layout.layout_ac_terminal);

        this.tvDate = findViewById(R.id.tv_date);
        this.personNum = findViewById(R.id.person_num);

        this.personLevel = findViewById(R.id.person_level);
        this.layoutEvaluate = findViewById(R.id.layout_evaluate);
        this.data = data;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates, so x = 2.7 gives index 2; an out-of-range index leaves the previous
        // content and also skips super.refreshContent.
        int index = (int) e.getX();

        if (index < 0 || index >= data.size()) return;

        tvDate.setText(data.get(index).timestamp);
        int num = (int) data.get(index).connCount;
        // MessageFormat formats numbers with grouping, so 1234 shows as "1,234" in an English
        // locale.
        personNum.setText(MessageFormat.format("{0}", num));

        layoutEvaluate.setVisibility(View.VISIBLE);
        // The color field is applied directly as a colour int.
        personLevel.setTextColor(data.get(index).color);
        personLevel.setText(data.get(index).level);


        // 刷新
        super.refreshContent(e, highlight);
    }
}
