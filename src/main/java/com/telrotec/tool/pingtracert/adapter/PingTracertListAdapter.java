/*
 * Shows each address entry's value as a row with a delete icon and forwards delete taps, with the
 * entry and its bound position, to a listener set from outside. Every row uses the same
 * view-holder type, whatever the view type.
 */
package com.telrotec.tool.pingtracert.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.tool.R;
import com.telrotec.tool.data.AddressGridBean;
import com.telrotec.tool.databinding.ItemPingTracertEditBinding;

public class PingTracertListAdapter extends IKAdapter<AddressGridBean, IKViewHolder> {

    @Override
    public int getIKItemViewType(int position) {
        return super.getIKItemViewType(position);
    }

    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new PingTracertListViewHolder(parent);
    }

    public class PingTracertListViewHolder extends IKViewHolder<AddressGridBean, ItemPingTracertEditBinding> {

        public PingTracertListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_ping_tracert_edit);
        }

        @Override
        public void onBindViewHolder(AddressGridBean entity, int position) {
            bindingView.itemTvTitle.setText(entity.getValue());
            bindingView.itemImgDelete.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    // The listener is read at tap time, so it can be set after rows are bound;
                    // with none set, the tap does nothing.
                    if (mOnDeleteItemClickListener != null) {
                        mOnDeleteItemClickListener.onDeleteItemClicked(entity, position);
                    }
                }
            });
        }
    }

    /**
     * Optional; null until setOnDeleteItemClickListener is called.
     */
    private OnDeleteItemClickListener mOnDeleteItemClickListener;

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.mOnDeleteItemClickListener = onDeleteItemClickListener;
    }

    public interface OnDeleteItemClickListener {
        void onDeleteItemClicked(AddressGridBean bean, int position);
    }
}
