/*
 * Shows the user's forum profile by hosting ForumUserInfoFragment in the container, and rebuilds
 * that fragment whenever an account info update is posted on EventBus. The action bar gets a
 * switch-account button, which opens the view model's account dialog, only if several forum
 * accounts exist when initView runs.
 */
package com.obvadex.ecloud.view.forum;

import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityForumUserInfoBinding;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.viewmodel.forum.ForumUserInfoViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.theme.IKUIThemeOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumUserInfoActivity extends IKUIActivity<ForumUserInfoViewModel, ActivityForumUserInfoBinding> {

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions
                .Builder()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_我的社区))
                .build();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives events only between
        // those two points.
        EventBus.getDefault().register(this);
        getIKActionBar().setBackgroundResource(R.color.app_bg);
        if (ForumAccountManager.getInstance().containsMultipleAccounts())
            getIKActionBar()
                    .setActionControl(new ActionBarControlButton(IKBaseApplication.context.getString(R.string.string_切换账号), "#666666", this::onChangeAccountClick));
        showContent();
    }

    private void showContent() {
        // replace puts a new fragment in place of the previous instance each time, so every update
        // event rebuilds the profile from scratch.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ForumUserInfoFragment())
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if (event.id == EventConstant.UPDATE_FORUM_ACCOUNT_INFO) {
            showContent();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forum_user_info;
    }

    private void onChangeAccountClick(View view) {
        viewModel.showForumAccountDialog(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
