/*
 * Shows one LAN line of a router and lets the user edit it, bind or unbind a network card, or
 * delete it, with every server call going through LanLinePresenter. init reads the intent extras
 * and the line object from the shared WanListBeanInstance holder, then initWindow builds the
 * option lists and popups; setUpView depends on those lists to fill the views and mark the current
 * values as selected. All single-choice rows share one CheckWindow, and the type field records
 * which row it serves so its click callback writes the choice to the right view. Saving turns the
 * view text into JSON via getBandParams or getEditParams; each success callback closes the
 * progress dialog, posts UPDATE_NETWORK_LINE on EventBus and finishes.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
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
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.ExpandLayout;
import com.obvadex.ecloud.weight.MultipleSelectionWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LanLineView so the presenter can report back through the success callbacks and
 * onFailed once attachView has been called in init.
 */
public class LanLineDetailsActivity extends TitleActivity implements LanLineView {

    /**
     * onActivityResult handles START_EXTEND_NET_CARD only when the result code is RESULT, but
     * handles START_EXTENDED_IP whatever result code comes back.
     */
    public static final int START_EXTEND_NET_CARD = 0x100;
    public static final int START_EXTENDED_IP = 0x200;
    public static final int RESULT = 0x300;

    @BindView(R.id.work_mode)
    TextView workMode;
    @BindView(R.id.subnet_mask)
    TextView subnetMask;
    @BindView(R.id.ip_address)
    TextView ipAddress;
    @BindView(R.id.extended_ip)
    TextView extendedIp;
    @BindView(R.id.bind_network_card)
    TextView bindNetworkCard;
    @BindView(R.id.extended_network_card_bind)
    TextView extendedNetworkCardBind;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.clone_mac)
    TextView cloneMac;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.netcard_rate)
    TextView netcardRate;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    /**
     * The switch state is sent as lan_visit, 1 when on and 0 when off, and is set from the same
     * field in setUpView.
     */
    @BindView(R.id.auto_lan)
    ShSwitchView autoLan;
    @BindView(R.id.layout_subnet_mask)
    LinearLayout layoutSubnetMask;
    @BindView(R.id.layout_work_mode)
    LinearLayout layoutWorkMode;
    @BindView(R.id.layout_net_card_bind)
    LinearLayout layoutNetCardBind;
    @BindView(R.id.layout_extended_ip)
    LinearLayout layoutExtendedIp;
    @BindView(R.id.layout_setting)
    LinearLayout layoutSetting;
    @BindView(R.id.layout_bind_net_card)
    LinearLayout layoutBindNetCard;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.net_card_rate)
    LinearLayout netCardRate;
    @BindView(R.id.layout_set)
    LinearLayout layoutSet;
    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.line_setting)
    View lineSetting;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.lan_extension_mode)
    TextView lanExtensionMode;
    @BindView(R.id.load_mode)
    TextView loadMode;
    @BindView(R.id.layout_lan_extension_mode)
    LinearLayout layoutLanExtensionMode;
    @BindView(R.id.layout_load_mode)
    LinearLayout layoutLoadMode;
    @BindView(R.id.line_lan_extension_mode)
    View lineLanExtensionMode;
    @BindView(R.id.line_load_mode)
    View lineLoadMode;

    /**
     * Used in the shown code only to delay the scroll to the bottom by 150 ms after the settings
     * section expands.
     */
    private Handler mHandler = new Handler();
    /**
     * 单选弹窗
     */
    private CheckWindow window;
    /**
     * 多选弹窗，目前只用于扩展网卡绑定
     */
    private MultipleSelectionWindow selectLineWindow;
    /**
     * 子网掩码数据
     */
    private List<CheckBean> subnetMaskList;
    /**
     * 绑定网卡在网卡列表中的位置
     */
    private int firstPosition = -1;
    /**
     * Starts as SUBNET_MASK to match the list and title that initWindow puts into the shared
     * window; onClick swaps the list only when the requested row differs from this value.
     */
    private WindowType type;
    /**
     * Shared object taken from WanListBeanInstance; the multi-select callback changes its
     * ether_info entries and wanBind in place, and onDestroy clears the holder.
     */
    private WanListBean bean;
    /**
     * 工作模式数据
     */
    private List<CheckBean> workModeList;
    /**
     * 网卡速率数据
     */
    private List<CheckBean> netCardModeList;
    /**
     * LAN扩展模式数据
     */
    private List<CheckBean> lanExtensionModeList;
    /**
     * 负载模式数据
     */
    private List<CheckBean> loadModeList;
    /**
     * 传输的id
     */
    private String gwid;
    /**
     * Searched in setUpView for a fixed substring that decides whether the extended IP and LAN
     * extension rows are shown.
     */
    private String routeName;
    /**
     * Holds every ether card except the first one bound to this line, for the multi-select popup;
     * it is built only when the status is not 0.
     */
    private List<CheckBean> extendNetCardList;
    /**
     * Holds one entry per ether card, in the same order as ether_info, plus an optional unbind
     * entry at the end.
     */
    private List<CheckBean> selectNetCardList;
    /**
     * Loading dialog shown before each presenter call and dismissed in the matching callback.
     */
    private AlertDialog dialog;
    private LanLinePresenter presenter;

    /**
     * 路由版本号
     */
    private int version;

    /**
     * The extra keys here must match those read in init; a missing version extra falls back to 324
     * there.
     */
    public static Intent getStartIntent(Context context, String gwid, int version, String routeName) {
        Intent intent = new Intent(context, LanLineDetailsActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("version", version);
        intent.putExtra("route_name", routeName);
        return intent;
    }

    /**
     * Every success callback follows the same order: dismiss the dialog, show the message, post
     * the refresh event and then finish.
     */
    @Override
    public void onAddBandSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText("綁定成功").show();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_NETWORK_LINE));
        finish();
    }

    /**
     * 修改LAN成功
     */
    @Override
    public void onSaveSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(getString(R.string.successfully_saved)).show();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_NETWORK_LINE));
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(getString(R.string.successfully_deleted)).show();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_NETWORK_LINE));
        finish();
    }

    /**
     * 解绑成功
     */
    @Override
    public void onDelBandSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText("解绑成功").show();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_NETWORK_LINE));
        finish();
    }

    /**
     * 更改绑定成功
     */
    @Override
    public void onChangeSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText("更改成功").show();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_NETWORK_LINE));
        finish();
    }

    /**
     * Unlike the success callbacks, this one keeps the activity open so the user can correct the
     * input and save again.
     */
    @Override
    public void onFailed(String msg) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void init() {
        // The presenter is attached before any view is touched, because every later button press
        // calls into it.
        presenter = new LanLinePresenter();
        presenter.attachView(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        routeName = getIntent().getStringExtra("route_name");
        // Must be non-null here, because initWindow reads fields from it right away.
        bean = WanListBeanInstance.getInstance().getBean();
        // The default of 324 is below the 325 threshold in setUpView, so the version-based rows
        // stay as the layout defines them when no version is passed.
        version = getIntent().getIntExtra("version", 324);
        initWindow();
    }

    /**
     * 初始化相关弹窗
     */
    private void initWindow() {
        // Kept in step with the setList call after the window is created, so the first tap on the
        // subnet mask row needs no list swap.
        type = WindowType.SUBNET_MASK;
        subnetMaskList = new ArrayList<>();
        subnetMaskList.add(new CheckBean("128.0.0.0(1)"));
        subnetMaskList.add(new CheckBean("192.0.0.0(2)"));
        subnetMaskList.add(new CheckBean("224.0.0.0(3)"));
        subnetMaskList.add(new CheckBean("240.0.0.0(4)"));
        subnetMaskList.add(new CheckBean("248.0.0.0(5)"));
        subnetMaskList.add(new CheckBean("252.0.0.0(6)"));
        subnetMaskList.add(new CheckBean("254.0.0.0(7)"));
        subnetMaskList.add(new CheckBean("255.0.0.0(8)"));
        subnetMaskList.add(new CheckBean("255.128.0.0(9)"));
        subnetMaskList.add(new CheckBean("255.192.0.0(10)"));
        subnetMaskList.add(new CheckBean("255.224.0.0(11)"));
        subnetMaskList.add(new CheckBean("255.240.0.0(12)"));
        subnetMaskList.add(new CheckBean("255.248.0.0(13)"));
        subnetMaskList.add(new CheckBean("255.252.0.0(14)"));
        subnetMaskList.add(new CheckBean("255.254.0.0(15)"));
        subnetMaskList.add(new CheckBean("255.255.0.0(16)"));
        subnetMaskList.add(new CheckBean("255.255.128.0(17)"));
        subnetMaskList.add(new CheckBean("255.255.192.0(18)"));
        subnetMaskList.add(new CheckBean("255.255.224.0(19)"));
        subnetMaskList.add(new CheckBean("255.255.240.0(20)"));
        subnetMaskList.add(new CheckBean("255.255.248.0(21)"));
        subnetMaskList.add(new CheckBean("255.255.252.0(22)"));
        subnetMaskList.add(new CheckBean("255.255.254.0(23)"));
        subnetMaskList.add(new CheckBean("255.255.255.0(24)"));
        subnetMaskList.add(new CheckBean("255.255.255.128(25)"));
        subnetMaskList.add(new CheckBean("255.255.255.192(26)"));
        subnetMaskList.add(new CheckBean("255.255.255.224(27)"));
        subnetMaskList.add(new CheckBean("255.255.255.240(28)"));
        subnetMaskList.add(new CheckBean("255.255.255.248(29)"));
        subnetMaskList.add(new CheckBean("255.255.255.252(30)"));
        subnetMaskList.add(new CheckBean("255.255.255.254(31)"));
        subnetMaskList.add(new CheckBean("255.255.255.255(32)"));

        // The index of each item equals the duplex code: 0 auto, 1 full and 2 half; setUpView
        // selects by that index and getEditParams maps the label back.
        workModeList = new ArrayList<>();
        workModeList.add(new CheckBean("自动协商(默认)"));
        workModeList.add(new CheckBean("全双工"));
        workModeList.add(new CheckBean("半双工"));

        // Index 0 stands for speed 0 (auto); every other label is a number followed by "M", parsed
        // in setUpView, so "1000M" matches speed 1000.
        netCardModeList = new ArrayList<>();
        netCardModeList.add(new CheckBean("自动协商(默认)"));
        netCardModeList.add(new CheckBean("10M"));
        netCardModeList.add(new CheckBean("100M"));
        netCardModeList.add(new CheckBean("1000M"));
        netCardModeList.add(new CheckBean("10000M"));

        // The index equals the bandmode value, 0 for bridging and 1 for aggregation, and the
        // current mode is preselected by indexing with it.
        lanExtensionModeList = new ArrayList<>();
        lanExtensionModeList.add(new CheckBean("链路桥接"));
        lanExtensionModeList.add(new CheckBean("链路聚合"));
        // 默认选中当前模式
        lanExtensionModeList.get(bean.getLan_info().getBandmode()).setSelect(true);

        // The index equals the policy value, so the selected item's position is what getEditParams
        // sends back as policy.
        loadModeList = new ArrayList<>();
        loadModeList.add(new CheckBean("MAC"));
        loadModeList.add(new CheckBean("IP + 端口"));
        loadModeList.add(new CheckBean("MAC + IP"));
        // 默认选中当前模式
        loadModeList.get(bean.getLan_info().getPolicy()).setSelect(true);

        selectNetCardList = new ArrayList<>();
        if (bean.getEther_info() != null) {
            // Adds one entry per card, so index i here matches index i in ether_info; the isFirst
            // flag preselects only the first card bound to this line's interface, so with cards
            // bound as Null, lan2 and lan2 on a lan2 line only the second entry is selected.
            for (int i = 0, isFirst = 1; i < bean.getEther_info().size(); i++) {
                // 默认选中第一个已绑定的网卡
                selectNetCardList.add(new CheckBean(bean.getEther_info().get(i).getName()));
                if (isFirst == 1) {
                    if (bean.getEther_info().get(i).getInterfaces().equals(bean.getInterfaces())) {
                        selectNetCardList.get(i).setSelect(true);
                        isFirst = 0;
                    }
                }
            }
            // The unbind entry is offered only for a bound line other than lan1.
            if (!bean.getInterfaces().equals("lan1") && bean.getStatus() != 0) {
                selectNetCardList.add(new CheckBean("解绑网卡"));
            }
        }

        // Dispatches on type because the same popup serves six rows; for most rows the choice is
        // only written into a TextView and sent later by save.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                switch (type) {
                    case SUBNET_MASK:
                        subnetMask.setText(text);
                        break;
                    case WORK_MODE:
                        workMode.setText(text);
                        break;
                    case NETWORK_CARD_MODE:
                        netcardRate.setText(text);
                        break;
                    case SELECT_NET_CARD:
                        // Unbinding goes straight to the server with just the line id and returns
                        // before the card text is changed.
                        if (text.equals("解绑网卡")) {
                            // 这里当选择解绑网卡时调用解绑接口
                            dialog.show();
                            presenter.delBandLan(gwid, "{\"id\":\"" + bean.getId() + "\"}");
                            return;
                        }
                        // The text is set before getBandParams runs, because that method finds the
                        // chosen card by comparing names with this TextView.
                        bindNetworkCard.setText(text);
                        // 此处将选中的设备调用更换绑定接口
                        dialog.show();
                        presenter.changeBandLan(gwid, getBandParams());
                        break;
                    case LAN_EXTENSION_MODE:
                        // getEditParams reads bandmode from the list's selected flags rather than
                        // from this text; the load mode row is hidden for bridging and shown for
                        // aggregation.
                        lanExtensionMode.setText(text);
                        // 链路桥接时隐藏负载模式
                        if (text.equals("链路桥接")) {
                            layoutLoadMode.setVisibility(View.GONE);
                            lineLoadMode.setVisibility(View.GONE);
                        } else {
                            layoutLoadMode.setVisibility(View.VISIBLE);
                            lineLoadMode.setVisibility(View.VISIBLE);
                        }
                        break;
                    case LOAD_MODE:
                        loadMode.setText(text);
                        break;
                }
            }
        });
        window.setList(subnetMaskList);
        window.setTitle(getString(R.string.subnet_mask));
        // An unbound line stops here, so extendNetCardList and selectLineWindow stay null and
        // firstPosition stays -1.
        if (bean.getStatus() == 0) {
            return;
        }
        extendNetCardList = new ArrayList<>();
        // The first card bound to this line is skipped and its index kept in firstPosition; later
        // cards bound to the same interface are preselected. With eth0 unbound and eth1 and eth2
        // on lan2, firstPosition is 1 and the list holds eth0 unselected and eth2 selected.
        for (int i = 0, isFirst = 1; i < bean.getEther_info().size(); i++) {
            // 扩展网卡列表中去除第一个已绑定的网卡，其余已绑定的网卡默认选中
            if (isFirst == 1 && bean.getEther_info().get(i).getInterfaces().equals(bean.getInterfaces())) {
                firstPosition = i;
                isFirst = 0;
                continue;
            }
            CheckBean checkBean = new CheckBean(bean.getEther_info().get(i).getName());
            if (bean.getEther_info().get(i).getInterfaces().equals(bean.getInterfaces())) {
                checkBean.setSelect(true);
            }
            extendNetCardList.add(checkBean);
        }
        // Rebuilds wanBind as the first bound card's name followed by each checked card, and
        // rewrites each matching ether_info entry so getEditParams later collects the right MACs.
        selectLineWindow = new MultipleSelectionWindow(this, new MultipleSelectionWindow.OnSelectListener() {
            @Override
            public void onSelect(List<CheckBean> list) {
                // With first card eth1, eth2 checked and eth0 unchecked, the result is
                // "eth1,eth2", and eth0's interfaces becomes "Null" while eth2's becomes this
                // line's interface.
                String wanBind = bean.getEther_info().get(firstPosition).getName();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        wanBind += "," + list.get(i).getText();
                    }
                    for (int j = 0; j < bean.getEther_info().size(); j++) {
                        if (bean.getEther_info().get(j).getName().equals(list.get(i).getText())) {
                            bean.getEther_info().get(j).setSelect(list.get(i).isSelect());
                            bean.getEther_info().get(j).setInterfaces(list.get(i).isSelect() ? bean.getInterfaces() : "Null");
                        }
                    }
                }
                bean.setWanBind(wanBind);
                extendedNetworkCardBind.setText(bean.getWanBind());
            }
        });
        selectLineWindow.setList(extendNetCardList);
        selectLineWindow.setTitle("扩展网卡绑定");
    }

    /**
     * 给Activity赋值
     */
    @Override
    protected void setUpView() {
        // 版本号不低于325时显示LAN扩展模式、负载模式
        if (version >= 325) {
            // Version 325 and up shows the LAN extension mode; the load mode row is only shown
            // when the current bandmode is 1, aggregation.
            layoutLanExtensionMode.setVisibility(View.VISIBLE);
            lineLanExtensionMode.setVisibility(View.VISIBLE);
            lanExtensionMode.setText(lanExtensionModeList.get(bean.getLan_info().getBandmode()).getText());
            if (bean.getLan_info().getBandmode() == 1) {
                // 链路聚合才需要负载模式
                loadMode.setText(loadModeList.get(bean.getLan_info().getPolicy()).getText());
                layoutLoadMode.setVisibility(View.VISIBLE);
                lineLoadMode.setVisibility(View.VISIBLE);
            }
        }
        // 只有IK-RouterOS设备显示扩展IP与LAN扩展模式
        if (routeName.contains("IK-RouterOS")) {
            // Runs after the version check and can override it: the LAN extension row is hidden
            // whenever the route name lacks the substring, and shown when it has it even below
            // version 325.
            line2.setVisibility(View.VISIBLE);
            layoutExtendedIp.setVisibility(View.VISIBLE);
            layoutLanExtensionMode.setVisibility(View.VISIBLE);
        } else {
            line2.setVisibility(View.GONE);
            layoutExtendedIp.setVisibility(View.GONE);
            layoutLanExtensionMode.setVisibility(View.GONE);
        }

        // The title shows the interface name, and the right text becomes the save button handled
        // under right_text in onClick.
        getTitleView().setText(bean.getInterfaces());
        getRightView().setText(getString(R.string.save));
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(this);
        if (bean.getStatus() != 0) {
            subnetMask.setText(subnetMaskList.get(23).getText());
            if (bean.getStatus() == 1) {
                for (CheckBean checkBean : subnetMaskList) {
                    String mask = checkBean.getText().substring(0, checkBean.getText().indexOf("("));
                    if (mask.equals(bean.getNetmask())) {
                        subnetMask.setText(checkBean.getText());
                        checkBean.setSelect(true);
                        break;
                    }
                }
            } else {
                subnetMaskList.get(23).setSelect(true);
            }
            // Passes false because the stored extended masks are compared as bare dotted masks
            // here.
            initExtendedIp(false);
            // The duplex code indexes the work mode list directly, so 2 selects half duplex.
            workModeList.get(bean.getLan_info().getDuplex()).setSelect(true);
            workMode.setText(workModeList.get(bean.getLan_info().getDuplex()).getText());
            // 选中网卡速率
            if (bean.getLan_info().getSpeed() != 0) {
                // Starts at 1 because the auto label has no number before "M"; speed 100 selects
                // "100M", and a speed with no match leaves the layout text in place.
                for (int i = 1; i < netCardModeList.size(); i++) {
                    String text = netCardModeList.get(i).getText();
                    int m = Integer.parseInt(text.substring(0, text.indexOf("M")));
                    if (m == bean.getLan_info().getSpeed()) {
                        netCardModeList.get(i).setSelect(true);
                        netcardRate.setText(netCardModeList.get(i).getText());
                        break;
                    }
                }
            } else {
                netCardModeList.get(0).setSelect(true);
                netcardRate.setText(netCardModeList.get(0).getText());
            }

            // The remaining views show the stored values as they are, and the save path reads them
            // back from the views.
            extendedNetworkCardBind.setText(bean.getWanBind());
            ipAddress.setText(bean.getIp_addr());
            remark.setText(bean.getComment());
            autoLan.setOn(bean.getLan_info().getLan_visit() == 1);
            cloneMac.setText(bean.getLan_info().getMac());
        } else {
            // An unbound line hides the edit sections and offers only card binding and delete.
            layoutBindNetCard.setBackgroundResource(R.drawable.aaaaaaaaa);
            layoutContent.setVisibility(View.GONE);
            layoutSet.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
        }
        // Stays -1 for an unbound line, so the card text keeps its layout value, which is what the
        // save check for unbound lines tests.
        if (firstPosition != -1) {
            bindNetworkCard.setText(bean.getEther_info().get(firstPosition).getName());
        }
        // Settings start collapsed, and every clickable row routes to onClick below.
        expandLayout.initExpand(false);
        layoutSetting.setOnClickListener(this);
        netCardRate.setOnClickListener(this);
        layoutWorkMode.setOnClickListener(this);
        layoutSubnetMask.setOnClickListener(this);
        layoutNetCardBind.setOnClickListener(this);
        layoutExtendedIp.setOnClickListener(this);
        layoutBindNetCard.setOnClickListener(this);
        layoutLoadMode.setOnClickListener(this);
        layoutLanExtensionMode.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_lan_line_details;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text:
                // Saving an unbound line means binding a card, so only the card choice is checked
                // and no edit fields are validated.
                if (bean.getStatus() == 0) {
                    // 未绑定网卡时必须先选择网卡
                    if (!hasText(getText(bindNetworkCard))) {
                        Alerter.createError(this).setText("请选择网卡").show();
                        return;
                    }
                    // 添加绑定网卡
                    dialog.show();
                    presenter.addBandLan(gwid, getBandParams());
                    break;
                }
                // Validation stops at the first failure, before the dialog is shown: the IP must
                // be non-empty, pass VerifyUtils.verifyIP, and the remark may be at most 15
                // characters.
                if (!hasText(getText(ipAddress))) {
                    Alerter.createError(this).setText(getString(R.string.ip_address_cannot_be_empty)).show();
                    return;
                }
                if (!VerifyUtils.verifyIP(getText(ipAddress))) {
                    Alerter.createError(this).setText(getString(R.string.please_enter_the_correct_ip_address)).show();
                    return;
                }
                if (getText(remark).length() > 15) {
                    Alerter.createError(this).setText("备注长度必须在0-15之前").show();
                    return;
                }
                dialog.show();
                presenter.saveLan(gwid, getEditParams());
                break;
            case R.id.layout_work_mode:
                // Each single-choice row swaps the list and title only when type changes, so
                // reopening the same row keeps the popup's current state.
                if (type != WindowType.WORK_MODE) {
                    type = WindowType.WORK_MODE;
                    window.setList(workModeList);
                    window.setTitle("工作模式");
                }
                window.show();
                break;
            case R.id.net_card_rate:
                if (type != WindowType.NETWORK_CARD_MODE) {
                    type = WindowType.NETWORK_CARD_MODE;
                    window.setList(netCardModeList);
                    window.setTitle("网卡速率");
                }
                window.show();
                break;
            case R.id.layout_subnet_mask:
                if (type != WindowType.SUBNET_MASK) {
                    type = WindowType.SUBNET_MASK;
                    window.setList(subnetMaskList);
                    window.setTitle(getString(R.string.subnet_mask));
                }
                window.show();
                break;
            case R.id.layout_net_card_bind:
                selectLineWindow.show();
                break;
            case R.id.layout_extended_ip:
                // The result comes back through onActivityResult, which refreshes the extended IP
                // text whatever the result code.
                startActivityForResult(new Intent(this, ExtendedIpListActivity.class), START_EXTENDED_IP);
                break;
            case R.id.layout_setting:
                // When expanded, the arrow turns 90 degrees and the scroll to the bottom is posted
                // 150 ms later instead of running during the click.
                expandLayout.toggleExpand();
                if (expandLayout.isExpand()) {
                    lineSetting.setVisibility(View.VISIBLE);
                    imgSetting.setRotation(90);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 150);
                } else {
                    lineSetting.setVisibility(View.GONE);
                    imgSetting.setRotation(0);
                }
                break;
            case R.id.layout_bind_net_card:
                if (type != WindowType.SELECT_NET_CARD) {
                    type = WindowType.SELECT_NET_CARD;
                    window.setList(selectNetCardList);
                    window.setTitle("绑定网卡");
                }
                window.show();
                break;
            case R.id.delete:
                dialog.show();
                // Deleting sends only the line id, in the same JSON form that unbinding uses.
                presenter.deleteLan(gwid, "{\"id\":\"" + bean.getId() + "\"}");
                break;
            // LAN扩展模式
            case R.id.layout_lan_extension_mode:
                if (type != WindowType.LAN_EXTENSION_MODE) {
                    type = WindowType.LAN_EXTENSION_MODE;
                    window.setList(lanExtensionModeList);
                    window.setTitle("LAN扩展模式");
                }
                window.show();
                break;
            // 负载模式
            case R.id.layout_load_mode:
                if (type != WindowType.LOAD_MODE) {
                    type = WindowType.LOAD_MODE;
                    window.setList(loadModeList);
                    window.setTitle("负载模式");
                }
                window.show();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void initExtendedIp(boolean isFull) {
        if (bean.getLan_info().getIpMasks().isEmpty()) {
            extendedIp.setText("");
            return;
        }
        // 查找第一个扩展IP的子网掩码对应的位数
        for (CheckBean checkBean : subnetMaskList) {
            String mask = isFull ? checkBean.getText() : checkBean.getText().substring(0, checkBean.getText().indexOf("("));
            if (mask.equals(bean.getLan_info().getIpMasks().get(0).getSubnetMask())) {
                extendedIp.setText(bean.getLan_info().getIpMasks().get(0).getIp() + " / " + checkBean.getText().substring(checkBean.getText().indexOf("(") + 1, checkBean.getText().length() - 1));
                break;
            }
        }
    }

    /**
     * 添加绑定网卡或者网卡更改绑定时请求的参数
     */
    public String getBandParams() {
        // Sends the line id and, as bandif, the MAC of the card whose name equals the chosen card
        // text; if no name matches, bandif is left out.
        JSONObject params = new JSONObject();
        try {
            params.put("id", bean.getId());
            for (int i = 0; i < bean.getEther_info().size(); i++) {
                if (bean.getEther_info().get(i).getName().equals(getText(bindNetworkCard))) {
                    params.put("bandif", bean.getEther_info().get(i).getMac());
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed, so the string returned holds whatever was put before
        // it.
        return params.toString();
    }

    /**
     * One value per single-choice row that shares the CheckWindow popup.
     */
    private enum WindowType {
        SUBNET_MASK, WORK_MODE, NETWORK_CARD_MODE, SELECT_NET_CARD, LAN_EXTENSION_MODE, LOAD_MODE
    }

    /**
     * 修改LAN时请求的参数
     */
    public String getEditParams() {
        // Builds the save body from the current view text and list selections, keeping linkmode,
        // id and name from the stored line.
        JSONObject params = new JSONObject();
        try {
            params.put("comment", getText(remark));
            params.put("id", bean.getLan_info().getId());
            params.put("name", bean.getLan_info().getName());
            params.put("mac", getText(cloneMac));
            // LAN扩展模式与负载模式取弹窗中选中的项，未改动时即为原值
            for (int i = 0; i < lanExtensionModeList.size(); i++) {
                // If several items were selected the last index wins, and if none is selected the
                // key is left out.
                if (lanExtensionModeList.get(i).isSelect()) params.put("bandmode", i);
            }
            for (int i = 0; i < loadModeList.size(); i++) {
                if (loadModeList.get(i).isSelect()) params.put("policy", i);
            }
            params.put("lan_visit", autoLan.isOn() ? 1 : 0);
            // Duplex and speed are matched by exact label, so any text that differs from the list
            // labels leaves the key out.
            switch (getText(workMode)) {
                case "自动协商(默认)":
                    params.put("duplex", 0);
                    break;
                case "全双工":
                    params.put("duplex", 1);
                    break;
                case "半双工":
                    params.put("duplex", 2);
                    break;
            }
            switch (getText(netcardRate)) {
                case "自动协商(默认)":
                    params.put("speed", 0);
                    break;
                case "10000M":
                    params.put("speed", 10000);
                    break;
                case "1000M":
                    params.put("speed", 1000);
                    break;
                case "100M":
                    params.put("speed", 100);
                    break;
                case "10M":
                    params.put("speed", 10);
                    break;
            }
            // 此处获取绑定的网卡地址
            String bandMacs = "";
            // Joins the MACs of every card now bound to this line's interface in ether_info order,
            // which includes changes made in the multi-select popup.
            for (int i = 0; i < bean.getEther_info().size(); i++) {
                if (bean.getEther_info().get(i).getInterfaces().equals(bean.getInterfaces())) {
                    if (bandMacs.isEmpty()) {
                        bandMacs += bean.getEther_info().get(i).getMac();
                    } else {
                        bandMacs += "," + bean.getEther_info().get(i).getMac();
                    }
                }
            }
            params.put("bandif", bandMacs);
            String maskText = getText(subnetMask);
            // Relies on the mask text containing "(", which setUpView ensures for bound lines by
            // always setting a list item's text.
            String mask = maskText.substring(0, maskText.indexOf("("));
            String ipMask;
            // ip地址和子网掩码的组合
            if (bean.getLan_info().getIpMasks() != null) {
                // 当Ip数组不为null时，先放入输入的主IP
                ipMask = getText(ipAddress) + "/" + mask;
                // 再依次追加扩展IP
                for (int i = 0; i < bean.getLan_info().getIpMasks().size(); i++) {
                    String subnetMask = bean.getLan_info().getIpMasks().get(i).getSubnetMask();
                    if (subnetMask.contains("(")) {
                        subnetMask = subnetMask.substring(0, subnetMask.indexOf("("));
                    }
                    ipMask += "," + bean.getLan_info().getIpMasks().get(i).getIp() + "/" + subnetMask;
                }
            } else {
                // With no extended IP list the stored ip_mask is sent unchanged, so the edited IP
                // and mask are not included.
                ipMask = bean.getLan_info().getIp_mask();
            }
            params.put("ip_mask", ipMask);
            // linkmode 沿用原值
            params.put("linkmode", bean.getLinkmode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * 处理扩展网卡和扩展IP页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the extended card result, wanBind is rebuilt from every card bound to this line and
        // those cards are marked selected, so eth1 and eth2 on this line give "eth1,eth2".
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_EXTEND_NET_CARD && resultCode == RESULT) {
            String wanBind = "";
            for (int i = 0; i < bean.getEther_info().size(); i++) {
                if (bean.getEther_info().get(i).getInterfaces().equals(bean.getInterfaces())) {
                    bean.getEther_info().get(i).setSelect(true);
                    if (wanBind.isEmpty()) {
                        wanBind += bean.getEther_info().get(i).getName();
                    } else {
                        wanBind += "," + bean.getEther_info().get(i).getName();
                    }
                }
            }
            bean.setWanBind(wanBind);
            extendedNetworkCardBind.setText(bean.getWanBind());
        } else if (requestCode == START_EXTENDED_IP) {
            // Passes true because masks returned from the extended IP page are compared against
            // the full item text.
            initExtendedIp(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared line object so a later screen does not reuse it, and detaches the
        // presenter before the activity is torn down.
        WanListBeanInstance.getInstance().setBean(null);
        presenter.detachView();
        super.onDestroy();
    }
}
