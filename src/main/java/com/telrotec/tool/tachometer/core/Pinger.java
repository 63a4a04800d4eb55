/*
 * On its run thread, queues getPingCount() CheckServerConnectivity checks on a single-thread
 * executor, sleeping getPingIntervalTime() between submissions. The checks therefore run one at a
 * time, in order. Each callback reports the time, or "200" for no answer, and counts down a latch.
 * Once the latch reaches zero, onComplete gets the number of lost pings. Progress callbacks arrive
 * on the executor thread.
 */
package com.telrotec.tool.tachometer.core;

import com.telrotec.tool.tachometer.core.model.SpeedTestModel;
import com.telrotec.tool.utils.SpeedTestUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP ping: times config.getPingCount() requests to the server, one after another.
 */
public class Pinger implements Runnable {
    private final SpeedTestConfig config;
    private final SpeedTestModel testModel;
    private final OnPingListener onPingListener;
    /**
     * Only the executor's thread changes this. The latch's countDown and await order the last
     * change before onComplete reads it.
     */
    private int packetLossCount;

    public interface OnPingListener {
        /**
         * @param pingStr milliseconds of one ping; a lost ping reports "200"
         */
        void onProgress(String pingStr);

        /**
         * @param lossCount pings that got no answer
         */
        void onComplete(int lossCount);
    }

    public Pinger(SpeedTestConfig config, SpeedTestModel testModel, OnPingListener listener) {
        this.config = config;
        this.testModel = testModel;
        this.onPingListener = listener;
    }

    @Override
    public void run() {
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        // With a pingCount of 5, five countDowns release the await below.
        CountDownLatch done = new CountDownLatch(config.getPingCount());
        for (int i = 0; i < config.getPingCount(); i++) {
            threadPool.execute(new CheckServerConnectivity(testModel, (model, time) -> {
                if (model == null) {
                    packetLossCount++;
                    onPingListener.onProgress("200");
                } else {
                    onPingListener.onProgress(time + "");
                }
                done.countDown();
            }));
            // This paces submission only: a check that runs longer than the interval delays the
            // checks queued behind it.
            SpeedTestUtils.sleep(config.getPingIntervalTime());
        }
        threadPool.shutdown();
        try {
            done.await();
        } catch (InterruptedException e) {
            // On interrupt, queued checks are dropped and onComplete is never called.
            threadPool.shutdownNow();
            return;
        }
        onPingListener.onComplete(packetLossCount);
    }
}
