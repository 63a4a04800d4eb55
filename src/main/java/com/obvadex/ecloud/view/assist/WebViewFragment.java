/*
 * The URL comes in the arguments bundle built by newInstance and is read in init. setUpView wires
 * the WebView, progress bar and retry button, and setUpData loads the page. After each finished
 * page, updateShell reads the WebView history to toggle MainActivity's bottom tabs and title.
 * noNetWork swaps the page for the error layout until refresh loads it again, and goBack's result
 * tells a back-key handler whether the key was used.
 */
package com.obvadex.ecloud.view.assist;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.main.MainActivity;

/**
 * One assist page in a WebView. Below the first page the old shell hides its bottom tabs and
 * shows a back title with the page title; back returns through the page history.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Argument key for the page address.
     */
    private static final String URL = "url";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.refresh)
    TextView refresh;

    private String url;

    /**
     * The URL goes into arguments so that it survives the fragment being recreated.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void init() {
        // With no arguments, url stays null.
        url = getArguments() == null ? null : getArguments().getString(URL);
    }

    @Override
    protected void setUpView() {
        // Pages get script and DOM storage (localStorage).
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished load, so the shell follows whether there is history
                // behind the current page.
                updateShell();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again at any lower value, so each new load brings
                // it back.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Retry reloads through setUpData, which also hides the error layout.
        refresh.setOnClickListener(v -> setUpData());
    }

    @Override
    protected void setUpData() {
        layoutError.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    protected void noNetWork() {
        // Only visibility changes; the WebView keeps its current page.
        webView.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    /**
     * @return false when the page went one step back (the key is used up), true when the first
     * page is shown.
     */
    public boolean goBack() {
        // The null check keeps a call made before the views are bound from failing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    private void updateShell() {
        // Any other host activity is left unchanged.
        if (!(getActivity() instanceof MainActivity)) return;
        MainActivity activity = (MainActivity) getActivity();
        if (webView.canGoBack()) {
            activity.hideBottomTab();
            // Shows the title of the page now on screen.
            activity.setTitle(webView.getTitle());
        } else {
            // At the first page the tabs return, and the title is left as it was.
            activity.showBottomTab();
        }
    }
}
