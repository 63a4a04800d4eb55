/*
 * Shows the paged list of accounts for the gateway id passed in the "gwid" extra, and lets the
 * user add, open, search, filter, select and batch enable, disable or delete accounts. Each load
 * goes through AccountManagePresenter, and the results return through the AccountManageView
 * callbacks. The fields page, keyword and isLoadMore are shared by the search, filter, refresh and
 * load-more paths: each fresh load resets page to 0 and re-arms the LoadMoreWrapper footer. A
 * selection mode is switched on and off through showDeleteLayout. The package list and WAN list
 * are cached in singletons on load and cleared in onDestroy.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountManageBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SetMealCheckBean;
import com.obvadex.ecloud.model.SetMealManageBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.ScreenWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class AccountManageActivity extends TitleActivity implements AccountManageView {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.layout_top)
    View layoutTop;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.enable)
    TextView enable;
    @BindView(R.id.disable)
    TextView disable;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    @BindView(R.id.screen)
    TextView screen;
    @BindView(R.id.total)
    TextView total;


    private Animation mShowAction;
    private Animation mHideAction;
    /**
     * Id read from the "gwid" extra; it is passed to every presenter call and to the add and
     * detail screens.
     */
    private String gwid;
    /**
     * Index of the next page to request: 0 means a fresh load that replaces the list, and it only
     * advances after a non-empty page is applied.
     */
    private int page;
    private boolean isAllSelect;
    private AccountManagePresenter presenter;
    private AccountManageAdapter adapter;
    /**
     * Set while a load-more request is in flight so that repeated footer callbacks do not send
     * duplicate requests; cleared on success and on failure.
     */
    private boolean isLoadMore;
    private ScreenWindow screenWindow;

    /**
     * True while selection mode is active, false once it is left.
     */
    private boolean flag;
    private String keyword;
    private LoadingDialog dialog;

    /**
     * Latest value reported by the list load, forwarded to the add and detail screens.
     */
    private boolean isVersion;

    private LoadMoreWrapper mLoadMoreWrapper;


    /**
     * The extra written here is what init reads back into gwid.
     */
    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, AccountManageActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected boolean isShowSearch() {
        return true;
    }

    /**
     * The presenter must be attached before the WAN list load below is sent. mLoadMoreWrapper is
     * created after the filter listener is registered, but that listener only runs on a later user
     * action, when the wrapper already exists.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("删除中...");
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        gwid = getIntent().getStringExtra("gwid");
        AccountManageUtils.getInstance().loadInterface(gwid);
        presenter = new AccountManagePresenter();
        presenter.attachView(this);
        adapter = new AccountManageAdapter();

        screenWindow = new ScreenWindow(this);
        screenWindow.setOnConfirmClickListener(new ScreenWindow.OnConfirmClickListener() {
            @Override
            public void onConfirm(String status, String expires, String ppptype) {
                // All three values null means no filter is set, so the button goes back to grey;
                // any non-null value marks the filter as active in blue.
                if (status == null && expires == null && ppptype == null) {
                    screen.setTextColor(Color.parseColor("#666666"));
                    Drawable drawable = getResources().getDrawable(R.drawable.screen);
                    screen.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    screen.setTextColor(Color.parseColor("#00A7FF"));
                    Drawable drawable = getResources().getDrawable(R.drawable.screen_blue);
                    screen.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                dialog.setContent("筛选中...");
                dialog.show();
                LogUtils.i("status = " + status + "    expires = " + expires + "    ppptype = " + ppptype);
                presenter.setParams(status, expires, ppptype);
                // Resets paging so the response replaces the list. The load listener is attached
                // again because reaching the last page detaches it.
                page = 0;
                mLoadMoreWrapper.showLoadMore();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                presenter.loadAccountManage(gwid, page, keyword);
            }
        });

        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);

        adapter.setListener(new AccountManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AccountManageBean bean, int position) {
                // Request code 100 is shared with the add screen, so onActivityResult reloads
                // after either screen finishes.
                startActivityForResult(AccountManageDetailsActivity.getStartIntent(AccountManageActivity.this, gwid, bean, isVersion), 100);
            }

            // Recounts the selected beans after a row toggle. For example, 3 of 5 selected shows
            // "全选" with "已选3项", and 5 of 5 shows "取消全选". An empty list also counts as all
            // selected, because 0 equals its size.
            @Override
            public void onAllSelect(int position) {
                List<AccountManageBean> list = adapter.getList();
                int isSelect = 0;
                for (AccountManageBean bean : list) {
                    if (bean.isSelect()) {
                        isSelect++;
                    }
                }
                isAllSelect = isSelect == list.size();
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + list.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText(isSelect == 0 ? "选择项目" : "已选" + isSelect + "项");
                }
            }
        });

        // The result lands in onLoadLineSuccess, which stores it in the WanListBeanInstance
        // singleton.
        presenter.loadWanList(gwid);
    }

    @Override
    public void onLoadMoney(int money) {

    }

    @Override
    protected void afterSearchChanged(String str) {
        // The keyword is stored so that later load-more pages keep requesting the same search.
        keyword = str;
        dialog.setContent("搜索中...");
        dialog.show();
        page = 0;
        mLoadMoreWrapper.showLoadMore();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        presenter.loadAccountManage(gwid, page, keyword);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_account);
        getRightIcon().setVisibility(View.VISIBLE);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView is given the wrapper rather than the raw adapter, so every refresh in
        // this class notifies mLoadMoreWrapper.
        rlv.setAdapter(mLoadMoreWrapper);


        add.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        getRightView().setOnClickListener(this);
        getLeftText().setOnClickListener(this);
        screen.setOnClickListener(this);

        delete.setOnClickListener(this);
        enable.setOnClickListener(this);
        disable.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // Reloads from page 0 without a keyword. It is used for the first load, for the
        // details-update event, for activity results and after a batch save.
        page = 0;
        mLoadMoreWrapper.showLoadMore();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        presenter.loadAccountManage(gwid, page, null);
    }

    /**
     * Runs on the main thread and refreshes the list only for the UPDATE_ACCOUNT_DETAILS event id.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        if (bean.id == EventBusConstant.UPDATE_ACCOUNT_DETAILS) {
            setUpData();
        }
    }

    @Override
    protected void doOnBackPressed() {
        // The back view is hidden only while selection mode is active. In that mode back restores
        // the normal toolbar and leaves selection mode instead of closing the screen, the same
        // steps as the cancel text.
        if (getBackView().getVisibility() == View.GONE) {
            flag = false;
            getTitleView().setText(R.string.title_account);
            getRightIcon().setVisibility(View.VISIBLE);
            getSearchIcon().setVisibility(View.VISIBLE);
            getBackView().setVisibility(View.VISIBLE);
            layoutTop.setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
            getLeftText().setVisibility(View.GONE);
            showDeleteLayout();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                startActivityForResult(AccountDetailsActivity.getStartIntent(this, gwid, null, isVersion), 100);
                break;
            case R.id.enable:
                String ids2 = getIds();
                // An empty id string means nothing is selected, so an error alert is shown and no
                // request is sent.
                if (ids2.isEmpty()) {
                    Alerter.createError(this)
                            .setText(getString(R.string.please_select_at_least_one))
                            .show();
                    return;
                }
                dialog.setContent("开启中...");
                dialog.show();
                // "up" enables and "down" disables the same comma-joined ids. On success
                // onSaveSuccess leaves selection mode and reloads.
                presenter.batchEnbled(gwid, "up", ids2);
                break;
            case R.id.disable:
                String ids = getIds();
                if (ids.isEmpty()) {
                    Alerter.createError(this)
                            .setText(getString(R.string.please_select_at_least_one))
                            .show();
                    return;
                }
                dialog.setContent("停用中...");
                dialog.show();
                presenter.batchEnbled(gwid, "down", ids);

                break;
            case R.id.delete:
                String ids1 = getIds();
                if (ids1.isEmpty()) {
                    Alerter.createError(this)
                            .setText(getString(R.string.please_select_at_least_one))
                            .show();
                    return;
                }
                dialog.setContent("删除中...");
                dialog.show();
                presenter.deleteAccount(gwid, ids1);
                break;
            // The right text toggles the select-all state: every bean's flag is set to match, then
            // the title shows the count or resets.
            case R.id.right_text:
                isAllSelect = !isAllSelect;
                List<AccountManageBean> list = adapter.getList();
                for (AccountManageBean bean : list) {
                    bean.setSelect(isAllSelect);
                }
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + list.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText( "选择项目");
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case R.id.left_text:
                // The cancel text leaves selection mode and restores the normal toolbar.
                // showDeleteLayout flips the adapter back out of check mode and clears all
                // selections.
                flag = false;
                getTitleView().setText(R.string.title_account);
                getRightIcon().setVisibility(View.VISIBLE);
                getSearchIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                showDeleteLayout();
                break;
            case R.id.right_icon:
                // Selection mode is entered only when rows exist; with a null or empty list the
                // tap does nothing.
                if (adapter.getList() != null && !adapter.getList().isEmpty()) {
                    flag = true;
                    getTitleView().setText("选择项目");
                    getRightIcon().setVisibility(View.GONE);
                    getSearchIcon().setVisibility(View.GONE);
                    getBackView().setVisibility(View.GONE);
                    layoutTop.setVisibility(View.GONE);
                    getRightView().setVisibility(View.VISIBLE);
                    getLeftText().setVisibility(View.VISIBLE);
                    getRightView().setText("全选");
                    getLeftText().setText("取消");
                    showDeleteLayout();
                }
                break;
            case R.id.screen:
                screenWindow.show();
                break;
        }
    }

    /**
     * Called by the wrapper when the footer is reached. The isLoadMore guard lets only one request
     * for the current page run until onLoadAccountManageSuccess or onFailed clears it.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadAccountManage(gwid, page, keyword);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    /**
     * Joins the ids of the selected beans with commas and no trailing separator. For example,
     * selected ids 7 and 12 give "7,12", and no selection gives "".
     */
    private String getIds() {
        StringBuilder builder = new StringBuilder();
        List<AccountManageBean> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                if (builder.length() == 0) {
                    builder.append(list.get(i).getId());
                } else {
                    builder.append(",");
                    builder.append(list.get(i).getId());
                }
            }
        }
        return builder.toString();
    }

    /**
     * Toggles check mode rather than setting it, so each caller must call it exactly once per mode
     * change. On leaving check mode, every bean's selection flag is cleared and isAllSelect is
     * reset.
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
            List<AccountManageBean> list = adapter.getList();
            for (AccountManageBean bean : list) {
                bean.setSelect(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add or detail screen finished with result code 200; other results
        // leave the list as it is.
        if (requestCode == 100 && resultCode == 200) {
            setUpData();
        }
    }

    @Override
    public void onLoadAccountManageSuccess(int num, List<AccountManageBean> result, List<SetMealManageBean> result2, boolean isVersion) {
        // The package choice list is built once for this activity, from the first response, and is
        // cleared in onDestroy. Its first entry is the custom option, followed by one entry per
        // package in response order.
        if (AccountManageUtils.getInstance().getSetMealList() == null) {
            List<CheckBean> checkList = new ArrayList<>();
            checkList.add(new CheckBean(getString(R.string.customize)));
            for (int i = 0; i < result2.size(); i++) {
                SetMealCheckBean checkBean = new SetMealCheckBean();
                checkBean.setComment(result2.get(i).getComment());
                checkBean.setUp_speed(result2.get(i).getUp_speed());
                checkBean.setDown_speed(result2.get(i).getDown_speed());
                checkBean.setPacktime(result2.get(i).getPacktime());
                checkBean.setPrice(result2.get(i).getPrice());
                checkBean.setText(result2.get(i).getPackname());
                checkBean.setId(result2.get(i).getId());
                checkBean.setPackname(result2.get(i).getPackname());
                checkList.add(checkBean);
            }
            AccountManageUtils.getInstance().setSetMealList(checkList);
        }
        total.setText("账号数量：" + num);
        dialog.dismiss();
        isLoadMore = false;
        this.isVersion = isVersion;
        closeLoadingView();
        // An empty first page shows the empty-state layout and installs an empty list, so later
        // getList callers get an empty list rather than stale rows.
        if (page == 0 && (result == null || result.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            adapter.setList(new ArrayList<AccountManageBean>());
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        layoutNoMessage.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // An empty later page means there is nothing more to load: the footer shows complete and
        // the load listener is removed so scrolling stops requesting.
        if (result == null || result.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        if (page == 0) {
            adapter.setList(result);
        } else {
            adapter.addList(result);
        }
        // A page with fewer than 15 items is treated as the last one. For example, 40 accounts
        // arrive as 15, 15 and 10, and the third page ends loading with page left at 3.
        if (result.size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        // page advances only after rows were applied, so a failed or empty response re-requests
        // the same page index.
        page++;
    }

    @Override
    public void onLoadLineSuccess(List<WanListBean> result) {
        WanListBeanInstance.getInstance().setList(result);
    }


    @Override
    public void onSaveSuccess() {
        // Runs after a batch enable, disable or delete succeeds. showDeleteLayout is expected to
        // flip from check mode back to normal, and then the list reloads from page 0.
        flag = false;
        showDeleteLayout();
        getTitleView().setText(R.string.title_account);
        getRightIcon().setVisibility(View.VISIBLE);
        getSearchIcon().setVisibility(View.VISIBLE);
        getBackView().setVisibility(View.VISIBLE);
        layoutTop.setVisibility(View.VISIBLE);
        getRightView().setVisibility(View.GONE);
        getLeftText().setVisibility(View.GONE);
        dialog.dismiss();
        setUpData();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onFailed(String msg) {
        // Clearing the guard lets the next footer callback retry the same page.
        isLoadMore = false;
        dialog.dismiss();
        Alerter.createError(this)
                .setText(msg)
                .show();
    }

    @Override
    protected void onDestroy() {
        // The view is detached and the bus registration removed before the shared singletons are
        // cleared, so a new instance rebuilds the package and WAN lists.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        AccountManageUtils.getInstance().setSetMealList(null);
        WanListBeanInstance.getInstance().setList(null);
        super.onDestroy();
    }
}
