/*
 * Loads the forum's section list from the server and turns it into a tab bar of icon tabs, with a
 * matching pager that holds one list page per section. loadForumClass must succeed before initTabs
 * or getVpAdapter is used. Its success handler fills the static forumClass list and mFragments,
 * and initTabs reads forumClass by tab index, so the tab layout is expected to have one tab per
 * section in the same order. Changing the selected tab swaps icons, updates currentClass and sends
 * a tracking event. The section list is also stored as JSON under "forum"; loadForumClassUp
 * refreshes only that list and its stored copy.
 */
package com.obvadex.ecloud.viewmodel.forum;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.constant.TrackCommon;
import com.obvadex.ecloud.databinding.ItemForumClassBinding;
import com.obvadex.ecloud.entity.forum.ForumClassEntity;
import com.obvadex.ecloud.entity.forum.ForumClassResult;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.view.BaseFragmentAdapter;
import com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper;
import com.obvadex.ecloud.widget.dialog.ForumAccountDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.IKTabLayout;
import com.telrotec.tracklib.TrackManager;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForumViewModel extends AndroidViewModel {
    /**
     * Static, so every instance shares it and it outlives this view model; both load methods
     * overwrite it.
     */
    public static List<ForumClassEntity> forumClass;
    private BaseFragmentAdapter mVpAdapter;
    private List<IKUIFragment> mFragments;

    /**
     * The section of the selected tab. initTabs sets it to the first section, and each tab
     * selection replaces it.
     */
    public ForumClassEntity currentClass;

    public ForumViewModel(@NonNull Application application) {
        super(application);
    }

    public void initTabs(IKTabLayout tabLayout) {
        Context context = tabLayout.getContext();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            IKTabLayout.Tab tab = tabLayout.getTabAt(i);
            // The tag binds tab i to section i; changeTabSelected reads it back to know which
            // section a tab stands for.
            tab.setTag(forumClass.get(i));
            ItemForumClassBinding classViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_forum_class, null, false);

            // The first tab gets a dp_12 left inset. The last tab gets a dp_8 left gap plus a
            // dp_12 right inset, and the tabs between get only the dp_8 left gap, so the row's
            // outer edges match.
            if (i == 0) {
                classViewBinding.item.setPadding(ResHelper.getDimens(context, R.dimen.dp_12), 0, 0, 0);
            } else if (i == forumClass.size() - 1) {
                classViewBinding.item.setPadding(ResHelper.getDimens(context, R.dimen.dp_8), 0, ResHelper.getDimens(context, R.dimen.dp_12), 0);
            } else {
                classViewBinding.item.setPadding(ResHelper.getDimens(context, R.dimen.dp_8), 0, 0, 0);
            }

            // The first tab starts with its selected icon, which matches index 0 as the default
            // selection and the currentClass set just below.
            Glide.with(context).load(i == 0 ? forumClass.get(i).getIcon_selected() : forumClass.get(i).getIcon_normal()).into(classViewBinding.img);
            tab.setCustomView(classViewBinding.getRoot());
        }
        if (forumClass != null && forumClass.size() > 0) {
            currentClass = forumClass.get(0);
        }
        tabLayout.addOnTabSelectedListener(new IKTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(IKTabLayout.Tab tab) {
                changeTabSelected(tab, true);
            }

            @Override
            public void onTabUnselected(IKTabLayout.Tab tab) {
                changeTabSelected(tab, false);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselected(IKTabLayout.Tab tab) {
            }
        });
    }

    private void changeTabSelected(IKTabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view or a section tag are ignored, so only tabs set up by initTabs
        // react.
        if (tab.getCustomView() == null || tab.getTag() == null) return;
        ForumClassEntity classEntity = (ForumClassEntity) tab.getTag();
        if (classEntity == null) return;
        // Only a selection updates currentClass and records a "click_sectionClassification" event
        // with the section name; an unselection only swaps back to the normal icon.
        if (selected) {
            currentClass = classEntity;
            Map<String, Object> eventData = TrackCommon.getCommunityCommonData();
            eventData.put("sectionClassification", classEntity.getName());
            TrackManager.getInstance().trackEvent("click_sectionClassification", eventData);
        }
        ImageView imageView = tab.getCustomView().findViewById(R.id.img);
        Glide.with(tab.getCustomView().getContext()).load(selected ? classEntity.getIcon_selected() : classEntity.getIcon_normal()).into(imageView);
    }

    public BaseFragmentAdapter getVpAdapter(FragmentManager fragmentManager) {
        if (mVpAdapter == null) {
            // Built once from the mFragments list present at the first call. A later
            // loadForumClass assigns a new list to mFragments, and that list is not the object
            // passed in here.
            mVpAdapter = new BaseFragmentAdapter<>(fragmentManager, mFragments);
        }
        return mVpAdapter;
    }

    public List<IKUIFragment> getFragments() {
        return mFragments;
    }

    public void showForumAccountDialog(Activity activity) {
        new ForumAccountDialog.Builder(activity)
                .create()
                .show();
    }

    public MutableLiveData<ForumClassResult> loadForumClass() {
        MutableLiveData<ForumClassResult> liveData = new MutableLiveData<>();
        // An empty uid is sent when no forum account info is present.
        String uid = "";
        if (ForumAccountManager.getInstance().getForumInfo() != null) {
            uid = ForumAccountManager.getInstance().getForumInfo().getUid();
        }
        ForumHttpClient.Builder.getApi().loadForumClass(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumClassResult>() {
                    @Override
                    protected void onSuccess(ForumClassResult result) {
                        // initData runs before setValue, so observers find forumClass and
                        // mFragments already filled when they are notified.
                        initData(result.getData());
                        liveData.setValue(result);
                        // The stored copy under "forum" is written after observers are notified.
                        SharedPreferencesUtil.saveString("forum", new Gson().toJson(result.getData()));
                        Log.e("forum", "保存forum+"+new Gson().toJson(result.getData()));
                    }

                    @Override
                    protected void onFailed(String errorMessage) {
                        // A failure leaves forumClass and mFragments as they were.
                        liveData.setValue(new ForumClassResult(errorMessage));
                    }
                });
        return liveData;
    }

    public void loadForumClassUp() {
        // Unlike loadForumClass, this takes the uid straight from the account manager, returns
        // nothing and ignores failures.
        String uid = ForumAccountManager.getInstance().getUid();
        ForumHttpClient.Builder.getApi().loadForumClass(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumClassResult>() {
                    @Override
                    protected void onSuccess(ForumClassResult result) {

                        // Only the shared list and its stored copy change; mFragments, the pager
                        // and the tabs keep the old sections.
                        forumClass = result.getData();
                        SharedPreferencesUtil.saveString("forum", new Gson().toJson(forumClass));
                    }

                    @Override
                    protected void onFailed(String errorMessage) {

                    }
                });
    }

    public List<ForumClassEntity> getForumClass() {
        return forumClass;
    }

    private void initData(List<ForumClassEntity> data) {
        forumClass = data;
        mFragments = new ArrayList<>();
        // Builds one list page per section, in server order, from the section's fid and name, so
        // fragment i matches forumClass.get(i).
        for (ForumClassEntity entity : data) {
            mFragments.add(new ForumListWrapper(entity.getFid(), entity.getName()).create());
        }
    }

}
