/*
 * Holds TIME_OUT, the 15-second limit that TestUploadSpeed's stop rule applies to elapsed upload
 * time.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import com.telrotec.tool.tachometer.core.model.SpeedTestBean;

import java.util.List;

public class TestSpeedPerformer {

    private long                startTime;
    private List<SpeedTestBean> speedList;
    public  static final int TIME_OUT = 15;
}
