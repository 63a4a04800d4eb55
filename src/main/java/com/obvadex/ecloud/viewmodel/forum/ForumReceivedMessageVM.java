/*
 * Loads a paged list of received forum messages of one kind, chosen by the type carried in the
 * launching Intent, and feeds each page into a list adapter that is built once. Callers should run
 * initBundle and setActivity before getAdapter or loadData, because the adapter is built from
 * mType and the activity on first use and loadData switches on mType. Each loadData call returns a
 * new LiveData that gets either the page result or an error result. The page counter is shared
 * across calls and moves forward only on success.
 */
package com.obvadex.ecloud.viewmodel.forum;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ReceivedMessageResult;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.view.forum.adapter.ForumReceivedMessageAdapter;
import com.obvadex.ecloud.view.forum.wrapper.ForumReceivedMessageWrapper.Type;
import com.telrotec.common.IKBaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForumReceivedMessageVM extends AndroidViewModel {

    /**
     * Set only by initBundle, so it stays null when that method gets a null Intent.
     */
    private Type mType;
    private ForumReceivedMessageAdapter mAdapter;
    private FragmentActivity mActivity;
    /**
     * Zero-based page index sent with the next request; loadData(true) resets it and each
     * successful page increments it.
     */
    private int mPage = 0;

    public ForumReceivedMessageVM(@NonNull Application application) {
        super(application);
    }

    public void initBundle(Intent intent) {
        if (intent == null) return;
        mType = (Type) intent.getSerializableExtra("type");
    }

    public ForumReceivedMessageAdapter getAdapter() {
        if (mAdapter == null) {
            // The flag picks the comment style when the type is COMMENT. The adapter is built only
            // once, so later changes to mType or mActivity do not reach it.
            mAdapter = new ForumReceivedMessageAdapter(mType == Type.COMMENT, mActivity);
        }
        return mAdapter;
    }

    public MutableLiveData<ReceivedMessageResult> loadData(boolean clearData) {
        if (clearData) {
            mPage = 0;
        }
        MutableLiveData<ReceivedMessageResult> liveData = new MutableLiveData<>();
        // An empty uid is sent when no forum account info is present.
        String uid = "";
        if (ForumAccountManager.getInstance().getForumInfo() != null) {
            uid = ForumAccountManager.getInstance().getForumInfo().getUid();
        }
        String action = "";
        // Only COMMENT and LIKE map to an action; any other type leaves the action empty.
        switch (mType) {
            case COMMENT:
                action = "get_user_notification";
                break;
            case LIKE:
                action = "get_user_receive_hotreply";
                break;
        }
        // Asks for 15 items per page, the same size the success handler tests against.
        ForumHttpClient.Builder.getApi().getReceivedMsgList(action, uid,mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ReceivedMessageResult>() {
                    @Override
                    protected void onSuccess(ReceivedMessageResult result) {
                        // The adapter gets mPage + 1 before the increment, which makes it a
                        // one-based page number: the first load after a reset passes 1.
                        getAdapter().setData(result.getData(), mPage + 1);
                        // A full page suggests that more may follow: 15 items gives loadMore true,
                        // and 9 items gives false.
                        result.setLoadMore(result.getData().size() >= 15);
                        mPage ++;
                        liveData.setValue(result);
                    }

                    @Override
                    protected void onFailed(String errorMessage) {
                        // mPage is left unchanged on failure, so the next call asks for the same
                        // page again.
                        liveData.setValue(new ReceivedMessageResult(errorMessage));
                    }
                });
        return liveData;
    }

    public String getTitle() {
        return mType == Type.COMMENT ? IKBaseApplication.context.getString(R.string.string_收到的回复) : IKBaseApplication.context.getString(R.string.string_收到的赞);
    }

    public void setActivity(FragmentActivity activity) {
        mActivity = activity;
    }
}
