/*
 * Lets a user renew, change or cancel the package of one account and choose a new expiry, then
 * saves with two server requests. init() builds the business and package lists and one shared
 * CheckWindow, and the type field decides which list a tapped label belongs to. setUpView() builds
 * the time picker before initSetMeal() fills the form from the account bean passed in the Intent.
 * Picking an option refills price, speeds and a computed stop date. Save builds both JSON
 * payloads, sends them through the presenter, and closes only after both succeed.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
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
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.pickerview.builder.TimePickerBuilder;
import com.obvadex.pickerview.listener.OnTimeSelectListener;
import com.obvadex.pickerview.view.TimePickerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPaymentActivity extends TitleActivity implements AccountManageView {

    /**
     * Says which list the shared CheckWindow is showing, so onItemClick knows whether a tapped
     * label is a business or a package.
     */
    public enum WindowType {
        BUSINESS_CHOICE, SET_MEAL_CHOICE
    }

    /**
     * A single popup reused for both lists: onClick swaps its title and list when the type
     * changes.
     */
    private CheckWindow window;

    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.layout_gone)
    LinearLayout layoutGone;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.stop_time)
    TextView stopTime;
    @BindView(R.id.layout_stop_time)
    LinearLayout layoutStopTime;
    @BindView(R.id.business_choice)
    TextView businessChoice;
    @BindView(R.id.layout_business_choice)
    LinearLayout layoutBusinessChoice;
    @BindView(R.id.select_set_meal)
    TextView selectSetMeal;
    @BindView(R.id.set_meal_choice)
    TextView setMealChoice;
    @BindView(R.id.layout_set_meal_choice)
    LinearLayout layoutSetMealChoice;
    @BindView(R.id.line_set_meal_choice)
    View lineSetMealChoice;
    @BindView(R.id.feemoney)
    TextView feemoney;
    @BindView(R.id.payment_amount)
    EditText paymentAmount;
    @BindView(R.id.upload)
    EditText upload;
    @BindView(R.id.download)
    EditText download;

    /**
     * The account passed in through getStartIntent. It supplies the starting values, and
     * getParams_2 and getPayParams write the edited values back into it before it is posted on the
     * EventBus.
     */
    private AccountManageBean bean;
    private String gwid;
    private AlertDialog dialog;
    private AccountManagePresenter presenter;
    /**
     * Three business labels. The onItemClick switch, getParams_2 and getPayParams all compare
     * against these exact strings, so a label changed here must also change there.
     */
    private List<CheckBean> businessChoiceList;
    /**
     * Index 0 is handled as the custom entry and is never cast. Every later index is cast to
     * SetMealCheckBean to read its id, price, speeds and packtime.
     */
    private List<CheckBean> setMealChoiceList;

    private WindowType type;
    private TimePickerView pvTime;
    private SetMealCheckBean setMealBean;
    /**
     * Holds the computed stop date that is handed to pvTime.setDate. It is rebuilt from a fresh
     * Calendar each time a package is chosen.
     */
    private Calendar startDate;

    /**
     * Counts completed save requests. onSaveSuccess closes the screen only when this reaches 2,
     * meaning both the edit and the payment request have returned.
     */
    private int succeesNumber;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_account_payment;
    }

    @Override
    protected void init() {
        // The presenter reports back through this view's callbacks (onSaveSuccess, onFailed), so
        // it must be attached before any request is sent.
        presenter = new AccountManagePresenter();
        presenter.attachView(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        // The keys "gwid" and "bean" must match the ones getStartIntent writes.
        gwid = getIntent().getStringExtra("gwid");
        bean = (AccountManageBean) getIntent().getSerializableExtra("bean");
        type = WindowType.BUSINESS_CHOICE;
        businessChoiceList = new ArrayList<>();
        setMealChoiceList = new ArrayList<>();
        businessChoiceList.add(new CheckBean("套餐续费"));
        businessChoiceList.add(new CheckBean("变更当前套餐"));
        businessChoiceList.add(new CheckBean("退订套餐"));
        // Renewal starts selected, which matches type starting as BUSINESS_CHOICE and the window
        // opening on businessChoiceList.
        businessChoiceList.get(0).setSelect(true);
        // addAll copies references, so the entries here are the same objects AccountManageUtils
        // returned. That is why onDestroy clears their select flags.
        setMealChoiceList.addAll(AccountManageUtils.getInstance().getSetMealList());
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {

            @Override
            public void onItemClick(String text) {
                if (type == WindowType.BUSINESS_CHOICE) {
                    // Re-picking the business already shown returns early, so the form keeps any
                    // edits the user made.
                    if (text.equals(getText(businessChoice))) return;
                    switch (text) {
                        case "套餐续费":
                            feemoney.setText(getString(R.string.payment_amount));
                            // For renewal the package row is disabled, so the package stays the
                            // account's current one. The block below puts that package's values
                            // back into the form.
                            layoutSetMealChoice.setEnabled(false);
                            layoutGone.setVisibility(View.VISIBLE);
                            layoutSetMealChoice.setVisibility(View.VISIBLE);
                            lineSetMealChoice.setVisibility(View.VISIBLE);
                            selectSetMeal.setText("套餐选择");
                            setMealChoice.setText(setMealBean.getPackname());
                            paymentAmount.setText(setMealBean.getPrice() + "");
                            upload.setText(setMealBean.getUp_speed() + "");
                            download.setText(setMealBean.getDown_speed() + "");
                            // A packages value of 0 means the account has no catalogue package.
                            // The form falls back to the custom entry with zero price and speeds,
                            // and the speed fields become editable.
                            if (bean.getPackages() == 0) {
                                paymentAmount.setText(0 + "");
                                upload.setText(0 + "");
                                download.setText(0 + "");
                                setMealChoice.setText("自定义");
                                setMealChoiceList.get(0).setSelect(true);
                                upload.setEnabled(true);
                                download.setEnabled(true);
                            } else {
                                paymentAmount.setText(setMealBean.getPrice() + "");
                                upload.setText(setMealBean.getUp_speed() + "");
                                download.setText(setMealBean.getDown_speed() + "");
                                upload.setEnabled(false);
                                download.setEnabled(false);
                                setMealChoiceList.get(0).setSelect(false);
                            }
                            // Marks only the entry whose id equals the account's package and
                            // clears the rest, starting at 1 because index 0 is the custom entry.
                            // setMealBean then points at that entry.
                            for (int i = 1; i < setMealChoiceList.size(); i++) {
                                if (bean.getPackages() == ((SetMealCheckBean) setMealChoiceList.get(i)).getId()) {
                                    setMealBean = (SetMealCheckBean) setMealChoiceList.get(i);
                                    setMealChoiceList.get(i).setSelect(true);
                                } else {
                                    setMealChoiceList.get(i).setSelect(false);
                                }
                            }
                            break;
                        case "变更当前套餐":
                            feemoney.setText(getString(R.string.payment_amount));
                            // Changing the package re-enables the package row, so a tap on it
                            // opens the package list.
                            layoutSetMealChoice.setEnabled(true);
                            layoutGone.setVisibility(View.VISIBLE);
                            layoutSetMealChoice.setVisibility(View.VISIBLE);
                            lineSetMealChoice.setVisibility(View.VISIBLE);
                            selectSetMeal.setText("变更套餐");
                            break;
                        case "退订套餐":
                            // Cancelling hides the package, speed and date sections. The amount
                            // label is relabelled for a refund, and getParams_2 then sends only
                            // enabled=no.
                            feemoney.setText("退费金额");
                            layoutSetMealChoice.setEnabled(true);
                            layoutGone.setVisibility(View.GONE);
                            layoutSetMealChoice.setVisibility(View.GONE);
                            lineSetMealChoice.setVisibility(View.GONE);
                            break;
                    }
                    businessChoice.setText(text);
                } else {
                    // Package branch: find the index of the tapped label in setMealChoiceList. If
                    // nothing matches, postion stays 0 and the code below treats the choice as
                    // custom.
                    setMealChoice.setText(text);
                    int postion = 0;
                    for (int i = 0; i < setMealChoiceList.size(); i++) {
                        // Index 0 is matched only by the literal "自定义" and gets zero price and
                        // speeds. It then continues to the next index, because index 0 cannot be
                        // cast to SetMealCheckBean.
                        if (i == 0) {
                            if (text.equals("自定义")) {
                                paymentAmount.setText(0 + "");
                                upload.setText(0 + "");
                                download.setText(0 + "");
                                postion = i;
                                continue;
                            }
                        }
                        if (text.equals(setMealChoiceList.get(i).getText())) {
                            SetMealCheckBean bean = (SetMealCheckBean) setMealChoiceList.get(i);
                            LogUtils.i("====" + bean.getDown_speed() + "----" + bean.getUp_speed() + "----" + bean.getId());
                            paymentAmount.setText(bean.getPrice() + "");
                            upload.setText(bean.getUp_speed() + "");
                            download.setText(bean.getDown_speed() + "");
                            postion = i;
                        }
                    }

                    // Only the custom package lets the user type speeds. A catalogue package fixes
                    // them to its own values.
                    switch (text) {
                        case "自定义":
                            upload.setEnabled(true);
                            download.setEnabled(true);
                            break;
                        default:
                            upload.setEnabled(false);
                            download.setEnabled(false);
                            break;
                    }
                    LogUtils.i("当前套餐 = " + setMealChoiceList.get(postion).getText());
                    // Stop-date computation. There are three cases: expires is non-zero and
                    // already passed (now in seconds is greater than expires), non-zero and still
                    // in the future, or zero. expires holds seconds, so it is multiplied by 1000
                    // wherever it becomes a Date.
                    startDate = Calendar.getInstance();
                    if (bean.getExpires() != 0) {
                        if ((System.currentTimeMillis() / 1000) > bean.getExpires()) {
                            LogUtils.i("===== 已经过期");
                            //已过期
                            if (postion == 0) {
                                Calendar calendar = Calendar.getInstance();
                                startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                                pvTime.setDate(startDate);
                                stopTime.setText("选择日期");
                            } else {
                                for (int i = 1; i < setMealChoiceList.size(); i++) {
                                    SetMealCheckBean meal = (SetMealCheckBean) setMealChoiceList.get(i);
                                    if (postion == i) {

                                        // packtime is a number followed by one unit letter. A
                                        // value containing "m" adds months, one containing "d"
                                        // adds days, and anything else adds hours. For example
                                        // "3m" gives s = "3", and "12h" reaches the hour branch.
                                        if (meal.getPacktime().contains("m")) {
                                            String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                            // The account has already expired, so the new period
                                            // starts from now rather than from the old expiry.
                                            startDate.setTime(new Date());
                                            int d = startDate.get(Calendar.DATE);
                                            startDate.add(Calendar.MONTH, Integer.parseInt(s));
                                            // Keeps the starting day-of-month but clamps it to the
                                            // length of the target month. A day of 31 moved into a
                                            // 30-day month becomes 30.
                                            startDate.set(Calendar.DAY_OF_MONTH, Math.min(d, startDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                            pvTime.setDate(startDate);
                                            stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                                        } else if (meal.getPacktime().contains("d")) {
                                            String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                            // startDate already holds the current time here, so
                                            // "7d" gives now plus seven days.
                                            startDate.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s));
                                            pvTime.setDate(startDate);
                                            stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                                        } else {
                                            String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                            // Hour branch: the unit letter is stripped and the
                                            // number is added as hours. For example "12h" adds 12
                                            // hours to the current time.
                                            startDate.add(Calendar.HOUR_OF_DAY, Integer.parseInt(s));
                                            pvTime.setDate(startDate);
                                            stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                                        }
                                    }
                                }
                            }
                        } else {
                            //未过期
                            if (postion == 0) {
                                Calendar calendar = Calendar.getInstance();
                                startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                                pvTime.setDate(startDate);
                                stopTime.setText("选择日期");
                            } else {
                                for (int i = 1; i < setMealChoiceList.size(); i++) {
                                    SetMealCheckBean meal = (SetMealCheckBean) setMealChoiceList.get(i);
                                    if (postion == i) {
                                        if (meal.getPacktime().contains("m")) {
                                            String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                            // Not yet expired, so the new period extends from the
                                            // existing expiry. expires is non-zero in this branch,
                                            // so the ternary always takes its first arm.
                                            startDate.setTime(bean.getExpires() != 0 ? new Date(bean.getExpires() * 1000) : new Date());
                                            int d = startDate.get(Calendar.DATE);
                                            startDate.add(Calendar.MONTH, Integer.parseInt(s));
                                            startDate.set(Calendar.DAY_OF_MONTH, Math.min(d, startDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                            pvTime.setDate(startDate);
                                            stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                                        } else if (meal.getPacktime().contains("d")) {
                                            String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                            // The day and hour branches also start from the
                                            // existing expiry, so renewing before expiry adds the
                                            // full package time to what is left.
                                            startDate.setTime(new Date(bean.getExpires() * 1000));
                                            startDate.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s));
                                            pvTime.setDate(startDate);
                                            stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                                        } else {
                                            String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                            startDate.setTime(new Date(bean.getExpires() * 1000));
                                            startDate.add(Calendar.HOUR_OF_DAY, Integer.parseInt(s));
                                            pvTime.setDate(startDate);
                                            stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        //未过期
                        if (postion == 0) {
                            Calendar calendar = Calendar.getInstance();
                            startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                            pvTime.setDate(startDate);
                            stopTime.setText("选择日期");
                        } else {
                            for (int i = 1; i < setMealChoiceList.size(); i++) {
                                SetMealCheckBean meal = (SetMealCheckBean) setMealChoiceList.get(i);
                                if (postion == i) {
                                    if (meal.getPacktime().contains("m")) {
                                        String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                        // With expires equal to 0 the ternary picks new Date(), so
                                        // months are counted from now.
                                        startDate.setTime(bean.getExpires() != 0 ? new Date(bean.getExpires() * 1000) : new Date());
                                        int d = startDate.get(Calendar.DATE);
                                        startDate.add(Calendar.MONTH, Integer.parseInt(s));
                                        startDate.set(Calendar.DAY_OF_MONTH, Math.min(d, startDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                        pvTime.setDate(startDate);
                                        stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                                    } else if (meal.getPacktime().contains("d")) {
                                        String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                        // startDate is still the fresh current-time Calendar, so
                                        // days and hours are also added to now in this branch.
                                        startDate.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s));
                                        pvTime.setDate(startDate);
                                        stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                                    } else {
                                        String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                        startDate.add(Calendar.HOUR_OF_DAY, Integer.parseInt(s));
                                        pvTime.setDate(startDate);
                                        stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // The window opens on the business list to match the starting type.
        window.setTitle(getString(R.string.business_choice));
        window.setList(businessChoiceList);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setUpView() {
        // The title bar's right text acts as the save button. Its click reaches onClick under the
        // id right_text.
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        getRightView().setOnClickListener(this);
        getTitleView().setText(bean.getUsername());
        // The package row starts disabled because renewal is the selected business. Choosing the
        // change business in onItemClick enables it.
        layoutSetMealChoice.setEnabled(false);
        layoutStopTime.setOnClickListener(this);
        layoutSetMealChoice.setOnClickListener(this);
        layoutBusinessChoice.setOnClickListener(this);
        // initTimePicker must run before initSetMeal, which calls pvTime.setDate.
        initTimePicker();
        initSetMeal();
        paymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the amount to 0..99999. The setText calls fire this watcher again, and
                // the second pass sees an in-range value and stops. Typing 123456 becomes 99999,
                // with the cursor moved to the end.
                if (hasText(getText(paymentAmount))) {
                    int money = Integer.parseInt(getText(paymentAmount));
                    if (money < 0) {
                        paymentAmount.setText("0");
                    } else if (money > 99999) {
                        paymentAmount.setText("99999");
                        paymentAmount.setSelection(getText(paymentAmount).length());
                    }
                }
            }
        });
        upload.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same clamp for the upload speed, with a range of 0..1000000, parsed as long.
                if (hasText(getText(upload))) {
                    long money = Long.parseLong(getText(upload));
                    if (money < 0) {
                        upload.setText("0");
                    } else if (money > 1000000) {
                        upload.setText("1000000");
                        upload.setSelection(getText(upload).length());
                    }
                }
            }
        });
        download.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same clamp for the download speed, with a range of 0..1000000.
                if (hasText(getText(download))) {
                    long money = Long.parseLong(getText(download));
                    if (money < 0) {
                        download.setText("0");
                    } else if (money > 1000000) {
                        download.setText("1000000");
                        download.setSelection(getText(download).length());
                    }
                }
            }
        });
    }

    /**
     * Fills the form from the account's current package. A packages value of 0 gets a blank
     * SetMealCheckBean named custom, so the lines after the branch can read price and speeds from
     * setMealBean either way.
     */
    private void initSetMeal() {
        if (bean.getPackages() == 0) {
            setMealBean = new SetMealCheckBean();
            setMealBean.setPackname("自定义");
            setMealChoiceList.get(0).setSelect(true);
        } else {
            // Picks the catalogue entry whose id equals bean.getPackages() and marks it selected.
            // Only catalogue packages lock the speed fields.
            for (int i = 1; i < setMealChoiceList.size(); i++) {
                if (bean.getPackages() == ((SetMealCheckBean) setMealChoiceList.get(i)).getId()) {
                    setMealBean = (SetMealCheckBean) setMealChoiceList.get(i);
                    setMealChoiceList.get(i).setSelect(true);
                }
            }
            upload.setEnabled(false);
            download.setEnabled(false);
        }
        setMealChoice.setText(setMealBean.getPackname());
        paymentAmount.setText(setMealBean.getPrice() + "");
        upload.setText(setMealBean.getUp_speed() + "");
        download.setText(setMealBean.getDown_speed() + "");
        // start_time is in seconds. Multiplying by 1000L gives the millisecond value Date expects.
        startTime.setText(CommentUtils.convertDate(new Date(bean.getStart_time() * 1000L)));
        startDate = Calendar.getInstance();
        // Initial stop date uses the same rules as picking a package in onItemClick. When expires
        // is 0, or the account is expired with no package, stopTime is not set here.
        if (bean.getExpires() != 0) {
            if ((System.currentTimeMillis() / 1000) > bean.getExpires()) {
                //已过期
                if (bean.getPackages() != 0) {
                    for (int i = 1; i < setMealChoiceList.size(); i++) {
                        SetMealCheckBean meal = (SetMealCheckBean) setMealChoiceList.get(i);
                        if (bean.getPackages() == meal.getId()) {
                            if (meal.getPacktime().contains("m")) {
                                String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                startDate.setTime(new Date());
                                int d = startDate.get(Calendar.DATE);
                                startDate.add(Calendar.MONTH, Integer.parseInt(s));
                                startDate.set(Calendar.DAY_OF_MONTH, Math.min(d, startDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                pvTime.setDate(startDate);
                                stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                            } else if (meal.getPacktime().contains("d")) {
                                String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                startDate.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s));
                                pvTime.setDate(startDate);
                                stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                            } else {
                                String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                startDate.add(Calendar.HOUR_OF_DAY, Integer.parseInt(s));
                                pvTime.setDate(startDate);
                                stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                            }
                        }
                    }
                }
            } else {
                //未过期
                if (bean.getPackages() != 0) {
                    for (int i = 1; i < setMealChoiceList.size(); i++) {
                        SetMealCheckBean meal = (SetMealCheckBean) setMealChoiceList.get(i);
                        if (bean.getPackages() == meal.getId()) {
                            if (meal.getPacktime().contains("m")) {
                                String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                // The account is not expired, so the new end date extends from the
                                // current expiry.
                                startDate.setTime(bean.getExpires() != 0 ? new Date(bean.getExpires() * 1000) : new Date());
                                int d = startDate.get(Calendar.DATE);
                                startDate.add(Calendar.MONTH, Integer.parseInt(s));
                                startDate.set(Calendar.DAY_OF_MONTH, Math.min(d, startDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                pvTime.setDate(startDate);
                                stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                            } else if (meal.getPacktime().contains("d")) {
                                String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                startDate.setTime(new Date(bean.getExpires() * 1000));
                                startDate.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s));
                                pvTime.setDate(startDate);
                                stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                            } else {
                                String s = meal.getPacktime().substring(0, meal.getPacktime().length() - 1);
                                startDate.setTime(new Date(bean.getExpires() * 1000));
                                startDate.add(Calendar.HOUR_OF_DAY, Integer.parseInt(s));
                                pvTime.setDate(startDate);
                                stopTime.setText(CommentUtils.convertDate(startDate.getTime()));
                            }
                        }
                    }
                } else {
                    // An unexpired custom account has no duration to add, so the user is asked to
                    // pick the date.
                    stopTime.setText("选择日期");
                }
            }
        }
    }

    private void initTimePicker() {
        // This local startDate is the lower bound of the picker range, so no date before the
        // current moment can be chosen. It hides the field of the same name, which is passed to
        // setDate below as the initial date.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The upper bound is December 31 of the year 30 years from now.
        endDate.set(startDate.get(Calendar.YEAR) + 30, Calendar.DECEMBER, 31);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A confirmed pick replaces the stop label. getParams_2 later parses this label
                // back into expires.
                stopTime.setText(CommentUtils.convertDate(date));
            }
        })
                .setDate(this.startDate)
                .setRangDate(startDate, endDate)
                .setTitleText(getString(R.string.expire_date))
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary)) //设置选中项文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)//滚轮文字大小
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();
        // The picker is built as a dialog, so its content is stretched to full width and pinned to
        // the bottom with a 0.5 dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);    //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);    //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }

        pvTime.setTitleText(getString(R.string.expire_date));
    }


    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_stop_time:
                pvTime.show();
                break;
            case R.id.layout_business_choice:
                // The window contents are swapped only when switching lists, so reopening the same
                // list keeps its current selection state.
                if (type != WindowType.BUSINESS_CHOICE) {
                    type = WindowType.BUSINESS_CHOICE;
                    window.setTitle(getString(R.string.business_choice));
                    window.setList(businessChoiceList);
                }
                window.show();
                break;
            case R.id.layout_set_meal_choice:
                if (type != WindowType.SET_MEAL_CHOICE) {
                    type = WindowType.SET_MEAL_CHOICE;
                    window.setTitle(getString(R.string.set_meal_choice));
                    window.setList(setMealChoiceList);
                }
                window.show();
                break;
            case R.id.right_text:
                String params;
                String payParams;
                // Both payloads are built before anything is sent. A non-numeric amount or speed
                // throws NumberFormatException, an error is shown, and no request goes out.
                try {
                    params = getParams_2();
                    payParams = getPayParams();
                } catch (NumberFormatException e) {
                    Alerter.createError(AccountPaymentActivity.this).setText("请输入数字").show();
                    break;
                }
                // The counter is reset before the two requests run. onSaveSuccess needs two calls
                // from this save, so a leftover count from an earlier failed attempt cannot close
                // the screen early.
                succeesNumber = 0;
                dialog.show();
                presenter.editAccount(gwid, "edit", params);
                // The edit and payment requests are started one after the other without waiting.
                // The order they finish in does not matter, because onSaveSuccess only counts
                // them.
                presenter.payment(gwid, payParams);
                break;
        }
    }

    /**
     * JSON for the account edit. id and username come from the bean as received, comment from the form.
     * Cancelling adds only enabled=no. Every other business sends the expiry, package and speeds
     * taken from the form.
     */
    private String getParams_2() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", bean.getId());
            jsonObject.put("username", bean.getUsername());
            jsonObject.put("comment", getText(comment));
            // For any business other than "退订套餐" the stop label is read back. Dividing by 1000
            // stores it in the seconds unit used for expires elsewhere.
            if (getText(businessChoice).equals("退订套餐")) {
                bean.setEnabled("no");
                jsonObject.put("enabled", "no");
            } else {
                bean.setExpires(CommentUtils.convertDate(getText(stopTime)) / 1000);
                jsonObject.put("expires", bean.getExpires());
                // The typed comment is stored on the bean here, matching the comment already
                // put in the JSON above.
                bean.setComment(getText(comment));
                int packages = 0;
                // Takes the id of the selected non-custom entry, with the last one winning if
                // several are selected. If custom is selected, packages stays 0, the same value
                // initSetMeal treats as custom.
                for (CheckBean checkBean : setMealChoiceList) {
                    if (checkBean.isSelect() && !checkBean.getText().equals(getString(R.string.customize))) {
                        packages = ((SetMealCheckBean) checkBean).getId();
                    }
                }
                bean.setPackages(packages);
                jsonObject.put("packages", bean.getPackages());
                // Long.parseLong throws NumberFormatException on blank or non-numeric speeds.
                // onClick catches it and aborts the save.
                bean.setUpload(Long.parseLong(getText(upload)));
                jsonObject.put("upload", bean.getUpload());
                bean.setDownload(Long.parseLong(getText(download)));
                jsonObject.put("download", bean.getDownload());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private String getPayParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The action sent is the business label exactly as shown. A label outside the three
            // cases adds no action key.
            switch (getText(businessChoice)) {
                case "套餐续费":
                    jsonObject.put("action", "套餐续费");
                    break;
                case "变更当前套餐":
                    jsonObject.put("action", "变更当前套餐");
                    break;
                case "退订套餐":
                    jsonObject.put("action", "退订套餐");
                    break;
            }
            jsonObject.put("comment", getText(comment));
            // The amount is parsed to an int for the bean but sent as the raw text. A non-numeric
            // value throws here before any request goes out.
            bean.setMoney(Integer.parseInt(getText(paymentAmount)));
            jsonObject.put("feemoney", getText(paymentAmount));
            jsonObject.put("name", bean.getName());
            // packname is whatever the package label shows, including the custom label.
            jsonObject.put("packname", getText(setMealChoice));
            jsonObject.put("username", bean.getUsername());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onLoadAccountManageSuccess(int action, List<AccountManageBean> list, List<SetMealManageBean> setMealList, boolean success) {

    }

    @Override
    public void onSaveSuccess() {
        // Runs once per successful request. Only the second call continues: it dismisses the
        // loading dialog, posts the updated bean so other screens can refresh, and closes this
        // one.
        succeesNumber++;
        if (succeesNumber < 2) return;
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACCOUNT_DETAILS, bean));
        Alerter.createSuccess(AccountPaymentActivity.this).setText(getString(R.string.successful_operation)).show();
        finish();
    }

    @Override
    public void onLoadMoney(int money) {

    }


    @Override
    public void onFailed(String msg) {
        // Any failure dismisses the loading dialog and shows the message. The counter is not reset
        // here, but the next save resets it before sending.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(AccountPaymentActivity.this)
                .setText(msg)
                .show();
    }

    @Override
    public void onLoadLineSuccess(List<WanListBean> list) {

    }

    /**
     * Builds the Intent this screen expects. init reads the same "bean" and "gwid" keys, so the
     * bean must be Serializable.
     */
    public static Intent getStartIntent(Context context, String gwid, AccountManageBean bean) {
        Intent intent = new Intent(context, AccountPaymentActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // The package entries are the objects from AccountManageUtils. Clearing their select flags
        // keeps this screen's choice from showing as selected the next time the list is used.
        for (CheckBean checkBean : setMealChoiceList) {
            checkBean.setSelect(false);
        }
        super.onDestroy();
    }
}
