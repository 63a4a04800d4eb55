package com.obvadex.ecloud.view.tool.test_speed.core;

import com.obvadex.ecloud.util.SpeedTestUtils;
import com.obvadex.ecloud.view.tool.test_speed.SpeedTestConfig;
import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * 1. Ping 测试
 * 2. 测量从客户端发出HTTP的GET收到回复所花的时间, 类似于命令行的ping
 * </p>
 */
public class Pinger implements Runnable {

    private final SpeedTestConfig config;
    private final SpeedTestModel testModel;
    private final OnPingListener onPingListener;
    // 丢包次数
    private int packetLossCount;
    // 已经 ping 的个数
    private volatile int pingCount;

    public interface OnPingListener {
        /**
         * Ping 进度
         *
         * @param pingStr ping 的毫秒数
         */
        void onProgress(String pingStr);

        /**
         * 完成
         *
         * @param lossCount ping 丢包次数
         */
        void onComplete(int lossCount);
    }

    public Pinger(SpeedTestConfig config, SpeedTestModel testModel, OnPingListener listener) {
        this.config = config;
        this.testModel = testModel;
        this.onPingListener = listener;
    }

    /**
     * 返回当前 ping 任务是否已经结束
     *
     * @return 已经结束 -> true 未结束 false
     */
    private boolean isStop() {
        return pingCount >= config.getPingCount();
    }

    /**
     * 1. run 方法是核心，负责执行具体的 ping 操作。
     * 2. 使用 ExecutorService 执行异步任务，ping 服务器并获取响应时间。
     * 3. while (!isStop()) {} 循环确保所有 ping 操作完成后再继续。
     */
    @Override
    public void run() {
        // The single-thread pool runs pings one at a time. The sleep only spaces out submissions,
        // so a slow ping delays the next.
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        for (int i = 0; i < config.getPingCount(); i++) {
            threadPool.execute(new CheckServerConnectivity(testModel, new CheckServerListener() {
                @Override
                public void onCheckComplete(SpeedTestModel model, long time) {
                    if (model == null) {
                        // 丢包
                        packetLossCount++;
                        // A lost ping is reported as "200", so it enters the statistics as a 200
                        // ms reading.
                        onPingListener.onProgress("200");
                    } else {
                        // 非丢包 回调 ping 的毫秒数
                        onPingListener.onProgress(time + "");
                    }
                    pingCount++;
                }
            }));
            // 每次 ping 之间间隔一段时间
            SpeedTestUtils.sleep(config.getPingIntervalTime());
        }
        threadPool.shutdown();
        // Busy-waits until all config.getPingCount() callbacks have arrived, and only then reports
        // the loss count.
        while (!isStop()) {
        }
        onPingListener.onComplete(packetLossCount);
    }
}
