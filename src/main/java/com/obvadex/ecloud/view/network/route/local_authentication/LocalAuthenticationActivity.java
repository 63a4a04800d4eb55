/*
 * Lists the local authentication records for one gateway page by page and links to the coupon,
 * account, PPPoE and package screens for the same gateway. setUpData resets the page counter and
 * requests page 0. LoadMoreWrapper wraps the adapter and calls onLoadMore for each further page,
 * and onLoadManageAuthSuccess merges each reply into the adapter and advances the page. An
 * UPDATE_LOCAL_AUTH event, posted after a record is deleted, reruns setUpData so the list reloads
 * from the start.
 */
package com.obvadex.ecloud.view.network.route.local_authentication;

import android.content.Context;
import android.content.Intent;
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
import com.obvadex.ecloud.model.LocalAuthBean;
import com.obvadex.ecloud.model.result.LocalAuthResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.local_authentication.account_manager.AccountManageActivity;
import com.obvadex.ecloud.view.network.route.local_authentication.coupon.CouponActivity;
import com.obvadex.ecloud.view.network.route.local_authentication.pppoe.PPPoEServerActivity;
import com.obvadex.ecloud.view.network.route.local_authentication.set_meal_manage.SetMealManageActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class LocalAuthenticationActivity extends TitleActivity implements LocalAuthenticationView {


    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, LocalAuthenticationActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    private String gwid;

    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.user_total)
    TextView userTotal;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.account_manager)
    TextView accountManager;
    @BindView(R.id.pppoe_services)
    TextView pppoeServices;
    @BindView(R.id.package_management)
    TextView packageManagement;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private LoadMoreWrapper mLoadMoreWrapper;
    private LocalAuthAdapter adapter;

    /**
     * Index of the next page to request. It is 0 before the first reply and grows by one after
     * each page that holds data.
     */
    private int page;

    private LocalAuthPresenter presenter;

    /**
     * Set while a load-more request is in flight, so repeated onLoadMore calls send no duplicate
     * request. It is cleared on both success and failure.
     */
    private boolean isLoadMore;

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEvent receives refresh events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        gwid = getIntent().getStringExtra("gwid");
        adapter = new LocalAuthAdapter();
        presenter = new LocalAuthPresenter();
        presenter.attachView(this);
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        // Tapping a row opens the detail screen with the same gateway id, which that screen needs
        // for its delete request.
        adapter.setListener(new LocalAuthAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LocalAuthBean bean) {
                startActivity(LocalAuthDetailsActivity.getStartIntent(LocalAuthenticationActivity.this, gwid, bean));
            }
        });
    }


    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadLocalAuth(gwid, page);
            }
        }

        @Override
        public void onRetry() {

        }
    };


    @Override
    protected void setUpData() {
        // Resetting to 0 makes the next reply replace the adapter list instead of appending to it.
        // Re-attaching the listener restores paging after an earlier end of data removed it.
        page = 0;
        mLoadMoreWrapper.showLoadMore();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        presenter.loadLocalAuth(gwid, page);
    }


    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_local_authentication);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        coupon.setOnClickListener(this);
        accountManager.setOnClickListener(this);
        pppoeServices.setOnClickListener(this);
        packageManagement.setOnClickListener(this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_local_authentication;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon:
                startActivity(CouponActivity.getStartIntent(this, gwid));
                break;
            case R.id.account_manager:
                startActivity(AccountManageActivity.getStartIntent(this, gwid));
                break;
            case R.id.pppoe_services:
                startActivity(PPPoEServerActivity.getStartIntent(this, gwid));
                break;
            case R.id.package_management:
                startActivity(SetMealManageActivity.getStartIntent(this, gwid));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        // Only UPDATE_LOCAL_AUTH triggers a reload; other ids posted on the bus are ignored here.
        if (bean.id == EventBusConstant.UPDATE_LOCAL_AUTH) {
            setUpData();
        }
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onLoadManageAuthSuccess(LocalAuthResult result) {
        closeLoadingView();
        isLoadMore = false;
        // The totals come only from the first page. An empty first page hides the list, shows the
        // no-message layout and returns before the adapter is touched.
        if (page == 0) {
            allMoney.setText(result.getFeemoneys() + "");
            userTotal.setText(result.getUser_total() + "");
            if (result.getData() == null || result.getData().isEmpty()) {
                rlv.setVisibility(View.GONE);
                layoutNoMessage.setVisibility(View.VISIBLE);
                return;
            }
        }
        // A later page with no data marks loading complete and removes the listener, so no more
        // pages are requested.
        if (result.getData() == null || result.getData().isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        if (page == 0) {
            adapter.setList(result.getData());
        } else {
            adapter.addList(result.getData());
        }
        // Fewer than 15 rows means this was the last page. If page 0 returns 15 rows, the list is
        // set and page becomes 1. If page 1 then returns 7 rows, they are appended, loading is
        // marked complete and page becomes 2.
        if (result.getData().size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        // Incremented only after data was accepted, so a failed reply leaves the same page to be
        // requested again.
        page++;
    }

    @Override
    public void onFailed(String message) {
        closeLoadingView();
        isLoadMore = false;
        Alerter.createError(this)
                .setText(message)
                .show();
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
