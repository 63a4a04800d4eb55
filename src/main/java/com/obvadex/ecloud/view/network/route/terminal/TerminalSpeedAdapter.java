/*
 * Binds a RecyclerView list of speed-limit entries, each drawn by the view holder using the shared
 * isIp and isShowBox flags. When isShowBox is set, tapping a row toggles its checkbox, whose
 * listener writes the choice back into the bean and calls onAllSelect; otherwise a tap reports the
 * bean through onItemClick. A listener must be set before rows are bound and touched.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.SpeedLimitBean;

import java.util.List;

public class TerminalSpeedAdapter extends RecyclerView.Adapter<TerminalSpeedViewHolder>{

    private List<SpeedLimitBean> list;
    private boolean isIp;
    private OnItemClickListener listener;

    private boolean isShowBox;

    public TerminalSpeedAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setList(List<SpeedLimitBean> list) {
        this.list = list;
    }

    /**
     * Requires setList first with a non-null, growable list; the adapter is not notified here.
     */
    public void addList(List<SpeedLimitBean> list){
        this.list.addAll(list);
    }

    public List<SpeedLimitBean> getList() {
        return list;
    }

    public void setIsIp(boolean isIp) {
        this.isIp = isIp;
    }

    public void setIsShowBox(boolean isShowBox) {
        this.isShowBox = isShowBox;
    }

    public boolean isShowBox() {
        return isShowBox;
    }

    @Override
    public TerminalSpeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed_limit,parent,false);
        return new TerminalSpeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TerminalSpeedViewHolder holder, final int position) {
        holder.bindView(list.get(position),isIp,isShowBox);
        // The listener is attached before setChecked, so restoring a recycled checkbox to a
        // different state also fires it and calls onAllSelect during binding.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // position is captured at bind time, so the bean written is the one this row was
                // bound to.
                list.get(position).setSelect(b);
                listener.onAllSelect();
            }
        });
        holder.checkbox.setChecked(list.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowBox){
                    // Toggling the checkbox already runs its listener, so onAllSelect is called
                    // twice per tap in selection mode.
                    holder.checkbox.setChecked(!list.get(position).isSelect());
                    listener.onAllSelect();
                }else {
                    listener.onItemClick(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list never set counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener{
        void onAllSelect();
        void onItemClick(SpeedLimitBean bean);
    }
}
