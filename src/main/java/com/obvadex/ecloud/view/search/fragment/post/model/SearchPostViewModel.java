/*
 * Runs the thread search on top of the inherited forum list view model and reuses its page counter
 * and adapter. performSearch stores the term and reloads from page 0, while performSearchType only
 * stores the sort key used by the next load.
 */
package com.obvadex.ecloud.view.search.fragment.post.model;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.viewmodel.forum.ForumListViewModel;
import com.telrotec.common.network.bean.ResultData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchPostViewModel extends ForumListViewModel {
    private String search;
    /**
     * Sort key sent with each search; it stays replies_desc until performSearchType changes it.
     */
    private String datelineDesc = "replies_desc";

    public SearchPostViewModel(Application application) {
        super(application);
    }

    /**
     * Requests 15 items per page; a refresh starts at page 0, and isRefresh is also passed on to
     * the adapter.
     */
    public MutableLiveData<ResultData<List<ForumItemEntity>>> loadSearchForumList(boolean isRefresh) {
        if (isRefresh) {
            mPage = 0;
        }
        MutableLiveData<ResultData<List<ForumItemEntity>>> liveData = new MutableLiveData<>();
        String uid = ForumAccountManager.getInstance().getForumInfo() != null ? ForumAccountManager.getInstance().getForumInfo().getUid() : "";
        Observable<ResultData<List<ForumItemEntity>>> observable = ForumHttpClient.Builder.getApi().loadUserSearchForumList("search_theard", uid, search, datelineDesc, mPage, 15);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ResultData<List<ForumItemEntity>>>() {
                    @Override
                    protected void onSuccess(ResultData<List<ForumItemEntity>> entity) {
                        // Only a result whose code check passes fills the adapter, advances mPage
                        // and reaches the LiveData; loadMore stays true while pages come back
                        // full.
                        if(entity.isCode()) {
                            getAdapter().setData(entity.getData(), isRefresh, entity.getData().size());
                            entity.setLoadMore(entity.getData().size() >= 15);
                            mPage++;
                            liveData.setValue(entity);
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        // Failure wraps the message in a result and leaves mPage unchanged.
                        liveData.setValue(new ResultData<>(message));
                    }
                });
        return liveData;
    }

    public LiveData<ResultData<List<ForumItemEntity>>> performSearch(String search) {
        this.search = search;
        return loadSearchForumList(true);
    }


    /**
     * Does not reload; call performSearch afterwards for the new order to apply.
     */
    public void performSearchType(String type) {
        datelineDesc = type;
    }
}
