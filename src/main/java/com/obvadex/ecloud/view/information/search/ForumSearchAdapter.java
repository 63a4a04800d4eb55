/*
 * Shows stored search-history entries as rows and passes taps to an OnItemClickListener. A row tap
 * passes the entry's address text, and the delete icon passes its id. setHistory keeps the
 * caller's list by reference without copying it, so the caller's changes to that list show after
 * notifyDataSetChanged.
 */
package com.obvadex.ecloud.view.information.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.HistoryBean;

import java.util.List;

public class ForumSearchAdapter extends RecyclerView.Adapter<ForumSearchViewHolder> {

    private OnItemClickListener listener;
    private List<HistoryBean> history;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    @Override
    public ForumSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForumSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ForumSearchViewHolder holder, final int position) {
        // The last row, including the only row, gets the bottom-rounded ripple and no divider;
        // every other row gets the plain ripple and a divider.
        if (history.size() == 1 || position == history.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.bindView(history.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, and the listener must already be set
                // when a row is tapped.
                listener.onItemClick(history.get(position).getAddress());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDelete(history.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setHistory is
        // called.
        return history == null ? 0 : history.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String address);

        void onDelete(int id);
    }
}
