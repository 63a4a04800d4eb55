/*
 * Lists saved debugging records from DbManger in a RecyclerView, showing an empty-state layout
 * when there are none, and opens TestingResultActivity for a tapped record. The right title icon
 * toggles an edit mode in which the adapter shows check boxes and an animated bar with select-all
 * and delete appears; delete removes the chosen rows by id and reloads. Callers of
 * showDeleteLayout flip flag alongside it, so flag, the adapter's check mode and the bar's
 * visibility change together. The activity registers with EventBus in init and unregisters in
 * onDestroy, and an UPDATE_HISTORY_LIST event re-queries the records into the existing adapter.
 */
package com.obvadex.ecloud.view.tool.debugging;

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
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.TestingBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收历史
 */
public class DebuggingHistoryActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;

    @BindView(R.id.recyclerView)
    RecyclerView rlv;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Loading dialog shown only around the delete loop.
        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);
        dbManger = DbManger.getInstance(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_testing_history;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        getRightIcon().setVisibility(View.VISIBLE);
        getTitleView().setText(getString(R.string.title_acceptance_history));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        getRightIcon().setOnClickListener(this);
        box.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    /**
     * Each non-empty load builds a new adapter. A null or empty result shows the empty
     * layout and empties any existing adapter.
     */
    @Override
    protected void setUpData() {
        List<TestingBean> list = dbManger.queryDebugging();
        if (list == null || list.isEmpty()) {
            layout_no_message.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setList(new ArrayList<TestingBean>());
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter = new DebuggingHistoryAdapter(list, new DebuggingHistoryAdapter.OnItemClickListener() {
                @Override
                public void onClick(TestingBean bean) {
                    startActivity(TestingResultActivity.getStartIntent(DebuggingHistoryActivity.this, bean));
                }

                @Override
                public void onAllSelect(int position) {
                    // Per-row selection callback: isAllSelect becomes false at the first
                    // unselected row, or true if every row is selected. With three rows all
                    // selected it ends true; if the second is unselected it ends false. An empty
                    // list leaves it unchanged.
                    for (TestingBean tb : adapter.getList()) {
                        if (!tb.isSelect()) {
                            isAllSelect = false;
                            break;
                        }
                        isAllSelect = true;
                    }
                    // The box is touched only when its state differs from isAllSelect.
                    if (box.isChecked() != isAllSelect)
                        box.setChecked(isAllSelect);

                }
            });
            rlv.setAdapter(adapter);
        }
    }

    private DebuggingHistoryAdapter adapter;
    private DbManger dbManger;


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean) {
        if (eventBusMsgBean.id == EventBusConstant.UPDATE_HISTORY_LIST) {
            List<TestingBean> list = dbManger.queryDebugging();
            // Hands the fresh rows to the existing adapter; unlike setUpData, no new adapter is
            // created here.
            adapter.setList(list);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_icon:
                // With nothing listed there is nothing to edit, so the icon click is ignored.
                if (adapter == null || adapter.getList() == null || adapter.getList().isEmpty()) {
                    return;
                }
                flag = !flag;
                if (flag)
                    getRightIcon().setImageResource(R.drawable.write);
                else
                    getRightIcon().setImageResource(R.drawable.update_nol);
                showDeleteLayout();
                break;
            case R.id.checkbox:
                // Select-all flips isAllSelect, copies the box state to every row, then redraws
                // the list.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (TestingBean bean : adapter.getList()) {
                    bean.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                dialog.show();
                // Ids of the selected items are collected first, then each row is deleted by id.
                // Afterwards edit mode is left and the list is reloaded.
                List<Integer> deleteList = new ArrayList<>();
                List<TestingBean> tempList = adapter.getList();
                for (int i = 0; i < tempList.size(); i++) {
                    if (tempList.get(i).isSelect())
                        deleteList.add(tempList.get(i).getId());
                }
                for (int i = 0; i < deleteList.size(); i++) {
                    dbManger.deleteDebuggingHistory(deleteList.get(i));
                }
                flag = !flag;
                if (flag)
                    getRightIcon().setImageResource(R.drawable.write);
                else
                    getRightIcon().setImageResource(R.drawable.update_nol);
                showDeleteLayout();
                setUpData();
                dialog.dismiss();
                break;
        }
    }

    private boolean isAllSelect;


    @BindView(R.id.all_select)
    LinearLayout all_select;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.delete)
    TextView delete;

    /**
     * Toggles the adapter's check mode and slides the select bar in or out. Leaving edit mode also
     * unticks the box and clears every row's selection, so re-entering edit mode starts with
     * nothing selected.
     */
    public void showDeleteLayout() {
        adapter.setCheck(!adapter.isCheck());
        adapter.notifyDataSetChanged();
        if (adapter.isCheck()) {
            all_select.startAnimation(mShowAction);
            all_select.setVisibility(View.VISIBLE);
        } else {
            all_select.startAnimation(mHideAction);
            all_select.setVisibility(View.GONE);
            box.setChecked(false);
            for (TestingBean bean : adapter.getList()) {
                bean.setSelect(false);
            }
        }
    }


    /**
     * true while in edit mode, where the write icon is shown; flipped together with the adapter's
     * check mode.
     */
    private boolean flag;
    private AlertDialog dialog;

    private Animation mShowAction, mHideAction;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
