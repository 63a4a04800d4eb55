/*
 * Lists the WAN or LAN lines of one gateway, choosing between them by the Line value in the start
 * intent. init registers with EventBus, attaches a NetworkLinePresenter and builds a
 * NetworkLineAdapter. setUpData then asks the presenter for the matching list, and
 * onLoadLineSuccess hands it to the adapter. Tapping a line stores it in WanListBeanInstance and
 * opens the WAN or LAN details screen. An UPDATE_NETWORK_LINE event reloads the list under a
 * progress dialog.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 线路
 */
public class NetWorkLineActivity extends TitleActivity implements NetworkLineView {

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private String gwid;
    /**
     * Starts with the intent value and is replaced by each loaded result; the WAN details screen
     * receives it.
     */
    private int stream_ctl;
    private NetworkLinePresenter presenter;
    private NetworkLineAdapter adapter;
    public static final String LINE = "line";
    public static final String ROUTE_NAME = "route_name";
    public static final String STREAM_CTL = "stream_ctl";
    private Line line;
    private List<WanListBean> wanList;
    private String routeName;
    /**
     * 版本信息
     */
    private String version;
    private AlertDialog dialog;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_network_line;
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
        EventBus.getDefault().register(this);

        this.presenter = new NetworkLinePresenter();
        this.presenter.attachView(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        version = getIntent().getStringExtra("version");
        this.stream_ctl = getIntent().getIntExtra(STREAM_CTL, 0);
        // A missing extra leaves line null, and every check here then treats the screen as LAN.
        this.line = (Line) getIntent().getSerializableExtra(LINE);
        this.gwid = getIntent().getStringExtra("gwid");
        routeName = getIntent().getStringExtra(ROUTE_NAME);
        LogUtils.i("version = "+routeName);
        // Initial list from the singleton; onLoadLineSuccess replaces it.
        this.wanList = WanListBeanInstance.getInstance().getList();
        this.adapter = new NetworkLineAdapter(stream_ctl, line);
        this.adapter.setListener(new NetworkLineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WanListBean bean) {
                // Stored so that later screens can read the chosen bean from the singleton, as
                // ExtendedIpListActivity does.
                WanListBeanInstance.getInstance().setBean(bean);
                if (line == Line.WAN) {
                    startActivity(NetworkLineDetailsActivity.getStartIntent(NetWorkLineActivity.this, gwid, bean, stream_ctl));
                } else {
                    // Turns the version text into a number: it keeps the text before the first
                    // space and drops the dots, so '2.1.5 build' gives '215' and then 215. The
                    // version extra must therefore contain a space, with only digits and dots
                    // before it.
                    String[] strs = version.substring(0,version.indexOf(" ")).split("\\.");
                    String version1 = "";
                    for (int i = 0;i<strs.length;i++){
                        version1+=strs[i];
                    }
                    startActivity(LanLineDetailsActivity.getStartIntent(NetWorkLineActivity.this,gwid,Integer.parseInt(version1),routeName));
                }

            }
        });
    }

    @Override
    protected void setUpView() {
        if (line == Line.WAN) {
            getTitleView().setText(getString(R.string.external_network_line));
        } else {
            getTitleView().setText(getString(R.string.intranet_line));
        }
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void setUpData() {
        if (line == Line.WAN) {
            this.presenter.loadWanList(gwid);
        } else {
            this.presenter.loadLanList(gwid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        // Other event ids are ignored; the dialog is closed again in onLoadLineSuccess or
        // onFailed.
        if (bean.id == EventBusConstant.UPDATE_NETWORK_LINE) {
            dialog.show();
            setUpData();
        }

    }

    @Override
    public void onLoadLineSuccess(List<WanListBean> list, int stream_ctl) {
        // Closes both the loading view and the dialog, since the first load shows the former and
        // an event reload shows the latter.
        closeLoadingView();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        this.stream_ctl = stream_ctl;
        this.wanList = list;
        adapter.setWanList(this.wanList);
    }

    @Override
    public void onSettingSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        closeLoadingView();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();

    }

    @Override
    protected void onDestroy() {
        // Undoes the attach and the EventBus registration made in init.
        this.presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Packs the extras that init reads back; version is used only on the LAN path.
     */
    public static Intent getStartIntent(Context context, String gwid, Line line, int stream_ctl, String version,String routeName) {
        Intent intent = new Intent(context, NetWorkLineActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra(STREAM_CTL, stream_ctl);
        intent.putExtra(LINE, line);
        intent.putExtra("version", version);
        intent.putExtra(ROUTE_NAME,routeName);
        return intent;
    }

    public enum Line {
        WAN, LAN
    }
}
