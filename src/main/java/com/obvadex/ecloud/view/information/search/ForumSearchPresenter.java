/*
 * Sends forum search requests through ECloudClient asynchronously and returns the outcome to the
 * attached view on the main thread. A transport failure reports a network message. A body that
 * Gson cannot parse, or any code other than 200, reports a generic failure. Before a successful
 * list is delivered, each item's image list is filtered to entries starting with "http", and each
 * non-empty message is run through EmojiManager. Both changes are made to the parsed items in
 * place.
 */
package com.obvadex.ecloud.view.information.search;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.model.result.ForumListResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ForumSearchPresenter extends MvpPresenter<ForumSearchView> {

    /**
     * OkHttp callbacks run off the main thread, so every view call is posted through this
     * main-looper handler.
     */
    final Handler handler = new Handler(Looper.getMainLooper());


    public void search(final int page, String keyWord) {
        call = ECloudClient.getInstance().searchForumList(page, keyWord);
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
                // The body is read once, in full, as a string; the same text is logged and then
                // parsed.
                String result = response.body().string();
                LogUtils.i("result = " + result);
                ForumListResult forumListResult;
                try {
                    forumListResult = new Gson().fromJson(result, ForumListResult.class);
                } catch (JsonParseException e) {
                    // A parse error is treated like a bad response code and ends in the failure
                    // branch.
                    forumListResult = null;
                }
                if (forumListResult != null && forumListResult.getCode() == 200) {
                    final List<ForumItemBean> data = forumListResult.getData();
                    for (final ForumItemBean bean : data) {
                        if (bean.getImages() != null) {
                            bean.setImages(convertImage(bean.getImages()));
                        }

                        if (!TextUtils.isEmpty(bean.getMessage())) {
                            bean.setMessage(EmojiManager.convertEmojiMsg(bean.getMessage()));
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onSearchSuccess(data);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onFailed("加载失败");
                        }
                    });

                }

            }
        });

    }

    private List<String> convertImage(List<String> urls) {
        for (int i = 0; i < urls.size(); i++) {
            if (!urls.get(i).startsWith("http") && !urls.get(i).startsWith("https")) {
                urls.remove(i);
                i--;
            }
        }
        return urls;
    }

    @NonNull
    @Override
    protected ForumSearchView getNullObject() {
        // A view whose callbacks do nothing.
        return ForumSearchView.NULL;
    }
}
