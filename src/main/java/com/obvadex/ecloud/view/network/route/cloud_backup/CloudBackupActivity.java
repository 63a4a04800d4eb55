/*
 * Shows the cloud backups of one router, identified by the gwid read from the RouteBean in the
 * start intent, and lets the user start a manual backup, delete a backup or download one to the
 * router. Each action goes through CloudBackupPresenter, which answers through the CloudBackupView
 * callbacks here. After a manual backup or a delete succeeds, the file list is reloaded; after a
 * download succeeds, the user is offered SystemBackupActivity. Each list response also refreshes
 * open and routerBackupCount, which later gate the add button and downloads. An EventBus
 * UPDATE_BACKUP event reloads the list too, so init registers and onDestroy unregisters.
 */
package com.obvadex.ecloud.view.network.route.cloud_backup;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CloudBackupBean;
import com.obvadex.ecloud.model.CloudBackupSettingBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.result.CloudBackupResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.system_backup.SystemBackupActivity;
import com.obvadex.ecloud.weight.CloudBackupWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class CloudBackupActivity extends TitleActivity implements View.OnClickListener, CloudBackupView {
    /**
     * Message from the latest list response, shown as the error when add is pressed while open is
     * 0. Being static, it is shared by every instance of this activity.
     */
    public static String message;
    private CloudBackupAdapter adapter;

    @BindView(R.id.add)
    TextView add;
    private RouteBean bean;
    private AlertDialog dialog;
    private String gwid;

    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    private MineDialog messageDialog;
    /**
     * Backup switch from the list response: 0 makes the add button show an error instead of
     * backing up, and the value is passed on to the settings screen.
     */
    private int open;
    private CloudBackupPresenter presenter;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Backups already stored on the router, from the list response; at 10 or more a download is
     * replaced by a prompt to free space in SystemBackupActivity.
     */
    private int routerBackupCount;
    /**
     * Popup for one tapped backup; its delete and download callbacks are wired in init.
     */
    private CloudBackupWindow window;

    /**
     * init reads the bean back with getSerializableExtra under the same "route_bean" key, so both
     * places must use that key.
     */
    public static Intent getStartIntent(Context context, RouteBean routeBean) {
        Intent intent = new Intent(context, CloudBackupActivity.class);
        intent.putExtra("route_bean", routeBean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_cloud_backup;
    }

    @Override
    protected boolean isShowLoading() {
        // Returning true turns on the base class loading view, which onLoadFileSuccess closes with
        // closeLoadingView.
        return true;
    }

    @Override
    protected void init() {
        // Registered first, so an UPDATE_BACKUP event can reach onEvent while the screen lives;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        this.dialog = CustomProgressDialog.createLoadingDialog(this);
        this.bean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        // The gwid is read once here and used for every presenter request from this screen.
        this.gwid = this.bean.getGwid();
        this.presenter = new CloudBackupPresenter();
        // The view must be attached before setUpData sends the first request, since replies are
        // delivered through getView.
        this.presenter.attachView(this);
        this.window = new CloudBackupWindow(this, new CloudBackupWindow.OnClickListener() {
            @Override
            public void onDelete(final CloudBackupBean cloudBackupBean) {
                // Asks for confirmation, showing the backup's saved file name; confirming shows
                // the progress dialog and deletes by backup id, and the progress dialog is then
                // dismissed by onLoadFileSuccess after the reload or by onFailed.
                CloudBackupActivity.this.messageDialog = new MineDialog.Builder(CloudBackupActivity.this).setMessage(CloudBackupActivity.this.getString(R.string.confirm_deletion)).setEmail(cloudBackupBean.getFile_savename()).setFoce(true).setNegativeButton(CloudBackupActivity.this.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CloudBackupActivity.this.messageDialog.dismiss();
                    }
                }).setPositiveButton(CloudBackupActivity.this.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CloudBackupActivity.this.messageDialog.dismiss();
                        CloudBackupActivity.this.dialog.show();
                        CloudBackupActivity.this.presenter.deleteBackup(CloudBackupActivity.this.gwid, cloudBackupBean.getId());
                    }
                }).createTwoButtonDialog();
                CloudBackupActivity.this.messageDialog.show();
            }

            @Override
            public void onDownload(final CloudBackupBean cloudBackupBean) {
                // For example, with 10 backups already on the router the user is asked to go to
                // SystemBackupActivity and nothing is downloaded; with 9 the download request is
                // sent.
                if (CloudBackupActivity.this.routerBackupCount >= 10) {
                    CloudBackupActivity.this.messageDialog = new MineDialog.Builder(CloudBackupActivity.this).setMessage(CloudBackupActivity.this.getString(R.string.the_system_backup_is_full_of_ten_is_it_going_to_delete)).setFoce(true).setNegativeButton(CloudBackupActivity.this.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CloudBackupActivity.this.messageDialog.dismiss();
                        }
                    }).setPositiveButton(CloudBackupActivity.this.getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CloudBackupActivity.this.messageDialog.dismiss();
                            CloudBackupActivity.this.startActivity(SystemBackupActivity.getStartIntent(CloudBackupActivity.this, CloudBackupActivity.this.bean));
                        }
                    }).createTwoButtonDialog();
                    CloudBackupActivity.this.messageDialog.show();
                    return;
                }
                CloudBackupActivity.this.dialog.show();
                CloudBackupActivity.this.presenter.downloadBackup(CloudBackupActivity.this.gwid, cloudBackupBean);
            }
        });
        this.adapter = new CloudBackupAdapter();
        this.adapter.setOnItemClickListener(new CloudBackupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CloudBackupBean cloudBackupBean, int i) {
                // The window is filled with the tapped backup before it is shown, so its delete
                // and download callbacks receive that same bean.
                CloudBackupActivity.this.window.setTitle(cloudBackupBean);
                CloudBackupActivity.this.window.show();
            }

            @Override
            public void onResetClick(CloudBackupBean cloudBackupBean, int i) {

            }
        });
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_route_cloud_backup);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.setting_));
        this.hint.setText("说明：\n1、单台设备手动备份只可保存1条信息；\n2、自动备份最大保存4条备份信息，循环覆盖；\n3、总容量不能超过10M；\n4、QQ群：100000000；咨询热线: 4000000000。");
        // A vertical linear layout for the backup list, fed by the adapter created in init.
        this.rlv.setLayoutManager(new LinearLayoutManager(this));
        this.rlv.setAdapter(this.adapter);
        this.add.setOnClickListener(this);
        // The add button and the title's right view share onClick, which tells them apart by view
        // id.
        getRightView().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // Also called from the manual backup and delete success callbacks to refresh the list.
        this.presenter.onLoadFileList(this.gwid);
    }

    @Override
    public void onLoadAutoSuccess(CloudBackupSettingBean settingBean) {

    }

    @Override
    public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> rows) {

    }

    @Override
    public void onCloudBackupSuccess() {
        // The progress dialog shown for the manual backup stays up until the reloaded list arrives
        // in onLoadFileSuccess.
        setUpData();
    }

    @Override
    public void onLoadFileSuccess(CloudBackupResult result, String message) {
        // The progress dialog is showing only when a user action started this load; a load from
        // startup or an event has none to dismiss.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // These two values are refreshed on every list response, even when the list is empty.
        this.open = result.getOpen();
        this.routerBackupCount = result.getRouter_backup_count();
        CloudBackupActivity.message = message;
        closeLoadingView();
        // A null or empty list shows the empty-state layout and hides the RecyclerView; the
        // adapter keeps whatever list it had before.
        if (result.getData() == null || result.getData().isEmpty()) {
            this.layoutNoMessage.setVisibility(View.VISIBLE);
            this.rlv.setVisibility(View.GONE);
            return;
        }
        this.rlv.setVisibility(View.VISIBLE);
        this.layoutNoMessage.setVisibility(View.GONE);
        this.adapter.setList(result.getData());
    }

    @Override
    public void onSetAutoSuccess() {

    }

    @Override
    public void onDeleteFileSuccess() {
        setUpData();
    }

    @Override
    public void onDownloadSuccess() {
        this.dialog.dismiss();
        // Offers to open SystemBackupActivity so the downloaded backup can be restored there;
        // cancelling only closes the prompt.
        this.messageDialog = new MineDialog.Builder(this).setMessage(getString(R.string.after_the_download_is_complete_do_you_go_to_the_system_backup_page_to_recover)).setFoce(true).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloudBackupActivity.this.messageDialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloudBackupActivity.this.messageDialog.dismiss();
                CloudBackupActivity.this.startActivity(SystemBackupActivity.getStartIntent(CloudBackupActivity.this, CloudBackupActivity.this.bean));
            }
        }).createTwoButtonDialog();
        this.messageDialog.show();
    }

    @Override
    public void onFailed(String str) {
        // Dismissed only if showing, because failures can come from loads that never opened it.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Alerter.createError(this).setText(str).show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Branches: right_text opens the settings screen with the current open value; add with
        // open 0 shows the stored message as an error; add otherwise shows progress and asks for a
        // manual backup; any other view is ignored.
        if (id != R.id.add) {
            if (id != R.id.right_text) {
                return;
            }
            startActivity(CloudBackupSettingActivity.getStartIntent(this, this.bean, this.open));
        } else if (this.open == 0) {
            Alerter.createError(this).setText(message).show();
        } else {
            this.dialog.show();
            this.presenter.manual(this.gwid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean) {
        // Only UPDATE_BACKUP events reload the list; other event ids are ignored.
        if (eventBusMsgBean.id == EventBusConstant.UPDATE_BACKUP) {
            this.presenter.onLoadFileList(this.gwid);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy leaves later replies with no activity view to call.
        this.presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
