/*
 * Runs a speed test in three phases, ping, download and upload, queued in that order on one
 * single-thread executor, so each starts only after the previous one returns. Each phase reports
 * from worker threads, and those reports are reposted onto the main looper before reaching
 * SpeedTestResultListener. abort is the shared stop: it interrupts the executor, raises stopASAP
 * so later callbacks are ignored, and aborts both streams. It is called from outside and also
 * internally when every ping is lost and when the upload phase completes. The last download and
 * upload speeds seen are kept to form the final figures.
 */
package com.obvadex.ecloud.view.tool.test_speed.core;

import android.os.Handler;
import android.os.Looper;

import com.obvadex.ecloud.util.SpeedTestUtils;
import com.obvadex.ecloud.util.TestNetworkUtil;
import com.obvadex.ecloud.view.tool.test_speed.SpeedTestConfig;
import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * 1. 测速类自定义
 * 2. 以及可手动关闭
 * </p>
 *
 */
public class SpeedTestWorker {

    /**
     * Kept so abort can reach the streams; both are assigned when start builds the tasks.
     */
    private TestSpeedStream dlStream;
    private TestSpeedStream ulStream;
    private volatile boolean stopASAP = false;
    private final SpeedTestResultListener resultListener;
    //主线程，多线程回调需重新刷新主线程
    private final Handler handler;
    /**
     * Ping and the first four test lines use the first entry, so the list must not be empty.
     */
    private List<SpeedTestModel> serverList;
    private final ExecutorService executorService;
    private final SpeedTestConfig config;

    //存储每次ping的计算结果
    private final List<Double> pingRateList;
    // 上次的下载速率，用于测速显示完成时的网络速度提示
    private double dlLastSpeed;

    // 上次的上传速率，用于测速显示完成时的网络速度提示
    private double ulLastSpeed;

    public SpeedTestWorker(List<SpeedTestModel> serverList, SpeedTestResultListener listener) {
        this.serverList = serverList;
        this.resultListener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        this.executorService = Executors.newSingleThreadExecutor();
        this.config = new SpeedTestConfig();
        this.pingRateList = new ArrayList<>();
    }

    /**
     * 开始测速
     */
    public void start() {
        // Because the executor has one thread, download waits until the ping task returns,
        // including its 500 ms pause.
        executorService.execute(pingTest());
        executorService.execute(dlTest());
        executorService.execute(ulTest());
        // No further tasks can be queued, but the three above still run in order.
        executorService.shutdown();
    }

    /**
     * 停止测速或者测速中断停止下载上传
     */
    public void abort() {
        // Repeated calls return here, so abort can be called from the UI and from internal
        // callbacks without repeating the shutdown.
        if (stopASAP) {
            return;
        }
        // 停止所有线程
        if (executorService != null) {
            // shutdownNow interrupts the running phase and discards any phases still queued.
            executorService.shutdownNow();
        }
        this.stopASAP = true;
        if (dlStream != null) {
            dlStream.abort();
        }
        if (ulStream != null) {
            ulStream.abort();
        }
    }

    /**
     * Ping 测试
     */
    private Runnable pingTest() {
        return new Pinger(config, getServer(), new Pinger.OnPingListener() {
            @Override
            public void onProgress(String ping) {
                // Checked first so a stopped test neither records nor posts the value; every
                // value, including the "200" Pinger sends for a lost ping, goes into pingRateList
                // for the deviation.
                if (stopASAP) {
                    return;
                }
                //统计ping的结果
                pingRateList.add(Double.parseDouble(ping));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onPingProgress(ping);
                    }
                });
            }

            @Override
            public void onComplete(final int lossCount) {
                if (stopASAP) {
                    return;
                }
                // All pings lost means the server never answered, so the download and upload
                // phases are cancelled through abort before the error is posted.
                if (lossCount == config.getPingCount()) {
                    //如果全部丢包 抛出对应 ping 的错误回调
                    abort();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // ping 全部丢包
                            resultListener.onPingError("连接失败，请切换服务器");
                        }
                    });
                } else {
                    // 测试计算每次ping的结果计算标准差
                    int rateArr[] = new int[pingRateList.size()];
                    // Values arrive as whole-millisecond strings such as "35", are stored as 35.0
                    // and turned back into 35 by stringToInt.
                    for (int i = 0; i < pingRateList.size(); i++) {
                        rateArr[i] = stringToInt(pingRateList.get(i) + "");
                    }
                    //丢包率
                    String pingStr = lossCount * 100 / 5 + "";
                    // Standard deviation over the truncated values; the loss figure just above is
                    // lossCount times 100 divided by 5, so 1 lost ping yields "20".
                    String packetStr = TestNetworkUtil.calculationStandardDeviation(rateArr) + "";
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 发生手动停止
                            if (stopASAP) {
                                return;
                            }
                            resultListener.onPingComplete(pingStr, packetStr);
                        }
                    });
                    // After a stop the pause is skipped so the executor thread ends sooner;
                    // otherwise the 500 ms sleep delays the start of the download phase.
                    if (stopASAP) {
                        return;
                    }
                    SpeedTestUtils.sleep(500);
                }
            }
        });
    }

    /**
     * string 转 int
     *
     * @return int 值
     */
    public int stringToInt(String value) {
        // Keeps the digits before the first ".", so "35.0" becomes 35; the input must contain a
        // dot or substring throws.
        int data = Integer.parseInt(value.substring(0, value.indexOf(".")));
        return data;
    }

    /**
     * 下载速率测试
     */
    private Runnable dlTest() {
        // One tester per configured download line; each tester receives this stream as its
        // OnErrorListener, so tester errors are reported to the stream.
        return dlStream = new TestSpeedStream<Downloader>(config.getDlTestLine()) {

            @Override
            protected long getTestDuration() {
                return SpeedTestWorker.this.config.getDlDuration();
            }

            @Override
            protected Downloader[] getTesterList() {
                Downloader[] testers = new Downloader[SpeedTestWorker.this.config.getDlTestLine()];
                for (int i = 0; i < testers.length; i++) {
                    // The first four testers share the first server, and later ones are spread out
                    // as getServer(int) decides.
                    testers[i] = new Downloader(getServer(i), SpeedTestWorker.this.config, this);
                }
                return testers;
            }

            @Override
            public void onUpdateSpeed(final double currentSpeed) {
                if (SpeedTestWorker.this.stopASAP) {
                    return;
                }
                // 更新上次速率记录
                dlLastSpeed = currentSpeed;
                // The last progress value is what onTestComplete later turns into the final
                // download figure.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onDlProgress(currentSpeed);
                    }
                });
            }

            @Override
            public void onTestComplete() {
                if (SpeedTestWorker.this.stopASAP) {
                    return;
                }
                // The final figure comes from the most recent progress value, not from an average
                // over the phase.
                final String downloadSpeedStr = SpeedTestUtils.getFinalSpeed(dlLastSpeed, 1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onDlComplete(downloadSpeedStr);
                    }
                });
            }
        };
    }

    /**
     * 上传速率测试
     */
    private Runnable ulTest() {
        return ulStream = new TestSpeedStream<Uploader>(config.getUlTestLine()) {

            @Override
            protected long getTestDuration() {
                return SpeedTestWorker.this.config.getUlDuration();
            }

            @Override
            protected Uploader[] getTesterList() {
                Uploader[] testers = new Uploader[SpeedTestWorker.this.config.getUlTestLine()];
                for (int i = 0; i < testers.length; i++) {
                    testers[i] = new Uploader(getServer(i), SpeedTestWorker.this.config, this);
                }
                return testers;
            }

            @Override
            public void onUpdateSpeed(final double currentSpeed) {
                if (SpeedTestWorker.this.stopASAP) {
                    return;
                }
                //更新上次上传速度
                ulLastSpeed = currentSpeed;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onUlProgress(currentSpeed);
                    }
                });
            }

            @Override
            public void onTestComplete() {
                if (SpeedTestWorker.this.stopASAP) {
                    return;
                }
                // Upload is the last phase, so abort here shuts the executor and streams down; the
                // result post below has no stopASAP check, so it still reaches the listener after
                // the flag is set.
                abort();
                final String uploadSpeedStr = SpeedTestUtils.getFinalSpeed(ulLastSpeed, 2);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onTestComplete(uploadSpeedStr);
                    }
                });
            }
        };
    }

    /**
     * 获取一个可用的测速服务器
     *
     * @return 测速服务器
     */
    private SpeedTestModel getServer() {
        return serverList.get(0);
    }

    /**
     * 按测速线路序号获取测速服务器
     *
     * @return 测速服务器
     */
    private SpeedTestModel getServer(int index) {
        // With three servers, indexes 0 to 3 give server 0, index 4 gives 0, index 5 gives 1 and
        // index 6 gives 0 again; beyond the fourth line only the first two servers are used, and
        // with one server every index maps to it.
        if (index < 4) {
            return serverList.get(0);
        }
        index = (index - 4) % Math.min(2, serverList.size());
        return serverList.get(index);
    }

    /**
     * 获取最后一次下载速率，用于测试完成时的提示框提示网路速度
     *
     * @return 最后一次下载速率
     */
    public double getDlLastSpeed() {
        // Written by the download stream's progress callbacks and stays 0 until the first update.
        return dlLastSpeed;
    }
}
