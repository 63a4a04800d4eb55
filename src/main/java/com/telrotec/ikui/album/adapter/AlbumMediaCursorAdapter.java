/*
 * Cursor-backed media grid that adds one footer cell after the last cursor row, but only when the
 * cursor has rows. Every position before the last maps directly to a cursor row and binds through
 * AlbumMediaViewHolder. The last position is the footer, which spans the full grid width and uses
 * its position as its id. Check-state changes are pushed either as a full refresh or as
 * per-position updates.
 */
package com.telrotec.ikui.album.adapter;

import android.database.Cursor;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.dorbetra.album.entity.AlbumMedia;
import com.dorbetra.album.entity.SelectionSpec;
import com.dorbetra.album.model.SelectedItemCollection;
import com.dorbetra.album.utils.IncapableCause;

import java.util.List;

public class AlbumMediaCursorAdapter extends AlbumBaseAdapter<IKViewHolder> {
    /**
     * View type for cells backed by a cursor row; TYPE_BOTTOM marks the single trailing footer.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_BOTTOM = 2;
    /**
     * Selection state shared with every media holder this adapter creates.
     */
    private final SelectedItemCollection mqSelectedCollection;
    private final SelectionSpec mSelectionSpec;
    /**
     * Gap between cells in dp, passed to the footer to reduce its height; it is 0 with the
     * one-argument constructor.
     */
    private final int mMediaSpacing;

    public AlbumMediaCursorAdapter(SelectedItemCollection mqSelectedCollection) {
        this(0,mqSelectedCollection);
    }

    public AlbumMediaCursorAdapter(int mMediaSpacing, SelectedItemCollection mqSelectedCollection) {
        super();
        this.mMediaSpacing = mMediaSpacing;
        this.mqSelectedCollection = mqSelectedCollection;
        mSelectionSpec = SelectionSpec.getInstance();

    }

    @Override
    public int getItemViewType(int position) {
        // With a 12-row cursor the count is 13, so position 12 is the footer. With an empty cursor
        // the count is 0, so no position reaches this check.
        if (position == getItemCount() - 1) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_DEFAULT;
        }
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // The extra slot is the footer, and no footer is added for an empty cursor, so an empty
        // result shows nothing.
        return count == 0 ? count : count + 1;
    }

    @Override
    protected void onBindViewHolder(IKViewHolder holder, Cursor cursor, int position) {

    }

    @Override
    public void onBindViewHolder(IKViewHolder holder, int position) {
        // Footer holders are skipped. For media holders the position is used directly as the
        // cursor row, which works because the footer comes after every row.
        if (holder instanceof AlbumMediaViewHolder) {
            if (!isDataValid(getCursor())) {
                throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
            }
            if (!getCursor().moveToPosition(position)) {
                throw new IllegalStateException("Could not move cursor to position " + position
                        + " when trying to bind view holder");
            }
            ((AlbumMediaViewHolder) holder).onBindViewHolder(getCursor(), position);
        }

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager; under any other manager the
        // footer is laid out like a normal cell.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //bottom添加resource占满一行
                    return TYPE_BOTTOM == getItemViewType(position) ? layoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // The footer has no cursor row, so its position serves as its id; with 12 rows, that id is
        // 12.
        if (position == getItemCount() - 1) {
            return position;
        } else {

            if (!isDataValid(getCursor())) {
                throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
            }
            if (!getCursor().moveToPosition(position)) {
                throw new IllegalStateException("Could not move cursor to position " + position
                        + " when trying to get an item id");
            }
            return getCursor().getLong(getRowIDColumn());
        }
    }

    @Override
    public IKViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_BOTTOM: {
                return new AlbumMediaBottomViewHolder(viewGroup, mMediaSpacing);
            }
            case TYPE_DEFAULT:
            // Unknown view types fall through to a media cell.
            default: {
                final AlbumMediaViewHolder viewHolder = new AlbumMediaViewHolder(viewGroup, mqSelectedCollection);
                return viewHolder;
            }
        }
    }

    /**
     * Notify a media item check state changed.
     *
     * @param changePositions 列表类型所有类表位置
     *              分组位置类型（按照时间选择） 所有位置
     * @param isNotifyAdapter 刷新列表
     */
    public void notifyCheckStateChanged(List<Integer> changePositions, boolean isNotifyAdapter) {
        // A full refresh rebinds every cell. Otherwise each listed adapter position gets
        // notifyItemChanged with payload 1, so only those cells rebind.
        if(isNotifyAdapter){
            notifyDataSetChanged();
        }else{
            for(Integer changePosition :changePositions){
                notifyItemChanged(changePosition, 1);
            }
        }
    }

    /**
     * Asks the selection collection whether item can be added and lets IncapableCause.handleCause
     * react to any refusal. It returns true only when no cause was given.
     */
    private boolean assertAddSelection(AlbumMedia item) {
        IncapableCause cause = mqSelectedCollection.isAcceptable(item);
        IncapableCause.handleCause(cause);
        return cause == null;
    }





}
