/*
 * Holds the state behind the route picking sheet: the adapter and its selection, the flag for the
 * search box's clear icon, and two LiveData streams. setSearch asks the server for routes and
 * posts the list, or null on failure, to liveData. setConfirm and row taps post the chosen routes
 * to mData for the sheet to act on.
 */
package com.obvadex.ecloud.view.network.bind.dialog;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.network.bind.adapter.RouteRvAdapter;
import com.obvadex.ecloud.view.network.bind.bean.RouteListData;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.viewmodel.IKViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteListViewModel extends IKViewModel {

    public RouteListViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableField<Boolean> showDeleteImg = new ObservableField<>(false);

    public void setShowDeleteImage(boolean isVisibility) {
        showDeleteImg.set(isVisibility);
    }

    private RouteRvAdapter mAdapter;

    private boolean isMultipleChoice = false;

    /**
     * Built lazily once, so every call returns the same adapter and the click handler is attached
     * only once.
     */
    public RouteRvAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new RouteRvAdapter();
            mAdapter.setOnItemClickListener((data, position) -> {
                // While isMultipleChoice is false, a tap clears every row and posts the tapped
                // route alone to mData, and the toggle below turns it from false to true, so the
                // tapped row ends up the only one ticked.
                if (!isMultipleChoice) {
                    for (RouteListData datum : mAdapter.getData()) {
                        datum.setSelect(false);
                    }
                    List<RouteListData> newData = new ArrayList<>();
                    newData.add(data);
                    mData.postValue(newData);
                }
                data.setSelect(!data.isSelect);
                mAdapter.notifyDataSetChanged();
            });
        }
        return mAdapter;
    }

    public MutableLiveData<List<RouteListData>> mData = new MutableLiveData<>();
    /**
     * Shared by every setSearch call, so each search posts into the same stream that earlier
     * observers already hold.
     */
    MutableLiveData<List<RouteListData>> liveData = new MutableLiveData<>();

    public MutableLiveData<List<RouteListData>> setSearch(String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        // status and exclude_manager are sent as 1 on every search; only the keyword varies.
        params.put("status", 1);
        params.put("exclude_manager", 1);
        params.put("keyword", keyword);
        HttpClient.Builder.getApi().loadRouteList(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<List<RouteListData>>>() {
                    @Override
                    protected void onSuccess(ResultData<List<RouteListData>> listResultData) {
                        liveData.postValue(listResultData.getData());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }

    public void setConfirm() {
        List<RouteListData> resultList = new ArrayList<>();
        // Reads mAdapter directly, so getAdapter must have run first.
        for (RouteListData datum : mAdapter.getData()) {
            if (datum.isSelect) {
                resultList.add(datum);
            }
        }
        mData.postValue(resultList);
    }
}
