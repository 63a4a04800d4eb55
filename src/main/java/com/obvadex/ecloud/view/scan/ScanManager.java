/*
 * Classifies decoded QR text and forwards it to an OnScanListener. The result is a QR login key, a
 * cloud display board id, a router or switch id taken from a download link, or a failure.
 * QrManager delivers results through onScanSuccess, which passes the content to scanResponse; both
 * image-decode callbacks do nothing.
 */
package com.obvadex.ecloud.view.scan;

import cn.bertsir.zbar.Qr.ScanResult;

import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.telrotec.zxing.QrManager;
import com.telrotec.zxing.utils.DecodeImgThread;

public class ScanManager implements QrManager.OnScanResultCallback, DecodeImgThread.DecodeImgCallback {
    private OnScanListener onScanListener;

    public ScanManager(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    /**
     * Checks run in order and the first match wins: the login link, then the tv_show suffix, then
     * the router or switch download-link prefixes for text that CommentUtils.isValidMessageAudio
     * rejects.
     */
    public void scanResponse(String string) {
        LogUtils.i("onScanSuccess: " + string);

        if (string.contains("https://cloud.example/login/")) {
            // The key is everything after the first '|'; if there is no '|', indexOf gives -1, so
            // the whole string is used.
            final String key = string.substring(string.indexOf("|") + 1);
            onScanListener.onQrLogin(key);
        } else if (string.endsWith("tv_show")) {
            //登录云展示
            String[] temp = string.split("\\|");
            // split takes a regex, so the bar is escaped; temp[0] is the text before the first
            // '|', or the whole text if there is none.
            onScanListener.onLoginCloudDisplayBoard(temp[0]);
        } else if (!CommentUtils.isValidMessageAudio(string)) {
            //不是设备ID时，按下载链接格式解析
            if (string.startsWith("https://cloud.example/api/v3/download?gwid=") && CommentUtils.isValidMessageAudio(string.substring(string.lastIndexOf("=") + 1))) {
                //路由下载链接
                onScanListener.onBindRouter(string.substring(string.lastIndexOf("=") + 1));
            } else if (string.startsWith("https://cloud.example/api/v3/download?swid=") && CommentUtils.isValidMessageAudio(string.substring(string.lastIndexOf("=") + 1))) {
                //交换机下载链接
                onScanListener.onBindSwitch(string.substring(string.lastIndexOf("=") + 1));
            } else {
                // Also reached when a download link's id after the last '=' fails validation.
                onScanListener.onScanFailed("请扫描示例二维码");
            }
        }
    }


    @Override
    public void onScanSuccess(ScanResult scanResult) {
        scanResponse(scanResult.getContent());
    }

    @Override
    public void onImageDecodeFailed() {

    }

    @Override
    public void onImageDecodeSuccess(String s) {

    }

    public interface OnScanListener {
        void onQrLogin(String string);

        void onLoginCloudDisplayBoard(String string);

        void onBindRouter(String string);

        void onBindSwitch(String string);

        void onScanFailed(String string);
    }
}
