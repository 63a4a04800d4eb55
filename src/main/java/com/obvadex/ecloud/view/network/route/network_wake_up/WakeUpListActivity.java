/*
 * Shows the paged list of scheduled wake-up entries for one gateway id and lets the user select
 * entries to wake up or delete. The activity creates a WakeUpPresenter, asks it for pages with
 * loadList, and gets results back through the WakeUpView callbacks. A selection mode, toggled by
 * showDeleteLayout, swaps the title bar controls and switches the bottom area between the add
 * button and the select bar. When an UPDATE_WAKE_UP EventBus message arrives, the activity leaves
 * selection mode and reloads from page 0, so the list picks up the result of an add, edit, wake or
 * delete.
 */
package com.obvadex.ecloud.view.network.route.network_wake_up;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.WakeUpBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 网络家具  -- 网络唤醒
 */
public class WakeUpListActivity extends TitleActivity  implements WakeUpView {
    /**
     * The gateway id travels as the "gwid" extra, which init reads back and passes to every
     * presenter request.
     */
    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, WakeUpListActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_wake_up;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    private WakeUpAdapter adapter;
    private WakeUpPresenter presenter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Guards against asking for the same page twice: set when onLoadMore sends a request and
     * cleared in onLoadListSuccess or onFailed, so a failed load can be retried by scrolling
     * again.
     */
    private boolean isLoadMore;
    /**
     * Index of the next page to request; it starts at 0, goes up by one after each non-empty page
     * and returns to 0 on a refresh event.
     */
    private int page;
    private String gwid;
    /**
     * True while every item is selected; flipped by the select-all button and recomputed from the
     * items in onAllSelect.
     */
    private boolean isAllSelect;
    private Animation mShowAction, mHideAction;
    /**
     * Progress dialog shown during wake-up and delete requests and dismissed in onSuccess or
     * onFailed.
     */
    private AlertDialog dialog;

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);
        // Matched by the unregister in onDestroy; without this registration onEvent would never
        // receive refresh messages.
        EventBus.getDefault().register(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        presenter = new WakeUpPresenter();
        // The view must be attached before setUpData issues the first loadList.
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        adapter = new WakeUpAdapter();
        // The RecyclerView is given this wrapper rather than the adapter, so every refresh below
        // goes through mLoadMoreWrapper.notifyDataSetChanged.
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(loadMoreWrapper);
        adapter.setListener(new WakeUpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WakeUpBean mac) {
                // Opens AddWakeUpActivity with the tapped bean, whereas the add button passes
                // null.
                startActivity(AddWakeUpActivity.getStartIntent(WakeUpListActivity.this, gwid, mac));
            }

            @Override
            public void onAllSelect() {
                // Counts the selected items to sync the select-all flag and the title; for example
                // 2 of 4 selected gives the label 全选 and the title 已选2项, while 0 selected shows
                // 选择项目.
                int size = 0;
                for (WakeUpBean bean : adapter.getList()) {
                    if (bean.isSelect()) {
                        size++;
                    }
                }
                // An empty list counts as all selected, since 0 equals 0.
                isAllSelect = size == adapter.getList().size();
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + adapter.getList().size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText(size == 0 ? "选择项目" : "已选" + size + "项");
                }
            }
        });
    }

    @Override
    protected void doOnBackPressed() {
        // A hidden back view means selection mode is on, so back leaves that mode and restores the
        // normal title bar instead of closing the screen.
        if (getBackView().getVisibility() == View.GONE) {
            getTitleView().setText("定时唤醒列表");
            getRightIcon().setVisibility(View.VISIBLE);
            getBackView().setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
            getLeftText().setVisibility(View.GONE);
            // showDeleteLayout toggles the mode rather than setting it, so it is called only where
            // the mode really changes.
            showDeleteLayout();
        } else {
            super.doOnBackPressed();
        }
    }

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.wake_up)
    TextView wakeUp;

    @Override
    protected void setUpView() {
        getTitleView().setText("定时唤醒列表");
        // All these clicks land in onClick below, which switches on the view id.
        getRightIcon().setOnClickListener(this);
        getRightView().setOnClickListener(this);
        getLeftText().setOnClickListener(this);
        add.setOnClickListener(this);
        wakeUp.setOnClickListener(this);
        delete.setOnClickListener(this);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
    }

    @Override
    protected void setUpData() {
        // page is still 0 here, so the first request fetches the first page.
        presenter.loadList(gwid, page);
    }

    private LoadMoreWrapper.OnLoadListener loadMoreWrapper = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Skips the request while one is outstanding; the flag is cleared when that response
            // or failure arrives.
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadList(gwid, page);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    @BindView(R.id.add)
    TextView add;

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add:
                startActivity(AddWakeUpActivity.getStartIntent(this, gwid, null));
                break;
            case R.id.left_text:
                getTitleView().setText("定时唤醒列表");
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                showDeleteLayout();
                break;
            case R.id.right_icon://编辑
                // Selection mode is refused when there is nothing to select.
                if (adapter.getList() == null || adapter.getList().isEmpty()) {
                    return;
                }
                getTitleView().setText("选择项目");
                getRightIcon().setVisibility(View.GONE);
                getBackView().setVisibility(View.GONE);
                getRightView().setVisibility(View.VISIBLE);
                getLeftText().setVisibility(View.VISIBLE);
                // Reset so the first press of the select-all button selects everything.
                isAllSelect = false;
                getRightView().setText("全选");
                getLeftText().setText("取消");

                showDeleteLayout();
                break;

            case R.id.right_text:
                // Applies the flipped flag to every item, so the button selects all and clears all
                // in turn.
                isAllSelect = !isAllSelect;
                for (WakeUpBean bean : adapter.getList()) {
                    bean.setSelect(isAllSelect);
                }
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + adapter.getList().size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText("选择项目");
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case R.id.wake_up:
                // getIds must run before showDeleteLayout, which clears the selection flags when
                // it leaves selection mode.
                String ids = getIds();
                if (ids.isEmpty()) {
                    Alerter.createError(this).setText(R.string.please_select_at_least_one).show();
                    return;
                }
                // Selection mode is closed as soon as the request is sent; the list itself reloads
                // later through the UPDATE_WAKE_UP event on success.
                dialog.show();
                presenter.wakeUpId(gwid, ids);
                showDeleteLayout();
                getTitleView().setText("定时唤醒列表");
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                break;
            case R.id.delete:
                // Same flow as wake_up, sending the selected ids to presenter.delete instead.
                String id = getIds();
                if (id.isEmpty()) {
                    Alerter.createError(this).setText(R.string.please_select_at_least_one).show();
                    return;
                }
                dialog.show();
                presenter.delete(gwid, id);
                showDeleteLayout();
                getTitleView().setText("定时唤醒列表");
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Joins the ids of selected items with commas and wraps them as a JSON object; selected ids 3
     * and 7 give {"id":"3,7"}. With nothing selected it returns an empty string, which callers
     * treat as no selection.
     */
    private String getIds() {
        StringBuilder ips = new StringBuilder();
        List<WakeUpBean> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                if (ips.length() == 0) {
                    ips.append(list.get(i).getId());
                } else {
                    ips.append(",");
                    ips.append(list.get(i).getId());
                }
            }
        }
        String json = "";
        if (TextUtils.isEmpty(ips)) {
            return json;
        }
        ips = new StringBuilder("{\"id\":\"" + ips + "\"}");
        json = ips.toString();
        return json;
    }

    public void showDeleteLayout() {
        // Flips the adapter's check mode, then animates the select bar in and the add button out,
        // or the reverse.
        adapter.setCheck(!adapter.isCheck());
        mLoadMoreWrapper.notifyDataSetChanged();
        if (adapter.isCheck()) {
            allSelect.startAnimation(mShowAction);
            allSelect.setVisibility(View.VISIBLE);
            add.startAnimation(mHideAction);
            add.setVisibility(View.GONE);
        } else {
            allSelect.startAnimation(mHideAction);
            allSelect.setVisibility(View.GONE);
            add.startAnimation(mShowAction);
            add.setVisibility(View.VISIBLE);
            // Leaving selection mode clears every item's selection, so the next edit starts with
            // nothing chosen.
            for (WakeUpBean bean : adapter.getList()) {
                bean.setSelect(false);
            }
        }
    }

    /**
     * Runs on the main thread, so it can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean) {
        // 98: wake-up list refresh, posted by WakeUpPresenter
        if (msgBean.id == EventBusConstant.UPDATE_WAKE_UP) {
            // A visible select bar means selection mode is open; it is closed before the list is
            // reloaded.
            if (allSelect.getVisibility() == View.VISIBLE) {
                getTitleView().setText("定时唤醒列表");
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                showDeleteLayout();
            }
            // Reloads from the first page and re-enables loading more, restoring the listener that
            // a short page may have removed.
            page = 0;
            presenter.loadList(gwid, page);
            mLoadMoreWrapper.showLoadMore();
            mLoadMoreWrapper.setOnLoadListener(loadMoreWrapper);
        }

    }

    /**
     * Handles one page of results. An empty first page shows the empty-state layout; an empty
     * later page just ends paging. Otherwise page 0 replaces the adapter list and later pages
     * append, then page advances so the next onLoadMore asks for the following page.
     */
    @Override
    public void onLoadListSuccess(List<WakeUpBean> list) {
        isLoadMore = false;
        closeLoadingView();
        if (page == 0 && (list == null || list.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            getRightIcon().setVisibility(View.GONE);
            return;
        }

        rlv.setVisibility(View.VISIBLE);
        layoutNoMessage.setVisibility(View.GONE);
        getRightIcon().setVisibility(View.VISIBLE);


        // page is not advanced here, so a later request would ask for the same index.
        if (list == null || list.isEmpty()) {
            mLoadMoreWrapper.disableLoadMore();
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        rlv.setVisibility(View.VISIBLE);
        if (page == 0) {
            adapter.setList(list);
        } else {
            adapter.addList(list);
        }
        // A page shorter than 15 items is taken as the last one: 12 items disables load more and
        // drops the listener, while 15 items keeps paging open.
        if (list.size() < 15) {
            mLoadMoreWrapper.disableLoadMore();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;
    }

    @Override
    public void onSuccess() {
        // Ends the progress dialog started by the wake-up or delete click.
        dialog.dismiss();
        Alerter.createError(this).setText("操作成功").show();
    }

    @Override
    public void onFailed(String msg) {
        // Clearing the flag lets the next scroll retry a failed page load.
        isLoadMore = false;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();
    }


    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration and the presenter attach made in init.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }


}
