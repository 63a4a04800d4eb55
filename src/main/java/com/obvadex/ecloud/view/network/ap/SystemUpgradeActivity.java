/*
 * Shows the access points of one gateway that have a newer firmware version, one page at a time,
 * and sends upgrade requests for one or several of them. The presenter loads pages and sends
 * upgrades, and its results come back here through the SystemUpgradeView callbacks. A tap on a row
 * in normal mode upgrades that row alone. In selection mode, toggled by the title's right icon,
 * rows are checked and the upgrade button sends every checked id in one request. Rows are marked
 * as upgrading before the request is sent. upgradingBeans records which rows that request newly
 * marked, so a cancel or a failure can set them back.
 */
package com.obvadex.ecloud.view.network.ap;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.obvadex.ecloud.model.SystemUpgradeBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and also as the click listener for the header checkbox, the title's
 * right icon and the upgrade button, all handled in onClick.
 */
public class SystemUpgradeActivity extends TitleActivity implements SystemUpgradeView{

    private SystemUpgradeAdapter adapter;
    /**
     * Wraps the adapter to add a load-more footer; the RecyclerView gets this wrapper, so every
     * redraw goes through its notifyDataSetChanged.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;

    /**
     * Zero-based index of the next page to request; it starts at 0 and advances only after a
     * non-empty page arrives.
     */
    private int page;
    /**
     * Keeps a second load-more request from starting while one is pending; it is cleared on
     * success and in onFailed.
     */
    private boolean isLoadMore;

    @BindView(R.id.all_select)
    LinearLayout allSelect;

    private Animation mShowAction;
    private Animation mHideAction;
    private String gwid;

    @BindView(R.id.checkbox)
    CheckBox box;
    /**
     * True when every row was last seen as selected; the header checkbox is kept in step with it.
     */
    private boolean isAllSelect;
    @BindView(R.id.upgrade)
    TextView upgrade;

    private Dialog messageDialog;

    private AlertDialog dialog;

    private SystemUpgradePresenter presenter;

    /**
     * Tracks the right icon's state, which flips together with selection mode; true draws the
     * write icon.
     */
    private boolean flag;

    /**
     * Rows whose on_upgrade this request changed to 1, so a cancel or onFailed can set them back
     * to 0; rows that were already at 1 are left out and never reverted.
     */
    private List<SystemUpgradeBean> upgradingBeans = new ArrayList<>();

    /**
     * The gwid extra is read back in init and sent with every load and upgrade request.
     */
    public static Intent getStartIntent(Context context,String gwid) {
        Intent intent = new Intent(context, SystemUpgradeActivity.class);
        intent.putExtra("gwid",gwid);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_system_upgrade;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this,R.color.colorPrimaryDark);
        presenter = new SystemUpgradePresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        adapter = new SystemUpgradeAdapter();
        // The null third argument is passed to LoadMoreWrapper as given; the listener attached
        // next is what triggers further page loads.
        mLoadMoreWrapper = new LoadMoreWrapper(this,adapter,null);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        adapter.setL(new SystemUpgradeAdapter.OnItemClickListener() {
            @Override
            public void onAllSelect(int position) {
                // Stops at the first unselected row; for rows selected, unselected, selected the
                // result is false. On an empty list the loop does not run and isAllSelect keeps
                // its old value.
                for (SystemUpgradeBean systemUpgradeBean : adapter.getList()) {
                    if (!systemUpgradeBean.isSelect()){
                        isAllSelect = false;
                        break;
                    }else {
                        isAllSelect = true;
                    }
                }
                // The box only has a click listener, and setChecked does not fire click listeners,
                // so syncing it here does not re-enter onClick.
                if (box.isChecked() != isAllSelect){
                    box.setChecked(isAllSelect);
                }


            }

            @Override
            public void onClick( SystemUpgradeBean bean, int position) {
               // Reached only outside selection mode; the adapter sends taps here for a single
               // row.
               messageDialog = new MineDialog.Builder(SystemUpgradeActivity.this).setMessage("是否将" + bean.getAp_model() + "升级至" + bean.getNew_version())
                        .setFoce(true).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                messageDialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                messageDialog.dismiss();
                                dialog.show();
                                // The row is tracked only if it was not already upgrading, then
                                // marked and sent by its own id; cancel in this dialog leaves the
                                // row untouched because nothing has been marked yet.
                                upgradingBeans.clear();
                                if (bean.getOn_upgrade() != 1) upgradingBeans.add(bean);
                                bean.setOn_upgrade(1);
                                presenter.upgrade(gwid,bean.getId()+"");

                            }
                        }).createTwoButtonDialog();
                messageDialog.show();
            }
        });
    }

    @Override
    protected void setUpView() {
        // This relies on mLoadMoreWrapper and the other objects built in init, so init has to run
        // first.
        getTitleView().setText(getString(R.string.system_upgrade));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        box.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        upgrade.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // page is 0 here, so the result replaces the adapter's list.
        presenter.loadUpgrade(page,gwid);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_icon:
                // Each tap flips both the icon and selection mode, so the two stay paired.
                flag = !flag;
                if (flag){
                    getRightIcon().setImageResource(R.drawable.write);
                }else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                break;
            case R.id.checkbox:
                // Flips the stored state instead of reading the box, then copies it to every row
                // and redraws them through the wrapper.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (SystemUpgradeBean onLineDeviceBean : adapter.getList()) {
                    onLineDeviceBean.setSelect(box.isChecked());
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case R.id.upgrade:
                // Builds a comma-joined id list; with rows 3 and 7 selected, id goes "" to "3" to
                // "3,7".
                String id = "";
                 List<SystemUpgradeBean> deleteList = adapter.getList();
                upgradingBeans.clear();
                for (int i = 0; i < deleteList.size(); i++) {
                    if (deleteList.get(i).isSelect()) {
                        if (id.isEmpty()){
                            id +=deleteList.get(i).getId();
                        }else{
                            id +=","+deleteList.get(i).getId();
                        }
                        // Selected rows are marked as upgrading before the dialog opens; the rows
                        // not already at 1 are recorded so that a cancel can set them back.
                        if (deleteList.get(i).getOn_upgrade() != 1) upgradingBeans.add(deleteList.get(i));
                        deleteList.get(i).setOn_upgrade(1);
                    }
                }

                // With nothing selected no row was marked and upgradingBeans is empty, so
                // returning here leaves no marks behind.
                if (id.isEmpty()){
                    Alerter.createError(this).
                            setText(getString(R.string.please_select_an_upgraded_ap)).show();
                    return;
                }
             // A final copy is needed because the confirm listener below is an anonymous class.
             final String selectedIds = id;
               messageDialog = new MineDialog.Builder(this).setMessage(getString(R.string.confirm_the_upgrade))
                        .setEmail(getString(R.string.system_upgrade_will_cause_a_short_break)).setEmailSize(12)
                        .setEmailColor(Color.parseColor("#666666"))
                        .setFoce(true).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel clears the upgrading mark on the rows this tap marked only.
                                for (SystemUpgradeBean systemUpgradeBean : upgradingBeans) {
                                    systemUpgradeBean.setOn_upgrade(0);
                                }
                                upgradingBeans.clear();
                                messageDialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Marked rows stay marked until onUpgradeSuccess keeps them or
                                // onFailed reverts them.
                                messageDialog.dismiss();
                                dialog.show();
                                presenter.upgrade(gwid,selectedIds);
                            }
                        }).createTwoButtonDialog();
                messageDialog.show();
        }
    }
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Drops a load-more trigger while a page request is still pending.
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadUpgrade(page,gwid);
            }

        }

        @Override
        public void onRetry() {

        }
    };

    /**
     * Turning selection mode off also unselects every row and clears the header box, so reopening
     * it starts empty.
     */
    public void showDeleteLayout(){
        adapter.setCheck(!adapter.isCheck());
        mLoadMoreWrapper.notifyDataSetChanged();
        if (adapter.isCheck()) {
            allSelect.startAnimation(mShowAction);
            allSelect.setVisibility(View.VISIBLE);
        } else {
            allSelect.startAnimation(mHideAction);
            allSelect.setVisibility(View.GONE);
            box.setChecked(false);
            for (SystemUpgradeBean systemUpgradeBean : adapter.getList()) {
                systemUpgradeBean.setSelect(false);
            }
        }
    }


    @Override
    public void onLoadUpgradeSuccess(List<SystemUpgradeBean> list) {
        if (isLoadMore) {
            isLoadMore = false;
        }
        // The same dialog serves upgrades, so it is closed after any successful load as well.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        closeLoadingView();
        // An empty first page means the gateway has nothing to upgrade: the empty layout is shown,
        // and the right icon is hidden so selection mode can't be opened.
        if (page == 0 && (list == null || list.size() == 0)) {
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            getRightIcon().setVisibility(View.GONE);
            return;
        }

        layout_no_message.setVisibility(View.GONE);
        getRightIcon().setVisibility(View.VISIBLE);
        rlv.setVisibility(View.VISIBLE);

        // An empty later page marks the end of data; removing the listener stops further load-more
        // requests.
        if (list == null || list.size() == 0) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }


        // Page 0 replaces the list and later pages append to it, so setList has to come before
        // addList.
        if (page == 0) {
            adapter.setList(list);
        } else {
            adapter.addList(list);
        }


        // A short page is treated as the last one; with pages of 10, 10 and 4 rows, three requests
        // run, page ends at 3 and loading stops.
        if (list.size() < 10) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }


        mLoadMoreWrapper.notifyDataSetChanged();

        // page advances only after a non-empty page, so the next request asks for the following
        // page.
        page++;
    }

    @Override
    public void onUpgradeSuccess() {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        // Clearing the list keeps the marks, so a later failure won't set these rows back.
        upgradingBeans.clear();

        // After a batch upgrade from selection mode this leaves that mode, flipping the icon the
        // same way a tap on it does.
        if (adapter.isCheck()){
            flag = !flag;
            if (flag){
                getRightIcon().setImageResource(R.drawable.write);
            }else {
                getRightIcon().setImageResource(R.drawable.update_nol);
            }
        showDeleteLayout();}
    }

    @Override
    public void onFailed(String message) {
        // Load failures and upgrade failures both land here, so the load guard is reset and any
        // marks from the pending upgrade are undone.
        isLoadMore = false;
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        for (SystemUpgradeBean systemUpgradeBean : upgradingBeans) {
            systemUpgradeBean.setOn_upgrade(0);
        }
        upgradingBeans.clear();
        // Redraws so the reverted rows show their new version again instead of the upgrading
        // label.
        mLoadMoreWrapper.notifyDataSetChanged();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
