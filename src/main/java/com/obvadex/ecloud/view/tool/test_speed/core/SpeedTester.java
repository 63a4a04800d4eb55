/*
 * Base thread for a single upload or download worker. run closes any earlier connection, zeroes
 * total, opens a Connection to the model's server, stamps startTime and hands control to the
 * subclass's startTest, which adds transferred bytes to total for getTotal to report. Any
 * exception closes the connection and is passed as text to the OnErrorListener. stopASAP only sets
 * a flag that startTest implementations poll.
 */
package com.obvadex.ecloud.view.tool.test_speed.core;

import com.obvadex.ecloud.view.tool.test_speed.SpeedTestConfig;
import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;
import com.telrotec.tool.tachometer.core.Connection;

/**
 * <p>
 * 相关网络速度抽象类
 * </p>
 *
 */
public abstract class SpeedTester extends Thread {

    /**
     * Receives e.toString() of whatever failed in run.
     */
    private final OnErrorListener onErrorListener;
    // 网络测速配置
    protected SpeedTestConfig config;
    // 测速服务器，提供对应服务器的url
    protected SpeedTestModel serverModel;
    // 设置缓冲区的大小为 16K
    protected static final int BUFFER_SIZE = 16384;
    // 与测速服务器的连接
    protected Connection c;
    /**
     * total is reset by initData at the start of each run, and startTime is set only right before
     * startTest.
     */
    protected long total, startTime;

    // 手动停止标识
    protected boolean stopASAP;

    /**
     * 开始测试网络速度
     */
    protected abstract void startTest() throws Exception;

    /**
     * 1. 释放之前的连接，初始化数据，记录开始时间并开始测试。
     * 2. 出错时关闭连接并回调错误信息。
     */
    @Override
    public void run() {
        try {
            // 断开服务器之前的连接
            if (c != null) {
                // 通过关闭连接，释放服务器资源
                c.close();
            }
        } catch (Throwable e) {
            // 忽略关闭连接时的异常
        }
        // 初始化数据
        initData();
        try {
            // 确定目标服务器
            c = new Connection(serverModel.getServer());
            // A stop requested before the connection opened skips the test and falls through to
            // close the connection without reporting an error.
            if (!stopASAP) {
                startTime = System.currentTimeMillis();
                // 开始测试
                startTest();
                return;
            }
        } catch (Throwable e) {
            if (c != null) {
                try {
                    // 关闭连接
                    c.close();
                } catch (Throwable ee) {
                }
            }
            onErrorListener.onError(e.toString());
            return;
        }
        if (c != null) {
            try {
                c.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 测速抽象类构造方法
     *
     * @param serverModel 测速的服务器
     * @param config      测速配置
     */
    public SpeedTester(SpeedTestModel serverModel, SpeedTestConfig config, OnErrorListener listener) {
        this.serverModel = serverModel;
        this.config = config;
        this.onErrorListener = listener;
    }

    // 初始化数据
    protected void initData() {
        total = 0;
    }

    /**
     * 手动停止
     */
    public void stopASAP() {
        this.stopASAP = true;
    }

    /**
     * 获取网络测速已传输数据的大小
     *
     * @return 网络测速已传输数据的大小
     */
    public long getTotal() {
        return total;
    }

}
