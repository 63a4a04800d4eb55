/*
 * Binds a list of ProtocolControlBean rows to RecyclerView items and forwards row taps to an
 * OnItemClickListener.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ProtocolControlBean;

import java.util.List;

public class ProtocolControlAdapter extends RecyclerView.Adapter<ProtocolControlViewHolder> {

    private List<ProtocolControlBean> list;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<ProtocolControlBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row, so the caller's
     * later in-place changes need only notifyDataSetChanged.
     */
    public void setList(List<ProtocolControlBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ProtocolControlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_protocol_control, parent, false);
        return new ProtocolControlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProtocolControlViewHolder holder, final int position) {
        holder.bindView(list.get(position));


        // A fresh listener is set on each bind. It reads list.get(position) at click time, so it
        // picks whatever bean occupies that index then.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero items until setList is first called.
        return list == null ? 0 : list.size();
    }


    public interface OnItemClickListener {

        void onLongClick();

        void onItemClick(ProtocolControlBean bean);
    }



}
