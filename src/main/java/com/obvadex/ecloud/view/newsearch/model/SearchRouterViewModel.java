/*
 * Backs a searchable router list. It pages through the network list API filtered by the search
 * text, keeps the rows in one RouterAdapter, and patches single rows after an update, delete or
 * rename. Each request returns a new MutableLiveData that receives one value on the main thread
 * when the call ends. mPage is shared between calls. A refresh resets it to 1 and every successful
 * load advances it, so overlapping loads would request the same page.
 */
package com.obvadex.ecloud.view.newsearch.model;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.network.RouterAdapter;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SearchRouterViewModel extends AndroidViewModel {
    private RouterAdapter mAdapter;
    public String mContent = "";
    /**
     * Next page to request, counted from 1.
     */
    private int mPage = 1;
    /**
     * Sent as the status filter. getStatus maps this default "-1" to the online empty-list text.
     */
    private String mStatus = "-1";
    public final ObservableField<String> account = new ObservableField<>();

    public SearchRouterViewModel(Application application) {
        super(application);
    }

    public RouterAdapter getAdapter() {
        // Created lazily so the fragment and every callback work on the same instance.
        if (mAdapter == null) {
            mAdapter = new RouterAdapter();
        }
        return mAdapter;
    }

    public MutableLiveData<NetworkListResult> loadNetworkList() {
        return loadNetworkList(false);
    }

    public MutableLiveData<NetworkListResult> loadNetworkList(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        MutableLiveData<NetworkListResult> liveData = new MutableLiveData<>();

        // The call runs on the io scheduler and delivers on the main thread, so the adapter and
        // LiveData updates below run on the UI thread.
        HttpClient.Builder.getApi().loadNetworkList(mPage, mStatus, "1", mContent, "asc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {
                    @Override
                    protected void onSuccess(NetworkListResult response) {
                        // A refresh replaces the rows; otherwise the page is appended.
                        if (isRefresh) {
                            getAdapter().setList(response.getItems());
                        } else {
                            getAdapter().addData(response.getItems());
                        }
                        getAdapter().notifyDataSetChanged();
                        UserMessageManager.getInstance().loadUnreadMessage();
                        // A page of 15 or more items means another page may follow. For example,
                        // 15 items sets loadMore and 14 does not.
                        response.setLoadMore(response.getItems().size() >= 15);
                        // Read before mPage is incremented, so the first page after a refresh
                        // reports true and the fragment scrolls to the top.
                        response.setFirst(mPage == 1);
                        mPage++;
                        liveData.setValue(response);
                    }

                    @Override
                    protected void onFailed(int code, String cause) {
                        // mPage is not advanced on failure, so the next load asks for the same
                        // page again.
                        liveData.setValue(new NetworkListResult(cause));
                    }
                });

        return liveData;

    }

    /**
     * 更新设备信息
     *
     * @param gwid gwid
     */
    public MutableLiveData<NetworkListResult> updateNetwork(String gwid) {

        MutableLiveData<NetworkListResult> liveData = new MutableLiveData<>();
        // Fetches page 1 with the gateway id as the search text and an empty status. The first
        // returned item is taken as the fresh copy of that gateway.
        HttpClient.Builder.getApi().loadNetworkList(1, "", "1", gwid, "asc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {
                    @Override
                    protected void onSuccess(NetworkListResult response) {
                        if (response.isSuccess()) {
                            if (response.getItems() != null && !response.getItems().isEmpty()) {
                                NetworkEntity newNetwork = response.getItems().get(0);
                                for (int i = 0; i < getAdapter().getData().size(); i++) {
                                    // Rows are matched by gwid, and only the first match is
                                    // replaced.
                                    if (TextUtils.equals(getAdapter().getData().get(i).getGwid(), newNetwork.getGwid())) {
                                        getAdapter().getData().set(i, newNetwork);
                                        break;
                                    }
                                }
                            } else {
                                // When no item comes back, the gateway no longer matches and its
                                // row is removed from the local list.
                                for (int i = 0; i < getAdapter().getData().size(); i++) {
                                    if (TextUtils.equals(getAdapter().getData().get(i).getGwid(), gwid)) {
                                        getAdapter().getData().remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                        // The list is redrawn and the response passed on whether or not it
                        // succeeded.
                        getAdapter().notifyDataSetChanged();
                        liveData.setValue(response);
                    }
                });
        return liveData;
    }

    public MutableLiveData<String> modifyRouterName(NetworkEntity data, String content) {

        MutableLiveData<String> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", data.getGwid());
        params.put("remark", content);
        // The map goes through IKHttp.covert before it is sent.
        HttpClient.Builder.getApi().modifyRouterName(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity response) {
                        if (response.isSuccess()) {
                            // The given entity is changed in place, then the list is redrawn to
                            // show the new remark.
                            data.setRemark(content);
                            getAdapter().notifyDataSetChanged();
                            // The LiveData carries a message for every outcome: success text,
                            // failure text, or the error cause. The fragment shows it as a toast.
                            liveData.setValue(IKBaseApplication.context.getString(R.string.string_修改成功));
                        } else {
                            liveData.setValue(IKBaseApplication.context.getString(R.string.string_修改失败));
                        }
                    }

                    @Override
                    protected void onFailed(int code, String cause) {
                        liveData.setValue(cause);
                    }
                });
        return liveData;
    }

    /**
     * 列表为空
     *
     * @return boolean
     */
    public boolean listIsEmpty() {
        // A null data list and an empty one both count as empty.
        return getAdapter().getData() == null || getAdapter().getData().isEmpty();
    }


    public String getStatus() {

        // "0" gives the offline empty-list text. "1" and any other value, including the default
        // "-1", give the online one.
        switch (mStatus) {
            case "0":
                return IKBaseApplication.context.getString(R.string.string_暂无离线网络);
            case "1":
            default:
                return IKBaseApplication.context.getString(R.string.string_暂无在线网络);
        }

    }

    /**
     * 删除设备
     *
     * @param gwid
     */
    public void deleteNetwork(String gwid) {
        // Removes the row locally only, with no request. Only the first row whose gwid matches is
        // removed.
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (TextUtils.equals(getAdapter().getData().get(i).getGwid(), gwid)) {
                getAdapter().getData().remove(i);
                getAdapter().notifyDataSetChanged();
                Log.i("GUO", IKBaseApplication.context.getString(R.string.string_删除路由器));
                break;
            }
        }
    }
}
