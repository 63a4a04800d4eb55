// Stand-in for the Getui GS SDK (com.getui:gtc, not served): receives the device's GS id.
package com.getui.gs.sdk;

public interface IGtcIdCallback {
    void onGetGtcId(String gtcId);
}
