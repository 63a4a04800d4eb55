/*
 * Carries the result of an IKDialog button press to its click listener. It holds which button was
 * pressed, the web callback names given to the listener setters, and the trimmed input text of a
 * single-input dialog.
 */
package com.telrotec.ikui.widget.dialog;

import android.text.TextUtils;

public class DialogButtonOptions {

    /**
     * 是否是确认
     */
    private boolean isConfirm = false;

    /**
     * 取消 web 回调函数名
     */
    private String webCancelCallback;

    /**
     * 确认 web 回调函数名
     */
    private String webConfirmCallback;

    /**
     * Set only by the confirm click of a SINGLE_INPUT dialog that has a confirm listener, so it
     * stays null otherwise.
     */
    private String inputContent;

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean confirm) {
        isConfirm = confirm;
    }

    public String getWebCancelCallback() {
        return webCancelCallback;
    }

    public void setWebCancelCallback(String webCancelCallback) {
        this.webCancelCallback = webCancelCallback;
    }

    public String getWebConfirmCallback() {
        return webConfirmCallback;
    }

    public void setWebConfirmCallback(String webConfirmCallback) {
        this.webConfirmCallback = webConfirmCallback;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    /**
     * Never returns null. Both null and "" come back as "", and any other text is returned
     * unchanged.
     */
    public String getWebCallbackInputContent() {
        if (TextUtils.isEmpty(inputContent)) {
            return "";
        }
        return inputContent;
    }
}
