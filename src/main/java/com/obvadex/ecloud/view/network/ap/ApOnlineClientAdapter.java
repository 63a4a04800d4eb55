/*
 * Holds the terminal list for the online-client screen and binds each row through
 * ApOnlineClientViewHolder, passing row clicks to a TerminalAdapter.OnItemClickListener. The
 * activity owns the list and changes it directly.
 */
package com.obvadex.ecloud.view.network.ap;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.view.network.route.TerminalAdapter;

import java.util.List;

public class ApOnlineClientAdapter extends RecyclerView.Adapter<ApOnlineClientViewHolder> {

    private List<TerminalBean> list;
    private TerminalAdapter.OnItemClickListener listener;

    public void setListener(TerminalAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself, so the caller's later edits show up after the next
     * notify.
     */
    public void setList(List<TerminalBean> list) {
        this.list = list;
    }

    /**
     * Appends to the list given to setList, so setList must have run first.
     */
    public void addList(List<TerminalBean> datas) {
        this.list.addAll(datas);
    }

    public List<TerminalBean> getList() {
        return list;
    }

    @Override
    public ApOnlineClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ApOnlineClientViewHolder holder = new ApOnlineClientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_client, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ApOnlineClientViewHolder holder, final int position) {
        // The click handler looks up the row by the position captured when the row was bound.
        holder.bindView(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setList runs, or with a null list, the adapter reports zero rows.
        return list == null ? 0 : list.size();
    }
}
