/*
 * Runs a one-shot Wi‑Fi check by queuing six detectors on one background thread, adding each
 * detector's partial points to a running total shown to the caller, and stepping a five-row
 * checklist as each detector finishes. Detector callbacks run on the worker thread, write into a
 * shared WiFiTestResult and allScore, and post UI work to a Handler; once isStart is false, every
 * posted stage change is ignored. After the safety check, CalculationResults grades each category,
 * builds a verdict text and a weighted score out of 100, and stores the result through GreenDao.
 * The COMPLETE stage then hands the result to the caller. Call start once per instance; stop
 * cancels the run, swaps in a no-op callback and resets the rows.
 */
package com.obvadex.ecloud.view.tool.testing.util;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.dao.GreenDaoManager;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.NetworkUtil;
import com.telrotec.ikui.widget.loading.MaterialProgressDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WiFiDetectionUtil {

    static final int DETECTION_COUNT = 10 ;
    private static final int M = 1024*1024;
    // 分数一档，总共三档：高，中，低
    private static final int SCORE_HEIGHT = 3 ;
    private static final int SCORE_CENTER = 2 ;
    private static final int SCORE_LOW = 1 ;
    /**
     * Category weights used by CalculationResults. They sum to 1.0
     * (0.062+0.075+0.252+0.357+0.202+0.052), so SCORE_HEIGHT in every category gives a weighted
     * total of exactly 3.
     */
    private static final double WEIGHT_SIGNAL = 0.062;
    private static final double WEIGHT_CHANNEL = 0.075;
    private static final double WEIGHT_NETWORK_CONNECT = 0.252;
    private static final double WEIGHT_WEB = 0.357;
    private static final double WEIGHT_SPEED = 0.202;
    private static final double WEIGHT_SAFETY = 0.052;

    @BindView(R.id.signal_progress)
    ImageView signalProgress;
    @BindView(R.id.signal_done)
    TextView signalDone;
    @BindView(R.id.signal_box)
    CheckBox signalBox;

    @BindView(R.id.network_conn_progress)
    ImageView networkConnProgress;
    @BindView(R.id.network_conn_done)
    TextView networkConnDone;
    @BindView(R.id.network_conn_box)
    CheckBox networkConnBox;

    @BindView(R.id.website_progress)
    ImageView websiteProgress;
    @BindView(R.id.website_done)
    TextView websiteDone;
    @BindView(R.id.website_box)
    CheckBox websiteBox;

    @BindView(R.id.interfere_progress)
    ImageView interfereProgress;
    @BindView(R.id.interfere_done)
    TextView interfereDone;
    @BindView(R.id.interfere_box)
    CheckBox interfereBox;

    @BindView(R.id.safety_progress)
    ImageView safetyProgress;
    @BindView(R.id.safety_done)
    TextView safetyDone;
    @BindView(R.id.safety_box)
    CheckBox safetyBox;

    private View layoutTest;
    private MaterialProgressDrawable mProgress;
    private DetectionComplete complete;
    /**
     * Gates updateView: set by start and cleared only by stop, so stage changes posted after stop
     * do nothing.
     */
    private boolean isStart;
    /**
     * Shared record that every detector callback fills in piece by piece; CalculationResults then
     * grades and saves it.
     */
    private WiFiTestResult result;
    /**
     * Running point total, written by callbacks on the worker thread and read by Runnables posted
     * to the Handler. Each Runnable reads the value current when it runs, not the value when it
     * was posted.
     */
    private int allScore;
    private ExecutorService executorService ;
    private NetworkUtil networkUtil;
    private NetworkDetection networkDetection;
    private Handler handler;

    /**
     * Binds the annotated views inside rootView and prepares the worker, Handler and result;
     * nothing runs until start is called.
     */
    public WiFiDetectionUtil(View rootView, DetectionComplete detection) {
        layoutTest = rootView ;
        complete = detection ;
        init();
    }

    private void init() {
        AnnotateUtils.injectViews(this, layoutTest);
        // A single thread runs the detections one after another in submission order: signal,
        // connectivity, web, speed, interference, safety. The UI stage changes rely on that order.
        executorService = Executors.newSingleThreadExecutor() ;
        // A Handler created without a Looper argument posts to the Looper of the constructing
        // thread, so build this class on the UI thread for the posted view updates to run there.
        handler = new Handler() ;
        networkUtil = new NetworkUtil(ECloudApplication.context);
        networkDetection = new NetworkDetection() ;
        // The speed detector reports download and upload separately; both add points and fill the
        // result, and the shared counter below advances the UI only once both have reported.
        networkDetection.setComplete(new NetworkDetection.NetworkDetectionComplete() {
            // Counts download and upload reports. It is never reset, so each even count (2, 4,
            // ...) triggers the INTERFERE stage.
            private int finish;
            @Override
            public void downloadComplete(String extranetIp, String downSpeed, long downloadSpeed) {
                LogUtils.i("下行速度 = " + downSpeed + " -- 计算用到的下行速度 : " + downloadSpeed+"KB/s");
                // Integer division by 100 gives one point per full 100 KB/s, e.g. 1250 KB/s adds
                // 12; the compound += then truncates back to int.
                double speedScore = (int) (downloadSpeed / 100);
                LogUtils.i("下行速度分数 = " + speedScore);
                allScore += speedScore;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The second argument is a random value from 200 to 499, passed as
                        // updateScore's delayed parameter.
                        complete.updateScore(allScore, 200 + new Random().nextInt(300));
                    }
                });
                result.setExtranetIp(extranetIp);
                result.setDownSpeed(downSpeed);
                result.setDownloadSpeed(downloadSpeed);
                finish();
            }

            @Override
            public void uploadComplete(String upSpeed, long uploadSpeed) {
                LogUtils.i("上行速度 = " + upSpeed + " -- 计算用到的上行速度 : " + uploadSpeed+"KB/s");
                double speedScore = (int) (uploadSpeed / 100);
                LogUtils.i("上行速度分数 = " + speedScore);
                allScore += speedScore;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore, 200 + new Random().nextInt(300));
                    }
                });
                result.setUpSpeed(upSpeed);
                finish();
            }

            @Override
            public void connServerFailed() {

            }

            // 上行和下行都完成后才进入下一步
            private void finish() {
                finish ++ ;
                // An odd count means only one direction has reported, e.g. count 1 returns and
                // count 2 posts the next stage.
                if (finish % 2 != 0) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateView(TestEnum.INTERFERE);
                    }
                });
            }
        });
        initResult();
    }

    /**
     * Fills the fields that come from the device and the current connection (name, terminal, DNS,
     * gateway, local IP) before any detector runs.
     */
    private void initResult() {
        result = new WiFiTestResult();
        result.setWifiName(networkUtil.getWiFiName());
        result.setTerminalType(CommentUtils.getSystemBrand()+" "+CommentUtils.getSystemModel());
        result.setDns(networkUtil.getDNS());
        result.setGateway(networkUtil.getWayIpS());
        result.setIntranetIp(networkUtil.getIPAddress());
    }

    /**
     * Queues all six detectors in order and returns at once; each callback posts the next UI
     * stage, so the rows advance as the worker finishes tasks. Call only once per instance: the
     * executor is shut down at the end, and later execute calls are rejected.
     */
    public void start() {
        isStart = true ;
        updateView(TestEnum.SIGNAL);
        // 信号强度检测
        executorService.execute(new SignalDetection(new SignalDetection.SignalDetectionComplete() {
            @Override
            public void complete(int signalIntensity) {
                // The raw reading is stored before clamping; only the copy used for scoring is
                // clamped.
                result.setSignalIntensity(signalIntensity);
                // 计分用的信号强度限制在 -80 ~ -40 之间
                if (signalIntensity > -40)
                    signalIntensity = -40 ;
                else if (signalIntensity < -80) signalIntensity = -80 ;
                // 15000 / |dBm| is integer division: -40 gives 375, -60 gives 250 and -80 gives
                // 187, so a stronger signal earns more points.
                double s = 15000 / Math.abs(signalIntensity);
                allScore += s ;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore, 100 + new Random().nextInt(300));
                        updateView(TestEnum.NETWORK_CONNECTIVITY);
                    }
                });
                LogUtils.i("信号强度检测结束, 平均信号强度 = " + result.getSignalIntensity() + "----分数 = " + s);
            }
        }));
        // 网络连通检测
        executorService.execute(new NetworkConnDetection(new NetworkConnDetection.NetworkConnComplete() {
            // Hold the first two loss figures until the gateway ping (type 3) arrives; the score
            // assumes types 1 and 2 are reported before type 3.
            private int baiduPacketLoss ;
            private int DnsPacketLoss ;
            @Override
            public void onPingComplete(int type, int averageDelay, int packetLoss, long allTime) {
                switch (type){
                    case 1:
                        baiduPacketLoss = packetLoss;
                        result.setBaiduAverageDelay(averageDelay);
                        result.setBaiduPacketLoss(packetLoss+"%");
                        break;
                    case 2:
                        DnsPacketLoss = packetLoss;
                        result.setDNSAverageDelay(averageDelay);
                        result.setDNSPacketLoss(packetLoss+"%");
                        break;
                    case 3:
                        result.setGatewayAverageDelay(averageDelay);
                        result.setGatewayPacketLoss(packetLoss+"%");
                        // 按平均丢包率和三处时延之和计算分数
                        int score = (int)((1.0-((baiduPacketLoss+DnsPacketLoss+packetLoss) / 3.0) / 100) / (averageDelay + result.getBaiduAverageDelay()+ result.getDNSAverageDelay()) * 5000.0) ;
                        allScore += score ;
                        LogUtils.i("百度丢包 = " + result.getBaiduPacketLoss() + " ----- DNS 丢包 = " + result.getDNSPacketLoss() + " ----- 网关丢包 = " + result.getGatewayPacketLoss());
                        LogUtils.i("百度时延 = " + result.getBaiduAverageDelay() + " ----- DNS 时延 = " + result.getDNSAverageDelay() + " ----- 网关时延 = " + result.getGatewayAverageDelay());
                        LogUtils.i("Ping 结束, 分数为 : " + score);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                complete.updateScore(allScore, 100 + new Random().nextInt(300));
                                updateView(TestEnum.WEBSITE);
                            }
                        });
                        break;
                }
            }
        }));

        // 网页体验检测
        executorService.execute(new WebsiteDetection(new WebsiteDetection.WebsiteDetectionComplete() {
            @Override
            public void complete(long allTime, int averageTime, int normalRate) {
                result.setWebPageAllTime(allTime);
                result.setWebPageAccess(normalRate);
                result.setWebPageSpeed(averageTime);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateView(TestEnum.INTERNET_SPEED);
                    }
                });
                LogUtils.i("网页体检结束, 总时长 = "+allTime+"---- 平均时长 = "+averageTime+"   ---- 正常访问率 = "+normalRate);
            }

            @Override
            public void updateProgress(int progress) {
                // Each progress report is added straight into the running total, so the web
                // check's points equal the sum of all the progress values it reports.
                allScore += progress ;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore , 800 + new Random().nextInt(700));
                    }
                });
            }
        }));

        // 网速检测
        executorService.execute(networkDetection);

        // 干扰检测
        executorService.execute(new InterfereDetection(new InterfereDetection.InterfereDetectionComplete() {
            @Override
            public void complete(int interfere, int seriousInterfere) {
                LogUtils.i("Wi-Fi 干扰检测完毕, 干扰数量 = "+interfere+", 严重干扰数量 = "+seriousInterfere);
                // Integer division: 0 interfering networks give 200 points, 10 give 100 and 30
                // give 50.
                double s = 2000 / (interfere+10);
                LogUtils.i("干扰分数 = "+ s);
                allScore += s;
                result.setInterfere(interfere);
                result.setSeriousInterfere(seriousInterfere);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore, 100 + new Random().nextInt(200));
                        updateView(TestEnum.SAFETY);
                    }
                });
            }
        }));

        // 安全检测
        executorService.execute(new SafetyDetection(new SafetyDetection.SafetyDetectionComplete() {
            @Override
            public void safetyDetectionComplete(int level, String safety) {
                result.setEncryption(safety);
                // Each security level is worth 50 points.
                double s = level * 50 ;
                LogUtils.i("安全检测完成, 安全性为 = "+safety+"---- 分数为 = "+s);
                allScore += s;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.updateScore(allScore, 100 + new Random().nextInt(200));
                    }
                });
                // Grading and the database insert run here on the worker thread before COMPLETE is
                // posted, so the caller receives a result that is already graded and saved.
                CalculationResults() ;
                LogUtils.i("检测完成,  总分数为 = "+allScore +"---- 结果 : "+result.getResult()+"----- 方案 : "+result.getSolution());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateView(TestEnum.COMPLETE);
                    }
                });
            }
        }));

        // shutdown lets the six queued tasks run to the end but accepts no new ones.
        executorService.shutdown();
    }


    /**
     * Marks the run stopped so pending updateView posts return early, and replaces the caller's
     * callback with the no-op NULL so pending score posts go nowhere. It then interrupts the
     * worker with shutdownNow and resets the rows at once.
     */
    public void stop(){
        isStart = false ;
        complete = DetectionComplete.NULL;
        executorService.shutdownNow() ;
        resetView();
    }

    /**
     * Grades each category as high, middle or low and adds WEIGHT × tier to a weighted score. Each
     * low tier appends a problem text and a fix text; good counts top tiers and bad counts low
     * tiers.
     */
    private void CalculationResults() {
        String solution = "", resultStr = "";

        // good starts at 1 and keeps that value only for a strong signal; a middle or weak signal
        // drops it to 0. Each later top tier adds 1, giving a maximum of 6.
        int bad = 0, good = 1;
        double score = 0;

        // 信号强度
        if (result.getSignalIntensity() >= -50){
            result.setSignalIntensityResult("强");
            score += WEIGHT_SIGNAL * SCORE_HEIGHT;
        }
        else if (result.getSignalIntensity() >= -70){
            result.setSignalIntensityResult("一般");
            score += WEIGHT_SIGNAL * SCORE_CENTER;
            good -- ;
        }

        else{
            bad ++ ;
            result.setSignalIntensityResult("弱");
            score = WEIGHT_SIGNAL * SCORE_LOW;
            resultStr += "信号强度弱";
            solution += "增大设备功率";
            good--;
        }

        // 干扰

        if (result.getSeriousInterfere() > 2) {
            bad ++ ;
            result.setInterfereResult("严重");
            score += WEIGHT_CHANNEL * SCORE_LOW;
            // The separator is added only when earlier text exists, so the first problem has no
            // leading 、.
            if (!TextUtils.isEmpty(resultStr)) resultStr += "、";
            if (!TextUtils.isEmpty(solution)) solution += "、";
            resultStr += "干扰严重";
            solution += "切换到其他信道";
        }

        else if (result.getInterfere() > 10){
            result.setInterfereResult("一般");
            score += WEIGHT_CHANNEL * SCORE_CENTER;
        }

        else{
            good ++ ;
            result.setInterfereResult("无");
            score += WEIGHT_CHANNEL * SCORE_HEIGHT;
        }


        // 网速
        // 下载速度(KB/s)乘 8 换算为带宽(Kbps)
        if (result.getDownloadSpeed()*8 >= 1024*10) {
            good ++ ;
            result.setSpeedResult("高速");
            score += WEIGHT_SPEED * SCORE_HEIGHT;
        }
        else if (result.getDownloadSpeed()*8 >= 1024*2){
            result.setSpeedResult("一般");
            score += WEIGHT_SPEED * SCORE_CENTER;
        }
        else{
            bad ++ ;
            result.setSpeedResult("缓慢");
            score += WEIGHT_SPEED * SCORE_LOW;
            if (!TextUtils.isEmpty(resultStr)) resultStr += "、";
            if (!TextUtils.isEmpty(solution)) solution += "、";
            resultStr += "网速缓慢";
            solution += "检查网络设置或增加带宽";
        }
        // Appends the bandwidth text to whichever grade was set above.
        result.setSpeedResult(result.getSpeedResult()+"-网速相当于 "+CommentUtils.convertSpeedUnit(result.getDownloadSpeed()*8)+" 带宽");


        // 网络连通
        int gatewayDealy = (result.getBaiduAverageDelay() + result.getDNSAverageDelay() + result.getGatewayAverageDelay()) / 3 ;
        LogUtils.i("------"+result.getBaiduAverageDelay()+"----- "+result.getDNSAverageDelay()+"----- "+result.getGatewayAverageDelay()+"====="+(result.getBaiduAverageDelay() + result.getDNSAverageDelay() + result.getGatewayAverageDelay()) / 3);
        if (gatewayDealy > 100){
            bad ++ ;
            result.setNetworkConnResult("网络时延大");
            score += WEIGHT_NETWORK_CONNECT * SCORE_LOW;
            if (!TextUtils.isEmpty(resultStr)) resultStr += "、";
            if (!TextUtils.isEmpty(solution)) solution += "、";
            resultStr += "网络时延大";
            solution += "检查网络设置或增加带宽";
        }
        else if (gatewayDealy > 50){
            result.setNetworkConnResult("网络时延一般");
            score += WEIGHT_NETWORK_CONNECT * SCORE_CENTER;
        }
        else{
            good ++ ;
            result.setNetworkConnResult("网络时延小");
            score += WEIGHT_NETWORK_CONNECT * SCORE_HEIGHT;
        }


        // 网页体验
        if (result.getWebPageAllTime() > 1000 * 6) {
            bad ++ ;
            result.setWebPageResult("差");
            score += WEIGHT_WEB * SCORE_LOW;
            if (!TextUtils.isEmpty(resultStr)) resultStr += "、";
            if (!TextUtils.isEmpty(solution)) solution += "、";
            resultStr += "网页加载异常";
            solution += "优化部署位置或重启设备";
        }
        else if (result.getWebPageAllTime() > 1000 * 3){
            result.setWebPageResult("一般");
            score += WEIGHT_WEB * SCORE_CENTER;
        }
        else{
            good ++ ;
            result.setWebPageResult("优");
            score += WEIGHT_WEB * SCORE_HEIGHT;
        }

        // 安全性
        if (result.getEncryption().equals("无密码")){
            result.setSafetyDetectionResult("不安全");
            score += WEIGHT_SAFETY * 2;
        }
        else{
            good ++ ;
            result.setSafetyDetectionResult("安全");
            score += WEIGHT_SAFETY * 3;
        }


        // good ≥ 5 needs either a strong signal plus at least four other top tiers, or any other
        // signal plus top tiers in all five remaining categories. Otherwise, bad == 0 means no
        // category fell to low; problem and fix texts are stored only when some category is low.
        if (good >= 5){

            result.setResult("无需优化，游戏和视频可流畅运行");
        }
        else if (bad == 0){

            result.setResult("普通视频和各种聊天软件能流畅应用");
        }
        else{
            result.setResult(resultStr);
            result.setSolution(solution);
        }
        // Because the weights sum to 1, the weighted score lies between 1.052 (every category low,
        // with safety's lowest tier being 2) and 3. Dividing by 3 and scaling by 100 gives 35 to
        // 100, e.g. 2.4 rounds to 80.
        long round = Math.round(score / 3.0 * 100) ;
        result.setScore(round+"");
        result.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Every completed run inserts a new row.
        GreenDaoManager.getInstance().getDaoSession().getWiFiTestResultDao().insert(result);
    }


    /**
     * Runs on the Handler thread. Each stage stops the current spinner, checks off the previous
     * row and starts a spinner on the next one, so the stages must arrive in the order the
     * detectors are queued.
     */
    private void updateView(TestEnum te) {
        // Ignores stages posted after stop.
        if (!isStart) return;
        switch (te) {
            case SIGNAL:
                newMaterialProgressDrawable(signalProgress);
                signalBox.setVisibility(View.GONE);
                signalDone.setText("检测中");
                signalProgress.setImageDrawable(mProgress);
                networkConnDone.setText("准备中");
                break;
            case NETWORK_CONNECTIVITY:
                signalBox.setChecked(true);
                signalBox.setVisibility(View.VISIBLE);
                mProgress.stop();
                signalProgress.setVisibility(View.GONE);
                signalDone.setText(CommentUtils.getString(R.string.complete));
                newMaterialProgressDrawable(networkConnProgress);
                networkConnBox.setVisibility(View.GONE);
                networkConnDone.setText("检测中");
                networkConnProgress.setImageDrawable(mProgress);
                websiteDone.setText("准备中");
                break;
            case WEBSITE:
                networkConnBox.setChecked(true);
                networkConnBox.setVisibility(View.VISIBLE);
                mProgress.stop();
                networkConnProgress.setVisibility(View.GONE);
                networkConnDone.setText(CommentUtils.getString(R.string.complete));
                newMaterialProgressDrawable(websiteProgress);
                websiteBox.setVisibility(View.GONE);
                websiteDone.setText("检测中");
                websiteProgress.setImageDrawable(mProgress);
                break;
            // The speed test has no row of its own: this stage only finishes the website row and
            // marks interference as waiting, leaving no spinner running until INTERFERE.
            case INTERNET_SPEED:
                websiteBox.setChecked(true);
                websiteBox.setVisibility(View.VISIBLE);
                mProgress.stop();
                websiteProgress.setVisibility(View.GONE);
                websiteDone.setText(CommentUtils.getString(R.string.complete));
                interfereDone.setText("准备中");
                break;
            // No box is checked here because the website row, the last visible one, was already
            // completed at INTERNET_SPEED.
            case INTERFERE:
                mProgress.stop();
                newMaterialProgressDrawable(interfereProgress);
                interfereBox.setVisibility(View.GONE);
                interfereDone.setText("检测中");
                interfereProgress.setImageDrawable(mProgress);
                safetyDone.setText("准备中");
                break;
            case SAFETY:
                interfereBox.setChecked(true);
                interfereBox.setVisibility(View.VISIBLE);
                mProgress.stop();
                interfereProgress.setVisibility(View.GONE);
                interfereDone.setText(CommentUtils.getString(R.string.complete));
                newMaterialProgressDrawable(safetyProgress);
                safetyBox.setVisibility(View.GONE);
                safetyDone.setText("检测中");
                safetyProgress.setImageDrawable(mProgress);
                break;
            case COMPLETE:
                safetyBox.setChecked(true);
                safetyBox.setVisibility(View.VISIBLE);
                mProgress.stop();
                safetyProgress.setVisibility(View.GONE);
                safetyDone.setText(CommentUtils.getString(R.string.complete));
                // Hands the graded and saved result to the caller, then clears the rows half a
                // second later.
                complete.complete(result);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetView();
                    }
                },500);
                break;
        }
    }

    /**
     * Creates and starts a spinner drawable for the given ImageView, or keeps the current one when
     * getParent() shows it already belongs to that view, so repeated calls for the same row do not
     * restart it.
     */
    private void newMaterialProgressDrawable(ImageView view) {
        if (mProgress != null && view == mProgress.getParent())
            return;
        mProgress = new MaterialProgressDrawable(view);
        // Colour 0 is fully transparent, so only the spinner arc is drawn, in colorPrimary at full
        // alpha.
        mProgress.setBackgroundColor(0);
        mProgress.setColorSchemeColors(ECloudApplication.context.getResources().getColor(R.color.colorPrimary));
        mProgress.setAlpha(255);
        mProgress.start();
    }

    /**
     * Returns every row to waiting: status text reset, boxes unchecked and shown, spinners hidden.
     * It calls mProgress.stop(), so a spinner must already exist from an earlier start.
     */
    private void resetView(){
        mProgress.stop();
        signalDone.setText(CommentUtils.getString(R.string.waiting));
        networkConnDone.setText(CommentUtils.getString(R.string.waiting));
        websiteDone.setText(CommentUtils.getString(R.string.waiting));
        interfereDone.setText(CommentUtils.getString(R.string.waiting));
        safetyDone.setText(CommentUtils.getString(R.string.waiting));
        signalBox.setChecked(false);
        signalBox.setVisibility(View.VISIBLE);
        networkConnBox.setChecked(false);
        networkConnBox.setVisibility(View.VISIBLE);
        websiteBox.setChecked(false);
        websiteBox.setVisibility(View.VISIBLE);
        interfereBox.setChecked(false);
        interfereBox.setVisibility(View.VISIBLE);
        safetyBox.setChecked(false);
        safetyBox.setVisibility(View.VISIBLE);
        signalProgress.setVisibility(View.GONE);
        networkConnProgress.setVisibility(View.GONE);
        websiteProgress.setVisibility(View.GONE);
        interfereProgress.setVisibility(View.GONE);
        safetyProgress.setVisibility(View.GONE);
    }

    /**
     * Set by start and cleared only by stop; finishing a run does not clear it.
     */
    public boolean isStart() {
        return isStart;
    }

    /**
     * Caller callbacks: updateScore receives the running total and a delay value during the run,
     * and complete receives the saved result. Both are called on the Handler thread.
     */
    public interface DetectionComplete{

        /**
         * No-op implementation that stop installs, so callbacks still pending on the Handler reach
         * nothing.
         */
        DetectionComplete NULL = new DetectionComplete() {
            @Override
            public void complete(WiFiTestResult result) {

            }

            @Override
            public void updateScore(int score, long delayed) {

            }
        };

        void complete(WiFiTestResult result);

        void updateScore(int score, long delayed);
    }
}
