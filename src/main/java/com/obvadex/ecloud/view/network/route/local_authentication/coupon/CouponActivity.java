/*
 * Shows the coupons of one gateway id as a paged list, filtered by a status segment and loaded
 * through the presenter fifteen items at a time. A page counter and a load-in-progress flag make
 * sure only one request is in flight and that pages arrive in order. When a short or empty page
 * arrives, the load-more listener is removed, so every full reload attaches it again. A drop-down
 * menu opens the batch-add screen or turns on a delete mode with select-all and multi-select
 * delete. The list reloads after a delete and on an UPDATE_COUPON_LIST event.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CouponBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MenuWindow;
import com.obvadex.ecloud.weight.SegmentControlView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 优惠券
 */
public class CouponActivity extends TitleActivity implements CouponView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.scv)
    SegmentControlView segmentControlView;
    private MenuWindow window;
    private CouponAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Index of the next page to request: reset to 0 in setUpData and increased after each page
     * that has items.
     */
    private int page;
    private CouponPresenter presenter;
    private String gwid;
    private Animation mShowAction;
    private Animation mHideAction;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.checkbox)
    CheckBox box;
    /**
     * Tracks the select-all checkbox state; onAllSelect recomputes it from the items.
     */
    private boolean isAllSelect;
    /**
     * True while delete mode is on; the right icon then ends delete mode instead of opening the
     * menu.
     */
    private boolean flag;
    /**
     * Set while a load-more request is pending so scrolling does not send duplicates;
     * onLoadListSuccess and onFailed clear it.
     */
    private boolean isLoadMore;
    /**
     * Status filter sent with every list request, set from the segment index.
     */
    private String status;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    private LoadingDialog dialog;

    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void init() {
        status = "all";
        presenter = new CouponPresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        dialog.setContent(getString(R.string.loading));
        mShowAction = AnimationUtils.loadAnimation(CouponActivity.this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(CouponActivity.this, R.anim.head_hidden);
        gwid = getIntent().getStringExtra("gwid");
        adapter = new CouponAdapter();
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        adapter.setListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CouponBean bean, int position) {
                startActivity(CouponDetailsActivity.getStartIntent(
                        CouponActivity.this, gwid, bean));
            }

            // Sets isAllSelect to false and stops at the first unselected item, otherwise true;
            // with three items and the second unselected, the result is false. With an empty list
            // the value is left as it was.
            @Override
            public void onAllSelect(int position) {
                for (CouponBean bean : adapter.getList()) {
                    if (!bean.isSelect()) {
                        isAllSelect = false;
                        break;
                    }
                    isAllSelect = true;
                }
                if (box.isChecked() != isAllSelect) {
                    box.setChecked(isAllSelect);
                }
            }
        });
        window = new MenuWindow(this);
        window.setMenuList(MenuListUtils.getCouponList());
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        startActivity(BatchAddCouponActivity.getStartIntent(
                                CouponActivity.this, gwid));
                        break;
                    case 1:
                        // Delete mode is entered only when there are items to select.
                        if (adapter.getList() == null || adapter.getList().isEmpty()) {
                            return;
                        }
                        flag = true;
                        getRightIcon().setImageResource(R.drawable.write);
                        showDeleteLayout();
                        break;
                }
            }
        });
    }

    /**
     * Requests the next page with the current status; this listener is set to null after the last
     * page, so it must be attached again before any full reload.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onRetry() {
        }

        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadCpuponList(gwid, page, status);
            }
        }
    };

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_coupon);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.more);
        add.setOnClickListener(this);
        box.setOnClickListener(this);
        delete.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int idx) {
                switch (idx) {
                    case 0:
                        status = "all";
                        break;
                    case 1:
                        status = "used";
                        break;
                    case 2:
                        status = "unused";
                        break;
                    case 3:
                        status = "expired";
                        break;
                }
                dialog.setContent(getString(R.string.loading));
                dialog.show();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                setUpData();
            }
        });
        segmentControlView.setTextColor(Color.parseColor("#00A8FF"), Color.WHITE);
        segmentControlView.setBackgroundColor(Color.WHITE, Color.parseColor("#00A8FF"));
        segmentControlView.setSelectedIndex(0);
    }

    /**
     * Starts over from page 0; onLoadListSuccess replaces the list for page 0.
     */
    @Override
    protected void setUpData() {
        page = 0;
        mLoadMoreWrapper.showLoadMore();
        presenter.loadCpuponList(gwid, page, status);
    }

    /**
     * Toggles the adapter's check mode, so callers must keep flag in step with it. Leaving delete
     * mode also clears every item's selection and the select-all checkbox.
     */
    public void showDeleteLayout() {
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
            isAllSelect = false;
            box.setChecked(false);
            for (CouponBean bean : adapter.getList()) {
                bean.setSelect(false);
            }
        }
    }

    /**
     * Delivered on the main thread, so the list can be reloaded directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean event) {
        if (event.id == EventBusConstant.UPDATE_COUPON_LIST) {
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            setUpData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_icon:
                if (flag) {
                    flag = false;
                    getRightIcon().setImageResource(R.drawable.more);
                    showDeleteLayout();
                    return;
                }
                window.showAsDropDown(getRightIcon());
                break;
            case R.id.add:
                startActivity(CouponDetailsActivity.getStartIntent(
                        this, gwid, null));
                break;
            case R.id.checkbox:
                // Applies the toggled state to every loaded item, then redraws the list.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (CouponBean bean : adapter.getList()) {
                    bean.setSelect(box.isChecked());
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case R.id.delete:
                // Joins the ids of the selected items with commas, so selected ids 4 and 9 give
                // "4,9"; with nothing selected, no request is sent.
                String ids = "";
                List<CouponBean> list = adapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        if (ids.isEmpty()) {
                            ids = ids + list.get(i).getId();
                        } else {
                            ids = ids + "," + list.get(i).getId();
                        }
                    }
                }
                if (ids.isEmpty()) {
                    return;
                }
                dialog.setContent("删除中...");
                dialog.show();
                presenter.deleteCoupon(gwid, ids);
                break;
        }
    }

    @Override
    public void onLoadListSuccess(List<CouponBean> list) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        isLoadMore = false;
        closeLoadingView();
        // An empty first page shows the empty-state view instead of the list.
        if (page == 0 && (list == null || list.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        // An empty later page means there is no more data, so loading stops without changing the
        // list.
        if (list == null || list.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        if (page == 0) {
            adapter.setList(list);
        } else {
            adapter.addList(list);
        }
        // A page with fewer than 15 items is taken as the last one: page 0 with 15 items moves on
        // to page 1, and a page 1 with 7 items is appended and ends loading.
        if (list.size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onDeleteSuccess() {
        // Leaves delete mode, attaches the load listener again, and reloads from page 0 so deleted
        // items disappear.
        flag = false;
        getRightIcon().setImageResource(R.drawable.more);
        showDeleteLayout();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        setUpData();
    }

    @Override
    public void onBatchAddSuccess() {

    }

    @Override
    public void onFailed(String content) {
        // Clearing the flag lets the next scroll retry the failed page.
        isLoadMore = false;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(content).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // Unregisters from EventBus, matching the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }
}
