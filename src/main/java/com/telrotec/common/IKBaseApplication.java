/*
 * Base application that, in the app's main process only, starts two remote host-list fetches and
 * sets up HTTP, preferences, a light-only theme and the database. It then calls the subclass's
 * init hook and swaps in a locale-adjusted context. The static context and config provider let
 * other code reach them without holding the application.
 */
package com.telrotec.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.telrotec.common.api.ApiRequestManager;
import com.telrotec.common.config.AppConfigProvider;
import com.telrotec.common.daomanager.GreenDaoManager;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.utils.LanguageUtils;
import com.telrotec.common.utils.SharedPreferencesUtil;

import java.util.List;

public abstract class IKBaseApplication extends Application {
    public static Context context;
    public static AppConfigProvider appConfigProvider;

    public IKBaseApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the process check so that secondary processes, which return early, still
        // expose a non-null context.
        context = this;

        if (!this.shouldInit()) {
            return;
        }
        // 请求远程数据
        ApiRequestManager apiRequestManager = new ApiRequestManager();
        // Both fetches run asynchronously and return at once, so the setup below does not wait for
        // them.
        apiRequestManager.fetchFromFirstServer();
        apiRequestManager.fetchFromSecondServer();

        IKHttp.getInstance().init(this);
        SharedPreferencesUtil.init(this);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        initDao();
        init();
        // Runs last, after init(), so code in init() sees the application itself rather than the
        // context returned here.
        context = LanguageUtils.loadLocale(this);
    }

    private void initDao() {
        GreenDaoManager.getInstance().initialize(this);
    }

    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            // Only the process whose pid matches ours and whose name equals the package name
            // counts; the app's other processes carry different names.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static void setAppRegion(AppConfigProvider appConfigProvider) {
            IKBaseApplication.appConfigProvider=appConfigProvider;
    }
    public static AppConfigProvider getAppConfigProvider() {
        return appConfigProvider;
    }


    protected abstract void init();

}
