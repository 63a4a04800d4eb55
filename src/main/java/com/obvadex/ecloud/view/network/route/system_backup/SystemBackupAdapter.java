/*
 * Binds backup rows to a RecyclerView and reports taps to one OnItemClickListener. It keeps the
 * list handed to setList without copying it, so row selections written here are seen by whoever
 * owns that list. In check mode a row tap flips its checkbox and then asks the listener to recheck
 * all-select. Otherwise a tap reports onClick with the row and its index, and the reset button
 * reports onResetClick.
 */
package com.obvadex.ecloud.view.network.route.system_backup;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.SystemBackupBean;

import java.util.List;

public class SystemBackupAdapter extends RecyclerView.Adapter<SystemBackupViewHolder> {

    /**
     * Null until setList is called: getItemCount then gives 0, and addList needs a list already
     * set.
     */
    private List<SystemBackupBean> list;
    private boolean isCheck;
    private OnItemClickListener listener;


    public void addList(List<SystemBackupBean> data) {
        list.addAll(data);
    }

    public void setL(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public List<SystemBackupBean> getList() {
        return list;
    }

    public void setList(List<SystemBackupBean> list) {
        this.list = list;
    }

    @Override
    public SystemBackupViewHolder onCreateViewHolder(ViewGroup parent , int viewType) {
        return new SystemBackupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_backup , parent , false));
    }

    @Override
    public void onBindViewHolder(final SystemBackupViewHolder holder , final int position) {
        holder.bindView(list.get(position) , isCheck);
        // The listener is set before setChecked below, so a recycled holder's old listener cannot
        // write this row's state into another row's bean.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton , boolean isCheck) {
                // This isCheck is the new checkbox state, not the adapter's check-mode field.
                list.get(position).setSelect(isCheck);
            }
        });
        holder.checkbox.setChecked(list.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck) {
                    // setChecked fires the listener above, so the bean is updated before
                    // onAllSelect reads the selections.
                    holder.checkbox.setChecked(!list.get(position).isSelect());
                    listener.onAllSelect(position);
                } else {
                    listener.onClick(list.get(position) , position);
                }
            }
        });
        holder.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onResetClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Implemented by the activity: reset opens a restore prompt, onClick a rename dialog, and
     * onAllSelect resyncs the header checkbox.
     */
    public interface OnItemClickListener {
        void onResetClick(SystemBackupBean bean);

        void onClick(SystemBackupBean bean , int position);

        void onAllSelect(int position);
    }
}
