/*
 * Shows a web page in a full-screen WebView with its own header in place of the base title bar,
 * taking the page address and a share image from the start intent. init reads those extras and
 * builds the share window. The window's item callback sends the address, the page title shown in
 * titleView and the image to the chosen target, or copies the address to the clipboard. setUpView
 * wires the clicks, WebView settings and clients before it loads the address, so title, progress
 * and close-button updates already work for the first page. Back steps through WebView history and
 * finishes the activity only once there is none left.
 */
package com.obvadex.ecloud.view.information;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.SharedUtils;
import com.obvadex.ecloud.weight.SharedWindow;

/**
 * 广告
 */
public class AdvertisementActivity extends TitleActivity {

    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.close)
    ImageView close;

    /**
     * Both come from the extras set by getStartIntent. url is also the address that gets shared or
     * copied, which is not necessarily the address the WebView currently shows.
     */
    private String url, image;
    private SharedWindow window;

    //记录是否回退，清除历史
    private boolean clearHistory;

    /**
     * Builds the launch intent; the "url" and "image" keys must match the ones init reads back.
     */
    public static Intent getStartIntent(Context context, String url, String image) {
        Intent intent = new Intent(context, AdvertisementActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("image", image);
        return intent;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void init() {
        this.url = getIntent().getStringExtra("url");
        this.image = getIntent().getStringExtra("image");

        // Created once here and reused for every share click; false is passed as the second
        // constructor argument.
        window = new SharedWindow(AdvertisementActivity.this, false, new SharedWindow.OnItemClickListener() {
            @Override
            public void onItemClick(SharedWindow.SharedBean bean) {
                String url = AdvertisementActivity.this.url;
                // The share text is the title the page last reported through onReceivedTitle,
                // trimmed; before that it is whatever the layout put in titleView.
                String text = titleView.getText().toString().trim();
                switch (bean) {
                    case DD:
                        SharedUtils.getInstance().shareLinkToDD(url, text, AdvertisementActivity.this.image);
                        break;
                    case QQ_FRIEND:
                        SharedUtils.getInstance().shareLinkToQQ(AdvertisementActivity.this, url, text, AdvertisementActivity.this.image);
                        break;
                    case WECHAT_FRIEND:
                        // Both chat targets get an empty string as the last argument; the zone
                        // target gets it in the fourth position instead.
                        SharedUtils.getInstance().shareLinkToWechat(url, AdvertisementActivity.this.image, text, "");
                        break;
                    case WECHAT_FRIENDSHIP_CIRCLE:
                        SharedUtils.getInstance().shareLinkToWechatFriendCircle(url, AdvertisementActivity.this.image, text, "");
                        break;
                    case QQ_ZONE:
                        SharedUtils.getInstance().shareLinkToQQZone(AdvertisementActivity.this, url, text, "", AdvertisementActivity.this.image);
                        break;
                    case COPY_LINK:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("Label", url));
                        Alerter.createSuccess(AdvertisementActivity.this).setText("已添加到粘贴板").show();
                        break;
                }
                // Dismissed after every choice, including the copy case.
                window.dismiss();
            }
        });

    }

    @Override
    protected void setUpView() {
        close.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        backView.setOnClickListener(this);

        WebSettings ws = webView.getSettings();
        // Scripts are enabled so script-driven pages run; the following settings fit wide pages to
        // the screen width and load images automatically.
        ws.setJavaScriptEnabled(true); // 设置支持javascript脚本
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i("完成啦 ----- " + url);
                // The close button is shown only when there is history to go back through, because
                // then back steps the WebView instead of leaving, and close gives a direct exit.
                if (webView.canGoBack()) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
                // When clearHistory is set, history is wiped once after the next page finishes and
                // the flag is reset, so back then leaves the activity from that page.
                if(clearHistory) {
                    webView.clearHistory();
                    clearHistory = false;
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the bar is hidden; any lower value shows it and sets the
                // progress, so a new load makes it reappear.
                if(newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        });

        // Loaded last, after both clients are attached, so the first page's callbacks reach them.
        webView.loadUrl(url);

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View view) {
        // The base click handling runs first, then this activity's own views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.backView:
                doOnBackPressed();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.right_icon:
                window.show();
                break;
        }
    }

    @Override
    protected void doOnBackPressed() {
        // Follows the same rule as the close button: with history it steps back one page and
        // stays, otherwise it finishes.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

}
