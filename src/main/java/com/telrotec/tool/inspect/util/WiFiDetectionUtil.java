/*
 * Runs a one-shot Wi-Fi check and shows its progress row by row on an inspect screen. start()
 * queues seven detection steps (signal, interference, ping, download, upload, connectivity,
 * website and safety) on a one-thread scheduler. Their callbacks fill one shared WiFiTestResult
 * and add to a running score, then post back through a Handler to update the rows. The safety
 * callback grades the collected values, stores the record and finishes the screen, which reports
 * the record to the DetectionComplete listener. stop() cancels the run and resets the rows, and
 * clear() also detaches the listener and the binding.
 */
package com.telrotec.tool.inspect.util;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.daodata.WiFiTestResult;
import com.telrotec.common.daomanager.WiFiTestResultManager;
import com.telrotec.common.utils.DeviceInfoUtil;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ChannelBean;
import com.telrotec.tool.databinding.ActivityInspectBinding;
import com.telrotec.tool.utils.ToolNetworkUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WiFiDetectionUtil {

    /**
     * Guards start() against a second run and makes updateView() ignore late posts; it is cleared
     * only by stop().
     */
    private boolean isStart = false;

    static final int DETECTION_COUNT = 10;

    private ActivityInspectBinding mBinding;

    /**
     * Record that every detection callback writes into; it is built once by initResult(), so a
     * later run reuses and overwrites the same object.
     */
    private WiFiTestResult result;

    /**
     * Created once; start() asks it for fresh ping, download and upload tasks on each run.
     */
    private NetworkDetection networkDetection;

    private DetectionComplete complete;

    private ScheduledExecutorService executorService;

    /**
     * Holds the futures returned by the scheduler so that stop() can cancel any step that has not
     * run yet.
     */
    private List<ScheduledFuture<?>> scheduledTasks; // 用于跟踪任务

    /**
     * Built without a Looper argument, so it posts to the thread that constructed this object;
     * every view change goes through it.
     */
    private Handler handler;

    /**
     * Live score shown while the test runs, summed from each step's own formula; it is separate
     * from the weighted final score in CalculationResults().
     */
    private int allScore;

    /**
     * Must be called on a thread with a Looper, because init() creates the Handler here.
     */
    public WiFiDetectionUtil(ActivityInspectBinding mBinding, DetectionComplete complete) {
        this.mBinding = mBinding;
        this.complete = complete;
        scheduledTasks = new java.util.ArrayList<>();
        init();
    }

    private void init() {
        executorService = Executors.newScheduledThreadPool(1);
        handler = new Handler();
        initNetworkDetection();
        initResult();
    }

    private void initNetworkDetection() {
        networkDetection = new NetworkDetection();
        // These callbacks come from the network task and only record values and add to allScore;
        // the view change for this stage is posted from testComplete().
        networkDetection.setComplete(new NetworkDetection.NetworkDetectionComplete() {
            @Override
            public void downloadComplete(String extranetIP, String downloadSpeedCompany, double v) {
                // The measured speed value itself is added to the live score, so faster links
                // raise it directly.
                allScore += v;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The second argument is a random run time from 200 to 499.
                        complete.updateScore(allScore, new Random().nextInt(300) + 200);
                    }
                });
                result.setExtranetIp(extranetIP);
                result.setDownSpeed(downloadSpeedCompany);
                result.setDownloadSpeed((long) v);
            }

            @Override
            public void uploadComplete(String uploadSpeedCompany, double v) {
                allScore += v;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore, new Random().nextInt(300) + 200);
                    }
                });
                result.setUpSpeed(uploadSpeedCompany);
                result.setUploadSpeed(v);
            }

            @Override
            public void testComplete() {
                // Finishes the speed row and starts the connectivity row.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateView(TestEnum.NETWORK_CONNECTIVITY);
                    }
                });
            }

            @Override
            public void connServerFailed() {

            }
        });
    }


    /**
     * Fills the fields that are read once from the device and current network, before any
     * detection runs.
     */
    public void initResult() {
        result = new WiFiTestResult();
        result.setWifiName(IKNetworkUtils.getWiFiName());
        result.setTerminalType(DeviceInfoUtil.getDeviceBrand() + " " + DeviceInfoUtil.getDeviceModel());
        result.setDns(ToolNetworkUtils.INSTANCE.getDNS());
        result.setGateway(ToolNetworkUtils.INSTANCE.getWayIpS());
        result.setIntranetIp(IKNetworkUtils.getIPAddress());
    }

    public boolean isServerEmpty() {
        return networkDetection.isServerEmpty();
    }

    /**
     * Each step is scheduled with zero delay on a single-thread scheduler, so the steps run one
     * after another in the order they are submitted. A new scheduler is made per run because the
     * previous one is shut down at the end of this method.
     */
    public void start() {
        if (isStart) return;
        executorService = Executors.newScheduledThreadPool(1);

        resetView();
        isStart = true;
        allScore = 0;

        // Marks the signal row as in progress before the first step is queued.
        updateView(TestEnum.SIGNAL);

        scheduledTasks.add(executorService.schedule(new SignalDetection(new SignalDetection.SignalDetectionComplete() {
            @Override
            public void complete(int level) {
                // The raw dBm level is stored before clamping, so CalculationResults() grades the
                // unclamped value.
                result.setSignalIntensity(level);

                // Clamps the level to 40..80 before the score is taken. For example, -30 becomes
                // 40, giving 15000/40 = 375; -60 gives 250; and -90 becomes 80, giving 187.
                if (level > -40) {
                    level = 40;
                } else if (level < -80) {
                    level = 80;
                }
                double v = (int) (15000 / (double) Math.abs(level));
                allScore += v;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore, new Random().nextInt(300) + 100);
                        updateView(TestEnum.INTERFERE);
                    }
                });
            }
        }), 0, TimeUnit.SECONDS));

        scheduledTasks.add(executorService.schedule(new InterfereDetection(new InterfereDetection.InterfereDetectionComplete() {
            @Override
            public void complete(int count, int congestionChannelCount, List<ChannelBean> list) {
                // count is an int, so this is integer division: 0 interfering networks give 200,
                // 10 give 100 and 30 give 50.
                double v = 2000 / (count + 10);
                allScore += (int) v;

                result.setInterfere(count);
                result.setSeriousInterfere(congestionChannelCount);
                // The per-channel list is kept as JSON text in the record.
                result.setInterfereData(new Gson().toJson(list));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore, new Random().nextInt(200) + 100);
                        updateView(TestEnum.INTERNET_SPEED);
                    }
                });
            }
        }), 0, TimeUnit.SECONDS));

        // These three tasks come from networkDetection and report through the callbacks set in
        // initNetworkDetection().
        scheduledTasks.add(executorService.schedule(networkDetection.pingTest(), 0, TimeUnit.SECONDS));
        scheduledTasks.add(executorService.schedule(networkDetection.dlTest(), 0, TimeUnit.SECONDS));
        scheduledTasks.add(executorService.schedule(networkDetection.ulTest(), 0, TimeUnit.SECONDS));

        scheduledTasks.add(executorService.schedule(new NetworkConnDetection(new NetworkConnDetection.NetworkConnComplete() {
            // Loss values from the first two ping targets, kept so the type 3 case can average all
            // three.
            int BDLost = 0;
            int CloudLost = 0;

            @Override
            public void onPingComplete(int type, int averageTime, int packetloss, long minTime) {

                // The score is computed only in case 3, from values stored by cases 1 and 2, so it
                // is complete only if types 1 and 2 are reported before type 3.
                switch (type) {
                    case 1:
                        BDLost = packetloss;
                        result.setBaiduAverageDelay(averageTime);
                        result.setBaiduPacketLoss(packetloss);
                        break;
                    case 2:
                        CloudLost = packetloss;
                        result.setDNSAverageDelay(averageTime);
                        Integer dnsPacketLoss = result.getDNSPacketLoss();
                        result.setDNSPacketLoss(packetloss);
                        break;
                    case 3:
                        result.setGatewayAverageDelay(averageTime);
                        result.setGatewayPacketLoss(packetloss);
                        // Average loss percent turns into a success fraction, which is divided by
                        // the summed delays and scaled by 5000. For example, 0% loss with delays
                        // of 10, 20 and 30 ms gives 1.0 / 60 * 5000 = 83.
                        int v = (int) ((((1.0 - (BDLost + CloudLost + packetloss) / 3.0 / 100))
                                / (averageTime + result.getBaiduAverageDelay() + result.getDNSAverageDelay())) * 5000.0);
                        allScore += v;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                complete.updateScore(allScore, new Random().nextInt(300) + 100);
                                updateView(TestEnum.WEBSITE);
                            }
                        });
                        break;
                    default:

                        break;
                }
            }
        }), 0, TimeUnit.SECONDS));

        // The result fields are written before the SAFETY post, so that row reads the web time
        // once the post runs.
        scheduledTasks.add(executorService.schedule(new WebsiteDetection(new WebsiteDetection.WebsiteDetectionComplete() {
            @Override
            public void complete(long pingTime, int dlSpeed, int success) {

                result.setWebPageAllTime(pingTime);
                result.setWebPageAccess(success);
                result.setWebPageSpeed(dlSpeed);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateView(TestEnum.SAFETY);
                    }
                });
            }

            @Override
            public void updateProgress(int v) {
                // Progress values are added to the live score as they arrive, not once at the end.
                allScore += v;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore, new Random().nextInt(700) + 800);
                    }
                });
            }
        }), 0, TimeUnit.SECONDS));

        scheduledTasks.add(executorService.schedule(new SafetyDetection(new SafetyDetection.SafetyDetectionComplete() {
            @Override
            public void safetyDetectionComplete(int level, String type) {
                result.setEncryption(type);

                // Each level step is worth 50 points of live score.
                allScore += level * 50;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore, new Random().nextInt(200) + 100);
                    }
                });

                // Called directly rather than posted, so the record is graded and saved before the
                // COMPLETE post below hands it to the listener.
                CalculationResults();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateView(TestEnum.COMPLETE);
                    }
                });
            }
        }), 0, TimeUnit.SECONDS));

        // shutdown() stops new submissions, but tasks that are already queued still run, so the
        // whole test completes.
        executorService.shutdown();
    }


    /**
     * isStart is cleared first so that any runnable still pending on the Handler is ignored by
     * updateView().
     */
    public void stop() {
        isStart = false;
        for (ScheduledFuture<?> task : scheduledTasks) {
            if (task != null && !task.isCancelled()) {
                // cancel(true) also interrupts a step that is currently running on the worker
                // thread.
                task.cancel(true);
            }
        }
        scheduledTasks.clear();

        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdownNow();
            try {
                // Waits up to one second for the worker to end. If it is still running, or if the
                // wait is interrupted, shutdownNow() is called again.
                if (!executorService.awaitTermination(1, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
            }
        }

        // Drops every pending view update and score post, so no stale row change appears after the
        // reset.
        handler.removeCallbacksAndMessages(null);
        resetView();
    }

    /**
     * Swapping in the no-op listener first means callbacks that arrive late reach nothing. The
     * binding is nulled only after stop(), because stop() still resets the views, and start() must
     * not be called after this.
     */
    public void clear() {
        complete = DetectionComplete.NULL;
        stop();
        mBinding = null;
    }

    /**
     * The six weights sum to 1.0, so a run where every item gets SCORE_HEIGHT grades to exactly
     * 100.
     */
    private static final double WEIGHT_SIGNAL = 0.062;
    private static final double WEIGHT_CHANNEL = 0.075;
    private static final double WEIGHT_SPEED = 0.202;
    private static final double WEIGHT_NETWORK_CONNECT = 0.252;
    private static final double WEIGHT_WEB = 0.357;
    private static final double WEIGHT_SAFETY = 0.052;

    /**
     * Grade levels; the weighted sum is divided by SCORE_HEIGHT to normalise it to 0..1.
     */
    private static final int SCORE_LOW = 1;
    private static final int SCORE_CENTER = 2;
    private static final int SCORE_HEIGHT = 3;

    /**
     * Grades each stored measurement into a label, a weighted score and a good/error tally. It
     * builds the problem and solution texts from every item graded low, then stamps the time and
     * saves the record. It reads the encryption set by the safety callback just before it is
     * called, so it must run after that step.
     */
    private void CalculationResults() {
        double score = 0;

        int good = 0;
        int error = 0;
        String problem = "";
        String solution = "";
        // Signal bands are -50 and above for good, below -70 for poor, and anything between for
        // the middle band. -70 itself falls into the middle band, matching the signal row in
        // updateView().
        if (result.getSignalIntensity() >= -50) {//良好
            good++;
            score += WEIGHT_SIGNAL * SCORE_HEIGHT;
            result.setSignalIntensityResult(IKBaseApplication.context.getString(R.string.string_强));
        } else if (result.getSignalIntensity() < -70) {//差
            error++;
            score += WEIGHT_SIGNAL * SCORE_LOW;
            result.setSignalIntensityResult(IKBaseApplication.context.getString(R.string.string_弱));

            // Signal is graded first, so it never needs the separator that the later items add
            // before appending.
            problem += IKBaseApplication.context.getString(R.string.string_信号强度弱);
            solution += IKBaseApplication.context.getString(R.string.string_增大设备功率);
        } else {//一般
            result.setSignalIntensityResult(IKBaseApplication.context.getString(R.string.string_一般));
            score += WEIGHT_SIGNAL * SCORE_CENTER;
        }

        // More than 2 serious interferers is always poor. Otherwise up to 10 interferers is good
        // and more is middle.
        if (result.getSeriousInterfere() <= 2) {
            if (result.getInterfere() <= 10) {
                good++;
                result.setInterfereResult(IKBaseApplication.context.getString(R.string.string_无));
                score += WEIGHT_CHANNEL * SCORE_HEIGHT;
            } else {
                score += WEIGHT_CHANNEL * SCORE_CENTER;
                result.setInterfereResult(IKBaseApplication.context.getString(R.string.string_一般));
            }
        } else {//严重
            error++;
            result.setInterfereResult(IKBaseApplication.context.getString(R.string.string_严重));
            score += WEIGHT_CHANNEL * SCORE_LOW;

            // The separator is added only when earlier text exists, so the joined list never
            // starts with one.
            if (!TextUtils.isEmpty(problem)) problem += "、";
            if (!TextUtils.isEmpty(solution)) solution += "、";

            problem += IKBaseApplication.context.getString(R.string.string_干扰严重);
            solution += IKBaseApplication.context.getString(R.string.string_切换到其他信道);
        }

        // Thresholds are 10 * M (10,485,760) for good and 2 * M for middle, in the units stored by
        // setDownloadSpeed().
        if (result.getDownloadSpeed() >= 10 * M) {//高速
            good++;
            result.setSpeedResult(IKBaseApplication.context.getString(R.string.string_高速));
            score += WEIGHT_SPEED * SCORE_HEIGHT;
        } else if (result.getDownloadSpeed() >= 2 * M) {//一般
            result.setSpeedResult(IKBaseApplication.context.getString(R.string.string_一般));
            score += WEIGHT_SPEED * SCORE_CENTER;
        } else {//缓慢
            error++;
            result.setSpeedResult(IKBaseApplication.context.getString(R.string.string_缓慢));
            score += WEIGHT_SPEED * SCORE_LOW;

            if (!TextUtils.isEmpty(problem)) problem += "、";
            if (!TextUtils.isEmpty(solution)) solution += "、";

            problem += IKBaseApplication.context.getString(R.string.string_网速缓慢);
            solution += IKBaseApplication.context.getString(R.string.string_检查网络设置或增加带宽);
        }

        // Converts to the bandwidth figure, for example 2,621,440 * 8 / 1,048,576 = 20.
        int value = (int) (result.getDownloadSpeed() * 8d / 1024d / 1024d);

        result.setSpeedResultDesc(IKBaseApplication.context.getString(R.string.string__相当于) + value + IKBaseApplication.context.getString(R.string.string_M_带宽_));


        // Integer mean of the three ping delays: 40, 60 and 80 give 60, which is the middle band
        // (over 50, not over 100).
        int averageDelayed = (result.getBaiduAverageDelay() + result.getDNSAverageDelay()
                + result.getGatewayAverageDelay()) / 3;
        if (averageDelayed > 100) {//慢
            error++;
            result.setNetworkConnResult(IKBaseApplication.context.getString(R.string.string_慢));
            score += WEIGHT_NETWORK_CONNECT * SCORE_LOW;

            if (!TextUtils.isEmpty(problem)) problem += "、";
            if (!TextUtils.isEmpty(solution)) solution += "、";

            problem += IKBaseApplication.context.getString(R.string.string_网络时延大);
            solution += IKBaseApplication.context.getString(R.string.string_检查网络设置或增加带宽);
        } else if (averageDelayed > 50) {//一般
            score += WEIGHT_NETWORK_CONNECT * SCORE_CENTER;
            result.setNetworkConnResult(IKBaseApplication.context.getString(R.string.string_一般));
        } else {//快
            good++;
            score += WEIGHT_NETWORK_CONNECT * SCORE_HEIGHT;
            result.setNetworkConnResult(IKBaseApplication.context.getString(R.string.string_快));
        }

        // The web page time is poor above 6000, middle above 3000, and good at or below 3000.
        if (result.getWebPageAllTime() > 6000) {//差
            error++;
            result.setWebPageResult(IKBaseApplication.context.getString(R.string.string_差));
            score += WEIGHT_WEB * SCORE_LOW;

            if (!TextUtils.isEmpty(problem)) problem += "、";
            if (!TextUtils.isEmpty(solution)) solution += "、";

            problem += IKBaseApplication.context.getString(R.string.string_网页加载异常);
            solution += IKBaseApplication.context.getString(R.string.string_优化部署位置或重启设备);
        } else if (result.getWebPageAllTime() > 3000) {//一般
            score += WEIGHT_WEB * SCORE_CENTER;
            result.setWebPageResult(IKBaseApplication.context.getString(R.string.string_一般));
        } else {//优
            good++;
            score += WEIGHT_WEB * SCORE_HEIGHT;
            result.setWebPageResult(IKBaseApplication.context.getString(R.string.string_优));
        }

        // Only the no-password text counts as unsafe. Any other value, including the unknown text,
        // scores as safe here, although the COMPLETE row shows unknown separately. This branch
        // never adds to error.
        if (result.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_无密码))) {
            score += WEIGHT_SAFETY * SCORE_CENTER;
            result.setSafetyDetectionResult(IKBaseApplication.context.getString(R.string.string_不安全));
        } else {
            good++;
            score += WEIGHT_SAFETY * SCORE_HEIGHT;
            result.setSafetyDetectionResult(IKBaseApplication.context.getString(R.string.string_安全));
        }

        // Five or more good items take the best message. With no errors the general message is
        // used; otherwise the joined problem and solution lists are stored.
        if (good >= 5) {//良好
            result.setResult(IKBaseApplication.context.getString(R.string.string_无需优化_游戏和视频可流畅运行));
        } else {
            if (error == 0) {
                result.setResult(IKBaseApplication.context.getString(R.string.string_普通视频和各种聊天软件能流畅应用));
            } else {
                result.setResult(problem);
                result.setSolution(solution);
            }
        }
        // The lowest reachable score is (0.948 * 1 + 0.052 * 2) / 3, which is about 0.35, stored
        // as "35"; the highest is 1.0, stored as "100".
        score = score / SCORE_HEIGHT;

        long l = Math.round(score * 100);

        result.setScore("" + l);

        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        result.setTime(time);
        // Saves the finished record before the COMPLETE post notifies the listener.
        WiFiTestResultManager.getInstance().insertOrUpdate(result);
    }

    /**
     * Binary mega unit used by the speed thresholds above.
     */
    private static final int M = 1024 * 1024;

    /**
     * Scales with integer division by 1024 and appends K, M or G. setScale(2, UP) on these whole
     * numbers does not change them, so the text ends in ".0" for K and M.
     */
    public static String convertSpeedUnit(long averageSpeed) {
        if (averageSpeed < 1024) {
            return new BigDecimal(averageSpeed).setScale(2, RoundingMode.UP).doubleValue() + "K";
        } else if (averageSpeed / 1024 < 1024) {
            long M;
            M = averageSpeed / 1024;
            return new BigDecimal(M).setScale(2, RoundingMode.UP).doubleValue() + "M";
        } else {
            long G;
            // Keeps two decimals by multiplying by 100 before the second division: 2,097,152 /
            // 1024 * 100 / 1024 = 200, and movePointLeft(2) turns that into "2.0G".
            G = averageSpeed / 1024 * 100 / 1024;
            return new BigDecimal(G).movePointLeft(2).setScale(2, RoundingMode.UP).doubleValue() + "G";
        }
    }


    /**
     * Each stage finishes the previous row (grey text showing its label) and marks the next row as
     * in progress (blue text). The sequence runs SIGNAL, INTERFERE, INTERNET_SPEED,
     * NETWORK_CONNECTIVITY, WEBSITE, SAFETY and COMPLETE. It runs on the Handler thread and reads
     * fields that the worker thread wrote before posting.
     */
    private void updateView(TestEnum testEnum) {
        // Posts made before stop() must not touch the views after a reset.
        if (!isStart) {
            return;
        }
        switch (testEnum) {
            case SIGNAL:
                mBinding.inspectTvSignal.setText(IKBaseApplication.context.getString(R.string.string_检测中));
                mBinding.inspectTvSignal.setTextColor(Color.parseColor("#48A0FD"));
                break;
            case INTERFERE:
                if (result.getSignalIntensity() >= -50) {
                    mBinding.inspectTvSignal.setText(IKBaseApplication.context.getString(R.string.string_强));
                } else if (result.getSignalIntensity() >= -70) {
                    mBinding.inspectTvSignal.setText(IKBaseApplication.context.getString(R.string.string_中));
                } else {
                    mBinding.inspectTvSignal.setText(IKBaseApplication.context.getString(R.string.string_弱));
                    // The detail line is shown only for a weak signal, together with the raw dBm
                    // value.
                    mBinding.inspectTvSignalDesc.setVisibility(View.VISIBLE);
                    mBinding.inspectTvSignalDesc.setText(
                            IKBaseApplication.context.getString(R.string.string_信号强度_) +
                                    result.getSignalIntensity() + "dBm）");
                }
                mBinding.inspectTvSignal.setTextColor(Color.parseColor("#666666"));

                mBinding.inspectTvInterference.setText(IKBaseApplication.context.getString(R.string.string_检测中));
                mBinding.inspectTvInterference.setTextColor(Color.parseColor("#48A0FD"));
                break;
            case INTERNET_SPEED:
                mBinding.inspectTvInterference.setTextColor(Color.parseColor("#666666"));
                if (result.getSeriousInterfere() <= 2) {
                    if (result.getInterfere() <= 10) {
                        mBinding.inspectTvInterference.setText(IKBaseApplication.context.getString(R.string.string_无));
                    } else {
                        mBinding.inspectTvInterference.setText(IKBaseApplication.context.getString(R.string.string_一般));
                    }
                } else {
                    mBinding.inspectTvInterference.setText(IKBaseApplication.context.getString(R.string.string_严重));
                    mBinding.inspectTvInterferenceDesc.setText(IKBaseApplication.context.getString(R.string.string_严重干扰)
                            + result.getSeriousInterfere() + IKBaseApplication.context.getString(R.string.string_个));
                    mBinding.inspectTvInterferenceDesc.setVisibility(View.VISIBLE);
                }

                mBinding.inspectTvSpeed.setText(IKBaseApplication.context.getString(R.string.string_检测中));
                mBinding.inspectTvSpeed.setTextColor(Color.parseColor("#48A0FD"));

                break;
            case NETWORK_CONNECTIVITY:
                mBinding.inspectTvSpeed.setTextColor(Color.parseColor("#666666"));
                // Float.toString keeps BigDecimal from picking up binary float noise before the
                // value is rounded half up to two places. For example, 3,670,016 shows as
                // "3.5MB/s".
                float downSpeed = (float) (result.getDownloadSpeed() / (double) 1024 / 1024);
                BigDecimal decimal = new BigDecimal(Float.toString(downSpeed));
                float speed = decimal.setScale(2, RoundingMode.HALF_UP).floatValue();
                mBinding.inspectTvSpeed.setText(speed + "MB/s");

                int value = (int) (this.result.getDownloadSpeed() * 8d / 1024d / 1024d);
                mBinding.inspectTvSpeedDesc.setText(IKBaseApplication.context.getString(R.string.string_相当于) + value + IKBaseApplication.context.getString(R.string.string_M_带宽));
                mBinding.inspectTvSpeedDesc.setVisibility(View.VISIBLE);

                mBinding.inspectTvConnectivity.setText(IKBaseApplication.context.getString(R.string.string_检测中));
                mBinding.inspectTvConnectivity.setTextColor(Color.parseColor("#48A0FD"));
                break;
            case WEBSITE:
                mBinding.inspectTvConnectivity.setTextColor(Color.parseColor("#666666"));
                int averageDelayed = (this.result.getBaiduAverageDelay() + this.result.getDNSAverageDelay()
                        + this.result.getGatewayAverageDelay()) / 3;
                if (averageDelayed > 100) {
                    mBinding.inspectTvConnectivity.setText(IKBaseApplication.context.getString(R.string.string_慢));
                    mBinding.inspectTvConnectivityDesc.setVisibility(View.VISIBLE);
                    mBinding.inspectTvConnectivityDesc.setText(IKBaseApplication.context.getString(R.string.string_时延数据_) + averageDelayed + "ms）");
                } else if (averageDelayed > 50) {
                    mBinding.inspectTvConnectivity.setText(IKBaseApplication.context.getString(R.string.string_一般));
                } else {
                    mBinding.inspectTvConnectivity.setText(IKBaseApplication.context.getString(R.string.string_快));
                }

                mBinding.inspectTvWebExperience.setText(IKBaseApplication.context.getString(R.string.string_检测中));
                mBinding.inspectTvWebExperience.setTextColor(Color.parseColor("#48A0FD"));
                break;
            case SAFETY:
                mBinding.inspectTvWebExperience.setTextColor(Color.parseColor("#666666"));
                if (this.result.getWebPageAllTime() > 6000) {
                    mBinding.inspectTvWebExperience.setText(IKBaseApplication.context.getString(R.string.string_差));
                    mBinding.inspectTvWebExperienceDesc.setVisibility(View.VISIBLE);
                    mBinding.inspectTvWebExperienceDesc.setText(
                            IKBaseApplication.context.getString(R.string.string_总耗时时间_) + this.result.getWebPageAllTime() + "ms）");
                } else if (this.result.getWebPageAllTime() > 3000) {
                    mBinding.inspectTvWebExperience.setText(IKBaseApplication.context.getString(R.string.string_一般));
                } else {
                    mBinding.inspectTvWebExperience.setText(IKBaseApplication.context.getString(R.string.string_优));
                }

                mBinding.inspectTvSecurity.setText(IKBaseApplication.context.getString(R.string.string_检测中));
                mBinding.inspectTvSecurity.setTextColor(Color.parseColor("#48A0FD"));
                break;
            case COMPLETE:
                mBinding.inspectTvSecurity.setTextColor(Color.parseColor("#666666"));
                // Encryption has three outcomes here: the no-password text, the unknown text, and
                // anything else. This expects getEncryption() to be non-null, which the safety
                // callback sets.
                if (result.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_无密码))) {
                    mBinding.inspectTvSecurity.setText(IKBaseApplication.context.getString(R.string.string_不安全));
                } else if (result.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_未知))) {
                    mBinding.inspectTvSecurity.setText(IKBaseApplication.context.getString(R.string.string_未知));
                } else {
                    mBinding.inspectTvSecurity.setText(IKBaseApplication.context.getString(R.string.string_安全));
                }
                // The listener is notified only from here, after CalculationResults() has saved
                // the record.
                complete.complete(result);
                break;
        }
    }

    /**
     * Resets all six rows to the preparing state and hides every detail line. It runs at the start
     * of each run and on stop(), so it needs mBinding to still be set.
     */
    private void resetView() {
        setTextAndColor(mBinding.inspectTvSignal);
        setTextAndColor(mBinding.inspectTvConnectivity);
        setTextAndColor(mBinding.inspectTvWebExperience);
        setTextAndColor(mBinding.inspectTvSpeed);
        setTextAndColor(mBinding.inspectTvInterference);
        setTextAndColor(mBinding.inspectTvSecurity);
        mBinding.inspectTvInterferenceDesc.setVisibility(View.GONE);
        mBinding.inspectTvSpeedDesc.setVisibility(View.GONE);
        mBinding.inspectTvSignalDesc.setVisibility(View.GONE);
        mBinding.inspectTvConnectivityDesc.setVisibility(View.GONE);
        mBinding.inspectTvWebExperienceDesc.setVisibility(View.GONE);
    }

    /**
     * Shared preparing state for one row: the preparing text in light grey.
     */
    private void setTextAndColor(TextView textView) {
        textView.setText(IKBaseApplication.context.getString(R.string.string_准备中));
        textView.setTextColor(Color.parseColor("#999999"));
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Receives the live score with a random run time during the test, then the finished record
     * once.
     */
    public interface DetectionComplete {
        void complete(WiFiTestResult result);

        void updateScore(int score, long runTime);

        /**
         * No-op listener that clear() swaps in, so late callbacks have a target and need no null
         * checks.
         */
        DetectionComplete NULL = new DetectionComplete() {
            @Override
            public void complete(WiFiTestResult result) {

            }

            @Override
            public void updateScore(int score, long runTime) {

            }
        };
    }
}
