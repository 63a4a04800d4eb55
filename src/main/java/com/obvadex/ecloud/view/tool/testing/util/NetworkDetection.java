/*
 * Measures network speed against a server picked from a server list. The constructor starts a
 * background request that stores the first server's URL and the client IP. run then downloads test
 * images for up to 15 seconds and uploads 150 KB posts from four threads for about 10 seconds.
 * Results go to the NetworkDetectionComplete callback, which must be set with setComplete before
 * run. run reads speedUrl as the loader has left it, so if it runs before the list request
 * succeeds it takes the connServerFailed path. The upload threads share the uploadedKByte counter
 * under the outer instance's lock.
 */
package com.obvadex.ecloud.view.tool.testing.util;

import com.telrotec.tool.tachometer.core.model.SpeedTestBean;
import com.obvadex.ecloud.model.result.SpeedTestResult;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 * 网络质量检测工具类
 * 下载
 * 上传
 * 实现Runnable,请使用new Thread(runnable).start() 来开启新的进程执行我们的操作
 * </pre>
 */
public class NetworkDetection implements Runnable{

    /**
     * Called on the thread that runs run: either once with connServerFailed, or with
     * downloadComplete and then uploadComplete after both tests end.
     */
    interface NetworkDetectionComplete {
        void connServerFailed();

        void downloadComplete(String ip, String speedStr, long speedKb);

        void uploadComplete(String speedStr, long speedKb);
    }

    private NetworkDetectionComplete complete;
    private static final String TEST_URL = "https://speedtest.example/api/SpeedTest/getServers?page=0&lenght=5";
    /**
     * Total kilobytes uploaded, counted as 150 per finished post; it is reset at the start of each
     * upload test and written by the upload threads under the outer instance's lock.
     */
    private int uploadedKByte;
    /**
     * Base URL of the chosen test server. It stays null until the loader succeeds and is set back
     * to null when the list request fails in any way. It is volatile because the loader thread
     * writes it and the run thread reads it.
     */
    private volatile String speedUrl;
    /**
     * Download test limit in seconds.
     */
    private static final int TIME_OUT = 15;
    private int finish;
    /**
     * Client IP reported by the server list; it starts empty and becomes null when loading fails.
     */
    private volatile String ip = "";

    /**
     * Starting the lookup here lets it run in parallel with whatever happens before run is called.
     */
    NetworkDetection() {
        loadSpeedUrl();
    }

    public void setComplete(NetworkDetectionComplete complete) {
        this.complete = complete;
    }

    /**
     * Fetches the server list once on its own thread; the whole body is buffered before Gson
     * parses it as one JSON document.
     */
    private void loadSpeedUrl() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(TEST_URL);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setRequestProperty("Content-Type",
                            "application/json;charset=utf-8");
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(inputStream);
                        int bufferSize = 1024 * 1024;
                        byte[] buffer = new byte[bufferSize];
                        ByteArrayOutputStream responseBuilder = new ByteArrayOutputStream();
                        int length = 0;
                        while ((length = bis.read(buffer)) != -1) {
                            responseBuilder.write(buffer, 0, length);
                        }
                        bis.close();
                        inputStream.close();
                        SpeedTestResult speedTestResult = new Gson().fromJson(responseBuilder.toString(), SpeedTestResult.class);
                        // Code 0 marks success, and only the first server in the data list is
                        // used; an empty list throws and lands in the catch, which clears both
                        // fields.
                        if (speedTestResult.getCode() == 0) {
                            speedUrl = speedTestResult.getData().get(0).getUrl();
                            ip  = speedTestResult.getIp();
                        } else {
                            speedUrl = null;
                            ip = null;
                        }
                    } else {
                        speedUrl = null;
                        ip = null;
                    }
                } catch (Exception e) {
                    speedUrl = null;
                    ip = null;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 下载测试
     */
    private void testDownLoad() {
        LogUtils.i("下行速度测试开始");
        //解析下载地址
        String newSpeedUrl = speedUrl.replace(speedUrl.split("/")[(speedUrl.split("/")).length - 1], "");
        List<String> urls = new ArrayList<>();
        urls.add(newSpeedUrl + "random4000x4000.jpg");
        urls.add(newSpeedUrl + "random3000x3000.jpg");
        // Counts bytes across both images. The clock starts once for the whole test, so the
        // 15-second limit covers both downloads together.
        int sumBytes = 0;
        long start = System.currentTimeMillis();
        urlLoop:
        for (String url : urls) {
            HttpURLConnection con;
            int code;
            try {
                URL url1 = new URL(url);
                con = (HttpURLConnection) url1.openConnection();
                code = con.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
                // A connection failure ends the whole download test rather than trying the next
                // image.
                break;
            }
            InputStream is = null;
            try {
                if (code == 200) {
                    byte[] buf = new byte[1024 * 10];
                    is = con.getInputStream();
                    int length;
                    while ((length = is.read(buf)) != -1) {
                        sumBytes = sumBytes + length;
                        // 超过测试时长后结束整个下载测试
                        if ((System.currentTimeMillis() - start) / 1000.0 >= TIME_OUT) {
                            // Leaves both loops at once; the finally block still closes the stream
                            // and disconnects.
                            break urlLoop;
                        }
                    }
                    is.close();
                    con.disconnect();
                } else {
                    System.out.println("Link not found...");
                    // Skips an image that was not found; the finally block still disconnects it.
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
                con.disconnect();
            }
        }
        long end = System.currentTimeMillis();
        double time = (end - start) / 1000.0;
        // Converts to megabits per second, e.g. 30,000,000 bytes in 15 s gives 240 / 15 = 16
        // Mbit/s.
        double speed = sumBytes * 8 / 1000000.0 / time;
        // Zero bytes read, from a failed connection or an empty response, is reported with the
        // timeout message and 0.
        if (speed == 0) {
            complete.downloadComplete(ip,"连接服务器超时", 0);
        } else {
            DecimalFormat df = new DecimalFormat("#.#");
            // Divides by 8 for megabytes per second and multiplies by 1024 for the numeric value,
            // so 16 Mbit/s gives "2 MB/s" and 2048.
            complete.downloadComplete(ip, df.format(speed / 8.0) + " MB/s", (long) ((speed / 8.0) * 1024));
        }
    }

    private void finish() {
        if (finish < 2) {
            return;
        }

    }

    /**
     * 上传测试
     */
    public void testUpload() {
        LogUtils.i("上行速度测试开始");
        String url = speedUrl;
        uploadedKByte = 0;
        URL url1;
        try {
            url1 = new URL(url);
            long now = System.currentTimeMillis();
            // Four HandlerUpload tasks post in parallel; each runs as a Runnable on the pool and
            // is not started as its own thread.
            ExecutorService es = Executors.newFixedThreadPool(4);
            for (int i = 0; i < 4; i++) {
                es.execute(new HandlerUpload(url1));
            }
            // shutdown lets the queued tasks finish. The loop below polls isTerminated every 100
            // ms, so testUpload blocks for roughly the 10-second upload window.
            es.shutdown();
            DecimalFormat df;
            while (true) {
                if (es.isTerminated()) {
                    // Converts kilobytes to megabits per second over the measured time, e.g.
                    // 12,000 KB in 10 s gives 12 * 8 / 10 = 9.6, shown as "1.2 MB/s" with value
                    // 1228.
                    double speed = ((double) uploadedKByte) / 1000 * 8 / ((System.currentTimeMillis() - now) / 1000.0);
                    if (speed == 0) {
                        complete.uploadComplete("连接服务器超时", 0);
                    } else {
                        df = new DecimalFormat("#.#");
                        complete.uploadComplete(df.format(speed / 8) + " MB/s", (long) ((speed / 8) * 1024));
                    }
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Null here means the server lookup failed or has not finished yet; otherwise the two
        // tests run one after the other on this thread.
        if (speedUrl == null) {
            complete.connServerFailed();
        } else {
            testDownLoad();
            testUpload();
        }
    }

    /**
     * Posts a 150 KB zero-filled buffer to the server URL again and again, each time on a fresh
     * connection, until 10 seconds have passed since the task started.
     */
    class HandlerUpload extends Thread {
        URL url;

        public HandlerUpload(URL url) {
            this.url = url;
        }

        @Override
        public void run() {
            DataOutputStream printout = null;
            int len = 150 * 1024;
            byte[] buffer = new byte[len];
            long end;
            long start = System.currentTimeMillis();

            try {
                // The loop condition is checked only after a post, so every task sends at least
                // one post; a post that throws ends that task's loop.
                do {
                    HttpURLConnection urlCon = (HttpURLConnection) this.url.openConnection();
                    try {
                        urlCon.setDoOutput(true);
                        urlCon.setRequestMethod("POST");
                        urlCon.setRequestProperty("Connection", "Keep-Alive");
                        printout = new DataOutputStream(urlCon.getOutputStream());
                        printout.write(buffer, 0, buffer.length);
                        printout.flush();
                        // Waiting for the response code makes each counted post a completed round
                        // trip rather than data still buffered locally.
                        urlCon.getResponseCode();
                        synchronized (NetworkDetection.this) {
                            // Adds 150 per post; the lock keeps the four tasks from losing each
                            // other's updates.
                            uploadedKByte = (int) (uploadedKByte + buffer.length / 1024.0);
                        }
                        end = System.currentTimeMillis();
                        printout.close();
                    } finally {
                        if (printout != null) {
                            try {
                                printout.close();
                            } catch (Exception ignored) {
                            }
                            printout = null;
                        }
                        urlCon.disconnect();
                    }
                } while ((double) (end - start) / 1000 < 10);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
