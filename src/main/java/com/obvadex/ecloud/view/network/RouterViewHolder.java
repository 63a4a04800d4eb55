/*
 * Binds one network row: it fills the data binding, builds a new horizontal device adapter for the
 * entry's card items and wires the row's clicks to the listener. Taps on the row body and on the
 * inner device list both go to onNetworkClick, while the more, pin and add buttons call their own
 * listener methods.
 */
package com.obvadex.ecloud.view.network;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.databinding.ItemNetworkBinding;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener;
import com.telrotec.common.adapter.BaseViewBindingHolder;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.widget.recyclerview.InnerRecyclerView;

public class RouterViewHolder extends BaseViewBindingHolder<ItemNetworkBinding> {


    public RouterViewHolder(final ItemNetworkBinding binding) {
        super(binding);
    }

    public void onBindViewHolder(NetworkEntity entity, int position, OnNetworkClickListener mNetworkClickListener) {
        // A new adapter and layout manager are created on every bind, so a recycled holder never
        // shows the device list of an earlier entry.
        NetworkDeviceAdapter mAdapter = new NetworkDeviceAdapter();
        binding.setAppConfig(AppConfig.INSTANCE);
        binding.rlv.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rlv.setAdapter(mAdapter);
        binding.setNetworkInfo(entity);
        binding.temperature.setBackgroundColor(entity.getTemperatureColor());
        mAdapter.setData(entity.getCard_items());
        mAdapter.notifyDataSetChanged();
        // Without a listener the row shows its data only; the enterprise badge and all click
        // handlers are left unset.
        if (mNetworkClickListener == null) {
            return;
        }
        // is_enterprise values "0", "1" and "2" each choose one of three badge drawables; other
        // values leave the image as it was.
        switch (entity.getIs_enterprise()) {
            case "0":
                binding.img.setImageResource(R.drawable.ic_mf);
                break;
            case "1":
                binding.img.setImageResource(R.drawable.ic_qy);
                break;
            case "2":
                binding.img.setImageResource(R.drawable.ic_dz);
                break;
            default:
                break;
        }

        // A tap on the inner device list counts as a tap on the row.
        binding.rlv.setOnItemClickListener(new InnerRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(MotionEvent e) {
                mNetworkClickListener.onNetworkClick(entity, position);
            }
        });
        binding.item.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View view) {
                mNetworkClickListener.onNetworkClick(entity, position);
            }
        });
        binding.itemMore.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View view) {
                mNetworkClickListener.onNetworkMoreClick(binding.itemMore, entity, position);
            }
        });
        // Pinning uses a plain lambda listener, while the other buttons go through
        // IKOnClickListener.
        binding.itemPinned.setOnClickListener(v -> mNetworkClickListener.onTopClick(entity, position));
        binding.itemAdd.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View view) {
                mNetworkClickListener.onAddDeviceClick(entity, position);
            }
        });
    }

}
