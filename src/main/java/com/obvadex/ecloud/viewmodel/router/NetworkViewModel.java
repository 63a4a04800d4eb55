/*
 * Reads the gateway id from the launching Intent and lazily builds two fragments bound to it: a
 * router-details web fragment and a menu fragment. Each is cached, so repeated calls return the
 * same instance, and the gwid is captured only when the fragment is created. Changing mGwid after
 * a getter has run therefore does not reach an existing fragment, so initBundle belongs before the
 * first getter call. It also requests customer-service contact details for a given service code.
 */
package com.obvadex.ecloud.viewmodel.router;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.router.network.CustomServiceBean;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.YunHttpClient;
import com.obvadex.ecloud.view.network.NetworkMenuFragment;
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper;
import com.obvadex.ecloud.view.webview.IKWebFragment;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.viewmodel.webview.IKWebViewModel;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NetworkViewModel extends IKWebViewModel {

    private NetworkMenuFragment menuFragment;
    private IKWebFragment routerFragment;
    /**
     * Null until initBundle gets an Intent with a "gwid" extra.
     */
    private String mGwid;

    public NetworkViewModel(@NonNull Application application) {
        super(application);
    }

    public void initBundle(Intent intent) {
        // A null Intent keeps the current id; an Intent without the extra sets it to null.
        if (intent == null) return;
        mGwid = intent.getStringExtra("gwid");
    }

    public IKWebFragment getRouterFragment() {
        // Built once with whatever mGwid holds at that moment; later calls reuse it.
        if (routerFragment == null) {
            routerFragment = IKInnerWebWrapper.createRouterDetails(mGwid);
        }
        return routerFragment;
    }

    public NetworkMenuFragment getMenuFragment() {
        if (menuFragment == null) {
            // Same caching rule as getRouterFragment: the NetworkWrapper is made with the gwid
            // current on first call only.
            menuFragment = new NetworkWrapper(mGwid).createMenu();
        }
        return menuFragment;
    }

    public String getGwid(){
        return mGwid;
    }

    /**
     * Sends a fixed type "eyun", the service code and the user's clientId through YunHttpClient, a
     * client separate from HttpClient. It returns a new LiveData that receives one
     * CustomServiceBean.
     */
    public MutableLiveData<CustomServiceBean> setContactService(String serviceCode) {
        MutableLiveData<CustomServiceBean> mServiceBeanData = new MutableLiveData<>();
        Map<String, Object> data = new HashMap<>();
        data.put("type", "eyun");
        data.put("service_code", serviceCode);
        data.put("clientId", UserDataManager.getInstance().getClientId());
        YunHttpClient.Builder.getApi().loadCustomerService(IKHttp.covert(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<CustomServiceBean>>() {
                    @Override
                    protected void onSuccess(ResultData<CustomServiceBean> response) {
                        Log.e("NetworkViewModel", "onSuccess: "+response.toString() );
                        if (response.isSuccess()){
                            // The requested serviceCode is stamped onto the returned bean so
                            // observers can tell which service the reply belongs to.
                            response.getData().setServiceCode(serviceCode);
                            mServiceBeanData.setValue(response.getData());
                        }else {
                            // A reply that is not successful becomes a bean that holds only the
                            // server message, the same shape onFailed uses for transport failures.
                            mServiceBeanData.setValue(new CustomServiceBean(response.getMessage()));
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mServiceBeanData.setValue(new CustomServiceBean(msg));
                    }
                });
        return mServiceBeanData;
    }
}
