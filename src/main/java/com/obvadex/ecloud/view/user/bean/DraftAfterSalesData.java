/*
 * Plain data holder for a saved after-sales draft: contact details, a time stamp, courier
 * information and the product rows. The nested classes only carry fields and have no behaviour.
 * Its AfterSalesList is a separate type from the one of the same name in AfterSalesData.
 */
package com.obvadex.ecloud.view.user.bean;

import com.telrotec.common.entity.IKEntity;

import java.util.List;

public class DraftAfterSalesData extends IKEntity {
    public AfterSalesUser contact;
    public String time_stamp;
    public AfterExpressUser express;
    public List<AfterSalesList> products;

    public static class AfterSalesList {
        public String id;//售后单商品
        public String productModel;
        public String questionType;
        public String questionDesc;
        public String repairType;
        public String repairValue;
        public String mac;
    }

    public static class AfterExpressUser {
        public String number;
        public String name;
    }

    public static class AfterSalesUser {
        public String name;
        public String phone;
        public String address;
        public String province;
        public String city;
        public String county;
    }

}
