package com.obvadex.ecloud.view.tool.test_speed.core;

import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;

/**
 * <p>
 * 测速服务器检测接口
 * </p>
 *
 */
public interface CheckServerListener {
    /**
     * 检测服务器是否可用回调
     *
     * @param model 可用返回对应 model 不可用返回 null
     * @param time  ping time 不可用返回 HttpURLConnection.HTTP_OK = 200
     */
    void onCheckComplete(SpeedTestModel model, long time);
}
