/*
 * Lets the user mark which extension network cards are bound, writing each choice onto the entries
 * returned by the WanListBean in WanListBeanInstance. init reads the bean and its ether list. The
 * adapter then binds one checkbox row per entry, and a check change writes select and interfaces
 * onto that entry at once. The first row is locked: its checkbox is greyed and disabled, and taps
 * on the row are ignored. Save stores nothing itself; it only sets result 768 and finishes.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.WanListBeanInstance;

import java.util.List;

public class ExtendNetCardBindActivity extends TitleActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private List<WanListBean.EtherInfo> list;
    private WanListBean bean;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_extend_net_card_bind;
    }

    @Override
    protected void init() {
        // The bean must be stored in WanListBeanInstance before this screen opens; the list read
        // here is what the adapter binds and edits.
        bean = WanListBeanInstance.getInstance().getBean();
        list = bean.getEther_info();
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("扩展网卡绑定");
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        getRightView().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(new NetCardBindAdapter());
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right_text) {
            // 768 is the same result code ExtendedIpDetailsActivity sets after its edits.
            setResult(768);
            finish();
        }
    }

    public class NetCardBindAdapter extends RecyclerView.Adapter<NetCardBindViewHolder> {

        @Override
        public NetCardBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NetCardBindViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extend_net_card_bind, parent, false));
        }

        @Override
        public void onBindViewHolder(NetCardBindViewHolder holder, int position) {
            holder.key.setText(list.get(position).getName());

            // The first row's checkbox is disabled and greyed, and its normal background is kept
            // in the tag so a recycled holder can get it back.
            if (position == 0) {
                // The background is saved only while the box is still enabled, so a holder that
                // already shows the grey drawable does not overwrite the saved one with grey.
                if (holder.checkBox.isEnabled()) {
                    holder.checkBox.setTag(holder.checkBox.getBackground());
                }
                holder.checkBox.setBackgroundResource(R.drawable.check_box_gray);
                holder.checkBox.setEnabled(false);
            } else if (!holder.checkBox.isEnabled()) {
                holder.checkBox.setBackground((Drawable) holder.checkBox.getTag());
                holder.checkBox.setEnabled(true);
            }
            // The new listener is attached before setChecked runs. A recycled holder's old
            // listener would otherwise write this row's state onto the entry it was bound to
            // before.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    list.get(position).setSelect(isChecked);
                    // Checking copies the bean's interfaces value onto the entry; unchecking
                    // stores the literal string "Null".
                    list.get(position).setInterfaces(isChecked ? bean.getInterfaces() : "Null");
                }
            });

            // Because the listener is already set, this call also writes the same select and
            // interfaces values back onto the entry when the state changes.
            holder.checkBox.setChecked(list.get(position).isSelect());
            // Background depends on position. A single row gets its own drawable and no divider.
            // The first of several rows is rounded on top with a divider, and the last is rounded
            // at the bottom without one. Middle rows use the plain ripple with a divider.
            if (list.size() == 1 && position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.aaaaaaaaa);
                holder.line.setVisibility(View.GONE);
            } else if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.ripple_top_dp10);
                holder.line.setVisibility(View.VISIBLE);
            } else if (position == list.size() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 ignores taps, matching its disabled checkbox.
                    if (position == 0) {
                        return;
                    }
                    // Toggling through setChecked goes through the listener, so the entry is
                    // updated the same way as a direct checkbox tap.
                    holder.checkBox.setChecked(!list.get(position).isSelect());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    public class NetCardBindViewHolder extends BaseViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.key)
        TextView key;

        public NetCardBindViewHolder(View itemView) {
            super(itemView);
        }
    }
}
