/*
 * Wraps the forum admin endpoints of ForumHttpClient in LiveData. Each method fires one request on
 * the io scheduler, switches to the main thread, and pushes the outcome into a new MutableLiveData
 * that it returns at once, before any result exists. The three thread actions share the
 * manage_thread operation and differ only in the action code and trailing arguments. They report
 * an empty string for success and message text otherwise. No state survives between calls, so each
 * call has its own LiveData and observers of one call never see results of another.
 */
package com.obvadex.ecloud.view.forum.admin.model;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.forum.ForumClassResult;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.telrotec.common.network.bean.ResultData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Extends nothing and keeps no fields, so an instance can be created for a single request and
 * dropped afterwards.
 */
public class AdminOperateViewModel {

    /**
     * The value arrives asynchronously, so an observer attached to the returned LiveData sees
     * nothing until the request succeeds.
     */
    public MutableLiveData<ForumClassResult> loadForumClass() {
        MutableLiveData<ForumClassResult> liveData=new MutableLiveData<>();
        // Without a forum account the uid falls back to an empty string instead of failing;
        // getForumInfo is read twice, once for the null check and once for the uid.
        String uid = ForumAccountManager.getInstance().getForumInfo() != null ? ForumAccountManager.getInstance().getForumInfo().getUid() : "";
        // observeOn the main thread is required because setValue inside the observer must run on
        // the main thread under LiveData's rules.
        ForumHttpClient.Builder.getApi().loadForumClass(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumClassResult>() {
                    @Override
                    protected void onSuccess(ForumClassResult result) {
                        liveData.setValue(result);
                    }

                    @Override
                    protected void onFailed(String error) {
                    }
                });
        return liveData;
    }

    /**
     * Uses action DEL. The returned LiveData gets an empty string when result.isSuccess() holds,
     * and the server's message otherwise.
     */
    public MutableLiveData<String> deletePostOrComment(String uid, String tid, String fid, String pid){
        MutableLiveData<String> liveData=new MutableLiveData<>();
        ForumHttpClient.Builder.getApi().onAdminOperate("manage_thread","DEL",uid,tid,"",fid,pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ResultData>() {
                    @Override
                    protected void onSuccess(ResultData result) {
                        // An empty string marks success; any other value is the server's message
                        // or the failure text.
                        if (result.isSuccess()){
                            liveData.setValue("");
                        }else {
                            liveData.setValue(result.getMessage());
                        }
                    }

                    @Override
                    protected void onFailed(String error) {
                        // Failures reported by ForumObserver arrive here as text and share the
                        // LiveData with server-side refusals.
                        liveData.setValue(error);
                    }
                });
        return liveData;
    }

    /**
     * Uses action MOV with new_fid in the last argument, and follows the same
     * empty-string-means-success rule as deletePostOrComment.
     */
    public MutableLiveData<String> movePost(String uid, String tid, String fid, String pid, String new_fid){
        MutableLiveData<String> liveData=new MutableLiveData<>();
        ForumHttpClient.Builder.getApi().onAdminOperate("manage_thread","MOV",uid,tid,fid,pid,new_fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ResultData>() {
                    @Override
                    protected void onSuccess(ResultData result) {
                        if (result.isSuccess()){
                            liveData.setValue("");
                        }else {
                            liveData.setValue(result.getMessage());
                        }
                    }

                    @Override
                    protected void onFailed(String error) {
                        liveData.setValue(error);
                    }
                });
        return liveData;
    }

    /**
     * Uses action DOWN with an empty last argument, the slot that carries the target forum for
     * MOV.
     */
    public MutableLiveData<String> downPost(String uid, String tid, String fid, String pid){
        MutableLiveData<String> liveData=new MutableLiveData<>();
        ForumHttpClient.Builder.getApi().onAdminOperate("manage_thread","DOWN",uid,tid,fid,pid,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ResultData>() {
                    @Override
                    protected void onSuccess(ResultData result) {
                        if (result.isSuccess()){
                            liveData.setValue("");
                        }else {
                            liveData.setValue(result.getMessage());
                        }
                    }

                    @Override
                    protected void onFailed(String error) {
                        liveData.setValue(error);
                    }
                });
        return liveData;
    }

}
