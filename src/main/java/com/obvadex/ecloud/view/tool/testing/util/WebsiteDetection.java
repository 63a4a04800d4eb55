/*
 * Checks the reachability and load time of seven fixed sites, one after another on the calling
 * thread. For each site, connHttp fetches and discards the page and returns 1 or 0. test times
 * that fetch, counts failures and reports a per-site score through updateProgress. After the last
 * site it reports the total time, the average time and the success rate. allTime and failed are
 * fields, so running the same instance again adds to the earlier totals.
 */
package com.obvadex.ecloud.view.tool.testing.util;

import com.obvadex.ecloud.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 网页体检工具类
 */
public class WebsiteDetection implements Runnable{

    interface WebsiteDetectionComplete {
        void updateProgress(int progress);
        void complete(long allTime, int averageTime, int successRate);
    }

    private WebsiteDetectionComplete complete;//回调
    private long allTime;
    private List<WebsiteBean> webList;
    private int failed;

    WebsiteDetection(WebsiteDetectionComplete complete) {
        this.complete = complete;
        initData();
    }

    private void initData() {
        webList = new ArrayList<>();
        // Order matters: test sends the final summary when it reaches the entry with the last name
        // added here.
        webList.add(new WebsiteBean("https://www.baidu.com/", "百度"));
        webList.add(new WebsiteBean("https://www.163.com/", "网易"));
        webList.add(new WebsiteBean("https://www.qq.com/", "腾讯"));
        webList.add(new WebsiteBean("https://www.taobao.com/", "淘宝"));
        webList.add(new WebsiteBean("https://www.jd.com/", "京东"));
        webList.add(new WebsiteBean("http://www.sohu.com/", "搜狐"));
        webList.add(new WebsiteBean("https://www.sina.com.cn/", "新浪"));
    }

    @Override
    public void run() {
        test();
    }

    private void test() {
        for (WebsiteBean website: webList) {
            long startTime = System.currentTimeMillis();
            website.setSuccess(connHttp(website.getUrl()));
            if (website.getSuccess() == WebsiteBean.FAILED) {
                failed++;
            }
            long endTime = System.currentTimeMillis();
            // The score is 2000 divided by the elapsed milliseconds for a success and 0 for a
            // failure, e.g. 500 ms gives 4. The time covers connecting and reading the whole page.
            double webScore = (double)website.getSuccess()  / ((endTime - startTime)) * 2000;
            allTime += (endTime - startTime);
            LogUtils.i(website.getWebName() + "---- 访问成功 = " + website.getSuccess() + "访问耗时 = " + (endTime - startTime) + " 网页体检 ------ 分数" + webScore);
            complete.updateProgress((int) webScore);
            //最后一个网页
            if (website.getWebName().equals("新浪")) {
                // The average is allTime over the list size, truncated; the success rate is the
                // share of successes as a whole percentage, e.g. 6 of 7 gives 85.
                complete.complete(allTime, (int)(allTime / (double)webList.size()), (int) (((webList.size() - failed)/(double)webList.size())*100));
            }
        }
    }

    private int connHttp(String strUrl) {
        // Starts as success and is cleared on a non-200 response or any exception; connect and
        // read timeouts are 5 s each.
        int success = 1;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                readContent(connection.getInputStream());
            } else {
                success = 0;
                LogUtils.i("网络连接超时--- 失败 " + connection.getResponseCode());
            }
            connection.disconnect();
        } catch (Exception e) {
            success = 0;
            LogUtils.i("网络连接超时");
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
        }
        return success;
    }

    /**
     * Reads to the end and discards the data, so the caller's timing includes downloading the
     * whole page.
     */
    private void readContent(InputStream inputStream) throws IOException {
        int bufferSize = 1024 * 1024;
        byte[] buffer = new byte[bufferSize];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
        }
    }
}
