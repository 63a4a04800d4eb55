/*
 * Binds a list of ApLocationBean objects to item_ap_location rows in a flat RecyclerView, one row
 * per bean. setList swaps the whole list and redraws every row, and a null list counts as empty.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ApLocationBean;
import com.obvadex.ecloud.util.BindView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ApLocationAdapter extends RecyclerView.Adapter<ApLocationAdapter.ApLocationViewHolder> {

    private List<ApLocationBean> list;

    public void setList(List<ApLocationBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ApLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApLocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ap_location, parent, false));
    }

    @Override
    public void onBindViewHolder(ApLocationViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet gives zero rows, so onBindViewHolder is never called on
        // it.
        return list == null ? 0 : list.size();
    }

    public class ApLocationViewHolder extends BaseViewHolder{

        @BindView(R.id.company_image)
        SimpleDraweeView companyImage;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.conn)
        ImageView conn;
        @BindView(R.id.wifi_name)
        TextView wifiName;
        @BindView(R.id.frequency)
        TextView frequency;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.signal)
        TextView signal;
        @BindView(R.id.mac)
        TextView mac;
        @BindView(R.id.channel)
        TextView channel;

        public ApLocationViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills the row from one bean; the connected icon appears only for the connected network.
         */
        public void bindView(ApLocationBean bean){
            company.setText(bean.getCompany());
            conn.setVisibility(bean.isConnected() ? View.VISIBLE : View.GONE);
            wifiName.setText(bean.getWifiName());
            // Only visibility changes here, so the row shows whatever text the layout gives this
            // view for 5G networks.
            frequency.setVisibility(bean.isIs5G() ? View.VISIBLE : View.GONE);
            // Appends the unit to the stored value, so a reading of -60 shows as "-60 dBm".
            signal.setText(bean.getSingal()+" dBm");
            mac.setText(bean.getMac());
            channel.setText(bean.getChannel());
        }
    }
}
