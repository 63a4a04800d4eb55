/*
 * Shows TerminalBean rows, each drawn by TerminalViewHolder from item_online_client, and hands the
 * tapped row's bean to the listener given through setListener. The adapter holds the list by
 * reference. Neither setList nor addList notifies the view, so the caller must call a notify
 * method after changing the data.
 */
package com.obvadex.ecloud.view.network.route;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.TerminalBean;

import java.util.List;

/**
 * The router's online terminals; a row click hands its bean to the listener.
 */
public class TerminalAdapter extends RecyclerView.Adapter<TerminalViewHolder> {

    private List<TerminalBean> list;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself; the details screen later edits it in place.
     */
    public void setList(List<TerminalBean> list) {
        this.list = list;
    }

    /**
     * Appends to the list already held, so setList must have run first. The new rows appear only
     * once the caller notifies.
     */
    public void addList(List<TerminalBean> data) {
        list.addAll(data);
    }

    public List<TerminalBean> getList() {
        return list;
    }

    @Override
    public TerminalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TerminalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_client, parent, false));
    }

    @Override
    public void onBindViewHolder(TerminalViewHolder holder, int position) {
        final TerminalBean bean = list.get(position);
        holder.bindView(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before setListener has been called does nothing.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts zero until setList runs, so the view can lay out before any data arrives.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(TerminalBean bean);
    }
}
