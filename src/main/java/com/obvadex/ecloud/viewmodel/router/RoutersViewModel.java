/*
 * Hosts the router screen: two RouterListFragment tabs, created for status "1" and "0" with titles
 * in the same order, and a card-layout toggle persisted under "router_card", the key
 * RouterListViewModel reads at construction. It also loads the first page of online routers, pages
 * through pending-deploy devices marked with itemType 3, and fetches a router's SIM card info.
 * Each of these calls returns a fresh LiveData that is filled on the main thread.
 */
package com.obvadex.ecloud.viewmodel.router;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.router.network.CardInfoBean;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.network.RouterListFragment;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.fragment.IKFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RoutersViewModel extends AndroidViewModel {

    public ObservableField<Boolean> orderOs = new ObservableField<>();
    public ObservableField<Boolean> cradOs = new ObservableField<>();
    public List<IKFragment> mFragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    private String order = "asc";
    /**
     * Next pending-deploy page. It is reset to 1 on refresh and advanced after each successful
     * load.
     */
    private int mPendingPage = 1;

    public RoutersViewModel(Application application) {
        super(application);
        orderOs.set(true);
        boolean cardType = SharedPreferencesUtil.getBoolean("router_card", false);
        cradOs.set(cardType);

        //初始化fragment
        mFragments.add(RouterListFragment.newInstance("1"));
        mFragments.add(RouterListFragment.newInstance("0"));

        titles.add("在线");
        titles.add("离线");
    }

    public void setOrder() {
        orderOs.set(!orderOs.get());
        order = orderOs.get() ? "asc" : "desc";
    }

    /**
     * Flips card mode, saves it under "router_card" and returns the new value. For example, off
     * becomes on and true is returned.
     */
    public boolean setCrad() {
        cradOs.set(!cradOs.get());

        SharedPreferencesUtil.saveBoolean("router_card", cradOs.get());

        return cradOs.get();
    }

    public MutableLiveData<NetworkListResult> loadNetworkList() {
        return loadNetworkList(false);
    }

    /**
     * Always requests page 1 with status "1", empty search text and "asc", whatever isRefresh or
     * order hold.
     */
    public MutableLiveData<NetworkListResult> loadNetworkList(boolean isRefresh) {
        final MutableLiveData<NetworkListResult> data = new MutableLiveData<>();
        HttpClient.Builder.getApi()
                .loadNetworkList(1,"1","1","","asc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {
                    @Override
                    protected void onSuccess(NetworkListResult entity) {
                        // 每次页面刷新之后同样刷新消息状态
                        UserMessageManager.getInstance().loadUnreadMessage();
                        // 15 or more items means more pages are available.
                        entity.setLoadMore(entity.getItems().size() >= 15);
                        data.setValue(entity);

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The failure code is kept on the result along with the message.
                        NetworkListResult result = new NetworkListResult(msg);
                        result.setCode(code);
                        data.setValue(result);
                    }
                });
        return data;
    }

    /**
     * 获取待上架设备列表
     */
    public MutableLiveData<NetworkListResult> loadPendingDeployNetworkList(boolean isRefresh) {
        if (isRefresh) mPendingPage = 1;
        final MutableLiveData<NetworkListResult> data = new MutableLiveData<>();
        HttpClient.Builder.getApi()
                .loadPendingDeployNetworkList(mPendingPage,"asc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {
                    @Override
                    protected void onSuccess(NetworkListResult entity) {
                        entity.setLoadMore(entity.getItems().size() >= 15);
                        // Checked before mPendingPage++, so only the page-1 result is marked
                        // first.
                        entity.setFirst(mPendingPage == 1);
                        for (NetworkEntity item : entity.getItems()) {
                            // itemType 3 marks pending-deploy rows, and RouterListViewModel's
                            // refresh merge skips items of this type.
                            item.itemType = 3;
                        }
                        mPendingPage++;
                        data.setValue(entity);

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        NetworkListResult result = new NetworkListResult(msg);
                        result.setCode(code);
                        data.setValue(result);
                    }
                });
        return data;
    }

    /**
     * 获取路由器id关联的SIM卡信息
     */
    public MutableLiveData<CardInfoBean> getCardInfo(String gwid) {
        MutableLiveData<CardInfoBean> data = new MutableLiveData<>();
        HttpClient.Builder.getApi()
                .cardInfo(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<CardInfoBean>>() {
                    @Override
                    protected void onSuccess(ResultData<CardInfoBean> entity) {
                        data.setValue(entity.getData());
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        // On failure the bean carries the message instead of server data.
                        data.setValue(new CardInfoBean(message));
                    }
                });
        return data;
    }
}
