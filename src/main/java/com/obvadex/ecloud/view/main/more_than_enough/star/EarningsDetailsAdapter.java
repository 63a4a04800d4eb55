/*
 * Adapter that shows one EarningsDetailsViewHolder per EarningsDetailsBean, inflating
 * item_earnings_eetails for each row and binding it by position.
 */
package com.obvadex.ecloud.view.main.more_than_enough.star;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.EarningsDetailsBean;

import java.util.List;

public class EarningsDetailsAdapter extends RecyclerView.Adapter<EarningsDetailsViewHolder> {

    private List<EarningsDetailsBean> list;

    public List<EarningsDetailsBean> getList() {
        return list;
    }

    public void addList(List<EarningsDetailsBean> list) {
        // Appends to the list given to setList, so setList must run first. The activity does that
        // for page 0.
        this.list.addAll(list);
    }

    public void setList(List<EarningsDetailsBean> list) {
        // Keeps the passed list itself, so later addList calls grow that same list.
        this.list = list;
    }

    @Override
    public EarningsDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EarningsDetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earnings_eetails, parent, false));
    }

    @Override
    public void onBindViewHolder(EarningsDetailsViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Before the first setList the list is null, which counts as zero rows.
        return list == null ? 0 : list.size();
    }
}
