/*
 * Hosts the app's main screen, where five bottom tabs switch among fragments held in one
 * container. It starts on the assist tab when no client id is cached and on the network tab
 * otherwise. Main-thread EventBus messages drive Wi-Fi reactions, hiding the bottom bar, jumping
 * to a tab and refreshing the message badge. A MainPresenter attached in init reports back through
 * the MainView callbacks, turning a scan success into a system notification and showing bind,
 * login and update results. The EventBus registration, network receiver and presenter set up early
 * are all released in onDestroy.
 */
package com.obvadex.ecloud.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obvadex.ecloud.DownloadService;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.model.ForumTypeBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.receiver.NetworkReceiver;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.util.AboutTelrotecUtils;
import com.obvadex.ecloud.util.AliPhoneNumberManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.MiscUtil;
import com.obvadex.ecloud.view.assist.AssistFragment;
import com.obvadex.ecloud.view.information.forum.ForumFragment;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.scan.ScanActivity;
import com.obvadex.ecloud.view.set_router.FastSetRouterWebActivity;
import com.obvadex.ecloud.view.tool.NewToolFragment;
import com.obvadex.ecloud.view.tool.ToolFragment;
import com.obvadex.ecloud.view.user.MineFragment;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.UpdateVersionWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements MainView so the attached MainPresenter can push results (account list, scan, bind,
 * update, failures) back into this activity.
 */
public class MainActivity extends TitleActivity implements MainView {

    /**
     * Serves both as the notification id and as the PendingIntent request code, so cancelNotify
     * removes exactly the notification posted by createMessageNotification.
     */
    private int NOTIFU_ID = 100292;

    /**
     * Channel id and visible channel name, used only on API 26 and above when the new-device
     * notification is built.
     */
    public static final String CHANNEL_USER_MESSAGE = "PRODUCT_MESSAGE";
    public static final String CHANNEL_MESSAGE = "新设备通知";
    /**
     * Stays null until the first notification is posted, so cancelNotify does nothing before that.
     */
    private NotificationManager nm;

    /**
     * Start timestamp set in init; onDestroy subtracts it to report how many milliseconds the
     * screen was alive.
     */
    private long runTime;
    private MainPresenter presenter;
    private NetworkReceiver networkReceiver;
    private NetworkFragment networkFragment;
    private ToolFragment toolFragment;
    private NewToolFragment newToolFragment;
    public MineFragment mineFragment;

    private AssistFragment assistFragment;
    /**
     * The fragment currently visible in mFl_content. showFragment hides it before showing another,
     * so it must always match the fragment on screen or the wrong one gets hidden.
     */
    private Fragment currentFragment;
    private ForumFragment forumFragment;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_tool)
    TextView tv_tool;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_assist)
    TextView tvAssist;
    @BindView(R.id.tv_information)
    TextView tvInformation;
    @BindView(R.id.message_mine)
    TextView messageMine;
    @BindView(R.id.mFl_content)
    FrameLayout mFlContent;
    @BindView(R.id.main_bottom)
    LinearLayout mainBottom;
    @BindView(R.id.layout_mine)
    RelativeLayout layoutMine;

    /**
     * Set only by hideBottomTab and showBottomTab and read by doOnBackPressed. The
     * HIDE_BOTTOM_MAIN event changes the bar's visibility without updating this flag.
     */
    private boolean isShowTabBar = true;


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void init() {
        // Registering here is undone in onDestroy. Without the unregister, the bus would keep a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        AliPhoneNumberManager.getInstance().setActivity(this);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        // The fragments created below are the single instances that the tab listener, events and
        // back handling compare against by identity.
        presenter = new MainPresenter();
        presenter.attachView(this);
        networkReceiver = new NetworkReceiver();
        networkFragment = new NetworkFragment();
        toolFragment = new ToolFragment();
        newToolFragment = new NewToolFragment();
        mineFragment = new MineFragment();
        forumFragment = new ForumFragment();
        assistFragment = new AssistFragment();
        runTime = System.currentTimeMillis();
        LogUtils.i("渠道名字 = ");
        LogUtils.i("设置成功 - " + CachePreferences.getClientId());
    }

    /**
     * Requested before the update download starts on API 23 and above.
     */
    public static String[] PERMISSIONS_STORAGE = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Takes the first signing certificate, hashes its bytes with the digest named "SHA256", and
     * joins the hash as uppercase two-digit hex pairs separated by colons. For example, bytes
     * 0x0A, 0xFF give "0A:FF". Returns null if the algorithm or package lookup fails.
     */
    public String getSignatures(Activity context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.
                    GET_SIGNATURES);

            // 通过返回的包管理器对象等到应用程序的签名文件

            Signature[] signs = packageInfo.signatures;

            Signature sign = signs[0];

            byte[] data = sign.toByteArray();

            MessageDigest digest = MessageDigest.getInstance("SHA256");
            byte[] signature = digest.digest(data);
            // 使用SHA256算法计算签名文件的哈希值
            // 签名文件哈希值--->String
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < signature.length; i++) {
                // Masking with 0xFF turns a negative byte into its unsigned value, so byte -1
                // becomes 255 and gives "FF" instead of a sign-extended string.
                String apkMd5 = Integer.toHexString(0xFF & signature[i]).toUpperCase(Locale.US);
                // Single-digit values get a leading zero, so 0x0A becomes "0A" and not "A",
                // keeping every pair two characters wide.
                if (apkMd5.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(apkMd5);
                buffer.append(":");
            }

            String value = buffer.toString();
            // Every pair appends a trailing colon, so the last character is dropped. For a 32-byte
            // hash the buffer holds 96 characters and 95 are returned.
            LogUtils.i("SHA256:" + value.substring(0, value.length() - 1));
            return value.substring(0, value.length() - 1);
        } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void setUpView() {
        JPushInterface.setBadgeNumber(getApplicationContext(), 0);
        getSignatures(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Bundle.getString returns null for values that are not strings, so such extras
                // are logged with content null.
                Log.i("EXTRAS", "key = " + key + ", content = " + bundle.getString(key));
            }
        }

        tv_data.setOnClickListener(onBottomClickListener);
        tv_tool.setOnClickListener(onBottomClickListener);
        layoutMine.setOnClickListener(onBottomClickListener);
        tvAssist.setOnClickListener(onBottomClickListener);
        tvInformation.setOnClickListener(onBottomClickListener);
        // The starting fragment is placed with replace; every later tab switch goes through
        // showFragment, which hides and shows instead of replacing.
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        // Only a null id counts as logged out here, while the network tab click also treats an
        // empty id as logged out.
        if (CachePreferences.getClientId() == null) {
            tvAssist.setSelected(true);
            tvAssist.setTextColor(getResources().getColor(R.color.colorPrimary));
            currentFragment = assistFragment;
            manager.replace(R.id.mFl_content, assistFragment);
        } else {
            presenter.loadAccountList();
            currentFragment = networkFragment;
            manager.replace(R.id.mFl_content, networkFragment);
            tv_data.setSelected(true);
            tv_data.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        manager.commit();
        // Paired with unregisterReceiver in onDestroy.
        registerWIFIReceiver();

    }

    @Override
    protected void setUpData() {
        int messageCount = 0;
        if (null != InitNetworkInterface.getInstance().getMessageCount()) {
            messageCount += InitNetworkInterface.getInstance().getMessageCount().getTotal();
        }
        if (messageCount > 0) {
            messageMine.setVisibility(View.VISIBLE);
            if (messageCount >= 99) {
                messageMine.setText("99");
            } else {
                messageMine.setText(messageCount + "");
            }
        } else {
            messageMine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void noNetWork() {
        setUpData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The about information is loaded only once per process, when nothing is cached yet.
        if (AboutTelrotecUtils.getInstance().getAboutTelrotecBean() == null) {
            presenter.loadAboutTelroTec();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1011 with result code 0 is handled. If no data comes back, no alert is
        // shown.
        if (requestCode == 1011 && resultCode == 0) {
            if (data != null) {
                String msg = data.getStringExtra("msg");
                Alerter.createSuccess(this).setText(msg).show();
            }
        }
    }


    /**
     * Returns null before init has created the forum fragment. Otherwise the list comes from that
     * fragment.
     */
    public List<ForumTypeBean> getForumTypeList() {
        if (forumFragment == null) return null;
        return forumFragment.getTabList();
    }

    public void setTitle(String title) {
        assistFragment.setTitle(title);
    }


    /**
     * For each tab, a click on the already-selected tab does nothing, except the forum tab, which
     * refreshes. Any other click clears all highlights, shows the tab's fragment and highlights
     * that tab.
     */
    private View.OnClickListener onBottomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_data:
                    if (tv_data.isSelected()) {
                        return;
                    } else {
                        // The network tab needs a cached client id. Without one, it starts either
                        // the phone-number token flow with login type 1 or the login screen (5
                        // when leaving the forum tab, else 1), and the tab is not switched.
                        if (CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
                            if (AliPhoneNumberManager.getInstance().isLoadPhone()) {
                                AliPhoneNumberManager.getInstance().setLoginType(1);
                                AliPhoneNumberManager.getInstance().getVerifyToken();
                            } else {
                                startActivity(LoginActivity.getStartIntent(MainActivity.this, currentFragment == forumFragment ? 5 : 1));
                            }
                            return;
                        }
                        resetToDefaultIcon();
                        showFragment(networkFragment);
                        tv_data.setSelected(true);
                        tv_data.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    break;
                case R.id.tv_information:
                    if (tvInformation.isSelected()) {
                        forumFragment.refreshData();
                    } else {
                        resetToDefaultIcon();
                        showFragment(forumFragment);
                        tvInformation.setSelected(true);
                        tvInformation.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // The forum user check runs 200 ms after the tab switch, once the show
                        // transaction has been posted.
                        tvInformation.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                forumFragment.checkForumUser();
                            }
                        }, 200);
                    }
                    break;
                case R.id.tv_tool:
                    if (tv_tool.isSelected()) {
                        return;
                    } else {
                        resetToDefaultIcon();
                        // The tool tab shows newToolFragment; toolFragment is never passed to
                        // showFragment here.
                        showFragment(newToolFragment);
                        tv_tool.setSelected(true);
                        tv_tool.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    break;
                case R.id.layout_mine:
                    // The click target is the surrounding layout, but the selected state and
                    // colour live on tv_mine.
                    if (tv_mine.isSelected()) {
                        return;
                    } else {
                        resetToDefaultIcon();
                        showFragment(mineFragment);
                        tv_mine.setSelected(true);
                        tv_mine.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    break;
                case R.id.tv_assist:
                    if (tvAssist.isSelected()) {
                        return;
                    } else {
                        resetToDefaultIcon();
                        showFragment(assistFragment);
                        tvAssist.setSelected(true);
                        tvAssist.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    break;

            }
        }
    };

    /**
     * Clears every tab. Callers then select one, so exactly one tab stays highlighted after a
     * switch.
     */
    private void resetToDefaultIcon() {
        tv_data.setSelected(false);
        tv_tool.setSelected(false);
        tv_mine.setSelected(false);
        tvAssist.setSelected(false);
        tvInformation.setSelected(false);

        tv_data.setTextColor(getResources().getColor(R.color.text_gray));
        tvInformation.setTextColor(getResources().getColor(R.color.text_gray));
        tv_tool.setTextColor(getResources().getColor(R.color.text_gray));
        tv_mine.setTextColor(getResources().getColor(R.color.text_gray));
        tvAssist.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * Kept as a field so both dialog buttons can dismiss the dialog that createTwoButtonDialog
     * returned.
     */
    private Dialog messageDialog;

    /**
     * Asks for a route name and binds the scanned result to it. An empty name is rejected first;
     * then the length must be 1 to 64, so a 65-character name shows an error and the dialog stays
     * open. Success comes back in onBindRouteSuccess.
     */
    private void showRouteDialog(final String result) {
        final MineDialog.Builder builder = new MineDialog.Builder(this);
        builder.setMessage("请输入路由名称").setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!hasText(builder.getText())) {
                    Alerter.createError(MainActivity.this).setText("路由名称不能为空").show();
                    return;
                }

                if (builder.getText().length() <= 0
                        || builder.getText().length() > 64) {
                    Alerter.createError(MainActivity.this)
                            .setText("字符长度必须在1-64之间.").show();
                    return;
                }

                presenter.bindDevice(result, builder.getText());
                messageDialog.dismiss();
            }
        }).isShowEdit();
        messageDialog = builder.createTwoButtonDialog();
        messageDialog.show();
    }

    public void scan() {
        ScanActivity.start(this, ScanActivity.ScanType.ALL);
    }

    private Animation mHideAction;

    /**
     * No-op when the fragment is already current. A fragment is added once on first use and only
     * shown afterwards, so its state survives tab switches. commitAllowingStateLoss lets the
     * switch run even after state was saved, at the cost of the change possibly not being
     * restored.
     */
    private void showFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                ft.hide(currentFragment).add(R.id.mFl_content, fragment).commitAllowingStateLoss();
            } else {
                ft.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Hiding the bar also gives the assist fragment a back title. showBottomTab reverses both.
     */
    public void hideBottomTab() {
        isShowTabBar = false;
        mainBottom.setVisibility(View.GONE);
        assistFragment.showBackTitle();
    }

    public void showBottomTab() {
        isShowTabBar = true;
        mainBottom.setVisibility(View.VISIBLE);
        assistFragment.hideBackTitle();
    }


    /**
     * Listens for Wi-Fi state, network state and connectivity broadcasts through networkReceiver.
     */
    private void registerWIFIReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Time of the last "press again to exit" tip, read by exit.
     */
    private long clickTime = 0;

    /**
     * Delivered on the main thread, so it can touch views directly. Ids not listed here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        int msg = bean.id;
        switch (msg) {
            case EventBusConstant.WIFI_CONNECT_ON:
                // Scanning starts only for a logged-in user, meaning a non-empty client id.
                if (TextUtils.isEmpty(CachePreferences.getClientId())) {
                    break;
                }
                presenter.startScan();
                break;
            case EventBusConstant.WIFI_CONNECT_OFF:
                cancelNotify();
                break;
            case EventBusConstant.HIDE_BOTTOM_MAIN:
                // A true body hides the bar with the hide animation and removes the content's
                // bottom margin. A false body shows the bar and sets a -10 dp bottom margin so the
                // content extends 10 dp under it. Any other body type is ignored.
                if (bean.body instanceof Boolean) {
                    Boolean show = (Boolean) bean.body;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFlContent.getLayoutParams();
                    if (show) {
                        mainBottom.startAnimation(mHideAction);
                        mainBottom.setVisibility(View.GONE);
                        lp.setMargins(0, 0, 0, 0);
                    } else {
                        mainBottom.setVisibility(View.VISIBLE);
                        lp.setMargins(0, 0, 0, -MiscUtil.dp2px(10));
                    }
                    mFlContent.setLayoutParams(lp);
                }
                break;
            case 115:
                // Event 115 moves to the mine tab the same way a click would, then opens the login
                // screen with type 1.
                resetToDefaultIcon();
                showFragment(mineFragment);
                tv_mine.setSelected(true);
                tv_mine.setTextColor(getResources().getColor(R.color.colorPrimary));
                startActivity(LoginActivity.getStartIntent(MainActivity.this, 1));
                break;
            case 133:
                // Event 133 is acted on only while the forum tab is visible.
                if (currentFragment != forumFragment) return;
                forumFragment.checkForumUser();
                break;
            case EventBusConstant.UPDATE_MESSAGE_COUNT:
            case EventBusConstant.UPDATE_E_INFOR_NEW_MESSAGE:
                setUpData();
                break;
            case EventBusConstant.WIFI_OPEN:
                cancelNotify();
                break;
            case EventBusConstant.WIFI_CLOSE:
                cancelNotify();
                break;
        }
    }

    public void cancelNotify() {
        if (nm != null) {
            nm.cancel(NOTIFU_ID);
        }
    }

    @Override
    protected void onDestroy() {
        cancelNotify();
        if (CachePreferences.getClientId() != null) {
            String timeD = "" + (System.currentTimeMillis() - runTime);
            ECloudClient.getInstance().recordApp(timeD);
        }
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
        SharedPreferences preferences = getSharedPreferences("detection_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through onBackPressed, so any handling in the base
        // class applies before doOnBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void doOnBackPressed() {
        // A screen on the network tab's own back stack is popped first, and the activity stays open.
        if ((currentFragment == networkFragment)) {
            if (networkFragment.getChildFragmentManager().popBackStackImmediate()) {
                return;
            }
        }
        // With the tab bar hidden on the assist tab, the fragment decides: false keeps the
        // activity, and true falls through to the exit check.
        if ((!isShowTabBar) && currentFragment == assistFragment) {
            if (!assistFragment.onBackPressed()) {
                return;
            }
        }
        exit();
    }

    private void exit() {
        // A second press within 2000 ms finishes the activity. Press at t and again at t+1500 ms
        // finishes. At t+2500 ms it only shows the tip again and restarts the window.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Alerter.createTip(this).setText("再按一次后退出").show();
            clickTime = System.currentTimeMillis();
        } else {
            MainActivity.this.finish();
        }
    }

    @Override
    public void onEditAccountSuccess() {
    }

    @Override
    public void onLoadAccountListSuccess(List<AccountBean> accountList) {
    }

    @Override
    public void onFailed(String msg) {
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    public void onScanLoginSuccess() {
        Alerter.createSuccess(this).setText("登录成功").show();
    }

    @Override
    public void onBindRouteSuccess() {
        // Posted on the org.greenrobot bus, a different bus from the de.greenrobot one this
        // activity subscribes to, so onEvent here does not receive it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.telrotec.common.entity.EventBusEntity(EventConstant.REFRESH_ROUTER_LIST));
        Alerter.createSuccess(this).setText("绑定成功").show();
    }

    private UpdateVersionWindow updateVersionWindow;

    @Override
    public void onUpdateVersion() {
        // The window's download callback asks for storage permission on API 23 and above and
        // starts DownloadService only if it is granted. Older versions start it directly.
        updateVersionWindow = new UpdateVersionWindow(this, new UpdateVersionWindow.StartDownload() {
            @Override
            public void startDownload() {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestRuntimePermissions(PERMISSIONS_STORAGE, new PermissionListener() {
                        @Override
                        public void granted() {
                            Intent intent = new Intent(MainActivity.this, DownloadService.class);
                            startService(intent);
                        }

                        @Override
                        public void denied(List<String> deniedList) {
                            Alerter.createError(MainActivity.this).setText(getString(R.string.please_give_permission_first)).show();
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, DownloadService.class);
                    startService(intent);
                }
            }
        });
        updateVersionWindow.show();
    }

    @Override
    public void onLoginDisplayBoardSuccess() {
        Alerter.createSuccess(this).setText("登录成功").show();
    }

    @Override
    public void onScanSuccess(String result) {
        LogUtils.i("扫描成功 啊啊啊啊啊啊啊 ");
        // Every scan success posts the new-device notification.
        createMessageNotification(result);
    }

    private void createMessageNotification(final String deviceJsonStr) {

        if (nm == null) {
            nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }

        Intent detectionIntent = FastSetRouterWebActivity.getDetectionIntent(this);
        // A fresh timestamp action makes each intent differ under Intent.filterEquals, so a new
        // PendingIntent is made instead of reusing one with stale extras.
        detectionIntent.setAction(System.currentTimeMillis() + "");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFU_ID, detectionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification;
        // 判断api 版本，大于等于 26 就需要用到 渠道，小于 26 那么就用 常规通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_USER_MESSAGE, CHANNEL_MESSAGE, NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel with an id that already exists does not add a second channel, so
            // calling this on every notification is fine.
            nm.createNotificationChannel(channel);
            notification = new Notification.Builder(this).setChannelId(CHANNEL_USER_MESSAGE)
                    .setContentText("发现新设备，点击快速开局")
                    .setContentTitle("示例应用")
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher).build();
        } else {
            // Below API 26 the notification is also marked ongoing and sets no default sound or
            // vibration, unlike the channel branch.
            notification = new Notification.Builder(this)
                    .setContentText("发现新设备，点击快速开局")
                    .setContentTitle("示例应用")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setOngoing(true).build();
        }
        // Reusing NOTIFU_ID replaces any earlier notification, so repeated scans leave only one.
        nm.notify(NOTIFU_ID, notification);

    }

}
