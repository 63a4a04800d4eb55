/*
 * Lets the user pick one router from a paged, searchable list, then opens EditModelRemarkActivity
 * with the gateway id from the launch intent and the chosen router. Each request goes through
 * NetworkPresenter.loadRouteList with the current page and keyword. onLoadRouteListSuccess
 * replaces the list on page 0, appends on later pages and advances page. LoadMoreWrapper triggers
 * further pages, isLoadMore allows only one load-more request at a time, and staleReplies drops
 * load-more replies that a new search has overtaken. The screen closes when a FINISH_SELECT_ROUTER
 * event arrives on the event bus.
 */
package com.obvadex.ecloud.view.network.route;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.model.CheckStarInfo;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.model.NetworkBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.network.NetworkPresenter;
import com.obvadex.ecloud.view.network.NetworkView;
import com.obvadex.ecloud.view.scan.EditModelRemarkActivity;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 选择路由器
 */
public class SelectRouterActivity extends TitleActivity implements NetworkView{

    /**
     * 活动启动入口
     */
    public static void start(Activity activity,String code){
        // The gateway id travels under the "gwid" extra, which init reads back into swid.
        Intent intent = new Intent(activity,SelectRouterActivity.class);
        intent.putExtra("gwid",code);
        activity.startActivity(intent);
    }

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private SelectRouterAdapter adapter;

    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;

    private LoadMoreWrapper mLoadMoreWrapper;

    @BindView(R.id.search_etetett)
    EditText search_etetett;

    @BindView(R.id.search_btn)
    TextView searchBtn;

    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.next)
    TextView next;

    /**
     * page
     * 页码
     */
    private int page = 0;

    /**
     * True while a load-more request is pending; search and each accepted reply set it back to
     * false.
     */
    private boolean isLoadMore;

    /**
     * 搜索时仍在等待的加载更多回复数，这些回复将被忽略
     */
    private int staleReplies;

    private NetworkPresenter presenter;

    private LoadingDialog dialog;

    /**
     * 路由gwid
     */
    private String swid;
    /**
     * 搜索内容
     */
    private String keyword;

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEvent only fires during the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        swid = getIntent().getStringExtra("gwid");
        presenter = new NetworkPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_select_router;
    }

    @Override
    protected void setUpView() {

        getTitleView().setText("选择路由");

        adapter = new SelectRouterAdapter();

        // The wrapper, not the adapter, is set on the RecyclerView. The adapter keeps a reference
        // to it so that its selection taps refresh the wrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(this,adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        adapter.setmLoadMoreWrapper(mLoadMoreWrapper);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);

        // Both taps go to onClick below.
        next.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        search_etetett.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; any other action is left to
                // default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索
     */
    private void search(){
        hideSoftInput(search_etetett.getWindowToken());
        // The dialog stays up until an accepted reply dismisses it.
        dialog.show();
        // A search restarts at page 0, so the result replaces the list instead of appending to it.
        // A load-more reply still pending belongs to the old list and is dropped when it arrives.
        if (isLoadMore) {
            staleReplies++;
            isLoadMore = false;
        }
        page = 0;
        LogUtils.i("搜索内容 = "+getText(search_etetett));
        // The keyword is stored so later load-more pages keep the same filter.
        keyword = getText(search_etetett);
        setUpData();
    }

    @Override
    protected void setUpData() {
        // Sends one list request for the current page and keyword, always for all statuses and
        // ordered by status descending.
        presenter.loadRouteList(page, RouteStatus.ALL,keyword, NetworkFragment.OrderField.STATUS, NetworkFragment.OrderType.DESC);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.next:

                RouteBean selectRouter = adapter.getSelectRouter();
                // Continuing needs a selected row; without one an error alert is shown and nothing
                // starts.
                if(selectRouter == null) {
                    Alerter.createError(this).setText("请选择路由").show();
                    return;
                }
                EditModelRemarkActivity.start(this,swid,selectRouter);
                break;

            case R.id.search_btn:
                search();
                break;
        }
    }

    /**
     * 事件总线
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean event) {

        // Any other event id is ignored.
        if(EventBusConstant.FINISH_SELECT_ROUTER == event.id){

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and detaching before super stops event-bus and presenter callbacks from
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * 加载更多监听
     */
    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Repeated triggers are ignored while a page is pending, so the same page is not
            // requested twice.
            if (!isLoadMore) {
                isLoadMore = true;
                setUpData();
            }
        }

        @Override
        public void onRetry() {

        }
    };

    /**
     * Only the route-list and failure callbacks act on this screen; the other NetworkView methods
     * are left empty.
     */
    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onLoadSuccess(NetworkBean data) {

    }

    @Override
    public void onLoadRouteListSuccess(List<RouteBean> data) {
        // A reply that search marked as stale is dropped without touching the list, the dialog or
        // page.
        if (staleReplies > 0) {
            staleReplies--;
            return;
        }
        if(dialog.isShowing())
            dialog.dismiss();

        isLoadMore = false;
        layoutLoading.setVisibility(View.GONE);

        // An empty first page clears the old rows and shows the empty layout instead of the list.
        if(page == 0){
            if(data == null || data.isEmpty()){

                adapter.clearRouters();
                mLoadMoreWrapper.notifyDataSetChanged();
                layoutNoMessage.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.GONE);
                return;
            }
        }

        layoutNoMessage.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);

        // An empty later page ends paging: load-more is detached and the footer shows the current
        // total.
        if(data == null || data.isEmpty()){
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setNoMoreMessage("当前共有" + adapter.getRouteList().size() + "台路由");
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }

        // Page 0 replaces the list, which also clears the selection; later pages are appended.
        if(page == 0)
            adapter.setRouteList(data);
        else
            adapter.addRouteList(data);


        /*当请求的页数不满足15条数据,停止加载*/
        if(data.size() < 15){
            // For example, a first page of 15 rows keeps load-more on and moves page to 1. A
            // second page of 7 rows is appended, making 22, and ends here with a count of 22.
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setNoMoreMessage("当前共有" + adapter.getRouteList().size() + "台路由");
        }
        else{
            mLoadMoreWrapper.showLoadMore();
            // The listener is attached again because an earlier short or empty page may have
            // removed it before a new search.
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            mLoadMoreWrapper.initNoMoreMessage();
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        // page only advances after a non-empty accepted reply, so it names the next page to fetch.
        page++;
    }

    @Override
    public void onLoadAccountListSuccess(List<AccountBean> data) {

    }

    @Override
    public void onLoadCheckStarInfo(CheckStarInfo data) {

    }

    @Override
    public void onLoadEInformationSuccess(List<InformationBean> data) {

    }

    @Override
    public void onStartStarSuccess() {

    }

    @Override
    public void onScanSuccess(String code) {

    }

    @Override
    public void onFailed(String msg) {
        // A failure also uses up one stale reply, so a dropped request that fails does not cause
        // the next fresh reply to be ignored.
        if (staleReplies > 0) {
            staleReplies--;
        }
    }

    @Override
    public void onEditAccountSuccess() {

    }

    @Override
    public void onPwdError(String code) {

    }
}
