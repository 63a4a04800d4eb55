/*
 * Shows and edits the extra IP and subnet-mask entries of the LAN side of the gateway bean held in
 * WanListBeanInstance. init rewrites each entry's bare mask into the labelled form used by the
 * mask picker, and the inner adapter then lists the entries. The right icon toggles an edit mode
 * in which row checkboxes, a select-all box and a delete action replace the add button. Adding an
 * entry or tapping one opens ExtendedIpDetailsActivity with request code 512, and a 768 result
 * redraws the list. Every list change goes through ipMasks, which is read from the shared bean.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.WanListBeanInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展IP列表
 */
public class ExtendedIpListActivity extends TitleActivity {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;

    private String gwid;
    /**
     * Edit-mode flag that only chooses the right icon's image; it is flipped together with the
     * adapter's isCheck.
     */
    private boolean flag;
    private WanListBean bean;
    private List<WanListBean.IpMask> ipMasks;

    private ExtendedIpAdapter adapter;
    /**
     * The 32 mask choices, each labelled as the dotted mask followed by its prefix length in
     * brackets; they are handed to the details screen.
     */
    private ArrayList<CheckBean> subnetMaskList;

    /**
     * Tracks the select-all checkbox; onClick and onAllSelect keep it in step with the box.
     */
    private boolean isAllSelect;
    private Animation mShowAction;
    private Animation mHideAction;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_extended_ip;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        this.gwid = getIntent().getStringExtra("gwid");
        // The bean must already be stored in WanListBeanInstance before this screen starts;
        // NetWorkLineActivity stores one there on each line tap.
        this.bean = WanListBeanInstance.getInstance().getBean();
        this.ipMasks = this.bean.getLan_info().getIpMasks();
        this.subnetMaskList = new ArrayList<>();
        // Index k holds the mask whose prefix length is k+1, running from /1 up to /32.
        this.subnetMaskList.add(new CheckBean("128.0.0.0(1)"));
        this.subnetMaskList.add(new CheckBean("192.0.0.0(2)"));
        this.subnetMaskList.add(new CheckBean("224.0.0.0(3)"));
        this.subnetMaskList.add(new CheckBean("240.0.0.0(4)"));
        this.subnetMaskList.add(new CheckBean("248.0.0.0(5)"));
        this.subnetMaskList.add(new CheckBean("252.0.0.0(6)"));
        this.subnetMaskList.add(new CheckBean("254.0.0.0(7)"));
        this.subnetMaskList.add(new CheckBean("255.0.0.0(8)"));
        this.subnetMaskList.add(new CheckBean("255.128.0.0(9)"));
        this.subnetMaskList.add(new CheckBean("255.192.0.0(10)"));
        this.subnetMaskList.add(new CheckBean("255.224.0.0(11)"));
        this.subnetMaskList.add(new CheckBean("255.240.0.0(12)"));
        this.subnetMaskList.add(new CheckBean("255.248.0.0(13)"));
        this.subnetMaskList.add(new CheckBean("255.252.0.0(14)"));
        this.subnetMaskList.add(new CheckBean("255.254.0.0(15)"));
        this.subnetMaskList.add(new CheckBean("255.255.0.0(16)"));
        this.subnetMaskList.add(new CheckBean("255.255.128.0(17)"));
        this.subnetMaskList.add(new CheckBean("255.255.192.0(18)"));
        this.subnetMaskList.add(new CheckBean("255.255.224.0(19)"));
        this.subnetMaskList.add(new CheckBean("255.255.240.0(20)"));
        this.subnetMaskList.add(new CheckBean("255.255.248.0(21)"));
        this.subnetMaskList.add(new CheckBean("255.255.252.0(22)"));
        this.subnetMaskList.add(new CheckBean("255.255.254.0(23)"));
        this.subnetMaskList.add(new CheckBean("255.255.255.0(24)"));
        this.subnetMaskList.add(new CheckBean("255.255.255.128(25)"));
        this.subnetMaskList.add(new CheckBean("255.255.255.192(26)"));
        this.subnetMaskList.add(new CheckBean("255.255.255.224(27)"));
        this.subnetMaskList.add(new CheckBean("255.255.255.240(28)"));
        this.subnetMaskList.add(new CheckBean("255.255.255.248(29)"));
        this.subnetMaskList.add(new CheckBean("255.255.255.252(30)"));
        this.subnetMaskList.add(new CheckBean("255.255.255.254(31)"));
        this.subnetMaskList.add(new CheckBean("255.255.255.255(32)"));
        for (WanListBean.IpMask i:this.ipMasks){
            for (CheckBean j:this.subnetMaskList){
                if (j.getText().substring(0,j.getText().indexOf("(")).equals(i.getSubnetMask())){
                    i.setSubnetMask(j.getText());
                    break;
                }
            }
        }
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
        // The adapter reads ipMasks directly and keeps no copy of its own.
        this.adapter = new ExtendedIpAdapter();
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("扩展IP");
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setOnClickListener(this);

        // Runs before the list is shown, so an empty list shows the no-message layout instead of
        // an empty RecyclerView.
        verifyListSize();

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        add.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    /**
     * Switches between the empty placeholder and the list; it is called at start-up, after a
     * delete and after a details result.
     */
    private void verifyListSize(){
        if (this.ipMasks.size()==0){
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        }else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the adapter's edit mode and rebinds every row so the checkboxes appear or disappear,
     * while the select-all bar and the add button animate in opposite directions. Leaving edit
     * mode also clears the select-all box and every entry's selection, so the next edit session
     * starts with nothing selected.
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
            checkbox.setChecked(false);
            isAllSelect = false;
            for (WanListBean.IpMask i : ipMasks) {
                i.setSelect(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.add:
                // Position -1 marks a new entry; the result comes back to onActivityResult under
                // the same code 512.
                startActivityForResult(ExtendedIpDetailsActivity.getStartIntent(this, ExtendedIpDetailsActivity.Type.ADD, subnetMaskList, -1),512);
                break;
            case R.id.right_icon:
                // With no entries there is nothing to edit, so the icon does nothing.
                if (this.ipMasks.size()==0){ return;}
                flag = !flag;
                if (flag) {
                    getRightIcon().setImageResource(R.drawable.write);
                } else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }

                showDeleteLayout();
                break;
            case R.id.checkbox:
                // Toggles from the tracked state rather than from the box, then sets every entry
                // to match and rebinds the rows.
                isAllSelect = !isAllSelect;
                checkbox.setChecked(isAllSelect);
                for (WanListBean.IpMask i : ipMasks) {
                    i.setSelect(checkbox.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                // Walks by index and steps back after each removal, so the element that shifts
                // into slot i is checked as well. For selections [true, true, false], both of the
                // first two go, i ends back at 0 each time, and the last entry stays.
                for (int i = 0; i < ipMasks.size(); i++) {
                    if (ipMasks.get(i).isSelect()) {
                        ipMasks.remove(i);
                        i--;
                    }
                }
                // Resets the icon state first. showDeleteLayout then toggles the adapter out of
                // edit mode, which also clears any selections that are left.
                this.flag = false;
                getRightIcon().setImageResource(R.drawable.update_nol);
                verifyListSize();
                showDeleteLayout();
                break;
        }
    }

    /**
     * Recomputes isAllSelect after a row tap: it becomes false at the first unselected entry and
     * true only if every entry is selected. With an empty list the loop never runs and the old
     * value stays. The checkbox is changed only when it disagrees.
     */
    public void onAllSelect() {
        for (WanListBean.IpMask bean : ipMasks) {
            if (!bean.isSelect()) {
                isAllSelect = false;
                break;
            }
            isAllSelect = true;
        }
        if (checkbox.isChecked()!=isAllSelect){
            checkbox.setChecked(isAllSelect);
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 512 with result 768 refreshes the list; any other result, a cancelled
        // screen included, leaves it as it was.
        if (requestCode==512 && resultCode == 768){
            adapter.notifyDataSetChanged();
            verifyListSize();
        }
    }

    /**
     * Binds the ipMasks rows. isCheck is the edit mode: it shows each row's checkbox and makes a
     * tap toggle the entry instead of opening its details.
     */
    public class ExtendedIpAdapter extends RecyclerView.Adapter<ExtendedIpViewHolder>{

        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        @Override
        public ExtendedIpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExtendedIpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extended_ip,parent,false));
        }

        @Override
        public void onBindViewHolder(final ExtendedIpViewHolder holder, final int position) {
            holder.ip.setText(ipMasks.get(position).getIp());
            holder.subnetMask.setText(ipMasks.get(position).getSubnetMask());
            if (isCheck){
                holder.box.setVisibility(View.VISIBLE);
            }else {
                holder.box.setVisibility(View.GONE);
            }
            // The listener is set before setChecked, so the check below writes this entry's own
            // value back to it. Otherwise a listener left over from the view's previous position
            // would fire and change that other entry.
            holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    ipMasks.get(position).setSelect(b);
                }
            });
            holder.box.setChecked(ipMasks.get(position).isSelect());

            // The row's background depends on where it sits. A lone row gets its own drawable and
            // no divider; the first row gets the top drawable; the last gets the bottom drawable
            // and no divider; any other row gets the plain ripple. With 3 rows, positions 0, 1 and
            // 2 take top, middle and bottom.
            if (ipMasks.size() == 1&&position==0){
                holder.itemView.setBackgroundResource(R.drawable.aaaaaaaaa);
                holder.line.setVisibility(View.GONE);
            }else if (position==0){
                holder.itemView.setBackgroundResource(R.drawable.ripple_top_dp10);
                holder.line.setVisibility(View.VISIBLE);
            }else if (position==ipMasks.size()-1){
                holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                holder.line.setVisibility(View.GONE);
            }else {
                holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap flips the checkbox, whose listener updates the entry, and
                    // onAllSelect then syncs the select-all box.
                    if (isCheck){
                        holder.box.setChecked(!ipMasks.get(position).isSelect());
                        onAllSelect();
                    }else {
                        // Outside edit mode the tapped position is passed along, so the details
                        // screen edits that entry.
                        startActivityForResult(ExtendedIpDetailsActivity.getStartIntent(ExtendedIpListActivity.this,ExtendedIpDetailsActivity.Type.UPDATE,subnetMaskList,position),512);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while ipMasks is null.
            return ipMasks==null?0:ipMasks.size();
        }
    }

    public class ExtendedIpViewHolder extends BaseViewHolder{
        @BindView(R.id.ip)
        TextView ip;
        @BindView(R.id.subnetMask)
        TextView subnetMask;
        @BindView(R.id.checkbox)
        CheckBox box;
        @BindView(R.id.line)
        View line;
        public ExtendedIpViewHolder(View itemView) {
            super(itemView);
        }
    }
}
