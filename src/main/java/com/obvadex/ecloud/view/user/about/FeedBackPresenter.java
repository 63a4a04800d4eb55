/*
 * Sends feedback requests through ECloudClient and turns each reply into a call on the attached
 * FeedBackView. Both overloads store the request in the inherited call field, enqueue it, and
 * parse the reply as a BaseBean with Gson. Only code 0 counts as success; any other code or a
 * network failure becomes a fixed Chinese error message.
 */
package com.obvadex.ecloud.view.user.about;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.google.gson.Gson;

import okhttp3.Call;

public class FeedBackPresenter extends MvpPresenter<FeedBackView> {

    /**
     * 提交反馈内容与联系方式
     */
    public void feedBack(String content, String id, String qId, String type) {
        // Sends the content, the contact value and qId, with null as the last argument.
        call = ECloudClient.getInstance().feedBack(content, id, qId, null);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                // The transport message is dropped, so the view always gets the same connection
                // text.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String responseString) {
                BaseBean baseBean = new Gson().fromJson(responseString, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onFeedBackSuccess();
                } else {
                    getView().onFailed("反馈提交失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 提交网页中的反馈结果
     */
    public void feedBack(String icId, String type, String qId) {
        // From the web screen, the third argument is null for type "1" and the chosen reason for
        // other types.
        call = ECloudClient.getInstance().feedBack(icId, type, qId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String responseString) {
                BaseBean baseBean = new Gson().fromJson(responseString, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onFeedBackSuccess();
                } else {
                    getView().onFailed("反馈提交失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Gives the base presenter a do-nothing FeedBackView to use in place of a real screen.
     */
    @NonNull
    @Override
    protected FeedBackView getNullObject() {
        return FeedBackView.NULL;
    }
}
