/*
 * Sends one ProtoControl to the gateway through ECloudClient.editBlock and reports the result to
 * the attached view. The reply is parsed as a BaseBean, where code 0 means success and any other
 * code reports fail_to_edit. A transport failure reports a fixed network-check message, and
 * BlockSettingView.NULL serves as the presenter's no-op view.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class BlockSettingPresenter extends MvpPresenter<BlockSettingView> {
    @NonNull
    @Override
    protected BlockSettingView getNullObject() {
        return BlockSettingView.NULL;
    }

    public void editBlock(String gwid, String action, ProtocolControlBean.ProtoControl protoControl) {
        // Stores the call in the inherited call field before enqueueing it.
        call = ECloudClient.getInstance().editBlock(gwid, action, protoControl);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                // The transport's own error text is ignored in favour of a fixed message.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String body) {
                LogUtils.i(body);
                BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onSetSuccess();
                } else {
                    getView().onFailed(CommentUtils.getString(R.string.fail_to_edit));
                }
            }
        });
    }
}
