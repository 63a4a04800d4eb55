/*
 * Shows the saved accounts and lets the user switch the active account, add one through the login
 * screen, log out, or enter an edit mode to select accounts and delete them. Each network action
 * shows the LoadingDialog, calls AccountManagerPresenter, and is finished by one of the
 * AccountManagerView callbacks below, which close the dialog. Edit mode is kept in two places at
 * once: the field flag and adapter.isCheck(). The right icon, the back key and a successful delete
 * each flip both of them together. The EventBus subscription opened in init and closed in
 * onDestroy lets other screens ask for a reload or a redraw of the list.
 */
package com.obvadex.ecloud.view.user.manager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerActivity extends TitleActivity implements View.OnClickListener, AccountManagerView, AccountManagerAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.add_account)
    TextView add_account;
    @BindView(R.id.all_select)
    LinearLayout all_select;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.checkbox)
    CheckBox box;
    private MineDialog messageDialog;
    private Animation mShowAction;
    private Animation mHideAction;
    private LoadingDialog dialog;
    /**
     * Row index and bean of the account whose switch was last confirmed in onItemCheck; onPwdError
     * reads both when the server rejects that account's password.
     */
    private int position;
    private AccountBean accountBean;
    /**
     * Beans picked for deletion in the last delete click, kept until onDeleteAccountsSuccess
     * removes them from the adapter's list.
     */
    private List<AccountBean> pendingDelete;
    /**
     * True while edit mode is on; it is flipped in step with adapter.setCheck, and doOnBackPressed
     * uses it to decide whether back leaves edit mode or closes the screen.
     */
    private boolean flag;
    private AccountManagerPresenter presenter;
    private AccountManagerAdapter adapter;

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void init() {
        // Registering here is paired with the unregister in onDestroy; without it onEvent never
        // receives UPDATE_LIST or UPDATE_ACCOUNT_LIST.
        EventBus.getDefault().register(this);

        dialog = new LoadingDialog(this);
        adapter = new AccountManagerAdapter();
        adapter.setL(this);
        presenter = new AccountManagerPresenter();
        presenter.attachView(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
    }

    @Override
    protected void setUpView() {
        getRightIcon().setVisibility(View.VISIBLE);
        getTitleView().setText(R.string.title_account);
        add_account.setOnClickListener(this);
        logout.setOnClickListener(this);

        getRightIcon().setOnClickListener(this);
        delete.setOnClickListener(this);
        // Select-all writes the box state into every bean's select flag, including the logged-in
        // account whose row checkbox is hidden, and redraws all rows.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (AccountBean bean : adapter.getAccountList()) {
                    bean.setSelect(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void setUpData() {
        closeLoadingView();
        // The first list comes from the in-memory user list held by InitNetworkInterface, with no
        // request; a server reload only happens on an UPDATE_LIST event.
        adapter.setAccountList(InitNetworkInterface.getInstance().getUsers());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_account:
                startActivity(LoginActivity.getStartIntent(this, 2));
                break;
            case R.id.logout:
                dialog.setContent("退出中...");
                dialog.show();
                presenter.logout();
                break;
            case R.id.right_icon:
                // Edit mode cannot start on a null or empty list, which also keeps
                // changeLayout(false) from iterating a null list later.
                if (adapter.getAccountList() == null || adapter.getAccountList().isEmpty()) {
                    return;
                }
                flag = !flag;
                if (flag) {
                    getRightIcon().setImageResource(R.drawable.write);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                // The adapter state is toggled relative to itself, so it stays correct only while
                // it flips in step with flag above.
                adapter.setCheck(!adapter.isCheck());
                changeLayout(adapter.isCheck());
                break;
            case R.id.delete:
                List<AccountBean> accountList = adapter.getAccountList();
                List<Integer> list = new ArrayList<>();
                // This local shadows the field flag: it becomes true when a selected account's
                // email equals the cached current account, and the presenter then treats the
                // delete as a logout.
                boolean flag = false;
                // Selected rows are collected while scanning the adapter's list and are removed
                // from it only once the delete request succeeds.
                pendingDelete = new ArrayList<>();
                // Example: with three rows where rows 0 and 2 are selected, list holds those two
                // user ids and pendingDelete holds those two beans, in list order.
                for (int i = 0; i < accountList.size(); i++) {
                    if (accountList.get(i).isSelect()) {
                        list.add(accountList.get(i).getUser_id());
                        if (accountList.get(i).getEmail().equals(CachePreferences.getUserData().getAccount())) {
                            flag = true;
                        }
                        pendingDelete.add(accountList.get(i));
                    }
                }
                // With nothing selected only a tip is shown; no dialog appears and no request is
                // sent.
                if (list.isEmpty()) {
                    Alerter.createTip(this).setText("请选择要删除的账号").show();
                    return;
                }
                dialog.setContent("删除中...");
                dialog.show();
                presenter.deleteAccounts(list, flag);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        // UPDATE_LIST fetches the list again from the server, while UPDATE_ACCOUNT_LIST only
        // redraws and assumes the shared list was already changed in place.
        switch (bean.id) {
            case EventBusConstant.UPDATE_LIST:
                presenter.loadAccountList();
                break;
            case EventBusConstant.UPDATE_ACCOUNT_LIST:
                LogUtils.i("账号列表页面更新账号列表");
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Entering edit mode shows the select-all bar and hides logout and add. Leaving it clears
     * every bean's select flag and the select-all box, so the next edit session starts with
     * nothing selected.
     */
    private void changeLayout(boolean check) {
        if (check) {
            all_select.startAnimation(mShowAction);
            all_select.setVisibility(View.VISIBLE);
            logout.startAnimation(mHideAction);
            logout.setVisibility(View.GONE);
            add_account.setVisibility(View.GONE);
        } else {
            for (AccountBean bean : adapter.getAccountList()) {
                bean.setSelect(false);
            }
            box.setChecked(false);
            all_select.startAnimation(mHideAction);
            all_select.setVisibility(View.GONE);
            logout.startAnimation(mShowAction);
            logout.setVisibility(View.VISIBLE);
            add_account.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadAccountListSuccess(List<AccountBean> listData) {
        closeLoadingView();
        for (AccountBean bean : listData) {
            if (bean.getEmail().equals(CachePreferences.getUserData().getAccount())) {
                bean.setLogin(true);
                break;
            }
        }
        adapter.setAccountList(listData);
        InitNetworkInterface.getInstance().setUsers(listData);
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACCOUNT));
    }

    @Override
    public void onEditAccountSuccess() {
        dialog.cancel();
        finish();
    }

    @Override
    public void onDeleteAccountsSuccess() {
        dialog.dismiss();
        if (pendingDelete != null) {
            adapter.getAccountList().removeAll(pendingDelete);
            pendingDelete = null;
        }
        flag = !flag;
        getRightIcon().setImageResource(R.drawable.update_nol);
        adapter.setCheck(!adapter.isCheck());
        changeLayout(adapter.isCheck());
        Alerter.createSuccess(this).setText(R.string.successfully_deleted).show();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLogoutSuccess() {
        dialog.cancel();
        finish();
    }

    @Override
    public void onPwdError(String message) {
        dialog.dismiss();
        InitNetworkInterface.getInstance().getUsers().remove(position);
        adapter.notifyDataSetChanged();
        startActivity(LoginActivity.getStartIntent(this, 2, accountBean.getEmail(), message));
    }

    @Override
    protected void noNetWork() {
    }

    @Override
    public void onFailed(String message) {
        // The dialog is cancelled only if it is showing, because failures from loadAccountList,
        // which an event starts, arrive with no dialog open.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        Alerter.createError(this).setText(message).show();
    }

    @Override
    public void onItemCheck(final AccountBean bean, final int position) {
        // Tapping the account that is already active does nothing; the cached user id is a string,
        // so it is parsed before it is compared with the bean's int id.
        if (bean.getUser_id() == Integer.parseInt(CachePreferences.getUserData().getUserId())) {
            return;
        }
        messageDialog = new MineDialog.Builder(this)
                .setMessage(getString(R.string.are_you_sure_to_change_your_account))
                .setEmail(bean.getEmail())
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is recorded only on confirm, so onPwdError acts on the account
                        // the user actually chose to switch to.
                        AccountManagerActivity.this.position = position;
                        AccountManagerActivity.this.accountBean = bean;
                        presenter.editAccount(bean);
                        messageDialog.dismiss();
                        dialog.setContent("切换账号中...");
                        dialog.show();
                    }
                }).createTwoButtonDialog();
        messageDialog.show();
    }

    @Override
    public void onItemDelete(int position) {

    }

    @Override
    protected void doOnBackPressed() {
        // In edit mode, back leaves edit mode by the same steps as the right icon instead of
        // closing the screen.
        if (flag) {
            flag = !flag;
            getRightIcon().setImageResource(R.drawable.update_nol);
            adapter.setCheck(!adapter.isCheck());
            changeLayout(adapter.isCheck());
        } else {
            super.doOnBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the activity goes; the presenter's getNullObject supplies
        // AccountManagerView.NULL as its fallback view.
        presenter.detachView();
        if (dialog != null) {
            dialog.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
