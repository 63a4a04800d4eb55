/*
 * Binds the account list to rows and has two modes chosen by isCheck: a normal list, and a
 * selection mode that shows checkboxes. A tap in selection mode flips the bean's select flag and
 * the row checkbox; a tap in the normal list asks the listener to switch to that account. The list
 * is stored by reference, so removals made on getAccountList() appear after the next notify.
 */
package com.obvadex.ecloud.view.user.manager;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.AccountBean;

import java.util.List;

public class AccountManagerAdapter extends RecyclerView.Adapter<AccountViewHolder> {
    private List<AccountBean> accountList;
    private boolean isCheck;
    private OnItemClickListener l;

    public AccountManagerAdapter() {

    }

    public void setAccountList(List<AccountBean> list) {
        this.accountList = list;
        notifyDataSetChanged();
    }

    public List<AccountBean> getAccountList() {
        return this.accountList;
    }

    /**
     * The mode change redraws every row, because each row's checkbox visibility depends on
     * isCheck.
     */
    public void setCheck(boolean flag) {
        isCheck = flag;
        notifyDataSetChanged();
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setL(OnItemClickListener l) {
        this.l = l;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false);
        return new AccountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AccountViewHolder holder, final int position) {
        holder.bindView(accountList.get(position), isCheck);
        // Only in selection mode does row 0 get the top-rounded background. Example: with one row
        // and selection off, row 0 is also the last row and gets the bottom-rounded background.
        if (position == 0 && isCheck) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_top_dp10);
        } else if (position == accountList.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    // The holder's checkbox is not clickable, so a tap is mirrored here by hand:
                    // the box is flipped first, then the bean's flag, and both read the same
                    // previous value.
                    holder.checkBox.setChecked(!accountList.get(position).isSelect());
                    accountList.get(position).setSelect(!accountList.get(position).isSelect());
                    l.onItemDelete(position);
                } else {
                    l.onItemCheck(accountList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setAccountList has been given a list.
        return accountList == null ? 0 : accountList.size();
    }

    /**
     * Row taps are sent to the activity through this interface: onItemCheck in the normal list,
     * onItemDelete in selection mode.
     */
    public interface OnItemClickListener {
        void onItemCheck(AccountBean bean, int position);

        void onItemDelete(int position);
    }
}
