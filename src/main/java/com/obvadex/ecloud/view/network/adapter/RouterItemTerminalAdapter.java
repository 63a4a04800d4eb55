/*
 * Shows at most five terminals, each with a name, an icon and a tunnel badge. The isVertical flag
 * picks which field supplies the name. Call setIsVertical before the rows bind, because rows that
 * are already on screen keep their text until they are bound again.
 */
package com.obvadex.ecloud.view.network.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemRouterTerminalBinding;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrotec.common.adapter.BaseQuickViewBindingAdapter;
import com.telrotec.common.adapter.BaseViewBindingHolder;

public class RouterItemTerminalAdapter extends BaseQuickViewBindingAdapter<TerminalEntity, BaseViewBindingHolder<ItemRouterTerminalBinding>> {

    /**
     * While this is false, which is the default, the title is shown; the terminal name is shown
     * only after setIsVertical(true).
     */
    private boolean isVertical = false;

    public RouterItemTerminalAdapter() {
        super(R.layout.item_router_terminal);
    }

    @Override
    protected void convert(BaseViewBindingHolder<ItemRouterTerminalBinding> holder, TerminalEntity data) {
        if (isVertical) {
            holder.binding.tvRouterTerminalName.setText(data.getTermname());
        } else {
            holder.binding.tvRouterTerminalName.setText(data.getTitle());
        }
        Glide.with(holder.binding.ivRouterTerminalIcon.getContext())
                .load(data.getImg_path())
                .apply(new RequestOptions().error(R.drawable.ic_no_device))
                .into(holder.binding.ivRouterTerminalIcon);
        // GONE removes the badge from the layout entirely, so terminals without a tunnel leave no
        // empty gap.
        holder.binding.ivRouterTerminalIcons.setVisibility(data.isTunnel() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BaseViewBindingHolder<ItemRouterTerminalBinding> getViewBinding(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new BaseViewBindingHolder<>(ItemRouterTerminalBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // The count is capped whatever the data holds. For example, 8 terminals give 5 rows and 3
        // terminals give 3 rows.
        return Math.min(getData().size(), 5);
    }

    public void setIsVertical(boolean vertical) {
        this.isVertical = vertical;
    }
}
