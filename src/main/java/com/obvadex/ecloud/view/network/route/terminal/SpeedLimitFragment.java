/*
 * Shows one gateway's speed-limit entries as a paged list, IP entries when the "type" argument is
 * 0 and MAC entries otherwise, and lets the user select rows to delete, enable or disable them.
 * init reads the arguments, builds the adapter inside a LoadMoreWrapper and attaches the
 * presenter; setUpData then requests the WAN list, the group list and the first page, and the
 * presenter's callbacks fill the screen. The page counter, the isLoadMore guard and each row's
 * select flag are shared by scrolling, reloads and batch operations. After each load the fragment
 * posts the row count on EventBus and reports selection changes to the host
 * TerminalSpeedLimitActivity. A batch operation that succeeds, or an UPDATE_SPEED_LIMIT event,
 * reloads from page 0.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SpeedLimitFragment extends BaseFragment implements SpeedLimitView, View.OnClickListener {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    @BindView(R.id.refresh)
    TextView refresh;

    private SpeedLimitPresenter presenter;

    /**
     * Route read from the "route_bean" argument; its gwid goes into every request, so setUpData
     * and the item clicks need this argument to be present.
     */
    private RouteBean bean;

    private SpeedLimitType speedLimitType;
    /**
     * 0 限速IP列表
     * 其他 限速MAC列表
     */
    private int type;
    /**
     * Index of the next page to request: it starts at 0, goes up by one after each non-empty page,
     * and goes back to 0 whenever the list is reloaded.
     */
    private int page;

    private TerminalSpeedAdapter adapter;

    /**
     * Set before a scroll-triggered page request and cleared in onLoadSpeedLimitSuccess or
     * onFailed, so fast scrolling sends at most one load-more request at a time.
     */
    private boolean isLoadMore;

    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Kept in a field because it is removed from the wrapper after the last page and has to be put
     * back when page 0 loads again.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener;

    private LoadingDialog dialog;

    private MineDialog messageDialog;
    /**
     * wanList and groupList are filled by presenter callbacks and stay null until those responses
     * arrive; they are passed unchanged to the detail screen on every item click.
     */
    private ArrayList<String> wanList;
    private ArrayList<String> groupList;

    /**
     * Flips isAllSelect first, then gives every row the new value and redraws through the wrapper;
     * returns the new state, or false when the adapter has no list yet.
     */
    public boolean allSelect() {
        isAllSelect = !isAllSelect;

        List<SpeedLimitBean> list = adapter.getList();
        if (list == null)
            return false;

        for (SpeedLimitBean bean : list) {
            bean.setSelect(isAllSelect);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        return isAllSelect;
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_speed_limit;
    }

    /**
     * True when every row is selected; allSelect toggles it and onAllSelect recomputes it after a
     * row's checkbox changes.
     */
    private boolean isAllSelect;

    public boolean isAllSelect() {
        return isAllSelect;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so UPDATE_SPEED_LIMIT events arrive for
        // as long as the fragment exists.
        EventBus.getDefault().register(this);
        dialog= new LoadingDialog(getContext());
        presenter = new SpeedLimitPresenter();
        // Attached before any request is made so the callbacks reach this fragment; onDestroy
        // detaches it again.
        presenter.attachView(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            bean = (RouteBean) bundle.getSerializable("route_bean");
        }
        adapter = new TerminalSpeedAdapter();

        adapter.setOnItemClickListener(new TerminalSpeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SpeedLimitBean speedLimitBean) {
                // Both branches build the same intent except for the second argument, which is 0
                // for the IP list and 1 for the MAC list.
                if (type == 0) {
                    getActivity().startActivity(
                            SpeedLimitDetailsActivity.getStartIntent(getMContext(), 0, speedLimitBean,
                                    bean.getGwid(), 3, wanList, groupList));
                } else {
                    getActivity().startActivity(
                            SpeedLimitDetailsActivity.getStartIntent(getMContext(), 1, speedLimitBean,
                                    bean.getGwid(), 3, wanList, groupList));
                }
            }

            @Override
            public void onAllSelect() {
                List<SpeedLimitBean> list = adapter.getList();
                int i = 0;
                for (SpeedLimitBean bean : list) {
                    if (bean.isSelect())
                        i++;
                }
                if (i == list.size()) {
                    isAllSelect = true;
                } else {
                    isAllSelect = false;
                }
                ((TerminalSpeedLimitActivity) getActivity()).setTitle(isAllSelect, i);
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), adapter);
        // The listener is saved into onLoadListener in the same expression so
        // onLoadSpeedLimitSuccess can attach it again later.
        mLoadMoreWrapper.setOnLoadListener(onLoadListener = new LoadMoreWrapper.OnLoadListener() {
            @Override
            public void onLoadMore() {
                if (!isLoadMore) {
                    isLoadMore = true;
                    loadSpeedLimitList();
                }
            }

            @Override
            public void onRetry() {

            }
        });


        // Type 0 chooses the IP list and any other value chooses the MAC list; the adapter is told
        // which one so it can show the matching row format.
        if (type == 0) {
            speedLimitType = SpeedLimitType.IP;
            adapter.setIsIp(true);
        } else {
            speedLimitType = SpeedLimitType.MAC;
            adapter.setIsIp(false);
        }
    }

    @Override
    protected void setUpView() {
        rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        // The RecyclerView shows the wrapper rather than the adapter, so every redraw in this
        // class goes through mLoadMoreWrapper.notifyDataSetChanged.
        rlv.setAdapter(mLoadMoreWrapper);

        refresh.setOnClickListener(this);
    }


    @Override
    protected void setUpData() {
        // Starts three separate requests whose responses can come back in any order; loadWanList
        // takes the type as "ip" or "mac", while loadGroup takes the raw int. The refresh button
        // runs this method again.
        presenter.loadWanList(bean.getGwid(), type == 0 ? "ip" : "mac");
        presenter.loadGroup(bean.getGwid(), type);
        loadSpeedLimitList();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean) {
        // Resets to page 0, so the response replaces the list instead of being added to it.
        if (msgBean.id == EventBusConstant.UPDATE_SPEED_LIMIT) {
            page = 0;
            presenter.showSpeedLimitList(bean.getGwid(), speedLimitType, page);
        }
    }

    private void loadSpeedLimitList() {
        presenter.showSpeedLimitList(bean.getGwid(), speedLimitType, page);
    }

    /**
     * Returns the item count of the inner adapter, not of the wrapper.
     */
    public int getSpeedLimitListSize() {
        return adapter.getItemCount();
    }

    /**
     * Joins the ids of the selected rows with commas, for example selected ids 4 and 9 give "4,9",
     * and returns without sending anything when no row is selected. The switch reads the
     * parameter, while each request passes the field speedLimitType as the list kind. The loading
     * dialog shown here is closed by onSetSpeedLimitSuccess or onFailed.
     */
    public void operating(SpeedLimitType type) {
        StringBuilder builder = new StringBuilder();
        List<SpeedLimitBean> list = adapter.getList();
        if (list == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                if (builder.length() == 0)
                    builder.append(list.get(i).getId());
                else {
                    builder.append(",");
                    builder.append(list.get(i).getId());
                }
            }
        }
        if (builder.length() == 0)
            return;
        switch (type) {
            case DEL:

                // Delete asks for confirmation first, so the id string is kept in a final local
                // that the positive-button listener can read later.
                final String del_ids=builder.toString();
                messageDialog = new MineDialog.Builder(getActivity())
                        .setMessage(getString(R.string.confirm_deletion)).setFoce(true).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.setContent("删除中...");
                                dialog.show();
                                messageDialog.dismiss();
                                presenter.speedLimit(bean.getGwid(), del_ids, speedLimitType, SpeedLimitType.DEL);
                            }
                        }).createTwoButtonDialog();
                messageDialog.show();
                break;
            // Enable and disable are sent at once, with no confirmation step.
            case UP:
                dialog.setContent("启用中...");
                dialog.show();
                presenter.speedLimit(bean.getGwid(), builder.toString(), speedLimitType, SpeedLimitType.UP);
                break;
            case DOWN:
                dialog.setContent("停用中...");
                dialog.show();
                presenter.speedLimit(bean.getGwid(), builder.toString(), speedLimitType, SpeedLimitType.DOWN);
                break;
        }
    }

    @Override
    protected void noNetWork() {
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the row checkboxes; hiding them also clears the select flag on every row.
     */
    public void showDelete(boolean isShowDelete) {

        adapter.setIsShowBox(isShowDelete);
        mLoadMoreWrapper.notifyDataSetChanged();
        if (!isShowDelete) {
            List<SpeedLimitBean> list = adapter.getList();
            if (list == null)
                return;
            for (SpeedLimitBean bean : list) {
                bean.setSelect(false);
            }
        }
    }

    /**
     * The outcome depends on page and on whether the result is empty. An empty result on page 0
     * clears the list, shows the empty layout and posts a count of 0. An empty result on a later
     * page only turns off load-more. Rows on page 0 replace the list and turn load-more back on;
     * rows on later pages are added to the end.
     */
    @Override
    public void onLoadSpeedLimitSuccess(List<SpeedLimitBean> speedLimitBeans) {
        isLoadMore = false;
        loading_layout.setVisibility(View.GONE);
        // Every successful load hides the checkboxes and clears the selection, so old selections
        // never apply to the new rows.
        showDelete(false);
        if (page == 0 && (speedLimitBeans == null || speedLimitBeans.isEmpty())) {
            adapter.setList(new ArrayList<SpeedLimitBean>());
            mLoadMoreWrapper.notifyDataSetChanged();
            layout_no_message.setVisibility(View.VISIBLE);
            if (type == 0) {
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_IP_SIZE, 0));
            } else {
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_MAC_SIZE, 0));
            }
            ((TerminalSpeedLimitActivity) getActivity()).showRightText();
            return;
        } else {
            layout_no_message.setVisibility(View.GONE);
            if (speedLimitBeans == null || speedLimitBeans.isEmpty()) {
                mLoadMoreWrapper.disableLoadMore();
                mLoadMoreWrapper.notifyDataSetChanged();
                return;
            } else {
                rlv.setVisibility(View.VISIBLE);

                if (page == 0) {
                    adapter.setList(speedLimitBeans);
                    mLoadMoreWrapper.showLoadMore();
                    mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                } else {
                    adapter.addList(speedLimitBeans);
                }
                // A page shorter than 10 rows is taken as the last one, e.g. 10 rows request page
                // 1 on scroll, 7 rows stop loading. The listener is also removed, so scrolling can
                // no longer fire a request until a reload from page 0 puts it back.
                if (speedLimitBeans.size() < 10) {
                    mLoadMoreWrapper.disableLoadMore();
                    mLoadMoreWrapper.setOnLoadListener(null);
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                // Increased only after rows were received, so an empty later page does not move
                // the counter forward.
                page++;
                // Posts the running total held by the adapter, not the size of this page; for
                // example, pages of 10 and 7 rows post 10 and then 17.
                if (type == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_IP_SIZE, adapter.getItemCount()));
                } else {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_MAC_SIZE, adapter.getItemCount()));
                }
            }
        }


    }

    @Override
    public void onEditSpeedLimitSuccess() {

    }

    @Override
    public void onSetSpeedLimitSuccess() {
        // Closes the progress dialog from operating and reloads from page 0 so the changed rows
        // are shown with their new state.
        dialog.dismiss();
        page=0;
        loadSpeedLimitList();
    }

    @Override
    public void onLoadWanListSuccess(List<String> wanList) {
        this.wanList = (ArrayList<String>) wanList;
    }

    @Override
    public void onLoadGroupSuccess(List<String> groupList) {
        this.groupList = (ArrayList<String>) groupList;
    }

    @Override
    public void onFailed(String msg) {
        // Clearing the guard lets the next scroll try the page again, because page was not
        // increased.
        isLoadMore = false;
        dialog.dismiss();
        Alerter.createError(getActivity())
                .setText(msg).show();
    }


    @Override
    public void onDestroy() {
        // Detached before the fragment is torn down, so presenter callbacks that arrive later do
        // not reach this fragment's views.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh) {
            // The retry shows the loading layout again and runs all three requests from setUpData.
            loading_layout.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
            setUpData();
        }
    }

    public ArrayList<String> getWanList() {
        return wanList;
    }

    public ArrayList<String> getGroupList() {
        return groupList;
    }


    public TerminalSpeedAdapter getAdapter() {
        return adapter;
    }
}
