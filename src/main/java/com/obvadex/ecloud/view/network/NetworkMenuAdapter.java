/*
 * Displays network menu entries in a RecyclerView, using each entity's own view type to choose
 * between an icon cell and a title cell. Icon cells load their image with Glide, dim entries that
 * are not open, and send taps to the single listener set through setOnIconClickListener. Title
 * cells only hand the entity to their data binding. The listener must be set before rows are
 * bound, because binding attaches no click handler while it is null.
 */
package com.obvadex.ecloud.view.network;

import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemNetworkMenuIconBinding;
import com.obvadex.ecloud.databinding.ItemNetworkMenuTitleBinding;
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity;
import com.bumptech.glide.Glide;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class NetworkMenuAdapter extends IKAdapter<NetworkMenuEntity,IKViewHolder> {
    /**
     * This is checked when a row is bound. If it is null then, that bind attaches no click handler
     * to the icon cell.
     */
    private OnIconClickListener mIconClickListener;

    @Override
    public int getIKItemViewType(int position) {
        return mqData.get(position).getViewType();
    }

    @Override
    protected boolean onGridAttachToRecyclerView(int position) {
        return getItemViewType(position) == 8195;
    }


    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 8194 gets an icon cell. Any other value, including one the adapter does not
        // expect, falls back to a title cell.
        return viewType == 8194 ? new NetworkMenuIconVH(parent) : new NetworkMenuTitleVH(parent);
    }

    public class NetworkMenuIconVH extends IKViewHolder<NetworkMenuEntity, ItemNetworkMenuIconBinding> {

        public NetworkMenuIconVH(ViewGroup parent) {
            super(parent, R.layout.item_network_menu_icon);
        }

        @Override
        public void onBindViewHolder(final NetworkMenuEntity iconInfo, final int position) {
            bindingView.setIconInfo(iconInfo);
            Glide.with(bindingView.icon)
                    .load(iconInfo.getIcon())
                    .into(bindingView.icon);
            // Entities that are not open stay visible and clickable but are drawn at 40% opacity.
            if (iconInfo.isOpen()){
                bindingView.icon.setAlpha(1.0f);
            }else {
                bindingView.icon.setAlpha(0.4f);
            }
            // Returning here means this bind attaches no click handler to the row.
            if (mIconClickListener == null){
                return;
            }

            bindingView.item.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    // Passes the entity and the position captured when the row was bound, not a
                    // position looked up at click time.
                    mIconClickListener.onIconClick(iconInfo,position);
                }
            });
        }
    }

    public class NetworkMenuTitleVH extends IKViewHolder<NetworkMenuEntity, ItemNetworkMenuTitleBinding> {

        public NetworkMenuTitleVH(ViewGroup parent) {
            super(parent, R.layout.item_network_menu_title);
        }

        @Override
        public void onBindViewHolder(NetworkMenuEntity titleInfo, int position) {
            bindingView.setTitleInfo(titleInfo);
        }
    }

    public interface OnIconClickListener{
        void onIconClick(NetworkMenuEntity item,int position);
    }

    public void setOnIconClickListener(OnIconClickListener iconClickListener){
        mIconClickListener = iconClickListener;
    }

}
