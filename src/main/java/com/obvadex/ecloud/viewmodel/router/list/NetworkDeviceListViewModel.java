/*
 * Pages through a gateway's device lists (terminals, APs, switches, NVRs, periphery devices, and
 * cameras by default) and runs rename, delete, remote-access and de-authentication requests for
 * their rows. Every request runs on the io scheduler, delivers on the main thread, and hands its
 * result back through a fresh MutableLiveData created per call. List loads feed the shared adapter
 * and advance mPage, the only paging state; edits and deletes patch the affected entity or adapter
 * row in place on success. updateList re-fetches the loaded terminal rows and merges them into the
 * adapter, and loadRnName calls it after a rename.
 */
package com.obvadex.ecloud.viewmodel.router.list;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.APListEntity;
import com.obvadex.ecloud.entity.router.network.list.NetworkDeviceListFailedR;
import com.obvadex.ecloud.entity.router.network.list.NetworkDeviceListR;
import com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity;
import com.obvadex.ecloud.entity.router.network.list.PeripheryDeviceEntity;
import com.obvadex.ecloud.entity.router.network.list.SwitchEntity;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.ikui.widget.IKToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NetworkDeviceListViewModel extends BaseDeviceListVM {

    /**
     * Number of the next page to request, starting at 1; loadList(true) and deleteZbLoadList reset
     * it, and each successful load moves it past the page just loaded.
     */
    private int mPage = 1;

    public NetworkDeviceListViewModel(Application application) {
        super(application);
    }

    /**
     * Continues paging from mPage without resetting it, as a load-more call would.
     */
    @Override
    public MutableLiveData<NetworkDeviceListR> loadList() {
        return loadList(false);
    }

    /**
     * Builds a type-specific request for page mPage, pushes the returned items into the adapter
     * and emits the response; with isClear the list restarts from page 1, e.g. mPage 4 becomes 1,
     * page 1 is requested, and on success mPage becomes 2 and setFirst(true) is set.
     */
    public MutableLiveData<NetworkDeviceListR> loadList(boolean isClear) {
        if (isClear) {
            mPage = 1;
        }
        // Snapshots the page number so the success handler reports and advances from the page that
        // was actually requested.
        final int page = mPage;

        MutableLiveData<NetworkDeviceListR> liveData = new MutableLiveData<>();
        Observable<? extends NetworkDeviceListR> observable;
        switch (getType()) {
            case TERMINAL:
                // Terminals page 30 rows at a time, and an empty filter falls back to
                // "clientType"; isOsAdvanced picks the V4 client here and for APs, while the other
                // types always use the default client.
                observable = isOsAdvanced()
                        ? HttpClient.Builder.getApisV4().loadTerminalList(getGwid(), mPage, TextUtils.isEmpty(getFilterValue()) ? "clientType" : getFilterValue(), getSearchValue(), 30, getCustomParams())
                        : HttpClient.Builder.getApi().loadTerminalList(getGwid(), mPage, TextUtils.isEmpty(getFilterValue()) ? "clientType" : getFilterValue(), getSearchValue(), 30, getCustomParams());
                break;
            case AP:
                observable = isOsAdvanced()
                        ? HttpClient.Builder.getApisV4().loadApList(getGwid(), mPage, getTab(), getSearchValue())
                        : HttpClient.Builder.getApi().loadApList(getGwid(), mPage, getTab(), getSearchValue());
                break;
            case SWITCH:
                observable = HttpClient.Builder.getApi().loadSwitchList(getGwid(), mPage, getTab(), getSearchValue());
                break;
            case NVR:
                observable = HttpClient.Builder.getApi().loadNvrList(getGwid(), mPage, getTab(), getSearchValue());
                break;
            case PERIPHERY_DEVICE:
                // Periphery devices send one query value: the search text when present, otherwise
                // the filter value.
                observable = HttpClient.Builder.getApi().loadPeripheryDeviceList(getGwid(), mPage, getTab(), !TextUtils.isEmpty(getSearchValue()) ? getSearchValue() : getFilterValue());
                break;
            // Any type not listed above, cameras among them, falls through to the camera list
            // request.
            default:
                observable = HttpClient.Builder.getApi().loadCameraList(getGwid(), mPage, getTab(), getSearchValue());
                break;
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkDeviceListR>() {
                    @Override
                    protected void onSuccess(NetworkDeviceListR obj) {
                        // Uses the page captured when the request was built, so it is the number
                        // of the page just loaded.
                        getAdapter().setData(obj.getItems(), page);
                        // A full page means more may follow: 30 rows for terminals, 15 for every
                        // other type, so a page of 29 terminals or 14 APs ends load-more.
                        if (getType() == ListType.TERMINAL) {
                            obj.setLoadMore(obj.getItems().size() >= 30);
                        } else {
                            obj.setLoadMore(obj.getItems().size() >= 15);
                        }
                        // Page 1 marks a fresh list.
                        obj.setFirst(page == 1);
                        // Derived from the snapshot rather than incremented, so the next loadList
                        // asks for the page after the one that just arrived.
                        mPage = page + 1;

                        liveData.setValue(obj);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failures are emitted as a NetworkDeviceListFailedR carrying the server
                        // message, so observers tell them apart by type; mPage is left unchanged,
                        // and the same page is asked for again next time.
                        liveData.setValue(new NetworkDeviceListFailedR(msg));
                    }
                });
        return liveData;
    }



    /**
     * Refreshes terminal rows already on screen without changing mPage; any other type gets a
     * LiveData already holding a failed result with an empty message and no request is made.
     */
    public MutableLiveData<NetworkDeviceListR> updateList(boolean isClear) {
        MutableLiveData<NetworkDeviceListR> liveData = new MutableLiveData<>();
        // Past this guard only the TERMINAL case of the switch below can run.
        if (getType() != ListType.TERMINAL) {
            liveData.setValue(new NetworkDeviceListFailedR(""));
            return liveData;
        }
        Observable<? extends NetworkDeviceListR>  observable;
        switch (getType()) {
            case TERMINAL:
                // Fetches everything loaded so far as a single page 1 from the config clients,
                // sized max(mPage - 1, 1) * 50; with mPage 4 that is 150 rows, and before any load
                // mPage 1 still gives 50.
                observable = isOsAdvanced()
                        ? HttpClient.Builder.getApisV4Config().loadTerminalList(getGwid(), 1, TextUtils.isEmpty(getFilterValue()) ? "clientType" : getFilterValue(), getSearchValue(), Math.max(mPage - 1, 1) * 50, getCustomParams())
                        : HttpClient.Builder.getApiConfig().loadTerminalList(getGwid(), 1, TextUtils.isEmpty(getFilterValue()) ? "clientType" : getFilterValue(), getSearchValue(), Math.max(mPage - 1, 1) * 50, getCustomParams());
                break;
            case AP:
                observable = isOsAdvanced()
                        ? HttpClient.Builder.getApisV4().loadApList(getGwid(), mPage, getTab(), getSearchValue())
                        : HttpClient.Builder.getApi().loadApList(getGwid(), mPage, getTab(), getSearchValue());
                break;
            case SWITCH:
                observable = HttpClient.Builder.getApi().loadSwitchList(getGwid(), mPage, getTab(), getSearchValue());
                break;
            case NVR:
                observable = HttpClient.Builder.getApi().loadNvrList(getGwid(), mPage, getTab(), getSearchValue());
                break;
            case PERIPHERY_DEVICE:
                observable = HttpClient.Builder.getApi().loadPeripheryDeviceList(getGwid(), mPage, getTab(), !TextUtils.isEmpty(getSearchValue()) ? getSearchValue() : getFilterValue());
                break;
            default:
                observable = HttpClient.Builder.getApi().loadCameraList(getGwid(), mPage, getTab(), getSearchValue());
                break;
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkDeviceListR>() {
                    // The refreshed rows reach the screen only through updateAdapterData and only
                    // when isClear is true; for terminals the returned LiveData never receives a
                    // value, and failures are ignored.
                    @Override
                    protected void onSuccess(NetworkDeviceListR obj) {
                        if (isClear){
                            updateAdapterData((List) obj.getItems());
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                    }
                });
        return liveData;
    }

    /**
     * Applies a fresh terminal list to the adapter; nothing happens when either the fresh list or
     * the adapter's current data is null or empty.
     */
    private void updateAdapterData(List<TerminalEntity> data) {
        if (data == null || data.size() == 0){
            return;
        }
        if (getAdapter().getData() == null || getAdapter().getData().size() == 0){
            return;
        }
        // For these three filter values the adapter's list is replaced wholesale in the server's
        // order, so rows whose values changed can move position instead of being patched where
        // they stand.
        if (getFilterValue().equals("upload") || getFilterValue().equals("download") || getFilterValue().equals("connect_num")){
            getAdapter().setData(data, 1);
            getAdapter().notifyDataSetChanged();
            return;
        }else {
            // 使用 HashMap 存储 TerminalEntity，以 ID 为键，以提高查找性能
            Map<String, TerminalEntity> terminalMap = new HashMap<>();
            // 将getAdapter().getData()中的数据转换为 HashMap
            for (Object obj : getAdapter().getData()) {
                if (obj instanceof TerminalEntity) {
                    TerminalEntity entity = (TerminalEntity) obj;
                    terminalMap.put(entity.getId(), entity);
                }
            }

            // 遍历 data，更新匹配的 TerminalEntity
            for (TerminalEntity entity : data) {
                // Only rows already in the adapter are updated: fresh entries with unknown ids are
                // dropped, and adapter rows missing from the fresh data stay as they were.
                TerminalEntity targetEntity = terminalMap.get(entity.getId());
                if (targetEntity != null) {
                    updateEntity(targetEntity, entity);
                }
            }
        }
        // 通知适配器数据发生变化
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Copies the changeable terminal fields onto the existing adapter object so that row keeps its
     * identity and position; fields not listed here, such as id and MAC, keep their old values.
     */
    private void updateEntity(TerminalEntity targetEntity, TerminalEntity entity) {
        targetEntity.setTermname(entity.getTermname());
        targetEntity.setUpload(entity.upload);
        targetEntity.setDownload(entity.download);
        targetEntity.setComment(entity.getComment());
        targetEntity.setTimestamp(entity.getTimestamp());
        targetEntity.setUptime(entity.getUptime());
        targetEntity.setPpptype(entity.getPpptype());
        targetEntity.setAuth_type(entity.getAuth_type());
        targetEntity.setParentalControl(entity.getParentalControl());
        targetEntity.setParental_protection_status(entity.getParental_protection_status());
        targetEntity.setIs_online(entity.getIs_online());
        targetEntity.setSegment_image1(entity.getSegment_image1());
        targetEntity.setSegment_image2(entity.getSegment_image2());
        targetEntity.setConnect_num(entity.getConnect_num());
        targetEntity.correct = entity.correct;
    }



    /**
     * Requests remote access to a periphery device and emits a code-302 entity holding the device
     * when access is redirected or the call errors, a code-200 entity with the server message, or
     * null.
     */
    public MutableLiveData<IKBaseEntity> remote(PeripheryDeviceEntity entity) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().remote(
                getGwid(),
                UserDataManager.getInstance().getClientId(),
                entity.getIp_addr(),
                entity.getAccess(),
                entity.getPort(),
                entity.getName(),
                entity.getShell_port().equals("0") ? "20" : entity.getShell_port()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        // HTTP 200 reached through a 302 redirect is treated like an error: the
                        // same 302 entity with the device attached is emitted.
                        if (response.raw() != null
                                && response.raw().priorResponse() != null
                                && response.raw().priorResponse().code() == 302) {
                            IKBaseEntity baseEntity = new IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问));
                            baseEntity.setObj(entity);
                            liveData.setValue(baseEntity);
                        } else {
                            String info = response.body().toString();
                            // The body's toString is parsed either as key=value text or as JSON;
                            // for "{code=0, message=done}" the pattern captures everything after
                            // "message=" up to the next comma or closing brace, giving "done".
                            if (info.contains("=")) {
                                Pattern pattern = Pattern.compile("message=([^,}]+)");
                                Matcher matcher = pattern.matcher(info);
                                if (matcher.find()) {
                                    String value = matcher.group(1); // 提取匹配的值
                                    liveData.setValue(new IKBaseEntity(200, value));
                                } else {
                                    liveData.setValue(null);
                                }
                            } else {
                                // A JSONException thrown here, for bad JSON or a missing "message"
                                // key, ends up in the error consumer below through RxJava's lambda
                                // observer, so the caller receives the 302 entity instead of a
                                // crash.
                                JSONObject jsonObject = new JSONObject(info);
                                String message = jsonObject.getString("message");
                                liveData.setValue(new IKBaseEntity(200, message));
                            }
                        }
                    } else {
                        // Non-200 responses emit null, and observers must handle a null value.
                        liveData.setValue(null);
                    }

                }, throwable -> {
                    IKBaseEntity baseEntity = new IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问));
                    baseEntity.setObj(entity);
                    liveData.setValue(baseEntity);
                    throwable.printStackTrace();
                });
        return liveData;
    }


    /**
     * Renames an AP: advanced systems send "tagname" through the V4 client, others send "comment"
     * through the default one, and on success the same field is updated on the local entity so the
     * row shows the new name without a reload.
     */
    public MutableLiveData<IKBaseEntity> editApName(String name, APListEntity data) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", getGwid());
        params.put("id", data.getId());
        HttpClient client = HttpClient.Builder.getApi();
        if (isOsAdvanced()) {
            params.put("tagname", name);
            client = HttpClient.Builder.getApisV4();
        } else {
            params.put("comment", name);
        }
        client.editApComment(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity obj) {
                        if (isOsAdvanced()) {
                            data.setTagname(name);
                        } else {
                            data.setComment(name);
                        }
                        liveData.setValue(obj);
                    }
                });
        return liveData;
    }

    /**
     * Renames an NVR or camera by camera_id and, on success, stores the new comment on the local
     * entity.
     */
    public MutableLiveData<IKBaseEntity> editNvrOrCameraName(String name, NvrCameraEntity data) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", getGwid());
        params.put("comment", name);
        params.put("camera_id", data.getCamera_id());
        HttpClient.Builder.getApi().editNvrOrCameraName(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity obj) {
                        data.setComment(name);
                        liveData.setValue(obj);
                    }
                });
        return liveData;
    }

    /**
     * Deletes an NVR or camera by camera_id and removes the same object from the adapter on
     * success.
     */
    public MutableLiveData<IKBaseEntity> deleteNvrOrCamera(NvrCameraEntity data, int position) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", getGwid());
        params.put("camera_id", data.getCamera_id());
        HttpClient.Builder.getApi().deleteNvrOrCamera(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity obj) {
                        getAdapter().remove(data);
                        getAdapter().notifyDataSetChanged();
                        liveData.setValue(obj);
                    }
                });
        return liveData;
    }

    /**
     * Renames a terminal identified by MAC, using "termname" through the V4 client on advanced
     * systems and "comment" otherwise.
     */
    public MutableLiveData<IKBaseEntity> loadRnName(String name, TerminalEntity data) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", getGwid());
        params.put("mac", data.getMac());
        HttpClient client = HttpClient.Builder.getApi();
        if (isOsAdvanced()) {
            params.put("termname", name);
            client = HttpClient.Builder.getApisV4();
        } else {
            params.put("comment", name);
        }
        client.loadRename(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity obj) {
                        // Rather than patching one entity, re-fetches all loaded terminals and
                        // merges them in; that refresh is asynchronous, so liveData receives the
                        // rename result before the new rows arrive.
                        updateList(true);
                        liveData.setValue(obj);
                    }
                });
        return liveData;
    }

    /**
     * Ends a terminal's authentication by MAC and IP, and on success clears its ppptype and
     * redraws just that row, located by object identity in the adapter data.
     */
    public MutableLiveData<IKBaseEntity> disconnectAuth(TerminalEntity data) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", getGwid());
        params.put("mac", data.getMac());
        params.put("ip_addr", data.getIp());
        HttpClient.Builder.getApi().loadBreakAuthentication(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity obj) {
                        data.setPpptype(null);
                        getAdapter().notifyItemChanged(getAdapter().getData().indexOf(data));
                        liveData.setValue(obj);
                    }
                });
        return liveData;
    }

    /**
     * Deletes an AP by id and removes the same entity object from the adapter once the server
     * accepts.
     */
    public MutableLiveData<IKBaseEntity> deleteAp(APListEntity data, int position) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", getGwid());
        params.put("id", data.getId());
        HttpClient.Builder.getApi().deleteAp(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity obj) {
                        getAdapter().remove(data);
                        getAdapter().notifyDataSetChanged();
                        liveData.setValue(obj);
                    }
                });
        return liveData;
    }

    /**
     * Light switches are renamed through a separate endpoint keyed by swid with a "remark" field;
     * other switches send "name" and "id". Either way the local comment is updated on success.
     */
    public MutableLiveData<IKBaseEntity> editSwitchName(String name, SwitchEntity data) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", getGwid());
        Observable<IKBaseEntity> obs;
        if (data.isLightSwitch()) {
            params.put("swid", data.getSwid());
            params.put("remark", name);
            obs = HttpClient.Builder.getApi().editLightSwitchComment(IKHttp.covert(params));
        } else {
            params.put("name", name);
            params.put("id", data.getId());
            obs = HttpClient.Builder.getApi().editSwitchComment(IKHttp.covert(params));
        }
        obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity obj) {
                        data.setComment(name);
                        liveData.setValue(obj);
                    }
                });
        return liveData;
    }

    /**
     * Light switches are deleted by swid; other switches need both ip_addr and switch_id; the
     * entity leaves the adapter only after success.
     */
    public MutableLiveData<IKBaseEntity> deleteSwitch(SwitchEntity data) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", getGwid());
        Observable<IKBaseEntity> obs;
        if (data.isLightSwitch()) {
            params.put("swid", data.getSwid());
            obs = HttpClient.Builder.getApi().deleteLightSwitch(IKHttp.covert(params));
        } else {
            params.put("ip_addr", data.getIpAddr());
            params.put("switch_id", data.getId());
            obs = HttpClient.Builder.getApi().deleteSwitch(IKHttp.covert(params));
        }
        obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity obj) {
                        getAdapter().remove(data);
                        getAdapter().notifyDataSetChanged();
                        liveData.setValue(obj);
                    }
                });
        return liveData;
    }

    /**
     * Deletes one periphery device by sending its id as a single-element "ids" array, and toasts
     * the outcome.
     */
    public LiveData<IKBaseEntity> deletePeripheryDevice(PeripheryDeviceEntity data) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", getGwid());
        params.put("ids", new String[]{data.id});
        HttpClient.Builder.getApi().deletePeripheryDevice(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity obj) {
                        // A response that arrives but reports no success shows the server message
                        // and leaves the row in place; the response is still emitted.
                        if (obj.isSuccess()) {
                            getAdapter().remove(data);
                            getAdapter().notifyDataSetChanged();
                            IKToast.create(IKBaseApplication.context).show(IKBaseApplication.context.getString(R.string.string_操作成功));
                        } else {
                            IKToast.create(IKBaseApplication.context).show(obj.getMessage());
                        }
                        liveData.setValue(obj);
                    }

                    // Failure and error each emit an entity, failure with the server code and
                    // message, error with code 500 and the exception message; only the failure
                    // path toasts.
                    @Override
                    protected void onFailed(int code, String msg) {
                        IKToast.create(IKBaseApplication.context).show(msg);
                        liveData.setValue(new IKBaseEntity(code, msg));
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(new IKBaseEntity(500, e.getMessage()));
                    }
                });
        return liveData;
    }


    /**
     * Reloads page 1 of the periphery list after a deletion, using the same search-before-filter
     * rule as loadList, and leaves mPage at 2 on success.
     */
    public MutableLiveData<NetworkDeviceListR> deleteZbLoadList() {
        mPage = 1;

        MutableLiveData<NetworkDeviceListR> liveData = new MutableLiveData<>();

        HttpClient.Builder.getApi().loadPeripheryDeviceList(getGwid(), mPage, getTab(), !TextUtils.isEmpty(getSearchValue()) ? getSearchValue(): getFilterValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkDeviceListR>() {
                    @Override
                    protected void onSuccess(NetworkDeviceListR obj) {
                        // Unlike loadList, this path does not touch the adapter or set load-more
                        // or first-page flags; the response is only flagged with setDelete(true)
                        // and emitted.
                        obj.setDelete(true);
                        mPage++;

                        liveData.setValue(obj);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        liveData.setValue(new NetworkDeviceListFailedR(msg));
                    }
                });
        return liveData;
    }

}
