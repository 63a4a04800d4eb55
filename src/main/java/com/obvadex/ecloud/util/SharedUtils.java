/*
 * Shares links and images to WeChat (chat or timeline), to DingTalk and to QQ (chat or QQ Zone),
 * using one lazily built instance. The constructor builds the WeChat, DingTalk and Tencent SDK
 * objects from ECloudApplication.context. initDd, shareImageToDD and sendImageToDD later rebuild
 * the DingTalk object with a context the caller passes. Most public share methods first run an
 * isInstalled check, which shows a toast when the app is missing, and then call the private sender
 * for their platform: sharedToWeChat, sendMessageToDD or sendToQQ. Each sender picks link or image
 * content from which of its arguments are null, and QQ results come back to the shared
 * iUiListener.
 */
package com.obvadex.ecloud.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.Toast;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Description：分享到第三方平台 微信 / 钉钉 / QQ
 */
public class SharedUtils {
    /**
     * wechat share
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * dingding share
     */
    private static final String DD_APP_ID = "YOUR_DD_APP_ID";

    /**
     * qq share
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * These are prefixes for transaction ids and the switch value for sendMessageToDD, where only
     * MESSAGE_TYPE_IMAGE selects the image branch.
     */
    private static final String MESSAGE_TYPE_IMAGE = "image";
    private static final String MESSAGE_TYPE_WEBPAGE = "webpage";

    /**
     * sendToQQ treats this value as a QQ chat share and any other shareType as a QQ Zone share.
     */
    private static final int SHARED_QQ = 0;

    /**
     * This fixed title is set on every DingTalk link share and every QQ link share.
     */
    private static final String TITLE = "我在爱快e云发现了有趣的文章,快来看!";

    private static SharedUtils instance;
    /**
     * 微信 sdk
     */
    private IWXAPI mWXApi;
    /**
     * 腾讯
     */
    private Tencent mTencent;
    /**
     * dingding sdk
     */
    private IDDShareApi iddShareApi;

    //定义分享结果监听
    private IUiListener iUiListener = new IUiListener() {
        // This one listener is passed to every QQ and QQ Zone share. Completion and cancel do
        // nothing, and an error shows the SDK's error message through ToastManager.
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
            ToastManager.getInstance().setMode(0).show(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int arg0) {
            // Only this warning code gets a toast; every other warning is ignored.
            if (arg0 == -19) {// 请授权手Q访问分享的文件的读取权限
                Toast.makeText(ECloudApplication.context, "onWarning: 请授权手Q访问分享的文件的读取权限!", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Builds the instance on the first call and reuses it afterwards. ECloudApplication.context
     * must be set first, because init reads it for all three SDKs.
     */
    public static SharedUtils getInstance() {
        if (null == instance)
            instance = new SharedUtils();
        return instance;
    }

    private SharedUtils() {
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The WeChat API is built only when absent and then registered under the same WX_APP_ID.
        // The Tencent instance also gets the app's file provider authority string.
        if (null == mWXApi) {
            mWXApi = WXAPIFactory.createWXAPI(ECloudApplication.context, WX_APP_ID, true);
        }
        mWXApi.registerApp(WX_APP_ID);
        iddShareApi = DDShareApiFactory.createDDShareApi(ECloudApplication.context, DD_APP_ID, true);
        mTencent = Tencent.createInstance(QQ_APP_ID, ECloudApplication.context, "com.obvadex.ecloud.fileprovider");

        Tencent.setIsPermissionGranted(true);
    }

    /**
     * init DingDing
     *
     * @param context context
     */
    public void initDd(final Context context) {
        // Replaces the DingTalk API with one built on the given context; every later DingTalk
        // call, including isInstalledDD, uses this object.
        iddShareApi = DDShareApiFactory.createDDShareApi(context, DD_APP_ID, true);
    }

    /**
     * 检查是否安装 DingDing
     *
     * @return flag
     */
    public boolean isInstalledDD() {
        // Asks whichever DingTalk API object was built last. When that returns false, it also
        // shows a toast asking the user to install DingTalk, so callers need not show their own
        // message.
        if (iddShareApi.isDDAppInstalled()) {
            return true;
        } else {
            ToastManager.getInstance().setMode(2).show("请先安装钉钉");
            return false;
        }
    }

    /**
     * 检查是否安装 Wechat
     *
     * @return flag
     */
    public boolean isInstalledWechat() {
        // This is the same pattern as isInstalledDD, but it checks WeChat through mWXApi.
        if (mWXApi.isWXAppInstalled()) {
            return true;
        } else {
            ToastManager.getInstance().setMode(2).show("请先安装微信");
            return false;
        }
    }

    /**
     * 检查是否安装 QQ
     *
     * @return flag
     */
    public boolean isInstalledQQ() {
        // This is the same pattern for QQ, checked through the Tencent instance with the
        // application context.
        if (mTencent.isQQInstalled(ECloudApplication.context)) {
            return true;
        } else {
            ToastManager.getInstance().setMode(2).show("请先安装QQ");
            return false;
        }
    }

    /**
     * 共享连接到微信Session
     *
     * @param webpageUrl  连接 address
     * @param description 描述
     * @param title       标题
     * @param strUrl      描述开始的连接
     */
    public void shareLinkToWechat(final String webpageUrl, final String description, final String title, final String strUrl) {
        // When WeChat is missing, only the toast appears and nothing is sent. A null bitmap makes
        // sharedToWeChat build a webpage message for webpageUrl, sent to the chat scene.
        if (isInstalledWechat()) {
            sharedToWeChat(null, webpageUrl, description, title, strUrl, SendMessageToWX.Req.WXSceneSession);
        }
    }

    /**
     * 分享连接到微信朋友圈
     *
     * @param webpageUrl  连接 address
     * @param description 描述
     * @param title       标题
     * @param strUrl      描述开始的连接
     */
    public void shareLinkToWechatFriendCircle(final String webpageUrl, final String description, final String title, final String strUrl) {
        // Works like shareLinkToWechat but targets the timeline scene.
        if (isInstalledWechat()) {
            sharedToWeChat(null, webpageUrl, description, title, strUrl, SendMessageToWX.Req.WXSceneTimeline);
        }
    }

    /**
     * 分享图片到微信朋友
     *
     * @param bitmap 分享的图片
     */
    public void shareImageToWechat(final Bitmap bitmap) {
        // A non-null bitmap selects the image branch of sharedToWeChat, which recycles the bitmap.
        // The caller must not use it after a successful check.
        if (isInstalledWechat()) {
            sharedToWeChat(bitmap, null, null, null, null, SendMessageToWX.Req.WXSceneSession);
        }
    }

    /**
     * 分享图片到微信朋友圈
     *
     * @param bitmap 分享的图片
     */
    public void shareImageToWechatFriendCircle(final Bitmap bitmap) {
        if (isInstalledWechat()) {
            // Works like shareImageToWechat but targets the timeline scene.
            sharedToWeChat(bitmap, null, null, null, null, SendMessageToWX.Req.WXSceneTimeline);
        }
    }

    /**
     * 发送到微信
     *
     * @param bitmap      图片
     * @param webpageUrl  url 连接
     * @param description 描述
     * @param title       标题
     * @param thumbUrl    描述开始的url
     * @param scene       0 session;1 timeline
     */
    private void sharedToWeChat(final Bitmap bitmap, final String webpageUrl, final String description,
                                final String title, final String thumbUrl, int scene) {

        // The bitmap decides the message kind. A non-null bitmap sends an image with a 150x150
        // thumbnail; null sends a webpage link with the given title and the share_logo drawable as
        // its thumbnail.
        WXMediaMessage msg;
        if (null != bitmap) {
            WXImageObject imageObject = new WXImageObject(bitmap);
            msg = new WXMediaMessage(imageObject);

            // set thumb image
            Bitmap thumbImg = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            // The thumbnail is scaled before this recycle because a recycled bitmap can no longer
            // be read.
            bitmap.recycle();
            msg.thumbData = bmpToByteArray(thumbImg, true);
        } else {
            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = webpageUrl;
            msg = new WXMediaMessage(object);
            msg.title = title;

            // The logo is decoded fresh on each call and recycled inside bmpToByteArray, which
            // also crops it to a square whose side is its shorter edge.
            Bitmap thumbImg = BitmapFactory.decodeResource(ECloudApplication.context.getResources(), R.drawable.share_logo);
            msg.thumbData = bmpToByteArray(thumbImg, true);

        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Both image and link shares use the webpage prefix, for example "webpage1234".
        req.transaction = buildTransaction(MESSAGE_TYPE_WEBPAGE);
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    /**
     * 发送图片到钉钉朋友
     *
     * @param bitmap 发送的图像
     */
    public void shareImageToDD(final Bitmap bitmap, final Context context) {
        // Rebuilds the DingTalk API with the caller's context before the install check, so both
        // the check and the send use it. sendMessageToDD sends the image by the path from
        // StorageUtil.getFileSharePath(), so the image must be saved there before this call.
        iddShareApi = DDShareApiFactory.createDDShareApi(context, DD_APP_ID, true);
        if (isInstalledDD()) {
            sendMessageToDD(MESSAGE_TYPE_IMAGE, bitmap, null, null, null);
        }
    }

    /**
     * 发送 URL 到 DD
     *
     * @param webUrl  分享的url地址
     * @param content 分享的内容
     * @param strUrl  描述以开始
     */
    public void shareLinkToDD(final String webUrl, final String content, final String strUrl) {
        // Uses the DingTalk API as last built, either in init or by an earlier DingTalk call that
        // took a context.
        if (isInstalledDD()) {
            sendMessageToDD(MESSAGE_TYPE_WEBPAGE, null, webUrl, content, strUrl);
        }
    }

    /**
     * 发送 image 到钉钉
     *
     * @param activity activity
     * @param bitmap0  image bitmap
     *                 本类bitmap必须在不使用时及时调用 bitmap.recycle() 释放内存
     */
    public void sendImageToDD(final Activity activity, final Bitmap bitmap0) {
        // Unlike the other DingTalk shares, this one makes no install check and shows no toast
        // before sending.
        iddShareApi = DDShareApiFactory.createDDShareApi(activity, DD_APP_ID, true);

        // 初始化一个DDImageMessage并设置bitmap,注意设置bitmap构造方法的入参应该为Bitmap，而不是bitmap path
        DDImageMessage obj = new DDImageMessage(bitmap0);
        // bitmap0 is recycled after the DDImageMessage has been built from it, so the caller must
        // not use it afterwards. A null bitmap only skips the recycle.
        if (null != bitmap0) {
            bitmap0.recycle();
        }
        // 初始化一个DDMediaMessage并放入准备好的MediaObject
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = obj;

        // 初始化一个SendMessageToDD.Req，并放入初始化好的DDMediaMessage，最后调用IDDAPI实例的异步发送函数即可
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        iddShareApi.sendReq(req);
    }

    /**
     * 发送到第三方
     *
     * @param type        分享的类型
     * @param bitmap      分享的图片
     * @param mUrl        分享的url连接
     * @param mContent    分享的描述
     * @param mShowConten url 开始的内容
     */
    private void sendMessageToDD(final String type, final Bitmap bitmap, final String mUrl, final String mContent,
                                 final String mShowConten) {
        DDMediaMessage mediaMessage;
        // type must be non-null because equals is called on it. Any value other than
        // MESSAGE_TYPE_IMAGE builds a webpage message.
        if (type.equals(MESSAGE_TYPE_IMAGE)) {
            DDImageMessage obj = new DDImageMessage();// 初始化一个DDImageMessage
            // The image is given to DingTalk by file path rather than as bitmap data, so the file
            // must already exist at this path.
            obj.mImagePath = StorageUtil.getFileSharePath();

            // 初始化一个DDMediaMessage并放入准备好的MediaObject
            mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = obj;
        } else {
            DDWebpageMessage webpageObject = new DDWebpageMessage();// 初始化一个DDWebpageMessage
            webpageObject.mUrl = mUrl;

            // 初始化一个DDMediaMessage并放入准备好的MediaObject
            mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = webpageObject;
            // mShowConten becomes the thumbnail URL and the fixed TITLE the title, while mContent
            // is the body text.
            mediaMessage.mThumbUrl = mShowConten;
            mediaMessage.mTitle = TITLE;
            mediaMessage.mContent = mContent;
        }

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        // Both kinds use the image prefix for the transaction id, for example "image1234".
        req.mTransaction = buildTransaction(MESSAGE_TYPE_IMAGE);
        iddShareApi.sendReq(req);
    }

    /**
     * 共享 url 到 QQ
     *
     * @param activity    上下文，activity
     * @param targeturl   分享的连接
     * @param strSummary  分享的描述
     * @param strImageUrl 分享图片的url地址
     */
    public void shareLinkToQQ(final Activity activity, final String targeturl, final String strSummary,
                              final String strImageUrl) {
        // shareType 0, which equals SHARED_QQ, together with a null local path selects the QQ chat
        // link branch of sendToQQ.
        if (isInstalledQQ()) {
            sendToQQ(activity, 0, null, targeturl, strSummary, strImageUrl);
        }
    }

    /**
     * 共享 url 到 QQ空间
     *
     * @param activity    上下文，activity
     * @param targeturl   分享的连接
     * @param strTitle    分享的标题
     * @param strSummary  分享的描述
     * @param strImageUrl 分享图片的url地址
     */
    public void shareLinkToQQZone(final Activity activity, final String targeturl, final String strTitle,
                                  final String strSummary, final String strImageUrl) {
        // shareType 1 selects the QQ Zone link branch, and the title sent is the fixed TITLE.
        if (isInstalledQQ()) {
            sendToQQ(activity, 1, null, targeturl, strSummary, strImageUrl);
        }
    }

    /**
     * 共享图片到QQ
     *
     * @param activity  上下文，activity
     * @param localPath 本地路径
     */
    public void shareImageToQQ(final Activity activity, final String localPath) {
        // A non-null localPath selects the local image branch, here for a QQ chat.
        if (isInstalledQQ()) {
            sendToQQ(activity, 0, localPath, null, null, null);
        }
    }

    /**
     * 共享图片到QQ空间
     *
     * @param activity  上下文，activity
     * @param localPath 本地路径
     */
    public void shareImageToQQZone(final Activity activity, final String localPath) {
        // A non-null localPath with shareType 1 selects the QQ Zone local image branch.
        if (isInstalledQQ()) {
            sendToQQ(activity, 1, localPath, null, null, null);
        }
    }

    /**
     * 发送到 QQ
     *
     * @param activity    上下文
     * @param shareType   0 QQ 1 QQZone
     * @param strLocalUrl 本地 url
     * @param targeturl   连接地址
     * @param summary     描述
     * @param strImageUrl 图片描述链接
     */
    private void sendToQQ(final Activity activity, final int shareType, final String strLocalUrl, final String targeturl,
                          final String summary, final String strImageUrl) {
        // A null strLocalUrl means a link share carrying targetUrl, TITLE and summary; otherwise
        // the call is a local image share. QQ chat takes the image as one string, while QQ Zone
        // takes a list. The Zone branches therefore wrap the single value in a one-item ArrayList.
        Bundle pBundle = new Bundle();
        if (null == strLocalUrl) {
            pBundle.putString("targetUrl", targeturl);
            pBundle.putString("title", TITLE);
            pBundle.putString("summary", summary);
            if (shareType == SHARED_QQ) {
                pBundle.putString("imageUrl", strImageUrl);
                mTencent.shareToQQ(activity, pBundle, iUiListener);
            } else {
                ArrayList<String> data = new ArrayList<>();
                data.add(strImageUrl);
                pBundle.putStringArrayList("imageUrl", data);
                mTencent.shareToQzone(activity, pBundle, iUiListener);
            }
        } else {
            // 本地图片
            if (shareType == SHARED_QQ) {
                pBundle.putInt("req_type", 5);
                pBundle.putString("imageLocalUrl", strLocalUrl);
                mTencent.shareToQQ(activity, pBundle, iUiListener);
            } else {
                pBundle.putInt("req_type", 3);
                ArrayList<String> data = new ArrayList<>();
                data.add(strLocalUrl);
                pBundle.putStringArrayList("imageLocalUrl", data);
                mTencent.shareToQzone(activity, pBundle, iUiListener);
            }
        }

    }

    /**
     * 压缩Bitmap
     *
     * @param bmp          image
     * @param needRecycler boolean
     * @return byte array
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycler) {
        // Copies the top-left square of bmp, with its side equal to the shorter edge, into an
        // RGB_565 bitmap and returns it as quality-100 JPEG bytes. For example, a 200 wide by 120
        // high bitmap gives side 120, so only its left 120x120 part is kept, while a 150x150
        // thumbnail stays whole.
        int i;
        int j;
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            // The source is recycled right after drawing because only the copy is encoded below.
            if (needRecycler) {
                bmp.recycle();
            }
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
            // The copy is recycled once compressed; only the byte array outlives this call.
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (final Exception e) {
                i = bmp.getHeight();
                j = bmp.getHeight();
            }
        }
    }

    /**
     * build transaction
     *
     * @param type string
     * @return string
     */
    private String buildTransaction(final String type) {
        // A null type gives only the millisecond count; otherwise the type is prefixed, as in
        // "image1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

}
