/*
 * Runs a chain of Wi-Fi diagnostics chosen by Setting flags and gathers their results into a
 * TestNetWorkBean. The chain covers ping runs to a fixed host, the DNS server and the gateway,
 * RSSI sampling, web-page and download speed, and security checks. It reports progress and phase
 * ends through a NetWorkResponse. init() sets the step budget and fills defaults for disabled
 * tests, and start() launches the first enabled one. Each step finishes on mHandler, directly or
 * by a posted message, and picks the next enabled step in the same fixed order until done() grades
 * the bean and calls testDone. setResponse and init must run before start. stop() silences every
 * later callback.
 */
package com.telrotec.tool.tachometer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.tool.R;
import com.telrotec.tool.data.Setting;
import com.telrotec.tool.http.ToolHttpClient;
import com.telrotec.tool.tachometer.core.model.SpeedTestResult;
import com.telrotec.tool.tachometer.core.model.TestNetWorkBean;
import com.telrotec.tool.utils.ToolNetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class TestNetworkUtil {
    private Context context;

    public TestNetworkUtil(Context context) {
        this.context = context;
    }

    /**
     * Status sent with each phase callback of NetWorkResponse; every call in this class passes
     * SUCCESS.
     */
    public enum NetWorkStatus {
        SUCCESS,
        FAILED
    }

    /**
     * Message codes for mHandler. The three PING_ codes also travel in handlerWhat, so a ping
     * reply is routed to the case for the phase that started it.
     */
    public static final int PING_BAIDU = 1;
    public static final int PING_DNS = 2;
    public static final int PING_GATEWAY = 3;
    public static final int GET_RSSI = 4;

    /**
     * Pings per ping phase and the size of nums. Each timeout adds 10 to packetLoss, so ten
     * timeouts make 100%.
     */
    public static final int PING_MAX_COUNT = 10;
    private NetWorkResponse response;
    private TestNetWorkBean bean;

    /**
     * Static, so it is shared by all instances and reset by init. init always raises it by the
     * same amounts as ALL_TEST_COUNT, so MAX_PROGRESS / ALL_TEST_COUNT is 1 per step. With every
     * test enabled, both are 10+10+10+5+8+3 = 46.
     */
    public static int MAX_PROGRESS = 0;
    private int progress;
    /**
     * Total step budget. init forces it to at least 3, so the many MAX_PROGRESS / ALL_TEST_COUNT
     * divisions never divide by zero.
     */
    private int ALL_TEST_COUNT = 0;
    /**
     * When false, handleMessage drops every message. Only stop() sets it false.
     */
    private boolean isOpen = true;
    /**
     * Running sum of RSSI samples; it is divided by count at the end of the signal phase.
     */
    private int signalStrength;

    /**
     * Percent lost in the current ping phase, 10 per timeout.
     */
    private int packetLoss;
    /**
     * Sum of round-trip times in ms for the current ping phase; a timeout counts as 100.
     */
    private int delay;
    /**
     * 1-based number of the current ping or RSSI sample, shared by every phase and reset by the
     * method that starts it.
     */
    private int count;
    /**
     * Gateway round-trip times by ping, stored at index count - 1, read for the jitter figure.
     */
    private int[] nums;
    /**
     * Message code that the ping runnable puts on its result; set by pingBaidu, pingDNS or
     * pingGateway before the thread starts.
     */
    private int handlerWhat;
    private String address;
    /**
     * Download-test URL from loadSpeedUrl. When null, the download result becomes the
     * string_连接服务器超时 text.
     */
    private String speedUrl;
    private String ip;
    private GetSpeedTestHostsHandler getSpeedTestHostsHandler;

    /**
     * Asynchronous: the request runs on the io scheduler and the callbacks run on the main thread,
     * so speedUrl and ip only change some time after init. downLoadSpeed reads whatever value is
     * present when it runs.
     */
    private void loadSpeedUrl() {
        ToolHttpClient.Builder.getApi().loadTestSpeedServer(0, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<SpeedTestResult>>() {
                    @Override
                    protected void onSuccess(ResultData<SpeedTestResult> tResultData) {
                        if (tResultData.isSuccess()) {
                            SpeedTestResult data = tResultData.getData();
                            // Only the first server entry in the list is used.
                            speedUrl = data.getData().get(0).getUrl();
                            ip = data.getIp();
                        } else {
                            // Both fields are cleared on any failure, so a value from an earlier
                            // run cannot be reused.
                            speedUrl = null;
                            ip = null;
                        }
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        speedUrl = null;
                        ip = null;
                    }
                });
    }

    /**
     * Runs the message-driven steps. Each PING_ case parses one reply, adds it to the phase
     * totals, then either starts the next ping or records averages and moves to the next enabled
     * step. GET_RSSI repeats itself every 200 ms.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After stop(), late replies from ping threads still running, and any delayed
            // messages, end here.
            if (!isOpen) {
                return;
            }
            String obj = "";
            double delayAdd = 0;
            switch (msg.what) {
                case PING_BAIDU:
                    obj = (String) msg.obj;
                    // Ping returns exactly the string_超时 text on a non-zero exit, so equality
                    // marks a timeout.
                    if (obj.equals(IKBaseApplication.context.getString(R.string.string_超时))) {
                        packetLoss = packetLoss + 10;
                        delay = delay + 100;
                    } else {
                        // The number is cut from between "time=" and the first " ms". For
                        // "...time=12.3 ms..." this gives "12.3", and 12 is added after
                        // truncation.
                        delayAdd = Double.valueOf(obj.substring(obj.indexOf("time=") + 5, obj.indexOf(" ms")));
                        delay = delay + (int) delayAdd;
                    }
                    // count runs 1..10, so the tenth reply ends the phase. Example: nine replies
                    // of 20 ms and one timeout give delay 280 and loss 10%, stored as "28ms" and
                    // "10%".
                    if (count < PING_MAX_COUNT) {
                        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        count++;
                        new Thread(ping).start();
                    } else {
                        bean.setBaiduAverageDelay(delay / count + "ms");
                        bean.setBaiduPacketLoss(packetLoss + "%");
                        //K 完成对百度的测试
                        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        // Index [1] is the DNS ping and [2] the gateway ping, as in init and
                        // start. Later enabled steps are tried in the same order start uses.
                        if (Setting.getInstance().getNetworkConn()[1]) {
                            pingDNS();
                        } else if (Setting.getInstance().getNetworkConn()[2]) {
                            pingGateway();
                        } else if (Setting.getInstance().getSignal()) {
                            // updateConnected is sent only once the last enabled connection ping
                            // has ended, which is why it appears in every branch except the ones
                            // that start another ping.
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            testSignalStrength();
                        } else if (Setting.getInstance().getSpeed()) {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            webPageSpeed();
                        } else if (Setting.getInstance().getSafetyDetection()) {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            wifiEncryption();
                        } else {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            done();
                        }
                    }
                    break;
                case PING_DNS:
                    obj = (String) msg.obj;
                    if (obj.equals(IKBaseApplication.context.getString(R.string.string_超时))) {
                        packetLoss = packetLoss + 10;
                        delay = delay + 100;
                    } else {
                        delayAdd = Double.valueOf(obj.substring(obj.indexOf("time=") + 5, obj.indexOf(" ms")));
                        delay = delay + (int) delayAdd;
                    }
                    if (count < PING_MAX_COUNT) {
                        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        count++;
                        new Thread(ping).start();
                    } else {
                        bean.setDNSAverageDelay(delay / count + "ms");
                        bean.setDNSPacketLoss(packetLoss + "%");
                        //K 完成对DNS的测试
                        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        if (Setting.getInstance().getNetworkConn()[2]) {
                            pingGateway();
                        } else if (Setting.getInstance().getSignal()) {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            testSignalStrength();
                        } else if (Setting.getInstance().getSpeed()) {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            webPageSpeed();
                        } else if (Setting.getInstance().getSafetyDetection()) {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            wifiEncryption();
                        } else {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            done();
                        }
                    }
                    break;
                case PING_GATEWAY:
                    obj = (String) msg.obj;
                    if (obj.equals(IKBaseApplication.context.getString(R.string.string_超时))) {
                        packetLoss = packetLoss + 10;
                        delay = delay + 100;
                    } else {
                        delayAdd = Double.valueOf(obj.substring(obj.indexOf("time=") + 5, obj.indexOf(" ms")));
                        delay = delay + (int) delayAdd;
                        // Only replies are stored. A timeout leaves its slot at the value it
                        // already holds, which is 0 after init, and that zero still counts in the
                        // deviation.
                        nums[count - 1] = (int) delayAdd;
                    }
                    if (count < PING_MAX_COUNT) {
                        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        count++;
                        new Thread(ping).start();
                    } else {
                        // Population standard deviation of the ten gateway times, in whole ms.
                        bean.setDelayJitter(calculationStandardDeviation(nums) + "ms");
                        bean.setGatewayAverageDelay(delay / count + "ms");
                        bean.setGatewayPacketLoss(packetLoss + "%");
                        //K 完成对网关的测试
                        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        // The gateway ping is always the last connection phase, so updateConnected
                        // is sent once here for every branch.
                        response.updateConnected(NetWorkStatus.SUCCESS);
                        if (Setting.getInstance().getSignal()) {
                            testSignalStrength();
                        } else if (Setting.getInstance().getSpeed()) {
                            webPageSpeed();
                        } else if (Setting.getInstance().getSafetyDetection()) {
                            wifiEncryption();
                        } else {
                            done();
                        }
                    }
                    break;
                case GET_RSSI:
                    // count starts at 1 from testSignalStrength, so samples 1..5 are taken.
                    // Example: -50, -52, -54, -56, -58 sum to -270, stored as "-54dbm".
                    signalStrength = signalStrength + IKNetworkUtils.getRssi();
                    if (count < 5) {
                        count++;
                        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        sendEmptyMessageDelayed(GET_RSSI, 200);
                    } else {
                        //K 信号强度测试完成
                        bean.setSignalStrength((signalStrength / count) + "dbm");
                        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        response.updateSignal(NetWorkStatus.SUCCESS);
                        if (Setting.getInstance().getSpeed()) {
                            webPageSpeed();
                        } else if (Setting.getInstance().getSafetyDetection()) {
                            wifiEncryption();
                        } else {
                            done();
                        }
                    }
                    break;
            }

        }
    };
    private Runnable ping = new Runnable() {
        @Override
        public void run() {
            try {
                // Spaces the pings half a second apart. This is a worker thread, so the sleep does
                // not block mHandler.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // address and handlerWhat are read when the thread runs, after the ping method has set
            // them.
            String result = Ping(address);
            Message msg = new Message();
            msg.what = handlerWhat;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Clears the progress totals, starts a new server lookup and builds a fresh bean with Wi-Fi
     * name, DNS and gateway. The DNS and gateway values are later used as ping targets.
     */
    public void init() {
        loadSpeedUrl();
        progress = 0;
        MAX_PROGRESS = 0;
        ALL_TEST_COUNT = 0;
        signalStrength = 0;
        bean = new TestNetWorkBean();
        bean.setWifiName(IKNetworkUtils.getWiFiName());
        // Replaced by done() with a dash-separated timestamp.
        bean.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        bean.setDns(ToolNetworkUtils.INSTANCE.getDNS());
        bean.setGateway(ToolNetworkUtils.INSTANCE.getWayIpS());
        nums = new int[PING_MAX_COUNT];
        getSpeedTestHostsHandler = SpeedTestHostUtil.getInstance().getGetSpeedTestHostsHandler();
        // A host handler that has not finished is swapped for a newly initialised one.
        if (!getSpeedTestHostsHandler.isFinished()) {
            getSpeedTestHostsHandler = SpeedTestHostUtil.getInstance().reInit();
        }
        if (Setting.getInstance().getNetworkConn()[0]) {
            MAX_PROGRESS = MAX_PROGRESS + PING_MAX_COUNT;
            ALL_TEST_COUNT = ALL_TEST_COUNT + PING_MAX_COUNT;
        } else {
            // Disabled tests get fixed default text. getResult and getAllResult parse the number
            // before "d", "m", "ms" or "%", so these defaults keep that same shape.
            bean.setBaiduAverageDelay("6ms");
            bean.setBaiduPacketLoss("0%");
        }
        if (Setting.getInstance().getNetworkConn()[1]) {
            MAX_PROGRESS = MAX_PROGRESS + PING_MAX_COUNT;
            ALL_TEST_COUNT = ALL_TEST_COUNT + PING_MAX_COUNT;
        } else {
            bean.setDNSAverageDelay("6ms");
            bean.setDNSPacketLoss("0%");
        }
        if (Setting.getInstance().getNetworkConn()[2]) {
            MAX_PROGRESS = MAX_PROGRESS + PING_MAX_COUNT;
            ALL_TEST_COUNT = ALL_TEST_COUNT + PING_MAX_COUNT;
        } else {
            bean.setDelayJitter("6ms");
            bean.setGatewayAverageDelay("6ms");
            bean.setGatewayPacketLoss("0%");
        }
        if (Setting.getInstance().getSignal()) {
            MAX_PROGRESS = MAX_PROGRESS + 5;
            ALL_TEST_COUNT = ALL_TEST_COUNT + 5;
        } else {
            bean.setSignalStrength("-1dbm");
        }
        if (Setting.getInstance().getSpeed()) {
            MAX_PROGRESS = MAX_PROGRESS + 8;
            ALL_TEST_COUNT = ALL_TEST_COUNT + 8;
        } else {
            bean.setWebPageSpeed("100ms");
            bean.setWebPageAccess("100%");
        }
        // The three security steps are also counted when nothing else is enabled, because start()
        // then falls through to wifiEncryption. Example: with every flag off, ALL_TEST_COUNT is 3
        // and each security step adds 3 / 3 = 1.
        if (Setting.getInstance().getSafetyDetection() || ALL_TEST_COUNT == 0) {
            MAX_PROGRESS = MAX_PROGRESS + 3;
            ALL_TEST_COUNT = ALL_TEST_COUNT + 3;
        } else {
            // string_密码复杂 is accepted by every grade in getResult, so a skipped security check
            // never lowers the overall result.
            bean.setEncryption(IKBaseApplication.context.getString(R.string.string_密码复杂));
            bean.setARPDetection(IKBaseApplication.context.getString(R.string.string_未发现问题));
            bean.setWifiFishing(IKBaseApplication.context.getString(R.string.string_未发现问题));
        }
    }

    /**
     * Must be set before start(), since every step calls the listener without a null check.
     */
    public void setResponse(NetWorkResponse response) {
        this.response = response;
    }

    /**
     * Starts only the first enabled step. Each step's completion code picks the next one in this
     * same order.
     */
    public void start() {
        if (Setting.getInstance().getNetworkConn()[0]) {
            pingBaidu();
        } else if (Setting.getInstance().getNetworkConn()[1]) {
            pingDNS();
        } else if (Setting.getInstance().getNetworkConn()[2]) {
            pingGateway();
        } else if (Setting.getInstance().getSignal()) {
            testSignalStrength();
        } else if (Setting.getInstance().getSpeed()) {
            webPageSpeed();
        } else {
            wifiEncryption();
        }
    }

    /**
     * Pending messages and delayed runnables are cleared first, then isOpen blocks new messages.
     * Runnables posted to mHandler with post() bypass handleMessage and so ignore isOpen. This
     * applies to the download completion from a thread still running, which is why the listener is
     * also replaced with no-ops. init then rebuilds the bean and counters and starts another
     * server lookup.
     */
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        isOpen = false;
        this.init();
        response = new NetWorkResponse() {
            @Override
            public void updateProgress(int progress) {

            }

            @Override
            public void updateConnected(NetWorkStatus status) {

            }

            @Override
            public void updateSignal(NetWorkStatus status) {

            }

            @Override
            public void updateWebPage(NetWorkStatus status) {

            }

            @Override
            public void updateSecurity(NetWorkStatus status) {

            }

            @Override
            public void testDone(TestNetWorkBean bean) {

            }
        };
    }

    /**
     * Each ping phase resets the shared totals and count before the first ping, so phases do not
     * mix results.
     */
    private void pingBaidu() {
        delay = 0;
        packetLoss = 0;
        count = 1;
        handlerWhat = PING_BAIDU;
        address = "www.baidu.com";
        new Thread(ping).start();
    }

    private void pingDNS() {
        delay = 0;
        packetLoss = 0;
        count = 1;
        handlerWhat = PING_DNS;
        // Uses the DNS value captured by init.
        address = bean.getDns();
        new Thread(ping).start();
    }

    private void pingGateway() {
        delay = 0;
        packetLoss = 0;
        count = 1;
        handlerWhat = PING_GATEWAY;
        address = bean.getGateway();
        new Thread(ping).start();
    }

    /**
     * First sample after one second; later ones follow 200 ms apart from GET_RSSI.
     */
    private void testSignalStrength() {
        count = 1;
        mHandler.sendEmptyMessageDelayed(GET_RSSI, 1000);
    }

    /**
     * Web-page timing comes first. Its finish callback stores time and access text, which
     * getResult later parses up to "ms". It then chains into the download test.
     */
    private void webPageSpeed() {
        new WebPageUtil(new WebPageUtil.WebResponse() {
            @Override
            public void updateProgress() {
                progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                response.updateProgress(progress);
            }

            @Override
            public void finish(String time, String access) {
                bean.setWebPageSpeed(time);
                bean.setWebPageAccess(access);
                downLoadSpeed();
            }
        }).start();
    }

    /**
     * Runs on its own thread because it polls the download test until it finishes, then hands back
     * to mHandler.
     */
    private void downLoadSpeed() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (speedUrl != null) {
                    // The field is copied into a local so the split and replace below all work on
                    // one string.
                    String speedUrl = TestNetworkUtil.this.speedUrl;
                    HttpDownloadTest test = new HttpDownloadTest(speedUrl.replace(speedUrl.split("/")[speedUrl.split("/").length - 1], ""));
                    Boolean isstarted = false;
                    Boolean isfinished = false;
                    while (true) {
                        if (!isstarted) {
                            test.start();
                            isstarted = true;
                        }
                        if (isfinished) {
                            // A final rate of exactly zero is reported as the server-timeout text,
                            // not as a speed.
                            if (test.getFinalDownloadRate() == 0.00) {
                                bean.setDownLoadSpeed(IKBaseApplication.context.getString(R.string.string_连接服务器超时));
                            } else {
                                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                                // The rate is divided by 8 and formatted to at most one decimal:
                                // 100.0 becomes "12.5 MB/s".
                                bean.setDownLoadSpeed(decimalFormat.format((test.getFinalDownloadRate()) / 8.0) + " MB/s");
                            }
                        }
                        // The result is written on the pass after isFinished first returns true,
                        // and then the loop exits.
                        if (isfinished) break;
                        if (test.isFinished()) {
                            isfinished = true;
                        }
                    }
                } else {
                    bean.setDownLoadSpeed(IKBaseApplication.context.getString(R.string.string_连接服务器超时));
                }

                //K 完成网页和下载速度测试
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        response.updateWebPage(NetWorkStatus.SUCCESS);
                        if (Setting.getInstance().getSafetyDetection()) {
                            wifiEncryption();
                        } else {
                            done();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Encryption text comes straight from ToolNetworkUtils. ARP and fishing then follow, each
     * after its own random delay.
     */
    private void wifiEncryption() {
        String networkSecurity = ToolNetworkUtils.INSTANCE.getNetworkSecurity();
        bean.setEncryption(networkSecurity);
        progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
        response.updateProgress(progress);
        testARP();
    }

    private void testARP() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //K ARP 安全检测
                progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                response.updateProgress(progress);
                // The ARP result is always the fixed string_未发现问题 text.
                bean.setARPDetection(IKBaseApplication.context.getString(R.string.string_未发现问题));
                wifiFishing();
            }
        }, (new Random().nextInt(10) + 15) * 100);
    }

    private void wifiFishing() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //K wifi钓鱼 测试
                progress = progress + MAX_PROGRESS / ALL_TEST_COUNT;
                response.updateProgress(progress);
                response.updateSecurity(NetWorkStatus.SUCCESS);
                bean.setWifiFishing(IKBaseApplication.context.getString(R.string.string_未发现问题));
                // Security is the last step of the chain, so it always ends in done().
                done();
            }
        }, (new Random().nextInt(10) + 15) * 100);
    }

    /**
     * Grades before filling the IP fields. Both grading methods only parse fields that init or
     * earlier steps have set.
     */
    private void done() {
        getResult();
        getAllResult();
        bean.setIntranet_ip(IKNetworkUtils.getIPAddress());
        // ip comes from loadSpeedUrl. When that request failed or has not answered yet, a fixed
        // string_未获取到IP text is shown.
        if (ip != null) {
            bean.setExtranet_ip(ip);
        } else {
            bean.setExtranet_ip(IKBaseApplication.context.getString(R.string.string_未获取到IP));
        }
        bean.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        response.testDone(bean);
    }

    /**
     * Rates signal, gateway delay and page speed on separate scales by parsing the number before
     * the first "d" or "m". Example: "-54dbm" gives -54, which is below -50 but at least -60, so
     * it is the second tier. "28ms" gives 28, which is within 50, so it is the top tier.
     */
    private void getAllResult() {
        String single = bean.getSignalStrength().subSequence(0, bean.getSignalStrength().indexOf("d")).toString();
        int value = Integer.valueOf(single);
        if (value >= -50) {
            bean.setSingleResult(IKBaseApplication.context.getString(R.string.string_优秀_游戏和视频可流畅运行));
        } else if (value >= -60) {
            bean.setSingleResult(IKBaseApplication.context.getString(R.string.string_良好_普通视频和各聊天软件可流畅运行));
        } else if (value >= -70) {
            bean.setSingleResult(IKBaseApplication.context.getString(R.string.string_不良_无线信号弱_视频播放有可能不流畅));
        } else {
            bean.setSingleResult(IKBaseApplication.context.getString(R.string.string_较差_无线信号弱_干扰严重_建议优化部署位置并切换信道));
        }
        String delay = bean.getGatewayAverageDelay().subSequence(0, bean.getGatewayAverageDelay().indexOf("m")).toString();
        int delayValue = Integer.valueOf(delay);
        if (delayValue <= 50) {
            bean.setPingResult(IKBaseApplication.context.getString(R.string.string_优秀_无需优化));
        } else if (delayValue <= 100) {
            bean.setPingResult(IKBaseApplication.context.getString(R.string.string_良好_无线信号干扰较少_网络延迟可能不稳定));
        } else if (delayValue <= 200) {
            bean.setPingResult(IKBaseApplication.context.getString(R.string.string_良好_无线信号干扰较少_网络延迟较大_且延迟不稳定));
        } else {
            bean.setPingResult(IKBaseApplication.context.getString(R.string.string_较差_无线信号弱_干扰严重_建议优化部署位置并切换信道));
        }
        // The skipped-test default "100ms" parses to 100, which lands in the top tier.
        String web = bean.getWebPageSpeed().subSequence(0, bean.getWebPageSpeed().indexOf("m")).toString();
        int webValue = Integer.valueOf(web);
        if (webValue <= 3000) {
            bean.setWebResult(IKBaseApplication.context.getString(R.string.string_优秀_无需优化));
        } else if (webValue <= 6000) {
            bean.setWebResult(IKBaseApplication.context.getString(R.string.string_良好_无线信号干扰较少_网络延迟可能不稳定));
        } else if (webValue <= 8000) {
            bean.setWebResult(IKBaseApplication.context.getString(R.string.string_良好_无线信号干扰较少_网络延迟较大_且延迟不稳定));
        } else {
            bean.setWebResult(IKBaseApplication.context.getString(R.string.string_较差_无线信号弱_干扰严重_建议优化部署位置并切换信道));
        }
    }

    /**
     * Overall grade. Each tier needs all of its conditions, and the first tier that passes wins.
     * Example: signal -55, gateway 30 ms, encryption string_密码复杂, loss 0% and page 2000 ms fail
     * the first tier on signal and pass the second, giving string_良. Packet loss is checked only
     * from the second tier on, and string_无密码 is accepted only by the third.
     */
    private void getResult() {
        String result;
        if (Integer.parseInt(bean.getSignalStrength().substring(0, bean.getSignalStrength().indexOf("d"))) >= -50
                && Integer.parseInt(bean.getGatewayAverageDelay().substring(0, bean.getGatewayAverageDelay().indexOf("m"))) <= 50
                && (bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码复杂))
                || bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码正常)))
                && Integer.parseInt(bean.getWebPageSpeed().substring(0, bean.getWebPageSpeed().indexOf("ms"))) <= 7000) {
            result = IKBaseApplication.context.getString(R.string.string_优);
        } else if (Integer.parseInt(bean.getSignalStrength().substring(0, bean.getSignalStrength().indexOf("d"))) >= -60
                && Integer.parseInt(bean.getGatewayAverageDelay().substring(0, bean.getGatewayAverageDelay().indexOf("m"))) <= 100
                && (bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码复杂))
                || bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码正常))
                || bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码正常))
                || bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码简单)))
                && Integer.parseInt(bean.getGatewayPacketLoss().substring(0, bean.getGatewayPacketLoss().indexOf("%"))) <= 20
                && Integer.parseInt(bean.getWebPageSpeed().substring(0, bean.getWebPageSpeed().indexOf("ms"))) <= 7500) {
            result = IKBaseApplication.context.getString(R.string.string_良);
        } else if (Integer.parseInt(bean.getSignalStrength().substring(0, bean.getSignalStrength().indexOf("d"))) >= -70
                && Integer.parseInt(bean.getGatewayAverageDelay().substring(0, bean.getGatewayAverageDelay().indexOf("m"))) <= 200
                && (bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码复杂))
                || bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码正常))
                || bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码正常))
                || bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_密码简单))
                || bean.getEncryption().equals(IKBaseApplication.context.getString(R.string.string_无密码)))
                && Integer.parseInt(bean.getGatewayPacketLoss().substring(0, bean.getGatewayPacketLoss().indexOf("%"))) <= 30
                && Integer.parseInt(bean.getWebPageSpeed().substring(0, bean.getWebPageSpeed().indexOf("ms"))) <= 8000) {
            result = IKBaseApplication.context.getString(R.string.string_中);
        } else {
            result = IKBaseApplication.context.getString(R.string.string_差);
        }
        bean.setResult(result);
    }

    /**
     * Blocking: it runs one ping with a one-second deadline and waits for it to exit, so callers
     * keep it off the handler thread. On exit 0 it returns all output lines joined without
     * separators. On any other exit it returns the string_超时 text, and on an exception it returns
     * the empty string.
     */
    public static String Ping(String str) {
        String resault = "";
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ping  -c 1 -w 1 " + str);
            int status = p.waitFor();
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuilder buffer = new StringBuilder();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            in.close();
            // The exit status alone decides success; the output is ignored when the status is
            // non-zero.
            if (status == 0) {
                return buffer.toString();
            } else {
                return IKBaseApplication.context.getString(R.string.string_超时);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The process is destroyed on every path, success or exception.
            if (p != null) {
                p.destroy();
            }
        }
        return resault;
    }

    /**
     * Population standard deviation, truncated to int. Example: {10, 20} has mean 15 and squared
     * deviations 25 + 25 = 50. 50 / 2 = 25, and its square root 5 is returned. An empty array
     * gives NaN, which casts to 0.
     */
    public static int calculationStandardDeviation(int[] data) {
        double res = 0;
        int len = data.length;
        double sum = 0;
        for (int anInt : data) {
            sum += anInt;
        }
        double average = sum / len;
        for (int anInt : data) {
            res += (anInt - average) * (anInt - average);
        }
        res = res / len;
        res = Math.sqrt(res);
        return (int) res;
    }

    /**
     * Listener for one test run. updateProgress counts up toward MAX_PROGRESS, and each update
     * callback marks the end of its phase. testDone receives the graded bean once done() finishes.
     */
    public interface NetWorkResponse {
        void updateProgress(int p);

        void updateConnected(NetWorkStatus success);

        void updateSignal(NetWorkStatus success);

        void updateWebPage(NetWorkStatus success);

        void updateSecurity(NetWorkStatus success);

        void testDone(TestNetWorkBean bean);
    }
}
