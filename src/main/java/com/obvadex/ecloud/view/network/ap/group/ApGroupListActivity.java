/*
 * Lists the access points in one group, one page at a time, and lets the user add APs to the group
 * or remove the selected ones. The presenter fetches each page and reports back through the view
 * callbacks. onLoadGroupApSuccess advances page only after a non-empty page, so page loads must
 * finish in order. The flag field switches the title bar between browse mode and selection mode;
 * in selection mode rows show checkboxes and the right button toggles select-all. Add (from the AP
 * picker's result) and delete both use the presenter's batch edit call, and each success resets
 * page to 0 and reloads.
 */
package com.obvadex.ecloud.view.network.ap.group;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.ApListAdapter;
import com.obvadex.ecloud.view.network.ap.ApTwoBeanInstance;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class ApGroupListActivity extends TitleActivity implements ApGroupListView {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.all_select)
    LinearLayout all_select;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    /**
     * The group being shown. Its id is parsed to an int for list loads and sent as a string gid
     * when adding APs.
     */
    private ApTwoBean apGroupBean;
    private ApListAdapter adapter;
    private AlertDialog dialog;
    private MineDialog messageDialog;
    /**
     * Gateway id, read from the start intent and passed to every presenter call.
     */
    private String gwid;

    /**
     * True in browse mode and false in selection mode. It decides what the right button does and
     * what label it shows.
     */
    private boolean flag = true;

    /**
     * Whether every listed bean is selected. The adapter callback recomputes it and the right
     * button toggles it in selection mode.
     */
    private boolean isAllSelect;

    /**
     * Zero-based index of the next page to request. It starts at 0, grows after each non-empty
     * page and is reset to 0 after an add or delete.
     */
    private int page;

    private Animation mHideAction;
    private Animation mShowAction;

    public static final String AP_GROUP = "ap_group";
    private ApGroupListPresenter presenter;
    /**
     * Set while a load-more request is in flight so the wrapper cannot start a second one. It is
     * cleared on both success and failure.
     */
    private boolean isLoadMore;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Both extras are required, because init reads them and setUpView and setUpData dereference
     * apGroupBean without a check.
     */
    public static Intent getStartIntent(Context context, String gwid, ApTwoBean apGroupBean) {
        Intent intent = new Intent(context, ApGroupListActivity.class);
        intent.putExtra(AP_GROUP, apGroupBean);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        presenter = new ApGroupListPresenter();
        presenter.attachView(this);
        adapter = new ApListAdapter(ApListAdapter.From.BATCH);
        adapter.setAllSelect(new ApListAdapter.AllSelect() {
            @Override
            public void allSelect() {
                // Recomputes isAllSelect on each checkbox change. For three beans where the second
                // is unselected, it ends false at the break; when all three are selected it ends
                // true. An empty list leaves the previous value.
                for (ApTwoBean bean : adapter.getList()) {
                    if (!bean.isSelect()) {
                        isAllSelect = false;
                        break;
                    } else
                        isAllSelect = true;
                }

                // In browse mode the label stays on the manage text whatever the selection.
                // Otherwise it shows which select-all action the next press will do.
                getRightView().setText(flag ? "管理" : isAllSelect ? "取消全选" : "全选");
            }
        });
        // The extras are read here because setUpView and setUpData dereference apGroupBean later.
        apGroupBean = (ApTwoBean) getIntent().getSerializableExtra(AP_GROUP);
        gwid = getIntent().getStringExtra("gwid");
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ap_group_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the picker started in onClick, and only result code 200
        // triggers the add. The group's own id goes as gid, which is not "0", so the presenter
        // reports onAddSuccess.
        if (requestCode == 100 && resultCode == 200) {
            String ids = data.getStringExtra("ids");
            dialog.show();
            presenter.onEditCommentAp(gwid, ids, apGroupBean.getId() + "");
        }
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(apGroupBean.getName());
        getRightView().setText("管理");
        getRightView().setVisibility(View.VISIBLE);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        // This activity's single onClick handles all of these views and dispatches by view id.
        getRightView().setOnClickListener(this);
        getLeftText().setOnClickListener(this);
        add.setOnClickListener(this);
        refresh.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // Requests the page held in page, which is 0 on first entry because the field starts at
        // its default.
        presenter.onLoadGroupApList(gwid, page, Integer.parseInt(apGroupBean.getId()));
    }

    @Override
    protected void noNetWork() {
        // Swaps the loading view for the error layout; its refresh button retries from onClick.
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles checkbox mode on the adapter. Leaving the mode clears every bean's selection and
     * isAllSelect, so the next entry starts with nothing selected. Callers set flag and the title
     * bar before calling it.
     */
    public void showDeleteLayout() {

        adapter.setShowBox(!adapter.isShowBox());

        if (adapter.isShowBox()) {
            add.setVisibility(View.GONE);
            all_select.startAnimation(mShowAction);
            all_select.setVisibility(View.VISIBLE);
        } else {
            add.startAnimation(mShowAction);
            add.setVisibility(View.VISIBLE);
            all_select.startAnimation(mHideAction);
            all_select.setVisibility(View.GONE);
            getRightView().setText("管理");
            isAllSelect = false;
            for (ApTwoBean bean : adapter.getList()) {
                bean.setSelect(false);
            }
        }
        // Notifies through the wrapper, since the wrapper is the adapter attached to the
        // RecyclerView.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                Intent intent = SelectApGroupActivity.getStartIntent(this, gwid,"选择AP", ApGroupListActivity.class.getName(), -1L);
                startActivityForResult(intent, 100);
                break;
            case R.id.refresh:
                // Retries only while a connection exists, showing the loading view in place of the
                // error layout before reloading the current page.
                if (!isNetWorkConnection())
                    return;
                loading_layout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
                setUpData();
                break;
            case R.id.delete:

                // Joins the ids of selected beans with commas. Selected beans with ids 3 and 7
                // give "3,7".
                StringBuilder ids = new StringBuilder();

                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (adapter.getList().get(i).isSelect()) {
                        if (ids.length() == 0)
                            ids.append(adapter.getList().get(i).getId());
                        else {
                            ids.append(",").append(adapter.getList().get(i).getId());
                        }
                    }
                }

                // With nothing selected, the user gets an error and no confirm dialog or request
                // is made.
                if (ids.length() == 0) {
                    Alerter.createError(this)
                            .setText(R.string.please_select_ap)
                            .show();
                    return;
                }

                MineDialog.Builder builder = new MineDialog.Builder(this);
                builder.setMessage("确认删除？")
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
                                dialog.show();
                                // gid "0" removes the selected APs from the group
                                presenter.onEditCommentAp(gwid, ids.toString(), "0");
                            }
                        });

                messageDialog = builder.createTwoButtonDialog();
                messageDialog.show();

                break;
            case R.id.left_text:
                // Cancels selection mode. Checkboxes are showing at this point, so
                // showDeleteLayout toggles them off and clears all selections.
                flag = true;
                getRightView().setText("管理");
                getTitleView().setText(apGroupBean.getName());
                getBackView().setVisibility(View.VISIBLE);
                getLeftText().setVisibility(View.GONE);
                showDeleteLayout();
                break;
            case R.id.right_text:
                // The right button does nothing while the list is null or empty.
                if (adapter.getList() != null && !adapter.getList().isEmpty()) {
                    if (flag) {
                        getRightView().setText("全选");
                        getTitleView().setText("选择项目");
                        getBackView().setVisibility(View.GONE);
                        getLeftText().setVisibility(View.VISIBLE);
                        flag = false;
                        showDeleteLayout();
                    } else {
                        // Flips select-all and writes the same state to every bean. The adapter
                        // callback is not involved here, so the label is set directly.
                        isAllSelect = !isAllSelect;
                        getRightView().setText(isAllSelect ? "取消全选" : "全选");
                        for (ApTwoBean bean : adapter.getList()) {
                            bean.setSelect(isAllSelect);
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(String message) {
        // Clearing isLoadMore lets the wrapper trigger another load later. The progress dialog is
        // dismissed only if it is open, because list loads never show it.
        isLoadMore = false;
        if (dialog.isShowing())
            dialog.dismiss();

        Alerter.createError(this)
                .setText(message)
                .show();
    }

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {

        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                // Loads the current page; page is only advanced by onLoadGroupApSuccess.
                presenter.onLoadGroupApList(gwid, page, Integer.parseInt(apGroupBean.getId()));
            }

        }

        @Override
        public void onRetry() {

        }
    };

    @Override
    public void onLoadApSuccess(ApTwoResult apResult) {

    }

    /**
     * Handles first loads, load-more pages and reloads after add or delete. Which branch runs
     * depends on page and on whether the returned list is empty.
     */
    @Override
    public void onLoadGroupApSuccess(ApTwoResult apResult) {
        dialog.dismiss();

        if (isLoadMore)
            isLoadMore = false;

        loading_layout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // Sets the shared bean's AP count to the size of this page's list, then posts events so
        // other screens refresh their AP and group data.
        ApTwoBeanInstance.getInstance().getBean().setAp_count(apResult.getData().getData() == null ? 0 : apResult.getData().getData().size());
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP_INFORMATION));
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP_GROUP));

        // An empty first page shows the no-message layout and clears the adapter.
        if (page == 0 && (apResult.getData().getData() == null || apResult.getData().getData().isEmpty())) {
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            adapter.setList(new ArrayList<>());
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            layout_no_message.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);

            // An empty later page means there is no more data, so the footer shows complete and
            // the listener is removed to stop further loads.
            if (apResult.getData().getData() == null || apResult.getData().getData().isEmpty()) {

                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
            } else {
                // Page 0 replaces the list and later pages append to it.
                if (page == 0)
                    adapter.setList(apResult.getData().getData());
                else
                    adapter.addList(apResult.getData().getData());

                // A page with fewer than 10 items is taken as the last one. With 25 APs, pages 0
                // and 1 return 10 each, page 2 returns 5 and ends loading, and page becomes 3.
                if (apResult.getData().getData().size() < 10) {
                    mLoadMoreWrapper.showLoadComplete();
                    mLoadMoreWrapper.setOnLoadListener(null);
                }

                mLoadMoreWrapper.notifyDataSetChanged();
                page++;
            }
        }
    }

    /**
     * Reloads from page 0, which replaces the list, and leaves selection mode. showDeleteLayout
     * toggles the checkboxes off because they were showing during the delete. It then reattaches
     * the load listener in case the end of the data had removed it.
     */
    @Override
    public void onDeleteSuccess() {
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP_NO_GROUP));
        page = 0;
        presenter.onLoadGroupApList(gwid, page, Integer.parseInt(apGroupBean.getId()));
        flag = true;
        getTitleView().setText(apGroupBean.getName());
        getRightView().setText("管理");
        getBackView().setVisibility(View.VISIBLE);
        getLeftText().setVisibility(View.GONE);
        showDeleteLayout();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
    }

    /**
     * Unlike delete, this keeps the current mode and also restores the load-more footer before
     * reloading from page 0.
     */
    @Override
    public void onAddSuccess() {
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP_NO_GROUP));
        page = 0;
        mLoadMoreWrapper.showLoadMore();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        presenter.onLoadGroupApList(gwid, page, Integer.parseInt(apGroupBean.getId()));
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this activity before the base teardown runs.
        presenter.detachView();
        super.onDestroy();
    }
}
