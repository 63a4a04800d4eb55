/*
 * Notified by LoadingDialog when back is pressed, just before it dismisses itself.
 */
package com.telrotec.ikui.widget.dialog;

/**
 * 用于显示loading界面时拦截返回键
 */
public interface OnLoadingBackListener {
    void onKeyBack();
}
