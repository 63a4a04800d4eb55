/*
 * Hosts a network device list screen driven by a BaseDeviceListVM, stacking a header background, a
 * data-bound list layout, an action bar, and loading and error layers that are built on demand
 * inside one root FrameLayout. initWindowSetting must run before setContentView, because building
 * the content reads themeSetting and themeOptions. The list starts hidden behind the page loading
 * layer. Each NetworkDeviceListR passed to onBaseListResponse either fills in tabs and menus and
 * reveals the list, or goes to loadFailed, which shows the error layer if the list was never shown
 * and a toast otherwise. The filter menu, the tabs and the grid popups write the user's choice
 * into the view model and then reload through initData.
 */
package com.obvadex.ecloud.view.network.list;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.databinding.ActivityNetworkDeviceListBinding;
import com.obvadex.ecloud.entity.list.FilterEntity;
import com.obvadex.ecloud.entity.list.MetaEntity;
import com.obvadex.ecloud.entity.router.network.list.NetworkDeviceListR;
import com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity;
import com.obvadex.ecloud.entity.router.network.list.PeripheryDeviceEntity;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.obvadex.ecloud.view.network.list.listener.OnApClickListener;
import com.obvadex.ecloud.view.network.list.listener.OnNvrCameraClickListener;
import com.obvadex.ecloud.view.network.list.listener.OnPeripheryDeviceClickListener;
import com.obvadex.ecloud.view.network.list.listener.OnSwitchClickListener;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.viewmodel.router.list.BaseDeviceListVM;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.activity.IKActivity;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.theme.IKUIThemeSetting;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.actionbar.IKActionBar;
import com.telrotec.ikui.widget.dialog.LoadingDialog;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.loading.IKPageLoadingView;
import com.telrotec.ikui.widget.popup.gridmenu.IKGridMenuPopup;
import com.telrotec.ikui.widget.popup.menu.IKMenuPopup;
import com.telrotec.ikui.widget.refresh.SmartRefreshLayout;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.ikui.widget.textview.IKTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the shared base for the typed device lists: the class implements the adapter's
 * per-type click listener interfaces, so subclasses only override the empty hooks they need.
 */
public abstract class BaseDeviceListActivity<VM extends BaseDeviceListVM> extends IKActivity<VM> implements OnNvrCameraClickListener, OnApClickListener, OnSwitchClickListener, TerminalVH.OnTerminalClickListener, OnPeripheryDeviceClickListener {
    /**
     * Created in initContentView, so it is null until setContentView has run; showContentLayout
     * and hideContentLayout check for that, but contentViewVisible does not.
     */
    protected ActivityNetworkDeviceListBinding bindingView;
    protected IKUIThemeSetting themeSetting;
    protected IKUIThemeOptions themeOptions;
    /**
     * Created together with pageLoading in createPageLoading on the first showPageLoading call;
     * hidePageLoading does nothing while it is still null.
     */
    private FrameLayout pageLoadingLayout;
    private IKPageLoadingView pageLoading;
    //loading
    private LoadingDialog loadingDialog;
    protected IKActionBar ikActionBar;
    /**
     * Root container. Children are stacked in the order they are added: header background, list
     * content, action bar, then the loading layer and later the error layer on top.
     */
    private FrameLayout wrapLayout;
    /**
     * Built once, by creatorUnConnectWiFi, on the first failure that happens while the list is
     * hidden. Later failures only make it visible again.
     */
    private FrameLayout errorLayout;
    private IKGridMenuPopup mIkGridMenuPopup;
    /**
     * Mirrors isSuccess of the last response handled by onBaseListResponse; the
     * insufficient-permission early return leaves it unchanged.
     */
    public boolean isRequestSuccess = false;

    @Override
    protected void initBundle(Bundle mBundle) {
        // Parsing of the launch intent is left entirely to the view model.
        viewModel.initBundle(getIntent());
    }

    /**
     * 设置主题
     *
     * @return IKUIThemeOptions
     */
    protected IKUIThemeOptions initTheme() {
        // Subclasses override this to supply title text or loading options. The base only sets
        // lightStatusBar to false.
        return new IKUIThemeOptions.Builder()
                .lightStatusBar(false)
                .build();
    }

    @Override
    protected void initWindowSetting() {
        // Stored in a field before the theme setting is built, because initActionBar,
        // createPageLoading and showContentView all read these options later.
        themeOptions = initTheme();
        themeSetting = new IKUIThemeSetting(this, themeOptions);
        themeSetting.init();
    }

    @Override
    protected void setContentView() {
        wrapLayout = new FrameLayout(this);
        View bgView = new View(this);
        bgView.setBackgroundResource(R.drawable.find_header_bg);
        // A header strip 200dp tall that sits behind everything else at the top of the root
        // layout.
        wrapLayout.addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.getDimens(this, R.dimen.dp_200)));
        setContentView(wrapLayout);
        initContentView();
        // The list stays hidden and the loading layer shows until the first response arrives;
        // onBaseListResponse or loadFailed then swaps them.
        hideContentLayout();
        showPageLoading();
    }

    private void initContentView() {
        // Inflated with no parent and attached by hand, so the top margin below can be applied
        // through FrameLayout params.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_network_device_list, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A FrameLayout overlaps its children, so this theme margin is the only thing that keeps
        // the list below the action bar added afterwards.
        layoutParams.setMargins(0, themeSetting.getWrapMarginTop(this), 0, 0);
        wrapLayout.addView(bindingView.getRoot(), layoutParams);
        initActionBar();
        bindingView.setFilterBtnE(viewModel.getFilterBtn());
        // Clicks on the filter button are routed to onIKClick on this activity.
        bindingView.filterTv.setOnClickListener(this);
        bindingView.setShowSearch(true);
        initSearchView();
        initSort();
        //下拉刷新
        bindingView.list.refreshLayout.setEnableRefresh(true);
        //是否加载更多
        bindingView.list.refreshLayout.setEnableLoadMore(true);
        //下拉刷新回调
        bindingView.list.refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        // Load-more goes to onLoadMore, which is empty here; subclasses that page data override
        // it.
        bindingView.list.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        bindingView.list.refreshLayout.setPaddingRelative(ResHelper.getDimens(this, R.dimen.dp_12), ResHelper.getDimens(this, R.dimen.dp_4), ResHelper.getDimens(this, R.dimen.dp_12), 0);
        bindingView.list.rlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter belongs to the view model. Every per-type row listener points back at this
        // activity.
        bindingView.list.rlv.setAdapter(viewModel.getAdapter());
        viewModel.getAdapter().setOnApClickListener(this);
        viewModel.getAdapter().setOnSwitchClickListener(this);
        viewModel.getAdapter().setOnNvrCameraClickListener(this);
        viewModel.getAdapter().setOnTerminalClickListener(this);
        viewModel.getAdapter().setOnPeripheryDeviceClickListener(this);
        // Dispatches a row click by the item's runtime class. An NvrCameraEntity is split by
        // isNvr, so one entity type serves both NVR and camera rows, and items of any other class
        // are ignored.
        viewModel.getAdapter().setOnItemClickListener((item, position) -> {
            if (item instanceof NvrCameraEntity) {
                NvrCameraEntity itemT = (NvrCameraEntity) item;
                if (itemT.isNvr())
                    onNvrItemClick(position, itemT);
                else
                    onCameraItemClick(position, itemT);
            }
            if (item instanceof TerminalEntity) {
                onTerminalItemClick(position, (TerminalEntity) item);
            }
            if (item instanceof PeripheryDeviceEntity) {
                onPeripheryDeviceItemClick(position, (PeripheryDeviceEntity) item);
            }
        });
    }


    /**
     * 点击nvr的回调
     *
     * @param position 点击位置
     * @param data     nvr item
     */
    protected void onNvrItemClick(int position, NvrCameraEntity data) {
    }

    /**
     * 点击摄像头的回调
     *
     * @param position 点击位置
     * @param data     摄像头 item
     */
    protected void onCameraItemClick(int position, NvrCameraEntity data) {

    }

    /**
     * 点击终端item的回调
     *
     * @param position 点击位置
     * @param data     item
     */
    protected void onTerminalItemClick(int position, TerminalEntity data) {
    }

    /**
     * 点击外设item的回调
     *
     * @param position 点击位置
     * @param data     item
     */
    protected void onPeripheryDeviceItemClick(int position, PeripheryDeviceEntity data) {
    }

    /**
     * 加载更多数据
     */
    protected void onLoadMore() {
    }

    /**
     * 设置排序/筛选按钮样式
     */
    private void initSort() {
        // Terminal lists get dark text and a sort icon on the filter button; every other type gets
        // white text and a filter icon. The 5dp drawable padding is converted to pixels.
        if (viewModel.getType() == ListType.TERMINAL) {
            bindingView.filterTv.setTextColor(Color.parseColor("#333333"));
            bindingView.filterTv.setCompoundDrawablePadding(DensityUtil.dp2px(5));
            bindingView.filterTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
        } else {
            bindingView.filterTv.setTextColor(Color.parseColor("#ffffff"));
            bindingView.filterTv.setCompoundDrawablePadding(DensityUtil.dp2px(5));
            bindingView.filterTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter, 0);
        }
    }

    private void initSearchView() {
        // Picks the hint by list type; a type not listed here keeps the hint from the layout.
        switch (viewModel.getType()) {
            case AP:
            case CAMERA:
            case NVR:
                bindingView.searchEt.setHint(IKBaseApplication.context.getString(R.string.string_名称搜索));
                break;
            case PERIPHERY_DEVICE:
            case SWITCH:
            case TERMINAL:
                bindingView.searchEt.setHint(IKBaseApplication.context.getString(R.string.string_IP或名称搜索));
                break;
        }
        // The watcher only shows or hides the clear button; it does not filter the list.
        bindingView.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty treats both null and zero-length text as empty, so the clear
                // button is hidden for either.
                if (TextUtils.isEmpty(s)) {
                    bindingView.searchClear.setVisibility(View.GONE);
                } else {
                    bindingView.searchClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onIKClick(View v) {
        // The filter button is the only view handled here.
        if (v == bindingView.filterTv) {
            new IKMenuPopup(this, viewModel.getMenuList())
                    .setOnItemClickListener((data, i) -> {
                        // Stores the chosen value, persists the terminal sort order, relabels the
                        // button, shows the loading dialog and reloads. onBaseListResponse
                        // dismisses the dialog again.
                        viewModel.setFilterValue(data.getValue());
                        if (viewModel.getType() == ListType.TERMINAL) {
                            // Only terminal lists persist their order, under the key
                            // "terminal_order".
                            SharedPreferencesUtil.saveString("terminal_order", data.order);
                        }
                        bindingView.filterTv.setText(data.name);
                        showLoading();
                        initData();
                    })
                    .show(bindingView.filterTv);
        }
    }

    private void initActionBar() {
        ikActionBar = new IKActionBar(this);
        ikActionBar.setId(R.id.mq_action_bar);
        // The theme title is applied only when it is non-empty; the view model's title resource is
        // set a few lines later regardless.
        if (!TextUtils.isEmpty(themeOptions.getTitleText())) {
            ikActionBar.setTitleText(themeOptions.getTitleText());
        }
        // The feedback button appears only when both conditions hold: a terminal list and a
        // China-version config.
        if (viewModel.getType() == ListType.TERMINAL && AppConfig.INSTANCE.isChinaVersion()) {
            ikActionBar.setActionControl(new ActionBarControlButton(getString(R.string.string_问题反馈), "#ffffff", new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    IKInnerWebWrapper.openFeedback(BaseDeviceListActivity.this);
                }
            }));
        }
        ikActionBar.setTitleText(viewModel.getTitleRes());
        ikActionBar.setTitleColor(R.color.white);
        ikActionBar.setBackIcon(R.drawable.action_bar_back_white);
        // Tapping the back icon or the title both trigger onBackPressed.
        ikActionBar.getBackView().setOnClickListener(v -> onBackPressed());
        ikActionBar.getTitleView().setOnClickListener(v -> onBackPressed());
        // Added after the list content so it draws over the area left by the wrap margin.
        wrapLayout.addView(ikActionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 构造加载 layout
     */
    private void createPageLoading() {
        // Makes repeated calls harmless; the layer is only built once.
        if (pageLoadingLayout != null && pageLoading != null) return;
        pageLoadingLayout = new FrameLayout(this);
        // A black backdrop whose transparency comes from the theme's loading alpha.
        pageLoadingLayout.setBackgroundColor(Color.argb(themeOptions.getLoadingLayoutBgAlpha(), 0x00, 0x00, 0x00));
        pageLoadingLayout.setOnClickListener(v -> {
            // Tapping the backdrop dismisses the loading layer only when the theme marks loading
            // as focusable.
            if (themeOptions.isLoadingFocusable()) {
                hidePageLoading();
            }
        });
        IKFrameLayout loadL = new IKFrameLayout(this);
        loadL.setRadius(ResHelper.getDimens(this, R.dimen.mqui_loading_radius));
        loadL.setBackgroundResource(themeOptions.getLoadingBgColor());
        pageLoading = new IKPageLoadingView(this);
        pageLoadingLayout.addView(pageLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added after the action bar, so the full-size loading layer also covers the action bar
        // while it is visible.
        wrapLayout.addView(pageLoadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * 显示内容布局
     */
    protected void showContentView() {
        // With showInitLoading set, the root background is cleared to transparent once content
        // appears.
        if (themeOptions.isShowInitLoading()) {
            wrapLayout.setBackgroundResource(R.color.transparent);
        }
        hidePageLoading();
        showContentLayout();
    }

    private void showContentLayout() {
        // Returns quietly if called before initContentView has inflated the binding.
        if (bindingView == null) return;
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    private void hideContentLayout() {
        if (bindingView == null) return;
        bindingView.getRoot().setVisibility(View.GONE);
    }

    /**
     * 隐藏错误默认页面
     */
    private void hideErrorLayout() {
        if (errorLayout == null) return;
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * contentLayout 的错误 layout
     */
    private void creatorUnConnectWiFi() {
        // The icon and text are chosen once, from network availability at build time. With no
        // network it uses the no-network icon and retry message; otherwise it uses the empty icon
        // and load-failed text. Because the layout is reused, later failures show whatever was
        // chosen first.
        errorLayout = new FrameLayout(this);
        //ik 容器
        IKLinearLayout unContainer = new IKLinearLayout(this);
        unContainer.setOrientation(LinearLayoutCompat.VERTICAL);
        unContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        //居中
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        unContainer.setLayoutParams(layoutParams);
        //图片
        IKImageView connectIconR = new IKImageView(this);
        //文案
        IKTextView connectTv = new IKTextView(this);
        if (!IKNetworkUtils.isNetworkAvailable(this)) {
            connectIconR.setImageResource(R.drawable.no_network_icon);
            connectTv.setText(IKBaseApplication.context.getString(R.string.string_无法连接网络_轻触重试));
        } else {
            connectIconR.setImageResource(R.drawable.empty_icon);
            connectTv.setText(IKBaseApplication.context.getString(R.string.string_加载失败_点击重试));
        }
        // The icon is a 180dp square, converted to pixels for this screen.
        unContainer.addView(connectIconR, new LinearLayoutCompat.LayoutParams(DisplayHelper.dp2px(this, 180), DisplayHelper.dp2px(this, 180)));
        connectTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        connectTv.setTextColor(Color.parseColor("#999999"));
        int padding = DisplayHelper.dp2px(this, 14);
        connectTv.setPadding(padding, padding, padding, padding);
        unContainer.addView(connectTv, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap hides the error layer, shows the loading layer and calls onRefresh. The list
        // itself stays hidden until a successful response reveals it through onBaseListResponse.
        errorLayout.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                hideErrorLayout();
                showPageLoading();
                onRefresh();
            }
        });

        errorLayout.addView(unContainer, layoutParams);
        wrapLayout.addView(errorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Keeps the back button reachable above the full-size error layer, which was added after
        // it.
        ikActionBar.bringToFront();
    }

    /**
     * 显示loading
     */
    protected void showPageLoading() {
        // Only pageLoading is checked, because createPageLoading always builds it together with
        // its layout.
        if (pageLoading == null) {
            createPageLoading();
        }
        pageLoadingLayout.setVisibility(View.VISIBLE);
        pageLoading.start();
    }

    /**
     * 关闭loading
     */
    protected void hidePageLoading() {
        if (pageLoadingLayout == null) return;
        pageLoadingLayout.setVisibility(View.GONE);
        pageLoading.reset();
    }

    /**
     * 显示loading loading框
     */
    protected void showLoading() {
        // A single dialog is created lazily and reused for every showLoading call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 判断 loading  是否显示
     *
     * @return bool
     */
    protected boolean isShowLoading() {
        // False until the first showLoading call, so dismissLoading can run at any time.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 隐藏loading
     */
    protected void dismissLoading() {
        if (isShowLoading()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 是否隐藏 ContentView == true 隐藏
     *
     * @return bool
     */
    protected boolean contentViewVisible() {
        // Needs bindingView, so it is only valid after setContentView. onBaseListResponse and
        // loadFailed use it to tell whether a successful load has already revealed the list.
        return bindingView.getRoot().getVisibility() != View.VISIBLE;
    }

    /**
     * 初始化Tabs
     *
     * @param meta MetaEntity
     */
    private void initTabs(MetaEntity meta) {
        // When meta has no tabs, the tab bar is hidden and filterLayout is left as it was.
        if (meta == null || meta.getTabs() == null || meta.getTabs().isEmpty()) {    //无tabs  隐藏  tabLayout
            bindingView.tabLayout.setVisibility(View.GONE);
            return;
        }
        bindingView.tabLayout.setVisibility(View.VISIBLE);
        bindingView.filterLayout.setVisibility(View.GONE);
        // Terminal lists swap the tab bar for two drop-downs. onlineTv picks from tabs2 and allTv
        // picks from tabs3, and meta's tabs are replaced by the chosen entries.
        if (viewModel.getType() == ListType.TERMINAL) {
            bindingView.tabLayout.setVisibility(View.GONE);
            bindingView.filterLayout.setVisibility(View.VISIBLE);
            List<FilterEntity> tabs = new ArrayList<>();
            if (meta.getTabs2() != null && meta.getTabs2().size() > 0) {
                // Selects every tabs2 entry whose name matches the remembered one. For example,
                // with names [Online, Offline] and a remembered name of Offline, tabs becomes
                // [Offline].
                if (!viewModel.getTab0Name().isEmpty()) {
                    meta.getTabs2().forEach(item -> {
                        if (item.name.equals(viewModel.getTab0Name())) {
                            tabs.add(item);
                            item.setSelected(true);
                        }
                    });
                }
                if (tabs.isEmpty()) {
                    // When nothing is remembered yet, or the remembered name is gone, the first entry
                    // is selected and its name is saved for the next response.
                    meta.getTabs2().get(0).setSelected(true);
                    tabs.add(meta.getTabs2().get(0));
                    viewModel.setTab0Name(meta.getTabs2().get(0).name);
                }
                // Shows the tab name of the first chosen tabs2 entry, not its plain name.
                bindingView.onlineTv.setText(tabs.get(0).getTabName());
            }
            if (meta.getTabs3() != null && meta.getTabs3().size() > 0) {
                // Example: if one tabs2 entry was chosen, tabs3Start is 1, and the tabs3 choice is
                // read from index 1.
                int tabs3Start = tabs.size();
                if (!viewModel.getTab1Name().isEmpty()) {
                    meta.getTabs3().forEach(item -> {
                        if (item.name.equals(viewModel.getTab1Name())) {
                            tabs.add(item);
                            item.setSelected(true);
                        }
                    });
                }
                // Nothing from tabs3 was added, so the first entry is chosen and its name is
                // remembered.
                if (tabs.size() == tabs3Start) {
                    meta.getTabs3().get(0).setSelected(true);
                    tabs.add(meta.getTabs3().get(0));
                    viewModel.setTab1Name(meta.getTabs3().get(0).name);
                }
                // The tabs3 choice starts right after the entries added for tabs2.
                bindingView.allTv.setText(tabs.get(tabs3Start).name);
            }
            // From here on meta's tabs hold only the chosen entries; the popups still read the
            // full tabs2 and tabs3 lists.
            meta.setTabs(tabs);
            if (IKBaseApplication.appConfigProvider.isOverseasVersion()) {
                // INVISIBLE rather than GONE, so allTv keeps its space in the row.
                bindingView.allTv.setVisibility(View.INVISIBLE);
            }
            // Both listeners capture this response's meta. They are set again on every response,
            // so each popup shows the latest lists.
            bindingView.allTv.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    showPopupWindow(meta, 1);
                }
            });
            bindingView.onlineTv.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    showPopupWindow(meta, 0);
                }
            });
        } else {
            // Lists other than terminal lists use the real tab bar.
            setTabItem(meta);
        }
    }

    private void setTabItem(MetaEntity meta) {
        // Tabs are only added while the bar has fewer than meta lists; existing tabs are reused
        // and relabeled.
        for (int i = 0; i < meta.getTabs().size(); i++) {
            if (bindingView.tabs.getTabCount() < meta.getTabs().size()) {
                bindingView.tabs.addTab(bindingView.tabs.newTab());
            }
            final int finalI = i;
            IKOnClickListener clickListener = new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    // When setTab returns false, the tap neither shows the loading dialog nor
                    // reloads.
                    if (!viewModel.setTab(meta.getTabs().get(finalI).getValue())) {
                        return;
                    }
                    showLoading();
                    initData();
                }
            };
            bindingView.tabs.getTabAt(i).setText(meta.getTabs().get(i).getTabName());
            // The listener is attached to the tab's own view, so the reload runs through
            // IKOnClickListener on every tap.
            bindingView.tabs.getTabAt(i).view.setOnClickListener(clickListener);
        }
    }

    private void showPopupWindow(MetaEntity meta, int i) {
        List<FilterEntity> tabList;
        // i picks the drop-down: 0 means onlineTv with tabs2, anything else means allTv with
        // tabs3. The chosen view gets a rounded background and the ic_sx_s icon while the popup is
        // open.
        if (i == 0) {
            bindingView.onlineTv.setBackgroundResource(R.drawable.rounded_top_corners_10);
            bindingView.onlineTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sx_s, 0);
            tabList = meta.getTabs2();
        } else {
            bindingView.allTv.setBackgroundResource(R.drawable.rounded_top_corners_10);
            bindingView.allTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sx_s, 0);
            tabList = meta.getTabs3();
        }
        mIkGridMenuPopup = new IKGridMenuPopup(this, tabList)
                .setOnItemClickListener((data, index) -> {
                    // Choice 0 stores the name and passes field and value to setCustomParams. The
                    // other choice passes field and getValue() to setCustomParams2 and stores the
                    // name.
                    if (i == 0) {
                        bindingView.onlineTv.setText(data.getTabName());
                        viewModel.setTab0Name(data.name);
                        viewModel.setCustomParams(data.field, data.value);
                    } else {
                        viewModel.setCustomParams2(data.field, data.getValue());
                        bindingView.allTv.setText(data.name);
                        viewModel.setTab1Name(data.name);
                    }
                    showLoading();
                    initData();
                });
        // On dismiss, the chosen view returns to a transparent background and the ic_sx_x icon.
        mIkGridMenuPopup.setOnDismissListener(() -> {
            if (i == 0) {
                bindingView.onlineTv.setBackgroundColor(Color.parseColor("#00000000"));
                bindingView.onlineTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sx_x, 0);
            } else {
                bindingView.allTv.setBackgroundColor(Color.parseColor("#00000000"));
                bindingView.allTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sx_x, 0);
            }
        });
        // Returning false leaves every touch to the popup's default handling.
        mIkGridMenuPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A transparent background with no animation. Together with outside-touchable and
        // focusable, a tap outside the popup closes it.
        mIkGridMenuPopup.setBackgroundDrawable(new ColorDrawable(0));
        mIkGridMenuPopup.setAnimationStyle(0);
        mIkGridMenuPopup.setOutsideTouchable(true);
        mIkGridMenuPopup.setFocusable(true);
        mIkGridMenuPopup.showBottomFullScreen(bindingView.tabs);

    }

    /**
     * 当请求网络列表时响应
     *
     * @param mListR entity
     */
    protected void onBaseListResponse(NetworkDeviceListR mListR) {
        // The loading dialog is dismissed on every response, whatever its outcome.
        dismissLoading();
        // A message equal to the string_托管权限不足 resource reveals the list and toasts the message.
        // It skips isRequestSuccess and every list update.
        if (mListR.getMessage().equals(IKBaseApplication.context.getString(R.string.string_托管权限不足))) {
            showContentView();
            IKToast.create(this).show(mListR.getMessage());
            return;
        }
        isRequestSuccess = mListR.isSuccess();
        if (!mListR.isSuccess()) {
            // Failures go through loadFailed, passing the refresh layout so its header or footer
            // can be closed.
            loadFailed(mListR.getMessage(), bindingView.list.refreshLayout);
            return;
        }

        // Responses flagged as deletes take a separate path that leaves scroll position and paging
        // untouched.
        if (mListR.isDelete()) {//删除处理
            onLoadListDeleteResponse(mListR);
        } else {
            onLoadListResponse(mListR);
        }

        // Only true before the first reveal, so later responses do not redo the show.
        if (contentViewVisible()) {    //展示 内容布局
            showContentView();
        }

    }

    /**
     * 处理删除后的列表响应
     */
    private void onLoadListDeleteResponse(NetworkDeviceListR mListR) {
        bindingView.setShowTabs(true);
        // After a delete, the empty state follows the adapter's count: it shows when exactly one
        // item remains.
        bindingView.setShowEmpty(viewModel.getAdapter().getItemCount() == 1);
        initTabs(mListR.getMeta());
        viewModel.initMenu(mListR.getMeta());
        // Marks the menu entry whose value equals the stored filter value, restoring its name on
        // the filter button after the menu is rebuilt.
        if (!TextUtils.isEmpty(viewModel.getFilterValue()) && viewModel.getMenuList() != null) {
            viewModel.getMenuList().forEach(item -> {
                if (item.getValue().equals(viewModel.getFilterValue())) {
                    viewModel.getFilterBtn().setText(item.name);
                    item.setSelected(true);
                }
            });
        }
    }


    /**
     * 当请求网络列表成功时响应
     *
     * @param mListR 请求获取的数据
     */
    protected void onLoadListResponse(NetworkDeviceListR mListR) {
        bindingView.setShowTabs(true);
        // The empty state needs both no items and the first page, so an empty later page keeps the
        // rows already loaded.
        bindingView.setShowEmpty(mListR.isItemNull() && mListR.isFirst());
        initTabs(mListR.getMeta());
        viewModel.initMenu(mListR.getMeta());
        if (!TextUtils.isEmpty(viewModel.getFilterValue()) && viewModel.getMenuList() != null) {
            viewModel.getMenuList().forEach(item -> {
                if (item.getValue().equals(viewModel.getFilterValue())) {
                    viewModel.getFilterBtn().setText(item.name);
                    item.setSelected(true);
                }
            });
        }
        //第一页回到顶部
        if (mListR.isFirst()) {
            bindingView.list.rlv.scrollToPosition(0);
        }
        // Ends any running refresh or load-more animation, then allows load-more only when the
        // response reports more pages.
        bindingView.list.refreshLayout.closeHeaderOrFooter();
        bindingView.list.refreshLayout.setEnableLoadMore(mListR.isLoadMore());
    }

    /**
     * 请求失败 公共控制
     *
     * @param refreshLayout SmartRefreshLayout refreshLayout
     */
    protected void loadFailed(String msg, SmartRefreshLayout refreshLayout) {
        // If the list has never been shown, the failure replaces it with the error layer.
        // Otherwise the loaded rows stay, the message is toasted, and any refresh indicator is
        // closed; a null refreshLayout is skipped.
        if (contentViewVisible()) {
            //布局隐藏
            hideContentLayout();
            if (errorLayout == null) {
                creatorUnConnectWiFi();
            }
            errorLayout.setVisibility(View.VISIBLE);
            hidePageLoading();
        } else {
            IKToast.create(this).show(msg);
            if (refreshLayout != null) {
                refreshLayout.closeHeaderOrFooter();
            }
        }
    }
}
