/*
 * Drives one timed measurement over several SpeedTester lines. run gets the testers, then
 * queryResult polls every 200 ms. After the first poll it starts all testers on a helper thread,
 * and it turns their byte totals into a moving-average speed for onUpdateSpeed. The loop ends when
 * getTestDuration elapses or abort is called, after which run calls onTestComplete. Tester
 * failures arrive through onError.
 */
package com.telrotec.tool.tachometer.core;

import com.telrotec.tool.tachometer.core.model.SpeedModel;
import com.telrotec.tool.utils.SpeedTestUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TestSpeedStream<T extends SpeedTester> implements Runnable, OnErrorListener {
    private T[] tester;
    /**
     * Holds one SpeedModel per line, indexed like the tester array, with the last seen total and
     * the per-poll byte deltas.
     */
    private List<SpeedModel> speedDataList;
    private static final int AVERAGE_COUNT = 40;
    private boolean stopASAP;
    private long startTime;
    private int count;
    private int errCount;
    private boolean tested;
    private int testLineNumber;

    protected abstract long getTestDuration();

    protected abstract T[] getTesterList();

    public abstract void onUpdateSpeed(double speed);

    public abstract void onTestComplete();

    public TestSpeedStream(int lineNumber) {
        this.testLineNumber = lineNumber;
        initData();
    }

    private void initData() {
        speedDataList = new ArrayList<>();
        for (int i = 0; i < testLineNumber; i++) {
            speedDataList.add(new SpeedModel());
        }
    }

    protected void queryResult() {
        // The first pass measures before any tester has started, so its deltas are zero, but it
        // still raises count.
        while (!stop()) {
            SpeedTestUtils.sleep(200);
            if (stopASAP) {
                return;
            }
            updateSpeed();
            if (tested) {
                continue;
            }
            if (stopASAP) {
                return;
            }
            tested = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (T t : tester) {
                        t.start();
                    }
                }
            }).start();

        }

    }

    @Override
    public void run() {
        if (stopASAP) return;
        tester = getTesterList();
        startTime = System.currentTimeMillis();
        queryResult();
        speedDataList.clear();
        speedDataList = null;
        onTestComplete();
    }

    @Override
    public synchronized void onError(String err) {
        // This is synchronized because every tester thread can report an error. The stream aborts
        // only once errors reach the line count, so with 8 lines one failing line leaves the
        // others running.
        errCount++;
        if (errCount < testLineNumber) return;
        abort();
    }

    private void updateSpeed() {
        count++;
        long totalTransfer = 0;
        for (int i = 0; i < tester.length; i++) {
            SpeedModel data = speedDataList.get(i);
            long testerTotal = tester[i].getTotal();
            long onceTotal = testerTotal - data.getTotal();
            data.setTotal(testerTotal);
            data.list().add(onceTotal);
            int start, end;
            if (data.list().size() <= AVERAGE_COUNT) {
                start = 0;
                end = data.list().size();
            } else {
                start = data.list().size() - AVERAGE_COUNT;
                end = start + AVERAGE_COUNT;
            }
            for (int j = start; j < end; j++) {
                totalTransfer += data.list().get(j);
            }
        }
        int averageSec = 200;
        // Gives bytes per second over the window. For example, two lines each adding 100,000 bytes
        // per poll for five polls give 1,000,000 / (5*200/1000) = 1,000,000. After 40 polls the
        // window stops growing and old deltas drop out.
        double lastSpeed = totalTransfer / (Math.min(count, AVERAGE_COUNT) * (double) averageSec / (double) 1000);
        onUpdateSpeed(lastSpeed);
    }

    private boolean stop() {
        if (stopASAP) {
            return true;
        } else {
            long now = System.currentTimeMillis();
            // When the duration is up, each tester is told to stop and the flag ends the poll
            // loop.
            if (now - startTime >= getTestDuration()) {
                for (T t : tester) {
                    t.stopASAP();
                }
                stopASAP = true;
            }
        }
        return stopASAP;
    }

    public void abort() {
        if (stopASAP) return;
        stopASAP = true;
        if (tester != null) {
            for (T t : tester) {
                t.stopASAP();
            }
        }
    }

}
