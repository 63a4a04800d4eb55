/*
 * Backs the user message screen. It reads a link, an id and a popup flag from the launching
 * Intent. It pages through the message list from the HTTP API on an IO thread and reports each
 * outcome on the main thread through a fresh LiveData. Loaded pages go into one lazily created
 * adapter, and readAll sends the API's readAllMessage request and reports its result the same way.
 */
package com.obvadex.ecloud.viewmodel.user.message;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.message.MessageListResult;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.user.message.UserMessageAdapter;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserMessageViewModel extends AndroidViewModel {

    private String mLink;
    /**
     * Next page to request. As an int field it starts at 0 until a refresh sets it to 1, and each
     * successful load advances it by one.
     */
    private int mPage;
    private String mPositionId;
    private boolean mPopup;
    private UserMessageAdapter adapter;

    public UserMessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first use and kept for the ViewModel's lifetime, so every loaded page lands in
     * the same adapter.
     */
    public UserMessageAdapter getAdapter() {
        if (null == adapter) {
            adapter = new UserMessageAdapter();
        }
        return adapter;
    }

    public void initBundle(Intent intent) {
        // With no Intent the fields keep their defaults of null and false.
        if (null == intent) return;
        mLink = intent.getStringExtra("link");
        mPositionId = intent.getStringExtra("id");
        mPopup = intent.getBooleanExtra("popup", false);
    }

    public MutableLiveData<MessageListResult> loadMessageList() {
        return loadMessageList(false);
    }

    public MutableLiveData<MessageListResult> loadMessageList(boolean refresh) {
        // A refresh restarts at page 1; otherwise the current mPage is requested. Each call
        // returns its own LiveData, so callers must observe the returned instance.
        if (refresh) mPage = 1;
        MutableLiveData<MessageListResult> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().loadMessageList(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<MessageListResult>() {
                    @Override
                    protected void onSuccess(MessageListResult result) {
                        // Runs before mPage++ so the adapter receives the number of the page just
                        // loaded, for example 1 after a refresh.
                        getAdapter().setData(result.getData(), mPage);
                        UserMessageManager.getInstance().loadUnreadMessage();
                        // More pages are assumed only when a full page came back: 15 items gives
                        // true and 14 gives false.
                        result.setLoadMore(result.getData().size() >= 15);
                        mPage++;
                        liveData.setValue(result);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The page counter is left unchanged on failure, so the next call asks for
                        // the same page again.
                        liveData.setValue(new MessageListResult(msg));
                    }
                });
        return liveData;
    }

    public boolean isPopup() {
        return mPopup;
    }

    public String getLink() {
        return mLink;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public LiveData<IKBaseEntity> readAll() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().readAllMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity result) {
                        liveData.setValue(result);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        liveData.setValue(new MessageListResult(msg));
                    }
                });
        return liveData;
    }

}
