/*
 * Sends requests through ECloudClient, parses the JSON replies with Gson and reports to a
 * MineView. Most methods use UICallback and read a code of 0 as success, passing data or the
 * server message to the view. loadData instead uses a plain OkHttp Callback, reads 200 as success
 * and posts each view call through the main-looper handler itself. Each method stores its request
 * in the inherited call field, which therefore holds the latest one. getNullObject gives the base
 * class MineView.NULL.
 */
package com.obvadex.ecloud.view.information.mine;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.ForumMessageBean;
import com.obvadex.ecloud.model.result.ForumMessageResult;
import com.obvadex.ecloud.model.result.InformationResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CollectionPresenter extends MvpPresenter<MineView> {

    /**
     * Bound to the main looper so that loadData can post view calls onto the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected
    @NonNull
    MineView getNullObject() {
        return MineView.NULL;
    }

    /**
     * 加载我的收藏
     */
    public void loadCollection(){
        call= ECloudClient.getInstance().loadCollection();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {

                LogUtils.i(response);

                InformationResult result=new Gson().fromJson(response,InformationResult.class);
                // A code of 0 counts as success; any other code shows the server's message through
                // onFailed.
                if (result.getCode()==0){
                    getView().onLoadCollectionSuccess(result.getData());
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }


    /**
     * 批量取消收藏
     * @param is 取消收藏的tid
     */
    public void  batchDelete(String is){
        // is carries comma-joined tids. On success the collection is reloaded, not reported
        // directly, so the view's reset of edit mode in onLoadCollectionSuccess runs with the
        // fresh list.
        call=ECloudClient.getInstance().batchCancelCollection(is);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);

                BaseBean base=new Gson().fromJson(response,BaseBean.class);
                if (base.getCode()==0){
                    loadCollection();
                }else{
                    getView().onFailed(base.getMessage());
                }
            }
        });
    }


    /**
     * 消息点赞
     */
    public void commentThumbsUp(){
        // The reply is parsed as InformationResult and delivered through onLoadCollectionSuccess,
        // like loadCollection.
        call= ECloudClient.getInstance().getMessageThumbsUp();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);

                InformationResult result=new Gson().fromJson(response,InformationResult.class);
                if (result.getCode()==0){
                    getView().onLoadCollectionSuccess(result.getData());
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * 加载我的回复消息
     */
    public void loadReply(){
        call=ECloudClient.getInstance().loadReply();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("结果 : "+response);

                InformationResult result=new Gson().fromJson(response,InformationResult.class);
                if (result.getCode()==0){
                    getView().onLoadCollectionSuccess(result.getData());
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }


    /**
     * 加载论坛消息
     * @param type 消息类型
     * @param page 页码
     */
    public void loadData(String type, int page){
        call=ECloudClient.getInstance().loadMineForumMessage(type,page);
        // A plain Callback runs off the UI thread, so every view call below is wrapped in
        // handler.post.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().onFailed("请检查网络连接是否断开!");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string before parsing.
                String string = response.body().string();

                LogUtils.i("result = " + string);
                final ForumMessageResult forumMessageResult = new Gson().fromJson(string, ForumMessageResult.class);
                // This endpoint uses 200 as the success code, not the 0 checked elsewhere.
                if (forumMessageResult.getCode() == 200) {
                    // Note and message texts are converted by EmojiManager on the background
                    // thread, before the list is handed to the view; empty texts are skipped.
                    for (ForumMessageBean messageResult : forumMessageResult.getData()) {
                        if (!TextUtils.isEmpty(messageResult.getNote())) {
                            messageResult.setNote(EmojiManager.convertEmojiMsg(messageResult.getNote()));
                        }
                        if (!TextUtils.isEmpty(messageResult.getMessage())) {
                            messageResult.setMessage(EmojiManager.convertEmojiMsg(messageResult.getMessage()));
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onLoadMineMessageSuccess(forumMessageResult.getData());
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onFailed(forumMessageResult.getMessage());
                        }
                    });

                }
            }
        });
    }


    /**
     * 标记已读
     */
    public void setReader(String type, String id) {
        call = ECloudClient.getInstance().setReader(type, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("结果 : " + response);

                // Any response, whatever its content, triggers a refresh of the message count; the
                // body is only logged.
                InitNetworkInterface.getInstance().loadEMessageCount();
            }
        });
    }

    
}
