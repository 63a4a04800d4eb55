/*
 * Form screen for adding or editing a coupon code. init reads gwid and an optional bean from the
 * intent, where a bean means edit mode. It also creates the presenter, loading dialog and time
 * window, all of which setUpView relies on when it fills the form. Saving validates the fields,
 * builds a JSON body and calls editCoupon or saveCoupon. Delete calls deleteCoupon. The presenter
 * answers through the CouponView callbacks, which close the loading dialog. On success they post
 * UPDATE_COUPON_LIST and close the screen.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.coupon;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.obvadex.ecloud.model.CouponBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.SelectTimeWindow;
import com.obvadex.pickerview.builder.TimePickerBuilder;
import com.obvadex.pickerview.listener.OnTimeSelectListener;
import com.obvadex.pickerview.view.TimePickerView;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
编辑优惠码
*/
public class CouponDetailsActivity extends TitleActivity implements CouponView {
    @BindView(R.id.coupon)
    EditText coupon;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.expiration_date)
    TextView expirationDate;
    @BindView(R.id.input_hour)
    EditText input_hour;
    @BindView(R.id.limited_hour)
    TextView limitedHour;
    @BindView(R.id.limited_minute)
    TextView limitedMinute;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.layout_expiration_date)
    LinearLayout layoutExpirationDate;

    /**
     * Identifier from the intent, passed as the first argument of every presenter call.
     */
    private String gwid;
    private CouponPresenter presenter;
    private LoadingDialog dialog;
    private TimePickerView pvTime;
    private SelectTimeWindow window;
    /**
     * Null means add mode, non-null means edit mode; the choice decides the title, delete button,
     * request type and JSON fields.
     */
    private CouponBean bean;
    /**
     * Text of the hours field just before the latest edit, kept so onTextChanged can undo a
     * change.
     */
    private String discountStr;

    @SuppressLint("SetTextI18n")
    @Override
    protected void setUpView() {
        initTimePicker();
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        if (bean != null) {
            getTitleView().setText(getString(R.string.title_modify_coupon));
            delete.setVisibility(View.VISIBLE);
            coupon.setText(bean.getUsername());
            comment.setText(bean.getComment());
            // expires is in seconds, and 0 means no expiry; the value is multiplied by 1000
            // because Date takes milliseconds.
            if (bean.getExpires() == 0) {
                expirationDate.setText(getString(R.string.unlimited));
            } else {
                expirationDate.setText(CommentUtils.convertDate(new Date(bean.getExpires() * 1000)));
            }
            // Converts timeout from seconds to hours, truncated to one decimal: 5580 s gives 1.55
            // h, then 15 after the int cast, then 1.5.
            double temp = (int) (bean.getTimeout() / 60.0 / 60.0 * 10) / 10.0;
            input_hour.setText(temp + "");
            delete.setOnClickListener(this);
        } else {
            // Add mode shows no delete button and pre-fills a random code.
            getTitleView().setText(getString(R.string.title_add_coupon));
            window.setSelect("02", "00");
            delete.setVisibility(View.GONE);
            coupon.setText(CommentUtils.getRandomCoupon(3, 10));
        }

        getRightView().setOnClickListener(this);
        layoutExpirationDate.setOnClickListener(this);

        input_hour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                discountStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Allows one digit after the decimal point: typing "1.25" after "1.2" puts "1.2"
                // back and moves the cursor to the end. The restored text has one decimal digit,
                // so the re-entered watcher leaves it alone.
                String temp = s.toString().trim();
                if (!TextUtils.isEmpty(temp)) {
                    if (temp.contains(".")) {
                        String[] split = temp.split("\\.");
                        if (split.length > 1) {
                            String afterDecimal = split[1];
                            if (!TextUtils.isEmpty(afterDecimal)) {
                                if (afterDecimal.length() == 2) {
                                    input_hour.setText(discountStr);
                                    try {
                                        String number = input_hour.getText().toString().trim();
                                        input_hour.setSelection(number.length());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the value at 10000 hours; text that is not a number, such as ".", is left
                // unchanged. Setting "10000" calls the watcher again, but that value is not above
                // the cap, so it stops.
                String trim = getText(input_hour);
                if (TextUtils.isEmpty(trim)){
                    return;
                }
                double hours;
                try {
                    hours = Double.valueOf(trim);
                } catch (NumberFormatException e) {
                    return;
                }
                if (hours > 10000) {
                    input_hour.setText("10000");
                    input_hour.setSelection(getText(input_hour).length());
                }
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void init() {
        presenter = new CouponPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        bean = (CouponBean) getIntent().getSerializableExtra("bean");

        // Both callbacks drop one leading zero before adding the unit: "02" shows as "2" plus the
        // hour string, while "10" stays "10".
        window = new SelectTimeWindow(this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String hourText) {
                if (hourText.substring(0, 1).equals("0")){
                    limitedHour.setText(hourText.substring(1, hourText.length()) + getString(R.string.hour));
                }else {
                    limitedHour.setText(hourText + getString(R.string.hour));
                }
            }

            @Override
            public void onMinuteChanged(String minuteText) {
                if (minuteText.substring(0, 1).equals("0")){
                    limitedMinute.setText(minuteText.substring(1, minuteText.length()) + getString(R.string.minute));
                }else {
                    limitedMinute.setText(minuteText + getString(R.string.minute));
                }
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
    protected int getResLayoutId() {
        return R.layout.activity_coupon_details;
    }


    /**
     * A null bean opens the screen in add mode; the bean travels as a Serializable extra and is
     * read back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, String gwid, CouponBean bean) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    /**
     * Builds the expiry picker, limited to the range from now to 31 December thirty years ahead. A
     * chosen date is written into expirationDate as formatted text, and getParams_2 later parses
     * that text back.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 30, Calendar.DECEMBER, 31);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                expirationDate.setText(CommentUtils.convertDate(date));
            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setTitleText(getString(R.string.expire_date))
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();

        // Shows the picker dialog full width at the bottom of the screen, with the background
        // dimmed by half.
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
        // The save button is the title bar's right text; the delete listener is set only in edit
        // mode, so bean is non-null when delete is clicked.
        switch (v.getId()) {
            case R.id.right_text:
                if (!verifyMessage()) {
                    return;
                }
                // The loading dialog stays up until the presenter calls onSaveSuccess or onFailed.
                dialog.setContent("保存中...");
                dialog.show();
                if (bean != null) {
                    presenter.editCoupon(gwid, getParams_2());
                } else {
                    presenter.saveCoupon(gwid, getParams_2());
                }

                break;
            case R.id.layout_expiration_date:
                pvTime.show();
                break;
            case R.id.delete:
                dialog.setContent("删除中...");
                dialog.show();
                presenter.deleteCoupon(gwid, bean.getId() + "");
                break;
            case R.id.layout_limited_time:

                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its error. The code must be
     * non-empty, letters and digits only, and at most 30 characters; the hours field must be
     * non-empty.
     */
    private boolean verifyMessage() {

        if (!hasText(getText(coupon))) {
            Alerter.createError(this)
                    .setText(getString(R.string.coupon_code_cannot_be_empty))
                    .show();
            return false;
        }

        if (!getText(coupon).matches("[a-zA-Z0-9]{1,}")) {
            Alerter.createError(this)
                    .setText(getString(R.string.coupon_code_can_only_contain_alphanumeric_characters))
                    .show();
            return false;
        }

        if (getText(coupon).length() > 30) {
            Alerter.createError(this)
                    .setText("优惠码必须在1-30之间")
                    .show();
            return false;
        }

        if (TextUtils.isEmpty(getText(input_hour))) {
            Alerter.createError(this).setText("请输入限时").show();
            return false;
        }

        return true;
    }

    /**
     * Serializes the form into the request body. The hours field is sent as timeout in seconds.
     * Expiry is sent as 0 when the unlimited label is shown, otherwise as the parsed date divided
     * by 1000 to get seconds. Edit mode adds the bean id; add mode adds enabled "yes".
     */
    private String getParams_2() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("username", getText(coupon));
            jsonObject.put("comment", getText(comment));
            // Hours to seconds: "1.5" becomes 1.5 × 3600 = 5400.
            jsonObject.put("timeout", (long) (Float.valueOf(getText(input_hour)) * 60f * 60));
            if (getText(expirationDate).equals(getString(R.string.unlimited))) {
                jsonObject.put("expires", 0);
            } else {
                jsonObject.put("expires", CommentUtils.convertDate(getText(expirationDate)) / 1000);
            }

            if (bean != null) {
                jsonObject.put("id", bean.getId());
            } else {
                jsonObject.put("enabled", "yes");
            }

        } catch (JSONException e) {
            // On a JSON error the object built so far is still returned and sent.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onBatchAddSuccess() {

    }

    /**
     * Called after both add and edit; the posted event tells other screens to reload the coupon
     * list.
     */
    @Override
    public void onSaveSuccess() {
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_COUPON_LIST));
        finish();
    }

    @Override
    public void onLoadListSuccess(List<CouponBean> list) {

    }

    /**
     * Same ending as a save: close the dialog, post the list refresh, close the screen.
     */
    @Override
    public void onDeleteSuccess() {

        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_COUPON_LIST));
        finish();
    }

    @Override
    public void onFailed(String msg) {
        // The dialog is closed only if it is showing, then the server's message is shown as an
        // error.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog and detaches the view from the presenter before the activity
        // is destroyed.
        dialog.cancel();
        presenter.detachView();
        super.onDestroy();
    }
}
