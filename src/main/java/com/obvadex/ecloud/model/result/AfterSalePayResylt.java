package com.obvadex.ecloud.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order of an after-sale repair, signed by the server.
 */
public class AfterSalePayResylt {

    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
