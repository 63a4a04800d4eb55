/*
 * Edits one of three on/off schedule plans held in the shared ApTwoBean and saves it. init builds
 * the presenter, loading dialog, option lists, pop-up windows and date picker. setUpData then
 * fills the views from the bean fields of the plan named in the intent. Clicks open pickers that
 * rewrite the view texts, and Save copies those texts back into the bean through saveDataN. Save
 * then either sends the plan as JSON through the presenter or posts an update event and finishes.
 * The fields type and time record which content the shared check window and time window hold, and
 * the selection flags in weeks carry weekday choices from the window to the save step.
 */
package com.obvadex.ecloud.view.network.ap.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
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
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements OtherSettingView so the presenter can report back through onSaveSuccess and onFailed.
 */
public class TimeOnActivity extends TitleActivity implements OtherSettingView {

    /**
     * Its on state is stored as task_switch 1 or 0, and each change toggles expandLayoutPlan.
     */
    @BindView(R.id.plan_box)
    ShSwitchView planBox;
    @BindView(R.id.layout_cycle_value)
    LinearLayout layoutCycleValue;
    @BindView(R.id.layout_start_time)
    LinearLayout layoutStartTime;
    @BindView(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    /**
     * Shows the once or weekly label, and the save methods compare this text with the weekly
     * string to choose strategy "week" or "one".
     */
    @BindView(R.id.cycle)
    TextView cycle;
    /**
     * Holds a yyyy-MM-dd date in once mode, and in weekly mode either the every-day label or
     * comma-joined weekday names.
     */
    @BindView(R.id.cycle_value)
    TextView cycleValue;
    /**
     * Kept in HH:mm form, because the click handlers and time window callbacks cut it at fixed
     * positions around the colon.
     */
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.layout_cycle)
    LinearLayout layoutCycle;
    /**
     * Mirrors the cycle choice, and decides whether tapping the value row opens the date picker or
     * the weekday window.
     */
    @BindView(R.id.cycle_tag)
    TextView cycleTag;
    @BindView(R.id.expandLayout_plan)
    ExpandLayout expandLayoutPlan;

    /**
     * Taken from ApTwoBeanInstance, and written in place by the saveData methods before any
     * request is sent.
     */
    private ApTwoBean bean;
    public static final String PLAN = "plan";
    /**
     * Chooses which numbered field set (1, 2 or 3) of the bean is read and written.
     */
    private OtherSettingActivity.Plan plan;

    private OtherSettingPresenter presenter;
    private LoadingDialog dialog;
    /**
     * Class name of the launching screen, compared with the ApGroupActivity and ApListActivity
     * names to pick the save path.
     */
    private String from;
    private String gwid;


    /**
     * Dismisses the loading dialog, shows a success alert and posts UPDATE_OTHER_SETTING, but
     * leaves the activity open.
     */
    @Override
    public void onSaveSuccess() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createSuccess(this).setText("保存成功").show();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_OTHER_SETTING));
    }

    /**
     * Dismisses the loading dialog and shows the presenter's message as an error alert.
     */
    @Override
    public void onFailed(String message) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(message).show();
    }

    /**
     * Null until the first tap, so the first tap on either cycle row always loads that row's list
     * into checkWindow.
     */
    private WindowType type;
    private SelectTimeWindow timeWindow;
    private CheckWindow checkWindow;
    /**
     * Index 0 is once and index 1 is weekly, and initPlan relies on this order when marking the
     * current choice.
     */
    private List<CheckBean> cycleList;
    /**
     * Monday comes first, so index i matches digit i+1 in the stored weekly date string, for
     * example Friday is index 4 and digit 5.
     */
    private List<CheckBean> weeks;

    /**
     * Year-month-day picker used only when the cycle is once.
     */
    private TimePickerView pvTime;

    /**
     * The plan travels as a Serializable extra, and from should be a launching activity's class
     * name so that onClick can match it.
     */
    public static Intent getStartIntent(Context context, OtherSettingActivity.Plan plan, String from, String gwid) {
        Intent intent = new Intent(context, TimeOnActivity.class);
        intent.putExtra(PLAN, plan);
        intent.putExtra("from", from);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    public enum WindowType {
        TIME_ON_CYCLE, TIME_ON_WEEKLY
    }


    /**
     * Records which time text the single shared timeWindow is editing, and is null until a time
     * row is first tapped.
     */
    private Time time;

    public enum Time {
        START_TIME, END_TIME
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_time_on;
    }

    /**
     * Builds cycleList and weeks here because initPlan indexes into both and sets their selection
     * flags.
     */
    @Override
    protected void init() {
        presenter = new OtherSettingPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        // Keeps a reference to the shared bean, so edits made on save act on that same object.
        bean = ApTwoBeanInstance.getInstance().getBean();
        plan = (OtherSettingActivity.Plan) getIntent().getSerializableExtra(PLAN);
        from = getIntent().getStringExtra("from");
        gwid = getIntent().getStringExtra("gwid");

        cycleList = new ArrayList<>();
        cycleList.add(new CheckBean(getString(R.string.once)));
        cycleList.add(new CheckBean(getString(R.string.weekly)));

        weeks = new ArrayList<>();
        weeks.add(new CheckBean(getString(R.string.monday)));
        weeks.add(new CheckBean(getString(R.string.tuesday)));
        weeks.add(new CheckBean(getString(R.string.wednesday)));
        weeks.add(new CheckBean(getString(R.string.thursday)));
        weeks.add(new CheckBean(getString(R.string.friday)));
        weeks.add(new CheckBean(getString(R.string.saturday)));
        weeks.add(new CheckBean(getString(R.string.sunday)));

        // One listener serves both lists, and type decides whether the clicked item is a cycle
        // choice or a weekday toggle.
        checkWindow = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {
                switch (type) {
                    case TIME_ON_CYCLE:
                        // Picking the cycle that is already shown returns early, so the current
                        // date or weekday value is kept.
                        if (str.equals(getText(cycle))) {
                            return;
                        }
                        cycle.setText(str);
                        // Changing the cycle resets the value: once becomes today's date, such as
                        // "2024-05-01" in that format, and weekly becomes the every-day label.
                        if (str.equals(getString(R.string.once))) {
                            cycleTag.setText(getString(R.string.once));
                            cycleValue.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        } else {
                            cycleTag.setText(getString(R.string.weekly));
                            cycleValue.setText(getString(R.string.every_day));
                        }
                        break;
                    case TIME_ON_WEEKLY:
                        // Rebuilds the value from all selected weekdays in Monday-to-Sunday order,
                        // so ticking Monday and Wednesday gives their two names joined by a comma.
                        StringBuilder builder = new StringBuilder();
                        int count = 0;
                        for (int i = 0; i < weeks.size(); i++) {
                            if (weeks.get(i).isSelect()) {
                                count++;
                                if (builder.length() == 0) {
                                    builder.append(weeks.get(i).getText());
                                } else {
                                    builder.append(",");
                                    builder.append(weeks.get(i).getText());
                                }
                            }
                        }
                        // With all seven days ticked, the every-day label is shown instead of the
                        // list, which saveDataN then turns into "1234567".
                        if (count == 7) {
                            cycleValue.setText(getString(R.string.every_day));
                        } else {
                            cycleValue.setText(builder.toString());
                        }
                        break;
                }
            }
        });
        checkWindow.setList(cycleList);
        checkWindow.setTitle(getString(R.string.cycle));

        // Both callbacks splice the new hour or minute into whichever HH:mm text time points at.
        timeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onHourChanged(String text) {
                if (time == Time.START_TIME) {
                    String h = getText(startTime);
                    // Replaces the first two characters, so "08:30" with hour "10" becomes "10" +
                    // ":30" = "10:30".
                    startTime.setText(text + h.substring(2));
                } else {
                    String h = getText(endTime);
                    endTime.setText(text + h.substring(2));
                }
            }

            @Override
            public void onMinuteChanged(String text) {
                if (time == Time.START_TIME) {
                    String h = getText(startTime);
                    // Keeps everything up to and including the colon, so "08:30" with minute "45"
                    // becomes "08:45".
                    startTime.setText(h.substring(0, h.indexOf(":") + 1) + text);
                } else {
                    String h = getText(endTime);
                    endTime.setText(h.substring(0, h.indexOf(":") + 1) + text);
                }
            }
        });

        initTimePicker();
    }

    @Override
    protected void setUpView() {
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(R.string.save);
        getRightView().setOnClickListener(this);
        layoutCycle.setOnClickListener(this);
        layoutCycleValue.setOnClickListener(this);
        layoutStartTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);
        // Starts collapsed, and initPlan later sets the real state from the plan's switch value.
        expandLayoutPlan.initExpand(false);
    }

    @Override
    protected void setUpData() {
        // Each case passes the same four fields of its own numbered set to initPlan.
        switch (plan) {
            case PLAN_ONE:
                initPlan(getString(R.string.plan_one), bean.getTask_switch1(), bean.getTask_time1(),
                        bean.getTask_strategy1(), bean.getTask_date1());
                break;
            case PLAN_TWO:
                initPlan(getString(R.string.plan_two), bean.getTask_switch2(), bean.getTask_time2(),
                        bean.getTask_strategy2(), bean.getTask_date2());
                break;
            case PLAN_THREE:
                initPlan(getString(R.string.plan_three), bean.getTask_switch3(), bean.getTask_time3(),
                        bean.getTask_strategy3(), bean.getTask_date3());
                break;
        }

        // toggleExpand flips the layout instead of reading isOn, so it relies on initPlan having
        // started the layout and the switch in the same state.
        planBox.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, boolean isOn) {
                expandLayoutPlan.toggleExpand();
            }
        });
    }

    /**
     * Fills title, switch, times and cycle from one plan's stored values, and marks the matching
     * entries in cycleList and weeks.
     */
    private void initPlan(String title, int taskSwitch, String taskTime, String taskStrategy, String taskDate) {
        getTitleView().setText(title);
        planBox.setOn(taskSwitch == 1);
        expandLayoutPlan.initExpand(taskSwitch == 1);
        // Splits taskTime at its first dash, so "08:00-18:30" gives start "08:00" and end "18:30".
        // An empty value falls back to the whole day, 00:00 to 23:59.
        if (hasText(taskTime)) {
            String start = taskTime.substring(0, taskTime.indexOf("-"));
            startTime.setText(start);
            String end = taskTime.substring(taskTime.indexOf("-") + 1);
            endTime.setText(end);
        } else {
            startTime.setText("00:00");
            endTime.setText("23:59");
        }
        // Any strategy other than "week", null included, is shown as once.
        if (taskStrategy == null || !taskStrategy.equals("week")) {
            cycle.setText(getString(R.string.once));
            cycleTag.setText(getString(R.string.once));
            // With no stored date, today's date is shown.
            if (!hasText(taskDate)) {
                cycleValue.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            } else {
                cycleValue.setText(taskDate);
            }
            // Marks once as ticked so checkWindow shows the current choice when opened.
            cycleList.get(0).setSelect(true);
        } else {
            cycle.setText(getString(R.string.weekly));
            cycleTag.setText(getString(R.string.weekly));
            cycleList.get(1).setSelect(true);
            // taskDate is a string of digits 1 to 7 with Monday as 1. Seven digits show the
            // every-day label without marking weeks, and onClick ticks all seven days when the
            // weekday window is first opened.
            char[] chars = taskDate.toCharArray();
            if (chars.length == 7) {
                cycleValue.setText(R.string.every_day);
            } else {
                StringBuilder builder = new StringBuilder();
                // Each digit appends its day name and ticks that day, so "135" shows Monday,
                // Wednesday and Friday and marks indices 0, 2 and 4. Characters outside 1 to 7 are
                // skipped.
                for (char aChar : chars) {
                    switch (aChar) {

                        case '1':
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(weeks.get(0).getText());
                            weeks.get(0).setSelect(true);
                            break;
                        case '2':
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(weeks.get(1).getText());
                            weeks.get(1).setSelect(true);
                            break;
                        case '3':
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(weeks.get(2).getText());
                            weeks.get(2).setSelect(true);
                            break;
                        case '4':
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(weeks.get(3).getText());
                            weeks.get(3).setSelect(true);
                            break;
                        case '5':
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(weeks.get(4).getText());
                            weeks.get(4).setSelect(true);
                            break;
                        case '6':
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(weeks.get(5).getText());
                            weeks.get(5).setSelect(true);
                            break;
                        case '7':
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(weeks.get(6).getText());
                            weeks.get(6).setSelect(true);
                            break;
                    }
                }
                cycleValue.setText(builder.toString());
            }

        }
    }

    /**
     * The picker opens on today. Its range runs from now to 31 December thirty years after the
     * current year, so earlier dates can't be picked.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR) + 30, Calendar.DECEMBER, 31);
        // The type array turns on only year, month and day, and the chosen date is written to
        // cycleValue as yyyy-MM-dd.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                cycleValue.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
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
        // In dialog mode the picker's container is stretched to full width and anchored at the
        // bottom, with a slide animation and a half-dim background.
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
     * Save reads the view texts, so every earlier picker change is only kept once one of the
     * saveData methods copies it into the bean.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text:
                // hasText returning false for the cycle value blocks saving with a "choose a
                // cycle" error.
                if (!hasText(getText(cycleValue))) {
                    Alerter.createError(this).setText("请选择周期").show();
                    return;
                }
                // The loading dialog is shown before branching. On the branch that finishes at
                // once, onDestroy dismisses it.
                dialog.show();
                // saveDataN must run before getPlanNParam, because the JSON is built from the bean
                // fields that saveDataN has just written.
                if (from.equals(ApGroupActivity.class.getName())) {
                    switch (plan) {
                        case PLAN_ONE:
                            saveData1();
                            presenter.saveApGroupSet(gwid, getPlan1Param());
                            break;
                        case PLAN_TWO:
                            saveData2();
                            presenter.saveApGroupSet(gwid, getPlan2Param());
                            break;
                        case PLAN_THREE:
                            saveData3();
                            presenter.saveApGroupSet(gwid, getPlan3Param());
                            break;
                    }
                } else if (from.equals(ApListActivity.class.getName())) {
                    switch (plan) {
                        case PLAN_ONE:
                            saveData1();
                            presenter.saveApSet(gwid, getPlan1Param());
                            break;
                        case PLAN_TWO:
                            saveData2();
                            presenter.saveApSet(gwid, getPlan2Param());
                            break;
                        case PLAN_THREE:
                            saveData3();
                            presenter.saveApSet(gwid, getPlan3Param());
                            break;
                    }
                } else {
                    // For any other caller, nothing is sent: the bean is updated,
                    // UPDATE_OTHER_SETTING is posted and the screen closes.
                    switch (plan) {
                        case PLAN_ONE:
                            saveData1();
                            break;
                        case PLAN_TWO:
                            saveData2();
                            break;
                        case PLAN_THREE:
                            saveData3();
                            break;
                    }
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_OTHER_SETTING));
                    finish();
                }
                break;

            case R.id.layout_start_time:
                // The window's selection is reloaded only when switching to the other time, so
                // reopening the same time keeps the window's own state. The hour is taken from
                // characters 0 to 1 of the HH:mm text and the minute from character 3 onward.
                if (time != Time.START_TIME) {
                    time = Time.START_TIME;
                    timeWindow.setSelect(getText(startTime).substring(0, 2),
                            getText(startTime).substring(3));
                }
                timeWindow.show();
                break;

            case R.id.layout_end_time:
                if (time != Time.END_TIME) {
                    time = Time.END_TIME;
                    timeWindow.setSelect(getText(endTime).substring(0, 2),
                            getText(endTime).substring(3));
                }
                timeWindow.show();
                break;

            case R.id.layout_cycle:
                // checkWindow is reloaded only when it last held the weekday list or nothing. This
                // branch passes false to setSelection, and the weekday branch passes true.
                if (type != WindowType.TIME_ON_CYCLE) {
                    type = WindowType.TIME_ON_CYCLE;
                    checkWindow.setTitle(getString(R.string.cycle));
                    checkWindow.setList(cycleList);
                    checkWindow.setSelection(false);
                }
                checkWindow.show();
                break;

            case R.id.layout_cycle_value:
                // A once cycle opens the date picker, and a weekly cycle opens checkWindow with
                // the weekday list.
                if (getText(cycleTag).equals(getString(R.string.once))) {
                    pvTime.show();
                } else {
                    if (type != WindowType.TIME_ON_WEEKLY) {
                        type = WindowType.TIME_ON_WEEKLY;
                        checkWindow.setTitle(getString(R.string.weekly));
                        checkWindow.setList(weeks);
                        checkWindow.setSelection(true);
                        // A value equal to the every-day label has all seven days pre-checked.
                        if (getText(cycleValue).equals(getString(R.string.every_day))) {
                            for (CheckBean bean : weeks) {
                                bean.setSelect(true);
                            }
                        }
                    }
                    checkWindow.show();
                }
                break;
        }
    }

    /**
     * A weekly cycle stores "week" plus a digit string: the every-day label gives "1234567", and
     * otherwise the ticked indices give digits, so Tuesday and Thursday give "24". A once cycle
     * stores "one" plus the date text. The time is stored as start + "-" + end, the form initPlan
     * splits.
     */
    private void saveData1() {
        bean.setTask_switch1(planBox.isOn() ? 1 : 0);
        if (getText(cycle).equals(getString(R.string.weekly))) {
            bean.setTask_strategy1("week");
            if (getText(cycleValue).equals(getText(R.string.every_day))) {
                bean.setTask_date1("1234567");
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i).isSelect()) {
                        builder.append(i + 1);
                    }
                }
                bean.setTask_date1(builder.toString());
            }
        } else {
            bean.setTask_strategy1("one");
            bean.setTask_date1(getText(cycleValue));
        }
        bean.setTask_time1(getText(startTime) + "-" + getText(endTime));
    }

    /**
     * Same as saveData1, written to the set 2 fields.
     */
    private void saveData2() {
        bean.setTask_switch2(planBox.isOn() ? 1 : 0);
        if (getText(cycle).equals(getString(R.string.weekly))) {
            bean.setTask_strategy2("week");
            if (getText(cycleValue).equals(getText(R.string.every_day))) {
                bean.setTask_date2("1234567");
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i).isSelect()) {
                        builder.append(i + 1);
                    }
                }
                bean.setTask_date2(builder.toString());
            }
        } else {
            bean.setTask_strategy2("one");
            bean.setTask_date2(getText(cycleValue));
        }
        bean.setTask_time2(getText(startTime) + "-" + getText(endTime));
    }

    /**
     * Same as saveData1, written to the set 3 fields.
     */
    private void saveData3() {
        bean.setTask_switch3(planBox.isOn() ? 1 : 0);
        if (getText(cycle).equals(getString(R.string.weekly))) {
            bean.setTask_strategy3("week");
            if (getText(cycleValue).equals(getString(R.string.every_day))) {
                bean.setTask_date3("1234567");
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i).isSelect()) {
                        builder.append(i + 1);
                    }
                }
                bean.setTask_date3(builder.toString());
            }
        } else {
            bean.setTask_strategy3("one");
            bean.setTask_date3(getText(cycleValue));
        }
        bean.setTask_time3(getText(startTime) + "-" + getText(endTime));
    }

    /**
     * Builds the request body from the bean's id, name and the plan 1 fields, so it only reflects
     * the screen once saveData1 has run. Each branch adds task_strategy1 and task_date1 from the
     * bean.
     */
    private String getPlan1Param() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        object.addProperty("name", bean.getName());

        object.addProperty("task_switch1", bean.getTask_switch1());
        if (getText(cycle).equals(getString(R.string.weekly))) {
            object.addProperty("task_strategy1", bean.getTask_strategy1());
            if (getText(cycleValue).equals(getString(R.string.every_day))) {
                object.addProperty("task_date1", bean.getTask_date1());
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i).isSelect()) {
                        builder.append(i + 1);
                    }
                }
                object.addProperty("task_date1", bean.getTask_date1());
            }
        } else {
            object.addProperty("task_strategy1", bean.getTask_strategy1());
            object.addProperty("task_date1", bean.getTask_date1());
        }
        object.addProperty("task_time1", bean.getTask_time1());
        // Logs the date string being sent for plan 1.
        LogUtils.i("-------" + bean.getTask_date1());
        return object.toString();
    }

    /**
     * Same shape as getPlan1Param, with plan 2 keys and fields.
     */
    private String getPlan2Param() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        object.addProperty("name", bean.getName());
        object.addProperty("task_switch2", bean.getTask_switch2());
        if (getText(cycle).equals(getString(R.string.weekly))) {
            object.addProperty("task_strategy2", bean.getTask_strategy2());
            if (getText(cycleValue).equals(getString(R.string.every_day))) {
                object.addProperty("task_date2", bean.getTask_date2());
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i).isSelect()) {
                        builder.append(i + 1);
                    }
                }
                object.addProperty("task_date2", bean.getTask_date2());
            }
        } else {
            object.addProperty("task_strategy2", bean.getTask_strategy2());
            object.addProperty("task_date2", bean.getTask_date2());
        }
        object.addProperty("task_time2", bean.getTask_time2());
        return object.toString();
    }

    /**
     * Same shape as getPlan1Param, with plan 3 keys and fields.
     */
    private String getPlan3Param() {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId());
        object.addProperty("name", bean.getName());
        object.addProperty("task_switch3", bean.getTask_switch3());
        if (getText(cycle).equals(getString(R.string.weekly))) {
            object.addProperty("task_strategy3", bean.getTask_strategy3());
            if (getText(cycleValue).equals(getString(R.string.every_day))) {
                object.addProperty("task_date3", bean.getTask_date3());
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i).isSelect()) {
                        builder.append(i + 1);
                    }
                }
                object.addProperty("task_date3", bean.getTask_date3());
            }
        } else {
            object.addProperty("task_strategy3", bean.getTask_strategy3());
            object.addProperty("task_date3", bean.getTask_date3());
        }
        object.addProperty("task_time3", bean.getTask_time3());
        return object.toString();
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Detaches the presenter and closes a still-visible loading dialog before the activity is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
