/*
 * Backs the router list screen. It pages router records from the HTTP API into two adapters, a
 * list adapter and a card adapter, which hold the same rows in the same order. It also returns
 * LiveData results for single-router actions such as rename, reboot, pin, transfer and remote
 * login. Each request runs on the IO scheduler and delivers on the main thread, where callbacks
 * change adapter rows and paging counters. Query state (search text, status filter, sort order,
 * page numbers) lives in fields that later requests read, so setters such as setStatus and
 * setOrder run before a refreshing load. Pending-deploy rows share the same adapters, are tagged
 * with itemType 3 and have their own page counter.
 */
package com.obvadex.ecloud.viewmodel.router;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.CardInfoBean;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.network.RouterAdapter;
import com.obvadex.ecloud.view.network.RouterCardAdapter;
import com.obvadex.ecloud.view.network.TransferNetworkBean;
import com.telrotec.common.IKBaseApplication;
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

import org.json.JSONObject;

public class RouterViewModel extends AndroidViewModel {
    /**
     * Search text passed to every loadNetworkList request; it is read when the request is built,
     * so set it before calling a refresh.
     */
    public String mContent = "";
    private RouterCardAdapter mCardAdapter;
    private RouterAdapter mAdapter;
    /**
     * Next page to request for the main list. It starts at 1, is reset on refresh and only
     * advances after a successful response, so a failed load retries the same page.
     */
    private int mPage = 1;
    /**
     * Status filter sent with each list request. "1" and "0" select the empty-list texts in
     * getStatus, and "999" is the only value for which pending-deploy results are applied to the
     * adapters.
     */
    public String mStatus = "1";
    /**
     * Sort direction sent to both list endpoints, derived from orderOs: true gives "asc", false
     * gives "desc".
     */
    private String order = "asc";
    public ObservableField<Boolean> orderOs = new ObservableField<>();
    /**
     * True when the card layout is chosen; restored from and saved to the "router_card"
     * preference.
     */
    public ObservableField<Boolean> cradOs = new ObservableField<>();
    public final ObservableField<String> account = new ObservableField<>();
    private String mGwid;
    /**
     * Page counter for the pending-deploy list, kept apart from mPage so the two lists page
     * independently.
     */
    private int mPendingPage = 1;

    /**
     * Starts ascending to match the initial order value, and restores the layout flag, defaulting
     * to false when nothing was saved.
     */
    public RouterViewModel(@NonNull Application application) {
        super(application);
        orderOs.set(true);
        boolean vs = SharedPreferencesUtil.getBoolean("router_card", false);
        cradOs.set(vs);
    }

    /**
     * Created lazily and reused, so every caller and every callback works on the same adapter
     * instance.
     */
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
     * Flips orderOs and recomputes order from it. The new direction only takes effect on the next
     * request, so callers reload afterwards. Relies on orderOs being non-null, which the
     * constructor ensures.
     */
    public void setOrder() {
        orderOs.set(!orderOs.get());
        order = orderOs.get() ? "asc" : "desc";
    }

    /**
     * Returns false and changes nothing when the status is already current, letting the caller
     * skip a reload; for example setStatus("1") right after resetStatus returns false.
     */
    public boolean setStatus(String status) {
        if (TextUtils.equals(status, this.mStatus)) {
            return false;
        }
        mStatus = status;
        return true;
    }

    public MutableLiveData<NetworkListResult> loadNetworkList() {
        return loadNetworkList(false);
    }

    /**
     * With isRefresh the page counter restarts at 1 and the adapters' rows are replaced; otherwise
     * the page is appended. Each call returns a new LiveData that gets the server result on
     * success or a result built from the error message on failure.
     */
    public MutableLiveData<NetworkListResult> loadNetworkList(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        MutableLiveData<NetworkListResult> data = new MutableLiveData<>();

        // The status filter, search text and order are captured here, so changing them after this
        // call affects only later loads.
        HttpClient.Builder.getApi().loadNetworkList(mPage, mStatus, "1", mContent, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {
                    @Override
                    protected void onSuccess(NetworkListResult t) {
                        // On refresh, rows already in the card adapter pass their card_info and
                        // terminal_list to incoming rows with the same gwid, so those details
                        // survive the replacement; e.g. an old row gw1 with card data and a new
                        // row gw1 without it ends up with the old card data.
                        if (isRefresh) {
                            List<NetworkEntity> cardData = getCardAdapter().getData();
                            if (!cardData.isEmpty()) {
                                // Pending-deploy rows (itemType 3) are left out, so they never
                                // lend data to a real router. If two remaining rows share a
                                // gwid, the first one is kept.
                                Map<String, NetworkEntity> networkEntityMap = cardData.stream().filter(networkEntity -> networkEntity.getItemType() != 3).collect(Collectors.toMap(NetworkEntity::getGwid, networkEntity -> networkEntity, (first, second) -> first));

                                t.getItems().forEach(networkEntity -> {
                                    NetworkEntity oldNetworkEntity = networkEntityMap.get(networkEntity.getGwid());
                                    if (oldNetworkEntity != null) {
                                        networkEntity.card_info = oldNetworkEntity.card_info;
                                        networkEntity.terminal_list = oldNetworkEntity.terminal_list;
                                    }
                                });
                            }
                            // Both adapters get the same item list so their positions line up; the
                            // index-based updates further down depend on this.
                            getCardAdapter().setList(t.getItems());
                        } else {
                            getCardAdapter().addData(t.getItems());
                        }
                        if (isRefresh) {
                            getAdapter().setList(t.getItems());
                        } else {
                            getAdapter().addData(t.getItems());
                        }
                        getCardAdapter().notifyDataSetChanged();
                        getAdapter().notifyDataSetChanged();
                        UserMessageManager.getInstance().loadUnreadMessage();
                        // A page of 15 or more items means more may follow: 15 items sets loadMore
                        // true, 14 sets it false. isFirst is computed before mPage is incremented,
                        // so it describes the page just loaded.
                        t.setLoadMore(t.getItems().size() >= 15);
                        t.setFirst(mPage == 1);
                        mPage++;
                        data.setValue(t);

                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        NetworkListResult networkListResult = new NetworkListResult(message);
                        data.setValue(networkListResult);
                    }
                });
        return data;
    }

    /**
     * Same paging pattern as loadNetworkList, but with its own counter and without status or
     * search parameters. The counter is reset before the request, even if the result is later
     * passed through unused.
     */
    public MutableLiveData<NetworkListResult> loadPendingDeployNetworkList(boolean isRefresh) {
        if (isRefresh) {
            mPendingPage = 1;
        }
        MutableLiveData<NetworkListResult> data = new MutableLiveData<>();
        HttpClient.Builder.getApi().loadPendingDeployNetworkList(mPendingPage, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {
                    @Override
                    protected void onSuccess(NetworkListResult t) {
                        // When the status filter is not "999" the result is emitted untouched, so
                        // the adapters and mPendingPage change only while the pending filter is
                        // active.
                        if (!mStatus.equals("999")) {
                            data.setValue(t);
                            return;
                        }

                        t.setLoadMore(t.getItems().size() >= 15);
                        t.setFirst(mPendingPage == 1);
                        // Tagging each row with itemType 3 marks it as pending, which the merge in
                        // loadNetworkList excludes.
                        for (NetworkEntity item : t.getItems()) {
                            item.itemType = 3;
                        }
                        if (isRefresh) {
                            getCardAdapter().setList(t.getItems());
                            getAdapter().setList(t.getItems());
                        } else {
                            getCardAdapter().addData(t.getItems());
                            getAdapter().addData(t.getItems());
                        }
                        mPendingPage++;
                        data.setValue(t);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        NetworkListResult networkListResult = new NetworkListResult(message);
                        // Unlike the main list failure path, the error code is kept on the result.
                        networkListResult.setCode(code);
                        data.setValue(networkListResult);
                    }
                });
        return data;
    }

    /**
     * Returns the card details for one router; the failure path emits a CardInfoBean built from
     * the error message rather than null.
     */
    public MutableLiveData<CardInfoBean> getCardInfo(String gwid) {
        MutableLiveData<CardInfoBean> data = new MutableLiveData<>();
        HttpClient.Builder.getApi().cardInfo(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<CardInfoBean>>() {

                    @Override
                    protected void onSuccess(ResultData<CardInfoBean> t) {
                        data.setValue(t.getData());
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        data.setValue(new CardInfoBean(message));
                    }
                });
        return data;
    }

    /**
     * Refreshes one router in place by requesting page 1 with an empty status and the gwid as the
     * search content, taking the first returned item as the new row. If the server returns no
     * rows, the router is removed from both adapters instead. The same index is written in both
     * adapters, which holds because they list the same rows in the same order.
     */
    public MutableLiveData<NetworkListResult> updateNetwork(String gwid) {
        final MutableLiveData<NetworkListResult> data = new MutableLiveData<>();

        HttpClient.Builder.getApi().loadNetworkList(1, "", "1", gwid, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkListResult>() {

                    @Override
                    protected void onSuccess(@NonNull NetworkListResult t) {
                        // A non-success response leaves the rows unchanged but is still emitted
                        // and still triggers a redraw.
                        if (t.isSuccess()) {
                            if (t.getItems() != null && !t.getItems().isEmpty()) {
                                NetworkEntity temp = t.getItems().get(0);
                                for (int i = 0; i < getAdapter().getData().size(); i++) {
                                    if (TextUtils.equals(getAdapter().getData().get(i).getGwid(), temp.getGwid())) {
                                        getAdapter().getData().set(i, temp);
                                        getCardAdapter().getData().set(i, temp);
                                        break;
                                    }
                                }
                            } else {
                                for (int i = 0; i < getAdapter().getData().size(); i++) {
                                    if (TextUtils.equals(getAdapter().getData().get(i).getGwid(), gwid)) {
                                        getAdapter().getData().remove(i);
                                        getCardAdapter().getData().remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                        getAdapter().notifyDataSetChanged();
                        getCardAdapter().notifyDataSetChanged();
                        data.setValue(t);
                    }
                });
        return data;
    }

    /**
     * Sends the new remark for the router; the remark on the entity changes only when the server
     * reports success.
     */
    public MutableLiveData<String> modifyRouterName(NetworkEntity entity, String name) {
        MutableLiveData<String> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", entity.getGwid());
        map.put("remark", name);
        HttpClient.Builder.getApi().modifyRouterName(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity t) {
                        // oldName is read before setRemark runs, so the tracking event records the
                        // name before the change; failures also record the server code and
                        // message.
                        HashMap<String, Object> trackMap = new HashMap<>();
                        trackMap.put("name", name);
                        trackMap.put("oldName", entity.getRemark());
                        if (t.isSuccess()) {
                            entity.setRemark(name);
                            getCardAdapter().notifyDataSetChanged();
                            getAdapter().notifyDataSetChanged();
                            // Only the success or failure text is emitted, not the entity; a
                            // transport failure emits the raw error message instead.
                            data.setValue(IKBaseApplication.context.getString(R.string.string_修改成功));
                        } else {
                            trackMap.put("code", t.getCode());
                            trackMap.put("error", t.getMessage());
                            data.setValue(IKBaseApplication.context.getString(R.string.string_修改失败));
                        }
                        TrackManager.getInstance().trackEvent("click_equipmentRename", trackMap);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        data.setValue(message);
                    }
                });
        return data;
    }

    /**
     * Checks only the list adapter, which holds the same rows as the card adapter.
     */
    public boolean listIsEmpty() {
        return getAdapter().getData() == null || getAdapter().getData().isEmpty();
    }

    /**
     * Picks the empty-list text for the current filter: "0" gets its own text, while "1" and every
     * other value, including "999", fall through the default label to the "1" text.
     */
    public String getStatus() {
        String string;
        switch (mStatus) {
            default:
            case "1":
                string = IKBaseApplication.context.getString(R.string.string_暂无在线网络);
                break;
            case "0":
                string = IKBaseApplication.context.getString(R.string.string_暂无离线网络);
                break;
        }
        return string;
    }

    /**
     * Removes the first row whose gwid matches, at the same index in both adapters, without any
     * server call; an unknown gwid changes nothing.
     */
    public void deleteNetwork(String gwid) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (TextUtils.equals(getAdapter().getData().get(i).getGwid(), gwid)) {
                getAdapter().getData().remove(i);
                getAdapter().notifyDataSetChanged();
                getCardAdapter().getData().remove(i);
                getCardAdapter().notifyDataSetChanged();
                Log.i("RouterViewModel", IKBaseApplication.context.getString(R.string.string_删除路由器));
                break;
            }
        }
    }

    /**
     * Flips the layout flag, saves it under the preference key the constructor reads, and returns
     * the new value.
     */
    public boolean setCrad() {
        cradOs.set(!cradOs.get());
        SharedPreferencesUtil.saveBoolean("router_card", cradOs.get());
        return cradOs.get();
    }

    /**
     * Reads mCardAdapter directly rather than through getCardAdapter, so the card adapter must
     * already exist when the card layout is on.
     */
    public void startUpdatingVisibleItems(IKRecyclerView recyclerView) {
        if (Boolean.TRUE.equals(cradOs.get())) {
            mCardAdapter.startUpdatingVisibleItems(recyclerView);
        }
    }

    /**
     * Guarded by the same card-layout check as startUpdatingVisibleItems.
     */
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
     * Requests remote login for a router with this client's id and reads the raw HTTP response
     * rather than a wrapped result. Observers get code 302 for a redirect or an error, code 200
     * with the server message for a readable body, or null for a non-200 status or a map-style
     * body without a message.
     */
    public MutableLiveData<IKBaseEntity> remote(String gwid) {
        final MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HttpClient.Builder.getApi().remoteLogin(gwid, UserDataManager.getInstance().getClientId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        //请求经过302重定向时返回访问提示
                        if (response.raw() != null && response.raw().priorResponse() != null && response.raw().priorResponse().code() == 302) {
                            data.setValue(new IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问)));
                        } else {
                            // The body is inspected as text. If it contains "=" it is treated as a
                            // map-style string and the message is cut out with the regex, e.g.
                            // "{code=0, message=ok}" yields "ok"; otherwise it is parsed as JSON
                            // and its message field is read.
                            String string = response.body().toString();
                            if (string.contains("=")) {
                                Pattern pattern = Pattern.compile("message=([^,}]+)");
                                Matcher matcher = pattern.matcher(string);
                                if (matcher.find()) {
                                    String result = matcher.group(1);
                                    IKBaseEntity ikBaseEntity = new IKBaseEntity(200, result);
                                    data.setValue(ikBaseEntity);
                                } else {
                                    data.setValue(null);
                                }
                            } else {
                                // A body that is not valid JSON or lacks message throws here;
                                // RxJava routes an exception thrown in the success consumer to the
                                // error consumer, so the caller then gets the 302 entity.
                                JSONObject jsonObject = new JSONObject(string);
                                String message = jsonObject.getString("message");
                                IKBaseEntity ikBaseEntity = new IKBaseEntity(200, message);
                                data.setValue(ikBaseEntity);
                            }
                        }
                    } else {
                        data.setValue(null);
                    }
                }, throwable -> {
                    // Every error, including one thrown in the success branch, produces the 302
                    // entity with the gwid stored in obj.
                    IKBaseEntity errorIKBaseEntity = new IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问));
                    errorIKBaseEntity.setObj(gwid);
                    data.setValue(errorIKBaseEntity);
                    throwable.printStackTrace();
                });
        return data;
    }

    /**
     * Asks the server to reboot the router and emits the response, or an entity built from the
     * error message on failure.
     */
    public LiveData<IKBaseEntity> rebootRouter(String gwid) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", gwid);
        HttpClient.Builder.getApi().rebootRouter(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity t) {
                        data.setValue(t);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        data.setValue(new IKBaseEntity(message));
                    }
                });
        return data;
    }

    /**
     * Starts a handover of the router to the target account. On success the returned handover
     * record is stored on the entity, where cancelTransfer later reads its id. ResultData is an
     * IKBaseEntity, so the whole response is emitted.
     */
    public LiveData<IKBaseEntity> transferNetwork(String gwid, String email, NetworkEntity entity) {
        MutableLiveData<IKBaseEntity> listLiveData = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", gwid);
        String e = email;
        map.put("target_account", e);
        HttpClient.Builder.getApi().transferEntrust(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<NetworkEntity.HasHandoverDTO>>() {

                    @Override
                    protected void onSuccess(ResultData<NetworkEntity.HasHandoverDTO> t) {
                        listLiveData.setValue(t);
                        entity.has_handover = t.getData();
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        listLiveData.setValue(new IKBaseEntity(message));
                    }
                });
        return listLiveData;
    }

    /**
     * Needs entity.has_handover to be set, since its id is read before the request; on success the
     * handover record is cleared from the entity.
     */
    public LiveData<IKBaseEntity> cancelTransfer(NetworkEntity entity) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("handover_id", entity.has_handover.id);
        HttpClient.Builder.getApi().cancelTransfer(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity t) {
                        data.setValue(t);
                        entity.has_handover = null;
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        data.setValue(new IKBaseEntity(message));
                    }
                });
        return data;
    }

    /**
     * Fetches subscription details for the router; a failure emits an empty TransferNetworkBean
     * instead of null, so observers can read it without a null check.
     */
    public MutableLiveData<TransferNetworkBean> queryRouterBusinessInfo(String gwid) {
        MutableLiveData<TransferNetworkBean> data = new MutableLiveData<>();
        HttpClient.Builder.getApi().loadSubscription(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<TransferNetworkBean>>() {

                    @Override
                    protected void onSuccess(ResultData<TransferNetworkBean> t) {
                        data.setValue(t.getData());
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        TransferNetworkBean transferNetworkBean = new TransferNetworkBean();
                        data.setValue(transferNetworkBean);
                    }
                });
        return data;
    }

    /**
     * Pins the router on the server, then flips the local pinned flag and redraws the row at
     * position in whichever adapters exist. The position is captured at call time, so it must
     * still point at item when the response arrives.
     */
    public MutableLiveData<IKBaseEntity> setTop(NetworkEntity item, int position) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", item.getGwid());
        HttpClient.Builder.getApi().topTransfer(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity t) {
                        if (t.isSuccess()) {
                            item.setPinned(!item.isPinned());
                            if (mAdapter != null) {
                                mAdapter.notifyItemChanged(position);
                            }
                            if (mCardAdapter != null) {
                                mCardAdapter.notifyItemChanged(position);
                            }
                        } else {
                            IKToast.create(IKBaseApplication.context).show(t.getMessage());
                        }
                        data.setValue(t);
                    }

                    // Transport errors and failed responses show a toast and emit a bare
                    // IKBaseEntity, so observers still receive a value.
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
     * Mirrors setTop with the unpin endpoint; it also flips the pinned flag rather than setting it
     * to false, so item is expected to be pinned when this is called.
     */
    public MutableLiveData<IKBaseEntity> cancelTopTransfer(NetworkEntity item, int position) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gwid", item.getGwid());
        HttpClient.Builder.getApi().cancelTopTransfer(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity t) {
                        if (t.isSuccess()) {
                            item.setPinned(!item.isPinned());
                            if (mAdapter != null) {
                                mAdapter.notifyItemChanged(position);
                            }
                            if (mCardAdapter != null) {
                                mCardAdapter.notifyItemChanged(position);
                            }
                        } else {
                            IKToast.create(IKBaseApplication.context).show(t.getMessage());
                        }
                        data.setValue(t);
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
     * Checks a password for a pending-deploy router, sending admin as the username. Unlike the
     * other handlers, its failure path keeps the server code in the emitted entity.
     */
    public MutableLiveData<IKBaseEntity> verifyPassword(String id, String mac, String sn, String passWord, int type) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("mac", mac);
        map.put("sn", sn);
        map.put("username", "admin");
        map.put("password", passWord);
        HttpClient.Builder.getApi().verifyPendingDeployNetworkPassword(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity t) {
                        // A non-success response is shown as a toast but still emitted, so the
                        // observer decides what to do next.
                        if (!t.isSuccess()) {
                            IKToast.create(IKBaseApplication.context).show(t.getMessage());
                        }
                        data.setValue(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        IKToast.create(IKBaseApplication.context).show(e.getMessage());
                        data.setValue(new IKBaseEntity());
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        IKToast.create(IKBaseApplication.context).show(message);
                        data.setValue(new IKBaseEntity(code,message));
                    }
                });

        return data;
    }

    /**
     * Asks the server to retry deploying a pending router; the adapters are not changed, so the
     * caller reloads if the row should update.
     */
    public MutableLiveData<IKBaseEntity> retryPendingDeployNetwork(String id) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpClient.Builder.getApi().retryPendingDeployNetwork(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity t) {
                        if (!t.isSuccess()) {
                            IKToast.create(IKBaseApplication.context).show(t.getMessage());
                        }
                        data.setValue(t);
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
     * Deletes a pending row on the server and, on success, removes the row at position from both
     * adapters with a removal notification. position must be the row's index in both lists when
     * the response arrives.
     */
    public MutableLiveData<IKBaseEntity> deletePendingDeployNetwork(String id, int position) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpClient.Builder.getApi().deletePendingDeployNetwork(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity t) {
                        if (t.isSuccess()) {
                            getAdapter().getData().remove(position);
                            getAdapter().notifyItemRemoved(position);
                            getCardAdapter().getData().remove(position);
                            getCardAdapter().notifyItemRemoved(position);
                        } else {
                            IKToast.create(IKBaseApplication.context).show(t.getMessage());
                        }
                        data.setValue(t);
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
     * Renames a pending row on the server and, on success, writes the new name into the row at
     * position in both adapters and redraws that row.
     */
    public MutableLiveData<IKBaseEntity> renamePendingDeployNetwork(String id, int position, String newName) {
        MutableLiveData<IKBaseEntity> data = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", newName);
        HttpClient.Builder.getApi().renamePendingDeployNetwork(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity t) {
                        if (t.isSuccess()) {
                            getAdapter().getData().get(position).name = newName;
                            getAdapter().notifyItemChanged(position);
                            getCardAdapter().getData().get(position).name = newName;
                            getCardAdapter().notifyItemChanged(position);
                        } else {
                            IKToast.create(IKBaseApplication.context).show(t.getMessage());
                        }
                        data.setValue(t);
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
