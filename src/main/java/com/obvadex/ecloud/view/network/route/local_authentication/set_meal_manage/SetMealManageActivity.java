/*
 * Lists the gateway's packages page by page, and has a manage mode for selecting several packages
 * and deleting them. setUpData resets page to 0 and requests the first page. onShowSuccees
 * replaces the list on page 0 or appends to it otherwise, then advances page, and the
 * LoadMoreWrapper listener requests further pages. showDeleteLayout flips the adapter's check
 * mode, swaps the bottom bars and clears selections when leaving, while the callers switch the
 * title-bar views. Adding a package or tapping one opens SetMealDetailsActivity with request 100,
 * and a 200 result or a successful delete reloads from page 0.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.set_meal_manage;

import android.content.Context;
import android.content.Intent;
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
import com.obvadex.ecloud.model.SetMealManageBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：套餐管理
 */
public class SetMealManageActivity extends TitleActivity implements SetMealManageView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;

    private SetMealManageAdapter adapter;
    private SetMealManagePresenter presenter;
    private String gwid;
    /**
     * Index of the next page to request. It only advances after a non-empty page arrives.
     */
    private int page;//页码
    private LoadingDialog dialog;
    private MineDialog messageDialog;
    private Animation mShowAction, mHideAction;
    private LoadMoreWrapper mLoadMoreWrapper;

    public static Intent getStartIntent(Context context, String gwid ){
        Intent intent = new Intent(context,SetMealManageActivity.class);
        intent.putExtra("gwid",gwid);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_set_meal_manage;
    }

    @Override
    protected void init() {
        dialog = new LoadingDialog(this);
        dialog.setContent("删除中...");
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        gwid = getIntent().getStringExtra("gwid");
        presenter = new SetMealManagePresenter();
        presenter.attachView(this);
        adapter = new SetMealManageAdapter();
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        adapter.setListener(new SetMealManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SetMealManageBean item, int position) {
                // Tapping a row opens the details screen in edit mode for that package.
                startActivityForResult(SetMealDetailsActivity.getStartIntent(SetMealManageActivity.this,gwid,item),100);
            }

            @Override
            public void onAllSelect(int position) {
                List<SetMealManageBean> list = adapter.getList();
                int count = 0;
                for (SetMealManageBean bean : list) {
                    if (bean.isSelect()) {
                        count++;
                    }
                }
                isAllSelect = (count == list.size());
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + list.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText(count == 0 ? "选择项目" : "已选" + count + "项");
                }
            }
        });
    }

    protected void setUpView() {
        getRightView().setText("管理");
        getRightIcon().setVisibility(View.VISIBLE);
        getTitleView().setText(R.string.title_set_meal_manage);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The wrapper is the RecyclerView's adapter, so change notifications go through
        // mLoadMoreWrapper rather than adapter.
        rlv.setAdapter(mLoadMoreWrapper);
        add.setOnClickListener(this);
        // delete is bound by the field declared further down in the class.
        delete.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        getRightView().setOnClickListener(this);
        getLeftText().setOnClickListener(this);
    }

    protected boolean isShowLoading(){
        return true;
    }

    protected void setUpData() {
        page = 0;
        mLoadMoreWrapper.showLoadMore();
        // Also used to reload after an edit or delete, since page 0 replaces the adapter list.
        presenter.onLoadSetMeal(gwid, page);
    }

    protected void noNetWork() {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:// 全选
                // Selects or clears every row at once. When selecting, the title shows the total
                // count.
                isAllSelect = !isAllSelect;
                List<SetMealManageBean> mBeanList = adapter.getList();
                for (SetMealManageBean mBaseBean : mBeanList) {
                    mBaseBean.setSelect(isAllSelect);
                }
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + mBeanList.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText("选择项目");
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case R.id.right_icon:// 管理
                // Manage mode is not entered when there is nothing to select.
                if (adapter.getList() == null || adapter.getList().isEmpty()) {
                    return;
                }
                flag = true;
                isAllSelect = false;
                getTitleView().setText("选择项目");
                getRightIcon().setVisibility(View.GONE);
                // A hidden back view marks manage mode, and doOnBackPressed relies on it.
                getBackView().setVisibility(View.GONE);
                getRightView().setVisibility(View.VISIBLE);
                getLeftText().setVisibility(View.VISIBLE);
                getRightView().setText("全选");
                getLeftText().setText("取消");
                showDeleteLayout();
                break;
            case R.id.left_text: // 取消
                flag = false;
                getTitleView().setText(R.string.title_set_meal_manage);
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                // showDeleteLayout toggles the adapter's check mode, so here it turns manage mode
                // off.
                showDeleteLayout();
                break;
            case R.id.add://添加套餐
                startActivityForResult(SetMealDetailsActivity.getStartIntent(this,gwid,null),100);
                break;
            case R.id.delete: // 确定删除
                // Joins the selected ids in list order, so selected ids 3 and 7 give "3,7". If
                // nothing is selected, the method returns without asking for confirmation.
                String idStr = "";
                List<SetMealManageBean> list = adapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        if(idStr.isEmpty()){
                            idStr+=(list.get(i).getId());
                        }else {
                            idStr += ("," + list.get(i).getId());
                        }
                    }
                }
                if (idStr.isEmpty()){
                    return;
                }
                LogUtils.i(idStr);
                final String finalIds = idStr;
                MineDialog.Builder builder = new MineDialog.Builder(this);
                builder.setMessage("确认删除？")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            public void onClick(View v) {
                                messageDialog.dismiss();
                                dialog.show();
                                presenter.deleteSetMeal(gwid, finalIds);
                            }
                        });
                // The button listeners read messageDialog, so it is assigned before the dialog can
                // be clicked.
                messageDialog = builder.createTwoButtonDialog();
                messageDialog.show();
                break;
        }
    }

    @Override
    protected void doOnBackPressed() {
        // While in manage mode, Back leaves the mode instead of closing the screen.
        if (getBackView().getVisibility() == View.GONE) {
            flag = false;
            getTitleView().setText(R.string.title_set_meal_manage);
            getRightIcon().setVisibility(View.VISIBLE);
            getBackView().setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
            getLeftText().setVisibility(View.GONE);
            showDeleteLayout();
            return;
        }
        super.doOnBackPressed();
    }

    /**
     * 是否显示底部
     */
    private boolean flag = true;
    /**
     * True when every row is selected. The right text button flips it, and onAllSelect recomputes
     * it from the rows.
     */
    private boolean isAllSelect;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.delete)
    TextView delete;
    public void showDeleteLayout() {
        // Leaving check mode clears every row's selection, so the next time manage mode opens
        // nothing is preselected.
        adapter.setCheck(!adapter.isCheck());
        mLoadMoreWrapper.notifyDataSetChanged();
        if (adapter.isCheck()) {
            allSelect.startAnimation(mShowAction);
            allSelect.setVisibility(View.VISIBLE);
            add.startAnimation(mHideAction);
            add.setVisibility(View.GONE);
        } else {
            allSelect.startAnimation(mHideAction);
            allSelect.setVisibility(View.GONE);
            add.startAnimation(mShowAction);
            add.setVisibility(View.VISIBLE);
            List<SetMealManageBean> setMealManageResults = adapter.getList();
            for (SetMealManageBean setMealManageResult : setMealManageResults) {
                setMealManageResult.setSelect(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 result from the details screen reloads the list. The load listener is
        // reinstalled first because onShowSuccees removes it after the last page.
        if(requestCode==100 && resultCode==200){
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            setUpData();
        }
    }

    /**套餐管理*/
    public void onShowSuccees(List<SetMealManageBean> setMealManageResult) {
        // Both the first load and later pages arrive here, so the loading view is closed and the
        // in-flight flag is reset.
        closeLoadingView();
        isLoadMore = false;
        // An empty first page shows the no-message view and clears whatever list was shown before.
        if (page == 0 && (setMealManageResult == null || setMealManageResult.isEmpty())) {//第一页无数据
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            adapter.setList(new ArrayList<SetMealManageBean>());
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        // An empty later page means there is nothing more to load, so load-more is switched off.
        if (setMealManageResult == null || setMealManageResult.isEmpty()) {
            mLoadMoreWrapper.disableLoadMore();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        if (page == 0) {
            adapter.setList(setMealManageResult);
        } else {
            adapter.addList(setMealManageResult);
        }
        // Pages hold 15 items, so a shorter page is the last one. For example 15 items, then 4,
        // loads two pages, stops load-more, and leaves page at 2.
        if (setMealManageResult.size() < 15) {
            mLoadMoreWrapper.disableLoadMore();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;
    }

    public void onEditSuccess() {
    }

    public void onDeleteSuccess() {
        // Called while in manage mode, so showDeleteLayout switches it off. The title bar is then
        // restored and the list reloaded from page 0.
        flag = false;
        showDeleteLayout();
        getTitleView().setText(R.string.title_set_meal_manage);
        getRightIcon().setVisibility(View.VISIBLE);
        getBackView().setVisibility(View.VISIBLE);
        getRightView().setVisibility(View.GONE);
        getLeftText().setVisibility(View.GONE);
        dialog.dismiss();
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        setUpData();
    }

    public void onFailed(String error) {
        // Cleared so the next onLoadMore can request the page again.
        isLoadMore = false;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(error).show();
    }

    /**
     * Prevents a second page request while one is in flight. It is set in onLoadMore and cleared
     * in onShowSuccees and onFailed.
     */
    private boolean isLoadMore;
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.onLoadSetMeal(gwid, page);
            }
        }

        @Override
        public void onRetry() {

        }
    };


    @Override
    protected void onDestroy() {
        // Releases the view attached in init before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }
}
