package com.telrotec.tool.tachometer.core;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the random image files of a speed test server folder, largest last, for at most
 * TIME_LIMIT ms, and gives the average rate in Mbit/s.
 */
public class HttpDownloadTest extends Thread {
    private static final int[] SIZES = {350, 500, 750, 1000, 1500, 2000};
    private static final long TIME_LIMIT = 8000;

    private final String fileURL;
    private volatile boolean finished;
    private volatile double finalDownloadRate;

    /**
     * @param fileURL folder of the server, ending in "/"
     */
    public HttpDownloadTest(String fileURL) {
        this.fileURL = fileURL;
    }

    public boolean isFinished() {
        return finished;
    }

    public double getFinalDownloadRate() {
        return finalDownloadRate;
    }

    @Override
    public void run() {
        long downloaded = 0;
        long start = System.currentTimeMillis();
        byte[] buffer = new byte[16384];
        try {
            outer:
            for (int size : SIZES) {
                HttpURLConnection conn = (HttpURLConnection) new URL(fileURL + "random" + size + "x" + size + ".jpg").openConnection();
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                try {
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        continue;
                    }
                    try (InputStream in = conn.getInputStream()) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            downloaded += read;
                            if (System.currentTimeMillis() - start > TIME_LIMIT) {
                                break outer;
                            }
                        }
                    }
                } finally {
                    conn.disconnect();
                }
            }
        } catch (Exception ignored) {
            // The rate of what arrived before the failure stands.
        }
        double seconds = (System.currentTimeMillis() - start) / 1000.0;
        finalDownloadRate = seconds <= 0 ? 0 : downloaded * 8 / 1000.0 / 1000.0 / seconds;
        finished = true;
    }
}
