/*
 * Form screen for adding or editing one local authentication account on a router gateway, chosen
 * by whether the launching intent carries an account bean. init reads the extras and builds the
 * option lists and the single shared selection window and time picker, and setUpView then fills
 * the form from the bean or from defaults, so init has to run first. Picking an authentication
 * type reshapes which rows are visible, and the `type` field decides which list the shared window
 * shows and where its choice is written. Saving validates the fields, packs them into a JSON
 * string for the presenter's add or edit call, and on success posts the bean over EventBus and
 * closes the screen.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountManageBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SetMealCheckBean;
import com.obvadex.ecloud.model.SetMealManageBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.ExpandLayout;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.pickerview.builder.TimePickerBuilder;
import com.obvadex.pickerview.listener.OnTimeSelectListener;
import com.obvadex.pickerview.view.TimePickerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetailsActivity extends TitleActivity implements AccountManageView {
    @BindView(R.id.layout_message)
    LinearLayout layoutMessage;
    @BindView(R.id.line_message)
    View lineMessage;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    /**
     * Collapsible block of personal details (name, ID card, phone, address, comment), which starts
     * collapsed and is toggled by tapping layoutMessage.
     */
    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.auto_vlan)
    ShSwitchView autoVlan;
    @BindView(R.id.download)
    EditText download;
    @BindView(R.id.upload)
    EditText upload;
    @BindView(R.id.stop_time)
    TextView stopTime;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.share_number)
    EditText shareNumber;
    @BindView(R.id.bind_mac)
    TextView bindMac;
    @BindView(R.id.bind_vlan)
    EditText bindVlan;
    @BindView(R.id.bind_nic)
    TextView bindNic;
    @BindView(R.id.auth_type)
    TextView authType;
    @BindView(R.id.show_pwd)
    ImageView showPwd;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.layout_set_meal_type)
    LinearLayout layoutSetMealType;
    @BindView(R.id.set_meal_type)
    TextView setMealType;
    @BindView(R.id.line_set_meal_type)
    View lineSetMealType;
    @BindView(R.id.layout_start_time)
    LinearLayout layoutStartTime;
    @BindView(R.id.line_start_time)
    View lineStartTime;
    @BindView(R.id.layout_stop_time)
    LinearLayout layoutStopTime;
    @BindView(R.id.line_stop_time)
    View lineStopTime;
    @BindView(R.id.upload_tag)
    TextView uploadTag;
    @BindView(R.id.download_tag)
    TextView downloadTag;
    @BindView(R.id.upload_unit)
    TextView uploadUnit;
    @BindView(R.id.download_unit)
    TextView downloadUnit;
    @BindView(R.id.layout_upload)
    LinearLayout layoutUpload;
    @BindView(R.id.line_upload)
    View lineUpload;
    @BindView(R.id.layout_download)
    LinearLayout layoutDownload;
    @BindView(R.id.line_download)
    View lineDownload;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.line_price)
    View linePrice;
    @BindView(R.id.layout_transparent_interface)
    LinearLayout layoutTransparentInterface;
    @BindView(R.id.line_transparent_interface)
    View lineTransparentInterface;
    @BindView(R.id.transparent_interface)
    TextView transparentInterface;
    @BindView(R.id.line_pwd)
    View linePwd;
    @BindView(R.id.layout_pwd)
    LinearLayout layoutPwd;
    @BindView(R.id.layout_share_number)
    LinearLayout layoutShareNumber;
    @BindView(R.id.line_share_number)
    View lineShareNumber;
    @BindView(R.id.layout_bind_nic)
    LinearLayout layoutBindNic;
    @BindView(R.id.layout_bind_vlan)
    LinearLayout layoutBindVlan;
    @BindView(R.id.line_bind_vlan)
    View lineBindVlan;
    @BindView(R.id.line_auto_vlan)
    View lineAutoVlan;
    @BindView(R.id.layout_auto_vlan)
    LinearLayout layoutAutoVlan;
    @BindView(R.id.layout_bind_mac)
    LinearLayout layoutBindMac;
    @BindView(R.id.line_bind_mac)
    View lineBindMac;
    @BindView(R.id.line_bind_nic)
    View lineBindNic;
    @BindView(R.id.layout_ip)
    LinearLayout layoutIp;
    @BindView(R.id.line_mac_address)
    View lineMacAddress;
    @BindView(R.id.layout_mac_address)
    LinearLayout layoutMacAddress;
    @BindView(R.id.layout_auth_type)
    LinearLayout layoutAuthType;

    private AccountManagePresenter presenter;
    private AccountManageBean bean;
    private LoadingDialog dialog;
    private String gwid;
    /**
     * Tells which of the five lists the shared CheckWindow is showing, so its item click can be
     * written to the right field; onClick swaps the list and title only when this value changes.
     */
    private WindowType type;
    private CheckWindow window;
    /**
     * Each list backs one WindowType; the window marks a choice through the entries' select flags,
     * which setUpView presets and getParams_2 reads back.
     */
    private List<CheckBean> authTypeList, bindNicList, bindMacList, setMealList, wanList;

    /**
     * Passed by the caller; when true the auto VLAN forwarding switch is shown, loaded from
     * auto_vlanid and sent back as auto_vlanid.
     */
    private boolean isVersion;
    /**
     * Intent extra key for isVersion, shared by getStartIntent and init so the two stay in step.
     */
    public static final String VERSION = "version";

    public enum WindowType {
        AUTH_TYPE,
        BIND_NIC,
        BIND_MAC,
        SET_MEAL_TYPE,
        WAN_LIST;
    }

    /**
     * Set just before pvTime is shown, so the one picker's callback knows whether to fill the
     * start or the stop field.
     */
    private boolean isStartTime;
    private TimePickerView pvTime;

    Handler mHandler = new Handler();
    /**
     * MAC addresses bound to the account; filled from the bean's comma-separated mac in edit mode,
     * replaced by the UPDATE_MAC_ADDRESS event, and joined back into one string when saving.
     */
    private List<MacAddressAdapter.MacBean> macList;

    /**
     * Pass a null bean to open the screen in add mode; a non-null bean opens edit mode for that
     * account.
     */
    public static Intent getStartIntent(Context context, String gwid, AccountManageBean bean, boolean isVersion) {
        Intent intent = new Intent(context, AccountDetailsActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("gwid", gwid);
        intent.putExtra(VERSION, isVersion);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");

        // Runs before initWindow, which copies the LAN list and the package list from the same
        // singleton.
        AccountManageUtils.getInstance().initList();
        presenter = new AccountManagePresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");

        // Defaults to false when the extra is missing, which hides the auto VLAN row.
        isVersion = getIntent().getBooleanExtra(VERSION, false);

        // Null when the screen was opened for a new account; many later branches test this to
        // choose add or edit behaviour.
        bean = (AccountManageBean) getIntent().getSerializableExtra("bean");

        initWindow();
        initTimePicker();
    }

    private void initWindow() {
        // Starts as AUTH_TYPE to match the list and title given to the window at the end of this
        // method; onClick relies on the two agreeing.
        type = WindowType.AUTH_TYPE;

        macList = new ArrayList<>();
        authTypeList = new ArrayList<>();
        // The order here fixes the indexes used by convertAuthTypePosition(): from version 350 the
        // relay entry takes index 3, so PPTP moves from 3 to 4, L2TP to 5 and OpenVPN to 6.
        authTypeList.add(new CheckBean(getString(R.string.unlimited)));
        authTypeList.add(new CheckBean(getString(R.string.web_account)));
        authTypeList.add(new CheckBean(getString(R.string.pppoe)));

        // Version>=350 的设备支持PPPoE透传
        if (RouteDetailsActivity.ROUTE_VERSION >= 350) {
            authTypeList.add(new CheckBean("PPPoE透传"));
        }

        authTypeList.add(new CheckBean(getString(R.string.pptp)));
        authTypeList.add(new CheckBean("L2TP"));
        authTypeList.add(new CheckBean("OpenVPN"));

        bindNicList = new ArrayList<>();
        bindNicList.addAll(AccountManageUtils.getInstance().getLanList());

        setMealList = new ArrayList<>();
        setMealList.addAll(AccountManageUtils.getInstance().getSetMealList());

        bindMacList = new ArrayList<>();
        // Index 0 is the automatic choice and index 1 the manual one; setUpView selects by these
        // indexes from auto_mac.
        bindMacList.add(new CheckBean(getString(R.string.auto)));
        bindMacList.add(new CheckBean(getString(R.string.manual)));

        wanList = new ArrayList<>();
        // One entry per WAN interface name held by WanListBeanInstance; the list is empty when
        // that singleton holds none.
        for (int i = 0; i < WanListBeanInstance.getInstance().getList().size(); i++) {
            wanList.add(new CheckBean(WanListBeanInstance.getInstance().getList().get(i).getInterfaces()));
        }

        // The shared picker's click handler routes the chosen text by the current `type`; every
        // case other than the four tested ones is treated as a package choice.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String result) {
                if (type == WindowType.AUTH_TYPE) {
                    changeAuthType(result);
                } else if (type == WindowType.BIND_NIC) {
                    bindNic.setText(result);
                } else if (type == WindowType.BIND_MAC) {
                    bindMac.setText(result);
                } else if (type == WindowType.WAN_LIST) {
                    transparentInterface.setText(result);
                } else {        // 套餐类型
                    setMealType.setText(result);

                    // Looks up the package entry whose label equals the chosen text; real packages
                    // fill and lock the speed fields, and any other entry, such as the custom
                    // choice, unlocks them.
                    for (CheckBean checkBean : setMealList) {
                        if (result.equals(checkBean.getText())) {
                            if (checkBean instanceof SetMealCheckBean) {
                                SetMealCheckBean bean = (SetMealCheckBean) checkBean;

                                // Greys the speed values, tags and units and turns focus off, so
                                // the package's fixed speeds cannot be edited.
                                upload.setTextColor(Color.parseColor("#B7B7B7"));
                                download.setTextColor(Color.parseColor("#B7B7B7"));

                                uploadTag.setTextColor(Color.parseColor("#B7B7B7"));
                                downloadTag.setTextColor(Color.parseColor("#B7B7B7"));

                                uploadUnit.setTextColor(Color.parseColor("#B7B7B7"));
                                downloadUnit.setTextColor(Color.parseColor("#B7B7B7"));

                                upload.setText(bean.getUp_speed() + "");
                                download.setText(bean.getDown_speed() + "");

                                upload.setFocusable(false);
                                upload.setFocusableInTouchMode(false);
                                download.setFocusable(false);
                                download.setFocusableInTouchMode(false);

                                price.setText(bean.getPrice() + "");

                                Calendar calendar = Calendar.getInstance();
                                // packtime is a count followed by a one-letter unit: "3m" adds 3
                                // months to now, "10d" adds 10 days, "5h" adds 5 to the hour
                                // field. Any other unit leaves the stop time unchanged, and the
                                // count must parse as an int.
                                switch (bean.getPacktime().substring(bean.getPacktime().length() - 1)) {
                                    case "m":
                                        int m = Integer.parseInt(bean.getPacktime().substring(0, bean.getPacktime().length() - 1));
                                        // Calendar is lenient by default, so a month past December
                                        // rolls into the next year, for example November plus 3
                                        // gives February of the next year.
                                        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + m);
                                        stopTime.setText(CommentUtils.convertDate(calendar.getTime()));
                                        break;
                                    case "d":
                                        int d = Integer.parseInt(bean.getPacktime().substring(0, bean.getPacktime().length() - 1));
                                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + d);
                                        stopTime.setText(CommentUtils.convertDate(calendar.getTime()));
                                        break;
                                    case "h":
                                        int h = Integer.parseInt(bean.getPacktime().substring(0, bean.getPacktime().length() - 1));
                                        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + h);
                                        stopTime.setText(CommentUtils.convertDate(calendar.getTime()));
                                        break;
                                }
                            } else {
                                // Restores the editable colours, resets both speeds to "0" and
                                // clears the price. The stop time shows the unlimited label, which
                                // getParams_2 sends as expires 0.
                                upload.setTextColor(Color.parseColor("#666666"));
                                download.setTextColor(Color.parseColor("#666666"));

                                uploadTag.setTextColor(Color.parseColor("#333333"));
                                downloadTag.setTextColor(Color.parseColor("#333333"));

                                uploadUnit.setTextColor(Color.parseColor("#999999"));
                                downloadUnit.setTextColor(Color.parseColor("#999999"));

                                upload.setText("0");
                                download.setText("0");

                                upload.setFocusable(true);
                                upload.setFocusableInTouchMode(true);
                                download.setFocusable(true);
                                download.setFocusableInTouchMode(true);

                                price.setText("");
                                stopTime.setText(getString(R.string.unlimited));
                            }
                        }
                    }
                }
            }
        });
        // The window opens on the authentication type list, in step with the initial `type` value.
        window.setList(authTypeList);
        window.setTitle(getString(R.string.authentication_type));
    }

    /**
     * 切换认证类型
     */
    private void changeAuthType(String authType) {
        // Shows the label, then switches on that same label text to decide which rows appear; a
        // label matching no case changes only the text and leaves every row as it was.
        this.authType.setText(authType);
        switch (authType) {
            case "不限":
            case "PPPoE":                           // 认证类型是 不限 或 PPPoE

                // 绑定认证 - 默认显示
                layoutBindMac.setVisibility(View.VISIBLE);
                lineBindMac.setVisibility(View.VISIBLE);

                layoutBindVlan.setVisibility(View.VISIBLE);       // 绑定VLAN ID
                lineBindVlan.setVisibility(View.VISIBLE);

                // The auto VLAN row is touched only when isVersion is set; otherwise it stays
                // hidden as setUpView left it.
                if (isVersion){      // 绑定vlan自动转发
                    layoutAutoVlan.setVisibility(View.VISIBLE);
                    lineAutoVlan.setVisibility(View.VISIBLE);
                }

                layoutBindNic.setVisibility(View.VISIBLE);
                lineBindNic.setVisibility(View.VISIBLE);

                // 限制策略
                layoutIp.setVisibility(View.VISIBLE);

                layoutMacAddress.setVisibility(View.VISIBLE);
                lineMacAddress.setVisibility(View.VISIBLE);
                layoutMacAddress.setBackgroundResource(R.drawable.ripple_bg);

                layoutShareNumber.setVisibility(View.VISIBLE);
                lineShareNumber.setVisibility(View.VISIBLE);

                layoutUpload.setVisibility(View.VISIBLE);
                layoutDownload.setVisibility(View.VISIBLE);
                lineUpload.setVisibility(View.VISIBLE);
                lineDownload.setVisibility(View.VISIBLE);

                layoutPwd.setVisibility(View.VISIBLE);
                linePwd.setVisibility(View.VISIBLE);

                layoutTransparentInterface.setVisibility(View.GONE);
                lineTransparentInterface.setVisibility(View.GONE);
                break;
            // Web accounts keep MAC binding, share count, speeds and password, but hide VLAN,
            // network card and IP rows.
            case "WEB-账号":                     // 认证类型是 web-账号

                layoutBindVlan.setVisibility(View.GONE);
                lineBindVlan.setVisibility(View.GONE);

                if (isVersion){       // 绑定vlan自动转发
                    layoutAutoVlan.setVisibility(View.GONE);
                    lineAutoVlan.setVisibility(View.GONE);
                }

                layoutMacAddress.setBackgroundResource(R.drawable.ripple_bottom_dp10);

                // 绑定认证 - 仅限绑定MAC
                layoutBindNic.setVisibility(View.GONE);
                lineBindNic.setVisibility(View.GONE);

                layoutIp.setVisibility(View.GONE);

                lineMacAddress.setVisibility(View.GONE);

                layoutMacAddress.setVisibility(View.VISIBLE);
                layoutBindMac.setVisibility(View.VISIBLE);
                lineBindMac.setVisibility(View.VISIBLE);

                layoutShareNumber.setVisibility(View.VISIBLE);
                lineShareNumber.setVisibility(View.VISIBLE);

                layoutUpload.setVisibility(View.VISIBLE);
                layoutDownload.setVisibility(View.VISIBLE);
                lineUpload.setVisibility(View.VISIBLE);
                lineDownload.setVisibility(View.VISIBLE);

                layoutPwd.setVisibility(View.VISIBLE);
                linePwd.setVisibility(View.VISIBLE);

                layoutTransparentInterface.setVisibility(View.GONE);
                lineTransparentInterface.setVisibility(View.GONE);
                break;
            // Relay accounts hide the share count, speed and password rows and show the
            // passthrough interface picker; verifyMessage skips the password check for this label,
            // and getParams_2 sends pppname only for this type.
            case "PPPoE透传":

                layoutBindMac.setVisibility(View.VISIBLE);
                lineBindMac.setVisibility(View.VISIBLE);

                layoutBindVlan.setVisibility(View.VISIBLE);       // 绑定VLAN ID
                lineBindVlan.setVisibility(View.VISIBLE);

                if (isVersion){      // 绑定vlan自动转发
                    layoutAutoVlan.setVisibility(View.VISIBLE);
                    lineAutoVlan.setVisibility(View.VISIBLE);
                }

                // 限制策略
                layoutShareNumber.setVisibility(View.GONE);
                lineShareNumber.setVisibility(View.GONE);

                layoutUpload.setVisibility(View.GONE);
                layoutDownload.setVisibility(View.GONE);
                lineUpload.setVisibility(View.GONE);
                lineDownload.setVisibility(View.GONE);

                layoutBindNic.setVisibility(View.VISIBLE);
                lineBindNic.setVisibility(View.VISIBLE);

                layoutIp.setVisibility(View.GONE);

                layoutMacAddress.setVisibility(View.VISIBLE);
                lineMacAddress.setVisibility(View.VISIBLE);
                layoutMacAddress.setBackgroundResource(R.drawable.ripple_bottom_dp10);

                layoutPwd.setVisibility(View.GONE);
                linePwd.setVisibility(View.GONE);

                layoutTransparentInterface.setVisibility(View.VISIBLE);         // 透传接口
                lineTransparentInterface.setVisibility(View.VISIBLE);
                break;
            // Tunnel types hide every VLAN, MAC and network card row and show the IP row with
            // share count, speeds and password.
            case "PPTP":
            case "L2TP":        // 认证类型是 PPTP、L2TP、OPENVPN
            case "OpenVPN":

                layoutMacAddress.setBackgroundResource(R.drawable.ripple_bg);

                layoutBindVlan.setVisibility(View.GONE);
                lineBindVlan.setVisibility(View.GONE);

                if (isVersion){       // 绑定vlan自动转发
                    lineAutoVlan.setVisibility(View.GONE);
                    layoutAutoVlan.setVisibility(View.GONE);
                }

                layoutMacAddress.setVisibility(View.GONE);
                lineMacAddress.setVisibility(View.GONE);

                layoutBindMac.setVisibility(View.GONE);
                lineBindMac.setVisibility(View.GONE);

                layoutBindNic.setVisibility(View.GONE);
                lineBindNic.setVisibility(View.GONE);

                layoutIp.setVisibility(View.VISIBLE);

                layoutShareNumber.setVisibility(View.VISIBLE);
                lineShareNumber.setVisibility(View.VISIBLE);

                layoutUpload.setVisibility(View.VISIBLE);
                layoutDownload.setVisibility(View.VISIBLE);
                lineUpload.setVisibility(View.VISIBLE);
                lineDownload.setVisibility(View.VISIBLE);

                layoutPwd.setVisibility(View.VISIBLE);
                linePwd.setVisibility(View.VISIBLE);

                layoutTransparentInterface.setVisibility(View.GONE);
                lineTransparentInterface.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void setUpView() {
        // The title bar's right text becomes the save button, and its click reaches onClick with
        // this activity as listener.
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        getRightView().setOnClickListener(this);

        // The auto VLAN row's starting visibility follows isVersion; changeAuthType toggles it
        // later only in the isVersion case.
        if(isVersion){
            lineAutoVlan.setVisibility(View.VISIBLE);
            layoutAutoVlan.setVisibility(View.VISIBLE);
        }else{
            lineAutoVlan.setVisibility(View.GONE);
            layoutAutoVlan.setVisibility(View.GONE);
        }

        expandLayout.initExpand(false);

        // Edit mode hides the package, speed, time and price rows, makes the username read-only,
        // shows delete and copies every bean field into the form.
        if (bean != null) {     // 编辑

            if(isVersion){
                autoVlan.setOn(bean.getAuto_vlanid() == 1);
            }

            setVisibility(View.GONE);
            getTitleView().setText(bean.getUsername());

            // getPppname must be non-null here; a non-empty name preselects the first WAN entry
            // with the same text so the window opens on it.
            if (!bean.getPppname().isEmpty()) {
                transparentInterface.setText(bean.getPppname());

                for (int i = 0; i < wanList.size(); i++) {
                    if (wanList.get(i).getText().equals(bean.getPppname())) {
                        wanList.get(i).setSelect(true);
                        break;
                    }
                }
            }

            username.setText(bean.getUsername());
            username.setFocusable(false);
            username.setFocusableInTouchMode(false);
            delete.setVisibility(View.VISIBLE);

            password.setText(bean.getPasswd());

            // Maps the stored ppptype to its index in authTypeList, for example "l2tp" gives 4
            // below version 350 and 5 from 350, then selects and shows that entry.
            int position = convertAuthTypePosition();

            authTypeList.get(position).setSelect(true);
            authType.setText(authTypeList.get(position).getText());

            shareNumber.setText(bean.getShare() + "");
            bindVlan.setText(bean.getBind_vlanid() + "");

            // auto_mac 0 selects the manual entry at index 1; any other value selects the
            // automatic entry at index 0.
            if (bean.getAuto_mac() == 0) {  // 手动
                bindMacList.get(1).setSelect(true);
                bindMac.setText(bindMacList.get(1).getText());
            } else {
                bindMacList.get(0).setSelect(true);
                bindMac.setText(bindMacList.get(0).getText());
            }
            // The stored "any" is swapped for the localized label in the bean itself so the lookup
            // below can match it; getParams_2 turns that label back into "any" on save.
            if (bean.getBind_ifname().equals("any")) {
                bean.setBind_ifname(getString(R.string.arbitrarily));
            }
            // Has no break, so every network card entry with a matching label is marked selected.
            for (CheckBean s : bindNicList) {
                if (s.getText().equals(bean.getBind_ifname())) {
                    s.setSelect(true);
                }
            }

            upload.setText(bean.getUpload() + "");
            download.setText(bean.getDownload() + "");

            // Times are stored in seconds and multiplied by 1000 for Date; a value of 0 leaves the
            // field as the layout set it.
            if (bean.getStart_time() != 0L) {
                startTime.setText(CommentUtils.convertDate(new Date(bean.getStart_time() * 1000L)));
            }

            if (bean.getExpires() != 0L) {
                stopTime.setText(CommentUtils.convertDate(new Date(bean.getExpires() * 1000L)));
            }

            name.setText(bean.getName());
            idcard.setText(bean.getCardid());
            tel.setText(bean.getPhone());
            address.setText(bean.getAddress());
            comment.setText(bean.getComment());

            // Here, as in verifyMessage, a true result from hasText means the field has text.
            // MACs are comma-separated, so "a,b" becomes two entries and "a" becomes one.
            if (hasText(bean.getMac())){
                if (!bean.getMac().contains(",")) {
                    macList.add(new MacAddressAdapter.MacBean(bean.getMac()));
                }else {
                    String[] macs = bean.getMac().split(",");
                    for (String temp : macs){
                        macList.add(new MacAddressAdapter.MacBean(temp));
                    }
                }
            }

            // Runs after setVisibility(GONE), so for types whose branch shows the upload and
            // download rows those rows appear again in edit mode, while the package, time and
            // price rows stay hidden.
            changeAuthType(getText(authType));
        } else {    // 新增
            // Add mode shows the package, speed, time and price rows and selects the first entry
            // of each list, so the NIC and package lists need at least one entry here.
            setVisibility(View.VISIBLE);
            getTitleView().setText(getString(R.string.title_add_account));      // title:新增账号
            authTypeList.get(0).setSelect(true);
            bindNicList.get(0).setSelect(true);
            bindMacList.get(0).setSelect(true);
            setMealList.get(0).setSelect(true);
            // A new account starts now; getParams_2 turns this text back into seconds.
            startTime.setText(CommentUtils.convertDate(new Date(System.currentTimeMillis())));
        }

        showPwd.setOnClickListener(this);
        delete.setOnClickListener(this);
        layoutMessage.setOnClickListener(this);
        layoutAuthType.setOnClickListener(this);
        layoutBindNic.setOnClickListener(this);
        layoutBindMac.setOnClickListener(this);
        layoutStartTime.setOnClickListener(this);
        layoutStopTime.setOnClickListener(this);
        layoutMacAddress.setOnClickListener(this);
        layoutSetMealType.setOnClickListener(this);
        layoutTransparentInterface.setOnClickListener(this);

        // Clamps the price as it is typed: "-5" becomes "0" and "123456" becomes "99999" with the
        // cursor moved to the end. Each setText fires this watcher again, but the new value is in
        // range, so it stops there.
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(hasText(getText(price))){
                    int temp = Integer.parseInt(getText(price));
                    if (temp < 0){
                        price.setText("0");
                    }else if (temp > 99999){
                        price.setText("99999");
                        price.setSelection(getText(price).length());
                    }
                }
            }
        });
    }

    /**
     * Shows or hides the package, speed, time and price rows as one group: VISIBLE when adding,
     * GONE when editing.
     */
    public void setVisibility(int visibility) {
        layoutSetMealType.setVisibility(visibility);
        lineSetMealType.setVisibility(visibility);
        layoutUpload.setVisibility(visibility);
        lineUpload.setVisibility(visibility);
        layoutDownload.setVisibility(visibility);
        lineDownload.setVisibility(visibility);
        layoutStartTime.setVisibility(visibility);
        lineStartTime.setVisibility(visibility);
        layoutStopTime.setVisibility(visibility);
        lineStopTime.setVisibility(visibility);
        layoutPrice.setVisibility(visibility);
        linePrice.setVisibility(visibility);
    }

    @Override
    protected void setUpData() {
    }

    /**
     * 获取认证类型在列表中的位置
     */
    private int convertAuthTypePosition() {
        // Indexes mirror the order in which initWindow fills authTypeList, so a change to that
        // order must be made here too; an unknown ppptype falls back to 0.
        switch (bean.getPpptype()) {
            case "any":
                return 0;
            case "web":
                return 1;
            case "pppoe":
                return 2;
            case "pppoe_relay":
                return 3;
            case "pptp":
                return RouteDetailsActivity.ROUTE_VERSION < 350 ? 3 : 4;
            case "l2tp":
                return RouteDetailsActivity.ROUTE_VERSION < 350 ? 4 : 5;
            case "ovpn":
                return RouteDetailsActivity.ROUTE_VERSION < 350 ? 5 : 6;
            default:
                return 0;
        }
    }

    /**
     * Reverse of the index mapping: turns the shown label into the ppptype value the server
     * receives, and any unmatched label gives "any".
     */
    private String convertAuthTypePosition(String authType) {
        switch (authType) {
            case "不限":
                return "any";
            case "WEB-账号":
                return "web";
            case "PPPoE":
                return "pppoe";
            case "PPPoE透传":
                return "pppoe_relay";
            case "PPTP":
                return "pptp";
            case "L2TP":
                return "l2tp";
            case "OpenVPN":
                return "ovpn";
        }
        return "any";
    }

    private void initTimePicker() {
        // The picker opens on now and allows dates from now up to the last day of the year thirty
        // years ahead.
        final Calendar startCal = Calendar.getInstance();

        Calendar endCal = Calendar.getInstance();
        // Only the year, month and day are set, so the end keeps the current time of day on
        // December 31.
        endCal.set(startCal.get(Calendar.YEAR) + 30, Calendar.DECEMBER, 31);

        // One picker serves both date fields; isStartTime, set in onClick, chooses which TextView
        // gets the result.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStartTime) {
                    startTime.setText(CommentUtils.convertDate(date));
                } else {
                    stopTime.setText(CommentUtils.convertDate(date));
                }
            }
        })
                .setDate(startCal)
                .setRangDate(startCal, endCal)
                .setTitleText(getString(R.string.expire_date))
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();

        // In dialog mode the picker content is stretched to full width with no side margins and
        // pinned to the bottom of the screen; both steps are skipped when there is no dialog or
        // window.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
    }

    /**
     * Delivered on the main thread; an UPDATE_MAC_ADDRESS event replaces macList with its body,
     * used for the next save and the next MAC screen launch, and any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg) {
        switch (msg.id) {
            case EventBusConstant.UPDATE_MAC_ADDRESS:
                macList = (List<MacAddressAdapter.MacBean>) msg.body;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Validation runs first; the action string is "add" with no bean and "edit" with one.
            // getParams_2 also copies the edits into the bean that onSaveSuccess posts.
            case R.id.right_text:

                if (!verifyMessage()) {
                    return;
                }

                dialog.setContent("保存中...");
                dialog.show();

                if (this.bean == null) {
                    presenter.editAccount(gwid, "add", getParams_2());
                } else {
                    presenter.editAccount(gwid, "edit", getParams_2());
                }
                break;
            case R.id.show_pwd:
                showPwdText(showPwd, password);
                break;
            case R.id.delete:
                // The delete button is made visible only in the edit branch of setUpView, where
                // bean is non-null, which this id lookup needs.
                dialog.setContent("删除中...");
                dialog.show();
                presenter.deleteAccount(gwid, "" + bean.getId());
                break;
            case R.id.layout_auth_type:
                // The shared window keeps its list and title when the same row is tapped again, so
                // its selection state stays as it was.
                if (type != WindowType.AUTH_TYPE) {
                    type = WindowType.AUTH_TYPE;
                    window.setList(authTypeList);
                    window.setTitle(getString(R.string.authentication_type));
                }
                window.show();
                break;
            case R.id.layout_bind_mac:
                if (type != WindowType.BIND_MAC) {
                    type = WindowType.BIND_MAC;
                    window.setList(bindMacList);
                    window.setTitle(getString(R.string.bind_mac));
                }
                window.show();
                break;
            case R.id.layout_bind_nic:
                if (type != WindowType.BIND_NIC) {
                    type = WindowType.BIND_NIC;
                    window.setList(bindNicList);
                    window.setTitle(getString(R.string.bind_network_card));
                }
                window.show();
                break;
            case R.id.layout_mac_address:
                // Opens the MAC editor with the current list and request code 100; the list comes
                // back through the UPDATE_MAC_ADDRESS event.
                startActivityForResult(MacAddressActivity.getStartIntent(this, (ArrayList<MacAddressAdapter.MacBean>) macList), 100);
                break;
            case R.id.layout_message:
                expandLayout.toggleExpand();
                if (expandLayout.isExpand()) {
                    lineMessage.setVisibility(View.VISIBLE);
                    imgMessage.setRotation(90);

                    // The scroll to the bottom is posted with a 150 ms delay so it runs after this
                    // click handler instead of during the expand toggle.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scroll.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 150);
                } else {
                    lineMessage.setVisibility(View.GONE);
                    imgMessage.setRotation(0);
                }
                break;
            case R.id.layout_set_meal_type:
                if (type != WindowType.SET_MEAL_TYPE) {
                    type = WindowType.SET_MEAL_TYPE;
                    window.setList(setMealList);
                    window.setTitle(getString(R.string.package_type));
                }
                window.show();
                break;
            case R.id.layout_start_time:
                // The flag is set before show so the shared picker's callback writes into the
                // start field; the stop case below clears it.
                isStartTime = true;
                pvTime.setTitleText(getString(R.string.start_time));
                pvTime.show();
                break;
            case R.id.layout_stop_time:
                isStartTime = false;
                pvTime.setTitleText(getString(R.string.expire_date));
                pvTime.show();
                break;
            case R.id.layout_transparent_interface:
                if (type != WindowType.WAN_LIST) {
                    type = WindowType.WAN_LIST;
                    window.setList(wanList);
                    window.setTitle("透传接口");
                }
                window.show();
                break;
        }
    }

    /**
     * Builds the request body as a JSON string; a JSONException is only logged, and the fields put
     * before it are still returned.
     */
    private String getParams_2() {
        JSONObject params = new JSONObject();
        try {

            params.put("username", getText(username));           // 账号
            params.put("passwd", getText(password));             // 密码
            String authTypeId = convertAuthTypePosition(getText(authType));
            params.put("ppptype", authTypeId);                  // 认证类型
            // pppname is sent only for the relay type and, in edit mode, is written back into the
            // bean as well.
            if (authTypeId.equals("pppoe_relay")) {
                params.put("pppname", getText(transparentInterface));           // 透传接口
                if (this.bean != null) { // 编辑
                    this.bean.setPppname(getText(transparentInterface));
                }
            }

            params.put("share", getText(shareNumber));           // 共享数
            params.put("bind_vlanid", getText(bindVlan));       // 绑定vid
            // Joins the MAC list with commas, for example entries a and b give "a,b" and an empty
            // list gives "".
            StringBuilder sb = new StringBuilder();
            for (MacAddressAdapter.MacBean s : macList) {
                if (sb.length() == 0) {
                    sb.append(s.getText());
                } else {
                    sb.append(",");
                    sb.append(s.getText());
                }
            }
            params.put("mac", sb.toString());                   // 绑定MAC地址(多)

            // Takes the last selected network card other than the localized any label; with none
            // selected, or only that label, it sends "any".
            String bindIfname = "any";
            for (CheckBean s : bindNicList) {
                if (s.isSelect() && !s.getText().equals(getString(R.string.arbitrarily))) {
                    bindIfname = s.getText();
                }
            }
            params.put("bind_ifname", bindIfname);              // 绑定网卡

            // auto_mac is 1 when the label is the automatic string and 0 otherwise, the reverse of
            // the mapping in setUpView.
            params.put("auto_mac", getText(bindMac).equals(getString(R.string.auto)) ? 1 : 0);
            params.put("name", getText(name));
            params.put("cardid", getText(idcard));
            params.put("phone", getText(tel));
            params.put("address", getText(address));
            params.put("comment", getText(comment));

            // 绑定vlanId自动转发
            if(isVersion){
                params.put("auto_vlanid", autoVlan.isOn() ? 1 : 0);
            }

            // Only new accounts send package, price, speeds and times; the edit request leaves
            // these fields out.
            if (this.bean == null) {    // 添加账号
                int setMealId = 0;
                String packName = "";

                // The last selected entry that is not the custom label supplies the package id and
                // name; such entries are cast to SetMealCheckBean, and with none selected the id
                // stays 0 and the name empty.
                for (CheckBean item : setMealList) {
                    if (item.isSelect() && !item.getText().equals(getString(R.string.customize))) {
                        setMealId = ((SetMealCheckBean) item).getId();
                        packName = ((SetMealCheckBean) item).getPackname();
                    }
                }

                params.put("packname", packName);
                // An empty price is sent as "0".
                params.put("feemoney", hasText(getText(price)) ? getText(price) : "0");
                params.put("packages", setMealId);
                params.put("upload", getText(upload));                  // 上传限速
                params.put("download", getText(download));              // 下载限速
                // Start and stop text are turned back into milliseconds and divided by 1000 to
                // give seconds; the unlimited label becomes expires 0.
                params.put("start_time", CommentUtils.convertDate(getText(startTime)) / 1000L);
                if (getText(stopTime).equals(getString(R.string.unlimited))) {
                    params.put("expires", 0);
                } else {
                    params.put("expires", CommentUtils.convertDate(getText(stopTime)) / 1000L);
                }
                params.put("enabled", "yes");
            } else {             // 编辑账号
                // Edits keep the bean's enabled value and must send its id; new accounts are
                // always sent as enabled "yes".
                params.put("enabled", this.bean.getEnabled());      // 是否启用
                params.put("id", this.bean.getId());                // 编辑的账号要加上id属性

                this.bean.setUsername(getText(username));           // 保存编辑数据，用来返回更新
                this.bean.setPasswd(getText(password));
                this.bean.setPpptype(authTypeId);
                // shareNumber is parsed here without a check, which holds because verifyMessage
                // has already required an integer from 1 to 999.
                this.bean.setShare(Integer.parseInt(getText(shareNumber)));
                this.bean.setBind_vlanid(getText(bindVlan));
                this.bean.setMac(sb.toString());            // 绑定多MAC地址
                this.bean.setBind_ifname(bindIfname);
                this.bean.setAuto_mac(getText(bindMac).equals(getString(R.string.auto)) ? 1 : 0);
                this.bean.setName(getText(name));
                this.bean.setCardid(getText(idcard));
                this.bean.setPhone(getText(tel));
                this.bean.setAddress(getText(address));
                this.bean.setComment(getText(comment));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with an error banner. Speed
     * and time checks apply only when adding, and the password check is skipped for the relay
     * type.
     */
    private boolean verifyMessage() {
        if(!hasText(getText(username))){
            Alerter.createError(this).setText(getString(R.string.account_name_cannot_be_empty)).show();
            return false;
        }

        if (!"PPPoE透传".equals(getText(authType))) {
            if(!hasText(getText(password))){
                Alerter.createError(this).setText(getString(R.string.password_can_not_be_blank)).show();
                return false;
            }

        }

        if (bean == null) {
            if(!hasText(getText(upload))){   // 上行速率限制 -> 务必输入文字
                Alerter.createError(this).setText(getString(R.string.upstream_rate_cannot_be_empty)).show();
                return false;
            }else if(Long.parseLong(getText(upload)) < 0 || Long.parseLong(getText(upload)) > 999999){ // 上行速率限制 -> 取值范围0-999999
                Alerter.createError(this).setText(getString(R.string.upstream_rate_must_be_between_0_999999)).show();
                return false;
            }

             if (!hasText(getText(download))){ // 下行速率限制 -> 务必输入文字
                Alerter.createError(this).setText(getString(R.string.downstream_rate_cannot_be_empty)).show();
                return false;
            }else if (Long.parseLong(getText(download)) < 0 || Long.parseLong(getText(download)) > 999999){ // 下行速率限制 -> 取值范围0-999999
                Alerter.createError(this).setText(getString(R.string.downstream_rate_must_be_between_0_999999)).show();
                return false;
            }

            if (!hasText(getText(startTime))){ // 起始时间 -> 务必输入文字
                Alerter.createError(this).setText(getString(R.string.open_time_cannot_be_empty)).show();
                return false;
            }

            if (!hasText(getText(stopTime))){ // 结束时间 -> 务必输入文字
                Alerter.createError(this).setText(getString(R.string.expiration_time_cannot_be_empty)).show();
                return false;
            }
        }

        if (!hasText(getText(shareNumber))){ // 共享个数 -> 务必输入文字
            Alerter.createError(this).setText(getString(R.string.number_of_shares_cannot_be_empty)).show();
            return false;
        }else if (Long.parseLong(getText(shareNumber)) < 1 || Long.parseLong(getText(shareNumber)) > 999){ // 共享个数 -> 取值范围1-999
            Alerter.createError(this).setText(getString(R.string.number_of_shares_must_be_between_1_999)).show();
            return false;
        }

        if (!hasText(getText(bindVlan))){ // 绑定vlanId -> 务必输入文字
            Alerter.createError(this).setText(getString(R.string.bind_vlan_cannot_be_empty)).show();
            return false;
        }else if(Long.parseLong(getText(bindVlan)) < 0 || Long.parseLong(getText(bindVlan)) > 4090){ // 绑定vlanId取值范围-> 0-4090
            Alerter.createError(this).setText(getString(R.string.vlan_range_is_between_0_4090)).show();
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and unregisters from EventBus, undoing the attach and register
        // done in init.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadLineSuccess(List<WanListBean> list) {

    }

    @Override
    public void onLoadAccountManageSuccess(int action, List<AccountManageBean> list, List<SetMealManageBean> list2, boolean isAppend) {

    }

    @Override
    public void onSaveSuccess() {
        // The EventBus message carries null in add mode and, in edit mode, the bean that
        // getParams_2 filled with the saved values.
        dialog.dismiss();

        // 发送事件，通知列表修改数据
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACCOUNT_DETAILS, bean));
        finish();   // 关闭当前activity
    }

    @Override
    public void onFailed(String errorMsg) {

        // The loading dialog is dismissed only if it is showing before the error banner is shown.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        Alerter.createError(this).setText(errorMsg).show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onLoadMoney(int money) {

    }
}
