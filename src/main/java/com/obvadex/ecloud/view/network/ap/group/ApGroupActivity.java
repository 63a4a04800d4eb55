/*
 * Shows the paged list of AP groups for one gateway, and lets the user either enter a multi-select
 * mode to delete groups or open a bottom popup to pick APs for a new group. The gateway id comes
 * from the RouteBean extra written by getStartIntent. init builds the presenter and adapter,
 * setUpView wires the RecyclerView through a LoadMoreWrapper, and setUpData requests page 0. The
 * presenter callbacks fill the lists and advance page or apPage. The right-hand title text doubles
 * as the mode flag ("管理" normal, "全选" selecting), and paging is paused while selecting by clearing
 * the wrapper's load listener.
 */
package com.obvadex.ecloud.view.network.ap.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.ap.ApDetails;
import com.obvadex.ecloud.view.network.ap.ApTwoBeanInstance;
import com.obvadex.ecloud.view.network.route.terminal.SpeedLimitType;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

// ap分组列表
public class ApGroupActivity extends TitleActivity implements ApGroupView {

    /**
     * Next group-list page to request: it starts at 0, is reset to 0 before every full reload and
     * is incremented after each successful load.
     */
    private int page;
    /**
     * Set before a load-more request and cleared on success, so repeated scroll triggers do not
     * send overlapping requests for the same page.
     */
    private boolean isLoadMore;
    private ApGroupPresenter presenter;
    private Animation mShowAction;
    private ApGroupAdapter adapter;
    /**
     * True when every loaded group is selected; onAllSelect recomputes it and a tap on "全选"
     * toggles it.
     */
    private boolean isAllSelect;

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.all_limit)
    TextView all_limit;
    @BindView(R.id.layout_no_message)
    LinearLayout layout_no_message;
    @BindView(R.id.all_select)
    LinearLayout all_select;
    @BindView(R.id.layout_limit)
    LinearLayout layout_limit;
    @BindView(R.id.delete)
    TextView delete;
    /**
     * Gateway id taken from routeBean and passed to every presenter request.
     */
    private String gwid;
    private RouteBean routeBean;

    /**
     * init reads the RouteBean back under the same "bean" key, so both places must use the same
     * key.
     */
    public static Intent getStartIntent(Context context, RouteBean routeBean) {
        Intent intent = new Intent(context, ApGroupActivity.class);
        intent.putExtra("bean", routeBean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_batch_operation;
    }

    private LoadMoreWrapper mLoadMoreWrapper;

    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy; without it onEvent never receives
        // UPDATE_AP_GROUP.
        EventBus.getDefault().register(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);

        presenter = new ApGroupPresenter();
        presenter.attachView(this);

        // The intent must carry a RouteBean, because getGwid is called on it without a null check.
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");
        gwid = routeBean.getGwid();

        adapter = new ApGroupAdapter();
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);

        adapter.setOnItemClickListener(new ApGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ApTwoBean bean) {
                // The tapped bean reaches ApDetails through the shared ApTwoBeanInstance holder,
                // while the intent carries the gateway id, this class name and routeBean.
                ApTwoBeanInstance.getInstance().setBean(bean);
                startActivity(ApDetails.getStartIntent(ApGroupActivity.this, gwid, ApGroupActivity.class.getName(), routeBean));
            }

            @Override
            public void onAllSelect() {
                // Counts the selected rows to update the title. For example, with 3 of 5 selected
                // the title becomes "已选3项" and isAllSelect is false; with 5 of 5 it becomes true,
                // so the next "全选" tap clears every row.
                List<ApTwoBean> list = adapter.getGroupList();
                int n = 0;
                for (ApTwoBean bean : list) {
                    if (bean.isSelect()) {
                        n++;
                    }
                }
                getTitleView().setText(n == 0 ? "选择项目" : "已选" + n + "项");
                isAllSelect = n == list.size();
            }
        });
        // Created once and reused for every "add" tap, so its AP list and apPage persist between
        // showings.
        apWindow = new ApWindow(this);
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.group_management));
        getRightView().setText("管理");
        getRightView().setVisibility(View.VISIBLE);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The wrapper, not the adapter, is set on the RecyclerView, which is why every refresh in
        // this class notifies mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setAdapter(mLoadMoreWrapper);

        add.setOnClickListener(this);
        delete.setOnClickListener(this);
        getRightView().setOnClickListener(this);
        getLeftText().setOnClickListener(this);
    }

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Requests the current page only when no load-more request is already outstanding.
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.onLoadBatchList(gwid, page, SpeedLimitType.SHOW);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    @Override
    protected void noNetWork() {
    }

    @Override
    protected void setUpData() {
        presenter.onLoadBatchList(gwid, page, SpeedLimitType.SHOW);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg) {
        switch (msg.id) {
            // reload the group list from the first page
            case EventBusConstant.UPDATE_AP_GROUP:
                // A page of 0 makes onLoadGroupListSuccess replace the list instead of appending
                // to it, and showLoadMore restores the footer after an earlier showLoadComplete.
                // The listener is restored only outside select mode, because select mode keeps it
                // null to stop paging.
                page = 0;
                mLoadMoreWrapper.showLoadMore();
                if (!adapter.isSelect()) {
                    mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                }
                presenter.onLoadBatchList(gwid, page, SpeedLimitType.SHOW);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left text is the cancel control shown in select mode. It toggles select mode
            // off, clears every selection, and restores the "管理" header and the back button.
            case R.id.left_text:
                adapter.setSelect(!adapter.isSelect());
                mLoadMoreWrapper.notifyDataSetChanged();
                if (!adapter.isSelect()) {
                    List<ApTwoBean> list = adapter.getGroupList();
                    if (list == null) {
                        return;
                    }
                    for (ApTwoBean bean : list) {
                        bean.setSelect(false);
                    }
                }
                getRightView().setText("管理");
                getTitleView().setText(getString(R.string.group_management));
                all_select.setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                getBackView().setVisibility(View.VISIBLE);
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                break;
            case R.id.right_text:
                // Does nothing while the group list is unloaded or empty.
                if (adapter.getGroupList() == null || adapter.getGroupList().size() == 0) {
                    return;
                }
                // "全选" means select mode is on, so this tap toggles select-all; any other text
                // means this tap enters select mode.
                if (getText(getRightView()).equals("全选")) {
                    isAllSelect = !isAllSelect;
                    List<ApTwoBean> list = adapter.getGroupList();
                    if (list == null) {
                        return;
                    }
                    for (ApTwoBean bean : list) {
                        bean.setSelect(isAllSelect);
                    }
                    // For example, with 4 loaded groups, select-all sets the title to "已选4项", and
                    // tapping again resets it to "选择项目".
                    getTitleView().setText(isAllSelect ? "已选" + list.size() + "项" : "选择项目");
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else {
                    adapter.setSelect(!adapter.isSelect());
                    mLoadMoreWrapper.notifyDataSetChanged();
                    if (!adapter.isSelect()) {
                        List<ApTwoBean> list = adapter.getGroupList();
                        if (list == null) {
                            return;
                        }
                        for (ApTwoBean bean : list) {
                            bean.setSelect(false);
                        }
                    }
                    getRightView().setText("全选");
                    getTitleView().setText("选择项目");
                    getLeftText().setVisibility(View.VISIBLE);
                    getBackView().setVisibility(View.GONE);
                    all_select.startAnimation(mShowAction);
                    all_select.setVisibility(View.VISIBLE);
                    // A null listener stops paging, so the list cannot grow while rows are being
                    // selected.
                    mLoadMoreWrapper.setOnLoadListener(null);
                }
                break;
            case R.id.add:
                apWindow.show();
                break;
            case R.id.delete:
                deleteGroup();
                break;
        }
    }

    /**
     * Joins the ids of the selected groups with commas, with no leading comma. For example,
     * selected ids 7 and 9 give "7,9".
     */
    private void deleteGroup() {
        List<ApTwoBean> list = adapter.getGroupList();
        String ids = "";
        for (ApTwoBean bean : list) {
            if (bean.isSelect()) {
                if (ids.isEmpty()) {
                    ids += bean.getId();
                } else {
                    ids += "," + bean.getId();
                }
            }
        }
        // An empty id string means nothing is selected, so an error is shown instead of the
        // confirmation dialog.
        if (ids.isEmpty()) {
            Alerter.createError(this)
                    .setText("请选择删除的分组")
                    .show();
            return;
        }
        MineDialog.Builder builder = new MineDialog.Builder(this);
        // The id string is copied to a local variable so the anonymous confirm listener can
        // capture it.
        String finalIds = ids;
        builder.setMessage("确认删除？")
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageDialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming leaves select mode and restores the normal header before
                        // showing the loading dialog and sending the delete request.
                        // onDeleteSuccess then reloads from page 0.
                        adapter.setSelect(!adapter.isSelect());
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (!adapter.isSelect()) {
                            List<ApTwoBean> list = adapter.getGroupList();
                            if (list == null) {
                                return;
                            }
                            for (ApTwoBean bean : list) {
                                bean.setSelect(false);
                            }
                        }
                        getRightView().setText("管理");
                        getTitleView().setText(getString(R.string.group_management));
                        all_select.setVisibility(View.GONE);
                        getLeftText().setVisibility(View.GONE);
                        getBackView().setVisibility(View.VISIBLE);
                        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                        messageDialog.dismiss();
                        dialog.show();
                        presenter.deleteGroup(gwid, finalIds);
                    }
                });
        messageDialog = builder.createTwoButtonDialog();
        messageDialog.show();

    }

    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data data) {
        // The load-more guard and the loading UI are reset first, so they are cleared even when
        // data is null or the total is zero.
        if (isLoadMore) {
            isLoadMore = false;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        closeLoadingView();
        if (data == null) {
            return;
        }
        all_limit.setText("AP分组 (" + data.getTotal() + ")");
        // A total of zero shows the empty placeholder and returns without changing page.
        if (data.getTotal() == 0) {
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        }
        // Page 0 replaces the adapter list and later pages append to it, so addGroupList depends
        // on an earlier page-0 load having set a list.
        if (page == 0) {
            adapter.setGroupList(data.getData());
        } else {
            adapter.addGroupList(data.getData());
        }
        layout_no_message.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);

        // A page with fewer than 10 items is treated as the last one: the footer shows completion
        // and paging stops. For example, 23 groups arrive as pages of 10, 10 and 3, and the third
        // page ends paging.
        if (data.getData().size() < 10) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        // page is incremented only on success, so a failed request leaves the same page to be
        // asked for again.
        page++;
    }

    @Override
    public void onLoadApSuccess(ApTwoResult result) {
        // Follows the same steps as the group-list load, but for the popup's AP list: page 0
        // assigns apWindow.list and later pages append to it, using the same rule that a page
        // under 10 items is the last.
        if (apWindow.isLoadMore) {
            apWindow.isLoadMore = false;
        }
        if (apPage == 0) {
            apWindow.list = result.getData().getData();
        } else {
            apWindow.list.addAll(result.getData().getData());
        }

        if (result.getData().getData().size() < 10) {
            apWindow.mLoadMoreWrapper.showLoadComplete();
            apWindow.mLoadMoreWrapper.setOnLoadListener(null);
        }
        apWindow.mLoadMoreWrapper.notifyDataSetChanged();
        apPage++;
    }

    @Override
    public void onDeleteSuccess() {
        // Forces select mode off and clears selections, then reloads from page 0. The success
        // callback of that reload dismisses the loading dialog shown before the delete.
        adapter.setSelect(false);
        mLoadMoreWrapper.notifyDataSetChanged();
        if (!adapter.isSelect()) {
            List<ApTwoBean> list = adapter.getGroupList();
            if (list == null) {
                return;
            }
            for (ApTwoBean bean : list) {
                bean.setSelect(false);
            }
        }
        page = 0;
        presenter.onLoadBatchList(gwid, page, SpeedLimitType.SHOW);
    }

    @Override
    public void onFailed(String str) {
        // Hides the loading dialog, if it is showing, before showing the error text from the
        // presenter.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this)
                .setText(str)
                .show();
    }

    /**
     * Next AP page for the popup, shared by ApWindow's load listener and onLoadApSuccess.
     */
    private int apPage;
    private ApWindow apWindow;
    /**
     * Holds whichever two-button dialog is open, so that its own button listeners can dismiss it.
     */
    private MineDialog messageDialog;
    /**
     * Loading dialog shown during a delete and dismissed by a later load success or by a failure.
     */
    private AlertDialog dialog;

    /**
     * Bottom popup listing APs with checkboxes. As an inner class it uses the activity's
     * presenter, gwid, apPage and messageDialog directly.
     */
    public class ApWindow extends PopupWindow implements View.OnClickListener {

        @BindView(R.id.rlv)
        RecyclerView rlv;
        private List<ApTwoBean> list;
        private Activity activity;
        private LoadMoreWrapper mLoadMoreWrapper;
        private SelectApAdapter adapter;
        private boolean isLoadMore;

        public ApWindow(Activity activity) {
            super(activity.getLayoutInflater().inflate(R.layout.window_new_ap, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Views must be injected from the inflated content view before init touches rlv.
            AnnotateUtils.injectViews(this, getContentView());
            this.activity = activity;
            init();
        }

        private void init() {
            // Focusable so the popup takes focus and input while it is showing.
            setFocusable(true);
            CommentUtils.setShadowDrawable(getContentView(), 1,
                    Color.parseColor("#66000000"), 15, 0, 0);
            setAnimationStyle(R.style.mypopwindow_anim_style);
            rlv.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new SelectApAdapter();
            mLoadMoreWrapper = new LoadMoreWrapper(activity, adapter);
            mLoadMoreWrapper.setOnLoadListener(new LoadMoreWrapper.OnLoadListener() {
                @Override
                public void onLoadMore() {
                    if (!isLoadMore) {
                        isLoadMore = true;
                        // Results of this request arrive in onLoadApSuccess, which advances apPage
                        // and clears isLoadMore.
                        presenter.onLoadNoGroupList(gwid, apPage);
                    }
                }

                @Override
                public void onRetry() {

                }
            });
            rlv.setAdapter(mLoadMoreWrapper);
            getContentView().findViewById(R.id.cancel).setOnClickListener(this);
            getContentView().findViewById(R.id.done).setOnClickListener(this);
        }

        public void show() {
            // Anchored to the bottom of the decor view with no offset; the constructor sets the
            // width to full width.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    dismiss();
                    break;
                case R.id.done:
                    // Collects the selected AP ids, comma-separated, the same way deleteGroup
                    // does; a null list yields an empty string.
                    String ids = "";
                    for (int i = 0; list != null && i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            if (ids.isEmpty()) {
                                ids += list.get(i).getId();
                            } else {
                                ids += "," + list.get(i).getId();
                            }
                        }
                    }
                    if (ids.isEmpty()) {
                        Alerter.createError(ApGroupActivity.this)
                                .setText(getString(R.string.please_select_ap))
                                .show();
                        return;
                    }
                    // The popup closes before the name dialog opens, and that dialog reuses the
                    // messageDialog field.
                    dismiss();
                    MineDialog.Builder builder = new MineDialog.Builder(ApGroupActivity.this);
                    builder.setMessage("请输入分组名称")
                            .setFoce(true)
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    messageDialog.dismiss();
                                }
                            })
                            .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    builder.getText();
                                }
                            })
                            .isShowEdit();
                    messageDialog = builder.createTwoButtonDialog();
                    messageDialog.show();
                    break;
            }
        }

        /**
         * Reads ApWindow.list directly, so a list assigned by onLoadApSuccess shows after the next
         * notify.
         */
        public class SelectApAdapter extends RecyclerView.Adapter<SelectApViewHolder> {
            @Override
            public SelectApViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new SelectApViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.layout_select_ap, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(SelectApViewHolder apGroupViewHolder, int i) {
                apGroupViewHolder.bindView(list.get(i));
            }

            @Override
            public int getItemCount() {
                return list == null ? 0 : list.size();
            }
        }

        public class SelectApViewHolder extends BaseViewHolder {

            @BindView(R.id.checkbox)
            CheckBox checkbox;
            @BindView(R.id.ap_name)
            TextView ap_name;
            @BindView(R.id.mac)
            TextView mac;

            public SelectApViewHolder(View itemView) {
                super(itemView);
            }

            public void bindView(ApTwoBean bean) {
                // A null or empty comment shows the "unnamed" string instead.
                if (bean.getComment() == null || bean.getComment().isEmpty()) {
                    ap_name.setText(getString(R.string.unnamed));
                } else {
                    ap_name.setText(bean.getComment());
                }
                mac.setText(bean.getMac());
                // The listener for this bean is set before setChecked, so the check state restored
                // on a recycled row is written to this bean rather than to the row's previous one.
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        bean.setSelect(b);
                    }
                });
                checkbox.setChecked(bean.isSelect());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the row flips the checkbox, and the checkbox listener stores
                        // the new state in the bean.
                        checkbox.setChecked(!bean.isSelect());
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register and attachView calls in init.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
