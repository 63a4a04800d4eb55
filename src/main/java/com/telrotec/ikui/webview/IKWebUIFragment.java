/*
 * Hosts a web page in a fragment whose view tree is built in code. A RelativeLayout wrapper holds
 * the WebView, a full-screen loading cover and, optionally, an action bar, and an error view is
 * added on demand. Subclasses supply the title, colour, page type, JavaScript bridge and back
 * handling through abstract and inherited hooks. Page events arrive through the
 * IKWebClientListener callbacks: a finished page outside the web domain drops the loading cover,
 * while a load error swaps the WebView for a rebuilt error view whose tap reloads. File chooser
 * requests from the page pass through a camera permission request and the album picker, and the
 * chosen URI or null goes back to the page's callback.
 */
package com.telrotec.ikui.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.AndroidViewModel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.common.utils.PermissionUtils;
import com.telrotec.ikui.R;
import com.telrotec.ikui.album.IKAlbumManager;
import com.telrotec.ikui.databinding.LayoutSlideWebViwBinding;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.webview.client.IKWebChromeClient;
import com.telrotec.ikui.webview.client.IKWebClientListener;
import com.telrotec.ikui.webview.client.IKWebViewClient;
import com.telrotec.ikui.webview.utils.IKWebConstant;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.actionbar.IKActionBar;
import com.telrotec.ikui.widget.dialog.LoadingDialog;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.loading.IKPageLoadingView;
import com.telrotec.ikui.widget.textview.IKTextView;
import com.telrotec.ikui.widget.webview.IKWebView;
import com.telrotec.ikui.widget.webview.SheetWebView;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/** IKUI Fragment 容器封装
 * 自定义ActionBar。初始化Loading,ErrorView 刷新;
 * */

public abstract class IKWebUIFragment<VM extends AndroidViewModel> extends IKWebBaseFragment<VM>
        implements IKWebClientListener {

    /**
     * Root view returned from createRootView; every other view here is added to it, and children
     * given the BELOW rule are laid out under the view with id mq_action_bar.
     */
    private RelativeLayout wrapLayout;
    private IKActionBar ikActionBar;
    private IKWebView mWebView;
    private FrameLayout loadingLayout;
    private IKPageLoadingView pageLoading;
    /**
     * Recreated on each load failure after the previous instance is removed, so wrapLayout holds
     * at most one error view.
     */
    private FrameLayout errorLayout;
    private LoadingDialog loading;
    /**
     * Request code checked in onActivityResult, where a result with this code and no data intent
     * answers the pending file callback with null.
     */
    public static final int OPEN_ALBUM = 0x202;
    /**
     * Pending answer for the page's file chooser, stored by the chrome client callback; each
     * branch of requestAlbumResponse passes it either a one-element URI array or null.
     */
    private ValueCallback<Uri[]> mFileCallback;
    private int mAlbumSelectLength;
    /**
     * Bottom sheet behaviour built in initBehavior from mSlideWebBinding, with a fixed peek height
     * and a height of 90% of the screen.
     */
    private BottomSheetBehavior<CardView> behavior;
    private LayoutSlideWebViwBinding mSlideWebBinding;

    @Override
    protected View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the adds sets the drawing order: the WebView first, then the loading cover
        // over it, then the action bar on top.
        wrapLayout = new RelativeLayout(mContext);
        wrapLayout.setBackgroundResource(R.color.app_bg);
        // 创建Web
        initWebView();
        // 创建加载页Loading
        initPageLoading();
        // 创建顶部ActionBar标题栏
        if (isShowActionBar()) {
            // Without an action bar, the BELOW rule on the WebView and error view points at an id
            // absent from the layout, and RelativeLayout then places them at the top.
            createActionBar();
        }
        return wrapLayout;
    }

    /**
     * 顶部ActionBar标题栏
     */
    public void createActionBar() {
        ikActionBar = new IKActionBar(mContext);
        ikActionBar.setId(R.id.mq_action_bar);
        // The bar takes getTitle only when showTitleText is true; otherwise onReceivedHtmlTitle
        // later sets the page's own title.
        if (isShowActionBar() && showTitleText()) {
            ikActionBar.setTitleText(getTitle());
        }
        if (!TextUtils.isEmpty(getBackgroundColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one without a leading #.
            ikActionBar.setBackgroundColor(Color.parseColor(getBackgroundColor()));
        }
        ikActionBar.setBackIcon(R.drawable.action_bar_back);
        // Both the back icon and the title text route to onBackPresseds.
        ikActionBar.getBackView().setOnClickListener((view) -> this.onBackPresseds());
        ikActionBar.getTitleView().setOnClickListener((view) -> this.onBackPresseds());
        wrapLayout.addView(ikActionBar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onBackPresseds() {
        // monitorClosed is inherited. When it is true, the subclass's pageBack decides what back
        // does; otherwise the activity's normal back handling runs, and nothing happens once the
        // fragment is detached.
        if (monitorClosed) {
            this.pageBack();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 创建WebView
      */
    private void initWebView() {
        // Requires an attached activity. ADJUST_RESIZE shrinks the window when the keyboard opens,
        // and the keyboard listener below also adds a bottom margin to the WebView.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // enableSlowWholeDocumentDraw applies to the whole process and must run before any WebView
        // is created, so that getWebViewBitmap can draw the full page and not only the visible
        // part.
        WebView.enableSlowWholeDocumentDraw();
        mWebView = createWebView();
        mWebView.setBackgroundColor(Color.parseColor("#F0F2F5"));
        // Web位于ActionBar下方
        RelativeLayout.LayoutParams webLayParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webLayParams.addRule(RelativeLayout.BELOW, R.id.mq_action_bar);

        // 添加到视图中
        wrapLayout.addView(mWebView, webLayParams);
        mWebView.setVisibility(View.VISIBLE);
        // Passing this registers the fragment as the IKWebClientListener whose callbacks are
        // implemented below.
        mWebView.setWebViewClient(new IKWebViewClient(mWebView, this));
        // 文件选择回调
        mWebView.setWebChromeClient(new IKWebChromeClient(this, (callback, selectLength) -> {
            // The callback is kept so requestAlbumResponse can answer it once the asynchronous
            // permission result arrives; a later request overwrites an earlier unanswered one.
            mAlbumSelectLength = selectLength;
            mFileCallback = callback;
            // 申请相机权限
            PermissionUtils.requestCamera(getActivity(), IKBaseApplication.context.getString(R.string.string_相机权限使用说明_), IKBaseApplication.context.getString(R.string.string_用于上传功能_便于您工程商认证),IKBaseApplication.context.getString( R.string.string_上传))
                    .observe(this, this::requestAlbumResponse);
        }));
        // 初始化js调用
        initWebViewCallInterface();
        // The listener is bound to the activity and reads the WebView through getWebView on every
        // change.
        KeyboardVisibilityEvent.setEventListener(getActivity(),  new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if(isOpen){
                    int keyboardHeight = KeyboardUtils.getKeyboardHeight(getActivity());
                    // The cast holds because the WebView was added to wrapLayout, which is a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getWebView().getLayoutParams();
                    // The margin is the keyboard height but at least 500 px: a 300 px keyboard
                    // still gives 500, while a 900 px keyboard gives 900.
                    layoutParams.bottomMargin =  Math.max(keyboardHeight, 500);
                    getWebView().setLayoutParams(layoutParams);
                }else{
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getWebView().getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    getWebView().setLayoutParams(layoutParams);
                }
            }
        });

    }

    /**
     * Renders the WebView into a new RGB_565 bitmap, with no alpha and 2 bytes per pixel, at its
     * measured size; the scale factor of 1.0 keeps the same width and height.
     */
    public Bitmap getWebViewBitmap(WebView wv) {
        // Measuring in UNSPECIFIED mode on both axes lets the WebView report its content size
        // instead of its on-screen size, so a long page gives a tall bitmap.
        wv.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED));
        int measureWidth = wv.getMeasuredWidth();
        int measuredHeight = wv.getMeasuredHeight();
        wv.setDrawingCacheEnabled(true);
        wv.buildDrawingCache();
        // createBitmap throws if either measured dimension is 0.
        Bitmap sourceBitmap = Bitmap.createBitmap(measureWidth, measuredHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(sourceBitmap);
        wv.draw(canvas);
        Bitmap destBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) (measureWidth
                        * (float) 1.0), (int) (measuredHeight
                        * (float) 1.0), true);
        wv.setDrawingCacheEnabled(false);
        // 同尺寸缩放时返回的是原图，不能回收
        if (destBitmap != sourceBitmap) {
            sourceBitmap.recycle();
        }
        return destBitmap;
    }

    private void initSlideWebView() {

        // Inflated with attachToRoot false, then added by hand with full-size params and kept GONE
        // until it is shown.
        mSlideWebBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_slide_web_viw,wrapLayout,false );

        mSlideWebBinding.getRoot().setVisibility(View.GONE);

        wrapLayout.addView(mSlideWebBinding.getRoot(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSlideWebBinding.coordinator.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                // 收起 半屏
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // The dim background accepts clicks only while the sheet is expanded, and the sheet
        // callback toggles this, so a tap outside an expanded sheet collapses it.
        mSlideWebBinding.coordinator.setClickable(false);
        // 初始化底部滑动容器
        initBehavior();
    }

    /** 初始化底部Sheet 容器的基本属性
     * */
    private void initBehavior() {
        // With hideable set to false, the sheet can collapse to its peek height but cannot be
        // dragged fully off screen.
        behavior = BottomSheetBehavior.from(mSlideWebBinding.bottomSheet);
        behavior.setHideable(false);
        //设置高度
        int screenHeight = DisplayHelper.getScreenHeight(mContext);
        CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams)
                mSlideWebBinding.bottomSheet.getLayoutParams();

        // Example: a 2000 px screen gives an 1800 px sheet. The top padding of one status bar
        // height keeps the content below the status bar when the sheet is expanded.
        coordinatorLayoutParams.height = (int) (screenHeight * 0.9f);

        mSlideWebBinding.bottomSheet.setPadding(0, StatusBarHelper.getStatusBarHeight(mContext), 0, 0);

        //设置折叠高度
        behavior.setPeekHeight(DisplayHelper.dp2px(mContext, IKWebConstant.BOTTOM_FLOAT_MARGIN));

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                mSlideWebBinding.coordinator.setClickable(newState==BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Alpha follows the drag: slideOffset 0 when collapsed gives alpha 0, and
                // slideOffset 1 when expanded gives (int)(0.6*255*1) = 153, about 60% black.
                mSlideWebBinding.coordinator.setBackgroundColor(Color.argb((int) (0.6f * 255 * slideOffset), 0, 0, 0));
            }
        });
    }

    /** 根据WebType 区分加载WebView */
    protected IKWebView createWebView() {
        // Page type 1 selects SheetWebView and any other value gives a plain IKWebView; subclasses
        // may override this to supply another IKWebView.
        return (getPageType() == 1 ?//
                new SheetWebView(mContext) : new IKWebView(mContext));
    }

    /**
     * The cover is created on first use and then reused, so later calls, such as the error view's
     * retry, only show it and restart it.
     */
    protected void initPageLoading() {
        if (pageLoading == null) {
            createPageLoading();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        pageLoading.start();
    }

    private void createPageLoading() {
        if (loadingLayout!=null && pageLoading!=null) return;
        loadingLayout = new FrameLayout(mContext);
        loadingLayout.setBackgroundResource(R.color.app_bg);
        // The empty click listener makes the cover consume taps, so the page underneath cannot be
        // touched while it loads.
        loadingLayout.setOnClickListener(v1 -> {});
        IKPageLoadingView view = new IKPageLoadingView(mContext);
        pageLoading = view;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        loadingLayout.addView(view, layoutParams);

        // Added after the WebView and without a BELOW rule, so it covers the whole WebView area;
        // the action bar, added later, stays above it.
        wrapLayout.addView(loadingLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loading */
    public void showLoading() {
        // A dialog cannot be shown for a finishing or destroyed activity, so the call then does
        // nothing. One LoadingDialog is created lazily and reused.
        if (getActivity()==null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        if (loading == null){
            loading = new LoadingDialog(getActivity());
        }
        loading.show();
    }

    /** hide Loading */
    public void hideLoading() {
        if (loading!=null) loading.dismiss();
    }

    protected void showContentView() {
        dismissInitLoading();
    }

    private void showContentLayout() {
        mWebView.setVisibility(View.VISIBLE);
    }

    private void hideContentLayout() {
        mWebView.setVisibility(View.GONE);
    }

    protected void dismissInitLoading() {
        // Runs after each page finish or failure; a bar created while isShowActionBar returned
        // true is hidden if it now returns false.
        if (!isShowActionBar() && ikActionBar!=null) ikActionBar.setVisibility(View.GONE);
        // If the cover was never created, nothing more is done.
        if (loadingLayout==null) return;
        loadingLayout.setVisibility(View.GONE);
        if (pageLoading!=null) pageLoading.reset();
    }

    /** 打开相册得到结果
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with no data intent is answered here, and mFileCallback must already have
        // been set by a file chooser request.
        if (requestCode == OPEN_ALBUM && data == null){
            mFileCallback.onReceiveValue( null);
        }
    }

    // 处理打开相册的请求的回调
    private void requestAlbumResponse(boolean isGranted) {
        // Only the first photo is used, and the picker is asked for one photo.
        if (!isGranted) {
            IKToast.create(getActivity()).show(IKBaseApplication.context.getString( R.string.string_请先授予权限以用于打开相册));
            mFileCallback.onReceiveValue( null);
        }else{
            IKAlbumManager.selectPhotos(true,getActivity(),1, new SelectCallback() {
                @Override
                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                    if (photos==null || photos.isEmpty()) {
                        mFileCallback.onReceiveValue( null);
                        return;
                    }
                    Uri uri = photos.get(0).uri;
                    if (uri==null) {
                        mFileCallback.onReceiveValue( null);
                        return;
                    }
                    mFileCallback.onReceiveValue( new Uri[]{uri});
                }

                @Override
                public void onCancel() {
                    mFileCallback.onReceiveValue( null);
                }
            });
        }
    }

    @Override
    public void onReceivedHtmlTitle(String title) {
        // When showTitleText is true, the title from getTitle is kept and the page's own title is
        // ignored.
        if (showTitleText()) return;
        if (ikActionBar!=null) ikActionBar.setTitleText(title);
    }

    @Override
    public void onHtmlFinished() {
        // For pages under the web domain, the cover stays up after onHtmlFinished and must be
        // removed through showContentView or dismissInitLoading.
        if (!isIKUrl()){
            showContentView();
        }
    }

    /** 当前地址是否为自有Web域名
     * */
    private boolean isIKUrl(){
        // A null or empty URL, as before the first load, counts as not on the domain; otherwise
        // the test is a plain string prefix match against EnvironmentUtils.getWebDomain.
        if(TextUtils.isEmpty(mWebView.getUrl()))return false;
        return mWebView.getUrl().startsWith(EnvironmentUtils.getWebDomain());
    }

    @Override
    public void onReceivedHtmlError(WebResourceRequest request, WebResourceError error) {
        // Errors that arrive after the activity starts finishing are ignored, so no views are
        // rebuilt for a closing screen.
        if (getActivity()==null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        loadFailed();
    }

    private void creatorUnConnectWiFi() {
        // Picks the image and hint text from the network state at the time of the failure. The
        // view is placed BELOW the action bar like the WebView, so the bar stays usable while the
        // error shows.
        errorLayout = new FrameLayout(getContext());
        IKLinearLayout ll = new IKLinearLayout(getContext());
        // 居中显示
        ll .setOrientation(IKLinearLayout.VERTICAL);
        ll .setGravity(Gravity.CENTER_HORIZONTAL);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        ll .setLayoutParams(layoutParams2);

        IKImageView iv = new IKImageView(getContext());
        IKTextView tv = new IKTextView(getContext());

        // 区分显示无网络诉求
        if (!IKNetworkUtils.isNetworkAvailable(getContext())) {
            iv.setImageResource(R.drawable.no_network_icon);
            tv.setText(IKBaseApplication.context.getString(R.string.string_无法连接网络_轻触重试));
        } else {
            iv.setImageResource(R.drawable.empty_icon);
            tv.setText(IKBaseApplication.context.getString(R.string.string_加载失败_点击重试));
        }

        // The icon is 180 dp square, converted to pixels by DisplayHelper.dp2px.
        ll .addView(iv, new LinearLayoutCompat.LayoutParams(DisplayHelper.dp2px(getContext(),
                180), DisplayHelper.dp2px(getContext(), 180)));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#999999"));
        int dp = DisplayHelper.dp2px(getContext(), 14);
        tv.setPadding(dp, dp, dp, dp);
        ll.addView(tv,  new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT) );

        // A tap anywhere on the error view retries: it hides itself, brings back the loading
        // cover, then reloads.
        errorLayout.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                   hideErrorLayout();
                   initPageLoading();
                   onRefresh();
            }
        });
        errorLayout.addView(ll, layoutParams2);

        RelativeLayout.LayoutParams errorLayParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        errorLayParams.addRule(RelativeLayout.BELOW, R.id.mq_action_bar);
        wrapLayout.addView(errorLayout, errorLayParams);
    }

    /**
     * showContentLayout undoes the GONE set by loadFailed before the reload; initData is the
     * inherited data hook and runs again after the page reload starts.
     */
    private void onRefresh() {
        showContentLayout();
        mWebView.reload();
        initData();
    }

    private void hideErrorLayout() {
        if (errorLayout==null) return;
        errorLayout.setVisibility(View.GONE);
    }

    protected abstract void pageBack();

    protected void loadFailed() {
        loadFailed(IKBaseApplication.context.getString( R.string.string_加载失败));
    }

    protected void loadFailed(String msg) {
        hideContentLayout();
        // The error layout is rebuilt on every failure so it matches the current network state.
        if (errorLayout!=null) wrapLayout.removeView(errorLayout);
        creatorUnConnectWiFi();
        errorLayout.setVisibility(View.VISIBLE);
        // Also hides the loading cover and resets its animation, so only the error view remains
        // visible, even when the failure follows a retry that showed the cover.
        dismissInitLoading();
    }

    /** 初始化需要暴露给H5 Js调用客户端的方法
     * */
    protected abstract void initWebViewCallInterface();

    /**
     * Returns the WebView built in createRootView, which is null before that runs.
     */
    public WebView getWebView() {
        return mWebView;
    }

    protected RelativeLayout getWrapLayout() {
        return wrapLayout;
    }

    public IKActionBar getActionBar() {
        return ikActionBar;
    }

    @Override
    public void onDestroyView() {
        // Resets the loading view before the view hierarchy is released by super.onDestroyView.
        if (pageLoading!=null) pageLoading.reset();
        super.onDestroyView();
    }
}
