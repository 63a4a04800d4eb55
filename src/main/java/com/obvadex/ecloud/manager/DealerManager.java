/*
 * Holds the current user's dealer info in a process-wide singleton, loads it from the server and
 * derives UI state from its status code. loadInfo fetches on the io scheduler and posts
 * UPDATE_DEALER_INFO on EventBus in three cases: when the info is first set, when a load fails, or
 * when role or status change. On such a change it also raises needRefresh and needHomeRefresh,
 * which screens clear through refreshed and homeRefreshed. show and getAuthDrawable map the status
 * codes to visibility and an icon. toWeChatApplet opens a WeChat mini program page with the
 * dealer's QR code and staff title.
 */
package com.obvadex.ecloud.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.dealer.DealerInfoEntity;
import com.obvadex.ecloud.entity.dealer.DealerInfoResult;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.repository.EventConstant;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.ikui.helper.ResHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class DealerManager {
    // 申请失败
    public static final int TYPE_APPLY_FAILED = 2;

    // 未申请
    public static final int STATUS_APPLY_NONE = -1;
    // 申请成功
    public static final int STATUS_APPLY_SUCCESS = 1;
    // 申请中
    public static final int STATUS_APPLYING = 0;
    // 黑名单
    public static final int TYPE_APPLY_BLACK = 4;
    // 认证成功
    public static final int STATUS_AUTH_SUCCESS = 3;
    // 官方绑定
    public static final int STATUS_OFFICIAL_BIND = 5;

    public boolean needRefresh = false;
    public boolean needHomeRefresh = false;

    private static DealerManager instance;

    /**
     * Null until the first loadInfo callback, so getDealerInfo may return null.
     */
    private DealerInfoEntity dealerInfo;

    private DealerManager() {
    }

    public static DealerManager getInstance() {
        if (instance == null) {
            synchronized (DealerManager.class) {
                if (instance == null) {
                    instance = new DealerManager();
                }
            }
        }
        return instance;
    }

    public void loadInfo() {
        HttpClient.Builder.getApi().loadDealerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new IKObserver<DealerInfoResult>() {
                    @Override
                    protected void onFailed(int code, String msg) {
                        // A failure replaces any earlier info with a new DealerInfoEntity, so the
                        // next successful load compares role and status against that entity rather
                        // than the last server data.
                        dealerInfo = new DealerInfoEntity();
                        EventBus.getDefault().post(new EventBusEntity(EventConstant.UPDATE_DEALER_INFO));
                    }

                    @Override
                    protected void onSuccess(DealerInfoResult result) {
                        // On the first result (dealerInfo still null) the data is stored and
                        // posted, but the refresh flags stay false.
                        if (dealerInfo != null) {
                            // 角色和状态都未变化时不更新也不通知
                            if (dealerInfo.role == result.data.role && dealerInfo.getStatus() == result.data.getStatus()) {
                                return;
                            }
                            needHomeRefresh = true;
                            needRefresh = true;
                        }
                        dealerInfo = result.data;
                        EventBus.getDefault().post(new EventBusEntity(EventConstant.UPDATE_DEALER_INFO));
                    }
                });
    }
    public DealerInfoEntity getDealerInfo(){
        return dealerInfo;
    }

    public void homeRefreshed(){
        needHomeRefresh = false;
    }
    public void refreshed(){
        needRefresh = false;
    }

    /**
     * True only for statuses other than -1, 2, 0 and 4, for example 1, 3 or 5; false while no info
     * is loaded.
     */
    public boolean show() {
        return dealerInfo != null  && dealerInfo.getStatus() != STATUS_APPLY_NONE
                && dealerInfo.getStatus() != TYPE_APPLY_FAILED && dealerInfo.getStatus() != DealerManager.STATUS_APPLYING
                && dealerInfo.getStatus() != DealerManager.TYPE_APPLY_BLACK;
    }

    public Drawable getAuthDrawable() {
        // Null info or status -1/2 gives the nol icon, status 0/4 gives the ing icon, and any
        // other status, such as 3, returns null.
        if (dealerInfo == null || dealerInfo.getStatus() == STATUS_APPLY_NONE || dealerInfo.getStatus() == TYPE_APPLY_FAILED) {
            return ResHelper.getDrawable(IKBaseApplication.context, R.mipmap.mine_engineer_nol);
        } else if (dealerInfo.getStatus() == STATUS_APPLYING || dealerInfo.getStatus() == TYPE_APPLY_BLACK) {
            return ResHelper.getDrawable(IKBaseApplication.context, R.mipmap.mine_engineer_ing);
        }
        return null;
    }

    public void toWeChatApplet(Context ac){
        // Does nothing unless both the QR code and the staff title are non-empty.
        if (dealerInfo != null && !TextUtils.isEmpty(dealerInfo.getQr_code()) && !TextUtils.isEmpty(dealerInfo.getStaff_title())){
            toWeChatApplet(ac,dealerInfo.getQr_code(),dealerInfo.getStaff_title());
        }
    }

    public void toWeChatApplet(Context context,String qr_code,String staff_title){
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //原始ID
        req.userName = IKConstant.WE_CHAT_IK;
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.path = "pages/qrcode/qrcode?qrlink="+qr_code+"&title="+staff_title;
        req.miniprogramType = 0;
        iwxapi.sendReq(req);
    }
}
