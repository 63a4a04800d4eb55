/*
 * Runs one-tap phone number login through the gateway auth SDK, using one shared instance of this
 * class. init must run first: it registers this object as the token listener, configures the SDK,
 * pre-warms the login page and attaches a custom layout whose buttons switch to SMS or password
 * login. startPhoneLogin then records the calling activity, applies the page config and requests a
 * login token, and the SDK answers through onTokenSuccess or onTokenFailed. A usable token is sent
 * to the server by onLogin, while phoneFastLogin records whether the pre-warm succeeded and is
 * cleared on every token failure.
 */
package com.obvadex.ecloud.sdk.ali;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.widget.IKToast;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.nirvana.tools.core.AppUtils;

/**
 * Implements TokenResultListener so the SDK's token callbacks arrive on the same instance that
 * init passes to PhoneNumberAuthHelper.getInstance.
 */
public class AliPhoneNumberAuthManager implements TokenResultListener {
    private final String TAG = "AliPhoneAuth";
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private static final int MARGIN_TOP = 200;
    /**
     * Set true only by a successful pre-warm in init and set false on every path through
     * onLoadTokenFailed; callers read it through isPhoneFastLogin.
     */
    private boolean phoneFastLogin = false;

    /**
     * The same timeout value goes to both accelerateLoginPage and getLoginToken.
     */
    private static final int TIME_OUT = 3000;
    /**
     * Tags whether a failure came from the pre-warm or from the login token request;
     * onLoadTokenFailed receives the tag but branches only on the result code.
     */
    private static final int TYPE_PRE = 0x1001;
    private static final int TYPE_LOGIN = 0x1002;
    private int loginType;

    private static AliPhoneNumberAuthManager instance;
    /**
     * Set by startPhoneLogin and cleared by finish; used as the context for toasts, the auth page
     * package name and the LoginWrapper screens.
     */
    private Activity mActivity;

    public AliPhoneNumberAuthManager() {
    }

    /**
     * Creates the instance lazily on first call, checking again under the class lock so concurrent
     * first callers share one object.
     */
    public static AliPhoneNumberAuthManager getInstance() {
        if (instance == null) {
            synchronized (AliPhoneNumberAuthManager.class) {
                if (instance == null) {
                    instance = new AliPhoneNumberAuthManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        // Must run before startPhoneLogin, finish or any failure callback, because they all
        // dereference mPhoneNumberAuthHelper without a null check.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(ECloudApplication.context, this);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(IKConstant.ALI_AUTH_SECRET);
        mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
        // Pre-warms the login page; success sets phoneFastLogin, and failure goes to the shared
        // failure handler tagged TYPE_PRE.
        mPhoneNumberAuthHelper.accelerateLoginPage(TIME_OUT, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                Log.i(TAG, IKBaseApplication.context.getString(R.string.string_快速启动成功_onTokenSuccess_) + vendor);
                phoneFastLogin = true;
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                Log.i(TAG, IKBaseApplication.context.getString(R.string.string_快速启动失败_onTokenFailed_) + vendor);
                onLoadTokenFailed(AliPhoneNumberAuthManager.TYPE_PRE, ret);
            }
        });
        // The custom layout supplies its own back bar and SMS and password buttons; each button
        // closes the auth page through finish after acting.
        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_phone_number_auth, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        view.findViewById(R.id.action_bar).setOnClickListener(v -> finish());
                        view.findViewById(R.id.sms_login_btn).setOnClickListener(v -> {
                            // start must come before finish, since finish clears mActivity and the
                            // wrapper needs it as the launch context.
                            new LoginWrapper(1).noEntryFastLogin().start(mActivity);
                            finish();
                        });

                        view.findViewById(R.id.password_login_btn).setOnClickListener(v -> {
                            new LoginWrapper(2).noEntryFastLogin().start(mActivity);
                            finish();
                        });
                        ((TextView) view.findViewById(R.id.title)).setText(getCarrierTitle());
                    }
                }).build());
    }

    /**
     * Falls back to the generic quick-login title when the helper is missing or reports an empty
     * carrier; for example "CUCC" yields its own title string, and any name outside the three
     * cases also gets the generic title.
     */
    public String getCarrierTitle() {
        if (mPhoneNumberAuthHelper == null || TextUtils.isEmpty(mPhoneNumberAuthHelper.getCurrentCarrierName())) {
            return IKBaseApplication.context.getString(R.string.string_快捷登录);
        }
        String carrier = mPhoneNumberAuthHelper.getCurrentCarrierName();
        switch (carrier) {
            case "CMCC":
                return IKBaseApplication.context.getString(R.string.string_中国移动认证);
            case "CUCC":
                return IKBaseApplication.context.getString(R.string.string_中国联通认证);
            case "CTCC":
                return IKBaseApplication.context.getString(R.string.string_中国电信认证);
        }
        return IKBaseApplication.context.getString(R.string.string_快捷登录);
    }

    private AuthUIConfig getAuthUIConfig() {
        Context context = ECloudApplication.context;
        // All sizes are converted to dp so the offsets below line up with the SDK's dp-based
        // layout; e.g. an 800dp screen with a 24dp status bar and 56dp action bar gives 720,
        // placing the login button at 360 and the number field at 320.
        int statusBarDp = DisplayHelper.px2dp(context, StatusBarHelper.getStatusBarHeight(context));
        int toolBarDp = DisplayHelper.px2dp(context, ResHelper.getDimens(context, R.dimen.action_bar_height));
        int webViewHeightDp = DisplayHelper.px2dp(context, DisplayHelper.getScreenHeight(context))
                - statusBarDp - toolBarDp;
        return new AuthUIConfig.Builder()
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(true)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setNavColor(0xffffffff)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebViewStatusBarColor(Color.parseColor("#00A7FF"))
                .setWebNavColor(Color.parseColor("#00A7FF"))
                .setWebNavTextColor(0xffffffff)
                .setWebNavTextSize(17)
                .setUncheckedImgPath("login_box_normal")
                .setCheckedImgPath("login_box_selected")
                .setPrivacyOffsetY_B(15)
                .setPrivacyTextSize(14)
                .setAppPrivacyOne(IKBaseApplication.context.getString(R.string.string__隐私政策_), "https://app.example/privacy_policy.html")
                .setAppPrivacyTwo(IKBaseApplication.context.getString(R.string.string__用户协议_), "https://app.example/user_agreement.html")
                .setAppPrivacyColor(Color.parseColor("#666666"), Color.parseColor("#4CA4F7"))
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnBackgroundPath("phone_login_gradient_bg")
                .setLogBtnHeight(40)
                .setLogBtnTextSizeDp(15)
                .setLogBtnMarginLeftAndRight(70)
                .setLogBtnOffsetY(webViewHeightDp / 2)
                .setSloganOffsetY(1000)
                .setSloganTextSizeDp(14)
                .setSloganTextColor(0xFFFFFFFF)
                .setNumberColor(Color.parseColor("#00A7FF"))
                .setNumberSizeDp(24)
                .setNumFieldOffsetY(webViewHeightDp / 2 - 40)
                .setVendorPrivacyPrefix("\u300a")
                .setVendorPrivacySuffix("\u300b")
                .setAuthPageActIn("slide_left_in", "slide_right_out")
                .setAuthPageActOut("slide_left_in", "slide_right_out")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setProtocolAction("com.obvadex.ecloud.authWeb")
                .setPackageName(AppUtils.getPackageName(mActivity))
                .create();
    }

    /**
     * Stores the activity before building the config because getAuthUIConfig needs it; the token
     * result then arrives asynchronously through this object's listener methods.
     */
    public void startPhoneLogin(Activity activity) {
        mActivity = activity;
        mPhoneNumberAuthHelper.setAuthUIConfig(getAuthUIConfig());
        mPhoneNumberAuthHelper.getLoginToken(ECloudApplication.context, TIME_OUT);
    }

    /**
     * Clears the stored activity before closing the auth page, so later failure toasts run with a
     * null activity.
     */
    public void finish() {
        mActivity = null;
        mPhoneNumberAuthHelper.quitLoginPage();
    }


    @Override
    public void onTokenSuccess(String ret) {
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            Log.i(TAG, "onTokenSuccess_\u6210\u529f" + tokenRet.getCode());
            if ("600000".equals(tokenRet.getCode()) && tokenRet.getMsg().equals("\u83b7\u53d6token\u6210\u529f")) {
                onLogin(tokenRet.getToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        onLoadTokenFailed(TYPE_LOGIN, ret);
    }

    /**
     * Every branch, including a parse failure, clears phoneFastLogin; only the codes mapped to the
     * no-network and timeout strings also hide the loading state and show a toast on mActivity.
     */
    private void onLoadTokenFailed(int type, String ret) {
        Log.i(TAG, "onTokenFailed_\u5931\u8d25" + ret);
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            switch (tokenRet.getCode()) {
                case "600008":
                case "10004":
                    phoneFastLogin = false;
                    mPhoneNumberAuthHelper.hideLoginLoading();
                    IKToast.create(mActivity).show(IKBaseApplication.context.getString(R.string.string_无网络连接));
                    break;
                case "600015":
                    phoneFastLogin = false;
                    mPhoneNumberAuthHelper.hideLoginLoading();
                    IKToast.create(mActivity).show(IKBaseApplication.context.getString(R.string.string_请求超时));
                    break;
                case "600007":
                case "600009":
                case "600010":
                case "600012":
                case "600013":
                case "600014":
                case "600017":
                    phoneFastLogin = false;
                    break;
                case "700000":
                    phoneFastLogin = false;
                    break;
                case "700002":
                    phoneFastLogin = false;
                    break;
                case "700001":
                    phoneFastLogin = false;
                    break;
                default:
                    phoneFastLogin = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            phoneFastLogin = false;
        }
    }

    /**
     * Exchanges the carrier token with the server; on success stores the user data, hides loading
     * and closes the page, while on failure hides loading and shows the server's message, leaving
     * the auth page open for another try.
     */
    private void onLogin(String token) {
        UserHttpClient.oneClickLogin(token, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity loginEntity) {
                UserDataManager.getInstance().initUserData(loginEntity.data, true,null);
                mPhoneNumberAuthHelper.hideLoginLoading();
                finish();
            }

            @Override
            protected void onFailed(int code, String msg) {
                mPhoneNumberAuthHelper.hideLoginLoading();
                IKToast.create(mActivity).show(msg);
            }
        });
    }

    public boolean isPhoneFastLogin() {
        return phoneFastLogin;
    }
}
