/*
 * Binds saved history records into a RecyclerView list, one row per PingTracertNetworkData, using
 * a single holder type. Each bind writes the website title, a formatted timestamp and a summary
 * line. The shared type field, set through setType, picks which summary is shown. The ping summary
 * is always built first and then replaced when type is tracert or roam, so setType must be called
 * before rows bind for the right text to appear.
 */
package com.telrotec.tool.history.adapter;

import android.view.ViewGroup;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.daodata.PingTracertNetworkData;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.tool.R;
import com.telrotec.tool.constant.ToolConstant;
import com.telrotec.tool.databinding.ItemPingTracertHistoryBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PingTracertHistoryAdapter extends IKAdapter<PingTracertNetworkData, IKViewHolder> {

    /**
     * Compared against ToolConstant.TYPE_TRACERT and TYPE_ROAM in every bind; any other value
     * leaves the ping summary in place.
     */
    private int type;

    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new PingTracertHistoryListViewHolder(parent);
    }

    public class PingTracertHistoryListViewHolder extends IKViewHolder<PingTracertNetworkData, ItemPingTracertHistoryBinding> {
        public PingTracertHistoryListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_ping_tracert_history);
        }

        @Override
        public void onBindViewHolder(PingTracertNetworkData data, int position) {
            bindingView.itwmPingHistoryTitle.setText(data.getWebsite());
            bindingView.itwmPingHistoryTime.setText(formatTime(Long.valueOf(data.time)));
            // Comparisons are on strings, so only the exact text "0" takes this fixed zero-delay,
            // full-loss message.
            if (data.averageDelayCount.equals("0")) {
                bindingView.itwmPingHistoryContent.setText(IKBaseApplication.context.getString(R.string.string_平均时延_0ms_丢包率_100_));
            } else {
                // A loss of exactly "0.0" is printed as "0%"; any other loss text is appended as
                // it is, followed by "%".
                if (data.lossCount.equals("0.0")) {
                    bindingView.itwmPingHistoryContent.setText(IKBaseApplication.context.getString(R.string.string_平均时延_) + data.averageDelayCount + IKBaseApplication.context.getString(R.string.string_ms_丢包率_) + "0%");
                } else {
                    bindingView.itwmPingHistoryContent.setText(IKBaseApplication.context.getString(R.string.string_平均时延_) + data.averageDelayCount + IKBaseApplication.context.getString(R.string.string_ms_丢包率_) + data.lossCount + "%");
                }
            }

            // Runs after the ping text is set. For tracert the whole allDelayCount string replaces
            // it. For roam, a count from maxDelayCount and a loss value from getAllDelayCount
            // replace it.
            if (type == ToolConstant.TYPE_TRACERT) {
                bindingView.itwmPingHistoryContent.setText(data.allDelayCount);
            } else if (type == ToolConstant.TYPE_ROAM) {
                bindingView.itwmPingHistoryContent.setText(IKBaseApplication.context.getString(R.string.string_漫游) + data.maxDelayCount + IKBaseApplication.context.getString(R.string.string_次) + IKBaseApplication.context.getString(R.string.string_丢包率) + data.getAllDelayCount());
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Timestamps from another calendar year get the full yyyy/MM/dd HH:mm pattern, while those in
     * the current year drop the year: March 5 of this year at 09:07 becomes 3/5 09:07. A new
     * SimpleDateFormat is built on each call rather than shared.
     */
    public static String formatTime(long timeInMillis) {
        Date date = new Date(timeInMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar now = Calendar.getInstance();

        SimpleDateFormat sdf;

        if (calendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("M/d HH:mm", Locale.getDefault());
        }
        return sdf.format(date);
    }
}
