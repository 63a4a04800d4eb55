/*
 * Feeds the history rows to a RecyclerView. Each row shows a HistoryBean's address and, when time
 * display is on, the time of the record at the same index in pingList or tracertList, chosen by
 * isPing. isCheck puts rows into selection mode, where a tap toggles the row's checkbox instead of
 * opening the record. Checkbox changes are written back into the HistoryBean and reported through
 * OnItemClickListener.onAllSelect, so the owner can update its select-all state.
 */
package com.obvadex.ecloud.view.tool.ping_tracert.search;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.HistoryBean;
import com.obvadex.ecloud.model.PingBean;
import com.obvadex.ecloud.model.TracertBean;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<HistoryViewHolder> {

    /**
     * Starts empty so getHistoryList and getItemCount work before setHistoryList is called.
     */
    private List<HistoryBean> historyList= new ArrayList<>();
    private List<PingBean> pingList;
    private List<TracertBean> tracertList;
    private Context context;
    private boolean isDelete;
    private boolean isShowTime;
    private boolean isCheck;
    private OnItemClickListener l;
    private boolean isPing;

    public SearchAdapter(Context context){
        this.context=context;
    }

    public void setPing(boolean ping) {
        isPing = ping;
    }

    public List<PingBean> getPingList() {
        return pingList;
    }

    public void setPingList(List<PingBean> pingList) {
        this.pingList = pingList;
    }

    public List<TracertBean> getTracertList() {
        return tracertList;
    }

    public void setTracertList(List<TracertBean> tracertList) {
        this.tracertList = tracertList;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setL(OnItemClickListener l) {
        this.l = l;
    }

    public List<HistoryBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<HistoryBean> historyList) {
        this.historyList = historyList;
        notifyDataSetChanged();
    }

    /**
     * Inserts at the front, so the entry shows first; pingList and tracertList are not changed.
     */
    public void addString(HistoryBean string){
        historyList.add(0,string);
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_history, viewGroup, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
        holder.bindView(historyList.get(position).getAddress(),true, context,isCheck,isDelete);
       if (isShowTime){
           // Relies on pingList or tracertList holding at least as many items as historyList, in
           // the same order.
           if (isPing)holder.time.setText(pingList.get(position).getTime());
           else holder.time.setText(tracertList.get(position).getTime());
          holder.time.setVisibility(View.VISIBLE);
       }else {
          holder.time.setVisibility(View.GONE);
       }
       // The listener is replaced before the setChecked below, so a recycled holder does not write
       // this row's state into the bean it showed before. setChecked may then fire this listener,
       // which stores the same value again and calls onAllSelect.
       holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
              historyList.get(position).setSelect(b);
              l.onAllSelect(position);
           }
       });
       holder.box.setChecked(historyList.get(position).isSelect());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck){
                    // Toggling the box fires its listener, which stores the new state and calls
                    // onAllSelect; the call below repeats that check.
                    holder.box.setChecked(!historyList.get(position).isSelect());
                    l.onAllSelect(position);
                }else {
                    l.onClick(position);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                l.onDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // setHistoryList may store null, which is counted as zero rows.
        return historyList == null ? 0 : historyList.size();
    }

    /**
     * Implemented by the owner; l must be set before rows are bound, because the row listeners
     * call it.
     */
    public interface OnItemClickListener{
        void onClick(int position);
        void onDelete(int position);
        void onAllSelect(int position);
    }


}
