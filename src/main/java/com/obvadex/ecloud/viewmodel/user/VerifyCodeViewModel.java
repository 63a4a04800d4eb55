/*
 * Drives a screen where an SMS code is sent, checked and then used, either for login, for account
 * revoke, or for other flows named by a type string. init must run first: it stores the type,
 * phone and gwid, plus whether the login-specific endpoints apply, and the requests read these
 * fields. Each request returns a new MutableLiveData that its observer fills. Meanwhile a
 * CountDownTimer restyles the resend TextView every second for one minute.
 */
package com.obvadex.ecloud.viewmodel.user;

import android.app.Application;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.entity.user.LoginV4Entity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.network.VerifyCodeClient;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;

import org.greenrobot.eventbus.EventBus;

public class VerifyCodeViewModel extends AndroidViewModel {
    /**
     * mType is sent with the code requests and compared with account_add in login; mIsLoginSmsCode
     * decides which endpoints are used.
     */
    private String mType;
    private String mPhone;
    private String mGwid;
    private boolean mIsLoginSmsCode;

    private CountDownTimer timer;

    public VerifyCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(String type, String phone, String gwid) {
        // The three-argument form selects the general endpoints by setting mIsLoginSmsCode to
        // false.
        init(type, phone, gwid, false);
    }

    public void init(String type, String phone, String gwid, boolean isLoginSmsCode) {
        mType = type;
        mPhone = phone;
        mGwid = gwid;
        mIsLoginSmsCode = isLoginSmsCode;
    }

    /**
     * 开启验证码倒计时
     */
    public void startCountDownTimer(TextView tvVerifyCode) {
        // Cancels a running timer first, so a restart never leaves two timers writing to the same
        // view.
        cancelCountDownTimer();
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick disables the view and shows whole seconds left; for example, 59999 ms
                // shows 59s because the division truncates.
                tvVerifyCode.setEnabled(false);
                tvVerifyCode.setTextColor(Color.parseColor("#666666"));
                tvVerifyCode.setBackgroundResource(R.color.white);
                tvVerifyCode.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When time runs out, the view is restyled and enabled again so the user can ask
                // for a new code.
                tvVerifyCode.setText(IKBaseApplication.context.getString(R.string.string_重新获取));
                tvVerifyCode.setTextColor(Color.parseColor("#FFFFFF"));
                tvVerifyCode.setBackgroundResource(R.drawable.button_gradient_bg);
                tvVerifyCode.setEnabled(true);
            }
        };
        timer.start();
    }

    public void cancelCountDownTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    // 发送短信验证码
    public MutableLiveData<IKBaseEntity> loadSmsCode() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        // One observer serves both endpoints. On success it replaces the reply's message with a
        // resource text before delivering it.
        IKObserver<IKBaseEntity> observer = new IKObserver<IKBaseEntity>(liveData) {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                data.setMessage(IKBaseApplication.context.getString(R.string.string_验证码已发送));
                liveData.setValue(data);
            }
        };


        if (mIsLoginSmsCode) {
            // The login endpoint does not take mGwid.
            VerifyCodeClient.loadLoginSmsCode(mType, mPhone, observer);
        } else {
            VerifyCodeClient.loadSmsCode(mType, mPhone, mGwid, observer);
        }

        return liveData;
    }

    // 校验短信验证码
    public MutableLiveData<IKBaseEntity> verifySmsCode(final String verifyCode) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        VerifyCodeClient.verifySmsCode(mPhone, mType, verifyCode, new IKObserver<IKBaseEntity>(liveData) {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                // The message field is overwritten with the code that passed, so the observer gets
                // that code back.
                data.setMessage(verifyCode);
                liveData.setValue(data);
            }
        });

        return liveData;
    }

    // 短信验证码登录
    public MutableLiveData<LoginEntity> login(String verifyCode) {
        MutableLiveData<LoginEntity> liveData = new MutableLiveData<>();
        // An added account is recognized by the type account_add, and initUserData then receives
        // false as its second argument.
        final boolean isAddAccount = TextUtils.equals(mType, "account_add");

        if (mIsLoginSmsCode) {
            // In login-code mode the version-4 call is used and its reply is converted with
            // toUserInfoEntity; the other branch passes data.data as it is.
            UserHttpClient.smsCodeLoginV4(mPhone, verifyCode, isAddAccount, new IKObserver<LoginV4Entity>() {
                @Override
                protected void onSuccess(LoginV4Entity data) {
                    UserDataManager.getInstance().initUserData(data.toUserInfoEntity(), !isAddAccount, liveData);
                }

                @Override
                protected void onFailed(int code, String message) {
                    liveData.setValue(new LoginEntity(message));
                }
            });
        } else {
            UserHttpClient.smsCodeLogin(mPhone, verifyCode, isAddAccount, new IKObserver<LoginEntity>() {
                @Override
                protected void onSuccess(LoginEntity data) {
                    UserDataManager.getInstance().initUserData(data.data, !isAddAccount, liveData);
                }

                @Override
                protected void onFailed(int code, String message) {
                    liveData.setValue(new LoginEntity(message));
                }
            });
        }

        return liveData;
    }

    // 注销账号
    public MutableLiveData<IKBaseEntity> revoke(String verifyCode) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        UserHttpClient.revoke(verifyCode, new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity data) {
                        // Before answering the screen, announces the revoke through EventBus with
                        // event code -10001 and a resource message.
                        EventBus.getDefault().post(new EventBusEntity(-10001, IKBaseApplication.context.getString(R.string.string_账号已注销)));
                        Log.i("MainActivitysss","账号已注销");
                        // As in verifySmsCode, the message field carries back the code that was
                        // used.
                        data.setMessage(verifyCode);
                        liveData.setValue(data);
                    }

        });
        return liveData;
    }
}
