/*
 * Gives the settings screen three operations, each returning a new MutableLiveData that is filled
 * later. The first reads the cache size on a worker thread, the second clears the cache and
 * measures it again the same way, and the third sends a push switch to the server through
 * UserHttpClient. The worker threads never set values themselves. They post back to the main
 * looper, because LiveData.setValue must run on the main thread.
 */
package com.obvadex.ecloud.viewmodel.setting;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.manager.AppCacheManager;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;

public class SettingViewModel extends AndroidViewModel {
    public SettingViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<String> loadCacheSize() {
        MutableLiveData<String> data = new MutableLiveData<>();
        // getCacheSize runs off the main thread, and its result comes back through a main-looper
        // Handler so that setValue is called on the main thread.
        new Thread(() -> {
            String s = AppCacheManager.getInstance().getCacheSize();
            new Handler(Looper.getMainLooper()).post(() -> {
                data.setValue(s);
            });
        }).start();

        return data;
    }

    public MutableLiveData<String> clearCache() {
        MutableLiveData<String> data = new MutableLiveData<>();
        new Thread(() -> {
            AppCacheManager.getInstance().clearCache();
            // The size is measured again after clearing, so the screen shows what actually remains
            // rather than an assumed zero.
            String s = AppCacheManager.getInstance().getCacheSize();
            // The value is delivered one second late, so an observer sees the new size no sooner
            // than 1000 ms after the clear finishes.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                data.setValue(s);
            }, 1000);
        }).start();

        return data;
    }

    public MutableLiveData<IKBaseEntity> updateUserConfig(final String key, final boolean open) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        // The switch is sent as 1 for on and 0 for off.
        UserHttpClient.updateUserConfig(key, open ? 1 : 0, new IKObserver<IKBaseEntity>() {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                // Only the keys message_push and alarm_push update the cached app config; any
                // other key reaches the server but leaves the local copy as it was. Success posts
                // nothing to the returned LiveData; only a failure does.
                switch (key) {
                    case "message_push":
                        UserDataManager.getInstance().getAppConfig().setMessage_push(open ? 1 : 0);
                        break;
                    case "alarm_push":
                        UserDataManager.getInstance().getAppConfig().setAlarm_push(open ? 1 : 0);
                        break;
                }
            }

            @Override
            protected void onFailed(int code, String message) {
                // A failure wraps the server message in an IKBaseEntity so the caller can show it.
                liveData.setValue(new IKBaseEntity(message));
            }
        });


        return liveData;
    }

}
