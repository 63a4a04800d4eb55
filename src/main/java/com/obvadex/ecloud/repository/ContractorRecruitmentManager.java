/*
 * Holds the current user's contractor or agent application record, fetched from the server, and
 * answers UI questions about it: status label, icon, masked phone, and whether the certified view
 * should show. loadInfo replaces the record and posts UPDATE_APPLY on every outcome, using an
 * empty record when the request fails. updatePhoto uploads an image and posts a success or failure
 * event. Both callbacks run on the UI thread. The record is null until loadInfo finishes, and
 * getUserCardItem, getAuthIcon, getRole and setStatusToApplying dereference it without a null
 * check.
 */
package com.obvadex.ecloud.repository;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.model.ContractorRecruitmentBean;
import com.obvadex.ecloud.model.result.LoadApplyInfoResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;

import okhttp3.Call;

/**
 * 业务信息的提交申请
 */

public class ContractorRecruitmentManager {
    public static final String WECHAT_CODE = "wechat_code";
    public static final String BUSINESS_CARD = "business_card";
    public static final String BUSINESS_LICENSE = "business_license";
    public static final String SHOP_PHOTO = "shop_photo";

    /**
     * Values of bean.status; STATUS_APPLY_NONE is also what getStatus reports when no record is
     * loaded.
     */
    public static final int STATUS_APPLY_NONE = -1;
    public static final int STATUS_APPLYING = 0;
    public static final int STATUS_APPLY_SUCCESS = 1;
    public static final int TYPE_APPLY_FAILED = 2;
    public static final int STATUS_AUTH_SUCCESS = 3;   //审核通过
    public static final int TYPE_APPLY_BLACK = 4;      //认证申请黑名单
    public static final int STATUS_OFFICIAL_BIND = 5;      //官方认证绑定

    private static ContractorRecruitmentManager instance;
    private ContractorRecruitmentBean bean;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ContractorRecruitmentManager() {
    }

    public static ContractorRecruitmentManager getInstance() {
        if (instance == null)
            synchronized (ContractorRecruitmentManager.class) {
                if (instance == null)   instance = new ContractorRecruitmentManager();
            }
        return instance;
    }

    public ContractorRecruitmentBean getBean() {
        return bean;
    }


    public void loadInfo() {
        ECloudClient.getInstance().loadInfo().enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                // A failed request still replaces any earlier record with an empty one, then
                // notifies listeners the same way a success does.
                bean = new ContractorRecruitmentBean();
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_APPLY));
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LoadApplyInfoResult loadApplyInfoResult = new Gson().fromJson(result, LoadApplyInfoResult.class);
                // Only a body code of 200 keeps the server record. initData runs before the event
                // is posted, so subscribers see the prepared record.
                if (loadApplyInfoResult.getCode() == 200) {
                    bean = loadApplyInfoResult.getData();
                    bean.initData();
                } else {
                    bean = new ContractorRecruitmentBean();
                }
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_APPLY));
            }
        });
    }

    public void updatePhoto(String type, File file) {
        // With no record, or a record whose status is -1, nothing is uploaded and no event is
        // posted, so callers get no failure event either.
        if (getStatus() == STATUS_APPLY_NONE) return;
        ECloudClient.getInstance().updateApplyInfoPhoto(type, file).enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_PHOTO_FAILED));
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("更新图片响应 ： " + result);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                // Only a body code of 200 counts as success; any other parsed code posts the
                // failure event.
                if (baseBean.getCode() == 200)
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_PHOTO_SUCCESS));
                else
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_PHOTO_FAILED));
            }
        });
    }

    public Item getUserCardItem() {
        return bean.userCard;
    }

    public String getBusinessCard() {
        // An empty string counts as absent and yields null.
        if (bean == null || TextUtils.isEmpty(bean.business_card))
            return null;
        return bean.business_card;
    }

    public int getAuthIcon() {
        // Role 0 maps to the contractor badge; every other role value maps to the proxy badge.
        if (bean.role == 0) return R.drawable.attest_contractor;
        else return R.drawable.attest_proxy;
    }

    public String getName() {
        if (bean == null || TextUtils.isEmpty(bean.name))
            return "";
        return bean.name;
    }

    public int getRole() {
        return bean.role;
    }

    /**
     * Replaces characters 3 to 6 with a spaced mask, so 13812345678 becomes 138 **** 5678. A 3 to
     * 6 character number keeps its first three characters followed by the mask, and one shorter
     * than three throws StringIndexOutOfBoundsException.
     */
    public String getPhone() {
        if (bean == null || TextUtils.isEmpty(bean.mobile))
            return "";
        StringBuilder cs = new StringBuilder(bean.mobile);
        cs.replace(3, 7, " **** ");
        return cs.toString();
    }

    /**
     * Changes only the local record, with no server call: true sets it approved (3) and false sets
     * it pending (0). Listeners are then told to refresh.
     */
    public void setStatusToApplying(boolean auth) {
        bean.status = auth ? STATUS_AUTH_SUCCESS : STATUS_APPLYING;
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_APPLY));

    }

    public int getStatus() {
        if (bean == null)
            return STATUS_APPLY_NONE;
        return bean.status;
    }

    /**
     * True for statuses 1, 3, 5 and any value not listed here. False with no record and for -1, 0,
     * 2 and 4.
     */
    public boolean show() {
        return (bean != null) && (bean.status != STATUS_APPLY_NONE) && (bean.status != TYPE_APPLY_FAILED) && (bean.status != STATUS_APPLYING) && (bean.status != TYPE_APPLY_BLACK);
    }

    /**
     * Blacklisted (4) shows the same pending label as 0. Failed (2) and unknown values show the
     * apply prompt, like having no record.
     */
    public String getStatusString() {
        if (bean == null)
            return "申请认证";
        switch (bean.status) {
            case STATUS_APPLY_NONE:
                return "申请认证";
            case STATUS_APPLYING:
                return "申请中";
            case TYPE_APPLY_FAILED:
                return "申请认证";
            case STATUS_APPLY_SUCCESS:
            case STATUS_AUTH_SUCCESS:
            case STATUS_OFFICIAL_BIND:
                return "已认证";
            case TYPE_APPLY_BLACK:
                return "申请中";
            default:
                return "申请认证";
        }
    }
}
