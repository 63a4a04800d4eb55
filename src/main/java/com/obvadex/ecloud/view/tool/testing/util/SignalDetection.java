/*
 * Averages ten Wi-Fi RSSI readings taken 500 ms apart, about five seconds in all, and passes the
 * integer average to the callback. For example, readings summing to -655 give -65, since integer
 * division truncates toward zero.
 */
package com.obvadex.ecloud.view.tool.testing.util;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.NetworkUtil;

/**
 * 信号强度测试工具类
 */
public class SignalDetection implements Runnable{

    interface SignalDetectionComplete {
        void complete(int signalInt);
    }

    private static final int INTERVAL_TIME = 500;
    private SignalDetectionComplete complete;

    SignalDetection(SignalDetectionComplete complete) {
        this.complete = complete;
    }

    @Override
    public void run() {
        int i = 0;
        int signalInt = 0;
        NetworkUtil networkUtil = new NetworkUtil(ECloudApplication.context);
        do {
            int rssi = networkUtil.getRssi();
            signalInt = signalInt + rssi;
            i++;
            // Logs a second, separate reading, so the logged value can differ from the one summed.
            LogUtils.i("信号强度检测, 信号强度 = " + networkUtil.getRssi() + "--- 进度为 : " + i*10 + "%");
            try {
                Thread.sleep(INTERVAL_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (i < 10);
        complete.complete(signalInt / 10);
    }
}
