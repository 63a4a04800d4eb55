/*
 * Shows a web page in a bottom-sheet dialog, with a rounded wrapper view around the inflated web
 * layout and a loading cover on top until a page finishes. onCreate reads the fragment arguments,
 * and onCreateView builds the views and then runs the init hooks in a fixed order. onStart sets
 * the sheet's dim, background and peek height. The web view's clients report back through the
 * listener methods here. A file-chooser request goes through a storage-permission prompt before
 * the album picker opens. Subclasses supply the extra web view setup and may override the theme,
 * size, dim, radius and drag hooks.
 */
package com.telrotec.ikui.webview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.PermissionUtils;
import com.telrotec.ikui.R;
import com.telrotec.ikui.album.wrapper.AlbumWrapper;
import com.telrotec.ikui.databinding.FragmentWebSheetDialogBinding;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.webview.client.IKWebChromeClient;
import com.telrotec.ikui.webview.client.IKWebClientListener;
import com.telrotec.ikui.webview.client.IKWebViewClient;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.loading.IKPageLoadingView;

public abstract class IKWebUISheetDialogFragment extends BottomSheetDialogFragment implements IKWebClientListener {

    /**
     * Binding of the web layout; it stays null until onCreateView runs, so getWebView returns
     * nothing usable before then.
     */
    protected FragmentWebSheetDialogBinding bindingView;

    private String mTag;

    private String mUrl;

    private FrameLayout loadingLayout;

    private IKPageLoadingView pageLoading;

    /**
     * Saved by the file-chooser hook and read when the permission result arrives in
     * requestAlbumResponse.
     */
    private int mAlbumSelectLength;

    private ValueCallback<Uri[]> mFileCallback;

    private BottomSheetBehavior<FrameLayout> mBehavior;

    protected IKFrameLayout wrapLayout;

    private boolean mIsIKUrl = true;

    // 业务字段：是否等待Web页面的处理
    private boolean mWaitWebResponse;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), getDialogThemeResId());
    }

    protected int getDialogThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the fields keep their initial values, so getUrl returns null and
        // isWaitWebResponse returns false.
        if (args == null) {
            return;
        }

        mTag = args.getString("tag", "web_tag_default");
        mUrl = args.getString("url", "");
        mIsIKUrl = args.getBoolean("ik_url", true);
        mWaitWebResponse = args.getBoolean("web_close_loading", false);
    }

    private void createPageLoading() {
        // Builds the cover only once; later calls keep the existing views.
        if (loadingLayout != null && pageLoading != null) {
            return;
        }

        loadingLayout = new FrameLayout(getActivity());
        loadingLayout.setBackgroundResource(R.color.app_bg);
        // 拦截点击，避免穿透到下层的网页
        loadingLayout.setOnClickListener(v -> {

        });

        pageLoading = new IKPageLoadingView(getActivity());

        loadingLayout.addView(pageLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPeekHeight()));
        // Added after the binding root, so the cover is drawn above the web view at the same peek
        // height.
        wrapLayout.addView(loadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPeekHeight()));
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    protected void initDialog() {
        // Called from onStart, after the dialog and its views exist; it returns early when there
        // is no dialog or no sheet container.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        if (dialog == null) {
            return;
        }

        dialog.getWindow().setDimAmount(windowDimAmount());
        // A transparent container lets the wrapper's rounded corners show instead of the sheet's
        // own background.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        mBehavior = BottomSheetBehavior.from(bottomSheet);
        if (!isScroll()) {
            mBehavior.addBottomSheetCallback(onBottomSheetCallback(mBehavior));
        }
        // The delay gives the wrapper time to be measured; if it still reads 0 the default is
        // used, e.g. a 2000 px screen gives a 1500 px peek.
        bottomSheet.postDelayed(() -> mBehavior.setPeekHeight(wrapLayout.getMeasuredHeight() == 0 ? getPeekHeight() : wrapLayout.getMeasuredHeight()), 100);
    }

    protected int getPeekHeight() {
        // Three quarters of the screen height, e.g. 2400 px gives 1800 px; the same value sizes
        // the web layout and the loading cover.
        return (int) (DisplayHelper.getScreenHeight(getContext()) * 0.75f);
    }

    protected BottomSheetBehavior.BottomSheetCallback onBottomSheetCallback(final BottomSheetBehavior<FrameLayout> behavior) {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any drag forces the sheet back to collapsed, so the user cannot pull it up or
                // down; it is installed only when isScroll returns false.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };
    }

    /**
     * Final so the order stays fixed: the wrapper must exist before the loading cover is attached
     * to it, and the web view is set up before the subclass views and data.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        wrapLayout = new IKFrameLayout(getContext());
        wrapLayout.setHideRadiusSide(3);
        wrapLayout.setRadius(getTopRadius());
        wrapLayout.setBackgroundColor(getBackgroundColor());
        // Inflated without attaching, because it is added to the wrapper below with the peek
        // height.
        bindingView = DataBindingUtil.inflate(inflater, R.layout.fragment_web_sheet_dialog, container, false);
        wrapLayout.addView(bindingView.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPeekHeight()));

        // Without the hint view, the web view's layout margins are set to zero.
        if (!showCloseHintView()) {
            bindingView.hintView.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.webView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }

        initPageLoading();
        initWebView();
        initView();
        initData();

        return wrapLayout;
    }

    public int getTopRadius() {
        return DisplayHelper.dp2px(getContext(), 10);
    }

    public int getBackgroundColor() {
        return ResHelper.getColor(getContext(), R.color.white);
    }

    private void initWebView() {
        initWebSetting(bindingView.webView);
        bindingView.webView.setWebViewClient(new IKWebViewClient(bindingView.webView, this));
        // Each file-chooser request stores the count and callback, then asks for storage
        // permission; the result is observed with this fragment as owner and handled by
        // requestAlbumResponse.
        bindingView.webView.setWebChromeClient(new IKWebChromeClient(this, (resultCallback, maxCount) -> {
            mAlbumSelectLength = maxCount;
            mFileCallback = resultCallback;
            PermissionUtils.requestStorage(getActivity(), IKBaseApplication.context.getString(R.string.string_储存权限使用说明_),
                            IKBaseApplication.context.getString(R.string.string_用于上传功能_便于您工程商认证), IKBaseApplication.context.getString(R.string.string_上传))
                    .observe(this, this::requestAlbumResponse);
        }));
        initWebViewCallInterface();
    }

    public void initWebSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 支持 viewport 标签
        webSettings.setUseWideViewPort(true);
        // 页面按屏幕宽度缩放显示
        webSettings.setLoadWithOverviewMode(true);
        // 设置浏览器可以加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 以兼容模式允许 http 与 https 混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings.setBlockNetworkImage(false);//关闭禁用网络图片的开关

        webSettings.setDefaultTextEncodingName("utf-8"); //设置编码格式

        //使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * A refused permission shows a toast and answers the chooser with null, which ends that
     * chooser request in the page.
     */
    private void requestAlbumResponse(boolean isResponse) {
        if (!isResponse) {
            IKToast.create(getActivity())
                    .show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册));
            mFileCallback.onReceiveValue(null);
            return;
        }
        new AlbumWrapper()
                .maxCount(mAlbumSelectLength)
                .start(getActivity());
        // The album sheet hands no pick back, so the chooser is answered now and the page can open
        // it again.
        mFileCallback.onReceiveValue(null);
    }

    @Override
    public void onHtmlFinished() {
        // Every finished page, later navigations included, hides the loading cover.
        showContentView();
    }

    @Override
    public void onReceivedHtmlError(WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onReceivedHtmlTitle(String title) {

    }

    /**
     * Called from onCreateView, so the cover is visible and running from the start until a page
     * finishes.
     */
    protected void initPageLoading() {
        if (pageLoading == null) {
            createPageLoading();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        pageLoading.start();
    }

    protected void showContentView() {
        dismissInitLoading();
    }

    protected void dismissInitLoading() {
        // Returns without effect if the cover was never created.
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);

        if (pageLoading != null) {
            pageLoading.reset();
        }
    }

    protected boolean showCloseHintView() {
        return true;
    }

    public boolean isWaitWebResponse() {
        return mWaitWebResponse;
    }

    public WebView getWebView() {
        return bindingView.webView;
    }

    public String getUrl() {
        return mUrl;
    }

    protected float windowDimAmount() {
        return .6f;
    }

    /**
     * The default of true leaves the sheet freely draggable; returning false installs the
     * collapse-on-drag callback.
     */
    protected boolean isScroll() {
        return true;
    }

    protected void initData() {

    }

    protected void initView() {
    }

    /**
     * Called from initWebView after both clients are set and before initView and initData;
     * subclasses add their own web view setup here.
     */
    protected abstract void initWebViewCallInterface();
}
