/*
 * Shows a list of DomainTopBean rows in a RecyclerView, each row showing a label and a count. A
 * caller hands over the data with setList. The adapter inflates item_domain_top for each holder,
 * and each holder fills its two bound TextViews from one bean.
 */
package com.obvadex.ecloud.view.network;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.DomainTopBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class DomainTopAdapter extends RecyclerView.Adapter<DomainTopAdapter.DomainTopViewHolder> {

    /**
     * Stays null until setList is called, and getItemCount reports 0 for null, so an unset adapter
     * shows an empty list.
     */
    private List<DomainTopBean> list;

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh itself before the new rows appear.
     */
    public void setList(List<DomainTopBean> list) {
        this.list = list;
    }

    @Override
    public DomainTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DomainTopViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_domain_top, parent, false));
    }

    @Override
    public void onBindViewHolder(DomainTopViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class DomainTopViewHolder extends BaseViewHolder {

        @BindView(R.id.domain)
        TextView domain;

        @BindView(R.id.count)
        TextView count;

        public DomainTopViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(DomainTopBean topBean){
            domain.setText(topBean.label);
            count.setText(topBean.count);
        }

    }
}
