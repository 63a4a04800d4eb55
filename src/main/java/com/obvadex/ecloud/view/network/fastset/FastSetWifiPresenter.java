/*
 * Runs the router scan as a chain of asynchronous HTTP calls, each one started by the success of
 * the one before it. The order is login, version info, LAN info, WiFi support, then a device image
 * lookup through ECloudClient. A failure at any step up to and including LAN info ends the chain
 * with onScanFailed. The WiFi and image steps never fail the chain, and every path through them
 * ends in onScanSuccess. Parsed router data goes into the FastSetWifiManager singleton for the
 * view to read. The presenter itself keeps only the session cookie and a flag saying whether the
 * image lookup got any answer. fastSet is a separate call that sends setup parameters to the
 * router.
 */
package com.obvadex.ecloud.view.network.fastset;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.FastSetWifiManager;
import com.obvadex.ecloud.repository.FastSetWifiRecordManager;
import com.obvadex.ecloud.util.LogUtils;

import de.greenrobot.event.EventBus;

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

public class FastSetWifiPresenter extends MvpPresenter<FastSetWifiView> {

    /**
     * Used only by startScan, whose plain okhttp Callback runs on a background thread, to bring
     * view calls onto the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set from the login's Set-Cookie header, or from the cookie passed to loadEtherInfo or
     * checkWifi; the view reads it through getCookie.
     */
    private String cookie;
    /**
     * Each router request gives up after 10 seconds of connecting, writing or reading, so a router
     * that does not answer ends in a failure callback instead of hanging.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
            .writeTimeout(10, TimeUnit.SECONDS)//设置写超时时间
            .readTimeout(10, TimeUnit.SECONDS)//设置读超时时间
            .build();
    /**
     * True once the image lookup got any HTTP response, whatever its content; false when that
     * request failed outright.
     */
    private boolean hasNetwork;


    /**
     * 开始扫描,即 登陆路由器
     */
    public void startScan() {
        LogUtils.i("开始扫描");
        String username = "admin";
        String password = "211ff15622db977c2dbe610751ab8ef0";
        HashMap map = new HashMap();
        map.put("username", username);
        map.put("passwd", password);
        // JSONObject's map constructor turns the two entries into a body of the form
        // {"username":...,"passwd":...}.
        JSONObject json = new JSONObject(map);
        String ss = json.toString();
        LogUtils.i("ss = " + ss);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), ss);
        Request request = new Request.Builder()
                .addHeader("content-type", "application/json")
                .url("http://local.router.example/Action/login")
                .post(body)
                .build();
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i("链接失败了？？？？  ====   onFailure");
                // A transport failure means nothing answered at the router address, so it is
                // reported as TYPE_NO_DEVICE rather than TYPE_SET.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().onScanFailed(FastSetWifiView.TYPE_NO_DEVICE);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Captured before the body is checked, so the cookie is kept even when the login
                // is then rejected.
                cookie = response.header("Set-Cookie");
                String result = response.body().string();
                LogUtils.i("result = " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Any Result other than 10000 ends the scan. For example, a JSON reply with
                    // Result 10001 posts TYPE_SET, while a body that is not JSON throws
                    // JSONException and posts TYPE_NO_DEVICE.
                    if (json.optInt("Result") == 10000) {
                        // Called on the okhttp thread, but it only enqueues the next request, and
                        // that request's UICallback talks to the view.
                        loadSysstat(cookie);//登陆成功
                    } else {
                        //登陆失败
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().onScanFailed(FastSetWifiView.TYPE_SET);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onScanFailed(FastSetWifiView.TYPE_NO_DEVICE);
                        }
                    });
                }

            }
        });
    }


    /**
     * Asks the router for version info, sending the login cookie. The step passes only when Result
     * is 30000, Data is an object and initVerinfo accepts it. Every other outcome, transport
     * failure included, reports TYPE_SET, because the router has already accepted the login.
     */
    private void loadSysstat(String cookie) {
        HashMap map = new HashMap();
        map.put("func_name", "sysstat");
        map.put("action", "show");
        JSONObject param = new JSONObject();
        try {
            param.put("TYPE", "verinfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("param", param);
        JSONObject json = new JSONObject(map);
        String ss = json.toString();
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), ss);
        Request request = new Request.Builder()
                .addHeader("content-type", "application/json")
                .addHeader("Cookie", cookie)
                .url("http://local.router.example/Action/call")
                .post(body)
                .build();
        call = okHttpClient.newCall(request);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errMsg) {
                getView().onScanFailed(FastSetWifiView.TYPE_SET);
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("result = " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optInt("Result") == 30000) {
                        JSONObject resultJson = json.optJSONObject("Data");
                        if (resultJson == null) {
                            getView().onScanFailed(FastSetWifiView.TYPE_SET);
                            return;
                        }
                        boolean isChecked = FastSetWifiManager.getInstance().initVerinfo(resultJson);
                        if (isChecked) {
                            loadEtherInfo(cookie);//继续请求网络
                        } else {
                            LogUtils.i("  initVerinfo = false");
                            getView().onScanFailed(FastSetWifiView.TYPE_SET);
                        }
                    } else
                        getView().onScanFailed(FastSetWifiView.TYPE_SET);

                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onScanFailed(FastSetWifiView.TYPE_SET);
                }
            }
        });

    }

    /**
     * Public so the view can start here with a saved cookie. It stores the cookie for getCookie,
     * then requests the ether_info and snapshoot data. The same Result 30000 and Data checks as
     * loadSysstat apply, with initEtherInfo deciding, and any failure reports TYPE_SET.
     */
    public void loadEtherInfo(String cookie) {
        this.cookie = cookie;
        HashMap map = new HashMap();
        map.put("func_name", "lan");
        map.put("action", "show");
        JSONObject param = new JSONObject();
        try {
            param.put("TYPE", "ether_info,snapshoot");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("param", param);
        JSONObject json = new JSONObject(map);
        String ss = json.toString();
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), ss);
        Request request = new Request.Builder()
                .addHeader("content-type", "application/json")
                .addHeader("Cookie", cookie)
                .url("http://local.router.example/Action/call")
                .post(body)
                .build();
        call = okHttpClient.newCall(request);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errMsg) {
                getView().onScanFailed(FastSetWifiView.TYPE_SET);
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("result = " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optInt("Result") == 30000) {
                        JSONObject resultJson = json.optJSONObject("Data");
                        if (resultJson == null) {
                            LogUtils.i("Data 异常");
                            getView().onScanFailed(FastSetWifiView.TYPE_SET);
                            return;
                        }
                        boolean isChecked = FastSetWifiManager.getInstance().initEtherInfo(resultJson);
                        if (isChecked) {
                            // The anonymous callback captures the cookie parameter, which is the
                            // same value just stored in the field.
                            checkWifi(cookie);
                        } else {
                            LogUtils.i("json 解析异常");
                            getView().onScanFailed(FastSetWifiView.TYPE_SET);
                        }
                    } else
                        getView().onScanFailed(FastSetWifiView.TYPE_SET);

                } catch (JSONException e) {
                    LogUtils.i("JSONException 解析异常");
                    getView().onScanFailed(FastSetWifiView.TYPE_SET);
                }
            }
        });
    }

    /**
     * Checks whether the router has a wifi function. Unlike the earlier steps, no outcome stops
     * the chain: a transport failure or an unparsable reply skips setWifi and goes on to
     * loadImgPath.
     */
    public void checkWifi(String cookie) {
        this.cookie = cookie;
        HashMap map = new HashMap();
        map.put("func_name", "wifi");
        map.put("action", "show");
        JSONObject param = new JSONObject();
        try {
            param.put("TYPE", "data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("param", param);
        JSONObject json = new JSONObject(map);
        String ss = json.toString();
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), ss);
        Request request = new Request.Builder()
                .addHeader("content-type", "application/json")
                .addHeader("Cookie", cookie)
                .url("http://local.router.example/Action/call")
                .post(body)
                .build();

        call = okHttpClient.newCall(request);
        call.enqueue(new UICallback() {


            @Override
            public void onFailureInUi(Call call, String errMsg) {
                LogUtils.i("wifi获取失败");
                //wifi获取失败，继续下一步
                loadImgPath();
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("wifi结果 = " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String errMsg = json.optString("ErrMsg");
                    // Only this exact ErrMsg marks WiFi as absent. If ErrMsg is missing, optString
                    // returns an empty string and setWifi(true) is called. The text Not found
                    // funcname(wifi) gives setWifi(false), and any other error text still gives
                    // true.
                    FastSetWifiManager.getInstance().setWifi(TextUtils.isEmpty(errMsg) || !errMsg.equals("Not found funcname(wifi)"));
                    loadImgPath();

                } catch (JSONException e) {
                    LogUtils.i("wifi解析失败");
                    //wifi解析失败，继续下一步
                    loadImgPath();

                }

            }
        });
    }

    public boolean isHasNetwork() {
        return hasNetwork;
    }

    public void loadImgPath() {
        // Looks up the image by the model name that initVerinfo stored, with the device type
        // router.
        call = ECloudClient.getInstance().loadDeviceImgPath(FastSetWifiManager.getInstance().getVerinfoBean().modelname, "router");
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errMsg) {
                LogUtils.i("获取产品照片： 异常了/？？？？？ ？？ ？ ？/ " + errMsg);
                hasNetwork = false;
                getView().onScanSuccess();
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("获取产品照片： " + result);
                // Set before parsing, so any answer counts as having network, even one whose code
                // is not 0 or that is not JSON.
                hasNetwork = true;
                try {
                    JSONObject json = new JSONObject(result);
                    // Only code 0 stores a new path from data; any other code, or a JSONException,
                    // leaves the stored path as it was and still reports success.
                    if (json.optInt("code") == 0) {
                        String data = json.optString("data");
                        FastSetWifiManager.getInstance().setDeviceImagePath(data);
                        getView().onScanSuccess();
                    } else {//获取图片地址失败
                        getView().onScanSuccess();
                    }
                } catch (JSONException e) {//获取图片地址失败
                    getView().onScanSuccess();
                }

            }
        });
    }


    /**
     * 将参数转成base64
     * 快速配置
     */
    public void fastSet(String cookie, String params) {
        LogUtils.i("fast set wifi params = " + params);
        // String.getBytes uses the platform default charset here. The encoded text alone forms the
        // whole query string of this GET, with no parameter name.
        String data = Base64.encodeToString(params.getBytes(), Base64.DEFAULT);
        String url = "http://192.168.1.1/AutoConfigure?" + data;
        LogUtils.i(url);

        Request request = new Request.Builder()
                .addHeader("content-type", "application/text")
                .addHeader("Cookie", cookie)
                .url(url)
                .build();
        call = okHttpClient.newCall(request);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errMsg) {
                getView().onScanFailed(0);
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("配置结果=" + result);
                LogUtils.i((!TextUtils.isEmpty(result)) + "     ------     " + result.trim().equals("Successfully"));
                // The trimmed body must equal Successfully exactly. Only then is the record
                // written, CLOSE_SET_ACTIVITY posted and success reported. Any other body, like a
                // transport failure, calls onScanFailed(0), a value that matches neither type
                // constant.
                if (!TextUtils.isEmpty(result) && result.trim().equals("Successfully")) {
                    //记录
                    FastSetWifiRecordManager.getInstance().writeFile(FastSetWifiManager.getInstance().getRecordBean());
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CLOSE_SET_ACTIVITY));
                    getView().onScanSuccess();

                } else {
                    getView().onScanFailed(0);
                }

            }
        });
    }

    /**
     * Null until the login responds or loadEtherInfo or checkWifi is given a cookie.
     */
    public String getCookie() {
        return cookie;
    }

    /**
     * Gives the base presenter FastSetWifiView.NULL, whose callbacks do nothing, as its null
     * object.
     */
    @NonNull
    @Override
    protected FastSetWifiView getNullObject() {
        return FastSetWifiView.NULL;
    }




}
