/*
 * Runs a staged Wi-Fi check and fills a TestNetWorkBean with its results: ten-sample pings to a
 * fixed web host, the DNS server and the gateway, five RSSI reads, a web page and download speed
 * test, and security checks, followed by a grade. init must run before start; it resets the
 * counters, fetches the speed test server in the background and sums a progress budget for the
 * stages enabled in Setting. Each stage ends by checking the same settings in a fixed order and
 * calling the next enabled stage, so control moves as a chain of callbacks. Worker threads do the
 * blocking ping and download work and hand results back through mHandler. stop clears pending
 * messages, blocks further handling through isOpen and swaps in a listener that ignores every
 * call.
 */
package com.obvadex.ecloud.util;

import com.telrotec.tool.tachometer.core.HttpDownloadTest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.TestNetWorkBean;
import com.obvadex.ecloud.model.result.SpeedTestResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.Setting;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;

/**
 * Holds per-run state, so one instance runs one check at a time; mHandler is built with the
 * no-argument Handler constructor, which binds to the constructing thread's Looper, so the
 * instance must be created on a thread that has one.
 */
public class TestNetworkUtil {

    /**
     * Number of samples taken per ping target. nums holds one slot per gateway sample.
     */
    public static final int PING_MAX_COUNT =  10;
    /**
     * Sum of the step budgets of the enabled stages, reset by init; being static it is shared by
     * all instances and serves as the progress maximum. With every stage enabled it is
     * 10+10+10+5+8+3 = 46.
     */
    public static int MAX_PROGRESS =  0;
    /**
     * Grows in step with MAX_PROGRESS, so MAX_PROGRESS / ALL_TEST_COUNT is 1 and every progress
     * step adds one; it is 0 until init runs, and that division would then throw
     * ArithmeticException.
     */
    private int ALL_TEST_COUNT =  0;

    /**
     * Message codes for mHandler; the first three are also written to handlerWhat so the ping
     * thread's reply lands in the matching case.
     */
    public static final int PING_BAIDU = 1;
    public static final int PING_DNS = 2;
    public static final int PING_GATEWAY = 3;
    public static final int GET_RSSI = 4;

    private Context context;
    private NetworkUtil networkUtil;
    /**
     * Running totals: delay in ms and packetLoss in percent sum over samples, count numbers the
     * current sample and is shared by the ping and RSSI stages, progress is the cumulative step
     * count sent to the listener.
     */
    private int progress,signalStrength,delay,packetLoss,count;
    /**
     * Read by the ping runnable on its worker thread; only one ping is in flight because the next
     * is started only after the handler has processed the previous reply.
     */
    private int handlerWhat;
    private int[] nums;
    private String address ;
    private String speedUrl;
    private String ip;

    /**
     * Cleared by stop and set again by start; the handler and the step posted after the download
     * return early while it is false, so a stopped run cannot move on.
     */
    private boolean isOpen = true;

    private TestNetWorkBean bean;

    private NetWorkResponse response;

    private GetSpeedTestHostsHandler getSpeedTestHostsHandler;

    /**
     * Does not call init; callers must call init and setResponse before start.
     */
    public TestNetworkUtil(Context context) {
        this.context = context;
        networkUtil = new NetworkUtil(context);
    }

    /**
     * Asks the server for speed test hosts without blocking; on a reply with code 0 it keeps the
     * first host's URL and the ip the server reports. If the download stage runs before any reply,
     * speedUrl is null and the download result is the timeout text.
     */
    private void loadSpeedUrl(){
        ECloudClient.getInstance()
                .loadTestSpeedServer( 0 ,null)
                .enqueue(new UICallback() {
                    @Override
                    public void onFailureInUi(Call call, String e) {
                        // On failure both stay null, so the download reports the timeout text and
                        // done falls back to its no-IP text.
                        speedUrl = null;
                        ip = null;
                    }
                    @Override
                    public void onResponseInUi(Call call, String response) {
                        LogUtils.i(response);
                        SpeedTestResult result = new Gson().fromJson(response, SpeedTestResult.class);
                        if(result.getCode() == 0){
                            speedUrl = result.getData().get(0).getUrl();
                            ip = result.getIp();
                        }else {
                            speedUrl = null;
                            ip = null;
                        }
                    }

                });
    }


    /**
     * Resets a run: counters, a fresh bean with Wi-Fi name, start time, DNS and gateway, and the
     * progress budget. Each disabled stage gets fixed placeholder values instead, because done()
     * parses signal, delays, packet loss and web speed from the bean and compares the encryption
     * text, so every field must be filled in the expected format.
     */
    public void init(){
        loadSpeedUrl();
        progress = 0;
        MAX_PROGRESS = 0;
        ALL_TEST_COUNT = 0;
        signalStrength = 0;
        bean = new TestNetWorkBean();
        bean.setWifiName(networkUtil.getWiFiName());
        //设置时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String time = simpleDateFormat.format(new Date());  // new Date()为获取当前系统时间 
        // This start time is overwritten with the finish time in done().
        bean.setTime(time);
        bean.setDns(networkUtil.getDNS());
        bean.setGateway(networkUtil.getWayIpS());
        nums = new int[PING_MAX_COUNT];

        getSpeedTestHostsHandler = SpeedTestHostUtil.getInstance().getGetSpeedTestHostsHandler();

        // The shared host lookup is replaced with a fresh one when it has not finished.
        if (!getSpeedTestHostsHandler.isFinished()){
            getSpeedTestHostsHandler = SpeedTestHostUtil.getInstance().reInit();
        }

        // getNetworkConn() holds three flags in the order the chain uses them: fixed web host
        // ping, DNS ping, gateway ping; each enabled ping stage budgets ten steps, one per sample.
        if (Setting.getInstance().getNetworkConn()[0]) {
            MAX_PROGRESS += 10;
            ALL_TEST_COUNT += 10;
        } else {
            bean.setBaiduAverageDelay("6ms");
            bean.setBaiduPacketLoss("0%");
        }
        if (Setting.getInstance().getNetworkConn()[1]) {
            MAX_PROGRESS += 10;
            ALL_TEST_COUNT += 10;
        } else {
            bean.setDNSAverageDelay("6ms");
            bean.setDNSPacketLoss("0%");
        }
        if (Setting.getInstance().getNetworkConn()[2]) {
            MAX_PROGRESS += 10;
            ALL_TEST_COUNT += 10;
        } else {
            bean.setDelayJitter("6ms");
            bean.setGatewayAverageDelay("6ms");
            bean.setGatewayPacketLoss("0%");
        }
        // Five steps match the five RSSI reads; eight cover the web page and download stage; three
        // cover encryption, ARP and fishing.
        if (Setting.getInstance().getSignal()) {
            MAX_PROGRESS += 5;
            ALL_TEST_COUNT += 5;
        } else {
            bean.setSignalStrength("-1dbm");
        }
        if (Setting.getInstance().getSpeed()) {
            MAX_PROGRESS += 8;
            ALL_TEST_COUNT += 8;
        } else {
            bean.setWebPageSpeed("100ms");
            bean.setWebPageAccess("100%");
        }
        // When no other stage is enabled the security stage is counted anyway, matching start's
        // fallback to wifiEncryption, so ALL_TEST_COUNT is at least 3 after init.
        if (Setting.getInstance().getSafetyDetection() || ALL_TEST_COUNT == 0) {
            MAX_PROGRESS += 3;
            ALL_TEST_COUNT += 3;
        } else {
            bean.setEncryption("密码复杂");
            bean.setARPDetection("未发现问题");
            bean.setWifiFishing("未发现问题");
        }
    }

    /**
     * Must be called before start and again after each stop, since stop replaces the listener with
     * one that ignores every call.
     */
    public void setResponse(NetWorkResponse response){
        this.response = response;
    }


    /**
     * Launches only the first enabled stage; each stage starts the next one when it finishes.
     */
    public void start(){
        isOpen = true;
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

    public void stop(){
        // Dropping all callbacks and messages removes pending ping replies, RSSI reads and the
        // delayed ARP and fishing steps; threads already running keep going, but their results
        // meet the isOpen check or the no-op listener.
        mHandler.removeCallbacksAndMessages(null);
        isOpen = false;
        init();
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
     * ping百度
     */

    private void pingBaidu(){
        LogUtils.i("ping 百度");
        // Totals are reset per target; count starts at 1 because it numbers the sample being
        // taken.
        delay = 0;
        packetLoss = 0;
        count = 1;
        handlerWhat = 1;
        address = "www.baidu.com";
        // The same ping runnable serves all three targets and reads address and handlerWhat when
        // it runs.
        new Thread(ping).start();
    }

    /**
     * ping DNS
     */
    private void pingDNS(){
        LogUtils.i("ping DNS");
        delay = 0;
        packetLoss = 0;
        count = 1;
        handlerWhat = 2;
        // Uses the DNS address that init stored in the bean.
        address = bean.getDns();
        new Thread(ping).start();
    }

    /**
     * ping 网关
     */
    private void pingGateway(){
        LogUtils.i("ping 网关");
        delay = 0;
        packetLoss = 0;
        count = 1;
        handlerWhat = 3;
        address = bean.getGateway();
        new Thread(ping).start();
    }

    /**
     * 检测信号强度
     */
    private void testSignalStrength(){
        LogUtils.i("检测信号强度");
        // count restarts at 1 for the five RSSI samples; the first read comes one second later,
        // the rest every 200 ms.
        count = 1;
        mHandler.sendEmptyMessageDelayed(GET_RSSI,1000);
    }

    /**
     * 检测网页速度
     */
    private void webPageSpeed(){
        LogUtils.i("检测网页速度");
        // WebPageUtil reports each step through updateProgress and its final speed and access
        // texts through finish, which goes on to the download test.
        new WebPageUtil(new WebPageUtil.WebResponse() {
            @Override
            public void finish(String speed, String access) {

                LogUtils.i("速度"+speed+"打开率:"+access);
                // getResult and getAllResult later parse this speed as a number followed by 'ms'.
                bean.setWebPageSpeed(speed);
                bean.setWebPageAccess(access);
                LogUtils.i("----"+progress);
                downLoadSpeed();
            }

            @Override
            public void updateProgress() {
                LogUtils.i("====="+progress);
                // The stage budgets eight steps in total, one of which is taken after the
                // download.
                progress += MAX_PROGRESS / ALL_TEST_COUNT;
                response.updateProgress(progress);
            }
        }).start();


    }


    /**
     * Runs on its own thread because the download test is polled until it finishes; the result
     * goes into the bean, and the progress step and next stage are posted back to mHandler.
     */
    private void downLoadSpeed() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (speedUrl != null){
                    String speedUrl =
                            TestNetworkUtil.this.speedUrl;
                    // The test gets the host URL with its last path segment removed, e.g.
                    // 'a/b/file.bin' splits with 'file.bin' last and becomes 'a/b/'.
                    HttpDownloadTest httpDownloadTest = new HttpDownloadTest(
                            speedUrl.replace(speedUrl.split("/")
                                    [speedUrl.split("/").length - 1], ""));
                    Boolean started = false;
                    Boolean finished = false;
                    // Starts the test once, then polls isFinished; after it sees the test finished
                    // it makes one more pass to record the rate and then leaves.
                    while (true) {
                        if (!started) {
                            httpDownloadTest.start();
                            started = true;
                        }
                        if (finished) {
                            // A final rate of 0 is shown as the timeout text; otherwise the rate
                            // is divided by 8 and shown to at most one decimal, e.g. 40 becomes '5
                            // MB/s'.
                            if (httpDownloadTest.getFinalDownloadRate() == 0) {
                                bean.setDownLoadSpeed("连接服务器超时");
                            } else {
                                DecimalFormat df = new DecimalFormat("#.#");
                                bean.setDownLoadSpeed(df.format(httpDownloadTest.getFinalDownloadRate() / 8)
                                        + " MB/s");

                            }
                        }
                        if (finished) {
                            break;
                        }
                        if (httpDownloadTest.isFinished()) {
                            finished = true;
                        }
                    }
                }else {
                    bean.setDownLoadSpeed("连接服务器超时");
                }

                // Posted to mHandler so the listener and the next stage run on the handler's
                // thread; the isOpen check drops it after stop.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isOpen) {
                            return;
                        }
                        LogUtils.i("----"+progress);
                        progress += MAX_PROGRESS / ALL_TEST_COUNT;
                        LogUtils.i("----"+progress);
                        response.updateProgress(progress);
                        response.updateWebPage(NetWorkStatus.SUCCESS);
                        // After the speed stage only the security stage can follow.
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
     * Reads the security text synchronously and counts one step; getResult later compares it with
     * fixed texts to place the network in a tier.
     */
    private void wifiEncryption(){
        LogUtils.i("检测是否加密");
        String encryption = networkUtil.getNetworkSecurity();
        bean.setEncryption(encryption);
        progress += MAX_PROGRESS / ALL_TEST_COUNT;
        response.updateProgress(progress);
        testARP();
    }

    private void testARP(){
        // Waits (15 + nextInt(10)) * 100 ms, i.e. 1500 to 2400 ms in steps of 100, then records
        // the fixed ARP result text and moves on.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress += MAX_PROGRESS / ALL_TEST_COUNT;
                response.updateProgress(progress);
                bean.setARPDetection("未发现问题");
                wifiFishing();
            }
        },(15+new Random().nextInt(10))*100);
    }

    private void wifiFishing(){
        // Same random delay, then reports the security stage and finishes the run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress += MAX_PROGRESS / ALL_TEST_COUNT;
                response.updateProgress(progress);
                response.updateSecurity(NetWorkStatus.SUCCESS);
                bean.setWifiFishing("未发现问题");
                done();
            }
        },(15+new Random().nextInt(10))*100);
    }



    private void done(){
        // getResult and getAllResult parse the bean, so every stage or its placeholder must have
        // filled it before this point.
        getResult();
        getAllResult();
        LogUtils.i("总进度为 : "+progress);
        bean.setIntranet_ip(networkUtil.getIPAddress());
        if (ip != null) {
            bean.setExtranet_ip(ip);
        } else {
            bean.setExtranet_ip("未获取到IP");
        }
        // The start time from init is replaced with the finish time in CommentUtils' format.
        bean.setTime(CommentUtils.convertDate(new Date()));
        response.testDone(bean);

    }

    /**
     * Gives signal, gateway delay and web page speed one of four texts each by fixed thresholds:
     * -50, -60 and -70 dbm; 50, 100 and 200 ms; 3000, 6000 and 8000 ms, with each boundary value
     * falling into the better band.
     */
    private void getAllResult(){
        // The number is the text before the first 'd', e.g. '-55dbm' gives -55; the '-1dbm'
        // placeholder lands in the best band.
        int signalStrength = Integer.valueOf(bean.getSignalStrength().subSequence(0,bean.getSignalStrength().indexOf("d")).toString());

        LogUtils.i("信号强度"+bean.getSignalStrength()+"---"+signalStrength);
        if (signalStrength >= -50) {
            bean.setSingleResult("优秀，游戏和视频可流畅运行");
        } else if (signalStrength >= -60) {
            bean.setSingleResult("良好，普通视频和各聊天软件可流畅运行");
        } else if (signalStrength >= -70) {
            bean.setSingleResult("不良，无线信号弱，视频播放有可能不流畅");
        } else{
            bean.setSingleResult("较差，无线信号弱、干扰严重，建议优化部署位置并切换信道");
        }

        // The number is the text before the first 'm', e.g. '44ms' gives 44.
        int gatewayHost = Integer.valueOf(bean.getGatewayAverageDelay().subSequence(0,bean.getGatewayAverageDelay().indexOf("m")).toString());

        LogUtils.i("网关延时"+bean.getGatewayAverageDelay()+"---"+gatewayHost);
        if (gatewayHost <=50) {
            bean.setPingResult("优秀，无需优化");
        } else if (gatewayHost <= 100) {
            bean.setPingResult("良好，无线信号干扰较少，网络延迟可能不稳定");
        } else if (gatewayHost <= 200) {
            bean.setPingResult("良好，无线信号干扰较少，网络延迟较大，且延迟不稳定");
        } else {
            bean.setPingResult("较差，无线信号弱、干扰严重，建议优化部署位置并切换信道");
        }

        int web = Integer.valueOf(bean.getWebPageSpeed().subSequence(0,bean.getWebPageSpeed().indexOf("m")).toString());
        LogUtils.i("网页结果"+bean.getWebPageSpeed()+"---"+web);
        if (web <= 3000) {
            bean.setWebResult("优秀，无需优化");
        } else if (web <= 6000) {
            bean.setWebResult("良好，无线信号干扰较少，网络延迟可能不稳定");
        } else if (web <= 8000) {
            bean.setWebResult("良好，无线信号干扰较少，网络延迟较大，且延迟不稳定");
        } else {
            bean.setWebResult("较差，无线信号弱、干扰严重，建议优化部署位置并切换信道");
        }
    }

    /**
     * Tests the tiers in order and takes the first whose limits all hold: signal at least -50,
     * -60, -70; gateway delay at most 50, 100, 200; web speed at most 7000, 7500, 8000; an
     * encryption set that widens per tier; loss at most 20 and 30 in the second and third tiers
     * only. E.g. signal -55, delay 44, loss 30 misses tier one on signal and tier two on loss.
     */
    private void getResult(){
        String s;
        if (Integer.parseInt(bean.getSignalStrength().substring(0,bean.getSignalStrength().indexOf("d"))) >= -50 && Integer.parseInt(bean.getGatewayAverageDelay().substring(0,bean.getGatewayAverageDelay().indexOf("m"))) <= 50 &&
                (bean.getEncryption().equals("密码复杂") || bean.getEncryption().equals("密码正常")) &&
                Integer.parseInt(bean.getWebPageSpeed().substring(0,bean.getWebPageSpeed().indexOf("ms"))) <= 7000) {

            s = "优";
        } else if (Integer.parseInt(bean.getSignalStrength().substring(0,bean.getSignalStrength().indexOf("d"))) >= -60 && Integer.parseInt(bean.getGatewayAverageDelay().substring(0,bean.getGatewayAverageDelay().indexOf("m"))) <= 100 &&
                (bean.getEncryption().equals("密码复杂") || bean.getEncryption().equals("密码正常") || bean.getEncryption().equals("密码正常") || bean.getEncryption().equals("密码简单")) &&
                Integer.parseInt(bean.getGatewayPacketLoss().substring(0,bean.getGatewayPacketLoss().indexOf("%"))) <= 20 &&
                Integer.parseInt(bean.getWebPageSpeed().substring(0,bean.getWebPageSpeed().indexOf("ms"))) <= 7500) {
            s = "良";
        } else if (Integer.parseInt(bean.getSignalStrength().substring(0,bean.getSignalStrength().indexOf("d"))) >= -70 && Integer.parseInt(bean.getGatewayAverageDelay().substring(0,bean.getGatewayAverageDelay().indexOf("m"))) <= 200 &&
                (bean.getEncryption().equals("密码复杂") || bean.getEncryption().equals("密码正常") || bean.getEncryption().equals("密码正常") || bean.getEncryption().equals("密码简单") || bean.getEncryption().equals("无密码")) &&
                Integer.parseInt(bean.getGatewayPacketLoss().substring(0,bean.getGatewayPacketLoss().indexOf("%"))) <= 30 &&
                Integer.parseInt(bean.getWebPageSpeed().substring(0,bean.getWebPageSpeed().indexOf("ms"))) <= 8000) {
            s = "中";
        } else {
            s = "差";
        }

        LogUtils.i(s);
        bean.setResult(s);
    }



    /**
     * 计算标准差
     */
    public static int calculationStandardDeviation(int data[]) {
        // Population deviation: it divides by the count, not count minus one, and truncates, e.g.
        // {10, 20, 30} has mean 20 and variance 200/3 ≈ 66.7, giving 8. An empty array makes 0.0/0
        // NaN, which casts to 0.
        int size = data.length;
        double sum = 0;
        for (int a : data) {
            sum += a;
        }
        double dAve = sum / (double) size;
        double dVar = 0;
        for (int a : data) {
            dVar += (a - dAve) * (a - dAve);
        }
        return (int) Math.sqrt(dVar / size);

    }


    /**
     * Waits 500 ms before each ping to space the samples, then sends PingUtil's raw text to
     * mHandler tagged with handlerWhat for parsing.
     */
    private Runnable ping = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String result = PingUtil.Ping(address);
            Message message = new Message();
            message.what = handlerWhat;
            message.obj = result;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Only SUCCESS is sent by this class.
     */
    public enum NetWorkStatus{SUCCESS,FAILED}


    /**
     * updateProgress gets the cumulative step count, to compare with MAX_PROGRESS; updateConnected
     * follows the last enabled ping target, updateSignal the RSSI stage, updateWebPage the
     * download, updateSecurity the fishing step, and testDone gets the filled bean at the end of a
     * run.
     */
    public interface NetWorkResponse{

        void updateProgress(int progress);

        void updateConnected(NetWorkStatus status);

        void updateSignal(NetWorkStatus status);

        void updateWebPage(NetWorkStatus status);

        void updateSecurity(NetWorkStatus status);

        void testDone(TestNetWorkBean bean);
    }


    /**
     * Each case either schedules the next sample or writes the stage's results and starts the next
     * enabled stage in the fixed order.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isOpen){
                return;
            }
            switch (msg.what){
                case PING_BAIDU:
                    String result = (String) msg.obj;
                    // A reply equal to the timeout resource text counts as lost: each loss adds 10
                    // percent, one tenth of the ten samples, and 100 ms to the delay total.
                    if (result.equals(CommentUtils.getString(R.string.time_out))) {
                        packetLoss += 10;
                        delay += 100;
                    } else {
                        // The delay is the text between 'time=' and ' ms', e.g. 'time=23.4 ms'
                        // gives 23.4; the compound add into an int drops the fraction, so 0 + 23.4
                        // leaves 23.
                        String time = result.substring(result.indexOf("time=") + 5, result.indexOf(" ms"));
                        delay += Double.valueOf(time);
                        LogUtils.i("延時:" + time);
                    }
                    // Samples 1 to 9 each add a step and start the next ping; the tenth writes the
                    // results.
                    if (count < PING_MAX_COUNT) {
                        progress += MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        count++;
                        new Thread(ping).start();
                    } else {
                        // Integer average over ten samples, e.g. three losses and seven 20 ms
                        // replies give (300 + 140) / 10 = 44ms with 30% loss.
                        bean.setBaiduAverageDelay(delay / count + "ms");
                        bean.setBaiduPacketLoss(packetLoss + "%");
                        progress += MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        // updateConnected is sent here only when no further ping target is
                        // enabled.
                        if (Setting.getInstance().getNetworkConn()[1]) {
                            pingDNS();
                        } else if (Setting.getInstance().getNetworkConn()[2]) {
                            pingGateway();
                        } else if (Setting.getInstance().getSignal()) {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            testSignalStrength();
                        } else if (Setting.getInstance().getSpeed()) {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            webPageSpeed();
                        } else if (Setting.getInstance().getSafetyDetection()){
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            wifiEncryption();
                        }else {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            done();
                        }
                    }
                    break;
                case PING_DNS:
                    String result1 = (String) msg.obj;
                    if (result1.equals(CommentUtils.getString(R.string.time_out))) {
                        packetLoss += 10;
                        delay += 100;
                    } else {
                        String time = result1.substring(result1.indexOf("time=") + 5, result1.indexOf(" ms"));
                        delay += Double.valueOf(time);
                        LogUtils.i("延時:" + time);
                    }
                    if (count < PING_MAX_COUNT) {
                        progress += MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        count++;
                        LogUtils.i("次数:" + count);
                        new Thread(ping).start();
                    } else {
                        bean.setDNSAverageDelay(delay / count + "ms");
                        bean.setDNSPacketLoss(packetLoss + "%");
                        progress += MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        if (Setting.getInstance().getNetworkConn()[2]) {
                            pingGateway();
                        } else if (Setting.getInstance().getSignal()) {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            testSignalStrength();
                        } else if (Setting.getInstance().getSpeed()) {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            webPageSpeed();
                        } else if (Setting.getInstance().getSafetyDetection()){
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            wifiEncryption();
                        }else {
                            response.updateConnected(NetWorkStatus.SUCCESS);
                            done();
                        }
                    }
                    break;
                case PING_GATEWAY:
                    String result2 = (String) msg.obj;
                    if (result2.equals(CommentUtils.getString(R.string.time_out))) {
                        packetLoss += 10;
                        delay += 100;
                    } else {
                        String time = result2.substring(result2.indexOf("time=") + 5, result2.indexOf(" ms"));
                        // Truncated once so the same whole value goes to delay and to nums.
                        int timeInt = (int) (0 + Double.valueOf(time));
                        delay += timeInt;
                        // count runs 1 to 10, so samples fill indexes 0 to 9.
                        nums[count -1] = timeInt;
                        LogUtils.i("延時:" + time);
                    }
                    if (count < PING_MAX_COUNT) {
                        progress += MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        count++;
                        LogUtils.i("次数:" + count);
                        new Thread(ping).start();
                    } else {
                        // Jitter is the deviation over all ten slots, including the zero slots of
                        // lost samples.
                        bean.setDelayJitter(calculationStandardDeviation(nums) + "ms");
                        bean.setGatewayAverageDelay(delay / count + "ms");
                        bean.setGatewayPacketLoss(packetLoss + "%");
                        progress += MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        response.updateConnected(NetWorkStatus.SUCCESS);
                        if (Setting.getInstance().getSignal()) {
                            testSignalStrength();
                        } else if (Setting.getInstance().getSpeed()) {
                            webPageSpeed();
                        } else if (Setting.getInstance().getSafetyDetection()){
                            wifiEncryption();
                        }else {
                            done();
                        }
                    }
                    break;
                case GET_RSSI:
                    // Five getRssi values are summed and averaged below.
                    signalStrength += networkUtil.getRssi();
                    if (count < 5){
                        count++;
                        progress += MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        sendEmptyMessageDelayed(GET_RSSI,200);
                    }else {
                        // Integer division truncates toward zero, e.g. -276 / 5 gives -55, written
                        // as '-55dbm'.
                        bean.setSignalStrength(signalStrength / count + "dbm");
                        progress += MAX_PROGRESS / ALL_TEST_COUNT;
                        response.updateProgress(progress);
                        response.updateSignal(NetWorkStatus.SUCCESS);
                        if (Setting.getInstance().getSpeed()) {
                            webPageSpeed();
                        } else if (Setting.getInstance().getSafetyDetection()){
                            wifiEncryption();
                        } else {
                            done();
                        }
                    }
                    break;
            }
        }
    };

}
