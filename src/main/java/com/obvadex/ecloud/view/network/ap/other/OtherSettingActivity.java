/*
 * Lets the user edit an access point's extra settings and save them: fast roaming, a scheduled
 * reboot (once on a date, on chosen weekdays, or on a day of the month, at a set time), links to
 * three timed plans, and, for group or multi-port devices, a status light and per-port VLAN
 * switches and IDs. init reads the RouteBean from the intent and takes the ApTwoBean shared
 * through ApTwoBeanInstance, then builds the pickers; setUpData copies that bean into the widgets
 * and relies on lists built in init. Switch changes are written into the shared bean at once. On
 * save, saveData checks the fields and copies them into the bean, getParam turns the bean into
 * JSON for the presenter, and a successful save posts UPDATE_OTHER_SETTING, which this activity
 * also receives to reload the widgets.
 */
package com.obvadex.ecloud.view.network.ap.other;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.ApListActivity;
import com.obvadex.ecloud.view.network.ap.ApTwoBeanInstance;
import com.obvadex.ecloud.view.network.ap.group.ApGroupActivity;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.ExpandLayout;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.SelectTimeWindow;
import com.obvadex.pickerview.builder.TimePickerBuilder;
import com.obvadex.pickerview.listener.OnTimeSelectListener;
import com.obvadex.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OtherSettingActivity extends TitleActivity implements OtherSettingView {

    @BindView(R.id.layout_plan_one)
    LinearLayout layoutPlanOne;
    @BindView(R.id.layout_plan_two)
    LinearLayout layoutPlanTwo;
    @BindView(R.id.layout_plan_three)
    LinearLayout layoutPlanThree;

    @BindView(R.id.plan_one)
    TextView planOne;
    @BindView(R.id.plan_two)
    TextView planTwo;
    @BindView(R.id.plan_three)
    TextView planThree;

    @BindView(R.id.time_reset)
    ShSwitchView timeReset;
    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;
    @BindView(R.id.cycle)
    TextView cycle;
    @BindView(R.id.cycle_arrow)
    ImageView cycleArrow;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.cycle_value)
    TextView cycleValue;
    @BindView(R.id.cycle_tag)
    TextView cycleTag;

    @BindView(R.id.fast_roaming)
    ShSwitchView fastRoaming;

    @BindView(R.id.layout_vlan)
    LinearLayout layoutVlan;
    @BindView(R.id.layout_status_light)
    LinearLayout layoutStatusLight;

    @BindView(R.id.status_light)
    ShSwitchView statusLight;

    @BindView(R.id.expand_vlan_one)
    ExpandLayout expandVlanOne;
    @BindView(R.id.expand_vlan_two)
    ExpandLayout expandVlanTwo;
    @BindView(R.id.expand_vlan_three)
    ExpandLayout expandVlanThree;
    @BindView(R.id.expand_vlan_four)
    ExpandLayout expandVlanFour;

    @BindView(R.id.layout_vlan_one)
    LinearLayout layoutVlanOne;
    @BindView(R.id.layout_vlan_two)
    LinearLayout layoutVlanTwo;
    @BindView(R.id.layout_vlan_three)
    LinearLayout layoutVlanThree;
    @BindView(R.id.layout_vlan_four)
    LinearLayout layoutVlanFour;

    @BindView(R.id.vlan_port_one)
    ShSwitchView vlanPortOne;
    @BindView(R.id.vlan_port_two)
    ShSwitchView vlanPortTwo;
    @BindView(R.id.vlan_port_three)
    ShSwitchView vlanPortThree;
    @BindView(R.id.vlan_port_four)
    ShSwitchView vlanPortFour;

    @BindView(R.id.port_one_vlan_id)
    EditText portOneVlanId;
    @BindView(R.id.port_two_vlan_id)
    EditText portTwoVlanId;
    @BindView(R.id.port_three_vlan_id)
    EditText portThreeVlanId;
    @BindView(R.id.port_four_vlan_id)
    EditText portFourVlanId;



    @BindView(R.id.line_vlan_one)
    View lineVlanOne;
    @BindView(R.id.line_vlan_two)
    View lineVlanTwo;
    @BindView(R.id.line_vlan_three)
    View lineVlanThree;

    @BindView(R.id.layout_cycle)
    LinearLayout layoutCycle;
    @BindView(R.id.layout_cycle_value)
    LinearLayout layoutCycleValue;
    @BindView(R.id.layout_end_time)
    LinearLayout layoutEndTime;

    private CheckWindow checkWindow;
    /**
     * Its three entries are indexed 0 once, 1 weekly and 2 monthly, and setUpData selects entries
     * by those indexes.
     */
    private List<CheckBean> cycleList;//周期
    private List<CheckBean> mouthList;//一个月的天数
    /**
     * The seven weekday labels run Monday to Sunday, so index i stands for digit i+1 in a weekly
     * reboot_date string; for example index 2 matches '3'.
     */
    private List<CheckBean> weeks;

    /**
     * Edits the hour and minute of the reboot time shown in the time view.
     */
    private SelectTimeWindow timeWindow;
    /**
     * Date-only picker used when the cycle is once; its selection is written to cycleValue as
     * yyyy-MM-dd.
     */
    private TimePickerView pvTime;


    /**
     * Tells checkWindow's item callback how to read a clicked label: as the cycle kind, as a month
     * day, or as a change to the weekday selection.
     */
    private WindowType type;
    /**
     * Holds the class name of the activity that launched this screen; it decides whether all VLAN
     * rows are forced visible and which presenter call saves.
     */
    private String from;
    private String gwid;

    private OtherSettingPresenter presenter;
    private LoadingDialog dialog;

    /**
     * The ApTwoBean shared through ApTwoBeanInstance; switch changes and saveData write into it
     * before any request is sent.
     */
    private ApTwoBean bean;
    private RouteBean routeBean;

    /**
     * True only when launched from ApGroupActivity, and then all four port rows are shown whatever
     * getFront_ports returns.
     */
    private boolean isShowVlan;

    /**
     * from is compared later with the class names of ApGroupActivity and ApListActivity, and
     * routeBean is read back with getSerializableExtra under the key bean.
     */
    public static Intent getStartIntent(Context context, String from, RouteBean routeBean) {
        Intent intent = new Intent(context, OtherSettingActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("bean", routeBean);
        return intent;
    }

    /**
     * Passed to TimeOnActivity to say which of the three plan rows was tapped.
     */
    public enum Plan {
        PLAN_ONE, PLAN_TWO, PLAN_THREE
    }

    /**
     * Names the list checkWindow is showing: cycle kinds, month days or weekdays.
     */
    public enum WindowType {
        CYCLE_TAG, CYCLE_MONTH, CYCLE_WEEK
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_other_setting;
    }



    @Override
    protected void init() {
        presenter = new OtherSettingPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        // routeBean must be present in the intent, because its gwid is read a few lines below.
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");

        EventBus.getDefault().register(this);
        bean = ApTwoBeanInstance.getInstance().getBean();
        from = getIntent().getStringExtra("from");
        gwid = routeBean.getGwid();
        // type starts as CYCLE_TAG because initCheckWindow below fills checkWindow with cycleList.
        type = WindowType.CYCLE_TAG;
        isShowVlan = from.equals(ApGroupActivity.class.getName());
        // The time text is assumed to look like HH:MM. A new hour replaces the first two
        // characters and keeps the rest: "08:30" with "10" gives "10:30". A new minute keeps
        // everything up to and including the colon: "10:30" with "45" gives "10:45".
        timeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onHourChanged(String s) {
                String time = getText(OtherSettingActivity.this.time);
                OtherSettingActivity.this.time.setText(s + time.substring(2));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onMinuteChanged(String s) {
                String time = getText(OtherSettingActivity.this.time);
                OtherSettingActivity.this.time.setText(time.substring(0, time.indexOf(":") + 1) + s);
            }

            @Override
            public void onRightClick() {

            }
        });
        // Both calls build state that setUpData reads: cycleList and weeks are indexed there, and
        // timeWindow must already exist.
        initCheckWindow();
        initTimePicker();
    }



    /**
     * Registers the activity as the click listener for the save text and the plan, cycle, cycle
     * value and time rows; onClick dispatches them by view id.
     */
    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.other_setting);

        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(R.string.save);
        getRightView().setOnClickListener(this);

        layoutPlanOne.setOnClickListener(this);
        layoutPlanTwo.setOnClickListener(this);
        layoutPlanThree.setOnClickListener(this);
        layoutCycle.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);
        layoutCycleValue.setOnClickListener(this);
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    protected void setUpData() {
        // In the bean, a flag value of 1 means enabled and anything else means off.
        fastRoaming.setOn(bean.getAp_roaming() == 1);
        planOne.setText(bean.getTask_switch1() == 1 ? getString(R.string.enable) : getString(R.string.not_enabled));
        planTwo.setText(bean.getTask_switch2() == 1 ? getString(R.string.enable) : getString(R.string.not_enabled));
        planThree.setText(bean.getTask_switch3() == 1 ? getString(R.string.enable) : getString(R.string.not_enabled));

        timeReset.setOn(bean.getAuto_reboot() == 1);
        // initExpand sets the reboot details panel to match the stored flag. Later switch changes
        // call toggleExpand, which only flips the panel, so the two must start in step.
        expandLayout.initExpand(bean.getAuto_reboot() == 1);
        // reboot_strategy must not be null, since a switch on a null String throws
        // NullPointerException. Any value other than one, week or month is shown as once with
        // today's date.
        switch (bean.getReboot_strategy()) {
            case "one":
                cycleTag.setText(R.string.once);
                cycle.setText(getString(R.string.once));
                cycleValue.setText(bean.getReboot_date());
                cycleList.get(0).setSelect(true);
                break;
            case "week":
                cycle.setText(getString(R.string.weekly));
                cycleTag.setText(R.string.weekly);
                cycleList.get(1).setSelect(true);
                // Each digit 1 to 7 names a weekday, and other characters are ignored. For example
                // "135" shows the Monday, Wednesday and Friday labels joined by commas and selects
                // weeks 0, 2 and 4. A string of exactly seven characters is shown as every day
                // without reading its digits, and no weeks entry is selected here in that case.
                char[] years = bean.getReboot_date().toCharArray();
                if (years.length == 7) {
                    cycleValue.setText(R.string.every_day);
                } else {
                    StringBuilder value = new StringBuilder();
                    for(char c:years){
                        switch (c){
                            case '1':
                                if (value.length() > 0)
                                    value.append(",");
                                value.append(weeks.get(0).getText());
                                weeks.get(0).setSelect(true);
                                break;
                            case '2':
                                if (value.length() > 0)
                                    value.append(",");
                                value.append(weeks.get(1).getText());
                                weeks.get(1).setSelect(true);
                                break;
                            case '3':
                                if (value.length() > 0)
                                    value.append(",");
                                value.append(weeks.get(2).getText());
                                weeks.get(2).setSelect(true);
                                break;
                            case '4':
                                if (value.length() > 0)
                                    value.append(",");
                                value.append(weeks.get(3).getText());
                                weeks.get(3).setSelect(true);
                                break;
                            case '5':
                                if (value.length() > 0)
                                    value.append(",");
                                value.append(weeks.get(4).getText());
                                weeks.get(4).setSelect(true);
                                break;
                            case '6':
                                if (value.length() > 0)
                                    value.append(",");
                                value.append(weeks.get(5).getText());
                                weeks.get(5).setSelect(true);
                                break;
                            case '7':
                                if (value.length() > 0)
                                    value.append(",");
                                value.append(weeks.get(6).getText());
                                weeks.get(6).setSelect(true);
                                break;
                        }
                    }
                    cycleValue.setText(value.toString());
                }
                break;
            case "month":
                cycle.setText(getString(R.string.per_month));
                cycleTag.setText(R.string.per_month);
                cycleValue.setText(bean.getReboot_date());
                cycleList.get(2).setSelect(true);
                break;
            default:
                cycleTag.setText(R.string.once);
                cycle.setText(getString(R.string.once));
                cycleList.get(0).setSelect(true);
                cycleValue.setText(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                break;
        }
        // A stored time such as "06:15" is split into "06" (characters 0 to 1) and "15" (from
        // index 3) for timeWindow, so the HH:MM layout is required.
        if (bean.getReboot_time() != null && !bean.getReboot_time().isEmpty()) {
            time.setText(bean.getReboot_time());
            timeWindow.setSelect(bean.getReboot_time().substring(0, 2), bean.getReboot_time().substring(3));
        } else {
            time.setText("00:00");
            timeWindow.setSelect("00", "00");
        }

        // The VLAN and status light section appears when launched from the group screen or when
        // the device reports front ports. Each row n is shown when front_ports is at least n, so
        // front_ports 2 shows rows one and two and the line between them.
        if(isShowVlan || bean.getFront_ports() > 0){
            statusLight.setOn(bean.getLights() == 1);
            layoutVlan.setVisibility(View.VISIBLE);
            layoutStatusLight.setVisibility(View.VISIBLE);
            if(isShowVlan || bean.getFront_ports() >= 1){
                layoutVlanOne.setVisibility(View.VISIBLE);
                // The stored VLAN ID is copied into the field only when the port is on. When it is
                // off, the field keeps whatever text it already had.
                if(bean.getPort1_vlan().equals("on")){
                    vlanPortOne.setOn(true);
                    expandVlanOne.initExpand(true);
                    portOneVlanId.setText(bean.getPort1_vlan_id() + "");
                }else{
                    vlanPortOne.setOn(false);
                    expandVlanOne.initExpand(false);
                }
            }
            if(isShowVlan || bean.getFront_ports() >= 2){
                lineVlanOne.setVisibility(View.VISIBLE);
                layoutVlanTwo.setVisibility(View.VISIBLE);
                if(bean.getPort2_vlan().equals("on")){
                    vlanPortTwo.setOn(true);
                    expandVlanTwo.initExpand(true);
                    portTwoVlanId.setText(bean.getPort2_vlan_id() + "");
                }else{
                    vlanPortTwo.setOn(false);
                    expandVlanTwo.initExpand(false);
                }
            }
            if(isShowVlan || bean.getFront_ports() >= 3){
                lineVlanTwo.setVisibility(View.VISIBLE);
                layoutVlanThree.setVisibility(View.VISIBLE);
                if(bean.getPort3_vlan().equals("on")){
                    vlanPortThree.setOn(true);
                    expandVlanThree.initExpand(true);
                    portThreeVlanId.setText(bean.getPort3_vlan_id() + "");
                }else{
                    vlanPortThree.setOn(false);
                    expandVlanThree.initExpand(false);
                }
            }
            if(isShowVlan || bean.getFront_ports() >= 4){
                lineVlanThree.setVisibility(View.VISIBLE);
                layoutVlanFour.setVisibility(View.VISIBLE);
                if(bean.getPort4_vlan().equals("on")){
                    vlanPortFour.setOn(true);
                    expandVlanFour.initExpand(true);
                    portFourVlanId.setText(bean.getPort4_vlan_id() + "");
                }else{
                    vlanPortFour.setOn(false);
                    expandVlanFour.initExpand(false);
                }
            }

            // The VLAN switch listeners are attached only when the section is shown, and only
            // after every switch has its initial state.
            vlanPortOne.setOnSwitchStateChangeListener(listener);
            vlanPortTwo.setOnSwitchStateChangeListener(listener);
            vlanPortThree.setOnSwitchStateChangeListener(listener);
            vlanPortFour.setOnSwitchStateChangeListener(listener);
        }
        timeReset.setOnSwitchStateChangeListener(listener);
        fastRoaming.setOnSwitchStateChangeListener(listener);
    }

    /**
     * Builds the three option lists and a CheckWindow that starts on cycleList. Selections are
     * kept in the CheckBean objects, which setUpData, onClick and saveData read later.
     */
    private void initCheckWindow() {
        cycleList = new ArrayList<>();
        cycleList.add(new CheckBean(getString(R.string.once)));
        cycleList.add(new CheckBean(getString(R.string.weekly)));
        cycleList.add(new CheckBean(getString(R.string.per_month)));

        mouthList = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            mouthList.add(new CheckBean(i + ""));
        }

        weeks = new ArrayList<>();
        weeks.add(new CheckBean(getString(R.string.monday)));
        weeks.add(new CheckBean(getString(R.string.tuesday)));
        weeks.add(new CheckBean(getString(R.string.wednesday)));
        weeks.add(new CheckBean(getString(R.string.thursday)));
        weeks.add(new CheckBean(getString(R.string.friday)));
        weeks.add(new CheckBean(getString(R.string.saturday)));
        weeks.add(new CheckBean(getString(R.string.sunday)));

        // The same callback serves all three lists, so what text means depends on the type field
        // that onClick sets before showing the window.
        checkWindow = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onItemClick(String text) {
                // Text comes from a cycleList label. Only a label equal to one of the literal
                // cases resets cycleTag and cycleValue to that kind's default: today's date, every
                // day, or day 1.
                if (type == WindowType.CYCLE_TAG) {
                    cycle.setText(text);
                    cycleTag.setTextColor(Color.parseColor("#333333"));
                    cycleArrow.setVisibility(View.VISIBLE);
                    switch (text) {
                        case "一次":
                            cycleTag.setText(getString(R.string.once));
                            cycleValue.setText(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                            break;
                        case "每周":
                            cycleTag.setText(getString(R.string.weekly));
                            cycleValue.setText(getString(R.string.every_day));
                            break;
                        case "每月":
                            cycleTag.setText(getString(R.string.per_month));
                            cycleValue.setText("1");
                            break;
                    }
                } else if (type == WindowType.CYCLE_MONTH) {
                    cycleValue.setText(text);
                } else {
                    // Gathers the selected weekdays in Monday to Sunday order, joined by commas.
                    // All seven become the every day label. With none selected the value is empty,
                    // and onClick then refuses to save.
                    int size = 0;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < weeks.size(); i++) {
                        if (weeks.get(i).isSelect()) {
                            size++;
                            if (sb.length() == 0)
                                sb.append(weeks.get(i).getText());
                            else
                                sb.append(",").append(weeks.get(i).getText());

                        }
                    }
                    if (size == 7) {
                        cycleValue.setText(getString(R.string.every_day));
                    } else {
                        cycleValue.setText(sb.toString());
                    }
                }
            }
        });

        checkWindow.setList(cycleList);
        checkWindow.setTitle(getString(R.string.cycle));
    }

    /**
     * selectedDate holds the current time. startDate, despite its name, is used as the upper end
     * of the range: 31 December of the current year plus 30. The boolean array shows only year,
     * month and day.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        startDate.set(selectedDate.get(Calendar.YEAR) + 30, Calendar.DECEMBER, 31);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                cycleValue.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, startDate)
                .setTitleText(getString(R.string.once))
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // The picker runs as a dialog, so its container is stretched to full width and pinned to
        // the bottom, and the window behind is dimmed by half.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);//修改动画
                dialogWindow.setGravity(Gravity.BOTTOM);    //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
    }

    /**
     * type records which list checkWindow currently holds. The list, title and selection mode are
     * swapped only when the mode changes, so the selections kept in the CheckBean lists survive
     * reopening the same mode.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_cycle:
                if (type != WindowType.CYCLE_TAG) {
                    type = WindowType.CYCLE_TAG;
                    checkWindow.setList(cycleList);
                    checkWindow.setTitle(getString(R.string.cycle));
                    checkWindow.setSelection(false);
                }
                checkWindow.show();
                break;
            case R.id.layout_cycle_value:
                // The cycle value row opens a different picker according to the cycleTag text. A
                // tag matching none of the three literals opens nothing.
                String tag = getText(cycleTag);
                switch (tag) {
                    case "一次":
                        pvTime.show();
                        break;
                    case "每月":
                        if (type != WindowType.CYCLE_MONTH) {
                            type = WindowType.CYCLE_MONTH;
                            checkWindow.setList(mouthList);
                            checkWindow.setTitle(getString(R.string.per_month));
                            checkWindow.setSelection(false);
                        }
                        // Here bean is the loop's CheckBean and hides the ApTwoBean field. Only
                        // the day equal to the current value is marked: a value of "15" selects
                        // mouthList index 14.
                        for (CheckBean bean : mouthList) {
                            if (bean.getText().equals(getText(cycleValue))) {
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        }
                        checkWindow.show();
                        break;
                    case "每周":
                        if (type != WindowType.CYCLE_WEEK) {
                            type = WindowType.CYCLE_WEEK;
                            // A value of every day preselects all seven days.
                            if (getText(cycleValue).equals(getString(R.string.every_day))) {
                                for (CheckBean bean : weeks) {
                                    bean.setSelect(true);
                                }
                            }
                            checkWindow.setTitle(getString(R.string.weekly));
                            checkWindow.setList(weeks);
                            // Weekdays are the only list opened with setSelection(true), which
                            // fits the callback reading several selected entries at once.
                            checkWindow.setSelection(true);
                        }
                        checkWindow.show();
                        break;
                }
                break;
            // Opens timeWindow, whose callbacks edit the time text directly.
            case R.id.layout_end_time:
                timeWindow.show();
                break;
            // Each plan row opens TimeOnActivity with its Plan, the origin and the gateway id.
            case R.id.layout_plan_one:
                startActivity(TimeOnActivity.getStartIntent(this, Plan.PLAN_ONE, from, gwid));
                break;
            case R.id.layout_plan_two:
                startActivity(TimeOnActivity.getStartIntent(this, Plan.PLAN_TWO, from, gwid));
                break;
            case R.id.layout_plan_three:
                startActivity(TimeOnActivity.getStartIntent(this, Plan.PLAN_THREE, from, gwid));
                break;
            case R.id.right_text:
                // Saving is refused unless the route's manage rights report update_ap_config equal
                // to 1.
                if (routeBean.getRouter_manage().getUpdate_ap_config() != 1) {
                    Alerter.createError(this)
                            .setText("托管权限不足")
                            .show();
                    return;
                }
                // In this class a false hasText is treated as an empty field, as its pairing
                // with parseInt in saveData shows.
                if (!hasText(getText(cycleValue))) {
                    // Each failed check shows an error and returns before the loading dialog
                    // appears, so no request is sent.
                    Alerter.createError(this).setText("请选择周期").show();
                    return;
                }
                // saveData writes the form into the shared bean. getParam must come after it,
                // because it reads those values back from the bean.
                if (!saveData())
                    return;
                dialog.show();
                // The origin passed to getStartIntent decides whether the group or the single AP
                // save is called. Both send the JSON from getParam for this gwid.
                if (from.equals(ApGroupActivity.class.getName())) {
                    presenter.saveApGroupSet(gwid, getParam());
                }  else if(from.equals(ApListActivity.class.getName())){
                    presenter.saveApSet(gwid, getParam());
                }
                break;
        }
    }

    /**
     * 保存数据
     */
    private boolean saveData() {
        // Only port rows that are visible are checked and stored. An enabled port needs an ID from
        // 1 to 4090: 0 and 4091 are rejected and 4090 is accepted. A disabled port keeps its typed
        // ID, or 1 if the field is empty. Ports checked earlier are already written into bean when
        // a later port fails.
        if(layoutVlanOne.getVisibility() == View.VISIBLE){
            if(vlanPortOne.isOn() && !hasText(getText(portOneVlanId))){
                Alerter.createError(this).setText(R.string.port_vlan_one_cannot_be_empty).show();
                return false;
            }else if(vlanPortOne.isOn() && (Integer.parseInt(getText(portOneVlanId)) <= 0 || Integer.parseInt(getText(portOneVlanId)) > 4090)){
                Alerter.createError(this).setText(R.string.vlan_id_must_be_between_1_4090).show();
                return false;
            }
            bean.setPort1_vlan(vlanPortOne.isOn() ? "on" : "off");
            bean.setPort1_vlan_id(hasText(getText(portOneVlanId)) ? Integer.parseInt(getText(portOneVlanId)) : 1);
        }

        if(layoutVlanTwo.getVisibility() == View.VISIBLE){
            if(vlanPortTwo.isOn() && !hasText(getText(portTwoVlanId))){
                Alerter.createError(this).setText(R.string.port_vlan_two_cannot_be_empty).show();
                return false;
            }else if(vlanPortTwo.isOn() && (Integer.parseInt(getText(portTwoVlanId)) <= 0 || Integer.parseInt(getText(portTwoVlanId)) > 4090)){
                Alerter.createError(this).setText(R.string.vlan_id_must_be_between_1_4090).show();
                return false;
            }
            bean.setPort2_vlan(vlanPortTwo.isOn() ? "on" : "off");
            bean.setPort2_vlan_id(hasText(getText(portTwoVlanId)) ? Integer.parseInt(getText(portTwoVlanId)) : 1);
        }

        if(layoutVlanThree.getVisibility() == View.VISIBLE){
            if(vlanPortThree.isOn() && !hasText(getText(portThreeVlanId))){
                Alerter.createError(this).setText(R.string.port_vlan_three_cannot_be_empty).show();
                return false;
            }else if(vlanPortThree.isOn() && (Integer.parseInt(getText(portThreeVlanId)) <= 0 || Integer.parseInt(getText(portThreeVlanId)) > 4090)){
                Alerter.createError(this).setText(R.string.vlan_id_must_be_between_1_4090).show();
                return false;
            }
            bean.setPort3_vlan(vlanPortThree.isOn() ? "on" : "off");
            bean.setPort3_vlan_id(hasText(getText(portThreeVlanId)) ? Integer.parseInt(getText(portThreeVlanId)) : 1);
        }

        if(layoutVlanFour.getVisibility() == View.VISIBLE){
            if(vlanPortFour.isOn() && !hasText(getText(portFourVlanId))){
                Alerter.createError(this).setText(R.string.port_vlan_four_cannot_be_empty).show();
                return false;
            }else if(vlanPortFour.isOn() && (Integer.parseInt(getText(portFourVlanId)) <= 0 || Integer.parseInt(getText(portFourVlanId)) > 4090)){
                Alerter.createError(this).setText(R.string.vlan_id_must_be_between_1_4090).show();
                return false;
            }
            bean.setPort4_vlan(vlanPortFour.isOn() ? "on" : "off");
            bean.setPort4_vlan_id(hasText(getText(portFourVlanId)) ? Integer.parseInt(getText(portFourVlanId)) : 1);
        }

        // The reboot fields are set again from the widgets here, whatever the switch listener
        // already stored.
        bean.setAp_roaming(fastRoaming.isOn() ? 1 : 0);
        bean.setAuto_reboot(timeReset.isOn() ? 1 : 0);
        // The strategy is taken from the cycle text. A weekly plan with every day becomes
        // "1234567". Otherwise the selected weekdays become digits, so Tuesday and Thursday give
        // "24". Monthly stores the day number text, and anything else stores the chosen yyyy-MM-dd
        // date.
        if (getText(cycle).equals(getString(R.string.weekly))) {
            bean.setReboot_strategy("week");
            if(getText(cycleValue).equals(getString(R.string.every_day))){
                bean.setReboot_date("1234567");
            }else{
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < weeks.size(); i++){
                    if(weeks.get(i).isSelect()){
                        builder.append(i + 1);
                    }
                }
                bean.setReboot_date(builder.toString());
            }
        } else if (getText(cycle).equals(getString(R.string.per_month))) {
            bean.setReboot_strategy("month");
            bean.setReboot_date(getText(cycleValue));
        } else {
            bean.setReboot_strategy("one");
            bean.setReboot_date(getText(cycleValue));
        }

        bean.setReboot_time(getText(time));

        return true;
    }

    /**
     * Builds the save payload from the bean that saveData just filled. Every branch below puts the
     * bean's reboot_date under the same key.
     */
    private String getParam(){
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        object.addProperty("name", bean.getName());
        object.addProperty("ap_roaming", bean.getAp_roaming());
        object.addProperty("auto_reboot", bean.getAuto_reboot());

        if (getText(cycle).equals(getString(R.string.weekly))) {
            if (getText(cycleValue).equals(getString(R.string.every_day))) {
                object.addProperty("reboot_date", bean.getReboot_date());
            } else {
                for (int i = 0; i < weeks.size(); i++) {
                    weeks.get(i).isSelect();
                }
                object.addProperty("reboot_date", bean.getReboot_date());
            }
        } else if (getText(cycle).equals(getString(R.string.per_month))) {
            object.addProperty("reboot_date", bean.getReboot_date());
        } else {
            object.addProperty("reboot_date", bean.getReboot_date());
        }

        object.addProperty("reboot_strategy", bean.getReboot_strategy());
        object.addProperty("reboot_time", bean.getReboot_time());

        // The light flag is written into the bean only here, at save time, and only when its row
        // is visible; otherwise the key is left out.
        if(layoutStatusLight.getVisibility() == View.VISIBLE){
            bean.setLights(statusLight.isOn() ? 1 : 0);
            object.addProperty("lights", bean.getLights());
        }

        // Keys for hidden port rows are left out, so a device with two front ports sends only
        // port1 and port2 values.
        if(layoutVlanOne.getVisibility() == View.VISIBLE){
            object.addProperty("port1_vlan", bean.getPort1_vlan());
            object.addProperty("port1_vlan_id", bean.getPort1_vlan_id());
        }
        if(layoutVlanTwo.getVisibility() == View.VISIBLE){
            object.addProperty("port2_vlan", bean.getPort2_vlan());
            object.addProperty("port2_vlan_id", bean.getPort2_vlan_id());
        }
        if(layoutVlanThree.getVisibility() == View.VISIBLE){
            object.addProperty("port3_vlan", bean.getPort3_vlan());
            object.addProperty("port3_vlan_id", bean.getPort3_vlan_id());
        }
        if(layoutVlanFour.getVisibility() == View.VISIBLE){
            object.addProperty("port4_vlan", bean.getPort4_vlan());
            object.addProperty("port4_vlan_id", bean.getPort4_vlan_id());
        }
        return object.toString();
    }

    /**
     * Each switch change goes straight into the shared bean and flips the matching panel. This
     * changes the bean before the user presses save.
     */
    private ShSwitchView.OnSwitchStateChangeListener listener = new ShSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(View view, boolean isOn) {
            switch (view.getId()) {
                case R.id.fast_roaming:
                    bean.setAp_roaming(isOn ? 1 : 0);
                    break;
                case R.id.time_reset:
                    bean.setAuto_reboot(isOn ? 1 : 0);
                    expandLayout.toggleExpand();
                    break;
                case R.id.vlan_port_one:
                    bean.setPort1_vlan(isOn ? "on" : "off");
                    expandVlanOne.toggleExpand();
                    break;
                case R.id.vlan_port_two:
                    bean.setPort2_vlan(isOn ? "on" : "off");
                    expandVlanTwo.toggleExpand();
                    break;
                case R.id.vlan_port_three:
                    bean.setPort3_vlan(isOn ? "on" : "off");
                    expandVlanThree.toggleExpand();
                    break;
                case R.id.vlan_port_four:
                    bean.setPort4_vlan(isOn ? "on" : "off");
                    expandVlanFour.toggleExpand();
                    break;

            }
        }
    };

    @Override
    public void onSaveSuccess() {
        if (dialog.isShowing())
            dialog.dismiss();
        Alerter.createSuccess(this)
                .setText("保存成功")
                .show();

        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_OTHER_SETTING));
    }

    @Override
    public void onFailed(String msg) {
        if (dialog.isShowing())
            dialog.dismiss();
        Alerter.createError(this)
                .setText(msg)
                .show();
    }

    /**
     * Delivered on the main thread, so setUpData can touch views. It reloads every widget from the
     * shared bean, including after this activity's own save.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean){
        if(msgBean.id == EventBusConstant.UPDATE_OTHER_SETTING){
            setUpData();
        }
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Unregisters from EventBus and detaches the presenter so neither calls back into a destroyed
     * activity, and closes the loading dialog if it is still open.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
