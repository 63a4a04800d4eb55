/*
 * Shows the protocol traffic list for one gateway and IP, both passed in the launch Intent, and
 * lets the user sort it by current download or total download. init reads the extras, registers
 * for EventBus and wires up ProtocolControlPresenter and ProtocolControlAdapter. setUpView
 * attaches the adapter and click handlers, and setUpData starts the first load. The result arrives
 * in onLoadProtocolSuccess, which stores the list and hands the same object to the adapter, so the
 * in-place sorts in onClick show after notifyDataSetChanged. An EventBus message with id 39
 * triggers a reload, and onDestroy detaches the presenter and unregisters.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.TerminalOrder;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议控制
 */
public class ProtocolControlActivity extends TitleActivity implements View.OnClickListener, ProtocolControlView {

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.all_download_layout)
    LinearLayout all_download_layout;
    @BindView(R.id.all_download_image)
    ImageView all_download_image;

    @BindView(R.id.download_layout)
    LinearLayout download_layout;
    @BindView(R.id.downloadImage)
    ImageView downloadImage;
    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;

    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;

    public static final String GWID = "gwid";
    public static final String IP = "ip";
    private String gwid;
    private String ip;

    /**
     * This is the same list object the adapter holds. onClick reorders it in place, and it stays
     * null until the first load completes.
     */
    private List<ProtocolControlBean> list;
    /**
     * One sort direction is shared by both column headers, so a click on either header reverses
     * whichever direction was applied last.
     */
    private TerminalOrder orderBy;

    private ProtocolControlPresenter presenter;

    private ProtocolControlAdapter adapter;

    /**
     * Builds the launch Intent. gwid and ip are read back in init and sent with every list
     * request.
     */
    public static Intent getStartIntent(Context context, String gwid, String ip) {
        Intent intent = new Intent(context, ProtocolControlActivity.class);
        intent.putExtra(GWID, gwid);
        intent.putExtra(IP, ip);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_protocol_control;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEvent receives messages only while
        // the activity exists.
        EventBus.getDefault().register(this);
        // Starting at DESC means the first click on a header takes the else branch: it sets ASC
        // and sorts larger values first.
        orderBy = TerminalOrder.DESC;
        gwid = getIntent().getStringExtra(GWID);
        ip = getIntent().getStringExtra(IP);
        presenter = new ProtocolControlPresenter();
        presenter.attachView(this);
        adapter = new ProtocolControlAdapter();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.title_protocol_control));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        // A tap on a row opens BlockSettingActivity for that row's bean with the same gateway and
        // IP. Long clicks do nothing.
        adapter.setListener(new ProtocolControlAdapter.OnItemClickListener() {
            @Override
            public void onLongClick() {

            }

            @Override
            public void onItemClick(ProtocolControlBean bean) {
                startActivity(BlockSettingActivity.getStartIntent(
                        ProtocolControlActivity.this, gwid, ip, bean));
            }
        });

        download_layout.setOnClickListener(this);
        all_download_layout.setOnClickListener(this);

    }

    @Override
    protected void setUpData() {
        presenter.loadProtocolList(gwid, ip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Total-download header: resets the other header's arrow and colours, then flips
            // orderBy and reorders the list in place.
            case R.id.all_download_layout:
                downloadImage.animate().rotation(0);
                all_download_image.setImageResource(R.drawable.arrow_bottom_blue);
                downloadImage.setImageResource(R.drawable.arrow_bottom_gray);

                // Leaving ASC bubble-sorts smaller totals first. For example, totals [5, 2, 9]
                // become [2, 5, 9] when the first pass swaps 5 and 2.
                if (orderBy == TerminalOrder.ASC) {
                    orderBy = TerminalOrder.DESC;
                    all_download_image.animate().rotation(0);
                    for (int i = 0; i < list.size() - 1; i++) {
                        for (int j = 0; j < list.size() - i - 1; j++) {
                            if (list.get(j).getTotal_down() > list.get(j + 1).getTotal_down()) {
                                ProtocolControlBean temp = list.get(j);
                                list.set(j, list.get(j + 1));
                                list.get(j).setDownload(list.get(j + 1).getDownload());
                                list.set(j + 1, temp);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // Otherwise the comparison is reversed, so larger totals come first and the
                    // arrow turns 180 degrees.
                    orderBy = TerminalOrder.ASC;
                    all_download_image.animate().rotation(180);

                    for (int i = 0; i < list.size() - 1; i++) {
                        for (int j = 0; j < list.size() - i - 1; j++) {
                            if (list.get(j).getTotal_down() < list.get(j + 1).getTotal_down()) {
                                ProtocolControlBean temp = list.get(j);
                                list.set(j, list.get(j + 1));
                                list.get(j).setDownload(list.get(j + 1).getDownload());
                                list.set(j + 1, temp);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                break;


            // Current-download header: same toggle as above, but it compares getDownload() and
            // resets the total header instead.
            case R.id.download_layout:
                all_download_image.animate().rotation(0);
                downloadImage.setImageResource(R.drawable.arrow_bottom_blue);
                all_download_image.setImageResource(R.drawable.arrow_bottom_gray);

                if (orderBy == TerminalOrder.ASC) {
                    orderBy = TerminalOrder.DESC;
                    downloadImage.animate().rotation(0);
                    for (int i = 0; i < list.size() - 1; i++) {
                        for (int j = 0; j < list.size() - i - 1; j++) {
                            if (list.get(j).getDownload() > list.get(j + 1).getDownload()) {
                                ProtocolControlBean temp = list.get(j);
                                list.set(j, list.get(j + 1));
                                list.get(j).setDownload(list.get(j + 1).getDownload());
                                list.set(j + 1, temp);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    orderBy = TerminalOrder.ASC;
                    downloadImage.animate().rotation(180);

                    for (int i = 0; i < list.size() - 1; i++) {
                        for (int j = 0; j < list.size() - i - 1; j++) {
                            if (list.get(j).getDownload() < list.get(j + 1).getDownload()) {
                                ProtocolControlBean temp = list.get(j);
                                list.set(j, list.get(j + 1));
                                list.get(j).setDownload(list.get(j + 1).getDownload());
                                list.set(j + 1, temp);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Runs on the main thread. Only id 39 reloads the list, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        if (bean.id == 39) {
            presenter.loadProtocolList(gwid, ip);
        }
    }


    @Override
    public void onLoadProtocolSuccess(List<ProtocolControlBean> list) {
        // A null result is replaced by an empty list, so later sorting loops have a list to run
        // over; with zero items they do nothing.
        this.list = list != null ? list : new ArrayList<ProtocolControlBean>();
        loading_layout.setVisibility(View.GONE);
        // Null or empty data shows the empty-state layout and clears the adapter.
        if (list == null || list.isEmpty()) {
            layout_no_message.setVisibility(View.VISIBLE);
            adapter.setList(this.list);
        } else {
            layout_no_message.setVisibility(View.GONE);
            // The container is revealed on the first non-empty load and stays visible afterwards,
            // even if a later load is empty.
            if (container.getVisibility() == View.GONE)
                container.setVisibility(View.VISIBLE);

            adapter.setList(list);
        }
    }

    @Override
    public void onFailed(String msg) {
        // Hides the loading indicator before showing the error alert, so a failed load does not
        // leave it on screen.
        loading_layout.setVisibility(View.GONE);
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's view and the EventBus registration made in init.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
