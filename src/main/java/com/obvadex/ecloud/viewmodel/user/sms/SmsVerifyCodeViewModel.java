/*
 * Requests an SMS verification code for the current user's phone number, using a type read from
 * the launching Intent, and returns the result through LiveData.
 */
package com.obvadex.ecloud.viewmodel.user.sms;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.VerifyCodeClient;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;

public class SmsVerifyCodeViewModel extends AndroidViewModel {

    private String mType;

    public SmsVerifyCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public void initBundle(Intent intent) {
        if (null == intent) return;
        mType = intent.getStringExtra("type");
    }

    public MutableLiveData<IKBaseEntity> loadSmsCode() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        // mType stays null unless initBundle ran with an Intent that carries it. Only success is
        // handled here; failures go to whatever IKObserver does with the liveData passed to its
        // constructor.
        VerifyCodeClient.loadSmsCode(mType, UserDataManager.getInstance().getPhone(), new IKObserver<IKBaseEntity>(liveData) {
            @Override
            protected void onSuccess(IKBaseEntity result) {
                liveData.setValue(result);
            }
        });
        return liveData;
    }

    public String getType() {
        return mType;
    }
}
