/*
 * Keeps one flat list of visible rows, built from nested items with each expanded group's children
 * inlined recursively. toggle splices a group's child rows in or out and notifies exactly that
 * range. Subclasses return any object as an item's type; the adapter maps each distinct object to
 * its index in mTypes, and onCreateViewHolder maps that index back to ask for the row view. Group
 * row views get a reference to this adapter so they can call toggle.
 */
package com.obvadex.ecloud.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the given items, each ExpandableListItem followed by its children while it is expanded.
 * Subclasses name a type for each item and make the AbstractAdapterItem that shows that type.
 */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<BaseExpandableAdapter.ItemViewHolder> {

    /**
     * mRows holds the visible rows in display order; mTypes holds type objects in first-seen
     * order, and each one's index is its RecyclerView view type.
     */
    private final List<Object> mRows = new ArrayList<>();
    private final List<Object> mTypes = new ArrayList<>();

    public BaseExpandableAdapter(List data) {
        setmDataList(data);
    }

    @NonNull
    public abstract AbstractAdapterItem<Object> getItemView(Object type);

    /**
     * By default every item gets the single type -1.
     */
    public Object getItemViewType(Object t) {
        return -1;
    }

    public void setmDataList(List data) {
        mRows.clear();
        mRows.addAll(flatten(data));
        notifyDataSetChanged();
    }

    void toggle(ExpandableListItem item) {
        int position = -1;
        // Matches by identity, so an equal but distinct object is not found and toggle then does
        // nothing.
        for (int i = 0; i < mRows.size() && position < 0; i++) {
            if (mRows.get(i) == item) {
                position = i;
            }
        }
        if (position < 0) {
            return;
        }
        // flatten also counts expanded grandchildren, so they are part of the range: a group with
        // two children, one of them expanded with three, spans five rows.
        List<Object> children = flatten(item.getChildItemList());
        if (item.isExpanded()) {
            mRows.subList(position + 1, position + 1 + children.size()).clear();
            notifyItemRangeRemoved(position + 1, children.size());
        } else {
            mRows.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
        }
        // Flipped only after splicing, because the branch above and flatten read the old state.
        item.setExpanded(!item.isExpanded());
    }

    private static List<Object> flatten(List<?> items) {
        List<Object> rows = new ArrayList<>();
        if (items == null) {
            return rows;
        }
        for (Object item : items) {
            rows.add(item);
            if (item instanceof ExpandableListItem && ((ExpandableListItem) item).isExpanded()) {
                rows.addAll(flatten(((ExpandableListItem) item).getChildItemList()));
            }
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(mRows.get(position));
        // contains and indexOf use equals, so equal type objects share a view type; the first type
        // seen gets 0.
        if (!mTypes.contains(type)) {
            mTypes.add(type);
        }
        return mTypes.indexOf(type);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an index into mTypes, which getItemViewType filled before any holder is
        // created.
        AbstractAdapterItem<Object> item = getItemView(mTypes.get(viewType));
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        // Needed because a group row's doExpandOrUnexpand calls mAdapter.toggle.
        if (item instanceof AbstractExpandableAdapterItem) {
            ((AbstractExpandableAdapterItem) item).mAdapter = this;
        }
        item.onBindViews(root);
        item.onSetViews();
        return new ItemViewHolder(root, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Hands over the raw row object; group rows receive their ExpandableListItem.
        holder.item.onUpdateViews(mRows.get(position), position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final AbstractAdapterItem<Object> item;

        ItemViewHolder(View itemView, AbstractAdapterItem<Object> item) {
            super(itemView);
            this.item = item;
        }
    }
}
