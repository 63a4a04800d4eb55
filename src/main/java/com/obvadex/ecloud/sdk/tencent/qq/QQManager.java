/*
 * Shares content to QQ friends or Qzone through the Tencent SDK as one ShareAPI implementation. A
 * lazily created singleton owns one Tencent client, which is built on the first getQQApi call.
 * shared first checks that QQ is installed, then chooses image sharing when iconPath is non-empty
 * and link sharing otherwise. Each branch calls shareToQQ for QQ_FRIEND and a Qzone call for any
 * other model. Every request reports to the same shareListener.
 */
package com.obvadex.ecloud.sdk.tencent.qq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.helper.share.ShareAPI;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.widget.IKToast;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * QQ分享
 */
public class QQManager implements ShareAPI {

    /**
     * Stays null until the first getQQApi call, then is reused for every later request.
     */
    private Tencent mQQApi;
    private static QQManager instance = null;

    private QQManager() {
    }

    /**
     * Double-checked locking: the class lock is taken only while instance is still null, and the
     * second check stops two threads from both constructing.
     */
    public static QQManager getInstance() {
        if (instance == null) {
            synchronized (QQManager.class) {
                if (instance == null) {
                    instance = new QQManager();
                }
            }
        }
        return instance;
    }

    public Tencent getQQApi() {
        if (mQQApi == null) {
            // Built with the application context, so the client does not hold on to whichever
            // activity first asked for it.
            mQQApi = Tencent.createInstance("YOUR_QQ_APP_ID", IKBaseApplication.context, "com.obvadex.ecloud.fileprovider");
            // Sits inside the null check, so it runs once, right after the client is created.
            Tencent.setIsPermissionGranted(true);
        }
        return mQQApi;
    }

    @Override
    public boolean installed(Activity activity) {
        // When QQ is missing, the method shows a toast and returns false, and shared then stops
        // without sending anything.
        if (getQQApi().isQQInstalled(activity))
            return true;
        IKToast.create(activity).show(IKBaseApplication.context.getString(R.string.string_请先安装QQ));
        return false;
    }

    @Override
    public void shared(Activity activity, ShareEntity shareEntity) {
        if (!installed(activity))
            return;
        // A local image path takes precedence, so when iconPath is set the link fields such as
        // shareLink and title are not sent.
        if (!TextUtils.isEmpty(shareEntity.iconPath))
            sharedImage(activity, shareEntity);
        else
            sharedLink(activity, shareEntity);
    }

    private void sharedImage(Activity activity, ShareEntity shareEntity) {
        Bundle params = new Bundle();
        // Only QQ_FRIEND goes to a chat; every other SharedModel value publishes to Qzone.
        if (shareEntity.sharedModel == SharedModel.QQ_FRIEND) {
            Log.e("QQManager", "分享到QQ好友: " + shareEntity.iconPath);
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareEntity.iconPath);
            getQQApi().shareToQQ(activity, params, shareListener);
        } else {
            Log.e("QQManager", "分享到QQ空间: " + shareEntity.iconPath);
            params.putInt("req_type", 3);
            // Qzone takes a list of local image paths, and here that list holds exactly one path.
            ArrayList<String> imageLocalUrl = new ArrayList<>();
            imageLocalUrl.add(shareEntity.iconPath);
            params.putStringArrayList("imageUrl", imageLocalUrl);
            getQQApi().publishToQzone(activity, params, shareListener);
        }
    }

    private void sharedLink(Activity activity, ShareEntity shareEntity) {
        Bundle params = new Bundle();
        params.putString("targetUrl", shareEntity.shareLink);
        params.putString("title", shareEntity.title);
        params.putString("summary", shareEntity.description);
        if (shareEntity.sharedModel == SharedModel.QQ_FRIEND) {
            // The friend share passes iconUrl as it is, even when it is empty.
            params.putString("imageUrl", shareEntity.iconUrl);
            getQQApi().shareToQQ(activity, params, shareListener);
        } else {
            // imageUrl stays null when iconUrl is empty, so Qzone gets no list at all rather than
            // a list that holds an empty string.
            ArrayList<String> imageUrl = null;
            if (!TextUtils.isEmpty(shareEntity.iconUrl)) {
                imageUrl = new ArrayList<>();
                imageUrl.add(shareEntity.iconUrl);
            }
            params.putStringArrayList("imageUrl", imageUrl);
            getQQApi().shareToQzone(activity, params, shareListener);
        }
    }

    /**
     * Shared by all requests, and all four callbacks are empty, so results, errors, cancels and
     * warnings are ignored.
     */
    IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object object) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };
}
