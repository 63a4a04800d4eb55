/*
 * Holds the state of a reset-password form: two password fields, two show/hide flags and the SMS
 * code read from the launching Intent. changeShowPwd flips one flag and the matching EditText's
 * input type together. changePwd sends the password plus the stored code to the server. initBundle
 * must run before changePwd, otherwise the code sent is null.
 */
package com.obvadex.ecloud.viewmodel.user.account;

import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.network.UserHttpClient;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;

public class ForgotPasswordViewModel extends AndroidViewModel {
    /**
     * 密码
     */
    public final ObservableField<String> pwd = new ObservableField<>();
    /**
     * 再次输入密码
     */
    public final ObservableField<String> rePwd = new ObservableField<>();
    /**
     * 是否显示密码
     */
    public final ObservableField<Boolean> showPwd = new ObservableField<>();
    public final ObservableField<Boolean> showRePwd = new ObservableField<>();
    /**
     * 短信验证码
     */
    private String smsCode;

    public ForgotPasswordViewModel(@NonNull Application application) {
        super(application);
        // Fields start as "" and false so get() does not return null; changeShowPwd unboxes the
        // flag and would fail on null.
        pwd.set("");
        rePwd.set("");
        showPwd.set(false);
        showRePwd.set(false);
    }

    public void initBundle(Intent intent) {
        if (intent == null) {
            return;
        }
        // Stays null when the Intent has no "code" extra.
        smsCode = intent.getStringExtra("code");
    }

    /**
     * The flag parameter is whichever of showPwd or showRePwd belongs to the given EditText; true
     * means the text is shown in clear.
     */
    public void changeShowPwd(final EditText editText, ObservableField<Boolean> pwd) {
        if (pwd.get()) {
            pwd.set(false);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            pwd.set(true);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        editText.setSelection(editText.getText().length());
    }

    public MutableLiveData<IKBaseEntity> changePwd() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        // Only pwd is sent and rePwd is not compared here, so any match check has to happen before
        // this call.
        UserHttpClient.resetCloudPassword(pwd.get(), smsCode, new IKObserver<IKBaseEntity>(liveData) {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                liveData.setValue(data);
            }
        });
        return liveData;
    }
}
