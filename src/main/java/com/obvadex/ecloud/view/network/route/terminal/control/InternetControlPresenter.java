/*
 * Sends internet-control requests for one gateway through ECloudClient and reports each outcome to
 * an InternetControlView. Every public method builds one okhttp Call, stores it in the inherited
 * call field and enqueues it with a UICallback. The response body is parsed with Gson into
 * InternetControlResult or BaseBean, and isSuccess picks between a success callback and onFailed
 * with the server message. Deleting can chain two requests, time rules first and then app rules.
 * Successful create or edit calls also post an EventBus event with id 119.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.result.InternetControlResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class InternetControlPresenter extends MvpPresenter<InternetControlView> {


    /**
     * Loads the control list for the gateway, filtered by tag and type, and passes the parsed data
     * list to onLoadDataSuccess.
     */
    public void loadData(String gwid,String tag,InternetControlType type){
        call = ECloudClient.getInstance().loadProtocolControlList(gwid,tag,type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorStr) {
                // Transport failures show a fixed message here instead of errorStr, unlike the
                // other methods.
                getView().onFailed("请检查网络连接是否断开!");
            }



            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i("更新数据 = " + string);
                InternetControlResult internetControlResult = new Gson().fromJson(string, InternetControlResult.class);
                if (internetControlResult.isSuccess()){
                    getView().onLoadDataSuccess(internetControlResult.data);
                }else {
                    getView().onFailed(internetControlResult.getMessage());
                }
            }
        });
    }

    /**
     * Switches one entry on or off. APP entries use the protocolControl endpoints, and TIME and
     * ALL use the ACL endpoints.
     */
    public void controlProtocol(String gwid,String idData,boolean open,InternetControlType type){
        // The body is built by concatenation, so idData "12" becomes {"id":"12"}.
        String param = "{\"id\":\"" + idData + "\"}";
        // open true selects protocolControlDown or downAcl, and false selects protocolControlUp or
        // openAcl.
        if (open){
            if (type == InternetControlType.APP){
                call = ECloudClient.getInstance().protocolControlDown(gwid, param);
            }else {
                call = ECloudClient.getInstance().downAcl(gwid,param);
            }
        }else {
            if (type == InternetControlType.APP){
                call = ECloudClient.getInstance().protocolControlUp(gwid, param);
            }else {
                call = ECloudClient.getInstance().openAcl(gwid,param);
            }
        }
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorStr) {
                getView().onFailed(errorStr);
            }

            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i("返回数据 = " + string);

                BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                if (baseBean.isSuccess()){
                    getView().onControlSuccess();
                }else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }


    /**
     * params needs at least two elements: index 0 is an ACL id and index 1 is app data. {"5",""}
     * deletes ACL 5 only, {"5","x"} deletes ACL 5 and then apps "x", and {"","x"} deletes apps "x"
     * only.
     */
    public void delete(String gwid, String[] params) {
        if (!TextUtils.isEmpty(params[0])) {
            deleteTimes(gwid, params[0], params[1]);
        }else {
            deleteApps(gwid,params[1]);
        }
    }



    /**
     * The app delete starts only after the ACL delete succeeds. If the ACL delete fails, the apps
     * stay and onFailed is called. The chained request replaces the call field.
     */
    private void deleteTimes(String gwid, String id, String data) {
        call = ECloudClient.getInstance().deleteAcl(gwid, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorStr) {
                getView().onFailed(errorStr);
            }

            @Override
            public void onResponseInUi(Call call, String string) {
                BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                if (baseBean.isSuccess()){
                    // With no app data, the ACL delete alone completes the operation.
                    if (TextUtils.isEmpty(data)){
                        getView().onDeleteSuccess();
                    }else {
                        deleteApps(gwid,data);
                    }
                }else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Deletes app-protocol rules and reports onDeleteSuccess or onFailed. It is reached either
     * directly or at the end of deleteTimes.
     */
    private void deleteApps(String gwid, String data) {
        call = ECloudClient.getInstance().protocolControlDelete(gwid, data);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorStr) {
                getView().onFailed(errorStr);
            }



            @Override
            public void onResponseInUi(Call call, String string) {
                BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                if (baseBean.isSuccess()){
                    getView().onDeleteSuccess();
                }else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * add selects createAcl and otherwise editAcl. param is sent unchanged as the request body.
     */
    public void operaAcl(boolean add, String gwid, String param) {
        LogUtils.i( (add ? "创建":"编辑") + param);
        if (add){
            call = ECloudClient.getInstance().createAcl(gwid,param);
        }else {
            call = ECloudClient.getInstance().editAcl(gwid,param);
        }
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorStr) {
                getView().onFailed(errorStr);
            }



            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i("result = " + string);
                BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                if (baseBean.isSuccess()){
                    // Subscribers on the default bus receive id 119 on success only.
                    EventBus.getDefault().post(new EventBusMsgBean(119));
                    getView().onControlSuccess();
                }else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }


    /**
     * Same flow as operaAcl, but with the protocol-control add and edit endpoints.
     */
    public void operaApp(boolean add, String gwid, String param) {
        if (add){
            call = ECloudClient.getInstance().protocolControlAdd(gwid,param);
        }else {
            call = ECloudClient.getInstance().protocolControlEdit(gwid,param);
        }
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorStr) {
                getView().onFailed(errorStr);
            }



            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i("操作协议控制 = " + string);
                BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                if (baseBean.isSuccess()){
                    EventBus.getDefault().post(new EventBusMsgBean(119));
                    getView().onControlSuccess();
                }else{
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }


    /**
     * Supplies the do-nothing NULL view as this presenter's null object.
     */
    @NonNull
    @Override
    protected InternetControlView getNullObject() {
        return InternetControlView.NULL;
    }
}
