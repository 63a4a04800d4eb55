/*
 * An activity base that builds its whole screen inside one FrameLayout, wrapLayout. That layout
 * holds the data-binding content root, an optional action bar, and overlays for page loading,
 * error and empty states, each created lazily on first use. Each show method hides the competing
 * views, so one state is visible at a time. loadFinish and loadFailed choose a state from whether
 * the content root is still hidden: during a first load they swap whole pages, and afterwards they
 * only toast or do nothing. themeOptions is created in initWindowSetting, which
 * IKActivity.onCreate calls before setContentView, and every layout method here reads it.
 */
package com.telrotec.ikui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.R;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.theme.IKUIThemeSetting;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.actionbar.IKActionBar;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.LoadingDialog;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.loading.IKLoading;
import com.telrotec.ikui.widget.loading.IKPageLoadingView;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKTextView;

/**
 * activity基类
 *
 */
public abstract class IKUIActivity<VM extends AndroidViewModel, SV extends ViewDataBinding> extends IKActivity<VM> {

    private static final String TAG = "MQUIActivity";

    /**
     * 视图dataBingding
     */
    protected SV bindingView;
    /**
     * 页面loadding
     */
    private FrameLayout loadingLayout;
    /**
     * 没有内容
     */
    private FrameLayout emptyLayout;
    /**
     * 加载错误
     */
    private FrameLayout errorLayout;
    /**
     * loadding
     */
    private IKLoading ikLoading;

    /**
     * A modal loading dialog, created on the first showLoading and then reused.
     */
    private LoadingDialog loadingDialog;

    /**
     * 空布局按钮点击监听
     */
    private View.OnClickListener mEmptyBtClickListener;
    /**
     * 操作按钮
     */
    private IKButton mEmptyButton;
    /**
     * 布局
     */
    private FrameLayout wrapLayout;


    /**
     * The animated page-loading view. It is created together with pageLoadingLayout, its dimmed
     * full-screen container inside wrapLayout, by createPageLoading.
     */
    private IKPageLoadingView pageLoading;

    private FrameLayout pageLoadingLayout;

    /**
     * 是否有导航栏
     */
    private boolean existNavBar;
    /**
     * 是否为亮色
     */
    private boolean isLight = true;
    /**
     * 自定义actionBar
     */
    protected IKActionBar ikActionBar;

    /**
     * Null until initWindowSetting runs; the layout methods below dereference it, so they must not
     * be called earlier.
     */
    protected IKUIThemeOptions themeOptions;
    protected IKUIThemeSetting themeSetting;

    @Override
    protected void initWindowSetting() {
        // initTheme is the hook subclasses override to change options. The default is a builder
        // with its default values.
        this.themeOptions = initTheme();
        this.themeSetting = new IKUIThemeSetting(this, themeOptions);
        this.themeSetting.init();

    }

    protected IKUIThemeOptions initTheme(){
        return new IKUIThemeOptions.Builder().build();
    }

    @Override
    protected void setContentView() {
        // wrapLayout is the activity's root. Children are drawn in the order they are added, so
        // overlays added later cover the content root.
        wrapLayout = new FrameLayout(this);
        setContentView(wrapLayout);
        initContentView();
        // With initial loading on, the content stays hidden behind page loading until
        // showContentView, loadFinish or loadFailed swaps it out.
        if (themeOptions.isShowInitLoading()) {
            wrapLayout.setBackgroundResource(R.color.main_window_bg);
            hideContentLayout();

            showPageLoading();
        }
    }

    /**
     * Sentinel meaning "no more icon", returned by the default getActionBarMoreResId.
     */
    private final static int DEFAULT_RES_ID = -1;

    /**
     * 初始化actionBar
     */
    private void initActionBar() {
        // createCustomActionBar is the hook for a subclass-specific bar; a fixed id is then
        // assigned.
        ikActionBar = createCustomActionBar();
        ikActionBar.setId(R.id.mq_action_bar);
        if (!TextUtils.isEmpty(themeOptions.getTitleText())) {
            ikActionBar.setTitleText(themeOptions.getTitleText());
        }
        int moreResId = getActionBarMoreResId();
        if (moreResId != DEFAULT_RES_ID) {
            ikActionBar.setMoreIcon(moreResId);
        }
        ikActionBar.setBackIcon(themeOptions.getBackIcon());
        // Both the back icon and the title call onBackPressed.
        ikActionBar.getBackView().setOnClickListener(view -> onBackPressed());
        ikActionBar.getTitleView().setOnClickListener(view -> onBackPressed());
        // It is added after the content root, so it draws above it; the content is kept clear of
        // it by the top margin from themeSetting.
        wrapLayout.addView(ikActionBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    protected IKActionBar createCustomActionBar() {

        return new IKActionBar(this);
    }

    private void initContentView() {
        //获取view
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(this),
                getLayoutResId(), null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the top margin is set, and its value comes from themeSetting.
        params.setMargins(0, themeSetting.getWrapMarginTop(this), 0, 0);
        wrapLayout.addView(bindingView.getRoot(), params);
        if (themeOptions.isShowActionBar()) {
            initActionBar();
        }
    }

    protected void showContentView() {
        // Restores the transparent background that replaced main_window_bg during the initial
        // load.
        if (themeOptions.isShowInitLoading()) {
            wrapLayout.setBackgroundResource(R.color.transparent);
        }
        hidePageLoading();
        hideErrorLayout();
        hideEmptyView();
        showContentLayout();
    }

    /**
     * 显示页面loading
     */
    protected void showPageLoading() {

        // Created lazily; later calls reuse the same views and only restart the animation.
        if (pageLoading == null) {
            createPageLoading();
        }
        pageLoadingLayout.setVisibility(View.VISIBLE);
        pageLoading.start();
    }

    /**
     * 隐藏页面loading
     */
    protected void hidePageLoading() {
        // Does nothing if page loading was never shown.
        if (pageLoadingLayout == null) {
            return;
        }

        pageLoadingLayout.setVisibility(View.GONE);
        pageLoading.reset();
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    protected boolean isShowLoading() {
        // Returns false when the dialog was never created.
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }
        return false;
    }

    /**
     * 隐藏loading
     */
    public void dismissLoading() {
        Log.i("GUO", "隐藏loading" + loadingLayout);
        if (isShowLoading()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 创建Loading
     */
    private void createLoading() {
        if (loadingLayout != null) {
            return;
        }
        loadingLayout = new FrameLayout(this);
        // The alpha comes from the theme over black, giving a dimmed overlay; for example, alpha
        // 128 is roughly half-transparent black.
        loadingLayout.setBackgroundColor(Color.argb(themeOptions.getLoadingLayoutBgAlpha(), 0, 0, 0));
        IKFrameLayout bgLayout = new IKFrameLayout(this);
        bgLayout.setRadius(ResHelper.getDimens(this, R.dimen.mqui_loading_radius));
        bgLayout.setBackgroundResource(themeOptions.getLoadingBgColor());
        ikLoading = new IKLoading(this);
        //loading
        int loadingSize = ResHelper.getDimens(this, R.dimen.mqui_loading_size);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(loadingSize, loadingSize);
        loadingParams.gravity = Gravity.CENTER;
        bgLayout.addView(ikLoading, loadingParams);
        //loading背景
        int loadingLayoutSize = ResHelper.getDimens(this, R.dimen.mqui_loading_layout_size);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(loadingLayoutSize, loadingLayoutSize);
        bgParams.gravity = Gravity.CENTER;
        loadingLayout.addView(bgLayout, bgParams);
        wrapLayout.addView(loadingLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 创建页面loading
     */
    private void createPageLoading() {
        // The guard makes repeated calls reuse the existing overlay instead of stacking new ones.
        if (pageLoadingLayout != null && pageLoading != null) {
            return;
        }
        pageLoadingLayout = new FrameLayout(this);
        pageLoadingLayout.setBackgroundColor(Color.argb(themeOptions.getLoadingLayoutBgAlpha(), 0, 0, 0));
        //是否可点击关闭
        pageLoadingLayout.setOnClickListener(view -> {
            if (themeOptions.isLoadingFocusable()) {
                hidePageLoading();
            }
        });
        IKFrameLayout bgLayout = new IKFrameLayout(this);
        bgLayout.setRadius(ResHelper.getDimens(this, R.dimen.mqui_loading_radius));
        bgLayout.setBackgroundResource(themeOptions.getLoadingBgColor());
        pageLoading = new IKPageLoadingView(this);
        pageLoadingLayout.addView(pageLoading,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added last, so it covers everything that is already in wrapLayout.
        wrapLayout.addView(pageLoadingLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示视图
     */
    private void showContentLayout() {
        if (bindingView == null) {
            return;
        }
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏视图
     */
    private void hideContentLayout() {
        if (bindingView == null) {
            return;
        }
        bindingView.getRoot().setVisibility(View.GONE);
    }

    /**
     * 隐藏意外情况显示
     */
    private void hideErrorLayout() {
        if (errorLayout == null) {
            return;
        }
        errorLayout.setVisibility(View.GONE);
    }


    /**
     * 加载失败/不在wifi/没有网络
     */
    protected void loadFailed() {
        // Uses the default failure text and passes no refresh layout.
        loadFailed(IKBaseApplication.context.getString(R.string.string_加载失败), null);
    }

    /**
     * 加载失败/不在wifi/没有网络
     */
    protected void loadFailed(String message, SmartRefreshLayout refreshLayout) {
        // contentViewVisible is true while the content root is hidden, i.e. during a first load.
        // In that case the error page replaces everything. Once content is showing, a failure only
        // toasts and closes the refresh header or footer, so data already loaded stays on screen.
        if (contentViewVisible()) {
            Log.i("GUO", "进入这里了嘛_");
            hideContentLayout();
            if (errorLayout == null) {
                // Created once. Its icon and hint are chosen from network availability at creation
                // time and are not updated on later failures.
                creatorUnConnectWiFi();
            }
            hideEmptyView();
            errorLayout.setVisibility(View.VISIBLE);
            hidePageLoading();
        } else {
            IKToast.create(this).show(message);
            if (refreshLayout != null) {
                refreshLayout.closeHeaderOrFooter();
            }
        }
    }


    protected boolean loadFinish(int count) {
        // The overloads default to the "no data" text and to keeping the action bar.
        return loadFinish(count, IKBaseApplication.context.getString(R.string.string_暂无数据), false);
    }

    protected boolean loadFinish(int count, String msg) {
        return loadFinish(count, msg, false);
    }

    protected boolean loadFinish(int count, boolean hideAll) {
        return loadFinish(count, IKBaseApplication.context.getString(R.string.string_暂无数据), hideAll);
    }

    /**
     * 加载完成
     */
    protected boolean loadFinish(int count, String msg, boolean hideAll) {
        // Acts only while content is hidden, so later loads such as paging return false and leave
        // the screen as it is. Example: a first load with count 0 shows the empty view and returns
        // true; count 5 shows the content and returns false.
        if (contentViewVisible()) {
            if (hideAll && ikActionBar != null) {
                ikActionBar.setVisibility(View.GONE);
            }
            // The content is shown first; for count 0 showEmptyView then hides it again.
            showContentView();
            if (count == 0) {
                //展示空数据
                showEmptyView(msg);
                return true;
            }
        }
        return false;
    }

    /**
     * 显示空的内容
     */
    protected void showEmptyView(String msg) {
        if (emptyLayout == null) {
            createEmptyView();
        }
        hidePageLoading();
        hideErrorLayout();
        hideContentLayout();
        // emptyHintTv is created by createEmptyView together with emptyLayout, so it is non-null
        // here.
        emptyHintTv.setText(msg);
        emptyHintTv.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    protected void showBtEmptyView(String msg, View.OnClickListener onClickListener) {
        if (emptyLayout == null) {
            createEmptyView();
        }
        if (mEmptyButton == null) {
            return;
        }
        // The listener is stored for onEmptyBtClick. The button is only part of the layout when
        // isShowEmptyBt was true when createEmptyView ran.
        mEmptyBtClickListener = onClickListener;
        hidePageLoading();
        hideErrorLayout();
        hideContentLayout();
        mEmptyButton.setText(msg);
        // The hint is hidden, so only the image and the button show.
        emptyHintTv.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空布局
     */
    protected void hideEmptyView() {
        if (emptyLayout == null) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 内容视图是否未显示
     *
     * @return 内容视图不可见时为true
     */
    private boolean contentViewVisible() {
        return bindingView.getRoot().getVisibility() != View.VISIBLE;
    }


    /**
     * 创建WIFI没有连接
     */
    private void creatorUnConnectWiFi() {
        errorLayout = new FrameLayout(this);
        IKLinearLayout linearLayout = new IKLinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pa.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(pa);
        IKImageView imageView = new IKImageView(this);
        IKTextView hintText = new IKTextView(this);
        // The icon and text depend on whether a network is available at this moment.
        if (!IKNetworkUtils.isNetworkAvailable(this)) {
            imageView.setImageResource(R.drawable.no_network_icon);
            hintText.setText(IKBaseApplication.context.getString(R.string.string_无法连接网络_轻触重试));
        } else {
            imageView.setImageResource(R.drawable.empty_icon);
            hintText.setText(IKBaseApplication.context.getString(R.string.string_加载失败_点击重试));
        }
        linearLayout.addView(imageView,
                new LinearLayoutCompat.LayoutParams(DisplayHelper.dp2px(this, 180), DisplayHelper.dp2px(this, 180)));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintText.setTextColor(Color.parseColor("#999999"));
        int pad = DisplayHelper.dp2px(this, 14);
        hintText.setPadding(pad, pad, pad, pad);
        linearLayout.addView(hintText,
                new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tapping anywhere on the error page hides it, shows page loading and calls onRefresh,
        // which re-runs initData. The subclass must then call loadFinish or loadFailed again; the
        // content is still hidden, so those take their first-load branch.
        errorLayout.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                hideErrorLayout();
                showPageLoading();
                onRefresh();
            }
        });
        // The same params object pa was already set on linearLayout above and is reused here to
        // center it.
        errorLayout.addView(linearLayout, pa);
        wrapLayout.addView(errorLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The error layout was added after the action bar and would cover it; bringToFront moves
        // the bar back on top so the back button stays reachable.
        if (ikActionBar != null) {
            ikActionBar.bringToFront();
        }
    }

    /**
     * 空数据提示文本
     */
    private TextView emptyHintTv;

    /**
     * 初始化空
     */
    private void createEmptyView() {
        emptyLayout = new FrameLayout(this);
        LinearLayoutCompat linearLayout = new LinearLayoutCompat(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pa.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(pa);
        AppCompatImageView imageView = new AppCompatImageView(this);
        // The empty-state icon comes from the theme options.
        imageView.setImageResource(themeOptions.getEmptyIcon());
        linearLayout.addView(imageView,
                new LinearLayoutCompat.LayoutParams(DisplayHelper.dp2px(this, 180), DisplayHelper.dp2px(this, 180)));
        emptyHintTv = new AppCompatTextView(this);
        emptyHintTv.setText(IKBaseApplication.context.getString(R.string.string_暂无数据));
        emptyHintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyHintTv.setTextColor(Color.parseColor("#999999"));
        emptyHintTv.setPadding(0, DisplayHelper.dp2px(this, 14), 0, DisplayHelper.dp2px(this, 14));
        mEmptyButton = new IKButton(this);
        // By default the button says "back", and with no listener set onEmptyBtClick finishes the
        // activity.
        mEmptyButton.setText(getString(R.string.back));
        mEmptyButton.setTextSize(16);
        mEmptyButton.setRadius(DisplayHelper.dp2px(this, 40));
        mEmptyButton.setPadding(DisplayHelper.dp2px(this, 40), DisplayHelper.dp2px(this, 10),
                DisplayHelper.dp2px(this, 40), DisplayHelper.dp2px(this, 10));
        mEmptyButton.setOnClickListener(view -> onEmptyBtClick());
        linearLayout.addView(emptyHintTv,
                new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (themeOptions.isShowEmptyBt()) {
            linearLayout.addView(mEmptyButton,
                    new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        emptyLayout.addView(linearLayout, pa);
        wrapLayout.addView(emptyLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 空布局按钮点击，未设置监听时关闭页面
     */
    protected void onEmptyBtClick() {
        // A listener from showBtEmptyView takes priority; otherwise the page closes.
        if (mEmptyBtClickListener != null) {
            mEmptyBtClickListener.onClick(mEmptyButton);
        } else {
            finish();
        }
    }

    /**
     * 获取内容布局
     *
     * @return 布局layout
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * get actionBar more resId，-1表示不设置
     *
     * @return resId
     */
    protected int getActionBarMoreResId() {
        // Subclasses return a drawable id to show a more icon; -1 leaves it unset.
        return DEFAULT_RES_ID;
    }

    /**
     * 是否全屏包含导航栏
     *
     * @return true全屏
     */
    protected boolean isFullWrapLayout() {
        return false;
    }


    /**
     * 获取ikActionBar
     *
     * @return ikActionBar
     */
    public IKActionBar getIKActionBar() {
        return ikActionBar;
    }


    protected FrameLayout getWrapLayout() {
        return wrapLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5000 is handled: it shows a dialog with just a confirm button and a
        // permission message. Any other code is ignored here.
        switch (resultCode) {
            case 5000:
                new IKDialog.Builder(this)
                        .setContentText("当前账户权限不足无法查看")
                        .setShowCancel(false)
                        .setConfirmText(IKBaseApplication.context.getString(R.string.string_确定))
                        .show();
                //无权限
                break;
        }
    }
}
