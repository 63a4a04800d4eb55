/*
 * Callbacks for page requests; VueWebInterface calls most of them on the main thread, and
 * VueWebActivity implements them all.
 */
package com.obvadex.ecloud.view.webview;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface VueWebListener {

    void openPager(String title, String url, String params);

    void getClientId();

    void getParams_2();

    void showAlert(int toastType, String message);

    void wechatPay(PayReq req);

    void aliPay(String data);

    void showLoading();

}
