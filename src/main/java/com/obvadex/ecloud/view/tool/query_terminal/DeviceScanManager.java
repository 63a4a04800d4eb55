/*
 * Wraps one NetworkScanner at a time. Each host it finds becomes a ToolTerminalBean carrying its
 * hostname and a manufacturer looked up from its MAC, and that bean is handed to the
 * DeviceScanResult. Both a normal finish and an error end the scan for the caller in the same way.
 */
package com.obvadex.ecloud.view.tool.query_terminal;

import com.obvadex.ecloud.model.ToolTerminalBean;
import com.telrotec.tool.terminal.utils.NetworkScanner;

/**
 * Scans the local /24 network and reports each answering host as a ToolTerminalBean, on the main
 * thread.
 */
public class DeviceScanManager {
    private NetworkScanner scanner;

    public void startScan(DeviceScanResult result) {
        // Stops the previous scanner first, so only the newest one is started here.
        stopScan();
        scanner = new NetworkScanner(new NetworkScanner.ScanCallback() {
            @Override
            public void onDeviceFound(String ip, String hostname, String mac) {
                ToolTerminalBean bean = new ToolTerminalBean(ip, mac == null ? "" : mac);
                bean.deviceName = hostname;
                bean.manufacture = Manufacture.getInstance().getManufacture(mac);
                result.deviceScanResult(bean);
            }

            @Override
            public void onScanFinished() {
                result.deviceScanEnd();
            }

            @Override
            public void onError(String message) {
                // The error text is not passed on; the caller only sees the scan end.
                result.deviceScanEnd();
            }
        });
        scanner.startScan();
    }

    public void stopScan() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }
}
