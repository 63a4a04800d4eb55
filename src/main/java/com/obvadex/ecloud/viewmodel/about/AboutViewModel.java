/*
 * Fetches upgrade information for the about screen by sending the installed app's version name to
 * the upgrade endpoint. requestUpgrade runs the call on an IO thread, switches to the main thread
 * and delivers the ResultData through a new LiveData on each call.
 */
package com.obvadex.ecloud.viewmodel.about;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.download.AboutTelrotecBean;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.utils.AppUtils;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.viewmodel.IKViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AboutViewModel extends IKViewModel {

    public AboutViewModel(Application application) {
        super(application);
    }


    /**
     * 检查更新
     */
    public MutableLiveData<ResultData<AboutTelrotecBean>> requestUpgrade() {
        // A fresh LiveData per call means a new observer never receives the result of an earlier
        // check.
        MutableLiveData<ResultData<AboutTelrotecBean>> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("version", AppUtils.getVersionName());

        HttpClient.Builder.getApi().loadUpgrade(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<AboutTelrotecBean>>() {
                    @Override
                    public void onSuccess(ResultData<AboutTelrotecBean> result) {
                        // Only success is overridden here, so when the request fails this class
                        // leaves the LiveData without a value.
                        liveData.setValue(result);
                    }

                });
        return liveData;
    }

}
