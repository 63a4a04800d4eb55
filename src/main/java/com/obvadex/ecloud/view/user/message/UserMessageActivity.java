/*
 * Displays the user's message list with pull-to-refresh and paging, all loaded through the view
 * model, which also owns the adapter. initView wires up the refresh layout, the list and the
 * action-bar button, then may prompt once to enable notifications; initData triggers the first
 * load. The first successful load response may act on intent-supplied data held by the view model,
 * either opening a link in a web page or opening one message's details. Clicks from the adapter
 * are tracked and routed to a message details sheet or, for popup items, to the ad navigator.
 */
package com.obvadex.ecloud.view.user.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.constant.TrackCommon;
import com.obvadex.ecloud.databinding.ActivityUserMessageBinding;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.entity.message.MessageEntity;
import com.obvadex.ecloud.entity.message.MessageListResult;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.utils.NotificationHelper;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.user.message.UserMessageViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.tracklib.TrackManager;

import java.util.List;
import java.util.Map;

public class UserMessageActivity extends IKUIActivity<UserMessageViewModel, ActivityUserMessageBinding> implements UserMessageAdapter.OnUserMessageListener {

    /**
     * Ensures only the first successful list response performs the one-time link or message
     * handling.
     */
    private boolean isPopup = true;

    @Override
    protected void initBundle(Bundle bundle) {
        // Passes the whole launching intent to the view model; its isPopup, getLink and
        // getPositionId are consulted after the first load.
        viewModel.initBundle(getIntent());
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder().setTitleText(IKBaseApplication.context.getString(R.string.string_消息通知)).showInitLoading(true).immersiveActionBar().build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initView() {
        getIKActionBar().setMoreIcon(R.drawable.ic_claso);
        getIKActionBar().setOnRightImageClickListener(view -> showTiDialog());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindingView.container.getLayoutParams();
        // Pushes the content below the status bar plus the action bar height, because the
        // immersive action bar overlays the top of the screen.
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(this) + ResHelper.getDimens(this, R.dimen.action_bar_height), 0, 0);

        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setEnableLoadMore(true);
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout1 -> onRefresh());
        // Load more calls loadMessageList with no arguments, while refresh passes true; both feed
        // the same response handler.
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout12 -> viewModel.loadMessageList().observe(UserMessageActivity.this, UserMessageActivity.this::onLoadMessageListResponse));

        bindingView.rlv.setLayoutManager(new LinearLayoutManager(this));
        bindingView.rlv.setAdapter(viewModel.getAdapter());
        // The activity receives item clicks through its OnUserMessageListener implementation.
        viewModel.getAdapter().setOnUserMessageListener(this);

        areNotificationsEnabled();
    }

    private void showTiDialog() {
        new IKDialog.Builder(this)
            .setContentText(IKBaseApplication.context.getString(R.string.string_确认将所有消息标记为已读_))
            .setOnConfirmListener((view, options) -> viewModel.readAll().observe(UserMessageActivity.this, entity -> readAll(entity)))
            .show();
    }

    /**
     * On success, every loaded item is marked read locally and the whole list is redrawn, with no
     * reload from the server. On failure, the server message is shown as a toast.
     */
    private void readAll(IKBaseEntity result) {
        if (result.isSuccess()) {
            List<MessageEntity> mqData = viewModel.getAdapter().getData();
            mqData.forEach(MessageEntity::setRead);
            viewModel.getAdapter().notifyDataSetChanged();
        } else {
            IKToast.create(this).show(result.getMessage());
        }
    }

    private void areNotificationsEnabled() {
        // The prompt appears at most once: the flag is saved as soon as the dialog is shown,
        // whether or not the user goes to the settings.
        if (!SharedPreferencesUtil.getBoolean("notification_hint_shown", false)) {
            if (!NotificationHelper.INSTANCE.isNotificationEnabled(this)) {
                showNotificationDialog();
            }
        }
    }

    private void showNotificationDialog() {
        // 标记提示已显示
        SharedPreferencesUtil.saveBoolean("notification_hint_shown", true);
        new IKDialog.Builder(this)
            .setContentText(getResources().getString(R.string.string_开启通知弹窗提示))
            .setCancelText(getString(R.string.string_取消))
            .setConfirmText(getString(R.string.string_前往开启))
            .setOnConfirmListener((view, options) -> NotificationHelper.INSTANCE.openNotificationSetting(this))
            .show();
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        viewModel.loadMessageList(true).observe(UserMessageActivity.this, UserMessageActivity.this::onLoadMessageListResponse);
    }

    private void onLoadMessageListResponse(MessageListResult result) {
        // A failed load is reported through loadFailed, and nothing below runs.
        if (!result.isSuccess()) {
            loadFailed(result.getMessage(), bindingView.refreshLayout);
            return;
        }
        // loadFinish receives the current item count. When it returns true, handling stops before
        // the refresh layout is closed or the popup step is tried.
        if (loadFinish(viewModel.getAdapter().getItemCount())) {
            return;
        }
        bindingView.refreshLayout.closeHeaderOrFooter();
        // Load more stays enabled only while the result reports more to load.
        bindingView.refreshLayout.setEnableLoadMore(result.isLoadMore());
        // result.isSuccess() is already known to be true here, so only isPopup decides. It is
        // cleared before acting, so later responses skip this step.
        if (isPopup && result.isSuccess()) {
            isPopup = false;
            // A link from the view model takes priority over a position id. The action bar is
            // shown only if a loaded message with that id has show_action_bar set, and the last
            // match wins.
            if (viewModel.isPopup() && !TextUtils.isEmpty(viewModel.getLink())) {
                boolean isShowTitle = false;
                if (!TextUtils.isEmpty(viewModel.getPositionId()) && viewModel.getAdapter().getData() != null && !viewModel.getAdapter().getData().isEmpty()) {
                    List<MessageEntity> data = viewModel.getAdapter().getData();
                    for (MessageEntity entity : data) {
                        if (viewModel.getPositionId().equals(entity.get_id())) {
                            isShowTitle = entity.isShow_action_bar();
                        }
                    }
                }
                new IKWebWrapper.Builder().showActionBar(isShowTitle).url(viewModel.getLink()).build().start(this);
            } else if (!TextUtils.isEmpty(viewModel.getPositionId())) {
                // Marks the matching loaded item read before opening its details sheet, under the
                // same tag used for item clicks.
                viewModel.getAdapter().getData().forEach(it -> {
                    if (TextUtils.equals(it.get_id(), viewModel.getPositionId())) {
                        it.setRead();
                    }
                });
                IKInnerWebWrapper.createMessageDetails(viewModel.getPositionId()).show(getSupportFragmentManager(), "msg_details");
            }
        }
    }

    @Override
    public void onMessageClick(MessageEntity entity, int position) {
        // Tracks the click with the common community data plus the title and position "2" before
        // opening the details sheet.
        Map<String, Object> data = TrackCommon.getCommunityCommonData();
        data.put("name", entity.getTitle());
        data.put("position", "2");
        TrackManager.getInstance().trackEvent("click_msg", data);

        IKInnerWebWrapper.createMessageDetails(entity.get_id()).show(getSupportFragmentManager(), "msg_details");
    }

    @Override
    public void onPopupMessageClick(MessageEntity entity, int position) {
        // Popup items without a link do nothing, not even tracking.
        if (TextUtils.isEmpty(entity.getA_link())) {
            return;
        }

        Map<String, Object> data = TrackCommon.getCommunityCommonData();
        data.put("name", entity.getTitle());
        data.put("position", "2");
        TrackManager.getInstance().trackEvent("click_msg", data);

        // Copies the message's link fields into an AdBean, so popup messages go through the same
        // navigation as ads.
        AdBean ad = new AdBean();
        ad.link = entity.getA_link();
        ad.title = entity.getTitle();
        ad.show_title = entity.isShow_action_bar();
        ad.link_type = entity.getA_link_type();
        ad.url = entity.url;
        ad.params = entity.getParams();
        AdNavigator.INSTANCE.navigate(this, ad);
    }

    public void openPager(IKWebWrapper.Builder wrapper) {
        wrapper.build().start(this);
    }
}
