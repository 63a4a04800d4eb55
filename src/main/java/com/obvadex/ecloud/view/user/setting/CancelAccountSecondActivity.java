/*
 * Final step of cancellation: shows the account's email and mobile from the RevokeApplyBean passed
 * by the first screen, lets the user request an SMS code, and submits the code they enter.
 * Requests go through this screen's own CancelAccountPresenter. A successful code request starts a
 * 60 s countdown that locks the resend button. A successful submit shows a banner and then opens
 * the login screen. The submit button is enabled only while the code field is non-empty.
 */
package com.obvadex.ecloud.view.user.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.RevokeApplyBean;
import com.obvadex.ecloud.model.result.RevokeApplyResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.LoadingDialog;

public class CancelAccountSecondActivity extends TitleActivity implements CancelAccountView {

    private CancelAccountPresenter presenter;

    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.load_code)
    TextView loadCode;
    @BindView(R.id.submit)
    TextView submit;

    private LoadingDialog loading;
    private RevokeApplyBean bean;

    /**
     * The bean must be Serializable and non-null, because setUpView reads it back and dereferences
     * it without a check.
     */
    public static void start(Activity activity, RevokeApplyBean bean) {
        Intent intent = new Intent(activity, CancelAccountSecondActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_cancel_account_second;
    }


    @Override
    public void onFailed(String message) {
        loading.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("注销账号信息确认");

        loading = new LoadingDialog(this);
        presenter = new CancelAccountPresenter();
        presenter.attachView(this);

        // A missing extra would make the next two lines throw, so this screen relies on being
        // opened through start.
        bean = (RevokeApplyBean) getIntent().getSerializableExtra("bean");
        account.setText(bean.getEmail());
        phone.setText(bean.getMobile());

        loadCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed by loadCode on success or by onFailed on failure.
                loading.show();
                presenter.loadCode();
            }
        });

        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so clearing the field disables submit again.
                if (TextUtils.isEmpty(getText(code))) {
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.next_nol_bg);
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.shape_bg);
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.show();
                presenter.submit(getText(code));
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Runs 60 s and ticks every second; the label shows whole seconds left by integer division, so
     * 42700 ms remaining reads "42 s". It touches loadCode only after start, which comes after the
     * views are bound.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            //设置不可点击
            loadCode.setTextColor(Color.parseColor("#999999"));
            loadCode.setEnabled(false);
            loadCode.setText(millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            //设置可点击
            loadCode.setTextColor(getResources().getColor(R.color.colorPrimary));
            loadCode.setText(getString(R.string.reload));
            loadCode.setEnabled(true);
        }
    };

    @Override
    public void loadCode(BaseBean bean) {
        loading.dismiss();
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // the button usable at once.
        timer.start();
        Alerter.createSuccess(CancelAccountSecondActivity.this).setText("发送验证码成功").show();
    }

    @Override
    public void submitRevoke(BaseBean bean) {
        loading.dismiss();
        Alerter.createSuccess(this).setText("账号注销成功！").show();
        // The login screen opens 500 ms after the success banner, and this activity finishes so
        // the back button does not return to it.
        code.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(LoginActivity.getStartIntent(CancelAccountSecondActivity.this, 1));
                finish();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating the views of a destroyed
        // activity.
        timer.cancel();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void revokeApply(RevokeApplyResult result) {

    }


}
