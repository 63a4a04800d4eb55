package com.obvadex.ecloud.view.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.constant.TrackCommon;
import com.obvadex.ecloud.databinding.FragmentForumBinding;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ForumClassEntity;
import com.obvadex.ecloud.entity.forum.ForumClassResult;
import com.obvadex.ecloud.keyboard.EmojiManager;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.obvadex.ecloud.view.forum.wrapper.ForumReceivedMessageWrapper;
import com.obvadex.ecloud.view.forum.wrapper.ForumUserInfoWrapper;
import com.obvadex.ecloud.view.forum.wrapper.ReleaseForumWrapper;
import com.obvadex.ecloud.view.search.SearchConfig;
import com.obvadex.ecloud.view.search.wrapper.SearchWrapper;
import com.obvadex.ecloud.viewmodel.forum.ForumViewModel;
import com.obvadex.ecloud.widget.dialog.ForumAccountDialog;
import com.telrotec.common.constant.BaseConstant;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.tracklib.TrackManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumFragment extends IKUIFragment<ForumViewModel, FragmentForumBinding> {

    private boolean isFirstVisible = true;
    private String fid;

    private boolean isClickLogin = false;
    // 待切换的版区下标，-1 表示不切换
    private int index = -1;
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forum;
    }

    @Override
    protected boolean isShowInitLoading() {
        return true;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }


    @Override
    protected void initView() {
        bindingView.setForumCountInfo(ForumAccountManager.getInstance().getUnReadCountInfo());
        initStatus();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        ForumAccountEntity info = ForumAccountManager.getInstance().getForumInfo();
        if (info != null) {
            ForumAccountManager.getInstance().loadBBSNewMsg(info.getUid());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirstVisible) {
            isFirstVisible = false;
            checkAccount();
        }
    }

    private void initStatus() {
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(mContext);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindingView.actionBar.getLayoutParams();
        params.height = params.height + statusBarHeight;
        bindingView.actionBar.setLayoutParams(params);
        bindingView.actionBar.setPadding(0, statusBarHeight, 0, 0);
    }

    private void initListener() {
        bindingView.accountLayout.setOnClickListener(this);
        bindingView.releaseForum.setOnClickListener(this);
        bindingView.commentMsg.setOnClickListener(this);
        bindingView.likeMsg.setOnClickListener(this);
        bindingView.searchLayout.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkAccount();
        }
    }

    /**
     * 更新账户信息
     */
    private void updateAccountInfo() {
        checkAccount();
        ForumAccountEntity forumInfo = ForumAccountManager.getInstance().getForumInfo();
        if (forumInfo != null) {
            bindingView.setForumInfo(forumInfo);
        } else {
            bindingView.setForumInfo(null);
        }
    }

    private void checkAccount() {
        ForumAccountEntity info = ForumAccountManager.getInstance().getForumInfo();
        bindingView.ikActionBarBg.setVisibility(View.GONE);
        // 已有选中的论坛账户
        if (info != null) {
            ForumAccountManager.getInstance().loadBBSNewMsg(info.getUid());
        } else {
            // 判断是否有多个论坛账户信息
            if (ForumAccountManager.getInstance().containsMultipleAccounts()) {
                bindingView.ikActionBarBg.setVisibility(View.VISIBLE);
                ForumAccountDialog.ForumAccountAdapter adapter = new ForumAccountDialog.ForumAccountAdapter();
                List<ForumAccountEntity> forumAccountList = ForumAccountManager.getInstance().getForumAccountList();
                adapter.setData(forumAccountList);
                bindingView.ikActionBar.rlv.setLayoutManager(new LinearLayoutManager(mContext));
                bindingView.ikActionBar.rlv.setAdapter(adapter);
                adapter.setOnItemClickListener((entity, position) -> {
                    entity.setSelect(true);
                    ForumAccountManager.getInstance().saveForumAccount(entity);
                    bindingView.ikActionBarBg.setVisibility(View.GONE);
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.id) {
            case EventConstant.FORUM_RELEASE_SUCCESS:
                autoRefresh();
                break;
            case EventConstant.UPDATE_FORUM_NEW_MESSAGE:
                if (bindingView != null) {
                    bindingView.setForumCountInfo(ForumAccountManager.getInstance().getUnReadCountInfo());
                }
                break;
            case BaseConstant.NETWORK_STATE:
                if (!contentViewVisible()) return;
                initData();
                break;
            case EventConstant.UPDATE_FORUM_ACCOUNT_INFO: {
                // 刷新账户信息和板块列表
                if (isClickLogin && isVisible()) {
                    if (UserAuthenticationUtils.isBBSAuthenticated(getActivity())) {
                        checkAccount();
                    }
                    isClickLogin = false;
                }
                EmojiManager.getInstance().loadCustomEmojis();
                updateAccountInfo();
                viewModel.loadForumClassUp();
                viewModel.loadForumClass();
                break;
            }


        }
    }

    /**
     * 自动刷新数据
     */
    private void autoRefresh() {
        List<IKUIFragment> fragments = viewModel.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        IKUIFragment fragment = fragments.get(bindingView.vp.getCurrentItem());
        if (fragment instanceof ForumListFragment) {
            ((ForumListFragment) fragment).autoRefresh();
        }
    }

    @Override
    protected void initData() {
        updateAccountInfo();
        viewModel.loadForumClass().observe(this, this::onLoadForumClassResponse);
    }

    @Override
    protected void onIKClick(View view) {
        if (view == bindingView.accountLayout) {
            TrackManager.getInstance().trackEvent("click_myHome", TrackCommon.getCommunityCommonData());
            // 判断是否登录了云账号
            if (!UserAuthenticationUtils.isCloudAuthenticated(getActivity())) {
                isClickLogin = true;
                return;
            }
            isClickLogin = false;
            // 判断是否登录了论坛账号
            if (!UserAuthenticationUtils.isBBSAuthenticated(getActivity())) {
                return;
            }
            new ForumUserInfoWrapper().start(getActivity());
        } else if (view == bindingView.releaseForum) {
            if (UserAuthenticationUtils.checkLogin(getActivity())) {
                String s = viewModel.getForumClass().stream().filter(it -> it.getFid() == Long.parseLong(fid))
                        .map(ForumClassEntity::getMessage)
                        .filter(Objects::nonNull)
                        .findFirst()
                        .orElse(null);
                if (!TextUtils.isEmpty(s)) {
                    IKToast.create(getActivity()).show(s);
                } else {
                    Map<String, Object> objectMap = TrackCommon.getCommunityCommonData();
                    Optional.ofNullable(viewModel.currentClass).ifPresent(it ->
                            objectMap.put("sectionClassification", it.getName()));
                    TrackManager.getInstance().trackEvent("click_publish", objectMap);
                    new ReleaseForumWrapper().start(getActivity(), fid);
                }
            }
        } else if (view == bindingView.commentMsg) {
            Map<String, Object> objectMap = TrackCommon.getCommunityCommonData();
            objectMap.put("unread", ForumAccountManager.getInstance().getUnReadCountInfo().getNewprompt() <= 0 ? "0" : "1");
            TrackManager.getInstance().trackEvent("click_reply", objectMap);
            new ForumReceivedMessageWrapper(ForumReceivedMessageWrapper.Type.COMMENT).start(getActivity());
        } else if (view == bindingView.likeMsg) {
            Map<String, Object> objectMap = TrackCommon.getCommunityCommonData();
            objectMap.put("unread", ForumAccountManager.getInstance().getUnReadCountInfo().getHotreply() <= 0 ? "0" : "1");
            TrackManager.getInstance().trackEvent("click_receivedLikes", objectMap);
            new ForumReceivedMessageWrapper(ForumReceivedMessageWrapper.Type.LIKE).start(getActivity());
        } else if (view == bindingView.searchLayout) {
            TrackManager.getInstance().trackEvent("click_search", TrackCommon.getCommunityCommonData());
            SearchWrapper.newInstance(new SearchConfig().setShowList("bbs_bbs")).start(getActivity());
        }
    }

    /**
     * 处理版区列表请求响应
     *
     * @param forumClassResult 版区列表
     */
    private void onLoadForumClassResponse(ForumClassResult forumClassResult) {
        if (!forumClassResult.isSuccess()) {
            loadFailed(forumClassResult.getMessage(), null);
            return;
        }
        bindingView.vp.setAdapter(viewModel.getVpAdapter(getChildFragmentManager()));
        bindingView.tabLayout.setupWithViewPager(bindingView.vp);
        viewModel.initTabs(bindingView.tabLayout);
        showContentView();

        // 记录当前版区的 fid
        List<ForumClassEntity> forumClass = viewModel.getForumClass();
        if (forumClass != null && forumClass.size() > 0) {
            ForumClassEntity entity = forumClass.get(0);
            if (entity != null) {
                fid = String.valueOf(entity.getFid());
            }
        }
        bindingView.vp.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                List<ForumClassEntity> forumClass = viewModel.getForumClass();
                if (forumClass != null && forumClass.size() > position) {
                    ForumClassEntity entity = forumClass.get(position);
                    if (entity != null) {
                        fid = String.valueOf(entity.getFid());
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        bindingView.vp.addOnPageChangeListener(pageChangeListener);

        if (index > 0) {
            bindingView.vp.setCurrentItem(index);
            index = -1;
        }
    }

    /**
     * 当前版区列表滚动到顶部
     */
    public void scrollToTop() {
        if (viewModel == null) {
            return;
        }
        List<IKUIFragment> fragments = viewModel.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        IKUIFragment fragment = viewModel.getFragments().get(bindingView.vp.getCurrentItem());
        if (fragment instanceof ForumListFragment) {
            ((ForumListFragment) fragment).scrollToTop();
        }
    }

    public void setForumIndex(int index) {
        // 页面未就绪时先记下下标，加载完成后再切换
        if (bindingView != null && viewModel.getFragments().size() > index) {
            bindingView.vp.setCurrentItem(index);
        } else {
            this.index = index;
        }
    }

}
