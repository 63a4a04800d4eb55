/*
 * Binds account beans to rows and switches them between a normal mode and a check mode that shows
 * checkboxes. Selection is stored on each bean, so the activity reads selections straight from
 * getList. A row click either flips its checkbox and reports to onAllSelect, or opens the item
 * through onItemClick, depending on isCheck.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.AccountManageBean;

import java.util.List;

public class AccountManageAdapter extends RecyclerView.Adapter<AccountManageViewHolder> {

    /**
     * Check mode flag read on every bind and click; the activity flips it through
     * showDeleteLayout.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by reference with the activity, which sets selection flags on these beans directly.
     */
    private List<AccountManageBean> list;

    public List<AccountManageBean> getList() {
        return list;
    }

    public void setList(List<AccountManageBean> list) {
        this.list = list;
    }

    /**
     * Appends a later page to the current list in place.
     */
    public void addList(List<AccountManageBean> list) {
        this.list.addAll(list);
    }

    public AccountManageAdapter() {

    }

    @Override
    public AccountManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_manage, parent, false);
        return new AccountManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AccountManageViewHolder holder, final int position) {
       holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
        holder.bindView(list.get(position), isCheck);
        // The listener is replaced before setChecked, so restoring this row's state writes only
        // into this position's bean. A recycled holder's previous listener would otherwise copy
        // the value into the bean it was bound to before.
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
                // In check mode the click flips the checkbox, whose listener updates the bean
                // first, then the activity recounts the selection; otherwise the bean is opened.
                if (isCheck) {
                    holder.checkBox.setChecked(!list.get(position).isSelect());
                    listener.onAllSelect(position);
                } else {
                    listener.onItemClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView can be attached before the first page
        // arrives.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(AccountManageBean bean, int position);
        void onAllSelect(int position);
    }

}
