/*
 * Integer result codes for payment success and failure, plus string identifiers for two payment
 * channels.
 */
package com.telrotec.common.constant;

public interface PayConstant {
    //微信支付成功
    int WX_PAY_SUCCESS = 144;
    //微信支付失败
    int WX_PAY_FAILED = 145;
    //ALI支付成功
    int ZFB_PAY_SUCCESS = 147;
    //ALI支付失败
    int ZFB_PAY_FAILED = 148;
    String ALIPAY="alipay";
    String WECHAT="weixin";
}
