/*
 * RecyclerView adapter for after-sales list items, serving both server records and the draft rows
 * produced by AfterSalesDraftsManager.getDraftData. Each holder binds its item to the data-binding
 * layout, loads the image with Glide and attaches click handlers. Confirm opens the repair web
 * page and edit opens the application form with the draft count and item id. Delete is handed to
 * an OnItemDeleteListener that the owner sets.
 */
package com.obvadex.ecloud.view.user.aftersales.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemAfterSalesListBinding;
import com.obvadex.ecloud.view.user.aftersales.AfterSalesDraftsManager;
import com.obvadex.ecloud.view.user.bean.AfterSalesData;
import com.obvadex.ecloud.view.user.bean.DraftAfterSalesData;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.List;

public class AfterSalesRvAdapter extends IKAdapter<AfterSalesData.AfterSalesList, IKViewHolder> {
    /**
     * Receives delete taps; it must be set before any delete button is tapped.
     */
    private OnItemDeleteListener mOnItemDeleteListener;

    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new AfterSalesViewHolder(parent);
    }

    public class AfterSalesViewHolder extends IKViewHolder<AfterSalesData.AfterSalesList, ItemAfterSalesListBinding> {

        public AfterSalesViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_after_sales_list);
        }

        @Override
        public void onBindViewHolder(AfterSalesData.AfterSalesList entity, int position) {
            bindingView.setData(entity);
            // The image is center-cropped with 4dp rounded corners, and the placeholder drawable
            // is shown if loading fails.
            Glide.with(bindingView.itemImage.getContext())
                    .load(entity.image)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(4)))
                    .error(R.drawable.ic_after_sales_route_placeholder)
                    .into(bindingView.itemImage);

            bindingView.itemTvConfirm.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    // The item view's context is cast to Activity, so the list must be shown
                    // inside an Activity.
                    IKInnerWebWrapper.openAfterSalesRepair((Activity) bindingView.itemImage.getContext(), entity.id);
                }
            });

            bindingView.itemTvDelete.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    // The listener is created anew on each bind and reports the position and
                    // entity from that bind.
                    mOnItemDeleteListener.onItemDeleted(position, entity);
                }
            });
            bindingView.itemTvEdit.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    // The draft count is read from storage on each click; for draft rows entity.id
                    // is the draft's time_stamp.
                    List<DraftAfterSalesData> datas = AfterSalesDraftsManager.getAfterSalesApplicationDrafts();
                    int size = 0;
                    if (datas != null) {
                        size = datas.size();
                    }
                    IKInnerWebWrapper.openAfterSalesApply((Activity) bindingView.itemImage.getContext(), size, entity.id);
                }
            });
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        mOnItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Callback for a delete tap, receiving the adapter position from bind time and the bound item.
     */
    public interface OnItemDeleteListener {
        void onItemDeleted(int position, AfterSalesData.AfterSalesList bean);
    }
}
