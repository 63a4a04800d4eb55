/*
 * Shows a web page inside a bottom-sheet dialog. It reads its settings from the fragment arguments
 * in onCreate and loads the page in initView. The URL it loads always carries an Android platform
 * query parameter. The sheet's look comes from overrides the base dialog class reads: peek height,
 * top radius, background, dim amount and theme.
 */
package com.obvadex.ecloud.view.webview;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.obvadex.ecloud.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrotec.ikui.databinding.FragmentWebSheetDialogBinding;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.IKFrameLayout;

/**
 * 支持IK消息处理的内容底部弹窗
 */
public class IKWebSheetFragment extends IKWebCallHtmlSheetDialogFragment {

    protected FragmentWebSheetDialogBinding bindingView;
    
    /** 弹窗标签 */
    private String mTag;
    /** 链接 */
    private String mUrl;
    /** 是否是爱快域名的链接 */
    private boolean mIsIKUrl = true;
    /** 是否等待网页响应 */
    private boolean mWaitWebResponse;
    /** 系统内容选择的回调 */
    private ValueCallback<Uri[]> mFileCallback;
    /** 系统相册选择的个数 */
    private int mAlbumSelectLength;
    /** 弹窗行为 */
    private BottomSheetBehavior<FrameLayout> mBehavior;

    protected IKFrameLayout wrapLayout;

    @Override
    protected void initView() {
        // Loads through the overridden getUrl, so the page receives the platform parameter.
        getWebView().loadUrl(getUrl());
    }


    @Override
    public String getUrl() {
        // Joins the platform parameter with '&' when the base URL already has a query, and with
        // '?' otherwise; e.g. '#/tools/poe' becomes '#/tools/poe?app_platform=android', and
        // '#/message/info?id=42' becomes '#/message/info?id=42&app_platform=android'. Each call
        // starts from super.getUrl(), so this override adds the suffix once per call rather than
        // stacking it.
        return super.getUrl() + (super.getUrl().contains("?") ? "&app_platform=android" : "?app_platform=android");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A bottom sheet needs a context, so without one this falls back to the base dialog;
        // otherwise the sheet uses the theme from getDialogThemeResId.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        return new BottomSheetDialog(getContext(), getDialogThemeResId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the fields keep their initial values: ik_url true, waiting off, tag
        // and url null. Missing keys fall back to the defaults given below.
        if (bundle == null) return;
        mTag = bundle.getString("tag", "web_tag_default");
        mUrl = bundle.getString("url", "");
        mIsIKUrl = bundle.getBoolean("ik_url", true);
        mWaitWebResponse = bundle.getBoolean("web_close_loading", false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected boolean isScroll() {
        return true;
    }

    @Override
    protected int getPeekHeight() {
        // 78% of the screen height, truncated to whole pixels; e.g. a 2400 px screen gives 1872.
        return (int) (DisplayHelper.getScreenHeight(getContext()) * 0.78f);
    }

    private void setPeekHeight(View peekView) {
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Finds the sheet container by its Material id, so this works only once the dialog's views
        // exist.
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior
                .from((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet));
        behavior.setPeekHeight(getPeekHeight());
    }

    /**
     * 弹窗顶部圆角
     */
    @Override
    public int getTopRadius() {
        return DisplayHelper.dp2px(getContext(), 10f);
    }

    /**
     * 弹窗的背景色
     */
    @Override
    public int getBackgroundColor() {
        return ResHelper.getColor(getContext(), R.color.white);
    }

    @Override
    protected boolean showCloseHintView() {
        return true;
    }
    @Override
    protected void initData() {

    }

    private void initBundle() {
    }


    @Override
    protected float windowDimAmount() {
        return 0.6f;
    }
    @Override
    protected int getDialogThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }
}
