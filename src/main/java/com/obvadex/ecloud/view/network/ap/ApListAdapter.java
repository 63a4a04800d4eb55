/*
 * Binds a list of ApTwoBean into item_route rows, and ApListViewHolder draws each row in one of
 * three modes fixed at construction. BATCH mode draws checkbox rows; when isShowBox is on, tapping
 * a row flips its checkbox. The other two modes pass the matching RouteActivity.From to bindView.
 * When a listener is set, taps go to onItemClick: on itemLayout in AP_LIST mode and on the whole
 * itemView otherwise. The adapter keeps the caller's list reference and appends into it.
 */
package com.obvadex.ecloud.view.network.ap;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.view.network.route.RouteActivity;

import java.util.List;

public class ApListAdapter extends RecyclerView.Adapter<ApListViewHolder> {

    /**
     * Null until setList is called; getItemCount then returns 0.
     */
    private List<ApTwoBean> list;
    private boolean isShowBox;
    private OnItemClickListener listener;
    private AllSelect allSelect;
    private From from;

    public enum From {
        BATCH,
        AP_LIST,
        AP_AP_LIST
    }

    public ApListAdapter(From from) {
        this.from = from;
    }

    public void setAllSelect(AllSelect allSelect) {
        this.allSelect = allSelect;
    }

    public void setShowBox(boolean batch) {
        this.isShowBox = batch;
    }

    public boolean isShowBox() {
        return isShowBox;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ApTwoBean bean);

        void onLongClick();
    }

    public interface AllSelect {
        void allSelect();
    }

    public List<ApTwoBean> getList() {
        return list;
    }

    /**
     * Stores the reference without notifying observers, so the caller must refresh the view
     * afterwards.
     */
    public void setList(List<ApTwoBean> list) {
        this.list = list;
    }

    /**
     * setList must have been called first with a list that supports addAll.
     */
    public void addList(List<ApTwoBean> list) {
        this.list.addAll(list);
    }

    @Override
    public ApListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false);
        return new ApListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ApListViewHolder holder, final int position) {

        if (from == From.AP_LIST) {
            holder.bindView(list.get(position), RouteActivity.From.ROUTE);
        } else if (from == From.AP_AP_LIST) {
            holder.bindView(list.get(position), RouteActivity.From.AP);
        } else {
            holder.bindBatchView(list.get(position), isShowBox, allSelect);
        }

        if (isShowBox) {
            holder.itemView.setEnabled(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the box to the opposite of the item's current select state; the holder
                    // handles what follows the change.
                    holder.box.setChecked(!list.get(position).isSelect());
                }
            });
        } else {
            holder.itemView.setEnabled(false);
        }

        // A listener re-enables the row even with boxes hidden, and in non-AP_LIST modes its
        // itemView handler replaces the box-toggle handler set above.
        if (listener != null) {
            holder.itemView.setEnabled(true);
            if (from == From.AP_LIST) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(list.get(position));
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(list.get(position));
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


}
