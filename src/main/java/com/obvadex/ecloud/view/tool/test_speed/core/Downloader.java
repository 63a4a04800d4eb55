/*
 * Measures download throughput by reading server data into a 16K buffer until stopped, adding each
 * read to total so the owning stream can derive a speed from it. Requests go through the
 * Connection c that SpeedTester.run opens just before calling startTest.
 */
package com.obvadex.ecloud.view.tool.test_speed.core;

import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.tool.test_speed.SpeedTestConfig;
import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;

import java.io.InputStream;

/**
 * <p>
 * 1. 该类继承自 SpeedTester，用于执行下载测试。
 * 2. 在测试过程中持续下载数据并累计下载量。
 * </p>
 */
public class Downloader extends SpeedTester {

    public Downloader(SpeedTestModel serverModel, SpeedTestConfig testConfig, OnErrorListener listener) {
        super(serverModel, testConfig, listener);
    }

    /**
     * <p>
     * 1. 从服务器 URL 获取下载数据。
     * 2. 待读取的数据量不大于 25MB 时，再次发起下载请求补充数据。
     * 3. 手动停止或数据读取结束时停止。
     * </p>
     */
    @Override
    protected void startTest() throws Exception {
        // 服务器根据请求的 size 返回要下载的数据大小。
        // Math.random() 生成一个 0 到 1 之间的随机数。这样做的目的是为了确保每次请求都是独特的，从而避免使用缓存的数据
        String testURL = "/download?size=" + config.getDlDataSize() + "&nocache=" + Math.random();
        LogUtils.i("download = " + testURL);

        // 获取连接到下载的 InputStream
        InputStream is = c.getInputStream();
        long toRead = 0;

        byte[] buff = new byte[BUFFER_SIZE];
        // toRead tracks bytes still expected; starting from 0 a 100 MB request is sent at once,
        // and after 75 MB of it are read, 25 MB remain, which meets the threshold, so another
        // request is sent before the data runs out.
        long paddingThreshold = 26214400L;
        // 结束条件：手动停止或数据读取结束
        while (!stopASAP) {
            if (toRead <= paddingThreshold) {
                c.GET(testURL, true);
                toRead += 104857600L;
            }
            if (stopASAP) break;
            int rd = is.read(buff);
            // End of stream closes the connection and stops the loop before -1 can be added to
            // total.
            if (rd == -1) {
                c.close();
                stopASAP();
            }
            if (stopASAP) break;
            toRead -= rd;
            total += rd;
        }
        c.close();
    }
}
