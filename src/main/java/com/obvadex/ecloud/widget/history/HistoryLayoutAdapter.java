package com.obvadex.ecloud.widget.history;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Supplies the items of a HistoryScrollView: one view per entry of list_bean, inflated from
 * getItemLayoutID and filled by bindDataToView. notifyDataSetChanged rebuilds every item.
 */
public abstract class HistoryLayoutAdapter<T> {

    protected List<T> list_bean;
    private Runnable mOnDataChanged;

    public void setListBean(List<T> list) {
        list_bean = list;
        notifyDataSetChanged();
    }

    public List<T> getList_bean() {
        return list_bean;
    }

    public void notifyDataSetChanged() {
        if (mOnDataChanged != null) mOnDataChanged.run();
    }

    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }

    int getCount() {
        return list_bean == null ? 0 : list_bean.size();
    }

    public abstract int getItemLayoutID(int position, T data);

    public abstract void bindDataToView(ViewHolder holder, int position, T data);

    /**
     * Called when an item view itself is tapped, unless bindDataToView set its own listener on it.
     */
    public abstract void onItemClick(int position, T data);

    /**
     * Finds and caches the child views of one item.
     */
    public static class ViewHolder {
        private final View mItemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        ViewHolder(View itemView) {
            mItemView = itemView;
        }

        public View getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mItemView.getId() == viewId ? mItemView : mItemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return view;
        }

        public void setText(int viewId, String text) {
            ((TextView) getView(viewId)).setText(text);
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }
    }
}
