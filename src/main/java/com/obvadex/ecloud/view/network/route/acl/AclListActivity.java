/*
 * Screen that lists a gateway's ACL rules, with pull-to-refresh, paged load-more and a selection
 * mode for bulk delete, enable and disable. AclPresenter loads the list pages and the IP groups
 * and answers through loadAclListSuccess, loadIpGroupSuccess and onFailed. page counts the pages
 * loaded so far and is reset to 0 by a refresh or by an UPDATE_ACL_LIST event. The right icon
 * enters selection mode: the back arrow hides, the add button gives way to the bulk-action bar,
 * and AclAdapter shows checkboxes. Back, cancel or any bulk action leaves that mode again. The
 * bulk-action success callbacks here are empty, so the dialog shown for an action stays up until
 * the next list load or failure.
 */
package com.obvadex.ecloud.view.network.route.acl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AclBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class AclListActivity extends TitleActivity implements AclView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.enable)
    TextView enable;
    @BindView(R.id.disable)
    TextView disable;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.close_introduce)
    ImageView closeIntroduce;
    @BindView(R.id.introduce_layout)
    LinearLayout indicatorLayout;
    @BindView(R.id.introduce_line)
    View introduceLine;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    private AlertDialog dialog;
    private String gwid;
    private Animation mShowAction;
    private AclPresenter presenter;
    private AclAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Index of the next page to request; 0 means the next successful load replaces the adapter's
     * list instead of appending to it.
     */
    private int page;
    /**
     * Mirrors whether every row is selected; the right-text button toggles it, and onAllSelect
     * recomputes it after each checkbox change.
     */
    private boolean isAllSelect;
    /**
     * Blocks repeat load-more requests until loadAclListSuccess or onFailed clears it.
     */
    private boolean isLoadMore;
    /**
     * IP groups from loadIpGroupSuccess, passed on to AclDetailsActivity; null until that callback
     * arrives.
     */
    private ArrayList<String> group;
    /**
     * Optional value sent with each list request and passed to the details screen; it is null when
     * the one-argument getStartIntent was used.
     */
    private String ip;


    public static Intent getStartIntent(Context context, String gwid) {
        return getStartIntent(context, gwid, null);
    }

    public static Intent getStartIntent(Context context, String gwid, String ip) {
        Intent intent = new Intent(context, AclListActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("ip", ip);
        return intent;
    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        // Registered here and unregistered in onDestroy, so UPDATE_ACL_LIST events reach this
        // screen for its whole lifetime.
        EventBus.getDefault().register(this);
        presenter = new AclPresenter();
        presenter.attachView(this);
        ip = getIntent().getStringExtra("ip");
        //初始化数据
        gwid = getIntent().getStringExtra("gwid");
        // Created with no list; getItemCount reports 0 until the first page is set.
        adapter = new AclAdapter();
        adapter.setListener(new AclAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AclBean bean) {
                startActivity(AclDetailsActivity.getStartIntent(AclListActivity.this, gwid, bean, group, ip));
            }

            @Override
            public void onAllSelect() {
                // Recounts the selected beans after a checkbox change. For example, 3 of 5 checked
                // gives the title "已选3项" with the button "全选", while 5 of 5 gives "已选5项" with
                // "取消全选".
                List<AclBean> list = adapter.getList();
                int num = 0;
                for (AclBean itemBean : list) {
                    if (itemBean.isSelect()) {
                        num++;
                    }
                }
                isAllSelect = num == list.size();
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + list.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText(num == 0 ? "选择项目" : "已选" + num + "项");
                }
            }
        });
        // The RecyclerView is given this wrapper rather than the adapter, which is why every
        // refresh in this class calls notifyDataSetChanged on mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_acl;
    }

    @Override
    protected void doOnBackPressed() {
        // A hidden back arrow marks selection mode, so back leaves that mode instead of closing
        // the screen; unlike cancel, it leaves the beans' select flags as they are.
        if (getBackView().getVisibility() == View.GONE) {
            getTitleView().setText(getString(R.string.acl_rule));
            getRightIcon().setVisibility(View.VISIBLE);
            getBackView().setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
            getLeftText().setVisibility(View.GONE);
            showDeleteLayout();
        } else {
            super.doOnBackPressed();
        }
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.acl_rule));
        getRightIcon().setOnClickListener(this);
        getRightView().setOnClickListener(this);
        getLeftText().setOnClickListener(this);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextColor(Color.parseColor("#00A7FF"));
        header.setImageColor(Color.parseColor("#00A7FF"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the next successful load replace the list and re-arm
                // load-more.
                page = 0;
                presenter.loadAclList(gwid, page, ip);
            }
        });
        refreshLayout.setEnableRefresh(true);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        add.setOnClickListener(this);
        delete.setOnClickListener(this);
        enable.setOnClickListener(this);
        disable.setOnClickListener(this);

        closeIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indicatorLayout.setVisibility(View.GONE);
                introduceLine.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setUpData() {
        // The two requests are independent, so group may still be null when a row is tapped if the
        // list answers first.
        presenter.loadIpGroup(gwid);
        presenter.loadAclList(gwid, page, ip);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        // Delivered on the main thread; reloads from the first page so the shown rules replace the
        // old ones.
        if (bean.id == EventBusConstant.UPDATE_ACL_LIST) {
            page = 0;
            presenter.loadAclList(gwid, page, ip);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add:
                startActivity(AclDetailsActivity.getStartIntent(this, gwid, null, group, ip));
                break;
            case R.id.delete: {
                // convertIds returns null when nothing is selected or the list is null, and that
                // case stops here.
                String id = convertIds();
                if (TextUtils.isEmpty(id)) {
                    Alerter.createError(this).setText("请选择要操作的数据").show();
                    return;
                }
                // In this class the dialog is dismissed in loadAclListSuccess and onFailed.
                dialog.show();
                // This button is only visible in selection mode, and showDeleteLayout toggles, so
                // this call leaves that mode before the request is sent.
                showDeleteLayout();
                getTitleView().setText(getString(R.string.acl_rule));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                presenter.deleteAcl(gwid, id);
                break;
            }
            case R.id.enable: {
                String id = convertIds();
                if (TextUtils.isEmpty(id)) {
                    Alerter.createError(this).setText("请选择要操作的数据").show();
                    return;
                }
                dialog.show();
                showDeleteLayout();
                getTitleView().setText(getString(R.string.acl_rule));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                presenter.openAcl(gwid, id);
                break;
            }
            case R.id.disable: {
                String id = convertIds();
                if (TextUtils.isEmpty(id)) {
                    Alerter.createError(this).setText("请选择要操作的数据").show();
                    return;
                }
                dialog.show();
                showDeleteLayout();
                getTitleView().setText(getString(R.string.acl_rule));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                presenter.closeAcl(gwid, id);
                break;
            }
            case R.id.right_icon: {
                // Selection mode is not entered while the list is empty or not yet loaded.
                if (adapter.getList() == null || adapter.getList().isEmpty()) {
                    return;
                }
                getTitleView().setText("选择项目");
                getRightIcon().setVisibility(View.GONE);
                getBackView().setVisibility(View.GONE);
                getRightView().setVisibility(View.VISIBLE);
                getLeftText().setVisibility(View.VISIBLE);
                getRightView().setText("全选");
                getLeftText().setText("取消");
                showDeleteLayout();
                break;
            }
            case R.id.left_text:
                // Clears every select flag; showDeleteLayout then notifies the wrapper, so the
                // checkboxes are redrawn unchecked.
                isAllSelect = false;
                for (AclBean itemBean : adapter.getList()) {
                    itemBean.setSelect(false);
                }
                getTitleView().setText(getString(R.string.acl_rule));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                showDeleteLayout();
                break;
            case R.id.right_text: {
                // Toggles all rows at once; for 7 rows, selecting all shows "已选7项", and toggling
                // back shows "选择项目".
                isAllSelect = !isAllSelect;
                List<AclBean> list = adapter.getList();
                for (AclBean itemBean : list) {
                    itemBean.setSelect(isAllSelect);
                }
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + list.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText("选择项目");
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            }
        }
    }

    //拼接选中项的ID
    private String convertIds() {
        // Joins the ids of the selected beans with commas and wraps them as a JSON object. For
        // example, selected ids 4 and 9 give {"id":"4,9"}. It returns null when the list is null
        // or no bean is selected.
        boolean isSelect = false;
        StringBuilder builder = new StringBuilder();
        List<AclBean> list = adapter.getList();
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                if (builder.length() == 0) {
                    builder.append(list.get(i).getId());
                } else {
                    builder.append(",").append(list.get(i).getId());
                }
                isSelect = true;
            }
        }
        // The prefix and suffix are added only after the loop, so the comma logic sees the ids
        // alone.
        if (isSelect) {
            builder.insert(0, "{\"id\":\"");
            builder.append("\"}");
            return builder.toString();
        }
        return null;
    }

    //切换选择编辑状态
    private void showDeleteLayout() {
        // Chooses the direction from which bar is visible, so it must run once per mode change. It
        // also flips the adapter's checkbox flag and redraws through the wrapper.
        if (allSelect.getVisibility() == View.VISIBLE) {
            getRightIcon().setImageResource(R.drawable.update_nol);
            add.startAnimation(mShowAction);
            add.setVisibility(View.VISIBLE);
            allSelect.setVisibility(View.GONE);
        } else {
            getRightIcon().setImageResource(R.drawable.write);
            allSelect.startAnimation(mShowAction);
            add.setVisibility(View.GONE);
            allSelect.setVisibility(View.VISIBLE);
        }
        adapter.setIsShowBox(!adapter.isShowBox());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void loadAclListSuccess(List<AclBean> mList) {
        // Clearing isLoadMore lets the next scroll to the bottom request the following page.
        if (isLoadMore) {
            isLoadMore = false;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        refreshLayout.closeHeaderOrFooter();
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        //如果数据为空
        if (page == 0 && (mList == null || mList.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            getRightIcon().setVisibility(View.GONE);
            return;
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            getRightIcon().setVisibility(View.VISIBLE);
        }
        // An empty later page means no more data: the footer shows complete, load-more is
        // detached, and page stays where it was.
        if (mList == null || mList.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        if (page == 0) {
            adapter.setList(mList);
        } else {
            adapter.addList(mList);
        }
        // A page with fewer than 15 items is treated as the last one. For example, 15 items keep
        // load-more armed, while 9 items end it.
        if (mList.size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        } else {
            mLoadMoreWrapper.showLoadMore();
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        // Advances only after a non-empty page, so the next request asks for the following index.
        page++;
    }


    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void loadIpGroupSuccess(ArrayList<String> mList) {
        this.group = mList;
    }

    @Override
    public void onOpenSuccess() {

    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        // Clearing isLoadMore allows a retry, and because page was not advanced, the retry asks
        // for the same page.
        isLoadMore = false;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        // Both detach steps undo the registrations made in init before the activity is torn down.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sends the current page as the next index to load; loadAclListSuccess advances page only
     * after that page arrives.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadAclList(gwid, page, ip);
            }
        }

        @Override
        public void onRetry() {

        }
    };
}
