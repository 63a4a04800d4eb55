/*
 * Hosts the app-control screen. It passes the intent's gateway id and MAC to the view model, asks
 * the server for the current control mode, and fills the container with either the parental-mode
 * fragment or the web-based protocol-mode fragment. Loading stays on screen until the response
 * arrives; a failure shows a toast and the failed state. A result with request code 1000 and each
 * resume refresh the fragments already shown.
 */
package com.obvadex.ecloud.view.network.app_control;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityAppControlBinding;
import com.obvadex.ecloud.entity.router.app_control.AppControlResult;
import com.obvadex.ecloud.view.webview.IKWebFragment;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;

public class AppControlActivity extends IKUIActivity<AppControlVM, ActivityAppControlBinding> {

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_应用管控))
                .showActionBar(false)
                .showInitLoading(true)
                .build();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // This reads the activity's intent, not the bundle parameter. The gateway id stored here
        // is what loadAppControlMode sends, so it has to be set before initData makes its request.
        viewModel.initBundle(getIntent());
    }

    @Override
    protected void initData() {
        viewModel.loadAppControlMode().observe(this, this::onLoadAppControlModeResponse);
    }

    public void openPager(IKWebWrapper.Builder builder) {
        // A builder marked as a bottom sheet is shown as a dialog fragment under a fixed tag; any
        // other builder opens as its own page.
        if (builder.isSheetBottom()) {
            builder.build().createDialogFragment().show(getSupportFragmentManager(), "web_tag_pro");
        } else {
            builder.build().start(this);
        }
    }

    /**
     * 家长模式
     */
    public void showParentControlMode() {
        // The view model builds a new fragment on every call, so replacing the container drops the
        // previous fragment's state.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.container,
                viewModel.getParentalColFragment()).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 triggers a refresh. Every fragment of a known type in the manager
        // reloads through its refreshs method.
        if (requestCode == 1000) {
            getSupportFragmentManager().getFragments().forEach(e -> {
                if (e instanceof IKWebFragment) {
                    ((IKWebFragment) e).refreshs();
                } else if (e instanceof ParentalControlFragment) {
                    ((ParentalControlFragment) e).refreshs();
                }
            });
        }
    }

    /**
     * 协议模式
     */
    public void showDefaultMode() {
        getSupportFragmentManager().beginTransaction().replace(
                R.id.container,
                viewModel.getAppColFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the web fragment is refreshed here. ParentalControlFragment decides in its own
        // onResume whether to reload.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof IKWebFragment) {
            ((IKWebFragment) shown).refresh();
        }
    }

    private void onLoadAppControlModeResponse(AppControlResult result) {
        if (!result.isSuccess()) {
            IKToast.create(this).show(result.getMessage());
            loadFailed(result.getMessage(), null);
            return;
        }

        // A mode of 1 selects parental mode; any other value, 0 included, selects protocol mode.
        if (result.getAppControlMode() == 1) {
            showParentControlMode();
        } else {
            showDefaultMode();
        }
        // The content view is shown only on the success path, after a fragment has been put in the
        // container.
        showContentView();
        hidePageLoading();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_control;
    }
}
