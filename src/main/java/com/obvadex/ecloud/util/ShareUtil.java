/*
 * Sends a bitmap as an image share to a WeChat chat or to DingTalk through their SDKs, using one
 * instance for the whole process. The constructor builds the WeChat and DingTalk API objects from
 * ECloudApplication.context and registers the WeChat app id, and both share methods use that
 * shared state. Each share turns a bitmap into JPEG bytes with bmpToByteArray. It tags the request
 * with a type string plus the current milliseconds and hands it to the SDK's sendReq. Once a share
 * goes ahead, the bitmap passed in is recycled, so callers must not draw or reuse it afterwards.
 */
package com.obvadex.ecloud.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.obvadex.ecloud.ECloudApplication;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareUtil {
    /**
     * dingding share
     */
    public static final String DD_APP_ID = "YOUR_DD_APP_ID";

    /**
     * wechat share
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static ShareUtil instance;
    private IWXAPI mWXApi;

    private IDDShareApi mIDDShareApi;
    private IDDShareApi iddShareApi;

    /**
     * Builds the instance on the first call and returns that same object afterwards.
     * ECloudApplication.context must already be set, because the constructor reads it.
     */
    public static ShareUtil getInstance() {
        if (null == instance)
            instance = new ShareUtil();
        return instance;
    }

    private ShareUtil() {
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The WeChat API is built only when it is absent, while the DingTalk API below is rebuilt
        // on every init call.
        if (null == mWXApi) {
            mWXApi = WXAPIFactory.createWXAPI(ECloudApplication.context, WX_APP_ID, false);
        }
        iddShareApi = DDShareApiFactory.createDDShareApi(ECloudApplication.context, DD_APP_ID, true);

        // Registration has to come after creation, because it is called on mWXApi itself.
        mWXApi.registerApp(WX_APP_ID);
    }

    /**
     * Sends the bitmap as a full image to a WeChat chat, with a 150x150 JPEG thumbnail attached.
     */
    public void wechatShareToSceneSession(final Bitmap bitmap) {
        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage(imageObject);

        // set thumb image
        Bitmap thumbImg = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The thumbnail is scaled before this recycle because a recycled bitmap can no longer be
        // read; from here on only thumbImg is used.
        bitmap.recycle();
        // Passing true makes bmpToByteArray recycle the thumbnail too, once it has been drawn into
        // its copy.
        msg.thumbData = bmpToByteArray(thumbImg, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example, "img" at 1234 ms gives "img1234", so the id changes from one millisecond to
        // the next.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    /**
     * 压缩Bitmap
     *
     * @param bmp          image
     * @param needRecycler boolean
     * @return byte array
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycler) {
        // The output has the source width and height. For example, a 150x150 thumbnail
        // gives a 150x150 RGB_565 bitmap.
        int i = bmp.getWidth();
        // Draws bmp into a new RGB_565 bitmap and encodes that copy as JPEG at quality 100. The
        // caller gets only the byte array; both bitmaps may be recycled on the way.
        int j = bmp.getHeight();

        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            // With needRecycler set, the source is recycled right after it is drawn, because the
            // copy in localBitmap holds everything that is encoded below.
            if (needRecycler) {
                bmp.recycle();
            }
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
            // The copy is recycled as soon as it is compressed; only the bytes outlive this call.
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
     * Returns false and leaves the bitmap untouched when DingTalk is not installed. Otherwise it
     * hands the request to the SDK and returns true, which does not tell whether the share itself
     * went through.
     */
    public boolean sharedToDD(final Bitmap bitmap) {
        if (!iddShareApi.isDDAppInstalled()) {
            return false;
        }
        // 初始化一个DDImageMessage并设置bitmap,注意设置bitmap构造方法的入参应该为Bitmap，而不是bitmap path
        DDImageMessage obj = new DDImageMessage(bitmap);
        // bmpToByteArray recycles bitmap here, after the DDImageMessage has been built from it, so
        // bitmap is unusable from this line on.
        obj.mImageData = bmpToByteArray(bitmap, true);

        // 初始化一个DDMediaMessage并放入准备好的MediaObject
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = obj;

        // 初始化一个SendMessageToDD.Req，并放入初始化好的DDMediaMessage，最后调用IDDAPI实例的异步发送函数即可
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        req.mTransaction = buildTransaction("image");
        iddShareApi.sendReq(req);

        return true;
    }

    /**
     * build transaction
     *
     * @param type string
     * @return string
     */
    private String buildTransaction(final String type) {
        // A null type gives only the millisecond count; otherwise the type is prefixed, so "image"
        // at 1234 ms gives "image1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

}
