/*
 * Shows router lines in one of two modes chosen by type. With type 0 each row has a remove button
 * reported to OnRemoveListener; with any other type the rows form a single-choice list whose
 * chosen index is selPosition. Each row picks a rounded or plain background, and shows or hides
 * its divider, by its place in the list. getSelBean reads the choice back after the user taps a
 * row.
 */
package com.obvadex.ecloud.view.business.star;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.StarRouterLineBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class StarRouterLineAdapter extends RecyclerView.Adapter<StarRouterLineAdapter.StarRouterLineViewHolder> {

    public List<StarRouterLineBean> list;

    /**
     * Index of the chosen row in selection mode; it starts at 0, so the first row stays chosen
     * until a tap, and setList does not reset it.
     */
    private int selPosition;
    private int type;

    /**
     * Needs a non-empty list, since selPosition is never below 0.
     */
    public StarRouterLineBean getSelBean() {
        return list.get(selPosition);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<StarRouterLineBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    private OnRemoveListener listener;

    @Override
    public StarRouterLineAdapter.StarRouterLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StarRouterLineAdapter.StarRouterLineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star_router_line, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(StarRouterLineAdapter.StarRouterLineViewHolder holder, int position) {
        holder.bindView(list.get(position), position);
    }

    public class StarRouterLineViewHolder extends BaseViewHolder {
        @BindView(R.id.line_name)
        TextView line_name;
        @BindView(R.id.line_comment)
        TextView line_comment;
        @BindView(R.id.remove)
        TextView remove;
        @BindView(R.id.select)
        View select;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.item)
        View item;

        public StarRouterLineViewHolder(View view) {
            super(view);
        }

        public void bindView(final StarRouterLineBean bean, final int position) {
            // Remove mode: only the last row drops the divider and gets the bottom-rounded
            // background.
            if (type == 0) {
                if (position == list.size() - 1) {
                    line.setVisibility(View.GONE);
                    item.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                } else {
                    line.setVisibility(View.VISIBLE);
                    item.setBackgroundResource(R.drawable.ripple_bg);
                }
                remove.setVisibility(View.VISIBLE);
                select.setVisibility(View.GONE);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured at bind time; setList refreshes every row,
                        // so it matches the list that was bound.
                        listener.onRemove(bean, position);
                    }
                });
            } else {
                // Selection mode: a lone row gets the aaaaaaaaa background with no divider.
                // Otherwise the first row is top-rounded, the last is bottom-rounded with no
                // divider, and middle rows are plain. Example: 3 rows give top, plain, bottom.
                if (list.size() == 1) {
                    line.setVisibility(View.GONE);
                    item.setBackgroundResource(R.drawable.aaaaaaaaa);
                } else {
                    if (position == 0) {
                        line.setVisibility(View.VISIBLE);
                        item.setBackgroundResource(R.drawable.ripple_top_dp10);
                    } else if (position == list.size() - 1) {
                        line.setVisibility(View.GONE);
                        item.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                    } else {
                        line.setVisibility(View.VISIBLE);
                        item.setBackgroundResource(R.drawable.ripple_bg);
                    }
                }

                remove.setVisibility(View.GONE);
                select.setVisibility(selPosition == position ? View.VISIBLE : View.GONE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refreshing every row moves the check mark from the old choice to the new
                        // one.
                        selPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }

            line_name.setText(bean.ifname);
            line_comment.setText(bean.ifname_info);
        }
    }

    public interface OnRemoveListener {
        void onRemove(StarRouterLineBean bean, int position);
    }
}
