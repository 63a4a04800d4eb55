package com.obvadex.ecloud.view.network.route.network_wake_up;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.WakeUpBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

/**
 * Lists scheduled wake-up rules, one row each, with an enabled badge, the comment, the MAC and a
 * readable schedule. A selection mode controlled by setCheck reveals the checkboxes: in that mode
 * a row tap toggles the item's select flag, and outside it the tap passes the bean to the
 * listener. Each row's checkbox writes its state back into the WakeUpBean at that position and
 * tells the listener through onAllSelect. The caller must provide the list with setList and a
 * listener with setListener before rows are bound or tapped.
 */
public class WakeUpAdapter extends RecyclerView.Adapter<WakeUpAdapter.WakeUpViewHolder> {
    private List<WakeUpBean> list;
    /**
     * Read both when a row is bound and when it is tapped, so after changing it the caller must
     * refresh the adapter for the checkboxes to show or hide.
     */
    private boolean isCheck;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(WakeUpBean bean);

        void onAllSelect();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<WakeUpBean> getList() {
        return list;
    }

    public void setList(List<WakeUpBean> list) {
        this.list = list;
    }

    /**
     * Appends to the current list, so setList must have supplied a non-null, modifiable list
     * first.
     */
    public void addList(List<WakeUpBean> list) {
        this.list.addAll(list);
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    @Override
    public WakeUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WakeUpViewHolder holder =
                new WakeUpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wake_up, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final WakeUpViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        // The new listener is attached before setChecked so that a recycled holder's old listener,
        // which is tied to another position, cannot write this row's state into a different item.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                list.get(position).setSelect(b);
                listener.onAllSelect();
            }
        });

        // If this changes the box's state, the listener just attached fires, stores the same value
        // back and calls onAllSelect.
        holder.box.setChecked(list.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck) {
                    // Toggling the box fires onCheckedChanged, which updates the bean and calls
                    // onAllSelect; the direct call below then notifies the listener once more.
                    holder.box.setChecked(!list.get(position).isSelect());
                    listener.onAllSelect();
                } else {
                    // Outside selection mode the tap only reports the bean and leaves its select
                    // flag unchanged.
                    listener.onItemClick(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    public class WakeUpViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.enable)
        TextView enable;
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.mac_address)
        TextView macAddress;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.checkbox)
        CheckBox box;

        public WakeUpViewHolder(View itemView) {
            super(itemView);
            AnnotateUtils.injectViews(this, itemView);
        }

        public void bindView(WakeUpBean bean) {
            // This reads the enclosing adapter's isCheck, since the holder is an inner class.
            box.setVisibility(isCheck ? View.VISIBLE : View.GONE);
            // Only the exact string "yes" counts as enabled, and every other value shows the
            // stopped style; enabled and strategy must be non-null or the equals calls throw.
            if (bean.getEnabled().equals("yes")) {
                enable.setBackgroundResource(R.drawable.green_shape_line);
                enable.setText("已启用");
                enable.setTextColor(Color.parseColor("#3AC199"));
            } else {
                enable.setBackgroundResource(R.drawable.gray_shape_line);
                enable.setText("已停用");
                enable.setTextColor(Color.parseColor("#8C9BA5"));
            }

            macAddress.setText(bean.getMac());
            comment.setText(bean.getComment());

            // By default the raw cycle_time is shown, and it is replaced only for the "week"
            // strategy with a recognised code.
            String date = bean.getCycle_time();
            if (bean.getStrategy().equals("week")) {
                // Codes "1" to "7" map to Monday through Sunday and "all" maps to every day; any
                // other code stays as the raw value.
                switch (bean.getCycle_time()) {
                    case "1":
                        date = "星期一";
                        break;
                    case "2":
                        date = "星期二";
                        break;
                    case "3":
                        date = "星期三";
                        break;
                    case "4":
                        date = "星期四";
                        break;
                    case "5":
                        date = "星期五";
                        break;
                    case "6":
                        date = "星期六";
                        break;
                    case "7":
                        date = "星期日";
                        break;
                    case "all":
                        date = "每天";
                        break;
                }
            }
            // For example, strategy "week" with cycle_time "3" shows Wednesday's label, then ", "
            // and the time.
            this.date.setText(date + ", " + bean.getTime());
        }
    }
}
