/*
 * Runs a multi-line speed test on the thread that calls run(). It takes the testers, then polls
 * every 200 ms, turning each tester's cumulative total into a per-poll delta and reporting a
 * sliding-window average through onUpdateSpeed. Polling ends once getTestDuration() elapses,
 * abort() is called, or onError has counted one error per line, and onTestComplete follows.
 * speedDataList pairs one SpeedModel with each tester by index.
 */
package com.obvadex.ecloud.view.tool.test_speed.core;

import com.obvadex.ecloud.util.SpeedTestUtils;
import com.telrotec.tool.tachometer.core.model.SpeedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 负责整个网络测试的控制
 * （启动各测试线程，超时或出错时中止所有测试线程，并将速度更新到界面）
 */
public abstract class TestSpeedStream<T extends SpeedTester> implements Runnable, OnErrorListener {
    /**
     * Window length in polls; 40 polls of 200 ms cover the last 8 seconds.
     */
    private static final int AVERAGE_COUNT = 40;
    /**
     * 是否停止
     */
    private boolean stopASAP;
    /**
     * 开始测试时间
     */
    private long startTime;
    private int count;
    private T[] tester;
    private int errCount;
    private List<SpeedModel> speedDataList;
    private int testLineNumber;
    /**
     * 测试线程是否已经启动
     */
    private boolean tested;

    public TestSpeedStream(int testLineNumber) {
        this.testLineNumber = testLineNumber;
        // Index i of speedDataList is read for tester[i], so getTesterList() must return at most
        // testLineNumber testers.
        initData();
    }

    private void initData() {
        speedDataList = new ArrayList<>();
        for (int i = 0; i < testLineNumber; i++) {
            speedDataList.add(new SpeedModel());
        }
    }

    /**
     * Polls every 200 ms until the duration ends or the test is aborted. Testers are started once
     * from a separate thread, and tested is set when that thread is spawned.
     */
    protected void queryResult() {
        while (stop() == false) {
            SpeedTestUtils.sleep(200L);
            if (stopASAP) return;
            updateSpeed();
            if (!tested) {
                if (stopASAP) return;
                tested = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (SpeedTester dl : tester) {
                            dl.start();
                        }
                    }
                }).start();
            }
        }
    }

    @Override
    public void run() {
        // An abort() that lands before run() skips the whole test, including onTestComplete.
        if (stopASAP) {
            return;
        }
        tester = getTesterList();
        startTime = System.currentTimeMillis();
        queryResult();
        // The list is dropped only after polling has returned, because updateSpeed indexes into it
        // on every poll.
        speedDataList.clear();
        speedDataList = null;
        onTestComplete();
    }

    @Override
    public synchronized void onError(String errorMissage) {
        System.out.println("测速异常: " + errorMissage);
        errCount++;
        // Errors below the line count are only logged; with 3 lines, the first two are ignored and
        // the third aborts.
        if (errCount < testLineNumber) return;
        abort();
    }

    private void updateSpeed() {
        // count rises once per poll, as does each SpeedModel list, so the final divisor min(count,
        // 40) × 0.2 s spans exactly the deltas summed. After 10 polls with 2,000,000 summed over
        // all lines, speed is 2,000,000 / 2.0 = 1,000,000 per second in getTotal() units.
        count++;
        SpeedModel speedData;
        long total;
        long downloadSize = 0;
        long onelineSpeed;
        long lastTotal;
        for (int i = 0; i < tester.length; i++) {
            speedData = speedDataList.get(i);
            lastTotal = speedData.getTotal();
            total = tester[i].getTotal();//当前线程已传输的数据总量
            onelineSpeed = total - lastTotal;//本次轮询间隔内单个线程的数据量
            speedData.setTotal(total);
            speedData.list().add(onelineSpeed);

            int start = 0;
            int size = 0;
            // Sums at most the last 40 deltas: with 50 entries, start is 10 and size 50, so
            // entries 10 to 49 are added.
            if (speedData.list().size() <= AVERAGE_COUNT) {
                size = speedData.list().size();
            } else {
                start = speedData.list().size() - AVERAGE_COUNT;
                size = start + AVERAGE_COUNT;
            }
            for (int j = start; j < size; j++) {
                downloadSize += speedData.list().get(j);
            }
        }
        //取最近40次轮询（每次200ms）的数据量计算平均速度
        onUpdateSpeed(downloadSize / (Math.min(count, AVERAGE_COUNT) * 200.0 / 1000.0));
    }

    /**
     * Testers are told to stop here when the duration elapses. abort() signals them itself and
     * sets the flag, after which this returns true.
     */
    private boolean stop() {
        if (stopASAP) return true;
        if (System.currentTimeMillis() - startTime >= getTestDuration()) {
            for (T dl : tester) {
                dl.stopASAP();
            }
            stopASAP = true;
        }
        return stopASAP;
    }

    public void abort() {
        // Repeated calls do nothing; tester is still null if run() has not yet fetched the
        // testers.
        if (stopASAP) return;
        stopASAP = true;
        if (tester != null) {
            for (T dl : tester) {
                dl.stopASAP();
            }
        }
    }

    protected abstract T[] getTesterList();

    public abstract void onUpdateSpeed(double speed);

    public abstract void onTestComplete();

    /**
     * 获取网络连接测试时间
     */
    protected abstract long getTestDuration();
}
