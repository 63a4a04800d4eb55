/*
 * Loads paged thread lists for one screen: a forum's threads by fid, or the current user's posts,
 * replies or favorites, chosen by the type read in initBundle. initBundle must run before
 * getAdapter or loadForumList, since both use mType. Each page is cleaned on the main thread,
 * passed to the adapter, and then mPage advances. For the forum list a reload also fetches topic
 * classes. The matching one becomes a header at index 0, inserted either when the classes arrive
 * and the list already has items, or when the reloaded list arrives after them.
 */
package com.obvadex.ecloud.viewmodel.forum;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.emoji.EmojiManager;
import com.obvadex.ecloud.entity.forum.ForumClassResult;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.entity.forum.ForumListResult;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.view.forum.adapter.ForumListAdapter;
import com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.ikui.viewmodel.IKViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ForumListViewModel extends IKViewModel {

    /**
     * Forum id for the default list and for picking its topic class entry.
     */
    private long fid;
    private String name;
    /**
     * Next page to request, starting at 0.
     */
    public int mPage = 0;


    public ForumListAdapter mAdapter;
    public ForumListWrapper.TYPE mType;
    /**
     * Topic header for the current forum; null until loadForumClassTopic finds classes for fid.
     */
    private ForumItemEntity mItemTopicBean;

    public ForumListViewModel(Application application) {
        super(application);
    }

    public void initBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        fid = bundle.getLong("fid", 0);
        name = bundle.getString("name", "");
        // mType stays null when the Bundle has no "type".
        mType = (ForumListWrapper.TYPE) bundle.getSerializable("type");
    }

    /**
     * 创建帖子列表数据适配器
     *
     * @return ForumListAdapter
     */
    public ForumListAdapter getAdapter() {
        if (mAdapter == null) {
            // Built once with the mType of that moment; later changes to mType don't reach it.
            mAdapter = new ForumListAdapter(mType);
        }
        return mAdapter;
    }

    public long getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    /**
     * 拉取列表数据
     *
     * @return MutableLiveData查看{@link MutableLiveData}
     */
    public MutableLiveData<ForumListResult> loadForumList() {
        return loadForumList(false);
    }

    /**
     * 拉取列表数据
     *
     * @param reload 是否，true从第一页开始
     * @return MutableLiveData查看{@link MutableLiveData}
     */
    public MutableLiveData<ForumListResult> loadForumList(boolean reload) {
        if (reload) {
            // A reload restarts at page 0, and for the forum list it refetches topic classes in
            // parallel.
            mPage = 0;
            if (mType == ForumListWrapper.TYPE.LIST) {
                loadForumClassTopic();
            }
        }
        MutableLiveData<ForumListResult> liveData = new MutableLiveData<>();
        String uid = ForumAccountManager.getInstance().getForumInfo() == null ? "" : ForumAccountManager.getInstance().getForumInfo().getUid();
        Observable<ForumListResult> observable;
        // mType must be set, because a switch on a null enum throws NullPointerException. Every
        // branch requests 15 items at mPage.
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
                observable = ForumHttpClient.Builder.getApi().loadForumList("get_forum_list", fid, uid, mPage, 15, 3);
                break;
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumListResult>() {
                    @Override
                    protected void onSuccess(ForumListResult result) {
                        if (result.getItemList() != null) {
                            for (ForumItemEntity itemData : result.getItemList()) {
                                // Drops image links that do not start with "http", then strips
                                // line breaks, emoji-converts and trims each message.
                                if (itemData.getImages() != null)
                                    itemData.setImages(convertImage(itemData.getImages()));
                                if (!TextUtils.isEmpty(itemData.getMessage()))
                                    itemData.setMessage(EmojiManager.convertEmojiMsg(removeEnter(itemData.getMessage())).trim());
                            }
                        }

                        // The adapter receives the 1-based page number, mPage + 1, with the page's
                        // item count.
                        getAdapter().setData(result.getList(), mPage + 1, result.size());
                        // On a reload, a topic header built before this response goes in front of
                        // the threads.
                        if (mItemTopicBean != null && reload) getAdapter().getData().add(0, mItemTopicBean);
                        // A full page of 15 means another page may exist.
                        result.setLoadMore(result.size() >= 15);
                        mPage++;
                        liveData.setValue(result);
                    }

                    @Override
                    protected void onSuccess(ForumListResult result, int code) {
                        // Only code 201 is forwarded, unchanged.
                        if (code == 201) {
                            liveData.setValue(result);
                        }
                    }

                    @Override
                    protected void onFailed(String error) {
                        Log.i("GUO", IKBaseApplication.context.getString(R.string.string_解析异常了吗) + error);
                        liveData.setValue(new ForumListResult(error));
                    }
                });

        return liveData;
    }

    /**
     * 拉取fid对应的主题分类
     */
    public MutableLiveData<ForumClassResult> loadForumClassTopic() {
        MutableLiveData<ForumClassResult> liveData = new MutableLiveData<>();
        // Cleared first so a forum without classes shows no stale header.
        mItemTopicBean = null;
        String uid = ForumAccountManager.getInstance().getForumInfo() == null ? "" : ForumAccountManager.getInstance().getForumInfo().getUid();
        ForumHttpClient.Builder.getApi().loadForumClass(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumClassResult>() {
                    @Override
                    protected void onSuccess(ForumClassResult result) {
                        if (result.isSuccess()) {
                            if (result.getData() != null)
                                result.getData().forEach(data -> {
                                    // Only the entry whose fid matches and whose class list is
                                    // non-empty yields a type-4 header item.
                                    if (data.getFid() == fid) {
                                        if (data.threadclass != null && data.threadclass.size() > 0) {
                                            mItemTopicBean = new ForumItemEntity();
                                            mItemTopicBean.setTypes(4);
                                            mItemTopicBean.topics = data.threadclass;
                                            mItemTopicBean.fid = String.valueOf(data.getFid());
                                            // If the list already has items the header is inserted
                                            // now; otherwise loadForumList's success adds it on
                                            // reload.
                                            if (getAdapter().getData().size() > 0) {
                                                getAdapter().getData().add(0, mItemTopicBean);
                                                getAdapter().notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
                        }
                    }

                    @Override
                    protected void onFailed(String error) {
                    }
                });
        return liveData;
    }

    /**
     * 帖子点赞，取消点赞相关
     */
    public MutableLiveData<IKBaseEntity> onForumLike(ForumItemEntity currentForumModel) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        String uid = ForumAccountManager.getInstance().getForumInfo() == null ? "" : ForumAccountManager.getInstance().getForumInfo().getUid();
        // Success marks the thread liked with setLike; failure rolls back with restoreLike and
        // sends the error as a ForumListResult.
        ForumHttpClient.Builder.getApi().onForumLike("support_thread", currentForumModel.getTid(), currentForumModel.getPidLong(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<IKBaseEntity>() {
                    @Override
                    protected void onSuccess(IKBaseEntity result) {
                        currentForumModel.setLike();
                        liveData.setValue(result);
                    }


                    @Override
                    protected void onFailed(String error) {
                        currentForumModel.restoreLike();
                        liveData.setValue(new ForumListResult(error));
                    }
                });

        return liveData;
    }

    /**
     * 转换图片路径
     *
     * @param data 数据的图片地址
     * @return converted data
     */
    public List<String> convertImage(List<String> data) {
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).startsWith("http") && !data.get(i).startsWith("https")) {
                data.remove(i);
                i--;
            }
        }
        return data;
    }

    /**
     * 去掉回车and换行
     *
     * @param content 字符串
     * @return 去掉回车and换行后的字符串
     */
    public String removeEnter(String content) {
        // Leading "\r\n" pairs go first, then leading "\n", then trailing "\r\n". Because of this
        // order, "\n\r\nhi" becomes "\r\nhi" and keeps that pair.
        while (content.startsWith("\r\n")) {
            content = content.substring(2);
        }
        while (content.startsWith("\n")) {
            content = content.substring(1);
        }
        while (content.endsWith("\r\n")) {
            content = content.substring(0, content.length() - 2);
        }
        return content;
    }

    public ForumListWrapper.TYPE getType() {
        return mType;
    }
}
