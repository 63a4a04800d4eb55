/*
 * Binds protocol control rows into `item_acl` views. In checkbox mode a row shows a checkbox;
 * otherwise it shows an arrow and opens details on tap. `getList` returns the same list that the
 * activity reads and changes, so the select flags live on the row objects. Each checkbox change
 * writes the row's flag and calls `onAllSelect`, so the activity can update its title.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

/**
 * Desc：自定义协议
 */

public class CustomProtocolControlAdapter extends RecyclerView.Adapter<CustomProtocolControlAdapter.ViewHolder> {

    private OnItemClickListener listener;

    private boolean isShowBox;

    /**
     * Null until `setList`; `addList` needs `setList` to have run first.
     */
    private List<ProtocolControlBean.ProtoControl> list;

    public List<ProtocolControlBean.ProtoControl> getList() {
        return list;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowBox(boolean showBox) {
        isShowBox = showBox;
    }

    public boolean isShowBox() {
        return isShowBox;
    }

    public void setList(List<ProtocolControlBean.ProtoControl> list) {
        this.list = list;
    }

    /**
     * Appends into the list object given to `setList`, so that caller's list grows too.
     */
    public void addList(List<ProtocolControlBean.ProtoControl> list) {
        this.list.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acl, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bindView(list.get(position));

        // The listener is replaced before `setChecked`. On a recycled holder, the check change
        // then updates this row and not the row the holder showed before.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSelect(isChecked);
                if (listener != null)
                    listener.onAllSelect();
            }
        });
        // If the value changes, this fires the listener above, which writes the same flag back and
        // calls `onAllSelect`.
        holder.box.setChecked(list.get(position).isSelect());

        // Row clicks are wired only when a listener is set.
        if (listener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In checkbox mode a tap toggles the checkbox. That fires the check listener,
                    // which updates the flag and calls `onAllSelect` before the call below.
                    if (isShowBox) {
                        holder.box.setChecked(!list.get(position).isSelect());
                        listener.onAllSelect();
                    } else
                        listener.onItemClick(list.get(position));
                }
            });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.open_status)
        TextView openStatus;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.arrow)
        ImageView arrow;

        public ViewHolder(View view) {
            super(view);
        }

        public void bindView(ProtocolControlBean.ProtoControl model) {
            // `isShowBox` decides per bind whether the checkbox or the arrow shows, so a notify
            // after changing the mode updates every visible row.
            if (isShowBox) {
                box.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
            } else {
                box.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
            }
            time.setText(model.getApp_proto());
            // Only the value "no" shows 停用; any other value shows 启用 with the selected state.
            if (model.getEnabled().equals("no")) {
                openStatus.setSelected(false);
                openStatus.setText("停用");
            } else {
                openStatus.setSelected(true);
                openStatus.setText("启用");
            }

            // Only "accept" maps to 允许; every other action shows 阻断.
            status.setText(model.getAction().equals("accept") ? "允许" : "阻断");

            comment.setText(model.getWeek() + ", " + model.getTime());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ProtocolControlBean.ProtoControl model);

        void onAllSelect();
    }
}
