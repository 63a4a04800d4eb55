package com.telrotec.tool.tachometer.core;

import com.telrotec.tool.tachometer.core.model.SpeedTestModel;

import java.io.InputStream;

/**
 * One download line: keeps GET requests queued ahead of the reader and counts every byte read.
 */
public class Downloader extends SpeedTester {

    public Downloader(SpeedTestModel server, SpeedTestConfig config, OnErrorListener onErrorListener) {
        super(server, config, onErrorListener);
    }

    @Override
    protected void startTest() throws Exception {
        // The random value keeps caches from answering.
        String testURL = "/download?size=" + config.getDlDataSize() + "&nocache=" + Math.random();
        InputStream is = c.getInputStream();
        long toRead = 0;
        byte[] buff = new byte[BUFFER_SIZE];
        // With less than 25 MiB still expected, one more request is queued and 100 MiB credited.
        long paddingThreshold = 26214400L;
        while (!stopASAP) {
            if (toRead <= paddingThreshold) {
                c.GET(testURL, true);
                toRead += 104857600L;
            }
            if (stopASAP) break;
            int rd = is.read(buff);
            if (rd == -1) {
                stopASAP();
                break;
            }
            toRead -= rd;
            total += rd;
        }
        c.close();
    }
}
