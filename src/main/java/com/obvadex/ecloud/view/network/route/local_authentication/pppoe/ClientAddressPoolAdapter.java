/*
 * Binds a list of address pool entries to rows inflated from item_client_address_pool and forwards
 * each row tap to one OnItemClickListener, along with the entry and its index. The list is kept by
 * reference, so the owner changes it directly and then calls notifyDataSetChanged.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ClientAddressPoolBean;

import java.util.List;

public class ClientAddressPoolAdapter extends RecyclerView.Adapter<ClientAddressPoolViewHolder> {

    private List<ClientAddressPoolBean> list;
    private OnItemClickListener listener;


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<ClientAddressPoolBean> getList() {
        return list;
    }

    /**
     * Stores the reference without copying it, so the caller's later changes show on the next
     * refresh.
     */
    public void setList(List<ClientAddressPoolBean> list) {
        this.list = list;
    }

    @Override
    public ClientAddressPoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClientAddressPoolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_address_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(ClientAddressPoolViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which stays correct only while the list
                // is rebound after every change, as notifyDataSetChanged does.
                listener.onItemClick(list.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ClientAddressPoolBean bean,int position);
    }

}
