/*
 * Binds address entries to flow-layout chips and routes taps to the listener. In normal mode
 * tapping a chip selects it; in delete mode the chip tap is cleared and a delete button reports
 * removal instead. setShowDelete flips the mode and rebinds the views, and each bind re-installs
 * the listeners that fit the current mode.
 */
package com.telrotec.tool.pingtracert.adapter;

import android.content.Context;
import android.view.View;

import com.telrotec.ikui.widget.flowlayout.FlowLayoutAdapter;
import com.telrotec.tool.R;
import com.telrotec.tool.data.AddressGridBean;

import java.util.ArrayList;

public class CustomFlowLayoutAdapter extends FlowLayoutAdapter<AddressGridBean> {
    private String from;
    private boolean isShowDelete;
    private OnItemClickListener listener;

    public CustomFlowLayoutAdapter(Context context, String from, OnItemClickListener listener) {
        this.from = from;
        this.listener = listener;
        initList();
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        notifyDataSetChanged();
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void initList() {
        // Only creates the list when it is absent, so data the base class already holds is kept.
        if (list_bean == null) {
            list_bean = new ArrayList<>();
        }
    }

    @Override
    public int getItemLayoutID(int position, AddressGridBean addressGridBean) {
        return R.layout.item_address_grid;
    }

    @Override
    public void bindDataToView(ViewHolder holder, final int position, final AddressGridBean bean) {
        //设置文字
        holder.setText(R.id.item_address, bean.getKey());
        //设置删除按钮显示或隐藏
        if (isShowDelete && position >= 3) {
            // The first three positions never show a delete button, so those entries cannot be
            // removed through the view even in delete mode.
            holder.setViewVisible(R.id.delete);
        } else {
            holder.setViewGone(R.id.delete);
        }
        // A no-op is installed first, so in normal mode a reused view keeps no delete callback
        // from an earlier delete-mode bind.
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        if (isShowDelete) {
            // Removes the chip tap, so in delete mode taps act only through the delete button.
            holder.setOnClickListener(R.id.item_layout, null);
            holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemDelete(bean, position);
                }
            });
        } else {
            initListener(holder, position);
        }

    }

    private void initListener(ViewHolder holder, int position) {
        holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at tap time, from the current list at the bound position.
                listener.onItemClick(list_bean.get(position));
            }
        });
    }


    @Override
    public void onItemClick(int position, AddressGridBean addressGridBean) {

    }

    public interface OnItemClickListener {
        void onItemClick(AddressGridBean bean);

        void onItemDelete(AddressGridBean bean, int position);
    }
}
