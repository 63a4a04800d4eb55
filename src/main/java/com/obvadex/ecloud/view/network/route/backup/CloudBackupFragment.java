/*
 * Lists a router's cloud backup files and lets the user create, delete, download to the device or
 * restore them. init reads the RouteBean from the arguments and builds the presenter, the popup
 * window and the adapter callbacks. setUpData asks the presenter for the file list, and the
 * CloudBackupView callbacks then update the UI. Each list reply stores open, the device's system
 * backup count and a server message; these later gate manual backup and download. Every write
 * action shows the shared loading dialog and finishes in a presenter callback that dismisses it or
 * reloads the list. The fragment stays registered on EventBus from init until onDestroy.
 */
package com.obvadex.ecloud.view.network.route.backup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CloudBackupBean;
import com.obvadex.ecloud.model.CloudBackupSettingBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.result.CloudBackupResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.cloud_backup.CloudBackupAdapter;
import com.obvadex.ecloud.view.network.route.cloud_backup.CloudBackupPresenter;
import com.obvadex.ecloud.view.network.route.cloud_backup.CloudBackupSettingActivity;
import com.obvadex.ecloud.view.network.route.cloud_backup.CloudBackupView;
import com.obvadex.ecloud.view.webview.VueWebActivity;
import com.obvadex.ecloud.weight.CloudBackupWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class CloudBackupFragment extends BaseFragment implements View.OnClickListener, CloudBackupView {


    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.tips)
    TextView tips;


    //数据
    private CloudBackupAdapter adapter;

    /**
     * Copied from each file-list result. A value of 0 blocks manual backup and shows the server
     * message, and the value is also handed to the settings screen. It is 0 until the first load.
     */
    private int open;

    private CloudBackupWindow window;

    private CloudBackupPresenter presenter;
    /**
     * Gateway id taken from the route bean in init; it keys every presenter request.
     */
    private String gwid;
    /**
     * One loading dialog shared by all requests; onFailed and onLoadFileSuccess dismiss it only
     * when it is showing.
     */
    private AlertDialog dialog;
    /**
     * Holds the most recent confirmation dialog so its button listeners can dismiss it; each new
     * prompt overwrites it.
     */
    private MineDialog messageDialog;
    private RouteBean bean;
    private String tipstr;
    /**
     * Static, so the last server message is shared by all instances of this fragment and outlives
     * any one of them. It is set on each list load and shown when a manual backup is refused.
     */
    public static String message;
    /**
     * Number of system backups already on the device, taken from the list result; 10 or more
     * blocks cloud downloads.
     */
    private int routerBackupCount;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_cloud_backup;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        // Pairs with unregister in onDestroy; an UPDATE_BACKUP event posted before init runs is
        // not received.
        EventBus.getDefault().register(this);
        dialog = CustomProgressDialog.createLoadingDialog(getMContext());
        // Keys must match those written by the host activity. RouteBackupActivity puts only
        // route_bean, so tipstr is null under that host.
        tipstr = getArguments().getString("tips");
        bean = (RouteBean) getArguments().getSerializable("route_bean");
        gwid = bean.getGwid();
        presenter = new CloudBackupPresenter();
        presenter.attachView(this);
        // The popup's callbacks receive a CloudBackupBean whose parameter name hides the route
        // bean field.
        window = new CloudBackupWindow(getActivity(), new CloudBackupWindow.OnClickListener() {
            @Override
            public void onDelete(final CloudBackupBean bean) {
                // CloudBackupFragment.this is needed because the parameter bean shadows the route
                // bean field.
                if (CloudBackupFragment.this.bean.getRouter_manage().getDelete_cloud_backup_file() != 1) {
                    Alerter.createError(getActivity()).setText("托管权限不足").show();
                    return;
                }

                // The file's save name goes into the dialog through setEmail, but the deletion
                // itself is keyed by the backup id.
                messageDialog = new MineDialog.Builder(getActivity())
                        .setMessage(getString(R.string.confirm_deletion))
                        .setEmail(bean.getFile_savename())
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
                                messageDialog.dismiss();
                                dialog.show();
                                // On success onDeleteFileSuccess reloads the list, and the list
                                // callback then dismisses the loading dialog.
                                presenter.deleteBackup(gwid, bean.getId());
                            }
                        })
                        .createTwoButtonDialog();
                messageDialog.show();


            }

            @Override
            public void onDownload(final CloudBackupBean bean) {
                // With 10 or more system backups on the device, no download is sent. Confirming
                // jumps to the local backup tab instead when the host is RouteBackupActivity.
                if (routerBackupCount >= 10) {
                    messageDialog = new MineDialog.Builder(getActivity())
                            .setMessage(getString(R.string.the_system_backup_is_full_of_ten_is_it_going_to_delete))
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
                                    messageDialog.dismiss();
                                    // The instanceof check is needed because this fragment also
                                    // runs inside CloudBackupActivity, which has no pager; there,
                                    // confirming only closes the prompt.
                                    if (getActivity() instanceof RouteBackupActivity) {
                                        ((RouteBackupActivity) getActivity()).viewpager.setCurrentItem(0, true);
                                    }
                                }
                            })
                            .createTwoButtonDialog();
                    messageDialog.show();
                } else {
                    dialog.show();
                    // Success arrives in onDownloadSuccess and failure arrives in onFailed.
                    presenter.downloadBackup(gwid, bean);
                }

            }
        });
        adapter = new CloudBackupAdapter();
        adapter.setOnItemClickListener(new CloudBackupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CloudBackupBean bean, int position) {
                // The tapped backup is handed to the popup before it opens.
                window.setTitle(bean);
                window.show();
            }

            @Override
            public void onResetClick(final CloudBackupBean bean, int position) {
                messageDialog = new MineDialog.Builder(getActivity())
                        .setMessage("配置恢复成功后，设备会自动重启并断开网络！请确定是否继续操作？")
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
                                messageDialog.dismiss();
                                dialog.show();
                                // A restore is keyed by the file's save name, whereas a delete
                                // uses the id.
                                presenter.recovery(gwid, bean.getFile_savename());
                            }
                        })
                        .createTwoButtonDialog();
                messageDialog.show();
            }
        });
    }


    @Override
    protected void setUpView() {
        //设置
        hint.setText("说明：\n1、单台设备手动备份只可保留1条信息；\n2、自动备份最大保留4条备份信息，循环覆盖；\n3、总容量不能超过10M；\n4、QQ群：100000000；咨询热线: 4000000000。");
        rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rlv.setAdapter(adapter);

        // Only add and tips are wired to this listener here.
        add.setOnClickListener(this);
        tips.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // Also called after a delete or a manual backup to refresh the list. The reply dismisses
        // the loading dialog if it is showing.
        presenter.onLoadFileList(gwid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Manual backup must pass two gates in order: the manual_backup permission must be
                // 1, then open must be nonzero. Before the first list reply open is 0, so taps are
                // refused with the stored message.
                if (bean.getRouter_manage().getManual_backup() != 1) {
                    Alerter.createError(getActivity()).setText("托管权限不足").show();
                    return;
                }

                if (open == 0) {
                    Alerter.createError(getActivity()).setText(message).show();
                    return;
                }
                dialog.show();
                // Success arrives in onCloudBackupSuccess, which reloads the list.
                presenter.manual(gwid);
                break;
            case R.id.right_text:
                startActivity(CloudBackupSettingActivity.getStartIntent(getMContext(), bean, open));
                break;
            case R.id.tips:
                // Opens the renewal web page for this gateway, built from the route's gwid.
                VueWebActivity.start(getActivity(), "云备份开通", "https://mini.vendor.example/#/backup/renew/" + bean.getGwid(), null);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the reload starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        // Any other event id is ignored, including UPDATE_SYSTEM_BACK_UP, which this fragment
        // posts itself after a download.
        if (bean.id == EventBusConstant.UPDATE_BACKUP) {
            presenter.onLoadFileList(gwid);
        }
    }

    /**
     * Both host activities read this when they open the settings screen.
     */
    public int getOpen() {
        return open;
    }

    @Override
    public void onLoadFileSuccess(CloudBackupResult result, String message) {
        // The guard is needed because the initial load runs without the dialog showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // open, the count and the message are overwritten on every reply, so the gates always
        // reflect the latest list.
        open = result.getOpen();
        routerBackupCount = result.getRouter_backup_count();
        CloudBackupFragment.message = message;

        loadingLayout.setVisibility(View.GONE);

        // A null list and an empty list both show the empty state. In that branch the adapter
        // keeps whatever list it had before.
        if (result.getData() == null || result.getData().isEmpty()) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            rlv.setVisibility(View.VISIBLE);
            layoutNoMessage.setVisibility(View.GONE);
            adapter.setList(result.getData());
        }
    }

    @Override
    public void onLoadAutoSuccess(CloudBackupSettingBean bean) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Router business tips are fetched on every start, but only when tips came in the
        // arguments; under RouteBackupActivity that never happens.
        if (!TextUtils.isEmpty(tipstr)) {
            presenter.loadRouterBusiness(bean.getGwid());
        }
    }

    @Override
    public void onDeleteFileSuccess() {
        setUpData();
    }

    @Override
    public void onCloudBackupSuccess() {
        //刷新
        setUpData();
    }


    @Override
    public void onSetAutoSuccess() {
        // Dismissed without the isShowing guard used elsewhere.
        dialog.dismiss();
        Alerter.createSuccess(getActivity()).setText("恢复备份下发成功，设备重启中").show();
    }

    @Override
    public void onDownloadSuccess() {
        dialog.dismiss();
        // Notifies subscribers with UPDATE_SYSTEM_BACK_UP; this fragment itself reacts only to
        // UPDATE_BACKUP.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SYSTEM_BACK_UP));
        messageDialog = new MineDialog.Builder(getActivity())
                .setMessage(getString(R.string.after_the_download_is_complete_do_you_go_to_the_system_backup_page_to_recover))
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
                        messageDialog.dismiss();
                        if (getActivity() instanceof RouteBackupActivity) {
                            ((RouteBackupActivity) getActivity()).viewpager.setCurrentItem(0, true);
                        }
                    }
                })
                .createTwoButtonDialog();
        messageDialog.show();
    }

    @Override
    public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> list) {
        // Uses the first entry named "云备份" and then stops. An empty tip hides the tips view. If no
        // entry matches, the view and tipstr stay unchanged.
        for (int i = 0; i < list.size(); i++) {
            RouterBusinessBean bean = list.get(i);
            if (bean.name.equals("云备份")) {
                tipstr = bean.tip;
                if (TextUtils.isEmpty(tipstr)) {
                    tips.setVisibility(View.GONE);
                } else {
                    tips.setText(tipstr);
                    tips.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(getActivity()).setText(msg).show();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's view link and the EventBus registration made in init.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
