/*
 * Loads one page of the user's forum entries over the network and hands the result to the attached
 * MineForumView. loadData sends the request type and page to ECloudClient. The enqueued callback
 * reports either the list parsed from the JSON reply or a fixed network error message.
 */
package com.obvadex.ecloud.view.information.mine;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.MineForumResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 我的    我的帖子，我的回复，我的收藏
 */

public class MineForumPresenter extends MvpPresenter<MineForumView> {
    /**
     * Stores the request in the inherited call field and runs it asynchronously, so the method
     * returns before any result exists.
     */
    public void loadData(String type, int page) {

        //1-> 我的回复
        //2-> 我的收藏 获取用户收藏的帖子
        //3-> 我的帖子
        call = ECloudClient.getInstance().loadMineForum(type, page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                // Every failure is reported with the same network-connection message, whatever msg
                // holds.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                MineForumResult result = new Gson().fromJson(response, MineForumResult.class);
                // The data list may be null or empty; the view decides what that means for the
                // current page.
                getView().loadDataSuccess(result.getData());
            }
        });

    }

    @NonNull
    @Override
    protected MineForumView getNullObject() {
        return MineForumView.NULL;
    }
}
