/*
 * Adapter for the account rows. One edit flag, shared by every row, decides whether each row shows
 * its remove control. One remove listener receives the entity of the row that was tapped. setEdit
 * rebinds all rows so the change of flag reaches the rows already on screen.
 */
package com.obvadex.ecloud.view.user.account;

import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemAccountListBinding;
import com.obvadex.ecloud.entity.user.AccountListEntity;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class AccountListAdapter extends IKAdapter<AccountListEntity, AccountListAdapter.AccountListViewHolder> {

    /**
     * Read at bind time, so it only takes effect through a rebind such as the one in setEdit.
     */
    private boolean isEdit;
    private OnRemoveAccountListener mOnRemoveAccountListener;

    @Override
    protected AccountListViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountListViewHolder(parent);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setOnRemoveAccountListener(OnRemoveAccountListener onRemoveAccountListener) {
        mOnRemoveAccountListener = onRemoveAccountListener;
    }

    public interface OnRemoveAccountListener {
        void onRemoveAccount(AccountListEntity accountListEntity);
    }

    public class AccountListViewHolder extends IKViewHolder<AccountListEntity, ItemAccountListBinding> {

        public AccountListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_account_list);
        }

        @Override
        public void onBindViewHolder(AccountListEntity data, int position) {
            bindingView.setShowRemove(isEdit);
            bindingView.setModel(data);
            // The last row hides its divider; with 3 items, only position 2 hides it.
            bindingView.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            // If no remove listener is set, the remove control gets no click handler in this bind.
            if(mOnRemoveAccountListener == null) return;
            bindingView.remove.setOnClickListener(v -> mOnRemoveAccountListener.onRemoveAccount(data));
        }

    }
}
