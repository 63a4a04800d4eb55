/*
 * Feeds address beans to a flow layout and decides, position by position, whether an item can be
 * deleted or opened. The from string, which the owning screen passes as a class name, picks the
 * behaviour. For the MAC address screen the list starts empty and every item can show the delete
 * mark. For other screens three built-in entries come first and only later items can be deleted.
 * Delete and click events go out through OnItemClickListener.
 */
package com.obvadex.ecloud.view.user.setting;

import android.content.Context;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.AddressGridBean;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.view.network.route.network_wake_up.MacCommonAddressActivity;
import com.telrotec.ikui.widget.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;

public class CustomFlowLayoutAdapter extends FlowLayoutAdapter<AddressGridBean> {

    private NetworkUtil networkUtil;
    private boolean isShowDelete;
    private String from;
    private OnItemClickListener listener;

    /**
     * from and networkUtil must be set before initList runs, because it reads both.
     */
    public CustomFlowLayoutAdapter(Context mContext, String from, OnItemClickListener listener) {
        this.from = from;
        this.listener = listener;
        this.networkUtil = new NetworkUtil(mContext);
        initList();
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        notifyDataSetChanged();
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    /**
     * Clears the list in place; except for the MAC address screen, it then adds two entries from
     * NetworkUtil lookups and one with a fixed host name, which take positions 0 to 2.
     */
    public void initList() {
        if (list_bean == null)
            list_bean = new ArrayList<>();

        list_bean.clear();

        if (from.equals(MacCommonAddressActivity.class.getName())) {
            return;
        }
        list_bean.add(new AddressGridBean("网关", networkUtil.getWayIpS()));
        list_bean.add(new AddressGridBean("DNS", networkUtil.getDNS()));
        list_bean.add(new AddressGridBean("百度", "www.baidu.com"));
    }

    @Override
    public void bindDataToView(ViewHolder holder, int position, final AddressGridBean bean) {

        holder.setText(R.id.item_address, bean.getKey());

        // In delete mode the MAC screen shows the delete mark on every item; other screens show it
        // from position 3 on, so the built-in entries are kept.
        if (isShowDelete && from.equals(MacCommonAddressActivity.class.getName())){
            holder.setViewVisible(R.id.delete);
        } else if (isShowDelete && position >= 3){
            holder.setViewVisible(R.id.delete);
        } else {
            holder.setViewGone(R.id.delete);
        }

        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Delete mode clears the item click and wires the delete mark to the listener; outside
        // delete mode the mark keeps the empty handler set above.
        if (isShowDelete) {
            holder.setOnClickListener(R.id.item_layout, null);
            holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemDelete(bean);
                }
            });
        } else if (from.equals(CommonAddressActivity.class.getName())) {
            // the first three built-in entries are not editable
            if (position >= 0 && position <= 2) {
                holder.setOnClickListener(R.id.item_layout, null);
            } else {
                initListener(holder, position);
            }
        } else {
            initListener(holder, position);
        }
    }

    /**
     * The bean is fetched from list_bean at click time, using the position captured at bind time.
     */
    private void initListener(ViewHolder holder, final int position) {
        holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(list_bean.get(position));
            }
        });
    }

    @Override
    public int getItemLayoutID(int position, AddressGridBean bean) {
        return R.layout.item_address_grid;
    }

    /**
     * Left empty; item taps are handled by the listeners set in bindDataToView.
     */
    @Override
    public void onItemClick(int position, AddressGridBean bean) {

    }

    public interface OnItemClickListener {
        void onItemClick(AddressGridBean bean);
        void onItemDelete(AddressGridBean bean);
    }
}
