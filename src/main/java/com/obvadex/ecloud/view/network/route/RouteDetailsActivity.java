/*
 * Shows one router's details from a RouteBean passed in the start intent, lets the user manage
 * that router, and keeps its figures current by polling. init reads the bean, sets isVersion only
 * when the firmware major version is 3 or higher, and builds the menu, the adapters and the
 * dialogs that setUpView and setUpData use, so it must run before them. setUpData asks
 * RouteDetailsPresenter for data, and the presenter answers through the RouteDetailsView callbacks
 * below, which fill the views. The success callbacks also post delayed UPDATE_ROUTE and
 * UPDATE_TERMINAL messages to the handler, whose polls lead back to those callbacks; this forms
 * two self-renewing loops that isStop pauses. The terminal list pages ten rows at a time, tracked
 * by page, and a Timer counts down the active service code.
 */
package com.obvadex.ecloud.view.network.route;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CustomServiceBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.RouterModeBean;
import com.obvadex.ecloud.model.SelectRouteModeBean;
import com.obvadex.ecloud.model.ServerCodeBean;
import com.obvadex.ecloud.model.SysStatResult;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.UpgradeBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.view.business.star.StarBusinessActivity;
import com.obvadex.ecloud.view.network.DNSDefenseDetailsActivity;
import com.obvadex.ecloud.view.network.Ipv6DetailsActivity;
import com.obvadex.ecloud.view.network.ap.ApListActivity;
import com.obvadex.ecloud.view.network.route.access_control.AccessControlActivity;
import com.obvadex.ecloud.view.network.route.acl.AclListActivity;
import com.obvadex.ecloud.view.network.route.addAp.AddApActivity;
import com.obvadex.ecloud.view.network.route.arp.ArpBindActivity;
import com.obvadex.ecloud.view.network.route.arp.NetworkCard;
import com.obvadex.ecloud.view.network.route.backup.CloudBackupActivity;
import com.obvadex.ecloud.view.network.route.camera.CameraListActivity;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.details.BusinessAdapter;
import com.obvadex.ecloud.view.network.route.details.RouterMessageActivityNew;
import com.obvadex.ecloud.view.network.route.flow_control.SmartQoSIIActivity;
import com.obvadex.ecloud.view.network.route.local_authentication.LocalAuthenticationActivity;
import com.obvadex.ecloud.view.network.route.network_topology.NetworkTopologyActivity;
import com.obvadex.ecloud.view.network.route.network_wake_up.NetworkWakeUpActivity;
import com.obvadex.ecloud.view.network.route.peripheral.PeripheralActivity;
import com.obvadex.ecloud.view.network.route.protocol.CustomProtocolControlActivity;
import com.obvadex.ecloud.view.network.route.route_switch.SwitchActivity;
import com.obvadex.ecloud.view.network.route.terminal.TerminalNewDetailsActivity;
import com.obvadex.ecloud.view.network.route.terminal.TerminalSpeedLimitActivity;
import com.obvadex.ecloud.view.network.route.wifi_set.SetWiFiActivity;
import com.obvadex.ecloud.view.webview.VueWebActivity;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MenuWindow;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.UpgradeWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RouteDetailsActivity extends TitleActivity implements View.OnClickListener, RouteDetailsView {

    /**
     * Intent extra key under which getStartIntent stores the RouteBean and init reads it back.
     */
    public static final String ROUTE_BEAN = "route_bean";
    public static final String[] WIFI_SET_ROUTE = {"Q90", "Q80", "Q50", "Q25", "IK-GX2600", "Q1800"};
    /**
     * Firmware version as a three-digit number, for example "3.5.5" becomes 355, or -1 when it
     * cannot be parsed. init sets it. It is compared with 335 before the switch screen opens and
     * with 355 before the topology row is shown. It is static, so every instance shares one value,
     * and onDestroy puts it back to -1.
     */
    public static int ROUTE_VERSION = -1;
    @BindView(R.id.route_image)
    SimpleDraweeView routeImage;
    @BindView(R.id.route_name)
    TextView routeName;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.layout_online)
    LinearLayout layoutOnline;
    @BindView(R.id.switch_online_number)
    TextView switchOnlineNumber;
    @BindView(R.id.switch_number)
    TextView switchNumber;
    @BindView(R.id.peripheral_online_number)
    TextView peripheralOnlineNumber;
    @BindView(R.id.peripheral_number)
    TextView peripheralNumber;
    @BindView(R.id.camera_online_number)
    TextView cameraOnlineNumber;
    @BindView(R.id.camera_number)
    TextView cameraNumber;
    @BindView(R.id.streamName)
    TextView streamName;
    @BindView(R.id.signal)
    LinearLayout signal;
    @BindView(R.id.signalImage)
    ImageView signalImage;
    @BindView(R.id.layout_ip)
    LinearLayout layoutIp;
    @BindView(R.id.arrow_ip)
    ImageView arrowIp;
    @BindView(R.id.downstreamRate)
    LinearLayout downstreamRate;
    @BindView(R.id.downstreamRateImage)
    ImageView downstreamRateImage;
    /**
     * Terminal list. Its adapter is mLoadMoreWrapper, which wraps the TerminalAdapter and adds the
     * load-more footer.
     */
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.layout_cpu)
    LinearLayout layoutCpu;
    @BindView(R.id.cpu)
    TextView cpu;
    @BindView(R.id.layout_memory)
    LinearLayout layoutMemory;
    @BindView(R.id.memory)
    TextView memory;
    @BindView(R.id.cputemp)
    TextView cputemp;
    /**
     * The loading, error and no-message panels form a set. The callbacks switch between them as
     * requests start, fail or return nothing.
     */
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    @BindView(R.id.route_details)
    LinearLayout routeDetails;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.upload_unit)
    TextView upload_unit;

    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.download_unit)
    TextView download_unit;

    @BindView(R.id.mode)
    TextView mode;
    /**
     * Opens SelectModeActivity with routerModeBean, which stays null until onLoadRouterModeConf
     * has run.
     */
    @BindView(R.id.change_mode)
    TextView changeMode;

    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.route_message)
    TextView routeMessage;


    @BindView(R.id.ap_online_number)
    TextView ap_online_number;
    @BindView(R.id.ap_number)
    TextView ap_number;


    @BindView(R.id.cloud_backup)
    View cloudBackup;

    @BindView(R.id.layout_up_down)
    View layout_up_down;
    @BindView(R.id.layout_mana)
    View layout_mana;
    @BindView(R.id.layout_mana_tag)
    View layout_mana_tag;
    @BindView(R.id.layout_mode)
    View layout_mode;

    /**
     * Horizontal row of mode and feature shortcuts. selectRouteModeAdapter fills it, and its click
     * listener is set in init.
     */
    @BindView(R.id.select_mode_rlv)
    RecyclerView selectModeRlv;


    @BindView(R.id.layout_switch)
    LinearLayout layoutSwitch;
    @BindView(R.id.layout_peripheral)
    LinearLayout layoutPeripheral;
    @BindView(R.id.layout_ap)
    LinearLayout layout_ap;
    @BindView(R.id.layout_upload)
    LinearLayout layoutUpload;
    @BindView(R.id.layout_download)
    LinearLayout layoutDownload;
    /**
     * serverCode, serverCodeCheck, serverCodeHint and customerService make up the service-code
     * panel. loadServerCode, the countdown timer and stopServerCode keep them in step. The
     * selected state of serverCodeCheck marks whether a code is active.
     */
    @BindView(R.id.server_code)
    TextView serverCode;
    @BindView(R.id.server_code_check)
    TextView serverCodeCheck;
    @BindView(R.id.server_code_hint)
    TextView serverCodeHint;
    @BindView(R.id.customer_service)
    TextView customerService;
    @BindView(R.id.no_jurisdiction)
    TextView noJurisdiction;
    @BindView(R.id.layout_camera)
    View layoutCamera;
    @BindView(R.id.layout_screen)
    LinearLayout layoutScreen;
    /**
     * Horizontal list of value-added services. onLoadRouterBusinessSuccess builds a new adapter
     * for it each time it runs.
     */
    @BindView(R.id.business_rlv)
    RecyclerView businessRlv;
    @BindView(R.id.ll_business)
    View ll_business;
    @BindView(R.id.layout_topology)
    LinearLayout layoutTopology;
    /**
     * 更新路由器
     */
    public static final int UPDATE_ROUTE = 0;
    /**
     * 更新终端列表
     */
    public static final int UPDATE_TERMINAL = 1;
    /**
     * 加载超过结束
     */
    public static final int LOAD_STOP = 768;

    /**
     * Search keyword passed to every terminal request. It is null while no search is active and is
     * cleared when the search bar closes.
     */
    private String keyWord;
    /**
     * Sort field for terminal requests: IP_ADDR_INT, DOWNLOAD, TOP or SIGNAL, chosen by tapping
     * the column headers.
     */
    private TerminalOrder order;
    /**
     * Sort direction, ASC or DESC. All three headers share it, so switching from one header to
     * another flips whatever direction was last set.
     */
    private TerminalOrder orderBy;
    /**
     * Number of terminal pages loaded so far. A fresh load resets it to 0, and each successful
     * first-page or load-more response adds one. The poll asks for page * 10 rows: after three
     * pages, that is 30.
     */
    private int page;
    /**
     * Guard that lets only one load-more request run at a time. onLoadMore sets it, and
     * onLoadMoreClientListSuccess clears it.
     */
    private boolean isLoadMore;
    /**
     * While true, handleMessage drops each message it receives. Since every poll is re-posted only
     * from a success callback, dropping one ends that loop. Opening search, confirming an unbind,
     * onPause and onDestroy set it; closing search and onRestart clear it.
     */
    private boolean isStop;
    private RouterModeBean routerModeBean;
    /**
     * Shared by the reboot, unbind, upgrade, end-service and reboot-after-upgrade dialogs. It is
     * reassigned for each one, so a button's dismiss call closes whichever dialog is current at
     * that moment.
     */
    private MineDialog messageDialog;
    /**
     * Kept from the upgrade confirmation so that upgradeUpdateProgress can update the progress
     * dialog it built.
     */
    private MineDialog.Builder builder;
    private TerminalAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private RouteDetailsPresenter presenter;
    /**
     * Menu that drops down from the top-right icon. setUpData switches its list between the online
     * and offline menus, and the meaning of each position depends on which list is set.
     */
    private MenuWindow window;
    private RouteBean bean;
    /**
     * Loading spinner. It is shown before most user-started requests and dismissed in the matching
     * callback.
     */
    private AlertDialog dialog;
    /**
     * Newer firmware reported by routeUpgrade. While it is null, the upgrade menu item only shows
     * the already-up-to-date alert.
     */
    private UpgradeBean upgradeBean;
    private UpgradeWindow upgradeWindow;
    private SelectRouteModeAdapter selectRouteModeAdapter;
    /**
     * Private preferences file named after this class, opened in init together with its editor.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * True only when the first character of the system version parses to 3 or more. When false,
     * init stops before building the adapters and the menu, and setUpView, setUpData and noNetWork
     * return early.
     */
    private boolean isVersion;
    private List<RouterBusinessBean> routerBusiness;
    private BusinessAdapter businessAdapter;

    /**
     * Builds the intent for this screen. The bean goes in as a Serializable extra under
     * ROUTE_BEAN, and init casts it back.
     */
    public static Intent getStartIntent(Context context, RouteBean bean) {
        Intent intent = new Intent(context, RouteDetailsActivity.class);
        intent.putExtra(ROUTE_BEAN, bean);
        return intent;
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void init() {
        preferences = getSharedPreferences(RouteDetailsActivity.class.getName(), MODE_PRIVATE);
        editor = preferences.edit();
        //给路由器用的
        presenter = new RouteDetailsPresenter();
        // Attaches this activity as the presenter's view so that results arrive through the
        // RouteDetailsView callbacks. onDestroy detaches it.
        presenter.attachView(this);
        // By default, terminals are sorted by IP, descending.
        order = TerminalOrder.IP_ADDR_INT;
        orderBy = TerminalOrder.DESC;
        // Registers for onEvent. The matching unregister call is in onDestroy.
        EventBus.getDefault().register(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        // The rest of init dereferences bean directly, so the start intent must carry it.
        bean = (RouteBean) getIntent().getSerializableExtra(ROUTE_BEAN);
        //设置路由器系统版本信息
        if (!TextUtils.isEmpty(bean.getSystem_version())) {
            // Keeps the first five characters and removes the separator at index 1, then the one
            // now at index 2: "3.5.5" → "35.5" → "355". The version must be at least five
            // characters long with digits at positions 0, 2 and 4, otherwise ROUTE_VERSION is set
            // to -1.
            try {
                StringBuilder stringBuilder = new StringBuilder(bean.getSystem_version().substring(0, 5));
                stringBuilder.deleteCharAt(1);
                stringBuilder.deleteCharAt(2);
                ROUTE_VERSION = Integer.parseInt(stringBuilder.toString());
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                ROUTE_VERSION = -1;
            }
        }
        //终端列表
        if (TextUtils.isEmpty(bean.getSystem_version()))
            return;
        // Only the first character is read as the major version. "2.9.1" gives 2 and returns here,
        // leaving isVersion false and adapter, window, upgradeWindow and selectRouteModeAdapter
        // null. "3.0.0" continues on.
        if (Integer.parseInt(bean.getSystem_version().substring(0, 1)) < 3) {
            return;
        } else {
            isVersion = true;
        }
        adapter = new TerminalAdapter();
        //用于上拉加载更多
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter, refreshLayout);
        //显示
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        //监听终端列表 item 点击事件
        adapter.setListener(new TerminalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TerminalBean bean) {
                // Opens the terminal details screen with the tapped terminal and this router,
                // using LOAD_STOP as the request code, like every startActivityForResult call
                // here.
                startActivityForResult(TerminalNewDetailsActivity.getStartIntent(RouteDetailsActivity.this, bean, RouteDetailsActivity.this.bean), LOAD_STOP);
            }
        });
        //右上角弹出窗口
        window = new MenuWindow(this);
        //弹出窗口按钮列表
        window.setMenuList(MenuListUtils.getRouteDetailsList());
        // For an offline router (status 0), only position 0 acts, and it unbinds; this matches the
        // offline menu that setUpData installs. Online, position 0 is upgrade, 1 is reboot and 2
        // is unbind.
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (RouteDetailsActivity.this.bean.getStatus() == 0) {
                    switch (position) {
                        case 0:
                            untied();
                            break;
                    }
                    return;
                }
                switch (position) {
                    //系统升级
                    case 0: {
                        //判断是否有托管权限
                        if (RouteDetailsActivity.this.bean.getRouter_manage().getRemote() != 1) {
                            Alerter.createError(RouteDetailsActivity.this).setText("托管权限不足").show();
                            return;
                        }
                        //判断是否有可升级版本
                        if (upgradeBean == null) {
                            Alerter.createError(RouteDetailsActivity.this).setText("您的系统已是最新版本").show();
                            return;
                        }
                        //展示系统版本升级信息
                        upgradeWindow.show();
                        break;
                    }
                    case 1:
                        //判断是否有重启权限
                        if (RouteDetailsActivity.this.bean.getRouter_manage().getReboot() != 1) {
                            Alerter.createError(RouteDetailsActivity.this).setText("托管权限不足").show();
                            return;
                        }
                        // Reboot confirmation. Confirming calls restartRoute and shows the
                        // spinner; onRestartSuccess then notifies the route list and closes this
                        // screen.
                        messageDialog = new MineDialog.Builder(RouteDetailsActivity.this)
                                .setMessage("确认重启?")
                                .setFoce(true)
                                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        messageDialog.dismiss();
                                    }
                                })
                                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        messageDialog.dismiss();
                                        presenter.restartRoute(RouteDetailsActivity.this.bean.getGwid());
                                        dialog.show();
                                    }
                                })
                                .createTwoButtonDialog();
                        messageDialog.show();
                        break;
                    case 2:
                        untied();
                        break;
                }
            }
        });
        //系统版本升级
        upgradeWindow = new UpgradeWindow(this);
        upgradeWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade();
            }
        });
        //状态模式adapter
        selectRouteModeAdapter = new SelectRouteModeAdapter();
        // Shortcuts are told apart by comparing the item text with string resources, so an item
        // whose text matches none of them does nothing. Every shortcut first requires the
        // remote-management flag to be 1.
        selectRouteModeAdapter.setListener(new SelectRouteModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SelectRouteModeBean bean) {
                if (RouteDetailsActivity.this.bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(RouteDetailsActivity.this).setText("托管权限不足").show();
                    return;
                }
                if (TextUtils.equals(bean.getText(), getString(R.string.add_device))) {
                    //添加设备
                    startActivity(AddApActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid(), 0));
                } else if (TextUtils.equals(bean.getText(), getString(R.string.remote_login))) {
                    //远程登录
                    startActivity(RouteRemoteControlActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid()));
                } else if (TextUtils.equals(bean.getText(), getString(R.string.wifi_setting))) {
                    //wifi设置
                    startActivityForResult(SetWiFiActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid()), LOAD_STOP);
                } else if (TextUtils.equals(bean.getText(), getString(R.string.access_control))) {
                    //轻功能控制
                    startActivityForResult(AccessControlActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid()), LOAD_STOP);
                } else if (TextUtils.equals(bean.getText(), getString(R.string.title_local_authentication))) {
                    //本地认证
                    startActivityForResult(LocalAuthenticationActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid()), LOAD_STOP);
                } else if (TextUtils.equals(bean.getText(), getString(R.string.intelligent_flow_control))) {
                    //智能流控
                    startActivityForResult(SmartQoSIIActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid()), LOAD_STOP);
                } else if (TextUtils.equals(bean.getText(), getString(R.string.terminal_speed_limit_text))) {
                    //终端限速
                    startActivityForResult(TerminalSpeedLimitActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean), LOAD_STOP);
                } else if (TextUtils.equals(bean.getText(), getString(R.string.title_protocol_control))) {
                    //自定义协议
                    startActivityForResult(CustomProtocolControlActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid(), null), LOAD_STOP);
                } else if (TextUtils.equals(bean.getText(), getString(R.string.acl_rule))) {
                    //acl规则
                    startActivityForResult(AclListActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid()), LOAD_STOP);
                } else if (TextUtils.equals(bean.getText(), getString(R.string.terminal_access))) {
                    //终端接入设置
                    startActivityForResult(ArpBindActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid()), LOAD_STOP);
                } else if (TextUtils.equals(bean.getText(), getString(R.string.wake_on_lan))) {
                    //网络唤醒
                    startActivityForResult(NetworkWakeUpActivity.getStartIntent(RouteDetailsActivity.this, RouteDetailsActivity.this.bean), LOAD_STOP);
                }
            }
        });
        // Lays the shortcut row out horizontally, from left to right.
        selectModeRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectModeRlv.setAdapter(selectRouteModeAdapter);

        //获取帐号类型
        if (bean.getRouter_manage().getOnline_user() != 1) {
            layoutScreen.setVisibility(View.GONE);
            if (bean.getRouter_manage().getOnline_user() != 1) {
                getSearchIcon().setVisibility(View.GONE);
            }
        }

        // An offline router also gets no search icon.
        if (bean.getStatus() == 0) {
            getSearchIcon().setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpView() {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        getTitleView().setText(getString(R.string.route_details));
        // For old firmware, only a hint is shown. Returning here means that no click listener,
        // refresh header or list adapter is set up.
        if (!isVersion) {
            loading_layout.setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
            return;
        }
        //获取右方图标
        getRightIcon().setImageResource(R.drawable.more);
        //下拉刷新头
        ClassicsHeader header = new ClassicsHeader(this);
        // Parses the header text and icon colour from hex strings. The value here is opaque white.
        header.setTextColor(Color.parseColor("#ffffff"));
        header.setImageColor(Color.parseColor("#ffffff"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(60);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh resets to the first page and reloads both the service code and the
            // terminals. Without online-user permission, it closes the header at once and loads
            // nothing.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                if (RouteDetailsActivity.this.bean.getRouter_manage().getOnline_user() != 1) {
                    refreshLayout.closeHeaderOrFooter();
                    return;
                }
                presenter.loadServerCode(RouteDetailsActivity.this.bean.getGwid());
                presenter.loadTerminals(RouteDetailsActivity.this.bean.getGwid(), page, keyWord, order, orderBy);
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);

        // The topology row is shown only for IK-RouterOS firmware at version 355 or later. For
        // example, "3.5.4" gives 354 and hides it.
        if (bean.getFirmware().equals("IK-RouterOS") && ROUTE_VERSION >= 355) {
            layoutTopology.setVisibility(View.VISIBLE);
        } else {
            layoutTopology.setVisibility(View.GONE);
        }
        // All of these views send their clicks to onClick(View), which branches on the view id.
        signal.setOnClickListener(this);
        refresh.setOnClickListener(this);
        layoutIp.setOnClickListener(this);
        downstreamRate.setOnClickListener(this);
        routeDetails.setOnClickListener(this);
        layoutCpu.setOnClickListener(this);
        changeMode.setOnClickListener(this);
        layoutMemory.setOnClickListener(this);
        layoutSwitch.setOnClickListener(this);
        layoutPeripheral.setOnClickListener(this);
        layoutUpload.setOnClickListener(this);
        layoutDownload.setOnClickListener(this);
        layoutTopology.setOnClickListener(this);
        serverCode.setOnClickListener(this);
        serverCodeCheck.setOnClickListener(this);
        customerService.setOnClickListener(this);
        layoutCamera.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        layout_ap.setOnClickListener(this);

        // Offline routers get disabled sort headers, the no-message panel and no services row. The
        // right icon stays visible so that the offline menu's unbind item can still be reached.
        if (bean.getStatus() == 0) {
            downstreamRate.setEnabled(false);
            signal.setEnabled(false);
            getRightIcon().setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.GONE);
            layout_no_message.setVisibility(View.VISIBLE);
            layoutOnline.setVisibility(View.GONE);
            ll_business.setVisibility(View.GONE);
        } else {
            ll_business.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onSearchIconClick(boolean show) {
        super.onSearchIconClick(show);
        //是否展开标题栏
        appbar.setExpanded(!show);
        if (show) {
            //搜索关键词停止更新列表
            isStop = true;
        } else {
            keyWord = null;
            isStop = false;
            handler.removeMessages(UPDATE_ROUTE);
            handler.removeMessages(UPDATE_TERMINAL);
            presenter.loadSysStat(bean.getGwid(), page, keyWord, false, order, orderBy);
            handler.sendEmptyMessage(UPDATE_TERMINAL);
        }

    }

    /**
     * Fills the header from the bean, then starts the presenter loads. The services list and the
     * service code load for every router. The upgrade check, mode, WAN list, interface counts,
     * stats and network cards load only for online routers on firmware 3 or later.
     */
    @Override
    protected void setUpData() {
        Uri uri = Uri.parse(bean.getImg_path());
        routeImage.setImageURI(uri);
        routeName.setText(bean.getRemark());
        runtime.setText(bean.getFirmware());
        // Prefixing "" turns each count into a String, so setText receives text rather than an int
        // that it could take as a resource id.
        switchOnlineNumber.setText("" + bean.getSwitch_online());
        switchNumber.setText("/" + bean.getSwitch_total());
        peripheralOnlineNumber.setText("" + bean.getDevice_online());
        peripheralNumber.setText("/" + bean.getDevice_total());
        cameraOnlineNumber.setText("" + bean.getCamera_online());
        cameraNumber.setText("/" + bean.getCamera_total());
        presenter.loadRouterBusiness(bean.getGwid());
        presenter.loadServerCode(bean.getGwid());
        if (!isVersion) return;
        if (bean.getStatus() == 0) {
            layout_up_down.setVisibility(View.GONE);
            layout_mana_tag.setVisibility(View.GONE);
            layout_mana.setVisibility(View.GONE);
            layout_mode.setVisibility(View.GONE);
            // The offline menu replaces the online one. This is why the menu listener treats
            // position 0 as unbind when status is 0.
            window.setMenuList(MenuListUtils.getRouteOFFDetailsList());
            return;
        } else {
            window.setMenuList(MenuListUtils.getRouteDetailsList());
        }
        //获取是否升级版本信息
        presenter.isUpgrade(bean.getGwid());
        //获取路由器当前,支持模式等
        presenter.loadRouterMode(bean.getGwid(), bean);
        presenter.loadWanList(bean.getGwid());
        //获取wan口数量，lan口数量
        presenter.loadInterfaceCount(bean.getGwid());
        //执行刷新
        if (bean.getStatus() == 1 && isVersion) {
            presenter.loadSysStat(bean.getGwid(), page, keyWord, true, order, orderBy);
        }
        //获取网卡速率列表
        NetworkCard.getInstance().loacNetworkCard(bean.getGwid());
    }

    @Override
    protected void noNetWork() {
        if (!isVersion) return;
        loading_layout.setVisibility(View.GONE);
        rlv.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * The prompt text depends on the remote-management flag. Confirming sets isStop and removes
     * queued polls before calling unbind, so no further polling goes out while the unbind runs;
     * unbindSuccess then closes the screen.
     */
    private void untied() {
        messageDialog = new MineDialog.Builder(RouteDetailsActivity.this)
                .setMessage(bean.getRouter_manage().getRemote() != 1 ? "确认解除托管?" : "确认解绑?")
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isStop = true;
                        handler.removeMessages(UPDATE_ROUTE);
                        handler.removeMessages(UPDATE_TERMINAL);
                        presenter.unbind(bean.getGwid());
                        messageDialog.dismiss();
                        dialog.show();
                    }
                })
                .createTwoButtonDialog();
        messageDialog.show();
    }

    /**
     * Confirming calls presenter.upgrade and then stores a new builder with a progress dialog, not
     * yet shown, in builder and messageDialog. upgradeUpdateProgress shows that dialog and updates
     * it as progress arrives.
     */
    private void upgrade() {
        messageDialog = new MineDialog.Builder(RouteDetailsActivity.this)
                .setMessage(getString(R.string.confirm_the_upgrade))
                .setEmail(getString(R.string.system_upgrade_will_cause_a_short_break))
                .setEmailColor(Color.parseColor("#666666"))
                .setEmailSize(12)
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.upgrade(RouteDetailsActivity.this.bean.getGwid());
                        messageDialog.dismiss();
                        dialog.show();
                        builder = new MineDialog.Builder(RouteDetailsActivity.this).setFoce(false);
                        builder.showProgress();
                        messageDialog = builder.createTwoButtonDialog();
                    }
                })
                .createTwoButtonDialog();
        messageDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg) {
        switch (msg.id) {
            case EventBusConstant.UPDATE_TERMINAL_LIST:
                //添加设备
                if (bean.getRouter_manage().getOnline_user() != 1) {
                    return;
                }
                page = 0;
                presenter.loadTerminals(bean.getGwid(), page, keyWord, order, orderBy);
                break;
            case EventBusConstant.UPDATE_ROUTE_NAME:
                //公共修改路由器名字
                getTitleView().setText((String) msg.body);
                break;
            case EventBusConstant.UPDATE_ROUTE_MODE:
                presenter.loadRouterMode(bean.getGwid(), bean);
                break;
        }
    }

    /**
     * Seconds left before the service code expires. loadServerCode sets it, and the countdown
     * timer lowers it by one each second.
     */
    long serverTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.change_mode:
                startActivity(SelectModeActivity.getStartIntent(this, routerModeBean, bean));
                break;
            case R.id.customer_service:
                dialog.show();
                // Sends the service code currently shown. customerServiceSuccess or
                // customerServiceFailed then dismisses the spinner.
                presenter.customerService(getText(serverCode));
                break;
            case R.id.refresh:
                // Retry from the error panel. A successful stats load hides the loading panel
                // again and re-arms the route poll.
                loading_layout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
                presenter.loadSysStat(bean.getGwid(), page, keyWord, false, order, orderBy);
                break;
            //流速
            case R.id.downstreamRate:
                dialog.show();
                signalImage.animate().rotation(0);
                arrowIp.animate().rotation(0);
                arrowIp.setImageResource(R.drawable.arrow_bottom_gray);
                downstreamRateImage.setImageResource(R.drawable.arrow_bottom_blue);
                signalImage.setImageResource(R.drawable.arrow_bottom_gray);
                orderBy = TerminalOrder.ASC;
                if (order == TerminalOrder.DOWNLOAD) {
                    order = TerminalOrder.TOP;
                    streamName.setText(getString(R.string.uplink_rate));
                } else {
                    order = TerminalOrder.DOWNLOAD;
                    streamName.setText(getString(R.string.downstream_rate));
                }
                page = 0;
                presenter.loadTerminals(bean.getGwid(), page, keyWord, order, orderBy);
                break;
            //线路
            case R.id.layout_ip:
                dialog.show();
                downstreamRateImage.animate().rotation(0);
                signalImage.animate().rotation(0);
                arrowIp.setImageResource(R.drawable.arrow_bottom_blue);
                downstreamRateImage.setImageResource(R.drawable.arrow_bottom_gray);
                signalImage.setImageResource(R.drawable.arrow_bottom_gray);
                if (orderBy == TerminalOrder.ASC) {
                    orderBy = TerminalOrder.DESC;
                    arrowIp.animate().rotation(0);
                } else {
                    orderBy = TerminalOrder.ASC;
                    arrowIp.animate().rotation(180);
                }
                page = 0;
                order = TerminalOrder.IP_ADDR_INT;
                presenter.loadTerminals(bean.getGwid(), page, keyWord, order, orderBy);
                break;
            //信号
            case R.id.signal:
                dialog.show();
                downstreamRateImage.animate().rotation(0);
                arrowIp.animate().rotation(0);
                arrowIp.setImageResource(R.drawable.arrow_bottom_gray);
                downstreamRateImage.setImageResource(R.drawable.arrow_bottom_gray);
                signalImage.setImageResource(R.drawable.arrow_bottom_blue);
                if (orderBy == TerminalOrder.ASC) {
                    orderBy = TerminalOrder.DESC;
                    signalImage.animate().rotation(0);
                } else {
                    orderBy = TerminalOrder.ASC;
                    signalImage.animate().rotation(180);
                }
                page = 0;
                order = TerminalOrder.SIGNAL;
                presenter.loadTerminals(bean.getGwid(), page, keyWord, order, orderBy);
                break;

            // Passes the WAN and LAN counts from onLoadInterfaceCount and the CPU, memory and
            // temperature text as currently shown. Before those loads complete, the counts are 0
            // and the text is the layout's initial text.
            case R.id.route_details:
                startActivityForResult(RouterMessageActivityNew.getStartIntent(this, bean, String.valueOf(wanNumber), String.valueOf(lanNumber), getText(cpu), getText(memory), getText(cputemp), bean.getSystem_version()), LOAD_STOP);
                break;
            // Copies the shown service code to the clipboard, labelled with the service-code
            // string resource, and confirms with a success alert.
            case R.id.server_code:
                try {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(getString(R.string.service_code), getText(serverCode)));
                    Alerter.createSuccess(this).setText("已复制到粘贴板").show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A selected button means a code is active, so tapping asks to end the service. An
            // unselected button requests a new code, and loadServerCode then shows it.
            case R.id.server_code_check:
                if (serverCodeCheck.isSelected()) {
                    messageDialog = new MineDialog.Builder(RouteDetailsActivity.this)
                            .setMessage("确认结束服务？")
                            .setFoce(true)
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                }
                            })
                            .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.show();
                                    messageDialog.dismiss();
                                    presenter.stopServerCode(RouteDetailsActivity.this.bean.getGwid());
                                }
                            })
                            .createTwoButtonDialog();
                    messageDialog.show();
                } else {
                    dialog.show();
                    presenter.getServerCode(bean.getGwid());
                }
                break;
            case R.id.layout_switch:
                // The switch screen needs version 335 or later, that is, firmware 3.3.5. With -1
                // (unparsed), the error alert is shown.
                if (ROUTE_VERSION >= 335) {
                    startActivity(SwitchActivity.getStartIntent(this, bean));
                } else {
                    Alerter.createError(this).setText("请升级固件版本到3.3.5").show();
                }
                break;
            case R.id.layout_topology:
                NetworkTopologyActivity.start(this, bean);
                break;

            case R.id.right_icon:
                window.showAsDropDown(getRightIcon());
                break;
            case R.id.layout_peripheral:
                startActivity(PeripheralActivity.getStartIntent(this, bean.getGwid()));
                break;
            case R.id.layout_camera:
                CameraListActivity.start(this, bean.getGwid());
                break;
            // The CPU and memory rows both open the performance-load chart, and both require the
            // remote-management flag.
            case R.id.layout_cpu:
            case R.id.layout_memory:
                if (bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                startActivity(ChartActivity.getStartIntent(this, bean.getGwid(), ChartActivity.Chart.PERFORMANCE_LOAD));
                break;
            case R.id.layout_ap:
                // data stays null until the first successful stats load, and it goes back to null
                // if a load returns null. Until then, tapping the AP row does nothing.
                if (data == null) break;
                startActivityForResult(ApListActivity.getStartIntent(this, bean, RouteActivity.From.AP, data.getSysstat().getVerinfo()), LOAD_STOP);
                break;
        }
    }

    @Override
    protected void afterSearchChanged(String key) {
        dialog.show();
        this.keyWord = key;
        page = 0;
        presenter.loadTerminals(bean.getGwid(), page, keyWord, order, orderBy);
    }

    @Override
    public void onFailed(String s) {
        if (dialog.isShowing()) dialog.dismiss();
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        rlv.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.closeHeaderOrFooter();
        Alerter.createError(this).setText(s).show();
    }

    @Override
    public void routeUpgrade(UpgradeBean upgradeBean) {
        this.upgradeBean = upgradeBean;
        if (upgradeBean != null) {
            window.getMenuList().get(0).setUpdate(true);
            window.notifyDataSetChanged();
            upgradeWindow.setList(upgradeBean.getUpdate_content(), upgradeBean.getNew_system_ver());
        }
    }

    private Timer timer;

    /**
     * 设置服务结束时间
     */
    private String setServerTime() {
        String hour = "";
        String minute = "";
        String second = "";
        if (serverTime >= 3600) {
            hour = (serverTime / 60 / 60 < 10 ? "0" : "") + serverTime / 60 / 60 + "时";
            long tempSecond = serverTime % 3600;
            if (tempSecond >= 60) {
                minute = ((tempSecond / 60) < 10 ? "0" : "") + tempSecond / 60 + "分";
                second = (serverTime % 60 < 10 ? "0" : "") + serverTime % 60 + "秒";
            } else {
                minute = "00分";
                second = (tempSecond < 10 ? "0" : "") + tempSecond + "秒";
            }
        } else if (serverTime >= 60) {
            minute = (serverTime / 60 < 10 ? "0" : "") + serverTime / 60 + "分";
            second = (serverTime % 60 < 10 ? "0" : "") + serverTime % 60 + "秒";
        } else {
            second = serverTime + "秒";
        }
        String time = "";
        if (!hour.equals("")) {
            time = time + hour;
        }
        if (!minute.equals("")) {
            time = time + minute;
        }
        if (!second.equals("")) {
            time = time + second;
        }
        return time;
    }

    @Override
    public void loadServerCode(final ServerCodeBean bean) {
        if (dialog.isShowing()) dialog.dismiss();
        if (timer != null) {
            timer.cancel();
        }
        if (bean == null) {
            serverCodeCheck.setText(getString(R.string.get_service_code));
            serverCodeCheck.setTextColor(Color.parseColor("#00A7FF"));
            serverCode.setVisibility(View.GONE);
            customerService.setVisibility(View.GONE);
            serverCodeCheck.setSelected(false);
            return;
        }
        customerService.setVisibility(View.VISIBLE);
        serverCodeHint.setText("");
        serverCodeCheck.setText(getString(R.string.end_service));
        serverCodeCheck.setTextColor(Color.parseColor("#F35A5A"));
        serverCode.setVisibility(View.VISIBLE);
        serverCodeCheck.setSelected(true);
        serverCode.setText("" + bean.getCode());
        // getTime must be the expiry in epoch seconds. For example, an expiry 90 s from now gives
        // serverTime 90, shown as "01分30秒".
        serverTime = bean.getTime() - (System.currentTimeMillis() / 1000);
        serverCodeHint.setText(setServerTime() + "后结束");
        timer = new Timer();
        // TimerTask runs on the Timer's own thread, so view changes are posted to serverCodeHint
        // for the UI thread. The first tick comes 1 s after scheduling, then one every second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (serverTime == 0 && timer != null) {
                    timer.cancel();
                    return;
                }
                serverTime--;
                serverCodeHint.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero or below, the panel goes back to its get-code state and the
                        // timer stops. The hint keeps its last text.
                        if (serverTime <= 0) {
                            serverCodeHint.setVisibility(View.VISIBLE);
                            serverCodeCheck.setText(getString(R.string.get_service_code));
                            serverCodeCheck.setTextColor(Color.parseColor("#00A7FF"));
                            serverCode.setVisibility(View.GONE);
                            customerService.setVisibility(View.GONE);
                            serverCodeCheck.setSelected(false);
                            timer.cancel();
                            return;
                        }
                        serverCodeHint.setText(setServerTime() + "后结束");
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    public void stopServerCode() {
        dialog.dismiss();
        timer.cancel();
        serverCodeHint.setText(getString(R.string.show_service_code_hint));
        serverCodeCheck.setText(getString(R.string.get_service_code));
        serverCodeCheck.setTextColor(Color.parseColor("#00A7FF"));
        serverCode.setVisibility(View.GONE);
        customerService.setVisibility(View.GONE);
        serverCodeCheck.setSelected(false);
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity. Each message is one poll: UPDATE_ROUTE reloads the stats, and any other
     * message re-fetches page * 10 terminals. The next message is posted only by the success
     * callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isStop) return;
            if (msg.what == UPDATE_ROUTE)
                //路由器信息
                presenter.loadSysStat(bean.getGwid(), page, keyWord, false, order, orderBy);
            else
                //终端列表
                presenter.updateLoadTerminals(bean.getGwid(), page * 10, keyWord, order, orderBy);
        }
    };

    private int stream_ctl;

    /**
     * Records stream_ctl, and then, when the list is non-null, stores the WAN list in the
     * WanListBeanInstance singleton for other screens. A null list leaves the stored list as it
     * was.
     */
    @Override
    public void onLoadDetails(List<WanListBean> list, int stream_ctl) {
        if (bean == null) return;
        this.stream_ctl = stream_ctl;
        if (list == null) {
            return;
        }
        WanListBeanInstance.getInstance().setList(list);
    }

    @Override
    public void onLoadSysStatSuccess(SysStatResult.Data data) {
        this.data = data;
        loading_layout.setVisibility(View.GONE);
        if (data == null) {
            if (!getShowSearch())
                getRightIcon().setVisibility(View.VISIBLE);
            downstreamRate.setEnabled(false);
            signal.setEnabled(false);
            layout_no_message.setVisibility(View.VISIBLE);
            layoutScreen.setVisibility(View.GONE);
            rlv.setVisibility(View.GONE);
            return;
        }
        if (data.getSysstat() != null) {
            if (!getShowSearch())
                getRightIcon().setVisibility(View.VISIBLE);
            routeMessage.setText("");
            if (data.getSysstat().getCpu() != null && !data.getSysstat().getCpu().isEmpty()) {
                // Takes the text before "%" in the first CPU entry and shows it with one decimal:
                // "12.34%" becomes 12.3.
                double cpuData = Double.parseDouble(data.getSysstat().getCpu().get(0).substring(0, data.getSysstat().getCpu().get(0).indexOf("%")));
                cpu.setText(String.format("%.1f", cpuData));
                //当前CPU@当前内存
                routeMessage.setText("CPU：" + String.format("%.1f", cpuData) + "%");
            }
            if (data.getSysstat().getMemory() != null) {
                //当前CPU@当前内存
                String memoryStr = data.getSysstat().getMemory().getUsed();
                // Memory keeps its text before "%" as it is: "45%" becomes "45". The summary line
                // builds up as CPU, then memory, then temperature, each part appended only when
                // present.
                memory.setText(memoryStr.substring(0, memoryStr.indexOf("%")));
                routeMessage.setText(routeMessage.getText() + "  " + getString(R.string.memory) + "：" + memoryStr.substring(0, memoryStr.indexOf("%")) + "%");
            }
            if (data.getSysstat().getCputemp() != null && !data.getSysstat().getCputemp().isEmpty()) {
                cputemp.setText("" + String.valueOf(data.getSysstat().getCputemp().get(0)));
                //当前CPU@当前内存
                routeMessage.setText(routeMessage.getText() + "  " + getString(R.string.temperature) + "：" + String.valueOf(data.getSysstat().getCputemp().get(0)) + "℃");
            }
            if (bean.getRouter_manage().getOnline_user() == 1) {
                noJurisdiction.setVisibility(View.GONE);
                // The terminal list becomes visible here only if rows are already loaded, so an
                // empty list stays hidden.
                if (adapter.getList() != null && adapter.getList().size() > 0){
                    rlv.setVisibility(View.VISIBLE);
                }
            } else {
                noJurisdiction.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.GONE);
            }
            // getRouteSpeed returns a two-element array: the value shown at index 0 and its unit
            // at index 1.
            String[] uploadSpeed = CommentUtils.getRouteSpeed(data.getSysstat().getStream().getUpload());
            upload.setText(uploadSpeed[0]);
            upload_unit.setText(uploadSpeed[1]);

            ap_online_number.setText("" + data.getAc_status().getAp_online());
            ap_number.setText(" /" + data.getAc_status().getAp_count());

            String[] downSpeed = CommentUtils.getRouteSpeed(data.getSysstat().getStream().getDownload());
            download.setText(downSpeed[0]);
            download_unit.setText(downSpeed[1]);
        }
        // Re-arms the route poll for 3 s later. Together with handleMessage, this keeps the stats
        // refreshing until isStop is set or a load returns null.
        handler.sendEmptyMessageDelayed(UPDATE_ROUTE, 3000);
    }


    /**
     * Makes sure that only the first successful first-page load starts the terminal poll loop.
     * Later reloads do not post again, which would run loops side by side.
     */
    private boolean isFirst = true;

    @Override
    public void onLoadClientListSuccess(List<TerminalBean> list, int online_client) {
        if (isFirst) {
            isFirst = false;
            //2秒以后执行更新
            handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 2000);
        }
        total.setText(getString(R.string.online_terminal) + ": " + online_client);
        if (dialog.isShowing()) dialog.dismiss();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.closeHeaderOrFooter();
        // An empty result returns before page++, so page stays 0 and the shown list keeps its
        // previous rows, hidden behind the no-message panel.
        if (list == null || list.size() == 0) {
            layout_no_message.setVisibility(View.VISIBLE);
            layoutScreen.setVisibility(View.GONE);
            rlv.setVisibility(View.GONE);
            return;
        }
        layoutScreen.setVisibility(View.VISIBLE);
        if (bean.getRouter_manage().getOnline_user() == 1) {
            noJurisdiction.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        } else {
            noJurisdiction.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            layoutScreen.setVisibility(View.GONE);
        }
        adapter.setList(list);
        mLoadMoreWrapper.notifyDataSetChanged();
        //判断是否没有更多数据
        if (list.size() < 10) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            /**
             * 终端小于10条，不用处理
             */
        } else {
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        }
        page++;
    }

    /**
     * Load-more trigger from the wrapper. Without online-user permission nothing loads, and
     * isLoadMore blocks a second request while one is running.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {

        @Override
        public void onRetry() {
        }

        @Override
        public void onLoadMore() {
            if (RouteDetailsActivity.this.bean.getRouter_manage().getOnline_user() != 1) {
                return;
            }
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadTerminals(RouteDetailsActivity.this.bean.getGwid(), page, keyWord, order, orderBy);
            }
        }
    };

    @Override
    public void onLoadMoreClientListSuccess(List<TerminalBean> list) {
        isLoadMore = false;
        if (list == null) {
            /**
             *           如果是 null 代表没有数据加载完最后一页
             */
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            return;
        } else {
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        }
        adapter.addList(list);

        // As with the first page, a short page of fewer than 10 rows ends paging. page still goes
        // up by one, so polls cover the rows just added.
        if (list.size() < 10) {
            /**
             * 终端小于10条，不用处理
             */
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        } else {
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;
    }

    @Override
    public void onUpdateListSuccess(List<TerminalBean> list, int online_client) {
        total.setText(getString(R.string.online_terminal) + ": " + online_client);
        if (online_client == 0) {
            adapter.getList().clear();
            mLoadMoreWrapper.notifyDataSetChanged();
            layoutScreen.setVisibility(View.GONE);
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            //2秒以后执行更新
            handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 2000);
            return;
        }
        layout_no_message.setVisibility(View.GONE);
        layoutScreen.setVisibility(View.VISIBLE);
        if (bean.getRouter_manage().getOnline_user() == 1) {
            noJurisdiction.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        } else {
            noJurisdiction.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            layoutScreen.setVisibility(View.GONE);
        }
        // Overwrites rows in place up to the shorter of the two lists, then appends or drops rows
        // so the shown list matches the response. With 15 shown and 20 received, rows 0–14 are
        // replaced and the other 5 appended.
        List<TerminalBean> data = adapter.getList();
        if (list != null) {
            if (list.size() > data.size()) {
                for (int i = 0; i < data.size(); i++) {
                    data.set(i, list.get(i));
                }
                // The set calls do not change the size, so data.size() here is still the old
                // count, and addAll appends only the rows beyond it.
                data.addAll(list.subList(data.size(), list.size()));
            } else {
                for (int i = 0; i < list.size(); i++) {
                    data.set(i, list.get(i));
                }
                // With 20 shown and 15 received, subList(15, 20).clear() removes the last 5 rows
                // from the adapter's own list.
                data.subList(list.size(), data.size()).clear();
            }

            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // This re-arms terminal polling, also when the list is null.
        handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 2000);
    }

    @Override
    public void onRestartSuccess() {
        if (dialog.isShowing()) dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ROUTE_LIST));
        Alerter.createSuccess(this).setText("重启中请稍后...").show();
        finish();
    }

    @Override
    public void unbindSuccess(String msg) {
        if (dialog.isShowing()) dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ROUTE_LIST));
        Alerter.createSuccess(this).setText(msg).show();
        finish();
    }

    @Override
    public void unbindFailed(String msg) {
        if (dialog.isShowing()) dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    public void upgradeSuccess() {
        if (dialog.isShowing()) dialog.dismiss();
        messageDialog.dismiss();
        messageDialog = new MineDialog.Builder(RouteDetailsActivity.this)
                .setMessage("自动升级完成,请重启路由")
                .setFoce(false)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        presenter.restartRoute(RouteDetailsActivity.this.bean.getGwid());
                    }
                })
                .createTwoButtonDialog();
        messageDialog.show();
    }

    @Override
    public void upgradeUpdateProgress(final int progress) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.upgrade(bean.getGwid());
            }
        }, 1000);
        if (dialog.isShowing()) dialog.dismiss();
        if (progress == -1) {
            builder.showMessage();
            return;
        }
        if (!messageDialog.isShowing())
            messageDialog.show();
        builder.setProgress(progress, progress + "%", "100%");
    }

    @Override
    public void upgradeNoVersion(String msg) {
        if (dialog.isShowing()) dialog.dismiss();
        Alerter.createSuccess(this).setText(msg).show();
    }

    private int wanNumber;
    private int lanNumber;

    @Override
    public void onLoadInterfaceCount(int lanNumber, int wanNumber) {
        this.wanNumber = wanNumber;
        this.lanNumber = lanNumber;

    }

    @Override
    public void customerServiceSuccess(CustomServiceBean bean, String url) {
        dialog.dismiss();
        startActivity(CustomerServiceActivity.getStartIntent(this, "咨询客服", "https://webchat.7moor.com/wapchat.html?accessId="
                + bean.accessId
                + "&urlTitle=示例云&language=ZHCN&clientId=" + bean.phone + "_" + getText(serverCode)
                + "&otherParams={\"peerId\":\"" + bean.peerId + "\",\"nickName\":\"" + bean.phone + "@" + getText(serverCode) + "\"}"
        ));
    }

    @Override
    public void customerServiceFailed(String content) {
        dialog.dismiss();
        Alerter.createError(this).setText(content).show();
    }

    /**
     * Latest stats result. It is null before the first load or after a null answer, and the AP row
     * checks it.
     */
    private SysStatResult.Data data;

    @Override
    public void onLoadRouterModeConf(RouterModeBean bean, List<SelectRouteModeBean> beanList) {
        mode.setText(bean.getModeCN());
        this.routerModeBean = bean;
        selectRouteModeAdapter.setList(beanList);
    }

    @Override
    public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> data) {
        this.routerBusiness = data;
        businessAdapter = new BusinessAdapter();
        businessAdapter.setList(data);
        businessRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        businessRlv.setAdapter(businessAdapter);
        businessAdapter.setOnItemClickListener(new BusinessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RouterBusinessBean bean) {
                // Status 2 means the account cannot use the service. Status 0 combined with
                // open_status 0 shows either a coming-soon alert or a not-supported alert,
                // depending on desc.
                if (bean.status == 2) {//未授权
                    Alerter.createError(RouteDetailsActivity.this).setText("该账号不支持").show();
                    return;
                }
                if (bean.status == 0 && bean.open_status == 0) {
                    Alerter.createError(RouteDetailsActivity.this)
                            .setText(bean.desc.equals("敬请期待") ? "敬请期待" : "该设备不支持").show();
                    return;
                }
                if (bean.name.equals("云备份")) {
                    // For cloud backup, open_status 0 opens the sign-up page, 2 opens the expired
                    // page, and any other value opens the backup screen with the service tip.
                    switch (bean.open_status) {
                        case 0://-未开通
                            VueWebActivity.start(RouteDetailsActivity.this, "云备份开通", "https://mini.vendor.example/#/backup/open/" + RouteDetailsActivity.this.bean.getGwid(), null);
                            break;
                        case 2://-已过期
                            VueWebActivity.start(RouteDetailsActivity.this, "云备份开通", "https://mini.vendor.example/#/backup/expired/" + RouteDetailsActivity.this.bean.getGwid(), null);
                            break;
                        default://-已开通
                            CloudBackupActivity.start(RouteDetailsActivity.this, RouteDetailsActivity.this.bean, bean.tip);
                            break;
                    }
                } else if (bean.name.equals("多线IPv6")) {
                    // The position of default among the cases does not matter in a Java switch:
                    // open_status 2 still reaches the expired page, and only values other than 0
                    // and 2 open the details.
                    switch (bean.open_status) {
                        case 0://-未开通
                            VueWebActivity.start(RouteDetailsActivity.this, "多线IPv6开通", "https://mini.vendor.example/#/ipv6/open/" + RouteDetailsActivity.this.bean.getGwid(), null);
                            break;
                        default://-已开通
                            // end_time is in seconds, so multiplying it by 1000L gives
                            // milliseconds for Date, and the long multiply avoids int overflow.
                            // The date is formatted in the device's default time zone.
                            Ipv6DetailsActivity.start(RouteDetailsActivity.this, RouteDetailsActivity.this.bean, bean.line_num, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bean.end_time * 1000L)));
                            break;
                        case 2://-已过期
                            VueWebActivity.start(RouteDetailsActivity.this, "多线IPv6开通", "https://mini.vendor.example/#/ipv6/expired/" + RouteDetailsActivity.this.bean.getGwid(), null);
                            break;

                    }
                } else if (bean.name.equals("DNS防御")) {
                    // DNS defence follows the same open, expired and details pattern as the two
                    // services above.
                    switch (bean.open_status) {
                        case 0://-未开通
                            VueWebActivity.start(RouteDetailsActivity.this, "DNS防御开通", "https://mini.vendor.example/#/defence/open/" + RouteDetailsActivity.this.bean.getGwid(), null);
                            break;
                        default://-已开通
                            DNSDefenseDetailsActivity.start(RouteDetailsActivity.this, RouteDetailsActivity.this.bean, bean.tip);
                            break;
                        case 2://-已过期
                            VueWebActivity.start(RouteDetailsActivity.this, "DNS防御开通", "https://mini.vendor.example/#/defence/expired/" + RouteDetailsActivity.this.bean.getGwid(), null);
                            break;

                    }
                } else if (bean.name.equals("繁星")) {
                    //繁星
                    StarBusinessActivity.start(RouteDetailsActivity.this, RouteDetailsActivity.this.bean.getGwid());
                } else if (bean.name.equals("内网穿透")
                        || bean.name.equals("智能提速")
                        || bean.name.equals("syslog")) {
                    // These three services open their redirect_url with "/" and the router's gwid
                    // appended, titled with the service name.
                    VueWebActivity.start(RouteDetailsActivity.this, bean.name, bean.redirect_url + "/" + RouteDetailsActivity.this.bean.getGwid(), null);
                } else {
                    Alerter.createSuccess(RouteDetailsActivity.this).setText("敬请期待").show();
                }
            }
        });
    }

    @Override
    protected boolean isShowSearch() {
        return true;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_abab;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isStop = true;
        LogUtils.i("-----   pause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("-----   restart");
        presenter.loadRouterBusiness(bean.getGwid());
        if (bean.getStatus() == 0) return;
        isStop = false;
        handler.removeMessages(UPDATE_ROUTE);
        handler.removeMessages(UPDATE_TERMINAL);
        handler.sendEmptyMessageDelayed(UPDATE_ROUTE, 500);
        handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 500);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        isStop = true;
        ROUTE_VERSION = -1;
        if (dialog != null) {
            dialog.cancel();
        }
        super.onDestroy();
    }

}
