/*
 * Shows and edits the URL white list passed in the start intent, with one list object shared by
 * the activity field and the adapter. An edit mode, toggled by the title's right icon, reveals
 * per-row checkboxes and a select-all bar with a delete button. Delete joins the selected ids,
 * shows a loading dialog and asks UrlWhiteListPresenter to remove them; on onDeleteSuccess the
 * same ids are removed locally and edit mode is left. Adding goes through AddUrlWhiteListActivity
 * for a result, and each local change is posted on the EventBus with the current list.
 */
package com.obvadex.ecloud.view.main.url_cloud;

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
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.UrlCloudBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UrlWhiteListActivity extends TitleActivity implements View.OnClickListener, UrlWhiteListView {

    /**
     * Intent extra key under which getStartIntent stores the list and init reads it back.
     */
    public static final String COUNT_NETWORK = "count_network";

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add)
    TextView add;
    private List<UrlCloudBean.CountNetwork> list;
    private UrlWhiteListAdapter adapter;
    @BindView(R.id.all_select)
    LinearLayout allSelect;

    @BindView(R.id.checkbox)
    CheckBox box;
    /**
     * Mirrors whether every row is selected; recomputed by the adapter listener and flipped by a
     * tap on the select-all checkbox.
     */
    private boolean isAllSelect;
    @BindView(R.id.delete)
    TextView delete;
    private AlertDialog dialog;
    /**
     * Comma-joined ids built when delete is tapped and split again in onDeleteSuccess, so it must
     * not change while the request is pending.
     */
    private String ids;
    /**
     * True while edit mode is on; it picks the right icon image.
     */
    private boolean flag;
    private UrlWhiteListPresenter presenter;
    private Animation mShowAction, mHideAction;

    /**
     * Passes the list as an ArrayList so it can travel as a Serializable extra.
     */
    public static Intent getStartIntent(Context context, ArrayList<UrlCloudBean.CountNetwork> list) {
        Intent intent = new Intent(context, UrlWhiteListActivity.class);
        intent.putExtra(COUNT_NETWORK, list);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_url_white_list;
    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);

        presenter = new UrlWhiteListPresenter();
        presenter.attachView(this);

        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);

        // The extra is cast without checks; a missing extra becomes an empty list so the adapter
        // and later getList calls always have a list.
        list = (List<UrlCloudBean.CountNetwork>) getIntent().getSerializableExtra(COUNT_NETWORK);
        if (list == null){
            list = new ArrayList<>();
        }

        adapter = new UrlWhiteListAdapter();
        adapter.setOnItemClickListener(new UrlWhiteListAdapter.OnItemClickListener() {
            @Override
            public void onAllSelect(int position) {
                // Ends true only if every row is selected, stopping at the first unselected row;
                // with no rows the loop never runs and the previous value stays.
                for (UrlCloudBean.CountNetwork bean : adapter.getList()) {
                    if (!bean.isSelect()) {
                        isAllSelect = false;
                        break;
                    } else {
                        isAllSelect = true;
                    }
                }
                // Touches the checkbox only when its state differs from the computed value.
                if (box.isChecked() != isAllSelect) {
                    box.setChecked(isAllSelect);
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_url_white_list);
        getRightIcon().setVisibility(View.VISIBLE);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list object, so rows added or removed through
        // adapter.getList() also change the list field.
        adapter.setList(list);
        rlv.setAdapter(adapter);

        add.setOnClickListener(this);
        box.setOnClickListener(this);
        delete.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.right_icon:
                // Edit mode cannot be entered while the list is empty.
                if (adapter.getList() == null || adapter.getList().isEmpty()) return;
                flag = !flag;
                if (flag) {
                    getRightIcon().setImageResource(R.drawable.write);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                break;
            case R.id.add:
                Intent intent = new Intent(this, AddUrlWhiteListActivity.class);
                // Request code 100 is matched in onActivityResult together with result code 200.
                startActivityForResult(intent, 100);
                break;
            case R.id.checkbox:
                // The click has already toggled the box; setting it from the flipped field keeps
                // the two in step before every row is marked the same way.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (UrlCloudBean.CountNetwork bean : adapter.getList()) {
                    bean.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                List<UrlCloudBean.CountNetwork> beanList = adapter.getList();
                // Selected ids 3 and 7 give "3,7"; the first id is added without a leading comma.
                // With nothing selected, an empty string is sent.
                ids = "";
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isSelect()) {
                        if (ids.isEmpty()) {
                            ids = ids + beanList.get(i).getId();
                        } else {
                            ids = ids + "," + beanList.get(i).getId();
                        }
                    }
                }
                dialog.show();
                presenter.deleteUrlWhiteList(ids);
                break;
        }
    }

    /**
     * Flips the adapter's edit mode and animates the select-all bar and add button in opposite
     * directions. Leaving edit mode also clears the select-all box and every row's selection.
     */
    public void showDeleteLayout() {
        adapter.setCheck(!adapter.isCheck());
        adapter.notifyDataSetChanged();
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
            box.setChecked(false);
            for(UrlCloudBean.CountNetwork bean : adapter.getList()){
                bean.setSelect(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            // The new entry comes back under the "bean" extra, is appended, and only the last row
            // is inserted into the view.
            UrlCloudBean.CountNetwork bean = (UrlCloudBean.CountNetwork) data.getSerializableExtra("bean");
            adapter.getList().add(bean);
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_URL_WHITE_LIST, adapter.getList()));
        }
    }

    @Override
    public void onAddSuccess(int id) {
        // Posts the update event without the list, unlike the other posts here.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_URL_WHITE_LIST));
    }

    @Override
    public void onDeleteSuccess() {
        // Rows are removed in place, and i is stepped back so the row that slides into the freed
        // index is checked too. For example, with ids [3,5,7] and "3,7": 3 is removed, index 0 is
        // checked again and 5 stays, then 7 is removed, leaving [5].
        String[] strings = ids.split(",");

        for (int i = 0; i < adapter.getList().size(); i++) {
            for (int j = 0; j < strings.length; j++) {
                if (adapter.getList().get(i).getId() == Integer.parseInt(strings[j])) {
                    adapter.getList().remove(i);
                    i--;
                    break;
                }
            }
        }
        // Delete is only reachable in edit mode, so flipping flag here switches the icon back and
        // showDeleteLayout leaves edit mode.
        flag = !flag;
        if (flag){
            getRightIcon().setImageResource(R.drawable.write);
        }else {
            getRightIcon().setImageResource(R.drawable.update_nol);
        }
        showDeleteLayout();
        dialog.dismiss();
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_URL_WHITE_LIST, adapter.getList()));
    }

    @Override
    public void onFailed(String failMsg) {
        // Dismisses the loading dialog only if a delete left it open, then shows the error alert.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(failMsg).show();
    }
}
