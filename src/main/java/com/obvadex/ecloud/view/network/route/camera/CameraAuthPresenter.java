/*
 * Sends camera authentication and remark edits through ECloudClient and turns the JSON replies
 * into CameraAuthView callbacks. Each request is stored in the inherited call field and queued
 * with a UICallback, and the view is notified from that callback's methods.
 */
package com.obvadex.ecloud.view.network.route.camera;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.result.CameraAuthResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class CameraAuthPresenter extends MvpPresenter<CameraAuthView> {

    /**
     * Any transport failure reports a fixed network message rather than the one passed in. A reply
     * with code 0 passes data.isAvailability to onAuthSuccess, and any other code sends the
     * server's message to onFailed.
     */
    public void cameraAuth(String gwid, int cameraId, String username, String password, String comment) {
        call = ECloudClient.getInstance().cameraAuth(gwid, cameraId, username, password, comment);
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String s) {
                LogUtils.i(s);
                CameraAuthResult result = new Gson().fromJson(s, CameraAuthResult.class);
                if (result.getCode() == 0) {
                    getView().onAuthSuccess(result.data.isAvailability);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void editCameraRemark(String gwid, String cameraId, String comment) {
        call = ECloudClient.getInstance().editCameraRemark(gwid, cameraId, comment);
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String s) {
                LogUtils.i(s);
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                // The list-update event is posted before onEditSuccess, so subscribers can reload
                // the camera list while the screen finishes. A non-zero code shows a local
                // edit-failed string instead of the server's text.
                if (baseBean.getCode() == 0) {
                    // 153: camera remark edited
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_CAMERA_LIST));
                    getView().onEditSuccess();
                } else {
                    getView().onFailed(CommentUtils.getString(R.string.fail_to_edit));
                }
            }
        });
    }

    @NonNull
    @Override
    protected CameraAuthView getNullObject() {
        return CameraAuthView.NULL;
    }
}
