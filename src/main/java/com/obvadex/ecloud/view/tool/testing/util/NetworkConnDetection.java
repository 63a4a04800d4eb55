package com.obvadex.ecloud.view.tool.testing.util;

import android.text.TextUtils;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.util.PingUtil;

/**
 * Pings ADDRESS, then the DNS server, then the gateway. Each result is reported through
 * onPingComplete, in that order, on the thread running this Runnable.
 */
public class NetworkConnDetection implements Runnable {

    private static final String ADDRESS = "www.baidu.com";
    /**
     * Grows by 3 per ping and is never reset: 3 targets x 10 pings give at most 90. It is only
     * logged.
     */
    private int progress;

    /**
     * 百度
     */
    static final int COMPLETE_ADDRESS = 1;
    /**
     * 域名服务器
     */
    static final int COMPLETE_DNS = 2;
    /**
     * 网关
     */
    static final int COMPLETE_GATEWAY = 3;

    private NetworkConnComplete connComplete;

    NetworkConnDetection(NetworkConnComplete complete) {
        this.connComplete = complete;
    }

    @Override
    public void run() {
        NetworkUtil networkUtil = new NetworkUtil(ECloudApplication.context);
        //百度
        long[] address = pingTest(ADDRESS);
        // The pingTest array holds average delay (ms), packet loss (%) and elapsed time (ms), in
        // that order.
        connComplete.onPingComplete(COMPLETE_ADDRESS, (int) address[0], (int) address[1], (int) address[2]);
        //域名服务器
        long[] dns = pingTest(networkUtil.getDNS());
        connComplete.onPingComplete(COMPLETE_DNS, (int) dns[0], (int) dns[1], (int) dns[2]);
        //网关
        long[] gateWay = pingTest(networkUtil.getWayIpS());
        connComplete.onPingComplete(COMPLETE_GATEWAY, (int) gateWay[0], (int) gateWay[1], (int) gateWay[2]);
    }


    /**
     * Up to 10 pings. A timeout adds 10% loss and 1000 ms delay. An empty result ends the loop
     * early, and the sums are divided by the pings counted before it: three replies of 20 ms and
     * then an empty one give 60 / 3 = 20 ms, one timeout of two gives 50%. Ten timeouts give 100%
     * and 1000 ms.
     */
    private long[] pingTest(String url) {
        long startTime = System.currentTimeMillis();
        int packetLoss = 0; //丢包率
        int averageDelay = 0;//累计时延
        int time = 0;   //ping 次数
        do {
            String pingResult = PingUtil.Ping(url);


            // Timeout detection depends on PingUtil returning exactly this string resource.
            if (pingResult.equals(CommentUtils.getString(R.string.time_out))) {
                //请求超时则丢包+10%，时延按1s计
                packetLoss += 10;
                averageDelay += 1000;
            } else {
                LogUtils.i("pingResult" + pingResult);
                if (TextUtils.isEmpty(pingResult)) {
                    averageDelay += 0;
                    break;
                } else {
                    // Takes the text between "time=" and "ms", so "time=23.4 ms" gives 23.4. The
                    // compound int += double drops the fraction of the new sum.
                    averageDelay += Double.valueOf(pingResult.substring(pingResult.indexOf("time=") + 5, pingResult.indexOf("ms")));
                }
            }
            //每次ping 进度增加3%
            progress += 3;
            time += 1;
            LogUtils.i("Ping : " + url + " --------" + " 延时 = " + averageDelay + " ----- 平均延时 = " + averageDelay / time
                    + "------ 丢包次数 = " + packetLoss + "---- 当前进度 : " + progress + "%");
            //Ping  10次
        } while (time < 10);

        return new long[]{time == 0 ? 0 : averageDelay / time, time == 0 ? 0 : packetLoss * 10 / time, System.currentTimeMillis() - startTime};
    }


    interface NetworkConnComplete {
        /**
         * ping 完成一个目标
         */
        void onPingComplete(int type, int averageDelay, int packetLoss, long time);
    }

}
