/*
 * Hosts the main screen: a four-tab bottom bar whose chosen tab is shown through MainViewModel,
 * and a start-side drawer with account, message, dealer, settings and logout entries. initBundle
 * keeps the saved state and hands the arguments and child fragment manager to the view model.
 * initView then binds user and unread-message data, pads the action bar, builds the tab lists,
 * sizes the drawer and wires the clicks. Clicks and EventBus events lead to changeNavBar, to
 * drawer lock changes, or to opening a new screen followed by a delayed drawer close.
 */
package com.obvadex.ecloud.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentMainBinding;
import com.obvadex.ecloud.manager.DealerManager;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.setting.wrapper.AboutWrapper;
import com.obvadex.ecloud.view.setting.wrapper.SettingWrapper;
import com.obvadex.ecloud.view.user.wrapper.AccountListWrapper;
import com.obvadex.ecloud.view.user.wrapper.AccountManagerWrapper;
import com.obvadex.ecloud.view.user.wrapper.AlarmMessageWrapper;
import com.obvadex.ecloud.view.user.wrapper.UserMessageWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.viewmodel.MainViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends IKUIFragment<MainViewModel, FragmentMainBinding> {


    /**
     * Parallel lists filled in tab order home, app, find, community; changeNavBar walks both with
     * one index, so they must stay the same length.
     */
    private List<ImageView> navIconList;
    private List<TextView> navTextList;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main;
    }

    /**
     * Kept from initBundle so initNavBar can tell a fresh start, where home is selected
     * automatically, from a restore.
     */
    private Bundle mSavedInstanceState;

    @Override
    protected boolean registerEventBus() {
        // Returning true opts this fragment into event bus delivery, which onEvent below relies
        // on.
        return true;
    }

    @Override
    protected void initBundle(@Nullable Bundle savedInstanceState) {
        this.mSavedInstanceState = savedInstanceState;
        viewModel.init(getArguments(), getChildFragmentManager());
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
        bindingView.setUserInfo(UserDataManager.getInstance().getUserInfo());
        bindingView.setUnreadMsgInfo(UserMessageManager.getInstance().getMessageInfo());
        // initNavBar must run before any changeNavBar call, since it fills the lists that method
        // iterates; the home selection it posts runs later, after the remaining setup here.
        initStatus();
        initNavBar();
        initMineLayout();
        initListener();
    }

    private void initNavBar() {
        // Built only once; later calls reuse the existing lists.
        if (navIconList == null) {
            navIconList = new ArrayList<>();
            navTextList = new ArrayList<>();

            navIconList.add(bindingView.navHomeIcon);
            navTextList.add(bindingView.navHomeText);

            navIconList.add(bindingView.navAppIcon);
            navTextList.add(bindingView.navAppText);

            navIconList.add(bindingView.navFindIcon);
            navTextList.add(bindingView.navFindText);

            navIconList.add(bindingView.navCommunityIcon);
            navTextList.add(bindingView.navCommunityText);
        }

        if (mSavedInstanceState == null) {//系统回收后，savedInstanceState不为空
            // The selection is posted with a 100 ms delay on the icon's message queue instead of
            // running immediately. On restore no tab is selected here.
            bindingView.navHomeIcon.postDelayed(() -> changeNavBar(R.id.nav_home), 100);
        }
    }

    private void initStatus() {
        int statusHeight = StatusBarHelper.getStatusBarHeight(mContext);
        // The cast requires the action bar's parent to be a LinearLayoutCompat. Height grows by
        // the status bar height and the same amount becomes top padding, so the content sits below
        // the status bar; for example a 48 px bar with a 24 px status bar becomes 72 px tall with
        // 24 px top padding.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) bindingView.actionBar.getLayoutParams();
        layoutParams.height += statusHeight;
        bindingView.actionBar.setLayoutParams(layoutParams);
        bindingView.actionBar.setPadding(0, statusHeight, 0, 0);
    }

    private void initMineLayout() {
        // 侧边栏宽度
        bindingView.layoutMine.getLayoutParams().width = (int) (DisplayHelper.getScreenWidth(mContext) * 0.85f);

        // 初始化经销云商
        viewModel.initDealer(bindingView.layoutDealer, this::onDealerClick);
    }

    private void initListener() {
        bindingView.navHome.setOnClickListener(this);
        bindingView.navApp.setOnClickListener(this);
        bindingView.navFind.setOnClickListener(this);
        bindingView.navCommunity.setOnClickListener(this);

        // The dealer block and the engineer row both lead to the dealer details page.
        bindingView.layoutDealer.layoutDealer.setOnClickListener(this);
        bindingView.layoutDealer.mineEngineerNol.setOnClickListener(this);

        bindingView.userAlarm.setOnClickListener(this);
        bindingView.userMessage.setOnClickListener(this);

        bindingView.actionBarMine.setOnClickListener(this);
        bindingView.mineAccountManager.setOnClickListener(this);
        bindingView.addressManager.setOnClickListener(this);

        bindingView.setting.setOnClickListener(this);
        bindingView.about.setOnClickListener(this);
        bindingView.logout.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread so views can be touched directly. LOGIN and LOGOUT recompute
     * the drawer lock from the current login state, but only while the home tab is showing, since
     * changeNavBar keeps the drawer locked closed on every other tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.id) {
            case EventConstant.LOGIN:
                if (viewModel.isHome()) {
                    bindingView.drawerLayout.setDrawerLockMode(UserDataManager.getInstance().isNotLogin() ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
                }
                break;
            case EventConstant.LOGOUT:
                if (viewModel.isHome()) {
                    bindingView.drawerLayout.setDrawerLockMode(UserDataManager.getInstance().isNotLogin() ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
                }
                break;
            case EventConstant.UPDATE_DEALER_INFO:
                // 更新经销云商
                viewModel.initDealer(bindingView.layoutDealer, this::onDealerClick);
                break;
            case EventConstant.CHANGE_MAIN_DRAWER:
                // Any body other than a Boolean, including null, is ignored; true opens the drawer
                // and false closes it.
                if (!(event.body instanceof Boolean)) {
                    return;
                }
                if ((Boolean) event.body) {
                    bindingView.drawerLayout.openDrawer(Gravity.START);
                } else {
                    bindingView.drawerLayout.closeDrawer(Gravity.START);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tab ids switch tabs; every drawer entry except logout starts its screen first and then
        // posts a drawer close delayed by the config_anim_time integer resource, so the drawer
        // stays open until that delay elapses.
        switch (v.getId()) {
            case R.id.nav_home:
            case R.id.nav_app:
            case R.id.nav_find:
            case R.id.nav_community:
                changeNavBar(v.getId());
                break;
            case R.id.layout_dealer:
            case R.id.mine_engineer_nol:
                IKInnerWebWrapper.openDealerDetails(getActivity());
                bindingView.drawerLayout.postDelayed(() -> bindingView.drawerLayout.closeDrawer(Gravity.START), ResHelper.getInteger(mContext, R.integer.config_anim_time));
                break;
            case R.id.user_alarm:
                new AlarmMessageWrapper().start(getActivity());
                bindingView.drawerLayout.postDelayed(() -> bindingView.drawerLayout.closeDrawer(Gravity.START), ResHelper.getInteger(mContext, R.integer.config_anim_time));
                break;
            case R.id.user_message:
                new UserMessageWrapper().start(getActivity());
                bindingView.drawerLayout.postDelayed(() -> bindingView.drawerLayout.closeDrawer(Gravity.START), ResHelper.getInteger(mContext, R.integer.config_anim_time));
                break;
            case R.id.action_bar_mine:
                new AccountListWrapper().start(getActivity());
                bindingView.drawerLayout.postDelayed(() -> bindingView.drawerLayout.closeDrawer(Gravity.START), ResHelper.getInteger(mContext, R.integer.config_anim_time));
                break;
            case R.id.mine_account_manager:
                new AccountManagerWrapper().start(getActivity());
                bindingView.drawerLayout.postDelayed(() -> bindingView.drawerLayout.closeDrawer(Gravity.START), ResHelper.getInteger(mContext, R.integer.config_anim_time));
                break;
            case R.id.address_manager:
                IKInnerWebWrapper.openAddressManager(getActivity());
                bindingView.drawerLayout.postDelayed(() -> bindingView.drawerLayout.closeDrawer(Gravity.START), ResHelper.getInteger(mContext, R.integer.config_anim_time));
                break;
            case R.id.setting:
                new SettingWrapper().start(getActivity());
                bindingView.drawerLayout.postDelayed(() -> bindingView.drawerLayout.closeDrawer(Gravity.START), ResHelper.getInteger(mContext, R.integer.config_anim_time));
                break;
            case R.id.about:
                new AboutWrapper().start(getActivity());
                bindingView.drawerLayout.postDelayed(() -> bindingView.drawerLayout.closeDrawer(Gravity.START), ResHelper.getInteger(mContext, R.integer.config_anim_time));
                break;
            case R.id.logout:
                // Logout asks for confirmation first, with text built from confirm_exit, the
                // user's email and a full-width question mark. On confirm, the LiveData returned
                // by viewModel.logout is observed with this fragment as lifecycle owner, and each
                // value goes to onLogoutResponse.
                new IKDialog.Builder(getActivity())
                        .setContentText(getResources().getString(R.string.confirm_exit) +
                                UserDataManager.getInstance().getEmail() +
                                "？")
                        .setOnConfirmListener((view, options) ->
                                viewModel
                                        .logout()
                                        .observe(this, this::onLogoutResponse))
                        .show();
                break;
        }
    }

    private void changeNavBar(int id) {
        // Clears the selected state of all four tabs by index before marking the chosen one, so
        // exactly one tab looks selected; an unknown id leaves all deselected and shows no page.
        for (int i = 0; i < navTextList.size(); i++) {
            navTextList.get(i).setSelected(false);
            navIconList.get(i).setSelected(false);
        }
        switch (id) {
            case R.id.nav_home:
                // Home is the only tab where the drawer can open, and only for a logged-in user;
                // when isNotLogin is true the mode is LOCK_MODE_LOCKED_CLOSED.
                bindingView.drawerLayout.setDrawerLockMode(UserDataManager.getInstance().isNotLogin() ?
                                DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED,
                        Gravity.START);

                bindingView.navHomeText.setSelected(true);
                bindingView.navHomeIcon.setSelected(true);
                viewModel.showHome();
                break;
            case R.id.nav_app:

                bindingView.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        Gravity.START);

                bindingView.navAppText.setSelected(true);
                bindingView.navAppIcon.setSelected(true);
                viewModel.showApp();
                break;
            case R.id.nav_find:
                bindingView.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        Gravity.START);

                bindingView.navFindText.setSelected(true);
                bindingView.navFindIcon.setSelected(true);
                viewModel.showFind();
                break;
            case R.id.nav_community:
                bindingView.navCommunityText.setSelected(true);
                bindingView.navCommunityIcon.setSelected(true);

                bindingView.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        Gravity.START);

                viewModel.showCommunity();
                break;
        }
    }


    /**
     * Position 0 shows a toast with a resource string, 1 hands off to
     * DealerManager.toWeChatApplet, and 2 opens the user order page and then closes the drawer
     * after the animation delay; any other position is ignored.
     */
    public void onDealerClick(int position) {
        switch (position) {
            case 0:
                IKToast.create(mContext).show(IKBaseApplication.context.getString(R.string.string_检查证书));
                break;
            case 1:
                DealerManager.getInstance().toWeChatApplet(mContext);
                break;
            case 2:
                IKInnerWebWrapper.openUserOrder(getActivity());
                bindingView.drawerLayout.postDelayed(() -> bindingView.drawerLayout.closeDrawer(Gravity.START), ResHelper.getInteger(mContext, R.integer.config_anim_time));
                break;
            default:
                break;
        }
    }

    public boolean onBackPressed() {
        // Returns true when it consumed the back press by closing the open drawer, and false to
        // let the caller handle it; the null check covers calls made before the binding exists.
        if (bindingView != null && bindingView.drawerLayout.isDrawerOpen(Gravity.START)) {
            bindingView.drawerLayout.closeDrawer(Gravity.START);
            return true;
        }
        return false;
    }


    private void onLogoutResponse(IKBaseEntity entity) {
        // On failure the server message is shown in a toast and the drawer stays open; on success
        // the drawer is closed.
        if (!entity.isSuccess()) {
            IKToast.create(getActivity()).show(entity.getMessage());
            return;
        }
        bindingView.drawerLayout.closeDrawer(Gravity.START);
    }
}
