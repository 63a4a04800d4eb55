/*
 * Registration screen that collects an optional email account, a password, a phone number and,
 * when required, an SMS verification code, checks them locally, and passes them to
 * RegisterPresenter, which reports back through the RegisterView callbacks. Text watchers keep the
 * account, pwd, code and phone fields in step with the inputs, and the click handler reads those
 * fields rather than the views. A phone number supplied by the launching intent hides the code row
 * until the user types a different 11-character number. An SMS receiver can fill in the code
 * field, and a 60-second countdown limits how often a code can be requested.
 */
package com.obvadex.ecloud.view.user.register;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotec.ikui.manage.AppManager;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.receiver.SmsReceiver;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.CustomProgressDialog;

public class RegisterActivity extends TitleActivity implements View.OnClickListener, TextWatcher, RegisterView, SmsReceiver.LoadVerifyCode {


    @BindView(R.id.et_account)
    EditText et_account;

    @BindView(R.id.register)
    TextView register;

    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.show_pwd)
    ImageView show_pwd;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.load_code)
    TextView load_code;

    @BindView(R.id.layout_register)
    RelativeLayout layoutRegister;

    @BindView(R.id.register_content)
    LinearLayout register_content;

    @BindView(R.id.et_phone)
    TextView et_phone;

    @BindView(R.id.ll_code)
    LinearLayout ll_code;


    /**
     * Copies of the input texts, refreshed by the text watchers; phone can also come from the
     * launching intent.
     */
    private String account;
    private String pwd;
    private String code;
    private String phone;
    private RegisterPresenter presenter;
    private AlertDialog dialog;
    private SmsReceiver receiver;
    /**
     * Phone number supplied by the launcher; it stays null when none was given, and the phone
     * watcher then never hides or shows the code row.
     */
    private String minePhone = null;
    private TranslateAnimation mShowAction, mHiddenAction;

    /**
     * Builds the launch intent; "from" is read back in init with default 0 and forwarded to the
     * presenter, which treats 2 as adding an account rather than logging in.
     */
    public static Intent getStartIntent(Context context, int from, String phone) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("from", from);
        intent.putExtra(PHONE, phone);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimary, false);
        from = getIntent().getIntExtra("from", 0);
        presenter = new RegisterPresenter();
        presenter.attachView(this);
        // The receiver gets this activity as its callback, so verifyCode below is what it calls.
        receiver = new SmsReceiver();
        receiver.setLoadVerifyCode(this);
        initAnim();
    }

    @Override
    protected void setUpView() {
        CommentUtils.setShadowDrawable(register_content, (int) getResources().getDimension(R.dimen.dp_10), Color.parseColor("#66000000"), (int) getResources().getDimension(R.dimen.dp_10), 0, 0);
        CommentUtils.setShadowDrawable(layoutRegister, (int) getResources().getDimension(R.dimen.dp_5), Color.parseColor("#66000000"), (int) getResources().getDimension(R.dimen.dp_5), 0, 0);
        String phone = getIntent().getStringExtra(PHONE);
        // With a prefilled number the code row keeps its layout default and the number is shown in
        // the phone field.
        if (phone != null && !phone.isEmpty()) {
            this.phone = phone;
            this.minePhone = phone;
            et_phone.setText(minePhone);
        } else {
            // Showing the row makes the code mandatory, because verifyInputContent checks the code
            // only while this row is visible.
            ll_code.setVisibility(View.VISIBLE);
        }
        getTitleView().setText(getString(R.string.register));
        load_code.setOnClickListener(this);
        register.setOnClickListener(this);
        show_pwd.setOnClickListener(this);
        et_account.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);
        et_code.addTextChangedListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                RegisterActivity.this.phone = getText(et_phone);
                // Acts only once the number reaches 11 characters; shorter or longer text leaves
                // the row as it is. For example, a prefilled 13800000000 edited to 13900000000
                // slides the row in, and typing the original number back slides it out.
                if (RegisterActivity.this.phone.length() == 11) {
                    if (minePhone == null) return;
                    if (!minePhone.equals(RegisterActivity.this.phone)) {
                        ll_code.startAnimation(mShowAction);
                        ll_code.setVisibility(View.VISIBLE);
                    } else {
                        ll_code.startAnimation(mHiddenAction);
                        ll_code.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own error. Account is
     * optional but must pass the email check if entered. Password must be 8 to 16 characters
     * inclusive (7 fails, 16 passes). The phone must pass verifyPhone. The code must be exactly 4
     * characters, but only while the code row is visible.
     */
    private boolean verifyInputContent() {
        if (account != null && !account.isEmpty()){
            if (!VerifyUtils.verifyEmail(account)){
                Alerter.createError(this).setText(R.string.input_correct_account).show();
                return false;
            }
        }
        if (pwd == null || pwd.isEmpty()) {
            Alerter.createError(this).setText(R.string.pwd_null).show();
            return false;
        } else if (pwd.length() < 8 || pwd.length() > 16) {
            Alerter.createError(this).setText(R.string.input_correct_pwd).show();
            return false;
        } else if (!verifyPhone()) {
            return false;
        } else if (ll_code.getVisibility() == View.VISIBLE) {
            if (code == null || code.isEmpty()) {
                Alerter.createError(this).setText(R.string.code_null).show();
                return false;
            } else if (code.length() != 4) {
                Alerter.createError(this).setText(R.string.input_correct_code).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by the register and request-code paths; phone must be non-empty and accepted by
     * VerifyUtils.verifyPhone.
     */
    private boolean verifyPhone() {
        if (phone == null || phone.isEmpty()) {
            Alerter.createError(this).setText(R.string.phone_null).show();
            return false;
        } else if (!VerifyUtils.verifyPhone(phone)) {
            Alerter.createError(this).setText(R.string.input_correct_phone).show();
            return false;
        }
        return true;
    }

    private int from;
    public static final String PHONE = "PHONE";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                // Nothing is sent unless all checks pass; the loading dialog is dismissed by
                // whichever view callback the presenter fires next.
                if (!verifyInputContent()) return;
                hideSoftInput(et_pwd.getWindowToken());
                dialog.show();
                // The password is sent twice, as both password and confirmation, since the screen
                // has a single password field.
                presenter.register(account, pwd, pwd, phone, code, from);
                break;
            case R.id.show_pwd:
                showPwdText(show_pwd, et_pwd);
                break;
            case R.id.load_code:
                // Requesting a code needs only a valid phone; the countdown starts later, in
                // onLoadCodeSuccess.
                if (!verifyPhone()) return;
                dialog.show();
                presenter.loadCode(phone);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        account = getText(et_account);
        pwd = getText(et_pwd);
        code = getText(et_code);
    }

    /**
     * Runs 60 seconds with 1-second ticks while the request-code button is disabled.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            load_code.setBackgroundResource(R.drawable.loading_code);
            load_code.setEnabled(false);
            // Shows the whole seconds remaining, e.g. 59000 ms left gives "59 s".
            load_code.setText((millisUntilFinished / 1000) + " s");
        }

        @Override
        public void onFinish() {
            load_code.setBackgroundResource(R.drawable.load_code_bg);
            load_code.setText(getString(R.string.reload));
            load_code.setEnabled(true);
        }
    };

    private void initAnim() {
        // Slides the code row from one of its own heights above into place over 500 ms;
        // mHiddenAction reverses this, moving it up by its height.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
    }

    @Override
    public void onLoadCodeSuccess() {
        dialog.dismiss();
        // The countdown starts only after the server accepts, so a failed request leaves the
        // button usable.
        timer.start();
        Alerter.createSuccess(this).setText(R.string.verification_code_sent).show();
    }

    @Override
    public void onAddAccountSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(R.string.added_successfully).show();
        finish();
    }

    @Override
    public void onRegisterSuccess() {
        dialog.dismiss();
        // The presenter has already saved the user data, so the login screen is closed along with
        // this one.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onFailed(String msg) {
        dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Listens for incoming SMS broadcasts so the receiver can pass a code to verifyCode.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void verifyCode(String code) {
        et_code.setText(code);
    }

    @Override
    protected void onDestroy() {
        // Detaching also cancels the pending request, and cancelling the timer stops ticks from
        // updating the button after the screen is gone.
        presenter.detachView();
        timer.cancel();
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void setUpData() {

    }
}
