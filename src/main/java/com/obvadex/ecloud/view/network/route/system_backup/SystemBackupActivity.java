/*
 * Lists one router's configuration backups and lets the user create, rename, restore and delete
 * them, or restore the default or factory configuration. The RouteBean from getStartIntent gives
 * the title and the gateway id. init attaches the presenter and wires the adapter callbacks,
 * setUpView binds the clicks, and setUpData asks for page 0. Each action shows the loading dialog
 * and calls one presenter method. Its SystemBackupView callback then dismisses the dialog with an
 * alert, updates a row or reloads page 0. The right title icon switches a selection mode in which
 * the all-select bar replaces the bottom bar.
 */
package com.obvadex.ecloud.view.network.route.system_backup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SystemBackupBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SystemBackupActivity extends TitleActivity implements View.OnClickListener, SystemBackupView {

    @BindView(R.id.restore_default)
    TextView restore_default;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.backup)
    TextView backup;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;

    private SystemBackupPresenter presenter;
    private RouteBean bean;
    private SystemBackupAdapter adapter;
    private AlertDialog dialog;
    private Dialog messageDialog;
    private Animation mHideAction, mShowAction;
    /**
     * isLoadMore is only ever cleared, in onLoadBackupSuccess; flag tracks selection mode and
     * picks the right icon image.
     */
    private boolean isLoadMore, flag;
    /**
     * page starts at 0, goes with every list request and is set back to 0 before each reload;
     * position is the row being renamed, read back by onEditRemarkSuccess.
     */
    private int page, position;
    /**
     * Name with the .bak suffix, kept from the rename dialog until onEditRemarkSuccess writes it
     * into the row.
     */
    private String newName;
    /**
     * True when every row is selected; kept in step with the header checkbox.
     */
    private boolean isAllSelect;
    /**
     * Suffix added to a new backup name that does not already end with it.
     */
    public static final String FILE_FORMAT = ".bak";

    /**
     * Puts the RouteBean under the key route_bean, which init reads back with
     * getSerializableExtra.
     */
    public static Intent getStartIntent(Context context , RouteBean bean) {
        Intent intent = new Intent(context , SystemBackupActivity.class);
        intent.putExtra("route_bean" , bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_system_backup;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {
        
    }

    @Override
    protected void init() {
        presenter = new SystemBackupPresenter();
        presenter.attachView(this);
        // bean must be present, since setUpView and every presenter request read its remark or
        // gateway id.
        bean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        dialog = CustomProgressDialog.createLoadingDialog(this , R.color.colorPrimaryDark);
        adapter = new SystemBackupAdapter();
        adapter.setL(new SystemBackupAdapter.OnItemClickListener() {
            @Override
            public void onAllSelect(int position) {
                // isAllSelect ends true only if every row is selected: rows [on, off, on] stop at
                // the second row with false. An empty list leaves isAllSelect as it was.
                for (SystemBackupBean bean : adapter.getList()) {
                    if (!bean.isSelect()) {
                        isAllSelect = false;
                        break;
                    } else {
                        isAllSelect = true;

                    }
                }
                if (box.isChecked() != isAllSelect) {
                    box.setChecked(isAllSelect);
                }
            }

            @Override
            public void onClick(final SystemBackupBean bean , final int position) {
                // The rename dialog opens prefilled with the row's current backup name.
                final MineDialog.Builder builder = new MineDialog.Builder(SystemBackupActivity.this);
                builder.setMessage("")
                        .setTitle(getString(R.string.please_enter_a_backup_name))
                        .setEditHide(bean.getName()).setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                messageDialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The rename goes ahead only when hasText accepts the entered text.
                        // Otherwise a tip is shown and the dialog stays open.
                        if (!hasText(builder.getText())) {
                            Alerter.createTip(SystemBackupActivity.this).setText(getString(R.string.backup_name_cannot_be_empty)).show();
                            return;
                        }
                        newName = builder.getText();
                        // For example, entering net gives net.bak, while net.bak is kept as is.
                        if (!newName.endsWith(FILE_FORMAT)) {
                            newName += FILE_FORMAT;
                        }
                        // The row index and new name are stored because onEditRemarkSuccess
                        // updates the row from them, not from the server reply.
                        SystemBackupActivity.this.position = position;
                        // Here bean is the clicked backup row, while
                        // SystemBackupActivity.this.bean is the RouteBean that supplies the
                        // gateway id.
                        presenter.reName(SystemBackupActivity.this.bean.getGwid() , bean.getName() , newName);
                        messageDialog.dismiss();
                        dialog.show();
                    }
                }).isShowEdit();
                messageDialog = builder.createTwoButtonDialog();
                messageDialog.show();
            }

            @Override
            public void onResetClick(SystemBackupBean bean) {
                // The prompt holds the backup name, so it matches neither fixed message in
                // showDialog, and confirming restores this backup.
                showDialog(getString(R.string.whether_to_recover) + bean.getName() , bean.getName());
            }
        });
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(bean.getRemark());
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        box.setOnClickListener(this);
        delete.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        backup.setOnClickListener(this);
        restore_default.setOnClickListener(this);
        reset.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        presenter.loadBackupList(bean.getGwid() , page);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.checkbox:
                // Tapping the header box flips isAllSelect, copies it onto every row, then redraws
                // all rows.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (SystemBackupBean bean : adapter.getList()) {
                    bean.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.right_icon:
                // flag picks the icon and showDeleteLayout flips the adapter's check mode; both
                // start false, so they stay in step.
                flag = !flag;
                if (flag) getRightIcon().setImageResource(R.drawable.write); else getRightIcon().setImageResource(R.drawable.update_nol);
                showDeleteLayout();
                break;
            case R.id.backup:
                // The dialog stays up until onFailed, or the reload after onBackUpSuccess,
                // dismisses it.
                dialog.show();
                presenter.backup(bean.getGwid());
                break;
            case R.id.restore_default:
                // No backup name is needed here; showDialog recognises this action by its message
                // alone.
                showDialog(getString(R.string.confirm_restore_default_configuration) , null);
                break;
            case R.id.reset:
                showDialog(getString(R.string.confirm_restoration_of_factory_configuration) , null);

                break;
            case R.id.delete:
                dialog.show();
                // Names of the checked rows, in list order; with none checked the request still
                // goes out with [].
                List<String> nameList = new ArrayList<>();
                List<SystemBackupBean> list = adapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        nameList.add(list.get(i).getName());
                    }
                }
                // Selected names are sent as a JSON string array
                String jsonArray = "[";
                for (int i = 0; i < nameList.size(); i++) {
                    if (i != 0) {
                        jsonArray += ",";
                    }
                    // Names are inserted with backslashes and quotes escaped, each between quotes.
                    // For example, a.bak and b.bak give ["a.bak","b.bak"].
                    jsonArray += "\"" + nameList.get(i).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
                }
                jsonArray += "]";
                presenter.delete(bean.getGwid() , jsonArray);
                break;
        }
    }

    /**
     * Confirmation dialog whose positive button chooses the action by comparing message with the
     * two fixed strings. The factory message runs reset, the default message runs restoreDefault,
     * and any other message restores the backup called name. The dialog is dismissed before the
     * loading dialog appears.
     */
    private void showDialog(final String message, final String name) {
        messageDialog = new MineDialog.Builder(this).
                setMessage(message).setFoce(true).
                setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
                dialog.show();
                if (message.equals(getString(R.string.confirm_restoration_of_factory_configuration)))
                    presenter.reset(bean.getGwid());
                else if (message.equals(getString(R.string.confirm_restore_default_configuration)))
                    presenter.restoreDefault(bean.getGwid());
                else presenter.restore(bean.getGwid() , name);
            }
        }).createTwoButtonDialog();
        messageDialog.show();
    }

    /**
     * Flips the adapter between normal and check mode. Entering check mode shows the all-select
     * bar and hides the bottom bar. Leaving reverses that and clears the header box, isAllSelect
     * and every row's selection, so the next selection starts empty.
     */
    public void showDeleteLayout() {
        adapter.setCheck(!adapter.isCheck());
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
            box.setChecked(false);
            isAllSelect = false;
            for (SystemBackupBean bean : adapter.getList()) {
                bean.setSelect(false);
            }
        }
    }

    @Override
    public void onBackUpSuccess() {
        // Reloads from page 0 so the new backup is listed; the loading dialog opened by the backup
        // click is dismissed by onLoadBackupSuccess or onFailed.
        page = 0;
        presenter.loadBackupList(bean.getGwid() , page);
    }

    @Override
    public void onRestoreDefSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(getString(R.string.restore_the_default_configuration_successfully)).show();
    }

    @Override
    public void onResetSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(getString(R.string.restore_factory_settings_successfully)).show();
    }

    @Override
    public void onRestoreSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(getString(R.string.restore_backup_success)).show();
    }

    @Override
    public void onEditRemarkSuccess() {
        // Updates the renamed row in place from position and newName, with no reload.
        adapter.getList().get(position).setName(newName);
        adapter.notifyItemChanged(position);
        dialog.dismiss();
    }

    @Override
    public void onDeleteSuccess() {
        // Tells EventBus subscribers the backup list changed, leaves selection mode the same way
        // the right icon does, and reloads page 0.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_BACKUP));
        flag = !flag;
        if (flag) getRightIcon().setImageResource(R.drawable.write); else getRightIcon().setImageResource(R.drawable.update_nol);
        showDeleteLayout();
        page = 0;
        presenter.loadBackupList(bean.getGwid() , page);
    }

    @Override
    public void onLoadBackupSuccess(List<SystemBackupBean> data) {
        if (isLoadMore) {
            isLoadMore = false;
        }
        // The loading dialog is closed only if an action opened it; the screen's own loading view
        // is closed just below.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        closeLoadingView();
        // An empty first page shows the no-message layout and hides both the list and the right
        // icon, so selection mode cannot be entered with nothing to select.
        if (page == 0 && (data == null || data.size() == 0)) {
            layout_no_message.setVisibility(View.VISIBLE);
            getRightIcon().setVisibility(View.GONE);
            rlv.setVisibility(View.GONE);
            return;
        } else {
            getRightIcon().setVisibility(View.VISIBLE);
            layout_no_message.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        // An empty later page keeps the rows already shown.
        if (data == null || data.size() == 0) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Page 0 replaces the rows with data itself and later pages append to it; for example, 3
        // rows on page 0 and then 2 on page 1 give 5 rows.
        if (page == 0) {
            adapter.setList(data);
        } else {
            adapter.addList(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String msg) {
        // Each failure closes the loading dialog if it is open and shows msg as an error alert.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view that init attached, before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }
}
