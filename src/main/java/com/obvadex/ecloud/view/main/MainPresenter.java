/*
 * Drives the main screen's network work and reports each outcome to a MainView. startScan posts a
 * JSON login and keeps the cookie from the reply; when login succeeds it chains to loadSysstat,
 * which asks for version info with that cookie and passes the cookie to the view once
 * FastSetWifiManager accepts the data. Each other public method sends one request built by the
 * ECloudClient singleton and maps the reply's code to a success callback or onFailed. Every
 * request except loadAboutTelroTec is stored in the inherited call field, replacing the one before
 * it.
 */
package com.obvadex.ecloud.view.main;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.AboutTelrotecBean;
import com.obvadex.ecloud.model.result.AccountResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.FastSetWifiManager;
import com.obvadex.ecloud.util.AboutTelrotecUtils;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends MvpPresenter<MainView> {

    /**
     * Used only by startScan and loadSysstat; connect, write and read each give up after 10
     * seconds.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Posts fixed credentials to the login action and returns at once; OkHttp runs the plain
     * Callback below on its own background thread.
     */
    public void startScan() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("username", "admin");
        paramsMap.put("passwd", "211ff15622db977c2dbe610751ab8ef0");

        // new JSONObject(Map) turns the two entries into one JSON object; key order follows the
        // HashMap and is not fixed.
        String json = new JSONObject(paramsMap).toString();
        LogUtils.i("ss = " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), json);
        Request.Builder builder = new Request.Builder()
                .addHeader("content-type", "application/json")
                .url("http://router.example/Action/login")
                .post(requestBody);
        Request request = builder.build();

        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Session cookie from the login reply; loadSysstat sends it back as its Cookie
                // header and it ends up in onScanSuccess.
                String cookie = response.header("Set-Cookie");

                // A ResponseBody can be read only once, so the text is kept in result.
                String result = response.body().string();
                LogUtils.i("result = " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // optInt gives 0 when "Result" is missing or not a number, so such replies
                    // stop here; for example {"Result":10000} goes on to loadSysstat, while
                    // {"Result":10001} does not.
                    int code = json.optInt("Result");
                    if (code == 10000) {
                        loadSysstat(cookie);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of the scan: posts a "sysstat"/"show" call with param {"TYPE":"verinfo"} and the
     * login cookie, handling the reply through UICallback.onResponseInUi.
     */
    private void loadSysstat(final String cookie) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("func_name", "sysstat");
        paramsMap.put("action", "show");
        JSONObject param = new JSONObject();
        // JSONObject.put declares the checked JSONException, which a plain string value cannot
        // trigger, so the catch only satisfies the compiler.
        try {
            param.put("TYPE", "verinfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramsMap.put("param", param);

        String json = new JSONObject(paramsMap).toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), json);
        Request.Builder builder = new Request.Builder()
                .addHeader("content-type", "application/json")
                .addHeader("Cookie", cookie)
                .url("http://router.example/Action/call")
                .post(requestBody);
        Request request = builder.build();

        call = okHttpClient.newCall(request);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String result) {

            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("result = " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("Result");
                    // This call signals success with 30000, not the 10000 that login uses; a reply
                    // without a Data object stops without telling the view.
                    if (code == 30000) {
                        JSONObject verinfo = json.optJSONObject("Data");
                        if (verinfo == null) {
                            return;
                        }

                        // The view hears of success only when initVerinfo returns true, and then
                        // receives the same cookie that came from the login reply.
                        if(FastSetWifiManager.getInstance().initVerinfo(verinfo)){
                            getView().onScanSuccess(cookie);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the scanned token through ECloudClient.qrLogin; code 1 means success, any other code
     * passes the server's message to onFailed, and a network failure or unparsable body gives a
     * fixed message instead.
     */
    public void qrLogin(String token) {
        call = ECloudClient.getInstance().qrLogin(token);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String result) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");

                    if (code == 1) {
                        getView().onScanLoginSuccess();
                    } else {
                        getView().onFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed("登录失败,请重试!");
                }
            }


        });
    }

    /**
     * Sends token and deviceCode through ECloudClient.qrBindRoute and parses the reply with Gson
     * into BaseBean; here success is code 0.
     */
    public void bindDevice(String token, String deviceCode) {
        call = ECloudClient.getInstance().qrBindRoute(token, deviceCode);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String result) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onBindRouteSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Same pattern as bindDevice, but this endpoint signals success with code 2000, so each method
     * keeps its own constant.
     */
    public void loginCloudDisplayBoard(String token) {
        call = ECloudClient.getInstance().loginCloudDisplayBoard(token);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String result) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                if (bean.getCode() == 2000) {
                    getView().onLoginDisplayBoardSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Code 0 means success, and the view then gets the users list nested under the result's data.
     */
    public void loadAccountList() {
        call = ECloudClient.getInstance().loadAccountList();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String result) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                AccountResult accountResult = new Gson().fromJson(result, AccountResult.class);
                if (accountResult.getCode() == 0) {
                    getView().onLoadAccountListSuccess(accountResult.getData().getUsers());
                } else {
                    getView().onFailed(accountResult.getMessage());
                }
            }
        });
    }

    /**
     * Sends the app's version name from CommentUtils; the parsed bean is stored in
     * AboutTelrotecUtils whatever its contents, and onUpdateVersion fires only when isCanUpdate is
     * true. This call is not kept in the call field.
     */
    public void loadAboutTelroTec() {
        ECloudClient.getInstance().loadAboutTelroTec(CommentUtils.getVersionName(ECloudApplication.context)).enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String json) {
                LogUtils.i("获取版本更新   " + json);
                AboutTelrotecBean aboutTelrotecBean = new Gson().fromJson(json, AboutTelrotecBean.class);
                AboutTelrotecUtils.getInstance().setAboutTelrotecBean(aboutTelrotecBean);
                if (aboutTelrotecBean.isCanUpdate()) {
                    getView().onUpdateVersion();
                }

            }

            @Override
            public void onFailureInUi(Call call, String result) {

            }
        });
    }

    /**
     * Supplies MainView.NULL, whose methods all do nothing, as this presenter's null view.
     */
    @NonNull
    @Override
    protected MainView getNullObject() {
        return MainView.NULL;
    }
}
