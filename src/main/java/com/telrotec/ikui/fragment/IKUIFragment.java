/*
 * Builds the fragment's root view and switches it between four states: content, a full-page
 * loading overlay, an empty view and an error view. createRootView wraps the data-binding layout
 * from getLayoutResId() in a RelativeLayout, optionally shows the loading overlay and adds an
 * action bar. The overlay, empty and error layouts are created lazily on first use and stacked
 * into the same wrapper, and each state method hides the others by setting visibility. Subclasses
 * report load results through loadFinish or loadFailed, and these only change state when the
 * content view is currently hidden. A separate LoadingDialog gives a modal spinner that does not
 * touch these layouts.
 */
package com.telrotec.ikui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.actionbar.IKActionBar;
import com.telrotec.ikui.widget.dialog.LoadingDialog;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.loading.IKPageLoadingView;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;
import com.telrotec.ikui.widget.textview.IKButton;
import com.telrotec.ikui.widget.textview.IKTextView;

/**
 * VM is the view model type handed to IKFragment and SV is the binding type inflated from
 * getLayoutResId(), which every subclass must supply.
 */
public abstract class IKUIFragment<VM extends AndroidViewModel, SV extends ViewDataBinding> extends IKFragment<VM> {
    private RelativeLayout wrapLayout;
    private FrameLayout emptyLayout;

    /**
     * Assigned in createRootView, so it stays null until the view is created.
     */
    public SV bindingView;
    private IKTextView mErrorText;
    private IKImageView mErrorImg;
    private FrameLayout errorLayout;
    private TextView emptyHintTv;
    private LinearLayoutCompat mEmptyWrap;
    private IKActionBar ikActionBar;

    /**
     * Modal dialog used by showLoading/dismissLoading, independent of the in-page overlay held in
     * pageLoadingLayout.
     */
    private LoadingDialog loadingDialog;
    private FrameLayout pageLoadingLayout;
    private IKPageLoadingView pageLoading;

    @Override
    protected View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: content first, then the loading overlay, then the action bar, so later
        // children are drawn above earlier ones.
        wrapLayout = new RelativeLayout(mContext);
        wrapLayout.setBackgroundColor(getBackgroundColor());

        // Inflated with no parent and not attached; its layout params are supplied when it is
        // added to wrapLayout below.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutResId(), null, false);

        RelativeLayout.LayoutParams contentLayout = new RelativeLayout.LayoutParams(-1, -1);
        // Places the content under the action bar; when showActionBar() is false no view carries
        // this id, so the rule has no anchor and the content starts at the top.
        contentLayout.addRule(RelativeLayout.BELOW, R.id.mq_action_bar);
        wrapLayout.addView(bindingView.getRoot(), contentLayout);

        // Added before the action bar, so the bar stays drawn above the overlay and its back
        // control stays reachable during the initial load.
        if (isShowInitLoading()) {
            showPageLoading();
        }
        if (showActionBar()) {
            createActionBar();
        }
        return wrapLayout;
    }

    public int getBackgroundColor() {
        return ResHelper.getColor(mContext, R.color.app_bg);
    }

    private void createActionBar() {
        ikActionBar = new IKActionBar(mContext);
        // The id is what the content's BELOW rule refers to.
        ikActionBar.setId(R.id.mq_action_bar);
        ikActionBar.setBackIcon(R.drawable.action_bar_back);
        ikActionBar.getBackView().setOnClickListener(v -> getActivity().onBackPressed());
        // A tap on the title also goes back, the same as the back icon.
        ikActionBar.getTitleView().setOnClickListener(v -> getActivity().onBackPressed());
        wrapLayout.addView(ikActionBar, new FrameLayout.LayoutParams(-1, -2));
    }

    protected void showLoading() {
        // Created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    protected boolean isShowLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only hides the content; an error or empty view that is showing stays visible, which is why
     * reShowPageLoading also hides those.
     */
    public void showPageLoading() {
        if (pageLoading == null) {
            createPageLoading();
        }
        pageLoadingLayout.setVisibility(View.VISIBLE);
        pageLoading.start();
        hideContentLayout();
    }

    public void reShowPageLoading() {
        showPageLoading();
        hideErrorLayout();
        hideEmptyView();
    }

    private void createPageLoading() {
        // Guards against adding a second overlay to wrapLayout.
        if (pageLoadingLayout != null && pageLoading != null) {
            return;
        }
        pageLoadingLayout = new FrameLayout(mContext);
        pageLoadingLayout.setOnClickListener(v -> {
        });  //拦截点击事件，防止穿透

        pageLoading = new IKPageLoadingView(mContext);
        // Full width but wrapped height, so the loading view sits at the top of the full-screen
        // overlay.
        pageLoadingLayout.addView(pageLoading, new FrameLayout.LayoutParams(-1, -2));
        wrapLayout.addView(pageLoadingLayout, new FrameLayout.LayoutParams(-1, -1));
    }

    protected void showContentView() {
        hidePageLoading();
        hideErrorLayout();
        hideEmptyView();
        showContentLayout();
    }

    private void showContentLayout() {
        if (bindingView == null) {
            return;
        }
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    private void hideContentLayout() {
        if (bindingView == null) {
            return;
        }
        bindingView.getRoot().setVisibility(View.GONE);
    }

    private void hideErrorLayout() {
        if (errorLayout == null) {
            return;
        }
        errorLayout.setVisibility(View.GONE);
    }

    public void hideEmptyView() {
        if (emptyLayout == null) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Passes needShowEmpty as false, so it never shows the empty view and always returns false.
     */
    protected boolean loadFinishUnShowEmpty(int allCount) {
        return loadFinish(allCount, IKBaseApplication.context.getString(R.string.string_暂无数据), false, false);
    }

    protected boolean loadFinish(int allCount) {
        return loadFinish(allCount, IKBaseApplication.context.getString(R.string.string_暂无数据), false, true);
    }

    protected boolean loadFinish(int allCount, String emptyHint) {
        return loadFinish(allCount, emptyHint, false, true);
    }

    protected boolean loadFinish(int allCount, boolean showActionBar) {
        return loadFinish(allCount, IKBaseApplication.context.getString(R.string.string_暂无数据), showActionBar, true);
    }

    /**
     * @param allCount      总数量
     * @param emptyHint     空布局提示文字
     * @param showActionBar 为true时隐藏标题栏
     * @param needShowEmpty 数量为0时是否显示空布局
     * @return 是否显示了空布局
     */
    protected boolean loadFinish(int allCount, String emptyHint, boolean showActionBar, boolean needShowEmpty) {
        // True while the content is hidden, for example while the initial loading overlay is
        // showing; if the content is already visible the call does nothing and returns false.
        if (contentViewVisible()) {
            if (showActionBar) {
                ikActionBar.setVisibility(View.GONE);
            }
            showContentView();
            // Example: overlay showing and allCount 0 gives content shown, then the empty view
            // over it, and true; with allCount 5 only the content is shown and false is returned.
            if (needShowEmpty && allCount == 0) {
                showEmptyView(emptyHint);
                return true;
            }
        }
        return false;
    }

    protected void showEmptyView(String emptyHint) {
        if (emptyLayout == null) {
            createEmptyView();
        }
        hidePageLoading();
        hideErrorLayout();
        hideContentLayout();
        emptyHintTv.setText(emptyHint);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the content root is GONE or INVISIBLE, despite the method name.
     */
    protected boolean contentViewVisible() {
        return !(bindingView.getRoot().getVisibility() == View.VISIBLE);
    }


    protected void loadFailed() {
        loadFailed(IKBaseApplication.context.getString(R.string.string_加载失败), null);
    }

    protected void loadFailed(String error, SmartRefreshLayout stl) {
        loadFailed(error, stl, false);
    }

    protected void loadFailed(String error, SmartRefreshLayout stl, boolean alwaysShowLayout) {
        // With the content already visible, as after a pull-to-refresh, the failure is only
        // reported by a toast and the refresh header or footer is closed, keeping the existing
        // data on screen.
        if (!contentViewVisible() && !alwaysShowLayout) {
            IKToast.create(mContext).show(error);
            if (stl != null) {
                stl.closeHeaderOrFooter();
            }
            return;
        }
        // The error argument is not shown in the layout here; the layout keeps the text and icon
        // set when creatorUnConnectWiFi built it.
        hideContentLayout();
        if (errorLayout == null) {
            creatorUnConnectWiFi();
        }
        hideEmptyView();
        errorLayout.setVisibility(View.VISIBLE);
        hidePageLoading();
    }

    /**
     * Unlike the other overloads, this one always replaces the content with the error layout,
     * whatever the content's visibility.
     */
    protected void loadFailed(String error, SmartRefreshLayout stl, int iconRes) {
        hideContentLayout();
        if (errorLayout == null) {
            creatorUnConnectWiFi();
        }
        // Overrides the image and text chosen at creation, so the caller's message is what
        // appears.
        mErrorImg.setImageResource(iconRes);
        mErrorText.setText(error);
        hideEmptyView();
        errorLayout.setVisibility(View.VISIBLE);
        hidePageLoading();
    }

    /**
     * The network check runs only when the layout is built; later failures reuse it with whatever
     * icon and text it got then, unless the iconRes overload replaces them.
     */
    private void creatorUnConnectWiFi() {
        errorLayout = new FrameLayout(mContext);

        IKLinearLayout linearLayout = new IKLinearLayout(mContext);
        linearLayout.setOrientation(LinearLayoutCompat.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // This params object is set on linearLayout and passed again to addView below, so the
        // centered gravity applies in both places.
        FrameLayout.LayoutParams linearParam = new FrameLayout.LayoutParams(-2, -2);
        linearParam.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(linearParam);

        mErrorImg = new IKImageView(mContext);
        mErrorText = new IKTextView(mContext);
        if (!IKNetworkUtils.isNetworkAvailable(getContext())) {
            mErrorImg.setImageResource(R.drawable.no_network_icon);
            mErrorText.setText(IKBaseApplication.context.getString(R.string.string_无法连接网络_轻触重试));
        } else {
            mErrorImg.setImageResource(R.drawable.empty_icon);
            mErrorText.setText(IKBaseApplication.context.getString(R.string.string_加载失败_点击重试));
        }

        linearLayout.addView(mErrorImg, new LinearLayoutCompat.LayoutParams(DisplayHelper.dp2px(mContext, 180), DisplayHelper.dp2px(mContext, 180)));
        mErrorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mErrorText.setTextColor(Color.parseColor("#999999"));
        int padding = DisplayHelper.dp2px(mContext, 14);
        mErrorText.setPadding(padding, padding, padding, padding);
        linearLayout.addView(mErrorText, new LinearLayoutCompat.LayoutParams(-2, -2));
        // Tapping anywhere on the error layout retries: it shows the loading overlay and calls
        // onRefresh(), whose result should end in loadFinish or loadFailed.
        errorLayout.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                hideErrorLayout();
                showPageLoading();
                onRefresh();
            }
        });
        errorLayout.addView(linearLayout, linearParam);
        wrapLayout.addView(errorLayout, new FrameLayout.LayoutParams(-1, -1));
    }

    public int getEmptyImageRes() {
        return R.drawable.empty_icon;
    }

    public String emptyBtTitle() {
        return IKBaseApplication.context.getString(R.string.string_返回);
    }

    /**
     * Each call builds a new empty layout, adds it to wrapLayout and replaces the emptyLayout,
     * mEmptyWrap and emptyHintTv fields; showEmptyView calls it only when emptyLayout is null.
     */
    public void createEmptyView() {
        emptyLayout = new FrameLayout(mContext);

        mEmptyWrap = new LinearLayoutCompat(mContext);
        mEmptyWrap.setOrientation(LinearLayoutCompat.VERTICAL);
        mEmptyWrap.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams linearParam = new FrameLayout.LayoutParams(-2, -2);
        linearParam.gravity = Gravity.CENTER;
        mEmptyWrap.setLayoutParams(linearParam);

        AppCompatImageView emptyImg = new AppCompatImageView(mContext);
        emptyImg.setImageResource(getEmptyImageRes());
        mEmptyWrap.addView(emptyImg, new LinearLayoutCompat.LayoutParams(DisplayHelper.dp2px(mContext, 160), -2));

        emptyHintTv = new AppCompatTextView(mContext);
        emptyHintTv.setText(IKBaseApplication.context.getString(R.string.string_暂无数据));
        emptyHintTv.setGravity(Gravity.CENTER);
        emptyHintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // getEmptyHintColor() must return a string Color.parseColor accepts, such as "#999999", or
        // this throws IllegalArgumentException.
        emptyHintTv.setTextColor(Color.parseColor(getEmptyHintColor()));
        emptyHintTv.setPadding(0, DisplayHelper.dp2px(mContext, 14), 0, DisplayHelper.dp2px(mContext, 14));
        mEmptyWrap.addView(emptyHintTv, new LinearLayoutCompat.LayoutParams(-2, -2));


        IKButton emptyBt = new IKButton(mContext);
        emptyBt.setText(emptyBtTitle());
        emptyBt.setTextSize(16);
        emptyBt.setRadius(DisplayHelper.dp2px(mContext, 40));
        emptyBt.setPadding(DisplayHelper.dp2px(mContext, 40), DisplayHelper.dp2px(mContext, 10), DisplayHelper.dp2px(mContext, 40), DisplayHelper.dp2px(mContext, 10));
        // The listener is always set, but the button only appears when isShowEmptyBt() returns
        // true.
        emptyBt.setOnClickListener(v -> onEmptyBtClick());
        if (isShowEmptyBt()) {
            mEmptyWrap.addView(emptyBt, new LinearLayoutCompat.LayoutParams(-2, -2));
        }

        emptyLayout.addView(mEmptyWrap, linearParam);
        wrapLayout.addView(emptyLayout, new FrameLayout.LayoutParams(-1, -1));
    }

    public void setEmptyLayoutGravity(int topMarginDp) {
        // Has no effect until the empty view exists, so call it after showEmptyView or
        // createEmptyView.
        if (mEmptyWrap != null) {
            FrameLayout.LayoutParams emptyParam = (FrameLayout.LayoutParams) mEmptyWrap.getLayoutParams();
            // Moves the hint block from the center to the top; for example, topMarginDp 100 puts
            // it 100 dp converted to pixels below the top of the empty layout.
            emptyParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            emptyParam.topMargin = DisplayHelper.dp2px(mContext, topMarginDp);
            mEmptyWrap.setLayoutParams(emptyParam);
            emptyLayout.requestLayout();
        }

    }

    /**
     * 是否显示空列表布局的按钮，默认不显示
     */
    public boolean isShowEmptyBt() {
        return false;
    }

    public String getEmptyHintColor() {
        return "#999999";
    }

    /**
     * Default action for the empty-view button; it closes the host activity.
     */
    protected void onEmptyBtClick() {
        getActivity().finish();
    }

    /**
     * Called by the error layout's retry tap; by default it reruns initData().
     */
    protected void onRefresh() {
        initData();
    }

    /**
     * When this returns false the content is shown at once and loadFinish does nothing until the
     * content is hidden again.
     */
    protected boolean isShowInitLoading() {
        return true;
    }

    protected boolean showActionBar() {
        return true;
    }

    protected abstract int getLayoutResId();

    public IKActionBar getIkActionBar() {
        return ikActionBar;
    }

    protected void hidePageLoading() {
        if (pageLoadingLayout == null) {
            return;
        }
        pageLoadingLayout.setVisibility(View.GONE);
        if (pageLoading != null) {
            // Resets the loading view after hiding it, so the next showPageLoading starts it
            // afresh.
            pageLoading.reset();
        }

    }

}
