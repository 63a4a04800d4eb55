/*
 * Shows a form for adding or editing one protocol-control rule and sends it through
 * CustomProtocolControlPresenter as a create or an edit. init reads the launch extras and builds
 * the option lists, and setUpView fills the form from the passed rule or from defaults. One shared
 * CheckWindow serves the protocol, action, week, IP-type and IP-group pickers; windowType tells
 * its single listener which list it is showing. verifyData checks the form, writes it into bean
 * and calls create or edit. success and onFailed close the loading dialog, and onFailed drops a
 * half-built bean so a failed create can be retried as a create.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.AddIpBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.acl.AddIpAdapter;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.SelectTimeWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The success, onFailed and load callbacks come from CustomProtocolControlView; the presenter
 * calls them after the create or edit started in verifyData.
 */
public class CustomProtocolControlDetailsActivity extends TitleActivity implements CustomProtocolControlView {


    @BindView(R.id.box_switch)
    ShSwitchView box;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.layout_agreement)
    LinearLayout layoutAgreement;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.layout_action)
    LinearLayout layoutAction;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.layout_start_time)
    LinearLayout layoutStartTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.layout_week)
    LinearLayout layoutWeek;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add_src_ip)
    ImageView add_src_ip;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.layout_src_ip)
    LinearLayout layoutSrcIp;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.priority)
    EditText priority;
    @BindView(R.id.layout_port)
    LinearLayout layoutPort;
    @BindView(R.id.layout_source_port)
    LinearLayout layoutSourcePort;
    @BindView(R.id.layout_open)
    LinearLayout layoutOpen;
    /**
     * Names the list the shared CheckWindow is showing: "agreement", "action", "week", "ip" or
     * "ipGroup". It starts as "" so the first onClick always configures the window.
     */
    private String windowType;
    /**
     * When non-null, this fixed source address replaces the editable source-IP list. The list
     * section is hidden and verifyData writes this value as src_addr.
     */
    private String ip;

    /**
     * Passed unchanged to presenter.create and presenter.edit.
     */
    private String gwid;
    /**
     * Option models kept across window openings, so each CheckBean's select flag is the picker
     * state. setUpView ticks entries to match an existing rule.
     */
    private List<CheckBean> agreementList, actionList, weekList, ipList, groupList;
    private CheckWindow window;
    /**
     * Null means add mode. In edit mode the same object is changed in place by verifyData and then
     * sent.
     */
    private ProtocolControlBean.ProtoControl bean;
    private ArrayList<String> group;
    private SelectTimeWindow startTimeWindow, endTimeWindow;
    /**
     * Holds the source-address rows; verifyData reads its list back to build src_addr.
     */
    private AddIpAdapter addIpAdapter;
    private CustomProtocolControlPresenter presenter;
    private LoadingDialog dialog;
    /**
     * Records whether the request now running is a create, so onFailed knows to drop the bean that
     * verifyData built.
     */
    private boolean creating;

    /**
     * The extra keys written here are the ones init reads back. A null bean opens the screen in
     * add mode, and a null ip shows the editable source list.
     */
    public static Intent getStartIntent(Context context, String ifName, ProtocolControlBean.ProtoControl bean, ArrayList<String> group, String ip) {
        Intent intent = new Intent(context, CustomProtocolControlDetailsActivity.class);
        intent.putExtra("gwid", ifName);
        intent.putExtra("bean", bean);
        intent.putExtra("list", group);
        intent.putExtra("ip", ip);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_custom_protocol_control_details;
    }

    @Override
    protected void init() {
        presenter = new CustomProtocolControlPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        ip = getIntent().getStringExtra("ip");
        gwid = getIntent().getStringExtra("gwid");
        bean = (ProtocolControlBean.ProtoControl) getIntent().getSerializableExtra("bean");
        group = getIntent().getStringArrayListExtra("list");
        addIpAdapter = new AddIpAdapter();
        initWindow();
    }

    /**
     * The agreement labels built here are matched against app_proto parts by equality in
     * setUpView, and the joined labels are sent as app_proto in verifyData. Changing a label
     * changes what is sent.
     */
    private void initWindow() {
        agreementList = new ArrayList<>();
        agreementList.add(new CheckBean("HTTP协议"));
        agreementList.add(new CheckBean("网络下载"));
        agreementList.add(new CheckBean("文件传输"));
        agreementList.add(new CheckBean("网络通讯"));
        agreementList.add(new CheckBean("网络视频"));
        agreementList.add(new CheckBean("网络游戏"));
        agreementList.add(new CheckBean("常用协议"));
        agreementList.add(new CheckBean("其他应用"));
        agreementList.add(new CheckBean("测速软件"));
        agreementList.add(new CheckBean("未知应用"));
        agreementList.add(new CheckBean("小包数据"));
        actionList = new ArrayList();
        actionList.add(new CheckBean("允许"));
        actionList.add(new CheckBean("阻断"));
        weekList = new ArrayList<>();
        weekList.add(new CheckBean(getString(R.string.monday)));
        weekList.add(new CheckBean(getString(R.string.tuesday)));
        weekList.add(new CheckBean(getString(R.string.wednesday)));
        weekList.add(new CheckBean(getString(R.string.thursday)));
        weekList.add(new CheckBean(getString(R.string.friday)));
        weekList.add(new CheckBean(getString(R.string.saturday)));
        weekList.add(new CheckBean(getString(R.string.sunday)));
        ipList = new ArrayList<>();
        ipList.add(new CheckBean("IP"));
        ipList.add(new CheckBean("IP段"));
        // The group option and groupList entries exist only when at least one group name was passed in.
        groupList = new ArrayList<>();
        if (group != null && !group.isEmpty()) {
            ipList.add(new CheckBean("IP分组"));
            for (String s : group) {
                groupList.add(new CheckBean(s));
            }
        }
        // The one click listener serves every picker; windowType, set in onClick, chooses the
        // branch. The string argument is the clicked item's text.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String string) {
                switch (windowType) {
                    case "agreement":
                        // Rebuilds the label from every ticked entry in list order, not just the
                        // clicked one. For example, the first and third entries ticked give
                        // "HTTP协议,文件传输". With none ticked, the label falls back to the placeholder
                        // that verifyData rejects.
                        String text = "";
                        for (int i = 0; i < agreementList.size(); i++) {
                            if (agreementList.get(i).isSelect()) {
                                if (text.isEmpty())
                                    text += agreementList.get(i).getText();
                                else
                                    text += "," + agreementList.get(i).getText();
                            }
                        }
                        if (text.isEmpty())
                            agreement.setText("选择协议");
                        else
                            agreement.setText(text);
                        break;
                    case "action":
                        action.setText(string);
                        break;
                    case "week":
                        // The same join is done for weekdays. When all 7 are ticked, the label
                        // becomes the every_day string instead of the list. For example, Monday,
                        // Wednesday and Friday ticked give the three labels joined by commas.
                        StringBuilder week = new StringBuilder();
                        int num = 0;
                        for (int i = 0; i < weekList.size(); i++) {
                            if (weekList.get(i).isSelect()) {
                                num++;
                                if (week.length() == 0)
                                    week.append(weekList.get(i).getText());
                                else {
                                    week.append(",");
                                    week.append(weekList.get(i).getText());
                                }
                            }
                        }
                        if (num == 7)
                            CustomProtocolControlDetailsActivity.this.week.setText(getString(R.string.every_day));
                        else
                            CustomProtocolControlDetailsActivity.this.week.setText(week.toString());
                        break;
                    case "ip":
                        // For IP and IP段, an empty row of that type is added for the user to fill
                        // in. For IP分组, the shared window is switched to the multi-select group
                        // list and reopened after 300 ms.
                        switch (string) {
                            case "IP":
                                addIpAdapter.addItem(new AddIpBean(AddIpBean.Type.IP));
                                break;
                            case "IP段":
                                addIpAdapter.addItem(new AddIpBean(AddIpBean.Type.IP_SEGMENT));
                                break;
                            case "IP分组":
                                windowType = "ipGroup";
                                window.setTitle("IP 分组");
                                window.setList(groupList);
                                window.setSelection(true);
                                box.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        window.show();
                                    }
                                }, 300);
                                break;
                        }
                        // This also runs for the group branch, where the adapter is unchanged.
                        addIpAdapter.notifyDataSetChanged();
                        break;
                    case "ipGroup":
                        // Clicking a group toggles it: remove it if already listed, otherwise add it
                        boolean isHave = false;
                        // Matches by exact content, and only the first matching row is removed
                        // before the loop stops.
                        if (addIpAdapter.getList() != null) {
                            for (int i = 0; i < addIpAdapter.getList().size(); i++) {
                                if (addIpAdapter.getList().get(i).getContent() != null && addIpAdapter.getList().get(i).getContent().equals(string)) {
                                    isHave = true;
                                    addIpAdapter.getList().remove(i);
                                    break;
                                }
                            }
                        }
                        if (!isHave) {
                            AddIpBean ipBean = new AddIpBean();
                            ipBean.setType(AddIpBean.Type.IP_PACKET);
                            ipBean.setContent(string);
                            addIpAdapter.addItem(ipBean);
                        }
                        addIpAdapter.notifyDataSetChanged();
                        break;

                }
            }
        });
        // Set only after the window exists; onClick compares against it before any window is
        // opened.
        windowType = "";
        startTimeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onHourChanged(String hour) {
                // Assumes the label is "HH:MM". Index 3 is just past the colon, so with "08:30"
                // and hour "09" the label becomes "09:30".
                startTime.setText(hour + ":" + getText(startTime).substring(3, getText(startTime).length()));
            }

            @Override
            public void onMinuteChanged(String minute) {
                // The first three characters keep "HH:", so with "08:30" and minute "45" the label
                // becomes "08:45".
                startTime.setText(getText(startTime).substring(0, 3) + minute);
            }
        });
        endTimeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onHourChanged(String hour) {
                // Same "HH:MM" slicing as the start label, applied to the end label.
                endTime.setText(hour + ":" + getText(endTime).substring(3, getText(endTime).length()));
            }

            @Override
            public void onMinuteChanged(String minute) {
                endTime.setText(getText(endTime).substring(0, 3) + minute);
            }
        });

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // The right title view becomes the save button; its click reaches onClick as
        // R.id.right_text.
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(this);
        getRightView().setText(R.string.save);
        // Edit mode copies every field of the passed rule into the form and ticks the matching
        // CheckBeans, so the pickers open showing the rule's current choices.
        if (bean != null) {
            getTitleView().setText("编辑协议控制");
            layoutOpen.setVisibility(View.VISIBLE);
            // Any enabled value other than "yes" shows the switch off.
            box.setOn(bean.getEnabled().equals("yes"));
            String[] ss;
            if (bean.getApp_proto().contains(","))
                ss = bean.getApp_proto().split(",");
            else
                ss = new String[]{bean.getApp_proto()};
            for (CheckBean checkBean : agreementList) {
                for (String s : ss) {
                    if (checkBean.getText().equals(s))
                        checkBean.setSelect(true);
                }
            }
            // The label shows the raw app_proto even when some parts match no agreement entry.
            agreement.setText(bean.getApp_proto());
            // Any action other than "accept" is shown as the second, blocking option.
            if (bean.getAction().equals("accept")) {
                action.setText("允许");
                actionList.get(0).setSelect(true);
            } else {
                action.setText("阻断");
                actionList.get(1).setSelect(true);
            }
            // A week string of exactly 7 characters counts as every day without its digits being
            // checked. Otherwise each digit 1–7 ticks that weekday and adds its label, and other
            // characters are ignored. For example, "135" gives Monday, Wednesday and Friday.
            char[] weeks = bean.getWeek().toCharArray();
            if (weeks.length == 7) {
                week.setText(R.string.every_day);
                for (CheckBean checkBean : weekList) {
                    checkBean.setSelect(true);
                }
            } else {
                StringBuilder week = new StringBuilder();
                for (char s : weeks) {
                    switch (s) {
                        case '1':
                            if (week.length() > 0)
                                week.append(",");
                            week.append(weekList.get(0).getText());
                            weekList.get(0).setSelect(true);
                            break;
                        case '2':
                            if (week.length() > 0)
                                week.append(",");
                            week.append(weekList.get(1).getText());
                            weekList.get(1).setSelect(true);
                            break;
                        case '3':
                            if (week.length() > 0)
                                week.append(",");
                            week.append(weekList.get(2).getText());
                            weekList.get(2).setSelect(true);
                            break;
                        case '4':
                            if (week.length() > 0)
                                week.append(",");
                            week.append(weekList.get(3).getText());
                            weekList.get(3).setSelect(true);
                            break;
                        case '5':
                            if (week.length() > 0)
                                week.append(",");
                            week.append(weekList.get(4).getText());
                            weekList.get(4).setSelect(true);
                            break;
                        case '6':
                            if (week.length() > 0)
                                week.append(",");
                            week.append(weekList.get(5).getText());
                            weekList.get(5).setSelect(true);
                            break;
                        case '7':
                            if (week.length() > 0)
                                week.append(",");
                            week.append(weekList.get(6).getText());
                            weekList.get(6).setSelect(true);
                            break;
                    }
                }
                this.week.setText(week.toString());
            }
            // Expects "HH:MM-HH:MM". For example, "08:00-18:00" sets the start label to "08:00"
            // and the start picker to "08","00", then does the same for the end.
            String[] times = bean.getTime().split("-");
            startTime.setText(times[0]);
            String[] time = times[0].split(":");
            startTimeWindow.setSelect(time[0], time[1]);
            endTime.setText(times[1]);
            time = times[1].split(":");
            endTimeWindow.setSelect(time[0], time[1]);
            if (!TextUtils.isEmpty(bean.getComment()))
                comment.setText(bean.getComment());
            // Inside this loop the local AddIpBean named bean shadows the field, so
            // bean.getSrc_addr() is read once before the loop. Each comma-separated token becomes
            // one adapter row whose content is the raw token.
            if (!TextUtils.isEmpty(bean.getSrc_addr())) {
                List<AddIpBean> beans = new ArrayList<>();
                String[] src_addrs = bean.getSrc_addr().split(",");
                for (String src_addr : src_addrs) {
                    AddIpBean bean = new AddIpBean();
                    // A token with a dash is an IP range only when both halves are IP addresses;
                    // otherwise it is taken as a group name.
                    if (src_addr.contains("-")) {
                        String[] ips = src_addr.split("-");
                        if (CommentUtils.isIpAddress(ips[0]) && CommentUtils.isIpAddress(ips[1])) {
                            bean.setType(AddIpBean.Type.IP_SEGMENT);
                        } else {
                            bean.setType(AddIpBean.Type.IP_PACKET);
                            // A matching group is ticked in groupList so the group picker opens
                            // showing it as chosen. groupList only holds entries when group names
                            // were passed in.
                            for (CheckBean isBean : groupList) {
                                if (isBean.getText().equals(src_addr)) {
                                    isBean.setSelect(true);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (CommentUtils.isIpAddress(src_addr)) {
                            bean.setType(AddIpBean.Type.IP);
                        } else if (!src_addr.contains("/")) {
                            bean.setType(AddIpBean.Type.IP_PACKET);
                            for (CheckBean isBean : groupList) {
                                if (isBean.getText().equals(src_addr)) {
                                    isBean.setSelect(true);
                                    break;
                                }
                            }
                        } else {
                            String ip = src_addr.substring(0, src_addr.indexOf("/"));
                            if (CommentUtils.isIpAddress(ip))
                                bean.setType(AddIpBean.Type.IP);
                            else {
                                bean.setType(AddIpBean.Type.IP_PACKET);
                                for (CheckBean isBean : groupList) {
                                    if (isBean.getText().equals(src_addr)) {
                                        isBean.setSelect(true);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                    bean.setContent(src_addr);
                    beans.add(bean);
                }
                addIpAdapter.setList(beans);
            }
            // The comma-separated destinations are shown one per line, and the field is shown only
            // when there are some. For example, "a,b" becomes "a" and "b" on two lines.
            if (!TextUtils.isEmpty(bean.getDst_addr())) {
                layoutAddress.setVisibility(View.VISIBLE);
                String[] dst_addrs = bean.getDst_addr().split(",");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < dst_addrs.length; i++) {
                    builder.append(dst_addrs[i]);
                    if (i == dst_addrs.length - 1)
                        break;
                    builder.append("\n");
                }
                address.setText(builder.toString());
            }
            priority.setText(bean.getPrio() + "");
        } else {
            getTitleView().setText("添加协议控制");
            box.setOn(true);
            week.setText("每天");
            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelect(true);
            }
            agreement.setText("选择协议");
            actionList.get(0).setSelect(true);
            action.setText(actionList.get(0).getText());
            endTimeWindow.setSelect("23", "59");
        }
        // The RecyclerView itself never scrolls vertically.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A fixed ip from the intent hides the source-address section entirely.
        layoutSrcIp.setVisibility(ip != null ? View.GONE : View.VISIBLE);
        rlv.setLayoutManager(manager);
        rlv.setAdapter(addIpAdapter);
        layoutStartTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);
        layoutAgreement.setOnClickListener(this);
        add_src_ip.setOnClickListener(this);
        layoutAction.setOnClickListener(this);
        layoutWeek.setOnClickListener(this);
        priority.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String prio = getText(priority);
                if (TextUtils.isEmpty(prio))
                    return;
                int i = Integer.parseInt(prio);
                if (i > 63) {
                    priority.setText("63");
                    priority.setSelection(getText(priority).length());
                }
            }
        });
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each picker case reconfigures the shared window only when windowType changes, so
        // reopening the same picker keeps its list, title and ticks.
        switch (v.getId()) {
            case R.id.layout_agreement:
                if (!windowType.equals("agreement")) {
                    windowType = "agreement";
                    window.setList(agreementList);
                    window.setTitle("协议");
                    window.setSelection(true);
                }
                window.show();
                break;
            case R.id.layout_action:
                if (!windowType.equals("action")) {
                    windowType = "action";
                    window.setList(actionList);
                    window.setTitle("动作");
                    window.setSelection(false);
                }
                window.show();
                break;
            case R.id.layout_start_time:
                startTimeWindow.show();
                break;
            case R.id.layout_end_time:
                endTimeWindow.show();
                break;
            case R.id.layout_week:
                if (!windowType.equals("week")) {
                    windowType = "week";
                    window.setList(weekList);
                    window.setTitle("周期");
                    window.setSelection(true);
                }
                window.show();
                break;
            case R.id.add_src_ip:
                // IP-type choices are cleared each time, so the single-select list acts as a
                // one-shot pick. Reopening from ipGroup also resets windowType to "ip".
                for (CheckBean checkBean : ipList)
                    checkBean.setSelect(false);
                if (!windowType.equals("ip")) {
                    windowType = "ip";
                    window.setList(ipList);
                    window.setTitle("IP 类型");
                    window.setSelection(false);
                }
                window.show();
                break;
            case R.id.right_text:
                verifyData();
                break;
        }
    }

    /**
     * Validation runs in field order and stops at the first error. The protocol and priority
     * checks come before any bean is built. Later failures in create mode set bean back to null,
     * so the next save is still a create.
     */
    private void verifyData() {
        String proto = getText(agreement);
        if (proto.equals("选择协议")) {
            Alerter.createError(this).setText("请选择协议").show();
            return;
        }
        String prio = getText(priority);
        if (TextUtils.isEmpty(prio)) {
            Alerter.createError(this).setText("请填写优先级").show();
            return;
        }
        // Create or edit is decided here by whether a rule was passed in or kept from an earlier
        // successful create.
        boolean isCreate = false;
        if (bean == null) {
            isCreate = true;
            bean = new ProtocolControlBean.ProtoControl();
        }
        bean.setPrio(Integer.parseInt(prio));
        bean.setEnabled(box.isOn() ? "yes" : "no");
        bean.setApp_proto(proto);
        // Any action label other than "允许" is sent as "drop".
        bean.setAction(getText(action).equals("允许") ? "accept" : "drop");
        String text = getText(week);
        if (TextUtils.isEmpty(text)) {
            if (isCreate)
                bean = null;
            Alerter.createError(this).setText("请选择周期").show();
            return;
        }
        // The week label maps back to digits: "每天" becomes "1234567". Otherwise each
        // comma-separated label adds its digit, so "周一,周三" becomes "13". Labels matching no case
        // add nothing.
        if (text.equals("每天"))
            bean.setWeek("1234567");
        else {
            StringBuilder week = new StringBuilder();
            String[] split = text.split(",");
            for (String s : split) {
                switch (s) {
                    case "周一":
                        week.append("1");
                        break;
                    case "周二":
                        week.append("2");
                        break;
                    case "周三":
                        week.append("3");
                        break;
                    case "周四":
                        week.append("4");
                        break;
                    case "周五":
                        week.append("5");
                        break;
                    case "周六":
                        week.append("6");
                        break;
                    case "周日":
                        week.append("7");
                        break;
                }
            }
            bean.setWeek(week.toString());
        }
        // The two labels are joined as they are displayed, for example "08:00-23:59".
        String time = getText(startTime) + "-" + getText(endTime);
        bean.setTime(time);
        bean.setComment(getText(comment));
        if (ip == null) {
            StringBuilder src = new StringBuilder();
            for (int i = 0; i < addIpAdapter.getList().size(); i++) {
                if (i > 0)
                    src.append(",");
                if (addIpAdapter.getList().get(i).getType() == AddIpBean.Type.IP_PACKET)
                    src.append(addIpAdapter.getList().get(i).getContent());
                else {
                    if (addIpAdapter.getList().get(i).getContent() == null) {
                        if (isCreate)
                            bean = null;
                        Alerter.createError(this).setText("请将源地址IP补充完整").show();
                        return;
                    }
                    src.append(addIpAdapter.getList().get(i).getContent());
                }
            }
            bean.setSrc_addr(src.toString());
        } else
            bean.setSrc_addr(ip);
        // Set just before the request, so onFailed can tell whether this attempt built the bean.
        creating = isCreate;
        dialog.show();
        if (isCreate)
            presenter.create(gwid, bean);
        else
            presenter.edit(gwid, bean);
    }

    @Override
    public void success() {
        creating = false;
        dialog.dismiss();
        Alerter.createSuccess(this).setText("操作成功").show();
    }


    @Override
    public void onFailed(String msg) {
        if (dialog.isShowing())
            dialog.dismiss();
        if (creating)
            bean = null;
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void loadListSuccess(List<ProtocolControlBean.ProtoControl> beans) {

    }

    @Override
    public void loadIpGroupSuccess(ArrayList<String> beans) {

    }


}
