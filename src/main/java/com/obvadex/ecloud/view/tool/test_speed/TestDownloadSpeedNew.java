/*
 * Measures download speed with a fixed 15-second test against the first five servers of speedList.
 * run starts six HandlerDownload tasks per server, 30 in all on a 30-thread pool, and each task
 * fetches the image once and counts its own bytes. Every 200 ms the measuring thread sums those
 * counters and reports bytes per second since the start to OnTestSpeedListener. Once 15 seconds
 * have passed it calls onComplete. isStop uses elapsed time alone and ends both the downloads and
 * the reporting.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import com.telrotec.tool.tachometer.core.model.SpeedTestBean;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 测试下载速率逻辑
 */
public class TestDownloadSpeedNew implements Runnable {

    private List<SpeedTestBean> speedList;

    private long startTime;
    public static final int TIME_OUT = 15;

    public TestDownloadSpeedNew(List<SpeedTestBean> speedList) {
        this.speedList = speedList;
    }

    private OnTestSpeedListener testSpeedListener;

    public void setTestSpeedListener(OnTestSpeedListener testSpeedListener) {
        this.testSpeedListener = testSpeedListener;
    }
    /**
     * Created by run, so getTotal can be called only after run has started.
     */
    private List<HandlerDownload> downloads;

    public long getTotal(){
        long total = 0;
        for (int i=0;i<downloads.size();i++){
            total += downloads.get(i).getTotal();
        }
        return total;
    }

    @Override
    public void run() {
        downloads = new ArrayList<>();
        ExecutorService executor = Executors.newFixedThreadPool(30);

        startTime = System.currentTimeMillis();
        LogUtils.i("下载地址 = " + speedList.get(0).getUrl());
        // speedList must hold at least five entries. Each server URL loses its last path segment
        // and gets the image name appended.
        for (int i = 0; i < 5; i++) {
            String url = speedList.get(i).getUrl();
            String[] splits = url.split("/");
            String downloadUrl = url.replace(splits[splits.length - 1], "");
            downloadUrl += "random3000x3000.jpg";
            LogUtils.i("下载地址 = " + downloadUrl);
            // Six tasks per server fill the 30-thread pool exactly, so all downloads run at once.
            for (int j = 0; j < 6; j++) {
                downloads.add(new HandlerDownload(downloadUrl));
                executor.execute(downloads.get(downloads.size() - 1));
            }
        }
        // No further tasks are accepted after this; the 30 started tasks are the only round.
        executor.shutdown();

        float downloadSpeed = 0;
        while (!isStop()) {

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            long totals = 0;
            // Elapsed time in milliseconds, divided by 1000 below, so the speed is in bytes per
            // second. For example, 31457280 bytes after 3000 ms gives 10485760 B/s, logged as 80
            // Mbp/s.
            float downloadElapsedTime = System.currentTimeMillis() - startTime;
            for (int i=0;i<downloads.size();i++){
                totals += downloads.get(i).getTotal();
            }
            if (totals > 0 && testSpeedListener != null) {
                downloadSpeed = totals / (downloadElapsedTime/1000);
                LogUtils.i("总数 = "+totals+"    总时间 = "+downloadElapsedTime+"  当前速率 = "+
                        CommentUtils.roundStr(downloadSpeed*8/1024f/1024f)+"Mbp/s");
                testSpeedListener.onUpdateDownloadSpeed(downloadSpeed);
            }
        }
        if (testSpeedListener != null) {
            testSpeedListener.onComplete();
        }
    }

    //下载线程中的对象
    private class HandlerDownload implements Runnable {
        private String url;
        /**
         * volatile because each task writes it from its pool thread while the measuring thread
         * sums it.
         */
        private volatile long total;

        public long getTotal() {
            return total;
        }

        public HandlerDownload(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            try {
                URL url1 = new URL(url);
                HttpURLConnection httpConnection = (HttpURLConnection) url1.openConnection();
                httpConnection.setConnectTimeout(3000);
                httpConnection.setReadTimeout(3000);
                int responseCode = httpConnection.getResponseCode();

                //资源不存在时 http请求会返回404
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    byte[] buffer = new byte[1024 * 20];
                    InputStream in = httpConnection.getInputStream();
                    while (true) {
                        int count = in.read(buffer);
                        if (count == -1) break;

                        // Stopping is checked before counting, so a chunk read after the 15-second
                        // mark is not added.
                        if (isStop()) {
                            break;
                        }
                        total += count;//总下载量

                    }
                    in.close();
                }
                httpConnection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    //是否停止测试
    private boolean isStop() {
        long curTime = System.currentTimeMillis();
        // Whole seconds only, so the test ends at the first check at or after 15000 ms.
        long delta = (curTime - startTime) / 1000;
        return delta >= 15;
    }

    public interface OnTestSpeedListener {
        void onUpdateDownloadSpeed(double downloadSpeed);

        void onComplete();
    }
}
