/*
 * Shows a paged, sortable and searchable list of access points for the gateway in the RouteBean
 * passed to getStartIntent. Every request goes through presenter.loadApList with the shared query
 * fields (page, gid, status, keyword, order, orderBy). Search, pull-to-refresh, the sort headers
 * and event 0x29 reset page to 0 and reload, while the load-more footer asks for the next page.
 * onLoadApSuccess replaces or appends adapter data, advances page, and turns further paging on or
 * off by page size. onFailed closes the dialog and header and shows the message. The right-icon
 * menu opens the add, batch-management and upgrade screens, each gated by firmware version or
 * management flags.
 */
package com.obvadex.ecloud.view.network.ap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SysStatResult;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.view.network.ap.group.ApGroupActivity;
import com.obvadex.ecloud.view.network.route.RouteActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.addAp.AddApActivity;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MenuWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class ApListActivity extends TitleActivity implements ApListView, View.OnClickListener {

    /**
     * Request code for the detail screen opened by an item click; onActivityResult redraws rows
     * only when this request returns AP_LIST_RESULT.
     */
    public final static int AP_LIST_REQUEST = 0x200;
    public final static int AP_LIST_RESULT = 0x300;
    /**
     * Same text as the extra key written in getStartIntent and read in init.
     */
    public static final String VERSION = "version";

    private ApListPresenter presenter;

    /**
     * gid and status stay at -1 here and are sent unchanged with every request.
     */
    private int gid = -1;
    private int status = -1;
    /**
     * init overwrites this with null, so loads sent before any sort tap carry a null order.
     */
    private ApListPresenter.Order order = ApListPresenter.Order.DESC;
    /**
     * null means the online-count header is the active sort and "comment" means the comment header
     * is; the two click branches use this to decide whether to toggle or restart the direction.
     */
    private String orderBy;
    private String keyword;
    /**
     * Index of the next page to request: 0 for a fresh list, incremented only after a non-empty
     * result.
     */
    private int page;

    /**
     * from picks the adapter mode and whether the sort header and AP total are shown; bean
     * supplies the gwid, title, firmware and management flags used throughout.
     */
    private RouteActivity.From from;
    private RouteBean bean;

    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    private ApListAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private boolean isLoadMore;

    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.refresh)
    TextView refresh;

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.online_count)
    LinearLayout onlineCount;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.signalImage)
    ImageView signalImage;
    @BindView(R.id.commentImage)
    ImageView commentImage;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.ap_total)
    TextView apTotal;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Loading dialog shown for search and sort requests; it is dismissed on success or failure.
     */
    private AlertDialog dialog;

    private MenuWindow window;
    /**
     * Version info from the start intent; menu item 0 parses its dotted version into an integer.
     */
    private SysStatResult.Verinfo verinfo;

    /**
     * isLoadMore blocks a second page request while one is in flight. A successful or failed
     * load clears it.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadApList(bean.getGwid(), page, gid, status, keyword, order, orderBy);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    /**
     * The keys "route_bean", "from" and "version" must match the ones init reads back.
     */
    public static Intent getStartIntent(Context context, RouteBean bean, RouteActivity.From from, SysStatResult.Verinfo verInfo) {
        Intent intent = new Intent(context, ApListActivity.class);
        intent.putExtra("route_bean", bean);
        intent.putExtra("from", from);
        intent.putExtra("version", verInfo);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ap_list;
    }

    @Override
    protected boolean isShowSearch() {
        return true;
    }

    @Override
    protected void init() {
        // Starts with no direction, so the first tap on the online-count header goes to ASC
        // because order is not ASC, and the first comment tap also sets ASC.
        order = null;
        // Needed for onEvent to receive messages; onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new ApListPresenter();
        presenter.attachView(this);

        dialog = CustomProgressDialog.createLoadingDialog(this);

        from = (RouteActivity.From) getIntent().getSerializableExtra("from");
        bean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        verinfo = (SysStatResult.Verinfo) getIntent().getSerializableExtra("version");
        // Takes the first five characters and drops the separators at positions 1 and 3, e.g.
        // "3.2.8 Build" → "3.2.8" → "32.8" → 328. A version shorter than five characters, or
        // any non-digit left over, sets -1.
        try {
            StringBuilder sb = new StringBuilder(bean.getSystem_version().substring(0, 5));
            sb.deleteCharAt(1);
            sb.deleteCharAt(2);
            // Stored in a static field on another class, so the value outlives this screen.
            RouteDetailsActivity.ROUTE_VERSION = Integer.parseInt(sb.toString());
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            RouteDetailsActivity.ROUTE_VERSION = -1;
        }


        // ROUTE gives AP_LIST mode, where only the item layout is clickable; any other source
        // gives AP_AP_LIST, where the whole row is clickable.
        if (from == RouteActivity.From.ROUTE) {
            adapter = new ApListAdapter(ApListAdapter.From.AP_LIST);
        } else {
            adapter = new ApListAdapter(ApListAdapter.From.AP_AP_LIST);
        }

        adapter.setListener(new ApListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ApTwoBean bean) {
                // The full bean goes through the singleton, because the intent carries only the
                // gwid, this class name, the route bean and the MAC.
                ApTwoBeanInstance.getInstance().setBean(bean);
                startActivityForResult(ApDetails.getStartIntent(ApListActivity.this, ApListActivity.this.bean.getGwid(), ApListActivity.class.getName(), ApListActivity.this.bean, bean.getMac()), AP_LIST_REQUEST);
            }

            @Override
            public void onLongClick() {
                // Notifies the wrapper rather than the adapter, since the wrapper is what the
                // RecyclerView holds.
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        });

        window = new MenuWindow(this);
        window.setMenuList(MenuListUtils.getAPList());
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the order of the list returned by MenuListUtils.getAPList.
                switch (position) {
                    case 0:  //添加ap
                        // The dot-separated parts are joined into one number, for example "3.2.9"
                        // gives 329.
                        String ver = verinfo.getVersion();
                        String[] chain = ver.split("\\.");
                        StringBuilder sb = new StringBuilder();
                        for (String str : chain) {
                            sb.append(str);
                        }
                        int version = Integer.parseInt(sb.toString());
                        // For this firmware, an enterprise build needs 328 or higher and any other
                        // build needs 329, so a non-enterprise 328 shows the unsupported alert;
                        // every other firmware needs 328.
                        if (bean.getFirmware().equals("IK-RouterOS")) {
                            if (verinfo.getIs_enterprise() == 1 && version >= 328) {
                                startActivity(AddApActivity.getStartIntent(ApListActivity.this, bean.getGwid(), 1));
                            } else if (version >= 329) {
                                startActivity(AddApActivity.getStartIntent(ApListActivity.this, bean.getGwid(), 1));
                            } else {
                                Alerter.createError(ApListActivity.this).setText("当前版本不支持").show();
                            }
                        } else {
                            if (version >= 328) {
                                startActivity(AddApActivity.getStartIntent(ApListActivity.this, bean.getGwid(), 1));
                            } else {
                                Alerter.createError(ApListActivity.this).setText("请升级到3.2.8版本及以上").show();
                            }
                        }
                        break;
                    case 1:  //批量管理ap
                        // Each gated action requires its management flag to equal exactly 1;
                        // anything else shows the permission alert.
                        if (bean.getRouter_manage().getUpdate_ap_config() == 1) {
                            startActivity(ApGroupActivity.getStartIntent(ApListActivity.this, bean));
                        } else {
                            Alerter.createError(ApListActivity.this).setText("托管权限不足").show();
                        }
                        break;
                    case 2: //ap升级
                        if (bean.getRouter_manage().getUpgrade_ap() == 1) {
                            startActivity(SystemUpgradeActivity.getStartIntent(ApListActivity.this, bean.getGwid()));
                        } else {
                            Alerter.createError(ApListActivity.this).setText("托管权限不足").show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected void setUpView() {
        getTitleView().setText(bean.getRemark());

        refresh.setOnClickListener(this);

        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextColor(Color.parseColor("#ffffff"));
        header.setImageColor(Color.parseColor("#ffffff"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page with the current sort. The header
                // is closed in onLoadApSuccess or onFailed.
                page = 0;
                presenter.loadApList(bean.getGwid(), page, gid, status, keyword, order, orderBy);
            }
        });
        refreshLayout.setEnableRefresh(true);


        // The wrapper adds the footer row, so data changes are announced through it to keep the
        // footer in step.
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);

        getRightIcon().setVisibility(View.VISIBLE);

        getRightIcon().setImageResource(R.drawable.more);
        getRightIcon().setOnClickListener(this);

        // In ROUTE mode the sort header is hidden and gets no click listeners, so sorting is only
        // possible from other sources.
        if (from == RouteActivity.From.ROUTE) {
            layoutTitle.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        } else {
            layoutTitle.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
            onlineCount.setOnClickListener(this);
            layoutComment.setOnClickListener(this);
        }
    }

    /**
     * The search text is kept, so paging, refresh and sorting requests carry it too.
     */
    @Override
    protected void afterSearchChanged(String s) {
        dialog.show();
        page = 0;
        keyword = s;
        presenter.loadApList(bean.getGwid(), page, gid, status, keyword, order, orderBy);
    }

    /**
     * Requests whatever page currently holds without resetting it; the retry button also calls
     * this.
     */
    @Override
    protected void setUpData() {
        presenter.loadApList(bean.getGwid(), page, gid, status, keyword, order, orderBy);
    }

    @Override
    protected void noNetWork() {
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data data) {

    }

    @Override
    public void onEditApSuccess() {

    }

    @Override
    public void onRestartSuccess() {

    }

    @Override
    public void onLoadApSuccess(ApTwoResult list) {
        // Clears the in-flight flag so the footer can request the following page.
        if (isLoadMore) isLoadMore = false;
        if (dialog.isShowing())
            dialog.dismiss();
        refreshLayout.closeHeaderOrFooter();
        loading_layout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        if (from != RouteActivity.From.ROUTE) {
            apTotal.setText(getString(R.string.ap_online) + " " + list.getNum().getConnected() + "/" + list.getNum().getTotal());
        }
        // Stored in the singleton for readers of ApTwoBeanInstance.
        ApTwoBeanInstance.getInstance().setBindDd(list.getDing_status());
        // An empty first page shows the empty view and returns with page still 0; an empty later
        // page falls through to the else branch below, which only marks loading complete.
        if (page == 0) {
            if (list.getData().getData() == null || list.getData().getData().isEmpty()) {
                layout_no_message.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.GONE);
                return;
            }
        }
        layout_no_message.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        if (list.getData().getData() != null && !list.getData().getData().isEmpty()) {
            if (page == 0) {
                adapter.setList(list.getData().getData());
            } else {
                adapter.addList(list.getData().getData());
            }
            // Fewer than 15 rows is taken as the last page, so the listener is removed and the
            // footer cannot request more. For example, 7 rows ends paging, while a full 15-row
            // last page triggers one more request, and that empty result ends paging in the else
            // branch.
            if (list.getData().getData().size() < 15) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            } else {
                mLoadMoreWrapper.showLoadMore();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            page++;
        } else {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void autoLoadOnlineClientSuccess(int type, List<TerminalBean> list) {

    }

    @Override
    public void loadOnlineClientSuccess(int type, List<TerminalBean> list) {

    }

    @Override
    public void onloadOnlineClientRefresh(int type, List<TerminalBean> list) {

    }


    @Override
    public void onFailed(String msg) {
        // Resets paging, dialog and header the same way as success, so a failed load-more can be
        // tried again.
        isLoadMore = false;
        dialog.dismiss();
        refreshLayout.closeHeaderOrFooter();
        Alerter.createError(ApListActivity.this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's view reference and stops event delivery before the activity goes
        // away.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            // Reloads from page 0 and reattaches the load listener, which a short page may have
            // removed.
            case 0x29:
                mLoadMoreWrapper.notifyDataSetChanged();
                page = 0;
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                presenter.loadApList(this.bean.getGwid(), page, gid, status, keyword, order, orderBy);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AP_LIST_REQUEST && resultCode == AP_LIST_RESULT) {
            // Redraws the existing rows without a new request.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_icon:
                window.showAsDropDown(getRightIcon());
                break;
            case R.id.refresh:
                // Retry path: shows the loading view again and repeats the request.
                loading_layout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
                setUpData();
                break;
            case R.id.online_count:  //按照在线状态排序
                commentImage.animate().rotation(0);
                // Coming from the comment sort, this always restarts at DESC with the arrow at 0°;
                // otherwise it toggles, for example null or DESC becomes ASC at 180° and ASC
                // becomes DESC at 0°.
                if (orderBy != null) {
                    order = ApListPresenter.Order.DESC;
                    signalImage.setRotation(0);
                } else {
                    if (order == ApListPresenter.Order.ASC) {
                        order = ApListPresenter.Order.DESC;
                        signalImage.setRotation(0);
                    } else {
                        order = ApListPresenter.Order.ASC;
                        signalImage.setRotation(180);
                    }
                }


                // A null orderBy marks the online sort; the arrow images are swapped so only the
                // active header is blue.
                orderBy = null;
                commentImage.setImageResource(R.drawable.arrow_bottom_gray);
                signalImage.setImageResource(R.drawable.arrow_bottom_blue);
                dialog.show();
                page = 0;
                presenter.loadApList(bean.getGwid(), page, gid, status, keyword, order, orderBy);
                break;
            case R.id.layout_comment:
                signalImage.animate().rotation(0);
                // Coming from the online sort, this restarts at ASC; otherwise it toggles. The
                // arrow sits at 0° for ASC and 180° for DESC, the opposite of the online-count
                // arrow.
                if (orderBy == null) {
                    order = ApListPresenter.Order.ASC;
                    commentImage.setRotation(0);
                } else {
                    if (order == ApListPresenter.Order.ASC) {
                        order = ApListPresenter.Order.DESC;
                        commentImage.setRotation(180);
                    } else {
                        order = ApListPresenter.Order.ASC;
                        commentImage.setRotation(0);
                    }
                }
                orderBy = "comment";
                signalImage.setImageResource(R.drawable.arrow_bottom_gray);
                commentImage.setImageResource(R.drawable.arrow_bottom_blue);
                dialog.show();
                page = 0;
                presenter.loadApList(bean.getGwid(), page, gid, status, keyword, order, orderBy);
                break;
        }
    }
}
