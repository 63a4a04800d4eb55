/*
 * Shows a form that creates or edits a scheduled wake-up entry for a device MAC on gateway gwid.
 * init reads the gateway id and an optional WakeUpBean from the intent and builds the option lists
 * and pickers. setUpView then either seeds defaults for a new entry or fills the form from the
 * bean, turning its strategy and cycle_time back into labels. One CheckWindow is shared by three
 * lists, and the type field records which list it holds. Saving checks and converts the MAC, maps
 * the labels back into strategy and cycle_time codes, and sends the bean as Gson JSON to the
 * presenter's add or edit call. The WakeUpView callbacks then close the loading dialog and report
 * the result.
 */
package com.obvadex.ecloud.view.network.route.network_wake_up;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.WakeUpBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.SelectTimeWindow;
import com.obvadex.pickerview.builder.TimePickerBuilder;
import com.obvadex.pickerview.listener.OnTimeSelectListener;
import com.obvadex.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：添加联网唤醒设备
 */
public class AddWakeUpActivity extends TitleActivity implements WakeUpView{

    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.mac_address)
    EditText macAddress;
    @BindView(R.id.layout_cycle)
    LinearLayout layoutCycle;
    @BindView(R.id.cycle)
    TextView cycle;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.box)
    ShSwitchView box;

    /**
     * Gateway id taken from the intent and passed to every add or edit call.
     */
    private String gwid;
    private WakeUpPresenter presenter;
    /**
     * Entry being edited. Null from the intent means a new entry, and setUpView then replaces it
     * with a fresh WakeUpBean that save fills in.
     */
    private WakeUpBean bean;
    private AlertDialog dialog;
    /**
     * One selection popup reused for the cycle, weekday and day-of-month lists; type says which
     * list it currently holds.
     */
    private CheckWindow window;
    private List<CheckBean> cycleList;
    private List<CheckBean> weekList;
    private List<CheckBean> monthList;
    private SelectTimeWindow selectTimeWindow;
    /**
     * Null until a popup first opens, so the first click on any row always loads that row's list.
     */
    private WindowType type;
    /**
     * Pattern yyyy-MM-dd, used both for today's default date and for the calendar picker's result.
     */
    private SimpleDateFormat format;
    private TimePickerView pvTime;

    /**
     * Tells onItemClick whether a chosen text is a cycle label or a date label.
     */
    public enum WindowType{
        CYCLE,
        WEEK,
        MONTH
    }

    /**
     * Pass a null bean to add a new entry, or an existing bean to edit it.
     */
    public static Intent getStartIntent(Context context, String gwid, WakeUpBean bean){
        Intent intent = new Intent(context, AddWakeUpActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_wake_up;
    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new WakeUpPresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        // getSerializableExtra returns null when no bean was put, which setUpView treats as add
        // mode.
        bean = (WakeUpBean) getIntent().getSerializableExtra("bean");
        format = new SimpleDateFormat("yyyy-MM-dd");
        // Builds the lists and popups that setUpView marks and configures.
        initWindow();
        initTimePicker();
    }

    private void initWindow() {
        cycleList = new ArrayList<>();
        cycleList.add(new CheckBean("一次"));
        cycleList.add(new CheckBean("每周"));
        cycleList.add(new CheckBean("每月"));
        weekList = new ArrayList<>();
        weekList.add(new CheckBean("每天"));
        weekList.add(new CheckBean("星期一"));
        weekList.add(new CheckBean("星期二"));
        weekList.add(new CheckBean("星期三"));
        weekList.add(new CheckBean("星期四"));
        weekList.add(new CheckBean("星期五"));
        weekList.add(new CheckBean("星期六"));
        weekList.add(new CheckBean("星期日"));
        monthList = new ArrayList<>();
        // Day labels "1" to "31" are stored as text, so a monthly entry's cycle_time matches them
        // directly.
        for (int i = 1; i <= 31; i++) {
            monthList.add(new CheckBean(i+""));
        }
        window = new CheckWindow(AddWakeUpActivity.this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                // type is the list that was showing when the item was tapped. Choosing a new cycle
                // resets the date row to that cycle's default.
                switch (type){
                    case CYCLE:
                        cycle.setText(text);
                        switch (text) {
                            // One-time cycle: the date defaults to today in yyyy-MM-dd form.
                            case "一次"://指定日期,一次
                                date.setText(format.format(new Date()));
                                break;
                            // Weekly cycle: selects only the first entry "每天" so the list and the
                            // date row agree.
                            case "每周":
                                date.setText(weekList.get(0).getText());
                                weekList.get(0).setSelect(true);
                                for (int i = 1; i < weekList.size(); i++) {
                                    weekList.get(i).setSelect(false);
                                }
                                break;
                            // Monthly cycle: defaults to day "1", with only that item selected.
                            case "每月":
                                date.setText(monthList.get(0).getText());
                                monthList.get(0).setSelect(true);
                                for (int i = 1; i < monthList.size(); i++){
                                    monthList.get(i).setSelect(false);
                                }
                                break;
                        }
                        break;
                    // Weekday and day labels go straight into the date row; save later turns
                    // weekday labels into codes.
                    case WEEK:
                        date.setText(text);
                        break;
                    case MONTH:
                        date.setText(text);
                        break;
                }
            }
        });
        // The minute wheel offers only quarter hours.
        List<String> minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("15");
        minutes.add("30");
        minutes.add("45");
        selectTimeWindow = new SelectTimeWindow(AddWakeUpActivity.this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String text) {
                // Replaces the hour and keeps everything after the first three characters. For
                // example, "08:30" with hour "09" gives "09:30". This needs the time text to
                // already be in HH:MM form.
                time.setText(text + ":" + getText(time).substring(3, getText(time).length()));
            }

            @Override
            public void onMinuteChanged(String text) {
                // Keeps the leading "HH:" and swaps the minutes. For example, "09:30" with "45"
                // gives "09:45".
                time.setText(getText(time).substring(0, 3) + text);
            }

            // Confirm needs no action because each wheel change has already been written to the
            // time row.
            @Override
            public void onRightClick() {
            }
        });
        selectTimeWindow.setStartMinutes(minutes);
    }

    /**
     * Builds a date-only picker shown as a bottom dialog, covering dates from now to the end bound
     * set below.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();//起始时间
        Calendar endDate = Calendar.getInstance();//结束时间
        // The end bound is 31 December, 30 years after the current year.
        endDate.set(startDate.get(Calendar.YEAR) + 30, Calendar.DECEMBER, 31);
        // The type flags show only the year, month and day wheels, and isDialog puts the picker in
        // a dialog that the block below restyles.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The qualified name is needed because the parameter date shadows the TextView
                // field.
                AddWakeUpActivity.this.date.setText(format.format(date));
            }
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setTitleText("选择日期")
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // getDialog is checked for null. The container is stretched full width and anchored to the
        // bottom, and the window gets the slide animation and a half dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.mypopwindow_anim_style);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.5f);
            }
        }
    }

    @Override
    protected void setUpView() {
        // Add mode: a new bean, one-time cycle, today's date and the switch turned on.
        if (bean == null){
            bean = new WakeUpBean();
            getTitleView().setText("添加定时唤醒");
            // Pre-selects the first weekday and first cycle items so those popups open with an
            // item already checked.
            weekList.get(0).setSelect(true);
            cycleList.get(0).setSelect(true);
            box.setOn(true);
            date.setText(format.format(new Date()));
            save.setText("添加");
        }else {
            save.setText("保存");
            getTitleView().setText(TextUtils.isEmpty(bean.getComment()) ? "未填写备注" : bean.getComment());
            macAddress.setText(bean.getMac());
            comment.setText(bean.getComment());
            // The enabled flag is stored as the string "yes" or "no".
            box.setOn(bean.getEnabled().equals("yes"));
            date.setText(bean.getCycle_time());
            time.setText(bean.getTime());
            // Splits HH:MM at the colon so the wheels start on the stored values. For example,
            // "07:15" gives "07" and "15".
            selectTimeWindow.setSelect(bean.getTime().substring(0, bean.getTime().indexOf(":")),
                    bean.getTime().substring(bean.getTime().indexOf(":") + 1, bean.getTime().length()));
            // Strategy "one", "week" or "month" picks the cycle label and the matching cycle item.
            switch (bean.getStrategy()){
                case "one":
                    cycleList.get(0).setSelect(true);
                    cycle.setText("一次");
                    break;
                case "week":
                    cycleList.get(1).setSelect(true);
                    cycle.setText("每周");
                    // For weekly entries, the cycle_time code is turned back into a weekday label
                    // by getTime before the matching list item is searched.
                    date.setText(getTime());
                    for (int i = 0; i < weekList.size(); i++) {
                        if (getText(date).equals(weekList.get(i).getText())){
                            weekList.get(i).setSelect(true);
                            break;
                        }
                    }
                    break;
                case "month":
                    cycleList.get(2).setSelect(true);
                    cycle.setText("每月");
                    date.setText(bean.getCycle_time());
                    for (int i = 0; i < monthList.size(); i++) {
                        // A monthly cycle_time is the day number as text. If it matches no label
                        // from "1" to "31", no item is selected.
                        if (bean.getCycle_time().equals(monthList.get(i).getText())){
                            monthList.get(i).setSelect(true);
                            break;
                        }
                    }
                    break;
            }
        }
        // All four clicks are handled in onClick below.
        save.setOnClickListener(this);
        layoutCycle.setOnClickListener(this);
        layoutDate.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
    }

    /**
     * Maps weekly cycle_time codes "1" to "7" to weekday labels. "all" and any unknown code give
     * "每天". This is the reverse of the mapping in onClick.
     */
    private String getTime() {
        switch (bean.getCycle_time()){
            case "1":
                return "星期一";
            case "2":
                return "星期二";
            case "3":
                return "星期三";
            case "4":
                return "星期四";
            case "5":
                return "星期五";
            case "6":
                return "星期六";
            case "7":
                return "星期日";
            case "all":
            default:
                return "每天";
        }
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.save:
                // Validation runs before anything is written to bean, so a rejected MAC leaves the
                // bean unchanged.
                String macStr = getText(macAddress);
                if (TextUtils.isEmpty(macStr)){
                    Alerter.createError(this).setText("MAC地址不能为空").show();
                    return;
                }
                if (!CommentUtils.isMacAddress(macStr)){
                    Alerter.createError(this).setText("请输入正确的Mac地址").show();
                    return;
                }
                // The stored MAC is the result of CommentUtils.convertMac, not the raw text typed
                // in.
                String conMacStr = CommentUtils.convertMac(macStr);
                bean.setMac(conMacStr);
                // Maps labels to codes. "一次" keeps the yyyy-MM-dd date, "每周" turns the weekday
                // label into "all" or "1" to "7", and "每月" keeps the day number.
                switch (getText(cycle)){
                    case "一次"://指定日期,一次
                        bean.setStrategy("one");
                        bean.setCycle_time(getText(date));
                        break;
                    case "每周":
                        bean.setStrategy("week");
                        switch (getText(date)){
                            case "每天"://all 每天
                                bean.setCycle_time("all");
                                break;
                            case "星期一"://1 星期一
                                bean.setCycle_time("1");
                                break;
                            case "星期二"://2
                                bean.setCycle_time("2");
                                break;
                            case "星期三"://3
                                bean.setCycle_time("3");
                                break;
                            case "星期四"://4
                                bean.setCycle_time("4");
                                break;
                            case "星期五"://5
                                bean.setCycle_time("5");
                                break;
                            case "星期六"://6
                                bean.setCycle_time("6");
                                break;
                            case "星期日"://7 周天
                                bean.setCycle_time("7");
                                break;
                        }
                        break;
                    case "每月":
                        bean.setStrategy("month");
                        bean.setCycle_time(getText(date));
                        break;
                }
                // The time is saved exactly as shown, in HH:MM form.
                bean.setTime(getText(time));
                bean.setEnabled(box.isOn() ? "yes" : "no");
                bean.setComment(getText(comment));
                // The loading dialog stays up until onFailed or onSuccess dismisses it.
                dialog.show();
                // An id of -1 means the entry is new and is added; any other id is edited. Either
                // way the whole bean is sent as JSON.
                if (bean.getId() == -1){
                    presenter.addWakeUp(gwid, new Gson().toJson(bean, WakeUpBean.class));
                }else {
                    presenter.editWakeUp(gwid, new Gson().toJson(bean, WakeUpBean.class));
                }
                break;
            case R.id.layout_cycle:
                // Reloads the popup only when it holds a different list, so reopening the same row
                // keeps the current selection.
                if (type != WindowType.CYCLE) {
                    type = WindowType.CYCLE;
                    window.setTitle("选择周期");
                    window.setList(cycleList);
                }
                window.show();
                break;
            case R.id.layout_date:
                // What the date row opens depends on the cycle label: the calendar picker for
                // "一次", the weekday list for "每周", or the day list for "每月".
                switch (getText(cycle)){
                    case "一次"://指定日期,一次
                        pvTime.show();
                        break;
                    case "每周":
                        if (type != WindowType.WEEK) {
                            type = WindowType.WEEK;
                            window.setTitle("选择日期");
                            window.setList(weekList);
                        }
                        window.show();
                        break;
                    case "每月":
                        if (type != WindowType.MONTH) {
                            type = WindowType.MONTH;
                            window.setTitle("选择日期");
                            window.setList(monthList);
                        }
                        window.show();
                        break;
                }
                break;
            case R.id.layout_time:
                selectTimeWindow.show();
                break;
        }
    }

    /**
     * Closes the loading dialog, shows success and finishes, returning to the previous screen.
     */
    @Override
    public void onSuccess() {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        Alerter.createSuccess(this).setText("操作成功").show();
        finish();
    }

    /**
     * Leaves the form open after showing the error so the user can correct it and save again.
     */
    @Override
    public void onFailed(String msg) {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void noNetWork() {

    }


    @Override
    public void onLoadListSuccess(List<WakeUpBean> list) {

    }
}
