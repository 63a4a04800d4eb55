/*
 * Shows the terminals online on one AP as a paged, sortable and searchable list, and keeps the
 * shown rows fresh by polling. init reads the gateway id and route from the Intent and the AP from
 * the ApTwoBeanInstance singleton, which must already hold a bean because every request reads its
 * MAC. Every request goes through ApListPresenter.loadOnlineClient and uses the shared gwid,
 * orderBy, order, page and keyword fields. Results come back through the ApListView callbacks:
 * page loads replace or append rows, and polls overwrite rows in place. A Handler drives the poll
 * every 2 seconds, and isStop ends the loop.
 */
package com.obvadex.ecloud.view.network.ap;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.TerminalAdapter;
import com.obvadex.ecloud.view.network.route.terminal.TerminalDetailsActivity;
import com.obvadex.ecloud.weight.LoadingDialog;

import java.util.List;

/**
 * 在线终端列表
 */

public class ApOnlineClientActivity extends TitleActivity implements ApListView {

    /**
     * Message code for the polling loop. handleMessage does not check the code, but removeMessages
     * uses it to drop a pending poll before a new one is posted, so only one poll stays queued.
     */
    public static final int UPDATE_TERMINAL = 1;
    /**
     * The values of DOWNLOAD and FREQUENCIES are sent as orderBy. Until a header is tapped, the
     * sort key is "id", set in init.
     */
    public static final String DOWNLOAD = "download";
    public static final String FREQUENCIES = "frequencies";

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.signal)
    LinearLayout signal;
    @BindView(R.id.signalImage)
    ImageView signalImage;
    @BindView(R.id.downstreamRate)
    LinearLayout downstreamRate;
    @BindView(R.id.downstreamRateImage)
    ImageView downstreamRateImage;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    /**
     * The RecyclerView shows mLoadMoreWrapper, not this adapter, so list changes are announced
     * through the wrapper's notifyDataSetChanged.
     */
    private ApOnlineClientAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Stays true until onloadOnlineClientRefresh first runs. That call starts polling, and
     * onFailed reschedules a poll only once this is false.
     */
    private boolean isFirst = true;
    private boolean isStop;
    /**
     * Set when onLoadMore sends a request. Every success path and onFailed clear it.
     */
    private boolean isLoadMore;
    private RouteBean routeBean;
    private String gwid;
    private String keyword;
    private String orderBy;
    private String order;
    /**
     * Index of the next page to request. It goes up by one after each non-empty page and is reset
     * to 0 by a new search or a new sort.
     */
    private int page;
    private ApListPresenter presenter;
    private ApTwoBean bean;
    private LoadingDialog loading;


    /**
     * Uses the same "gwid" and "bean" extra keys that init reads back. The RouteBean travels as a
     * Serializable extra.
     */
    public static Intent getStartIntent(Context context, RouteBean bean, String gwid) {
        Intent intent = new Intent(context, ApOnlineClientActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ap_online_client;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected boolean isShowSearch() {
        return true;
    }

    @Override
    protected void init() {
        // Defaults for the first request: no keyword, sorted by id, descending.
        keyword = "";
        orderBy = "id";
        order = "desc";
        presenter = new ApListPresenter();
        presenter.attachView(this);
        loading = new LoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        bean = ApTwoBeanInstance.getInstance().getBean();
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");
        adapter = new ApOnlineClientAdapter();
        adapter.setListener(new TerminalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TerminalBean bean) {
                // A terminal without an IP address shows an error instead of opening its details
                // page.
                if (TextUtils.isEmpty(bean.getIp_addr())) {
                    Alerter.createError(ApOnlineClientActivity.this).setText("暂无终端信息").show();
                    return;
                }
                startActivityForResult(TerminalDetailsActivity.getStartIntent(ApOnlineClientActivity.this, bean, routeBean), 768);

            }
        });

        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.online_terminal));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        downstreamRate.setOnClickListener(this);
        signal.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // First request, with page still at its default of 0 and the default sort.
        presenter.loadOnlineClient(gwid, bean.getMac(), orderBy, order, page, keyword);

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onSearchIconClick(boolean isOpen) {
        super.onSearchIconClick(isOpen);
        // Opening search stops polling. handleMessage returns without posting the next message, so
        // the loop stays stopped until onRestart or onResume.
        if (isOpen) {
            isStop = true;
        } else {
            keyword = "";
            isStop = false;
        }
    }

    @Override
    protected void afterSearchChanged(String s) {
        // Resets page to 0 so that the results of the new keyword replace the list instead of
        // being appended to it.
        loading.show();
        keyword = s;
        page = 0;
        presenter.loadOnlineClient(gwid, bean.getMac(), orderBy, order, page, keyword);

    }

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Blocks duplicate page requests while one is in flight. The success and failure
            // callbacks clear the flag.
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadOnlineClient(gwid, bean.getMac(), orderBy, order, page, keyword);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    @Override
    public void onClick(View view) {
        // Each header sets its own sort key and flips the shared order field, so the two columns
        // do not keep separate directions. For example, after one tap on signal order is "asc"; a
        // tap on downstreamRate then sets it to "desc", not "asc".
        switch (view.getId()) {
            case R.id.signal:
                loading.show();
                page = 0;
                // Resets the other column's arrow so that only the active column shows a blue,
                // possibly rotated, arrow.
                downstreamRateImage.animate().rotation(0);
                downstreamRateImage.setImageResource(R.drawable.arrow_bottom_gray);
                signalImage.setImageResource(R.drawable.arrow_bottom_blue);
                orderBy = FREQUENCIES;
                if (order.equals("desc")) {
                    order = "asc";
                    signalImage.animate().rotation(180);
                } else {
                    order = "desc";
                    signalImage.animate().rotation(0);
                }
                presenter.loadOnlineClient(gwid, bean.getMac(), orderBy, order, page, keyword);
                break;
            case R.id.downstreamRate:
                loading.show();
                page = 0;
                signalImage.animate().rotation(0);
                downstreamRateImage.setImageResource(R.drawable.arrow_bottom_blue);
                signalImage.setImageResource(R.drawable.arrow_bottom_gray);

                orderBy = DOWNLOAD;
                if (order.equals("desc")) {
                    order = "asc";
                    downstreamRateImage.animate().rotation(180);
                } else {
                    order = "desc";
                    downstreamRateImage.animate().rotation(0);
                }
                presenter.loadOnlineClient(gwid, bean.getMac(), orderBy, order, page, keyword);
                break;
        }
    }

    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data datas) {

    }

    @Override
    public void onEditApSuccess() {

    }

    @Override
    public void onLoadApSuccess(ApTwoResult apTwoResult) {

    }

    @Override
    public void onloadOnlineClientRefresh(int total, List<TerminalBean> datas) {
        // Polling starts only from here, 2 seconds after the first result that arrives through
        // this callback.
        if (isFirst) {
            isFirst = false;
            handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 2000);
        }

        if (isLoadMore) {
            isLoadMore = false;
        }
        if (loading.isShowing()) {
            loading.dismiss();
        }
        // This path and onFailed close the full-screen loading view.
        closeLoadingView();
        this.total.setText(getString(R.string.online_terminal) + ": " + total);
        // An empty result shows the empty view and removes the load listener, so scrolling cannot
        // ask for more pages.
        if (datas == null || datas.isEmpty()) {
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        layout_no_message.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        adapter.setList(datas);

        // Fewer than 15 rows is taken as the last page. For example, 9 rows shows the complete
        // footer and drops the listener, while 15 rows keeps the listener so that scrolling asks
        // for the page at index page + 1.
        if (datas.size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        } else {
            mLoadMoreWrapper.showLoadMore();
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;

    }

    @Override
    public void onRestartSuccess() {

    }

    @Override
    public void loadOnlineClientSuccess(int total, List<TerminalBean> datas) {

        if (isLoadMore) {
            isLoadMore = false;
        }
        if (loading.isShowing()) {
            loading.dismiss();
        }
        this.total.setText(getString(R.string.online_terminal) + ": " + total);
        // An empty first page only switches to the empty view and leaves the footer as it was.
        if (page == 0 && (datas == null || datas.isEmpty())) {
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        }
        layout_no_message.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        // An empty later page keeps the rows already shown and only ends paging.
        if (datas == null || datas.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        LogUtils.i("------ page = " + page);
        // Page 0 replaces the list, so a new sort or search does not keep old rows. Later pages
        // are appended.
        if (page == 0) {
            adapter.setList(datas);
        } else {
            adapter.addList(datas);
        }


        if (datas.size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        } else {
            mLoadMoreWrapper.showLoadMore();
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;

    }

    @Override
    public void autoLoadOnlineClientSuccess(int total, List<TerminalBean> beans) {
        // Decides on total, not on the size of beans. A total of 0 empties the shown list but
        // keeps polling.
        if (total == 0) {
            if (adapter.getList() != null) {
                // Clears the list object the adapter holds, which is the same object that was
                // passed to setList.
                adapter.getList().clear();
                mLoadMoreWrapper.notifyDataSetChanged();
            }
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            handler.removeMessages(UPDATE_TERMINAL);
            handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 2000);
            return;
        }

        layout_no_message.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        List<TerminalBean> datas = adapter.getList();
        if (beans != null) {

            // Rows are overwritten in place up to the shorter of the two lists, so polling only
            // changes the row count when the list is empty. Extra fetched rows are dropped, and
            // extra shown rows keep old data.
            if (datas == null || datas.isEmpty()) {
                adapter.setList(beans);
            } else if (beans.size() > datas.size()) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.set(i, beans.get(i));
                }
            } else {
                for (int i = 0; i < beans.size(); i++) {
                    datas.set(i, beans.get(i));
                }
            }


            mLoadMoreWrapper.notifyDataSetChanged();
        }

        // Removing first keeps a single pending poll even if another message is already queued.
        handler.removeMessages(UPDATE_TERMINAL);
        handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 2000);


    }

    @Override
    public void onFailed(String msg) {
        Alerter.createError(this).setText(msg).show();
        // Clearing the flag lets onLoadMore retry the same page, since page did not advance.
        isLoadMore = false;
        if (loading.isShowing()) {
            loading.dismiss();
        }
        closeLoadingView();
        // Reschedules only after polling has started and while it is not stopped. A failure before
        // the first refresh never starts the loop.
        if (!isFirst && !isStop) {
            handler.removeMessages(UPDATE_TERMINAL);
            handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onRestart has cleared isStop, this branch is skipped, so coming back from the
        // stopped state queues one poll, not two.
        if (isStop) {
            isStop = false;
            handler.removeMessages(UPDATE_TERMINAL);
            handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any queued poll stays queued, but handleMessage will return without a request and
        // without rescheduling.
        isStop = true;
        LogUtils.i("-----   pause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("-----   restart");
        isStop = false;
        handler.sendEmptyMessageDelayed(UPDATE_TERMINAL, 500);
    }

    /**
     * The handler itself never posts the next message. The loop continues only when
     * autoLoadOnlineClientSuccess or onFailed posts it again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isStop) {
                return;
            }
            LogUtils.i("自动更新");
            // Polls from page 0 and passes page * 15, the row count that the loaded pages hold.
            // After two full pages that is 30, so one request can cover every row shown.
            presenter.loadOnlineClient(gwid, bean.getMac(), orderBy, order, 0, keyword, page * 15, true);
        }
    };

    @Override
    protected void onDestroy() {
        // Sets isStop so that a message still queued does nothing after the view is detached.
        isStop = true;
        presenter.detachView();
        super.onDestroy();
    }
}
