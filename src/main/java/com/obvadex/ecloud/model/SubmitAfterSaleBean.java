/*
 * Groups a clientId, an OtherInfo block of contact and shipping details, and a product list as the
 * parameters of one submission.
 */
package com.obvadex.ecloud.model;

import java.util.List;

/**
 * description: 提交售后单参数
 */
public class SubmitAfterSaleBean {

    public String clientId;
    public OtherInfo otherInfo;
    public List<ProductBean> products;

   public static class OtherInfo {
       public String contact; //联系人信息
       public String mobile;
       public String address; //收货地址
       public String express_name; //快递名称
       public String express_no; //快递编号

       /**
        * This five-argument constructor is the only one, so every field is passed in order,
        * contact first and express_no last; any of them may be null.
        */
       public OtherInfo(String contact, String mobile, String address, String express_name, String express_no) {
           this.contact = contact;
           this.mobile = mobile;
           this.address = address;
           this.express_name = express_name;
           this.express_no = express_no;
       }
    }
}
