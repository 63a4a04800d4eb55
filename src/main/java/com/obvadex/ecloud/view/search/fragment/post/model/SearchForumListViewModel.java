/*
 * Loads paged forum lists for a user's posts, replies, favourites or a forum section, tidies each
 * page and hands it to a lazily created SearchForumListAdapter. initBundle should run first,
 * because the list type it reads picks both the request and the adapter's row layout. Each load
 * returns a fresh LiveData that receives either the page or an error result. The shared mPage
 * advances only after a successful page. onForumLike sends a like request and updates the item's
 * like state from the outcome.
 */
package com.obvadex.ecloud.view.search.fragment.post.model;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.emoji.EmojiManager;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.entity.forum.ForumListResult;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper;
import com.obvadex.ecloud.view.search.fragment.post.adapter.SearchForumListAdapter;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.ikui.viewmodel.IKViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchForumListViewModel extends IKViewModel {

    /**
     * Forum section id and name read from the bundle; fid is sent only by the default branch of
     * loadForumList.
     */
    private long fid;
    private String name;

    public ForumListWrapper.TYPE mType;

    public SearchForumListAdapter mAdapter;

    /**
     * Next page to request, starting at 0; a clearing load resets it and each successful page
     * raises it.
     */
    public int mPage = 0;

    public SearchForumListViewModel(Application application) {
        super(application);
    }

    public void initBundle(Bundle bundle) {
        // A null bundle keeps the current fid, name and type.
        if (bundle == null) return;
        fid = bundle.getLong("fid", 0);
        name = bundle.getString("name", "");
        mType = (ForumListWrapper.TYPE) bundle.getSerializable("type");
    }

    public SearchForumListAdapter getAdapter() {
        // Created once with the type current at that moment, so later changes to mType do not
        // reach it.
        if (mAdapter == null) {
            mAdapter = new SearchForumListAdapter(mType);
        }
        return mAdapter;
    }

    public long getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public MutableLiveData<ForumListResult> loadForumList() {
        return loadForumList(false);
    }


    public MutableLiveData<ForumListResult> loadForumList(boolean clear) {
        // clear starts again from page 0; otherwise the page after the last success is requested.
        if (clear) {
            mPage = 0;
        }
        MutableLiveData<ForumListResult> liveData = new MutableLiveData<>();
        // Without forum account info the uid is empty and is still sent.
        String uid = ForumAccountManager.getInstance().getForumInfo() != null ? ForumAccountManager.getInstance().getForumInfo().getUid() : "";
        Observable<ForumListResult> observable;
        // Every branch asks for 15 items; types other than the three user lists load the forum
        // section fid.
        switch (mType) {
            case POSTS:
                observable = ForumHttpClient.Builder.getApi().loadUserPostsForumList(uid, mPage, 15);
                break;
            case REPLY:
                observable = ForumHttpClient.Builder.getApi().loadUserReplyForumList(uid, mPage, 15);
                break;
            case COLLECT:
                observable = ForumHttpClient.Builder.getApi().loadUserFavoriteForumList(uid, mPage, 15);
                break;
            default:
                observable = ForumHttpClient.Builder.getApi().loadForumList("get_forum_list", fid, uid, mPage, 15, 2);
                break;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumListResult>() {
                    @Override
                    protected void onSuccess(ForumListResult entity) {
                        //转换emoji
                        if (entity.getItemList() != null) {
                            // Items are changed in place before the adapter sees them: non-http
                            // image entries are dropped, and messages lose surrounding line
                            // breaks, get emoji converted and are trimmed.
                            for (ForumItemEntity itemEntity : entity.getItemList()) {
                                if (itemEntity.getImages() != null) {
                                    itemEntity.setImages(convertImage(itemEntity.getImages()));
                                }
                                if (!TextUtils.isEmpty(itemEntity.getMessage())) {
                                    itemEntity.setMessage(EmojiManager.convertEmojiMsg(removeEnter(itemEntity.getMessage())).trim());
                                }
                            }
                        }
                        // The page number passed is mPage plus one before the increment, so the
                        // first page after a clear is 1. A full page of 15 marks that more may
                        // follow, and a shorter page ends paging.
                        getAdapter().setData(entity.getList(), mPage + 1, entity.size());
                        entity.setLoadMore(entity.size() >= 15);
                        mPage++;
                        liveData.setValue(entity);
                    }

                    @Override
                    protected void onFailed(String message) {
                        Log.i("Dev", IKBaseApplication.context.getString(R.string.string_解析异常了吗) + message);
                        // Failure leaves mPage alone, so the next load asks for the same page
                        // again.
                        liveData.setValue(new ForumListResult(message));
                    }
                });
        return liveData;
    }

    public MutableLiveData<IKBaseEntity> onForumLike(ForumItemEntity currentForumModel) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        String uid = ForumAccountManager.getInstance().getForumInfo() != null ? ForumAccountManager.getInstance().getForumInfo().getUid() : "";
        ForumHttpClient.Builder.getApi().onForumLike("support_thread", currentForumModel.getTid(), currentForumModel.getPidLong(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity entity) {
                        // The item's like state is set on success and restored on failure, and the
                        // LiveData gets either the server entity or an error result.
                        currentForumModel.setLike();
                        liveData.setValue(entity);

                    }

                    @Override
                    protected void onFailed(String message) {
                        currentForumModel.restoreLike();
                        liveData.setValue(new ForumListResult(message));
                    }
                });


        return liveData;
    }

    public List<String> convertImage(List<String> images) {
        for (int index = 0; index < images.size(); index++) {
            if (!images.get(index).startsWith("http") && !images.get(index).startsWith("https")) {
                images.remove(index);
                index -= 1;
            }
        }
        return images;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }


    /**
     * Strips leading CRLF pairs, then leading LF, then trailing CRLF pairs. Example:
     * "\r\n\nhi\r\n" becomes "\nhi\r\n", then "hi\r\n", then "hi"; a lone trailing LF is kept.
     */
    public String removeEnter(String content){
        while (content.startsWith("\r\n")) {
            content = content.substring(2);
        }
        while (content.startsWith("\n")) {
            content = content.substring(1);
        }
        while (content.endsWith("\r\n")) {
            content = content.substring(0,content.length()-2);
        }
        return content;
    }


    public ForumListWrapper.TYPE getType() {
        return mType;
    }
}
