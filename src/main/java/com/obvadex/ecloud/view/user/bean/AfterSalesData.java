/*
 * Models a page of after-sales repair orders: a total count plus one row per order, whose string
 * codes are turned into localized labels for display. The helper methods read status, problem_type
 * and category and look up string resources through the application context. They combine the
 * status checks with the isEdit flag to decide which action buttons an item shows.
 */
package com.obvadex.ecloud.view.user.bean;

import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKEntity;

import java.util.List;

public class AfterSalesData extends IKEntity {
    public int sumCount;
    /**
     * Rows of the current response; each row's label getters need the application context to be
     * initialized.
     */
    public List<AfterSalesList> afterSales;

    public static class AfterSalesList {
        /**
         * Flag checked by isShowDelete and isShowLl; when true, both show regardless of status.
         */
        public boolean isEdit = false;
        public String id;//报修id
        public String customer_id;//客户id
        public String repair_method;//维修方式：0-邮寄 1-上门
        public String purchase_channel;//购买渠道
        public String category;//设备类型
        public String return_list_id;//退货清单id
        public String problem_title;//问题描述
        public String image;//图片路径 用逗号分割
        public String cloud_id;
        public String remark;//售后备注
        public String delivery_time;//上门取货时间
        public String contacts;//上门联系人
        public String phone;//上门联系人电话
        public String address;//上门地址
        public String purchase_date;//购买日期
        public String seller;//卖家
        public String mac;
        public String sn;//序列号
        public String model;//设备型号
        public String problem_type;//问题类型
        public String courier_number;//物流单号
        public String express_name;//物流公司
        public String order_no;//订单编号
        public String order_number;//订单号
        public String cloud_email;//操作人
        public String created_at;//创建时间
        public String updated_at;//更新时间
        public String after_sale_number;//售后单号
        public String factory_return_list_id;//退货厂家id
        public String factory;
        public String status;//0-客户下单/1-收货确认/2-技术检测/3-维修确认/4-维修中/5-已结单
        public String to_do_status;


        public boolean isShowDelete() {
            // && binds tighter than ||, so this reads as (status is "0") or isEdit. Status "0"
            // with isEdit false returns true, and status "3" with isEdit true also returns true.
            return !TextUtils.isEmpty(status) && status.equals("0") || isEdit;
        }

        public boolean isShowConfirm() {
            // True only at status "2", the technical inspection stage in the status field's codes.
            return !TextUtils.isEmpty(status) && status.equals("2");
        }

        public boolean isShowLl() {
            // True whenever delete or confirm would show; isEdit alone also makes it true.
            return isShowDelete() || isShowConfirm() || isEdit;
        }

        public String getProblemTitle() {
            // Starts from the generic "other" label, which is returned for an empty problem_type
            // and, through the final else, for any code outside 0 to 4. For example, "7" gives the
            // other label and "2" gives the hardware fault label.
            String problemTitle = IKBaseApplication.context.getString(R.string.string_其他);
            if (TextUtils.isEmpty(problem_type)) {
                return problemTitle;
            }
            if (problem_type.equals("0"))
                problemTitle = IKBaseApplication.context.getString(R.string.string_网口问题);
            else if (problem_type.equals("1"))
                problemTitle = IKBaseApplication.context.getString(R.string.string_无法开机);
            else if (problem_type.equals("2"))
                problemTitle = IKBaseApplication.context.getString(R.string.string_硬件故障);
            else if (problem_type.equals("3"))
                problemTitle = IKBaseApplication.context.getString(R.string.string_系统问题);
            else if (problem_type.equals("4"))
                problemTitle = IKBaseApplication.context.getString(R.string.string_灯不亮或异常);
            else
                problemTitle = IKBaseApplication.context.getString(R.string.string_其他);
            return problemTitle;
        }

        public String getStatusTitle() {
            // Unlike the other label getters, this falls back to an empty string, both for an
            // empty status and for any code outside 0 to 5, such as "6".
            String statusTitle = "";
            if (TextUtils.isEmpty(status)) {
                return statusTitle;
            }
            if (status.equals("0"))
                statusTitle = IKBaseApplication.context.getString(R.string.string_客户下单);
            else if (status.equals("1"))
                statusTitle = IKBaseApplication.context.getString(R.string.string_收货确认);
            else if (status.equals("2"))
                statusTitle = IKBaseApplication.context.getString(R.string.string_技术检测);
            else if (status.equals("3"))
                statusTitle = IKBaseApplication.context.getString(R.string.string_维修确认);
            else if (status.equals("4"))
                statusTitle = IKBaseApplication.context.getString(R.string.string_维修中);
            else if (status.equals("5"))
                statusTitle = IKBaseApplication.context.getString(R.string.string_已结单);
            return statusTitle;
        }

        public String getCategoryTitle() {
            // Defaults to the "other" label. Codes 1 to 8 map to router, gateway, indoor AP,
            // outdoor AP, switch, bridge, other and firewall, so "7" and unknown codes such as "9"
            // both give the other label.
            String categoryTitle = IKBaseApplication.context.getString(R.string.string_其它);
            if (TextUtils.isEmpty(category)) {
                return categoryTitle;
            }
            if (category.equals("1"))
                categoryTitle = IKBaseApplication.context.getString(R.string.string_路由);
            else if (category.equals("2"))
                categoryTitle = IKBaseApplication.context.getString(R.string.string_网关);
            else if (category.equals("3"))
                categoryTitle = IKBaseApplication.context.getString(R.string.string_室内AP);
            else if (category.equals("4"))
                categoryTitle = IKBaseApplication.context.getString(R.string.string_室外AP);
            else if (category.equals("5"))
                categoryTitle = IKBaseApplication.context.getString(R.string.string_交换机);
            else if (category.equals("6"))
                categoryTitle = IKBaseApplication.context.getString(R.string.string_网桥);
            else if (category.equals("7"))
                categoryTitle = IKBaseApplication.context.getString(R.string.string_其它);
            else if (category.equals("8"))
                categoryTitle = IKBaseApplication.context.getString(R.string.string_防火墙);
            return categoryTitle;
        }
    }
}
