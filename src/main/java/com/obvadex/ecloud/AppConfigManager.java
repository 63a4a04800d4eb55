/*
 * Fetches the app's remote configuration once, when the singleton is first created, and answers
 * feature checks from it. The request is asynchronous, so until its callback runs appConfig is
 * null and showFreeSDWan returns false.
 */
package com.obvadex.ecloud;

import com.obvadex.ecloud.model.AppConfigBean;
import com.obvadex.ecloud.model.result.AppConfigResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class AppConfigManager {

    private static AppConfigManager instance;
    /**
     * Written only in the response callback; a failed request leaves it null.
     */
    private AppConfigBean appConfig; //App 配置信息

    private AppConfigManager() {
        loadAppConfig();
    }

    /**
     * The first call creates the instance, which also starts the config request; later calls reuse
     * it.
     */
    public static AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    //加载配置信息
    private void loadAppConfig() {
        ECloudClient.getInstance().loadAppConfig().enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                LogUtils.i("获取 App 配置信息失败了");
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("Load app config success，result = " + result);
                AppConfigResult appConfigResult = new Gson().fromJson(result, AppConfigResult.class);
                // A null parse result or any nonzero code falls back to the bean from
                // newNullInstance.
                if (appConfigResult != null && appConfigResult.getCode() == 0) {
                    appConfig = appConfigResult.data;
                } else {
                    appConfig = AppConfigBean.newNullInstance();
                }
            }
        });
    }


    /**
     * @return 是否显示 free sdwan 的功能
     */
    public boolean showFreeSDWan() {
        // Returns false when either the bean or its show_list is absent.
        return appConfig != null && appConfig.show_list != null ?
                appConfig.show_list.sdwan :
                false;
    }

}
