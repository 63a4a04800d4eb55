package com.obvadex.ecloud.util;

import com.google.gson.Gson;
import com.obvadex.ecloud.model.result.SpeedTestResult;
import com.obvadex.ecloud.net.ECloudClient;

import okhttp3.Response;

/**
 * Fetches the first page of speed test servers on its own thread. Finished once a non-empty list
 * came back; "egg" (zero) when the answer held no server.
 */
public class GetSpeedTestHostsHandler extends Thread {
    private volatile boolean finished;
    private volatile boolean egg;

    public boolean isFinished() {
        return finished;
    }

    public boolean isEgg() {
        return egg;
    }

    @Override
    public void run() {
        try (Response response = ECloudClient.getInstance().loadTestSpeedServer(0, null).execute()) {
            SpeedTestResult result = new Gson().fromJson(response.body().string(), SpeedTestResult.class);
            boolean empty = result == null || result.getData() == null || result.getData().isEmpty();
            egg = empty;
            finished = !empty;
        } catch (Exception e) {
            LogUtils.e(String.valueOf(e.getMessage()));
        }
    }
}
