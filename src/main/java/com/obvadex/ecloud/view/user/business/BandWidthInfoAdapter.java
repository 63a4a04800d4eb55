/*
 * Shows bandwidth profit records in a RecyclerView, one row per record with its creation time and
 * its mobile and non-mobile amounts. The caller hands over the list through setList and must
 * refresh the adapter itself, because setList does not notify it.
 */
package com.obvadex.ecloud.view.user.business;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.TwinkleBandWidthProfitBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class BandWidthInfoAdapter extends RecyclerView.Adapter<BandWidthInfoAdapter.BandWidthInfoViewHolder> {
    public List<TwinkleBandWidthProfitBean> list;

    public void setList(List<TwinkleBandWidthProfitBean> list) {
        this.list = list;
    }

    @Override
    public BandWidthInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BandWidthInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bandwidth_info, parent,false));
    }

    @Override
    public void onBindViewHolder(BandWidthInfoViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    public class BandWidthInfoViewHolder extends BaseViewHolder{
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.mobile)
        TextView mobile;
        @BindView(R.id.not_mobile)
        TextView not_mobile;

        public BandWidthInfoViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TwinkleBandWidthProfitBean bean){
            date.setText(bean.getCreate_time());
            // The value is shown as it comes, with a G suffix added, so a value of 3 reads 3G; no
            // unit conversion happens here.
            mobile.setText(bean.getMobile()+"G");
            not_mobile.setText(bean.getNot_mobile()+"G");
        }
    }
}
