/*
 * Shows the user's saved articles in a list and lets them remove several at once. init builds the
 * delete dialog, the select-all bar animations, the presenter and the adapter, and registers for
 * EventBus messages. setUpData asks the presenter to load the list, and the presenter answers
 * through onLoadCollectionSuccess or onFailed. The right title icon toggles edit mode, in which
 * rows show checkboxes and the delete button sends every checked tid in one request.
 * updatePosition remembers the row opened in the details screen, so that messages posted back from
 * that screen can update or remove that row.
 */
package com.obvadex.ecloud.view.information.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ForumMessageBean;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.information.InformationDetailsActivity;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class CollectionActivity extends TitleActivity implements MineView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.all_select)
    LinearLayout allSelect;// 全选
    @BindView(R.id.all_select_box)
    CheckBox box;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;//无收藏信息

    private CollectionAdapter adapter;

    /**
     * Comma-joined tids of the checked rows, rebuilt on each delete click and cleared after a
     * successful reload.
     */
    private String cancelTid="";//取消收藏的tid
    private CollectionPresenter presenter;

    /**
     * flag tracks edit mode and is flipped together with adapter.isCheck(), so the two stay equal;
     * isAllSelect mirrors the select-all checkbox.
     */
    private boolean flag, isAllSelect;
    /**
     * Position of the last row opened for details; onEvent uses it as the target row.
     */
    private int updatePosition;

    private LoadingDialog dialog;

    private Animation mShowAction;//动画
    private Animation mHideAction;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void init() {
        // Required for onEvent to receive messages; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        dialog = new LoadingDialog(this);
        dialog.setContent("删除中...");

        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);

        presenter = new CollectionPresenter();
        presenter.attachView(this);

        adapter = new CollectionAdapter();

        adapter.setListener(new CollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InformationBean bean, int position) {
                updatePosition=position;
                // Passing UPDATE_INFORMATION_COLLECTION as the event id lets the details screen
                // post the changed bean back to onEvent under that id.
                startActivity(InformationDetailsActivity.getStartIntent(CollectionActivity.this, bean, EventBusConstant.UPDATE_INFORMATION_COLLECTION));
            }

            @Override
            public void onItemSelect(int position) {
                // isAllSelect ends true only if no item is unselected. For example, with three
                // items and the second unchecked, the loop stops there with false. On an empty
                // list the loop body never runs, so the previous value is kept.
                for (InformationBean informationBean : adapter.getList()){
                    if (!informationBean.isSelect()){
                        isAllSelect=false;
                        break;
                    }
                    isAllSelect=true;
                }
                // The box has only a click listener, so setting it here does not re-enter the
                // select-all branch of onClick.
                if (box.isChecked()!=isAllSelect){
                    box.setChecked(isAllSelect);
                }
            }
        });


    }

    @Override
    protected void setUpView() {
        getTitleView().setText("我的收藏");
        getRightIcon().setOnClickListener(this);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        box.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        presenter.loadCollection();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.right_icon:
                // The icon and the adapter's checkbox mode are flipped together, so flag and
                // adapter.isCheck() keep matching.
                flag=!flag;
                if(flag) {
                    getRightIcon().setImageResource(R.drawable.write);
                }
                else{
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }

                showDeleteLayout();
                break;
            case R.id.all_select_box:
                // The box has already toggled itself on the click. It is then set from the toggled
                // isAllSelect, and that value is copied onto every item before the rows are
                // redrawn.
                isAllSelect=!isAllSelect;
                box.setChecked(isAllSelect);
                for (InformationBean bean : adapter.getList()){
                    bean.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                // 每次删除都重新收集选中的tid
                cancelTid="";
                List<InformationBean> list = adapter.getList();
                // Joins the checked rows' tids in list order. For example, with rows 1 and 3
                // checked and tids 12 and 30, cancelTid becomes "12,30".
                for (int i=0;i<list.size();i++){
                    if (list.get(i).isSelect()){
                        if (cancelTid.isEmpty()){
                            cancelTid+=list.get(i).getTid();
                        }else{
                            cancelTid+=","+list.get(i).getTid();
                        }
                    }
                }

                // With nothing checked, the user sees an error and no request is sent or dialog
                // shown.
                if (cancelTid.isEmpty()){
                    Alerter.createError(this).setText(R.string.please_select_at_least_one).show();
                    return;
                }

                // The dialog is closed in onLoadCollectionSuccess, which runs after the batch
                // delete succeeds and the list reloads, or in onFailed.
                dialog.show();
                presenter.batchDelete(cancelTid);

                break;
        }
    }

    /**
     * 显示删除条目
     */
    public void showDeleteLayout() {
        // Flips checkbox mode. On leaving it, select-all and every item's selection are reset, so
        // re-entering edit mode starts with nothing checked.
        adapter.setCheck(!adapter.isCheck());

        if (adapter.isCheck()){
            allSelect.startAnimation(mShowAction);
            allSelect.setVisibility(View.VISIBLE);
        }else{
            allSelect.startAnimation(mHideAction);
            allSelect.setVisibility(View.GONE);

            isAllSelect=false;
            box.setChecked(false);
            for (InformationBean bean : adapter.getList()){
                bean.setSelect(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.UPDATE_INFORMATION_COLLECTION://文章详情
                InformationBean model = (InformationBean) bean.body;
                // Replaces the bean at the remembered row with the updated one from the details
                // screen.
                adapter.getList().set(updatePosition, model);
                adapter.notifyItemChanged(updatePosition);
                break;
            case EventBusConstant.UPDATE_COLLECTION_LIST://取消收藏
                // The rows after the removed one are rebound by the range change, because the
                // adapter's click listeners capture the position at bind time.
                adapter.getList().remove(updatePosition);
                adapter.notifyItemRemoved(updatePosition);
                adapter.notifyItemRangeChanged(updatePosition, adapter.getList().size() - updatePosition);

                // When the last row is gone, the empty placeholder replaces the list and the edit
                // icon is hidden.
                if (adapter.getList() == null || adapter.getList().isEmpty()) {
                    rlv.setVisibility(View.GONE);
                    layoutNoMessage.setVisibility(View.VISIBLE);
                    getRightIcon().setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onFailed(String message) {
        // This runs for load failures too, so the delete dialog is only dismissed if it is
        // showing.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        Alerter.createError(this).setText(message).show();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onLoadMineMessageSuccess(List<ForumMessageBean> bean) {

    }

    @Override
    public void onLoadCollectionSuccess(List<InformationBean> bean) {
        closeLoadingView();

        if (dialog.isShowing()){
            dialog.dismiss();
        }

        // A reload while in edit mode (the batch-delete path) leaves edit mode: flag becomes
        // false, the icon is reset, and showDeleteLayout hides the checkboxes and clears the
        // selections.
        if (flag){
            cancelTid="";
            isAllSelect=false;
            box.setChecked(isAllSelect);
            flag=!flag;
            if(flag) {
                getRightIcon().setImageResource(R.drawable.write);
            }
            else{
                getRightIcon().setImageResource(R.drawable.update_nol);
            }

            showDeleteLayout();
        }
        // A null or empty result shows the placeholder and hides the edit icon, so edit mode
        // cannot be entered with no rows.
        if (bean==null||bean.isEmpty()){
            getRightIcon().setVisibility(View.GONE);
            rlv.setVisibility(View.GONE);
            layoutNoMessage.setVisibility(View.VISIBLE);
        }else{
            getRightIcon().setVisibility(View.VISIBLE);
            rlv.setVisibility(View.VISIBLE);
            layoutNoMessage.setVisibility(View.GONE);

            adapter.setList(bean);
            adapter.notifyDataSetChanged();
        }
    }
    
}
