package com.obvadex.ecloud.manager;

import android.text.TextUtils;

import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ForumAccountResult;
import com.obvadex.ecloud.entity.forum.ForumUnReadCountEntity;
import com.obvadex.ecloud.entity.forum.ForumUnReadCountResult;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.repository.EventConstant;
import com.google.gson.Gson;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.utils.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum (BBS) accounts bound to the cloud user and the one chosen to act with. The chosen
 * account is kept in SharedPreferencesUtil. Posts 10005 when the chosen account changes and 10007
 * when the unread counts arrive.
 */
public class ForumAccountManager {
    private static final String KEY_FORUM_ACCOUNT = "forum_account";

    private static ForumAccountManager instance;

    private ForumAccountEntity forumInfo;
    /**
     * Null until loaded for the current cloud user.
     */
    private List<ForumAccountEntity> forumAccountList;
    private final ForumUnReadCountEntity unReadCountInfo = new ForumUnReadCountEntity();

    private ForumAccountManager() {
        String json = SharedPreferencesUtil.getString(KEY_FORUM_ACCOUNT);
        if (!TextUtils.isEmpty(json)) {
            forumInfo = new Gson().fromJson(json, ForumAccountEntity.class);
        }
    }

    public static ForumAccountManager getInstance() {
        if (instance == null) {
            synchronized (ForumAccountManager.class) {
                if (instance == null) {
                    instance = new ForumAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reloads the accounts bound to the cloud user. The chosen account stays chosen if it is still
     * bound; a single bound account is chosen by itself; otherwise none is chosen.
     */
    public void loadBbsAccountList() {
        if (UserDataManager.getInstance().isNotLogin()) return;
        ForumHttpClient.Builder.getApi().loadBbsAccountList(UserDataManager.getInstance().getUserInfo().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumAccountResult>() {
                    @Override
                    protected void onSuccess(ForumAccountResult result) {
                        forumAccountList = result.data == null ? new ArrayList<>() : result.data;
                        ForumAccountEntity chosen = null;
                        for (ForumAccountEntity entity : forumAccountList) {
                            if (forumInfo != null && TextUtils.equals(entity.getUid(), forumInfo.getUid())) {
                                chosen = entity;
                            }
                        }
                        if (chosen == null && forumAccountList.size() == 1) {
                            chosen = forumAccountList.get(0);
                        }
                        if (chosen != null) {
                            saveForumAccount(chosen);
                        } else {
                            forumInfo = null;
                            SharedPreferencesUtil.remove(KEY_FORUM_ACCOUNT);
                            EventBus.getDefault().post(new EventBusEntity(EventConstant.UPDATE_FORUM_ACCOUNT_INFO));
                        }
                    }
                });
    }

    public void saveForumAccount(ForumAccountEntity entity) {
        forumInfo = entity;
        SharedPreferencesUtil.saveString(KEY_FORUM_ACCOUNT, new Gson().toJson(entity));
        EventBus.getDefault().post(new EventBusEntity(EventConstant.UPDATE_FORUM_ACCOUNT_INFO));
    }

    public void loadBBSNewMsg(String uid) {
        ForumHttpClient.Builder.getApi().getForumUnReadCounts(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumUnReadCountResult>() {
                    @Override
                    protected void onSuccess(ForumUnReadCountResult result) {
                        if (result.data == null) return;
                        unReadCountInfo.update(result.data);
                        EventBus.getDefault().post(new EventBusEntity(EventConstant.UPDATE_FORUM_NEW_MESSAGE));
                    }
                });
    }

    /**
     * Forgets the accounts of a cloud user that has signed out.
     */
    public void clear() {
        forumInfo = null;
        forumAccountList = null;
        SharedPreferencesUtil.remove(KEY_FORUM_ACCOUNT);
        unReadCountInfo.update(new ForumUnReadCountEntity());
        EventBus.getDefault().post(new EventBusEntity(EventConstant.UPDATE_FORUM_ACCOUNT_INFO));
    }

    /**
     * Null when no forum account is chosen.
     */
    public ForumAccountEntity getForumInfo() {
        return forumInfo;
    }

    public List<ForumAccountEntity> getForumAccountList() {
        return forumAccountList;
    }

    public boolean containsMultipleAccounts() {
        return forumAccountList != null && forumAccountList.size() > 1;
    }

    /**
     * The chosen account's uid, or "" when none is chosen.
     */
    public String getUid() {
        return forumInfo == null ? "" : forumInfo.getUid();
    }

    public ForumUnReadCountEntity getUnReadCountInfo() {
        return unReadCountInfo;
    }

    /**
     * Forum actions need a signed-in cloud user first.
     */
    public boolean isLogin() {
        return !UserDataManager.getInstance().isNotLogin();
    }
}
