/*
 * A bottom-sheet web page that registers a JavaScript bridge on its WebView and answers the page's
 * requests by opening native screens, dialogs, pickers and file downloads. Page calls arrive
 * through the IKWebCallListener methods. Results go back through mCallHtml.onCallbackToWeb, either
 * at once (album, dialog buttons, action-bar buttons) or later from onActivityResult using the
 * callback name held in mCallback. Lifecycle events reach the page as onAppShow, onAppPause and
 * onAppDestroy. Finish, back-stack, payment and homepage requests are delegated to the host
 * activity when it is an IKWebBaseActivity.
 */
package com.obvadex.ecloud.view.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.manager.DealerManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.network.NetworkDetailsActivity;
import com.obvadex.ecloud.view.network.app_control.AppControlActivity;
import com.obvadex.ecloud.view.network.app_control.wrapper.AppControlWrapper;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.network.wrapper.NetworkDeviceListWrapper;
import com.obvadex.ecloud.view.network.wrapper.WholeNetworkUpgradeWrapper;
import com.obvadex.ecloud.view.scan.ScanType;
import com.obvadex.ecloud.view.scan.wrapper.ScanWrapper;
import com.obvadex.ecloud.view.user.aftersales.AfterSalesDraftsManager;
import com.obvadex.ecloud.view.user.message.UserMessageActivity;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.view.user.wrapper.VerifyCodeWrapper;
import com.obvadex.ecloud.view.webview.call.IKWebCallHtml;
import com.obvadex.ecloud.view.webview.call.IKWebCallListener;
import com.obvadex.ecloud.view.webview.call.IKWebInterface;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.widget.dialog.APLocationDialog;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.ImageUtil;
import com.telrotec.ikui.album.IKAlbumManager;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.entity.WebDialogEntity;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.webview.IKWebUISheetDialogFragment;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.DialogButtonOptions;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.IKDialogType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class IKWebCallHtmlSheetDialogFragment extends IKWebUISheetDialogFragment
        implements IKWebCallListener {

    /**
     * Set in onAttach only when the host context is an IKWebBaseActivity and otherwise stays null,
     * so finish, backStackToFirst, backStackTo, finishAll, contactService, returnToHomepage and
     * openPay do nothing under other hosts.
     */
    protected IKWebBaseActivity mIkWebActivity;

    /**
     * Bridge that pushes callbacks and lifecycle events to the page; it is created in
     * initWebViewCallInterface, so onStart, onPause and onDestroy rely on that having run first.
     */
    private IKWebCallHtml mCallHtml;

    /**
     * Most recent dialog built by showDialog; showDialogError and hideDialog act on it, and each
     * new showDialog call replaces it.
     */
    private IKDialog mDialog;

    /**
     * Page callback name waiting for a result from a launched activity; openScan and
     * openVerifyCode both overwrite it, so only the latest request's callback is answered in
     * onActivityResult.
     */
    private String mCallback;

    /**
     * Download currently running, kept so onDestroy can cancel it.
     */
    private Call mDownloadCall;

    /**
     * False until the first onStart has run; see onStart.
     */
    private boolean isNeedRequest = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IKWebBaseActivity) {
            mIkWebActivity = (IKWebBaseActivity) context;
        }
    }

    @Override
    protected void initWebViewCallInterface() {
        mCallHtml = new IKWebCallHtml(bindingView.webView);
        // Exposes the bridge to page script under the name "android", so the page reaches this
        // fragment's listener methods through that object.
        getWebView().addJavascriptInterface(new IKWebInterface(mCallHtml, this), "android");
    }

    public void onBackPagerResult(String extra) {
        //上一页的返回结果
        mCallHtml.onBackPagerResult(extra);
    }

    @Override
    public void onStart() {
        super.onStart();
        //避免onStart调用两次
        if (!isNeedRequest) {
            isNeedRequest = true;
            return;
        }
        mCallHtml.onAppShow();

        Log.i("IKWebCallHtmlFragment", "onStart ");


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("IKWebCallHtmlFragment", "onHiddenChanged = " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCallHtml.onAppPause();
        Log.i("IKWebCallHtmlFragment", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running download before the page bridge is told the app is being destroyed.
        if (mDownloadCall != null) mDownloadCall.cancel();
        mCallHtml.onAppDestroy();
        Log.i("IKWebCallHtmlFragment", "onDestroy");
    }

    @Override
    public void openPager(IKWebWrapper.Builder webWrapper) {
        // Page type 1 opens the new page as a nested sheet inside this one; any other type goes to
        // the host activity, checked in this order, and nothing opens if the host is none of
        // these.
        if (webWrapper.getPageType() == 1) {
            webWrapper.build().createDialogFragment().show(getChildFragmentManager(), "web_tag_pro");
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openPager(webWrapper);
        } else if (getActivity() instanceof NetworkDetailsActivity) {
            ((NetworkDetailsActivity) getActivity()).openPager(webWrapper.getPageType(), webWrapper);
        } else if (getActivity() instanceof IKWebBaseActivity) {
            ((IKWebBaseActivity) getActivity()).openPager(webWrapper);
        } else if (getActivity() instanceof AppControlActivity) {
            ((AppControlActivity) getActivity()).openPager(webWrapper);
        } else if (getActivity() instanceof UserMessageActivity){
            ((UserMessageActivity) getActivity()).openPager(webWrapper);
        }
    }


    @Override
    public void openLoginPager() {
        new LoginWrapper(1).start(getActivity());
    }


    @Override
    public void openScan(ScanType scanType, String callback) {
        // Stored so onActivityResult can send the scan text to this callback when
        // ScanWrapper.START_CODE comes back.
        mCallback = callback;
        new ScanWrapper(scanType).startActivity(getActivity());
    }

    @Override
    public void goToMall(String appId, String type, String extra) {
        AdNavigator.INSTANCE.openExternalApp(getActivity(),appId,type, extra);
    }

    @Override
    public void downloadFile(String url) {
        showLoading();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // Connect and write timeouts are 10 seconds each.
        httpBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(10, TimeUnit.SECONDS);
        httpBuilder.readTimeout(10 * 1000, TimeUnit.SECONDS);
        httpBuilder.build();
        // The saved file name is the last path segment of the URL, e.g. a URL ending in
        // /files/app-2.apk saves as app-2.apk inside getSavePath().
        String versionName = url.substring(url.lastIndexOf("/") + 1);
        File versionFile = new File(getSavePath(), versionName);
        // new Handler() binds to the looper of the thread calling downloadFile, so results posted
        // from the OkHttp thread run on that thread.
        loadApk(url, versionFile, httpBuilder.build(), new Handler());

    }

    private String getSavePath() {
        String savePath;
        // On Android 11 and above (API above 29) the file goes to the app-specific external
        // directory under conceptual_design; on API 29 and below it goes to a folder in shared
        // external storage.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return ECloudApplication.context.getExternalFilesDir(null).getAbsolutePath() + "/conceptual_design";
        } else {
            savePath = Environment.getExternalStorageDirectory() + File.separator + IKConstant.HEADER_DIRECTORY;
        }
        return savePath;
    }

    public void loadApk(String url, File file, OkHttpClient okHttpClient, Handler handler) {

        // Creates the target directory on first use so the FileOutputStream can open the file.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Kept in mDownloadCall so onDestroy can cancel it.
        mDownloadCall = okHttpClient.newCall(request);
        // Both callbacks run on an OkHttp worker thread, so every UI step is posted to the
        // handler.
        mDownloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        updateFailed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status is turned into an exception so it takes the same failure
                    // path as a broken stream.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // With no body nothing is written, and neither installApk nor updateFailed is
                    // posted.
                    if (response.body() != null) {
                        is = response.body().byteStream();
                        response.body().contentLength();
                        fos = new FileOutputStream(file);
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // installApk is posted only after the whole file has been written and
                        // flushed.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                installApk(file);
                            }
                        });
                    }
                } catch (Exception e) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            updateFailed();
                        }
                    });
                } finally {
                    // Streams are closed here after success or failure alike; an error from close
                    // leaves onResponse as an IOException.
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });
    }

    private void installApk(File file) {
        // The sheet may have been closed while the file was downloading.
        if (!isAdded()) return;
        hideLoading();

        // Offers the downloaded file through a chooser as a content URI from the app's
        // FileProvider, with temporary read permission for the receiving app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("*/*");
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.obvadex.ecloud.fileprovider", file);  //通过FileProvider创建一个content类型的Uri
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //添加这一句表示对目标应用临时授权该Uri所代表的文件

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Common failure path for network errors, HTTP errors and stream errors.
     */
    private void updateFailed() {
        hideLoading();
        showToast(IKBaseApplication.context.getString(R.string.string_下载失败));
    }

    @Override
    public void openParentalCol(String gwid, String deviceMac) {
        // Inside AppControlActivity the current screen switches to parental-control mode instead
        // of starting another AppControlActivity.
        if (getActivity() instanceof AppControlActivity) {
            ((AppControlActivity) getActivity()).showParentControlMode();
        } else {
            new AppControlWrapper(gwid, deviceMac).start(getActivity());
        }
    }

    @Override
    public void openLargeImage(String url) {
        List<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(url);
        new PicturesWrapper().setList(imageUrlList).start(getActivity());
    }

    @Override
    public void openAlbum(int num, String params, String callback) {
        IKAlbumManager.selectPhotos(true, getActivity(), num, new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                // Builds {"params":"<params>","imgs":["<base64>",...]} with commas only between
                // entries, e.g. two photos give two strings in imgs and zero photos give
                // "imgs":[].
                StringBuilder imageBase = new StringBuilder("{\"params\":\"");
                imageBase.append(params).append("\",\"imgs\":[");
                for (int i = 0; i < photos.size(); i++) {
                    imageBase.append("\"").append(ImageUtil.convertToBase64(photos.get(i).path)).append("\"");
                    if (i != photos.size() - 1) {
                        imageBase.append(",");
                    }
                }
                imageBase.append("]}");
                mCallHtml.onCallbackToWeb(callback, imageBase.toString());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void saveSharedImage() {

    }

    @Override
    public void finish(String result) {
        if (mIkWebActivity != null) {
            mIkWebActivity.finish(result);
        }
    }

    @Override
    public void backStackToFirst(String result) {
        if (mIkWebActivity != null) {
            mIkWebActivity.backStackToFirst(result);
        }
    }

    @Override
    public void backStackTo(String pageNames, String result) {
        if (mIkWebActivity != null) {
            mIkWebActivity.backStackTo(pageNames, result);
        }
    }

    @Override
    public void finishAll() {
        if (mIkWebActivity != null) {
            mIkWebActivity.finishAll();
        }
    }

    @Override
    public void setActionControl(List<ActionBarControlButton> button) {
        // Only buttons with a non-empty callback get a click handler; the click goes through
        // onCallbackToWeb(View, DialogButtonOptions), which ignores a null view.
        for (ActionBarControlButton b : button) {
            if (!TextUtils.isEmpty(b.getCallBack())) {
                DialogButtonOptions options = new DialogButtonOptions();
                options.setWebConfirmCallback(b.getCallBack());
                b.setOnClick(v -> onCallbackToWeb(v, options));
            }
        }
    }

    @Override
    public void checkWiFiStatus() {
    }

    @Override
    public void hideActionBar() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideInitLoading() {
        // Swaps the loading state for the page content.
        showContentView();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showInitLoading() {
        initPageLoading();
    }

    @Override
    public void setTitleText(String title) {
    }

    @Override
    public void showActionBar() {

    }

    @Override
    public void showBottomFloatView() {

    }

    @Override
    public void showToast(String content) {
        IKToast.create(ECloudApplication.context).show(content);
    }

    @Override
    public void makePhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }


    @Override
    public void showDialog(WebDialogEntity entity) {
        // Each part the page sent configures the dialog; a missing part leaves the builder default
        // for it.
        IKDialog.Builder builder = new IKDialog.Builder(getActivity());
        builder.setCancelable(entity.isCancelable());
        if (entity.getPrompt() != null) {
            builder.setShowPrompt(!entity.getPrompt().isHidden())
                    .setPromptText(entity.getPrompt().getText())
                    .setPromptTextGravity(entity.getPrompt().getPromptGravity());
        }

        if (entity.getContent() != null) {
            builder.setDialogType(IKDialogType.PROMPT)
                    .setContentText(entity.getContent().getText())
                    .setContentTextGravity(entity.getContent().getContentGravity());
        }
        // When both content and single_input are present, single_input is applied last and sets
        // the dialog type.
        if (entity.getSingle_input() != null) {
            builder.setDialogType(IKDialogType.SINGLE_INPUT)
                    .setInputHint(entity.getSingle_input().getHint())
                    .setInputTitle(entity.getSingle_input().getValue());
        }

        if (entity.getCancel() != null) {
            // Empty button text falls back to the localized cancel label; a click callback is
            // attached only when the page named one.
            builder.setCancelText(TextUtils.isEmpty(entity.getCancel().getText()) ? IKBaseApplication.context.getString(R.string.cancel) : entity.getCancel().getText())
                    .setCancelAutoClose(entity.getCancel().isAuto_close());
            if (!TextUtils.isEmpty(entity.getCancel().getCallback())) {
                builder.setOnCancelListener(this::onCallbackToWeb, entity.getCancel().getCallback());
            }
        }

        if (entity.getConfirm() != null) {
            // Same fallback for the confirm button, using the localized confirm label.
            builder.setConfirmText(TextUtils.isEmpty(entity.getConfirm().getText()) ? IKBaseApplication.context.getString(R.string.confirm) : entity.getConfirm().getText())
                    .setConfirmAutoClose(entity.getConfirm().isAuto_close());
            if (!TextUtils.isEmpty(entity.getConfirm().getCallback())) {
                builder.setOnConfirmListener(this::onCallbackToWeb, entity.getConfirm().getCallback());
            }
        }

        mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public void showDialogError(String error) {
        if (mDialog != null) {
            // Shows the page's validation message on the input of the dialog currently held.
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
    public void toWeChatApplet(String id, String path) {
        DealerManager.getInstance().toWeChatApplet(getActivity(), id, path);
    }

    @Override
    public void startApLocation(String gwId, String mac) {
        new APLocationDialog.Builder(getActivity())
                .setGwid(gwId)
                .setMac(mac)
                .show();
    }

    @Override
    public void contactService(String json) {
        if (mIkWebActivity != null) {
            mIkWebActivity.setContactService(json);
        }
    }

    @Override
    public void openDeviceList(String gwId, ListType type, String minVersion) {
        new NetworkDeviceListWrapper(gwId)
                .setType(type)
                .setOsVersion(minVersion)
                .start(getActivity());
    }

    @Override
    public void openNetworkUpgrade(String gwId) {
        new WholeNetworkUpgradeWrapper(gwId)
                .start(getActivity());
    }

    @Override
    public void returnToHomepage(String extra) {
        if (mIkWebActivity != null) {
            mIkWebActivity.returnToHomepage(extra);
        }
    }

    @Override
    public void openVerifyCode(String type, String gwId, String phone, boolean isForceVerify, String callback) {
        mCallback = callback;
        new VerifyCodeWrapper(type)
                .setPhone(phone)
                .setGwid(gwId)
                .setTrigger(isForceVerify)
                .start(getActivity());

    }

    @Override
    public void refreshNwWithGwid(String gwId) {
        EventBus.getDefault().post(new EventBusEntity(EventConstant.EVENT_REFRESH_NETWORK, gwId));
    }

    @Override
    public void saveAfterSalesApplicationDraft(String extra) {
        AfterSalesDraftsManager.add(extra);
    }

    @Override
    public void openPay(String imgUrl, String orderNo, String payType, String extra) {
        if (mIkWebActivity != null) {
            mIkWebActivity.openPay(imgUrl, orderNo, payType, extra);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("tag", getString(R.string.string_进入到_onActivityResult));
        // Results without an Intent are ignored, as are results with an empty payload or with no
        // pending callback.
        if (data == null) return;
        switch (requestCode) {
            case ScanWrapper.START_CODE:
                String data3g4g = data.getStringExtra("data");
                if (TextUtils.isEmpty(mCallback) || TextUtils.isEmpty(data3g4g)) {
                    return;
                }
                mCallHtml.onCallbackToWeb(mCallback, data3g4g);
                break;
            // Request 4112 returns its value under the "code" extra and is answered through the
            // same stored callback.
            case 4112:
                String data2 = data.getStringExtra("code");
                if (TextUtils.isEmpty(mCallback) || TextUtils.isEmpty(data2)) {
                    return;
                }
                mCallHtml.onCallbackToWeb(mCallback, data2);
                break;
            default:
        }
    }

    /**
     * 执行注册在webcallhtml中的回调方法
     */
    private void onCallbackToWeb(View view, DialogButtonOptions buttonOptions) {
        if (view == null || buttonOptions == null || TextUtils.isEmpty(buttonOptions.getWebConfirmCallback())) {
            return;
        }
        // Input typed into the dialog, when present, is sent as the callback's argument; otherwise
        // the callback is invoked with no argument.
        if (TextUtils.isEmpty(buttonOptions.getWebCallbackInputContent())) {
            mCallHtml.onCallbackToWeb(buttonOptions.getWebConfirmCallback());
        } else {
            mCallHtml.onCallbackToWeb(buttonOptions.getWebConfirmCallback(), buttonOptions.getWebCallbackInputContent());
        }
    }

    /**
     * Lets the host call a named page function directly, with or without a string argument.
     */
    public void callWebMethod(String method) {
        mCallHtml.onCallbackToWeb(method);
    }

    public void callWebMethod(String method, String content) {
        mCallHtml.onCallbackToWeb(method, content);
    }

}
