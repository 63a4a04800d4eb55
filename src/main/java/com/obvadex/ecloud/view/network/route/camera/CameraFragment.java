/*
 * Shows one tab's paged list of camera entries for a gateway and routes taps on them to the right
 * screen. init reads the gateway id, flag and open state from the arguments and builds the
 * presenter. setUpView wires the filter menu, pull-to-refresh, load-more footer and search, and
 * each of these paths resets or advances the shared page counter before setUpData asks the
 * presenter for that page. Results come back in onLoadCameraListSuccess or onFailed, which close
 * the dialogs, replace or extend the list, advance the page and decide whether the footer keeps
 * loading. EventBus messages reload the list, drop a deleted entry or patch one entry's comment.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CameraBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MenuWindow;
import com.obvadex.ecloud.weight.NvrWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class CameraFragment extends BaseFragment implements OnRefreshListener, CameraListView, View.OnClickListener {

    /**
     * Bundle key for the flag argument; newInstance writes it and init reads it back.
     */
    public static final String FLAG = "flag";
    @BindView(R.id.container)
    View container;

    /**
     * Next page to request. Refresh, filter, search and list-update events reset it to 1, and each
     * non-empty response increases it by one.
     */
    private int page = 1;
    /**
     * Copied from the open argument. It picks the filter menu list, sets the password filter of
     * menu row 1, and decides whether a passwd_flag 1 entry opens its details or the protection
     * screen.
     */
    private boolean isOpen;

    private LoadingDialog loadingDialog;

    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Passed to the presenter and adapter; CameraListActivity creates the NVR tab with 2 and the
     * other tab with 1.
     */
    private int flag;
    /**
     * Blocks a second footer request while one is pending. A list response or onFailed clears it.
     */
    private boolean isLoadMore;
    private String gwid;

    private CameraAdapter cameraAdapter;
    private CameraListPresenter presenter;

    private MenuWindow window;

    @BindView(R.id.screen)
    TextView screen;

    @BindView(R.id.search_btn)
    TextView searchBtn;

    private LoadMoreWrapper mLoadMoreWrapper;

    //加载更多的回调,加载下一页数据
    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        // Called by the footer when it needs the next page; setUpData requests the current value
        // of page, which the last successful response already advanced.
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                setUpData();
            }
        }

        @Override
        public void onRetry() {

        }
    };

    /**
     * This is the only shown way to build the fragment with the arguments init reads; init calls
     * getArguments without a null check, so a fragment created any other way would fail there.
     */
    public static CameraFragment newInstance(String gwid, int flag, boolean open) {
        CameraFragment fragment = new CameraFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gwid", gwid);
        bundle.putBoolean("open", open);
        bundle.putInt(FLAG, flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        gwid = arguments.getString("gwid");
        flag = arguments.getInt(FLAG);
        isOpen = arguments.getBoolean("open");
        // The presenter keeps the gateway id and flag for every later loadData call; filters and
        // keyword are set on it separately.
        presenter = new CameraListPresenter(gwid, flag);
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(getMContext());
    }

    /**
     * Set on every item tap so that the NVR window's callback, which has no entry of its own,
     * knows which camera to authorize.
     */
    private CameraBean currentBean;
    private NvrWindow nvrWindow;

    /**
     * Builds the filter drop-down and the NVR choice window; setUpView calls it first, so both
     * exist before any click reaches them.
     */
    private void initWindow() {
        window = new MenuWindow(getActivity());
        window.setMenuList(MenuListUtils.getCameraMenuList(isOpen));
        window.setSelect(true);
        window.setShowImage(false);
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Tapping the row that is already selected does nothing, so an unchanged filter
                // sends no reload.
                if (window.getMenuList().get(position).isSelect()) return;
                for (int j = 0; j < window.getMenuList().size(); j++) {
                    if (position == j) {
                        window.getMenuList().get(j).setSelect(true);
                    } else {
                        window.getMenuList().get(j).setSelect(false);
                    }
                }
                window.notifyDataSetChanged();
                // Maps the picked row to presenter filters. For example, row 1 with isOpen true
                // sets status 1 and passwd_flag 1, while with isOpen false passwd_flag is 0.
                // Positions other than 0 to 3 leave the filters unchanged but still reload.
                switch (position) {
                    case 0:
                        presenter.setStatus(-1);
                        presenter.setPasswd_flag(0);
                        break;
                    case 1:
                        presenter.setStatus(1);
                        presenter.setPasswd_flag(isOpen ? 1 : 0);
                        break;
                    case 2:
                        presenter.setStatus(0);
                        presenter.setPasswd_flag(0);
                        break;
                    case 3:
                        presenter.setStatus(1);
                        presenter.setPasswd_flag(2);
                        break;
                }
                // A filter change restarts from page 1, so the first response replaces the list
                // instead of appending to it.
                loadingDialog.show();
                page = 1;
                setUpData();
            }
        });


        nvrWindow = new NvrWindow(getActivity(), new NvrWindow.NvrWindowListener() {
            @Override
            public void onClick(int position) {
                // Position 2 opens NVR selection. Any other position is passed to
                // CameraAuthActivity as its flag argument, together with the fields of the entry
                // tapped last.
                if (position == 2) {
                    SelectNvrActivity.start(getActivity(), gwid);
                } else {
                    CameraAuthActivity.start(getActivity(),
                            (int) currentBean.camera_id,
                            gwid, currentBean.serialno,
                            position, currentBean.hasBelong == 1);
                }
            }
        });

    }

    @Override
    protected void setUpView() {
        initWindow();
        ClassicsHeader header = new ClassicsHeader(getMContext());
        header.setTextColor(Color.parseColor("#BABABA"));
        header.setImageColor(Color.parseColor("#BABABA"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setEnableRefresh(true);
        // The layout's own load-more is off; paging is driven by the LoadMoreWrapper footer
        // instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        cameraAdapter = new CameraAdapter(flag, isOpen);
        cameraAdapter.setOnItemClickListener(new CameraAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CameraBean bean, int position) {
                // Routing order: an entry with status 0 goes to the no-connection screen whatever
                // its passwd_flag. Next, passwd_flag 1 opens details when isOpen holds and the
                // protection screen when it does not. Any other passwd_flag goes to authorization,
                // except in the flag 1 tab, where hasNvrNoAuth 1 shows the NVR window instead.
                currentBean = bean;
                if (bean.status == 0) {
                    CameraNoConnActivity.start(getActivity(),
                            gwid, (int) bean.camera_id,
                            bean.comment, bean.ip_addr, flag);
                    return;
                }
                if (bean.passwd_flag == 1) {
                    if (isOpen) {
                        if (flag == 2) {
                            //NVR
                            NvrDetailsActivity.start(getActivity(), gwid, (int) bean.camera_id, bean.comment, bean.ip_addr);
                        } else {
                            //摄像头
                            CameraDetailsActivity.start(getActivity(), gwid, bean.serialno, (int) bean.camera_id, bean.comment, bean.ip_addr, bean.hasBelong == 1);
                        }
                    } else {
                        CloundProtectionActivity.start(getActivity());
                    }
                } else {
                    if (flag == 1 && bean.hasNvrNoAuth == 1) {
                        nvrWindow.show();
                    } else {
                        CameraAuthActivity.start(getActivity(),
                                (int) bean.camera_id, gwid, bean.serialno,
                                flag, bean.hasBelong == 1);
                    }

                }
            }
        });
        // The wrapper, not cameraAdapter, is set on the RecyclerView, so every list change below
        // is announced through mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), cameraAdapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rlv.setAdapter(mLoadMoreWrapper);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        screen.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, so views and the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            // Same reset as onRefresh: the footer is blocked and given its listener back, then
            // page 1 is requested so that the response replaces the list.
            case EventBusConstant.UPDATE_CAMERA_LIST:
                // 刷新摄像头列表
                isLoadMore = true;
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                //刷新数据
                mLoadMoreWrapper.notifyDataSetChanged();
                page = 1;
                setUpData();
                break;
            // The body must be an Integer holding the camera id. Only the adapter's copy changes,
            // and no request is sent.
            case EventBusConstant.ON_DELETE_CAMERA:
                // 删除摄像头
                int id = (int) bean.body;
                LogUtils.i("删除的摄像头id = " + id);
                cameraAdapter.deleteCamera(id);
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case EventBusConstant.ON_COMMENT_CAMERA_UPDATE:
                // 修改摄像头备注
                UpdateCommentBean commentBean = (UpdateCommentBean) bean.body;
                // Only the first entry whose camera_id matches gets the new comment, and only that
                // row is redrawn; with no match nothing changes.
                if (cameraAdapter != null && cameraAdapter.getCameraList() != null) {
                    for (int i = 0; i < cameraAdapter.getCameraList().size(); i++) {
                        if (cameraAdapter.getCameraList().get(i).camera_id == commentBean.cameraId) {
                            cameraAdapter.getCameraList().get(i).comment = commentBean.comment;
                            mLoadMoreWrapper.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * The host activity must be a CameraListActivity, since it is cast to one to hide the
     * keyboard. The trimmed text stays on the presenter, so later refreshes and filter changes
     * keep searching with it until the next search.
     */
    private void search() {
        ((CameraListActivity) getActivity()).hideSoftInput(etSearch.getWindowToken());
        loadingDialog.show();
        page = 1;
        presenter.setKeyword(etSearch.getText().toString().trim());
        setUpData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen:
                window.showAsDropDown(screen);
                break;
            case R.id.search_btn:
                search();
                break;
        }
    }

    /**
     * Sends the presenter the current page together with whatever filters and keyword it already
     * holds.
     */
    @Override
    protected void setUpData() {
        presenter.loadData(page);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_camera;
    }

    /**
     * Sets isLoadMore so that the footer cannot fire until the page 1 response or a failure clears
     * it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        mLoadMoreWrapper.showLoadComplete();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        //刷新数据
        mLoadMoreWrapper.notifyDataSetChanged();
        page = 1;
        setUpData();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onLoadCameraListSuccess(List<CameraBean> list) {
        loadingDialog.dismiss();
        layoutLoading.setVisibility(View.GONE);
        refreshLayout.closeHeaderOrFooter();
        refreshLayout.setEnableRefresh(true);
        // Clears the footer guard whether this response answers a refresh or a footer load.
        if (isLoadMore) {
            isLoadMore = false;
        }
        // An empty first page shows the no-message layout and hides the list, leaving the old
        // adapter contents in place.
        if (page == 1 && (list == null || list.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        }
        layoutNoMessage.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        // An empty later page marks the end: the footer shows complete and loses its listener, and
        // page is not advanced.
        if (list == null || list.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            cameraAdapter.setCameraList(list);
        } else {
            cameraAdapter.addCameraList(list);
        }
        // Fewer than 15 entries is treated as the last page. For example, a page of 9 stops the
        // footer, while a page of exactly 15 keeps it so that the next page is requested.
        if (list.size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        } else {
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        }
        //刷新数据
        mLoadMoreWrapper.notifyDataSetChanged();

        // After a page 1 response of 15 entries, page becomes 2 and the footer's next load asks
        // for page 2.
        page++;
    }

    /**
     * A failure clears the footer guard so the footer can try again, and leaves page and the list
     * as they were.
     */
    @Override
    public void onFailed(String message) {
        loadingDialog.dismiss();
        isLoadMore = false;
    }

    @Override
    public void onLoadAvailability(int availability) {

    }

    /**
     * EventBus delivery to this fragment stops once its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Body of ON_COMMENT_CAMERA_UPDATE messages: the camera id to match and the comment to show
     * for it.
     */
    public static class UpdateCommentBean {
        public int cameraId;
        public String comment;
    }
}
