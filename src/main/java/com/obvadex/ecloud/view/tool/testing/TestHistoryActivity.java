/*
 * Shows saved WiFi test results newest first and supports batch deletion. The right title icon
 * toggles selection mode, flipping the icon, the adapter's isCheck and the animated select-all bar
 * together. The select-all box sets every item's flag, and row changes feed back into it through
 * onAllSelect. Delete removes the selected ids from the greenDAO table, reloads, and leaves
 * selection mode.
 */
package com.obvadex.ecloud.view.tool.testing;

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
import com.obvadex.ecloud.dao.GreenDaoManager;
import com.obvadex.ecloud.dao.WiFiTestResultDao;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestHistoryActivity extends TitleActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    @BindView(R.id.all_select)
    LinearLayout all_select;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.delete)
    TextView delete;
    private TestAdapter adapter;
    private Animation mShowAction, mHideAction;
    /**
     * Edit-mode flag for the icon; it flips together with adapter.isCheck() in each path that
     * calls showDeleteLayout, so the two stay equal.
     */
    private boolean flag;
    /**
     * True only when every listed item is selected; written by both the select-all box and
     * onAllSelect.
     */
    private boolean isAllSelect;
    private List<WiFiTestResult> list;
    private AlertDialog dialog;

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);
        adapter = new TestAdapter();
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_test_history);
        getRightIcon().setVisibility(View.VISIBLE);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        getRightIcon().setOnClickListener(this);
        box.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // Sorted by ascending Id and then reversed below, so the highest Id is shown first.
        list = GreenDaoManager.getInstance().getDaoSession().getWiFiTestResultDao().queryBuilder().orderAsc(WiFiTestResultDao.Properties.Id).list();
        // A null query result is swapped for an empty list, so getItemCount and the loops over
        // getList() see zero items.
        if (list == null || list.isEmpty()) {
            // 清掉已删除的旧数据
            adapter.setList(list == null ? new ArrayList<WiFiTestResult>() : list);
            layout_no_message.setVisibility(View.VISIBLE);
        } else {
            //倒序
            Collections.reverse(list);
            adapter.setList(list);
            // The listener is set only when there are rows; with none, no row is bound to call it.
            adapter.setL(new TestAdapter.OnItemClickListener() {
                @Override
                public void onClick(WiFiTestResult result) {
                    startActivity(DetectionResultActivity.getStartIntent(TestHistoryActivity.this, result));
                }

                @Override
                public void onAllSelect(int position) {
                    // Stops at the first unselected item. With 3 items all selected it ends true;
                    // with the second unselected it ends false.
                    for (WiFiTestResult result : adapter.getList()) {
                        if (!result.isSelect()) {
                            isAllSelect = false;
                            break;
                        } else {
                            isAllSelect = true;
                        }
                    }
                    // Only sets the box when it differs; setChecked does not trigger the box's
                    // click listener, so the items are not rewritten.
                    if (box.isChecked() != isAllSelect) {
                        box.setChecked(isAllSelect);
                    }
                }
            });
        }

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_test_history;
    }

    @Override
    protected void noNetWork() {
        setUpData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.backView:
                finish();
                break;

            case R.id.right_icon:
                // With nothing listed, selection mode cannot be entered.
                if (adapter.getList() == null || adapter.getList().isEmpty()) {
                    return;
                }
                flag = !flag;
                if (flag) {
                    getRightIcon().setImageResource(R.drawable.write);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                break;
            case R.id.checkbox:
                // The click has already toggled the box; setting it from isAllSelect keeps box and
                // flag equal, and every item then takes the box's state.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (WiFiTestResult result : adapter.getList()) {
                    result.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                // The loading dialog is shown and dismissed within this same handler, around
                // deletes that run on this thread.
                dialog.show();
                // Ids are gathered first and deleted one by one by key; the in-memory list is then
                // replaced by the reload.
                List<Long> idList = new ArrayList<>();
                List<WiFiTestResult> list = adapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        idList.add(list.get(i).getId());
                    }
                }
                for (int i = 0; i < idList.size(); i++) {
                    GreenDaoManager.getInstance().getDaoSession().getWiFiTestResultDao().deleteByKey(idList.get(i));
                }
                /**删除一次更新一次*/
                setUpData();

                // After the reload, the same toggle as the right icon ends selection mode, and
                // showDeleteLayout clears the flags on the reloaded items.
                flag = !flag;
                if (flag) {
                    getRightIcon().setImageResource(R.drawable.write);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                dialog.dismiss();
                break;
        }
    }

    public void showDeleteLayout() {
        // Flips selection mode and rebinds all rows so their checkboxes show or hide.
        adapter.setCheck(!adapter.isCheck());
        adapter.notifyDataSetChanged();
        if (adapter.isCheck()) {
            all_select.startAnimation(mShowAction);
            all_select.setVisibility(View.VISIBLE);
        } else {
            all_select.startAnimation(mHideAction);
            all_select.setVisibility(View.GONE);

            //清除选择
            box.setChecked(false);
            // Leaving selection mode clears every item's flag, so re-entering starts with nothing
            // selected.
            for (WiFiTestResult result : adapter.getList()) {
                result.setSelect(false);
            }
        }
    }
}
