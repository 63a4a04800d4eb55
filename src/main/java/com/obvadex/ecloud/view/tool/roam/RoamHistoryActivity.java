/*
 * Lists roam test results stored through GreenDao, with the highest Id first. Tapping a row opens
 * RoamingActivity in mode 2 with that result attached. The right icon toggles an edit mode: the
 * activity's flag and the adapter's isCheck are flipped together so the icon, the row checkboxes
 * and the animated select-all bar stay in step. Deleting removes the selected rows by key, reloads
 * the list and leaves edit mode.
 */
package com.obvadex.ecloud.view.tool.roam;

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
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.dao.GreenDaoManager;
import com.obvadex.ecloud.dao.RoamResultDao;
import com.obvadex.ecloud.model.RoamResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoamHistoryActivity extends TitleActivity implements View.OnClickListener{
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.all_select)
    LinearLayout all_select;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.delete)
    TextView delete;
    private RoamHistoryAdapter adapter;
    private AlertDialog dialog;
    private Animation mShowAction;
    private Animation mHideAction;
    /**
     * flag is true while edit mode is shown by the right icon. isAllSelect records whether every
     * row is selected and drives the select-all checkbox.
     */
    private boolean flag,isAllSelect;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_roam_history;
    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);
        adapter = new RoamHistoryAdapter();
        mShowAction = AnimationUtils.loadAnimation(this,R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this,R.anim.head_hidden);
        // The adapter calls back here for normal taps and after any change to a row's selection.
        adapter.setL(new RoamHistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(RoamResult result) {
                // The address and Wi-Fi name are empty because the stored result is passed in the
                // "data" extra instead.
                Intent intent = RoamingActivity.getStartIntent(RoamHistoryActivity.this,"","",2);
                intent.putExtra("data",result);
                startActivity(intent);
            }

            @Override
            public void onAllSelect(int i) {
                // Stops at the first unselected row. For [selected, unselected, selected] the
                // result is false once the second row is reached. On an empty list the previous
                // value is kept.
                for (RoamResult res : adapter.getList()){
                    if (!res.isSelect()) {
                        isAllSelect = false ;
                        break;
                    } else {
                        isAllSelect = true;
                    }
                }
                // setChecked runs only when the box disagrees with the computed state.
                if (box.isChecked() != isAllSelect)
                    box.setChecked(isAllSelect);
            }
        });
    }

    @Override
    protected void setUpView() {
        getRightIcon().setVisibility(View.VISIBLE);
        getTitleView().setText(R.string.title_roam);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        box.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // Sorted by ascending Id and then reversed on the next branch, so the highest Id is listed
        // first.
        List<RoamResult> list =  GreenDaoManager.getInstance().getDaoSession()
                .getRoamResultDao().queryBuilder().orderAsc(RoamResultDao.Properties.Id).list();
        // On an empty result the adapter list is replaced with an empty one and the no-message
        // layout is shown.
        if (list != null  && !list.isEmpty()){
            Collections.reverse(list);
            adapter.setList(list);
        } else {
            adapter.setList(list != null ? list : new ArrayList<RoamResult>());
            layout_no_message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void noNetWork() {
        // The history comes from the local database, so it is loaded the same way when there is no
        // network.
        setUpData();
    }

    /**
     * Flips the adapter mode and rebinds every row so checkboxes appear or disappear. Leaving edit
     * mode clears the select-all box and every row's selection, so the next edit session starts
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
            for (RoamResult bean : adapter.getList()) {
                bean.setSelect(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backView:
                finish();
                break;
            case R.id.right_icon:
                // Edit mode can only be entered while there is at least one result.
                if (adapter.getList() != null && !adapter.getList().isEmpty()){
                    flag = !flag;
                    if (flag){
                        getRightIcon().setImageResource(R.drawable.write);
                    } else {
                        getRightIcon().setImageResource(R.drawable.update_nol);
                    }
                    showDeleteLayout();
                }
                break;
            // The selected Ids are collected before any delete, and then each row is deleted by
            // key. setUpData reloads the list from the database. Flipping flag and calling
            // showDeleteLayout, when entered from edit mode, returns to normal mode and restores
            // the icon.
            case R.id.delete:
                dialog.show();
                List<Long> item = new ArrayList<>();
                List<RoamResult> list = adapter.getList();
                for (int i = 0;i<list.size();i++){
                    if (list.get(i).isSelect()){
                        item.add(list.get(i).getId());
                    }
                }
                for (int i = 0;i<item.size();i++){
                    GreenDaoManager.getInstance().getDaoSession().getRoamResultDao().deleteByKey(item.get(i));
                }
                setUpData();
                flag = !flag;
                if (flag){
                    getRightIcon().setImageResource(R.drawable.write);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                dialog.dismiss();
                break;
            case R.id.checkbox:
                // Flips the stored state instead of reading the box, forces the box to match, and
                // applies the result to every row. notifyDataSetChanged then redraws the row
                // checkboxes.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (RoamResult bean : adapter.getList()) {
                    bean.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void doOnBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (flag) {
            flag = false;
            getRightIcon().setImageResource(R.drawable.update_nol);
            showDeleteLayout();
        } else {
            super.doOnBackPressed();
        }
    }
}
