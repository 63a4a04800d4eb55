/*
 * Creates or edits one ACL rule for a gateway. With no AclBean passed in, the form starts from
 * defaults; with one, it starts from that rule's values. The user picks values through one shared
 * CheckWindow and two SelectTimeWindow time pickers. init reads the intent extras and builds every
 * option list, and setUpView then sets the texts and selection flags from the bean. verifyData,
 * reached through onClick, converts the form back into the bean and hands it to
 * AclPresenter.operaAcl. The field windowType is shared state: it tells the single picker's
 * listener which form field a picked item belongs to. The presenter's success callbacks close the
 * loading dialog and finish the screen after a one-second delay.
 */
package com.obvadex.ecloud.view.network.route.acl;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.AclBean;
import com.obvadex.ecloud.model.AddIpBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.SelectTimeWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AclView so the presenter can report results. Only the save, open, close and failure
 * callbacks do anything; the two load callbacks are empty.
 */
public class AclDetailsActivity extends TitleActivity implements AclView {

    @BindView(R.id.box_switch)
    ShSwitchView box;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.layout_action)
    LinearLayout layoutAction;
    @BindView(R.id.layout_agreement)
    LinearLayout layoutAgreement;
    @BindView(R.id.layout_objective)
    LinearLayout layoutObjective;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.line_3)
    View line_3;
    @BindView(R.id.line_4)
    View line_4;
    @BindView(R.id.out_interface)
    TextView outInterface;
    @BindView(R.id.in_interface)
    TextView inInterface;
    @BindView(R.id.source_port)
    TextView sourcePort;
    @BindView(R.id.port)
    TextView port;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.layout_out_interface)
    LinearLayout layoutOutInterface;
    @BindView(R.id.layout_in_interface)
    LinearLayout layoutInInterface;
    @BindView(R.id.layout_source_port)
    LinearLayout layoutSourcePort;
    @BindView(R.id.layout_port)
    LinearLayout layoutPort;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add_src_ip)
    ImageView addSrcIp;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.layout_week)
    LinearLayout layoutWeek;
    @BindView(R.id.layout_start_time)
    LinearLayout layoutStartTime;
    @BindView(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.layout_ip)
    LinearLayout layoutIp;
    @BindView(R.id.layout_dir)
    LinearLayout layout_dir;
    @BindView(R.id.dir_tv)
    TextView dirTv;
    @BindView(R.id.ctdir_tv)
    TextView ctdirTv;
    @BindView(R.id.layout_ctdir)
    LinearLayout layout_ctdir;
    @BindView(R.id.layout_open)
    LinearLayout layoutOpen;
    /**
     * Option lists for the shared picker. Each CheckBean carries its own select flag, which
     * setUpView seeds from the bean. verifyData reads the flag back only for the connection
     * direction; other fields are read from their displayed text.
     */
    private List<CheckBean> ipList;
    private List<CheckBean> agreementList;
    private List<CheckBean> actionList;
    private List<CheckBean> dirList;
    private List<CheckBean> ctdirList;
    /**
     * One picker window reused for every choice field. onClick swaps its list, title and single-
     * or multi-select mode according to windowType.
     */
    private CheckWindow window;
    /**
     * Holds the source address entries shown in rlv. Each entry is an AddIpBean of type IP,
     * IP_SEGMENT or IP_PACKET.
     */
    private AddIpAdapter addIpAdapter;
    //弹出框类型
    private String windowType;
    private SelectTimeWindow startTimeWindow;
    private SelectTimeWindow endTimeWindow;
    private List<CheckBean> weekList;
    /**
     * Raw group names from the intent, possibly null. groupList is their CheckBean form and stays
     * empty when no names were passed.
     */
    private ArrayList<String> group;
    private List<CheckBean> groupList = new ArrayList<>();
    /**
     * Gateway id, passed unchanged to the presenter on save.
     */
    private String gwid;
    private AclPresenter presenter;
    /**
     * Rule being edited. It is null in add mode until verifyData creates one.
     */
    private AclBean bean;
    //是否为新增acl
    private boolean addMode;
    private LoadingDialog dialog;
    //不为空时直接作为源地址
    private String ip;

    /**
     * 启动activity
     */
    public static Intent getStartIntent(Context context, String gwid, AclBean bean, ArrayList<String> list, String ip) {
        // A null bean opens the screen in add mode. list holds IP group names offered in the
        // source picker. A non-null ip fixes the source address and hides its picker.
        Intent intent = new Intent(context, AclDetailsActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("bean", bean);
        intent.putExtra("list", list);
        intent.putExtra("ip", ip);
        return intent;
    }

    @Override
    protected void init() {
        presenter = new AclPresenter();
        // Attaching the view lets the presenter deliver results to the callbacks below.
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        gwid = getIntent().getStringExtra("gwid");
        bean = (AclBean) getIntent().getSerializableExtra("bean");
        // addMode is fixed here and never changes, so it still says "add" after verifyData later
        // creates a bean.
        addMode = bean == null;
        group = getIntent().getStringArrayListExtra("list");
        ip = getIntent().getStringExtra("ip");
        addIpAdapter = new AddIpAdapter();
        // initWindow must run after group is read from the intent, because it decides from group
        // whether to offer the IP group option.
        initWindow();
    }

    /**
     * Builds the option lists, the shared picker with its dispatching listener, and both time
     * pickers. Other methods rely on list order by index: actionList 0 means accept, dirList 0
     * means forward, and the ctdirList index equals the stored ctdir value.
     */
    private void initWindow() {
        agreementList = new ArrayList<>();
        agreementList.add(new CheckBean("任意"));
        agreementList.add(new CheckBean("tcp"));
        agreementList.add(new CheckBean("udp"));
        agreementList.add(new CheckBean("tcp+udp"));
        agreementList.add(new CheckBean("icmp"));
        agreementList.add(new CheckBean("gre"));
        actionList = new ArrayList<>();
        actionList.add(new CheckBean("允许"));
        actionList.add(new CheckBean("阻断"));

        dirList = new ArrayList<>();
        dirList.add(new CheckBean("转发"));
        dirList.add(new CheckBean("进"));

        ctdirList = new ArrayList<>();
        ctdirList.add(new CheckBean("关闭"));
        ctdirList.add(new CheckBean("原始方向"));
        ctdirList.add(new CheckBean("应答方向"));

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
        // The IP group option and groupList exist only when a non-empty group list was passed in.
        // Otherwise groupList stays empty.
        if (group != null && !group.isEmpty()) {
            ipList.add(new CheckBean("IP分组"));
            groupList = new ArrayList<>();
            for (String s : group) {
                groupList.add(new CheckBean(s));
            }
        }
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                // windowType, not the tapped item, decides which field is updated, so it must name
                // the list the window is currently showing.
                switch (windowType) {
                    case "agreement":
                        agreement.setText(item);
                        break;
                    case "action":
                        action.setText(item);
                        break;
                    case "dir":
                        dirTv.setText(item);
                        break;
                    case "ctdir":
                        ctdirTv.setText(item);
                        break;
                    case "week":
                        // Rebuilds the text from every selected flag in weekList order rather than
                        // from the tapped day. For example, first and third days selected give
                        // their two names joined by a comma; all seven give the every-day string.
                        StringBuilder builder = new StringBuilder();
                        int count = 0;
                        for (int i = 0; i < weekList.size(); i++) {
                            if (weekList.get(i).isSelect()) {
                                count++;
                                if (builder.length() == 0) {
                                    builder.append(weekList.get(i).getText());
                                } else {
                                    builder.append(",").append(weekList.get(i).getText());
                                }
                            }
                        }
                        if (count == 7) {
                            week.setText(getString(R.string.every_day));
                        } else {
                            week.setText(builder.toString());
                        }
                        break;
                    case "ip":
                        // IP and IP段 append an empty entry for the user to fill in. IP分组 instead
                        // reconfigures the same window as a multi-select over groupList and
                        // reopens it 300 ms later through box's handler. windowType then stays
                        // ipGroup until the add button resets it.
                        switch (item) {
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
                        // Redraws the list so a newly appended entry appears; for the group choice
                        // nothing has changed yet.
                        addIpAdapter.notifyDataSetChanged();
                        break;
                    case "ipGroup":
                        //已存在则移除，否则添加
                        boolean flag = true;
                        // Only the first entry whose content equals the tapped name is removed,
                        // and entries with null content (unfilled IP rows) are skipped. Tapping a
                        // listed group removes it; tapping it again adds it back as a new
                        // IP_PACKET entry.
                        if (addIpAdapter.getList() != null) {
                            for (int i = 0;i < addIpAdapter.getList().size();i++) {
                                if (addIpAdapter.getList().get(i).getContent() != null && addIpAdapter.getList().get(i).getContent().equals(item)) {
                                    flag = false;
                                    addIpAdapter.getList().remove(i);
                                    break;
                                }
                            }
                        }
                        if (flag) {
                            AddIpBean bean = new AddIpBean();
                            bean.setType(AddIpBean.Type.IP_PACKET);
                            bean.setContent(item);
                            addIpAdapter.addItem(bean);
                        }
                        addIpAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });


        // Gives windowType a value before any click, so the equals checks in onClick never run on
        // null. The picker starts configured for the protocol list.
        windowType = "agreement";
        window.setTitle("协议");
        window.setList(agreementList);

        startTimeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String text) {
                // Time text is expected as HH:MM, and the new hour replaces the part before index
                // 3. For example, 08:30 with hour 10 becomes 10 plus a colon plus the text from
                // index 3 on, giving 10:30.
                startTime.setText(text + ":" + getText(startTime).substring(3, getText(startTime).length()));
            }

            @Override
            public void onMinuteChanged(String text) {
                // Keeps the first three characters, hour and colon, and appends the minute. For
                // example, 10:30 with minute 05 becomes 10:05.
                startTime.setText(getText(startTime).substring(0, 3) + text);
            }

            @Override
            public void onRightClick() {

            }
        });

        // Same HH:MM splicing as the start picker, applied to endTime.
        endTimeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String text) {
                endTime.setText(text + ":" + getText(endTime).substring(3, getText(endTime).length()));
            }

            @Override
            public void onMinuteChanged(String text) {
                endTime.setText(getText(endTime).substring(0, 3) + text);
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        // Shows the save text in the title bar and routes its clicks to this activity's onClick.
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(this);
        getRightView().setText(R.string.save);

        if (bean != null) {
            //修改rule
            getTitleView().setText("编辑ACL规则");
            // The open switch row appears only when editing an existing rule.
            layoutOpen.setVisibility(View.VISIBLE);

            // The switch is on only when the stored value equals yes; any other value leaves it
            // off.
            box.setOn(bean.getEnabled().equals("yes"));

            // Stored protocol any selects the first display entry. Otherwise the entry whose text
            // equals the stored protocol is selected. An unknown protocol leaves the text and
            // every flag unchanged.
            for (CheckBean b : agreementList) {
                if (bean.getProtocol().equals("any") && b.getText().equals("任意")) {
                    agreement.setText("任意");
                    b.setSelect(true);
                    break;
                } else if (b.getText().equals(bean.getProtocol())) {
                    agreement.setText(bean.getProtocol());
                    b.setSelect(true);
                    break;
                }
            }

            // Any action other than accept is shown as the second entry. Likewise, any dir other
            // than forward is shown as the second dir entry.
            if (bean.getAction().equals("accept")) {
                action.setText("允许");
                actionList.get(0).setSelect(true);
            } else {
                action.setText("阻断");
                actionList.get(1).setSelect(true);
            }

            if (bean.getDir().equals("forward")) {
                dirList.get(0).setSelect(true);
                dirTv.setText(dirList.get(0).getText());
            } else {
                dirList.get(1).setSelect(true);
                dirTv.setText(dirList.get(1).getText());
            }

            // ctdir is used directly as an index, so it must be 0, 1 or 2 to match the three
            // entries.
            ctdirList.get(bean.getCtdir()).setSelect(true);
            ctdirTv.setText(ctdirList.get(bean.getCtdir()).getText());

            // week is a string of day digits 1 to 7. Any string of exactly seven characters is
            // treated as every day without checking the digits. Otherwise 135, for example,
            // selects entries 0, 2 and 4 and shows their names comma-separated; other characters
            // are skipped.
            char[] weeks = bean.getWeek().toCharArray();
            if (weeks.length == 7) {
                week.setText(R.string.every_day);
                for (CheckBean b : weekList) {
                    b.setSelect(true);
                }
            } else {
                StringBuilder builder = new StringBuilder();
                for (char week : weeks) {
                    switch (week) {
                        case '1':
                            if (builder.length() > 0) builder.append(",");
                            builder.append(weekList.get(0).getText());
                            weekList.get(0).setSelect(true);
                            break;
                        case '2':
                            if (builder.length() > 0) builder.append(",");
                            builder.append(weekList.get(1).getText());
                            weekList.get(1).setSelect(true);
                            break;
                        case '3':
                            if (builder.length() > 0) builder.append(",");
                            builder.append(weekList.get(2).getText());
                            weekList.get(2).setSelect(true);
                            break;
                        case '4':
                            if (builder.length() > 0) builder.append(",");
                            builder.append(weekList.get(3).getText());
                            weekList.get(3).setSelect(true);
                            break;
                        case '5':
                            if (builder.length() > 0) builder.append(",");
                            builder.append(weekList.get(4).getText());
                            weekList.get(4).setSelect(true);
                            break;
                        case '6':
                            if (builder.length() > 0) builder.append(",");
                            builder.append(weekList.get(5).getText());
                            weekList.get(5).setSelect(true);
                            break;
                        case '7':
                            if (builder.length() > 0) builder.append(",");
                            builder.append(weekList.get(6).getText());
                            weekList.get(6).setSelect(true);
                            break;
                    }
                }
                week.setText(builder.toString());
            }

            // time must be two HH:MM parts joined by a dash. For example, 08:00-23:59 gives start
            // 08:00 with picker 08/00 and end 23:59 with picker 23/59. A value without a dash
            // makes times[1] throw ArrayIndexOutOfBoundsException.
            String[] times = bean.getTime().split("-");
            startTime.setText(times[0]);
            String[] t1 = times[0].split(":");
            startTimeWindow.setSelect(t1[0], t1[1]);

            endTime.setText(times[1]);
            String[] t2 = times[1].split(":");
            endTimeWindow.setSelect(t2[0], t2[1]);

            if (!TextUtils.isEmpty(bean.getComment()))
                comment.setText(bean.getComment());

            // Each comma-separated source entry is classified to rebuild the adapter list. An
            // entry classified as a group also marks the same-named groupList entry, so the group
            // picker opens with it already selected. With an empty groupList nothing is marked.
            if (!TextUtils.isEmpty(bean.getSrc_addr())) {
                List<AddIpBean> longs = new ArrayList<>();
                String[] s = bean.getSrc_addr().split(",");
                for (String string : s) {
                    AddIpBean b = new AddIpBean();

                    //判断是否为范围地址
                    if (string.contains("-")) {
                        //判断前后是否为ip地址
                        String[] split = string.split("-");
                        // If either side of a dashed entry fails CommentUtils.isIpAddress, the
                        // whole entry is treated as a group name. Only when both sides pass does
                        // it become an IP range.
                        if (!CommentUtils.isIpAddress(split[0]) || !CommentUtils.isIpAddress(split[1])) {
                            b.setType(AddIpBean.Type.IP_PACKET);
                            for (CheckBean checkBean : groupList) {
                                if (checkBean.getText().equals(string)) {
                                    checkBean.setSelect(true);
                                    break;
                                }
                            }
                        } else {
                            b.setType(AddIpBean.Type.IP_SEGMENT);
                        }
                    } else {
                        // Without a dash: a value passing isIpAddress is IP; a failing value with
                        // no slash is a group; with a slash, only the text before the first slash
                        // is tested.
                        if (CommentUtils.isIpAddress(string)) {
                            b.setType(AddIpBean.Type.IP);
                        } else if (!string.contains("/")) {
                            b.setType(AddIpBean.Type.IP_PACKET);
                            for (CheckBean checkBean : groupList) {
                                if (checkBean.getText().equals(string)) {
                                    checkBean.setSelect(true);
                                    break;
                                }
                            }
                        } else {
                            //带掩码时，前缀不是ip地址的都为IP分组
                            String ip = string.substring(0, string.indexOf("/"));
                            if (CommentUtils.isIpAddress(ip)) {
                                b.setType(AddIpBean.Type.IP);
                            } else {
                                b.setType(AddIpBean.Type.IP_PACKET);
                                for (CheckBean checkBean : groupList) {
                                    if (checkBean.getText().equals(string)) {
                                        checkBean.setSelect(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Content keeps the raw entry, so saving without changes writes the same comma
                    // list back.
                    b.setContent(string);
                    longs.add(b);
                }
                addIpAdapter.setList(longs);
            }

            // Each target field is shown only when its value is non-empty. Any one of them also
            // makes layoutObjective visible.
            if (!TextUtils.isEmpty(bean.getOinterface())) {
                layoutObjective.setVisibility(View.VISIBLE);
                layoutOutInterface.setVisibility(View.VISIBLE);
                outInterface.setText(bean.getOinterface());
            }

            if (!TextUtils.isEmpty(bean.getIinterface())) {
                layoutObjective.setVisibility(View.VISIBLE);
                layoutInInterface.setVisibility(View.VISIBLE);
                inInterface.setText(bean.getIinterface());
            }

            if (!TextUtils.isEmpty(bean.getSrc_port())) {
                layoutObjective.setVisibility(View.VISIBLE);
                layoutSourcePort.setVisibility(View.VISIBLE);
                sourcePort.setText(bean.getSrc_port());
            }

            if (!TextUtils.isEmpty(bean.getDst_port())) {
                layoutObjective.setVisibility(View.VISIBLE);
                layoutPort.setVisibility(View.VISIBLE);
                port.setText(bean.getDst_port());
            }

            if (!TextUtils.isEmpty(bean.getDst_addr())) {
                layoutObjective.setVisibility(View.VISIBLE);
                layoutAddress.setVisibility(View.VISIBLE);
                // Destination addresses are stored comma-separated and shown one per line. The
                // break before the last newline means a,b becomes a and b on two lines with no
                // trailing newline.
                String[] s = bean.getDst_addr().split(",");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < s.length; i++) {
                    builder.append(s[i]);
                    if (i == s.length - 1) break;
                    builder.append("\n");
                }
                address.setText(builder.toString());
            }
        } else {
            //新增rule
            getTitleView().setText("添加ACL规则");
            // Add mode defaults: enabled, all seven days selected, and the first entry of each
            // list. Only the end picker is preset here, to 23:59.
            box.setOn(true);
            week.setText("每天");

            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelect(true);
            }

            agreementList.get(0).setSelect(true);
            agreement.setText(agreementList.get(0).getText());

            actionList.get(0).setSelect(true);
            action.setText(actionList.get(0).getText());

            dirList.get(0).setSelect(true);
            dirTv.setText(dirList.get(0).getText());

            ctdirList.get(0).setSelect(true);
            ctdirTv.setText(ctdirList.get(0).getText());

            endTimeWindow.setSelect("23", "59");
        }

        //传入ip时，不允许重新选择源地址
        layoutIp.setVisibility(ip == null ? View.VISIBLE : View.GONE);

        // This manager reports that it cannot scroll vertically, so the RecyclerView does not
        // scroll its entries itself.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv.setLayoutManager(manager);
        rlv.setAdapter(addIpAdapter);

        // Every editable row and the add button route to onClick below, which branches on the view
        // id.
        layoutStartTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);
        layoutAgreement.setOnClickListener(this);
        layoutAction.setOnClickListener(this);
        layoutWeek.setOnClickListener(this);
        addSrcIp.setOnClickListener(this);
        layout_dir.setOnClickListener(this);
        layout_ctdir.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_start_time:
                startTimeWindow.show();
                break;

            case R.id.layout_end_time:
                endTimeWindow.show();
                break;

            // Each picker case reloads the list, title and mode only when windowType differs, so
            // reopening the same field reuses the window as it stands. Week is the multi-select
            // case; the others are single-select.
            case R.id.layout_agreement:
                if (!windowType.equals("agreement")) {
                    windowType = "agreement";
                    window.setList(agreementList);
                    window.setTitle("协议");
                    window.setSelection(false);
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

            case R.id.layout_dir:
                if (!windowType.equals("dir")) {
                    windowType = "dir";
                    window.setList(dirList);
                    window.setTitle("方向");
                    window.setSelection(false);
                }
                window.show();
                break;

            case R.id.layout_ctdir:
                if (!windowType.equals("ctdir")) {
                    windowType = "ctdir";
                    window.setList(ctdirList);
                    window.setTitle("连接方向匹配");
                    window.setSelection(false);
                }
                window.show();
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
                // Clears the type flags on every tap so the type picker always opens with nothing
                // selected. This also resets windowType from ipGroup back to ip, because the
                // equals check then fails.
                for (CheckBean checkBean : ipList) {
                    checkBean.setSelect(false);
                }
                if (!windowType.equals("ip")) {
                    windowType = "ip";
                    window.setList(ipList);
                    window.setTitle("IP 类型");
                    window.setSelection(false);
                }
                window.show();
                break;

            // The title bar's save text arrives here and starts validation and submission.
            case R.id.right_text:
                verifyData();
                break;
        }
    }

    /**
     * Copies the form into bean and submits it. isAdd comes from addMode, not from whether bean is
     * null here, so a new rule is still sent as an add on every retry.
     */
    private void verifyData() {
        //新增acl或编辑acl，bean必填参数
        boolean isAdd = addMode;
        if (bean == null) {
            bean = new AclBean();
            // A new rule has no interface fields in this form, so both default to any. Edited
            // rules keep their stored values.
            bean.setIinterface("any");
            bean.setOinterface("any");
        }

        bean.setEnabled(box.isOn() ? "yes" : "no");

        String srcA = getText(agreement);
        // The display entry 任意 is stored as any; any other protocol text is stored as shown.
        bean.setProtocol(srcA.equals("任意") ? "any" : srcA);

        // Only the exact allow text gives accept and only the forward text gives forward. Anything
        // else becomes drop or input.
        bean.setAction(getText(action).equals("允许") ? "accept" : "drop");

        bean.setDir(getText(dirTv).equals("转发") ? "forward" : "input");

        // ctdir is the index of the first selected entry, or 0 when none is flagged.
        int ctdir = 0;
        for (int i = 0; i < ctdirList.size(); i++) {
            if (ctdirList.get(i).isSelect()) {
                ctdir = i;
                break;
            }
        }
        bean.setCtdir(ctdir);

        String w = getText(week);
        // Returns without saving when no days are shown. Fields already written above remain set
        // on bean.
        if (TextUtils.isEmpty(w)) {
            Alerter.createError(this).setText("请选择周期").show();
            return;
        }
        // Display names are mapped back to digits in the order they appear, so 周一,周三 gives 13. A
        // name that matches no case adds nothing.
        if (w.equals("每天")) {
            bean.setWeek("1234567");
        } else {
            StringBuilder builder = new StringBuilder();
            String[] week = w.split(",");
            for (String s : week) {
                switch (s) {
                    case "周一":
                        builder.append("1");
                        break;
                    case "周二":
                        builder.append("2");
                        break;
                    case "周三":
                        builder.append("3");
                        break;
                    case "周四":
                        builder.append("4");
                        break;
                    case "周五":
                        builder.append("5");
                        break;
                    case "周六":
                        builder.append("6");
                        break;
                    case "周日":
                        builder.append("7");
                        break;
                }
            }
            bean.setWeek(builder.toString());
        }

        // Stored as start and end joined by a dash, exactly as displayed, matching the format
        // setUpView splits.
        String time = getText(startTime) + "-" + getText(endTime);
        bean.setTime(time);

        bean.setComment(getText(comment));

        // Without a fixed ip, adapter entries are joined with commas. Group entries go in as they
        // are; any other entry with null content stops the save with an error. With an empty
        // adapter, src_addr keeps whatever bean already held.
        if (ip == null) {
            if (addIpAdapter.getItemCount() >= 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < addIpAdapter.getList().size(); i++) {
                    if (i > 0) builder.append(",");
                    if (addIpAdapter.getList().get(i).getType() == AddIpBean.Type.IP_PACKET) {
                        builder.append(addIpAdapter.getList().get(i).getContent());
                    } else {
                        if (addIpAdapter.getList().get(i).getContent() == null) {
                            Alerter.createError(this).setText("请将源地址IP补充完整").show();
                            return;
                        } else {
                            builder.append(addIpAdapter.getList().get(i).getContent());
                        }
                    }
                }
                bean.setSrc_addr(builder.toString());
            }
        } else {
            // A fixed ip always replaces the source address, whatever bean held before.
            bean.setSrc_addr(ip);
        }

        dialog.show();
        // The dialog stays up until one of the presenter callbacks below dismisses it.
        presenter.operaAcl(isAdd, gwid, bean);
    }

    @Override
    public void loadAclListSuccess(List<AclBean> listBean) {

    }

    @Override
    public void loadIpGroupSuccess(ArrayList<String> list) {

    }

    @Override
    public void onSaveSuccess() {
        // All three success callbacks do the same thing: close the dialog, show success, and
        // finish one second later through a view's handler.
        dialog.dismiss();
        Alerter.createSuccess(this).setText("保存成功").show();
        agreement.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onOpenSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText("保存成功").show();
        agreement.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onCloseSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText("保存成功").show();
        agreement.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onFailed(String error) {
        // The dismiss is guarded so a failure reported while the dialog is hidden doesn't dismiss
        // it again. The error text is shown either way.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(AclDetailsActivity.this).setText(error).show();
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before the activity itself is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_acl_detais;
    }

}
