/*
 * Binds a list of InformationBean to rows, each with a checkbox that shows only in selection mode.
 * The checked state of each row is stored on its bean through setSelect and isSelect, so the
 * activity reads selections straight from getList(). A row tap either toggles that row's checkbox
 * and reports onItemSelect, or reports onItemClick with the bean, depending on the mode.
 */
package com.obvadex.ecloud.view.information.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.InformationBean;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionViewHolder> {

    private List<InformationBean> list;
    private OnItemClickListener listener;

    /**
     * Selection mode; while true, checkboxes are visible and taps toggle selection instead of
     * opening the item.
     */
    private boolean isCheck;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<InformationBean> list) {
        this.list = list;
    }

    public List<InformationBean> getList() {
        return list;
    }

    /**
     * 设置是否是选择模式
     *
     * @param check 是否处于选择态
     */
    public void setCheck(boolean check) {
        this.isCheck = check;
        // Rebinds every row so the checkboxes appear or disappear at once.
        notifyDataSetChanged();
    }
    /**
     * @return 是否处于选择模式
     */
    public boolean isCheck() {
        return isCheck;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        holder.bindView(list.get(position));

        // The listener is replaced before setChecked, so a recycled holder's old listener cannot
        // write this row's state onto the bean it was bound to before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSelect(isChecked);
            }
        });

        holder.checkBox.setChecked(list.get(position).isSelect());

        if (isCheck){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored, including the selection toggle.
                if (listener==null)return;

                if (isCheck){
                    // The checkbox's change listener writes the new state to the bean before
                    // onItemSelect runs, so the activity's select-all check sees it.
                    holder.checkBox.setChecked(!list.get(position).isSelect());
                    listener.onItemSelect(position);
                }else{
                    listener.onItemClick(list.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(InformationBean bean, int position);
        void onItemSelect(int position);
    }


}
