/*
 * Sends router configuration requests and reports the outcome to a FastConfigureView. Login is a
 * chain of calls: loginRemoteControl builds a cookie, loadRouteVersion checks a response header,
 * and loadRouteVersion2 reads the model and stores the cookie, gateway IP and credentials in the
 * RouteVersion singleton. The first two requests use plain OkHttp Callbacks and post their view
 * calls through a main-looper Handler; the rest use UICallback. Router replies count as successful
 * only when Result is 30000, except the login reply, which uses 10000. setWiFi starts a second
 * chain, register then finish, which delivers the device gwid to the view.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.WanInfo;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: FastConfigure FastConfigureActivity的presenter
 */

public class FastConfigurePresenter extends MvpPresenter<FastConfigureView> {

    /**
     * OkHttp runs enqueue callbacks on its own worker threads, so every view call made from a
     * plain Callback is posted through this main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 登录远控
     *
     * @param wayIp
     * @param username
     * @param password
     */
    public void loginRemoteControl(final String wayIp, final String username, final String password, final boolean isFirst) {
        // A local Call is used here, whereas most later methods store their request in the
        // inherited call field.
        Call call = ECloudClient.getInstance().loginRemoteControl(username, password);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i("登录远控失败 ------- " + " ");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().onFailed("请连接爱快路由");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string here; later code works only on this copy.
                String message = response.body().string();
                LogUtils.i("登录远控成功 -------  " + message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result == 10000) {
                        List<String> cookies = response.headers().values("Set-Cookie");
                        //设置Cookie
                        String cookie = cookies.get(0);
                        // Keeps the first Set-Cookie value up to and including its first
                        // semicolon, e.g. "sid=abc; path=/" becomes "sid=abc;" and then "sid=abc;
                        // username=admin; login=1". At least one Set-Cookie header is needed for
                        // get(0).
                        String temp = cookie.substring(0, cookie.indexOf(";")+1);//截取到第一个分号为止
                        cookie = temp + " username=admin; login=1";
                        loadRouteVersion(wayIp,cookie,username,password,isFirst);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // isFirst selects the text: a wrong-credentials message on a first
                                // login and an expired-credentials message otherwise.
                                getView().onFailed(isFirst?"用户名密码错误":"用户名密码失效");
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is reported as not being connected to the expected
                    // router.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onFailed("请连接爱快路由");
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取路由版本
     */
    public void loadRouteVersion(final String wayIp, final String cookie, final String username, final String password, final boolean isFirst) {
        Call call = ECloudClient.getInstance().isSet(cookie);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().onFailed("请连接爱快路由");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // isSuccessful accepts 200 to 299, and the next check narrows this to exactly 200,
                // so a 204 reply also fails.
                if (!response.isSuccessful()) {//状态码不在200~300之间
                    // The body is not read on these paths, so the response is closed here to
                    // release it.
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onFailed("请连接爱快路由");
                        }
                    });
                    return;
                }
                if (code != 200) {
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onFailed("请连接爱快路由");
                        }
                    });
                    return;
                }
                String message = response.body().string();

                LogUtils.i(message);
                // This header must be exactly "1": a missing or empty header means the wrong
                // router, and any other value means the device lacks the feature.
                String header = response.header("X-Support-wifi");
                LogUtils.i("header = " + header);
                if (TextUtils.isEmpty(header)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onFailed("请连接爱快路由");
                        }
                    });
                    return;
                }
                if(!header.equals("1")){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onFailed("当前设备不支持此功能");
                        }
                    });
                    return;
                }
                loadRouteVersion2(wayIp,cookie,username,password,isFirst);
            }
        });
    }

    /**
     * 获取路由版本2
     */
    public void loadRouteVersion2(final String wayIp, final String cookie, final String username, final String password, final boolean isFirst) {
        Call call = ECloudClient.getInstance().isQ80OrQ50(cookie);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                LogUtils.i("请连接爱快路由");
                getView().onFailed("请连接爱快路由");
            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i("获取路由版本 ------- " + message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result == 30000) {//是爱快路由
                        JSONObject data = object.optJSONObject("Data");
                        // A success Result without a Data object is reported as an unsupported
                        // device.
                        if(data == null){
                            getView().onFailed("当前设备不支持此功能");
                        }else{
                            String modelName = data.optString("modelName");
                            // Stored only once the model has been read, so RouteVersion holds the
                            // cookie and credentials of the latest login that passed all three
                            // checks.
                            RouteVersion.getInstance().setCookie(cookie);
                            RouteVersion.getInstance().setWayIp(wayIp);
                            RouteVersion.getInstance().setUsername(username);
                            RouteVersion.getInstance().setPassword(password);
                            getView().versionSuccess(isFirst,modelName);
                        }
                    } else {
                        getView().onFailed("请连接爱快路由");
                    }
                } catch (JSONException e) {
                    // A parse failure here is only logged and the view gets no callback.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取wan口设置
     */
    public void loadWan() {
        // Overwrites the shared call field, which each later request replaces in turn.
        call = ECloudClient.getInstance().loadWanSet();
        call.enqueue(new UICallback() {
            // The load methods ignore network failures, so the view gets no callback when a load
            // fails.
            @Override
            public void onFailureInUi(Call call, String message) {

            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i(message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result != 30000) {//出错
                        return;
                    }
                    JSONObject data = object.optJSONObject("Data");
                    if (data == null) {
                        return;
                    }
                    JSONArray array = data.optJSONArray("data");
                    if (array == null) {
                        return;
                    }
                    // getJSONObject(0) throws JSONException on an empty array; the catch below
                    // only logs it, so the view gets no callback.
                    JSONObject jsonObject = array.getJSONObject(0);

                    // The entry is converted back to text so that Gson can bind it to WanInfo.
                    WanInfo info = new Gson().fromJson(jsonObject.toString(), WanInfo.class);
                    if(info != null){
                        getView().onLoadWanSuccess(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 设置外网
     *
     * @param json
     */
    public void setWan(final String json) {
        call = ECloudClient.getInstance().setWan(json);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                // The failure message passes to the view unchanged.
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i("------ 设置外网 WAN1 Result " + message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result == 30000) {
                        //成功
                        getView().onSetSuccess();
                    } else {
                        // optString returns an empty string when ErrMsg is missing, so onFailed
                        // can receive "".
                        getView().onFailed(object.optString("ErrMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载局域网设置
     */
    public void loadLan() {
        // Same parsing path as loadWan, but the first entry is bound to LanInfo.
        call = ECloudClient.getInstance().loadLan();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {

            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i(message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result != 30000) {//出错
                        return;
                    }
                    JSONObject data = object.optJSONObject("Data");
                    if (data == null) {
                        return;
                    }
                    JSONArray array = data.optJSONArray("data");
                    if (array == null) {
                        return;
                    }
                    JSONObject jsonObject = array.getJSONObject(0);
                    WanListBean.LanInfo info = new Gson().fromJson(jsonObject.toString(), WanListBean.LanInfo.class);
                    if (info != null) {
                        getView().onLoadLanSuccess(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 局域网设置(DNS配置)
     *
     * @param json
     */
    public void setLan(final String json) {
        call = ECloudClient.getInstance().setLan(json);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {

            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i("------ 设置内网 LAN1 Result " + message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result == 30000) {
                        //成功
                        getView().onSetSuccess();
                    } else {
                        getView().onFailed(object.optString("ErrMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载wifi设置
     */
    public void loadWifi() {
        // Same parsing path as loadWan, but the first entry is bound to ApTwoBean.
        call = ECloudClient.getInstance().loadWiFiSetting();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i(message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result != 30000) {//出错
                        return;
                    }
                    JSONObject data = object.optJSONObject("Data");
                    if (data == null) {
                        return;
                    }
                    JSONArray array = data.optJSONArray("data");
                    if (array == null) {
                        return;
                    }
                    JSONObject jsonObject = array.getJSONObject(0);
                    ApTwoBean bean = new Gson().fromJson(jsonObject.toString(), ApTwoBean.class);
                    if(bean != null){
                        getView().onLoadWiFiSuccess(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置wifi
     *
     * @param json
     */
    public void setWiFi(final String json) {
        // Success does not notify the view directly; it starts register, and the view hears back
        // only when finish completes.
        call = ECloudClient.getInstance().setWiFi(json);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {

            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i(message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result == 30000) {
                        LogUtils.i("设置wifi成功啦 -------");
                        register();
                    } else {//失败
                        getView().onFailed(object.optString("ErrMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取注册爱快云的编码
     */
    private void register() {
        call = ECloudClient.getInstance().getRegister();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {

            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i(message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result != 30000) {//失败
                        return;
                    }
                    JSONObject data = object.optJSONObject("Data");
                    if (data == null) {
                        return;
                    }
                    // gwid comes from Data.gwid when there is no data array, or when the first
                    // array entry has an empty code; otherwise it stays null.
                    String gwid = null;
                    JSONArray array = data.optJSONArray("data");
                    if (array == null) {
                        LogUtils.i("数组不是空的~~~~~~~~~~~~~~~~~~");
                        gwid = data.optString("gwid");
                    } else {
                        // An empty array throws here, ending the chain at the catch below.
                        JSONObject jsonObject = array.getJSONObject(0);
                        if (jsonObject.optString("code") == null || jsonObject.optString("code").isEmpty()) {
                            gwid = data.optString("gwid");
                        }
                    }
                    // finish is called even when gwid is still null.
                    finish(gwid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void finish(final String gwid) {
        call = ECloudClient.getInstance().finish();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {

            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i(message);
                try {
                    JSONObject object = new JSONObject(message);
                    int result = object.optInt("Result");
                    if (result == 30000) {//成功
                        // This is the only place the registration chain hands gwid to the view.
                        getView().onLoadRegisterSuccess(gwid);
                    } else {
                        getView().onFailed(object.optString("ErrMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 绑定云账
     * @param account 账号
     * @param password 密码
     * @param gwid 设备id
     */
    public void bindCloudAccount(String account, String password,String gwid) {
        call = ECloudClient.getInstance().fastBind(account, password, gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String message) {
               // The reply is bound to BaseBean: code 0 reports success, and any other code passes
               // the server's message to onFailed.
               BaseBean baseBean = new Gson().fromJson(message,BaseBean.class);
                if(baseBean.getCode() == 0){
                    getView().onSetSuccess();
                }else{
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected FastConfigureView getNullObject() {
        // Supplies the do-nothing view declared on FastConfigureView.
        return FastConfigureView.NULL;
    }
}
