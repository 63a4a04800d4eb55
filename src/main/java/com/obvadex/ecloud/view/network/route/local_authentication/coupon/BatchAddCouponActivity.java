/*
 * Collects the settings for a batch of coupons for one gateway id and sends them to the presenter.
 * The type, expiration and time-limit pickers write their choices into on-screen text views.
 * Saving checks those views, then builds a JSON payload from them that holds a comma-joined list
 * of randomly generated codes. On success the activity posts an event so the coupon list reloads,
 * then closes; on failure it shows the error text.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.CouponBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.SelectTimeWindow;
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

/**
 * 批量新增优惠券
 */
public class BatchAddCouponActivity extends TitleActivity implements CouponView {

    /**
     * Number of characters per generated code; verifyMessage only accepts 5 to 30.
     */
    @BindView(R.id.coupon_length)
    EditText couponLength;
    /**
     * Number of codes to generate; verifyMessage only accepts 1 to 99.
     */
    @BindView(R.id.coupon_count)
    EditText couponCount;
    /**
     * Shows the chosen code type label, which getParams_2 maps to the type number passed to the
     * code generator.
     */
    @BindView(R.id.coupon_type)
    TextView couponType;
    @BindView(R.id.layout_coupon_type)
    LinearLayout layoutCouponType;
    @BindView(R.id.expiration_date)
    TextView expirationDate;
    @BindView(R.id.layout_expiration_date)
    LinearLayout layoutExpirationDate;
    @BindView(R.id.limited_hour)
    TextView limitedHour;
    @BindView(R.id.limited_minute)
    TextView limitedMinute;
    @BindView(R.id.layout_limited_time)
    LinearLayout layoutLimitedTime;
    @BindView(R.id.comment)
    EditText comment;
    /**
     * Expiration date picker, built in initTimePicker, which is called from setUpView.
     */
    private TimePickerView pvTime;
    private SelectTimeWindow selectTimeWindow;
    /**
     * Single-choice popup for the code type; its click listener copies the chosen label into
     * couponType.
     */
    private CheckWindow window;
    /**
     * The three code type options, the first marked selected at start.
     */
    private List<CheckBean> list;
    /**
     * Gateway id taken from the "gwid" extra that getStartIntent stores; sent with the batch-add
     * request.
     */
    private String gwid;
    private CouponPresenter presenter;
    private AlertDialog dialog;

    /**
     * Builds the launch intent; the id is read back under the same "gwid" key in init.
     */
    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, BatchAddCouponActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }


    /**
     * Attaches this view to the presenter before any request can be made, and creates the loading
     * dialog shown while saving.
     */
    @Override
    protected void init() {
        presenter = new CouponPresenter();
        presenter.attachView(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        list = new ArrayList<>();
        list.add(new CheckBean(getString(R.string.pure_number)));
        list.add(new CheckBean(getString(R.string.pure_letter)));
        list.add(new CheckBean(getString(R.string.number_and_letter)));
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                couponType.setText(content);
            }
        });
        list.get(0).setSelect(true);
        window.setList(list);
        window.setTitle(getString(R.string.coupon_type));


        // The hour and minute callbacks drop one leading zero before adding the unit, so "02"
        // shows as "2" plus the hour unit, and "00" shows as "0".
        selectTimeWindow = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String hour) {
                if (hour.substring(0, 1).equals("0")) {
                    limitedHour.setText(hour.substring(1, hour.length()) + getString(R.string.hour));
                } else {
                    limitedHour.setText(hour + getString(R.string.hour));
                }
            }

            @Override
            public void onMinuteChanged(String minute) {
                if (minute.substring(0, 1).equals("0")) {
                    limitedMinute.setText(minute.substring(1, minute.length()) + getString(R.string.minute));
                } else {
                    limitedMinute.setText(minute + getString(R.string.minute));
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        // Default time limit of two hours and zero minutes, which passes the zero-time check in
        // verifyMessage.
        selectTimeWindow.setSelect("02", "00");


    }

    @Override
    protected void setUpView() {
        initTimePicker();
        getTitleView().setText(R.string.title_batch_add);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        getRightView().setOnClickListener(this);
        layoutCouponType.setOnClickListener(this);
        layoutExpirationDate.setOnClickListener(this);
        layoutLimitedTime.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    /**
     * The range runs from the current moment to December 31 thirty years ahead; startDate is the
     * same Calendar object as selectedDate, so the picker opens at its earliest allowed time.
     */
    private void initTimePicker() {
        // 控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = selectedDate;
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 30, Calendar.DECEMBER, 31);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is stored only as formatted text; getParams_2 parses it back
                // with CommentUtils.convertDate when saving.
                expirationDate.setText(CommentUtils.convertDate(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText(getString(R.string.expire_date))
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(16)
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();

        // In dialog mode, the picker's container is stretched to full width and pinned to the
        // bottom, and its window gets a slide animation and a 50% dim; each step is skipped if the
        // dialog or its window is null.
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


    @Override
    public void onClick(View v) {
        // The base class gets the click first; only the cases below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_coupon_type:
                window.show();
                break;
            case R.id.layout_expiration_date:
                pvTime.show();
                break;
            case R.id.layout_limited_time:
                selectTimeWindow.show();
                break;
            // Save button: nothing is sent unless every check passes, and the dialog stays visible
            // until onBatchAddSuccess or onFailed closes it.
            case R.id.right_text:
                if (!verifyMessage()) {
                    return;
                }
                dialog.show();
                presenter.batchAddCoupon(gwid, getParams_2());
                break;
        }

    }

    /**
     * Checks run in order: count filled, count in 1–99, length filled, length in 5–30, time limit
     * not zero. The first failure shows its error and stops, so count "0" is reported before an
     * empty length.
     */
    private boolean verifyMessage() {
        if (!hasText(getText(couponCount))) {
            Alerter.createError(this).setText(getString(R.string.coupon_length_code_cannot_be_empty)).show();
            return false;
        }
        if (Long.parseLong(getText(couponCount)) < 1 || Long.parseLong(getText(couponCount)) > 99) {
            Alerter.createError(this).setText(getString(R.string.number_of_coupons_must_be_between_1_99)).show();
            return false;
        }
        if (!hasText(getText(couponLength))) {
            Alerter.createError(this).setText(getString(R.string.coupon_code_cannot_be_empty)).show();
            return false;
        }
        if (Long.parseLong(getText(couponLength)) < 5 || Long.parseLong(getText(couponLength)) > 30) {
            Alerter.createError(this).setText(getString(R.string.coupon_must_be_between_5_30_in_length)).show();
            return false;
        }

        // Compares the label text against literal strings, so it only matches when the labels read
        // exactly these strings.
        if (getText(limitedHour).equals("0小时")
                && getText(limitedMinute).equals("0分")) {
            Alerter.createError(this).setText(getString(R.string.time_limit_is_invalid)).show();
            return false;
        }
        return true;
    }

    /**
     * The type number is 2 for the first literal label, 3 for the second, and 1 for any other
     * text. The payload holds the codes, comment, timeout in seconds, expiry and an enabled flag.
     */
    private String getParams_2() {
        int i = 2;
        switch (getText(couponType)) {
            case "纯字母":
                break;
            case "数字+字母":
                i = 3;
                break;
            default:
                i = 1;
                break;
        }
        String s = "";
        // Each code is generated separately and the codes are comma-joined, so a count of 3 gives
        // "code1,code2,code3".
        for (int j = 0; j < Integer.parseInt(getText(couponCount)); j++) {
            if (j == 0) {
                s = s + CommentUtils.getRandomCoupon(i, Integer.parseInt(getText(couponLength)));
            } else {
                s = s + "," + CommentUtils.getRandomCoupon(i, Integer.parseInt(getText(couponLength)));
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("username", s);
            object.put("comment", getText(comment));
            String minute = getText(limitedMinute);
            // The unit suffix is cut off the label before parsing, so "30" plus the minute unit
            // becomes "30".
            minute = minute.substring(0, minute.indexOf(getString(R.string.minute)));

            String hour = getText(limitedHour);
            hour = hour.substring(0, hour.indexOf("小"));
            // Example: 2 hours and 30 minutes gives 30*60 + 2*3600 = 9000 seconds.
            long second = Long.parseLong(minute) * 60 + Long.parseLong(hour) * 60 * 60;
            object.put("timeout", second);

            if (getText(expirationDate).equals(getString(R.string.unlimited))) {
                // An unlimited expiry is sent as 0; any other date is sent as the converted value
                // divided by 1000, with integer truncation.
                object.put("expires", 0);
            } else {
                long time = CommentUtils.convertDate(getText(expirationDate)) / 1000;
                object.put("expires", time);
            }
            object.put("enabled", "yes");

        } catch (JSONException e) {
            // On a JSON error the fields already put are kept, and the partial object is still
            // returned.
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void onLoadListSuccess(List<CouponBean> list) {

    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onBatchAddSuccess() {
        // Posting UPDATE_COUPON_LIST makes the listening coupon list reload from its first page
        // before this screen closes.
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_COUPON_LIST));
        finish();
    }

    @Override
    public void onFailed(String content) {
        // The dialog is dismissed only if it is showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(content).show();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is cancelled before the presenter is detached, so it is not left
        // attached to a destroyed window.
        dialog.cancel();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_batch_add_coupon;
    }

    @Override
    protected void noNetWork() {

    }
}
