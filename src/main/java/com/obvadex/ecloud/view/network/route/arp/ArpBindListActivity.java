/*
 * Lists the ARP bindings of the gateway named by the gwid extra, page by page, with search and a
 * selection mode for batch binding or deleting entries. ArpBindPresenter runs each request and
 * calls back into the ArpBIndView methods here. page, isLoadMore and searchKey decide whether a
 * response replaces the list or is appended to it. showDeleteLayout toggles the adapter's check
 * mode, which the title-bar buttons enter and leave. An UPDATE_ARP event, or a successful delete
 * or batch bind, reloads from page 0 with no keyword. setUpView relies on init having already
 * created mLoadMoreWrapper.
 */
package com.obvadex.ecloud.view.network.route.arp;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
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
import com.obvadex.ecloud.model.ArpBindBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArpBindListActivity extends TitleActivity implements ArpBIndView {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    @BindView(R.id.add_bind)
    TextView addBind;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.bind)
    TextView bind;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    /**
     * Read from the intent in init and passed unchanged to every presenter request and to the
     * details screen.
     */
    private String gwid;
    private ArpBindPresenter presenter;
    private AlertDialog dialog;
    private ArpBindAdapter adapter;
    /**
     * Set while a load-more request is pending, so repeated scroll triggers don't request the same
     * page twice.
     */
    private boolean isLoadMore;
    /**
     * Index of the next page to request. 0 means the next successful response replaces the list,
     * and any higher value means it is appended.
     */
    private int page;
    private Animation mShowAction, mHideAction;
    private LoadMoreWrapper mLoadMoreWrapper;
    private boolean flag;
    /**
     * True when every loaded item is selected. The select-all button flips it, onItemSelect
     * recomputes it, and leaving selection mode resets it.
     */
    private boolean isAllSelect;
    /**
     * Kept so that load-more pages use the same filter as the search that started the list.
     * UPDATE_ARP clears it.
     */
    private String searchKey;

    /**
     * Callers must supply gwid this way, because init reads it only from this extra.
     */
    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, ArpBindListActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so UPDATE_ARP events reach onEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
        gwid = getIntent().getStringExtra("gwid");
        presenter = new ArpBindPresenter();
        presenter.attachView(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        adapter = new ArpBindAdapter();
        adapter.setListener(new ArpBindAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArpBindBean obj) {
                startActivity(ArpBindDetailsActivity.getStartIntent(ArpBindListActivity.this, gwid, "details", obj));
            }

            @Override
            public void onItemSelect(int position) {
                // Counts the selected items after each toggle and updates the title. For example,
                // 3 of 5 selected gives "已选3项" with the select-all label, and 5 of 5 gives the
                // deselect-all label.
                List<ArpBindBean> list = adapter.getList();
                int count = 0;
                for (ArpBindBean bean : list) {
                    if (bean.isSelect()) count++;
                }
                isAllSelect = count == list.size();
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + list.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText(count == 0 ? "选择项目" : "已选" + count + "项");
                }
            }
        });
        // The RecyclerView gets this wrapper rather than the adapter, so every refresh below goes
        // through mLoadMoreWrapper.notifyDataSetChanged.
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        // Fetches the gateway's interface list into the NetworkCard singleton in the background,
        // and this screen does not wait for it.
        NetworkCard.getInstance().loacNetworkCard(gwid);
    }

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Blocks a second request for the same page while one is in flight. The flag is
            // cleared when a page is delivered or a request fails.
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadArpBindList(gwid, page, searchKey);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    /**
     * Resets page to 0 so the search result replaces the current list instead of being appended to
     * it.
     */
    @Override
    protected void afterSearchChanged(String search) {
        dialog.show();
        searchKey = search;
        page = 0;
        presenter.loadArpBindList(gwid, page, search);
    }

    /**
     * A hidden back view marks selection mode. Back then restores the normal title bar and leaves
     * check mode instead of closing the screen.
     */
    @Override
    protected void doOnBackPressed() {
        if (getBackView().getVisibility() == View.GONE) {
            getTitleView().setText(R.string.title_arp_bind_list);
            getRightIcon().setVisibility(View.VISIBLE);
            getSearchIcon().setVisibility(View.VISIBLE);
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
        getTitleView().setText(R.string.title_arp_bind_list);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setOnClickListener(this);
        getRightView().setOnClickListener(this);
        getLeftText().setOnClickListener(this);
        rlv.setVisibility(View.VISIBLE);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);

        addBind.setOnClickListener(this);
        delete.setOnClickListener(this);
        bind.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // page is still 0 here, so the first response fills the list.
        presenter.loadArpBindList(gwid, page, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_bind:
                startActivity(ArpBindDetailsActivity.getStartIntent(this, gwid, "add", null));
                break;
            case R.id.bind:
                // Builds a JSON array by hand from the selected items, for example two selected
                // give "[{...},{...}]". An empty string afterwards means nothing was selected.
                List<ArpBindBean> list = adapter.getList();
                String request = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("ip_addr", list.get(i).getIp_addr());
                            object.put("mac", list.get(i).getMac());
                            object.put("interface", list.get(i).getInterfaces());
                            object.put("bind_type", list.get(i).getBind_type());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (request.isEmpty()) {
                            request += "[" + object.toString();
                        } else {
                            request += "," + object.toString();
                        }
                    }
                }
                if (request.isEmpty()) {
                    Alerter.createError(this).setText(getString(R.string.please_select_at_least_one)).show();
                    return;
                }
                request += "]";
                dialog.show();
                // The selected items are read above before this call, because leaving check mode
                // clears every item's select flag.
                showDeleteLayout();
                getTitleView().setText(getString(R.string.title_arp_bind_list));
                getRightIcon().setVisibility(View.VISIBLE);
                getSearchIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                presenter.batchBindArp(gwid, request);
                break;
            case R.id.delete:
                List<String> ids = new ArrayList<>();
                List<ArpBindBean> l = adapter.getList();
                for (int i = 0; i < l.size(); i++) {
                    if (l.get(i).isSelect()) {
                        ids.add(l.get(i).getIp_addr());
                    }
                }
                if (ids.isEmpty()) {
                    Alerter.createError(this).setText(getString(R.string.please_select_at_least_one)).show();
                    return;
                }
                // Sends all selected IPs comma-joined inside one JSON object, for example
                // {"ip_addr":"a,b"}, rather than as an array.
                String ip_addrs = "{\"ip_addr\":\"";
                for (int i = 0; i < ids.size(); i++) {
                    if (i == 0) {
                        ip_addrs += ids.get(i);
                    } else {
                        ip_addrs += "," + ids.get(i);
                    }
                }
                ip_addrs += "\"}";
                dialog.show();
                showDeleteLayout();
                getTitleView().setText(getString(R.string.title_arp_bind_list));
                getRightIcon().setVisibility(View.VISIBLE);
                getSearchIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                presenter.deleteArp(gwid, ip_addrs);
                break;
            case R.id.right_icon:
                // Selection mode opens only when there is at least one item to select.
                if (adapter.getList() == null || adapter.getList().isEmpty()) return;
                getTitleView().setText("选择项目");
                getRightIcon().setVisibility(View.GONE);
                getSearchIcon().setVisibility(View.GONE);
                getBackView().setVisibility(View.GONE);
                getRightView().setVisibility(View.VISIBLE);
                getLeftText().setVisibility(View.VISIBLE);
                getRightView().setText("全选");
                getLeftText().setText("取消");
                showDeleteLayout();
                break;
            case R.id.left_text:
                getTitleView().setText(R.string.title_arp_bind_list);
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getSearchIcon().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                showDeleteLayout();
                break;
            case R.id.right_text:
                // Applies the new all-selected state to every loaded item, then refreshes through
                // the wrapper so the check boxes redraw.
                isAllSelect = !isAllSelect;
                List<ArpBindBean> list1 = adapter.getList();
                for (ArpBindBean bean : list1) {
                    bean.setSelect(isAllSelect);
                }
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + list1.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText("选择项目");
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Flips the adapter's check mode and animates between the selection bar and the add button.
     * Turning it off also clears every selection and isAllSelect, so re-entering starts with
     * nothing selected.
     */
    public void showDeleteLayout() {
        adapter.setCheck(!adapter.isCheck());
        mLoadMoreWrapper.notifyDataSetChanged();
        if (adapter.isCheck()) {
            allSelect.startAnimation(mShowAction);
            allSelect.setVisibility(View.VISIBLE);
            addBind.startAnimation(mHideAction);
            addBind.setVisibility(View.GONE);
        } else {
            allSelect.startAnimation(mHideAction);
            allSelect.setVisibility(View.GONE);
            addBind.startAnimation(mShowAction);
            addBind.setVisibility(View.VISIBLE);
            isAllSelect = false;
            for (ArpBindBean bean : adapter.getList()) {
                bean.setSelect(false);
            }
        }
    }


    /**
     * Delivered on the main thread, and also called directly after a delete or a batch bind
     * succeeds. It discards the search and reloads from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean event) {
        switch (event.id) {
            case EventBusConstant.UPDATE_ARP:
                page = 0;
                searchKey = null;
                presenter.loadArpBindList(gwid, page, null);
                break;
        }
    }

    /**
     * Handles four cases. An empty first page shows the no-message layout. An empty later page
     * ends paging. A first page replaces the list and re-attaches the load listener that an
     * earlier last page may have removed. A later page is appended. Pages hold up to 15 items: for
     * example, page 0 returning 15 items moves page to 1, and page 1 returning 7 items is
     * appended, ends paging and moves page to 2.
     */
    @Override
    public void loadArpBindListSuccess(List<ArpBindBean> list) {
        if (dialog.isShowing()) dialog.dismiss();
        // Cleared before any early return, so the next scroll can request again.
        isLoadMore = false;
        closeLoadingView();
        if (page == 0 && (list == null || list.isEmpty())) {
            adapter.setList(new ArrayList<ArpBindBean>());
            mLoadMoreWrapper.notifyDataSetChanged();
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        }
        layoutNoMessage.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        // An empty page after the first ends paging without moving page forward.
        if (list == null || list.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        if (page == 0) {
            adapter.setList(list);
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        } else {
            adapter.addList(list);
        }
        // A page shorter than 15 items is treated as the last one, so the footer shows completion
        // and no further loads are triggered.
        if (list.size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;
    }

    @Override
    public void onLoadStatusSuccess(boolean arpFilter, boolean dhcpdArp) {

    }

    @Override
    public void onSetArpFilterSuccess() {

    }

    @Override
    public void onSetDHCPDArpSuccess() {

    }

    @Override
    public void onAddBindSuccess() {

    }

    @Override
    public void onEditSuccess() {

    }

    /**
     * Reuses the UPDATE_ARP handling so the list reloads from page 0 and shows the result of the
     * delete.
     */
    @Override
    public void onDeleteArpBind() {
        dialog.dismiss();
        isAllSelect = false;
        Alerter.createSuccess(this).setText(getString(R.string.successfully_deleted)).show();
        onEvent(new EventBusMsgBean(EventBusConstant.UPDATE_ARP));
    }

    @Override
    public void onBatchBindSuccess() {
        dialog.dismiss();
        isAllSelect = false;
        Alerter.createSuccess(this).setText(getString(R.string.successful_operation)).show();
        onEvent(new EventBusMsgBean(EventBusConstant.UPDATE_ARP));
    }

    /**
     * page is not advanced on failure, and clearing isLoadMore lets the next scroll retry the same
     * page.
     */
    @Override
    public void onFailed(String msg) {
        if (dialog.isShowing()) dialog.dismiss();
        isLoadMore = false;
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before unregistering, so late network responses no longer reach
        // this destroyed screen through the view.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_arp_bind_list;
    }

    /**
     * Shows the base class loading view. loadArpBindListSuccess closes it with closeLoadingView.
     */
    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected boolean isShowSearch() {
        return true;
    }
}
