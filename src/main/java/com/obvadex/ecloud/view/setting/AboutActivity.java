/*
 * Shows the about screen: the app version, a masked client id, company details and upgrade status
 * from the view model, plus links to agreements, feedback and websites. initData requests upgrade
 * info, and onUpgrade stores it in data; the check-version tap reads data to decide whether to
 * open the upgrade dialog. Accepting that dialog starts DownloadService and a progress dialog,
 * which EventBus progress events update until they reach 100. Five quick taps on the version text
 * set the isHidePush preference that SettingActivity reads.
 */
package com.obvadex.ecloud.view.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.databinding.ActivityAboutBinding;
import com.obvadex.ecloud.download.AboutTelrotecBean;
import com.obvadex.ecloud.download.DownloadProgressEvent;
import com.obvadex.ecloud.download.DownloadService;
import com.obvadex.ecloud.download.ScheduleDialog;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.utils.CopyUtils;
import com.obvadex.ecloud.versionupgrade.VersionUpgradeDialog;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.about.AboutViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.helper.VersionHelper;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends IKUIActivity<AboutViewModel, ActivityAboutBinding> {

    /**
     * These two fields track taps on the version text, to detect five taps in a row with each gap
     * under one second.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;


    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(getResources().getString(R.string.about_telrotec))
                .build();
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true lets this screen take part in EventBus registration, which the @Subscribe
        // handler at the end relies on.
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        String version = VersionHelper.getAppVersionName(this);
        String ver = String.format(getString(R.string.version), version);
        bindingView.setAppConfig(AppConfig.INSTANCE);
        bindingView.nowVersion.setText(ver);
        if (!TextUtils.isEmpty(UserDataManager.getInstance().getClientId())) {
            // Only the first four and last four characters are kept. For example, a client id of
            // ABCD1234WXYZ is shown as ABCD****WXYZ after the user_id label.
            String userClientId = getResources().getString(R.string.user_id) + UserDataManager.getInstance().getClientId().substring(0, 4) + "****" + UserDataManager.getInstance().getClientId().substring(UserDataManager.getInstance().getClientId().length() - 4);
            bindingView.userClientId.setText(userClientId);
        }
        if (IKBaseApplication.getAppConfigProvider().isOverseasVersion()) {
            bindingView.icp.setVisibility(View.GONE);
            bindingView.icpLabel.setVisibility(View.GONE);
        }
        bindingView.nowVersion.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            // Each tap less than 1000 ms after the previous one extends the run; a longer gap
            // restarts it at 1. For example, taps at 0, 400, 800, 1200 and 1600 ms give counts 1
            // through 5.
            if (currentTime - lastClickTime < 1000) {
                clickCount++;
            } else {
                clickCount = 1;
            }
            lastClickTime = currentTime;

            // The test uses equality, so the preference and toast happen once per run; a sixth
            // quick tap makes the count 6 and does nothing.
            if (clickCount == 5) {
                SharedPreferencesUtil.saveBoolean("isHidePush",true);
                IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_已开启隐藏模式));
            }
        });
    }

    @Override
    protected void initData() {
        // The answer arrives asynchronously in onUpgrade, and data stays null until it does.
        viewModel.requestUpgrade().observe(this, this::onUpgrade);
    }

    /**
     * Latest upgrade info stored by onUpgrade. It is null before the answer arrives or when the
     * answer carries no data.
     */
    private AboutTelrotecBean data;

    @Override
    public void onIKClick(View view) {
        switch (view.getId()) {
            //检查升级
            case R.id.check_version:
                // With no data yet, or no update available, the user is told the current version
                // is already the latest.
                if (data != null && data.isCanUpdate()) {
                    showUpgrade();
                } else {
                    IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_当前已是最新版本));
                }

                break;
            //客服电话
            case R.id.service_tel:
                CopyUtils.copyText(IKBaseApplication.context.getString(R.string.string_爱快官方电话), IKConstant.IK_SERVICE_TEL);
                IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板));
                break;
            //意见反馈
            case R.id.feedback:
                IKInnerWebWrapper.openFeedback(this);
                break;
            //ICP备案
            case R.id.icp:
                new IKWebWrapper.Builder()
                        .url(IKConstant.ICP_SEARCH)
                        .build().start(this);
                break;
            //用户协议
            case R.id.user_agreement:
                new IKWebWrapper.Builder()
                        .ikUrl(true)
                        .setBackgroundColor("#ffffff")
                        .showActionBar(true)
                        .title(getResources().getString(R.string.user_agreement))
                        .url(IKConstant.IK_USER_AGREEMENT)
                        .build().start(this);
                break;
            //隐私政策
            case R.id.privacy_policy:
                new IKWebWrapper.Builder()
                        .showActionBar(true)
                        .setBackgroundColor("#ffffff")
                        .title(getResources().getString(R.string.privacy_policy))
                        .ikUrl(true)
                        .url(IKConstant.IK_USER_PRIVACY)
                        .build().start(this);
                break;
            case R.id.official_website:
                // The China version opens OFFICIAL_WEBSITE; every other version opens
                // OFFICIAL_WEBSITE_JA.
                new IKWebWrapper.Builder()
                        .url(IKBaseApplication.getAppConfigProvider().isChinaVersion() ? IKConstant.OFFICIAL_WEBSITE : IKConstant.OFFICIAL_WEBSITE_JA)
                        .setBackgroundColor("#ffffff")
                        .showActionBar(true)
                        .title(IKBaseApplication.context.getString(R.string.string_官网))
                        .build().start(this);
                break;
        }
    }

    /**
     * Builds the dialog text from the add section followed by the better section, skipping either
     * one when it is empty. For example, add "A" with better "" gives the add header, then "A" and
     * a newline.
     */
    private void showUpgrade(){
        String add = data.getUpgradeMsg().getAdd();
        String better = data.getUpgradeMsg().getBetter();
        StringBuilder upgradeMsg = new StringBuilder();
        if (!add.isEmpty()) {
            upgradeMsg.append(IKBaseApplication.context.getString(R.string.string_新增内容_n)).append(add).append("\n");
        }
        if (!better.isEmpty()) {
            upgradeMsg.append(IKBaseApplication.context.getString(R.string.string_优化内容_n)).append(better);
        }
        // The confirm callback starts the download; the fourth argument is passed as null.
        new VersionUpgradeDialog(data.lastVersion, upgradeMsg.toString(), () -> {
            downloadFile();
            return null;
        }, null).show(getSupportFragmentManager(),"");
    }

    /**
     * A null result or null data leaves the screen unchanged. Company name, website and phone are
     * replaced only by non-empty values, so the layout's defaults stay otherwise.
     */
    private void onUpgrade(ResultData<AboutTelrotecBean> aboutTelrotecBeanResultData) {
        if(aboutTelrotecBeanResultData == null) return;
        data = aboutTelrotecBeanResultData.getData();
        if (data == null) return;
        if (data.isCanUpdate()){
            // The new-message indicator is only ever made visible here, never hidden.
            bindingView.ivNewMsg.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(data.companyName)){
            bindingView.companyName.setText(data.companyName);
        }
        if(!TextUtils.isEmpty(data.webUrl)){
            bindingView.website.setText(data.webUrl);
        }
        if(!TextUtils.isEmpty(data.Tel)){
            bindingView.tel.setText(data.Tel);
        }
    }

    /**
     * This dialog is created by downloadFile and fed by onDownloadProgressEvent.
     */
    private ScheduleDialog mDialog;

    private void downloadFile() {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", "https://" + data.downloadLink);
        startService(intent);
        mDialog = new ScheduleDialog();
        mDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Runs on the main thread because it touches the dialog. Events that arrive before any
     * download has started are ignored, and the dialog closes when progress equals 100.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgressEvent(DownloadProgressEvent progressEvent) {
        // 处理EventBus事件
        if (mDialog == null) return;
        mDialog.updateProgress(progressEvent.getProgress());
        if (progressEvent.getProgress() == 100) {
            mDialog.dismiss();
        }
    }
}
