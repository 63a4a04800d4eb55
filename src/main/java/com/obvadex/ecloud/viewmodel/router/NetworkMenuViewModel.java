/*
 * Holds the gateway id taken from a Bundle and issues three requests for that gateway: loading the
 * menu list into a lazily built adapter, rebooting the router, and a remote login. Each request
 * subscribes on the io scheduler and delivers on the main thread. Each returns a fresh
 * MutableLiveData that receives the outcome, with failures turned into an IKBaseEntity that
 * carries a message. initBundle should run before any request, because gwid is read when the
 * request is built. getAdapter must have been called before a menu load succeeds, because the
 * success path uses the adapter field directly.
 */
package com.obvadex.ecloud.viewmodel.router;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.NetworkMenuR;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.network.NetworkMenuAdapter;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NetworkMenuViewModel extends AndroidViewModel {
    /**
     * Null until initBundle receives a bundle holding "gwid"; it is sent unchanged in every
     * request below.
     */
    private String gwid;
    private NetworkMenuAdapter mAdapter;

    public NetworkMenuViewModel(@NonNull Application application) {
        super(application);
    }

    public void initBundle(Bundle bundle) {
        // A null bundle leaves any earlier gwid in place; a bundle without the key sets gwid to
        // null.
        if (bundle == null) return;
        gwid = bundle.getString("gwid");
    }

    public NetworkMenuAdapter getAdapter() {
        // Created on first call only, so the adapter handed to the view is the same one that
        // loadNetworkMenu fills.
        if (mAdapter == null)
            mAdapter = new NetworkMenuAdapter();
        return mAdapter;
    }

    public MutableLiveData<IKBaseEntity> loadNetworkMenu() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().loadNetworkMenuList(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkMenuR>() {
                    @Override
                    protected void onSuccess(NetworkMenuR entity) {
                        // Reads mAdapter rather than getAdapter(), so a success that arrives
                        // before the adapter exists throws a NullPointerException instead of
                        // filling the list.
                        mAdapter.setData(entity.getData(),true);
                        liveData.setValue(entity);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The failure code is dropped; observers get only the message.
                        IKBaseEntity entity = new IKBaseEntity(msg);
                        liveData.setValue(entity);
                    }
                });
        return liveData;
    }

    public String getGwid() {
        return gwid;
    }

    public LiveData<IKBaseEntity> rebootRouter() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        Map<String,Object> data = new HashMap<>();
        data.put("gwid",gwid);
        // The gwid map is passed through IKHttp.covert, not sent as a plain path or query value as
        // in loadNetworkMenu.
        HttpClient.Builder.getApi().rebootRouter(IKHttp.covert(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity entity) {
                        liveData.setValue(entity);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        liveData.setValue(new IKBaseEntity(msg));
                    }
                });
        return liveData;
    }

    public MutableLiveData<IKBaseEntity> remote() {
        MutableLiveData<IKBaseEntity> mTicketData = new MutableLiveData<>();
        // Takes the raw Retrofit Response so the HTTP status and the redirect chain can be
        // inspected, not just the body.
        HttpClient.Builder.getApi().remoteLogin(getGwid(), UserDataManager.getInstance().getClientId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("NetworkMenuViewModel", "remote: "+response.code());
                    if (response.code() == 200) {
                        // A 200 whose priorResponse was a 302 means OkHttp followed a redirect,
                        // and it is reported as code 302 with the string_访问 text instead of
                        // parsing the body.
                        if (response.raw() != null && response.raw().priorResponse() != null && response.raw().priorResponse().code() == 302) {
                            mTicketData.setValue(new IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问)));
                        } else {
                            // A body whose toString contains "=" is treated as map-style text and
                            // searched with the regex; for "{code=0, message=ok}" group 1 is "ok",
                            // cut at the next comma or closing brace.
                            String body = response.body().toString();
                            if (body.contains("=")) {
                                Pattern pattern = Pattern.compile("message=([^,}]+)");
                                Matcher matcher = pattern.matcher(body);
                                if (matcher.find()) {
                                    String message = matcher.group(1);
                                    mTicketData.setValue(new IKBaseEntity(200, message));
                                } else {
                                    // Map-style text without a message entry posts null, so
                                    // observers must accept a null value.
                                    mTicketData.setValue(null);
                                }

                            } else {
                                // Any other body is parsed as JSON such as {"message":"ok"};
                                // invalid JSON or a missing key throws, and RxJava routes that
                                // throw to the error handler below.
                                JSONObject jsonObject = new JSONObject(body);
                                String message = jsonObject.getString("message");
                                mTicketData.setValue(new IKBaseEntity(200, message));
                            }
                        }
                    } else {
                        // Non-200 replies use the HTTP reason phrase, or the string_网络异常 text when
                        // that is empty, always under code 500.
                        String msg = TextUtils.isEmpty(response.message()) ? IKBaseApplication.context.getString(R.string.string_网络异常) : response.message();
                        mTicketData.setValue(new IKBaseEntity(500, msg));
                    }
                }, throwable -> {
                    // Transport errors and parse exceptions from the success handler both end here
                    // as code 302, with gwid attached through setObj.
                    IKBaseEntity entity = new IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问));
                    entity.setObj(gwid);
                    mTicketData.setValue(entity);
                    throwable.printStackTrace();
                });
        return mTicketData;
    }
}
