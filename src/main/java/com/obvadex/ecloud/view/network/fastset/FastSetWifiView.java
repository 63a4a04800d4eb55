/*
 * Declares the callbacks the router scan presenter sends to its screen: two failure types that
 * decide which failure panel appears, and NULL, a view whose methods all do nothing.
 */
package com.obvadex.ecloud.view.network.fastset;

import com.obvadex.ecloud.base.MvpView;

public interface FastSetWifiView extends MvpView {
    int TYPE_SET = 2;
    int TYPE_NO_DEVICE = 3;

    /*登陆 / 配置 失败*/
    void onScanFailed(int type);

    /*登陆 /查询 成功*/
    void onScanSuccess();

    FastSetWifiView NULL = new FastSetWifiView() {
        @Override
        public void onFailed(String message) {
        }

        @Override
        public void onScanFailed(int type) {
        }

        @Override
        public void onScanSuccess() {

        }
    };
}
