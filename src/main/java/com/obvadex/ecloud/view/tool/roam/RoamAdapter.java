/*
 * Shows the steps of a roam test in order. Row 0 is the starting access point and shows only its
 * MAC, frequency, channel and signal. Every later row n is headed as the n-th roam and also shows
 * elapsed time, delay and packet loss. Items are added through addRoam or setList, and neither
 * method notifies the adapter.
 */
package com.obvadex.ecloud.view.tool.roam;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.telrotec.tool.data.RoamDetail;
import com.obvadex.ecloud.util.BindView;

import java.util.ArrayList;
import java.util.List;

public class RoamAdapter extends RecyclerView.Adapter<RoamAdapter.ViewHolder>{
    /**
     * Replaceable through setList; getItemCount treats null as empty, but addRoam needs a non-null
     * list.
     */
    private List<RoamDetail> list = new ArrayList<>();

    public List<RoamDetail> getList() {
        return list;
    }

    public void addRoam(RoamDetail roamDetail){
        list.add(roamDetail);
    }

    public void setList(List<RoamDetail> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roam_details,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(position,list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.line_one)
        View lineOne;
        @BindView(R.id.line_two)
        View lineTwo;
        @BindView(R.id.layout_roam)
        LinearLayout layoutRoam;
        @BindView(R.id.signal)
        TextView signal;
        @BindView(R.id.channel)
        TextView channel;
        @BindView(R.id.frequency)
        TextView frequency;
        @BindView(R.id.roam)
        TextView roam;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.mac)
        TextView mac;
        @BindView(R.id.delayed)
        TextView delayed;
        @BindView(R.id.packet_loss)
        TextView packetLoss;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Views are set on both branches because holders are recycled: a holder last bound to row
         * 0 has these views GONE and must have them made visible again.
         */
        public void bindView(int position, RoamDetail detail){
           // Row 0 has no earlier point to roam from, so the connector lines, the roam heading and
           // the time are hidden. Its delay and packet loss texts are not set.
           if (position == 0){
               lineOne.setVisibility(View.GONE);
               lineTwo.setVisibility(View.GONE);
               layoutRoam.setVisibility(View.GONE);
               time.setVisibility(View.GONE);
           } else {
               lineOne.setVisibility(View.VISIBLE);
               lineTwo.setVisibility(View.VISIBLE);
               layoutRoam.setVisibility(View.VISIBLE);
               time.setVisibility(View.VISIBLE);
               // The roam count equals the position because row 0 is not a roam. For example,
               // position 3 reads as the third roam.
               roam.setText("↓ 第" + (position) + "次漫游");
               // The time text gets a seconds suffix, so getTime must return a plain number of
               // seconds.
               time.setText(detail.getTime() + " s");
               delayed.setText(detail.getDelayed());
               packetLoss.setText(detail.getPacketLoss());
           }
            mac.setText(detail.getMac());
            frequency.setText(detail.getFrequency());
            channel.setText(detail.getChannel());
            signal.setText(detail.getSignal());
       }
    }
}
