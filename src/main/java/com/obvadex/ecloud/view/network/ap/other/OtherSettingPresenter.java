/*
 * Sends edited access-point or access-point-group settings, already serialized as JSON, through
 * ECloudClient and reports the outcome to an OtherSettingView. Each save method stores its request
 * in the inherited call field and enqueues it with a UICallback. The reply is parsed into a
 * BaseBean, and code 0 counts as success.
 */
package com.obvadex.ecloud.view.network.ap.other;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.terminal.SpeedLimitType;
import com.google.gson.Gson;

import okhttp3.Call;

public class OtherSettingPresenter extends MvpPresenter<OtherSettingView> {

    /**
     * Edits one AP's configuration with the action "edit". A non-zero reply code gets the same
     * fixed message as a transport failure, so the view cannot tell the two apart.
     */
    public void saveApSet(String id, String json) {
        LogUtils.i(json);
        // Overwrites the inherited call field, so it holds only the most recent request.
        call = ECloudClient.getInstance().editApConf(id, "edit", json);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u65ad\u5f00!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onSaveSuccess();
                } else {
                    getView().onFailed("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u65ad\u5f00!");
                }
            }
        });
    }

    /**
     * Group variant, which passes SpeedLimitType.EDIT as the action. Unlike saveApSet, it reports
     * a non-zero code with the fail_to_edit string resource.
     */
    public void saveApGroupSet(String id, String json) {
        call = ECloudClient.getInstance().addApGroup(id, SpeedLimitType.EDIT, json);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String err) {
                getView().onFailed("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u65ad\u5f00!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onSaveSuccess();
                } else {
                    getView().onFailed(CommentUtils.getString(R.string.fail_to_edit));
                }
            }
        });
    }


    /**
     * Gives the base presenter the do-nothing OtherSettingView.NULL.
     */
    @NonNull
    @Override
    protected OtherSettingView getNullObject() {
        return OtherSettingView.NULL;
    }
}
