/*
 * Builds the three-tab pager that shows a user's own forum content, and opens the account-switch
 * dialog. The titles in indicatorText and the fragments from getFragments are kept in the same
 * order, so each title lines up by position with the POSTS, REPLY and COLLECT list pages.
 */
package com.obvadex.ecloud.viewmodel.forum;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.AndroidViewModel;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.BaseFragmentAdapter;
import com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper;
import com.obvadex.ecloud.widget.dialog.ForumAccountDialog;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.fragment.IKUIFragment;

import java.util.ArrayList;
import java.util.List;

public class ForumUserInfoViewModel extends AndroidViewModel {
    public ForumUserInfoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Resolved from the application context when the view model is created. The order must match
     * getFragments, because the adapter pairs titles and pages by index.
     */
    private final String[] indicatorText = new String[]{
            IKBaseApplication.context.getString(R.string.string_我的发布),
            IKBaseApplication.context.getString(R.string.string_我的回复),
            IKBaseApplication.context.getString(R.string.string_我的收藏)
    };

    public FragmentPagerAdapter getPagerAdapter(FragmentManager fm) {
        // Each call builds new fragments and a new adapter; nothing is cached between calls.
        return new BaseFragmentAdapter<>(fm, getFragments(), indicatorText);
    }

    private List<IKUIFragment> getFragments() {
        List<IKUIFragment> fragments = new ArrayList<>();

        fragments.add(new ForumListWrapper(ForumListWrapper.TYPE.POSTS).create());
        fragments.add(new ForumListWrapper(ForumListWrapper.TYPE.REPLY).create());
        fragments.add(new ForumListWrapper(ForumListWrapper.TYPE.COLLECT).create());
        return fragments;
    }

    public void showForumAccountDialog(Activity activity) {
        // Unlike the dialog in ForumViewModel, this one sets the switch-account title before it is
        // shown.
        new ForumAccountDialog.Builder(activity)
                .setTitle(IKBaseApplication.context.getString(R.string.string_切换账号))
                .create()
                .show();
    }

}
