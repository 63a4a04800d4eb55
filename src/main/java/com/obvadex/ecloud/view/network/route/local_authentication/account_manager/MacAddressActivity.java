/*
 * Shows a list of MAC addresses passed in through the "list" intent extra and lets the user add,
 * edit and delete them. Adding and editing open MacDetailsActivity with request code 100, and
 * onActivityResult applies the result to the list. An edit mode, toggled by the right title icon,
 * shows per-row checkboxes, a select-all box and a delete button for batch removal. The list from
 * the intent is handed straight to the adapter, so adapter.getList() and macList are the same
 * object. Every change is broadcast by posting UPDATE_MAC_ADDRESS with that list on the default
 * EventBus.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.util.BindView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MacAddressActivity extends TitleActivity implements View.OnClickListener {
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Animation mShowAction, mHideAction;
    private MacAddressAdapter adapter;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.checkbox)
    CheckBox box;

    private boolean isAllSelect;
    private List<MacAddressAdapter.MacBean> macList;
    /**
     * Row index of the last tapped item. onActivityResult uses it to delete or update that row,
     * since a DELETE result carries no data.
     */
    private int position;

    /**
     * The list must be an ArrayList so it can travel as a Serializable extra, which works because
     * MacBean implements Serializable.
     */
    public static Intent getStartIntent(Context context, ArrayList<MacAddressAdapter.MacBean>list) {
        Intent intent = new Intent(context, MacAddressActivity.class);
        intent.putExtra("list", list);
        return intent;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        // Returns null if the extra was not set. setUpView shows the empty layout in that case,
        // and getItemCount reports zero rows.
        macList = (List<MacAddressAdapter.MacBean>) getIntent().getSerializableExtra("list");
        adapter = new MacAddressAdapter();
        adapter.setList(macList);
        adapter.setOnItemClickListener(new MacAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String mac, int position) {
                MacAddressActivity.this.position = position;
                startActivityForResult(MacDetailsActivity.getStartIntent(MacAddressActivity.this, MacDetailsActivity.MacDetailsType.UPDATE, mac), 100);
            }

            @Override
            public void onAllSelect(int position) {
                // Stops at the first unselected item, so isAllSelect ends true only when every
                // item is selected. On an empty list the loop does nothing and isAllSelect keeps
                // its previous value. The adapter calls this after toggling the row's checkbox,
                // whose listener has already updated that bean.
                for (MacAddressAdapter.MacBean macBean : adapter.getList()) {
                    if (!macBean.isSelect()) {
                        isAllSelect = false;
                        break;
                    } else {
                        isAllSelect = true;
                    }
                }
                // Touches the box only when its state differs from the computed value.
                if (box.isChecked() != isAllSelect) {
                    box.setChecked(isAllSelect);
                }
            }
        });
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_mac_address;
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_mac_address);
        getRightIcon().setVisibility(View.VISIBLE);
        if (macList == null || macList.isEmpty()) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        rlv.setLayoutManager(new LinearLayoutManager(this));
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_icon:
                // Edit mode cannot be entered while there is nothing to edit.
                if (adapter.getList() == null || adapter.getList().isEmpty())
                    return;
                // flag tracks only which icon shows. showDeleteLayout flips the adapter's own
                // check mode, so the two stay in step only because they are always toggled
                // together.
                flag = !flag;
                if (flag) {
                    getRightIcon().setImageResource(R.drawable.write);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();
                break;
            case R.id.add:
                startActivityForResult(MacDetailsActivity.getStartIntent(this, MacDetailsActivity.MacDetailsType.ADD, null), 100);
                break;
            case R.id.delete:
                List<MacAddressAdapter.MacBean> list = adapter.getList();
                // After a removal the next item shifts into index i. Stepping i back keeps it from
                // being skipped. For example, with items 1 and 2 both selected, removing index 1
                // moves the old item 2 to index 1, and i-- then i++ checks index 1 again.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        list.remove(i);
                        i--;
                    }
                }
                adapter.notifyDataSetChanged();
                // When the last item is deleted, edit mode is closed and the icon is reset so the
                // screen returns to its normal state.
                if (list.isEmpty()) {
                    layoutNoMessage.setVisibility(View.VISIBLE);
                    rlv.setVisibility(View.GONE);
                    flag = false;
                    getRightIcon().setImageResource(R.drawable.update_nol);
                    showDeleteLayout();
                }
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_MAC_ADDRESS, list));
                break;
            case R.id.checkbox:
                // The CheckBox has already toggled itself on click, so it is forced to the tracked
                // value. That value is then copied to every item.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (MacAddressAdapter.MacBean macBean : adapter.getList()) {
                    macBean.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private boolean flag;


    /**
     * Toggles the adapter between plain and checkbox rows and animates the select-all bar and the
     * add button in opposite directions. Leaving edit mode clears the select-all state and every
     * item's selection, so a later edit session starts with nothing selected.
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
            isAllSelect = false;
            for (MacAddressAdapter.MacBean macBean : adapter.getList()) {
                macBean.setSelect(false);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // A result code other than ADD, DELETE or UPDATE changes no item but still refreshes
                // the empty view and posts the event.
                if (resultCode == MacDetailsActivity.ADD) {
                    // ADD appends a new unselected item built from the returned "mac" extra.
                    adapter.getList().add(new MacAddressAdapter.MacBean(data.getStringExtra("mac")));
                    adapter.notifyDataSetChanged();
                } else if (resultCode == MacDetailsActivity.DELETE) {
                    // DELETE removes the row remembered when the item was tapped.
                    adapter.getList().remove(position);
                    adapter.notifyDataSetChanged();
                } else if (resultCode == MacDetailsActivity.UPDATE) {
                    // UPDATE replaces that row's text and redraws only that row.
                    adapter.getList().get(position).setText(data.getStringExtra("mac"));
                    adapter.notifyItemChanged(position);
                }

                if (adapter.getList() != null && !adapter.getList().isEmpty()){
                    layoutNoMessage.setVisibility(View.GONE);
                    rlv.setVisibility(View.VISIBLE);
                }else {
                    layoutNoMessage.setVisibility(View.VISIBLE);
                    rlv.setVisibility(View.GONE);
                }

                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_MAC_ADDRESS,adapter.getList()));
                break;
        }
    }
}
