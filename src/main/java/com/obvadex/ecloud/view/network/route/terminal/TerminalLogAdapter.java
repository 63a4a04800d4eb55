/*
 * Lists a terminal's log entries in a RecyclerView, one row per entry with its hour, online time,
 * and upload and download sizes. Consecutive entries with the same time share one day header. The
 * header sits on the first of those entries and shows the allUp and allDown totals the caller has
 * already accumulated there. The caller shares the list by reference: setList replaces it and
 * addList appends a page to it.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.TerminalLogBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

public class TerminalLogAdapter extends RecyclerView.Adapter<TerminalLogAdapter.TerminalLogViewHolder> {

    /**
     * Public and held by reference; bindView reads the previous entry from it to decide whether to
     * show the header.
     */
    public List<TerminalLogBean> list;

    public void setList(List<TerminalLogBean> list) {
        this.list = list;
    }

    /**
     * Appends into the current list, so setList must have been called first with a mutable list.
     */
    public void addList(List<TerminalLogBean> list) {
        this.list.addAll(list);
    }

    @Override
    public TerminalLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TerminalLogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terminal_log, parent, false));
    }

    @Override
    public void onBindViewHolder(TerminalLogViewHolder holder, int position) {
        holder.bindView(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList.
        return list == null ? 0 : list.size();
    }

    public class TerminalLogViewHolder extends BaseViewHolder {

        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.all_upload)
        TextView all_upload;
        @BindView(R.id.all_upload_unit)
        TextView all_upload_unit;
        @BindView(R.id.all_download)
        TextView all_download;
        @BindView(R.id.all_download_unit)
        TextView all_download_unit;
        @BindView(R.id.run_time)
        TextView run_time;
        @BindView(R.id.download)
        TextView download;
        @BindView(R.id.download_unit)
        TextView download_unit;
        @BindView(R.id.upload)
        TextView upload;
        @BindView(R.id.upload_unit)
        TextView upload_unit;
        @BindView(R.id.hour)
        TextView hour;
        @BindView(R.id.layout_time)
        View layout_time;

        public TerminalLogViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * For example, times [A, A, B] give headers at positions 0 and 2 and none at 1. Visibility
         * is set explicitly in both directions because a recycled holder may still show a header
         * from an earlier row.
         */
        public void bindView(TerminalLogBean object, int position) {
            // show the day header only on the first entry of each day
            if (position == 0) {
                time.setText(object.getTime());
                layout_time.setVisibility(View.VISIBLE);
                // getPrintSizeStr returns a pair, used as value then unit and written into
                // separate views.
                String[] upload_info = CommentUtils.getPrintSizeStr(object.allUp);
                all_upload.setText(upload_info[0]);
                all_upload_unit.setText(upload_info[1]);
                String[] download_info = CommentUtils.getPrintSizeStr(object.allDown);
                all_download.setText(download_info[0]);
                all_download_unit.setText(download_info[1]);
            } else {
                if (!object.getTime().equals(list.get(position - 1).getTime())) {
                    time.setText(object.getTime());
                    layout_time.setVisibility(View.VISIBLE);
                    String[] upload_info = CommentUtils.getPrintSizeStr(object.allUp);
                    all_upload.setText(upload_info[0]);
                    all_upload_unit.setText(upload_info[1]);
                    String[] download_info = CommentUtils.getPrintSizeStr(object.allDown);
                    all_download.setText(download_info[0]);
                    all_download_unit.setText(download_info[1]);
                } else {
                    layout_time.setVisibility(View.GONE);
                }
            }
            // Per-entry sizes come from total_up and total_down, unlike the day totals in allUp
            // and allDown.
            run_time.setText("在线时长：" + object.getOnlineTime());
            String[] upload_info = CommentUtils.getPrintSizeStr(object.total_up);
            upload.setText(upload_info[0]);
            upload_unit.setText(upload_info[1]);
            String[] download_info = CommentUtils.getPrintSizeStr(object.total_down);
            download.setText(download_info[0]);
            download_unit.setText(download_info[1]);

            hour.setText(object.getHour());
        }
    }
}
