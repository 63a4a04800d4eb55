/*
 * Holds the form state of an email sign-in and sign-up screen as data-binding fields, and turns
 * each action into a request whose outcome lands in a new MutableLiveData. Checks that need no
 * server, such as an email containing @ or two matching passwords, answer at once through that
 * same LiveData with a localized message. A 60-second countdown for the resend button is kept in
 * timeLeftInMillis. startCountdown resets it and starts a CountDownTimer, while resetCountdown and
 * onCleared cancel the timer. Login hands the returned LiveData on to
 * UserDataManager.initUserData.
 */
package com.obvadex.ecloud.viewmodel.user;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.network.VerifyCodeClient;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;
import com.telrotec.ikui.widget.textview.IKPhoneEditText;

import java.util.Objects;

public class LoginEmsViewModel extends AndroidViewModel {
    /**
     * Screen mode, set by init; the value 4 marks adding an account rather than a normal login.
     */
    public int mType;
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> pwd = new ObservableField<>();
    /**
     * pwd2 and emailCode get no start value in the constructor, so they stay null until bound
     * input sets them.
     */
    public final ObservableField<String> pwd2 = new ObservableField<>();
    public final ObservableField<String> emailCode = new ObservableField<>();
    public final ObservableField<Boolean> agree = new ObservableField<>();
    public final ObservableField<Boolean> showPwd = new ObservableField<>();
    public final ObservableField<Boolean> showPwd2 = new ObservableField<>();

    /**
     * Length of the resend countdown: 60000 ms, which is one minute.
     */
    public static final long START_TIME_IN_MILLIS = 60000;
    /**
     * Holds START_TIME_IN_MILLIS while no countdown runs, the remaining time while one runs, and 0
     * once it has finished.
     */
    public final MutableLiveData<Long> timeLeftInMillis = new MutableLiveData<>(START_TIME_IN_MILLIS);
    public CountDownTimer countDownTimer;


    public LoginEmsViewModel(@NonNull Application application) {
        super(application);
        phone.set("");
        email.set("");
        pwd.set("");
        agree.set(false);
        showPwd.set(false);
        showPwd2.set(false);
    }

    public void init(int type) {
        mType = type;
    }


    public void changeAgree() {
        // Flips the checkbox state; the constructor starts it at false, so the first call makes it
        // true.
        agree.set(!agree.get());
    }

    public boolean isAgree(Activity activity) {
        if (!agree.get()) {
            return false;
        }

        return true;
    }

    /**
     * Switches between masked and visible password input and keeps showPwd in step with the field.
     */
    public void changeShowPwd(EditText editText) {
        if (showPwd.get()) {
            showPwd.set(false);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            showPwd.set(true);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Puts the cursor back at the end of the text after the input type changes.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Same as changeShowPwd, but for the confirm field and showPwd2.
     */
    public void changeShowPwd2(EditText editText) {
        if (showPwd2.get()) {
            showPwd2.set(false);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            showPwd2.set(true);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        editText.setSelection(editText.getText().length());
    }

    public MutableLiveData<IKBaseEntity> loadSmsCode() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        // The phone goes through getCurrentPhone, which needs phone to be non-null. Only success
        // is handled here; liveData is also handed to the IKObserver constructor.
        VerifyCodeClient.loadSmsCode("login", getCurrentPhone(), new IKObserver<IKBaseEntity>(liveData) {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                liveData.setValue(data);
            }
        });

        return liveData;
    }

    public MutableLiveData<IKBaseEntity> loadEmailCode() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        // A light check only: any non-empty text containing @ passes. For example, a@ is sent,
        // while abc is refused without any request.
        if (TextUtils.isEmpty(email.get()) || !email.get().contains("@")) {
            // The refusal is returned through the same LiveData as a LoginEntity carrying a
            // resource message.
            liveData.setValue(new LoginEntity(ECloudApplication.context.getString(R.string.string_请输入有效邮箱)));
            return liveData;
        }

        VerifyCodeClient.loadEmailCode(email.get(), new IKObserver<IKBaseEntity>(liveData) {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                liveData.setValue(data);
            }
        });
        return liveData;
    }

    public MutableLiveData<LoginEntity> accountLogin() {
        MutableLiveData<LoginEntity> liveData = new MutableLiveData<>();
        // When mType is 4, isAddAccount is true and initUserData receives false as its second
        // argument, the reverse of a normal login.
        boolean isAddAccount = mType == 4;
        UserHttpClient.accountLogin(email.get(), pwd.get(), isAddAccount, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                // data.data is passed to UserDataManager together with liveData, which is not set
                // here on success.
                UserDataManager.getInstance().initUserData(data.data, !isAddAccount, liveData);
            }

            @Override
            protected void onFailed(int code, String message) {
                liveData.setValue(new LoginEntity(message));
            }
        });
        return liveData;
    }

    public MutableLiveData<LoginEntity> register() {
        MutableLiveData<LoginEntity> liveData = new MutableLiveData<>();
        // The checks run in order: the email first, then the two passwords, and only then the
        // request.
        if (TextUtils.isEmpty(email.get()) || !email.get().contains("@")) {
            liveData.setValue(new LoginEntity(ECloudApplication.context.getString(R.string.string_请输入有效邮箱)));
            return liveData;
        }

        // Objects.equals treats two nulls as equal and null versus text as different. For example,
        // pwd "" with pwd2 still null fails this check.
        if (!Objects.equals(pwd.get(), pwd2.get())) {
            liveData.setValue(new LoginEntity(ECloudApplication.context.getString(R.string.string_两次密码输入不一致)));
            return liveData;
        }

        // emailCode is passed as it is, so it is null if the user never typed one.
        UserHttpClient.register(email.get(), pwd.get(), emailCode.get(), new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                liveData.setValue(data);
            }

            @Override
            protected void onFailed(int code, String message) {
                liveData.setValue(new LoginEntity(message));
            }
        });

        return liveData;
    }

    public LiveData<Long> getTimeLeftInMillis() {
        return timeLeftInMillis;
    }

    public void startCountdown() {
        // Cancels any running timer and sets the value back to 60000 before it is read on the next
        // line, so the new timer always starts from the full minute.
        resetCountdown();
            // A millisecond short of the minute: a first tick in the millisecond of the start would
            // read 60000, which the screens take for no countdown, and re-enable their button.
            countDownTimer = new CountDownTimer(timeLeftInMillis.getValue() - 1, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // CountDownTimer calls back on the thread that created it, so setValue works
                    // when startCountdown is called on the main thread.
                    timeLeftInMillis.setValue(millisUntilFinished);
                }
                @Override
                public void onFinish() {
                    // Ending at 0 rather than at the start value lets the screen tell a finished
                    // countdown from one that never ran.
                    timeLeftInMillis.setValue(0L);
                }
            }.start();

    }

    public void resetCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Back to the full minute; startCountdown relies on this value being set before it builds
        // its timer.
        timeLeftInMillis.setValue(START_TIME_IN_MILLIS);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the timer together with the ViewModel, so it does not keep ticking into a cleared
        // one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public String getCurrentPhone() {
        // requireNonNull throws if phone has been set to null; the constructor starts it at "".
        return IKPhoneEditText.getPhone(Objects.requireNonNull(phone.get()));
    }

    public int getTextLength(ObservableField<String> observableField) {
        // Null or empty text gives 0; otherwise the result is the string's length.
        return TextUtils.isEmpty(observableField.get()) ? 0 : Objects.requireNonNull(observableField.get()).length();
    }


    public LiveData<IKBaseEntity> findPwd() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        // Sends the email as typed, without the @ check that register and loadEmailCode apply.
        VerifyCodeClient.findPwd(email.get(), new IKObserver<IKBaseEntity>(liveData) {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                 liveData.setValue(data);
            }
        });
        return liveData;
    }
}
