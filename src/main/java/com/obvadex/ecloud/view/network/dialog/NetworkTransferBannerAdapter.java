/*
 * Binds each pending network transfer record to one banner page showing the sender text, the
 * device remark and the device image, with confirm and cancel buttons. Taps on those buttons go to
 * a single optional listener along with the record of that page, and the adapter itself decides
 * nothing about the transfer. removeData drops a record from the adapter's list and redraws, and
 * getSize reports how many pages remain.
 */
package com.obvadex.ecloud.view.network.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.network.TransferNetworkBean;
import com.bumptech.glide.Glide;
import com.telrotec.common.IKBaseApplication;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

class NetworkTransferBannerAdapter extends BannerAdapter<TransferNetworkBean,NetworkTransferBannerAdapter.BannerViewHolder> {
    /**
     * Null until setOnDialogActionListener is called, and while it is null, button taps do
     * nothing.
     */
    private OnDialogActionListener listener;
    public NetworkTransferBannerAdapter(List<TransferNetworkBean> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.network_transfer_banner_layout, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, TransferNetworkBean data, int position, int size) {
        // The sender name is followed by a localized suffix, which is read from the application
        // context and not from the item view.
        holder.tvTransferInfo.setText(data.from_user + IKBaseApplication.context.getString(R.string.string_向您移交网络));
        holder.tvDeviceName.setText(data.router_remark);
        Glide.with(holder.ivDeviceIcon.getContext()).load(data.router_images).into(holder.ivDeviceIcon);
        // Handlers are reattached on each bind so that the lambdas capture the record now shown in
        // this holder. The listener field is read at tap time, so a listener set after binding
        // still gets taps.
        holder.confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(data);
            }
        });
        holder.cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(data);
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTransferInfo;
        private ImageView ivDeviceIcon;
        private TextView tvDeviceName;
        private TextView confirm;
        private TextView cancel;
        public BannerViewHolder(View itemView) {
            super(itemView);
            tvTransferInfo = itemView.findViewById(R.id.tv_transfer_info);
            ivDeviceIcon = itemView.findViewById(R.id.iv_device_icon);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            confirm = itemView.findViewById(R.id.confirm);
            cancel = itemView.findViewById(R.id.cancel);
        }
    }

    /**
     * Does nothing when the record is absent, and what counts as present depends on
     * TransferNetworkBean's equals. notifyDataSetChanged redraws every page, not just the removed
     * one.
     */
    public void removeData(TransferNetworkBean data) {
        if (mDatas.contains(data)) {
            mDatas.remove(data);
            notifyDataSetChanged();
        }
    }

    public int getSize(){
        return mDatas.size();
    }

    public void setOnDialogActionListener(OnDialogActionListener listener) {
        this.listener = listener;
    }
    public interface OnDialogActionListener {
        void onConfirm(TransferNetworkBean data);
        void onCancel(TransferNetworkBean data);
    }
}
