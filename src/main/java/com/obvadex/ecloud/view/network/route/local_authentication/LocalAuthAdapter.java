/*
 * Backs a RecyclerView of LocalAuthBean rows. The host sets the first page with setList and
 * appends later pages with addList. onCreateViewHolder inflates item_local_auth rows, and
 * onBindViewHolder fills them through LocalAuthViewHolder.bindView and styles each one by its
 * position. A click passes the bound bean to the registered OnItemClickListener.
 */
package com.obvadex.ecloud.view.network.route.local_authentication;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.LocalAuthBean;

import java.util.List;

public class LocalAuthAdapter extends RecyclerView.Adapter<LocalAuthViewHolder> {

    private List<LocalAuthBean> list;

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<LocalAuthBean> getList() {
        return list;
    }

    /**
     * Stores the given list object itself, so later addList calls append into that same list.
     */
    public void setList(List<LocalAuthBean> list) {
        this.list = list;
    }

    public void addList(List<LocalAuthBean> list) {
        this.list.addAll(list);
    }

    @Override
    public LocalAuthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocalAuthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_auth,parent,false));
    }

    /**
     * Only the last row gets the bottom-rounded ripple and loses its divider. With three rows,
     * positions 0 and 1 keep ripple_bg and a visible line, while position 2 gets
     * ripple_bottom_dp10. A single row is also the last row, so it takes the bottom style.
     */
    @Override
    public void onBindViewHolder(LocalAuthViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        if (list.size() == 1 && position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            holder.line.setVisibility(View.GONE);
        } else {
            if (position == list.size() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
                holder.line.setVisibility(View.VISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is set, so the view can be attached before the first page
        // arrives.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(LocalAuthBean bean);
    }
}
