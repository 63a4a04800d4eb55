package com.obvadex.ecloud.view.tool.ping_tracert;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.AddressGridBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.view.user.setting.CommonAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressGridAdapter extends RecyclerView.Adapter<AddressGridAdapter.AddressGridViewHolder> {
    private boolean isShowDelete;
    private List<AddressGridBean> addressList;
    private OnItemClickListener listener;
    /**
     * Class name of the hosting screen; it is compared in onBindViewHolder, so it must not be
     * null.
     */
    private String from;
    private NetworkUtil networkUtil;

    public AddressGridAdapter(Context context, OnItemClickListener listener, String from) {
        this.listener = listener;
        this.from = from;
        networkUtil = new NetworkUtil(context);
        // Runs after networkUtil is set, because initList reads the gateway and DNS addresses from
        // it.
        initList();
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        // Rebinds every row so that delete icons and click listeners follow the new mode.
        notifyDataSetChanged();
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void initList() {
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        // Clearing means that any entries appended through setAddressList are dropped on a second
        // call.
        addressList.clear();
        addressList.add(new AddressGridBean("网关", networkUtil.getWayIpS()));
        addressList.add(new AddressGridBean("DNS", networkUtil.getDNS()));
        addressList.add(new AddressGridBean("百度", "www.baidu.com"));
    }

    public List<AddressGridBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressGridBean> addressList) {
        // Appends after the existing entries without notifying the view, so the caller has to
        // refresh the adapter.
        this.addressList.addAll(addressList);
    }

    @Override
    public AddressGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the item root are not applied.
        return new AddressGridViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address_grid, null, false));
    }

    @Override
    public void onBindViewHolder(AddressGridViewHolder holder, final int position) {
        holder.bindView(addressList.get(position));
        // Positions 0 to 2 are the fixed entries and never get a delete icon.
        if (isShowDelete && position >= 3) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so a row not rebound after a list
                // change reports the entry now at that index.
                listener.onItemDelete(addressList.get(position));

            }
        });

        if (isShowDelete) {
            holder.itemView.setOnClickListener(null);
        } else {
            if (from.equals(CommonAddressActivity.class.getName())) {
                // On the CommonAddressActivity screen the fixed entries take no clicks; on other
                // screens every row is clickable.
                if (position >= 0 && position <= 2) {
                    holder.itemView.setOnClickListener(null);
                } else {
                    initListener(holder, position);
                }
            } else {
                initListener(holder, position);
            }
        }
    }

    private void initListener(AddressGridViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(addressList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }

    public class AddressGridViewHolder extends BaseViewHolder {
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.delete)
        ImageView delete;

        public AddressGridViewHolder(View itemView) {
            super(itemView);
        }

        private void bindView(AddressGridBean bean) {
            // Shows the key, such as 网关 or DNS, not the address value.
            itemAddress.setText(bean.getKey());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AddressGridBean addressBean);

        void onItemDelete(AddressGridBean bean);
    }

}
