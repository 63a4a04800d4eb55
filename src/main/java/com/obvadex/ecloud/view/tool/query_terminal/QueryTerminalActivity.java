/*
 * Lists the terminals found on the local network. Each pull-to-refresh clears the list and seeds
 * it with this phone's own IP, MAC and model. It then starts a DeviceScanManager scan whose
 * callbacks append devices not already listed. A background thread waits 4 to 6 seconds, then on
 * the UI thread closes the refresh header and stops the scan. The adapter's list and the count
 * label are shared by the seeding step and the scan callbacks.
 */
package com.obvadex.ecloud.view.tool.query_terminal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ToolTerminalBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Random;

public class QueryTerminalActivity extends TitleActivity {
    private QueryTerminalAdapter adapter;
    private DeviceScanManager manager;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.online_terminal)
    TextView onlineTerminal;
    @BindView(R.id.rlv)
    RecyclerView rlv;


    public static Intent getStartIntent(Context context) {
        return new Intent(context, QueryTerminalActivity.class);
    }

    @Override
    protected void init() {
        adapter = new QueryTerminalAdapter();

        manager = new DeviceScanManager();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("查终端");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.setAdapter(adapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setTextColor(Color.parseColor("#00A7FF"));
        classicsHeader.setImageColor(Color.parseColor("#00A7FF"));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setEnableRefresh(true);
        // Requests a refresh as soon as the screen opens; the listener set next sends every
        // refresh to startScan.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                startScan();
            }
        });
    }

    public void startScan() {
        // On Android 10 (Q) and later, the MAC column shows a fixed notice instead of a hardware
        // address.
        String mac = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                "由于Android10版本限制，无法获取Mac" : CommentUtils.getMacFromHardware();
        ToolTerminalBean bean = new ToolTerminalBean(new NetworkUtil(this).getIPAddress(), mac);
        bean.deviceName = CommentUtils.getDeviceModel();
        // The old results are dropped and this device is always the first row, so the count starts
        // at 1.
        adapter.getList().clear();
        adapter.addItem(bean);
        adapter.notifyDataSetChanged();
        onlineTerminal.setText(getString(R.string.online_terminal) + ": " + adapter.getItemCount());
        manager.startScan(new DeviceScanResult() {
            @Override
            public void deviceScanResult(ToolTerminalBean toolTerminalBean) {
                // The duplicate check depends on ToolTerminalBean equality, so a device reported
                // more than once is listed only once.
                if (!adapter.getList().contains(toolTerminalBean)) {
                    adapter.addItem(toolTerminalBean);
                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                    // Rebinds the new last row and the row before it; with 3 items this refreshes
                    // positions 1 and 2.
                    adapter.notifyItemRangeChanged(adapter.getItemCount() - 2, 2);
                    onlineTerminal.setText(getString(R.string.online_terminal) + ": " + adapter.getItemCount());
                }

            }

            @Override
            public void deviceScanEnd() {

            }
        });
        // Stop the scan after a random 4-6 seconds
        new Thread(new Runnable() {
            @Override
            public void run() {
                // nextInt(3) yields 0 to 2, so the delay is 4000 to 6000 ms; for example, 1 gives
                // 5000 ms.
                long random = (new Random().nextInt(3) + 4) * 1000L;
                try {
                    Thread.sleep(random);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The view and the scan manager are touched back on the main thread, not on this
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the refresh animation, then stops the running scan.
                        refreshLayout.closeHeaderOrFooter();
                        manager.stopScan();
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_query_terminal;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
