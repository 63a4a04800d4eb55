/*
 * Backs one router list, filtered by status, with two adapters kept in step: a plain list and a
 * card view, both filled from the same paged server query. loadNetworkList pages through results
 * using mPage and the status, search text and sort order held in fields. On refresh it replaces
 * both adapters' data, and otherwise it appends. Single-router actions (updateNetwork,
 * deleteNetwork, renaming, pinning, transfer) patch the adapters in place by gwid or position
 * instead of reloading. Every network call runs on the io scheduler, delivers on the main thread,
 * and reports back through a fresh MutableLiveData returned at once, which callers must observe.
 */
package com.obvadex.ecloud.viewmodel.router;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.network.RouterAdapter;
import com.obvadex.ecloud.view.network.RouterCardAdapter;
import com.obvadex.ecloud.view.network.TransferNetworkBean;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;
import com.telrotec.tracklib.TrackManager;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RouterListViewModel extends AndroidViewModel {

    /**
     * Created lazily by getAdapter. Its item list must stay index-aligned with mCardAdapter's,
     * because updateNetwork and deleteNetwork remove or replace the same index in both.
     */
    private RouterAdapter mAdapter;
    /**
     * mContent is the search text sent as the query's content filter. mStatus is the status
     * filter: "1" is the online list and "0" the offline one, matching the events loadNetworkList
     * posts for tab values "1" and "0".
     */
    public String mContent = "",
            mStatus = "1";

    /**
     * Next page to request. A refresh resets it to 1 and each successful load advances it, so a
     * failed load retries the same page.
     */
    private int mPage = 1;
    /**
     * Sort direction sent with every list query, derived from orderOs: true gives "asc" and false
     * gives "desc".
     */
    private String order = "asc";
    public ObservableField<Boolean> orderOs = new ObservableField<>();
    /**
     * Card-layout flag, read from the "router_card" preference at construction; the visible-item
     * updates below run only while it is true.
     */
    public ObservableField<Boolean> cradOs = new ObservableField<>();
    public final ObservableField<String> account = new ObservableField<>();

    private RouterCardAdapter mCardAdapter;

    /**
     * Set after the first response that carries tabs. Until then tab counts are not posted, so the
     * first load never broadcasts them, even when it is a refresh.
     */
    public boolean is1stLoad = false;

    public RouterListViewModel(Application application) {
        super(application);
        orderOs.set(true);
        boolean cardType = SharedPreferencesUtil.getBoolean("router_card");
        cradOs.set(cardType);
    }

    public RouterAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new RouterAdapter();
        }
        return mAdapter;
    }

    public void resetStatus() {
        mStatus = "1";
    }

    /**
     * Flips orderOs and derives order again, e.g. true/"asc" becomes false/"desc". The change
     * applies from the next list request.
     */
    public void setOrder() {
        orderOs.set(!orderOs.get());
        order = orderOs.get() ? "asc" : "desc";
    }

    /**
     * 设置查询状态，在线or离线
     */
    public boolean setStatus(String status) {
        // Always returns true; the new status is used from the next loadNetworkList call.
        this.mStatus = status;
        return true;
    }

    public MutableLiveData<NetworkListResult> loadNetworkList() {
        return loadNetworkList(false);
    }

    public MutableLiveData<NetworkListResult> loadNetworkList(boolean isRefresh) {
        // Refresh restarts paging at page 1 before the request is built.
        if (isRefresh) mPage = 1;
        final MutableLiveData<NetworkListResult> data = new MutableLiveData<>();
        // Arguments are the page, the status filter, a fixed "1", the search text and the sort
        // order.
        HttpClient.Builder.getApi()
                .loadNetworkList(mPage, mStatus, "1", mContent, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {
                    @Override
                    protected void onSuccess(NetworkListResult result) {
                        if (result.getTabs() != null && !result.getTabs().isEmpty()) {
                            result.getTabs().forEach(filterEntity -> {
                                // Counts are posted only on a refresh that follows an earlier load
                                // with tabs. Tab value "1" feeds the online count and "0" the
                                // offline count; other values are ignored.
                                if (is1stLoad && isRefresh) {
                                    if (filterEntity.getValue().equals("1")) {
                                        EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_ONLINE_LIST, filterEntity.getCount()));
                                    } else if (filterEntity.getValue().equals("0")) {
                                        EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_OFFLINE_LIST, filterEntity.getCount()));
                                    }
                                }
                            });
                            // Set after the loop, so this response's tabs were judged with the
                            // previous value.
                            is1stLoad = true;
                        }
                        // On refresh, card_info and terminal_list already fetched for routers that
                        // are still listed are copied onto the new items by gwid, so the card view
                        // keeps them when its list is replaced.
                        if(isRefresh) {
                            List<NetworkEntity> data = getCardAdapter().getData();
                            if(!data.isEmpty()){
                                // Pending-deploy items (itemType 3) are left out of the map. A
                                // duplicate gwid among the remaining items makes Collectors.toMap
                                // throw IllegalStateException.
                                Map<String, NetworkEntity> map = data.stream()
                                        .filter(e -> e.getItemType() != 3)
                                        .collect(Collectors.toMap(NetworkEntity::getGwid, e -> e));
                                result.getItems().forEach( networkEntity -> {
                                    NetworkEntity networkEntity1 = map.get(networkEntity.getGwid());
                                    if (networkEntity1 != null){
                                        networkEntity.card_info = networkEntity1.card_info;
                                        networkEntity.terminal_list = networkEntity1.terminal_list;
                                    }
                                });
                            }
                            getCardAdapter().setList(result.getItems());
                        }else {
                            getCardAdapter().addData(result.getItems());
                        }

                        // The list adapter gets the same items, replaced on refresh and appended
                        // otherwise.
                        if (isRefresh)
                            getAdapter().setList(result.getItems());
                        else
                            getAdapter().addData(result.getItems());

                        // Both fields are non-null here, since getCardAdapter and getAdapter were
                        // called above on every path.
                        mCardAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();

                        // A full page is 15 items, so 15 or more sets loadMore. For example, 14
                        // items marks the last page.
                        result.setLoadMore(result.getItems().size() >= 15);
                        // Evaluated before mPage++, so setFirst is true only for the page-1
                        // response.
                        result.setFirst(mPage == 1);
                        mPage++;
                        data.setValue(result);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // On failure mPage is left unchanged and only the message is passed on.
                        data.setValue(new NetworkListResult(msg));
                    }
                });
        return data;
    }

    /**
     * Fetches one router again by searching its gwid on page 1 with an empty status, then replaces
     * or drops its entry in both adapters.
     */
    public MutableLiveData<NetworkListResult> updateNetwork(String gwid) {
        MutableLiveData<NetworkListResult> data = new MutableLiveData<>();
        HttpClient.Builder.getApi()
                .loadNetworkList(1, "", "1", gwid, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {
                    @Override
                    protected void onSuccess(NetworkListResult entity) {
                        // The current tab is asked to refresh, whatever the reply holds.
                        if (mStatus.equals("1")){
                            EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_ONLINE_LIST));
                        }else if (mStatus.equals("0")){
                            EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_OFFLINE_LIST));
                        }
                        if (entity.isSuccess()) {
                            // With no match, the first entry with this gwid is removed from both
                            // adapters at the same index. If none matches, both lists stay
                            // unchanged.
                            if (entity.getItems() == null || entity.getItems().isEmpty()) {
                                for (int i = 0; i < getAdapter().getData().size(); i++) {
                                    if (TextUtils.equals(getAdapter().getData().get(i).getGwid(), gwid)) {
                                        getAdapter().getData().remove(i);
                                        getCardAdapter().getData().remove(i);
                                        break;
                                    }
                                }
                            } else {
                                // Only the first returned item is used. It replaces the entry with
                                // the same gwid at the same index in both lists.
                                NetworkEntity item = entity.getItems().get(0);
                                for (int i = 0; i < getAdapter().getData().size(); i++) {
                                    if (TextUtils.equals(getAdapter().getData().get(i).getGwid(), item.getGwid())) {
                                        getAdapter().getData().set(i, item);
                                        getCardAdapter().getData().set(i, item);
                                        break;
                                    }
                                }
                            }

                        }
                        getAdapter().notifyDataSetChanged();
                        getCardAdapter().notifyDataSetChanged();
                        data.setValue(entity);
                    }
                });
        return data;
    }

    /**
     * Sends the gwid and new remark. On success the item's remark is changed in place and both
     * adapters are redrawn. A rename tracking event is sent whenever the server replies.
     */
    public MutableLiveData<String> modifyRouterName(NetworkEntity item, String newName) {
        MutableLiveData<String> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", item.getGwid());
        map.put("remark", newName);
        HttpClient.Builder.getApi()
                .modifyRouterName(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity entity) {
                        // "oldName" is read before setRemark below, so it carries the remark from
                        // before the rename. "name" carries newName.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("name", newName);
                        map.put("oldName", item.getRemark());
                        if (entity.isSuccess()) {
                            item.setRemark(newName);
                            getCardAdapter().notifyDataSetChanged();
                            getAdapter().notifyDataSetChanged();
                            data.setValue(IKBaseApplication.context.getString(R.string.string_修改成功));
                        } else {
                            // A non-success reply also puts the server code and message into the
                            // tracking map.
                            map.put("code", entity.getCode());
                            map.put("error", entity.getMessage());
                            data.setValue(IKBaseApplication.context.getString(R.string.string_修改失败));
                        }
                        TrackManager.getInstance().trackEvent("click_equipmentRename", map);

                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        // A transport failure delivers the raw message instead of a localized
                        // string and sends no tracking event.
                        data.setValue(message);
                    }
                });
        return data;
    }

    /**
     * Checks only the list adapter, which holds the same rows as the card adapter after
     * loadNetworkList.
     */
    public boolean listIsEmpty() {
        return getAdapter().getData() == null || getAdapter().getData().isEmpty();
    }

    /**
     * Chooses the empty-list text for the current status: "0" picks the offline text, and "1" or
     * any other value picks the online text.
     */
    public String getStatus() {
        String status = null;
        switch (mStatus) {
            case "0":
                status = IKBaseApplication.context.getString(R.string.string_暂无离线网络);
                break;
            case "1":
            default:
                status = IKBaseApplication.context.getString(R.string.string_暂无在线网络);
        }
        return status;
    }

    /**
     * Removes the router locally, with no server call: the first matching gwid is dropped from
     * both adapters at the same index.
     */
    public void deleteNetwork(String gwid) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (TextUtils.equals(getAdapter().getData().get(i).getGwid(), gwid)) {
                getAdapter().getData().remove(i);
                getAdapter().notifyDataSetChanged();

                getCardAdapter().getData().remove(i);
                getCardAdapter().notifyDataSetChanged();
                Log.i("GUO", IKBaseApplication.context.getString(R.string.string_删除路由器));
                break;
            }
        }
    }

    /**
     * Acts only in card mode. mCardAdapter is read directly, so getCardAdapter must have run
     * before this is called with card mode on.
     */
    public void startUpdatingVisibleItems(IKRecyclerView recycler) {
        if (Boolean.TRUE.equals(cradOs.get()))
            mCardAdapter.startUpdatingVisibleItems(recycler);
    }

    public void stopUpdatingVisibleItems(IKRecyclerView recycler) {
        if (Boolean.TRUE.equals(cradOs.get()))
            mCardAdapter.stopUpdatingVisibleItems(recycler);
    }

    public RouterCardAdapter getCardAdapter() {
        if (mCardAdapter == null) mCardAdapter = new RouterCardAdapter();
        return mCardAdapter;
    }

    /**
     * Requests remote login for gwid with the user's client id and reduces the HTTP response to an
     * IKBaseEntity: 302 for a redirect or any error, 200 with the server message, or null.
     */
    public MutableLiveData<IKBaseEntity> remote(String gwid) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HttpClient.Builder.getApi()
                .remoteLogin(gwid, UserDataManager.getInstance().getClientId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ikBaseResponse -> {
                    if (ikBaseResponse.code() == 200) {
                        // 登录成功
                        if (ikBaseResponse.raw() != null && ikBaseResponse.raw().priorResponse() != null && ikBaseResponse.raw().priorResponse().code() == 302) {
                            data.setValue(new IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问)));
                        } else {
                            String result = ikBaseResponse.body().toString();
                            // A body whose toString contains "=" is read as a map-style dump, and
                            // the message value is cut out up to the next comma or closing brace.
                            // For example, "{code=0, message=done}" gives "done". If there is no
                            // match, null is posted.
                            if (result.contains("=")) {
                                Pattern pattern = Pattern.compile("message=([^,}]+)");
                                Matcher matcher = pattern.matcher(result);
                                if (matcher.find()) {
                                    String matched = matcher.group(1);
                                    data.setValue(new IKBaseEntity(200, matched)); // 匹配到的内容
                                } else {
                                    data.setValue(null);
                                }
                            } else {
                                // Otherwise the text is parsed as JSON. A missing message or
                                // invalid JSON throws JSONException, which RxJava passes to the
                                // error handler below, giving the 302 result.
                                JSONObject jsonObject = new JSONObject(result);
                                String message = jsonObject.getString("message");
                                data.setValue(new IKBaseEntity(200, message));
                            }
                        }
                    } else {
                        // Any HTTP status other than 200 posts null.
                        data.setValue(null);
                    }
                }, e -> {
                    // 请求异常时按 302 处理，并带上 gwid
                    IKBaseEntity entity = new IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问));
                    // The gwid is put in obj so the observer can tell which router the 302
                    // fallback refers to.
                    entity.setObj(gwid);
                    data.setValue(entity);
                    e.printStackTrace();
                });
        return data;
    }

    /**
     * Asks the server to reboot gwid. On success the server entity is passed through; on failure
     * the result is an entity holding only the message.
     */
    public LiveData<IKBaseEntity> rebootRouter(String gwid) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", gwid);
        HttpClient.Builder.getApi()
                .rebootRouter(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity entity) {
                        data.setValue(entity);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        data.setValue(new IKBaseEntity(message));
                    }
                });
        return data;
    }

    /**
     * Starts a handover of gwid to targetAccount and stores the returned handover record on the
     * item.
     */
    public LiveData<IKBaseEntity> transferNetwork(String gwid, String targetAccount, NetworkEntity item) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", gwid);
        map.put("target_account", targetAccount);
        HttpClient.Builder.getApi()
                .transferEntrust(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<NetworkEntity.HasHandoverDTO>>() {
                    @Override
                    protected void onSuccess(ResultData<NetworkEntity.HasHandoverDTO> entity) {
                        // setValue notifies active observers before has_handover is updated, so an
                        // observer that reads item.has_handover at once still sees the previous
                        // value.
                        data.setValue(entity);
                        item.has_handover = entity.getData();
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        data.setValue(new IKBaseEntity(message));
                    }
                });
        return data;
    }

    public LiveData<IKBaseEntity> cancelTransfer(NetworkEntity item) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        // item.has_handover must be non-null, because its id identifies the handover to cancel.
        map.put("handover_id", item.has_handover.id);
        HttpClient.Builder.getApi()
                .cancelTransfer(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity entity) {
                        // Observers run before has_handover is cleared on the next line.
                        data.setValue(entity);
                        item.has_handover = null;
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        data.setValue(new IKBaseEntity(message));
                    }
                });
        return data;
    }

    public MutableLiveData<TransferNetworkBean> queryRouterBusinessInfo(String gwid) {
        final MutableLiveData<TransferNetworkBean> data = new MutableLiveData<>();
        HttpClient.Builder.getApi()
                .loadSubscription(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<TransferNetworkBean>>() {
                    @Override
                    protected void onSuccess(ResultData<TransferNetworkBean> entity) {
                        data.setValue(entity.getData());
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        // On failure, observers get an empty TransferNetworkBean instead of no
                        // value.
                        data.setValue(new TransferNetworkBean());
                    }
                });
        return data;
    }

    /**
     * Pins the item on the server. On success its pinned flag is flipped locally and only row
     * position is redrawn in whichever adapters exist, so position must point to the same item in
     * both lists. A non-success reply, an error or a failure shows a toast; errors and failures
     * post an empty entity.
     */
    public MutableLiveData<IKBaseEntity> setTop(NetworkEntity item, final int position) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", item.getGwid());
        HttpClient.Builder.getApi()
                .topTransfer(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity entity) {
                        if (entity.isSuccess()) {  // 置顶成功
                            item.setPinned(!item.isPinned());
                            if (mAdapter != null) mAdapter.notifyItemChanged(position);
                            if (mCardAdapter != null) mCardAdapter.notifyItemChanged(position);
                        } else {
                            IKToast.create(IKBaseApplication.context).show(entity.getMessage());
                        }
                        data.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        IKToast.create(IKBaseApplication.context).show(e.getMessage());
                        data.setValue(new IKBaseEntity());
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        IKToast.create(IKBaseApplication.context).show(message);
                        data.setValue(new IKBaseEntity());
                    }
                });
        return data;
    }

    /**
     * Same flow as setTop but on the cancel endpoint. Success flips the pinned flag the same way
     * and redraws only that position.
     */
    public MutableLiveData<IKBaseEntity> cancelTopTransfer(NetworkEntity item, final int position) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", item.getGwid());
        HttpClient.Builder.getApi()
                .cancelTopTransfer(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity entity) {
                        if (entity.isSuccess()) {  // 取消置顶成功
                            item.setPinned(!item.isPinned());
                            if (mAdapter != null) mAdapter.notifyItemChanged(position);
                            if (mCardAdapter != null) mCardAdapter.notifyItemChanged(position);
                        } else {
                            IKToast.create(IKBaseApplication.context).show(entity.getMessage());
                        }
                        data.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        IKToast.create(IKBaseApplication.context).show(e.getMessage());
                        data.setValue(new IKBaseEntity());
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        IKToast.create(IKBaseApplication.context).show(message);
                        data.setValue(new IKBaseEntity());
                    }
                });
        return data;
    }

}
