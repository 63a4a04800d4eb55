/*
 * Requests verification codes by SMS or email, checks SMS codes and starts password recovery by
 * email. The public loadSmsCode overloads build a map and pass it to the private loadSmsCode. That
 * method sends it to either the loadSmsCode or the loadJaSmsCode endpoint, depending on whether
 * isChinaVersion() is true. loadLoginSmsCode bypasses that choice and always calls the v4
 * endpoint.
 */
package com.obvadex.ecloud.network;

import android.text.TextUtils;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class VerifyCodeClient {

    /**
     * "gwid" is added only when it is non-empty, so passing null or "" sends just "mobile" and
     * "type".
     */
    public static void loadSmsCode(String type, String mobile, String gwid, IKObserver<IKBaseEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(gwid)) {
            params.put("gwid", gwid);
        }
        params.put("mobile", mobile);
        params.put("type", type);
        loadSmsCode(params, observer);
    }

    /**
     * Passes "" as gwid, so requests from this overload never carry "gwid".
     */
    public static void loadSmsCode(String op, String phone, IKObserver<IKBaseEntity> observer) {
        loadSmsCode(op, phone, "", observer);
    }

    /**
     * Goes straight to the v4 API and skips the region check in the private loadSmsCode, so it
     * calls the same endpoint in every app version.
     */
    public static void loadLoginSmsCode(String op, String phone, IKObserver<IKBaseEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", op);
        HttpClient.Builder.getApisV4().loadSmsCode(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void loadEmailCode(String email, IKObserver<IKBaseEntity> observer) {
        HttpClient.Builder.getApi().loadEmailCode(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Region switch: China builds call loadSmsCode, and all other builds call loadJaSmsCode with
     * the same parameters.
     */
    private static void loadSmsCode(HashMap<String, Object> params, IKObserver<IKBaseEntity> observer) {
        if (IKBaseApplication.appConfigProvider.isChinaVersion()) {
            HttpClient.Builder.getApi().loadSmsCode(IKHttp.covert(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            HttpClient.Builder.getApi().loadJaSmsCode(IKHttp.covert(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * The number is sent here as "phone", while the loadSmsCode requests send it as "mobile".
     */
    public static void verifySmsCode(String mobile, String type, String code, IKObserver<IKBaseEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("type", type);
        params.put("code", code);
        HttpClient.Builder.getApi().verifySmsCode(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void findPwd(String email, IKObserver<IKBaseEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        HttpClient.Builder.getApi().findPwd(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
