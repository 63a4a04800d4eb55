package com.obvadex.ecloud.view.tool.test_speed.core;

/**
 * <p>
 * 出错回调
 * </p>
 *
 */
public interface OnErrorListener {
    /**
     * 错误回调
     *
     * @param err 错误信息
     */
    void onError(String err);
}
