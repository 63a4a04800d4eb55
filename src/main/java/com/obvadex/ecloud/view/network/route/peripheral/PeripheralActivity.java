/*
 * Shows the paged list of peripheral devices for one gateway, with pull-to-refresh, load-more,
 * search and two sort toggles. Every request goes through PeripheralPresenter, which reports back
 * through onLoadPeripheralSuccess or onFailed. The activity keeps the paging state that both the
 * request sites and the success handler read: page, isLoadMore, searchText, orderBy and order.
 * Each new query restarts at page 0, and the success handler advances page after each non-empty
 * result, so load-more asks for the next page with the same sort and search text.
 */
package com.obvadex.ecloud.view.network.route.peripheral;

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

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.result.PeripheralResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.ApListPresenter;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PeripheralActivity extends TitleActivity implements PeripheralView {

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.commentImage)
    ImageView commentImage;
    @BindView(R.id.signalImage)
    ImageView signalImage;
    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    private PeripheralPresenter presenter;
    private String gwid;
    private PeripheralAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Index of the next page to request. Each new query resets it to 0, and only a successful
     * non-empty response increments it, so a failed load-more asks for the same page again.
     */
    private int page;
    /**
     * True while a load-more request is in flight; it blocks repeated onLoadMore triggers, and
     * both onLoadPeripheralSuccess and onFailed clear it.
     */
    private boolean isLoadMore;
    /**
     * Text of the current search; refresh and both sort toggles set it back to empty.
     */
    private String searchText = "";
    /**
     * Detached from the wrapper once a short or empty page arrives, and attached again when a full
     * page comes back.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if(!isLoadMore){
                isLoadMore = true;
                presenter.loadPeripheralList(gwid,page,orderBy,order,searchText);
            }
        }

        @Override
        public void onRetry() {

        }
    };
    private AlertDialog dialog;
    /**
     * Current sort direction and key; init starts them at name ascending, and onClick changes
     * them.
     */
    private ApListPresenter.Order order;
    private String orderBy;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_peripheral;
    }

    /**
     * Builds the launch intent; the gateway id travels under the "gwid" key that init reads back.
     */
    public static Intent getStartIntent(Context context,String gwid){
        Intent intent = new Intent(context, PeripheralActivity.class);
        intent.putExtra("gwid",gwid);
        return intent;
    }

    @Override
    protected void init() {
        orderBy = "name";
        order = ApListPresenter.Order.ASC;
        // Only search and sort show this dialog. The response handlers dismiss it only if it is
        // showing, so refresh and load-more replies leave it untouched.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new PeripheralPresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        adapter = new PeripheralAdapter();
        // Wraps the device adapter so the list can show a load-more or complete footer, and the
        // wrapper calls onLoadListener to ask for further pages.
        mLoadMoreWrapper = new LoadMoreWrapper(this,adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("周边设备");
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextColor(Color.parseColor("#ffffff"));
        header.setImageColor(Color.parseColor("#ffffff"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts over from page 0 with no search text but keeps the current sort.
                page = 0;
                searchText = "";
                presenter.loadPeripheralList(gwid,page,orderBy,order);
            }
        });
        refreshLayout.setEnableRefresh(true);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        layoutName.setOnClickListener(this);
        layoutStatus.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // The first load uses page at its default of 0 and the name-ascending sort set in init.
        presenter.loadPeripheralList(gwid,page,orderBy,order);
    }

    @Override
    protected void afterSearchChanged(String newText) {
        dialog.show();
        // A search keeps the current sort but restarts paging from the first page.
        page = 0;
        // Search sends the typed text, and load-more sends the last one again. Refresh and
        // sorting use the four-argument form, which sends an empty name.
        searchText = newText;
        presenter.loadPeripheralList(gwid,page,orderBy,order,newText);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.layout_name:
                // The status arrow is animated back to unrotated, since status is no longer the
                // active sort.
                signalImage.animate().rotation(0);
                // Switching from the status sort to name always starts ascending; tapping name
                // again while already sorted by name flips the direction. For example, from name
                // ascending one tap gives name descending with the blue arrow turned 180 degrees,
                // and a second tap returns to ascending.
                if(orderBy.equals("status")){
                    order = ApListPresenter.Order.ASC;
                    commentImage.setRotation(0);
                }else if(order == ApListPresenter.Order.ASC){
                    order = ApListPresenter.Order.DESC;
                    commentImage.setRotation(180);
                }else{
                    order = ApListPresenter.Order.ASC;
                    commentImage.setRotation(0);
                }
                orderBy = "name";
                // The active column shows the blue arrow and the other column the gray one.
                signalImage.setImageResource(R.drawable.arrow_bottom_gray);
                commentImage.setImageResource(R.drawable.arrow_bottom_blue);
                dialog.show();
                // Any sort change restarts paging and drops the search text.
                page = 0;
                searchText = "";
                presenter.loadPeripheralList(gwid,page,orderBy,order);
                break;
            case R.id.layout_status:
                commentImage.animate().rotation(0);
                // Mirrors the name case: coming from the name sort resets to ascending, otherwise
                // the direction flips.
                if(orderBy.equals("name")){
                    order = ApListPresenter.Order.ASC;
                    signalImage.setRotation(0);
                }else if(order == ApListPresenter.Order.ASC){
                    order = ApListPresenter.Order.DESC;
                    signalImage.setRotation(180);
                }else{
                    order = ApListPresenter.Order.ASC;
                    signalImage.setRotation(0);
                }
                orderBy = "status";
                commentImage.setImageResource(R.drawable.arrow_bottom_gray);
                signalImage.setImageResource(R.drawable.arrow_bottom_blue);
                dialog.show();
                page = 0;
                searchText = "";
                presenter.loadPeripheralList(gwid,page,orderBy,order);
                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onLoadPeripheralSuccess(PeripheralResult peripheralResult) {
        // Clearing the flag first lets the next load-more trigger send a request again.
        isLoadMore = false;
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        refreshLayout.closeHeaderOrFooter();
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // An empty first page shows the no-message layout instead of the list. Page stays 0, so
        // the next query still starts from the beginning.
        if(page == 0 && (peripheralResult.getData().getDevices() == null || peripheralResult.getData().getDevices().size() == 0)){
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        }else{
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            // An empty later page means the previous page was exactly full. The footer switches to
            // complete and load-more is disconnected, without advancing page.
            if(peripheralResult.getData().getDevices() == null || peripheralResult.getData().getDevices().isEmpty()){
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
                return;
            }
            // Page 0 replaces the adapter's list; later pages append to it.
            if(page == 0){
                adapter.setList(peripheralResult.getData().getDevices());
            }else{
                adapter.addList(peripheralResult.getData().getDevices());
            }
            // a page shorter than 15 entries means there is nothing more to load
            if(peripheralResult.getData().getDevices().size() < 15){
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            }else{
                // A full page of 15 keeps load-more active. For example, 15 items on page 0 set
                // page to 1, so the next load-more asks for page 1; if that returns 7, they are
                // appended, page becomes 2 and the footer shows complete.
                mLoadMoreWrapper.showLoadMore();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            page ++;
        }
    }

    @Override
    public void onFailed(String msg) {
        // A failure leaves page and the list as they were, so the same page is requested on the
        // next load-more.
        isLoadMore = false;
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        refreshLayout.closeHeaderOrFooter();
        Alerter.createError(this)
                .setText(msg)
                .show();
    }

    @Override
    protected boolean isShowSearch() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attachView call in init.
        presenter.detachView();
        super.onDestroy();
    }
}
