/*
 * Shows a paged list of access points for one gateway and lets the user switch into a selection
 * mode to pick several of them and delete them in one request. ApListPresenter fetches pages and
 * reports back through the ApListView callbacks. onLoadApSuccess fills or extends the adapter and
 * advances page, while onEditApSuccess resets page to 0 and reloads from the start. The right
 * title button toggles the adapter's checkbox mode and shows or hides the select-all bar. It also
 * detaches the load-more listener while boxes are shown, so paging pauses during selection.
 */
package com.obvadex.ecloud.view.network.ap.batch;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.ApListAdapter;
import com.obvadex.ecloud.view.network.ap.ApListPresenter;
import com.obvadex.ecloud.view.network.ap.ApListView;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.google.gson.JsonObject;

import java.util.List;

public class ApBatchActivity extends TitleActivity implements ApListView {

    private ApListPresenter mPresenter;
    private ApListAdapter mAdapter;
    /**
     * Gateway id read from the "gwid" extra in init; it is passed to both loadApList and deleteAp.
     */
    private String gwid;

    @BindView(R.id.rlv)
    RecyclerView rlv;
    private LoadMoreWrapper mLoadMoreWrapper;
    @BindView(R.id.all_select)
    LinearLayout all_select;
    /**
     * Only the load-more path sets this; the first load from setUpData leaves it false.
     */
    private boolean isLoadMore;

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener(){

        @Override
        public void onRetry() {

        }

        @Override
        public void onLoadMore() {
            // The flag blocks a second page request while one is still pending. It is cleared in
            // onLoadApSuccess and onFailed.
            if (!isLoadMore) {
                isLoadMore = true;
                mPresenter.loadApList(gwid, page, 0, -1);
            }
        }
    };
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    /**
     * Zero-based index of the next page to request. It starts at 0, rises by one after each
     * non-empty page, and goes back to 0 after a delete so the list is replaced rather than
     * appended.
     */
    private int page;

    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.setting)
    TextView setting;
    /**
     * Tracks whether every loaded AP is selected; flipped by the select-all box and recomputed by
     * the adapter's AllSelect callback.
     */
    private boolean isAllSelect;
    private AlertDialog mAlertDialog;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ap_batch;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * The gateway id travels under the "gwid" key, which init reads back.
     */
    public static Intent getStartIntent(Context mContext,String gwid) {
        Intent intent = new Intent(mContext, ApBatchActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void init() {
        gwid = getIntent().getStringExtra("gwid");
        // Loading dialog shown only around the delete request.
        mAlertDialog = CustomProgressDialog.createLoadingDialog(this);
        mPresenter = new ApListPresenter();
        mPresenter.attachView(this);
        mAdapter = new ApListAdapter(ApListAdapter.From.BATCH);
        // Scans the list and stops at the first unselected AP with false, otherwise ends true. On
        // an empty list the loop body never runs, so isAllSelect keeps its old value. The box is
        // touched only when it differs, so selecting the last of three APs turns it on.
        mAdapter.setAllSelect(new ApListAdapter.AllSelect() {
            @Override
            public void allSelect() {
                for(ApTwoBean apBean: mAdapter.getList()) {
                    if (!apBean.isSelect()){
                        isAllSelect = false;
                        break;
                    }
                    isAllSelect = true;
                }
                if(box.isChecked()!=isAllSelect) {
                    box.setChecked(isAllSelect);
                }
            }
        });
        // Animations for sliding the select-all bar in and out when selection mode changes.
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
    }

    private Animation mShowAction;
    private Animation mHideAction;

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.batch_operation));
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.edit));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        mLoadMoreWrapper = new LoadMoreWrapper(this, mAdapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setAdapter(mLoadMoreWrapper);
        // Toggles isAllSelect instead of reading the box, forces the box to match, then copies
        // that state onto every loaded AP. A null list leaves the items untouched, but the box
        // still flips.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                List<ApTwoBean> list = mAdapter.getList();
                if(list == null) return;
                for (ApTwoBean apBean : list) {
                    apBean.setSelect(box.isChecked());
                }
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        });
        // The activity itself handles these clicks; onClick dispatches on the view id.
        delete.setOnClickListener(this);
        setting.setOnClickListener(this);
        getRightView().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // Requests whatever page holds: 0 on first load, and 0 again after onEditApSuccess resets
        // it.
        mPresenter.loadApList(gwid, page, 0, -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                String id = "";
                // Builds a comma-separated list of the selected APs' ids, sent as {"id":"..."}.
                for (int i = 0; i < mAdapter.getList().size(); i++) {
                    if (mAdapter.getList().get(i).isSelect()) {
                        // The first id is added bare and each later one with a leading comma, so
                        // with APs 4, 7 and 9 where 4 and 9 are selected the result is "4,9".
                        if (id.equals("")) {
                            id += mAdapter.getList().get(i).getId();
                        } else {
                            id += ","+mAdapter.getList().get(i).getId();
                        }
                    }
                }
                // An empty string means nothing is selected, so no request is sent.
                if (id.isEmpty()) {
                    Alerter.createError(this)
                            .setText(getString(R.string.please_select_ap))
                            .show();
                    return;
                }
                JsonObject json = new JsonObject();
                json.addProperty("id", id);
                // The loading dialog stays up until onEditApSuccess or onFailed dismisses it.
                mAlertDialog.show();
                mPresenter.deleteAp(gwid,json.toString());
                return;
            case R.id.setting:
                id = "";
                // Builds the selected-id string the same way as the delete branch; if it is empty,
                // an error is shown and selection mode stays on.
                for (int i = 0; i < mAdapter.getList().size(); i++) {
                    if (mAdapter.getList().get(i).isSelect()) {
                        int sel5g = -1;
                        long support5g = mAdapter.getList().get(i).getSupport_5g();
                        if (support5g < 1) {
                            sel5g = -1;
                        } else if (support5g == 1) {
                            sel5g = 0;
                        } else {
                            sel5g = 1;
                        }
                        if (id.equals("")) {
                            id += mAdapter.getList().get(i).getId();
                        } else {
                            id += ","+ mAdapter.getList().get(i).getId();
                        }
                    }
                }
                if (id.isEmpty()) {
                    Alerter.createError(this)
                            .setText(getString(R.string.please_select_ap))
                            .show();
                    return;
                }
                // With at least one AP selected, flips the adapter's box mode. When that hides the
                // boxes, every selection is cleared, the Edit label returns, the select-all bar
                // hides and the load-more listener is reattached.
                mAdapter.setShowBox(!mAdapter.isShowBox());
                mLoadMoreWrapper.notifyDataSetChanged();
                if (!mAdapter.isShowBox()) {
                    box.setChecked(false);
                    List<ApTwoBean> list = mAdapter.getList();
                    if(list == null) return;
                    for (ApTwoBean apBean : list) {
                        apBean.setSelect(false);
                    }
                }
                getRightView().setText(getString(R.string.edit));
                all_select.startAnimation(mHideAction);
                all_select.setVisibility(View.GONE);
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                return;
            case R.id.right_text:
                // Flips checkbox mode. When the boxes become hidden, all selections are cleared so
                // none carry over, and a null list returns before the label and bar are updated.
                mAdapter.setShowBox(!mAdapter.isShowBox());
                mLoadMoreWrapper.notifyDataSetChanged();
                if (!mAdapter.isShowBox()) {
                    box.setChecked(false);
                    List<ApTwoBean> list = mAdapter.getList();
                    if(list == null) return;
                    for (ApTwoBean apBean : list) {
                        apBean.setSelect(false);
                    }
                }
                // The label text is the mode marker. Save means selection mode is on, so this
                // press leaves it. Otherwise the press enters selection mode and detaches the
                // load-more listener so no pages load while selecting.
                if (getText(getRightView()).equals(getString(R.string.save))) {
                    getRightView().setText(getString(R.string.edit));
                    all_select.startAnimation(mHideAction);
                    all_select.setVisibility(View.GONE);
                    mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                } else {
                    getRightView().setText(getString(R.string.save));
                    all_select.startAnimation(mShowAction);
                    all_select.setVisibility(View.VISIBLE);
                    mLoadMoreWrapper.setOnLoadListener(null);
                }
                break;
        }
    }

    @Override
    public void onLoadApSuccess(ApTwoResult vResult) {
        if(isLoadMore) {
            isLoadMore = false;
        }
        closeLoadingView();
        // An empty first page means the gateway has no APs, so the empty-state layout replaces the
        // list.
        if (page == 0 && (vResult.getData().getData() == null || vResult.getData().getData().isEmpty())) {
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        } else {
            layout_no_message.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        // An empty later page marks the end. The footer shows completion and the listener is
        // removed so onLoadMore stops firing.
        if (vResult.getData().getData()==null || vResult.getData().getData().isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        } else {
            // Page 0 replaces the list, which the reload after a delete relies on; later pages
            // append.
            if (page == 0) {
                mAdapter.setList(vResult.getData().getData());
            }else{
                mAdapter.addList(vResult.getData().getData());
            }
            // A page shorter than 10 items is taken as the last one, so 7 items stops paging.
            // Exactly 10 keeps the listener, and the next scroll may then fetch an empty page.
            if (vResult.getData().getData().size() < 10) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            // Advances only after a non-empty page, so an empty or failed page is requested again
            // with the same index.
            page++;
        }
    }

    @Override
    public void onEditApSuccess() {
        // Called once the delete succeeds. It dismisses the dialog and reloads from page 0 so
        // fresh data replaces the list.
        mAlertDialog.dismiss();
        page = 0;
        setUpData();
    }

    @Override
    public void onRestartSuccess() {

    }


    @Override
    public void onFailed(String msg) {
        // Clears the pending flag so a later scroll can request the page again, and dismisses the
        // dialog in case a delete was in progress.
        isLoadMore = false;
        mAlertDialog.dismiss();
        Alerter.createError(this)
                .setText(msg)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in init.
        mPresenter.detachView();
        super.onDestroy();
    }

    /**
     * This and the following ApListView callbacks are not used by this screen and are left empty.
     */
    @Override
    public void loadOnlineClientSuccess(int totalPage, List<TerminalBean> data) {

    }

    @Override
    public void onloadOnlineClientRefresh(int totalPage, List<TerminalBean> data) {

    }

    @Override
    public void autoLoadOnlineClientSuccess(int totalPage, List<TerminalBean> data) {

    }

    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data vResult) {

    }
}
