/*
 * Base RecyclerView adapter backed by a Cursor. The item count is the cursor's row count. Each
 * bind or id lookup first moves the cursor to the requested position, and throws
 * IllegalStateException if the cursor is null, closed or can't reach that row. Stable ids are read
 * from the "_id" column, whose index is cached when a cursor is swapped in. Data enters only
 * through swapCursor, which also keeps a media list alongside.
 */
package com.telrotec.ikui.album.adapter;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.dorbetra.album.entity.AlbumMedia;

import java.util.ArrayList;

public abstract class AlbumBaseAdapter<VH extends IKViewHolder>  extends RecyclerView.Adapter<VH> {

    /**
     * Null until the first non-null swapCursor, and reset to null when null is swapped in.
     */
    private Cursor mqCursor;
    /**
     * Index of "_id" in mqCursor, or -1 after the cursor is cleared.
     */
    private int mqRowIDColumn;
    private ArrayList<AlbumMedia> mediaList;

    public ArrayList<AlbumMedia> getMediaList() {
        return mediaList;
    }

    public AlbumBaseAdapter() {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged, so getItemId must
        // return each row's _id.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isDataValid(mqCursor)) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        if (!mqCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position
                    + " when trying to bind view holder");
        }
        onBindViewHolder(holder, mqCursor, position);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor, int position);

    @Override
    public int getItemCount() {
        if (isDataValid(mqCursor)) {
            return mqCursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid(mqCursor)) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!mqCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position
                    + " when trying to get an item id");
        }
        return mqCursor.getLong(mqRowIDColumn);
    }

    public Cursor getCursor() {
        return mqCursor;
    }

    public int getRowIDColumn() {
        return mqRowIDColumn;
    }

    /**
     * Reads the row at position into an AlbumMedia, so position must lie within the cursor's rows.
     */
    protected AlbumMedia getItem(int position) {
        mqCursor.moveToPosition(position);
        return AlbumMedia.valueOf(mqCursor);
    }

    public void swapCursor(Cursor newCursor, ArrayList<AlbumMedia> mList) {
        // Passing the current cursor again is a no-op and sends no refresh.
        if (newCursor == mqCursor) {
            return;
        }
        if (newCursor != null) {
            mqCursor = newCursor;
            mediaList = mList;
            // A closed cursor is stored but gets no column lookup or refresh, and isDataValid then
            // makes getItemCount report 0.
            if(newCursor.isClosed())return;
            mqRowIDColumn = mqCursor.getColumnIndexOrThrow("_id");
            notifyDataSetChanged();
        } else {
            // Removal is announced before the cursor is cleared, so getItemCount, including any
            // subclass override, still gives the old size. For example, 20 rows gives
            // notifyItemRangeRemoved(0, 20).
            notifyItemRangeRemoved(0, getItemCount());
            mqCursor = null;
            mqRowIDColumn = -1;
        }
    }

    protected boolean isDataValid(Cursor cursor) {
        // Null and closed cursors both count as no data.
        return cursor != null && !cursor.isClosed();
    }
}
