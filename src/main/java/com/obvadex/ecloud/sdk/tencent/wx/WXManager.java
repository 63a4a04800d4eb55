/*
 * Shares to WeChat chats or Moments through the WeChat open SDK. Requests go through one IWXAPI
 * held in a static field and created lazily by getWXApi. shared sends a local image straight away
 * through shareImage. Without a local image, it hands the entity to IconUrlConvertBitmap, and the
 * fetched bitmap comes back through onConvertResponse, which turns it into thumbnail bytes for a
 * webpage message. Every path picks the Timeline scene for WX_FRIENDSHIP_CIRCLE and the Session
 * scene otherwise. shared itself does not call installed.
 */
package com.obvadex.ecloud.sdk.tencent.wx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.helper.share.ShareAPI;
import com.obvadex.ecloud.helper.share.convert.IconUrlConvertBitmap;
import com.obvadex.ecloud.utils.BitmapUtils;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.widget.IKToast;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 微信分享
 */
public class WXManager implements ShareAPI {
    private static volatile WXManager instance = null;
    /**
     * Static, so all code in the process shares one API object, whichever instance asks for it.
     */
    private static IWXAPI mWXApi;

    private WXManager() {
    }

    public static WXManager getInstance() {
        if (instance == null) {
            synchronized (WXManager.class) {
                if (instance == null) {
                    instance = new WXManager();
                }
            }
        }
        return instance;
    }

    public IWXAPI getWXApi() {
        // Created once with the application context and reused afterwards.
        if (mWXApi == null)
            mWXApi = WXAPIFactory.createWXAPI(IKBaseApplication.context, "YOUR_WX_APP_ID", true);
        return mWXApi;
    }

    @Override
    public boolean installed(Activity activity) {
        if (getWXApi().isWXAppInstalled())
            return true;
        IKToast.create(activity).show(IKBaseApplication.context.getString(R.string.string_请先安装微信));
        return false;
    }

    @Override
    public void shared(Activity activity, ShareEntity shareEntity) {
        // A non-empty iconPath means a local image share; otherwise a webpage card is built, whose
        // thumbnail must first be fetched.
        if (!TextUtils.isEmpty(shareEntity.iconPath)) {
            shareImage(activity, shareEntity.iconPath, shareEntity.sharedModel);
        } else {
            // The conversion runs with a callback, so the webpage request is sent later from
            // onConvertResponse, not within this call.
            IconUrlConvertBitmap.convert(activity, shareEntity, this::onConvertResponse);
        }
    }


    private void shareImage(Activity context, String sharePath, SharedModel sharedModel) {
        // 判断分享其他app的微信版本号
        if (checkVersionValid(context)) {
            // getFileUri returns null when the file is missing, and imagePath is then null.
            String uri = getFileUri(context, new File(sharePath));
            WXImageObject imageObj = new WXImageObject();
            imageObj.imagePath = uri;
            WXMediaMessage msg = new WXMediaMessage(imageObj);
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "supplier";
            req.message = msg;
            req.scene = sharedModel == SharedModel.WX_FRIENDSHIP_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            getWXApi().sendReq(req);
        } else {
            WXImageObject imageObj = new WXImageObject();
            // WeChat versions below the FileProvider threshold get the raw file path instead of a
            // content uri.
            imageObj.imagePath = sharePath;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObj;
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Each request gets a new id, for example "img" followed by the current millisecond
            // count.
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = sharedModel == SharedModel.WX_FRIENDSHIP_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            getWXApi().sendReq(req);
        }
    }

    /**
     * 获取文件的Uri
     */
    public String getFileUri(Context context, File file) {
        // A null or missing file yields null instead of asking FileProvider for a uri.
        if (file == null || !file.exists()) {
            return null;
        }
        // The authority string is the same one QQManager passes when it creates the Tencent
        // client.
        Uri uri = FileProvider.getUriForFile(context, "com.obvadex.ecloud.fileprovider", file);
        // Read access goes to WeChat's package, so WeChat can open the content uri even though the
        // file belongs to this app.
        context.grantUriPermission("com.tencent.mm", uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    /**
     * 判断分享其他app的微信版本号
     */
    public boolean checkVersionValid(Context context) {
        // 获取微信的版本号
        int wxSdkVersion = getWXApi().getWXAppSupportAPI();
        // WeChat 7.0.13 (support API 0x27000D00) is the first that reads shared files through a FileProvider uri.
        return wxSdkVersion >= 0x27000D00;
    }

    /**
     * 裁剪为正方形并压缩
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, boolean needRecycle) {
        // The bitmap is cut to a square whose side is the shorter edge, so a 300x500 bitmap
        // becomes 300x300.
        byte[] array = null;
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // When the height is larger the side is the width; otherwise, equal sides included, the
        // side is the height.
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();

        }
        // RGB_565 has no alpha channel, so transparent pixels do not survive in the output.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        final Rect rect = new Rect(0, 0, width, height);
        // Because the source and target rects are identical, the top-left square is copied without
        // scaling, which crops away the rest.
        canvas.drawBitmap(bmp, rect, rect, null);
        // The source is recycled only after it has been drawn, because drawing a recycled bitmap
        // would fail.
        if (needRecycle) {
            bmp.recycle();
        }
        ByteArrayOutputStream output2 = new ByteArrayOutputStream();
        // JPEG at quality 100, after which the square copy is recycled, since only the bytes are
        // needed.
        output.compress(Bitmap.CompressFormat.JPEG, 100, output2);
        output.recycle();
        array = output2.toByteArray();
        try {
            output2.close();
        } catch (Exception e) {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
        return array;
    }

    private void onConvertResponse(Activity activity, Bitmap response, ShareEntity shareEntity) {
        // Turns the fetched icon into thumbData bytes through BitmapUtils and then sends the
        // webpage request.
        byte[] bytes = BitmapUtils.bmpToByteArray(response, true);
        shared(bytes, shareEntity);
    }

    /**
     * This overload takes ready thumbnail bytes, unlike the ShareAPI shared, which receives only
     * the entity.
     */
    private void shared(byte[] bytes, ShareEntity shareEntity) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.shareLink;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.title;
        msg.description = shareEntity.description;
        msg.thumbData = bytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("web_page");
        req.message = msg;
        req.scene = (shareEntity.sharedModel == SharedModel.WX_FRIENDSHIP_CIRCLE) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        getWXApi().sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond count; otherwise the type comes first, as in
        // "web_page" followed by the count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
