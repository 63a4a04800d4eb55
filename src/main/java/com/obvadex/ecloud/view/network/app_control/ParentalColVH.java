/*
 * Binds a terminal's icon and details into an app-control item through data binding. In grid mode
 * the item is given a fixed height. Non-grid items keep the height set in their layout.
 */
package com.obvadex.ecloud.view.network.app_control;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemAppControlBinding;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class ParentalColVH extends IKViewHolder<TerminalEntity, ItemAppControlBinding> {
    private final boolean mGrid;

    public ParentalColVH(ViewGroup itemView, boolean grid) {
        super(itemView, R.layout.item_app_control);
        this.mGrid = grid;
    }

    @Override
    public void onBindViewHolder(TerminalEntity data, int position) {
        // The holder's flag never changes, so a recycled grid holder always keeps the dp_130
        // height and no reset is needed.
        if (mGrid) {
            // 获取 item 的 LayoutParams
            ViewGroup.LayoutParams layoutParams = bindingView.item.getLayoutParams();
            // The cast expects the item to be a direct child of a RecyclerView; under any other
            // parent the params would be of a different type.
            RecyclerView.LayoutParams recyclerViewLayoutParams = (RecyclerView.LayoutParams) layoutParams;
            recyclerViewLayoutParams.height = ResHelper.getDimens(bindingView.item.getContext(), R.dimen.dp_130);
        }
        Glide.with(bindingView.icon.getContext()).load(data.getImg_path()).into(bindingView.icon);
        // The flag is handed to the binding so the layout's expressions can style grid and list
        // items differently.
        bindingView.setIsGrad(mGrid);
        bindingView.setTerminalInfo(data);
    }
}
