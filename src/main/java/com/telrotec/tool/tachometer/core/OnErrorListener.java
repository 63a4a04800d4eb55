/*
 * Receives one error, as a message string.
 */
package com.telrotec.tool.tachometer.core;

public interface OnErrorListener {
    void onError(String err);
}
