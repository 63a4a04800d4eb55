/*
 * Drives the home screen. It sizes and wires the header buttons, loads pending network transfers,
 * the footer/header ad and the real-name notice, and hosts a RoutersFragment in the container
 * view. initView runs the setup in order and ends in showRouterList, which starts the first
 * transfer and ad requests. Every request subscribes on the io scheduler and delivers on the main
 * thread. Results either update the adapter and dialogs directly or pass through a fresh
 * MutableLiveData that the caller observes with this fragment's lifecycle. The transfer adapter,
 * the reused banner dialog and the static mAuthenticationBean are shared by the callbacks, the
 * click handler and the EventBus handler.
 */
package com.obvadex.ecloud.view.network;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.config.AppConfigMessages;
import com.obvadex.ecloud.databinding.FragmentHomeBinding;
import com.obvadex.ecloud.entity.AuthenticationBean;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.manager.AppConfigManager;
import com.obvadex.ecloud.manager.DealerManager;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.network.adapter.NetworkTransferListAdapter;
import com.obvadex.ecloud.view.network.dialog.NetworkTransferBannerDialog;
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper;
import com.obvadex.ecloud.view.scan.wrapper.ScanWrapper;
import com.obvadex.ecloud.view.search.SearchConfig;
import com.obvadex.ecloud.view.search.wrapper.SearchWrapper;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationEntranceWrapper;
import com.obvadex.ecloud.view.user.wrapper.AccountManagerWrapper;
import com.obvadex.ecloud.view.user.wrapper.AlarmMessageWrapper;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.bumptech.glide.Glide;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusConstant;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.PermissionUtils;
import com.telrotec.ikui.NullViewModel;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.DialogButtonOptions;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.OnIKDialogClickListener;
import com.telrotec.tracklib.TrackManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * NullViewModel carries no state, so every load goes straight through HttpClient from this class.
 * FragmentHomeBinding is the data binding for fragment_home.
 */
public class NetworkFragment extends IKUIFragment<NullViewModel, FragmentHomeBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Adds the status bar height to the action bar's height and uses it as top padding, so the
     * background extends under the status bar while the content sits below it. For example, with a
     * 168 px bar and a 72 px status bar, the height becomes 240 and the top padding 72. The cast
     * assumes the action bar's parent is a RelativeLayout.
     */
    private void initStatus() {
        // Extend the action bar under the status bar
        int statusHeight = StatusBarHelper.getStatusBarHeight(mContext);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindingView.actionBar.getLayoutParams();
        layoutParams.height = layoutParams.height + statusHeight;
        bindingView.actionBar.setLayoutParams(layoutParams);
        bindingView.actionBar.setPadding(ResHelper.getDimens(mContext,R.dimen.app_margin),
                statusHeight,ResHelper.getDimens(mContext,R.dimen.app_margin),0);
    }

    @Override
    protected void initView() {
        // The order matters: the adapter must exist before showRouterList, because
        // loadTransferList's callbacks write into it immediately.
        initStatus();
        updateLoginState();
        initOptionBtn();
        bindingView.setUserInfo(UserDataManager.getInstance().getUserInfo());
        bindingView.setUnreadMsgInfo(UserMessageManager.getInstance().getMessageInfo());
        bindingView.setAppConfig(AppConfig.INSTANCE);

        // An empty default keeps the star image set in the layout. A URL that fails to load falls
        // back to home_star through Glide's error drawable.
        String url = AppConfigManager.INSTANCE.getString("star_image_url", "");
        if (!url.isEmpty()) {
            Glide.with(mContext)
                    .load(url)
                    .error(R.drawable.home_star)
                    .into(bindingView.starBtn);
        }

        mTransferListAdapter = new NetworkTransferListAdapter();
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindingView.recyclerView.setAdapter(mTransferListAdapter);
        // Only two child views react. The detail view opens the banner dialog over the whole list,
        // and the accept button asks for confirmation first. A null row at the position is
        // ignored.
        mTransferListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TransferNetworkBean bean = mTransferListAdapter.getData().get(position);
            if (bean != null) {
                if (view.getId() == R.id.tv_detail) {
                    // When the tapped row's view type is 1, the banner opens at index 0 rather
                    // than at the tapped position.
                    showTransferNetworkDialog(mTransferListAdapter.getData(), mTransferListAdapter.getItemViewType(position) == 1 ? 0 : position);
                } else if (view.getId() == R.id.btn_accept) {
                    showDialog(bean);
                }
            }
        });

        initListener();

        showRouterList();
    }

    /**
     * Builds the text from the sender and the router remark of the row. Only the confirm button
     * has a listener, and it calls acceptTransferNetwork with that bean.
     */
    private void showDialog(TransferNetworkBean bean) {
        new IKDialog.Builder(getActivity())//Activity or Fragment的Activity
                .setContentText(IKBaseApplication.context.getString(R.string.string_是否确认接受网络, bean.from_user, bean.router_remark))
                .setConfirmText(IKBaseApplication.context.getString(R.string.string_接受))
                .setOnConfirmListener((view, options) -> acceptTransferNetwork(bean))
                .show();
    }

    /**
     * Created on first use and then reused. Later calls replace its data and page, and show it
     * again only if it is hidden, so only one banner instance ever exists. Accept success and
     * failure code 4005 both dismiss it.
     */
    private NetworkTransferBannerDialog mDialogBanner;
    private void showTransferNetworkDialog(List<TransferNetworkBean> list, int position) {
        if (mDialogBanner != null) {
            mDialogBanner.refreshData(list, position);
            if (!mDialogBanner.isShowing()) {
                mDialogBanner.show();
            }
        } else {
            mDialogBanner = new NetworkTransferBannerDialog(getContext(), list, position, new NetworkTransferBannerDialog.OnDialogActionListener() {
                @Override
                public void onConfirm(TransferNetworkBean bean) {
                    acceptTransferNetwork(bean);
                }

                // Cancelling the banner triggers no request and leaves the list as it is.
                @Override
                public void onCancel() {

                }
            });
            mDialogBanner.show();
        }
    }

    /**
     * Created in initView. All transfer callbacks and the accept flow write to it, so they rely on
     * initView having run first.
     */
    private NetworkTransferListAdapter mTransferListAdapter;

    /**
     * Any unsuccessful, null or empty response, and any error or failure, replaces the list with
     * an empty one. On success each bean's itemType is reset to 0 before display.
     */
    private void loadTransferList() {
        HttpClient.Builder.getApi().loadTransferList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<List<TransferNetworkBean>>>() {
                    @Override
                    protected void onSuccess(ResultData<List<TransferNetworkBean>> data) {
                        if (!data.isSuccess() || data.getData() == null || data.getData().size() <= 0) {
                            mTransferListAdapter.setNewInstance(new ArrayList<>());
                        } else {
                            data.getData().forEach(bean -> bean.itemType = 0);
                            mTransferListAdapter.setNewInstance(data.getData());
                            // Finds the first row whose is_popup is "0" and opens the banner
                            // there. For example, is_popup values of "1","0","0" give position 1.
                            // All "1" values give -1, so no dialog opens.
                            int position = IntStream.range(0, data.getData().size())
                                    .filter(index -> "0".equals(data.getData().get(index).is_popup))
                                    .findFirst()
                                    .orElse(-1);
                            if (position >= 0) {
                                showTransferNetworkDialog(data.getData(), position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mTransferListAdapter.setNewInstance(new ArrayList<>());
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        mTransferListAdapter.setNewInstance(new ArrayList<>());
                    }
                });
    }

    /**
     * Sends the row id as handover_id. The loading indicator stays up until one of the three
     * callbacks dismisses it.
     */
    private void acceptTransferNetwork(TransferNetworkBean transferNetworkBean) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("handover_id", transferNetworkBean.id);
        HttpClient.Builder.getApi().receiveTransfer(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<IKBaseEntity>>() {
                    @Override
                    protected void onSuccess(ResultData<IKBaseEntity> data) {
                        dismissLoading();
                        // On success the banner closes and the row is removed. The network page
                        // then opens for the transfer's gwid, and REFRESH_NETWORK_LIST is posted
                        // so other subscribers reload their network lists.
                        if (data.isSuccess()) {
                            if (mDialogBanner != null) {
                                mDialogBanner.dismiss();
                            }
                            mTransferListAdapter.remove(transferNetworkBean);
                            mTransferListAdapter.notifyDataSetChanged();
                            NetworkWrapper networkWrapper = new NetworkWrapper(transferNetworkBean.gwid);
                            networkWrapper.start(getActivity());
                            EventBus.getDefault().post(new EventBusEntity(EventBusConstant.REFRESH_NETWORK_LIST));
                        } else {
                            // A response that arrives but is not successful keeps the row and only
                            // shows the server message.
                            IKToast.create(getContext()).show(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        dismissLoading();
                        IKToast.create(getContext()).show(throwable.getMessage());
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        // Failure code 4005 removes the row and closes the banner as success does,
                        // but it opens no network page and posts no event. Any other code leaves
                        // the list unchanged. Every failure ends loading and shows the message.
                        if (code == 4005) {
                            mTransferListAdapter.remove(transferNetworkBean);
                            mTransferListAdapter.notifyDataSetChanged();
                            if (mDialogBanner != null) {
                                mDialogBanner.dismiss();
                            }
                        }
                        dismissLoading();
                        IKToast.create(getContext()).show(message);
                    }
                });

    }

    /**
     * The child router list, set in showRouterList. setForumIndex does nothing until then.
     */
    private RoutersFragment fragment;

    /**
     * Each call issues new transfer and ad requests. Because the child is added with replace,
     * repeated calls swap the RoutersFragment instead of stacking copies.
     */
    private void showRouterList() {
        loadTransferList();
        getOperationAd().observe(this, this::onOperationAd);

        fragment = new RoutersFragment();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Hides the notice first, so a null bean, a missing notice or a non-home-page status all leave
     * it hidden. The notice shows only when all three checks pass.
     */
    private void onAuthenticationStatus(AuthenticationBean bean) {
        bindingView.authentication.setVisibility(View.GONE);
        if (bean != null && bean.notice != null && bean.isHomePage()) {
            bindingView.authentication.setVisibility(View.VISIBLE);
            bindingView.authenticationContent.setText(bean.notice.notice);
        }
    }

    /**
     * Makes the three shortcut buttons a shared height from the screen width. With a 1080 px
     * screen and dp_6 = 18 px, the integer division gives (1080-18)/3 = 354, and 354/3.5f =
     * 101.14, which truncates to 101 px.
     */
    private void initOptionBtn() {
        int screenWidth = DisplayHelper.getScreenWidth(mContext);
        int dp6 = ResHelper.getDimens(mContext, R.dimen.dp_6);
        int width = (int) ((screenWidth-dp6) / 3 / 3.5f);

        bindingView.scanBtn.getLayoutParams().height = width;
        bindingView.fastSetRouterBtn.getLayoutParams().height = width;
        bindingView.starBtn.getLayoutParams().height = width;
    }


    /**
     * Also run again by the REFRESH_ENGINEERING_BANNER event. Each call starts new ad and
     * authentication requests with their own observers.
     */
    @Override
    protected void initData() {
        super.initData();
        getOperationAd().observe(this, this::onOperationAd);
        getAuthenticationStatus().observe(this, this::onAuthenticationStatus);
    }

    /**
     * Ignores a missing ad. A "footer" type shows at the bottom and is tracked by stage: "1" gives
     * one event name, any other stage gives the second. Every other type is handled as a header,
     * shown at the top and tracked as a success. Both tracking maps carry the ad id and the user's
     * router count.
     */
    private void onOperationAd(AdBean bean) {
        if (bean != null && bean.ad != null) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("AD_id", bean.ad.ad_id);
            maps.put("networksNumber", UserDataManager.getInstance().getRouterCount());
            if (bean.ad.type.equals("footer")) {
                if ("1".equals(bean.ad.stage)) {//footer 强提醒广告
                    TrackManager.getInstance().trackEvent("show_homePageEPCAD", maps);
                } else {//footer 风险提醒
                    TrackManager.getInstance().trackEvent("show_homePageEPCpromt", maps);
                }
                bindingView.positionAdView2.init(getActivity(), bean.ad);
                bindingView.positionAdView2.showAtBottom();
            } else {//header
                TrackManager.getInstance().trackEvent("show_homePageEPCsuccess", maps);
                bindingView.positionAdView.init(getActivity(), bean.ad);
                bindingView.positionAdView.showAtTop();
                // The header ad hides itself after 5 * 1000 = 5000 ms, while the footer stays
                // until the next getOperationAd call hides it.
                bindingView.positionAdView.postDelayed(() -> {
                    bindingView.positionAdView.setVisibility(View.GONE);
                }, 5 * 1000);
            }
        }
    }

    /**
     * Every view gets the fragment itself as its click listener. The clicks reach onIKClick, which
     * tells them apart by view identity.
     */
    private void initListener() {
        bindingView.account.setOnClickListener(this);

        bindingView.scanBtn.setOnClickListener(this);
        bindingView.starBtn.setOnClickListener(this);

        bindingView.accountIcon.setOnClickListener(this);
        bindingView.loginBtn.setOnClickListener(this);
        bindingView.alarmMsgBtn.setOnClickListener(this);

        bindingView.fastSetRouterBtn.setOnClickListener(this);

        bindingView.searchLayout.setOnClickListener(this);

        bindingView.authenticationBt.setOnClickListener(this);
        bindingView.authentication.setOnClickListener(this);
    }

    @Override
    protected void onIKClick(View view) {

        // The account text and the account icon behave the same way: they track the engineer role
        // and post CHANGE_MAIN_DRAWER with true for a subscriber to open the drawer.
        if (view == bindingView.account ||
                view == bindingView.accountIcon) {
            HashMap<String, Object> trackDataMap = new HashMap<>();
            trackDataMap.put("accountType", UserDataManager.getInstance().getEngineerRole());
            TrackManager.getInstance().trackEvent("click_homePageaccount", trackDataMap);
            EventBus.getDefault().post(new EventBusEntity(EventConstant.CHANGE_MAIN_DRAWER, true));
        } else if (view == bindingView.loginBtn) {
            new LoginWrapper(1).start(getActivity());
        } else if (view == bindingView.alarmMsgBtn) {
            HashMap<String, Object> map = new HashMap<>();
            // Tracks "1" when there are unread alarms and "0" otherwise, before the alarm message
            // screen opens.
            map.put("information", UserMessageManager.getInstance().getMessageInfo().getAlarm_unread_total() > 0 ? "1" : "0");
            TrackManager.getInstance().trackEvent("click_alarmInformation" , map);
            new AlarmMessageWrapper().start(getActivity());
        } else if (view == bindingView.fastSetRouterBtn) {
            TrackManager.getInstance().trackEvent("click_configureNetwork");
            // Opens the local quick-setup page without an action bar. The asset folder, web or
            // webjp, depends on isChinaVersion, and both serve quick/index.html.
            new IKWebWrapper.Builder()
                    .ikUrl(true)
                    .tag("web_tag_pro")
                    .showActionBar(false)
                    .url((AppConfig.INSTANCE.isChinaVersion() ? "file:///android_asset/web/" : "file:///android_asset/webjp/")
                            + "quick/index.html")
                    .build().start(getActivity());
        } else if (view == bindingView.scanBtn) {
            TrackManager.getInstance().trackEvent("click_homeScan");

            // The permission request returns LiveData observed with this fragment's lifecycle, so
            // the scanner opens only when access is granted.
            PermissionUtils
                    .requestCamera(getActivity(),
                            IKBaseApplication.context.getString(R.string.string_相机_相册权限使用说明_),
                            IKBaseApplication.context.getString(R.string.string_用于扫码登录_添加绑定设备功能操作),
                            IKBaseApplication.context.getString(R.string.string_扫码登录_添加绑定设备))
                    .observe(this, granted -> {
                        if (granted) {
                            new ScanWrapper().startActivity(getActivity());
                        }
                    });

        } else if (view == bindingView.starBtn) {
            TrackManager.getInstance().trackEvent("click_starryEarnings");
            // If the app config allows the ad to jump, the star button follows the configured ad.
            // Otherwise it opens the starry web page.
            if (AppConfigMessages.Companion.getInstance().isAdCanJump()) {
                AdBean bean = AppConfigMessages.Companion.getInstance().getAdBean();
                AdNavigator.INSTANCE.navigate(getActivity(), bean);
            } else {
                IKInnerWebWrapper.openStarry(getActivity());
            }
        } else if (view == bindingView.searchLayout) {
            TrackManager.getInstance().trackEvent("click_searchName");
            // Opens search with every category listed, starting on "all".
            SearchWrapper.newInstance(new SearchConfig().setShowList("all", "network", "device", "app", "product", "plan", "bbs", "alarm", "aftersale"))
                    .start(getActivity());
        } else if (view == bindingView.authentication) {
            // Relies on the cached status and does nothing before it loads. On the authentication
            // page, a true canContinueRealNameAuth shows a toast and opens nothing; otherwise the
            // entrance screen opens. Any other page opens account management.
            if (mAuthenticationBean == null) return;
            if (mAuthenticationBean.isAuthenticationPage()) {
                if (mAuthenticationBean.canContinueRealNameAuth()) {
                    IKToast.create(getContext()).show("今日验证机会已用尽");
                    return;
                }
                new AuthenticationEntranceWrapper().start(getActivity());
            } else {
                new AccountManagerWrapper().start(getActivity());
            }
        } else if (view == bindingView.authenticationBt) {
            if (mAuthenticationBean == null) return;
            showAuthenticationDialog();
        }

    }

    /**
     * Both buttons hide the notice and report a close with the cached closeStage. Confirm sends
     * the source "header_forever" and cancel sends "header". The returned LiveData is not
     * observed, so the notice is hidden locally whatever the server answers.
     */
    private void showAuthenticationDialog() {
        new IKDialog.Builder(getActivity())//Activity或Fragment的Activity
                .setPromptText(getResources().getString(R.string.string_实名认证通知))//提示
                .setContentText(getResources().getString(R.string.string_随时同步状态))//内容
                .setCancelText("暂不处理")//取消按钮的文字
                .setConfirmText("不再提醒")//确定按钮的文字
                .setButtonBackgroundSwapped(true)
                .setOnConfirmListener((view, options) -> {
                    if (mAuthenticationBean == null) return;
                    bindingView.authentication.setVisibility(View.GONE);
                    closeAuthenticationStatus(mAuthenticationBean.closeStage, "header_forever");
                })
                .setOnCancelListener(new OnIKDialogClickListener() {
                    @Override
                    public void onDialogBtnClick(View view, DialogButtonOptions options) {
                        if (mAuthenticationBean == null) return;
                        bindingView.authentication.setVisibility(View.GONE);
                        closeAuthenticationStatus(mAuthenticationBean.closeStage, "header");
                    }
                })
                .show();
    }

    /**
     * Reads the login state on each call and switches the status bar icons: dark mode when logged
     * in, light mode when logged out.
     */
    private void updateLoginState() {
        boolean isLogin = !UserDataManager.getInstance().isNotLogin();
        bindingView.setIsLogin(isLogin);
        bindingView.account.setText(UserDataManager.getInstance().getUserInfo().getEmailShow());

        if (isLogin) {
            StatusBarHelper.setStatusBarDarkMode(getActivity());
        } else {
            StatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    /**
     * Request 1000 with result 2000 reloads the real-name status. Every result is also forwarded
     * to each child fragment, so RoutersFragment sees it too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 2000) {
            getAuthenticationStatus().observe(this, this::onAuthenticationStatus);
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        fragments.forEach(fragment -> fragment.onActivityResult(requestCode, resultCode, data));
    }

    /**
     * Runs on the main thread because it touches views. Login and logout only refresh the header.
     * Account changes and both transfer refresh ids reload the transfers, the ad and the real-name
     * status. Ids not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.id) {
            case EventConstant.LOGIN:
            case EventConstant.LOGOUT:
                updateLoginState();
                break;
            case EventConstant.CHANGED_ACCOUNT:
            case EventConstant.REFRESH_TRANSFER_NETWORK:
            case EventConstant.REFRESH_TRANSFER_NETWORK_HOME:
                loadTransferList();
                getOperationAd().observe(this, this::onOperationAd);
                getAuthenticationStatus().observe(this, this::onAuthenticationStatus);
                break;
            case EventConstant.REFRESH_ENGINEERING_BANNER:
                initData();
                break;
            case EventConstant.UPDATE_DEALER_INFO:
                updateAd();
                break;
        }
    }

    /**
     * Hides both ad views before the request, so a stale ad disappears even if nothing new
     * arrives. Only the "footer" ad is requested, yet onOperationAd still branches on the type
     * returned. The LiveData gets a value only on success with data, and setValue is allowed here
     * because results arrive on the main thread.
     */
    public MutableLiveData<AdBean> getOperationAd() {
        bindingView.positionAdView2.setVisibility(View.GONE);
        bindingView.positionAdView.setVisibility(View.GONE);
        MutableLiveData<AdBean> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi()
                .loadAd("footer")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<AdBean>>() {
                    @Override
                    protected void onSuccess(ResultData<AdBean> data) {
                        if (data.isSuccess() && data.getData() != null) {
                            liveData.setValue(data.getData());
                        }
                    }
                });
        return liveData;
    }

    /**
     * Besides feeding the returned LiveData, a successful response overwrites the static
     * mAuthenticationBean that the click and dialog handlers read. Failed requests leave the
     * previous value in place.
     */
    public MutableLiveData<AuthenticationBean> getAuthenticationStatus() {
        MutableLiveData<AuthenticationBean> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().loadAuthenticationHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<AuthenticationBean>>() {
                    @Override
                    protected void onSuccess(ResultData<AuthenticationBean> data) {
                        if (data.isSuccess() && data.getData() != null) {
                            liveData.setValue(data.getData());
                            mAuthenticationBean = data.getData();
                        }
                    }
                });
        return liveData;
    }

    /**
     * Passes source, then stage, to the API. The result is published only when the response
     * succeeds with a body.
     */
    public MutableLiveData<IKBaseEntity> closeAuthenticationStatus(int stage, String source) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().closeAuthentication(source, stage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<IKBaseEntity>>() {
                    @Override
                    protected void onSuccess(ResultData<IKBaseEntity> data) {
                        if (data.isSuccess() && data.getData() != null) {
                            liveData.setValue(data.getData());
                        }
                    }
                });
        return liveData;
    }

    /**
     * Closes the notice with the fixed source "header" and no stage.
     */
    public MutableLiveData<IKBaseEntity> closeAuthenticationStatus() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().closeAuthentication("header")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<IKBaseEntity>>() {
                    @Override
                    protected void onSuccess(ResultData<IKBaseEntity> data) {
                        if (data.isSuccess() && data.getData() != null) {
                            liveData.setValue(data.getData());
                        }
                    }
                });
        return liveData;
    }

    /**
     * Static, so the value is shared by every instance of this fragment and outlives its
     * recreation. It is null until the first successful status load.
     */
    public static AuthenticationBean mAuthenticationBean;

    public AuthenticationBean getAuthenticationBean() {
        return mAuthenticationBean;
    }

    /**
     * Forwards the index to the child router list once showRouterList has created it.
     */
    public void setForumIndex(int index) {
        if (fragment != null) {
            fragment.setForumIndex(index);
        }
    }

    /**
     * Refetches the ad only while DealerManager reports needHomeRefresh. homeRefreshed is called
     * first, so repeated UPDATE_DEALER_INFO events trigger one reload per flag.
     */
    public void updateAd() {
        if (DealerManager.getInstance().needHomeRefresh) {
            DealerManager.getInstance().homeRefreshed();
            getOperationAd().observe(this, this::onOperationAd);
        }
    }

    /**
     * Sort field and direction of the older router list request (NetworkPresenter.loadRouteList).
     */
    public enum OrderField {
        STATUS
    }

    public enum OrderType {
        DESC
    }
}
