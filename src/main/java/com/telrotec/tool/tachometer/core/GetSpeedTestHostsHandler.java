package com.telrotec.tool.tachometer.core;

import com.telrotec.common.network.bean.ResultData;
import com.telrotec.tool.http.ToolHttpClient;
import com.telrotec.tool.tachometer.core.model.SpeedTestResult;

/**
 * Fetches the first page of speed test servers; finished only once a non-empty list came back.
 */
public class GetSpeedTestHostsHandler extends Thread {
    private volatile boolean finished;

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        try {
            ResultData<SpeedTestResult> result = ToolHttpClient.Builder.getApi().loadTestSpeedServer(0, "").blockingFirst();
            finished = result.isSuccess() && result.getData() != null && !result.getData().getData().isEmpty();
        } catch (Exception e) {
            finished = false;
        }
    }
}
