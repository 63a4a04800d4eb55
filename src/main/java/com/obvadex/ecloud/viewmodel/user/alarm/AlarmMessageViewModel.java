/*
 * Drives the alarm message screen. It loads ordinary and batch alarm lists page by page into one
 * lazily created AlarmMessageAdapter, and it also sends mark-all-read and delete requests. Both
 * list loaders share mPage, so a refresh of either resets the page for both, and each successful
 * load advances it by one. Requests run on the io scheduler and results are delivered on the main
 * thread, where each method sets its own fresh MutableLiveData. After a list page loads, unread
 * messages are reloaded through UserMessageManager.
 */
package com.obvadex.ecloud.viewmodel.user.alarm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.message.AlarmMessageListResult;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.user.alarm.AlarmMessageAdapter;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.ikui.widget.IKToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AlarmMessageViewModel extends AndroidViewModel {

    private AlarmMessageAdapter adapter;
    /**
     * The next page to request. It stays 0 until a refresh sets it to 1, and each successful list
     * load adds one.
     */
    private int mPage;

    public AlarmMessageViewModel(@NonNull Application application) {
        super(application);
    }

    public AlarmMessageAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AlarmMessageAdapter();
        }
        return adapter;
    }

    /**
     * 加载下一页
     */
    public MutableLiveData<AlarmMessageListResult> loadAlarmList(String keyword, String level) {
        return loadAlarmList(false, keyword, level);
    }

    /**
     * 加载下一页
     */
    public MutableLiveData<AlarmMessageListResult> loadAlarmList(String keyword) {
        // The empty level is sent as "ALL" by the full overload.
        return loadAlarmList(false, keyword,"");
    }

    public MutableLiveData<AlarmMessageListResult> loadAlarmList(boolean isRefresh, String keyword) {
        return loadAlarmList(isRefresh,keyword,"");
    }

    /**
     * @param isRefresh 是否重置为第一页
     */
    public MutableLiveData<AlarmMessageListResult> loadAlarmList(boolean isRefresh, String keyword,String level) {
        // Only a refresh resets the page; otherwise the request continues from the page after the
        // last successful load.
        if (isRefresh) {
            mPage = 1;
        }
        MutableLiveData<AlarmMessageListResult> liveData = new MutableLiveData<>();
        // A null keyword is sent as "" and a null or empty level as "ALL".
        HttpClient.Builder.getApi().loadAlarmMessageList(mPage,keyword == null ? "" : keyword,TextUtils.isEmpty(level) ? "ALL" : level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<AlarmMessageListResult>() {
                    @Override
                    protected void onSuccess(AlarmMessageListResult data) {
                        // The adapter receives the page number that was just requested, because
                        // mPage is advanced only afterwards.
                        getAdapter().setData(data.getData(), mPage);
                        UserMessageManager.getInstance().loadUnreadMessage();
                        // More pages are expected while a page is full: 15 or more items set
                        // loadMore to true, and 14 or fewer set it to false.
                        data.setLoadMore(data.getData()
                                .size() >= 15);
                        // Failures skip this step, so a retry requests the same page again.
                        mPage++;
                        liveData.setValue(data);
                    }

                    @Override
                    protected void onFailed(int code, String errorMsg) {
                        liveData.setValue(new AlarmMessageListResult(errorMsg));
                    }
                });
        return liveData;
    }

    /**
     * 加载批量报警消息
     * @param isRefresh 是否重置为第一页
     */
    public MutableLiveData<AlarmMessageListResult> loadAlarmListBatch(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        MutableLiveData<AlarmMessageListResult> liveData = new MutableLiveData<>();
        // Paging works the same as in loadAlarmList, with the keyword fixed to "" and the level to
        // "ALL", on the same mPage counter.
        HttpClient.Builder.getApi().loadAlarmMessageBatchList(mPage,"","ALL")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<AlarmMessageListResult>() {
                    @Override
                    protected void onSuccess(AlarmMessageListResult data) {
                        getAdapter().setData(data.getData(), mPage);
                        UserMessageManager.getInstance().loadUnreadMessage();
                        data.setLoadMore(data.getData()
                                .size() >= 15);
                        mPage++;
                        liveData.setValue(data);
                    }

                    @Override
                    protected void onFailed(int code, String errorMsg) {
                        liveData.setValue(new AlarmMessageListResult(errorMsg));
                    }
                });
        return liveData;
    }


    /**
     * 所有消息设置已读
     */
    public MutableLiveData<IKBaseEntity> readAll() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().readAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {

                    @Override
                    protected void onSuccess(IKBaseEntity data) {
                        // A response that is not successful sets no value, so observers receive
                        // nothing in that case.
                        if (data.isSuccess()) {
                           liveData.setValue(data);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String errorMsg) {
                        // Failures are only shown as a toast; the returned LiveData stays without
                        // a value.
                        IKToast.create(getApplication()).show(errorMsg);
                    }
                });
        return liveData;
    }


    /**
     * 删除已读
     */
    public MutableLiveData<IKBaseEntity> deleteReadMessage() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi().deleteAlarmMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity data) {
                        // The LiveData is set only on success; otherwise the server's message is
                        // toasted and observers receive nothing. With no onFailed override,
                        // request failures are left to IKObserver.
                        if (data.isSuccess()) {
                            liveData.setValue(data);
                        } else {
                            IKToast.create(getApplication()).show(data.getMessage());
                        }
                    }
                });
        return liveData;
    }



    public MutableLiveData<IKBaseEntity> deleteMessage(String id) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        Map<String,Object> params = new HashMap<>();
        // The message id goes as a single "id" entry, converted by IKHttp.covert for the request.
        params.put("id",id);

        HttpClient.Builder.getApi().deleteAlarmMessage(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity data) {
                        // As in deleteReadMessage, only a successful response reaches observers;
                        // otherwise the server's message is toasted.
                        if (data.isSuccess()) {
                            liveData.setValue(data);
                        } else {
                            IKToast.create(getApplication()).show(data.getMessage());
                        }
                    }
                });
        return liveData;
    }
}
