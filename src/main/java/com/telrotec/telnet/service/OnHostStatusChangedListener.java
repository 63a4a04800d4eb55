package com.telrotec.telnet.service;

/**
 * Told on the main thread when a console connection opens or closes.
 */
public interface OnHostStatusChangedListener {
    void onHostStatusChanged();
}
