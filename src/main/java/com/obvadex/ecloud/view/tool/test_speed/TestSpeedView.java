/*
 * Callback interface for a finished speed test, delivering the sample list together with upload
 * and download strings and their unit. NULL is an implementation whose onFailed and onLoadSuccess
 * do nothing.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import com.obvadex.ecloud.base.MvpView;
import com.telrotec.tool.tachometer.core.model.SpeedTestBean;

import java.util.List;

public interface TestSpeedView extends MvpView {

    void onLoadSuccess(List<SpeedTestBean> speedTestList, String upload, String down_load, String unit);

    TestSpeedView NULL = new TestSpeedView(){
        @Override
        public void onFailed(String error) {

        }

        @Override
        public void onLoadSuccess(List<SpeedTestBean> speedTestList, String upload, String down_load, String unit) {

        }
    };
}
