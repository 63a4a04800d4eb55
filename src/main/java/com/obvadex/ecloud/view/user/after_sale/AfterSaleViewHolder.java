/*
 * Binds one after-sale order to a list row: its text fields, its product image, and which action
 * area is visible. bindView fills the row from the bean and the given category list. For status 2
 * it asks showRepairAdvice, which decides from the technical detection record whether the repair
 * area is shown.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.CategoriesBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AfterSaleViewHolder extends BaseViewHolder {
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.layout_edit)
    View layout_edit;
    @BindView(R.id.layout_repair)
    View layout_repair;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.edit)
    View edit;
    @BindView(R.id.image)
    SimpleDraweeView image;

    public AfterSaleViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(AfterSaleNewBean v, List<CategoriesBean> categories) {
        orderNumber.setText("服务单号：" + v.getAfter_sale_number());
        // The result of getModelType(categories) and the raw model text are joined with no
        // separator.
        name.setText(v.getModelType(categories)+v.model);
        problem.setText("问题类型：" + v.getProblem_type());
        time.setText("提交时间：" + v.getCreated_at());
        state.setText(v.getStatusStr() + " " + v.getStatusTime());
        LogUtils.i("----"+v.getImage());
        // A null image becomes an empty string, so Uri.parse always gets a non-null argument.
        image.setImageURI(Uri.parse(v.getImage() == null ? "" : v.getImage()));

        // Every branch sets both views. For status 2, when showRepairAdvice
        // is false, both are hidden.
        switch (v.getStatus()) {
            case 0:
                // Status 0 shows only the edit area; every status other than 0 and 2 falls to
                // default and hides both areas.
                layout_edit.setVisibility(View.VISIBLE);
                layout_repair.setVisibility(View.GONE);
                break;
            case 2:
                //满足维修建议条件时显示维修入口
                if (showRepairAdvice(v)) {
                    layout_edit.setVisibility(View.GONE);
                    layout_repair.setVisibility(View.VISIBLE);
                } else {
                    layout_edit.setVisibility(View.GONE);
                    layout_repair.setVisibility(View.GONE);
                }
                break;
            default:
                layout_edit.setVisibility(View.GONE);
                layout_repair.setVisibility(View.GONE);
                break;
        }


    }

    public boolean showRepairAdvice(AfterSaleNewBean afterSaleBean) {
        // True only when every check passes: status at least 2, a detection record, a
        // detection_result of 0, a detection status of 3, 6 or 7, and a non-empty money string
        // whose value is above 0. Example: money "120.5" gives true and "0" gives false. A money
        // string that is not a number makes Double.parseDouble throw NumberFormatException.
        if (afterSaleBean.status < 2) {
            return false;
        }
        if (afterSaleBean.technicalDetection == null) {
            return false;
        }
        if (afterSaleBean.technicalDetection.detection_result != 0) {
            return false;
        }
        if (afterSaleBean.technicalDetection.status != 3 && afterSaleBean.technicalDetection.status != 6 && afterSaleBean.technicalDetection.status != 7) {
            return false;
        }

        if (TextUtils.isEmpty(afterSaleBean.technicalDetection.money)) {
            return false;
        }else if (!(afterSaleBean.technicalDetection.money instanceof  String)){
            return false;
        }

        if (Double.parseDouble(afterSaleBean.technicalDetection.money)>0){
            return true;
        }else {
            return false;
        }
    }
}
