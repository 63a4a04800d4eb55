/*
 * Callbacks the web clients use to report page errors, titles and load completion to their host.
 */
package com.telrotec.ikui.webview.client;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

public interface IKWebClientListener {
    void onReceivedHtmlError(WebResourceRequest request, WebResourceError error);
    void onReceivedHtmlTitle(String title);
    void onHtmlFinished();
}
