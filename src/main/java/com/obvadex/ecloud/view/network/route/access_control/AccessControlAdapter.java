/*
 * Shows access-control entries as list rows with a MAC, a comment and either an on/off switch or a
 * selection checkbox, depending on the isCheck mode. Tapping a switch flips the bean's enabled
 * value between "yes" and "no" and reports "up" or "down" to the listener. Tapping a row either
 * toggles selection and calls onAllSelect, or calls onClick, again depending on isCheck. The
 * adapter keeps the caller's list by reference, and selection is stored on the beans themselves,
 * so the caller can read it back through getList.
 */
package com.obvadex.ecloud.view.network.route.access_control;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.AccessControlBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class AccessControlAdapter extends RecyclerView.Adapter<AccessControlAdapter.ViewHolder> {

    /**
     * Held by reference: setList replaces it and addList appends to it, so addList needs a
     * non-null, mutable list set first; getItemCount reports 0 while it is null.
     */
    private List<AccessControlBean> list;

    /**
     * True means rows show checkboxes and row taps toggle selection; false means rows show
     * switches and row taps open the item. bindView reads it on each bind, so rows must be rebound
     * after it changes.
     */
    private boolean isCheck;

    public interface OnItemClickListener {
        void onClick(AccessControlBean data, int position);
        void onChange(int id, String state);
        void onAllSelect(int position);
    }

    private OnItemClickListener listener;

    /**
     * Must be set before any row or switch is tapped, because the click handlers call it directly.
     */
    public void setL(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public List<AccessControlBean> getList() {
        return list;
    }

    public void setList(List<AccessControlBean> content) {
        this.list = content;
    }

    public void addList(List<AccessControlBean> content) {
        list.addAll(content);
    }

    @Override
    public AccessControlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_access_control, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AccessControlAdapter.ViewHolder holder, int position) {
        holder.bindView(list.get(position));
        // The last row gets a different background drawable and hides its divider line; every
        // other row shows the divider.
        if (position == list.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
            holder.line.setVisibility(View.VISIBLE);
        }
        // Replacing the listener before setChecked matters for recycled holders: otherwise the
        // previous binding's listener would fire and write this row's state onto the older
        // position.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSelect(isChecked);
            }
        });
        holder.box.setChecked(list.get(position).isSelect());
        // In check mode the checkbox is flipped, which updates the bean through the listener
        // above, and then onAllSelect is notified; otherwise the item itself is reported.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    holder.box.setChecked(!list.get(position).isSelect());
                    listener.onAllSelect(position);
                } else {
                    listener.onClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.checkbox)
        CheckBox box;
        @BindView(R.id.mac)
        TextView mac;
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.box)
        ShSwitchView switchBox;
        @BindView(R.id.box_click)
        View box_click;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View v) {
            super(v);
        }

        public void bindView(AccessControlBean data) {
            this.mac.setText(data.getMac());
            // A null or empty comment is shown as a fixed placeholder text.
            this.remark.setText(TextUtils.isEmpty(data.getComment()) ? "无备注" : data.getComment());
            // Only the exact value "yes" turns the switch on; any other value shows it off.
            this.switchBox.setOn(data.getEnabled().equals("yes"));
            this.switchBox.setCheck(false);

            this.switchBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "no" becomes "yes" and any other value becomes "no"; for example "yes" turns
                    // into "no", and the listener then receives "down".
                    data.setEnabled(data.getEnabled().equals("no") ? "yes" : "no");
                    switchBox.setOn(data.getEnabled().equals("yes"), true);
                    listener.onChange(data.getId(), data.getEnabled().equals("yes") ? "up" : "down");
                }
            });

            // The two controls are exclusive: check mode hides the switch, and normal mode hides
            // the checkbox.
            if (isCheck) {
                switchBox.setVisibility(View.GONE);
                box.setVisibility(View.VISIBLE);
            } else {
                box.setVisibility(View.GONE);
                switchBox.setVisibility(View.VISIBLE);
            }
        }

    }
}
