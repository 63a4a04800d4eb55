/*
 * Shares content to the DD app through its share API behind the common ShareAPI interface. shared
 * first checks that the app is installed and toasts if not, then sends a local image when iconPath
 * is set, or else converts the icon into a bitmap asynchronously and sends a web page card using
 * that thumbnail. Local files reach the other app through a FileProvider URI with read access
 * granted to its package.
 */
package com.obvadex.ecloud.sdk.ali.dd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.helper.share.ShareAPI;
import com.obvadex.ecloud.helper.share.convert.IconUrlConvertBitmap;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.widget.IKToast;

import java.io.File;

public class DDManager implements ShareAPI {
    private static DDManager instance;

    private DDManager() {
    }

    public static DDManager getInstance() {
        if (instance == null) {
            synchronized (DDManager.class) {
                if (instance == null) {
                    instance = new DDManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh API object on every call with a fixed app id; nothing is cached between
     * calls.
     */
    public IDDShareApi getDDApi(Activity context) {
        return DDShareApiFactory.createDDShareApi(context, "YOUR_DINGTALK_APP_ID", true);

    }

    @Override
    public boolean installed(Activity context) {
        // Shows the install prompt itself before returning false, so callers only need to stop.
        if (getDDApi(context).isDDAppInstalled())
            return true;
        IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_请先安装钉钉));
        return false;
    }

    @Override
    public void shared(Activity context, ShareEntity entity) {
        if (!installed(context))
            return;
        // A non-empty iconPath means a local image share; otherwise the icon is converted and the
        // callback sends a link card.
        if (!TextUtils.isEmpty(entity.iconPath)) {
            sharedImage(context, entity);
        } else {
            IconUrlConvertBitmap.convert(context, entity, this::onConvertResponse);
        }
    }

    private void sharedImage(Activity context, ShareEntity entity) {
        DDImageMessage imageObject = new DDImageMessage();
        // getFileUri returns null for a missing file, in which case the message is sent with a
        // null image URI.
        imageObject.mImageUri = getFileUri(context, new File(entity.iconPath));
        DDMediaMessage mediaMessage = new DDMediaMessage(imageObject);

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;


        getDDApi(context).sendReq(req);
    }

    /**
     * Returns null when the file is null or absent; otherwise wraps it in the app's FileProvider
     * authority.
     */
    public Uri getFileUri(Context context, File file) {
        if (file == null || !file.exists())
            return null;

        Uri fileUri = FileProvider.getUriForFile(context, "com.obvadex.ecloud.fileprovider", file);
        // The receiving app cannot open a content URI without this read grant for its package.
        context.grantUriPermission("com.alibaba.android.rimet", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return fileUri;
    }


    /**
     * Callback from IconUrlConvertBitmap that hands the converted thumbnail to the link-card
     * share.
     */
    private void onConvertResponse(Activity context, Bitmap bitmap, ShareEntity entity) {
        shared(context, bitmap, entity);
    }

    /**
     * Builds a web page message from shareLink, title and description, with the converted bitmap
     * as its thumbnail.
     */
    private void shared(Activity context, Bitmap bitmap, ShareEntity entity) {
        DDWebpageMessage webpageObject = new DDWebpageMessage();
        webpageObject.mUrl = entity.shareLink;

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = webpageObject;
        mediaMessage.mTitle = entity.title;
        mediaMessage.mContent = entity.description;
        mediaMessage.setThumbImage(bitmap);
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;



        getDDApi(context).sendReq(req);
    }
}
