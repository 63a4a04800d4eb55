/*
 * Holds the gateway id and MAC for the app-control screen. It loads the control mode from the
 * server, and it builds the fragment for each mode using the values it has stored. Whether the
 * protocol-mode page shows a change-mode button is recorded when the mode response arrives, so
 * getAppColFragment depends on that response coming first.
 */
package com.obvadex.ecloud.view.network.app_control;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.router.app_control.AppControlResult;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.network.app_control.wrapper.AppControlWrapper;
import com.obvadex.ecloud.view.webview.IKWebFragment;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.telrotec.common.network.IKObserver;
import com.telrotec.ikui.viewmodel.IKViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppControlVM extends IKViewModel {
    private String mGwid;
    private String mMac;
    private IKWebFragment mAppColFragment;
    private ParentalControlFragment mParentalColFragment;
    /**
     * This is 1 when the server asks for the change-mode button and 0 otherwise. A fragment built
     * before any successful response gets the default, 0.
     */
    private int mAppColChangeMode;

    public AppControlVM(@NonNull Application application) {
        super(application);
    }

    public void initBundle(Intent data) {
        if (data == null) return;
        mGwid = data.getStringExtra("gwid");
        mMac = data.getStringExtra("mac");
    }

    public IKWebFragment getAppColFragment() {
        // Each call builds a new web fragment and overwrites the stored reference.
        mAppColFragment = IKInnerWebWrapper.createAppControl(mGwid, mAppColChangeMode);
        return mAppColFragment;
    }

    public ParentalControlFragment getParentalColFragment() {
        mParentalColFragment = new AppControlWrapper(mGwid, mMac).createFragment();
        return mParentalColFragment;
    }

    public MutableLiveData<AppControlResult> loadAppControlMode() {
        MutableLiveData<AppControlResult> liveData = new MutableLiveData<>();
        // The request runs on the io scheduler and its result is delivered on the main thread. A
        // fresh LiveData is returned on each call, so every caller observes only its own request.
        HttpClient.Builder.getApi()
                .loadAppControlMode(mGwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<AppControlResult>(liveData) {
                    @Override
                    protected void onSuccess(AppControlResult entity) {
                        // The mode is recorded before setValue because setValue notifies observers
                        // at once on the main thread. The activity's observer may call
                        // getAppColFragment straight away, and it must see the new value.
                        mAppColChangeMode = entity.showChangeModeBtn()?1:0;
                        Log.d("AppControlVM", "loadAppControlMode onSuccess: " +entity.getData().getParental_mode()+"  gwid:"+mGwid);
                        liveData.setValue(entity);
                    }
                });
        return liveData;
    }
}
