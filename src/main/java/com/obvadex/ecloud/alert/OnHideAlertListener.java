/*
 * Callback interface invoked when an alert is hidden.
 */
package com.obvadex.ecloud.alert;

public interface OnHideAlertListener {
    void onHide();
}
