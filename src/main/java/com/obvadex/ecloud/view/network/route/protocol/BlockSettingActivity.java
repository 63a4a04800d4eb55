/*
 * Builds one drop rule and saves it through BlockSettingPresenter. It reads a gateway id, a source
 * IP and a ProtocolControlBean from the starting intent. It then fills four hour/minute pickers,
 * their echo labels, the enable switch and a repeat-mode label, using the bean's existing
 * ProtoControl or defaults. On save it writes the form back into that ProtoControl, shows a
 * loading dialog and waits for onSetSuccess or onFailed. initDate reads bean and modeList, so it
 * needs init to have run first. The saved time comes from the four echo labels that the picker
 * listeners keep in sync, not from the pickers themselves.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.Ifaces;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.DatePickerView;
import com.obvadex.ecloud.weight.SelectLineWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding or editing a drop rule for one app protocol and one source IP. It adds the
 * rule when the bean arrives with no proto_control and edits it otherwise.
 */
public class BlockSettingActivity extends TitleActivity implements View.OnClickListener, BlockSettingView {

    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.layout_hint)
    LinearLayout layout_hint;
    @BindView(R.id.set_time)
    LinearLayout set_time;
    @BindView(R.id.start_hour)
    DatePickerView start_hour;
    @BindView(R.id.start_minute)
    DatePickerView start_minute;
    @BindView(R.id.end_hour)
    DatePickerView end_hour;
    @BindView(R.id.end_minute)
    DatePickerView end_minute;
    @BindView(R.id.startTime_hour)
    TextView startTime_hour;
    @BindView(R.id.startTime_minute)
    TextView startTime_minute;
    @BindView(R.id.endTime_hour)
    TextView endTime_hour;
    @BindView(R.id.endTime_minute)
    TextView endTime_minute;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.box)
    ShSwitchView box;
    @BindView(R.id.comment)
    EditText comment;

    /**
     * Custom day chooser. The order of its list (Monday first) is what makes getSelects() index i
     * mean week digit i + 1 on save.
     */
    private SelectLineWindow selectLineWindow;
    private CheckWindow window;
    /**
     * Starts as the seven day entries built in init. It is replaced by whatever list the chooser
     * hands back.
     */
    private List<Ifaces> list;
    /**
     * Holds the four repeat modes in a fixed order: every day, working days, weekend, customize.
     * initDate marks one of them selected by index, so the indexes must match this order.
     */
    private List<CheckBean> modeList;

    private static final String PROTOCOL_CONTROL = "protocol_control";
    private static final String IP = "ip";
    private BlockSettingPresenter presenter;
    private AlertDialog dialog;
    private String gwid;
    private String ip;
    private ProtocolControlBean bean;
    /**
     * Set once in init, because saving attaches a new ProtoControl to bean. Rechecking bean later,
     * for example on a retry after a failed add, would wrongly pick "edit".
     */
    private boolean isNewRule;

    /**
     * The bean must not be null, because init calls getProto_control on it straight away.
     */
    public static Intent getStartIntent(Context context, String gwid, String ip, ProtocolControlBean protocolControlBean) {
        Intent intent = new Intent(context, BlockSettingActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra(IP, ip);
        intent.putExtra(PROTOCOL_CONTROL, protocolControlBean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_block_setting;
    }

    @Override
    protected void init() {
        // Days are ordered Monday to Sunday. Position i becomes week digit i + 1 when a custom
        // selection is saved.
        String[] days = new String[]{getString(R.string.monday), getString(R.string.tuesday), getString(R.string.wednesday), getString(R.string.thursday), getString(R.string.friday), getString(R.string.saturday), getString(R.string.sunday)};
        presenter = new BlockSettingPresenter();
        presenter.attachView(this);

        dialog = CustomProgressDialog.createLoadingDialog(this);

        gwid = getIntent().getStringExtra("gwid");
        ip = getIntent().getStringExtra(IP);
        bean = (ProtocolControlBean) getIntent().getSerializableExtra(PROTOCOL_CONTROL);
        isNewRule = bean.getProto_control() == null;
        // Shows the selected day names joined with ", ". If nothing is selected the label is left
        // unchanged, so the previous mode text stays.
        selectLineWindow = new SelectLineWindow(this, getString(R.string.customize), new SelectLineWindow.OnSelectListener() {
            @Override
            public void onSelect(List<Ifaces> list1) {
                list = list1;
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).isSelect()) {
                        strings.add(list1.get(i).getInterfaces());
                    }
                }
                if (strings.isEmpty()) {
                    return;
                }
                // List.toString gives "[Monday, Wednesday]". Dropping the first and last
                // characters leaves "Monday, Wednesday".
                String s = strings.toString();
                s = s.substring(1, s.length() - 1);
                time.setText(s);
            }
        });
        list = new ArrayList<>();
        for (String day : days) {
            Ifaces iface = new Ifaces();
            iface.setInterfaces(day);
            list.add(iface);
        }
        selectLineWindow.setList(list);
        modeList = new ArrayList<>();
        modeList.add(new CheckBean(getString(R.string.every_day)));
        modeList.add(new CheckBean(getString(R.string.working_day_monday_to_friday)));
        modeList.add(new CheckBean(getString(R.string.weekend_saturday_and_sunday)));
        modeList.add(new CheckBean(getString(R.string.customize)));
        // "Customize" opens the day chooser instead of setting the label. Any other choice becomes
        // the label text, which onClick later compares against the localized mode strings.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String value) {
                if (value.equals(getString(R.string.customize))) {
                    selectLineWindow.show();
                } else {
                    time.setText(value);
                }
            }
        });
        window.setList(modeList);
        window.setTitle(getString(R.string.repeat));
    }

    @SuppressLint("SetTextI18n")
    private void initDate() {
        List<String> data = new ArrayList<>();
        // Values are zero-padded ("00".."23", "00".."59") so setSelected can match the two-digit
        // parts of a saved time string exactly.
        for (int i = 0; i < 24; i++) {
            String t = i + "";
            if (t.length() == 1) t = "0" + t;
            data.add(t);
        }
        start_hour.setData(data);
        data = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String t = i + "";
            if (t.length() == 1) t = "0" + t;
            data.add(t);
        }
        end_hour.setData(data);
        data = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String t = i + "";
            if (t.length() == 1) t = "0" + t;
            data.add(t);
        }
        start_minute.setData(data);
        data = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String t = i + "";
            if (t.length() == 1) t = "0" + t;
            data.add(t);
        }
        end_minute.setData(data);
        // A new rule defaults to 00:00-23:59, every day, switched off.
        if (bean.getProto_control() == null) {
            box.setOn(false);
            start_hour.setSelected("00");
            start_minute.setSelected("00");
            end_hour.setSelected("23");
            end_minute.setSelected("59");
            modeList.get(0).setSelect(true);
        } else {
            // time has the form "HH:mm-HH:mm"
            String time = bean.getProto_control().getTime();
            comment.setText(bean.getProto_control().getComment());
            // Tracing "08:30-17:45": the first ':' is at 2, so start hour is "08". '-' is at 5, so
            // start minute is "30". The last ':' is at 8, so end hour is "17" and end minute is
            // "45".
            start_hour.setSelected(time.substring(0, time.indexOf(":")));
            // Each label keeps its trailing ':' or '-' so that joining the four labels on save
            // rebuilds the same "HH:mm-HH:mm" string.
            startTime_hour.setText(time.substring(0, time.indexOf(":")) + ":");
            start_minute.setSelected(time.substring(time.indexOf(":") + 1, time.indexOf("-")));
            startTime_minute.setText(time.substring(time.indexOf(":") + 1, time.indexOf("-")) + "-");
            end_hour.setSelected(time.substring(time.indexOf("-") + 1, time.lastIndexOf(":")));
            endTime_hour.setText(time.substring(time.indexOf("-") + 1, time.lastIndexOf(":")) + ":");
            end_minute.setSelected(time.substring(time.lastIndexOf(":") + 1, time.length()));
            endTime_minute.setText(time.substring(time.lastIndexOf(":") + 1, time.length()));
            // week is a list of day digits, 1 = Monday ... 7 = Sunday
            switch (bean.getProto_control().getWeek()) {
                case "1234567":
                    modeList.get(0).setSelect(true);
                    this.time.setText(getString(R.string.every_day));
                    break;
                case "12345":
                    modeList.get(1).setSelect(true);
                    this.time.setText(getString(R.string.working_day_monday_to_friday));
                    break;
                case "67":
                    modeList.get(2).setSelect(true);
                    this.time.setText(getString(R.string.weekend_saturday_and_sunday));
                    break;
                default:
                    modeList.get(3).setSelect(true);
                    String t = "";
                    if (bean.getProto_control().getWeek().contains("1")) {
                        t += getString(R.string.monday);
                    }
                    if (bean.getProto_control().getWeek().contains("2")) {
                        if (!t.isEmpty()) t += "," + getString(R.string.tuesday);
                        else t += getString(R.string.tuesday);
                    }
                    if (bean.getProto_control().getWeek().contains("3")) {
                        if (!t.isEmpty()) t += "," + getString(R.string.wednesday);
                        else t += getString(R.string.wednesday);
                    }
                    if (bean.getProto_control().getWeek().contains("4")) {
                        if (!t.isEmpty()) t += "," + getString(R.string.thursday);
                        else t += getString(R.string.thursday);
                    }
                    if (bean.getProto_control().getWeek().contains("5")) {
                        if (!t.isEmpty()) t += "," + getString(R.string.friday);
                        else t += getString(R.string.friday);
                    }
                    if (bean.getProto_control().getWeek().contains("6")) {
                        if (!t.isEmpty()) t += "," + getString(R.string.saturday);
                        else t += getString(R.string.saturday);
                    }
                    if (bean.getProto_control().getWeek().contains("7")) {
                        if (!t.isEmpty()) t += "," + getString(R.string.sunday);
                        else t += getString(R.string.sunday);
                    }
                    this.time.setText(t);
            }
            // Any value other than "yes" shows the switch as off.
            if (bean.getProto_control().getEnabled().equals("yes")) {
                box.setOn(true);
            } else {
                box.setOn(false);
            }
        }
        // The listeners keep the echo labels in step with the pickers, each with the same suffix
        // that initDate uses. onClick saves these labels, so the suffixes are part of the saved
        // format.
        start_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startTime_hour.setText(text + ":");
            }
        });
        start_minute.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startTime_minute.setText(text + "-");
            }
        });
        end_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endTime_hour.setText(text + ":");
            }
        });
        end_minute.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endTime_minute.setText(text);
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // Runs initDate here, after init has created bean, modeList and the pickers' owner
        // windows.
        initDate();
        getTitleView().setText(getString(R.string.title_block_setting));
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        delete.setOnClickListener(this);
        set_time.setOnClickListener(this);
        getRightView().setOnClickListener(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the hint strip and restyles the container. Nothing else about the rule
            // changes.
            case R.id.delete:
                layout_hint.setVisibility(View.GONE);
                layout.setBackgroundResource(R.drawable.white_shape);
                break;
            case R.id.set_time:
                window.show();
                break;
            case R.id.right_text:
                String comment1 = getText(comment);
                // An empty comment is allowed. A non-empty one must pass VerifyUtils.verifySsid,
                // otherwise saving stops with an error alert.
                if (!comment1.isEmpty()) {
                    if (!VerifyUtils.verifySsid(comment1)) {
                        Alerter.createError(this).setText(getString(R.string.memo_format_input_error)).show();
                        return;
                    }
                }

                String week;
                String action;
                if (isNewRule) {
                    action = "add";
                    // Creates the ProtoControl only when it is missing, so a retried add reuses
                    // the one attached on the first attempt.
                    if (bean.getProto_control() == null) {
                        bean.setProto_control(new ProtocolControlBean.ProtoControl());
                    }
                } else {
                    action = "edit";
                }
                bean.getProto_control().setComment(comment1);
                if (box.isOn()) {
                    bean.getProto_control().setEnabled("yes");
                    // Priority is reset to 0 only when enabling. Disabling keeps whatever priority
                    // the rule already had.
                    bean.getProto_control().setPrio(0);
                } else {
                    bean.getProto_control().setEnabled("no");
                }
                // The repeat mode is decided by comparing the label text with the localized mode
                // strings. Any other text, including the custom day list, goes to the custom
                // branch.
                if (getText(time).equals(getString(R.string.every_day))) {
                    bean.getProto_control().setWeek("1234567");
                } else if (getText(time).equals(getString(R.string.working_day_monday_to_friday))) {
                    bean.getProto_control().setWeek("12345");
                } else if (getText(time).equals(getString(R.string.weekend_saturday_and_sunday))) {
                    bean.getProto_control().setWeek("67");
                } else {
                    week = "";
                    // Selected flags become digits. For example, Monday and Wednesday selected
                    // gives i = 0 and 2, so week becomes "13". The int i + 1 is added before being
                    // appended to the string.
                    for (int i = 0; i < selectLineWindow.getSelects().length; i++) {
                        if (selectLineWindow.getSelects()[i]) {
                            week += i + 1;
                        }
                    }
                    // With no day selected, the week string the ProtoControl already holds is
                    // kept.
                    if (week.equals("")) {
                        week = bean.getProto_control().getWeek();
                    }
                    LogUtils.i(week);
                    bean.getProto_control().setWeek(week);
                }
                LogUtils.i("action = " + action);
                // Joins the four labels, for example "08:" + "30-" + "17:" + "45" gives
                // "08:30-17:45".
                bean.getProto_control().setTime(getText(startTime_hour) + getText(startTime_minute) + getText(endTime_hour) + getText(endTime_minute));
                bean.getProto_control().setSrc_addr(ip);
                // The protocol comes from the bean's app name, and the rule action is always
                // "drop".
                bean.getProto_control().setApp_proto(bean.getApp_name());
                bean.getProto_control().setAction("drop");
                // The dialog stays up until onSetSuccess or onFailed dismisses it.
                dialog.show();
                presenter.editBlock(gwid, action, bean.getProto_control());
                break;
        }
    }

    @Override
    public void onSetSuccess() {
        // Dismisses the dialog before finishing so it is not left attached to a closing window.
        // Then it posts event code 39 so other screens can react to the change.
        dialog.dismiss();
        finish();
        EventBus.getDefault().post(new EventBusMsgBean(39));
    }

    @Override
    public void onFailed(String error) {
        // The activity stays open, so the user can correct the form and save again.
        dialog.dismiss();
        Alerter.createError(this).setText(error).show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in init.
        presenter.detachView();
        super.onDestroy();
    }
}
