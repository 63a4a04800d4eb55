/*
 * Shows saved speed-test results from DbManger in a list and lets the user select and delete them.
 * setUpData loads the rows into TestSpeedAdapter, and tapping a row opens TestSpeedResultActivity.
 * When that screen is destroyed it posts UPDATE_HISTORY_LIST, so onEvent here reloads the list.
 * The right icon toggles an edit mode. flag drives the icon, adapter.isCheck() drives the checkbox
 * mode, and showDeleteLayout flips the latter, so every flip of flag must be paired with one call
 * to it. In edit mode a bottom bar offers select-all and delete.
 */
package com.obvadex.ecloud.view.tool.test_speed;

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
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.TestSpeedBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class TestSpeedHistoryActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.all_select)
    LinearLayout all_select;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.delete)
    TextView  delete;

    private Animation              mShowAction, mHideAction;
    private TestSpeedAdapter adapter;
    /**
     * True while edit mode is on. It picks the right icon image, and it makes back press leave
     * edit mode instead of closing the screen.
     */
    private boolean                flag;
    /**
     * Tracks whether every row is selected. A click on the select-all box toggles this field
     * rather than reading the box's own state.
     */
    private boolean isAllSelect;
    private DbManger dbManger;
    private AlertDialog dialog;

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so UPDATE_HISTORY_LIST events arrive for
        // the activity's whole life.
        EventBus.getDefault().register(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        dbManger = DbManger.getInstance(this);

        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        adapter = new TestSpeedAdapter();
        adapter.setOnItemClickListener(new TestSpeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TestSpeedBean bean) {
                startActivity(TestSpeedResultActivity.getStartIntent(TestSpeedHistoryActivity.this, bean));
            }

            @Override
            public void onAllSelect(int position) {
                // Ends true only if every bean is selected, because the first unselected one sets
                // false and stops the loop. With an empty list the loop never runs and the
                // previous value stays.
                for (TestSpeedBean speedTestBean : adapter.getList()) {
                    if (!speedTestBean.isSelect()) {
                        isAllSelect = false;
                        break;
                    } else {
                        isAllSelect = true;
                    }
                }
                // The box is touched only when it disagrees, so it follows row taps without
                // setting the same state again.
                if (box.isChecked() != isAllSelect) {
                    box.setChecked(isAllSelect);
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.title_speed_history));
        getRightIcon().setVisibility(View.VISIBLE);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        getRightIcon().setOnClickListener(this);
        box.setOnClickListener(this);
        delete.setOnClickListener(this);
        getContentLayout().setBackgroundColor(Color.parseColor("#000F1B"));
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        List<TestSpeedBean> list = dbManger.querySpeedTest();
        // On a null or empty result the placeholder is shown, and the adapter is given an empty
        // list.
        if (list == null || list.isEmpty()) {
            layout_no_message.setVisibility(View.VISIBLE);
            adapter.setList(new ArrayList<TestSpeedBean>());
            return;
        }
        adapter.setList(list);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_speed_test_history;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean){
        // Reloads after a result screen closes, which may have saved a note. Unlike setUpData, an
        // empty query result here leaves the adapter's current list in place.
        if(eventBusMsgBean.id == EventBusConstant.UPDATE_HISTORY_LIST){
            List<TestSpeedBean> list = dbManger.querySpeedTest();
            if (list == null || list.isEmpty()) {
                layout_no_message.setVisibility(View.VISIBLE);
                return;
            }
            adapter.setList(list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete://删除
                dialog.show();
                // Ids of selected rows are gathered in one pass and then deleted one by one. With
                // nothing selected, no row is deleted, but the list is still reloaded and the mode
                // is still flipped.
                List<Integer> ids = new ArrayList<>();
                List<TestSpeedBean> list = adapter.getList();
                for (int i = 0; i < list.size(); i++){
                    if(list.get(i).isSelect()){
                        ids.add(list.get(i).getId());
                    }
                }
                for (int i = 0; i < ids.size(); i++){
                    dbManger.deleteSpeedTestHistory(ids.get(i));
                }
                // Reloads from the database so deleted rows drop out, then flips flag and the
                // adapter's check mode together, the same way the right icon does.
                setUpData();
                flag = !flag;
                if (flag) {
                    getRightIcon().setImageResource(R.drawable.write_tool);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                dialog.dismiss();
                break;
            case R.id.checkbox://全选
                // Toggles the stored state, forces the box to match, applies it to every row, then
                // redraws all rows.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (TestSpeedBean historyZoneBean : adapter.getList()) {
                    historyZoneBean.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.right_icon:
                // Edit mode cannot be entered while there are no rows.
                if(adapter.getList() == null || adapter.getList().isEmpty()){
                    return;
                }
                flag = !flag;
                if (flag) {
                    getRightIcon().setImageResource(R.drawable.write_tool);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                break;
            case R.id.backView:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Flips the adapter's check mode and redraws. Entering slides the select bar in. Leaving
     * slides it out, unticks the box and clears every row's selection, so the next edit starts
     * with nothing selected.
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
            for (TestSpeedBean historyZoneBean : adapter.getList()) {
                historyZoneBean.setSelect(false);
            }
        }
    }

    @Override
    protected void doOnBackPressed() {
        // Back first leaves edit mode and restores the normal icon; only outside edit mode does it
        // fall through to the base behaviour.
        if (flag) {
            flag = false;
            getRightIcon().setImageResource(R.drawable.update_nol);
            showDeleteLayout();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
