/*
 * Upload tester line that sends one buffer of random bytes as repeated POST bodies over its
 * Connection until stopped. It counts bytes only after a grace period. createUploaders builds the
 * lines in parallel and returns once every construction attempt has finished.
 */
package com.telrotec.tool.tachometer.core;

import com.telrotec.tool.tachometer.core.model.SpeedTestModel;

import java.io.OutputStream;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Uploader extends SpeedTester {
    private final byte[] garbage;

    public Uploader(SpeedTestModel server, SpeedTestConfig config, OnErrorListener onErrorListener) {
        super(server, config, onErrorListener);
        garbage = new byte[config.getUlDataSize()];
        // The random content is made once per uploader and reused for every request.
        new Random(System.nanoTime()).nextBytes(garbage);
    }

    @Override
    protected void startTest() throws Exception {
        // 从参数中随机一个字符串放置在url，防止被缓存
        String url = "/upload?nocache=" + Math.random();
        OutputStream os = this.c.getOutputStream();
        while (!stopASAP) {
            c.POST(url, garbage.length);
            // The body is written in BUFFER_SIZE chunks; for a 40,000-byte buffer the writes are
            // 16,384, 16,384 and 7,232 bytes.
            int pos = 0, end = garbage.length;
            while (pos < end && !stopASAP) {
                int start = pos;
                pos += BUFFER_SIZE;
                int length = pos >= garbage.length ? garbage.length - start : BUFFER_SIZE;
                os.write(garbage, start, length);
                if (stopASAP) break;
                boolean startRecord = startRecord();
                // Bytes written in the first getUlGraceTime milliseconds after startTime are sent
                // but not counted, so connection warm-up does not lower the measured speed.
                if (startRecord) total += length;
            }
            if (stopASAP) break;
        }
        c.close();
    }

    private boolean startRecord() {
        long now = System.currentTimeMillis();
        boolean start = now - startTime >= config.getUlGraceTime();
        return start;
    }

    public static Uploader[] createUploaders(int lineNumber, SpeedTestConfig config, List<SpeedTestModel> serverList, OnErrorListener onErrorListener) throws InterruptedException {
        // The pool is capped at the processor count. The latch makes the call block until all
        // lineNumber tasks have counted down.
        ExecutorService executorService = Executors.newFixedThreadPool(Math.min(lineNumber, Runtime.getRuntime().availableProcessors()));
        Uploader[] downloaders = new Uploader[lineNumber];
        CountDownLatch latch = new CountDownLatch(lineNumber);

        for (int i = 0; i < lineNumber; i++) {
            final int index = i;
            executorService.execute(() -> {
                try {
                    downloaders[index] = new Uploader(getServer(index, serverList), config, onErrorListener);
                } catch (Exception e) {
                    if (onErrorListener != null) {
                        onErrorListener.onError("Error creating Uploader: " + e.getMessage());
                    }
                } finally {
                    latch.countDown(); // 计数减一
                }
            });
        }

        latch.await(); // 等待所有任务完成
        executorService.shutdown(); // 关闭线程池

        return downloaders; // 返回填充好的上传器数组
    }

    private static SpeedTestModel getServer(int i, List<SpeedTestModel> serverList) {
        if (i < 4) {
            // 前4条线路使用第一个服务器
            return serverList.get(0);
        } else {
            // 其余线路在前两个服务器之间交替分配
            int groupedIndex = (i - 4) % Math.min(2, serverList.size());
            return serverList.get(groupedIndex);
        }
    }
}
