/*
 * RecyclerView adapter for a list of domain strings, with a delete button on each row. The adapter
 * owns the list and hands out the live instance through getList, so callers can edit it directly
 * but must notify the adapter themselves. A delete click first removes the row locally and
 * refreshes, then reports the position to the listener, which receives a list that no longer holds
 * that item.
 */
package com.obvadex.ecloud.view.network;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.BindView;

import java.util.ArrayList;
import java.util.List;

public class DNSBlackAdapter extends RecyclerView.Adapter<DNSBlackAdapter.DNSBlackViewHolder> {

    /**
     * Never null, since it is created here and only ever added to or removed from, so the null
     * check in getItemCount never fires.
     */
    private List<String> list = new ArrayList<>();

    private OnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener{
        void onDelete(int position);
    }

    /**
     * Appends rather than replaces: calling it twice with ["a"] leaves ["a", "a"].
     */
    public void setList(List<String> list){
        this.list.addAll(list);
    }

    /**
     * Returns the live backing list, not a copy. Any change made through it shows only after a
     * notify call.
     */
    public List<String> getList(){
        return list;
    }

    @Override
    public DNSBlackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DNSBlackViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_dns_black_list,parent,false));
    }

    @Override
    public void onBindViewHolder(DNSBlackViewHolder holder, int position) {
        holder.bindView(list.get(position),position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class DNSBlackViewHolder extends BaseViewHolder{

        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.delete)
        View delete;

        public DNSBlackViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The position is captured at bind time. notifyDataSetChanged in the click handler rebinds
         * every row, so later clicks see updated positions.
         */
        public void bindView(String item,final int position){
            text.setText(item);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(position);
                    notifyDataSetChanged();
                    // The listener must be set before any delete click, otherwise this call throws
                    // NullPointerException.
                    onDeleteClickListener.onDelete(position);
                }
            });
        }
    }
}
