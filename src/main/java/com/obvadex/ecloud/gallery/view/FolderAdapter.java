/*
 * Shows the album list of the image picker as a RecyclerView backed by an album cursor. swapCursor
 * installs or clears the cursor; the adapter then reads the row count and the stable "_id" ids
 * from it. onBindViewHolder moves the shared cursor to the row, and the holder builds an Album
 * from whatever row the cursor is on. A click stores the row index as the current selection in the
 * shared AlbumCollection and passes the Album to the listener. setAlbumCollection must be called
 * before any row is bound, because binding reads the current selection from it.
 */
package com.obvadex.ecloud.gallery.view;

import android.database.Cursor;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.gallery.Album;
import com.obvadex.ecloud.gallery.AlbumCollection;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.utils.SelectionSpec;
import com.obvadex.ecloud.util.BindView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.text.MessageFormat;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    /**
     * Shared with the activity; its current selection decides which row shows the check mark and
     * which click is ignored.
     */
    private AlbumCollection albumCollection;
    private Cursor mCursor;
    /**
     * Index of the "_id" column in mCursor, or -1 while no cursor is set.
     */
    private int mRowIDColumn;
    private OnItemClickListener onItemClickListener;

    public void setAlbumCollection(AlbumCollection albumCollection) {
        this.albumCollection = albumCollection;
    }

    public FolderAdapter() {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; the ids come from
        // the cursor's "_id" column in getItemId.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Positions the cursor and reads "_id"; it throws rather than returning a made-up id if
        // the cursor is null, closed or cannot reach the position.
        if (!isDataValid(mCursor)) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position
                    + " when trying to get an item id");
        }
        return mCursor.getLong(mRowIDColumn);
    }

    public int getmRowIDColumn(){
        return mRowIDColumn;
    }

    public interface OnItemClickListener {
        void onItemClick(Album album);
    }

    public void swapCursor(Cursor newCursor) {
        // Passing the cursor that is already set does nothing, so no change is notified.
        if (newCursor == mCursor) {
            return;
        }
        if (newCursor != null) {
            mCursor = newCursor;
            // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no "_id"
            // column.
            mRowIDColumn = mCursor.getColumnIndexOrThrow("_id");
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            // Removal is notified while mCursor is still set, so getItemCount still reports the
            // old row count; after the next lines it reports 0.
            notifyItemRangeRemoved(0, getItemCount());
            mCursor = null;
            mRowIDColumn = -1;
        }
    }


    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as zero rows, so an empty list is shown instead of an
        // exception.
        if (isDataValid(mCursor)) {
            return mCursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        if (!isDataValid(mCursor)) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        // The cursor must sit on this row, because bindView reads the Album from the cursor's
        // current row and not by position.
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position
                    + " when trying to bind view holder");

        }
        holder.bindView(position);
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * Moves the shared cursor with no validity check; a null cursor throws NullPointerException.
     */
    protected Item getItem(int position) {
        mCursor.moveToPosition(position);
        return Item.valueOf(mCursor);
    }

    protected boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }

    public class FolderViewHolder extends BaseViewHolder {
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.icon)
        SimpleDraweeView icon;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.number)
        TextView number;

        public FolderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final int position) {
            // Reads the row that onBindViewHolder just moved to; the click handler below keeps
            // this instance.
            final Album album = Album.valueOf(mCursor);
            if (null != onItemClickListener) {
                // The listener is only wired up if it was set before this bind; rows bound earlier
                // keep their old state until they are bound again.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on the row that is already selected is ignored, so the listener
                        // does not fire again for the same album.
                        if (albumCollection.getCurrentSelection() == position) {
                            return;
                        }
                        albumCollection.setStateCurrentSelection(position);
                        // Leaves the shared cursor on the clicked row, since binding other rows
                        // may have moved it.
                        mCursor.moveToPosition(position);
                        // For the all-media album with capture on, addCaptureCount runs on this
                        // Album before the listener receives it.
                        if (album.isAll() && SelectionSpec.getInstance().capture) {
                            album.addCaptureCount();
                        }
                        onItemClickListener.onItemClick(album);
                    }
                });
            }
            select.setVisibility(albumCollection.getCurrentSelection() == position ? View.VISIBLE : View.GONE);
            text.setText(album.getDisplayName());
            // MessageFormat formats the number with the locale's grouping, so a count of 1234
            // shows as "(1,234)" in an English locale and 12 shows as "(12)".
            number.setText(MessageFormat.format("({0})", album.getCount()));
            ImageRequest request =
                    ImageRequestBuilder
                            .newBuilderWithSource(album.getCoverUri())
                            .setResizeOptions(new ResizeOptions(50, 50))
                            .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(icon.getController())
                    .setImageRequest(request)
                    .build();
            icon.setController(controller);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
