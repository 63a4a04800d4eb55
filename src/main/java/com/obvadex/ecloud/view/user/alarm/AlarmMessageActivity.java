/*
 * Hosts the alarm message list fragment under an immersive action bar and provides the actions
 * around it. These are a filter popup that forwards the chosen value to the fragment, a function
 * menu (settings, batch mode, delete read messages), mark-all-read, and a search entry.
 * Server-side changes go through AlarmMessageViewModel; on success, the activity tells the
 * fragment to reload or update itself. The first time the activity is opened with notifications
 * disabled, it also asks once whether to enable them.
 */
package com.obvadex.ecloud.view.user.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityAlarmMessageBinding;
import com.obvadex.ecloud.helper.MenuPopupHelper;
import com.obvadex.ecloud.manager.UserMessageManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.utils.NotificationHelper;
import com.obvadex.ecloud.view.user.wrapper.AlarmMessageWrapper;
import com.obvadex.ecloud.view.user.wrapper.AlarmSearchWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.viewmodel.user.alarm.AlarmMessageViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.popup.IKPopup;
import com.telrotec.ikui.widget.popup.menu.IKMenuPopup;
import com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE;
import com.telrotec.ikui.widget.recyclerview.adapter.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

public class AlarmMessageActivity extends IKUIActivity<AlarmMessageViewModel, ActivityAlarmMessageBinding> {
    private AlarmMessageFragment mAlarmMessageFragment;
    private IKPopup screenPopup;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alarm_message;
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(getResources().getString(R.string.alarm_message))
                .immersiveActionBar()
                .build();
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindingView.container.getLayoutParams();
        // The immersive action bar overlays the content, so the container's top margin is set to
        // the status bar height plus the action bar height.
        params.setMargins(0, StatusBarHelper.getStatusBarHeight(this) + ResHelper.getDimens(this, R.dimen.action_bar_height), 0, 0);
        mAlarmMessageFragment = new AlarmMessageWrapper().create();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mAlarmMessageFragment).commit();
        IKMenuPopup ikMenuPopup = new IKMenuPopup(this, MenuPopupHelper.getAlarmMessager())
                .setOnItemClickListener(new OnItemClickListener<MenuPopupBaseE>() {
                    @Override
                    public void onItemClick(MenuPopupBaseE menuPopupBaseE, int position) {
                        // The filter value of the chosen menu item goes straight to the fragment,
                        // which reloads its list with it.
                        mAlarmMessageFragment.setLoadAlarmList(menuPopupBaseE.getValue());
                    }
                });
        bindingView.layoutSearch.layoutScreen.setOnClickListener(v -> {
            ikMenuPopup.show(bindingView.layoutSearch.layoutScreen);
        });
        // The right-hand "more" image opens the function menu, and an extra image view opens the
        // mark-all-read confirmation.
        getIKActionBar().setMoreIcon(R.drawable.more);
        getIKActionBar().setOnRightImageClickListener(v -> showGdDialog());
        IKImageView readAll = new IKImageView(this);
        readAll.setImageResource(R.drawable.ic_claso);
        readAll.setOnClickListener(v -> showTiDialog());
        getIKActionBar().addRightTextView(readAll);
        areNotificationsEnabled();
    }

    private void showGdDialog() {
        new IKMenuPopup(this, MenuPopupHelper.getAlarmFunctionMenus())
                .setOnItemClickListener((item, position) -> {
                    String alarmType = item.getValue();
                    // Menu item values select the action: "1" opens alarm settings, "2" starts
                    // batch mode and "3" asks to delete read messages. Any other value does
                    // nothing.
                    switch (alarmType) {
                        case "1":
                            IKInnerWebWrapper.openAlarmSetting(this);
                            break;
                        case "2":
                            new AlarmMessageWrapper().startBatch(this);
                            break;
                        case "3":
                            new IKDialog.Builder(this)
                                    .setContentText(IKBaseApplication.context.getString(R.string.string_此操作将删除所有已读过的消息))
                                    .setPromptText(IKBaseApplication.context.getString(R.string.string_删除已读))
                                    .setOnConfirmListener((view, options) -> viewModel
                                            .deleteReadMessage()
                                            .observe(this, this::deleteReadMessage)).show();
                            break;
                    }
                }).show(getIKActionBar().getRightmoreImage());
    }

    private void deleteReadMessage(IKBaseEntity ikBaseEntity) {
        if (ikBaseEntity.isSuccess()) {
            // After a successful delete, the fragment reloads from scratch so that removed
            // messages disappear.
            mAlarmMessageFragment.initData();
        }
    }

    private void areNotificationsEnabled() {
        boolean isTimes = SharedPreferencesUtil.getBoolean("notification_hint_shown", false);
        // The dialog is skipped if it has been shown before or if notifications are already
        // enabled.
        if (isTimes || NotificationHelper.INSTANCE.isNotificationEnabled(this)) {
            return;
        }
        showNotificationDialog();
    }

    private void showNotificationDialog() {
        // The flag is saved before the dialog appears, so the hint is shown at most once even if
        // the user cancels.
        SharedPreferencesUtil.saveBoolean("notification_hint_shown", true);
        new IKDialog.Builder(this)
                .setContentText(getResources().getString(R.string.string_开启通知弹窗提示))
                .setCancelText(getString(R.string.string_取消))
                .setConfirmText(getString(R.string.string_前往开启))
                .setOnConfirmListener((view, options) -> NotificationHelper.INSTANCE.openNotificationSetting(this))
                .show();
    }


    private void showTiDialog() {
        new IKDialog.Builder(this)
                .setContentText(IKBaseApplication.context.getString(R.string.string_确认将所有消息标记为已读_))
                .setOnConfirmListener((view, options) -> viewModel
                        .readAll()
                        .observe(this, this::readAll)).show();
    }

    private void readAll(IKBaseEntity ikBaseEntity) {
        if (ikBaseEntity.isSuccess()) {
            // After a successful mark-all-read, the unread count is refreshed, the fragment marks
            // its rows read, and an UPDATE_ALARM_MESSAGE event goes out to other subscribers.
            UserMessageManager.getInstance().loadUnreadMessage();
            mAlarmMessageFragment.readAll();
            EventBus.getDefault().post(new EventBusEntity(EventConstant.UPDATE_ALARM_MESSAGE));
        }
    }

    @Override
    public void onIKClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                new AlarmSearchWrapper().start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 2000 reloads the list.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            mAlarmMessageFragment.initData();
        }
    }
}
