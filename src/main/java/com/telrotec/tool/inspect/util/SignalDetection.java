/*
 * Samples the RSSI ten times, sleeping 500 ms after each sample, on the calling thread, so a run
 * takes about five seconds. The integer average is then reported through the callback.
 */
package com.telrotec.tool.inspect.util;

import com.telrotec.tool.utils.ToolNetworkUtils;

/**
 * @Description: 信号检测实现类
 **/
public class SignalDetection implements Runnable {

    private static final int INTERVAL_TIME = 500;
    private SignalDetectionComplete complete;

    SignalDetection(SignalDetectionComplete signalDetectionComplete) {
        this.complete = signalDetectionComplete;
    }

    interface SignalDetectionComplete {
        void complete(int signal);
    }


    @Override
    public void run() {
        int count = 0;
        int signalTotal = 0;

        while (true) {
            signalTotal += ToolNetworkUtils.getRssi();
            count++;
            try {
                Thread.sleep(INTERVAL_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (count >= 10) {
                break;
            }
        }

        // Integer division truncates toward zero, so a total of -655 gives -65.
        complete.complete(signalTotal / 10);
    }
}
