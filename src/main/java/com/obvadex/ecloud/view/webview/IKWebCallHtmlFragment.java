/*
 * Hosts a web page in a fragment and carries out the native requests its script makes through the
 * object registered as "android". Each request arrives as an IKWebCallListener method. These
 * methods open screens and dialogs, share or save images, download files, join Wi-Fi and run the
 * network transfer flow. Results go back to the page by calling onCallbackToWeb on the view
 * model's callHtml() with a callback name the page supplied. initWebViewCallInterface binds
 * callHtml to the page's web view before registering the bridge. Fields carry state between calls:
 * mCallback waits for activity results, gwid and remark span the asynchronous transfer steps, and
 * the Wi-Fi fields time the retry loop.
 */
package com.obvadex.ecloud.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.helper.share.ShareAPIFactory;
import com.obvadex.ecloud.manager.DealerManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.utils.BitmapUtils;
import com.obvadex.ecloud.utils.CopyUtils;
import com.obvadex.ecloud.utils.TimeUtils;
import com.obvadex.ecloud.utils.WifiConnector;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.network.NetworkDetailsActivity;
import com.obvadex.ecloud.view.network.TransferNetworkBean;
import com.obvadex.ecloud.view.network.app_control.AppControlActivity;
import com.obvadex.ecloud.view.network.app_control.wrapper.AppControlWrapper;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.network.wrapper.NetworkDeviceListWrapper;
import com.obvadex.ecloud.view.network.wrapper.WholeNetworkUpgradeWrapper;
import com.obvadex.ecloud.view.scan.ScanType;
import com.obvadex.ecloud.view.scan.ShareQRCodeDialog;
import com.obvadex.ecloud.view.scan.wrapper.ScanWrapper;
import com.obvadex.ecloud.view.user.aftersales.AfterSalesDraftsManager;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationDetailsWrapper;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationEntranceWrapper;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationWrapper;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.view.user.wrapper.VerifyCodeWrapper;
import com.obvadex.ecloud.view.webview.call.IKWebCallListener;
import com.obvadex.ecloud.view.webview.call.IKWebInterface;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.webview.IKWebCallHtmlViewModel;
import com.obvadex.ecloud.widget.bottomsheet.SharedDialog;
import com.obvadex.ecloud.widget.bottomsheet.SharedImageDialog;
import com.obvadex.ecloud.widget.dialog.APLocationDialog;
import com.obvadex.ecloud.widget.dialog.NetworkTransferDialog;
import com.obvadex.ecloud.widget.dialog.NetworkTransferPromptDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.ImageUtil;
import com.telrotec.common.utils.PermissionUtils;
import com.telrotec.ikui.album.IKAlbumManager;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.entity.WebDialogEntity;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.webview.IKWebUIFragment;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.DialogButtonOptions;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.IKDialogType;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.ikui.widget.webview.IKWebView;
import com.telrotec.tool.wrapper.RemoteConnectionWrapper;
import com.king.zxing.util.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VM is the screen's view model; every use casts it to IKWebCallHtmlViewModel to reach callHtml()
 * and the network queries. The class is both the fragment and the listener passed to each
 * IKWebInterface it creates.
 */
public class IKWebCallHtmlFragment<VM extends IKWebCallHtmlViewModel> extends IKWebUIFragment<VM> implements IKWebCallListener {

    /**
     * Set only in onAttach when the host is an IKWebBaseActivity and null otherwise. In that case
     * backStackToFirst, backStackTo, finishAll, contactService, openPay and returnToHomepage do
     * nothing, and finish falls back to the plain activity finish.
     */
    protected IKWebBaseActivity mIkWebActivity;
    /**
     * False until the first onStart has run. onStart uses it to skip notifying the page on the
     * initial start and to send onAppShow only on later starts.
     */
    private boolean isNeedRequest=false;
    /**
     * Guards createEmptyWebView so its capture runs once per call. The method sets it to false,
     * and the first delayed capture sets it to true, so any later page-finished callback for the
     * same web view returns early.
     */
    private boolean isNeedRequests=false;


    /**
     * Fresh copy of the entity given to the latest showShare. onSharedClick and
     * showGrowthChartDialog fill in the chosen channel, bitmap and file details on it, so
     * showShare must run before any share click.
     */
    private ShareEntity mShareEntity;
    /**
     * Page callback name saved by openScan and openVerifyCode. onActivityResult sends the returned
     * text to it. Only one is held, so a later call replaces an earlier one.
     */
    private String mCallback;
    /**
     * The download enqueued by loadApk, kept so onDestroy can cancel it.
     */
    private Call mDownloadCall;

    /**
     * Account entry dialog from the latest showTransferDialog. onBaseResponses dismisses it when a
     * transfer or cancel request succeeds.
     */
    private NetworkTransferDialog mDialogs;
    /**
     * Stored by transferNetwork before the asynchronous query. onQueryRouterResponse passes it to
     * the transfer dialog, and onBaseResponses uses it to refresh that network.
     */
    private String gwid;
    /**
     * Remark shown in the transfer dialog; saved alongside gwid for the same reason.
     */
    private String remark;
    // WiFi连接超时时间（毫秒）
    private static final long MAX_CONNECT_DURATION = 30000; // 30秒
    // 连接尝试的开始时间
    private long wifiConnectStartTime = 0;
    // 标记是否应继续重试连接
    private boolean shouldRetry = true;
    /**
     * Records the host as the web activity when it is one, so the navigation methods below can
     * reach it without casting getActivity() each time.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof IKWebBaseActivity) {
            mIkWebActivity = (IKWebBaseActivity) context;
        }
    }

    /**
     * callHtml must be bound to this fragment's web view before the bridge exists, because the
     * IKWebInterface takes that callHtml instance. The interface also gets this fragment, so each
     * page call lands in one of the overrides below.
     */
    @Override
    protected void initWebViewCallInterface() {
        ((IKWebCallHtmlViewModel) viewModel).initCallHtml(getWebView());
        this.getWebView().addJavascriptInterface(
                new IKWebInterface(((IKWebCallHtmlViewModel) viewModel).callHtml(), this),
                "android");
    }

    /**
     * Back navigation is handed to the page by invoking its "pageBack" function; nothing is closed
     * natively here.
     */
    @Override
    protected void pageBack() {
        ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb("pageBack");
    }

    /**
     * Public entry the host uses to pass a returned page's result on to the current page.
     */
    public void onBackPagerResult(String params) {
        ((IKWebCallHtmlViewModel) viewModel).callHtml().onBackPagerResult(params);
    }


    /**
     * Startup order is the rule here. The first onStart only flips isNeedRequest and returns. For
     * example, the first display sends nothing, and coming back after the app was in the
     * background sends onAppShow.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(!isNeedRequest){
            isNeedRequest=true;
            return;
        }
        // callHtml is checked here because onStart may run before the page bridge has been bound.
        if (((IKWebCallHtmlViewModel) viewModel).callHtml() != null) {
            ((IKWebCallHtmlViewModel) viewModel).callHtml().onAppShow();
        }

        Log.i("IKWebCallHtmlFragment","onStart ");
    }

    /**
     * Only logs the change; showing or hiding the fragment is not reported to the page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("IKWebCallHtmlFragment","onHiddenChanged = "+hidden);
    }

    /**
     * Tells the page the app went to the background, the counterpart of onAppShow in onStart.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((IKWebCallHtmlViewModel) viewModel).callHtml().onAppPause();
        Log.i("IKWebCallHtmlFragment","onPause");
    }

    /**
     * Drops the dialog reference and cancels any running download before telling the page the
     * screen is being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDialog = null;
        if (mDownloadCall != null) mDownloadCall.cancel();
        ((IKWebCallHtmlViewModel) viewModel).callHtml().onAppDestroy();
        Log.i("IKWebCallHtmlFragment","onDestroy");
    }

    /**
     * 打开页面
     *
     * @param wrapper 页面参数
     */
    @Override
    public void openPager(IKWebWrapper.Builder wrapper) {
        // Page type 1 opens the wrapper as a dialog fragment on top of this one. Every other type
        // goes to the host activity's own openPager, chosen by its class; NetworkDetailsActivity
        // also gets this fragment's page type. A host of any other class opens nothing.
        if (wrapper.getPageType() == 1) {
            wrapper.build().createDialogFragment().show(getChildFragmentManager(), "web_tag_pro");
        } else {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) this.getActivity()).openPager(wrapper);
            } else if (getActivity() instanceof NetworkDetailsActivity) {
                ((NetworkDetailsActivity) this.getActivity()).openPager(getPageType(), wrapper);
            } else if (getActivity() instanceof IKWebBaseActivity) {
                ((IKWebBaseActivity) this.getActivity()).openPager(wrapper);
            } else if(getActivity() instanceof AppControlActivity){
                ((AppControlActivity) getActivity()).openPager(wrapper);
            }
        }
    }

    @Override
    public void openLoginPager() {
        // Builds the login wrapper with argument 1 and starts it from the host activity.
        LoginWrapper loginWrapper = new LoginWrapper(1);
        loginWrapper.start(this.getActivity());
    }

    @Override
    public void openScan(ScanType scanType, String callback) {
        // The callback must be saved before the scan screen starts, because the scanned text only
        // comes back later through onActivityResult.
        this.mCallback = callback;
        new ScanWrapper(scanType).startActivity(this.getActivity());
    }

    @Override
    public void goToMall(String pkgName, String className, String parameter) {
        // Passes the package name, class name and parameter unchanged to AdNavigator to open
        // another app.
        AdNavigator.INSTANCE.openExternalApp(getActivity(),pkgName,className,parameter);
    }

    @Override
    public void downloadFile(String url) {
            // Shows the loading view for the whole download; installApk or updateFailed hides it.
            // A new OkHttp client is built for each download with its own timeouts.
            showLoading();
                    OkHttpClient.Builder okhttpBuidler = new OkHttpClient.Builder();
                    okhttpBuidler.connectTimeout(10, TimeUnit.SECONDS);
                    okhttpBuidler.writeTimeout(10, TimeUnit.SECONDS);
                    okhttpBuidler.readTimeout(10 * 1000, TimeUnit.SECONDS);
                    OkHttpClient okhttpClient = okhttpBuidler.build();
                    // The file name is the text after the last '/', including any query. For
                    // example, "files/report.pdf" gives "report.pdf", and "a/b.apk?x=1" gives
                    // "b.apk?x=1". A URL with no '/' has index -1 and keeps the whole string.
                    int index = url.lastIndexOf("/");
                    String fileName = url.substring(index + 1);
                    File newFile = new File(getSavePath(), fileName);
                    // new Handler() binds to the looper of the thread calling this method, and the
                    // download callbacks post their UI work through it.
                    loadApk(url, newFile, okhttpClient, new Handler());
    }

    /**
     * Above API 29 the file goes in a subfolder of the app-specific external files directory.
     * Older versions use a folder named by IKConstant.HEADER_DIRECTORY under the external storage
     * root.
     */
    private String getSavePath() {
        String downloadPath;
        if (Build.VERSION.SDK_INT > 29) {
            //这里返回的路径：/storage/emulated/0/Android/data/<application package>/files
            downloadPath = ECloudApplication.context.getExternalFilesDir(null).getAbsolutePath() + "/" + "conceptual_design";
        } else {
            downloadPath = Environment.getExternalStorageDirectory() + File.separator + IKConstant.HEADER_DIRECTORY;
        }
        return downloadPath;
    }

    /**
     * Enqueues an asynchronous GET for apkUrl into target. The result is posted through handler:
     * installApk on success and updateFailed on any failure. The call is kept in mDownloadCall so
     * it can be cancelled.
     */
    public void loadApk(String apkUrl, File target, OkHttpClient fileHttpClient, final Handler handler) {
        final File file = target;
        // Creates missing parent folders. If this fails, opening the FileOutputStream below
        // throws, and the catch reports the failure.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Request fileRequest = new Request.Builder().url(apkUrl).build();
        mDownloadCall = fileHttpClient.newCall(fileRequest);
        mDownloadCall.enqueue(new Callback() { //异步创建
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                //下载失败更新ui
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateFailed();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Runs on an OkHttp worker thread, so all UI work below is posted to the handler.
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status is turned into an exception so it takes the same failure
                    // path as an I/O error.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    if (response.body() == null) {
                        return;
                    }
                    is = response.body().byteStream();
                    response.body().contentLength();
                    fos = new FileOutputStream(file);
                    // Copies the body in 1 KB chunks until read returns -1 at the end of the
                    // stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    //下载完成
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted only after the whole body is written and flushed, so the
                            // shared file is complete.
                            installApk(file);
                        }
                    });
                } catch (Exception e) {
                    //下载失败更新ui
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateFailed();
                        }
                    });
                } finally {
                    //关闭资源
                    if (is != null) {
                        // The finally block runs on success, on failure and on the early return
                        // for a missing body. An IOException from close leaves onResponse.
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }

    private void installApk(File dir) {
        // Loading is hidden before the isAdded check, so the spinner is cleared even when the user
        // has left the page.
        hideLoading();
        // The page may have been left while the file was downloading.
        if (!isAdded()) return;
        Intent i = new Intent(Intent.ACTION_SEND);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setType("*/*");
        // The file is exposed through the app's FileProvider authority, and the read grant below
        // lets the receiving app open it.
        Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.obvadex.ecloud.fileprovider", dir);
        i.putExtra(Intent.EXTRA_STREAM, imageUri);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setDataAndType(imageUri, "application/vnd.android.package-archive");
        // The chooser has an empty title and lists every app that accepts this share.
        startActivity(Intent.createChooser(i, ""));
    }

    /**
     * Shared failure path for every download error: it hides loading and shows a failure toast.
     */
    private void updateFailed() {
        hideLoading();
        showToast(IKBaseApplication.context.getString(R.string.string_下载失败));
    }

    @Override
    public void openParentalCol(String gwid, String mac) {
            // Inside AppControlActivity the current screen switches to parent-control mode instead
            // of stacking another copy. Elsewhere a new screen opens for the given gwid and mac.
            if (getActivity() instanceof AppControlActivity) {
                ((AppControlActivity) getActivity()).showParentControlMode();
            }else{
                new AppControlWrapper(gwid,mac).start(getActivity());
            }
    }

    /**
     * 关闭广告
     * true  不再显示广告
     * false  下次还会显示广告
     *
     * @param closed true  不再显示广告
     *               false  下次还会显示广告
     */
    @Override
    public void closedGuard(String closed) {
        // The closed flag is posted as the raw string the page sent; subscribers to the event bus
        // decide what "true" or "false" means.
        EventBus.getDefault().post(new EventBusEntity(EventConstant.EVENT_CLOSE_GUARD,closed));
    }

    /**
     * 显示原生蒙板
     */
    @Override
    public void showNativeMask() {
        // Only posts the event; the mask is drawn by whichever subscriber handles EVENT_SHOW_MASK.
        EventBus.getDefault().post(new EventBusEntity(EventConstant.EVENT_SHOW_MASK));
    }

    /**
     * 隐藏原生蒙板
     */
    @Override
    public void hideNativeMask() {
        // Counterpart of showNativeMask, posted on the same default event bus.
        EventBus.getDefault().post(new EventBusEntity(EventConstant.EVENT_HIDE_MASK));
    }

    /**
     * 打开大图预览
     *
     * @param url 图片地址
     */
    @Override
    public void openLargeImage(String url) {
        // The picture viewer takes a list, so the single URL is wrapped in a one-item list.
        List<String> urls = new ArrayList<>();
        urls.add(url);
        new PicturesWrapper().setList(urls).start(getActivity());
    }

    /**
     * 1.打开相册
     * 2.回传图片为JSONObject字符串
     * {
     * "params":"(参数)",
     * "imgs":[]
     * }
     */
    @Override
    public void openAlbum(int limit, String params, String callback) {
        // The album opens only after the camera and album permission is granted. If it is denied,
        // nothing happens and the page gets no callback. The permission LiveData is observed with
        // this fragment as its lifecycle owner.
        PermissionUtils.requestCamera(getActivity(), getString(R.string.string_相机_相册权限使用说明_), getString(R.string.string_用于意见反馈上传图片), getString(R.string.string_意见反馈上传图片)).observe(this, authorized -> {
            if (authorized) {
                openAL(limit, params, callback);
            }
        });
    }

    /**
     * Builds the JSON reply by hand. For example, params "fb" with two photos gives
     * {"params":"fb","imgs":["<base64 1>","<base64 2>"]}, and zero photos gives "imgs":[].
     */
    private void openAL(int limit, String params, String callback) {
        IKAlbumManager.selectPhotos(true, getActivity(), limit, new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                StringBuilder jsonString = new StringBuilder();
                jsonString.append("{\"params\":");
                jsonString.append("\"");
                jsonString.append(params);
                jsonString.append("\"");
                jsonString.append(",");
                jsonString.append("\"imgs\":[");
                for (int i = 0; i < photos.size(); i++) {
                    jsonString.append("\"");
                    // Each selected photo is read from its path and sent as a Base64 string, so
                    // the page gets the image data rather than file paths.
                    jsonString.append(ImageUtil.convertToBase64(photos.get(i).path));
                    jsonString.append("\"");
                    // A comma is added after every item except the last, so the array has no
                    // trailing comma.
                    if (i != photos.size() - 1) {
                        jsonString.append(",");
                    }
                }
                jsonString.append("]}");
                ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(callback, jsonString.toString());
            }

            // A cancelled pick sends nothing, so the page's callback is never called.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 关闭(WebActivity)
     *
     * @param action resultOk
     */
    @Override
    public void finish(String action) {
        // The web activity's finish receives the action string. Any other host is closed with a
        // plain finish, and the action is dropped.
        if (mIkWebActivity != null) {
            mIkWebActivity.finish(action);
        } else if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    @Override
    public void backStackToFirst(String page) {
        // Returning to the first page of the stack only works inside a web activity host.
        if (mIkWebActivity != null) {
            mIkWebActivity.backStackToFirst(page);
        }
    }

    @Override
    public void backStackTo(String param,String page) {
        // Passes both the parameter and the target page to the web activity, which does the stack
        // search.
        if (mIkWebActivity != null) {
            mIkWebActivity.backStackTo(param,page);
        }
    }

    /**
     * 关闭所有(WebActivity)
     */
    @Override
    public void finishAll() {
        // Closes the whole chain of web pages, again only when hosted by a web activity.
        if (mIkWebActivity != null) {
            mIkWebActivity.finishAll();
        }
    }

    @Override
    public void hideInitLoading() {
        // The page's "hide initial loading" signal is mapped to the base fragment's content view.
        this.showContentView();
    }

    @Override
    public void showInitLoading() {
        // Shows the base fragment's initial page loading state again.
        this.initPageLoading();
    }

    @Override
    public void showToast(String message) {
        // Uses the application context rather than the activity, so the toast does not depend on
        // this fragment still being attached.
        IKToast.create(ECloudApplication.context).show(message);

    }

    @Override
    public void makePhone(String phone) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void setTitleText(String title) {
        // Creates the action bar on demand. Its presence is checked again afterwards in case
        // creation still leaves none.
        if (getActionBar() == null) {
            createActionBar();
        }
        if (getActionBar() != null) {
            getActionBar().setTitleText(title);
        }
    }

    @Override
    public void showActionBar() {
        // Does nothing when no action bar has been created.
        if (getActionBar() != null) {
            getActionBar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideActionBar() {
        // GONE also removes the bar from layout, not just from view.
        if (getActionBar() != null) {
            getActionBar().setVisibility(View.GONE);
        }
    }

    @Override
    public void setActionControl(List<ActionBarControlButton> actionBarControls) {
        // Without an action bar the buttons are dropped, and their click handlers are never set.
        if (getActionBar() == null) {
            return;
        }

        // Only buttons with a callback name get a click handler that reports to the page. Buttons
        // without one keep whatever click they already had.
        for (ActionBarControlButton data : actionBarControls) {
            if (!TextUtils.isEmpty(data.getCallBack())) {
                // The options carry only a confirm callback, so onCallbackToWeb always takes its
                // confirm branch for these buttons.
                DialogButtonOptions options = new DialogButtonOptions();
                options.setWebConfirmCallback(data.getCallBack());
                data.setOnClick((t) -> {
                    onCallbackToWeb(t, options);
                });
            }
        }
        getActionBar().setActionControl(actionBarControls);
    }
    /**
     * The latest dialog from showDialog. showDialogError and hideDialog act on it, and onDestroy
     * clears it.
     */
    private IKDialog mDialog;

    @Override
    public void showDialog(WebDialogEntity dialog) {
        // Builds a native dialog from the page's description. Each section is applied only when
        // present, and buttons report through onDialogCallbackToWeb.
        IKDialog.Builder builder = new IKDialog.Builder(getActivity());
        builder.setCancelable(dialog.isCancelable());

        if (dialog.getPrompt() != null) {
            builder.setShowPrompt(!dialog.getPrompt().isHidden());//是否显示
            builder.setPromptText(dialog.getPrompt().getText());//文字
            builder.setPromptTextGravity(dialog.getPrompt().getPromptGravity());
        }

        if (dialog.getContent() != null) {
            builder.setDialogType(IKDialogType.PROMPT);
            builder.setContentText(dialog.getContent().getText());
            builder.setContentTextGravity(dialog.getContent().getContentGravity());
        }

        // Checked after content, so when both are present the single-input type wins. For example,
        // content plus single_input gives an input dialog.
        if (dialog.getSingle_input() != null) {
            builder.setDialogType(IKDialogType.SINGLE_INPUT);
            builder.setInputHint(dialog.getSingle_input().getHint());
            builder.setInputTitle(dialog.getSingle_input().getValue());
        }

        if (dialog.getCancel() != null) {
            // An empty cancel label falls back to the standard cancel string. The listener is
            // added only when a callback name is given.
            builder.setCancelText(TextUtils.isEmpty(dialog.getCancel().getText()) ? IKBaseApplication.context.getString(R.string.cancel) : dialog.getCancel().getText());
            builder.setCancelAutoClose(dialog.getCancel().isAuto_close());
            if (!TextUtils.isEmpty(dialog.getCancel().getCallback())) {
                builder.setOnCancelListener(this::onDialogCallbackToWeb, dialog.getCancel().getCallback());
            }
        }

        if (dialog.getConfirm() != null) {
            // The confirm button follows the same rule: a default label when empty, and a page
            // callback only when named.
            builder.setConfirmText(TextUtils.isEmpty(dialog.getConfirm().getText()) ? IKBaseApplication.context.getString(R.string.confirm) : dialog.getConfirm().getText());
            builder.setConfirmAutoClose(dialog.getConfirm().isAuto_close());
            if (!TextUtils.isEmpty(dialog.getConfirm().getCallback())) {
                builder.setOnConfirmListener(this::onDialogCallbackToWeb, dialog.getConfirm().getCallback());
            }
        }

        // Replaces the previous reference, so an older dialog still on screen can no longer be
        // reached by hideDialog or showDialogError.
        mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public void showDialogError(String error) {
        // Shows the page's validation message on the current dialog's input field; does nothing
        // when no dialog was shown.
        if (mDialog != null) {
            mDialog.getBuilder().setInputError(error);
        }
    }

    @Override
    public void hideDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    @Override
    public void toWeChatApplet(String pageUrl, String username) {
        // Forwards to DealerManager with the arguments reordered: username comes before pageUrl.
        DealerManager.getInstance().toWeChatApplet(mContext, username, pageUrl);
    }

    @Override
    public void checkWiFiStatus() {
        ((IKWebCallHtmlViewModel) viewModel).checkWiFiStatus(mContext);
    }

    @Override
    public void saveSharedImage() {
        // The temporary web view must be attached to the wrap layout, so nothing is done without
        // one.
        if (getWrapLayout() == null) {
            return;
        }
        showLoading();

        IKWebView webView = new IKWebView(mContext);
        //需要判断是国内网址还是国外的
        String url;
        // The bundled page folder depends on the build's region flag, and both folders hold
        // quick/save.html.
        if (AppConfig.INSTANCE.isChinaVersion()) {
            url="file:///android_asset/web/";
        } else {
            url="file:///android_asset/webjp/";
        }
        url=url+"quick/save.html";
        String calls_url = url + "?app_platform=android";
        webView.loadUrl(calls_url);
        // The temporary page gets its own bridge on the same callHtml and listener, so its script
        // can call back into this fragment.
        webView.addJavascriptInterface(
                new IKWebInterface(((IKWebCallHtmlViewModel) viewModel).callHtml(), this),
                "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Waits 300 ms after the page finishes before capturing. The new thread only posts
                // back to the layout, so the capture, the save and the view removal all run on the
                // main thread.
                getWrapLayout().postDelayed(() -> new Thread(() -> {
                    getWrapLayout().post(() -> {
                        Bitmap bitmap = getWebViewBitmap(webView);
                        BitmapUtils.saveToSystemAlbum(mContext, bitmap);
                        IKToast.create(mContext).show(getString(R.string.string_已保存至相册));
                        // Relies on the temporary web view still being child 0 of the wrap layout
                        // when the capture runs.
                        getWrapLayout().removeViewAt(0);
                        hideLoading();
                    });
                }).start(), 300);
            }
        });
        // Inserted at index 0 with match-parent size, so it sits behind the other children and is
        // laid out at the wrap layout's full size.
        getWrapLayout().addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showShare(ShareEntity shareEntity) {
        // Copies five fields into a new entity, so the sharedModel, bitmap and file fields set
        // later never touch the caller's object or keep values from an earlier share.
        this.mShareEntity = new ShareEntity();
        this.mShareEntity.title = shareEntity.title;
        this.mShareEntity.description = shareEntity.description;
        this.mShareEntity.iconUrl = shareEntity.iconUrl;
        this.mShareEntity.shareLink = shareEntity.shareLink;
        this.mShareEntity.screenshot = shareEntity.screenshot;
        SharedDialog.create().setOnSharedClickListener(this::onSharedClick).show(getChildFragmentManager(), "shared");
    }

    /**
     * Called from both the share sheet and the long-image dialog. It records the chosen channel,
     * then runs the matching branch; other model values do nothing.
     */
    private void onSharedClick(SharedModel model) {
        this.mShareEntity.sharedModel = model;
        switch (model) {
            case WX_FRIEND:
            case WX_FRIENDSHIP_CIRCLE:
            case QQ_FRIEND:
            case QQ_ZONE:
            case WE_COM:
            case DING_DING:
                // The six app channels all go through the share API that ShareAPIFactory picks for
                // the entity.
                ShareAPIFactory.getShareAPI(this.mShareEntity).shared(this.getActivity(), this.mShareEntity);
                break;
            case GROWTH_CHART:
                Log.i("tag", "生成长图");
                showLoading();
                // Each call returns a new LiveData, so this observer sees only this render's
                // bitmap before showGrowthChartDialog opens the image dialog.
                createEmptyWebView(this.mShareEntity.screenshot).observe(this, b -> {
                    showGrowthChartDialog(b);
                });
                break;
            case SAVE_ALBUM:
                PermissionUtils.requestSaveImage(this.getActivity(), IKBaseApplication.context.getString(R.string.string_储存权限使用说明_), IKBaseApplication.context.getString(R.string.string_用于保存照片), IKBaseApplication.context.getString(R.string.string_保存)).observe(this, authorized -> {
                    if (authorized) {
                        // A bitmap left by an earlier long-image render is reused, so saving after
                        // "long image" does not load the page again.
                        if (this.mShareEntity.iconBitmap == null) {
                            createEmptyWebView(this.mShareEntity.screenshot).observe(this, bitmap -> {
                                this.mShareEntity.iconBitmap = bitmap;
                                BitmapUtils.saveToSystemAlbum(mContext, this.mShareEntity.iconBitmap);
                                IKToast.create(mContext).show(getString(R.string.string_已保存至相册));
                            });
                        } else {
                            BitmapUtils.saveToSystemAlbum(mContext, this.mShareEntity.iconBitmap);
                            IKToast.create(mContext).show(getString(R.string.string_已保存至相册));
                        }

                    } else {
                        // Denied storage permission only shows a toast; nothing is saved.
                        IKToast.create(mContext).show(getString(R.string.string_请开启存储权限));
                    }
                });
                break;
            case COPY_LINK:
                CopyUtils.copyText(this.mShareEntity.shareLink);
                IKToast.create(this.getActivity()).show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板));
                break;
        }
    }

    /**
     * Stores the rendered bitmap and writes it to a PNG named like "<timestamp>_share_image.png".
     * The name and path are recorded in the entity, and the image share dialog reads them; its
     * clicks route back through onSharedClick.
     */
    private void showGrowthChartDialog(Bitmap bitmap) {
        this.mShareEntity.iconBitmap = bitmap;
        File newFile = BitmapUtils.saveBitmapToFile(this.mShareEntity.iconBitmap, TimeUtils.getCurrentTimestamp() + "_share_image.png", this.getActivity());
        this.mShareEntity.iconName = newFile.getName();
        this.mShareEntity.iconPath = newFile.getAbsolutePath();
        hideLoading();
        Log.i("tag", "生成长图成功");
        new SharedImageDialog.Builder(this.getActivity()).setData(this.mShareEntity).setOnSharedClickListener(this::onSharedClick).create().show();
    }


    /**
     * Renders url in a temporary web view and delivers one bitmap of it through the returned
     * LiveData. Without a wrap layout, the empty LiveData is returned and never emits.
     */
    public MutableLiveData<Bitmap> createEmptyWebView(String url) {
        // Reset so this call's capture can run even after an earlier call set the guard.
        this.isNeedRequests=false;
        MutableLiveData<Bitmap> liveData = new MutableLiveData<>();
        if (getWrapLayout() == null) {
            return liveData;
        }
        IKWebView webView = new IKWebView(mContext);
        // The platform query is appended as-is. For example, "page.html" becomes
        // "page.html?app_platform=android".
        String calls_url = url + "?app_platform=android";
        webView.loadUrl(calls_url);
        webView.addJavascriptInterface(new IKWebInterface(((IKWebCallHtmlViewModel) viewModel).callHtml(), this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String callUrl) {
                // onPageFinished can fire more than once for one load. Each time schedules a
                // capture 500 ms later, and the isNeedRequests check lets only the first scheduled
                // capture deliver a bitmap.
                getWrapLayout().postDelayed(() -> {
                    if (isNeedRequests){
                        return;
                    }
                    isNeedRequests=true;
                    hideLoading();
                    Bitmap bitmap = getWebViewBitmap(webView);
                    liveData.postValue(bitmap);
                    // Detaching the client stops further page-finished callbacks for this web view
                    // once the bitmap is taken.
                    webView.setWebViewClient(null);
                    Log.e("tag", "生成长图2222: ");
                }, 500);
            }
        });
        getWrapLayout().addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return liveData;
    }


    @Override
    public void showBottomFloatView() {
    }

    @Override
    public void startApLocation(String gwid, String mac) {
        // Shows the AP location dialog for the given gwid and mac.
        new APLocationDialog.Builder(getActivity())
                .setGwid(gwid)
                .setMac(mac).show();
    }

    @Override
    public void contactService(String value) {
        // The contact value is handed to the web activity host; other hosts ignore it.
        if (mIkWebActivity != null) {
            mIkWebActivity.setContactService(value);
        }
    }

    @Override
    public void openDeviceList(String gwid, ListType type,String osVersion) {
        // Starts the device list for gwid, passing the list type and OS version to the wrapper.
        new NetworkDeviceListWrapper(gwid)
                .setType(type).setOsVersion(osVersion)
                .start(getActivity());
    }

    @Override
    public void openNetworkUpgrade(String nwid) {
        // Opens the whole-network upgrade screen for the given network id.
        new WholeNetworkUpgradeWrapper(nwid).start(getActivity());
    }

    @Override
    public void returnToHomepage(String message) {
        // Only a web activity host can return to the home page; elsewhere nothing happens.
        if (mIkWebActivity != null) {
            mIkWebActivity.returnToHomepage(message);
        }
    }

    /**
     * 用于首页开关机刷新
     */
    @Override
    public void refreshSmartCtrlStat() {
        // Posts a bus event; this fragment does not refresh anything itself.
        EventBus.getDefault().post(new EventBusEntity(EventConstant.EVENT_REFRESH_SMART_CTRL_STAT));
    }

    @Override
    public void openVerifyCode(String flag,String account,String phone, boolean verify,String callback) {
        // Like openScan, the callback is saved before launch so onActivityResult can report the
        // result. The account is set on the wrapper as its gwid.
        this.mCallback=callback;
        VerifyCodeWrapper verifyCodeWrapper = new VerifyCodeWrapper(flag);
        verifyCodeWrapper.setPhone(phone).setGwid(account).setTrigger(verify).start(getActivity());
    }

    @Override
    public void refreshNwWithGwid(String gwid) {
        // Also called by onBaseResponses after every transfer or cancel reply, with the stored
        // gwid.
        EventBus.getDefault().post(new EventBusEntity(EventConstant.EVENT_REFRESH_NETWORK,gwid));//刷新指定网络信息
    }

    @Override
    public void saveAfterSalesApplicationDraft(String draftData) {
        // The draft string is stored as given, with no parsing here.
        AfterSalesDraftsManager.add(draftData);//保存售后草稿信息
    }

    /**
     * 调起支付
     */
    @Override
    public void openPay(String orderNo, String amount, String subject, String payType) {
        // Payment can only be started from a web activity host; elsewhere nothing happens.
        if(mIkWebActivity != null){
            mIkWebActivity.openPay(orderNo,amount,subject,payType);
        }
    }

    @Override
    public void copyLink(String url) {
        // Copies the text, then confirms with a toast on the current activity.
        CopyUtils.copyText(url);
        IKToast.create(this.getActivity()).show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板));
    }

    @Override
    public void saveImage(String url) {
        // Denied permission shows a toast and stops. Granted permission shows loading and does the
        // download on a new thread, because Glide's blocking get() must not run on the main
        // thread.
        PermissionUtils.requestSaveImage(this.getActivity(), IKBaseApplication.context.getString(R.string.string_储存权限使用说明_), IKBaseApplication.context.getString(R.string.string_用于保存照片), IKBaseApplication.context.getString(R.string.string_保存)).observe(this, authorized -> {
            if (!authorized) {
                IKToast.create(this.getActivity()).show(getString(R.string.string_请开启存储权限));
                return;
            }
            showLoading();
            // The activity is captured on the main thread so the worker can post its result with
            // runOnUiThread.
            Activity activity = this.getActivity();
            new Thread(() -> {
                String format = ".jpeg";

                try {
                    if (null != url && url.contains(".")) {
                        // The extension is the text from the last '.'. For example, "img/cat.png"
                        // gives ".png", "img/cat.webp" gives ".webp", and "img/cat.png?x=1" gives
                        // ".png?x=1".
                        format = url.substring(url.lastIndexOf("."));
                    }
                    // Anything that is not exactly one of the four listed extensions falls back to
                    // ".jpeg". In the examples above, ".webp" and ".png?x=1" both become ".jpeg".
                    if (!format.matches("\\.(jpeg|jpg|png|gif)$")) {
                        format = ".jpeg";
                    }
                    // GIFs are handed over by URL, because asBitmap would decode only a single
                    // frame.
                    if (format.equals(".gif")) {
                        com.huantansheng.easyphotos.utils.bitmap.BitmapUtils.saveToSystemAlbum(activity, url, format);
                    } else {
                        // Blocks this worker until the full-size bitmap is loaded; a failed load
                        // surfaces as ExecutionException.
                        Bitmap bitmap = Glide.with(activity)
                                .asBitmap()
                                .load(url)
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        com.huantansheng.easyphotos.utils.bitmap.BitmapUtils.saveToSystemAlbum(activity, bitmap, format);
                    }
                    activity.runOnUiThread(() -> {
                        hideLoading();
                        IKToast.create(activity).show(IKBaseApplication.context.getString(R.string.string_已保存至相册));
                    });

                } catch (ExecutionException | InterruptedException e) {
                    // Only load failures and interruption are caught here; both hide loading and
                    // show a failure toast.
                    e.printStackTrace();
                    activity.runOnUiThread(() -> {
                        hideLoading();
                        IKToast.create(activity).show(IKBaseApplication.context.getString(R.string.string_保存失败));
                    });
                }
            }).start();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with no intent data are ignored, so a cancelled scan sends nothing to the page.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("tag", getString(R.string.string_进入到_onActivityResult));
        if (data == null) {
            return;
        }

        switch (requestCode) {
            // The AP scan returns its text in the "data" extra. It is forwarded only when both it
            // and mCallback are non-empty.
            case ScanWrapper.START_CODE://ap信息返回
                String datas = data.getStringExtra("data");
                Log.i("tag", "datas = " + datas);
                if (TextUtils.isEmpty(mCallback) || TextUtils.isEmpty(datas)) {
                    break;
                }
                Log.i("tag", "mCallback = " + mCallback);
                ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(mCallback, datas);
                break;
            // Request code 4112 returns its text in the "code" extra and is forwarded to the same
            // saved callback.
            case 4112://扫码返回.
                String code = data.getStringExtra("code");
                Log.i("tag", "code = " + code);
                if (TextUtils.isEmpty(mCallback) || TextUtils.isEmpty(code)) {
                    break;
                }
                Log.i("tag", "mCallback = " + mCallback);
                ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(mCallback, code);
                break;
        }
    }

    /**
     * Nothing is sent unless a confirm callback name is set. When a cancel callback is also set,
     * only the cancel callback runs, without data; otherwise the confirm callback receives the
     * input text.
     */
    private void onCallbackToWeb(View v, DialogButtonOptions options) {
        if (v == null || options == null || TextUtils.isEmpty(options.getWebConfirmCallback())) {
            return;
        }

        if (!TextUtils.isEmpty(options.getWebCancelCallback())) {
            ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(options.getWebCancelCallback());
            return;
        }

        if (!TextUtils.isEmpty(options.getWebConfirmCallback())) {
            ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(options.getWebConfirmCallback(), options.getWebCallbackInputContent());
        }
    }

    /**
     * Clicks are ignored unless the options carry a confirm callback. isConfirm then chooses
     * between the cancel callback, without data, and the confirm callback with the dialog's input
     * text.
     */
    private void onDialogCallbackToWeb(View v, DialogButtonOptions options) {
        if (v == null || options == null || TextUtils.isEmpty(options.getWebConfirmCallback())) {
            return;
        }

        if (!options.isConfirm()) {
            ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(options.getWebCancelCallback());
            return;
        }

        ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(options.getWebConfirmCallback(), options.getWebCallbackInputContent());
    }

    /**
     * Public entry for host screens to call a page function without data; it does nothing before
     * the view model or bridge exists.
     */
    public void callWebMethod(String method) {
        if (viewModel == null || ((IKWebCallHtmlViewModel) viewModel).callHtml() == null) {
            return;
        }

        ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(method);
    }

    /**
     * Same as the single-argument form, but passes data as the function's argument.
     */
    public void callWebMethod(String method, String data) {
        if (viewModel == null || ((IKWebCallHtmlViewModel) viewModel).callHtml() == null) {
            return;
        }

        ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(method, data);
    }

    /**
     * The page must send JSON in which code, codeString, qrcode and remark are all non-empty. Only
     * codeString is encoded and only remark is shown. For example,
     * {"code":"1","codeString":"abc","qrcode":"x","remark":"r"} shows a QR code for "abc" with
     * remark "r".
     */
    @Override
    public void generateQRcode(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.optString("code", "");
            String codeString = jsonObject.optString("codeString", "");
            String qrcode = jsonObject.optString("qrcode", "");
            String remark = jsonObject.optString("remark", "");
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(codeString) || TextUtils.isEmpty(qrcode) || TextUtils.isEmpty(remark)) {
                return;
            }
            // The logo drawable is drawn into an ARGB bitmap at its intrinsic size, because the QR
            // helper takes a Bitmap and not a Drawable.
            Drawable drawable = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_code_logo);
            Bitmap logo = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(logo);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            Bitmap qrCode = CodeUtils.createQRCode(codeString, 300, logo, 0.26f);
            if (qrCode != null) {
                ShareQRCodeDialog bottomSheet = new ShareQRCodeDialog();
                bottomSheet.setQRCode(qrCode);
                bottomSheet.seRemark(remark);
                bottomSheet.show(getChildFragmentManager(), "ShareQRCodeBottomSheet");
            }
        } catch (JSONException e) {
            // Malformed JSON only prints the stack trace, and no dialog is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void remoteAccess(String protocol, String host, String port, String username, String password, String encoding, String name) {
        StringBuilder builder = new StringBuilder();
        // Only "SSH" and "Telnet" get a scheme. Any other protocol string leaves the URI without
        // one.
        if (protocol.equals("SSH")) {
            builder.append("ssh://");
        } else if (protocol.equals("Telnet")) {
            builder.append("telnet://");
        }

        // User, password and host go through Uri.encode so characters such as '@' or ':' cannot
        // split the authority. Port, name and encoding are appended as given.
        builder.append(Uri.encode(username)).append(':').append(Uri.encode(password)).append('@');
        builder.append(Uri.encode(host)).append(':').append(port)
                .append("/#").append(name);
        builder.append("?encoding=").append(encoding);
        // Because '#' comes before '?', Uri.parse treats both the name and the encoding part as
        // the fragment.
        Uri uri = Uri.parse(builder.toString());
        new RemoteConnectionWrapper().start(getActivity(), uri);
    }

    @Override
    public void transferNetwork(String gwid, String account, String message, String status, String remark) {
        // gwid and remark are saved first because the query response and the transfer replies are
        // handled asynchronously and read them later.
        this.gwid = gwid;
        this.remark = remark;
        // Status "1" starts a transfer by querying what it affects. Any other status asks to
        // cancel the pending transfer for that account.
        if (status.equals("1")) {
            showLoading();
            ((IKWebCallHtmlViewModel) viewModel).queryRouterBusinessInfo(gwid).observe(this, this::onQueryRouterResponse);
        } else {
            cancelTransfer(account, message);
        }
    }


    /**
     * 打开链接
     *
     * @param url 链接
     */
    @Override
    public void openWebPager(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // ACTION_VIEW lets the system pick a browser or handler app for the URL.
        startActivity(intent);
    }

    /**
     * Shows the account entry dialog. Confirming calls the two-argument transferNetwork, and the
     * dialog is kept in mDialogs so a successful reply can dismiss it.
     */
    private void showTransferDialog(String gwid, String remark) {
        mDialogs = new NetworkTransferDialog(getContext(), remark, new NetworkTransferDialog.OnDialogActionListener() {
            @Override
            public void onConfirm(String account) {
                transferNetwork(gwid, account);
            }

            @Override
            public void onCancel() {
            }
        });
        mDialogs.show();
    }

    /**
     * 发起认证
     */
    @Override
    public void applyRealname(String status) {
        // Status "-1", "2" or "5" opens the authentication entrance. "0" opens legal-person
        // authentication with its details flag set. "1", "3" or "4" opens the authentication
        // details. Any other value opens nothing.
        switch (status) {
            case "-1":
            case "2":
            case "5":
                new AuthenticationEntranceWrapper().start(getActivity());
                break;
            case "0":
                new AuthenticationWrapper().setDetailsData(true).setAuthType("legal_person").start(getActivity());
                break;
            case "3":
            case "4":
            case "1":
                new AuthenticationDetailsWrapper().start(getActivity());
                break;
        }
    }

    /**
     * 跳转到首页tab
     *
     * @param currentIndex 当前tab
     * @param jumpIndex    跳转的tab
     */
    @Override
    public void toBottomTabWithIndex(int currentIndex, int jumpIndex, String ssid, String password, String encryption) {
        // Both tab indexes are sent as strings. The Wi-Fi name, password and encryption go in the
        // "ssid", "password" and "enc" extras for MainActivity to read.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("index", String.valueOf(currentIndex));
        intent.putExtra("tab_index", String.valueOf(jumpIndex));
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", password);
        intent.putExtra("enc", encryption);
        startActivity(intent);
    }

    @Override
    public void saveImageToAlbum(String imgUrl, String backgroundUrl) {
        Context context = getContext();
        // The context is taken once and reused by the asynchronous loads; a detached fragment
        // saves nothing.
        if (context == null) {
            return;
        }

        // From Android Q onward the image is saved without asking for storage permission. Older
        // versions ask first and show a toast when permission is refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImages(context, imgUrl, backgroundUrl);
        } else {
            PermissionUtils.requestStorage(getActivity(), getString(R.string.string_储存权限使用说明_), getString(R.string.string_用于保存照片), getString(R.string.string_保存)).observe(this, authorized -> {
                if (authorized) {
                    saveImages(context, imgUrl, backgroundUrl);
                } else {
                    IKToast.create(context).show(getString(R.string.string_请开启存储权限));
                }
            });
        }
    }

    /**
     * Without a background, the image is saved as loaded. With one, the background is loaded first
     * and the image is loaded inside its callback, so both bitmaps are ready before mergeBitmaps
     * combines them.
     */
    private void saveImages(Context context, String imgUrl, String backgroundUrl) {
        if (TextUtils.isEmpty(backgroundUrl)) {
            Glide.with(context).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapUtils.saveToSystemAlbum(context, resource);
                    IKToast.create(context).show(getString(R.string.string_已保存至相册));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            return;
        }

        Glide.with(context).asBitmap().load(backgroundUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap backgroundBitmap, @Nullable Transition<? super Bitmap> transition) {
                Glide.with(context).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap imgBitmap, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap bitmap = mergeBitmaps(backgroundBitmap, imgBitmap);
                        BitmapUtils.saveToSystemAlbum(context, bitmap);
                        IKToast.create(context).show(getString(R.string.string_已保存至相册));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Centres the foreground inside the background with margins of 50 dp left and right and 60 dp
     * top and bottom. The foreground is scaled up or down to fit while keeping its aspect ratio.
     */
    private Bitmap mergeBitmaps(Bitmap backgroundBitmap, Bitmap foregroundBitmap) {
        int horizontalMargin = DensityUtil.dp2px(50f);
        int verticalMargin = DensityUtil.dp2px(60f);
        // At a density of 3 the margins are 150 and 180 px. A 1080x1920 background then leaves a
        // 780x1560 area.
        int maxWidth = backgroundBitmap.getWidth() - 2 * horizontalMargin;
        int maxHeight = backgroundBitmap.getHeight() - 2 * verticalMargin;

        // The smaller ratio makes the image fit both ways. For example, a 600x600 image gives
        // min(1.3, 2.6) = 1.3, so it becomes 780x780.
        float scale = Math.min((float) maxWidth / foregroundBitmap.getWidth(), (float) maxHeight / foregroundBitmap.getHeight());

        int scaledWidth = Math.round(foregroundBitmap.getWidth() * scale);
        int scaledHeight = Math.round(foregroundBitmap.getHeight() * scale);

        Bitmap scaledForegroundBitmap = Bitmap.createScaledBitmap(foregroundBitmap, scaledWidth, scaledHeight, true);

        Bitmap resultBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);

        canvas.drawBitmap(backgroundBitmap, 0, 0, null);

        // Centring offsets: continuing the example, x = (1080 - 780) / 2 = 150 and y = (1920 -
        // 780) / 2 = 570.
        int xPos = (backgroundBitmap.getWidth() - scaledWidth) / 2;
        int yPos = (backgroundBitmap.getHeight() - scaledHeight) / 2;

        canvas.drawBitmap(scaledForegroundBitmap, xPos, yPos, null);

        return resultBitmap;
    }



    /**
     * Turns the query reply into a warning text. With no warnings it goes straight to the account
     * dialog; otherwise a prompt dialog comes first, and confirming it opens the account dialog. A
     * null reply only hides loading.
     */
    private void onQueryRouterResponse(TransferNetworkBean data) {
        hideLoading();
        if (data == null) {
            return;
        }
        List<String> subscription = data.subscription;
        List<String> others = data.otherTips;
        SpannableStringBuilder tips = new SpannableStringBuilder();

        if (subscription != null && !subscription.isEmpty()) {
            String message = ECloudApplication.getInstance().getString(R.string.string_移交后以下业务需要重新订阅配置);
            tips.append(message);
            // The header is the first text in tips, so start is 0. Bold and a dark colour apply
            // only to the header, not to the items after it.
            int start = tips.length() - message.length();
            int end = tips.length();
            tips.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each item is wrapped in corner brackets and followed by a full-width semicolon. For
            // example, ["A","B"] gives "「A」；「B」；" before the trim below.
            for (String tip : subscription) {
                tips.append("「").append(tip).append("」").append("；");
            }
            // Removes the last semicolon, so the example ends as "「A」；「B」", followed by a blank
            // line.
            if (tips.length() > 0 && tips.charAt(tips.length() - 1) == '；') {
                tips.delete(tips.length() - 1, tips.length());
            }
            tips.append("\n\n");
        }

        SpannableStringBuilder othersBuilder = new SpannableStringBuilder();
        if (others != null && !others.isEmpty()) {
            // tips is non-empty only when the subscription section was added. Its presence chooses
            // the "other effects" heading; otherwise the general heading is used.
            String title = !TextUtils.isEmpty(tips) ? ECloudApplication.getInstance().getString(R.string.string_其他的影响包括) : ECloudApplication.getInstance().getString(R.string.string_移交网络后的影响);
            othersBuilder.append(title);
            int start = othersBuilder.length() - title.length();
            int end = othersBuilder.length();
            othersBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            othersBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (String other : others) {
                othersBuilder.append(other).append("\n");
            }
        }

        // Appending the SpannableStringBuilder keeps its heading spans in the combined text.
        tips.append(othersBuilder);
        // Both lists empty or null leaves tips empty, so the prompt step is skipped.
        if (TextUtils.isEmpty(tips.toString())) {
            showTransferDialog(gwid, remark);
        } else {
            new NetworkTransferPromptDialog(getContext(), tips, new NetworkTransferPromptDialog.OnDialogActionListener() {
                @Override
                public void onConfirm() {
                    showTransferDialog(gwid, remark);
                }

                @Override
                public void onCancel() {
                }
            }).show();
        }
    }

    /**
     * Sends the transfer for the entered account. The reply goes to onBaseResponses, which also
     * handles cancel replies.
     */
    private void transferNetwork(String gwid, String account) {
        showLoading();
        ((IKWebCallHtmlViewModel) viewModel).transferNetwork(gwid, account).observe(this, this::onBaseResponses);
    }

    /**
     * Handles both transfer and cancel replies. Either way it hides loading, refreshes the stored
     * gwid's network and shows the server message; only success dismisses the account dialog.
     */
    private void onBaseResponses(IKBaseEntity data) {
        hideLoading();
        refreshNwWithGwid(gwid);
        if (data.isSuccess()) {
            IKToast.create(this.getActivity()).show(data.getMessage());
            if (mDialogs != null) {
                mDialogs.dismiss();
            }
        } else {
            IKToast.create(this.getActivity()).show(data.getMessage());
        }
    }

    private void cancelTransfer(String account, String message) {
        // The hint is a formatted string that takes the account as its argument.
        String hint = IKBaseApplication.context.getString(R.string.string_是否取消对,account);
        // Nothing is cancelled until the user confirms. Then the page's message is sent to the
        // view model, and the reply goes to onBaseResponses.
        new IKDialog.Builder(this.getActivity())
                .setContentText(hint)
                .setOnConfirmListener((view, options) -> {
                    showLoading();
                    ((IKWebCallHtmlViewModel) viewModel).cancelTransfer(message).observe(this, this::onBaseResponses);
                })
                .show();
    }

    /**
     * Tries to join the network and retries from the result callback until it succeeds, 30000 ms
     * have passed since the first attempt, or connectWifiTimeout stops it. For example, a failure
     * at 12 s retries, and a failure at 31 s gives elapsed 31000 > 30000, so the page gets "fail".
     */
    @Override
    public void connectWifi(String ssidString, String password, String callback) {
        // 记录连接尝试的开始时间
        if (wifiConnectStartTime == 0) {
            // A start time of 0 means no attempt is running. Only the first call of a sequence
            // starts the timer and turns retry on, so recursive retries keep the original start
            // time.
            wifiConnectStartTime = System.currentTimeMillis();
            shouldRetry = true;
        }
        if (getContext() == null) {
            return;
        }
        // The result callback may not run on the main thread, so UI and page calls are posted
        // through this activity.
        Activity activity = this.getActivity();
        WifiConnector.INSTANCE.connectToWifi(getContext(), ssidString, password, success -> {
            if (success) {
                activity.runOnUiThread(() -> {
                    // 重置超时计时
                    wifiConnectStartTime = 0;
                    IKToast.create(getContext()).show(IKBaseApplication.context.getString(R.string.string_已连接,ssidString));
                    // After a successful connection the network is also suggested to the system
                    // with the same credentials before the page gets "success".
                    WifiConnector.suggestWifi(activity, ssidString, password);
                    ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(callback, "success");
                });
            } else {
                // 检查是否超时
                long elapsedTime = System.currentTimeMillis() - wifiConnectStartTime;
                // The failed attempt is cancelled before deciding whether to retry, so a new
                // attempt does not overlap the old one.
                WifiConnector.cancelConnection(getContext());

                // Each retry is a fresh connectWifi call with the same arguments; the elapsed time
                // is measured from the saved start.
                if (shouldRetry && elapsedTime <= MAX_CONNECT_DURATION) {
                    // 如果应继续重试且未超时，则继续连接
                    connectWifi(ssidString, password, callback);
                } else {
                    // 超时或不应继续重试，通知网页连接失败
                    activity.runOnUiThread(() -> {
                        // 重置超时计时、重置重试标志
                        wifiConnectStartTime = 0;
                        // Stopping retry and clearing the timer means the next call from the page
                        // starts a new 30-second window.
                        shouldRetry = false;
                        ((IKWebCallHtmlViewModel) viewModel).callHtml().onCallbackToWeb(callback, "fail");
                    });
                }
            }
            // The callback type requires a return value; null is returned because nothing reads
            // it.
            return null;
        });
    }

    @Override
    public void connectWifiTimeout() {
        // Turns retry off, so the next failed attempt reports "fail" to the page. Clearing the
        // timer lets a later connectWifi start a fresh window, and any attempt in progress is
        // cancelled.
        shouldRetry = false;
        wifiConnectStartTime = 0;
        if (getContext() != null) {
            WifiConnector.cancelConnection(getContext());
        }
    }


}
