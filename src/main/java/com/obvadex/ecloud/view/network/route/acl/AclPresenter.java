/*
 * Runs the ACL screen's server requests and reports results to an AclView. Each public method gets
 * an okhttp Call from the ECloudClient singleton, stores it in the inherited call field and
 * enqueues it with a UICallback, so results come back through the ...InUi callbacks. Responses are
 * parsed with Gson. A zero code or isSuccess() sends data or a success signal to the view;
 * anything else goes to onFailed with the server message. Editing is a two-step chain: the edit
 * request must succeed before an open or close request matching the bean's enabled flag is sent.
 */
package com.obvadex.ecloud.view.network.route.acl;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AclBean;
import com.obvadex.ecloud.model.result.AclResult;
import com.obvadex.ecloud.model.result.IpGroupResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class AclPresenter extends MvpPresenter<AclView> {

    public void loadAclList(String gwid, int page, String keyword) { //加载acl列表数据
        // Each method assigns the same call field, so it only ever holds the most recently started
        // request, whichever method started it.
        call = ECloudClient.getInstance().loadAclList(gwid, page, keyword);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("ACL 列表 = " + response);
                AclResult result = new Gson().fromJson(response, AclResult.class);
                // A code of 0 means success; any other code shows the server's message instead of
                // updating the list.
                if (result.getCode() == 0) {
                    getView().loadAclListSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void loadIpGroup(String gwid) {//加载ip分组列表
        call = ECloudClient.getInstance().loadIpGroup(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("ip 分组 = " + response);
                IpGroupResult result = new Gson().fromJson(response, IpGroupResult.class);
                if (result.getCode() == 0) {
                    // Only the group list inside the data object is passed on, as an ArrayList of
                    // strings.
                    getView().loadIpGroupSuccess(result.getData().getGroup());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void operaAcl(final boolean isAdd, final String gwid, final AclBean bean) {
        Gson gson = new Gson();
        // The whole bean becomes one JSON string, which is logged and passed unchanged to either
        // createAcl or editAcl.
        final String result = gson.toJson(bean, AclBean.class);
        LogUtils.i("是否为创建 = " + result);
        if (isAdd) {
            call = ECloudClient.getInstance().createAcl(gwid, result);
        } else {
            call = ECloudClient.getInstance().editAcl(gwid, result);
        }
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("result = " + response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (!baseBean.isSuccess()) {
                    getView().onFailed(baseBean.getMessage());
                    return;
                }
                // A new ACL ends here: the default EventBus gets UPDATE_ACL_LIST so list screens
                // can reload, and the view hears onSaveSuccess.
                if (isAdd) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACL_LIST));
                    getView().onSaveSuccess();
                } else {
                    // After a successful edit, the enabled state is applied by a second request.
                    // Only the exact string "yes" opens the rule; any other value closes it.
                    // getEnabled() must not be null here, or equals throws. On this path
                    // onSaveSuccess is not called; the view later hears onOpenSuccess or
                    // onCloseSuccess. For id 12 the payload is {"id":"12"}.
                    if (bean.getEnabled().equals("yes")) {
                        //开启
                        String ids = "{\"id\":\"" + bean.getId() + "\"}";
                        openAcl(gwid, ids);
                    } else {
                        //关闭
                        String ids = "{\"id\":\"" + bean.getId() + "\"}";
                        closeAcl(gwid, ids);
                    }
                }
            }
        });
    }

    /**
     * ids is a JSON string such as {"id":"12"}. On success, the list refresh event is posted
     * before the view is told.
     */
    public void openAcl(String gwid, String ids) {
        LogUtils.i("ids = " + ids);
        call = ECloudClient.getInstance().openAcl(gwid, ids);
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACL_LIST));
                    getView().onOpenSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as openAcl, but it uses the client's downAcl request and reports onCloseSuccess.
     */
    public void closeAcl(String gwid, String ids) {
        LogUtils.i("ids = " + ids);
        call = ECloudClient.getInstance().downAcl(gwid, ids);
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACL_LIST));
                    getView().onCloseSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * On success only the EventBus refresh is posted; no view method is called for a delete that
     * works.
     */
    public void deleteAcl(String gwid, String ids) {
        call = ECloudClient.getInstance().deleteAcl(gwid, ids);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed(err);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACL_LIST));
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Supplies the no-op AclView.NULL as this presenter's null view.
     */
    @NonNull
    @Override
    protected AclView getNullObject() {
        return AclView.NULL;
    }
}
