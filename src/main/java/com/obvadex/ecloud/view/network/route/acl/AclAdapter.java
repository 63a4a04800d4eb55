/*
 * RecyclerView adapter that shows each ACL rule as a row with its weekday and time, comment,
 * allow-or-block action and enabled state. The isShowBox flag switches every row between a
 * checkbox, for selection mode, and an arrow. In selection mode a row tap toggles its checkbox;
 * otherwise the tap reports the rule through OnItemClickListener.onItemClick. Selection is stored
 * in each AclBean's select flag, and each checkbox change calls onAllSelect so the owner can
 * recount. The list is held by reference: getList returns the same object that setList stored.
 */
package com.obvadex.ecloud.view.network.route.acl;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.AclBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class AclAdapter extends RecyclerView.Adapter<AclAdapter.AclViewHolder> {
    private List<AclBean> list;
    private boolean isShowBox;
    private OnItemClickListener listener;

    public boolean isShowBox() {
        return isShowBox;
    }

    /**
     * Only rows bound after this call change, so the caller has to notify the adapter or its
     * wrapper to redraw.
     */
    public void setIsShowBox(boolean isShowBox) {
        this.isShowBox = isShowBox;
    }

    public List<AclBean> getList() {
        return list;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<AclBean> list) {
        this.list = list;
    }

    /**
     * Appends into the list object already set, so setList must have run first; the list the
     * caller passed to setList grows as well.
     */
    public void addList(List<AclBean> list) {
        this.list.addAll(list);
    }

    @Override
    public AclViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AclViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acl, parent, false));
    }

    @Override
    public void onBindViewHolder(final AclViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        // The listener is replaced before setChecked below. Restoring a recycled holder's state
        // therefore runs this new listener, which writes this position's own value back. This path
        // calls onAllSelect, so it assumes a listener has been set.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSelect(isChecked);
                listener.onAllSelect();
            }
        });
        // If the recycled checkbox already has this state, setChecked fires no callback; otherwise
        // the listener above fires with the same value.
        holder.box.setChecked(list.get(position).isSelect());
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the checkbox runs the checked listener, which updates the bean and
                    // already calls onAllSelect; the call after it recounts a second time.
                    if (isShowBox) {
                        holder.box.setChecked(!list.get(position).isSelect());
                        listener.onAllSelect();
                    } else {
                        listener.onItemClick(list.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before the
        // first page arrives.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(AclBean bean);

        void onAllSelect();
    }

    public class AclViewHolder extends BaseViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.open_status)
        TextView openStatus;

        public AclViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Reads the adapter's current isShowBox, so a mode change takes effect when rows are
         * rebound.
         */
        public void bindView(AclBean bean) {
            if (isShowBox) {
                box.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
            } else {
                box.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
            }
            time.setText(bean.getWeek() + ", " + bean.getTime());
            if (!TextUtils.isEmpty(bean.getComment())) {
                comment.setText(bean.getComment());
            } else {
                comment.setText("");
            }
            // Any value other than "no" is shown as enabled, and the selected state is set to
            // match the label.
            if (bean.getEnabled().equals("no")) {
                openStatus.setSelected(false);
                openStatus.setText("停用");
            } else {
                openStatus.setSelected(true);
                openStatus.setText("启用");
            }
            // Only "accept" reads as allow; every other action value is shown as block.
            status.setText(bean.getAction().equals("accept") ? "允许" : "阻断");
        }
    }
}
