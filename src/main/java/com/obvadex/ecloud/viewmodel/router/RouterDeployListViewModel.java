/*
 * Backs a list of networks awaiting deployment that is shown through two adapters, a list
 * RouterAdapter and a card RouterCardAdapter, kept in step. Each loaded page, deletion and rename
 * is applied to both at the same position. It also keeps the paging cursor, the asc/desc sort
 * order tied to orderOs, a status filter string, and the card-mode flag read from
 * SharedPreferences. Device actions (verify password, retry, deploy, delete, rename) each send a
 * map through IKHttp.covert and return a fresh LiveData. Most of them also show a toast on
 * failure. The positions passed to delete and rename must point to the same item in both adapters.
 */
package com.obvadex.ecloud.viewmodel.router;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.CardInfoBean;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.network.RouterAdapter;
import com.obvadex.ecloud.view.network.RouterCardAdapter;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RouterDeployListViewModel extends AndroidViewModel {
    private RouterAdapter mAdapter;
    private RouterCardAdapter mCardAdapter;
    public String mContent = "";
    /**
     * Status filter; getStatus maps "0", "999" and every other value to different empty-list
     * texts.
     */
    public String mStatus = "1";//默认是在线的
    /**
     * Sent with every page request; setOrder keeps it as "asc" when orderOs is true and "desc"
     * when it is false.
     */
    private String order = "asc";
    /**
     * Set to true in the constructor so it matches order "asc" and setOrder can unbox it safely.
     */
    public ObservableField<Boolean> orderOs = new ObservableField<>();
    /**
     * Card mode, loaded from the "router_card" preference (default false); it gates
     * start/stopUpdatingVisibleItems.
     */
    public ObservableField<Boolean> cradOs = new ObservableField<>();
    public final ObservableField<String> account = new ObservableField<>();//配置账户

    /**
     * Next page to request: it starts at 1, a fresh load resets it, and each successful page
     * advances it.
     */
    private int mPendingPage = 1;//待部署网络的页码

    public RouterDeployListViewModel(@NonNull Application application) {
        super(application);
        orderOs.set(true);
        boolean isCard = SharedPreferencesUtil.getBoolean("router_card",false);
        cradOs.set(isCard);
    }

    public RouterAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new RouterAdapter();
        }
        return mAdapter;
    }

    public void resetStatus(){
        this.mStatus = "1";
    }

    public void setOrder(){
        // Flips the flag and rewrites order, so true becomes false and gives "desc"; no reload
        // happens here.
        orderOs.set(!orderOs.get());
        this.order = orderOs.get() ? "asc" : "desc";
    }

    public boolean  setStatus(String status){
        // Returns false when the status is unchanged so the caller can skip a reload;
        // TextUtils.equals also handles nulls.
        if (TextUtils.equals(status,mStatus)) return false;
        this.mStatus = status;
        return true;
    }

    //加载未部署网络
    public MutableLiveData<NetworkListResult> loadPendingDeployNetworkList(boolean isFresh) {

        // A fresh load restarts at page 1 and later replaces the adapter contents; otherwise the
        // current mPendingPage is requested and its items are appended.
        if (isFresh) this.mPendingPage = 1;

        MutableLiveData<NetworkListResult> mRouterData = new MutableLiveData<>();
        HttpClient.Builder.getApi().loadPendingDeployNetworkList(mPendingPage, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {
                    @Override
                    protected void onSuccess(NetworkListResult response) {
                        // A page with at least 15 items is taken to mean more may follow: 15 items
                        // gives loadMore true, 7 gives false.
                        response.setLoadMore(response.getItems().size() >= 15);
                        response.setFirst(mPendingPage == 1);
                        for (NetworkEntity routerEntity : response.getItems()) {
                            // Every pending item gets itemType 3 before either adapter sees it, so
                            // both render the same item type.
                            routerEntity.itemType = 3;
                        }
                        if (isFresh) {
                            // Both adapters receive the same page: setList replaces on a fresh
                            // load, and addData appends on load-more.
                            getCardAdapter().setList(response.getItems());
                            getAdapter().setList(response.getItems());
                        } else {
                            getCardAdapter().addData(response.getItems());
                            getAdapter().addData(response.getItems());
                        }

                        if (isFresh) {
                            // Only fresh loads broadcast the server total over EventBus; appended
                            // pages send no event.
                            EventBusEntity busEntity = new EventBusEntity(EventConstant.REFRESH_PENDING_DEPLOY_LIST_HOME, response.getTotal());
                            EventBus.getDefault().post(busEntity);
                        }
                        response.setLoadMore(response.getItems().size() >= 15);
                        response.setFirst(mPendingPage == 1);


                        // Advanced only after a success, so a failed load-more asks for the same
                        // page again. A fresh load requests 1 and the next load-more requests 2.
                        mPendingPage = mPendingPage + 1;
                        mRouterData.setValue(response);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failures become a NetworkListResult carrying the message and code, and
                        // the adapters stay untouched.
                        NetworkListResult entity = new NetworkListResult(msg);
                        entity.setCode(code);
                        mRouterData.setValue(entity);
                    }
                });
        return mRouterData;
    }

    public MutableLiveData<CardInfoBean> getCardInfo(String cardCode) {
        MutableLiveData<CardInfoBean> mCardData = new MutableLiveData<>();
        HttpClient.Builder.getApi().cardInfo(cardCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<CardInfoBean>>() {
                    @Override
                    protected void onSuccess(ResultData<CardInfoBean> response) {
                        // On success only the payload is posted, not the ResultData wrapper;
                        // failures post a bean holding the message.
                        mCardData.setValue(response.getData());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mCardData.setValue(new CardInfoBean(msg));
                    }
                });
        return mCardData;
    }

    public boolean listIsEmpty(){
        // Only the list adapter is checked, since both adapters are fed the same pages.
        return getAdapter().getData() == null || getAdapter().getData().isEmpty();
    }

    public String getStatus(){
        switch (mStatus){
            case "0":
                return IKBaseApplication.context.getString(R.string.string_暂无离线网络);

            case "999":
                return IKBaseApplication.context.getString(R.string.string_暂无待部署网络);

            default:
                return IKBaseApplication.context.getString(R.string.string_暂无在线网络);
        }
    }

    public void startUpdatingVisibleItems(IKRecyclerView recyclerView) {
        // Uses the mCardAdapter field directly, so getCardAdapter must have run before card mode
        // reaches this call.
        if (Boolean.TRUE.equals(cradOs.get())) {
            mCardAdapter.startUpdatingVisibleItems(recyclerView);
        }
    }

    public void stopUpdatingVisibleItems(IKRecyclerView recyclerView) {
        if (Boolean.TRUE.equals(cradOs.get())) {
            mCardAdapter.stopUpdatingVisibleItems(recyclerView);
        }
    }

    public RouterCardAdapter getCardAdapter() {
        if (mCardAdapter == null) {
            mCardAdapter = new RouterCardAdapter();
        }
        return mCardAdapter;
    }

    /**
     * 验证设备密码是否正确
     */
    public MutableLiveData<IKBaseEntity> verifyPassword(String id, String mac, String sn, String password, int position, NetworkEntity networkEntity) {
        // Sends id, mac, sn, the fixed username "admin" and the password. Success and business
        // failures post the ResultData itself, and business failures also show its message as a
        // toast.
        MutableLiveData<IKBaseEntity> mCardData = new MutableLiveData<>();
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("mac", mac);
        data.put("sn", sn);
        data.put("username", "admin");
        data.put("password", password);
        HttpClient.Builder.getApi().verifyPendingDeployNetworkPasswordOnly(IKHttp.covert(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<NetworkEntity>>() {
                    @Override
                    protected void onSuccess(ResultData<NetworkEntity> response) {
                        if (!response.isSuccess()){
                            IKToast.create(IKBaseApplication.context).show(response.getMessage());
                        }
                        mCardData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timeout is reported as code 504 with the string_网络请求超时 text; other
                        // errors carry only the exception message.
                        if (e instanceof SocketTimeoutException) {
                            mCardData.setValue(new IKBaseEntity(504, IKBaseApplication.context.getString(R.string.string_网络请求超时)));
                        } else {
                            mCardData.setValue(new IKBaseEntity(e.getMessage()));
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Server-side failures keep both code and message, unlike the deploy path,
                        // which posts an empty entity.
                        mCardData.setValue(new IKBaseEntity(code, msg));
                    }
                });
        return mCardData;
    }

    /**
     * 重试待部署网络
     */
    public MutableLiveData<IKBaseEntity> retryPendingDeployNetwork(String account, NetworkEntity networkEntity) {
        // The account argument is sent as "id". A successful reply with data copies ssid, key and
        // enc into the caller's networkEntity, so that object shows the new credentials without
        // another lookup.
        MutableLiveData<IKBaseEntity> mCardData = new MutableLiveData<>();
        Map<String, Object> data = new HashMap<>();
        data.put("id", account);
        HttpClient.Builder.getApi().retryPendingDeployNetwork(IKHttp.covert(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<NetworkEntity>>() {
                    @Override
                    protected void onSuccess(ResultData<NetworkEntity> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            networkEntity.ssid = response.getData().ssid;
                            networkEntity.key = response.getData().key;
                            networkEntity.enc = response.getData().enc;
                        }

                        mCardData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors toast the exception message and post an empty IKBaseEntity;
                        // onFailed below posts code and message without a toast.
                        IKToast.create(IKBaseApplication.context).show(e.getMessage());
                        mCardData.setValue(new IKBaseEntity());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mCardData.setValue(new IKBaseEntity(code, msg));
                    }
                });
        return mCardData;
    }

    /**
     * 部署网络
     */
    public MutableLiveData<IKBaseEntity> deployPendingDeployNetwork(String accountName, String account, String sn, String password, NetworkEntity networkEntity) {
        // Maps accountName to "id" and account to "mac", and goes through getApis60() instead of
        // getApi(). On success the returned ssid, key and enc are copied into networkEntity as in
        // retry.
        MutableLiveData<IKBaseEntity> mCardData = new MutableLiveData<>();
        Map<String, Object> data = new HashMap<>();
        data.put("id", accountName);
        data.put("mac", account);
        data.put("sn", sn);
        data.put("username", "admin");
        data.put("password", password);
        HttpClient.Builder.getApis60().verifyPendingDeployNetworkPassword(IKHttp.covert(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<NetworkEntity>>() {
                    @Override
                    protected void onSuccess(ResultData<NetworkEntity> response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                networkEntity.ssid = response.getData().ssid;
                                networkEntity.key = response.getData().key;
                                networkEntity.enc = response.getData().enc;
                            }
                        } else {
                            // Business failures toast the message but still post the response so
                            // observers can read it.
                            IKToast.create(IKBaseApplication.context).show(response.getMessage());
                        }
                        mCardData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        IKToast.create(IKBaseApplication.context).show(e.getMessage());
                        mCardData.setValue(new IKBaseEntity());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Both onError and onFailed toast and then post a bare IKBaseEntity, so
                        // the failure code and message never reach the LiveData.
                        IKToast.create(IKBaseApplication.context).show(msg);
                        mCardData.setValue(new IKBaseEntity());
                    }
                });
        return mCardData;
    }

    public MutableLiveData<IKBaseEntity> deletePendingDeployNetwork(String account, int position) {
        MutableLiveData<IKBaseEntity> mCardData = new MutableLiveData<>();
        Map<String, Object> data = new HashMap<>();
        data.put("id", account);
        HttpClient.Builder.getApi().deletePendingDeployNetwork(IKHttp.covert(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity response) {
                        // On success the item at position is removed from both adapters and each
                        // is notified. Deleting position 2 from five items leaves four, with later
                        // items shifted down by one. A position out of range in either list
                        // throws.
                        if (response.isSuccess()) {
                            getAdapter().getData().remove(position);
                            getAdapter().notifyItemRemoved(position);
                            getCardAdapter().getData().remove(position);
                            getCardAdapter().notifyItemRemoved(position);
                            IKToast.create(IKBaseApplication.context).show(IKBaseApplication.context.getString(R.string.string_设备已解绑));
                        } else {
                            IKToast.create(IKBaseApplication.context).show(response.getMessage());
                        }
                        mCardData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        IKToast.create(IKBaseApplication.context).show(e.getMessage());
                        mCardData.setValue(new IKBaseEntity());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        IKToast.create(IKBaseApplication.context).show(msg);
                        // Failure leaves both adapters unchanged and posts an empty entity after
                        // the toast.
                        mCardData.setValue(new IKBaseEntity());
                    }
                });
        return mCardData;
    }

    public MutableLiveData<IKBaseEntity> renamePendingDeployNetwork(String gwid, int position, String name) {
        MutableLiveData<IKBaseEntity> mCardData = new MutableLiveData<>();
        Map<String, Object> data = new HashMap<>();
        // The gwid argument is sent under the key "id", with the new name alongside.
        data.put("id", gwid);
        data.put("name", name);
        HttpClient.Builder.getApi().renamePendingDeployNetwork(IKHttp.covert(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity response) {
                        if (response.isSuccess()) {
                            // Each adapter's item at position gets the new name locally and is
                            // redrawn, so the list matches the server without a reload.
                            getAdapter().getData().get(position).name = name;
                            getAdapter().notifyItemChanged(position);
                            getCardAdapter().getData().get(position).name = name;
                            getCardAdapter().notifyItemChanged(position);
                        } else {
                            IKToast.create(IKBaseApplication.context).show(response.getMessage());
                        }
                        mCardData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        IKToast.create(IKBaseApplication.context).show(e.getMessage());
                        mCardData.setValue(new IKBaseEntity());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        IKToast.create(IKBaseApplication.context).show(msg);
                        mCardData.setValue(new IKBaseEntity());
                    }
                });
        return mCardData;
    }
}
