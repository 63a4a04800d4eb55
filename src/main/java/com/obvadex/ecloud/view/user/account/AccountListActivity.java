/*
 * Shows the user's saved accounts in a list and lets them switch to one, remove one, or add one
 * through the login flow. The view model owns the adapter, the list data and the edit flag. The
 * activity connects the adapter's tap and remove callbacks to confirm dialogs, which call the view
 * model and observe the LiveData it returns. A "manage" action-bar button turns on edit mode, and
 * back turns it off. The list reloads either on an UPDATE_ACCOUNT_LIST event or on a
 * 4112/RESULT_OK activity result, and each reload rebuilds the manage button.
 */
package com.obvadex.ecloud.view.user.account;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityAccountListBinding;
import com.obvadex.ecloud.entity.user.AccountListEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.ecloud.viewmodel.user.account.AccountListViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountListActivity extends IKUIActivity<AccountListViewModel, ActivityAccountListBinding> {

    @Override
    protected IKUIThemeOptions initTheme() {
        // The initial loading state stays up until onLoadAccountListResponse calls showContentView
        // or loadFailed.
        return new IKUIThemeOptions.Builder()
                .showInitLoading(true)
                .setTitleText(getResources().getString(R.string.back))
                .build();
    }

    @Override
    protected void initView() {
        initRlv();
        initListener();
    }

    /**
     * Uses the view model's adapter instance, so list data and edit state stay in the view model;
     * initListener attaches callbacks to this same instance.
     */
    private void initRlv() {
        bindingView.rlv.setLayoutManager(new LinearLayoutManager(this));
        bindingView.rlv.setAdapter(viewModel.getAdapter());
    }

    private void initListener() {
        viewModel.getAdapter().setOnItemClickListener(this::changeAccount);
        viewModel.getAdapter().setOnRemoveAccountListener(this::onRemoveAccount);
    }

    /**
     * Entering edit mode hides the action-bar controls and the add button. onBackPressed shows
     * both again and calls cancelEditAccount, so these two paths must stay in step.
     */
    public void onManagerClick(View view) {
        getIKActionBar().hideControlButtons();
        bindingView.addAccount.setVisibility(View.GONE);
        viewModel.editAccount();
    }

    @Override
    protected void initData() {
        viewModel.loadAccountList().observe(this, this::onLoadAccountListResponse);
    }

    @Override
    public void onIKClick(View view) {
        // Starts the login flow to add an account; the new account appears here through onEvent or
        // onActivityResult.
        if(view.getId() == R.id.add_account) {
            new LoginWrapper(3)
                    .noEntryFastLogin()
                    .start(this);
        }
    }

    /**
     * Runs on the main thread because it touches views, and it only receives events because
     * registerEventBus returns true. It clears any loading overlay before reloading, and it
     * rebuilds the manage button because the item count may have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        if (EventConstant.UPDATE_ACCOUNT_LIST == eventBusEntity.id) {
            dismissLoading();
            viewModel.updateAccountList();
            setRightBt();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4112 together with RESULT_OK reloads the list; any other result is
        // ignored.
        if (4112 == requestCode && RESULT_OK == resultCode) {
            viewModel.updateAccountList();
            setRightBt();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode. While loading is shown, or outside edit mode, back falls
        // through to the normal behaviour.
        if (!isShowLoading() && viewModel.isEdit()) {
            getIKActionBar().showControlButtons();
            bindingView.addAccount.setVisibility(View.VISIBLE);
            viewModel.cancelEditAccount();
        } else {
            super.onBackPressed();
        }
    }

    private void onLoadAccountListResponse(IKBaseEntity response) {
        if (response.isSuccess()) {
            showContentView();
            setRightBt();
        } else {
            loadFailed();
        }
    }

    /**
     * The old right-side layout is cleared first so repeated calls do not stack buttons. With one
     * account (count 1) the manage button is grey and has no click handler; with two or more it
     * calls onManagerClick.
     */
    private void setRightBt() {
        getIKActionBar().clearRightTextLayout();
        if (viewModel.getAdapter().getItemCount() <= 1) {
            getIKActionBar().setActionControl(new ActionBarControlButton(
                    getResources().getString(R.string.manage), "#AAAAAA"
            ));
        } else {
            getIKActionBar().setActionControl(new ActionBarControlButton(
                    getResources().getString(R.string.manage), this::onManagerClick
            ));
        }
    }

    /**
     * Asks for confirmation, naming the account's email. On confirm it shows loading and deletes,
     * and the result goes through onChangeAccountResponse, the same handler a switch uses.
     */
    public void onRemoveAccount(AccountListEntity entity) {
        Log.i("DevLog", IKBaseApplication.context.getString(R.string.string_删除账号));
        new IKDialog.Builder(this)
                .setContentText(IKBaseApplication.context.getString(R.string.string_确认删除账号) + entity.getEmail() + "？")
                .setOnConfirmListener((view, options) -> {
                    showLoading();
                    viewModel.deleteAccount(entity.getEmail())
                            .observe(this, this::onChangeAccountResponse);
                })
                .show();
    }

    public void changeAccount(AccountListEntity entity, int position) {
        // Taps on the account already logged in are ignored, and so is every tap while in edit
        // mode.
        if (!UserDataManager.getInstance().isLoginUser(entity.getId())
                && !viewModel.isEdit()) {
            new IKDialog.Builder(this)
                    .setContentText(IKBaseApplication.context.getString(R.string.string_确认切换为) + entity.getEmail() + "？")
                    .setOnConfirmListener((view, options) -> {
                        showLoading();
                        viewModel.changeAccount(entity.getEmail()).observe(this, this::onChangeAccountResponse);
                        // The result is set as soon as the user confirms, before the switch
                        // response arrives, so the caller receives it even if the switch then
                        // fails.
                        setResult(1000);
                    })
                    .show();
        }
    }

    /**
     * On success it posts CHANGED_ACCOUNT and leaves the loading overlay up. On failure it hides
     * the overlay and shows the server's message.
     */
    private void onChangeAccountResponse(IKBaseEntity response) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(new EventBusEntity(EventConstant.CHANGED_ACCOUNT));
        } else {
            dismissLoading();
            IKToast.create(this).show(response.getMessage());
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_list;
    }
}
