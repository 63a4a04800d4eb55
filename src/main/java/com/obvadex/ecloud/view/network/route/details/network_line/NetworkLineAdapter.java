/*
 * Binds a list of WanListBean lines into item_network_line rows and forwards row taps to an
 * OnItemClickListener. Each row uses the WAN binding with stream_ctl or the LAN binding, depending
 * on the Line fixed at construction. The list arrives later through setWanList, which redraws
 * every row.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.WanListBean;

import java.util.List;

public class NetworkLineAdapter extends RecyclerView.Adapter<NetworkLineViewHolder> {

    /**
     * stream_ctl and line are fixed at construction; no setter changes them afterwards.
     */
    private int stream_ctl;
    private NetWorkLineActivity.Line line;
    /**
     * Must be set before any row is tapped, because each click calls it directly.
     */
    private OnItemClickListener listener;
    private List<WanListBean> wanList;

    public NetworkLineAdapter(int stream_ctl, NetWorkLineActivity.Line line) {
        this.stream_ctl = stream_ctl;
        this.line = line;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<WanListBean> getWanList() {
        return wanList;
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setWanList(List<WanListBean> wanList) {
        this.wanList = wanList;
        notifyDataSetChanged();
    }

    @Override
    public NetworkLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NetworkLineViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_network_line, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(NetworkLineViewHolder holder, final int position) {
        if (line == NetWorkLineActivity.Line.WAN) {
            holder.bindView(wanList.get(position), stream_ctl);
        } else {
            holder.bindLanView(wanList.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the bean when the row is tapped, using the position captured at bind
                // time.
                listener.onItemClick(wanList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setWanList supplies a list.
        return wanList == null ? 0 : wanList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(WanListBean bean);
    }

}
