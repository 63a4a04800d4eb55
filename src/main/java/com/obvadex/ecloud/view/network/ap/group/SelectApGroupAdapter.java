/*
 * Lists AP groups, held as ApTwoBean, in two modes chosen by isSelect. In select mode each row
 * shows a checkbox, and a tap makes that group the only selected one or clears it. In browse mode
 * rows show an arrow, a tag marks the selected group, and taps go to OnItemClickListener. Every
 * refresh goes through the LoadMoreWrapper given to setLoadMoreWrapper, so that must be set before
 * setSelect, initGroup or any row tap.
 */
package com.obvadex.ecloud.view.network.ap.group;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;

import java.util.List;

public class SelectApGroupAdapter extends RecyclerView.Adapter<ApGroupViewHolder> {


    private List<ApTwoBean> groupList;
    private boolean isSelect;
    private LoadMoreWrapper loadMoreWrapper;
    private OnItemClickListener listener;

    /**
     * Changing the mode rebinds every row through the wrapper, so arrows and checkboxes swap.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        loadMoreWrapper.notifyDataSetChanged();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLoadMoreWrapper(LoadMoreWrapper loadMoreWrapper) {
        this.loadMoreWrapper = loadMoreWrapper;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<ApTwoBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ApTwoBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * Needs setGroupList first, or this throws NullPointerException. It appends into that same
     * list and does not notify.
     */
    public void addGroupList(List<ApTwoBean> list){
        groupList.addAll(list);
    }

    /**
     * Each id is parsed with Integer.parseInt, so a non-numeric id throws NumberFormatException.
     * For example, select 5 marks the group with id "5" and clears all others, and -1 clears every
     * group that has no id "-1".
     */
    public void initGroup(long select){
        for (int i = 0; i < groupList.size(); i++) {
            if (Integer.parseInt(groupList.get(i).getId()) == select){
                groupList.get(i).setSelect(true);
            }else {
                groupList.get(i).setSelect(false);
            }
        }
        loadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public ApGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ap_group,parent,false));
    }

    @Override
    public void onBindViewHolder(ApGroupViewHolder holder,final int position) {

        holder.groupName.setText(groupList.get(position).getName());
        if (isSelect){
            holder.arrow.setVisibility(View.GONE);
            holder.box.setVisibility(View.VISIBLE);
        }else {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.box.setVisibility(View.GONE);
        }
        // The checkbox is disabled so it only reflects the bean; toggling happens in the row click
        // handler.
        holder.box.setEnabled(false);
        // The tag is shown only in browse mode, and only on the selected group.
        if (isSelect||  !groupList.get(position).isSelect()){
            holder.tag.setVisibility(View.GONE);
        }else {
            holder.tag.setVisibility(View.VISIBLE);
        }
        holder.box.setChecked(groupList.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice: tapping the selected row unselects it, leaving no group selected,
                // and any other tap selects that row and clears the rest.
                if (isSelect){
                    for (int i = 0; i < groupList.size(); i++) {
                        if (i == position){
                            groupList.get(position).setSelect(!groupList.get(position).isSelect());
                        }else {
                            groupList.get(i).setSelect(false);
                        }
                    }
                    loadMoreWrapper.notifyDataSetChanged();
                }else {
                    // In browse mode, setListener must have been called, or this throws
                    // NullPointerException.
                    listener.onItemClick(groupList.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return groupList == null? 0 : groupList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(ApTwoBean bean);
    }
}
