/*
 * The application's init publishes the static instance, sets the region and starts local storage
 * and image loading. Only when the saved agreement flag is true does it also start phone-number
 * auth, Sentry, payment, the Gs SDK and push. Afterwards it installs an RxJava error handler and
 * registers activity callbacks. These callbacks keep the foreground activity in a field and cancel
 * this app's notifications each time an activity starts.
 */
package com.obvadex.ecloud;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obvadex.ecloud.clipboard.AppLifecycleObserver;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.config.AppConfigMessages;
import com.obvadex.ecloud.manager.AppConfigManager;
import com.obvadex.ecloud.manager.InitDataManager;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.getui.gs.sdk.GsManager;
import com.getui.gs.sdk.IGtcIdCallback;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.pay.PaymentManager;
import com.telrotec.sentry.SentryManager;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

public class ECloudApplication extends IKBaseApplication {
    private static ECloudApplication instance;
    private String registrationID;
    private Activity currentActivity;

    @Override
    protected void init() {
        // Set before anything else so getInstance returns this object to everything init calls
        // afterwards; before init runs, getInstance returns null.
        instance = this;
        setAppRegion(AppConfig.INSTANCE.getAppConfigProvider());
        Log.d("ECloudApplication", "init:id com.obvadex.ecloud");
        InitDataManager manager = new InitDataManager(this);
        manager.init();
        CachePreferences.init(this);
        Setting.getInstance(this);
        com.telrotec.tool.data.Setting.getInstance(this);
        Fresco.initialize(this);

        // None of the SDKs in this block are started when the agreement flag is false; the steps
        // outside the block run either way.
        if (SharedPreferencesUtil.getBoolean(IKConstant.AGREEMENT)) {
            AliPhoneNumberAuthManager.getInstance().init();
            SentryManager.init(this);
            PaymentManager.getInstance(this).initWeChatPay("YOUR_WECHAT_APP_ID");
            initBaiDu();
            PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
                @Override
                public void log(String s) {
                    Log.i("PUSH_LOG", s);
                }
            });
            PushManager.getInstance().initialize(this);
        }
        // Runs whether or not the agreement was accepted.
        AppConfigManager.INSTANCE.init(this);

        //统一拦截Rxjava2内部无法投递的异常，防止程序Crash
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable instanceof UndeliverableException) {
            }
        });

        // The current activity is set on both start and resume, and cleared on stop only if it is
        // still the stopping one.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                currentActivity = activity;
                // NotificationManager.cancelAll removes every notification this app has posted, so
                // any activity coming to the foreground clears them.
                clearAllNotifications();
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

                // When activity A opens B, B starts and resumes before A stops, so the field
                // already holds B; this check keeps A's stop from wiping B.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
        // Observes the whole process lifecycle rather than single activities, using the base
        // class's context field.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(context));
    }

    private void clearAllNotifications() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll(); // 清除所有通知
        }
    }

    /**
     * Only setRegistrationID writes this value, so it stays null until a caller sets it.
     */
    public String getRegistrationID() {
        return registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    /**
     * Returns null before any activity has started or after the tracked one has stopped.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Calls getInstance only for its side effect; the returned object is discarded.
     */
    public void loadConfig() {
        AppConfigMessages.Companion.getInstance();
    }

    /**
     * Despite its name, this method only sets up GsManager, calling preInit before init. The
     * callback logs the id it receives and stores nothing.
     */
    public void initBaiDu(){

        GsManager.getInstance().preInit(this);
        GsManager.getInstance().init(this);
        GsManager.getInstance().setGtcIdCallback(new IGtcIdCallback() {
            @Override
            public void onGetGtcId(String s) {
                Log.d("lpx------", "onGetGtcId: " + s);
            }
        });
    }

    private String getChannel() {
        try {
            // The "telrotec" fallback applies only when the package lookup throws
            // NameNotFoundException.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null, not the fallback, when the key is absent.
            return info.metaData.getString("BaiduMobAd_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "telrotec";
    }

    public static ECloudApplication getInstance() {
        return instance;
    }

}
