package com.telrotec.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Payment order as the server (or a web page) hands it over: the fields of a WeChat Pay request,
 * named as WeChat names them, or, for Alipay, the signed order string in data.
 */
public class WeChatPayParams {
    @SerializedName(value = "appid", alternate = {"appId"})
    private String appId;
    @SerializedName(value = "partnerid", alternate = {"partnerId"})
    private String partnerId;
    @SerializedName(value = "prepayid", alternate = {"prepayId"})
    private String prepayId;
    @SerializedName(value = "noncestr", alternate = {"nonceStr"})
    private String nonceStr;
    @SerializedName(value = "timestamp", alternate = {"timeStamp"})
    private String timeStamp;
    @SerializedName(value = "package", alternate = {"packageValue"})
    private String packageValue;
    private String sign;
    private String data;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getData() {
        return data;
    }
}
