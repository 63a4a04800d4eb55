/*
 * Connects a page running in a WebView to native app behaviour. Each @JavascriptInterface method
 * reads a JSON string with org.json or Gson, checks its required fields, and drops the call
 * silently when they are empty or parsing fails. Work that touches screens, dialogs or navigation
 * is posted to the main looper through the shared handler and handed to the IKWebCallListener.
 * Getters, storage calls and a few manager calls run synchronously on the calling thread. Router
 * probing and configuration calls start a RouterRemoteClient whose result is posted back to the
 * page through IKWebCallHtml under a callback name the page supplies.
 */
package com.obvadex.ecloud.view.webview.call;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.manager.DealerManager;
import com.obvadex.ecloud.manager.FastSetNetworkManager;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.network.remote.RouterRemoteClient;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.utils.CopyUtils;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.scan.ScanType;
import com.obvadex.ecloud.view.user.aftersales.AfterSalesDraftsManager;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.helper.VersionHelper;
import com.telrotec.common.utils.ClipboardUtils;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.common.utils.LanguageUtils;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.entity.WebDialogEntity;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.webview.utils.IKWebConstant;
import com.telrotec.tracklib.TrackManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编写js方法
 */
public class IKWebInterface {

    private static final String TAG = "IKWebInterface";
    /**
     * Bound to the main looper because JavaScript-interface methods are invoked on a WebView
     * background thread, not the UI thread. Every listener call goes through post, so it runs
     * later, in posting order, on the main thread.
     */
    private final Handler handler;

    /**
     * Used only by the router methods (detectionRouter, loadRouterImage, scanAroundWiFi,
     * setRouterWiFiConfig) to push asynchronous results back into the page by callback name.
     */
    private final IKWebCallHtml mCallHtml;
    /**
     * Receives the page requests that change screens, dialogs, navigation or device features. It
     * is called only from runnables posted to the handler, never directly on the bridge thread.
     */
    private final IKWebCallListener mCall;

    public IKWebInterface(IKWebCallHtml callHtml, IKWebCallListener call) {
        mCallHtml = callHtml;
        mCall = call;
        // Using the main looper explicitly lets posting reach the UI thread whatever thread
        // constructed this object.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 返回状态栏高度
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        // Synchronous getter: the pixel height is passed through DisplayHelper.px2dp before
        // returning, so the page receives the converted value rather than raw pixels.
        int px = StatusBarHelper.getStatusBarHeight(IKBaseApplication.context);
        return DisplayHelper.px2dp(IKBaseApplication.context, px);
    }

    /**
     * 返回Title高度
     */
    @JavascriptInterface
    public int getActionBarHeight() {
        // Same conversion as the status-bar getter, applied to the app's action-bar dimension
        // resource.
        int px = ResHelper.getDimens(IKBaseApplication.context,R.dimen.action_bar_height);
        return DisplayHelper.px2dp(IKBaseApplication.context, px);
    }

    /**
     * 获取当前时间
     */
    @JavascriptInterface
    public String getCurrentTime() {
        // Delegates to TrackManager's shared instance and returns its string unchanged.
        return TrackManager.getInstance().getCurrentTime();
    }

    /**
     * 修改标题
     * {
     * "title":""
     * }
     */
    @JavascriptInterface
    public void setTitleText(String json) {
        // Expects {"title":"..."}. Empty input, invalid JSON, or a missing or empty title all end
        // the call without touching the title.
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            String title = object.optString("title", "");
            if (TextUtils.isEmpty(title)) return;
            handler.post(() -> mCall.setTitleText(title));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameterless visibility calls need no validation; showActionBar and hideActionBar are
     * simply queued in call order.
     */
    @JavascriptInterface
    public void showActionBar() {
        handler.post(mCall::showActionBar);
    }

    @JavascriptInterface
    public String getLanguage() {
        // Answered synchronously on the bridge thread, with no posting.
        return LanguageUtils.getLanguage();
    }

    @JavascriptInterface
    public void hideActionBar() {
        handler.post(mCall::hideActionBar);
    }

    @JavascriptInterface
    public void setActionControl(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            // The anonymous TypeToken subclass keeps the generic ArrayList<ActionBarControlButton>
            // type at runtime, so Gson builds typed elements. A literal "null" or an empty array
            // posts nothing. The catch takes Exception because Gson reports malformed input with
            // its own runtime exceptions, not JSONException.
            Type type = new TypeToken<ArrayList<ActionBarControlButton>>() {
            }.getType();
            List<ActionBarControlButton> list = new Gson().fromJson(json, type);
            if (list == null || list.isEmpty()) return;
            handler.post(() -> mCall.setActionControl(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openPager(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            String tag = object.optString("tag");
            String url = object.optString("url");
            // Both tag and url are required; everything read after this has a default.
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(url)) return;

            String title = object.optString("title");
            // Defaults when keys are absent are: show_action_bar true, page_type 0, type 0,
            // web_close_loading false, index -1, orientation "portrait" and web_close_page false.
            // Example: {"tag":"a","url":"u"} yields a builder with the action bar shown,
            // ikUrl(true), index -1, portrait orientation and no title set.
            boolean isShowActionBar = object.optBoolean("show_action_bar", true);
            int pageType = object.optInt("page_type", 0);
            int type = object.optInt("type", 0);
            boolean waitWebResponse = object.optBoolean("web_close_loading", false);
            IKWebWrapper.Builder builder = new IKWebWrapper.Builder()
                    .tag(tag)
                    .url(url)
                    .showActionBar(isShowActionBar)
                    .setPageType(pageType)
                    .waitWebResponse(waitWebResponse);
            // Only type 0, including an absent type, sets ikUrl to true; any other number, e.g. 1,
            // passes false.
            builder.ikUrl(type == 0);
            int index = object.optInt("index", -1);
            builder.setIndex(index);
            // The title is applied only when non-empty, which leaves the builder's own default
            // title otherwise.
            if (!TextUtils.isEmpty(title)) {
                builder.title(title);
            }

            String orientation = object.optString("orientation", "portrait");
            boolean monitorClosed = object.optBoolean("web_close_page", false);
            builder.setMonitorClosed(monitorClosed);
            builder.setOrientation(orientation);

            // The builder is fully configured on the bridge thread; only the listener call is
            // deferred to the main thread.
            handler.post(() -> mCall.openPager(builder));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openScan() {
        // This parameterless form opens the scanner with ScanType.ALL and a null callback. By
        // contrast, openScan(String) treats a missing type as 0, which means LOCAL.
        handler.post(() -> mCall.openScan(ScanType.ALL, null));
    }

    /**
     * 下载文件
     * {
     * "downUrl":""
     * }
     */
    @JavascriptInterface
    public void startDownload(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            // Expects {"downUrl":"..."}; an empty or missing URL posts nothing.
            String url = object.optString("downUrl", "");
            if (TextUtils.isEmpty(url)) return;
            handler.post(() -> mCall.downloadFile(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void openScan(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            // Mapping: 0 or missing gives LOCAL, 1 gives MAC, 3 gives CONTINUOUS and 4 gives
            // WRITEOFF. The value 2, negatives and any other number fall to ALL. The callback is
            // optional and is forwarded as "" when absent.
            int type = object.optInt("type", 0);
            String callback = object.optString("callback", "");
            ScanType Type;
            switch (type) {
                case 0:
                    Type = ScanType.LOCAL;
                    break;
                case 1:
                    Type = ScanType.MAC;
                    break;
                case 3:
                    Type = ScanType.CONTINUOUS;
                    break;
                case 4:
                    Type = ScanType.WRITEOFF;
                    break;
                default:
                    Type = ScanType.ALL;
            }

            handler.post(() -> mCall.openScan(Type, callback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void toBottomTabWithIndex(String json) {
        Log.i(TAG, "toBottomTabWithIndex");
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            // The tab details arrive as a JSON string nested under "params", not as a nested
            // object. Example: {"params":"{\"index\":1,\"tab_index\":2}"}. If params is absent,
            // new JSONObject("") throws and the call is dropped.
            String jsonParm = object.optString("params", "");
            JSONObject jsonObject=new JSONObject(jsonParm);
            int indexTab = jsonObject.optInt("index", -1);
            int subIndex = jsonObject.optInt("tab_index", 0);
            String ssid=jsonObject.optString("ssid", "");
            // The Wi-Fi fields default to an empty ssid and password and the shown encryption
            // string. They are forwarded with every accepted tab index, not only a particular tab.
            String enc=jsonObject.optString("enc", "WPA2-PSK+WPA3-PSK");
            String pwd=jsonObject.optString("password", "");
            // Only indexes 0 to 3 are forwarded. The default -1 (index missing) and anything 4 or
            // above do nothing.
            if (indexTab>=0 && indexTab<4){
                handler.post(() -> mCall.toBottomTabWithIndex(indexTab,subIndex,ssid,pwd,enc));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showShare(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return;
        // Gson maps the whole payload onto ShareEntity. A null result, e.g. from the literal
        // "null", posts nothing.
        ShareEntity entity = new Gson().fromJson(json, ShareEntity.class);
        if (entity != null) {
            handler.post(() -> mCall.showShare(entity));
        }
    }

    /**
     * {
     * "app_url":"",
     * "url":"",
     * "sign":""
     * }
     */
    @JavascriptInterface
    public void goToMall(String json) {
        Log.i(TAG, json);
        try {
            // There is no emptiness check here. All three fields default to "" and are forwarded
            // even when empty, so the listener receives empty app_url, url and sign as they are.
            // Invalid JSON is caught and nothing is posted.
            JSONObject object = new JSONObject(json);
            String appUrl = object.optString("app_url", "");
            String webUrl = object.optString("url", "");
            String sign = object.optString("sign", "");
            handler.post(() -> mCall.goToMall(appUrl, webUrl, sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public String getPasteboardContent() {
        // Returns the clipboard text synchronously on the bridge thread.
        String text = ClipboardUtils.getClipboardContent(IKBaseApplication.context);
        return text;
    }

    @JavascriptInterface
    public void openAlbum(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // max_length defaults to 1. The "params" value becomes the second listener argument
            // and "callback" the third; both may be empty.
            int count = jsonObject.optInt("max_length", 1);
            String callback = jsonObject.optString("params", "");
            String  mCallback = jsonObject.optString("callback", "");
            handler.post(() -> mCall.openAlbum(count, callback, mCallback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openParentalCol(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String gwid = jsonObject.optString("gwid");
            String mac = jsonObject.optString("mac");
            // Only gwid is required; mac is forwarded as "" when absent.
            if (TextUtils.isEmpty(gwid)) return;
            handler.post(() -> mCall.openParentalCol(gwid, mac));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openLargeImage(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // url is not checked and may be posted as an empty string.
            String url = jsonObject.optString("url");
            handler.post(() -> mCall.openLargeImage(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openLoginPager() {
        handler.post(mCall::openLoginPager);
    }

    @JavascriptInterface
    public void openVerifyCode(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.optString("type");
            String gwId = jsonObject.optString("gwid");
            String mobile = jsonObject.optString("mobile");
            // type and gwid are required, and a non-empty callback is required below as well.
            // mobile may be empty. The fourth listener argument is always true from this bridge.
            if (TextUtils.isEmpty(type)
                    || TextUtils.isEmpty(gwId))
                return;
            String callback = jsonObject.optString("callback", "");
            if (TextUtils.isEmpty(callback)) return;
            handler.post(() -> mCall.openVerifyCode(type, gwId, mobile, true, callback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void refreshNwWithGwid(String json) {
        Log.i(TAG, "refreshNwWithGwid==" + json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String gwid = jsonObject.optString("gwid");
            // gwid is the only field and is required.
            if (TextUtils.isEmpty(gwid)) return;
            handler.post(() -> mCall.refreshNwWithGwid(gwid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void finish() {
        Log.i(TAG, "finish==");
        // The no-argument form passes null to the listener, whereas finish(String) passes "" when
        // params is missing. The listener therefore sees null only for this overload.
        handler.post(() -> mCall.finish(null));
    }

    @JavascriptInterface
    public void finish(String json) {
        Log.i(TAG, "finish==" + json);
        // Empty input returns without finishing at all, unlike the no-argument overload.
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String params = jsonObject.optString("params", "");
            handler.post(() -> mCall.finish(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void backStackToFirst() {
        // Same split as finish: null from this overload, and "" or the given params from the
        // string overload.
        handler.post(() -> mCall.backStackToFirst(null));
    }

    @JavascriptInterface
    public void backStackToFirst(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            String params = object.optString("params", "");
            handler.post(() -> mCall.backStackToFirst(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void backStackTo(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(json);
            // tag is required; params may be "".
            String tag = jsonObject.optString("tag", "");
            String params = jsonObject.optString("params", "");
            if (TextUtils.isEmpty(tag)) return;
            handler.post(() -> mCall.backStackTo(tag, params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void finishAll() {
        Log.i(TAG, "finishAll==");
        handler.post(mCall::finishAll);
    }

    /**
     * The payload is only logged, not parsed. This overload posts the same finishAll as the
     * no-argument one.
     */
    @JavascriptInterface
    public void finishAll(String json) {
        Log.i(TAG, "finishAll==" + json);
        handler.post(mCall::finishAll);
    }

    @JavascriptInterface
    public String getAppVersion() {
        Log.i(TAG, "getAppVersion==");
        // Returns the installed version name synchronously.
        return VersionHelper.getAppVersionName(IKBaseApplication.context);
    }

    @JavascriptInterface
    public void saveToLocalData(String json) {
        // Writes to SharedPreferencesUtil synchronously on the bridge thread. value defaults to
        // "", so {"key":"k"} stores an empty string under k. Parse errors are swallowed without
        // logging. setAppStorage writes the same way, so both call families share one key space.
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key", "");
            String data = jsonObject.optString("value", "");
            if (TextUtils.isEmpty(key)) return;
            SharedPreferencesUtil.saveString(key, data);
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    public String getFromLocalData(String json) {
        // Returns "" for empty input, a missing key or a parse failure. Otherwise it returns the
        // stored string, with "" as the default when nothing is stored.
        if (TextUtils.isEmpty(json)) return "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key", "");
            if (TextUtils.isEmpty(key)) return "";
            return SharedPreferencesUtil.getString(key, "");
        } catch (JSONException e) {
        }
        return "";
    }

    @JavascriptInterface
    public void remoteAccess(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // type is required. Exactly "HTTP" (case-sensitive) opens domain as a web page and
            // returns, without reading port or credentials. Any other non-empty type forwards
            // domain, port, username, password, code and comment, each defaulting to "".
            String mode = jsonObject.optString("type","");
            if (TextUtils.isEmpty(mode)) return;
            String addr=jsonObject.optString("domain","");
            String port=jsonObject.optString("port","");
            if (mode.equals("HTTP")){
                handler.post(()->mCall.openWebPager(addr));
                return;
            }
            String user=jsonObject.optString("username","");
            String pwd=jsonObject.optString("password","");
            String code=jsonObject.optString("code","");
            String remark=jsonObject.optString("comment","");
            handler.post(() -> mCall.remoteAccess(mode,addr,port,user,pwd,code,remark));
        }catch (JSONException e){

        }
    }

    @JavascriptInterface
    public void transferNetwork(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // gwid and action are required. The JSON keys map to differently named arguments:
            // "remark" becomes uuid and "id" becomes transferIndex. The listener receives them in
            // the order gwid, email, transferIndex, action, uuid.
            String action = jsonObject.optString("action","");
            String gwId = jsonObject.optString("gwid","");
            String uuid = jsonObject.optString("remark","");
            String transferIndex = jsonObject.optString("id","");
            String email = jsonObject.optString("email","");
            if (TextUtils.isEmpty(gwId) || TextUtils.isEmpty(action)) return;
            handler.post(() -> mCall.transferNetwork(gwId,email,transferIndex,action,uuid));
        }catch (JSONException e){
        }
    }

    @JavascriptInterface
    public void applyRealname(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // status is required and passed through as a string.
            String status = jsonObject.optString("status","");
            if (TextUtils.isEmpty(status)) return;
            handler.post(() -> mCall.applyRealname(status));
        }catch (JSONException e){
        }
    }

    @JavascriptInterface
    public void showDialog(String json) {
        Log.i(TAG, "json = " + json);
        if (TextUtils.isEmpty(json)) return;
        try {
            WebDialogEntity entity = new Gson().fromJson(json, WebDialogEntity.class);
            // An entity whose show() returns false is dropped before posting. Gson failures are
            // caught by the broad Exception handler.
            if (entity == null || !entity.show()) return;
            handler.post(() -> mCall.showDialog(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showDialogError(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The message is read from the "text" key and must be non-empty.
            String message = jsonObject.optString("text", "");
            if (TextUtils.isEmpty(message)) return;
            handler.post(() -> mCall.showDialogError(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void hideDialog() {
        try {
            // The try covers only the posting step; the listener's own hideDialog runs later,
            // outside this catch.
            handler.post(mCall::hideDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initial loading and ordinary loading have separate show/hide pairs. Each is only forwarded
     * to the listener, which keeps whatever state they need.
     */
    @JavascriptInterface
    public void hideInitLoading() {
        handler.post(mCall::hideInitLoading);
    }

    @JavascriptInterface
    public void showInitLoading() {
        handler.post(mCall::showInitLoading);
    }

    @JavascriptInterface
    public void showLoading() {
        handler.post(mCall::showLoading);
    }

    @JavascriptInterface
    public void hideLoading() {
        handler.post(mCall::hideLoading);
    }

    /**
     * 跳转微信小程序
     * {
     * "title":"",
     * "qr_code":"",
     * }
     */
    @JavascriptInterface
    public void toWeChatApplet(String json) {
        // Both title and qr_code are required before anything is posted.
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String title = jsonObject.optString("title", "");
            String qrCode = jsonObject.optString("qr_code", "");
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(qrCode)) return;
            handler.post(()->mCall.toWeChatApplet(title,qrCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void updateDealerInfo() {
        // Runs on the bridge thread without posting. It first asks DealerManager to load its info,
        // then posts REFRESH_ENGINEERING_BANNER on the default EventBus. Subscribers receive the
        // event in the thread mode they declare.
        Log.e(TAG, "updateDealerInfo");
        DealerManager.getInstance().loadInfo();
        EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_ENGINEERING_BANNER));
    }

    @JavascriptInterface
    public String getWebFolderPath() {
        if (AppConfig.INSTANCE.isChinaVersion()) return "file:///android_asset/web/";
        return "file:///android_asset/webjp/";
    }

    @JavascriptInterface
    public void copyText(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // text is required. A non-empty label selects the two-argument CopyUtils overload,
            // otherwise the one-argument one is used. The copy happens on the bridge thread; only
            // the confirmation toast is posted.
            String text = jsonObject.optString("text", "");
            String label = jsonObject.optString("label", "");
            if (TextUtils.isEmpty(text)) return;
            if (TextUtils.isEmpty(label)) {
                CopyUtils.copyText(text);
            } else {
                CopyUtils.copyText(label, text);
            }
            handler.post(() -> mCall.showToast(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setAppStorage(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key", "");
            String data = jsonObject.optString("value", "");
            if (TextUtils.isEmpty(key)) return;
            SharedPreferencesUtil.saveString(key, data);
        } catch (JSONException ignored) {
        }
    }

    @JavascriptInterface
    public String getAppStorage(String json) {
        if (TextUtils.isEmpty(json)) return "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key", "");
            if (TextUtils.isEmpty(key)) return "";
            // Uses the single-argument getString, so an absent key yields that overload's default.
            // Empty input, an empty key or a parse failure return "" directly.
            return SharedPreferencesUtil.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    @JavascriptInterface
    public void removeAppStorage(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key", "");
            if (TextUtils.isEmpty(key)) return;
            // Deletes from the same store that setAppStorage and saveToLocalData write to.
            SharedPreferencesUtil.remove(key);
        } catch (JSONException ignored) {
        }
    }

    @JavascriptInterface
    public void showToast(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // text is required; the toast itself is shown from the main thread.
            String text = jsonObject.optString("text", "");
            if (TextUtils.isEmpty(text)) return;
            handler.post(() -> mCall.showToast(text));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void makePhone(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // number is required and forwarded unchanged.
            String number = jsonObject.optString("number", "");
            if (TextUtils.isEmpty(number)) return;
            handler.post(()->mCall.makePhone(number));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getClientId() {
        // Returns "" when no client id is stored or when the user is not logged in, and the id
        // otherwise. Each check looks up the singleton again.
        if (TextUtils.isEmpty(UserDataManager.getInstance().getClientId()))
            return "";
        if(UserDataManager.getInstance().isNotLogin())return "";
        return UserDataManager.getInstance().getClientId();
    }

    @JavascriptInterface
    public String getIpAddress() {
        String ip = IKNetworkUtils.getIPAddress();
        // A null or empty address becomes "", so the page always receives a string.
        if (ip == null || TextUtils.isEmpty(ip)) return "";
        return ip;
    }

    @JavascriptInterface
    public String getPhoneNumber() {
        // Returns the stored phone, or "" when none is stored.
        if (TextUtils.isEmpty(UserDataManager.getInstance().getPhone()))
            return "";
        return UserDataManager.getInstance().getPhone();
    }

    @JavascriptInterface
    public String getCloudUserId(){
        // A zero account id means no account and yields "". Otherwise the number is turned into a
        // decimal string, e.g. 1024 becomes "1024".
        if (UserDataManager.getInstance().getCloudAccountId()==0) return "";
        return UserDataManager.getInstance().getCloudAccountId()+"";
    }

    @JavascriptInterface
    public String getCloudAccount(){
        // Returns the stored email, or "" when it is empty.
        if (TextUtils.isEmpty(UserDataManager.getInstance().getEmail()))return "";
        return UserDataManager.getInstance().getEmail();
    }

    @JavascriptInterface
    public void updateMsgCount(){
        // Does nothing when logged out. Otherwise it reloads the unread count directly on the
        // bridge thread.
        if (UserDataManager.getInstance().isNotLogin())return;
        UserMessageManager.getInstance().loadUnreadMessage();
    }


    @JavascriptInterface
    public void saveAfterSalesApplicationDraft(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            // The draft is the "params" string. It is required and passed as-is, without parsing
            // it further.
            String data = object.optString("params");
            if (TextUtils.isEmpty(data)) return;
            handler.post(()-> mCall.saveAfterSalesApplicationDraft(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getAfterSalesDraft(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json)) return "";
        try {
            JSONObject object = new JSONObject(json);
            // The draft id is nested as a JSON string: {"params":"{\"draft_id\":\"d1\"}"} returns
            // AfterSalesDraftsManager.getData("d1"). getString, unlike optString, throws when
            // draft_id is absent, and the catch turns that into "".
            String data = object.optString("params");
            if (TextUtils.isEmpty(data)) return "";
            JSONObject object1 = new JSONObject(data);
            String draftId = object1.getString("draft_id");
            if (TextUtils.isEmpty(draftId)) return "";
            return AfterSalesDraftsManager.getData(draftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void openPay(String json) {
        Log.i(TAG, json);
        if (TextUtils.isEmpty(json))return;
        try {
            JSONObject object = new JSONObject(json);
            String type = object.optString("type");
            String data = object.optString("params");
            String callJs = object.optString("callback");
            // pay_mode falls back to a fixed mode string, so only type and params are effectively
            // required; callback may be "". Arguments reach the listener in the order params,
            // mode, type, callback.
            String payMode = object.optString("pay_mode", "weixin");
            if (TextUtils.isEmpty(data) || TextUtils.isEmpty(type) || TextUtils.isEmpty(payMode)) {
                return;
            }
            handler.post(()->mCall.openPay(data,payMode,type,callJs));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public int getBottomFloatMargin(){
        int px = ResHelper.getDimens(IKBaseApplication.context, IKWebConstant.BOTTOM_FLOAT_MARGIN);
        return DisplayHelper.px2dp(IKBaseApplication.context, px);
    }

    @JavascriptInterface
    public void showBottomFloatView(){
        handler.post(mCall::showBottomFloatView);
    }

    @JavascriptInterface
    public void closedGuard(String json){
        Log.i(TAG+"closedGuard",json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // mac is required; closing is identified by mac alone.
            String mac = jsonObject.optString("mac", "");
            if (TextUtils.isEmpty(mac))return;
            handler.post(()-> mCall.closedGuard(mac));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showNativeMask() {
        Log.i(TAG+"showNativeMask","showNativeMask");
        handler.post(() -> mCall.showNativeMask());
    }

    @JavascriptInterface
    public void hideNativeMask() {
        Log.i(TAG+"hideNativeMask","hideNativeMask");
        handler.post(() -> mCall.hideNativeMask());
    }

    /**
     * The parameter named serviceCode is the whole JSON payload. The actual code is its
     * "serviceCode" field, which is required.
     */
    @JavascriptInterface
    public void contactService(String serviceCode) {
        Log.i(TAG,"contactService="+serviceCode);
        if (TextUtils.isEmpty(serviceCode)) return;
        try {
            JSONObject jsonObject = new JSONObject(serviceCode);
            String serviceCodeParams = jsonObject.optString("serviceCode", "");
            if (TextUtils.isEmpty(serviceCodeParams)) return;
            handler.post(()-> mCall.contactService(serviceCodeParams));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void refreshSmartCtrlStat(){
        Log.i(TAG,"refreshSmartCtrlStat");
        handler.post(()->mCall.refreshSmartCtrlStat());
    }

    @JavascriptInterface
    public void openDeviceList(String json){
        if (TextUtils.isEmpty(json)) return;
        Log.i(TAG,json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String gwid = jsonObject.optString("gwid", "");
            String osVersion = jsonObject.optString("osVersion", "");
            String type = jsonObject.optString("type", "");
            // type and gwid are required. "network_upgrade" opens the upgrade screen with only
            // gwid. The six device types each map to a ListType and also pass osVersion, which may
            // be "". Unrecognised types do nothing.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(gwid)) return;
            switch (type){
                case "network_upgrade":
                    //网络升级
                    handler.post(()->mCall.openNetworkUpgrade(gwid));
                    break;
                case "camera":
                    handler.post(()->mCall.openDeviceList(gwid, ListType.CAMERA,osVersion));
                    break;
                case "nvr":
                    handler.post(()->mCall.openDeviceList(gwid, ListType.NVR,osVersion));
                    break;
                case "periphery_device":
                    handler.post(()->mCall.openDeviceList(gwid, ListType.PERIPHERY_DEVICE,osVersion));
                    break;
                case "ap":
                    handler.post(()->mCall.openDeviceList(gwid, ListType.AP,osVersion));
                    break;
                case "switch":
                    handler.post(()->mCall.openDeviceList(gwid, ListType.SWITCH,osVersion));
                    break;
                case "terminal":
                    handler.post(()->mCall.openDeviceList(gwid, ListType.TERMINAL,osVersion));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void returnToHomepage(String json){
        Log.i(TAG,"returnToHomepage="+json);
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String gwid = jsonObject.optString("gwid", "");
            String operation = jsonObject.optString("operation", "");
            // Only operation is checked, and the original JSON string, not the parsed fields, is
            // forwarded. The listener therefore reads gwid and operation again itself.
            if (TextUtils.isEmpty(operation)) return;
            handler.post(()->mCall.returnToHomepage(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "gwid": "",
     * "mac": ""
     */
    @JavascriptInterface
    public void startApLocation(String json){
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String gwid = jsonObject.optString("gwid", "");
            String mac = jsonObject.optString("mac", "");
            // Both gwid and mac are required.
            if (TextUtils.isEmpty(gwid) || TextUtils.isEmpty(mac))return;
            handler.post(()-> mCall.startApLocation(gwid,mac));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void checkWiFiState(){
        // The page-facing name is checkWiFiState, while the listener method is checkWiFiStatus.
        handler.post(mCall::checkWiFiStatus);
    }

    @JavascriptInterface
    public void detectionRouter(String json){
        if (TextUtils.isEmpty(json)) return;
        Log.i(TAG,json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A callback name is required before any probing starts. Each call builds a fresh
            // RouterRemoteClient, and its result is posted to the main thread and handed to
            // onCallbackToWeb with that name. Example: {"callback":"onRouter"} makes the page
            // receive the probe result under onRouter.
            String callback = jsonObject.optString("callback", "");
            if (TextUtils.isEmpty(callback)) return;
            Log.i(TAG,IKBaseApplication.context.getString(R.string.string_开始探测路由器));
            RouterRemoteClient client = new RouterRemoteClient();
            client.setOnRouterRemoteCallback(result -> handler.post(()->mCallHtml.onCallbackToWeb(callback,result)));
            client.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void loadRouterImage(String json){
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.optString("callback", "");
            if (TextUtils.isEmpty(callback)) return;
            // Same callback pattern as detectionRouter, but the client runs loadRouterImage
            // instead of start.
            RouterRemoteClient client = new RouterRemoteClient();
            client.setOnRouterRemoteCallback(result -> handler.post(()->mCallHtml.onCallbackToWeb(callback,result)));
            client.loadRouterImage();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void scanAroundWiFi(String json){
        if (TextUtils.isEmpty(json)) return;
        Log.i(TAG, IKBaseApplication.context.getString(R.string.string_扫描周围Wi_Fi)+json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.optString("callback", "");
            if (TextUtils.isEmpty(callback)) return;
            // Same callback pattern again, with the client running scanAroundWiFi.
            RouterRemoteClient client = new RouterRemoteClient();
            client.setOnRouterRemoteCallback(result -> handler.post(()->mCallHtml.onCallbackToWeb(callback,result)));
            client.scanAroundWiFi();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * internet 0/固定IP/1/动态ip/2/pppoe拨号/3/中继
     * 固定ip：ip_mask，gateway
     * 动态IP：空
     * pppoe：username，passwd
     * 中继：channel,wifi_ssid,wifi_psk
     */
    @JavascriptInterface
    public void setRouterNetworkConfig(String json){
        Log.i(TAG, IKBaseApplication.context.getString(R.string.string_设置路由网络配置_n));
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt with no default gives 0 when "internet" is missing or not numeric. Such a
            // payload takes the fixed-IP branch and then needs ip_mask and gateway. Values outside
            // 0 to 3 do nothing. This method only stores the WAN choice in FastSetNetworkManager;
            // nothing is sent to the router here.
            int internet = jsonObject.optInt("internet");
            switch (internet){
                case 0: //固定ip
                    String ipMask = jsonObject.optString("ip_mask");
                    String gateway = jsonObject.optString("gateway");
                    // The fixed-IP mode requires both ip_mask and gateway.
                    if (TextUtils.isEmpty(ipMask) || TextUtils.isEmpty(gateway)) return;
                    FastSetNetworkManager.getInstance().setWanInfo(internet,ipMask,gateway);
                    break;
                case 1: //动态ip
                    FastSetNetworkManager.getInstance().setWanInfo(internet);
                    break;
                case 2: //pppoe
                    String username = jsonObject.optString("username");
                    String passwd = jsonObject.optString("passwd");
                    // PPPoE requires both username and passwd.
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(passwd)) return;
                    FastSetNetworkManager.getInstance().setWanInfo(internet,username,passwd);
                    break;
                case 3: //中继
                    // In relay mode, channel defaults to 0 and wifi_ssid is required, while
                    // wifi_psk may be "".
                    int channel = jsonObject.optInt("channel");
                    String wifiSsid = jsonObject.optString("wifi_ssid");
                    String wifiPsk = jsonObject.optString("wifi_psk");
                    if (TextUtils.isEmpty(wifiSsid)) return;
                    FastSetNetworkManager.getInstance().setWanInfo(internet,channel,wifiSsid,wifiPsk);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setRouterWiFiConfig(String json){
        if (TextUtils.isEmpty(json)) return;
        Log.i(TAG, IKBaseApplication.context.getString(R.string.string_设置路由Wi_Fi配置_n)+json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.optString("callback", "");
            JSONObject routerConfig = jsonObject.optJSONObject("routerConfig");
            // routerConfig must be a JSON object, not a string, and callback is required. The
            // Wi-Fi part is stored first; getParams() is then read from the same singleton, so the
            // request is built from its state after this update.
            if (routerConfig == null || TextUtils.isEmpty(callback)) return;
            FastSetNetworkManager.getInstance().setWiFiInfo(routerConfig);
            RouterRemoteClient client = new RouterRemoteClient();
            client.setOnRouterRemoteCallback(result -> handler.post(()->mCallHtml.onCallbackToWeb(callback,result)));
            client.setRouterConfig(FastSetNetworkManager.getInstance().getParams());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getRouterConfig(){
        // Returns the manager's stored Wi-Fi configuration synchronously.
        return FastSetNetworkManager.getInstance().getWiFiConfig();
    }

    @JavascriptInterface
    public void saveSharedImage(String json) {
        // The argument is ignored; the call only triggers the listener's save.
        handler.post(mCall::saveSharedImage);
    }

    @JavascriptInterface
    public void copyLink(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String link = jsonObject.optString("link", "");
            // link is required.
            if (TextUtils.isEmpty(link)) return;
            handler.post(()->mCall.copyLink(link));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveImage(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String url = jsonObject.optString("url", "");
            // url is required.
            if (TextUtils.isEmpty(url)) return;
            handler.post(()->mCall.saveImage(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void generateQRcode(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String params = jsonObject.optString("params", "");
            // params is required and forwarded as the raw string.
            if (TextUtils.isEmpty(params)) return;
            handler.post(()->mCall.generateQRcode(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveImageToAlbum(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String params = jsonObject.optString("params", "");
            // params is itself a JSON string. maskImgUrl is required, while bgImgUrl may be "". An
            // absent params makes new JSONObject("") throw, and the call is dropped.
            JSONObject object = new JSONObject(params);
            String urlMain = object.optString("maskImgUrl", "");
            String urlBg = object.optString("bgImgUrl", "");
            if (TextUtils.isEmpty(urlMain)) return;
            handler.post(()->mCall.saveImageToAlbum(urlMain,urlBg));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void connectWifi(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String ssid = jsonObject.optString("ssid", "");
            String password = jsonObject.optString("password", "");
            String callBack = jsonObject.optString("callback", "");
            // ssid, password and callback are all required. Parse errors are swallowed silently.
            if (TextUtils.isEmpty(ssid)|| TextUtils.isEmpty(password)|| TextUtils.isEmpty(callBack)) return;
            handler.post(()->mCall.connectWifi(ssid,password,callBack));
        } catch (JSONException e) {

        }
    }

    @JavascriptInterface
    public void connectWifiTimeout() {
        // Takes no payload and just forwards the timeout to the listener on the main thread.
        handler.post(mCall::connectWifiTimeout);
    }
}
