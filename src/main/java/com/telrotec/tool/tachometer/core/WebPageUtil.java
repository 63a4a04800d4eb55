/*
 * Times how long a fixed list of seven sites takes to load, fetching them one after another. Each
 * OkHttp callback calls result, which adds the elapsed time and reports progress. It then either
 * starts the next request or, after the last page, reports the summed time and a success
 * percentage. index, failed and allTime are set only at construction, so a later run continues
 * from their current values.
 */
package com.telrotec.tool.tachometer.core;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;
import com.telrotec.tool.tachometer.core.model.WebPageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WebPageUtil {
    private WebResponse webResponse;
    private OkHttpClient okHttpClient;
    private int index;
    private long startTime, finishTime;
    private int failed;
    private List<WebPageBean> webList;
    private long allTime;

    public interface WebResponse {
        void finish(String time, String score);

        void updateProgress();
    }

    public WebPageUtil(WebResponse webResponse) {
        this.webResponse = webResponse;
        initData();
        init();
    }

    public void test() {
        startTime = System.currentTimeMillis();
        Request build = new Request.Builder().url(webList.get(index).getUrl()).get().build();
        okHttpClient.newCall(build).enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                // A failed request still adds its time to the total; only the score is lowered.
                failed++;
                result();
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                result();
            }
        });
    }

    private void result() {
        // Time is measured from the start of the current request, so allTime is the sum of the
        // single load times.
        finishTime = System.currentTimeMillis() - startTime;
        allTime += finishTime;
        webResponse.updateProgress();
        if (index + 1 >= webList.size()) {
            String time = allTime + "ms";
            // Gives the integer percentage of pages that did not fail: with seven pages and two
            // failures, 5*100/7 gives 71.
            int score_ = (webList.size() - failed) * 100 / webList.size();
            String score = score_ + "%";
            webResponse.finish(time, score);
        } else {
            index++;
            test();
        }
    }

    private void initData() {
        webList = new ArrayList<>();
        webList.add(new WebPageBean("https://www.baidu.com/", IKBaseApplication.context.getString(R.string.string_百度)));
        webList.add(new WebPageBean("https://www.163.com/", IKBaseApplication.context.getString(R.string.string_网易)));
        webList.add(new WebPageBean("http://www.qq.com/", IKBaseApplication.context.getString(R.string.string_腾讯)));
        webList.add(new WebPageBean("https://www.taobao.com/", IKBaseApplication.context.getString(R.string.string_淘宝)));
        webList.add(new WebPageBean("https://www.jd.com/", IKBaseApplication.context.getString(R.string.string_京东)));
        webList.add(new WebPageBean("http://www.sohu.com/", IKBaseApplication.context.getString(R.string.string_搜狐)));
        webList.add(new WebPageBean("https://www.sina.com.cn/", IKBaseApplication.context.getString(R.string.string_新浪)));
    }

    private void init() {
        // Each request gives up on connect, read or write after five seconds.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    public void start() {
        test();
    }
}
