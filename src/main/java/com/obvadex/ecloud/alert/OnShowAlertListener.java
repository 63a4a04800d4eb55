/*
 * Callback interface invoked when an alert is shown.
 */
package com.obvadex.ecloud.alert;

public interface OnShowAlertListener {
    void onShow();
}
