/*
 * Keeps an item list and an optional footer row that sits after the last item. The footer gets its
 * own view type, spans every column in grid and staggered layouts, and is created here rather than
 * by subclasses. Subclasses supply only the item holders. The setData and addAll variants decide
 * whether the footer shows from page size against a threshold of 15. The data and footer flag are
 * shared state: add, remove and clear change the list without notifying, so the caller must notify
 * afterwards.
 */
package com.telrotec.ikui.widget.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class IKFooterAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both view types sit at the top of the int range so they do not clash with small type numbers
     * that subclasses return.
     */
    public static final int ITEM_TYPE_FOOTER = Integer.MAX_VALUE - 1;

    public static final int ITEM_TYPE_DEFAULT = Integer.MAX_VALUE - 2;

    protected List<E> mqData;

    protected boolean mShowFooter;

    /**
     * Passed to the footer holder on bind.
     */
    private String footerText = "END";

    public void showFooter() {
        showFooter(footerText);
    }

    /**
     * getItemCount is read before and after setting the flag, so the inserted range is 1 when the
     * footer was hidden and 0 when it already showed. For 5 items, the count goes from 5 to 6, and
     * one row is inserted at position 5. With no list, both counts are 0.
     */
    public void showFooter(String text) {
        int count = getItemCount();
        mShowFooter = true;
        if (!footerText.equals(text)) {
            footerText = text;
        }
        notifyItemRangeInserted(count, getItemCount() - count);
    }

    protected abstract VH onMQCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onMQBindViewHolder(VH holder, int position);

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ITEM_TYPE_FOOTER) {
            // Footer holders are created here, so onMQCreateViewHolder never sees the footer type.
            viewHolder = (RecyclerView.ViewHolder) new IKFooterViewHolder(parent);
        } else {
            viewHolder = (RecyclerView.ViewHolder) onMQCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders get the text; every other holder goes to the subclass under the VH cast.
        if (holder instanceof IKFooterViewHolder) {
            ((IKFooterViewHolder) holder).onBindViewHolder(footerText, position);
        } else {
            onMQBindViewHolder((VH) holder, position);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // While the footer is shown it always takes the last position; all other positions ask the
        // subclass.
        if (mShowFooter && position == getItemCount() - 1) return ITEM_TYPE_FOOTER;
        return getIKItemViewType(position);
    }

    public int getIKItemViewType(int position) {
        return ITEM_TYPE_DEFAULT;
    }

    /**
     * Subclasses return true for positions that should span the full grid width.
     */
    protected boolean onGridAttachToRecyclerView(int position) {
        return false;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof IKFooterViewHolder) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // In a staggered grid the footer row is made full-span so it stretches across every
            // column.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                params.setFullSpan(true);
            }
        }
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The span lookup is installed only if the layout manager is already set when the adapter
        // is attached; a GridLayoutManager set later keeps its own lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 columns, the footer returns 3 and a normal item returns 1.
                    return (getItemViewType(position) == ITEM_TYPE_FOOTER || onGridAttachToRecyclerView(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With no list the count is 0 even if the footer flag is set.
        return mqData == null ? 0 : mqData.size() + (mShowFooter ? 1 : 0);
    }

    public void remove(E data) {
        // Neither remove nor add notifies the view, and both need a non-null list.
        mqData.remove(data);
    }

    public void add(E data) {
        mqData.add(data);
    }

    public void add(int position, E data) {
        // Out-of-range positions fall back to appending
        if (position >= 0 && position <= mqData.size()) {
            mqData.add(position, data);
        } else {
            mqData.add(data);
        }
    }

    public List<E> getData() {
        // The list is created on first request, so callers always get the live list the adapter
        // reads from.
        if (mqData == null)
            mqData = new ArrayList<>();
        return mqData;
    }

    public void setData(List<E> data) {
        setData(data, false, false);
    }

    public void setData(List<E> data, boolean updateData) {
        setData(data, updateData, false);
    }

    /**
     * Treats i as a page number: page 1 replaces the list, and later pages append. Both paths
     * notify and update the footer.
     */
    public void setData(List<E> data, int i) {
        if (i == 1) {
            setData(data, true, true);
        } else {
            addAll(data, true, true);
        }
    }

    /**
     * Unlike the two-argument version, page 1 uses the given total for the footer decision instead
     * of the list size.
     */
    public void setData(List<E> data, int i, int total) {
        if (i == 1) {
            setData(data, true, true, total);
        } else {
            addAll(data, true, true);
        }
    }

    public void setData(List<E> data, boolean updateData, int total) {
        if (updateData) {
            setData(data, true, true, total);
        } else {
            addAll(data, true, true);
        }
    }

    /**
     * Uses the list's own size as the total.
     */
    public void setData(List<E> data, boolean updateData, boolean updateFooter) {
        setData(data, updateData, updateFooter, data.size());
    }

    /**
     * The given list is stored as-is, not copied.
     */
    public void setData(List<E> data, boolean updateData, boolean updateFooter, int total) {
        mqData = data;
        if (updateFooter) {
            // The footer shows only for a non-empty list with a total under 15. A total of 12
            // shows it; 20 or an empty list hides it.
            mShowFooter = data != null && !data.isEmpty() && total < 15;
        }
        if (updateData) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<E> data) {
        addAll(data, true, false);
    }

    /**
     * Appends in place and measures the change from the count taken before the append.
     */
    public void addAll(List<E> data, boolean updateData, boolean updateFooter) {
        int count = getItemCount();
        mqData.addAll(data);
        if (updateFooter) {
            // A batch shorter than 15, including an empty one, marks the end and shows the footer.
            mShowFooter = data == null || data.isEmpty() || data.size() < 15;
        }
        if (updateData) {
            // The start is the old item count. If 10 items with no footer get 5 more and the
            // footer turns on, the count goes from 10 to 16, and 6 rows are inserted from 10. If
            // the footer was already on, 5 rows are inserted from 10.
            notifyItemRangeInserted(mqData.size() - data.size(), getItemCount() - count);
        }
    }

    public void clear() {
        // The list is emptied without a notify call.
        if (getItemCount() > 0 && mqData != null) {
            mqData.clear();
        }
    }
}
