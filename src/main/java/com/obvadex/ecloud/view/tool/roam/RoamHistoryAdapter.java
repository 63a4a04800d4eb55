/*
 * Binds RoamResult rows and tracks an edit mode (isCheck) in which each row shows a checkbox. In
 * normal mode a row tap reports the result through OnItemClickListener.onClick. In edit mode a row
 * tap or a checkbox toggle writes the selection into the RoamResult and then reports it through
 * onAllSelect.
 */
package com.obvadex.ecloud.view.tool.roam;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.RoamResult;

import java.util.List;

public class RoamHistoryAdapter extends RecyclerView.Adapter<RoamHistoryViewHolder> {
    /**
     * Null until setList is called; getItemCount reports 0 meanwhile.
     */
    private List<RoamResult> list;
    /**
     * Must be set before rows are bound and tapped, because the click and checked-change handlers
     * call it without a null check.
     */
    private OnItemClickListener l;
    private boolean isCheck;

    public void setL(OnItemClickListener l) {
        this.l = l;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public List<RoamResult> getList() {
        return list;
    }

    /**
     * Unlike setCheck, this redraws at once.
     */
    public void setList(List<RoamResult> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RoamHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roam_history,parent,false);
        return new RoamHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RoamHistoryViewHolder holder, final int position) {
        // Only the first row gets the top-rounded ripple background.
        if (position == 0){
            holder.itemView.setBackgroundResource(R.drawable.ripple_top_dp10);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
        }
        holder.bindView(list.get(position),isCheck);
        // The listener is replaced before setChecked below, so on a recycled holder the checked
        // state for the new position is not written into the item the holder showed before.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // position is captured when the row is bound, so it refers to the row as bound.
                list.get(position).setSelect(b);
                l.onAllSelect(position);
            }
        });
        // When this changes the box state, the new listener fires and writes the same value back,
        // then calls onAllSelect.
        holder.box.setChecked(list.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck){
                    // Toggling the box fires the checked-change listener, which updates the model
                    // and calls onAllSelect. onAllSelect is then called again here.
                    holder.box.setChecked(!list.get(position).isSelect());
                    l.onAllSelect(position);
                } else {
                    l.onClick(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * onClick serves taps in normal mode. onAllSelect follows every selection change and receives
     * the row position.
     */
    public interface OnItemClickListener{
        void onClick(RoamResult result);
        void onAllSelect(int i);
    }
}
