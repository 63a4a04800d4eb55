/*
 * Fills one account row from an AccountManageBean: the username, the expiry date, a status badge,
 * a connection-type label and whether the checkbox shows. The badge text is the package name, then
 * a colon, then expired, activated or terminated, and each status has its own background and text
 * colour. The package name comes from scanning the set-meal list held by the AccountManageUtils
 * singleton, so that list must be loaded before rows are bound.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.AccountManageBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SetMealCheckBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.Date;
import java.util.List;

public class AccountManageViewHolder extends BaseViewHolder {
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.passwd)
    TextView passwd;
    @BindView(R.id.ppptype)
    TextView ppptype;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    public AccountManageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Despite their names, startTime shows the expiry date and passwd shows the status badge.
     * isCheck only sets the checkbox's visibility, never its checked state.
     */
    public void bindView(AccountManageBean bean,boolean isCheck){
        username.setText(bean.getUsername());
         String packageName = "";
         // A package id of 0 means a customised package and skips the lookup.
         if (bean.getPackages() == 0){
             packageName = CommentUtils.getString(R.string.customize);
         }else {
             List<CheckBean> list = AccountManageUtils.getInstance().getSetMealList();
             // The loop has no break, so if several SetMealCheckBean entries share the id, the
             // last one wins. Entries of other CheckBean types are ignored. With no match,
             // packageName stays empty and the badge starts with a bare colon.
             for (int i = 0; i < list.size();i++){
                 if (list.get(i) instanceof SetMealCheckBean) {
                     SetMealCheckBean bean1 = (SetMealCheckBean) list.get(i);
                     if (bean1.getId() == bean.getPackages()){
                         packageName = bean1.getPackname();
                     }
                 }
             }
         }
        // An expiry of 0 means no expiry is set, so the status depends only on the enabled flag.
        if (bean.getExpires() != 0) {
            // The expiry is stored in seconds and Date takes milliseconds. For example, 1700000000
            // becomes 1700000000000 ms. The long literal keeps the product from overflowing int.
            startTime.setText(CommentUtils.convertDate(new Date(bean.getExpires() * 1000L)));
            // Both sides are in seconds. The comparison is strict, so an expiry equal to the
            // current second still counts as not expired. Expiry wins over the enabled flag, so an
            // enabled but expired account shows as expired.
            if (System.currentTimeMillis() / 1000 > bean.getExpires()){
                passwd.setText(packageName + ":" + CommentUtils.getString(R.string.expired));
                passwd.setBackgroundResource(R.drawable.red_shape_line);
                passwd.setTextColor(Color.parseColor("#f35a5a"));
            }else {
                // Only the exact string "yes" counts as enabled. Any other value, such as "YES" or
                // "no", shows as terminated.
                if (bean.getEnabled().equals("yes")){
                    passwd.setText(packageName + ":" + CommentUtils.getString(R.string.activated));
                    passwd.setBackgroundResource(R.drawable.green_shape_line);
                    passwd.setTextColor(Color.parseColor("#3AC199"));
                }else {
                    passwd.setText(packageName + ":" + CommentUtils.getString(R.string.terminated));
                    passwd.setBackgroundResource(R.drawable.gray_shape_line);
                    passwd.setTextColor(Color.parseColor("#8C9BA5"));
                }
            }
        }else {
            // Clears any date left by an earlier bind of this holder, since this branch has no
            // date to show.
            startTime.setText("");
            if (bean.getEnabled().equals("yes")){
                passwd.setText(packageName + ":" + CommentUtils.getString(R.string.activated));
                passwd.setBackgroundResource(R.drawable.green_shape_line);
                passwd.setTextColor(Color.parseColor("#3AC199"));
            }else {
                passwd.setText(packageName + ":" + CommentUtils.getString(R.string.terminated));
                passwd.setBackgroundResource(R.drawable.gray_shape_line);
                passwd.setTextColor(Color.parseColor("#8C9BA5"));
            }
        }

        if (bean.getPpptype().equals("any")){
            ppptype.setText(CommentUtils.getString(R.string.unlimited));
        }else {
            // There is no default case, so an unknown type leaves this label with whatever text it
            // already had.
            switch (bean.getPpptype()){
                case "web" :
                    ppptype.setText("WEB-账号");
                    break;
                case "pppoe" :
                    ppptype.setText("PPPoE");
                    break;
                case "pppoe_relay" :
                    ppptype.setText("PPPoE透传");
                    break;
                case "pptp" :
                    ppptype.setText("PPTP");
                    break;
                case "l2tp" :
                    ppptype.setText("L2TP");
                    break;
                case "ovpn" :
                    ppptype.setText("OpenVPN");
                    break;
            }
        }
        if (isCheck){
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
    }
}
