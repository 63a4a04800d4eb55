/*
 * Callback receiving each scanned terminal as a ToolTerminalBean, and a notice when the scan flow
 * ends.
 */
package com.telrotec.tool.terminal.utils;

import com.telrotec.tool.data.ToolTerminalBean;

public interface DeviceScanResult {

    /**
     * 设备数据结果返回
     */
    void deviceScanResult(ToolTerminalBean toolTerminalBean);


    /**
     * 扫描 流程 结束
     */
    void deviceScanEnd();
}
