/*
 * Supports a WebView page by wrapping the WebView in an IKWebCallHtml bridge and passing the
 * device's Wi-Fi state to it. It also runs three HTTP requests: creating a transfer for a gateway
 * to a target account, loading a subscription by id, and cancelling a transfer. Each request runs
 * on an IO thread, reports on the main thread and returns a new LiveData per call, so the caller
 * must observe the returned instance. initCallHtml must run before the bridge is used.
 */
package com.obvadex.ecloud.viewmodel.webview;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.network.TransferNetworkBean;
import com.obvadex.ecloud.view.webview.call.IKWebCallHtml;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.IKNetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class IKWebCallHtmlViewModel extends AndroidViewModel {

    /**
     * Null until initCallHtml runs. callHtml returns it as is, and checkWiFiStatus calls it
     * directly, so both depend on initialization first.
     */
    private IKWebCallHtml mCallHtml;

    public IKWebCallHtmlViewModel(@NonNull Application application) {
        super(application);
    }

    public void initCallHtml(WebView view){
        mCallHtml = new IKWebCallHtml(view);
    }

    public IKWebCallHtml callHtml() {
        return mCallHtml;
    }

    public void checkWiFiStatus(Context context){
        // The integer state from IKNetworkUtils is passed to the bridge unchanged.
        int wiFiState = IKNetworkUtils.checkWiFiStatus(context);
        callHtml().onWiFiStateChanged(wiFiState);
    }

    /**
     * 无感交接临时关联
     */
    public LiveData<IKBaseEntity> transferNetwork(String gwId, String target_account) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        // The request keys are the wire names gwid and target_account; IKHttp.covert turns the map
        // into the argument that transferEntrust takes.
        params.put("gwid", gwId);
        params.put("target_account", target_account);
        HttpClient.Builder.getApi().transferEntrust(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<NetworkEntity.HasHandoverDTO>>() {
                    @Override
                    protected void onSuccess(ResultData<NetworkEntity.HasHandoverDTO> result) {
                        // The ResultData is stored as an IKBaseEntity, so the typed handover
                        // payload can only be reached by casting.
                        liveData.setValue(result);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Only the message reaches observers; the error code is dropped.
                        liveData.setValue(new IKBaseEntity(msg));
                    }
                });
        return liveData;
    }

    /**
     * 获取订阅详情
     */
    public MutableLiveData<TransferNetworkBean> queryRouterBusinessInfo(String subscribeId) {
        MutableLiveData<TransferNetworkBean> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().loadSubscription(subscribeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<TransferNetworkBean>>() {
                    @Override
                    protected void onSuccess(ResultData<TransferNetworkBean> result) {
                        // Only the payload is emitted, so observers see no status or message from
                        // the wrapper.
                        TransferNetworkBean results = result.getData();
                        liveData.setValue(results);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failure emits a newly constructed bean instead of an error, so observers
                        // can tell failure apart only by that default-constructed bean's contents.
                        liveData.setValue(new TransferNetworkBean());
                    }
                });
        return liveData;
    }

    /**
     * 取消无感交接
     */
    public LiveData<IKBaseEntity> cancelTransfer(String handoverId) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        HashMap<String, Object> params = new HashMap<>();
        // The map holds a single key, handover_id.
        params.put("handover_id", handoverId);
        HttpClient.Builder.getApi().cancelTransfer(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity result) {
                        liveData.setValue(result);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // As in transferNetwork, only msg reaches the observer.
                        liveData.setValue(new IKBaseEntity(msg));
                    }
                });
        return liveData;
    }

}
