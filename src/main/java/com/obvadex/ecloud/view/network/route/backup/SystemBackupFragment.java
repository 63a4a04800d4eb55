/*
 * Lists a router's configuration backups and lets the user create, rename, delete and restore
 * them, and reset the device to factory or default configuration. The route comes from the
 * fragment arguments in init. Every network action goes through the presenter, which reports back
 * through the SystemBackupView callbacks below. The shared loading dialog is shown before most
 * requests and dismissed in the matching success or failure callback. The hosting activity is cast
 * to RouteBackupActivity for its title, right-hand button and reset, and setUpView relies on the
 * adapter created in init.
 */
package com.obvadex.ecloud.view.network.route.backup;

import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SystemBackupBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.system_backup.SystemBackupAdapter;
import com.obvadex.ecloud.view.network.route.system_backup.SystemBackupPresenter;
import com.obvadex.ecloud.view.network.route.system_backup.SystemBackupView;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统备份
 */
public class SystemBackupFragment extends BaseFragment implements View.OnClickListener,
        SystemBackupView {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.backup)
    TextView backup;
    @BindView(R.id.restore_default)
    TextView restore_default;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    private SystemBackupPresenter presenter;
    /**
     * Route passed in the arguments; its gwid identifies the device in every presenter call, and
     * getRouter_manage().getRemote() must equal 1 before backup, rename, restore or reset proceed.
     */
    private RouteBean bean;
    /**
     * Holds whichever confirmation or rename dialog was created last; the button listeners dismiss
     * whatever this field holds when they run.
     */
    private Dialog messageDialog;
    /**
     * Loading dialog shared by all requests; callbacks check isShowing before dismissing where it
     * may already be closed.
     */
    private AlertDialog dialog;
    private SystemBackupAdapter adapter;
    /**
     * Decides whether loaded results replace the list (0) or are appended; the shown code only
     * ever sets it to 0 before reloading.
     */
    private int page;
    private boolean isAllSelect;
    private Animation mShowAction;
    private Animation mHideAction;
    private boolean isLoadMore;
    /**
     * Row index and final name saved by the rename dialog so onEditRemarkSuccess can update the
     * matching row.
     */
    private int position;
    private String newName;

    /**
     * Suffix enforced on renamed backups: input "home" becomes "home.bak", while "home.bak" is
     * left unchanged.
     */
    public final static String FILE_FORMAT = ".bak";


    /**
     * Toggles the select-all flag and applies it to every row. A null list returns early and
     * leaves the flag unchanged. When selecting, the title counts the whole list, e.g. "已选5项" for
     * five backups.
     */
    public void setAllSelect() {
        if (adapter.getList() == null)
            return;
        isAllSelect = !isAllSelect;
        List<SystemBackupBean> list = adapter.getList();
        for (SystemBackupBean bean : list) {
            bean.setSelect(isAllSelect);
        }
        if (isAllSelect) {
            ((RouteBackupActivity) getActivity()).getRightView().setText("取消全选");
            ((RouteBackupActivity) getActivity()).getTitleView().setText("已选" + list.size() + "项");
        } else {
            ((RouteBackupActivity) getActivity()).getRightView().setText("全选");
            ((RouteBackupActivity) getActivity()).getTitleView().setText("选择项目");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts the rows currently marked selected by walking the adapter list.
     */
    public int getSelNum() {
        int size = 0;
        List<SystemBackupBean> list = adapter.getList();
        for (SystemBackupBean bean : list) {
            if (bean.isSelect())
                size++;
        }
        return size;
    }

    public boolean getAllSelect() {
        return isAllSelect;
    }


    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        presenter = new SystemBackupPresenter();
        presenter.attachView(this);

        bean = (RouteBean) getArguments().getSerializable("route_bean");
        dialog = CustomProgressDialog.createLoadingDialog(getMContext(), R.color.colorPrimaryDark);

        adapter = new SystemBackupAdapter();
        adapter.setL(new SystemBackupAdapter.OnItemClickListener() {

            // Recomputes the select-all state from the real selection after a single row changes.
            // For example, 2 of 5 selected shows "全选" with title "已选2项", 5 of 5 sets the flag, and
            // 0 shows "选择项目". An empty list counts as all selected because 0 equals its size.
            @Override
            public void onAllSelect(int p) {
                List<SystemBackupBean> list = adapter.getList();
                int size = 0;
                for (SystemBackupBean bean : list) {
                    if (bean.isSelect())
                        size++;
                }
                if (size == list.size()) {
                    isAllSelect = true;
                } else {
                    isAllSelect = false;
                }
                if (isAllSelect) {
                    ((RouteBackupActivity) getActivity()).getRightView().setText("取消全选");
                    ((RouteBackupActivity) getActivity()).getTitleView().setText("已选" + list.size() + "项");
                } else {
                    ((RouteBackupActivity) getActivity()).getRightView().setText("全选");
                    ((RouteBackupActivity) getActivity()).getTitleView().setText(size == 0 ? "选择项目" : "已选" + size + "项");

                }
            }

            @Override
            public void onClick(final SystemBackupBean bean, final int position) {
                // Renaming needs remote management permission; otherwise an error is shown and no
                // dialog opens.
                if (SystemBackupFragment.this.bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(getActivity()).setText("托管权限不足").show();
                    return;
                }

                final MineDialog.Builder builder = new MineDialog.Builder(getActivity());
                // Rename dialog with an edit field prefilled with the backup's current name.
                builder.setMessage("")
                        .setTitle(getString(R.string.please_enter_a_backup_name))
                        .setEditHide(bean.getName())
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
                                // Empty input is rejected with a tip and the dialog stays open.
                                if (builder.getText() == null || builder.getText().isEmpty()) {
                                    Alerter.createTip(getActivity()).setText(getString(R.string.backup_name_cannot_be_empty)).show();
                                    return;
                                }
                                newName = builder.getText();
                                if (!newName.endsWith(FILE_FORMAT)) {
                                    newName += FILE_FORMAT;
                                }
                                // Position is stored before the request so the success callback
                                // knows which row to rename; the presenter receives the old and
                                // the new name.
                                SystemBackupFragment.this.position = position;
                                presenter.reName(SystemBackupFragment.this.bean.getGwid(), bean.getName(), newName);

                                // The loading dialog stays up until onEditRemarkSuccess or
                                // onFailed closes it.
                                messageDialog.dismiss();
                                dialog.show();
                            }
                        })
                        .isShowEdit();
                messageDialog = builder.createTwoButtonDialog();
                messageDialog.show();

            }

            @Override
            public void onResetClick(SystemBackupBean bean) {
                if (SystemBackupFragment.this.bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(getActivity()).setText("托管权限不足").show();
                    return;
                }
                // Restores from this backup. showDialog routes to presenter.restore with the
                // backup name as label, because this message matches neither of the two string
                // resources it checks.
                showDialog("配置恢复成功后，设备会自动重启并断开网络！请确定是否继续操作？", bean.getName());
            }
        });

        // Both animations are shared by the select-all bar and the bottom bar in showDeleteLayout.
        mShowAction = AnimationUtils.loadAnimation(getMContext(), R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(getMContext(), R.anim.head_hidden);

    }

    @Override
    protected void setUpView() {
        rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rlv.setAdapter(adapter);
        delete.setOnClickListener(this);
        backup.setOnClickListener(this);
        restore_default.setOnClickListener(this);
        reset.setOnClickListener(this);

    }

    @Override
    protected void setUpData() {
        // First load uses page 0, so the result replaces the adapter list.
        presenter.loadBackupList(bean.getGwid(), page);
    }


    @Override
    protected void noNetWork() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_system_backup;

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        if (bean.id == EventBusConstant.UPDATE_SYSTEM_BACK_UP) {
            // Resetting page makes the reload replace the list instead of appending to it.
            page = 0;
            presenter.loadBackupList(this.bean.getGwid(), page);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backup:
                if (SystemBackupFragment.this.bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(getActivity()).setText("托管权限不足").show();
                    return;
                }
                dialog.show();
                presenter.backup(bean.getGwid());
                break;
            case R.id.delete:
                dialog.show();
                // Collects the names of the selected rows, skipping the loop when the list is
                // null.
                List<String> l = new ArrayList<>();
                List<SystemBackupBean> list = adapter.getList();
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        l.add(list.get(i).getName());
                    }
                }
                // Builds a JSON string array by hand. Backslashes are escaped before quotes, so
                // the backslashes added for quotes are not doubled again. Names a"b and c give
                // ["a\"b","c"]; with nothing selected the request is still sent with "[]".
                String array = "[";
                for (int i = 0; i < l.size(); i++) {
                    if (i != 0)
                        array += ",";
                    array += "\"" + l.get(i).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
                }
                array += "]";

                presenter.delete(bean.getGwid(), array);

                // Leaves selection mode at once, clearing every row's selection, and resets the
                // activity's header without waiting for the delete result.
                showDeleteLayout(false);
                ((RouteBackupActivity) getActivity()).reset();
                break;
            case R.id.reset:
                if (SystemBackupFragment.this.bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(getActivity()).setText("托管权限不足").show();
                    return;
                }
                showDialog(getString(R.string.confirm_restoration_of_factory_configuration), null);
                break;
            case R.id.restore_default:
                if (SystemBackupFragment.this.bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(getActivity()).setText("托管权限不足").show();
                    return;
                }
                showDialog(getString(R.string.confirm_restore_default_configuration), null);
                break;
        }

    }


    /**
     * Generic confirm dialog whose action is chosen by comparing the message with string
     * resources: the factory-reset text calls reset, the default-configuration text calls
     * restoreDefault, and any other message calls restore with label. label is used only in that
     * last branch.
     */
    private void showDialog(final String message, final String label) {
        messageDialog = new MineDialog.Builder(getActivity())
                .setMessage(message)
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
                        // Closes the confirmation first, then shows the loading dialog until the
                        // presenter reports back.
                        messageDialog.dismiss();

                        dialog.show();
                        if (message.equals(getString(R.string.confirm_restoration_of_factory_configuration))) {
                            presenter.reset(bean.getGwid());
                        } else if (message.equals(getString(R.string.confirm_restore_default_configuration))) {
                            presenter.restoreDefault(bean.getGwid());
                        } else {//恢复配置
                            presenter.restore(bean.getGwid(), label);

                        }
                    }
                }).createTwoButtonDialog();
        messageDialog.show();
    }


    /**
     * 删除布局
     */
    public void showDeleteLayout(boolean check) {
        // In selection mode the select-all bar slides in and the bottom action bar hides. Leaving
        // the mode reverses this and clears every row's select flag, returning early if there is
        // no list.
        adapter.setCheck(check);
        adapter.notifyDataSetChanged();
        if (adapter.isCheck()) {
            allSelect.startAnimation(mShowAction);
            allSelect.setVisibility(View.VISIBLE);
            bottom.startAnimation(mHideAction);
            bottom.setVisibility(View.GONE);
        } else {
            allSelect.startAnimation(mHideAction);
            allSelect.setVisibility(View.GONE);
            bottom.startAnimation(mShowAction);
            bottom.setVisibility(View.VISIBLE);
            List<SystemBackupBean> list = adapter.getList();
            if (list == null)
                return;
            for (SystemBackupBean bean : list) {
                bean.setSelect(false);
            }
        }
    }


    @Override
    public void onBackUpSuccess() {
        // A new backup triggers a reload of page 0; the loading dialog shown before the request is
        // dismissed in onLoadBackupSuccess.
        page = 0;
        presenter.loadBackupList(bean.getGwid(), page);
    }

    @Override
    public void onRestoreDefSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(getActivity()).setText(getString(R.string.restore_the_default_configuration_successfully)).show();
    }

    @Override
    public void onResetSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(getActivity()).setText(getString(R.string.restore_factory_settings_successfully)).show();
    }

    @Override
    public void onRestoreSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(getActivity()).setText("恢复备份下发成功，设备重启中").show();

    }

    @Override
    public void onEditRemarkSuccess() {
        // Applies the name saved in the rename dialog to the row at the saved position, and
        // redraws only that row.
        SystemBackupBean bean = adapter.getList().get(position);
        bean.setName(newName);
        adapter.notifyItemChanged(position);
        dialog.dismiss();
    }

    @Override
    public void onDeleteSuccess() {
        // Posts UPDATE_BACKUP for other listeners, which is a different id from the
        // UPDATE_SYSTEM_BACK_UP this fragment handles, then reloads page 0.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_BACKUP));
        page = 0;
        presenter.loadBackupList(bean.getGwid(), page);
    }

    @Override
    public void onLoadBackupSuccess(List<SystemBackupBean> backupList) {
        if (isLoadMore) {
            isLoadMore = false;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        loadingLayout.setVisibility(View.GONE);
        if (page == 0 && (backupList == null || backupList.size() == 0)) {
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        }
        layout_no_message.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);

        if (backupList == null || backupList.size() == 0) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (page == 0) {
            adapter.setList(backupList);
        } else {
            adapter.addList(backupList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String msg) {
        // Closes any pending loading dialog and shows the presenter's error message.
        if (dialog.isShowing())
            dialog.dismiss();
        Alerter.createError(getActivity()).setText(msg).show();
    }


    @Override
    public void onDestroy() {
        // Detaches the presenter and unregisters from EventBus before the view goes away, and
        // dismisses any open dialog so its window does not outlive the fragment.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (messageDialog != null && messageDialog.isShowing())
            messageDialog.dismiss();
        super.onDestroy();
    }
}
