/*
 * Runs the network requests behind the custom protocol-control screen for one gateway id: paging
 * the rule list, fetching IP groups, and moving, deleting, creating or editing a rule. Each method
 * builds a request through ECloudClient, stores it in the inherited call field and enqueues it
 * with a UICallback, whose handlers report to the attached CustomProtocolControlView. Responses
 * are parsed with Gson, and list and IP-group results go to their own view callbacks. Every write
 * operation posts an EventBusMsgBean with id 119 before calling success(). A transport failure or
 * an unsuccessful body reaches the view through onFailed.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.model.result.CustomProtocolControlResult;
import com.obvadex.ecloud.model.result.IpGroupResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class CustomProtocolControlPresenter extends MvpPresenter<CustomProtocolControlView> {

    /**
     * Fetches one page of rules for the gateway, filtered by key. Success is judged by isSuccess()
     * on CustomProtocolControlResult, and only its data is passed to loadListSuccess.
     */
    public void loadList(String gwid, int page, String key) {
        // Each request overwrites the inherited call field, so the field refers only to the latest
        // request this presenter started.
        call = ECloudClient.getInstance().loadProtocolControlList(gwid, page, key);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("自定义协议列表 : " + response);
                CustomProtocolControlResult result = new Gson().fromJson(response, CustomProtocolControlResult.class);
                if (result.isSuccess())
                    getView().loadListSuccess(result.getData());
                else
                    getView().onFailed(result.getMessage());
            }
        });
    }

    /**
     * Unlike loadList, success here means a result code of 0 rather than isSuccess(), and only the
     * group list nested inside the data is forwarded.
     */
    public void loadIpGroup(String gwid) {
        call = ECloudClient.getInstance().loadIpGroup(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("ip 分组 = " + response);
                IpGroupResult result = new Gson().fromJson(response, IpGroupResult.class);
                if (result.getCode() == 0)
                    getView().loadIpGroupSuccess(result.getData().getGroup());
                else
                    getView().onFailed(result.getMessage());
            }
        });
    }

    /**
     * up, down and delete share one response path: the body is read as a plain BaseBean, since
     * only its success flag and message are needed.
     */
    public void up(String gwid, String id) {
        call = ECloudClient.getInstance().protocolControlUp(gwid, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    // The id 119 event is posted before success(), so any subscriber for that id
                    // learns of the change along with this view.
                    EventBus.getDefault().post(new EventBusMsgBean(119));
                    getView().success();
                } else
                    getView().onFailed(bean.getMessage());
            }
        });
    }

    public void down(String gwid, String id) {
        call = ECloudClient.getInstance().protocolControlDown(gwid, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new EventBusMsgBean(119));
                    getView().success();
                } else
                    getView().onFailed(bean.getMessage());
            }
        });

    }

    public void delete(String gwid, String id) {
        call = ECloudClient.getInstance().protocolControlDelete(gwid, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new EventBusMsgBean(119));
                    getView().success();
                } else
                    getView().onFailed(bean.getMessage());
            }
        });
    }

    /**
     * The rule is serialized to JSON with Gson against the ProtoControl type and sent as one
     * string. The JSON is logged before the request goes out.
     */
    public void create(String gwid, ProtocolControlBean.ProtoControl protoControl) {
        Gson gson = new Gson();
        String json = gson.toJson(protoControl, ProtocolControlBean.ProtoControl.class);
        LogUtils.i("创建 = " + json);
        call = ECloudClient.getInstance().protocolControlAdd(gwid, json);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new EventBusMsgBean(119));
                    getView().success();
                } else
                    getView().onFailed(bean.getMessage());
            }
        });
    }

    /**
     * Same flow as create, but the JSON goes to the edit request. Which rule changes depends on
     * the fields inside protoControl, since no separate id is passed.
     */
    public void edit(String gwid, ProtocolControlBean.ProtoControl protoControl) {
        Gson gson = new Gson();
        String json = gson.toJson(protoControl, ProtocolControlBean.ProtoControl.class);
        LogUtils.i("编辑 = " + json);
        call = ECloudClient.getInstance().protocolControlEdit(gwid, json);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new EventBusMsgBean(119));
                    getView().success();
                } else
                    getView().onFailed(bean.getMessage());
            }
        });
    }


    /**
     * Supplies the no-op CustomProtocolControlView.NULL, whose methods all ignore their input.
     */
    @NonNull
    @Override
    protected CustomProtocolControlView getNullObject() {
        return CustomProtocolControlView.NULL;
    }
}
