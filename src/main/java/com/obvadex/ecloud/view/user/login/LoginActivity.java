/*
 * Drives the account login and add-account screen: the `from` extra picks which presenter call a
 * submit ends in, and it also sets the title and button labels. Two input modes exist,
 * account/password (layout_input) and phone/SMS code (fastLogin). The current mode is kept only in
 * the text of changeLogin, which onClick and login() read back. init() must run before
 * setUpView(), because it reads the intent extras and creates the presenter that setUpView's
 * branches and the click handlers depend on. Results come back through the LoginView callbacks,
 * which dismiss the loading dialog and then finish, alert or start the SMS timer.
 */
package com.obvadex.ecloud.view.user.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.view.information.forum.RegisterForumActivity;
import com.obvadex.ecloud.view.user.about.PrivacyPolicyActivity;
import com.obvadex.ecloud.view.user.register.RegisterActivity;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class LoginActivity extends TitleActivity implements View.OnClickListener, TextWatcher, LoginView {



    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.lt_username)
    TextView ltUsername;

    @BindView(R.id.layout_input)
    LinearLayout layout_input;
    @BindView(R.id.layout_checkbox)
    LinearLayout layoutCheckbox;

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.show_pwd)
    ImageView show_pwd;

    private MineDialog messageDialog;
    @BindView(R.id.fast_login)
    LinearLayout fastLogin;
    @BindView(R.id.change_login)
    TextView changeLogin;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.load_code)
    TextView loadCode;

    @BindView(R.id.register_pwd)
    EditText  registerPwd;
    @BindView(R.id.register_repwd)
    EditText  registerRepwd;
    @BindView(R.id.register_show_pwd)
    ImageView  registerShowPwd;
    @BindView(R.id.register_show_repwd)
    ImageView   registerShowRepwd;

    @BindView(R.id.bottom_hint)
    TextView bottom_hint;
    /**
     * Intent extra keys read back in init(); "account" is used as a literal key rather than a
     * constant.
     */
    public static final String FROM = "from";
    public static final String MESSAGE = "message";
    public static final String PERMISSION_FIRST_PHONE = "read_phone";
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_PHONE_STATE"};
    /**
     * Values for the FROM extra; a missing extra reads as 0 and matches none of these, so
     * setUpView and login() treat it like the forum-login case.
     */
    public static final int FROM_ECLOUD_LOGIN = 1;
    public static final int FROM_ECLOUD_ADD = 2;
    public static final int FROM_FORUM_LOGIN = 3;
    public static final int FROM_FORUM_ADD = 4;
    public static final int FROM_ECLOUD_AND_FORUM = 5;
    public static final int FROM_FAST = 6;
    /**
     * Mirrors of the account and password fields, refreshed only by afterTextChanged, so they hold
     * whatever the two watched EditTexts last contained.
     */
    private String account;
    private String pwd;

    /**
     * showAction/hideAction play when switching to the SMS form, and mShowAction/mHideAction when
     * switching back to the password form.
     */
    private Animation showAction;
    private Animation hideAction;
    private Animation mShowAction;
    private Animation mHideAction;

    /**
     * One dialog is reused for every request; each result callback dismisses it.
     */
    private LoadingDialog loading;
    private int from;
    private String message;
    private LoginPresenter presenter;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * @param from    FROM_ECLOUD_LOGIN  FROM_ECLOUD_ADD  FROM_FORUM_LOGIN  FROM_FORUM_ADD
     * @param message 非空时作为错误提示显示
     */
    public static Intent getStartIntent(Context context, int from, String account, String message) {
        // A null message means no error alert is shown on open, and the account extra is then
        // ignored by setUpView.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(MESSAGE, message);
        intent.putExtra("account", account);
        return intent;
    }

    /**
     * Convenience overload with no prefilled account and no error message.
     */
    public static Intent getStartIntent(Context context, int from) {
        return getStartIntent(context, from, null, null);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Preferences are private to this screen and named after the class.
        preferences = getSharedPreferences(LoginActivity.class.getName(), MODE_PRIVATE);
        editor=preferences.edit();
        loading = new LoadingDialog(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        showAction = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        hideAction = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

        // Registered here and unregistered in onDestroy, so onEvent only fires while the screen
        // exists.
        EventBus.getDefault().register(this);

        presenter = new LoginPresenter();
        // The presenter gets this activity as its LoginView, and the result callbacks below are
        // how it answers.
        presenter.attachView(this);
        // from defaults to 0 when the extra is absent.
        from = getIntent().getIntExtra(FROM, 0);
        message = getIntent().getStringExtra(MESSAGE);
        account = getIntent().getStringExtra("account");
        initAliSdk();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setUpView() {
        // The two bracketed titles occupy characters 7 to 14 and 15 to 22, so the span ranges
        // [7,15) and [15,23) below each cover exactly one title including its brackets; editing
        // this text means recounting these offsets.
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                "我已阅读并同意《爱快用户协议》《爱快隐私政策》，未注册的手机号码验证后将创建爱快云帐号");
        // Colours the first title; the clickable span set on the same range opens the user
        // agreement.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00A7FF")), 7, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);      //设置文件下划线是否显示
            }

            @Override
            public void onClick(@NonNull View widget) {
                startActivity(PrivacyPolicyActivity.getStartIntent(LoginActivity.this, PrivacyPolicyActivity.Type.USER_AGREEMENT));
            }
        };
        ssb.setSpan(clickableSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same treatment for the second title, which opens the privacy policy.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00A7FF")), 15, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);      //设置文件下划线是否显示
            }

            @Override
            public void onClick(@NonNull View widget) {
                startActivity(PrivacyPolicyActivity.getStartIntent(LoginActivity.this, PrivacyPolicyActivity.Type.PRIVACY_POLICY));
            }
        };
        ssb.setSpan(clickableSpan1, 15, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would draw but not receive taps.
        bottom_hint.setMovementMethod(LinkMovementMethod.getInstance());        //开始响应点击事件
        bottom_hint.setText(ssb);

        // Each branch sets the title and button label for the entry point; FROM_FAST and the final
        // (forum) branch also hide the mode switch, so those screens stay in the layout's initial
        // form.
        if (from == FROM_FAST) {
            getTitleView().setText("添加并绑定云账号");
            changeLogin.setVisibility(View.GONE);
            login.setText(getString(R.string.add_space));
        } else if (from == FROM_ECLOUD_ADD) {
            // Sets the switch to the label that login() and onClick read as meaning the password
            // form is showing in add mode.
            changeLogin.setText("验证码添加");
            getTitleView().setText(getString(R.string.title_add_account));
            login.setText(getString(R.string.add_space));
        } else if (from == FROM_ECLOUD_LOGIN || from == FROM_ECLOUD_AND_FORUM) {
            getTitleView().setText(getString(R.string.account_login));
            login.setText(getString(R.string.login_space));
            // The remembered account only fills the field if one was stored; this runs before the
            // text watchers are attached below.
            String remberAccount = CachePreferences.getRemberAccount();
            if (remberAccount != null) {
                et_account.setText(remberAccount);
            }
        } else if (from == FROM_FORUM_ADD) {
            getTitleView().setText("添加论坛账号");
            login.setText(getString(R.string.add_space));
        } else {
            getTitleView().setText("论坛账号登录");
            changeLogin.setVisibility(View.GONE);
            // Reached for FROM_FORUM_LOGIN and any unrecognised value, including 0; it shows which
            // cloud account the forum login will be bound to.
            ltUsername.setText("绑定当前云账号" + CachePreferences.getUserData().getAccount());
            login.setText(getString(R.string.login_space));
            layoutCheckbox.setVisibility(View.VISIBLE);
            //勾选协议前登录按钮不可用
            login.setEnabled(false);
            login.setBackgroundResource(R.drawable.button_bg);
            // Ties the button's enabled state and background to this agreement checkbox, separate
            // from the check box tested in onClick.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        login.setEnabled(true);
                        login.setBackgroundResource(R.drawable.shape_bg);
                    } else {
                        login.setEnabled(false);
                        login.setBackgroundResource(R.drawable.button_bg);

                    }

                }
            });


        }
        // The right_text case in onClick has no listener set in this method.
        login.setOnClickListener(this);
        loadCode.setOnClickListener(this);
        changeLogin.setOnClickListener(this);
        show_pwd.setOnClickListener(this);
        registerShowPwd.setOnClickListener(this);
        registerShowRepwd.setOnClickListener(this);
        // Only the account and password fields are watched; the phone and code fields are read
        // directly when needed.
        et_account.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);

        // With an error message, the account extra is put back into the field, which fires
        // afterTextChanged and also refreshes the account field.
        if (message != null) {
            et_account.setText(account);
            Alerter.createError(this).setText(message).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean) {
        //收到 id 为 6 的事件时关闭页面
        if (msgBean.id == FROM_FAST) {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            loadCode.setEnabled(false);
            loadCode.setText((millisUntilFinished / 1000) + " s");
        }

        @Override
        public void onFinish() {
            // Re-enables the button with the resend label once the minute is up.
            loadCode.setText(getString(R.string.reload));
            loadCode.setEnabled(true);
        }
    };

    private void initAliSdk() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields are re-read on any edit to either one, so account and pwd always match the
     * current text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        pwd = getText(et_pwd);
        account = getText(et_account);
    }

    /**
     * 验证账号密码
     */
    private boolean verifyInputContent() {
        // Null or empty values fail, each with its own alert; only the first failing check is
        // reported.
        if (account == null || account.isEmpty()) {
            Alerter.createError(this)
                    .setText(R.string.account_null)
                    .show();
            return false;
        }
        if (pwd == null || pwd.isEmpty()) {
            Alerter.createError(this)
                    .setText(R.string.pwd_null)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 验证手机号和验证码
     */
    private boolean verifyPhoneCode() {
        if(verifyPhone()==false){
            return false;
        }
        // The code must be present and exactly 4 characters long; for example, "123" or "12345"
        // gives the wrong-code alert. Content is not checked beyond length.
        if (!hasText(getText(etCode))) {
            Alerter.createError(this)
                    .setText("验证码不能为空")
                    .show();
            return false;
        }
        if(getText(etCode).length()!=4){
            Alerter.createError(this)
                    .setText("验证码输入错误")
                    .show();
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        // The label of changeLogin acts as the mode flag: while it offers code login or code add,
        // the password form is visible; after a switch, the SMS form is.
        switch (v.getId()) {
            case R.id.change_login:
                // Add mode and login mode use different label pairs, so each branch compares
                // against its own offer text.
                if (from == FROM_ECLOUD_ADD) {
                    if (getText(changeLogin).equals("验证码添加")) {
                        changeLogin.setText("密码添加");
                        // Both views are animated and their visibility swapped in the same step,
                        // so exactly one form is visible after each tap.
                        fastLogin.startAnimation(showAction);
                        fastLogin.setVisibility(View.VISIBLE);
                        layout_input.startAnimation(hideAction);
                        layout_input.setVisibility(View.GONE);
                    } else {
                        changeLogin.setText("验证码添加");
                        fastLogin.startAnimation(mHideAction);
                        fastLogin.setVisibility(View.GONE);
                        layout_input.startAnimation(mShowAction);
                        layout_input.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (getText(changeLogin).equals("验证码登录")) {
                        changeLogin.setText("密码登录");
                        fastLogin.startAnimation(showAction);
                        fastLogin.setVisibility(View.VISIBLE);
                        layout_input.startAnimation(hideAction);
                        layout_input.setVisibility(View.GONE);
                    } else {
                        changeLogin.setText("验证码登录");
                        fastLogin.startAnimation(mHideAction);
                        fastLogin.setVisibility(View.GONE);
                        layout_input.startAnimation(mShowAction);
                        layout_input.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.right_text:
                String phone = CommentUtils.getPhone();
                startActivity(RegisterActivity.getStartIntent(this, from, phone));
                break;
            case R.id.login:
                // A label still offering code login or code add means the password form is in use,
                // so the account and password are validated; otherwise the phone and code are.
                if (getText(changeLogin).equals("验证码登录") || getText(changeLogin).equals("验证码添加")) {
                    //验证账号密码
                    if (!verifyInputContent()) {
                        return;
                    }
                } else {
                    if (!verifyPhoneCode()) {
                        return;
                    }

                }
                // The keyboard is hidden before the agreement check, so it closes even if
                // submission then stops on that alert.
                hideSoftInput(et_pwd.getWindowToken());
                // Submission also requires the agreement checkbox, checked after the inputs so
                // input errors are reported first.
                if (!check.isChecked()) {
                    Alerter.createError(this)
                            .setText("请阅读并同意《爱快用户协议》和《爱快隐私政策》")
                            .show();
                    return;
                }
                login();

                break;
            case R.id.load_code:
                //获取验证码
                if (verifyPhone() == false) {
                    return;
                }
                loading.show();
                presenter.fastLogin(getText(et_phone));
                break;
            case R.id.show_pwd:
                showPwdText(show_pwd, et_pwd);
                break;
            case R.id.register_show_pwd:
                showPwdText(registerShowPwd,registerPwd);
                break;
            case R.id.register_show_repwd:
                showPwdText(registerShowRepwd,registerRepwd);
                break;
            default:
                break;
        }
    }


    /**
     * Checks presence only; the phone number's format is not validated here.
     */
    private boolean verifyPhone(){
        String phone = getText(et_phone);
        if (phone == null||phone.isEmpty()) {
            Alerter.createError(this)
                    .setText(R.string.phone_null)
                    .show();
            return false;
        }
        return true;

    }

    private boolean verifyPwd(){
        if(!hasText(getText(registerPwd))){
            Alerter.createError(this)
                    .setText(R.string.password_can_not_be_blank)
                    .show();
            return false;
        }
        if(!VerifyUtils.verifyPwd(getText(registerPwd))){
            Alerter.createError(this)
                    .setText(R.string.input_correct_pwd)
                    .show();
            return false;
        }
        if(!getText(registerPwd).equals(getText(registerRepwd))){
            Alerter.createError(this)
                    .setText("两次密码输入不一致")
                    .show();
            return false;
        }
        return true;
    }


    private void login() {
        // The dialog text is set before any branch; every branch below shows the dialog before
        // calling the presenter.
        loading.setContent("登录中");

        // Add mode chooses between password add and SMS-code add using the same label test as
        // onClick.
        if (from == FROM_ECLOUD_ADD) {
            loading.show();
            if (getText(changeLogin).equals("验证码添加")) {
                presenter.addAccount(account, pwd);
            } else {
                presenter.addAccountCode(getText(et_phone),getText(etCode));
            }
        } else if (from == FROM_FAST) {
            loading.show();
            // FROM_FAST always passes true as the third argument here, since this branch only runs
            // when from equals FROM_FAST.
            presenter.addAccount(account, pwd, from == FROM_FAST);
        } else {

            // For cloud login the boolean tells the presenter whether the forum login is wanted
            // too; it is true only for FROM_ECLOUD_AND_FORUM. Both SDK branches make the same
            // presenter calls.
            if (from == FROM_ECLOUD_LOGIN || from == FROM_ECLOUD_AND_FORUM) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (getText(changeLogin).equals("验证码登录")) {
                        LogUtils.i("--------登录");
                        loading.show();
                        presenter.login(account, pwd, from == FROM_ECLOUD_AND_FORUM);
                    } else {
                        loading.show();
                        presenter.fastLogin(getText(et_phone),getText(etCode), from == FROM_ECLOUD_AND_FORUM);
                    }
                } else {
                    loading.show();
                    if (getText(changeLogin).equals("验证码登录")) {
                        presenter.login(account, pwd, from == FROM_ECLOUD_AND_FORUM);
                    } else {
                        presenter.fastLogin(getText(et_phone),getText(etCode), from == FROM_ECLOUD_AND_FORUM);
                    }
                }
            } else {
                // Forum login, FROM_FORUM_ADD, and the default 0 all end in loginLt with the typed
                // account and password.
                loading.show();
                presenter.loginLt(account, pwd);
            }

        }
    }



    @Override
    public void onLoginSuccess() {
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onShowDialog() {
        // The dialog may already be closed, so it is dismissed only when showing.
        if (loading.isShowing()) {
            loading.dismiss();
        }
        // Opens forum registration in register mode and closes this screen, so back navigation
        // skips the login form.
        RegisterForumActivity.start(LoginActivity.this, RegisterForumActivity.TYPE_REGISTER);
        finish();


    }

    @Override
    public void onRegister() {

    }

    @Override
    public void onSendSmsSuccess() {
        // Dismissed without the isShowing check that onFailed uses.
        loading.dismiss();
        timer.start();
        Alerter.createSuccess(this)
                .setText("发送验证码成功")
                .show();
    }

    /**
     * Every presenter failure ends here: the dialog closes if open, and the message text is shown
     * as given.
     */
    @Override
    public void onFailed(String message) {
        if (loading.isShowing()) {
            loading.dismiss();
        }
        Alerter.createError(this)
                .setText(message)
                .show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, then events stop, and the timer is cancelled so no tick
        // or finish touches the views of the destroyed screen.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        timer.cancel();
        super.onDestroy();
    }
    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }
}
