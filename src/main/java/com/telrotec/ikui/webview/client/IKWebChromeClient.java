/*
 * Relays page title changes to the listener, logs load progress, passes file-chooser requests to a
 * picker callback, and grants camera or microphone requests only to pages whose origin matches the
 * app's web domain.
 */
package com.telrotec.ikui.webview.client;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telrotec.common.utils.EnvironmentUtils;

public class IKWebChromeClient extends WebChromeClient {

    private final IKWebClientListener mIkWebClientListener;
    private OnShowAlbumListener mShowAlbumListener;

    public IKWebChromeClient(IKWebClientListener webClientListener,
                             OnShowAlbumListener showAlbumListener) {
        mIkWebClientListener = webClientListener;
        mShowAlbumListener = showAlbumListener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mIkWebClientListener.onReceivedHtmlTitle(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("DEVLOG", "进度条_" + newProgress);
    }

    /**
     * The mode picks the maximum pick count passed to the picker together with the web view's
     * callback.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // 单选模式最多选 1 张，其余模式最多 9 张
        mShowAlbumListener.showAlbum(filePathCallback, fileChooserParams.getMode() == FileChooserParams.MODE_OPEN ? 1 : 9);
        // Returning true tells the web view that the app keeps the callback and will call
        // onReceiveValue itself.
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (request == null) {
            return;
        }

        try {
            // grant throws IllegalStateException if the request was already answered; that case is
            // logged and ignored.
            if (isPermissionGranted(request)) {
                request.grant(request.getResources());
            }
        } catch (IllegalStateException e) {
            Log.e("IKWebChromeClient", "权限请求已被处理: " + e.getMessage());
        }
    }

    private boolean isPermissionGranted(PermissionRequest request) {
        // Only pages of the app's own web domain may capture; another site's request is not granted.
        Uri webDomain = Uri.parse(EnvironmentUtils.getWebDomain());
        // Scheme and authority must both match, and authority includes any port, so the same host
        // on another port is refused.
        if (!TextUtils.equals(webDomain.getScheme(), request.getOrigin().getScheme())
                || !TextUtils.equals(webDomain.getAuthority(), request.getOrigin().getAuthority())) {
            return false;
        }
        // One video or audio capture entry is enough, and then every requested resource is granted
        // together.
        for (String permission : request.getResources()) {
            if (permission.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ||
                    permission.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                return true;
            }
        }
        return false;
    }

    public interface OnShowAlbumListener {
        void showAlbum(ValueCallback<Uri[]> resultCallback, int maxCount);
    }
}
