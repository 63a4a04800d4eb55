/*
 * Declares seven void actions for an implementer to supply; openScan, openPager and showToast take
 * a string.
 */
package com.obvadex.ecloud.view.set_router;

public interface WebCallListener {
    void checkWiFiStatus();
    void startDetectionRouter();
    void saveSharedImage();
    void openScan(String params);
    void openPager(String params);
    void showToast(String params);
    void activityFinish();
}
