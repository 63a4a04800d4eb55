/*
 * Shows a paged list of protocol control rules for one gateway and runs batch delete, enable and
 * disable on the rows the user selects. The presenter loads data and reports back through the view
 * callbacks; `loadListSuccess` fills the adapter, which is wrapped by `LoadMoreWrapper` for
 * paging. The right icon enters selection mode, and `showDeleteLayout` flips the bottom bar and
 * the adapter's checkbox mode together. The selected ids are sent as a small JSON string built by
 * `convertIds`. `page`, `isLoadMore` and the adapter's list are shared by the refresh, load-more,
 * event and callback paths, and `setUpView` and `setUpData` use the objects that `init` creates.
 */
package com.obvadex.ecloud.view.network.route.protocol;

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
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ProtocolControlBean;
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

/**
 * Desc: 自定义协议控制列表
 */

public class CustomProtocolControlActivity extends TitleActivity implements CustomProtocolControlView {

    /**
     * Builds the launch intent; `init` reads `gwid` and `ip` back under the same two keys.
     */
    public static Intent getStartIntent(Context context, String gwid, String ip) {
        Intent intent = new Intent(context, CustomProtocolControlActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("ip", ip);
        return intent;
    }

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.enable)
    TextView enable;
    @BindView(R.id.disable)
    TextView disable;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.introduce_layout)
    LinearLayout indicatorLayout;
    @BindView(R.id.introduce_line)
    View introduceLine;
    @BindView(R.id.close_introduce)
    ImageView closeIntroduce;

    private CustomProtocolControlAdapter adapter;

    /**
     * Zero-based page index passed to `loadList`. It goes up by one only after a non-empty page
     * arrives, and it is reset to 0 by pull-to-refresh and by event 119.
     */
    private int page;

    /**
     * Tracks whether every loaded row is selected. The right text toggles it and `onAllSelect`
     * recomputes it from the row flags.
     */
    private boolean isAllSelect;

    private Animation mShowAction;
    private LoadMoreWrapper mLoadMoreWrapper;
    private CustomProtocolControlPresenter presenter;
    private String gwid;
    private String ip;
    /**
     * Filled by `loadIpGroupSuccess` and passed to the details screen; it stays null until that
     * callback arrives.
     */
    private ArrayList<String> group;
    private AlertDialog dialog;

    /**
     * True while a load-more request is pending. It blocks a second load-more and makes
     * pull-to-refresh close at once; `loadListSuccess` and `onFailed` clear it.
     */
    private boolean isLoadMore;

    /**
     * Detached in `loadListSuccess` once the last page is reached, and attached again when a full
     * page arrives.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                // A null `ip` is sent as an empty string, as in every other `loadList` call here.
                presenter.loadList(gwid, page, ip == null ? "" : ip);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        presenter = new CustomProtocolControlPresenter();
        presenter.attachView(this);
        ip = getIntent().getStringExtra("ip");
        gwid = getIntent().getStringExtra("gwid");
        adapter = new CustomProtocolControlAdapter();
        adapter.setListener(new CustomProtocolControlAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProtocolControlBean.ProtoControl model) {
                startActivity(CustomProtocolControlDetailsActivity.getStartIntent(CustomProtocolControlActivity.this, gwid, model, group, ip));
            }

            @Override
            public void onAllSelect() {
                // Recounts the selected rows after each checkbox change to update the title and
                // right text. For example, 3 of 5 selected gives "已选3项" with "全选"; 5 of 5 gives
                // "取消全选".
                List<ProtocolControlBean.ProtoControl> lists = adapter.getList();
                int number = 0;
                for (ProtocolControlBean.ProtoControl beans : lists) {
                    if (beans.isSelect())
                        number++;
                }

                isAllSelect = number == lists.size();
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + lists.size() + "项");
                } else {
                    getRightView().setText("全选");
                    if (number == 0)
                        getTitleView().setText("选择项目");
                    else
                        getTitleView().setText("已选" + number + "项");
                }
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
    }

    @Override
    protected void doOnBackPressed() {
        // A hidden back view means selection mode is on, so back leaves selection mode instead of
        // closing the screen.
        if (getBackView().getVisibility() == View.GONE) {
            getTitleView().setText(getString(R.string.title_protocol_control));
            getRightIcon().setVisibility(View.VISIBLE);
            getBackView().setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
            getLeftText().setVisibility(View.GONE);
            // `showDeleteLayout` toggles, so here it restores the add button and hides the
            // checkboxes.
            showDeleteLayout();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.title_protocol_control));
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
                // A refresh during a pending load-more is dropped, so `page` is not reset while a
                // later page is still on its way.
                if (isLoadMore) {
                    refreshLayout.closeHeaderOrFooter();
                    return;
                }
                // Restarts paging; `loadListSuccess` will replace the list rather than append to
                // it.
                page = 0;
                presenter.loadList(gwid, page, ip == null ? "" : ip);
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add:
                //新增
                startActivity(CustomProtocolControlDetailsActivity.getStartIntent(this, gwid, null, group, ip));
                break;
            case R.id.delete:
                //删除
                String idList = convertIds();
                // `convertIds` returns null when nothing is selected, and `isEmpty` also treats
                // null as empty.
                if (TextUtils.isEmpty(idList)) {
                    Alerter.createError(this).setText("请选择要操作的数据").show();
                    return;
                }
                // The loading dialog is dismissed only in `loadListSuccess` or `onFailed`.
                dialog.show();
                // Leaves selection mode before sending the request, using the same steps as the
                // cancel button.
                showDeleteLayout();
                getTitleView().setText(getString(R.string.title_protocol_control));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                presenter.delete(gwid, idList);
                break;
            case R.id.disable:
                //禁用
                String idLists = convertIds();
                if (TextUtils.isEmpty(idLists)) {
                    Alerter.createError(this).setText("请选择要操作的数据").show();
                    return;
                }
                dialog.show();
                showDeleteLayout();
                getTitleView().setText(getString(R.string.title_protocol_control));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                presenter.down(gwid, idLists);
                break;
            case R.id.enable:
                //启用
                String idListss = convertIds();
                if (TextUtils.isEmpty(idListss)) {
                    Alerter.createError(this).setText("请选择要操作的数据").show();
                    return;
                }
                dialog.show();
                showDeleteLayout();
                getTitleView().setText(getString(R.string.title_protocol_control));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                presenter.up(gwid, idListss);
                break;
            case R.id.left_text:
                //取消
                getTitleView().setText(getString(R.string.title_protocol_control));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                showDeleteLayout();


                break;
            case R.id.right_icon:
                //进入选择模式
                if (adapter.getList() == null || adapter.getList().isEmpty())
                    return;
                getTitleView().setText("选择项目");
                getRightIcon().setVisibility(View.GONE);
                getBackView().setVisibility(View.GONE);
                getRightView().setVisibility(View.VISIBLE);
                getLeftText().setVisibility(View.VISIBLE);
                getRightView().setText("全选");
                getLeftText().setText("取消");
                isAllSelect = false;
                // Called from normal mode, so this toggle shows the selection bar and the
                // checkboxes.
                showDeleteLayout();
                break;
            case R.id.right_text:
                //全选
                //设置全选
                isAllSelect = !isAllSelect;
                List<ProtocolControlBean.ProtoControl> lists = adapter.getList();
                for (ProtocolControlBean.ProtoControl beans : lists) {
                    beans.setSelect(isAllSelect);
                }
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + lists.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText("选择项目");
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Joins the ids of the selected rows, in list order, into a JSON object. For example, selected
     * ids 3 and 7 give {"id":"3,7"}. Returns null when the list is null or when no row is
     * selected.
     */
    private String convertIds() {
        StringBuilder sb = new StringBuilder();
        List<ProtocolControlBean.ProtoControl> list = adapter.getList();
        if (list == null) {
            return null;
        }
        boolean isId = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                isId = true;
                if (sb.length() == 0) {
                    sb.append(list.get(i).getId());
                } else {
                    sb.append(",");
                    sb.append(list.get(i).getId());
                }
            }
        }
        if (!isId) {
            return null;
        }
        // The quote and brace are added only after the loop, so with one id the result is
        // {"id":"3"}.
        sb.insert(0, "{\"id\":\"");
        sb.append("\"}");
        return sb.toString();
    }

    private void showDeleteLayout() {
        // The bar's visibility decides the direction of the toggle: a visible selection bar
        // switches back to the add button, and a hidden one switches to the selection bar.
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
        // The checkbox mode is flipped rather than set, so it matches the bar only while each call
        // goes through this method.
        adapter.setShowBox(!adapter.isShowBox());

        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    protected void setUpData() {
        // Loads the IP group list and the first page; `page` is still 0 at this point.
        presenter.loadIpGroup(gwid);
        presenter.loadList(gwid, page, ip == null ? "" : ip);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg) {
        switch (msg.id) {
            // Event 119 reloads the list from the first page.
            case 119:
                //刷新数据
                page = 0;
                presenter.loadList(gwid, page, ip == null ? "" : ip);
                break;
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void loadListSuccess(List<ProtocolControlBean.ProtoControl> list) {
        // A response clears the load-more guard whether it came from refresh or from load-more.
        if (isLoadMore) {
            isLoadMore = false;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        refreshLayout.closeHeaderOrFooter();
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // An empty first page shows the empty state and hides the right icon, so selection mode
        // cannot be entered.
        if (page == 0 && (list == null || list.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            getRightIcon().setVisibility(View.GONE);
            return;
        }
        layoutNoMessage.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        getRightIcon().setVisibility(View.VISIBLE);
        // An empty later page marks the end of the data; the list and `page` stay as they are.
        if (list == null || list.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        // Page 0 replaces the adapter list, and any later page is appended to it.
        if (page == 0)
            adapter.setList(list);
        else
            adapter.addList(list);
        // A page shorter than 15 rows is treated as the last one. For example, 15 rows keep
        // load-more active and move `page` to 1, while 8 rows show load complete.
        if (list.size() < 15) {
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
    public void loadIpGroupSuccess(ArrayList<String> list) {
        this.group = list;
    }

    @Override
    public void onFailed(String error) {
        // Clears the guard so load-more can fire again. `page` is unchanged, so a retry asks for
        // the same page.
        isLoadMore = false;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        refreshLayout.closeHeaderOrFooter();
        Alerter.createError(this).setText(error).show();
    }

    @Override
    protected void onDestroy() {
        // Stops the event subscription and detaches the presenter view before the activity goes
        // away.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_custom_protocol_control;
    }

    @Override
    protected void noNetWork() {

    }
}
