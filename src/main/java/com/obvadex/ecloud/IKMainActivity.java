/*
 * Hosts the main screen in a bare FrameLayout and hands the intent and fragment manager to its
 * view model. It lets the view model consume back presses before the default handling runs. It
 * subscribes to EventBus events on the main thread and, on a session-expired event, tears down
 * every activity and restarts itself.
 */
package com.obvadex.ecloud;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.IKMainViewModel;
import com.obvadex.ecloud.widget.dialog.EmpowerDialog;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.activity.IKActivity;
import com.telrotec.ikui.manage.AppManager;
import com.telrotec.ikui.widget.IKToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IKMainActivity extends IKActivity<IKMainViewModel> implements EmpowerDialog.OnEmpowerListener {
    private Bundle mSavedInstanceState;

    @Override
    protected void initBundle(Bundle mSavedInstanceState) {
        this.mSavedInstanceState = mSavedInstanceState;
        viewModel.init(getIntent(), getSupportFragmentManager());
    }

    @Override
    protected void setContentView() {
        FrameLayout wrapper = new FrameLayout(this);
        // The container id gives fragment transactions a view to target.
        wrapper.setId(R.id.container);
        setContentView(wrapper);
    }

    @Override
    protected void initView() {
        // Fragments are set up only on first creation; on recreation the saved state is non-null
        // and the fragment manager restores its own fragments.
        if (mSavedInstanceState == null) {
            viewModel.initFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // For event id -10001, a String body replaces the default message. The user data is then
        // cleared, all activities are finished and a fresh instance of this activity is started.
        // Other ids are ignored.
        if (entity.id == -10001) {
            String msg = IKBaseApplication.context.getString(R.string.string_当前登录状态已失效);
            if (entity.body instanceof String) {
                msg = (String) entity.body;
            }
            IKToast.create(this).show(msg);
            UserDataManager.getInstance().clearUserData();
            AppManager.getAppManager().finishAllActivity();
            startActivity(new Intent(this, IKMainActivity.class));
            return;
        }
    }

    public void openPager(IKWebWrapper.Builder builder) {
        IKWebWrapper build = builder.build();
        build.start(this);
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // A true result means the view model handled the press, so the activity is not closed.
        if (viewModel.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onAgreeClick() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void initWindowSetting() {
    }
}
