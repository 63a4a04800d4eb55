/*
 * Measures reachability of three targets in turn on the calling thread: a fixed public host, then
 * the DNS server, then the gateway reported by ToolNetworkUtils. For each target, pingTest pings
 * up to ten times. The callback then fires once with the type constant, average delay, loss
 * percentage and elapsed time, so a listener gets exactly three calls in the order address, DNS,
 * gateway.
 */
package com.telrotec.tool.inspect.util;

import android.text.TextUtils;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;
import com.telrotec.tool.tachometer.core.TestNetworkUtil;
import com.telrotec.tool.utils.ToolNetworkUtils;

/**
 * @Description: 网络质量检测实现类
 **/
public class NetworkConnDetection implements Runnable {
    //用于检测互联网可访问性
    static final int COMPLETE_ADDRESS = 1;
    //用于检测dns服务器连接情况
    static final int COMPLETE_DNS = 2;
    //用于检测网关连接情况
    static final int COMPLETE_GATEWAY = 3;
    //使用百度检测
    private static final String ADDRESS = "www.baidu.com";


    private int progress;
    private NetworkConnComplete connComplete;

    NetworkConnDetection(NetworkConnComplete connComplete) {
        this.connComplete = connComplete;
    }


    //网络质量测试完成
    interface NetworkConnComplete {
        void onPingComplete(int type, int delay, int lostRate, long sync);
    }


    @Override
    public void run() {
        long[] addressPing = pingTest(ADDRESS);
        // The long results are narrowed to int, and the elapsed time is widened back to long by
        // the callback's parameter.
        connComplete.onPingComplete(COMPLETE_ADDRESS, (int) addressPing[0], (int) addressPing[1], (int) addressPing[2]);
        long[] dnsPing = pingTest(ToolNetworkUtils.INSTANCE.getDNS());
        connComplete.onPingComplete(COMPLETE_DNS, (int) dnsPing[0], (int) dnsPing[1], (int) dnsPing[2]);
        long[] gatewayPing = pingTest(ToolNetworkUtils.INSTANCE.getWayIpS());
        connComplete.onPingComplete(COMPLETE_GATEWAY, (int) gatewayPing[0], (int) gatewayPing[1], (int) gatewayPing[2]);
    }

    /**
     * Returns {average delay ms, loss %, elapsed ms}. Each timeout adds 1000 ms and 10 %, so 10
     * timeouts give 1000 ms and 100 %. After an early stop both totals are scaled to the pings
     * counted before it: 3 timeouts of 3 give 1000 ms and 100 %.
     */
    private long[] pingTest(String address) {
        int delay = 0;
        int lostRate = 0;
        long start = System.currentTimeMillis();
        int i = 0;
        for (; ; ) {
            // A reply is classified by its text. The localized timeout string counts as a lost
            // ping. Any other non-empty reply is parsed for its time= value. An empty reply ends
            // the loop early without being counted.
            String pingDelay = TestNetworkUtil.Ping(address);
            if (pingDelay.equals(IKBaseApplication.context.getString(R.string.string_超时))) {
                delay += 1000;
                lostRate += 10;
            } else if (!TextUtils.isEmpty(pingDelay)) {
                // Takes the text between "time=" and "ms", so "time=23.4 ms" gives 23.4. The
                // compound += then truncates the sum to int, adding 23. Throws if either marker is
                // missing.
                delay += Double.valueOf(pingDelay.substring(pingDelay.indexOf("time=") + 5, pingDelay.indexOf("ms")));
            } else {
                delay += 0;
                break;
            }
            progress += 3;
            i++;
            if (i >= 10) {
                break;
            }
        }
        long sync = System.currentTimeMillis() - start;
        // With no counted ping, because the first reply was empty, delay and loss are reported as
        // 0 instead of dividing by zero.
        return new long[]{i == 0 ? 0 : delay / i, i == 0 ? 0 : lostRate * 10 / i, sync};
    }
}
