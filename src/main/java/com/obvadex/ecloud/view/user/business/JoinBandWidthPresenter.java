/*
 * Sends the join, disk-size and close requests for a gateway id and turns each JSON reply into a
 * call on the JoinBandWidth view. Each request replaces the inherited call field, and a code of 0
 * counts as success. Join and close both post an EventBus event with code 40 before calling
 * onJoinSuccess.
 */
package com.obvadex.ecloud.view.user.business;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.result.DiskResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class JoinBandWidthPresenter extends MvpPresenter<JoinBandWidth> {
    /**
     * Sends the join request with the arguments in the order given. On success the code 40 event
     * is posted before the view's success hook runs, so EventBus subscribers are notified even
     * though the activity then leaves.
     */
    public void joinBandWidth(String gwid, String address, int isp, int mailing, String dl_bw, String ul_bw,
                              String hz_count, String total, String disks) {
        call = ECloudClient.getInstance().joinBandWidth(gwid, address, isp, mailing, dl_bw, ul_bw, hz_count, total, disks);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                LogUtils.i(res);
                // Only the code and message are read, so the generic BaseBean is enough to parse
                // the reply.
                BaseBean bean = new Gson().fromJson(res, BaseBean.class);
                if (bean.getCode() == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(40));
                    getView().onJoinSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Requests the disk size for the gateway. On success the reply's data is cast to int before it
     * reaches onLoadDIsk, and any other code sends the message to onFailed.
     */
    public void getApplyDisk(String gwid) {
        call = ECloudClient.getInstance().getApplyDisk(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                LogUtils.i(res);
                DiskResult result = new Gson().fromJson(res, DiskResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadDIsk((int) result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Closes bandwidth for one entry. Success is reported through the same event and the same
     * onJoinSuccess hook as joining, so the view sees both outcomes alike.
     */
    public void closeBandWidth(String gwid, String entryId, String dl_bw, String ul_bw) {
        call = ECloudClient.getInstance().closeBandWidth(gwid, entryId, dl_bw, ul_bw);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                LogUtils.i(res);
                BaseBean bean = new Gson().fromJson(res, BaseBean.class);
                if (bean.getCode() == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(40));
                    getView().onJoinSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }


    /**
     * Gives the base presenter the NULl view, whose callbacks do nothing.
     */
    @NonNull
    @Override
    protected JoinBandWidth getNullObject() {
        return JoinBandWidth.NULl;
    }
}
