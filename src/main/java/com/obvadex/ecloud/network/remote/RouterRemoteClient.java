/*
 * Runs a remote-control session against a router's local HTTP API and reports every outcome to one
 * registered listener as a JSON string on the main thread. start() chains three steps: login, then
 * version info, then Ethernet info. Each step passes the session cookie from the login response to
 * the next. Only when the Ethernet step succeeds is that cookie stored in FastSetNetworkManager,
 * and the Wi-Fi scan, scan poll and config-push methods return early while it is empty. A Wi-Fi
 * scan first starts a router-side scan, then polls for its result through the main-thread Handler,
 * guarded by a scanning flag and a poll counter. Every request is subscribed and observed on the
 * RxJava io scheduler, so callback() hops to the main looper before calling the listener.
 */
package com.obvadex.ecloud.network.remote;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.RouterImageResult;
import com.obvadex.ecloud.entity.router.fast_set_network.BaseRemoteResult;
import com.obvadex.ecloud.entity.router.fast_set_network.RemoteRouterResult;
import com.obvadex.ecloud.manager.FastSetNetworkManager;
import com.obvadex.ecloud.network.HttpClient;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.RequestType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import retrofit2.Response;

public class RouterRemoteClient {

    private static final String TAG = "RouterRemoteClient";
    private static final String TAG_ROUTER_REMOTE = "ROUTER REMOTE - ";
    /**
     * Wait before each poll of the scan result, in milliseconds.
     */
    private static final long CHECK_WIFI_RESULT_DELAY = 2000L;
    /**
     * Poll limit for one scan. With 15 polls spaced 2000 ms apart, a scan that never reports
     * complete ends in failure after about 30 seconds plus request time.
     */
    private static final int MAX_LOAD_WIFI_COUNT = 15;

    /**
     * Main-thread handler, used both to schedule scan polls and to deliver listener results.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Listener that receives every JSON result. It must be set before any request finishes,
     * because callback() calls it directly.
     */
    private OnRouterRemoteCallback mCall;
    /**
     * True from the start of a scan until onScanWiFiReset, so a second scan cannot start
     * meanwhile. It is volatile because io threads and the main thread read and write it.
     */
    private volatile boolean mScanning;
    /**
     * Number of polls scheduled in the current scan, counted from 0 when a scan starts.
     */
    private volatile int loadWiFiListCount;

    /* Start client */
    public void start(){
        // Starts the login → version → Ethernet chain. The outcome arrives through the listener,
        // not as a return value.
        loginRouter();
    }

    /**
     * 路由远控登录
     * */
    private void loginRouter(){
        // Uses a raw Response observer instead of RouterRemoteObserver because the cookie comes
        // from the Set-Cookie response header, not from the body.
        Log.i(TAG, TAG_ROUTER_REMOTE + "Login started");
        RouterRemoteHttpClient.Builder.getApi().login(IKHttp.covert(RouterRemoteConfig.getLoginParams()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Response<BaseRemoteResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseRemoteResult> tResponse) {
                        BaseRemoteResult result = tResponse.body();
                        if(result != null && result.isSuccess()){
                            // The Set-Cookie value is passed unchanged as the Cookie header of
                            // every later request in the chain.
                            final String cookie = tResponse.raw().header("Set-Cookie");
                            Log.i(TAG, "cookie = " + cookie + "   code = " + tResponse.body().getResultCode());
                            loadVersionInfo(cookie);
                        } else {
                            // A missing body or a body that is not marked successful ends the
                            // chain with code 331.
                            callback(RouterRemoteControlConstant.REMOTE_LOGIN_FAILED_CODE, RouterRemoteControlConstant.REMOTE_LOGIN_FAILED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping as RouterRemoteObserver: a socket timeout gives 102 and any
                        // other error gives 101. It is repeated here because this observer is a
                        // plain Observer.
                        final boolean timeout = (e instanceof SocketTimeoutException);
                        callback(
                                timeout ? RouterRemoteControlConstant.NETWORK_CONNECT_TIMEOUT_CODE : RouterRemoteControlConstant.NETWORK_CONNECT_ERROR_CODE,
                                timeout ? RouterRemoteControlConstant.NETWORK_CONNECT_TIMEOUT : RouterRemoteControlConstant.NETWORK_CONNECT_ERROR);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载路由器版本信息
     * */
    private void loadVersionInfo(final String cookie){
        // Second step of start(). FastSetNetworkManager.initRouterVersionInfo stores the version
        // data and returns a state that decides whether the chain continues.
        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router version info started");
        RouterRemoteHttpClient.Builder.getApi()
                .call(cookie, IKHttp.covert(RouterRemoteConfig.getVersionInfoParams()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RouterRemoteObserver<RemoteRouterResult>() {
                    @Override
                    protected void onSuccess(RemoteRouterResult result) {
                        if(result.isSuccess() && result.existData()){
                            // 保存路由基本信息数据
                            final FastSetNetworkManager.RouterSetState state = FastSetNetworkManager.getInstance().initRouterVersionInfo(result);
                            // An unsupported version ends with 336 and an unsupported model with
                            // 335. Any other state sets WAN info to 1 and moves on to the Ethernet
                            // step with the same cookie.
                            switch (state){
                                case VERSION_NO_SUPPORT:
                                    // 路由版本不支持
                                    Log.i(TAG, TAG_ROUTER_REMOTE + "Router version no support.");
                                    callback(RouterRemoteControlConstant.ROUTER_VERSION_NO_SUPPORT_CODE, RouterRemoteControlConstant.ROUTER_VERSION_NO_SUPPORT);
                                    break;
                                case MODEL_NO_SUPPORT:
                                    // 路由型号不支持
                                    Log.i(TAG, TAG_ROUTER_REMOTE + "Router model no support.");
                                    callback(RouterRemoteControlConstant.ROUTER_MODEL_NO_SUPPORT_CODE, RouterRemoteControlConstant.ROUTER_MODEL_NO_SUPPORT);
                                    break;
                                default:
                                    FastSetNetworkManager.getInstance().setWanInfo(1);
                                    loadRouterEtherInfo(cookie);
                            }
                        } else {
                            Log.i(TAG, TAG_ROUTER_REMOTE + "Load router version info failed! Http code: " + result.getResultCode() + " - " + result.existData() + ".");
                            // Reached when the reply is unsuccessful or carries no data; reported
                            // as 332.
                            callback(RouterRemoteControlConstant.ROUTER_VERSION_INFO_FAILED_CODE, RouterRemoteControlConstant.ROUTER_VERSION_INFO_FAILED);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        callback(code, msg);
                    }
                });
    }

    /**
     * 获取以太网信息
     * */
    public void loadRouterEtherInfo(final String cookie){
        // Final step of the start() chain. On success the listener gets code 200 with the parsed
        // Ethernet info as the data field.
        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router ether info started");
        RouterRemoteHttpClient.Builder.getApi()
                .call(cookie, IKHttp.covert(RouterRemoteConfig.getEtherInfoParams()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RouterRemoteObserver<RemoteRouterResult>() {
                    @Override
                    protected void onSuccess(RemoteRouterResult result) {
                        if(result != null && result.isSuccess()){
                            if(result.existData()){
                                // The returned string is inserted unchanged as the JSON data
                                // value, so it must already be JSON. An empty string means parsing
                                // failed.
                                final String etherResult = FastSetNetworkManager.getInstance().initRouterEtherInfo(result);
                                if(TextUtils.isEmpty(etherResult)){
                                    Log.i(TAG, TAG_ROUTER_REMOTE + "Load router ether info failed! Result->Data parsing failed!");
                                    callback(RouterRemoteControlConstant.ROUTER_ETHER_INFO_FAILED_CODE, RouterRemoteControlConstant.ROUTER_ETHER_INFO_FAILED);
                                    return;
                                }
                                // The cookie is stored only here, so scanning and config pushing
                                // are available only after the whole chain has succeeded.
                                FastSetNetworkManager.getInstance().setCookie(cookie);
                                callback(RouterRemoteControlConstant.SUCCESS, null, etherResult);
                                return;
                            }
                        }
                        // Reached when the result is unsuccessful or has no data.
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Load router ether info failed! Http code: " + result.getResultCode() + ".");
                        callback(RouterRemoteControlConstant.ROUTER_ETHER_INFO_FAILED_CODE, RouterRemoteControlConstant.ROUTER_ETHER_INFO_FAILED);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        callback(code, msg);
                    }
                });
    }

    /**
     * Queries the app's main HttpClient, not the router's local API, for an image keyed by the
     * stored router name.
     */
    public void loadRouterImage(){
        HttpClient.Builder.getApi()
                .loadRouterImage(FastSetNetworkManager.getInstance().getRouterName())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new IKObserver<RouterImageResult>() {
                    @Override
                    protected void onSuccess(RouterImageResult result) {
                        Log.i(TAG, result.getData());
                        String data = result.getData();
                        // The data is wrapped in quotes to form a JSON string, e.g. data abc gives
                        // {"code": 200, "message": null, "data": "abc"}.
                        callback(RouterRemoteControlConstant.SUCCESS, null, "\"" + data + "\"");
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Every failure is reported as 101, whatever code the observer received.
                        callback(RouterRemoteControlConstant.NETWORK_CONNECT_ERROR_CODE, RouterRemoteControlConstant.NETWORK_CONNECT_ERROR);
                    }
                });
    }

    /**
     * 扫描周围 Wi-Fi
     * */
    public void scanAroundWiFi(){
        final String cookie = FastSetNetworkManager.getInstance().getCookie();
        if(TextUtils.isEmpty(cookie)) return;
        // The check and the set of mScanning happen under one lock so two callers cannot both
        // start a scan. A call made during a scan returns without any callback.
        synchronized (this) {
            if(mScanning) return;

            mScanning = true;
            loadWiFiListCount = 0;
        }
        RouterRemoteHttpClient.Builder.getApi()
                .call(cookie, IKHttp.covert(RouterRemoteConfig.getScanAroundParams()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RouterRemoteObserver<RemoteRouterResult>() {
                    @Override
                    protected void onSuccess(RemoteRouterResult result) {
                        if(result != null && result.isSuccess()){
                            Log.i(TAG, TAG_ROUTER_REMOTE + "Scan around Wi-Fi success.");
                            // A successful reply only means the router began scanning; results are
                            // fetched by polling.
                            startCheckWifiList();
                        } else {
                            Log.i(TAG, TAG_ROUTER_REMOTE + "Scan around Wi-Fi failed! Http code: " + result.getResultCode() + ".");
                            onScanWifiFailed();
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // A transport failure clears the scan state and reports 101 or 102. An
                        // unsuccessful reply instead goes through onScanWifiFailed, which reports
                        // 301 with an empty list.
                        onScanWiFiReset();
                        callback(code, msg);
                    }
                });
    }

    private void startCheckWifiList(){
        // Trace: the scan calls this with the count at 0, and each call raises it by one up to 15.
        // The sixteenth call sees 15 ≥ 15 and fails the scan.
        if(loadWiFiListCount >= MAX_LOAD_WIFI_COUNT){
            onScanWifiFailed();
            return;
        }
        loadWiFiListCount = loadWiFiListCount + 1;
        // checkWifiList runs on the main thread after the delay, and its request is then
        // subscribed on io.
        mHandler.postDelayed(this::checkWifiList, CHECK_WIFI_RESULT_DELAY);
    }

    /**
     * 检查扫描 Wi-Fi 结果
     * */
    private void checkWifiList(){
        final String cookie = FastSetNetworkManager.getInstance().getCookie();
        if(TextUtils.isEmpty(cookie)) return;
        RouterRemoteHttpClient.Builder.getApi().call(cookie, IKHttp.covert(RouterRemoteConfig.getScanAroundResultParams()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RouterRemoteObserver<RemoteRouterResult>() {
                    @Override
                    protected void onSuccess(RemoteRouterResult result) {
                        if(result != null && result.isSuccess()){
                            // A reply with no data, or one whose scan is not yet complete, uses up
                            // one poll and schedules another.
                            if(!result.existData() || !result.scanWiFiComplete()){
                                Log.i(TAG, TAG_ROUTER_REMOTE + "Check Wi-Fi list failed! Result->Data is NULL.");
                                startCheckWifiList();
                                return;
                            }
                            final String resultData = result.getScanWiFiData();
                            Log.i(TAG, TAG_ROUTER_REMOTE + "Check Wi-Fi list success.\nResult for list:" + resultData);
                            // The scan data is passed unchanged as the JSON data field.
                            callback(RouterRemoteControlConstant.SUCCESS, null, resultData);
                            onScanWiFiReset();
                        } else {
                            Log.i(TAG, TAG_ROUTER_REMOTE + "Check Wi-Fi list failed! Http code: " + result.getResultCode() + ".");
                            onScanWifiFailed();
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Transport errors while polling end the scan with 301 and an empty list,
                        // not with 101 or 102.
                        onScanWifiFailed();
                    }
                });
    }

    /**
     * Clears the flag and counter so a new scan can start.
     */
    private void onScanWiFiReset(){
        mScanning = false;
        loadWiFiListCount = 0;
    }

    private void onScanWifiFailed(){
        onScanWiFiReset();
        // For example, this gives {"code": 301, "message": "<failed text>", "data": []}.
        callback(RouterRemoteControlConstant.FAILED_CODE, RouterRemoteControlConstant.FAILED, "[]");
    }

    public void setRouterConfig(String result){
        final String cookie = FastSetNetworkManager.getInstance().getCookie();
        // An empty config or a missing cookie returns without any callback.
        if(TextUtils.isEmpty(result) || TextUtils.isEmpty(cookie)) return;
        setFinish(cookie, result);
    }

    private void setFinish(final String cookie, final String params){
        Log.i(TAG, TAG_ROUTER_REMOTE + "Set finish started");
        // Sends set_ignore first and then pushes the config. The config is pushed whether
        // set_ignore succeeds or fails, and the set_ignore outcome itself is never reported.
        RouterRemoteHttpClient.Builder.getApi().call(cookie, IKHttp.covert(RouterRemoteConfig.getSetFinishParams()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RouterRemoteObserver<RemoteRouterResult>() {
                    @Override
                    protected void onSuccess(RemoteRouterResult result) {
                        setRouterConfig(cookie, params);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        setRouterConfig(cookie, params);
                    }
                });
    }

    private void setRouterConfig(String cookie, String result) {
        Log.i(TAG, TAG_ROUTER_REMOTE + "Start set router config.\n" + result);
        // The config text is turned into bytes with the platform default charset and
        // Base64-encoded with DEFAULT flags. The result becomes the whole query string of
        // AutoConfigure on the LOCAL domain.
        result = Base64.encodeToString(result.getBytes(), Base64.DEFAULT);
        final String url = RequestType.LOCAL.getDomain() + "AutoConfigure?" + result;
        RouterRemoteHttpClient.Builder.getApi()
                .setRouterConfig(cookie, url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, s);
                        // Only a body that equals exactly "Successfully" after trimming counts as
                        // success. Anything else reports 301.
                        if(TextUtils.isEmpty(s) || !s.trim().equals("Successfully")){
                            callback(RouterRemoteControlConstant.FAILED_CODE, IKBaseApplication.context.getString(R.string.string_下发配置失败));
                            return;
                        }
                        callback(RouterRemoteControlConstant.SUCCESS, IKBaseApplication.context.getString(R.string.string_下发配置成功));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, TAG_ROUTER_REMOTE + "Set router config connect error!");
                        // Any transport error, timeouts included, reports 301 with the
                        // config-error text.
                        callback(RouterRemoteControlConstant.FAILED_CODE, IKBaseApplication.context.getString(R.string.string_下发配置异常));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void callback(int resultCode, String resultInfo) {
        // The two-argument form leaves out the data field.
        callback(resultCode, resultInfo, null);
    }

    /**
     *  统一异常处理
     */
    private void callback(int resultCode, String resultInfo, String data) {
        // Builds the JSON by hand. The message is quoted, and an empty or null message becomes the
        // literal null. For example, (331, text) gives {"code": 331, "message": "text"}. Data is
        // appended verbatim, so callers pass ready-made JSON such as a quoted string, an array or
        // an object.
        StringBuilder resultData = new StringBuilder();
        resultData.append("{\"code\": ").append(resultCode);
        resultData.append(", \"message\": ");
        resultData.append(TextUtils.isEmpty(resultInfo) ? "null" : "\"" + resultInfo + "\"");
        if(!TextUtils.isEmpty(data)){
            resultData.append(", \"data\": ").append(data);
        }
        resultData.append("}");
        Log.i(TAG, TAG_ROUTER_REMOTE + "Unified exception handling. ResultData: " + resultData.toString() + ".");
        // Posting to the main looper means the listener always runs on the main thread, whichever
        // io thread produced the result.
        mHandler.post(() -> mCall.callback(resultData.toString()));
    }

    public void setOnRouterRemoteCallback(OnRouterRemoteCallback callback) {
        this.mCall = callback;
    }


    /**
     * Receives each result as one JSON string with code, message and an optional data field.
     */
    public interface OnRouterRemoteCallback  {
        void callback(String data);
    }

}
