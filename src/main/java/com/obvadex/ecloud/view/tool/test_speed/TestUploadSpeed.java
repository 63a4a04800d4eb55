/*
 * Measures upload speed by having worker threads repeatedly POST a 1 MiB buffer to testServer and
 * counting bytes answered with HTTP 200. run starts rounds of 20 HandlerUpload workers and polls
 * every 200 ms to report a running rate through onUpdateSpeed. Once the stop rule fires, it
 * converts the total into the unit chosen in Setting, stores it as a rounded string and calls
 * onComplete. Workers and the stop checks share uploadedKByte, uploadElapsedTime,
 * currentUploadRate, stopTime and isStop under this object's monitor. The rule ends the test after
 * TIME_OUT seconds, or once the rate has stayed within 15*1024 of the previous check for 3
 * seconds.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import com.telrotec.tool.tachometer.core.model.SpeedTestBean;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TestUploadSpeed implements Runnable {

    private double uploadElapsedTime;
    /**
     * Grows by buffer.length, which is 1,048,576, for each POST answered with 200, so it counts
     * bytes.
     */
    private long       uploadedKByte;
    private long stopTime;
    private double currentUploadRate;
    /**
     * Once set it is never cleared, so every worker's next check returns true and that worker
     * ends.
     */
    private boolean                            isStop;
    private String                             testServer;
    /**
     * Final upload rate as a rounded string in the Setting unit. It stays null if that unit is
     * none of the three handled below.
     */
    private String                             finalDownloadedByte;
    private onTestUpLoadListener               loadListener;
    List<SpeedTestBean> speedList;

    public String getFinalDownloadedByte() {
        return finalDownloadedByte;
    }

    public long getUploadedKByte() {
        return uploadedKByte;
    }

    public double getUploadElapsedTime() {
        return uploadElapsedTime;
    }

    public TestUploadSpeed(String testServer, List<SpeedTestBean> speedList) {
        this.testServer = testServer;
        this.speedList = speedList;
    }

    public void setLoadListener(onTestUpLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(testServer);
            this.uploadedKByte = 0;
            long startTime = System.currentTimeMillis();
            while (!isStop()) {
                // Each round builds a new pool of 20 workers. HandlerUpload extends Thread but is
                // only run as a Runnable inside the pool.
                ExecutorService threadPool = Executors.newFixedThreadPool(20);
                for (int i = 0; i < 20; i++) {
                    threadPool.execute(new HandlerUpload(url));
                }
                // Repeated shutdown calls have no further effect. The inner loop ends only when
                // all 20 workers have returned, which happens after the stop rule fires.
                while (true) {
                    threadPool.shutdown();
                    if (threadPool.isTerminated()) {
                        break;
                    }
                    try {
                        // whole seconds elapsed, used as a double divisor
                        double time = (System.currentTimeMillis() - startTime) / 1000;
                        // Reports only once bytes have arrived and at least one whole second has
                        // passed, which keeps the divisor non-zero. The rate is in bytes per
                        // second, so 20,971,520 bytes after 10 s gives 2,097,152.
                        if (uploadedKByte > 0 && time > 0) {
                            if (loadListener != null) {
                                LogUtils.i("上传速度 = " + (float) (uploadedKByte / time));
                                loadListener.onUpdateSpeed((float) (uploadedKByte / time));
                            }
                        }
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                }
                uploadElapsedTime = (System.currentTimeMillis() - startTime) / 1000.0;
            }
            // Final elapsed seconds since run started. The total is then scaled by unit:
            // 20,971,520 bytes in 10 s gives 2048 for KB/s, 2 for MB/s and 16 for Mbps.
            uploadElapsedTime = (System.currentTimeMillis() - startTime) / 1000.0;
            switch (Setting.getInstance().getSpeedUnit()) {
                case "KB/s":
                    finalDownloadedByte = CommentUtils.roundStr(uploadedKByte / uploadElapsedTime / 1024);
                    break;
                case "MB/s":
                    finalDownloadedByte = CommentUtils.roundStr(uploadedKByte / uploadElapsedTime / 1024
                            / 1024);
                    break;
                case "Mbps":
                    finalDownloadedByte = CommentUtils.roundStr(uploadedKByte / uploadElapsedTime * 8 / 1024
                            / 1024);
                    break;
                default:
                    break;
            }
            // Called after finalDownloadedByte is set, so the listener can read the result at that
            // point. An exception in run skips this call.
            if (loadListener != null) {
                loadListener.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outer-loop form of the rule, using the last elapsed time a worker stored. stopTime moves to
     * now whenever the rate differs from the previous check by more than 15*1024. The flag is set
     * when the rate stays within that band for 3000 ms, or when elapsed time reaches TIME_OUT. For
     * example, rates of 2,000,000 and then 2,010,000 differ by 10,000, so stopTime keeps its
     * value.
     */
    private synchronized boolean isStop() {
        stopTime = Math.abs(currentUploadRate - uploadedKByte / uploadElapsedTime) <= 15 * 1024
                ? stopTime
                : System.currentTimeMillis();
        if (uploadElapsedTime >= TestSpeedPerformer.TIME_OUT || System.currentTimeMillis() - stopTime >= 3000) {
            isStop = true;
        }
        currentUploadRate = uploadedKByte / uploadElapsedTime;
        return isStop;
    }

    /**
     * Same rule, but it uses the calling thread's elapsed time. Upload threads call this after
     * each POST and end when it returns true.
     */
    private synchronized boolean isStop(double blockTime) {
        double abs = Math.abs(currentUploadRate - uploadedKByte / blockTime);
        LogUtils.i("总时间 = " + uploadElapsedTime + "    总流量 = " + uploadedKByte);
        stopTime = abs <= 15 * 1024 ? stopTime : System.currentTimeMillis();
        if (blockTime >= TestSpeedPerformer.TIME_OUT
                || System.currentTimeMillis() - stopTime >= 3000) {
            isStop = true;
        }
        currentUploadRate = uploadedKByte / blockTime;
        return isStop;
    }

    /**
     * One upload worker. It loops, POSTing the same zero-filled 1 MiB buffer over a fresh
     * connection each time, until the stop rule says to end.
     */
    class HandlerUpload extends Thread {

        URL url;

        HandlerUpload(URL url) {
            this.url = url;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1048576];
            // Per-worker start time. The elapsed time computed from it overwrites the shared
            // uploadElapsedTime, so the worker that last finished a POST sets that value.
            long   startTime = System.currentTimeMillis();

            try {
                while (true) {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    try {
                    httpURLConnection.setDoOutput(true);
                    // Connect and read timeouts are 3 s. A timeout throws, which ends this worker
                    // through the outer catch.
                    httpURLConnection.setConnectTimeout(3 * 1000);
                    httpURLConnection.setReadTimeout(3 * 1000);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                    DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
                    dos.write(buffer, 0, buffer.length);
                    dos.flush();
                    dos.close();
                    int reponseCode = httpURLConnection.getResponseCode();
                    // Counting, timing and the stop check run under one lock so the shared fields
                    // change together. isStop(double) is synchronized on the same object and
                    // simply re-enters the lock.
                    synchronized (TestUploadSpeed.this) {
                        // Only a 200 response adds bytes; any other code still updates the time
                        // and runs the stop check.
                        if (reponseCode == 200) {
                            uploadedKByte += buffer.length;
                        }
                        long endTime = System.currentTimeMillis();
                        uploadElapsedTime = ((endTime - startTime) / 1000.0);
                        if (isStop(uploadElapsedTime)){
                            return;
                        }
                    }
                    } finally {
                        // Runs whether the POST succeeded, threw, or the worker is returning.
                        httpURLConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both callbacks are invoked from whatever thread executes run.
     */
    public interface onTestUpLoadListener {

        void onComplete();

        void onUpdateSpeed(float speed);
    }

}
