/*
 * Times an HTTP request to each of seven fixed sites in turn, on whatever thread runs it, and
 * reports through the callback. After every request it reports a per-site speed figure, and after
 * the last site it reports total time, average time and success percentage. The site list is built
 * once in the constructor, and the loop adds to the elapsed-time total and failure count held in
 * fields. connHttp opens each request, reads the whole body on a 200 reply and turns the outcome
 * into 1 or 0.
 */
package com.telrotec.tool.inspect.util;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WebsiteDetection implements Runnable {
    WebsiteDetection(WebsiteDetectionComplete websiteDetectionComplete) {
        complete = websiteDetectionComplete;
        initData();
    }

    /**
     * Holds the sites in test order; the Sina entry is added last, and its name is what triggers
     * the final report.
     */
    private List<WebsiteBean> webList;
    /**
     * Sum of per-site elapsed milliseconds, failed requests included, so a site that waits out its
     * timeouts raises both the total and the average.
     */
    private long allTime;
    private int failed;
    private WebsiteDetectionComplete complete;

    private void initData() {
        webList = new ArrayList<>();
        webList.add(new WebsiteBean("https://www.baidu.com/", IKBaseApplication.context.getString(R.string.string_百度)));
        webList.add(new WebsiteBean("https://www.163.com/", IKBaseApplication.context.getString(R.string.string_网易)));
        webList.add(new WebsiteBean("https://www.qq.com/", IKBaseApplication.context.getString(R.string.string_腾讯)));
        webList.add(new WebsiteBean("https://www.taobao.com/", IKBaseApplication.context.getString(R.string.string_淘宝)));
        webList.add(new WebsiteBean("https://www.jd.com/", IKBaseApplication.context.getString(R.string.string_京东)));
        webList.add(new WebsiteBean("http://www.sohu.com/", IKBaseApplication.context.getString(R.string.string_搜狐)));
        webList.add(new WebsiteBean("https://www.sina.com.cn/", IKBaseApplication.context.getString(R.string.string_新浪)));
    }

    @Override
    public void run() {
        test();
    }

    private void test() {
        for (WebsiteBean item : webList) {
            long start = System.currentTimeMillis();
            int code = connHttp(item.getUrl());
            item.setSuccess(code);
            if (code == WebsiteBean.FAILED) {
                failed++;
            }
            long current = System.currentTimeMillis();
            long value = current - start;
            // Uses the value stored on the bean, so a failed site gives 0; if it holds 1 and the
            // request took 400 ms, the figure is 1 / 400 * 2000 = 5.
            double speed = (double) item.getSuccess() / value * 2000;
            allTime += value;
            complete.updateProgress((int) speed);
            // The final report depends on the display name, so it fires when the name matches the
            // last site's string. With 7 sites, 3500 ms total and 2 failures it reports 3500, 500
            // and (7 - 2) * 100 / 7 = 71.
            if (item.getWebName().equals(IKBaseApplication.context.getString(R.string.string_新浪))) {
                //最后一次测试结束
                complete.complete(allTime, (int) (allTime / webList.size()), (webList.size() - failed) * 100 / webList.size());
            }
        }

    }

    private int connHttp(String httpUrl) {
        int state = 0;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(httpUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // Connecting and each read are capped at 5 seconds, so a stalled site ends in the
            // exception path with state 0 instead of blocking the loop.
            int timeout = 5000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.connect();
            int code = connection.getResponseCode();
            if (code == 200) {
                // The body is read to the end so the elapsed time covers the full download, not
                // just the response headers.
                readContent(connection.getInputStream());
                state = 1;
            } else {
                state = 0;
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
        }
        return state;
    }

    private void readContent(InputStream inputStream) throws IOException {
        // The bytes are discarded; the 1 MiB buffer only drains the stream until read returns -1.
        byte[] buffer = new byte[1048576];
        while (inputStream.read(buffer) != -1) {
        }
    }

    interface WebsiteDetectionComplete {
        void updateProgress(int speed);

        void complete(long allTime, int avgTime, int successNum);
    }
}
