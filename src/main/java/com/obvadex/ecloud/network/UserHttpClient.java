/*
 * Builds request parameters for account operations and sends them through the API objects from
 * HttpClient.Builder. These operations are login, logout, password reset, user settings, switching
 * between accounts, after-sales orders, payment and registration. Most methods fill a HashMap,
 * pass it through IKHttp.covert and subscribe the caller's IKObserver. The request runs on the io
 * scheduler. Results reach the observer on the Android main thread, except in loadUnreadMessage.
 * The login builders differ only in their parameters and share login or loginV4 for the actual
 * call.
 */
package com.obvadex.ecloud.network;

import com.obvadex.ecloud.entity.user.AccountListResult;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.entity.user.LoginV4Entity;
import com.obvadex.ecloud.entity.user.UnreadMessageResult;
import com.obvadex.ecloud.entity.user.UserConfigResult;
import com.obvadex.ecloud.view.user.bean.AfterSalesData;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.pay.WeChatPayParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UserHttpClient {

    /**
     * Password login sends the mobile number as "username" and the code as "password". The key
     * "is_account_add" is sent as 1 only when isAccountAdd is true and is left out otherwise,
     * never sent as 0.
     */
    public static void accountLogin(String mobile, String code, boolean isAccountAdd, IKObserver<LoginEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "password");
        params.put("username", mobile);
        params.put("password", code);
        if (isAccountAdd) {
            params.put("is_account_add", 1);
        }
        login(params, observer);
    }

    /**
     * Sends the same parameters as accountLogin, but goes through loadV4 to the v4 API and yields
     * a LoginV4Entity instead of a LoginEntity.
     */
    public static void accountLoginV4(String mobile, String code, boolean isAccountAdd, IKObserver<LoginV4Entity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "password");
        params.put("username", mobile);
        params.put("password", code);
        if (isAccountAdd) {
            params.put("is_account_add", 1);
        }
        loginV4(params, observer);
    }

    /**
     * SMS login uses method "code" and puts the code under the key "code" rather than "password".
     * The optional "is_account_add" rule is the same as for password login.
     */
    public static void smsCodeLogin(String mobile, String code, boolean isAccountAdd, IKObserver<LoginEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "code");
        params.put("username", mobile);
        params.put("code", code);
        if (isAccountAdd) {
            params.put("is_account_add", 1);
        }
        login(params, observer);
    }

    /**
     * Sends the same parameters as smsCodeLogin, but to the v4 login endpoint.
     */
    public static void smsCodeLoginV4(String mobile, String code, boolean isAccountAdd, IKObserver<LoginV4Entity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "code");
        params.put("username", mobile);
        params.put("code", code);
        if (isAccountAdd) {
            params.put("is_account_add", 1);
        }
        loginV4(params, observer);
    }

    /**
     * One-click login sends only the method and the "accessToken". It has no "is_account_add"
     * option, so it cannot be used to add an account.
     */
    public static void oneClickLogin(String token, IKObserver<LoginEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "oneClick");
        params.put("accessToken", token);
        login(params, observer);
    }

    /**
     * Shared sender for the v3 login endpoint, used by the password, SMS and one-click builders.
     * Changing the scheduling here changes it for all three.
     */
    private static void login(HashMap<String, Object> params, IKObserver<LoginEntity> observer) {
        HttpClient.Builder.getApi().login(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shared sender for the v4 login endpoint, reached through getApisV4 rather than getApi.
     */
    private static void loginV4(HashMap<String, Object> params, IKObserver<LoginV4Entity> observer) {
        HttpClient.Builder.getApisV4().loginV4(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void logout(IKObserver<IKBaseEntity> observer) {
        HttpClient.Builder.getApi().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The new password and the verification code go together in one request, so the code must be
     * fetched first, for example through VerifyCodeClient.
     */
    public static void resetCloudPassword(String newPwd, String code, IKObserver<IKBaseEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("new_password", newPwd);
        params.put("code", code);
        HttpClient.Builder.getApi().resetCloudPassword(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void loadUserConfig(IKObserver<UserConfigResult> observer) {
        HttpClient.Builder.getApi().loadUserConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void loadUserData(IKObserver<LoginEntity> observer) {
        HttpClient.Builder.getApi().loadUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void checkRevoke(IKObserver<IKBaseEntity> observer) {
        HttpClient.Builder.getApi().checkRevoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void revoke(String code, IKObserver<IKBaseEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        HttpClient.Builder.getApi().revoke(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the other calls, results are observed on the io scheduler, so the observer runs off
     * the main thread. Any UI work done from it must be moved to the main thread by the caller.
     */
    public static void loadUnreadMessage(IKObserver<UnreadMessageResult> observer) {
        HttpClient.Builder.getApi().loadUnreadMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }

    public static void loadAccountList(IKObserver<AccountListResult> observer) {
        HttpClient.Builder.getApi().loadAccountList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Switching accounts is keyed by email and returns a LoginEntity, the same type the login
     * calls return.
     */
    public static void changeAccount(String email, IKObserver<LoginEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        HttpClient.Builder.getApi().changeAccount(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void deleteAccount(String email, IKObserver<IKBaseEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        HttpClient.Builder.getApi().deleteAccount(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The caller's field name becomes the parameter key. For example, field "x" with status 1
     * sends {"x": 1}, so each call changes exactly one setting.
     */
    public static void updateUserConfig(String field, int status, IKObserver<IKBaseEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(field, status);
        HttpClient.Builder.getApi().updateUserConfig(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Results are always sorted by "created_at", newest first. The page size is fixed at "10" and
     * sent as a string, while the page number is sent as an int. The status goes as "saleStatus"
     * and the search text as "keyword".
     */
    public static void getAfterSalesList(String status, String search, int page, IKObserver<ResultData<AfterSalesData>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("prop", "created_at");
        params.put("order", "desc");
        params.put("saleStatus", status);
        params.put("page", page);
        params.put("size", "10");
        params.put("keyword", search);
        HttpClient.Builder.getApi().getAfterSalesList(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * All ids go as a single "id" value in whatever form the caller has joined them.
     */
    public static void getAfterSalesDelete(String ids, IKObserver<ResultData<Object>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", ids);
        HttpClient.Builder.getApi().getAfterSalesDelete(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The code is encoded with IKHttp.convertToJson instead of a parameter map, so the body shape
     * differs from the other requests.
     */
    public static void payAfterSales(String code, IKObserver<ResultData<WeChatPayParams>> observer) {
        HttpClient.Builder.getApi().payAfterSales(IKHttp.convertToJson(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * The caller's map is converted and sent as it is. The keys are decided entirely by the
     * caller.
     */
    public static void payBusiness(HashMap<String, Object> params, IKObserver<ResultData<WeChatPayParams>> observer) {
        HttpClient.Builder.getApi().payBusiness(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The nickname argument is sent as "email". The password is also sent as
     * "password_confirmation", so the confirmation always matches.
     */
    public static void register(String nickname, String password, String email_code, IKObserver<LoginEntity> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", nickname);
        params.put("password", password);
        params.put("password_confirmation", password);
        params.put("email_code", email_code);
        HttpClient.Builder.getApi().registerEmail(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
