/*
 * Listener for a device scan, taking each ToolTerminalBean result and an end signal.
 */
package com.obvadex.ecloud.view.tool.query_terminal;

import com.obvadex.ecloud.model.ToolTerminalBean;

public interface DeviceScanResult {

    void deviceScanResult(ToolTerminalBean terminalBean);

    void deviceScanEnd();


}
