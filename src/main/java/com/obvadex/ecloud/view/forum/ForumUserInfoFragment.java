/*
 * Shows the logged-in forum account's profile. The account entity from the shared account manager
 * is bound to the layout, and its group icon is loaded into the avatar with Glide. A tab strip and
 * pager, whose adapter comes from the view model, fill the rest of the screen.
 */
package com.obvadex.ecloud.view.forum;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentForumUserInfoBinding;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.viewmodel.forum.ForumUserInfoViewModel;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.fragment.IKUIFragment;

public class ForumUserInfoFragment extends IKUIFragment<ForumUserInfoViewModel, FragmentForumUserInfoBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forum_user_info;
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Both the binding and the icon load read the same account entity from the manager
        // singleton when the view is created.
        bindingView.setForumInfo(ForumAccountManager.getInstance().getForumInfo());
        Glide.with(bindingView.userIcon.getContext())
                .load(ForumAccountManager.getInstance().getForumInfo().getGroupicon())
                .into(bindingView.userIcon);

        // The child fragment manager ties the pager's page fragments to this fragment rather than
        // to the hosting activity.
        bindingView.viewPager.setAdapter(viewModel.getPagerAdapter(getChildFragmentManager()));
        bindingView.viewPager.setCurrentItem(0, false);
        // Tabs are attached after the adapter is set, so the tab strip is built from the adapter's
        // pages and follows page swipes.
        bindingView.tabs.setupWithViewPager(bindingView.viewPager);

    }


}
