/*
 * Lets the user create or edit one speed-limit rule on a gateway, keyed either by IP addresses or
 * by MAC addresses depending on the "from" extra. init reads the intent extras and builds the
 * option lists and one shared CheckWindow; windowType records which picker that window is showing
 * at the moment. setUpView fills the widgets from a passed SpeedLimitBean, or applies defaults,
 * and wires the listeners. A tap on the right title text gathers the widgets back into a bean and
 * hands it to SpeedLimitPresenter, through setCheck when type is EDIT and addSpeedLimit otherwise.
 * The SpeedLimitView callbacks then close the loading dialog, post UPDATE_SPEED_LIMIT on EventBus
 * and finish; whether a WAN list was passed decides between the full form and a reduced one.
 */
package com.obvadex.ecloud.view.network.route.terminal;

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
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AddIpBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.acl.AddIpAdapter;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.SelectTimeWindow;
import com.telrotec.seekbar.IndicatorSeekBar;
import com.telrotec.seekbar.OnSeekChangeListener;
import com.telrotec.seekbar.SeekParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SpeedLimitDetailsActivity extends TitleActivity implements SpeedLimitView {
    @BindView(R.id.layout_upload)
    LinearLayout layoutUpload;
    @BindView(R.id.layout_download)
    LinearLayout layoutDownload;
    @BindView(R.id.box_switch)
    ShSwitchView box;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.layout_line)
    LinearLayout layoutLine;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.add_src_ip)
    ImageView addSrcIp;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_ip)
    LinearLayout layoutIp;
    @BindView(R.id.download_et)
    EditText downloadEt;
    @BindView(R.id.upload_et)
    EditText uploadEt;
    @BindView(R.id.upload_unit)
    TextView upload_unit;
    @BindView(R.id.download_unit)
    TextView download_unit;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.layout_agreement)
    LinearLayout layoutAgreement;
    @BindView(R.id.line_agreement)
    View lineAgreement;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.mode)
    TextView mode;
    @BindView(R.id.layout_mode)
    LinearLayout layoutMode;
    @BindView(R.id.cycle)
    TextView cycle;
    @BindView(R.id.layout_cycle)
    LinearLayout layoutCycle;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.layout_start_time)
    LinearLayout layoutStartTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.uploadtext)
    TextView uploadtext;
    @BindView(R.id.downloadtext)
    TextView downloadtext;
    @BindView(R.id.upload_seekbar)
    IndicatorSeekBar upload_seekbar;
    @BindView(R.id.download_seekbar)
    IndicatorSeekBar download_seekbar;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.download)
    TextView download;

    /**
     * Keys for the intent extras that getStartIntent writes and init reads. The WAN list and the
     * single address use the literal keys "list" and "IP" rather than constants.
     */
    private static final String GWID = "gwid";
    private static final String FROM = "from";
    private static final String TYPE = "type";
    public static final String GROUP = "group";
    private static final String SPEED_LIMIT = "SpeedLimitBean";
    /**
     * IP and MAC are the values of from; ADD and EDIT are the values of type. init defaults both
     * extras to IP (0), so a missing type is not EDIT and takes the add branch on save.
     */
    public static final int IP = 0;
    public static final int MAC = 1;
    public static final int ADD = 2;
    public static final int EDIT = 3;
    /**
     * One picker window shared by every selector. windowType starts empty, so the first opening of
     * any picker always sets its title, list and selection mode.
     */
    private CheckWindow window;
    private String windowType = "";
    /**
     * from chooses IP or MAC mode across the whole screen; type is only ever compared with EDIT.
     */
    private int from, type;
    private String gwid;
    /**
     * Options offered by the add-address button: "IP", "IP段" and optionally "IP分组" in IP mode, or
     * "MAC" and optionally "MAC分组" in MAC mode.
     */
    private List<CheckBean> ipList;
    private List<CheckBean> lineList;
    private List<CheckBean> agreementList;
    private List<CheckBean> modeList;
    private List<CheckBean> cyclelist;
    private List<CheckBean> uploadList;
    private List<CheckBean> downloadList;
    /**
     * Starts as an empty list so the group lookups in setUpView and the group picker still work
     * when no group names were passed; initWindow replaces it when the group extra is non-empty.
     */
    private List<CheckBean> groupList = new ArrayList<>();
    /**
     * The rule being edited, or null for a new rule. On an edit save, this same object is changed
     * field by field and then sent to the presenter.
     */
    private SpeedLimitBean bean;
    private SelectTimeWindow startTimeWindow, endTimeWindow;
    /**
     * A non-null WAN list switches on the full form: interface, protocol, mode, cycle, time and
     * address rows. A null list hides those sections.
     */
    private ArrayList<String> wanList;
    private ArrayList<String> group;
    /**
     * The single address used in the reduced form, written into ip_addr or mac_addr depending on
     * from.
     */
    private String ip;


    /**
     * Seek bar labels, kept in step with SPEED and speedUnit: 15 entries, index 0 to 14, with the
     * last entry meaning no limit.
     */
    private final String[] speed = new String[]{
            "10", "20", "50", "100",
            "1", "2", "5", "10", "20", "30", "50", "70", "90", "100",
            "不限速"
    };
    /**
     * Seek bar steps in KB/s, where one MB/s is 1024. For example, index 5 is 2 * 1024 = 2048, and
     * the trailing 0 is the unlimited step that getProgress maps zero speeds to.
     */
    private final long[] SPEED = new long[]{
            10, 20, 50, 100,
            1024, 2 * 1024, 5 * 1024, 10 * 1024, 20 * 1024,
            30 * 1024, 50 * 1024, 70 * 1024, 90 * 1024, 100 * 1024,
            0
    };
    /**
     * Unit label for each step. The unlimited step has an empty unit because its label already
     * says everything.
     */
    private final String[] speedUnit = new String[]{
            "KB/s", "KB/s", "KB/s", "KB/s",
            "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s",
            ""
    };
    /**
     * Both positions start at 14, the last index, which is the unlimited step.
     */
    private int uploadPosition = 14;
    private int downLoadPosition = 14;
    private AddIpAdapter addIpAdapter;
    private LoadingDialog dialog;
    private SpeedLimitPresenter presenter;

    /**
     * Intent for the full form with no single address; it passes null for ip.
     */
    public static Intent getStartIntent(Context context, int from, SpeedLimitBean bean,
                                        String gwid, int type, ArrayList<String> wanList,
                                        ArrayList<String> group) {
        return getStartIntent(context, from, bean, gwid, type, wanList, group, null);
    }

    /**
     * Writes every extra. A null wanList or group is stored as a null extra and comes back as null
     * in init, which selects the reduced form or leaves out the group option.
     */
    public static Intent getStartIntent(Context context, int from, SpeedLimitBean bean,
                                        String gwid, int type, ArrayList<String> wanList,
                                        ArrayList<String> group, String ip) {
        Intent intent = new Intent(context, SpeedLimitDetailsActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(SPEED_LIMIT, bean);
        intent.putExtra(TYPE, type);
        intent.putExtra(GWID, gwid);
        intent.putExtra("list", wanList);
        intent.putExtra(GROUP, group);
        intent.putExtra("IP", ip);
        return intent;
    }

    /**
     * Intent for the reduced form: no WAN list and no groups, but a single address. Note that the
     * argument order (from, type, bean) differs from the other overloads.
     */
    public static Intent getStartIntent(Context context, int from, int type, SpeedLimitBean
            bean, String gwid, String ip) {
        return getStartIntent(context, from, bean, gwid, type, null, null, ip);
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_speed_limit_details;
    }

    @Override
    protected void init() {
        presenter = new SpeedLimitPresenter();
        presenter.attachView(this);

        dialog = new LoadingDialog(this);
        // The loading dialog is shown just before each presenter call and dismissed in the success
        // and failure callbacks.
        dialog.setContent("保存中...");

        // Both default to IP (0) when the extra is absent.
        from = getIntent().getIntExtra(FROM, IP);
        type = getIntent().getIntExtra(TYPE, IP);
        gwid = getIntent().getStringExtra(GWID);
        bean = (SpeedLimitBean) getIntent().getSerializableExtra(SPEED_LIMIT);
        wanList = getIntent().getStringArrayListExtra("list");
        ip = getIntent().getStringExtra("IP");

        group = getIntent().getStringArrayListExtra(GROUP);

        addIpAdapter = new AddIpAdapter();

        // Unit choices for the two speed edit fields. convertSpeed matches these exact strings
        // "KB/s" and "MB/s" when it reads the labels back.
        uploadList = new ArrayList<>();
        uploadList.add(new CheckBean("KB/s"));
        uploadList.add(new CheckBean("MB/s"));
        downloadList = new ArrayList<>();
        downloadList.add(new CheckBean("KB/s"));
        downloadList.add(new CheckBean("MB/s"));


        // Dispatches on windowType, not on the item. For the multi-select pickers (interface and
        // cycle), the item argument is ignored and the result is rebuilt from the isSelect flags
        // of the backing list.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                switch (windowType) {
                    case "interface":
                        // Joins the selected interfaces with commas, for example "wan1,wan2". If
                        // none is selected, the label becomes an empty string, and on save that
                        // string is stored as the interfaces rather than as "any".
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < lineList.size(); i++) {
                            if (lineList.get(i).isSelect()) {
                                if (builder.length() == 0) {
                                    builder.append(lineList.get(i).getText());
                                } else {
                                    builder.append(",");
                                    builder.append(lineList.get(i).getText());
                                }
                            }
                        }
                        line.setText(builder.toString());
                        break;
                    case "agreement":
                        agreement.setText(item);
                        break;
                    case "mode":
                        mode.setText(item);
                        break;
                    case "cycle":
                        StringBuilder builder1 = new StringBuilder();
                        // count tracks how many days are selected. All seven collapse into the
                        // every_day label, which the save path turns into "1234567".
                        int count = 0;
                        for (int i = 0; i < cyclelist.size(); i++) {
                            if (cyclelist.get(i).isSelect()) {
                                count++;
                                if (builder1.length() == 0) {
                                    builder1.append(cyclelist.get(i).getText());
                                } else {
                                    builder1.append(",");
                                    builder1.append(cyclelist.get(i).getText());
                                }
                            }
                        }
                        if (count == 7) {
                            cycle.setText(getString(R.string.every_day));
                        } else {
                            cycle.setText(builder1.toString());
                        }
                        break;
                    // In IP mode, "IP" and "IP段" append an empty row of that type for the user to
                    // fill in. A group choice instead turns the shared window into the group
                    // picker and reopens it; the show call is posted 300 ms later on the switch
                    // view's handler instead of being made directly.
                    case "add":
                        if (from == IP) {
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
                            addIpAdapter.notifyDataSetChanged();
                        } else {
                            switch (item) {
                                case "MAC":
                                    addIpAdapter.addItem(new AddIpBean(AddIpBean.Type.MAC));
                                    break;
                                case "MAC分组":
                                    windowType = "ipGroup";
                                    window.setTitle("MAC 分组");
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
                            addIpAdapter.notifyDataSetChanged();
                        }
                        break;
                    // Toggles a group row. The first row of any type whose content equals the
                    // picked name is removed; if there is no such row, an IP_PACKET row with that
                    // name is added. For example, picking "office" twice adds the row and then
                    // removes it.
                    case "ipGroup":
                        boolean isAdd = true;
                        if (addIpAdapter.getList() != null) {
                            for (int i = 0; i < addIpAdapter.getList().size(); i++) {
                                if (addIpAdapter.getList().get(i).getContent() != null) {
                                    if (addIpAdapter.getList().get(i).getContent().equals(item)) {
                                        addIpAdapter.getList().remove(i);

                                        isAdd = false;
                                        break;
                                    }
                                }
                            }
                        }

                        if (isAdd) {
                            AddIpBean bean = new AddIpBean();
                            bean.setType(AddIpBean.Type.IP_PACKET);
                            bean.setContent(item);
                            addIpAdapter.addItem(bean);
                        }

                        addIpAdapter.notifyDataSetChanged();
                        break;
                    // These labels are the unit texts that convertSpeed reads on save, so the
                    // choice here changes whether the typed number is multiplied by 1024.
                    case "upload_speed":
                        uploadtext.setText(item);
                        break;
                    case "download_speed":
                        downloadtext.setText(item);
                        break;
                }
            }
        });

        // lineList, agreementList, modeList, cyclelist, ipList and both time windows exist only
        // when a WAN list was passed in, and groupList is filled only then.
        if (wanList != null) {
            initWindow();
        }
    }

    /**
     * Needs wanList to be non-null. It builds every option list used by the full form, plus the
     * two time pickers.
     */
    private void initWindow() {
        lineList = new ArrayList<>();
        for (String each : wanList) {
            lineList.add(new CheckBean(each));
        }

        agreementList = new ArrayList<>();
        // The first entry, "任意", is how protocol "any" is shown. setUpView and save convert
        // between the two in both directions.
        agreementList.add(new CheckBean("任意"));
        agreementList.add(new CheckBean("tcp"));
        agreementList.add(new CheckBean("udp"));
        agreementList.add(new CheckBean("tcp+udp"));

        // The index equals the saved rule type: 0 for independent and 1 for shared. setUpView
        // indexes this list directly with bean.getType().
        modeList = new ArrayList<>();
        modeList.add(new CheckBean("独立限速"));
        modeList.add(new CheckBean("共享限速"));

        // Monday to Sunday, in order. Index i stands for week digit i + 1 in the bean's week
        // string.
        cyclelist = new ArrayList<>();
        cyclelist.add(new CheckBean(getString(R.string.monday)));
        cyclelist.add(new CheckBean(getString(R.string.tuesday)));
        cyclelist.add(new CheckBean(getString(R.string.wednesday)));
        cyclelist.add(new CheckBean(getString(R.string.thursday)));
        cyclelist.add(new CheckBean(getString(R.string.friday)));
        cyclelist.add(new CheckBean(getString(R.string.saturday)));
        cyclelist.add(new CheckBean(getString(R.string.sunday)));

        // The group option and groupList exist only when group names were passed and the list is
        // not empty.
        if (from == IP) {
            ipList = new ArrayList<>();
            ipList.add(new CheckBean("IP"));
            ipList.add(new CheckBean("IP段"));
            if (group != null && !group.isEmpty()) {
                ipList.add(new CheckBean("IP分组"));

                groupList = new ArrayList<>();
                for (String each : group) {
                    groupList.add(new CheckBean(each));
                }
            }
        } else {
            ipList = new ArrayList<>();
            ipList.add(new CheckBean("MAC"));
            if (group != null && !group.isEmpty()) {
                ipList.add(new CheckBean("MAC分组"));
                groupList = new ArrayList<>();
                for (String each : group) {
                    groupList.add(new CheckBean(each));
                }
            }
        }

        // Each time picker edits an "HH:MM" label in place. A new hour replaces everything before
        // the minutes, and a new minute keeps the first three characters. For example, "08:30"
        // with hour "10" becomes "10:30". The label must already hold at least three characters
        // with the colon at index 2.
        startTimeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String hour) {
                startTime.setText(hour + ":" +
                        getText(startTime).substring(3, getText(startTime).length()));
            }

            @Override
            public void onMinuteChanged(String minute) {
                startTime.setText(getText(startTime).substring(0, 3) + minute);
            }

            @Override
            public void onRightClick() {
            }
        });

        endTimeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String hour) {
                endTime.setText(hour + ":" +
                        getText(endTime).substring(3, getText(endTime).length()));
            }

            @Override
            public void onMinuteChanged(String minute) {
                endTime.setText(getText(endTime).substring(0, 3) + minute);
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    protected void setUpView() {
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        if (from == IP) {
            getTitleView().setText(getString(R.string.ip_speed_limit));
            titleText.setText("内网IP");
            // The protocol row appears only in IP mode; MAC rules never show it, although save
            // still reads its label.
            layoutAgreement.setVisibility(View.VISIBLE);
            lineAgreement.setVisibility(View.VISIBLE);
        } else {
            getTitleView().setText(getString(R.string.mac_speed_limit));
            titleText.setText("MAC");
            layoutAgreement.setVisibility(View.GONE);
            lineAgreement.setVisibility(View.GONE);
        }

        // Both bars get a maximum of 15. Loaded progress is set one above the array index found by
        // getProgress.
        upload_seekbar.setMax(15);
        download_seekbar.setMax(15);

        if (bean != null) {
            // Any value other than "yes" turns the switch off. getEnabled() must be non-null here.
            if (bean.getEnabled().equals("yes")) {
                box.setOn(true);
            } else {
                box.setOn(false);
            }


            // The first element of CommentUtils.getSpeed's result is the number to show. "0" is
            // shown as the unlimited text with an empty unit; otherwise the number and its unit
            // are shown.
            String[] str = CommentUtils.getSpeed(bean.getUpload());
            if (str[0].equals("0")) {
                upload.setText(getString(R.string.unlimited_speed));
                upload_unit.setText("");
            } else {
                upload.setText(str[0]);
                upload_unit.setText(str[1]);
            }

            str = CommentUtils.getSpeed(bean.getDownload());
            if (str[0].equals("0")) {
                download.setText(getString(R.string.unlimited_speed));
                download_unit.setText("");
            } else {
                download.setText(str[0]);
                download_unit.setText(str[1]);
            }

            // The edit fields get the raw stored values, and both unit labels are forced to the
            // first entry, "KB/s". With that unit, convertSpeed returns the number unchanged, so
            // saving without edits writes back the same values.
            uploadEt.setText(bean.getUpload() + "");
            downloadEt.setText(bean.getDownload() + "");

            uploadtext.setText(uploadList.get(0).getText());
            uploadList.get(0).setSelect(true);
            downloadtext.setText(downloadList.get(0).getText());
            downloadList.get(0).setSelect(true);

            // Maps the stored KB/s value to the nearest step at or above it. Zero maps to the
            // unlimited step.
            uploadPosition = getProgress(bean.getUpload());
            upload_seekbar.setProgress(uploadPosition + 1);

            downLoadPosition = getProgress(bean.getDownload());
            download_seekbar.setProgress(downLoadPosition + 1);

            if (wanList != null) {
                comment.setText(bean.getComment());
                // An empty interface string is shown as "任意". Each listed interface pre-selects
                // its row in lineList.
                if (TextUtils.isEmpty(bean.getInterfaces())) {
                    line.setText("任意");
                } else {
                    line.setText(bean.getInterfaces());
                    // Each comma-separated interface name selects the lineList row with the same
                    // text. Names not offered in the WAN list are kept in the label but select
                    // nothing.
                    if (!bean.getInterfaces().isEmpty()) {
                        String[] strings = bean.getInterfaces().split(",");
                        for (String each : strings) {
                            for (CheckBean checkBean : lineList) {
                                if (each.equals(checkBean.getText())) {
                                    checkBean.setSelect(true);
                                    break;
                                }
                            }
                        }
                    }
                }

                // "any" is shown as "任意" and selects the first option. Any other protocol selects
                // the option with equal text, if there is one.
                if (bean.getProtocol().equals("any")) {
                    agreement.setText("任意");
                    agreementList.get(0).setSelect(true);
                } else {
                    agreement.setText(bean.getProtocol());


                    for (CheckBean checkBean : agreementList) {
                        if (checkBean.getText().equals(bean.getProtocol())) {
                            checkBean.setSelect(true);
                            break;
                        }
                    }
                }

                // Works only for types 0 and 1; any other value is outside modeList.
                modeList.get(bean.getType()).setSelect(true);
                mode.setText(modeList.get(bean.getType()).getText());

                // A week string of length 7 counts as every day without looking at its digits.
                // Otherwise each digit from 1 to 7 selects that day and adds its label, and other
                // characters are skipped. For example, "135" gives Monday, Wednesday and Friday.
                String week = bean.getWeek();
                char[] chars = week.toCharArray();
                if (chars.length == 7) {
                    cycle.setText(R.string.every_day);
                    for (CheckBean checkBean : cyclelist) {
                        checkBean.setSelect(true);
                    }
                } else {
                    StringBuilder builder2 = new StringBuilder();
                    for (char c : chars) {
                        switch (c) {
                            case '1':
                                if (builder2.length() > 0) {
                                    builder2.append(",");
                                }
                                builder2.append(cyclelist.get(0).getText());
                                cyclelist.get(0).setSelect(true);
                                break;
                            case '2':
                                if (builder2.length() > 0) {
                                    builder2.append(",");
                                }
                                builder2.append(cyclelist.get(1).getText());
                                cyclelist.get(1).setSelect(true);
                                break;
                            case '3':
                                if (builder2.length() > 0) {
                                    builder2.append(",");
                                }
                                builder2.append(cyclelist.get(2).getText());
                                cyclelist.get(2).setSelect(true);
                                break;
                            case '4':
                                if (builder2.length() > 0) {
                                    builder2.append(",");
                                }
                                builder2.append(cyclelist.get(3).getText());
                                cyclelist.get(3).setSelect(true);
                                break;
                            case '5':
                                if (builder2.length() > 0) {
                                    builder2.append(",");
                                }
                                builder2.append(cyclelist.get(4).getText());
                                cyclelist.get(4).setSelect(true);
                                break;
                            case '6':
                                if (builder2.length() > 0) {
                                    builder2.append(",");
                                }
                                builder2.append(cyclelist.get(5).getText());
                                cyclelist.get(5).setSelect(true);
                                break;
                            case '7':
                                if (builder2.length() > 0) {
                                    builder2.append(",");
                                }
                                builder2.append(cyclelist.get(6).getText());
                                cyclelist.get(6).setSelect(true);
                                break;
                        }
                    }
                    cycle.setText(builder2.toString());
                }

                // Expects "HH:MM-HH:MM", for example "08:00-18:30". Each half fills a label and
                // sets its picker's hour and minute, so a value without the dash or the colons
                // fails here.
                String startEndTime = bean.getTime();
                String[] split = startEndTime.split("-");
                startTime.setText(split[0]);
                String[] startTime = split[0].split(":");
                startTimeWindow.setSelect(startTime[0], startTime[1]);
                endTime.setText(split[1]);
                String[] endTime = split[1].split(":");
                endTimeWindow.setSelect(endTime[0], endTime[1]);

                if (from == IP) {
                    if (!TextUtils.isEmpty(bean.getIp_addr())) {
                        List<AddIpBean> list = new ArrayList<>();
                        String[] str1 = bean.getIp_addr().split(",");
                        for (String s : str1) {
                            // This local bean hides the field of the same name inside the loop;
                            // the field is untouched here.
                            AddIpBean bean = new AddIpBean();
                            // A dash is read as a range only when both sides are valid IP
                            // addresses. Anything else containing a dash is treated as a group
                            // name.
                            if (s.contains("-")) {
                                String[] split1 = s.split("-");
                                if (CommentUtils.isIpAddress(split1[0]) && CommentUtils.isIpAddress(split1[1])) {
                                    bean.setType(AddIpBean.Type.IP_SEGMENT);
                                } else {
                                    bean.setType(AddIpBean.Type.IP_PACKET);
                                    for (CheckBean b : groupList) {
                                        if (b.getText().equals(s)) {
                                            b.setSelect(true);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                if (CommentUtils.isIpAddress(s)) {
                                    bean.setType(AddIpBean.Type.IP);
                                } else {
                                    if (!s.contains("/")) {
                                        bean.setType(AddIpBean.Type.IP_PACKET);
                                        for (CheckBean b : groupList) {
                                            if (b.getText().equals(s)) {
                                                b.setSelect(true);
                                                break;
                                            }
                                        }
                                    } else {
                                        // The text before the slash decides: a valid IP prefix
                                        // makes an IP row holding the whole CIDR text, and
                                        // anything else is a group.
                                        boolean isIp = CommentUtils.isIpAddress(s.substring(0, s.indexOf("/")));
                                        if (!isIp) {
                                            bean.setType(AddIpBean.Type.IP_PACKET);
                                            for (CheckBean b : groupList) {
                                                if (b.getText().equals(s)) {
                                                    b.setSelect(true);
                                                    break;
                                                }
                                            }
                                        } else {
                                            bean.setType(AddIpBean.Type.IP);
                                        }
                                    }
                                }
                            }
                            bean.setContent(s);
                            list.add(bean);
                        }


                        addIpAdapter.setList(list);
                    }
                } else {
                    // MAC entries follow the same pattern. A valid MAC address becomes a MAC row;
                    // anything else is a group row and selects its group.
                    if (!TextUtils.isEmpty(bean.getMac_addr())) {
                        List<AddIpBean> list = new ArrayList<>();
                        String[] str1 = bean.getMac_addr().split(",");
                        for (String s : str1) {
                            AddIpBean bean = new AddIpBean();
                            if (CommentUtils.isMacAddress(s)) {
                                bean.setType(AddIpBean.Type.MAC);
                            } else {
                                bean.setType(AddIpBean.Type.IP_PACKET);
                                for (CheckBean b : groupList) {
                                    if (b.getText().equals(s)) {
                                        b.setSelect(true);
                                        break;
                                    }
                                }
                            }
                            bean.setContent(s);
                            list.add(bean);
                        }
                        addIpAdapter.setList(list);
                    }
                }
            }
        } else {
            // New-rule defaults: enabled, KB/s units, and in the full form every day, any protocol
            // and independent mode. The interface and time labels keep their layout text.
            box.setOn(true);
            uploadList.get(0).setSelect(true);
            downloadList.get(0).setSelect(true);
            if (wanList != null) {
                cycle.setText(R.string.every_day);
                for (CheckBean checkBean : cyclelist) {
                    checkBean.setSelect(true);
                }

                agreementList.get(0).setSelect(true);
                agreement.setText(agreementList.get(0).getText());

                modeList.get(0).setSelect(true);
                mode.setText(modeList.get(0).getText());
            }
        }


        if (wanList != null) {
            // Address rows are laid out by a manager that refuses vertical scrolling.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                    return false;
                }
            };


            rlv.setLayoutManager(linearLayoutManager);
            rlv.setAdapter(addIpAdapter);
        } else {
            // In the reduced form only the switch and the speed rows stay visible, and the address
            // comes from the ip extra on save.
            layoutContent.setVisibility(View.GONE);
            layoutIp.setVisibility(View.GONE);
        }
        // Routes the save button into onClick along with the other rows.
        getRightView().setOnClickListener(this);

        // Dragging updates the shown value and unit from the arrays at the thumb index, which must
        // stay within 0 to 14. Saving reads the edit fields, not these labels.
        upload_seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                uploadPosition = seekParams.thumbPosition;
                upload.setText(speed[seekParams.thumbPosition] + "");
                upload_unit.setText(speedUnit[seekParams.thumbPosition]);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });


        download_seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                downLoadPosition = seekParams.thumbPosition;
                download.setText(speed[seekParams.thumbPosition]);
                download_unit.setText(speedUnit[seekParams.thumbPosition]);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

        });

        layoutLine.setOnClickListener(this);
        layoutAgreement.setOnClickListener(this);
        layoutMode.setOnClickListener(this);
        layoutCycle.setOnClickListener(this);
        layoutStartTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);
        addSrcIp.setOnClickListener(this);
        layoutUpload.setOnClickListener(this);
        layoutDownload.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_line:
                if (!windowType.equals("interface")) {
                    window.setTitle("线路");
                    window.setList(lineList);
                    windowType = "interface";
                    window.setSelection(true);
                }
                window.show();
                break;
            case R.id.layout_start_time:
                // These pickers exist only in the full form; their rows are inside the section
                // hidden when wanList is null.
                startTimeWindow.show();
                break;
            case R.id.layout_end_time:
                endTimeWindow.show();
                break;
            case R.id.layout_mode:
                if (!windowType.equals("mode")) {
                    window.setTitle("限速模式");
                    window.setList(modeList);
                    windowType = "mode";
                    window.setSelection(false);
                }
                window.show();
                break;
            case R.id.layout_agreement:
                if (!windowType.equals("agreement")) {
                    window.setTitle("协议");
                    window.setList(agreementList);
                    windowType = "agreement";
                    window.setSelection(false);
                }
                window.show();
                break;
            case R.id.layout_cycle:
                if (!windowType.equals("cycle")) {
                    window.setTitle("周期");
                    window.setList(cyclelist);
                    windowType = "cycle";
                    window.setSelection(true);
                }
                window.show();
                break;
            // Save. In the full form, an empty address list is rejected before any field is read.
            case R.id.right_text:
                if (wanList != null) {
                    if (addIpAdapter.getItemCount() == 0) {
                        Alerter.createError(this)
                                .setText(from == IP ? "请添加 IP" : "请添加 MAC")
                                .show();
                        return;
                    }
                }

                // Edit path: writes the form into the loaded bean and keeps its id for the
                // request.
                if (type == EDIT) {
                    SpeedLimitType speedLimitType = from == IP ? SpeedLimitType.IP : SpeedLimitType.MAC;
                    if (wanList != null) {
                        // A blank comment leaves the stored comment as it was, unlike the add
                        // path, which uses a default text.
                        if (!comment.getText().toString().trim().isEmpty()) {
                            bean.setComment(comment.getText().toString().trim());
                        }

                        if (from == IP) {
                            // Joins the rows with commas. Group rows are appended as they are; any
                            // other row with null content stops the save and shows an error before
                            // the presenter is called.
                            if (addIpAdapter.getItemCount() >= 1) {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < addIpAdapter.getList().size(); i++) {
                                    if (i > 0) {
                                        builder.append(",");
                                    }
                                    if (addIpAdapter.getList().get(i).getType() == AddIpBean.Type.IP_PACKET) {
                                        builder.append(addIpAdapter.getList().get(i).getContent());
                                    } else {
                                        if (addIpAdapter.getList().get(i).getContent() == null) {
                                            Alerter.createError(this)
                                                    .setText("请将源地址IP补充完整")
                                                    .show();
                                            return;
                                        } else {
                                            builder.append(addIpAdapter.getList().get(i).getContent());
                                        }
                                    }
                                }
                                bean.setIp_addr(builder.toString());
                            }
                        } else {
                            if (addIpAdapter.getItemCount() >= 1) {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < addIpAdapter.getList().size(); i++) {
                                    if (i > 0) {
                                        builder.append(",");
                                    }
                                    if (addIpAdapter.getList().get(i).getType() == AddIpBean.Type.IP_PACKET) {
                                        builder.append(addIpAdapter.getList().get(i).getContent());
                                    } else {
                                        if (addIpAdapter.getList().get(i).getContent() == null) {
                                            Alerter.createError(this)
                                                    .setText("MAC地址为空, 或输入错误")
                                                    .show();
                                            return;
                                        } else {
                                            builder.append(addIpAdapter.getList().get(i).getContent());
                                        }
                                    }
                                }
                                bean.setMac_addr(builder.toString());
                            }
                        }

                        // "任意" is saved as an empty interface string, the inverse of the load
                        // step.
                        if (getText(line).equals("任意")) {
                            bean.setInterfaces("");
                        } else {
                            bean.setInterfaces(getText(line));
                        }

                        if (getText(agreement).equals("任意")) {
                            bean.setProtocol("any");
                        } else {
                            bean.setProtocol(getText(agreement));
                        }

                        // Any mode label other than "独立限速" is saved as type 1.
                        int type = getText(mode).equals("独立限速") ? 0 : 1;
                        bean.setType(type);

                        // Turns the cycle label back into digits. For example, "周一,周三" gives "13",
                        // and "每天" gives "1234567". Labels other than the seven listed here add
                        // nothing.
                        String week = getText(cycle);
                        if (week.equals("每天")) {
                            bean.setWeek("1234567");
                        } else {
                            String[] str = week.split(",");
                            StringBuilder builder1 = new StringBuilder();
                            for (String s : str) {
                                switch (s) {
                                    case "周一":
                                        builder1.append("1");
                                        break;
                                    case "周二":
                                        builder1.append("2");
                                        break;
                                    case "周三":
                                        builder1.append("3");
                                        break;
                                    case "周四":
                                        builder1.append("4");
                                        break;
                                    case "周五":
                                        builder1.append("5");
                                        break;
                                    case "周六":
                                        builder1.append("6");
                                        break;
                                    case "周日":
                                        builder1.append("7");
                                        break;
                                }
                            }
                            bean.setWeek(builder1.toString());
                        }

                        String time = getText(startTime) + "-" + getText(endTime);

                        bean.setTime(time);
                    } else {
                        // Reduced form: only the address field is replaced, with the value from
                        // the ip extra.
                        if (from == IP) {
                            bean.setIp_addr(ip);
                        } else {
                            bean.setMac_addr(ip);
                        }
                    }


                    if (box.isOn()) {
                        bean.setEnabled("yes");
                    } else {
                        bean.setEnabled("no");
                    }

                    // Both speeds are converted to KB/s first. A total above 4000000 KB/s is
                    // rejected; for example, 4000 in MB/s becomes 4096000 and fails.
                    long upload1 = convertSpeed(uploadEt, uploadtext);
                    long download1 = convertSpeed(downloadEt, downloadtext);

                    if (upload1 > 4000000 || download1 > 4000000) {
                        Alerter.createError(this).setText("速率过大，请重新设置").show();
                        return;
                    }

                    bean.setUpload(upload1);
                    bean.setDownload(download1);
                    // attr is always set to 1 before sending.
                    bean.setAttr(1);

                    dialog.show();
                    // The switch chooses the action passed to setCheck: UP when on, DOWN when off.
                    // The rule id is sent as a string.
                    if (box.isOn()) {
                        LogUtils.i("bean.getId = " + bean.getId());
                        presenter.setCheck(gwid, speedLimitType,
                                SpeedLimitType.UP, bean.getId() + "", bean);
                    } else {
                        presenter.setCheck(gwid, speedLimitType,
                                SpeedLimitType.DOWN, bean.getId() + "", bean);
                    }

                } else {
                    SpeedLimitType speedLimitType = from == IP ? SpeedLimitType.IP : SpeedLimitType.MAC;
                    // The add path always builds a new bean, so a passed-in bean is ignored here
                    // apart from the form values it pre-filled.
                    SpeedLimitBean bean = new SpeedLimitBean();
                    if (wanList != null) {
                        if (!comment.getText().toString().trim().isEmpty()) {
                            bean.setComment(comment.getText().toString().trim());
                        } else {
                            // A blank comment on a new rule falls back to the quickly_add text.
                            bean.setComment(getString(R.string.quickly_add));
                        }


                        if (getText(line).equals("任意")) {
                            bean.setInterfaces("");
                        } else {
                            bean.setInterfaces(getText(line));
                        }

                        if (getText(agreement).equals("任意")) {
                            bean.setProtocol("any");
                        } else {
                            bean.setProtocol(getText(agreement));
                        }

                        int type = getText(mode).equals("独立限速") ? 0 : 1;
                        bean.setType(type);

                        String week = getText(cycle);
                        if (week.equals("每天")) {
                            bean.setWeek("1234567");
                        } else {
                            String[] str = week.split(",");
                            StringBuilder builder = new StringBuilder();
                            for (String s : str) {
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

                        String time = getText(startTime) + "-" + getText(endTime);

                        bean.setTime(time);

                        if (from == IP) {
                            if (addIpAdapter.getItemCount() >= 1) {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < addIpAdapter.getList().size(); i++) {
                                    if (i > 0) {
                                        builder.append(",");
                                    }
                                    if (addIpAdapter.getList().get(i).getType() == AddIpBean.Type.IP_PACKET) {
                                        builder.append(addIpAdapter.getList().get(i).getContent());
                                    } else {
                                        if (addIpAdapter.getList().get(i).getContent() == null) {
                                            Alerter.createError(this)
                                                    .setText("请将源地址IP补充完整")
                                                    .show();
                                            return;
                                        } else {
                                            builder.append(addIpAdapter.getList().get(i).getContent());
                                        }
                                    }
                                }
                                bean.setIp_addr(builder.toString());
                            }
                        } else {
                            if (addIpAdapter.getItemCount() >= 1) {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < addIpAdapter.getList().size(); i++) {
                                    if (i > 0) {
                                        builder.append(",");
                                    }
                                    if (addIpAdapter.getList().get(i).getType() == AddIpBean.Type.IP_PACKET) {
                                        builder.append(addIpAdapter.getList().get(i).getContent());
                                    } else {
                                        if (addIpAdapter.getList().get(i).getContent() == null) {
                                            Alerter.createError(this)
                                                    .setText("MAC地址为空, 或输入错误")
                                                    .show();
                                            return;
                                        } else {
                                            builder.append(addIpAdapter.getList().get(i).getContent());
                                        }
                                    }
                                }
                                bean.setMac_addr(builder.toString());
                            }
                        }
                    } else {
                        if (from == IP) {
                            bean.setIp_addr(ip);
                        } else {
                            bean.setMac_addr(ip);
                        }
                        // Reduced-form rules cover the whole day on every day of the week.
                        bean.setTime("00:00-23:59");
                        bean.setWeek("1234567");
                    }


                    if (box.isOn()) {
                        bean.setEnabled("yes");
                    } else {
                        bean.setEnabled("no");
                    }

                    long upload1 = convertSpeed(uploadEt, uploadtext);
                    long download1 = convertSpeed(downloadEt, downloadtext);

                    if (upload1 > 4000000 || download1 > 4000000) {
                        Alerter.createError(this).setText("速率过大，请重新设置").show();
                        return;
                    }

                    bean.setUpload(upload1);
                    bean.setDownload(download1);
                    bean.setAttr(1);

                    dialog.show();
                    // The loading dialog stays up until onSetSpeedLimitSuccess,
                    // onEditSpeedLimitSuccess or onFailed runs.
                    presenter.addSpeedLimit(gwid, bean, speedLimitType, SpeedLimitType.ADD);
                }
                break;
            case R.id.layout_upload:
                if (!windowType.equals("upload_speed")) {
                    window.setTitle("上行速率");
                    window.setList(uploadList);
                    windowType = "upload_speed";
                    window.setSelection(false);
                }
                window.show();
                break;
            case R.id.layout_download:
                if (!windowType.equals("download_speed")) {
                    window.setTitle("下行速率");
                    window.setList(downloadList);
                    windowType = "download_speed";
                    window.setSelection(false);
                }
                window.show();
                break;

            case R.id.add_src_ip:
                // The add picker starts with nothing checked each time it opens, so a previous
                // choice does not stay highlighted.
                for (CheckBean checkBean : ipList) {
                    checkBean.setSelect(false);
                }
                if (!windowType.equals("add")) {
                    window.setTitle(from == IP ? "添加Ip" : "添加MAC");
                    window.setList(ipList);
                    windowType = "add";
                    window.setSelection(false);
                }
                window.show();
                break;
        }
    }

    /**
     * Returns KB/s. An empty field gives 0, "KB/s" keeps the number, and "MB/s" multiplies by 1024
     * (for example, 5 becomes 5120). Any other unit text gives 0, and non-numeric input makes
     * Long.parseLong throw NumberFormatException.
     */
    public long convertSpeed(EditText editText, TextView textView) {
        if (TextUtils.isEmpty(getText(editText))) {
            return 0;
        }

        if (getText(textView).equals("KB/s")) {
            return Long.parseLong(getText(editText));
        }

        if (getText(textView).equals("MB/s")) {
            return Long.parseLong(getText(editText)) * 1024;
        }

        return 0;
    }

    /**
     * Splits a KB/s value into a number and a unit flag: "0" for KB/s below 1024, and "1" for
     * whole MB/s at or above it, using integer division. For example, 1536 gives {"1", "1"}.
     */
    public String[] convertSpeed(long speed) {
        if (speed < 1024) {
            return new String[]{speed + "", "0"};
        } else {
            return new String[]{speed / 1024 + "", "1"};
        }
    }

    /**
     * Zero gives 14, the unlimited step. Otherwise it returns the first index whose step is at
     * least the speed, which rounds up: 150 gives 4 (1024), and 3000 gives 6 (5120). Speeds above
     * 100 * 1024 match nothing and give 0.
     */
    private int getProgress(long speed) {
        if (speed == 0) {
            return SPEED.length - 1;
        }

        for (int i = 0; i < SPEED.length; i++) {
            if (speed <= SPEED[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Required by SpeedLimitView. This screen gets its groups and WAN list from the intent, so
     * these loads need no handling here.
     */
    @Override
    public void onLoadGroupSuccess(List<String> list) {

    }

    @Override
    public void onLoadSpeedLimitSuccess(List<SpeedLimitBean> list) {

    }

    @Override
    public void onLoadWanListSuccess(List<String> list) {

    }

    @Override
    public void onSetSpeedLimitSuccess() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }


        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SPEED_LIMIT));
        Alerter.createSuccess(this)
                .setText(getString(R.string.successfully_modified))
                .show();
        finish();
    }

    @Override
    public void onEditSpeedLimitSuccess() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SPEED_LIMIT));
        Alerter.createSuccess(this)
                .setText(getString(R.string.added_successfully))
                .show();
        finish();
    }


    @Override
    public void onFailed(String error) {
        dialog.dismiss();
        Alerter.createError(this)
                .setText(error)
                .show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
