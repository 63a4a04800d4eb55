/*
 * Pings the given server five times, half a second apart, and reports through OnConnectListener.
 * Each reply that parses gives an onPingResult call with its round-trip time, and onComplete then
 * gets the number of the five attempts that failed. Callbacks run on whichever thread runs this
 * Runnable.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.PingUtil;

/**
 * 检测服务器网络连接是否畅通
 */

public class ConnectServer implements Runnable {

    private static final int PING_INTERVAL_TIME = 500;
    public static final int PING_COUNT = 5;

    private OnConnectListener listener;

    private String testServer;


    public ConnectServer(String testServer , OnConnectListener listener) {
        this.testServer = testServer;
        this.listener = listener;
    }

    @Override
    public void run() {
        int errorCount = 0;
        for (int i = 0; i < PING_COUNT; i++) {
            String result = PingUtil.Ping(testServer);
            // A reply equal to the localized time_out text counts as a failure; any other reply is
            // parsed for its time.
            if (result.equals(CommentUtils.getString(R.string.time_out))){
                errorCount++;
                LogUtils.i("网速测试 : Ping 超时");
            }else {
                try {
                    // Takes the text between "time=" and the first "ms", so "time=12ms" gives
                    // "12". Any exception here, whether from the substring or from the listener,
                    // adds one failure.
                    String time = result.substring(result.indexOf("time=") + 5 , result.indexOf("ms"));
                    LogUtils.i("网速测试 : Ping 结果 : " + time);
                    listener.onPingResult(time);

                }catch (Exception e){
                    errorCount++;
                    LogUtils.i("网速测试 : Ping 失败");
                }
            }

            try {
                // The sleep follows every attempt, including the last; an interrupt is only
                // printed and the loop carries on.
                Thread.sleep(PING_INTERVAL_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        listener.onComplete(errorCount);
    }




    public interface OnConnectListener{
        void onComplete(int errorCount);
        void onPingResult(String time);
    }
}
