/*
 * Holds the current list of after-sale orders and the category list that every row is bound with.
 * The owning screen replaces or appends orders and must then refresh the adapter itself, because
 * none of the setters notify it. Row, edit and delete clicks all go to the single
 * OnItemClickListener.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.CategoriesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sale orders; a row opens its details, and its delete and edit buttons report the order.
 */
public class AfterSaleAdapter extends RecyclerView.Adapter<AfterSaleViewHolder> {

    private List<AfterSaleNewBean> list = new ArrayList<>();
    private List<CategoriesBean> categories;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<AfterSaleNewBean> getList() {
        return list;
    }

    /**
     * Keeps the given list itself, so a later addList appends into the caller's list; a null list
     * shows no rows.
     */
    public void setList(List<AfterSaleNewBean> list) {
        this.list = list;
    }

    public void addList(List<AfterSaleNewBean> list) {
        this.list.addAll(list);
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }

    @Override
    public AfterSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AfterSaleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_after_sale, parent, false));
    }

    @Override
    public void onBindViewHolder(final AfterSaleViewHolder holder, int position) {
        final AfterSaleNewBean bean = list.get(position);
        holder.bindView(bean, categories);
        // Without a listener a row gets no click handlers at all, so a listener set after rows are
        // bound takes effect only when they are bound again.
        if (listener == null) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(bean);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it stays right
                // after rows above it were removed; it is RecyclerView.NO_POSITION (-1) once the
                // row has left the adapter.
                listener.onDeleteClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(AfterSaleNewBean bean);

        void onEditClick(AfterSaleNewBean bean);

        void onDeleteClick(AfterSaleNewBean bean, int position);
    }
}
