/*
 * Times page loads for a fixed list of seven sites, one GET request after another, and reports the
 * total time and the share that did not fail. test sends the request for webList[index], and each
 * callback, whether it succeeds or fails, goes through result. result records the elapsed time,
 * calls updateProgress, and then either moves index on and calls test again or calls finish. Only
 * one request is ever in flight, so startTime, index, failed and allTime are shared across the
 * whole chain and are not reset by start.
 */
package com.obvadex.ecloud.util;

import com.telrotec.tool.tachometer.core.model.WebPageBean;
import com.obvadex.ecloud.net.UICallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WebPageUtil {

    /**
     * The order in which initData adds sites is the order in which they are requested.
     */
    private List<WebPageBean> webList;

    /**
     * index is the position of the site being timed, and failed is the number of requests that
     * ended in onFailureInUi.
     */
    private int index;
    private int failed;

    private long startTime;
    private long requestTime;
    private long allTime;

    private OkHttpClient okHttpClient;

    private WebResponse webResponse;

    public WebPageUtil(WebResponse webResponse) {
        this.webResponse = webResponse;
        initData();
        init();
    }

    public void test() {
        startTime = System.currentTimeMillis();
        Request request = new Request.Builder().url(webList.get(index).getUrl()).get().build();
        // Only the failure callback adds to failed. Both callbacks then call result, so the chain
        // goes on even after an error.
        okHttpClient.newCall(request).enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                failed++;
                result();
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                result();
            }
        });
    }

    private void result() {
        // The elapsed time of one request, e.g. start 1000 and now 1350
        // gives 350 ms; allTime sums these.
        requestTime = System.currentTimeMillis() - startTime;
        LogUtils.i("次数" + index + "-------时间" + requestTime);
        allTime += requestTime;
        webResponse.updateProgress();
        // index is the last position, so this was the final site.
        if (index + 1 >= webList.size()) {
            String time = allTime + "ms";
            // The count is multiplied before it is divided, and the division is integer division:
            // with 7 sites and 2 failed, 5 * 100 / 7 gives 71, so the rate is "71%".
            String rate = (webList.size() - failed) * 100 / webList.size() + "%";
            webResponse.finish(time, rate);
        } else {
            // Advance to the next site before enqueuing its request.
            index++;
            test();
        }
    }

    private void initData() {
        webList = new ArrayList<>();
        webList.add(new WebPageBean("https://www.baidu.com/", "百度"));
        webList.add(new WebPageBean("https://www.163.com/", "网易"));
        webList.add(new WebPageBean("http://www.qq.com/", "腾讯"));
        webList.add(new WebPageBean("https://www.taobao.com/", "淘宝"));
        webList.add(new WebPageBean("https://www.jd.com/", "京东"));
        webList.add(new WebPageBean("http://www.sohu.com/", "搜狐"));
        webList.add(new WebPageBean("https://www.sina.com.cn/", "新浪"));
    }

    private void init() {
        // Each phase (connect, write, read) has a 5 second limit, so a site that stalls ends up in
        // the failure callback and the chain moves on.
        okHttpClient = new OkHttpClient
                .Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    public void start() {
        test();
    }

    /**
     * updateProgress is called once per site, seven times in all. finish is called once, after the
     * last site, with strings such as "1234ms" and "71%".
     */
    public interface WebResponse {

        void updateProgress();

        void finish(String allTime, String successRate);

    }

}
