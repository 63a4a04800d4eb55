/*
 * Holds the views of one set meal row, filled through @BindView, and writes a SetMealManageBean
 * into them. It shows the name, the comment, the price with a 元 suffix, and a duration built from
 * packtime.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.set_meal_manage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.SetMealManageBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class SetMealManageViewHolder extends BaseViewHolder {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.ppptype)
    TextView ppptype;
    @BindView(R.id.passwd)
    TextView passwd;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    public SetMealManageViewHolder(View view) {
        super(view);
    }

    public void bindView(SetMealManageBean bean, boolean isCheck){
        username.setText(bean.getPackname());
        ppptype.setText(bean.getComment());
        passwd.setText(bean.getPrice()+"元");

        // 套餐时长：数字 + 单位（m 月 / d 天 / h 小时）
        String time = bean.getPacktime().substring(0,bean.getPacktime().length()-1);
        // packtime is split into its last character, the unit, and everything before it, the
        // amount. For "12d" the text becomes "12" plus R.string.day. An empty packtime makes
        // substring throw. An unknown unit leaves startTime with whatever text it already held
        // from an earlier bind.
        String flag = bean.getPacktime().substring(bean.getPacktime().length()-1,bean.getPacktime().length());
        switch (flag){
            case "m":
                startTime.setText(time+ CommentUtils.getString(R.string.mouth));
                break;
            case "d":
                startTime.setText(time+CommentUtils.getString(R.string.day));
                break;
            case "h":
                startTime.setText(time+CommentUtils.getString(R.string.hour));
                break;
        }

        // The checkbox is shown only in selection mode. GONE also removes its space from the row
        // layout.
        if(isCheck){
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
    }

}
