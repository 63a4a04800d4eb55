/*
 * Edits one of three numbered scheduled tasks for a gateway's Wi-Fi settings: an on/off switch, a
 * cycle (a single date or a set of weekdays) and a start–end time range. init builds the weekday
 * and cycle lists, a check-list window, an hour/minute window and a date picker. setUpView fills
 * the views from values the presenter returns under "getTask_*" keys suffixed with the plan
 * number. onClick opens the matching picker for each row, and the picker callbacks write straight
 * into the TextViews. On save, getParam reads those TextViews back into a JSON body and the
 * presenter sends it; onSaveSuccess or onFailed closes the loading dialog.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import android.annotation.SuppressLint;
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
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.result.SetWiFiResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.other.TimeOnActivity;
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
 * Implements SetWiFiView so that the presenter attached in init can report the save result through
 * onSaveSuccess and onFailed.
 */
public class SetWifiPlanActivity extends TitleActivity implements SetWiFiView {
    /**render*/
    @BindView(R.id.plan_box)
    ShSwitchView planBox;
    @BindView(R.id.expandLayout_plan)
    ExpandLayout expandLayoutPlan;
    @BindView(R.id.cycle_tag)
    TextView cycleTag;
    @BindView(R.id.cycle_value)
    TextView cycleValue;
    @BindView(R.id.layout_cycle_value)
    LinearLayout layoutCycleValue;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.layout_start_time)
    LinearLayout layoutStartTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    @BindView(R.id.cycle)
    TextView cycle;
    @BindView(R.id.layout_cycle)
    LinearLayout layoutCycle;

    private SetWiFiPresenter presenter;
    /**
     * One hour/minute window serves both time rows; the time field decides whether its callbacks
     * edit startTime or endTime.
     */
    private SelectTimeWindow timeWindow;
    /**
     * 选中哪个时间 开始 结束
     */
    private TimeOnActivity.Time time;
    /**
     * Records which list checkWindow is showing. It is null until the first onClick, and onClick
     * sets it before checkWindow is ever shown, so onItemClick always sees a value.
     */
    private TimeOnActivity.WindowType type;
    private CheckWindow checkWindow;
    private TimePickerView pvTime;
    private LoadingDialog dialog;

    /**
     * Seven entries from Monday to Sunday; the entry at index i stands for digit i+1 in the stored
     * task date string.
     */
    private List<CheckBean> weeks;

    /**
     * Index 0 is the single-date cycle and index 1 is the weekly cycle; setUpView marks the stored
     * one as selected.
     */
    private List<CheckBean> cycleList;

    private String gwid;

    /**
     * Plan number as a string, such as "2". It is appended to every storage key and JSON property
     * name, and setUpView parses it as an int, so a non-numeric value throws
     * NumberFormatException.
     */
    private String methodTitle;

    /**
     * The "title" extra carries the plan number rather than display text; init reads both extras
     * back using these same keys.
     */
    public static Intent getStartIntent(Context context, String gwid, String title){
        Intent intent = new Intent(context, SetWifiPlanActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void init() {
        gwid = getIntent().getStringExtra("gwid");
        methodTitle = getIntent().getStringExtra("title");
        presenter = new SetWiFiPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");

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

        // The item handler behaves according to type: the cycle list replaces the cycle, while the
        // weekday list rebuilds the cycle value from the selections.
        checkWindow = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String value) {
                switch (type) {
                    case TIME_ON_CYCLE:
                        // Picking the cycle that is already shown returns early, so a chosen date
                        // or weekday set is not reset to its default.
                        if (value.equals(getText(cycle))) {
                            return;
                        }
                        cycle.setText(value);
                        // Switching to the single cycle shows today as yyyy-MM-dd; switching to
                        // weekly starts at the every-day label, which getParam turns into
                        // "1234567".
                        if (value.equals(getString(R.string.once))) {
                            cycleTag.setText(getString(R.string.once));
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            cycleValue.setText(sdf.format(new Date()));
                        } else {
                            cycleTag.setText(getString(R.string.weekly));
                            cycleValue.setText(getString(R.string.every_day));
                        }
                        break;
                    case TIME_ON_WEEKLY:
                        // Joins the selected weekday texts in list order with commas; for example,
                        // Monday and Friday selected gives "Monday,Friday" (using the resource
                        // texts). If all seven are selected, the every-day label is shown instead.
                        String str = "";
                        int n = 0;
                        for (int i = 0; i < weeks.size(); i++) {
                            if (weeks.get(i).isSelect()) {
                                n++;
                                if (str.isEmpty()) {
                                    str = str + weeks.get(i).getText();
                                } else {
                                    str = str + "," + weeks.get(i).getText();
                                }
                            }
                        }
                        if (n == 7) {
                            cycleValue.setText(getString(R.string.every_day));
                        } else {
                            cycleValue.setText(str);
                        }
                        break;
                }
            }
        });
        checkWindow.setList(cycleList);
        checkWindow.setTitle(getString(R.string.cycle));
        // Both callbacks assume the row text has the form "HH:mm" and replace one side of it.
        timeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String value) {
                if (time == TimeOnActivity.Time.START_TIME) {
                    String str = getText(startTime);

                    // Keeps everything from index 2 on and puts the new hour in front, for example
                    // "08:30" with "21" becomes "21:30".
                    startTime.setText(value + str.substring(2, str.length()));
                } else {
                    String str = getText(endTime);

                    endTime.setText(value + str.substring(2, str.length()));
                }
            }

            @Override
            public void onMinuteChanged(String value) {
                if (time == TimeOnActivity.Time.START_TIME) {
                    String str = getText(startTime);

                    // Keeps the text up to and including the colon and appends the new minute, for
                    // example "08:30" with "45" becomes "08:45".
                    startTime.setText(str.substring(0, str.indexOf(":") + 1) + value);
                } else {
                    String str = getText(endTime);

                    endTime.setText(str.substring(0, str.indexOf(":") + 1) + value);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        initTimePicker();
    }

    /**
     * Builds a date-only picker in dialog mode. It opens on today and lets the user pick from now
     * to December 31 of the year thirty years ahead (year Y gives Y+30). The chosen date replaces
     * the cycle value as yyyy-MM-dd, the same form the single cycle stores.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 30, Calendar.DECEMBER, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                cycleValue.setText(sdf.format(date));
            }
        }).setDate(selectedDate)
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

        Dialog mDialog = pvTime.getDialog();

        // The dialog is null unless the picker is built in dialog mode; the container is made full
        // width and both the container and the window are pinned to the bottom with a dimmed
        // background.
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
                dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);    //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);  //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void setUpView() {
        // Plan numbers 1 to 3 set a matching title; any other number leaves the title unchanged.
        switch (Integer.parseInt(methodTitle)) {
            case 1:
                getTitleView().setText("计划一");
                break;
            case 2:
                getTitleView().setText("计划二");
                break;
            case 3:
                getTitleView().setText("计划三");
                break;
        }
        // The switch is stored as an int, and only 1 counts as on; the expand layout starts in the
        // same state so that later toggles stay in step.
        boolean isOpen = (presenter.getIntData("getTask_switch" + methodTitle) == 1);
        planBox.setOn(isOpen);
        expandLayoutPlan.initExpand(isOpen);
        String time = presenter.getStringData("getTask_time" + methodTitle);
        // Stored time is "start-end" split at the first "-", for example "08:00-22:30" becomes
        // "08:00" and "22:30". With no stored time the range covers the whole day.
        if (hasText(time)) {
            String startTimeValue = time.substring(0, time.indexOf("-"));
            startTime.setText(startTimeValue);
            String endTimeValue = time.substring(time.indexOf("-") + 1, time.length());
            endTime.setText(endTimeValue);
        } else {
            startTime.setText("00:00");
            endTime.setText("23:59");
        }

        String strategy = presenter.getStringData("getTask_strategy" + methodTitle);
        String date = presenter.getStringData("getTask_date" + methodTitle);
        // For the weekly strategy the date is a string of day digits. A length of 7 is shown as
        // every day without checking the digits. Otherwise each digit 1 to 7 selects
        // weeks[digit-1] and appends its text; for example "135" shows Monday, Wednesday and
        // Friday. Other characters are skipped.
        if (strategy != null && strategy.equals("week")) {
            cycle.setText(getString(R.string.weekly));
            cycleTag.setText(getString(R.string.weekly));
            cycleList.get(1).setSelect(true);
            char[] chars = date.toCharArray();
            if (chars.length == 7) {
                cycleValue.setText(R.string.every_day);
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < chars.length; i++) {
                    switch (chars[i]) {
                        case '1':
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(weeks.get(0).getText());
                            weeks.get(0).setSelect(true);
                            break;
                        case '2':
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(weeks.get(1).getText());
                            weeks.get(1).setSelect(true);
                            break;
                        case '3':
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(weeks.get(2).getText());
                            weeks.get(2).setSelect(true);
                            break;
                        case '4':
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(weeks.get(3).getText());
                            weeks.get(3).setSelect(true);
                            break;
                        case '5':
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(weeks.get(4).getText());
                            weeks.get(4).setSelect(true);
                            break;
                        case '6':
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(weeks.get(5).getText());
                            weeks.get(5).setSelect(true);
                            break;
                        case '7':
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(weeks.get(6).getText());
                            weeks.get(6).setSelect(true);
                            break;
                    }
                }
                cycleValue.setText(sb.toString());
            }

        } else {
            // Any strategy other than "week", including null, is treated as a single date; the
            // stored date is shown, or today's date if none is stored.
            cycle.setText(getString(R.string.once));
            cycleTag.setText(getString(R.string.once));
            if (!hasText(date)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                cycleValue.setText(sdf.format(new Date()));
            } else {
                cycleValue.setText(date);
            }

            cycleList.get(0).setSelect(true);
        }
        // The listener toggles rather than sets the expand state, so it relies on initExpand
        // having matched the switch above.
        planBox.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean on) {
                expandLayoutPlan.toggleExpand();
            }
        });

        // The title bar's right text becomes the save button, and it and the four rows all route
        // to onClick.
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(R.string.save);
        getRightView().setOnClickListener(this);
        layoutCycle.setOnClickListener(this);
        layoutCycleValue.setOnClickListener(this);
        layoutStartTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_cycle:
                // checkWindow is reconfigured only when it changes mode, so reopening the same
                // list keeps the user's ticks.
                if (type != TimeOnActivity.WindowType.TIME_ON_CYCLE) {
                    type = TimeOnActivity.WindowType.TIME_ON_CYCLE;
                    checkWindow.setTitle(getString(R.string.cycle));
                    checkWindow.setList(cycleList);
                    checkWindow.setSelection(false);
                }
                checkWindow.show();
                break;
            case R.id.layout_cycle_value:
                // The cycle tag chooses the picker: the single cycle opens the date picker, and
                // the weekly cycle opens the multi-select weekday list.
                if (getText(cycleTag).equals(getString(R.string.once))) {
                    pvTime.show();
                } else {
                    if (type != TimeOnActivity.WindowType.TIME_ON_WEEKLY) {
                        type = TimeOnActivity.WindowType.TIME_ON_WEEKLY;
                        checkWindow.setTitle(getString(R.string.weekly));
                        checkWindow.setList(weeks);
                        checkWindow.setSelection(true);
                        // When the row shows the every-day label, all seven days are ticked so the
                        // window matches it, for example right after switching to weekly.
                        if (getText(cycleValue).equals(getString(R.string.every_day))) {
                            for (CheckBean model : weeks) {
                                model.setSelect(true);
                            }
                        }
                    }
                    checkWindow.show();
                }
                break;
            case R.id.layout_start_time:
                // The window is seeded only when its target row changes. The hour is the first two
                // characters and the minute starts at index 3, which again assumes "HH:mm".
                if (time != TimeOnActivity.Time.START_TIME) {
                    time = TimeOnActivity.Time.START_TIME;
                    timeWindow.setSelect(getText(startTime).substring(0, 2), getText(startTime).substring(3, getText(startTime).length()));
                }
                timeWindow.show();
                break;
            case R.id.layout_end_time:
                if (time != TimeOnActivity.Time.END_TIME) {
                    time = TimeOnActivity.Time.END_TIME;
                    timeWindow.setSelect(getText(endTime).substring(0, 2), getText(endTime).substring(3, getText(endTime).length()));
                }
                timeWindow.show();
                break;
            case R.id.right_text:
                // Saving needs a non-empty cycle value. The loading dialog shown next stays open
                // until onSaveSuccess or onFailed dismisses it.
                if (!hasText(getText(cycleValue))) {
                    Alerter.createError(this)
                            .setText("请选择周期")
                            .show();
                    return;
                }
                dialog.show();
                presenter.editWiFiSet(gwid, getParam());
                break;
        }
    }

    /**
     * Builds the request body and also passes each value to the presenter under a "setTask_*" key.
     * For plan 2, weekly on Monday and Friday from 08:00 to 18:00, the body is
     * {"id":…,"task_switch2":1,"task_strategy2":"week","task_date2":"15","task_time2":"08:00-18:00"}.
     */
    private String getParam() {
        JsonObject object = new JsonObject();
        // The id comes from the Wi-Fi bean held by the SetWifiManager singleton and is sent as a
        // string.
        object.addProperty("id", SetWifiManager.getInstance().getWiFiBean().getId()+"");
        // When the switch is off, only the id and a switch value of 0 are sent; the cycle and time
        // fields are left out.
        if (!planBox.isOn()) {
            presenter.setIntData("setTask_switch" + methodTitle, 0);
            object.addProperty("task_switch" + methodTitle, 0);
            return object.toString();
        }
        presenter.setIntData("setTask_switch" + methodTitle, 1);
        object.addProperty("task_switch" + methodTitle, 1);

        if (getText(cycle).equals(getString(R.string.weekly))) {
            //循环
            presenter.setStringData("setTask_strategy" + methodTitle, "week");
            object.addProperty("task_strategy" + methodTitle, "week");
            // The every-day label becomes "1234567". Otherwise the 1-based indexes of the ticked
            // weekdays are concatenated, for example Tuesday and Sunday give "27".
            if (getText(cycleValue).equals(getString(R.string.every_day))) {
                presenter.setStringData("setTask_date" + methodTitle, "1234567");
                object.addProperty("task_date" + methodTitle, "1234567");
            }else{
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i).isSelect()) {
                        sb.append(i + 1);
                    }
                }
                presenter.setStringData("setTask_date" + methodTitle, sb.toString());
                object.addProperty("task_date" + methodTitle, sb.toString());
            }
        } else {
            //单次
            presenter.setStringData("setTask_strategy" + methodTitle, "one");
            object.addProperty("task_strategy" + methodTitle, "one");
            // The single-cycle date is sent exactly as displayed, which is yyyy-MM-dd whether it
            // came from the picker, from today or from storage.
            presenter.setStringData("setTask_date" + methodTitle, getText(cycleValue));
            object.addProperty("task_date" + methodTitle, getText(cycleValue));
        }
        // Joining with "-" gives the same shape that setUpView splits on its first "-".
        presenter.setStringData("setTask_time" + methodTitle, getText(startTime) + "-" + getText(endTime));
        object.addProperty("task_time" + methodTitle, getText(startTime) + "-" + getText(endTime));
        return object.toString();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onLoadSuccess(SetWiFiResult data) {

    }

    @Override
    public void onSaveSuccess() {
        // The UPDATE_SET_WIFI_SSID event tells EventBus subscribers that the Wi-Fi settings
        // changed; the loading dialog opened by save is then closed.
        Alerter.createSuccess(this)
                .setText("保存成功")
                .show();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SET_WIFI_SSID));
        dialog.dismiss();
    }

    @Override
    public void onFailed(String message) {
        // Shows the presenter's message as given and closes the same loading dialog, so the user
        // can try again.
        Alerter.createError(this)
                .setText(message)
                .show();
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the Activity is torn down, so that it stops calling back
        // into this view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        // The layout must contain every view id bound by the BindView fields above, plus the title
        // bar's right text used as the save button.
        return R.layout.activity_set_wifi_plan;
    }
}
