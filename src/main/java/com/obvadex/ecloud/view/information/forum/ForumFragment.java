/*
 * Shows the forum screen: a header with the forum account and one swipeable tab page per forum
 * category. init registers for EventBus events and attaches a ForumPresenter. setUpData then asks
 * the presenter for the tabs, and the presenter answers through loadTabSuccess. That method builds
 * one ForumListFragment per tab, wires them to the ViewPager and tab strip, and swaps the loading
 * view for the content. Header clicks send the user to search, login, forum binding or the user
 * page, based on the cached client id, the cached forum account and the bound forum users from
 * InitNetworkInterface.
 */
package com.obvadex.ecloud.view.information.forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.model.ForumDetailsBean;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.model.ForumTypeBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.AliPhoneNumberManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.information.mine.ForumUserMineActivity;
import com.obvadex.ecloud.view.information.release.ReleaseActivity;
import com.obvadex.ecloud.view.information.search.ForumSearchActivity;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.SmartTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends BaseFragment implements ForumView,  View.OnClickListener{
    @BindView(R.id.release_icon)
    ImageView releaseIcon;
    @BindView(R.id.search_icon)
    View searchIcon;
    @BindView(R.id.tab)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.layout_loading)
    View layoutLoading;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.forum_default_head)
    ImageView forumDefaultHead;
    @BindView(R.id.forum_account_head)
    SimpleDraweeView forumHead;
    @BindView(R.id.forum_account)
    TextView forumAccount;
    @BindView(R.id.mine_icon)
    ImageView mineIcon;

    private BaseFragmentAdapter adapter;

    /**
     * Tab titles, index-aligned with tabList and fragments; all three are rebuilt together in
     * loadTabSuccess.
     */
    private String[] tabs;

    private List<ForumTypeBean> tabList;
    /**
     * One ForumListFragment per tab in tab order, so a ViewPager position can be cast and used
     * directly as an index here.
     */
    private List<BaseFragment> fragments;

    private ForumPresenter presenter;

    /**
     * At most one account chooser dialog is kept; it is dismissed before a new one is made and
     * again in onDestroy.
     */
    private MineDialog dialog;

    @Override
    protected void init() {
        // Registration is needed for onEvent to receive messages and is undone in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new ForumPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_forum;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        releaseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts into the category of the page now shown, so fragments must already have
                // been filled by loadTabSuccess.
                ReleaseActivity.start(getActivity(), ((ForumListFragment)fragments.get(viewpager.getCurrentItem())).getFid());
            }
        });
        mineIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty client id means the app user is not logged in at all.
                if(CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()){
                    //未登录直接进入登录
                    startActivity(LoginActivity.getStartIntent(getActivity(), 5));
                    return;
                }
                // Logged in, but no bound forum user list has been loaded, so login is opened with
                // a different start code.
                if(InitNetworkInterface.getInstance().getForumUsers() == null){
                    startActivity(LoginActivity.getStartIntent(getActivity(), 3));
                } else {
                    startActivity(new Intent(getActivity(), ForumUserMineActivity.class));
                }
            }
        });
    }

    private void initView(){
        // Uses the tabs and fragments built just before in loadTabSuccess, so this must only run
        // after that loop.
        adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, tabs);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
        // Header listeners are attached only here, so header taps do nothing until the tabs have
        // loaded.
        initListener();
        LogUtils.i("开始看来是开始开始");
    }

    /**
     * Refreshes only the page on screen, not every tab.
     */
    public void refreshData(){
        ((ForumListFragment)fragments.get(viewpager.getCurrentItem())).onRefresh();
    }

    public List<ForumTypeBean> getTabList() {
        return tabList;
    }

    /**
     * 刷新用户信息
     */
    private void updateUserData(){
        // The cached forum account decides the header: with none, a guest greeting and default
        // avatar are shown and posting is hidden; otherwise the account name and its avatar URL
        // are shown.
        ForumBean forumBean = CachePreferences.getForum();
        if(forumBean == null){
            forumAccount.setText("游客你好，请登录");
            forumDefaultHead.setVisibility(View.VISIBLE);
            forumHead.setVisibility(View.GONE);
            releaseIcon.setVisibility(View.GONE);
        } else {
            forumAccount.setText(forumBean.getUsername());
            forumDefaultHead.setVisibility(View.GONE);
            forumHead.setVisibility(View.VISIBLE);
            forumHead.setImageURI(Uri.parse(forumBean.getHead_img()));
            releaseIcon.setVisibility(View.VISIBLE);
        }
    }

    public void checkForumUser(){
        // Any earlier chooser is closed first so two dialogs never stack.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        // A cached forum account needs no choice, so only the header is refreshed.
        if(CachePreferences.getForum() != null){
            updateUserData();
            return ;
        }
        List<ForumBean> userList = InitNetworkInterface.getInstance().getForumUsers();
        // With no list, or with only one bound account, there is nothing to choose between, so no
        // dialog appears.
        if(userList == null || userList.size() < 2){
            return ;
        }
        // setFoce(false) is passed to the builder for this chooser.
        dialog = new MineDialog.Builder(getActivity())
                .setTitle("请选择已绑定的论坛账号")
                .setFoce(false)
                .createRecyclerView();
        dialog.show();
    }

    @Override
    protected void setUpData() {
        // Starts the tab request; the result arrives through loadTabSuccess.
        presenter.onLoadTab();
    }

    private void initListener(){
        forumAccount.setOnClickListener(this);
        forumHead.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        forumDefaultHead.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg){
        // Only message id 133 is handled, and it re-reads the cached account into the header; this
        // runs on the main thread because it changes views.
        switch (msg.id){
            case 133:
                updateUserData();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadTabSuccess(List<ForumTypeBean> tabList) {
        this.tabList = tabList;
        // Example: three categories give a three-entry title array and three fragments, each told
        // its title, forum id and position 0, 1 or 2.
        tabs = new String[tabList.size()];
        fragments = new ArrayList<>();
        for(int i = 0; i < tabList.size(); i++){
            tabs[i] = tabList.get(i).getName();
            ForumListFragment fragment = new ForumListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tag", tabs[i]);
            bundle.putInt("fid", tabList.get(i).getFid());
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Called only after the loop, because the adapter needs the complete fragment list.
        initView();

        // The content view is revealed only after the pager has been set up.
        layoutLoading.setVisibility(View.GONE);
        layoutContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void loadForumListSuccess(List<ForumItemBean> beans) {

    }

    @Override
    public void loadForumDetailsSuccess(ForumDetailsBean item) {

    }

    @Override
    public void loadForumDetailsFailed(String msg) {

    }

    @Override
    public void loadCommentSuccess(List<ForumDetailsItemBean> data) {

    }

    @Override
    public void sendCommentSuccess() {

    }

    @Override
    public void sendCommentFailed(String message) {

    }

    @Override
    public void onFavoriteComplete(boolean isFavorite) {

    }

    @Override
    public void onAdminSuccess() {

    }

    @Override
    public void onClick(View view) {
        if(view == searchIcon){
            //搜索
            startActivity(new Intent(getActivity(), ForumSearchActivity.class));
            return ;
        }
        // The name, the real avatar and the default avatar all lead to the same account flow.
        if(view == forumAccount || view == forumHead || view == forumDefaultHead){
            if(CachePreferences.getClientId() != null && !CachePreferences.getClientId().isEmpty()){
                ForumBean forumBean = CachePreferences.getForum();
                // A user is treated as unbound only when there is no cached forum account and no
                // bound user list; either one opens the user page.
                if(forumBean == null && InitNetworkInterface.getInstance().getForumUsers() == null){
                    //未绑定，进入绑定
                    RegisterForumActivity.start(getActivity());
                } else {
                    //已绑定
                    startActivity(new Intent(getActivity(), ForumUserMineActivity.class));
                }
            } else {
                // If the phone number is already loaded, one-tap verification is started with
                // login type 5; otherwise the normal login screen is opened.
                if(AliPhoneNumberManager.getInstance().isLoadPhone()){
                    AliPhoneNumberManager.getInstance().setLoginType(5);
                    AliPhoneNumberManager.getInstance().getVerifyToken();
                } else{
                    startActivity(LoginActivity.getStartIntent(getMContext(), 5));
                }
            }
            return ;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering and detaching first stops later events or presenter replies from reaching
        // this fragment's views as it is torn down.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}
