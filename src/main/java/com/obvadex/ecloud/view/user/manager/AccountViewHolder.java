/*
 * Fills one account row: the email, a mark on the logged-in account, and a checkbox that is gone
 * outside selection mode. In selection mode the checkbox is visible, except for the logged-in
 * account, where it is invisible but still keeps its space.
 */
package com.obvadex.ecloud.view.user.manager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.util.BindView;

public class AccountViewHolder extends BaseViewHolder {
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.select)
    ImageView im_select;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    public AccountViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(AccountBean bean, boolean isCheck) {
        account.setText(bean.getEmail());
        if (bean.isLogin()) {
            im_select.setVisibility(View.VISIBLE);
        } else {
            im_select.setVisibility(View.GONE);
        }
        if (isCheck) {
            checkBox.setVisibility(bean.isLogin() ? View.INVISIBLE : View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // setChecked is called only when the state differs, so a rebind that changes nothing
        // leaves the box alone.
        if (checkBox.isChecked() != bean.isSelect()) {
            checkBox.setChecked(bean.isSelect());
        }
        // The checkbox is not clickable; the adapter's row click listener handles the tap and sets
        // the box itself.
        checkBox.setClickable(false);
    }
}
