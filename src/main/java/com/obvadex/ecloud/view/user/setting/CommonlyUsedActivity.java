/*
 * Lists the user's stored phrases from the GreenDao database in a RecyclerView and lets them be
 * opened, added or deleted in bulk. onStart reloads the list each time the screen becomes visible,
 * so edits made in the add screen show on return. The right icon switches the adapter into
 * selection mode through showDeleteLayout, swapping the bottom bar for a select-all row. The flag
 * field tracks the icon state and isAllSelect tracks the select-all box. Deleting removes each
 * selected row by key, reloads through onStart and leaves selection mode again.
 */
package com.obvadex.ecloud.view.user.setting;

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
import com.obvadex.ecloud.dao.CommonlyUsedBeanDao;
import com.obvadex.ecloud.dao.GreenDaoManager;
import com.obvadex.ecloud.model.CommonlyUsedBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用语句
 */

public class CommonlyUsedActivity extends TitleActivity {


    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    private List<CommonlyUsedBean> list;
    private CommonlyUsedAdapter adapter;
    private boolean flag;
    private boolean isAllSelect;
    private AlertDialog dialog;
    private Animation mShowAction;
    private Animation mHideAction;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_commonly_used;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        adapter = new CommonlyUsedAdapter();
        // The adapter reports row taps and every change to a row's check box through this
        // listener.
        adapter.setListener(new CommonlyUsedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonlyUsedBean bean) {
                startActivity(AddCommonlyUsedActivity.getStartIntent(CommonlyUsedActivity.this, bean));
            }

            @Override
            public void onAllSelect(int position) {
                // Recomputes isAllSelect from the beans, and it ends true only if every bean is
                // selected: with A selected and B not, the loop stops at B with false. An empty
                // list leaves the previous value in place.
                for (CommonlyUsedBean info : list) {
                    if (!info.isSelect()) {
                        isAllSelect = false;
                        break;
                    } else {
                        isAllSelect = true;
                    }
                }
                // The box is only touched when its state disagrees with the computed value.
                if (box.isChecked() != isAllSelect) {
                    box.setChecked(isAllSelect);
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("常用语句");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        getRightIcon().setOnClickListener(this);
        add.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rows are read fresh on each onStart, ordered by ascending Id.
        list = GreenDaoManager.getInstance().getDaoSession().getCommonlyUsedBeanDao().queryBuilder().orderAsc(CommonlyUsedBeanDao.Properties.Id).list();

        // With no rows the right icon is hidden, so selection mode cannot be entered on an empty
        // screen, and the empty-state layout replaces the list.
        if (list == null || list.size() == 0) {
            getRightIcon().setVisibility(View.GONE);
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            getRightIcon().setVisibility(View.VISIBLE);
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            adapter.setList(list);
            rlv.setAdapter(adapter);
        }

        // Set again on every onStart, which only replaces the same handler.
        box.setOnClickListener(this);
        delete.setOnClickListener(this);
    }


    @Override
    protected void setUpData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_icon:
                flag = !flag;
                if (flag) {
                    getRightIcon().setImageResource(R.drawable.write);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                break;
            case R.id.add:
                // At most six phrases may exist; when six are stored an error is shown and the add
                // screen is not opened.
                if (list != null && list.size() >= 6) {
                    Alerter.createError(this).setText("最多添加6个常用语句").show();
                    return;
                }
                startActivity(AddCommonlyUsedActivity.getStartIntent(this, null));
                break;
            case R.id.checkbox:
                // The click has already toggled the CheckBox itself; setting it from isAllSelect
                // keeps the box and the field in agreement before every bean copies the new state.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (CommonlyUsedBean bean : list) {
                    bean.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                dialog.show();
                // Ids are collected first and deleted afterwards, so the list is not changed while
                // it is being scanned.
                List<Long> ids = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        ids.add(list.get(i).getId());
                    }
                }
                for (int i = 0; i < ids.size(); i++) {
                    GreenDaoManager.getInstance().getDaoSession().getCommonlyUsedBeanDao().deleteByKey(ids.get(i));
                }
                // onStart is called directly to reload the list from the database after the
                // deletes; the flag flip and showDeleteLayout then leave selection mode the same
                // way the icon does.
                onStart();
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

    /**
     * Toggles the adapter's selection mode and redraws it. Entering shows the select-all row and
     * hides the bottom bar; leaving hides the row, shows the bar and clears the box, isAllSelect
     * and each bean's selection, so the next round starts with nothing selected.
     */
    public void showDeleteLayout() {
        adapter.setCheck(!adapter.isCheck());
        adapter.notifyDataSetChanged();
        if (adapter.isCheck()) {
            allSelect.startAnimation(mShowAction);
            allSelect.setVisibility(View.VISIBLE);
            layoutBottom.startAnimation(mHideAction);
            layoutBottom.setVisibility(View.GONE);
        } else {
            allSelect.startAnimation(mHideAction);
            allSelect.setVisibility(View.GONE);
            layoutBottom.startAnimation(mShowAction);
            layoutBottom.setVisibility(View.VISIBLE);

            box.setChecked(false);
            isAllSelect = false;
            for (CommonlyUsedBean bean : list) {
                bean.setSelect(false);
            }
        }
    }
}
