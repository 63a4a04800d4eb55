/*
 * Row view for one earnings record: bindView writes the date the presenter already reformatted and
 * puts fixed labels before the remark, gwid and total money.
 */
package com.obvadex.ecloud.view.main.more_than_enough.star;

import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.EarningsDetailsBean;
import com.obvadex.ecloud.util.BindView;

public class EarningsDetailsViewHolder extends BaseViewHolder {

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.route_name)
    TextView routeName;
    @BindView(R.id.gwid)
    TextView gwid;
    @BindView(R.id.money)
    TextView money;

    public EarningsDetailsViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(EarningsDetailsBean bean) {

        date.setText(bean.getCreatetime());
        routeName.setText("路由名称:" + bean.getRemark());
        gwid.setText("gwid:" + bean.getGwid());
        // The total money is placed after ￥ as the bean gives it, with no number formatting.
        money.setText("￥" + bean.getTotal_money() + "预期收益");

    }
}
