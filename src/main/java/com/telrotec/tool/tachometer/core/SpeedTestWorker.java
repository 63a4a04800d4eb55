/*
 * Runs one network speed test as three stages: a ping, then a download, then an upload. Each stage
 * is a Runnable scheduled with no delay on a single-thread scheduled executor, so the stages run
 * one after another in submission order. Each stage reports from its own worker threads and
 * forwards every result to the SpeedTestResultListener through a main-looper Handler. The volatile
 * stopASAP flag is set by abort; it silences later callbacks and stops the running
 * TestSpeedStream. The upload stage ends the run by calling abort itself before it reports the
 * final figure.
 */
package com.telrotec.tool.tachometer.core;

import android.os.Handler;
import android.os.Looper;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;
import com.telrotec.tool.tachometer.core.model.SpeedTestModel;
import com.telrotec.tool.utils.SpeedTestUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SpeedTestWorker {
    /**
     * These are written from stream threads on each speed update and read through the getters. The
     * peak values, not the latest ones, become the reported final figures.
     */
    private double dlLastSpeed, ulLastSpeed;
    private double maxDlLastSpeed, maxUlLastSpeed;
    public static final int PING_COUNT = 5;
    private List<SpeedTestModel> serverList;
    /**
     * It is volatile because abort writes it on its caller's thread, while the guards read it on
     * tester, stream and main threads.
     */
    private volatile boolean stopASAP = false;
    private final SpeedTestResultListener resultListener;
    private TestSpeedStream dlStream, ulStream;
    private final Handler handler;
    private final ScheduledExecutorService executorService;
    /**
     * There is one slot per download line, and the array is refilled each time getTesterList runs.
     */
    private Downloader[] mDownloader;
    private final SpeedTestConfig config;
    private final List<Double> pingRateList;
    /**
     * Holds the futures of the three stages so that abort can cancel any stage that has not
     * finished.
     */
    private List<ScheduledFuture<?>> scheduledTasks;

    private SpeedTestModel getServer() {
        return serverList.get(0);
    }

    private SpeedTestModel getServer(int i) {
        if (i < 4) {
            // 前4条线路使用第一个服务器
            return serverList.get(0);
        } else {
            // 其余线路在前两个服务器之间交替分配
            int groupedIndex = (i - 4) % Math.min(2, serverList.size());
            return serverList.get(groupedIndex);
        }
    }

    public SpeedTestWorker(List<SpeedTestModel> list, SpeedTestResultListener resultListener) {
        serverList = list;
        this.resultListener = resultListener;
        handler = new Handler(Looper.getMainLooper());
        // Because there is one thread, the ping, download and upload stages never overlap.
        executorService = Executors.newScheduledThreadPool(1);
        config = new SpeedTestConfig();
        pingRateList = new ArrayList<>();
        mDownloader = new Downloader[config.getDlTestLine()];
        scheduledTasks = new ArrayList<>();
    }

    public void start() {
        ScheduledFuture<?> ping = executorService.schedule(pingTest(), 0, TimeUnit.SECONDS);
        scheduledTasks.add(ping);
        ScheduledFuture<?> dl = executorService.schedule(dlTest(), 0, TimeUnit.SECONDS);
        scheduledTasks.add(dl);
        ScheduledFuture<?> ul = executorService.schedule(ulTest(), 0, TimeUnit.SECONDS);
        scheduledTasks.add(ul);
        // shutdown refuses new tasks but lets the three already scheduled stages run; from here
        // on, isShutdown returns true.
        executorService.shutdown();
    }

    public void abort() {
        // The early return makes repeat calls do nothing, such as the call from the upload stage's
        // completion.
        if (stopASAP) return;
        for (ScheduledFuture<?> scheduledFuture : scheduledTasks) {
            if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
                // cancel(true) drops stages that have not started and interrupts the one in
                // progress.
                scheduledFuture.cancel(true); // 传入true允许中断正在执行的任务
            }
        }
        scheduledTasks.clear();
        // 关闭服务
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdownNow(); // 立即尝试停止所有正在执行的任务
            try {
                if (!executorService.awaitTermination(1, TimeUnit.SECONDS)) {
                    // 如果1秒内任务没有正常终止，可以再次调用shutdownNow
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                // 如果当前线程被中断，也尝试停止所有任务
                executorService.shutdownNow();
            }
        }
        // 停止下载和上传
        stopASAP = true;
        // The flag is set before the streams are aborted, so their later callbacks are dropped by
        // the guards in this class, including onTestComplete after their poll loops return.
        if (dlStream != null) dlStream.abort();
        if (ulStream != null) ulStream.abort();
    }

    private Runnable pingTest() {
        // The ping stage uses only the first server. Each reported sample is parsed as a double
        // and kept for the deviation calculation.
        return new Pinger(config, getServer(), new Pinger.OnPingListener() {
            @Override
            public void onProgress(String s) {
                if (stopASAP) return;
                pingRateList.add(Double.parseDouble(s));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onPingProgress(s);
                    }
                });
            }

            @Override
            public void onComplete(int received) {
                if (stopASAP) return;
                // A count equal to config.getPingCount() is treated as an unreachable server: the
                // whole test is aborted and an error string is posted instead of a ping result.
                if (received == config.getPingCount()) {
                    abort();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            resultListener.onPingError(IKBaseApplication.context.getString(R.string.string_当前服务器无法连接_请更换服务器重试));
                        }
                    });
                } else {
                    // Samples are cut to whole numbers before the standard deviation is taken; for
                    // example, 23.7 becomes 23.
                    int[] pingInt = new int[pingRateList.size()];
                    for (int i = 0; i < pingRateList.size(); i++) {
                        pingInt[i] = stringToInt(pingRateList.get(i) + "");
                    }
                    // Gives received as a percentage of PING_COUNT in integer arithmetic: received
                    // 1 gives 1*100/5 = 20.
                    String pingMaxDelay = "" + received * 100 / PING_COUNT;
                    String delay = "" + TestNetworkUtil.calculationStandardDeviation(pingInt);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (stopASAP) return;
                            resultListener.onPingComplete(pingMaxDelay, delay);
                        }
                    });
                    if (stopASAP) return;
                    // The sleep blocks the executor thread, which delays the download stage by
                    // half a second after a successful ping.
                    SpeedTestUtils.sleep(500);
                }
            }
        });
    }

    /**
     * Parses the digits before the first dot, so "23.0" returns 23. It is used on ping samples
     * that have been turned back into strings.
     */
    public int stringToInt(String s) {
        int re = Integer.parseInt(s.substring(0, s.indexOf(".")));
        return re;
    }

    private Runnable dlTest() {
       // The stream is also stored in dlStream so that abort can stop it while it runs.
       return dlStream = new TestSpeedStream<Downloader>(config.getDlTestLine()) {
            @Override
            protected long getTestDuration() {
                return config.getDlDuration();
            }

            @Override
            protected Downloader[] getTesterList() {
                // Each call builds new Downloader instances, with line i bound to getServer(i).
                for (int i = 0; i < mDownloader.length; i++) {
                    mDownloader[i] = new Downloader(getServer(i), config, this);
                }
                return mDownloader;
            }

            @Override
            public void onUpdateSpeed(double speed) {
                if (stopASAP) return;
                dlLastSpeed = speed;
                if (speed > maxDlLastSpeed) {
                    maxDlLastSpeed = speed;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onDlProgress(speed);
                    }
                });
            }

            @Override
            public void onTestComplete() {
                if (stopASAP) return;
                // The final download figure is the peak speed seen, not the last one.
                String finalSpeed = SpeedTestUtils.getFinalSpeed(maxDlLastSpeed, "MB/s");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onDlComplete(finalSpeed);
                    }
                });
            }
        };
    }

    private Runnable ulTest() {
        return ulStream = new TestSpeedStream<Uploader>(config.getUlTestLine()) {
            @Override
            protected long getTestDuration() {
                return config.getUlDuration();
            }

            @Override
            protected Uploader[] getTesterList() {
                try {
                    // Uploaders are built with the same line-to-server mapping. An interrupt while
                    // waiting for them is rethrown unchecked and ends the stage.
                    return Uploader.createUploaders(config.getUlTestLine(), config, serverList, this);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onUpdateSpeed(double speed) {
                if (stopASAP) return;
                ulLastSpeed = speed;
                if (speed > maxUlLastSpeed) {
                    maxUlLastSpeed = speed;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onUlProgress(speed);
                    }
                });
            }

            @Override
            public void onTestComplete() {
                if (stopASAP) return;
                // abort runs first to release the executor and the streams. The posted runnable
                // has no stopASAP check, so the final upload speed still reaches the listener.
                abort();
                String finalSpeed = SpeedTestUtils.getFinalSpeed(maxUlLastSpeed, "MB/s");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onTestComplete(finalSpeed);
                    }
                });
            }
        };
    }

    public double getDlLastSpeed() {
        return dlLastSpeed;
    }

    public double getMaxDlLastSpeed() {
        return maxDlLastSpeed;
    }

    public double getMaxUlLastSpeed() {
        return maxUlLastSpeed;
    }
}
