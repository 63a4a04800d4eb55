/*
 * Supplies the AP group rows. It holds the list, a select-mode flag and the click listener, and
 * passes all three to each ApGroupViewHolder on bind. The activity toggles the flag and replaces
 * or extends the list, then refreshes through its wrapper.
 */
package com.obvadex.ecloud.view.network.ap.group;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ApTwoBean;

import java.util.List;

public class ApGroupAdapter extends RecyclerView.Adapter<ApGroupViewHolder> {
    private List<ApTwoBean> groupList;
    private ApGroupAdapter.OnItemClickListener onItemClickListener;
    private boolean isSelect;

    public void setOnItemClickListener(ApGroupAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<ApTwoBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ApTwoBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * Appends in place, so setGroupList must first have set a list that is not null and can grow.
     */
    public void addGroupList(List<ApTwoBean> groupList) {
        this.groupList.addAll(groupList);
    }

    @Override
    public ApGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ApGroupViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ap_group, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ApGroupViewHolder apGroupViewHolder, int i) {
        // The select flag is passed on each bind, so a change to it appears only after a notify.
        apGroupViewHolder.bindView(groupList.get(i), isSelect, onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return groupList == null ? 0 : groupList.size();
    }

    /**
     * onItemClick opens a group; onAllSelect is the hook after which the activity recounts the
     * selected rows.
     */
    public interface OnItemClickListener {
        void onItemClick(ApTwoBean bean);

        void onAllSelect();
    }
}
