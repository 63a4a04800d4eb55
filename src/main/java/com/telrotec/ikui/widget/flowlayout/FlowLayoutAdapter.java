/*
 * Supplies a FlowLayout's item views by rebuilding them all on every notifyDataSetChanged: it
 * removes every child, then inflates one view per bean from getItemLayoutID, hooks its click to
 * onItemClick and lets the subclass fill it through a ViewHolder. Until FlowLayout.setAdapter
 * attaches a layout, changes only update the list. ViewHolder caches lookups of child views by id.
 */
package com.telrotec.ikui.widget.flowlayout;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the item views of a FlowLayout: one view per bean, inflated from getItemLayoutID and
 * filled by bindDataToView. Changing list_bean takes effect at notifyDataSetChanged.
 */
public abstract class FlowLayoutAdapter<T> {
    /**
     * Protected so subclasses can fill it directly; each method here tolerates it being null.
     */
    protected List<T> list_bean = new ArrayList<>();
    private FlowLayout mFlowLayout;

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    /**
     * Package-private entry used by FlowLayout.setAdapter; the views are built right away.
     */
    void attach(FlowLayout flowLayout) {
        mFlowLayout = flowLayout;
        notifyDataSetChanged();
    }

    public void addListBean(List<T> beans) {
        if (list_bean == null) {
            list_bean = new ArrayList<>();
        }
        list_bean.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Positions outside the list are ignored and trigger no rebuild.
     */
    public void remove(int position) {
        if (list_bean != null && position >= 0 && position < list_bean.size()) {
            list_bean.remove(position);
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        if (mFlowLayout == null) {
            return;
        }
        // Views are removed before the null check, so a null list leaves the layout empty.
        mFlowLayout.removeAllViews();
        if (list_bean == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mFlowLayout.getContext());
        for (int i = 0; i < list_bean.size(); i++) {
            // Position and bean are captured per item, so each click listener reports its own
            // item; the positions hold until the next rebuild.
            final int position = i;
            final T bean = list_bean.get(i);
            // Inflated against the FlowLayout without attaching, so the layout params come from
            // that parent; addView below attaches the view.
            View itemView = inflater.inflate(getItemLayoutID(position, bean), mFlowLayout, false);
            itemView.setOnClickListener(v -> onItemClick(position, bean));
            // A new holder per item, so its view cache lasts only as long as the holder is kept.
            bindDataToView(new ViewHolder(itemView), position, bean);
            mFlowLayout.addView(itemView);
        }
    }

    public static class ViewHolder {
        private final View mItemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            mItemView = itemView;
        }

        @SuppressWarnings("unchecked")
        private <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                // The item root itself matches when its own id is asked for; a lookup that finds
                // nothing is repeated on the next call.
                view = mItemView.getId() == viewId ? mItemView : mItemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // The cast is unchecked, so the caller's expected type must match the view, e.g.
            // setText needs the id to be a TextView.
            return (V) view;
        }

        public void setText(int viewId, CharSequence text) {
            TextView textView = getView(viewId);
            textView.setText(text);
        }

        public void setViewVisible(int viewId) {
            getView(viewId).setVisibility(View.VISIBLE);
        }

        public void setViewGone(int viewId) {
            getView(viewId).setVisibility(View.GONE);
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }
    }
}
