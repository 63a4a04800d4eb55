/*
 * Binds white-list entries to rows and runs the edit-mode checkbox behaviour for the activity.
 * When isCheck is set, each row shows a checkbox and a tappable row. Changes write the entry's
 * select flag and call back onAllSelect, so the host can sync its select-all box. The list is held
 * by reference, so the host's edits show up after it notifies the adapter.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.UrlCloudBean;

import java.util.List;

public class UrlWhiteListAdapter extends RecyclerView.Adapter<UrlWhiteListViewHolder> {

    /**
     * Same object the activity holds; it may be null until setList, which getItemCount handles.
     */
    private List<UrlCloudBean.CountNetwork> list;

    /**
     * Edit mode: shows row checkboxes and enables row taps.
     */
    private boolean isCheck;


    private OnItemClickListener onItemClickListener;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<UrlCloudBean.CountNetwork> getList() {
        return list;
    }

    public void setList(List<UrlCloudBean.CountNetwork> list) {
        this.list = list;
    }

    @Override
    public UrlWhiteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UrlWhiteListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_url_white_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final UrlWhiteListViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        holder.box.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        // The listener is replaced before setChecked below, so restoring the checked state of a
        // reused row writes into this entry and never into the entry the row showed before.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // position is fixed at bind time; the listener assumes it still matches this row.
                list.get(position).setSelect(isChecked);

                onItemClickListener.onAllSelect(position);

            }
        });

        holder.box.setChecked(list.get(position).isSelect());

        if (isCheck) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the box fires the checked listener, which stores the new state and
                    // calls onAllSelect; onAllSelect then runs a second time here.
                    holder.box.setChecked(!list.get(position).isSelect());

                    onItemClickListener.onAllSelect(position);
                }
            });
        } else {
            // Clears the tap handler so a reused row does not keep edit-mode behaviour.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onAllSelect(int position);
    }
}
