/*
 * Supports an account-cancellation screen through an agree flag and a server query of the
 * account's cancellation status. changeAgree flips the flag and isAgree reads it; the flag starts
 * false.
 */
package com.obvadex.ecloud.viewmodel.user.account;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.network.UserHttpClient;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;

public class RevokeAccountViewModel extends AndroidViewModel {

    public static final int HAS_MONEY = 3001;
    public static final int HAS_ROUTER = 3002;

    /**
     * 是否已阅知
     */
    public final ObservableField<Boolean> agree = new ObservableField<>();

    public RevokeAccountViewModel(@NonNull Application application) {
        super(application);
        // Starts false so changeAgree and isAgree do not unbox a null.
        agree.set(false);
    }

    public void changeAgree() {
        agree.set(!agree.get());
    }

    /**
     * Returns the agree flag's current value.
     */
    public boolean isAgree(Activity activity) {
        if (!agree.get()) {
            return false;
        }
        return true;
    }

    /**
     * 查询当前账号注销状态
     */
    public MutableLiveData<IKBaseEntity> checkRevokeStatus() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        UserHttpClient.checkRevoke(new IKObserver<IKBaseEntity>() {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                liveData.setValue(data);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                // On failure both the code and the message are kept in the entity, so observers
                // can tell error codes apart.
                liveData.setValue(new IKBaseEntity(code,errorMsg));
            }
        });
        return liveData;
    }
}
