package com.telrotec.tool.tachometer.core;

import com.telrotec.tool.tachometer.core.model.SpeedTestModel;

public interface CheckServerListener {
    /**
     * @param model the server when it answered, else null
     * @param time  milliseconds until the answer; HttpURLConnection.HTTP_OK (200) when there was none
     */
    void onCheckComplete(SpeedTestModel model, long time);
}
