/*
 * Shows a paged, filterable list of routers for the star business and lets the user turn it on for
 * one router or for all of them. Every load and enable request goes through a
 * StarBusinessPresenter, and results come back through the StarBusinessView callbacks. The fields
 * page, status and keyword together make up the current query. The filter menu, the search box and
 * the clear button reset page to 0 before calling setUpData, and onLoadDataSuccess moves page
 * forward after each page it shows. total and openNum feed the header counters and are adjusted
 * locally after an enable succeeds, so updateNumber has to run after either one changes.
 */
package com.obvadex.ecloud.view.business.star;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.MenuBean;
import com.obvadex.ecloud.model.StarBusinessModel;
import com.obvadex.ecloud.model.StarIncomeModel;
import com.obvadex.ecloud.model.StarRouterLineBean;
import com.obvadex.ecloud.model.result.RouterStarIncomeResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MenuWindow;
import com.obvadex.ecloud.weight.MineDialog;

import java.util.List;

public class StarDeviceListFragment extends BaseFragment implements StarBusinessView {

    @BindView(R.id.all_open)
    View allOpen;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.image_delete)
    View imageDelete;
    @BindView(R.id.loading_layout)
    View layoutLoading;
    @BindView(R.id.layout_no_message)
    View layoutNoMessage;
    @BindView(R.id.no_message)
    TextView noMessage;
    @BindView(R.id.device_num)
    TextView deviceNum;
    @BindView(R.id.device_open_num)
    TextView deviceOpenNum;
    @BindView(R.id.device_other_num)
    TextView deviceOtherNum;
    @BindView(R.id.CoordinatorLayout)
    View CoordinatorLayout;
    @BindView(R.id.screen)
    View screen;
    @BindView(R.id.layout_search)
    View layout_search;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    private StarBusinessPresenter presenter;
    private StarRouterAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private boolean isLoadMore;
    /**
     * Index of the next page to request; 0 means the response replaces the list instead of being
     * appended to it.
     */
    private int page;
    /**
     * Stays null until the first search or clear, so the first load is sent without a keyword.
     */
    private String keyword;
    private MineDialog messageDialog;
    private LoadingDialog loadingDialog;

    /**
     * Remembers the row whose enable button was tapped, so the confirm dialog and openStarSuccess
     * act on that same row.
     */
    private StarBusinessModel currentRouterModel;
    private int currentPosition;
    private String gwid;
    /**
     * Counters from the last list response; total minus openNum is the number of routers not yet
     * enabled.
     */
    private int total, openNum;
    /**
     * Status filter sent with every list request; it stays 0 until the menu changes it.
     */
    private int status;

    /**
     * isLoadMore stops a second page request from starting while one is still pending;
     * onLoadDataSuccess and onFailed clear it.
     */
    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                // 此条件下可以加载数据
                isLoadMore = true;
                setUpData();
            }
        }

        @Override
        public void onRetry() {
        }
    };
    private MenuWindow window;

    /**
     * init reads gwid back from these arguments, so the fragment must be created here; without
     * arguments getArguments() returns null and init throws.
     */
    public static StarDeviceListFragment newInstance(String gwid) {
        StarDeviceListFragment fragment = new StarDeviceListFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("gwid", gwid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_star_device_list;
    }

    @Override
    protected void init() {
        // The view is attached before any request is made, so the presenter has a target for its
        // callbacks.
        presenter = new StarBusinessPresenter();
        presenter.attachView(this);

        gwid = getArguments().getString("gwid");
        loadingDialog = new LoadingDialog(getActivity());
        initWindow();
    }

    public void initWindow() {
        window = new MenuWindow(getActivity());
        window.setMenuList(MenuListUtils.getStarRouterMenuList());
        window.setSelect(true);
        window.setShowImage(false);
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final MenuBean item = window.getMenuList().get(position);
                // Tapping the entry that is already selected does nothing and skips a needless
                // reload.
                if (item.isSelect()) {
                    return;
                }

                // Keeps exactly one entry selected, like a radio group.
                for (int i = 0; i < window.getMenuList().size(); i++) {
                    window.getMenuList().get(i).setSelect(position == i);
                }

                window.notifyDataSetChanged();
                // Page is reset so the filtered result replaces the current list.
                page = 0;
                // Menu positions 0 to 2 pass through unchanged, but positions 3 and 4 become
                // status 4 and 5; for example, the fifth entry (position 4) requests status 5.
                if (position == 3) {
                    status = 4;
                } else if (position == 4) {
                    status = 5;
                } else {
                    status = position;
                }
                loadingDialog.show();
                setUpData();
            }
        });
    }

    @Override
    protected void setUpView() {
        adapter = new StarRouterAdapter();
        adapter.setOnStarClickListener(new StarRouterAdapter.OnStarClickListener() {
            @Override
            public void openStar(StarBusinessModel model, int position) {

                currentRouterModel = model;
                currentPosition = position;

                showOpenDialog();
            }

            @Override
            public void onItemClick(StarBusinessModel model, int position) {
                StarBusinessDetailsActivity.start(getActivity(), model.gwid, model.online_status, model.remark);
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper(getActivity(), adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(mLoadMoreWrapper);

        // Collapses the app bar when the search box gains focus; the load callbacks expand it
        // again when there is nothing to show.
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    appbar.setExpanded(false);
                }
            }
        });

        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.showAsDropDown(screen);
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((TitleActivity) getActivity()).hideSoftInput(searchEt.getWindowToken());
                    page = 0;
                    // The trimmed text becomes the keyword, so a box holding only spaces searches
                    // with an empty string.
                    keyword = searchEt.getText().toString().trim();
                    loadingDialog.show();
                    setUpData();
                    return true;
                }
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This local keyword shadows the field and only toggles the clear icon; typing
                // alone never starts a search.
                String keyword = searchEt.getText().toString().trim();
                imageDelete.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });

        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the clear icon; the list
                // then reloads from page 0 with an empty keyword.
                searchEt.setText("");

                page = 0;
                keyword = searchEt.getText().toString().trim();
                loadingDialog.show();
                setUpData();
            }
        });

        allOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAll();
            }
        });

    }

    /**
     * Single entry point for list requests, built from the current page, status, keyword and gwid.
     */
    @Override
    protected void setUpData() {
        presenter.loadRouteList(page, status, keyword, gwid);
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * On confirm, asks the presenter to enable the router saved in currentRouterModel; the outcome
     * arrives in openStarSuccess(false) or onFailed.
     */
    private void showOpenDialog() {
        messageDialog = new MineDialog.Builder(getActivity())
                .setTitle("开启繁星")
                .setMessage("确认开启繁星业务？")
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        loadingDialog.show();
                        presenter.openStar(currentRouterModel.gwid);
                    }
                })
                .createTwoButtonDialog();
        messageDialog.show();
    }

    /**
     * Same confirm flow as showOpenDialog, but for every router at once through openAllStar.
     */
    private void openAll() {
        messageDialog = new MineDialog.Builder(getActivity())
                .setTitle("一键开启繁星")
                .setMessage("确认所有路由一键开启繁星业务？")
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        loadingDialog.show();
                        presenter.openAllStar();
                    }
                })
                .createTwoButtonDialog();
        messageDialog.show();
    }

    @Override
    public void onLoadDataSuccess(int total, int openNum, List<StarBusinessModel> busList) {
        // The loading dialog is shown only for user-triggered reloads, not for scroll loads, so it
        // is dismissed only when it is showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Clears the guard in onLoadListener so the next scroll to the end can request another
        // page.
        isLoadMore = false;
        layoutLoading.setVisibility(View.GONE);

        this.total = total;
        this.openNum = openNum;
        updateNumber();

        // With no routers at all, the list, the search bar and the enable-all button are hidden
        // and the empty message is shown.
        if (total == 0) {
            rlv.setVisibility(View.GONE);
            allOpen.setVisibility(View.GONE);
            layout_search.setVisibility(View.GONE);
            noMessage.setText("暂无可开通设备");
            layoutNoMessage.setVisibility(View.VISIBLE);
            appbar.setExpanded(true);
            return;
        } else {
            // Routers exist but the first page of this query is empty, for example when the
            // keyword matches nothing; the empty layout is shown while the search bar stays
            // visible.
            if (page == 0 && (busList == null || (busList != null && busList.isEmpty()))) {
                mLoadMoreWrapper.notifyDataSetChanged();
                layoutNoMessage.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.GONE);
                appbar.setExpanded(true);
                return;
            } else {
                layoutNoMessage.setVisibility(View.GONE);
                rlv.setVisibility(View.VISIBLE);
            }
        }

        // A later page came back empty, so paging stops and the footer reports how many rows are
        // already loaded.
        if (busList == null || (busList != null && busList.isEmpty())) {
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setNoMoreMessage("当前共有" + adapter.getRouteList().size() + "台路由");
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }

        // The first page replaces the adapter's list; later pages are appended to it.
        if (page == 0) {
            adapter.setRouteList(busList);
        } else {
            adapter.addRouteList(busList);
        }

        // A full page has 15 rows. With 40 routers the pages hold 15, 15 and 10, and the third one
        // ends paging with the footer showing 40. With exactly 30, a fourth request returns empty
        // and the check above ends paging.
        if (busList.size() < 15) {
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setNoMoreMessage("当前共有" + adapter.getRouteList().size() + "台路由");
        } else {
            mLoadMoreWrapper.showLoadMore();
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            mLoadMoreWrapper.initNoMoreMessage();
        }

        mLoadMoreWrapper.notifyDataSetChanged();
        // Page moves forward only after a non-empty page is shown, so the next request fetches the
        // following page.
        page = page + 1;

    }

    @Override
    public void onLoadLineSuccess(int total, int openNum, List<StarRouterLineBean> list) {

    }

    @Override
    public void onSetLineSuccess() {

    }

    @Override
    public void onLoadStarIncome(StarIncomeModel model) {

    }

    @Override
    public void onLoadRouterStarIncome(RouterStarIncomeResult.Data data) {

    }


    /**
     * Updates the counters and rows locally instead of reloading the list.
     */
    @Override
    public void openStarSuccess(boolean isOpenAll) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (!isOpenAll) {
            // One more router is open, and the tapped row saved in currentPosition is marked
            // enabled.
            openNum = openNum + 1;
            adapter.openStar(currentPosition);
            mLoadMoreWrapper.notifyDataSetChanged();
            updateNumber();
        } else {
            // Every router now counts as open, so no router is left to enable.
            openNum = total;
            adapter.openAllStar();
            mLoadMoreWrapper.notifyDataSetChanged();
            updateNumber();
        }
    }

    @Override
    public void closeSuccess() {

    }

    /**
     * Writes total, opened and remaining into the header. When nothing remains, the enable-all
     * button is hidden and the CoordinatorLayout's bottom margin is cleared; otherwise it gets a
     * 45dp bottom margin. The cast requires the CoordinatorLayout's parent to be a FrameLayout.
     */
    private void updateNumber() {
        deviceNum.setText(String.valueOf(total));
        deviceOpenNum.setText(String.valueOf(openNum));
        deviceOtherNum.setText(String.valueOf(total - openNum));

        allOpen.setVisibility(total - openNum == 0 ? View.GONE : View.VISIBLE);

        if (total - openNum == 0) {
            allOpen.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) CoordinatorLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            allOpen.setVisibility(View.VISIBLE);
            ((FrameLayout.LayoutParams) CoordinatorLayout.getLayoutParams()).setMargins(0, 0, 0, CommentUtils.dp2px(getActivity(), 45));
        }
    }

    /**
     * Clears the load-more guard but leaves page unchanged, so the next scroll asks for the same
     * page again.
     */
    @Override
    public void onFailed(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        isLoadMore = false;

        Alerter.createError(getActivity())
                .setText(msg)
                .show();
    }

    @Override
    public void onDestroy() {
        // Detaches this view from the presenter before the fragment is torn down.
        presenter.detachView();
        super.onDestroy();
    }
}
