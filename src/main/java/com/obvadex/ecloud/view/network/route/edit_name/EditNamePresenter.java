/*
 * Sends the edit requests for the edit screen and reports each outcome back to its view. Every
 * method builds an OkHttp call through ECloudClient, stores it in the inherited call field,
 * replacing any earlier one, and enqueues a UICallback. A transport failure always reports the
 * same fixed network message. A response is parsed as BaseBean, where code 0 calls onSuccess and
 * any other code calls onFailed. getNullObject supplies a view whose methods do nothing.
 */
package com.obvadex.ecloud.view.network.route.edit_name;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.terminal.SpeedLimitType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class EditNamePresenter extends MvpPresenter<EditNameView> {

    /**
     * 修改无线分组名称
     */
    public void editApGroupName(String gwid, String groupId, String groupName) {
        // Builds the body as a JSON object; for example groupId 3 and name Lobby give
        // {"id":"3","name":"Lobby"}, sent to the group endpoint with the EDIT operation.
        JsonObject object = new JsonObject();
        object.addProperty("id", groupId);
        object.addProperty("name", groupName);
        call = ECloudClient.getInstance().addApGroup(gwid, SpeedLimitType.EDIT, object.toString());
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorString) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String responseString) {
                LogUtils.i(responseString);
                if (new Gson().fromJson(responseString, BaseBean.class).getCode() == 0) {
                    // Posts an extra event with code 49 before notifying the view, in addition to
                    // the UPDATE_NAME event the activity posts on success.
                    EventBus.getDefault().post(new EventBusMsgBean(49));
                    getView().onSuccess();
                } else {
                    getView().onFailed(CommentUtils.getString(R.string.fail_to_edit));
                }
            }
        });
    }

    /**
     * 修改路由备注
     */
    public void editRemark(String gwId, String remark) {
        // Only the gateway id and remark are sent; the terminal version calls a three-argument
        // editRemark that adds the mac.
        call = ECloudClient.getInstance().editRemark(gwId, remark);
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String errorString) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String responseString) {
                BaseBean baseBean = new Gson().fromJson(responseString, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onSuccess();
                } else {
                    // Unlike the other methods, this one shows the server's own message on failure
                    // rather than the generic edit-failed string.
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * 修改终端备注
     */
    public void editTerminalRemark(String gId, String mac, String remark) {
        // Same editRemark name as the router call, but this form also carries the terminal mac.
        call = ECloudClient.getInstance().editRemark(gId, mac, remark);
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String errorString) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String responseString) {
                if (new Gson().fromJson(responseString, BaseBean.class).getCode() == 0) {
                    getView().onSuccess();
                } else {
                    getView().onFailed(CommentUtils.getString(R.string.fail_to_edit));
                }
            }
        });
    }

    /**
     * 修改交换机备注
     * @param swid 新型交换机的SW ID
     */
    public void editSwitchRemark(String swid, String gwid, String mac, String remark) {
        // TextUtils.isEmpty treats null and an empty string alike, so screens opened through the
        // shorter getStartIntent overloads, which leave swid null, use the gateway-and-mac
        // endpoint.
        if (TextUtils.isEmpty(swid)) {
            // 如果id为空则走老接口
            call = ECloudClient.getInstance().editSwitchRemark(gwid, mac, remark);
        } else {
            // 如果不为空则走新型交换机备注修改接口
            call = ECloudClient.getInstance().editNewSwitchRemark(gwid, swid, remark);
        }
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String errorString) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String responseString) {
                LogUtils.i("reuslt" + responseString);
                if (new Gson().fromJson(responseString, BaseBean.class).getCode() == 0) {
                    getView().onSuccess();
                } else {
                    getView().onFailed(CommentUtils.getString(R.string.fail_to_edit));
                }
            }
        });
    }

    /**
     * 修改摄像头备注
     */
    public void editCameraRemark(String gId, String cameraId, String remark) {
        // NVR and camera remarks share this request, and cameraId is sent as the string given.
        call = ECloudClient.getInstance().editCameraRemark(gId, cameraId, remark);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorString) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String responseString) {
                LogUtils.i(responseString);
                if (new Gson().fromJson(responseString, BaseBean.class).getCode() == 0) {
                    getView().onSuccess();
                } else {
                    getView().onFailed(CommentUtils.getString(R.string.fail_to_edit));
                }
            }
        });
    }

    @Override
    @NonNull
    protected EditNameView getNullObject() {
        // Returns the do-nothing view defined on EditNameView.
        return EditNameView.NULL;
    }
}
