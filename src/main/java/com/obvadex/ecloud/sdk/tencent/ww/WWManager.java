/*
 * Shares links or local images to the WeWork app through IWWAPI as a ShareAPI implementation. A
 * singleton holds one API object, which is created and registered on the first getWWApi call.
 * shared checks installation, showing a toast when the app is absent, and then sends a
 * WWMediaImage when iconPath is set or a WWMediaLink otherwise. Both messages carry this app's
 * package name, its display name and fixed app and agent ids.
 */
package com.obvadex.ecloud.sdk.tencent.ww;

import android.app.Activity;
import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.helper.share.ShareAPI;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.IKToast;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;

/**
 * 企业微信分享
 */
public class WWManager implements ShareAPI {

    private IWWAPI mWWApi;

    private static WWManager instance = null;

    private WWManager() {
    }

    /**
     * Double-checked locking: the lock is only entered while instance is null, and the inner check
     * prevents a second construction.
     */
    public static WWManager getInstance() {
        if (instance == null) {
            synchronized (WWManager.class) {
                if (instance == null) {
                    instance = new WWManager();
                }
            }
        }
        return instance;
    }

    public IWWAPI getWWApi() {
        if (mWWApi == null) {
            mWWApi = WWAPIFactory.createWWAPI(IKBaseApplication.context);
            // Registration happens once, right after creation, so every object returned by
            // getWWApi is already registered before sendMessage uses it.
            mWWApi.registerApp("YOUR_WW_SCHEMA");
        }
        return mWWApi;
    }

    @Override
    public boolean installed(Activity activity) {
        if (getWWApi().isWWAppInstalled()) {
            return true;
        }
        IKToast.create(activity).show(IKBaseApplication.context.getString(R.string.string_请先安装企业微信));
        return false;
    }

    @Override
    public void shared(Activity activity, ShareEntity shareEntity) {
        if (!installed(activity)) {
            return;
        }
        // Any non-empty local iconPath selects the image message; otherwise a link card is built.
        if (!TextUtils.isEmpty(shareEntity.iconPath))
            sharedImage(activity, shareEntity);
        else
            sharedLink(activity, shareEntity);
    }

    private void sharedLink(Activity activity, ShareEntity shareEntity) {
        WWMediaLink mediaObject = new WWMediaLink();
        // The link thumbnail uses the remote iconUrl, not the local iconPath.
        mediaObject.thumbUrl = shareEntity.iconUrl;
        mediaObject.webpageUrl = shareEntity.shareLink;
        mediaObject.title = shareEntity.title;
        mediaObject.description = shareEntity.description;
        // The package name comes from the application context, while the display name is read
        // through the calling activity's resources.
        mediaObject.appPkg = IKBaseApplication.context.getPackageName();
        mediaObject.appName = ResHelper.getString(activity, R.string.app_name);
        mediaObject.appId = "YOUR_WW_CORP_ID";
        mediaObject.agentId = "YOUR_WW_AGENT_ID";
        getWWApi().sendMessage(mediaObject);
    }

    /**
     * Unlike sharedLink this method is public, so calling it directly skips the installed check in
     * shared.
     */
    public void sharedImage(Activity activity, ShareEntity shareEntity) {
        WWMediaImage mediaObject = new WWMediaImage();
        // iconName gives the file name that WeWork displays, and filePath points at the local file
        // that is sent.
        mediaObject.fileName = shareEntity.iconName;
        mediaObject.filePath = shareEntity.iconPath;
        mediaObject.appPkg = IKBaseApplication.context.getPackageName();
        mediaObject.appName = ResHelper.getString(activity, R.string.app_name);
        mediaObject.appId = "YOUR_WW_CORP_ID";
        mediaObject.agentId = "YOUR_WW_AGENT_ID";
        getWWApi().sendMessage(mediaObject);
    }
}
