/*
 * Hosts the app's main screen: a bottom bar of four tabs whose content switching goes through
 * MainViewModel, plus a start-side drawer holding account, dealer, message and settings entries.
 * initBundle hands the launch intent to the view model, initView wires the bindings, the Wi-Fi
 * receiver, consent handling and delayed startup work, and initData starts the upgrade check, ad
 * fetch, network monitor and router-list observation. Launch extras, later intents from
 * onNewIntent and push notification extras all end up in changeNavBar or in a wrapper screen's
 * start call. EventBus events delivered on the main thread drive sign-in and sign-out state,
 * drawer lock mode, red-dot updates and download progress. Until the user accepts EmpowerDialog,
 * push registration and the other SDK setup wait for initSdk.
 */
package com.obvadex.ecloud.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.clipboard.ClipboardHelper;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.constant.TrackCommon;
import com.obvadex.ecloud.databinding.ActivityMainBinding;
import com.obvadex.ecloud.download.AboutTelrotecBean;
import com.obvadex.ecloud.download.DownloadProgressEvent;
import com.obvadex.ecloud.download.DownloadService;
import com.obvadex.ecloud.download.ScheduleDialog;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.keyboard.EmojiManager;
import com.obvadex.ecloud.manager.DealerManager;
import com.obvadex.ecloud.manager.FastSetNetworkModelManager;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.versionupgrade.VersionUpgradeDialog;
import com.obvadex.ecloud.view.ad.AdvertisingDialog;
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper;
import com.obvadex.ecloud.view.password.HostedNetworkDialog;
import com.obvadex.ecloud.view.scan.bean.TelrotecPasswordData;
import com.obvadex.ecloud.view.scan.wrapper.ScanWrapper;
import com.obvadex.ecloud.view.setting.wrapper.AboutWrapper;
import com.obvadex.ecloud.view.setting.wrapper.SettingWrapper;
import com.obvadex.ecloud.view.user.wrapper.AccountListWrapper;
import com.obvadex.ecloud.view.user.wrapper.AccountManagerWrapper;
import com.obvadex.ecloud.view.user.wrapper.AlarmMessageWrapper;
import com.obvadex.ecloud.view.user.wrapper.MyAfterSalesWrapper;
import com.obvadex.ecloud.view.user.wrapper.UserMessageWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.MainViewModel;
import com.obvadex.ecloud.widget.dialog.EmpowerDialog;
import com.obvadex.ecloud.widget.dialog.NetworkWiFIDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GetuiPushException;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.constant.BaseConstant;
import com.telrotec.common.entity.EventBusConstant;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.NetworkMonitor;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.common.utils.LanguageUtils;
import com.telrotec.common.utils.PermissionUtils;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.manage.AppManager;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.DialogButtonOptions;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.pay.PaymentManager;
import com.telrotec.sentry.SentryManager;
import com.telrotec.tool.data.Setting;
import com.telrotec.tool.data.ToolYwBean;
import com.telrotec.tool.tachometer.SpeedTestServerManager;
import com.telrotec.tool.utils.CustomModel;
import com.telrotec.tool.utils.IpUtil;
import com.telrotec.tool.utils.NetworkReceiver;
import com.telrotec.tracklib.TrackManager;
import com.tencent.mm.opensdk.utils.Log;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * viewModel and bindingView come from IKUIActivity. The views pass this activity to
 * setOnClickListener, so the base type must make it a View.OnClickListener, and its clicks arrive
 * in onClick. The EmpowerDialog listener delivers the consent answer to onAgreeClick or onCancel.
 */
public class MainActivity extends
        IKUIActivity<MainViewModel, ActivityMainBinding> implements EmpowerDialog.OnEmpowerListener {

    /**
     * Progress dialog created by downloadFile. Until then it is null, and onDownloadProgressEvent
     * ignores progress events while it is null.
     */
    private ScheduleDialog mDialog;
    /**
     * Set by showUpgrade each time an upgrade is offered; it holds the most recent dialog.
     */
    private VersionUpgradeDialog mVersionUpgradeDialog;
    /**
     * Kept parallel with navTextList: index 0 is home, 1 app, 2 find, 3 community. changeNavBar
     * walks both lists by one index, so they must always have the same length.
     */
    private List<ImageView> navIconList;
    private List<TextView> navTextList;
    /**
     * Created and registered in initData. onDestroy unregisters it only if it is non-null, so a
     * teardown that happens before initData is tolerated.
     */
    private NetworkMonitor mNetworkMonitor;

    /**
     * Registered in initView and unregistered in onDestroy. The two calls must stay paired, or
     * unregisterReceiver throws for a receiver that was never registered.
     */
    private NetworkReceiver mNetworkReceiver;

    @Override
    protected void initBundle(Bundle bundle) {
        // The saved locale is applied before the view model is initialised and before any view is
        // built.
        LanguageUtils.loadLocale(this);
        // The view model gets the launch intent and this activity's fragment manager. The tab
        // switches made later (showHome, showApp, showFind, showCommunity) go through the same
        // view model.
        viewModel.init(getIntent(), getSupportFragmentManager());
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .showActionBar(false)
                .build();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }


    @Override
    protected void initView() {
        // These binding variables come from app-wide singletons, so the layout shows whatever
        // those managers hold at this moment. Later updates, such as UPDATE_ALARM_MESSAGE in
        // onEvent, re-set them.
        bindingView.setUserInfo(UserDataManager.getInstance().getUserInfo());
        bindingView.setUnreadMsgInfo(UserMessageManager.getInstance().getMessageInfo());
        bindingView.setForumCountInfo(ForumAccountManager.getInstance().getUnReadCountInfo());
        bindingView.setAppConfig(AppConfig.INSTANCE);
        initStatus();
        // Must run before any changeNavBar call, onNotificationClick included, because
        // changeNavBar iterates navTextList and navIconList, which are built here.
        initNavBar();
        initMineLayout();
        initListener();
        initTool();
        initEmoji();
        initToolClick();

        // 初始化 NetworkReceiver
        mNetworkReceiver = new NetworkReceiver();

        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        // Listens for Wi-Fi state changes, Wi-Fi network state changes and general connectivity
        // changes. The receiver's own handling lives in NetworkReceiver.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // RECEIVER_NOT_EXPORTED exists from API 33. On those versions the receiver takes system
        // broadcasts and the app's own, but not broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
            registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetworkReceiver, filter);
        }

        // The AGREEMENT flag is false until onAgreeClick saves it. Until then the consent dialog
        // is shown and SDK setup waits. Once it is true, initBaiDu runs and the push alias is
        // bound straight away, without passing through initSdk.
        if (!SharedPreferencesUtil.getBoolean(IKConstant.AGREEMENT)) {
            new EmpowerDialog.Builder(this)
                    .setOnEmpowerListener(this).create().show();
        } else {
            ECloudApplication.getInstance().initBaiDu();
            submitRegistrationId();
        }
        viewModel.newCommunity();

        // 应用启动500ms后检查剪贴板内容
        bindingView.drawerLayout.postDelayed(ClipboardHelper.INSTANCE::checkClipboardContent, 500);

        // Launch-time notification extras are handled right away. A notification that reopens a
        // running activity goes through the same method from onNewIntent.
        onNotificationClick(getIntent());
        // Both tasks are posted to the drawer's message queue to run one second after initView
        // returns. handleColdStart reads getIntent(), so it always sees the launch intent, not a
        // later one.
        bindingView.drawerLayout.postDelayed(this::handleColdStart, 1000);
        // cancelAll removes every notification this app has posted, not just the one that was
        // tapped.
        bindingView.drawerLayout.postDelayed(this::clearNotification, 1000);

        // When getCurrentEnvironment returns true, the payment-settings entry is hidden and gets
        // no click listener.
        if (EnvironmentUtils.INSTANCE.getCurrentEnvironment()) {
            bindingView.paySetting.setVisibility(View.GONE);
        } else {
            bindingView.paySetting.setVisibility(View.VISIBLE);
            bindingView.paySetting.setOnClickListener(v ->
                    IKInnerWebWrapper.openPaymentSetting(this));
        }
    }

    private void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * The intent's "type" extra picks the action: 0 or missing does nothing, 1 opens alarm
     * messages, 2 opens a message link, and any other value falls through the switch with no
     * effect.
     */
    private void handleColdStart() {
        int type = getIntent().getIntExtra("type", 0);

        if (type == 0) return;

        switch (type) {
            case 1:
                new AlarmMessageWrapper().start(this);
                break;
            case 2:
                String id = getIntent().getStringExtra("id");
                String popup = getIntent().getStringExtra("popup");
                String link = getIntent().getStringExtra("a_link");
                try {
                    // A link is routed in-app only when both "a_link" and "a_link_type" are
                    // non-empty and the type is exactly "internal_app". Every other combination
                    // goes through the decode-and-open branch.
                    if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(getIntent().getStringExtra("a_link_type")) && getIntent().getStringExtra("a_link_type").equals("internal_app")) {
                        AdBean ad = new AdBean();
                        String paramsStr = getIntent().getStringExtra("params");
                        ad.link = link;
                        ad.link_type = getIntent().getStringExtra("a_link_type");
                        if (!TextUtils.isEmpty(paramsStr)) {
                            // A TypeToken is needed because Map<String, Object> loses its type
                            // arguments at runtime. With Gson's defaults, "{\"id\":3}" parses to a
                            // map whose "id" value is the Double 3.0.
                            Type type2 = new TypeToken<Map<String, Object>>() {
                            }.getType();
                            Map<String, Object> paramMap = new Gson().fromJson(paramsStr, type2);
                            ad.params = paramMap;
                            // show_title is set to false only when params were given. Without
                            // params, AdBean keeps its default for that field.
                            ad.show_title = false;
                        }
                        AdNavigator.INSTANCE.navigate(this, ad);
                    } else {
                        // URLDecoder turns percent-escapes and '+' into characters: "a%20b+c"
                        // becomes "a b c". The checked UnsupportedEncodingException is caught only
                        // because decode declares it; UTF-8 is a standard charset.
                        link = URLDecoder.decode(link, "UTF-8");
                        new UserMessageWrapper()
                                .setLink(link)
                                .setPopup(popup)
                                .setPositionId(id)
                                .start(this);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Runs two seconds after the call. The push alias is "ik_" plus the client id, so client id
     * "123" gives alias "ik_123". The registration id goes to the server only when user info,
     * client id and registration id are all present.
     */
    private void submitRegistrationId() {
        bindingView.drawerLayout.postDelayed(() -> {
            if (!TextUtils.isEmpty(UserDataManager.getInstance().getClientId())) {
                PushManager.getInstance().bindAlias(ECloudApplication.context, "ik_" + UserDataManager.getInstance().getClientId());
                Log.e("TAG", "保存 ClientId" + UserDataManager.getInstance().getClientId());
            }
            if (UserDataManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserDataManager.getInstance().getClientId()) && !TextUtils.isEmpty(ECloudApplication.getInstance().getRegistrationID())) {
                viewModel.setRegistrationID();
            }
        }, 2000);
    }

    /**
     * A static method, so the anonymous listener captures no MainActivity instance. Each callback
     * opens its page in whichever Activity the tool module passes in.
     */
    private static void initToolClick() {
        CustomModel.getInstance().setOnModelActionListener(
                new CustomModel.OnModelActionListener() {
                    @Override
                    public void onActivityTriggered(Activity ac, String type, String title) {
                        IKInnerWebWrapper.openApDetails(ac, type, title);
                    }

                    @Override
                    public void openSubnetConversion(Activity ac) {
                        IKInnerWebWrapper.openSubnetConversion(ac);
                    }

                    @Override
                    public void openPoeCalculator(Activity ac) {
                        IKInnerWebWrapper.openPoeCalculator(ac);
                    }
                }
        );
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A single intent can trigger all three steps: it can open the drawer when "drawer" is
        // true, handle a "query" share link and switch tabs from notification extras.
        if (intent.getBooleanExtra("drawer", false))
            openDrawer();
        setFormeUri(intent);
        onNotificationClick(intent);
    }

    private void initEmoji() {
        bindingView.drawerLayout.postDelayed(() -> {
            EmojiManager.getInstance(); //预加载
        }, 1000);
    }

    private void initTool() {
        SpeedTestServerManager.getInstance().init();
        Setting.getInstance(MainActivity.this);
        IpUtil.getInstance();
    }

    private void initStatus() {
        // The action bar grows by the status-bar height and gets the same top padding, so its
        // content sits below the status bar. For example, a 56 px bar with a 24 px status bar ends
        // up 80 px tall with 24 px of top padding. Calling this a second time would add the height
        // again.
        int height = StatusBarHelper.getStatusBarHeight(this);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) bindingView.actionBar.getLayoutParams();
        layoutParams.height += height;
        bindingView.actionBar.setLayoutParams(layoutParams);
        bindingView.actionBar.setPadding(0, height, 0, 0);
    }

    private void initNavBar() {
        // The null check builds the lists only once. changeNavBar then starts the screen on the
        // home tab.
        if (navIconList == null) {
            navIconList = new ArrayList<>();
            navTextList = new ArrayList<>();
            navIconList.add(bindingView.navHomeIcon);
            navTextList.add(bindingView.navHomeText);
            navIconList.add(bindingView.navAppIcon);
            navTextList.add(bindingView.navAppText);
            navIconList.add(bindingView.navFindIcon);
            navTextList.add(bindingView.navFindText);
            navIconList.add(bindingView.navCommunityIcon);
            navTextList.add(bindingView.navCommunityText);
        }
        changeNavBar(R.id.nav_home);
    }

    private void initMineLayout() {
        // The drawer panel takes 85% of the screen width, truncated to an int: a 1080 px screen
        // gives 918 px.
        bindingView.layoutMine.getLayoutParams().width = (int) (0.85f * DisplayHelper.getScreenWidth(this));
    }

    private void initListener() {
        // Every listener set here is this activity, so all these taps are dispatched by view id in
        // onClick.
        bindingView.navHome.setOnClickListener(this);
        bindingView.navApp.setOnClickListener(this);
        bindingView.navFind.setOnClickListener(this);
        bindingView.navCommunity.setOnClickListener(this);
        bindingView.mineScan.setOnClickListener(this);
        bindingView.myAfterSales.setOnClickListener(this);
        bindingView.layoutDealer.layoutDealer.setOnClickListener(this);
        bindingView.layoutDealer.mineEngineerNol.setOnClickListener(this);
        bindingView.userAlarm.setOnClickListener(this);
        bindingView.userMessage.setOnClickListener(this);
        bindingView.actionBarMine.setOnClickListener(this);
        bindingView.mineAccountManager.setOnClickListener(this);
        bindingView.addressManager.setOnClickListener(this);
        bindingView.setting.setOnClickListener(this);
        bindingView.about.setOnClickListener(this);
        bindingView.logout.setOnClickListener(this);
        bindingView.layoutDealer.dealerTv.setOnClickListener(this);
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = org.greenrobot.eventbus.ThreadMode.MAIN
    )
    public void onEvent(EventBusEntity eventBusEntity) {
        // This default text is replaced only when an expired-session event carries a String body.
        String message = getString(R.string.string_当前登录状态已失效);
        switch (eventBusEntity.id) {
            // Arrow cases do not fall through, so each event id runs exactly one block. This block
            // acts only while a user is logged in. clearUserData makes isNotLogin true, so
            // repeated events of this kind do nothing after the first.
            case -10001 -> {
                if (!UserDataManager.getInstance().isNotLogin()) {
                    if (eventBusEntity.body instanceof String) message = (String) eventBusEntity.body;
                    // The isLogin flag is cleared before the toast, so at most one toast appears
                    // until a later LOGIN event sets it back to true.
                    if (SharedPreferencesUtil.getBoolean("isLogin")) {
                        SharedPreferencesUtil.saveBoolean("isLogin", false);
                        IKToast.create(this).show(message);
                    }
                    UserDataManager.getInstance().clearUserData();
                    // Every activity, this one included, is finished, and a fresh MainActivity is
                    // started. The app restarts from a signed-out main screen.
                    AppManager.getAppManager().finishAllActivity();
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    android.util.Log.d("MainActivitysss", "onEvent: " + message);
                }
            }
            // The drawer lock is changed only while the home tab is showing, because changeNavBar
            // keeps the drawer locked closed on every other tab.
            case EventConstant.LOGIN -> {
                SharedPreferencesUtil.saveBoolean("isLogin", true);
                FastSetNetworkModelManager.getInstance().init(this);
                if (viewModel.isHome())
                    bindingView.drawerLayout.setDrawerLockMode(
                            UserDataManager.getInstance().isNotLogin() ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
                // Re-reads the router list so the app tab's red dot matches the newly signed-in
                // account.
                viewModel.getRouterList().observe(this, this::onRouterList);
            }
            case EventConstant.LOGOUT -> {
                if (viewModel.isHome())
                    bindingView.drawerLayout.setDrawerLockMode(
                            UserDataManager.getInstance().isNotLogin() ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
            }
            case EventConstant.CHANGED_ACCOUNT -> {
                bindingView.drawerLayout.postDelayed(ClipboardHelper.INSTANCE::checkClipboardContent, 1000);
                viewModel.getRouterList().observe(this, this::onRouterList);
            }
            case BaseConstant.NETWORK_STATE -> {
                // return leaves onEvent altogether, so nothing is reloaded while signed out. Forum
                // and dealer data are loaded only if they are missing.
                if (UserDataManager.getInstance().isNotLogin()) return;
                viewModel.getRouterList().observe(this, this::onRouterList);
                if (ForumAccountManager.getInstance().getForumAccountList() == null ||
                        ForumAccountManager.getInstance().getForumInfo() == null) {
                    ForumAccountManager.getInstance().loadBbsAccountList();
                }
                if (DealerManager.getInstance().getDealerInfo() == null) {
                    DealerManager.getInstance().loadInfo();
                }
            }
            case EventConstant.CHANGE_MAIN_DRAWER -> {
                // The body must be a Boolean, otherwise the event is ignored. true opens the
                // drawer and refreshes its data through openDrawer; false closes it.
                if (!(eventBusEntity.body instanceof Boolean)) return;
                if ((boolean) eventBusEntity.body) {
                    openDrawer();
                } else {
                    bindingView.drawerLayout.closeDrawer(Gravity.START);
                }
            }
            // The body carries the show flag for the app tab's red dot.
            case EventBusConstant.RED_DOT_TOOL -> setRedDot((boolean) eventBusEntity.body);
            // The body is the URL to open in a web page without an action bar, tagged
            // "web_tag_pro".
            case EventBusConstant.RED_DOT_TOOL_JUMP -> new IKWebWrapper.Builder()
                    .ikUrl(true)
                    .waitWebResponse(true)
                    .showActionBar(false)
                    .tag("web_tag_pro")
                    .url((String) eventBusEntity.body)
                    .build()
                    .start(this);
            // After one second, switches to the community tab and shows a notice with only a
            // confirm button.
            case 115 -> bindingView.drawerLayout.postDelayed(() -> {
                changeNavBar(R.id.nav_community);
                new IKDialog.Builder(this)
                        .setContentText("当前账户权限不足\n无法查看，已跳转至首页")
                        .setShowCancel(false)
                        .setConfirmText(IKBaseApplication.context.getString(R.string.string_确定))
                        .show();
            }, 1000);
            // Rebuilds the dealer section of the drawer and wires its buttons to onDealerClick.
            case EventConstant.UPDATE_DEALER_INFO -> viewModel.initDealer(bindingView.layoutDealer, this::onDealerClick);
            case EventConstant.UPDATE_ALARM_MESSAGE -> bindingView.setUnreadMsgInfo(UserMessageManager.getInstance().getMessageInfo());
        }
    }

    /**
     * Dealer info and unread messages are requested before the drawer opens, so its badges and
     * dealer section can refresh while it is visible.
     */
    private void openDrawer() {
        DealerManager.getInstance().loadInfo();
        UserMessageManager.getInstance().loadUnreadMessage();
        bindingView.drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * type 0 shows a poster image, 1 opens the sales contact mini-program through DealerManager,
     * and 2 opens user orders. Every branch first records an event tagged with the engineer role.
     * Any other type does nothing.
     */
    public void onDealerClick(int type) {
        Map<String, Object> trackParams = new HashMap<>();
        trackParams.put("accountType", UserDataManager.getInstance().getEngineerRole());
        switch (type) {
            case 0 -> {
                String url;
                TrackManager.getInstance().trackEvent("click_personalCertificate", trackParams);
                // The poster URL is IK_MINI_HTTP + "dealer/generatePoster?clientId=" + client id,
                // so client id "42" ends with "generatePoster?clientId=42". setSkipCache makes the
                // viewer fetch it fresh rather than show a cached copy.
                url = IKConstant.IK_MINI_HTTP + "dealer/generatePoster?clientId=" + UserDataManager.getInstance().getClientId();
                ArrayList<String> list = new ArrayList<>();
                list.add(url);
                android.util.Log.d("MainActivity", "onDealerClick: " + list.get(0));
                new PicturesWrapper()
                        .setList(list)
                        .setSkipCache(true)
                        .start(this);
            }
            case 1 -> {
                TrackManager.getInstance().trackEvent("click_personalContactSales", trackParams);
                DealerManager.getInstance().toWeChatApplet(this);
            }
            case 2 -> {
                TrackManager.getInstance().trackEvent("click_personalIndent", trackParams);
                IKInnerWebWrapper.openUserOrder(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver runs after super.onDestroy. It pairs with the registration in
        // initView.
        unregisterReceiver(mNetworkReceiver);
        if (mNetworkMonitor != null) {
            mNetworkMonitor.unregisterNetworkCallback();
        }
    }

    /**
     * Every tab is first deselected, then only the tab matching id is selected. An id outside the
     * four tabs leaves none selected and changes no content. Only the home tab can unlock the
     * drawer, and only while signed in.
     */
    private void changeNavBar(int id) {
        for (int i = 0; i < navTextList.size(); i++) {
            navTextList.get(i).setSelected(false);
            navIconList.get(i).setSelected(false);
        }
        switch (id) {
            case R.id.nav_home -> {
                TrackManager.getInstance().trackEvent("click_home");
                bindingView.drawerLayout.setDrawerLockMode(UserDataManager.getInstance().isNotLogin() ?
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
                bindingView.navHomeText.setSelected(true);
                bindingView.navHomeIcon.setSelected(true);
                viewModel.showHome();
            }
            case R.id.nav_app -> {
                TrackManager.getInstance().trackEvent("click_apply");
                bindingView.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
                bindingView.navAppText.setSelected(true);
                bindingView.navAppIcon.setSelected(true);
                viewModel.showApp();
            }
            case R.id.nav_find -> {
                TrackManager.getInstance().trackEvent("click_navigationProduct");
                bindingView.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
                bindingView.navFindText.setSelected(true);
                bindingView.navFindIcon.setSelected(true);
                viewModel.showFind();
            }
            case R.id.nav_community -> {
                TrackManager.getInstance().trackEvent("click_community", TrackCommon.getCommunityCommonData());
                bindingView.navCommunityText.setSelected(true);
                bindingView.navCommunityIcon.setSelected(true);
                bindingView.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
                // Tapping community while the forum is already showing scrolls it back to the top
                // before showCommunity runs.
                if (viewModel.isForum()) viewModel.scrollToTop();
                viewModel.showCommunity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Besides switching tabs, each tab tap re-reads the router list to refresh the app
            // tab's red dot.
            case R.id.nav_home, R.id.nav_app, R.id.nav_find, R.id.nav_community -> {
                changeNavBar(v.getId());
                viewModel.getRouterList().observe(this, this::onRouterList);
            }
            // Engineers are sent to the find tab and the drawer closes at once. Agents get no
            // action beyond the tracking event. Everyone else opens dealer details.
            case R.id.layout_dealer, R.id.mine_engineer_nol -> {
                Map<String, Object> trackParams = new HashMap<>();
                trackParams.put("accountType", UserDataManager.getInstance().getEngineerRole());
                TrackManager.getInstance().trackEvent("click_personalBanner", trackParams);
                if (DealerManager.getInstance().getDealerInfo().isEngineer()) {
                    changeNavBar(R.id.nav_find);
                    bindingView.drawerLayout.closeDrawer(Gravity.START);
                    return;
                }
                if (DealerManager.getInstance().getDealerInfo().isAgent()) {
                    return;
                }
                IKInnerWebWrapper.openDealerDetails(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
            case R.id.user_alarm -> {
                // Each drawer entry starts its screen first and closes the drawer only after
                // config_anim_time milliseconds, so the drawer stays open behind the new screen
                // while it animates in.
                new AlarmMessageWrapper().start(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
            case R.id.user_message -> {
                new UserMessageWrapper().start(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
            case R.id.action_bar_mine -> {
                new AccountListWrapper().start(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
            case R.id.mine_account_manager -> {
                new AccountManagerWrapper().start(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
            case R.id.address_manager -> {
                IKInnerWebWrapper.openAddressManager(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
            case R.id.my_after_sales -> {
                new MyAfterSalesWrapper().start(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time));
            }
            case R.id.setting -> {
                new SettingWrapper().start(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
            case R.id.about -> {
                new AboutWrapper().start(this);
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
            case R.id.logout -> {
                // The confirmation names the current account's email. Confirming calls
                // onDestreyPassWord, which logs out through the view model and hands the response
                // to onLogoutResponse.
                new IKDialog.Builder(this)
                        .setContentText(getResources()
                                .getString(R.string.confirm_exit) + UserDataManager.getInstance().getEmail() + "？")
                        .setOnConfirmListener(this::onDestreyPassWord)
                        .show();
            }
            case R.id.mine_scan -> {
                TrackManager.getInstance().trackEvent("click_homeScan");
                // The permission request returns LiveData. The scanner starts only when it reports
                // granted, but the drawer closes either way.
                PermissionUtils.requestCamera(this,
                        getString(R.string.string_相机_相册权限使用说明_),
                        getString(R.string.string_用于扫码登录_添加绑定设备功能操作),
                        getString(R.string.string_扫码登录_添加绑定设备))
                        .observe(this, granted -> {
                            if (granted) {
                                new ScanWrapper().startActivity(this);
                            }
                        });
                bindingView.drawerLayout.postDelayed(
                        () -> bindingView.drawerLayout.closeDrawer(GravityCompat.START)
                        , ResHelper.getInteger(this, R.integer.config_anim_time)
                );
            }
            // Unlike the other drawer entries, this one leaves the drawer open.
            case R.id.dealer_tv -> {
                IKInnerWebWrapper.openMoneyCard(this);
            }
        }
    }

    /**
     * Public so code outside this activity can open a web page configured with
     * IKWebWrapper.Builder, using this activity as the starting context.
     */
    public void openPager(IKWebWrapper.Builder builder) {
        builder.build().start(this);
    }

    private void onDestreyPassWord(View v, DialogButtonOptions options) {
        viewModel.logout().observe(this, this::onLogoutResponse);
    }

    /**
     * On failure the server message is shown and the drawer stays open. On success only the drawer
     * closes; the sign-out state arrives through the LOGOUT event.
     */
    private void onLogoutResponse(IKBaseEntity response) {
        if (!response.isSuccess()) {
            IKToast.create(this).show(response.getMessage());
            return;
        }
        bindingView.drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    protected void initData() {
        // The upgrade check runs only when AppConfig reports the China version. The ad request and
        // the dealer load always run.
        if (AppConfig.INSTANCE.isChinaVersion()) {
            viewModel.requestUpgrade().observe(this, this::onUpgrade);
        }
        viewModel.getAd().observe(this, this::onAd);
        DealerManager.getInstance().loadInfo();
        // Kept in a field so onDestroy can unregister the callback.
        mNetworkMonitor = new NetworkMonitor(this);
        mNetworkMonitor.registerNetworkCallback();

        viewModel.getRouterList().observe(this, this::onRouterList);
        // The launch intent may carry a share link; later ones come through onNewIntent.
        setFormeUri(getIntent());
    }

    private void setFormeUri(Intent intent) {
        if (intent != null) {
            // The "query" extra must be a Parcelable Uri. When it is absent nothing happens.
            Uri uri = intent.getParcelableExtra("query");
            if (uri != null) {
                ShareLinkHandler.handleShareLink(this, uri);
            }
        }
    }

    /**
     * The red dot shows when at least one bean has red_dot set. For example, a list of three beans
     * with one flagged shows it, and an empty list hides it.
     */
    private void onRouterList(List<ToolYwBean> datas) {
        List<ToolYwBean> list = datas.stream().filter(s -> s.red_dot).collect(Collectors.toList());
        setRedDot(list.size() > 0);
    }

    private void onAd(AdBean bean) {
        // A dialog appears only when both the response and its inner ad are present.
        if (bean == null || bean.ad == null) return;
        new AdvertisingDialog(this, bean.ad).show();
    }

    private void onUpgrade(ResultData<AboutTelrotecBean> bean) {
        if (bean == null) return;
        // Only an update the server reports as possible opens the dialog.
        if (bean.getData().isCanUpdate()) {
            showUpgrade(bean.getData());
        }
    }

    /**
     * Builds the release notes from the added and improved sections, skipping any empty one. For
     * example, add "A" with an empty better gives the added heading, "A", then a newline. The
     * confirm callback returns null because its type requires a return value.
     */
    private void showUpgrade(AboutTelrotecBean bean) {
        String add = bean.getUpgradeMsg().getAdd();
        String better = bean.getUpgradeMsg().getBetter();
        StringBuilder builder = new StringBuilder();
        if (!add.isEmpty())
            builder.append(getString(R.string.string_新增内容_n)).append(add).append("\n");
        if (!better.isEmpty())
            builder.append(getString(R.string.string_优化内容_n)).append(better);
        mVersionUpgradeDialog = new VersionUpgradeDialog(
                bean.lastVersion,
                builder.toString(),
                () -> {
                    downloadFile(bean);
                    return null;
                }, null);
        // When the update is forced, the dialog is configured to require the upgrade.
        mVersionUpgradeDialog.setForceUpgrade(bean.isForceUpdate());
        mVersionUpgradeDialog.show(getSupportFragmentManager(),"");
    }

    private void downloadFile(AboutTelrotecBean bean) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", "https://" + bean.downloadLink);
        intent.putExtra("force_update", bean.isForceUpdate());
        startService(intent);
        // The progress dialog's background button is hidden for a forced update, so the user
        // cannot send the download to the background.
        mDialog = new ScheduleDialog()
                .setBackgroundButtonVisibility(!bean.isForceUpdate());
        mDialog.show(getSupportFragmentManager(), "");
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = org.greenrobot.eventbus.ThreadMode.MAIN
    )
    public void onDownloadProgressEvent(DownloadProgressEvent event) {
        if (mDialog == null) return;
        mDialog.updateProgress(event.getProgress());
        if (event.getProgress() == 100) {
            if (event.isForceUpdate()) return;
            mDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments directly in the support fragment manager get the forwarded result, not
        // their child fragments.
        getSupportFragmentManager().getFragments().forEach(fragment ->
                fragment.onActivityResult(requestCode, resultCode, data));
        // 0x259 goes to handleStartCodeResult. Of the other codes, only 0x1005, 0x1006 and 0x1007
        // show a dialog; every other result code does nothing here.
        if (resultCode == 0x259) {
            handleStartCodeResult(data);
        } else {
            switch (resultCode) {
                case 0x1005 -> showResultDialog(resultCode, data);
                case 0x1006 -> showResultDialog(resultCode, data);
                case 0x1007 -> showResultDialog(resultCode, data);
            }
        }
    }

    /**
     * The builder starts cancelable with a confirm label. 0x1007 shows the "data" text alone,
     * 0x1006 adds a cancel button whose confirm opens NetworkWrapper for the "gwid" extra, and
     * 0x1005 is filled in by handlePhoneNotFound.
     */
    private void showResultDialog(int resultCode, Intent data) {
        String dataStr = data.getStringExtra("data");
        IKDialog.Builder dialogBuilder = new IKDialog.Builder(this)
                .setCancelable(true)
                .setConfirmText(getString(R.string.string_确定));

        switch (resultCode) {
            case 0x1007 -> dialogBuilder.setContentText(dataStr)
                    .setShowCancel(false);
            case 0x1005 -> handlePhoneNotFound(data, dialogBuilder);
            case 0x1006 -> {
                String gwid = data.getStringExtra("gwid");
                dialogBuilder.setContentText(dataStr)
                        .setShowCancel(true)
                        .setCancelText(getString(R.string.string_取消))
                        .setOnConfirmListener((view, dialog) -> new NetworkWrapper(gwid).start(this));
            }
        }
        dialogBuilder.show();
    }

    private void handlePhoneNotFound(Intent data, IKDialog.Builder dialogBuilder) {
        // The "phone" extra is both inserted into the message and used to find the span that
        // becomes clickable.
        String phone = data.getStringExtra("phone");
        dialogBuilder
                .setContentText(getSpannableString(getString(R.string.string_当前设备未查询到数据, phone), phone))
                .setShowCancel(false)
                .setConfirmText(getString(R.string.string_确定));
        dialogBuilder.show();
    }


    /**
     * Only the first occurrence of phone becomes clickable. For example, in "Call 555 now" with
     * phone "555", start is 5 and end is 8; if phone is not found, indexOf returns -1 and no span
     * is added.
     */
    private SpannableString getSpannableString(String message, String phone) {
        SpannableString spannableString = new SpannableString(message);
        int startIndex = message.indexOf(phone);
        int endIndex = startIndex + phone.length();


        if (startIndex >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phone));
                    startActivity(dialIntent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is drawn in a fixed blue with no underline, replacing the default
                    // link styling.
                    ds.setColor(Color.parseColor("#007BFF"));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public void handleStartCodeResult(Intent data) {
        // The "data" extra must be an TelrotecPasswordData, and a null value shows nothing. A remark
        // longer than 9 chars is cut to 9 plus "...": "OfficeNetwork1" (14 chars) becomes
        // "OfficeNet...".
        TelrotecPasswordData passwordData = (TelrotecPasswordData) data.getSerializableExtra("data");
        if (passwordData != null) {
            // A trusteeship result shows a notice that cannot be dismissed by tapping outside it,
            // with the remark in its title. Any other result opens HostedNetworkDialog with the
            // full data.
            if (passwordData.params.trusteeship) {
                String remark = passwordData.params.remark;
                if (remark.length() > 9) remark = remark.substring(0, 9) + "...";
                new IKDialog.Builder(this)
                        .setTitle(getString(R.string.string_已拥有托管权限, remark))
                        .setContentText(getString(R.string.string_若希望变更权限内容_请联系网络所有者在托管管理中进行修改))
                        .setShowCancel(false)
                        .setConfirmText(getString(R.string.string_确定))
                        .setCancelable(false)
                        .show();
            } else {
                new HostedNetworkDialog(this, passwordData).show();
            }
        }
    }

    @Override
    public void onAgreeClick() {
        // The flag is saved before anything else, so the consent dialog does not show on later
        // launches even if initSdk never runs. initSdk runs two seconds later.
        SharedPreferencesUtil.saveBoolean(IKConstant.AGREEMENT, true);
        bindingView.drawerLayout.postDelayed(this::initSdk, 2000);
    }

    /**
     * Order inside matters for push: submitRegistrationId only posts a two-second task, so its
     * alias binding runs after PushManager.initialize below. A failed manifest check is rethrown
     * unchecked and surfaces as a crash.
     */
    public void initSdk() {
        AliPhoneNumberAuthManager.getInstance().init();
        SentryManager.init(ECloudApplication.getInstance());
        PaymentManager.getInstance(this).initWeChatPay("YOUR_WECHAT_APP_ID");// 微信支付
        ECloudApplication.getInstance().initBaiDu();
        submitRegistrationId();

        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String paramString) {
                android.util.Log.i("PUSH_LOG", paramString);
            }
        });
        PushManager.getInstance().initialize(this);
        try {
            PushManager.getInstance().checkManifest(this);
        } catch (GetuiPushException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCancel() {
        // Declining consent closes the main screen.
        finish();
    }

    public void setRedDot(boolean show) {
        // GONE rather than INVISIBLE, so the dot takes no space while hidden.
        bindingView.navAppRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Time of the last first back press, in epoch milliseconds. It starts at 0, so the first press
     * can never count as the second one.
     */
    private long lastBackPressedTime = 0;
    @Override
    public void onBackPressed() {
        if (bindingView != null && bindingView.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            bindingView.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // 当前时间
            long currentTime = System.currentTimeMillis();

            // 判断是否在两秒内第二次点击
            if (currentTime - lastBackPressedTime < 2000) {
                // 第二次点击 返回按键 退出程序
                super.onBackPressed();
            } else {
                // 第一次点击 返回按键 记录当前时间
                lastBackPressedTime = currentTime;
                IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_再按一次退出程序));
            }
        }
    }

    /**
     * The "index" extra picks a tab: "0" home, "1" app, "2" find, "3" community. Other values,
     * empty or missing ones included, are ignored.
     */
    protected void onNotificationClick(Intent intent) {
        if (intent != null) {
            String index = intent.getStringExtra("index");
            if (!TextUtils.isEmpty(index)) {
                switch (index) {
                    case "0":
                        //跳转首页tab_index
                        changeNavBar(R.id.nav_home);
                        String tab_index = intent.getStringExtra("tab_index");
                        if (!TextUtils.isEmpty(tab_index)) {
                            // tab_index must be a decimal integer string, because Integer.parseInt
                            // throws NumberFormatException on anything else.
                            viewModel.setRouterList(Integer.parseInt(tab_index));
                        }
                        String ssid = intent.getStringExtra("ssid");
                        String password = intent.getStringExtra("password");
                        String encryption  = intent.getStringExtra("enc");
                        if (!TextUtils.isEmpty(ssid)) {
                            // The Wi-Fi dialog opens only when an ssid is present. password and
                            // enc are passed as they came and may be null.
                            new NetworkWiFIDialog(this, ssid, password, encryption).show();
                        }
                        break;
                    case "1":
                        //跳转应用
                        changeNavBar(R.id.nav_app);
                        break;
                    case "2":
                        //跳转发现
                        changeNavBar(R.id.nav_find);
                        break;
                    case "3":
                        //跳转社区subIndex
                        String subIndex = intent.getStringExtra("subIndex");
                        // The community tab is selected before the sub-index is applied. subIndex
                        // must be a decimal integer string for parseInt.
                        changeNavBar(R.id.nav_community);
                        if (!TextUtils.isEmpty(subIndex)) {
                            viewModel.setForumIndex(Integer.parseInt(subIndex));
                        }
                        break;
                }
            }
        }
    }
}
