/*
 * Chooses which share manager singleton handles an entity, based on its share model. Both QQ
 * models go to one manager. Any model not listed, including values added to the enum later, falls
 * through to WXManager. Because the switch is on an enum, a null sharedModel throws
 * NullPointerException before any manager is chosen.
 */
package com.obvadex.ecloud.helper.share;

import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.sdk.ali.dd.DDManager;
import com.obvadex.ecloud.sdk.tencent.qq.QQManager;
import com.obvadex.ecloud.sdk.tencent.ww.WWManager;
import com.obvadex.ecloud.sdk.tencent.wx.WXManager;

public class ShareAPIFactory {

    public static ShareAPI getShareAPI(ShareEntity sharedEntity) {
        ShareAPI api;
        switch (sharedEntity.sharedModel) {
            case QQ_FRIEND:
            case QQ_ZONE:
                api = QQManager.getInstance();
                break;
            case WE_COM:
                api = WWManager.getInstance();
                break;
            case DING_DING:
                api = DDManager.getInstance();
                break;
            default:
                api = WXManager.getInstance();
                break;
        }
        return api;
    }
}
