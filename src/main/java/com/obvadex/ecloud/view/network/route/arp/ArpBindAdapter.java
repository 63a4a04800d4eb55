/*
 * RecyclerView adapter over a list of ARP bindings with two modes chosen by isCheck. In selection
 * mode each row shows a checkbox, and a tap toggles it and reports the position. Otherwise each
 * row shows an arrow, and a tap reports the bean. Selection state lives in each bean through
 * setSelect/isSelect, not in the views, so it survives recycling and is what callers read back
 * from getList.
 */
package com.obvadex.ecloud.view.network.route.arp;

import android.graphics.Color;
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
import com.obvadex.ecloud.model.ArpBindBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class ArpBindAdapter extends RecyclerView.Adapter<ArpBindAdapter.ArpBindViewHolder> {
    private List<ArpBindBean> list;
    private OnItemClickListener listener;
    /**
     * Mode flag read by each row as it binds, so a change shows only on rows bound again
     * afterwards.
     */
    private  boolean isCheck;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setList(List<ArpBindBean> list) {
        this.list = list;
    }

    /**
     * Appends to the list given to setList, so setList must have been called with a list that
     * accepts additions.
     */
    public void addList(List<ArpBindBean> list){
        this.list.addAll(list);
    }

    public List<ArpBindBean> getList() {
        return list;
    }


    @Override
    public ArpBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArpBindViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(final ArpBindViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        // The new listener is set before setChecked restores the state. That way a recycled
        // holder's old listener, which points at its previous position, cannot write this row's
        // checked state into another bean. The call only writes back the value the bean already
        // has.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is captured when the row binds and is used as this row's index until it
                // binds again.
                list.get(position).setSelect(isChecked);
            }
        });
        holder.checkBox.setChecked(list.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck){
                    // Toggling the checkbox updates the bean through the checked listener before
                    // onItemSelect runs, so the callback sees the new selection. setListener must
                    // have been called before any tap.
                    holder.checkBox.setChecked(!list.get(position).isSelect());
                    listener.onItemSelect(position);
                } else {
                    listener.onItemClick(list.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setList is called.
        return list == null ? 0 : list.size();
    }

    public class ArpBindViewHolder extends BaseViewHolder{
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.username)
        TextView ip;
        @BindView(R.id.passwd)
        TextView bind;
        @BindView(R.id.ppptype)
        TextView mac;
        @BindView(R.id.start_time)
        TextView comment;
        @BindView(R.id.arrow)
        ImageView arrow;

        public ArpBindViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(ArpBindBean bean){
            ip.setText(bean.getIp_addr());
            // Bind state "1" gets the green bound style, and any other value gets the gray unbound
            // style.
            if (bean.getBind_state().equals("1")){
                bind.setText("已绑定");
                bind.setBackgroundResource(R.drawable.green_shape_line);
                bind.setTextColor(Color.parseColor("#3AC199"));
            } else {
                bind.setText("未绑定");
                bind.setBackgroundResource(R.drawable.gray_shape_line);
                bind.setTextColor(Color.parseColor("#8C9BA5"));
            }
            mac.setText(bean.getMac());
            comment.setText(bean.getComment());
            if (isCheck){
                checkBox.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * onItemClick fires only in normal mode with the row's bean, and onItemSelect only in
     * selection mode with its position.
     */
    public interface OnItemClickListener{
        void onItemClick(ArpBindBean bean);
        void onItemSelect(int position);
    }
}
