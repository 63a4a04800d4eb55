/*
 * Binds demand records to rows that each show the address, ISP, IP type and total demand. The list
 * comes from setList, and the caller must trigger the refresh.
 */
package com.obvadex.ecloud.view.user.business;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.DemandBena;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class DemandListAdapter extends RecyclerView.Adapter<DemandListAdapter.DemandViewHolder> {
    private List<DemandBena> list;

    public void setList(List<DemandBena> list) {
        this.list = list;
    }

    @Override
    public DemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DemandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_demand,parent,false));
    }

    @Override
    public void onBindViewHolder(DemandViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before the first load
        // finishes.
        return list == null ? 0 : list.size();
    }

    public class DemandViewHolder extends BaseViewHolder{
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.isp)
        TextView isp;
        @BindView(R.id.ip_type)
        TextView ipType;
        @BindView(R.id.all_demand)
        TextView allDemand;

        public DemandViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(DemandBena bean){
            address.setText(bean.getAddress());
            ipType.setText(bean.getIp_type());
            allDemand.setText(bean.getTotal());
            isp.setText(bean.getIsp());
        }
    }
}
