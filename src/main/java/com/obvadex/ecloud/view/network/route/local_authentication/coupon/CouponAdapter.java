/*
 * Shows a list of coupon records in a RecyclerView, one inflated row per item, in either tap mode
 * or multi-select mode as set by isCheck. In select mode, tapping a row flips its checkbox. The
 * checkbox listener writes the choice back into the item's select flag, and the tap is then
 * reported through onAllSelect. In tap mode, the tapped item goes to onItemClick. Each row's
 * background and divider depend on whether it is the only, first, last or a middle row.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.coupon;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.CouponBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponViewHolder> {
    /**
     * Selection-mode flag, read on every bind and every tap; rows already on screen show the new
     * mode only after they are bound again.
     */
    private boolean isCheck;
    private List<CouponBean> list;
    private OnItemClickListener listener;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    /**
     * Appends to the list given to setList, so that list must be non-null and modifiable; it does
     * not notify the adapter, so the caller must refresh it.
     */
    public void addList(List<CouponBean> list) {
        this.list.addAll(list);
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        holder.bindView(list.get(position), isCheck);
        // The listener is replaced before setChecked, so restoring this item's state cannot fire a
        // recycled row's old listener and write into another item.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSelect(isChecked);
            }
        });
        holder.checkBox.setChecked(list.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    holder.checkBox.setChecked(!list.get(position).isSelect());
                    listener.onAllSelect(position);
                } else {
                    listener.onItemClick(list.get(position), position);
                }
            }
        });

        // With one item, row 0 gets the single-row background and no divider; with three items,
        // row 0 gets the top background, row 1 the middle one, and row 2 the bottom one with its
        // divider hidden.
        if (list.size() == 1 && position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.aaaaaaaaa);
            holder.line.setVisibility(View.GONE);
        }else if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_top_dp10);
            holder.line.setVisibility(View.VISIBLE);
        } else if (position == list.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
            holder.line.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CouponBean bean, int position);

        void onAllSelect(int position);
    }
}
