/*
 * Holds the fields of a password login screen for data binding and runs its two requests: an SMS
 * login code and a version-4 account login. Each request answers through a new MutableLiveData.
 * LoginBbsViewModel extends this class and reads email and pwd from here. Login results go to
 * UserDataManager.initUserData together with the returned LiveData.
 */
package com.obvadex.ecloud.viewmodel.user;

import android.app.Activity;
import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.entity.user.LoginV4Entity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.network.VerifyCodeClient;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;
import com.telrotec.ikui.widget.textview.IKPhoneEditText;

import java.util.Objects;

public class LoginViewModel extends AndroidViewModel {
    /**
     * Set by init; the value 4 marks adding another account.
     */
    public int mType;

    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> pwd = new ObservableField<>();
    /**
     * agree and showPwd start at false in the constructor, so toggling them never meets null.
     */
    public final ObservableField<Boolean> agree = new ObservableField<>();
    public final ObservableField<Boolean> showPwd = new ObservableField<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
        phone.set("");
        email.set("");
        pwd.set("");
        agree.set(false);
        showPwd.set(false);
    }

    public void init(int type) {
        mType = type;
    }

    public void changeAgree() {
        agree.set(!agree.get());
    }

    public boolean isAgree(Activity activity) {
        if (!agree.get()) {
            return false;
        }

        return true;
    }

    /**
     * Switches between masked and visible password input, then puts the cursor at the end of the
     * text.
     */
    public void changeShowPwd(EditText editText) {
        if (showPwd.get()) {
            showPwd.set(false);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            showPwd.set(true);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        editText.setSelection(editText.getText().length());
    }

    public MutableLiveData<IKBaseEntity> loadSmsCode() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        // Uses the login-code request with the fixed type login and the number returned by
        // getCurrentPhone.
        VerifyCodeClient.loadLoginSmsCode("login", getCurrentPhone(), new IKObserver<IKBaseEntity>(liveData) {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                liveData.setValue(data);
            }
        });

        return liveData;
    }

    public MutableLiveData<LoginEntity> accountLogin() {
        MutableLiveData<LoginEntity> liveData = new MutableLiveData<>();
        boolean isAddAccount = mType == 4;
        // When isAddAccount is true, initUserData receives false as its second argument.
        UserHttpClient.accountLoginV4(email.get(), pwd.get(), isAddAccount, new IKObserver<LoginV4Entity>() {
            @Override
            protected void onSuccess(LoginV4Entity data) {
                // The version-4 reply is converted with toUserInfoEntity before it is stored,
                // whereas LoginEmsViewModel passes data.data directly.
                UserDataManager.getInstance().initUserData(data.toUserInfoEntity(), !isAddAccount, liveData);
            }

            @Override
            protected void onFailed(int code, String message) {
                // A failure becomes a LoginEntity that holds only the server message.
                liveData.setValue(new LoginEntity(message));
            }
        });
        return liveData;
    }

    public String getCurrentPhone() {
        return IKPhoneEditText.getPhone(Objects.requireNonNull(phone.get()));
    }

    public int getTextLength(ObservableField<String> observableField) {
        // Returns 0 for null or empty text and the length otherwise, for example 6 for a
        // six-character password.
        return TextUtils.isEmpty(observableField.get()) ? 0 : Objects.requireNonNull(observableField.get()).length();
    }

}
