/*
 * Sends the wake-up requests for a gateway through ECloudClient and reports each outcome to the
 * attached WakeUpView. Every method stores its request in the inherited call field, enqueues it
 * with a UICallback, parses the JSON reply with Gson and treats code 0 as success. The write
 * operations (add, edit, wake by id, wake by MAC, delete) post an UPDATE_WAKE_UP EventBus message
 * on success before calling onSuccess, which is what makes the list screen reload. Transport
 * failures and nonzero codes both go to onFailed with the error text or the server message.
 */
package com.obvadex.ecloud.view.network.route.network_wake_up;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.result.WakeUpResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 网络家居 -- 定时唤醒    p层
 */

public class WakeUpPresenter extends MvpPresenter<WakeUpView> {
    /**
     * p is the zero-based page index kept by the list activity; the parsed data list is handed to
     * onLoadListSuccess as is, so it may be null or empty.
     */
    public void loadList(String gwid, int p) {
        // Each request overwrites call, so the field holds only the most recent one.
        call = ECloudClient.getInstance().showWakeUpList(gwid,p);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                WakeUpResult result = new Gson().fromJson(response, WakeUpResult.class);
                // Any code other than 0 is a failure, and its server message is shown through
                // onFailed.
                if (result.getCode() == 0) {
                    getView().onLoadListSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });

    }

    /**
     * arg is a request body string built by the caller and logged before it is sent.
     */
    public void addWakeUp(String gwid, String arg) {
        LogUtils.i("------  这是添加 : " + arg);
        call = ECloudClient.getInstance().addWakeUp(gwid, arg);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    // The event is posted before onSuccess, so subscribers such as
                    // WakeUpListActivity start reloading their list alongside the success
                    // callback.
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_WAKE_UP));
                    getView().onSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as addWakeUp, sending arg to the edit endpoint.
     */
    public void editWakeUp(String gwid, String arg) {
        LogUtils.i("------  这是编辑 : " + arg);
        call = ECloudClient.getInstance().editWakeUp(gwid, arg);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_WAKE_UP));
                    getView().onSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * arg is the JSON built by WakeUpListActivity.getIds, for example {"id":"3,7"} for two
     * selected entries.
     */
    public void wakeUpId(String gwid, String arg) {
        LogUtils.i("id = " + arg);
        call = ECloudClient.getInstance().wakeUpId(gwid, arg);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_WAKE_UP));
                    getView().onSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as wakeUpId but sends to the MAC-based wake endpoint and also logs the raw
     * response.
     */
    public void wakeUpMac(String gwid, String arg) {
        LogUtils.i("id = " + arg);
        call = ECloudClient.getInstance().wakeUpMac(gwid, arg);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_WAKE_UP));
                    getView().onSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * arg carries the selected ids in the same JSON form as wakeUpId; success triggers the same
     * list refresh event.
     */
    public void delete(String gwid, String arg) {
        LogUtils.i("id = " + arg);
        call = ECloudClient.getInstance().deleteWakeUp(gwid, arg);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_WAKE_UP));
                    getView().onSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Supplies WakeUpView.NULl, whose callbacks do nothing, to the MvpPresenter base.
     */
    @NonNull
    @Override
    protected WakeUpView getNullObject() {
        return WakeUpView.NULl;
    }
}
