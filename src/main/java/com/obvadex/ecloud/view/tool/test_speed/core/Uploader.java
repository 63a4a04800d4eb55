/*
 * Measures upload speed by sending one random buffer, sized by config.getUlDataSize(), as the body
 * of repeated POST requests in 16 KB writes. Bytes written before the upload grace time are not
 * added to total.
 */
package com.obvadex.ecloud.view.tool.test_speed.core;

import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.tool.test_speed.SpeedTestConfig;
import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;

import java.io.OutputStream;
import java.util.Random;

public class Uploader extends SpeedTester {

    private final byte[] garbage;

    public Uploader(SpeedTestModel model, SpeedTestConfig config, OnErrorListener errorListener) {
        super(model, config, errorListener);
        garbage = new byte[config.getUlDataSize()];
        new Random(System.nanoTime()).nextBytes(garbage);
    }

    @Override
    protected void startTest() throws Exception {
        // The random nocache value gives the URL a fresh query string on each startTest call.
        String url = "/upload?nocache=" + Math.random();
        LogUtils.i("upload = " + url);
        int out = 0;
        int n;
        OutputStream os = c.getOutputStream();
        while (stopASAP == false) {
            c.POST(url, garbage.length);
            // 以16KB为一块写出随机数据
            while (out < garbage.length && stopASAP == false) {
                // The last chunk is the remainder: a 40,000-byte buffer goes out as 16,384, 16,384
                // and 7,232.
                n = out + 16384 < garbage.length ? 16384 : garbage.length - out;
                os.write(garbage, out, n);
                if (stopASAP)
                    break;
                if (startRecord()) {
                    total += n;
                }
                out += n;
            }
            if (stopASAP)
                break;
            // Resetting out lets the next POST resend the whole buffer through the same stream
            // fetched before the loop.
            out = 0;
        }
        c.close();
    }

    private boolean startRecord() {
        return System.currentTimeMillis() - startTime >= config.getUlGraceTime();
    }
}
