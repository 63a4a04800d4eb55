/*
 * Shows a terminal's traffic log page by page and lets the user turn logging on the router on or
 * off. setUpView wraps a TerminalLogAdapter in a LoadMoreWrapper, and setUpData requests the
 * current page. loadTerminalLog receives each page: it updates the switch, adds each day's totals
 * onto that day's first entry and passes the page to the adapter. Reaching the end increments page
 * and requests again, guarded by isLoadMore. Toggling the switch calls startTerminalLog, and
 * startLogSuccess restarts from page 0 when logging is on.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.ArpBindBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.TerminalLogBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;

import java.util.List;

public class TerminalLogFragment extends BaseFragment implements TerminalDetailsView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_loading)
    View layoutLoading;
    @BindView(R.id.layout_no_message)
    View layoutNoMessage;
    @BindView(R.id.box_switch)
    ShSwitchView boxSwitch;
    @BindView(R.id.layout_open)
    View layoutOpen;
    @BindView(R.id.content)
    View content;

    private TerminalBean bean;
    private RouteBean routeBean;

    private TerminalDetailsPresenter presenter;

    private TerminalLogAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Zero-based page index sent with each request; page 0 replaces the list and later pages
     * append to it.
     */
    private int page = 0;

    /**
     * True while a load-more request is pending, so repeated end-of-list callbacks don't skip
     * pages; loadTerminalLog clears it.
     */
    private boolean isLoadMore;
    private LoadingDialog loadingDialog;

    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                // The page is incremented before the request, so setUpData sends the next index.
                page++;
                setUpData();
            }
        }

        @Override
        public void onRetry() {
        }
    };

    public static TerminalLogFragment newInstance(TerminalBean bean, RouteBean routeBean) {
        TerminalLogFragment fragment = new TerminalLogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("terminal", bean);
        bundle.putSerializable("route_bean", routeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_terminal_log;
    }

    @Override
    protected void init() {
        loadingDialog = new LoadingDialog(getActivity());
        final Bundle args = getArguments();
        // routeBean and bean must be non-null before setUpData runs, because it reads the gateway
        // id and the MAC.
        if (args != null) {
            bean = (TerminalBean) args.getSerializable("terminal");
            routeBean = (RouteBean) args.getSerializable("route_bean");
        }

        presenter = new TerminalDetailsPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        adapter = new TerminalLogAdapter();
        // The RecyclerView is given the wrapper, not the adapter, so every refresh in this class
        // goes through mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), adapter);
        mLoadMoreWrapper.setNoMoreMessage("仅查看近1周数据");
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(mLoadMoreWrapper);
    }

    @Override
    protected void setUpData() {
        // Requests the current page for this gateway and terminal MAC; the load-more listener and
        // startLogSuccess also call it.
        presenter.loadTerminalLog(routeBean.getGwid(), bean.getMac(), page);
    }

    @Override
    public void onLoadTerminalDetailsSuccess(TerminalBean bean) {

    }

    @Override
    public void onLoadTerminalDetailsFailed() {

    }

    @Override
    public void setBindSuccess() {

    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void loadArpSuccess(ArpBindBean bean) {

    }

    @Override
    public void loadTerminalLog(List<TerminalLogBean> list, boolean open) {
        // The flag is cleared first so the next load-more can proceed even when this call returns
        // early.
        isLoadMore = false;
        if (layoutLoading.getVisibility() == View.VISIBLE) {
            layoutLoading.setVisibility(View.GONE);
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The switch shows whether logging is on. A toggle shows a progress dialog with a starting
        // or stopping message and asks the presenter to start (1) or stop (0). A new listener is
        // attached each time a page arrives.
        boxSwitch.setOn(open);
        boxSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean b) {
                loadingDialog.setContent(b ? "开启中..." : "关闭中...");
                loadingDialog.show();
                presenter.startTerminalLog(routeBean.getGwid(), b ? 1 : 0);
            }
        });
        layoutOpen.setVisibility(View.VISIBLE);
        // With logging off, only the switch row is shown and the list is left unchanged.
        if (!open) return;

        // A null first page shows the empty-state view. A null or empty later page, or an empty
        // first page, ends paging by removing the load listener.
        if (page == 0 && list == null) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            rlv.setVisibility(View.VISIBLE);
            if (list == null || list.isEmpty()) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
                return;
            }
            // sum each day's traffic into the first entry of that day
            TerminalLogBean old = null;
            // old points at the first entry of the current run of equal times, and each entry's
            // totals, including its own, are added to it. For example, times [A, A, B] with
            // total_down 10, 20, 5 add 30 to entry 0's allDown and 5 to entry 2's. Runs are joined
            // only within this page.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    old = list.get(i);
                    old.allDown += list.get(i).total_down;
                    old.allUp += list.get(i).total_up;
                } else {
                    if (list.get(i).getTime().equals(list.get(i - 1).getTime())) {
                        old.allDown += list.get(i).total_down;
                        old.allUp += list.get(i).total_up;
                    } else {
                        old = list.get(i);
                        old.allDown += list.get(i).total_down;
                        old.allUp += list.get(i).total_up;
                    }
                }
            }
            // Because setList is used on page 0, the reload after logging is switched back on
            // replaces the old rows.
            if (page == 0) {
                adapter.setList(list);
            } else {
                adapter.addList(list);
            }

            // 防止重复调用，当最后一批不足15条时直接显示已加载完毕不再调用
            if (list.size() < 15) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            }
            // The wrapper is notified because it is the adapter attached to the RecyclerView.
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Passes the new status to the host activity, which must be a TerminalNewDetailsActivity. With
     * status 1 the log reloads from page 0, and loadTerminalLog closes the dialog when that page
     * arrives; otherwise the dialog is closed here and the list is hidden.
     */
    @Override
    public void startLogSuccess(int status) {
        ((TerminalNewDetailsActivity) getActivity()).setLogStatus(status);
        if (status == 1) {
            page = 0;
            setUpData();
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            rlv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from calling into a destroyed view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onEditRemarkSuccess() {

    }

    @Override
    public void toBlackSuccess() {

    }
}
