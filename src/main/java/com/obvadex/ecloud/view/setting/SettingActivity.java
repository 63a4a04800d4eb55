/*
 * Builds the settings screen: cache size and clearing, alarm and message push switches, the system
 * notification state, and a hidden language and environment section. initView sets up the views
 * and starts the cache spinner, while initData loads the cache size, whose answer stops the
 * spinner in loadCacheSizeResponse. onResume re-checks whether system notifications are allowed
 * and flips the push rows through setNotificationView. Tapping a push row flips its switch first
 * and sends the new value; a failed update restores both switches from the stored config.
 */
package com.obvadex.ecloud.view.setting;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.databinding.ActivitySettingBinding;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.utils.NotificationHelper;
import com.obvadex.ecloud.viewmodel.setting.SettingViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.common.utils.LanguageUtils;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;

import kotlin.Unit;

public class SettingActivity extends IKUIActivity<SettingViewModel, ActivitySettingBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_设置))
                .build();
    }

    @Override
    protected void initData() {
        // The spinner started in initView keeps running until this answer reaches
        // loadCacheSizeResponse.
        viewModel.loadCacheSize().observe(this, this::loadCacheSizeResponse);
    }

    @Override
    protected void initView() {
        bindingView.setAppConfig(AppConfig.INSTANCE);
        initPushView();
        //刷新缓存
        bindingView.cacheLoading.start();
        // The hidden section depends on the isHidePush flag, which is set by tapping the version
        // text five times on the about screen.
        initHideFeatures();
        areNotificationsEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the rows follow changes the user made in system settings while
        // away.
        NotificationHelper.INSTANCE.checkNotificationOnResume(this, () -> {
            setNotificationView(true);
            return Unit.INSTANCE;
        },
                () -> {
                    setNotificationView(false);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Despite its name, this returns nothing: it styles the disabled-notice text, wires its taps,
     * and applies the current notification state once.
     */
    private void areNotificationsEnabled() {
        String defaultText = getString(R.string.string_你已在系统中关闭爱快iKuai的消息通知);
        SpannableString spannableString = new SpannableString(defaultText);
        // All but the last three characters are grey, and those three are blue. For example, text
        // of length 20 is grey over 0–17 and blue over 17–20.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, defaultText.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2196F3")), defaultText.length() - 3, defaultText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bindingView.settingContentHide.setText(spannableString);
        // Routed to the setting_message_notification case of onIKClick.
        bindingView.settingMessageNotification.setOnClickListener(this::onIKClick);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
        setNotificationView(isEnabled);
        bindingView.settingContentHide.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View perfectView) {
                // The tap opens system settings only while notifications are still disabled.
                if (!NotificationHelper.INSTANCE.isNotificationEnabled(SettingActivity.this)) {
                    NotificationHelper.INSTANCE.openNotificationSetting(SettingActivity.this);
                }
            }
        });
    }

    /**
     * In both branches the all-push switch is disabled, so it only mirrors the system state and
     * cannot be toggled directly. The push rows and the notice show in opposite cases.
     */
    private void setNotificationView(boolean isEnabled) {
        if (isEnabled) {
            //已经打开
            bindingView.alarmAllPush.setEnabled(false);
            bindingView.alarmAllPush.setOn(true, false);
            bindingView.hide1.setVisibility(View.VISIBLE);
            bindingView.layoutAlarmPush.setVisibility(View.VISIBLE);
            bindingView.layoutMessagePush.setVisibility(View.VISIBLE);
            bindingView.settingContentHide.setVisibility(View.GONE);
        } else {
            bindingView.alarmAllPush.setEnabled(false);
            bindingView.alarmAllPush.setOn(false, false);
            bindingView.hide1.setVisibility(View.GONE);
            bindingView.layoutAlarmPush.setVisibility(View.GONE);
            bindingView.layoutMessagePush.setVisibility(View.GONE);
            bindingView.settingContentHide.setVisibility(View.VISIBLE);
        }

    }

    private void initHideFeatures() {
        // The flag reads as false unless the about screen has set it, and then the language and
        // environment rows stay hidden.
        if (SharedPreferencesUtil.getBoolean("isHidePush")) {
            bindingView.layoutHide.setVisibility(View.VISIBLE);
            bindingView.tvLanguage.setText(LanguageUtils.getLanguageDesc());
            bindingView.tvEnvironment.setText(EnvironmentUtils.getEnvironmentDesc());
            bindingView.llLanguage.setOnClickListener(v -> {
                LanguageActivity.start(this);
            });

            bindingView.llEnvironment.setOnClickListener(v -> {
                EnvironmentActivity.start(this);
            });

        }

    }

    /**
     * Sets the two push switches from UserDataManager's stored config, or leaves them as they are
     * when there is none. It runs from initView and again after a failed update.
     */
    private void initPushView(){
        com.obvadex.ecloud.entity.user.AppConfig config = UserDataManager.getInstance().getAppConfig();
        if(config == null) return;
        // Both switches are disabled, so changes come only from taps on the layout rows in
        // onIKClick.
        bindingView.alarmPush.setEnabled(false);
        bindingView.messagePush.setEnabled(false);
        bindingView.alarmPush.setOn(config.isOpenAlarmPush(), false);
        bindingView.messagePush.setOn(config.isOpenMessagePush(), false);
    }

    @Override
    public void onIKClick(View v) {
        switch (v.getId()) {
            //清理缓存
            case R.id.clear_cache:
                // Reaching "no cache" is detected by comparing the shown text with that string,
                // which loadCacheSizeResponse sets for an empty size.
                if (TextUtils.equals(bindingView.cacheText.getText().toString(), ResHelper.getString(this, R.string.no_cache))) {
                    IKToast.create(this).show(ResHelper.getString(this, R.string.no_cache));
                    return;
                }
                // The size text is hidden and the spinner shown until clearCache answers through
                // onClearCacheResponse.
                bindingView.cacheArrow.setVisibility(View.GONE);
                bindingView.cacheLoading.start();
                bindingView.cacheLoadingView.setVisibility(View.VISIBLE);
                bindingView.cacheText.setVisibility(View.GONE);
                viewModel.clearCache().observe(this, this::onClearCacheResponse);
                break;
            case R.id.layout_alarm_push:
                // The switch is flipped before the request, and the new state is what gets sent;
                // onUpdateUserConfigResponse undoes it on failure.
                bindingView.alarmPush.setOn(!bindingView.alarmPush.isOn(), true);
                viewModel.updateUserConfig("alarm_push", bindingView.alarmPush.isOn()).observe(this,this::onUpdateUserConfigResponse);
                break;
            case R.id.layout_message_push:
                bindingView.messagePush.setOn(!bindingView.messagePush.isOn(), true);
                viewModel.updateUserConfig("message_push", bindingView.messagePush.isOn()).observe(this,this::onUpdateUserConfigResponse);
                break;
            //打开消息通知
            case R.id.setting_message_notification:
                // When notifications are on, a dialog is shown first; otherwise system settings
                // open directly.
                if(bindingView.alarmAllPush.isOn()){
                    showNotificationDialog();
                }else{
                    NotificationHelper.INSTANCE.openNotificationSetting(this);
                }

                break;
        }

    }

    private void showNotificationDialog() {
        // Only the cancel listener is set, and it opens the system notification settings.
        new IKDialog.Builder(this)
                .setContentText(getResources().getString(R.string.string_关闭通知弹窗提示))
                .setCancelText(getString(R.string.string_关闭))
                .setConfirmText(getString(R.string.string_取消))
                .setOnCancelListener((view, options) -> NotificationHelper.INSTANCE.openNotificationSetting(SettingActivity.this))
                .show();
    }

    /**
     * The clear answer is treated as the new cache size, so an empty answer shows "no cache".
     */
    private void onClearCacheResponse(String s) {
        IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_清除缓存成功));
        loadCacheSizeResponse(s);
    }

    /**
     * Restores the arrow and size text hidden by the clear action, and stops the spinner.
     */
    private void loadCacheSizeResponse(String cacheSize) {
        bindingView.cacheArrow.setVisibility(View.VISIBLE);
        bindingView.cacheLoading.stop();
        bindingView.cacheLoadingView.setVisibility(View.GONE);
        bindingView.cacheText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(cacheSize)) {
            bindingView.cacheText.setText(R.string.no_cache);
            return;
        }

        bindingView.cacheText.setText(cacheSize);
    }

    private void onUpdateUserConfigResponse(IKBaseEntity entity) {
        // On success nothing changes; on failure both switches are reset from the stored config,
        // which discards the optimistic flip.
        if(entity.isSuccess()) return;
        initPushView();
    }
}
