/*
 * Asks ECloudClient for an ad, as an anonymous request when no client id is cached and with the
 * cached user id otherwise. The response is parsed with Gson into an AdResult. Only a result with
 * code 0 and a non-null ad reaches the view, and failures are only logged.
 */
package com.obvadex.ecloud.view;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.LoginBean;
import com.obvadex.ecloud.model.result.AdResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class WelcomePresenter extends MvpPresenter<WelcomeView> {


    public void loadAd() {
        // isEmpty is true for both null and "". Although the test is on the client id, the id that
        // is sent is the user id taken from getUserData.
        if (TextUtils.isEmpty(CachePreferences.getClientId())) {
            call = ECloudClient.getInstance().loadAd();
        } else {
            call = ECloudClient.getInstance().loadAd(CachePreferences.getUserData().getUserId());
        }

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                LogUtils.i("获取广告出错了  = " + msg);
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                LogUtils.i("获取广告成功！！！！！！" + msg);

                // A body that is not valid JSON for AdResult makes Gson throw here.
                AdResult result = new Gson().fromJson(msg,AdResult.class);
                if(result.getCode() != 0) return;

                LoginBean.Ad ad = result.getAd();
                if(ad == null) return;

                getView().loadAdSuccess(result.getAd());
            }
        });

    }

    /**
     * Returns WelcomeView.NULL, whose methods do nothing, as this presenter's null object.
     */
    @NonNull
    @Override
    protected WelcomeView getNullObject() {
        return WelcomeView.NULL;
    }

}
