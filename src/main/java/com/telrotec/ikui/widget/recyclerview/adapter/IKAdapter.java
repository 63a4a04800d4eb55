/*
 * Adds per-row click reporting to the footer adapter; each bind attaches a click handler that
 * passes the row's item and current position to the listener.
 */
package com.telrotec.ikui.widget.recyclerview.adapter;

public abstract class IKAdapter<E, VH extends IKViewHolder> extends IKFooterAdapter<E, VH> {

    protected OnItemClickListener<E> mqItemClickListener;

    @Override
    protected void onMQBindViewHolder(VH holder, int position) {
        if (mqData != null) {
            if (mqItemClickListener != null) {
                // The item comes from the bind-time position, while the reported position is read
                // when the click happens. A listener set after rows are bound only reaches them on
                // their next bind.
                holder.itemView.setOnClickListener(v -> mqItemClickListener.onItemClick(mqData.get(position), holder.getAdapterPosition()));
            }
            // Rows are bound only when data exists, so the subclass never receives an item from a
            // null list.
            holder.onBaseBindViewHolder(mqData.get(position), position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<E> listener) {
        this.mqItemClickListener = listener;
    }

}
