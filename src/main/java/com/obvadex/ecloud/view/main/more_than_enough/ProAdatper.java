/*
 * Adapts a list of ProWechatBean to rows inflated from item_route. Each row's bean and the current
 * Pro go to ProViewHolder.bindView, and row taps are forwarded to the listener. setList replaces
 * the list and addList appends to it; the owner then calls notifyDataSetChanged, here through the
 * wrapper.
 */
package com.obvadex.ecloud.view.main.more_than_enough;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ProWechatBean;

import java.util.List;

public class ProAdatper extends RecyclerView.Adapter<ProViewHolder> {

    /**
     * Null until setList is called; getItemCount treats null as zero rows.
     */
    private List<ProWechatBean> list;
    private ProViewHolder.Pro pro;

    public void setPro(ProViewHolder.Pro pro) {
        this.pro = pro;
    }

    private ProAdatper.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ProWechatBean bean);
    }

    public void setListener(ProAdatper.OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<ProWechatBean> getList() {
        return list;
    }

    public void setList(List<ProWechatBean> list) {
        this.list = list;
    }

    /**
     * Requires an earlier setList call, since it adds into the existing list.
     */
    public void addList(List<ProWechatBean> list) {
        this.list.addAll(list);
    }

    @Override
    public ProViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_route, viewGroup, false);
        return new ProViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProViewHolder viewHolder, final int i) {
        viewHolder.bindView(list.get(i),pro);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(list.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
