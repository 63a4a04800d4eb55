/*
 * Shows a cursor of media rows as a grid of thumbnails, each with a numbered check control that
 * toggles membership in a shared SelectedItemCollection. swapCursor installs the cursor;
 * getItemCount, getItemId and onBindViewHolder all read it, and each bind first moves the cursor
 * to the row so that the holder can build an Item from the current row. Tapping the check control
 * goes through updateSelectedItem, which removes the item or adds it after an acceptability check,
 * tells the listeners, and rebinds every row so that numbers and masks stay consistent. Tapping
 * the picture forwards the position and item to the picture click listener. maxLength must be set
 * before holders are created, because each holder reads it once in its constructor.
 */
package com.obvadex.ecloud.gallery.view;

import android.database.Cursor;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.gallery.Album;
import com.obvadex.ecloud.gallery.SelectedItemCollection;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.utils.IncapableCause;
import com.obvadex.ecloud.gallery.utils.SelectionSpec;
import com.obvadex.ecloud.util.BindView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 图库适配器
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    public static final int SELECT_STYLE_NUMBER = 3;
    public static final int SELECT_STYLE_DEFAULT = 4;

    private int selectStyle = SELECT_STYLE_NUMBER;
    /**
     * Selection state shared with the caller; the adapter both reads it for display and changes it
     * on check taps.
     */
    private final SelectedItemCollection mSelectedCollection;
    private List<Item> datas;
    private SelectionSpec mSelectionSpec;
    private CheckStateListener checkStateListener;
    private OnSelectUpdateListener onSelectUpdateListener;
    private OnPictureClickListener onPictureClickListener;

    private int screenWidth = ECloudApplication.context.getResources().getDisplayMetrics().widthPixels;
    private int imageWidth = screenWidth / 4;

    /**
     * Index of the "_id" column in the current cursor, or -1 after the cursor has been cleared;
     * getItemId reads from it.
     */
    private int mRowIDColumn;
    private Cursor mCursor;

    /**
     * Read only when a holder is constructed; a value of 1 hides every selection control on that
     * holder.
     */
    private int maxLength;

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /*
     *******************************************************************************************************************
     * 初始化
     *******************************************************************************************************************
     */
    public GalleryAdapter(SelectedItemCollection selectedCollection) {
        // Stable ids let RecyclerView match rows across the full notifyDataSetChanged refreshes
        // that selection changes cause; the ids come from the cursor's "_id" column.
        setHasStableIds(true);
        mSelectionSpec = SelectionSpec.getInstance();
        datas = new ArrayList<>();
        mSelectedCollection = selectedCollection;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_album, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        // getItemCount reports 0 for a null or closed cursor, so RecyclerView should not ask to
        // bind while the cursor is invalid.
        if (!isDataValid(mCursor)) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        // The cursor is shared by every row, and bindView reads whatever row it currently points
        // at, so this move must come directly before the bind.
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position
                    + " when trying to bind view holder");
        }
        holder.bindView(position);
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid(mCursor)) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position
                    + " when trying to get an item id");
        }
        // For example, if the cursor's "_id" column is at index 0, a row whose _id is 42 gets
        // stable id 42.
        return mCursor.getLong(mRowIDColumn);
    }

    public int getmRowIDColumn() {
        return mRowIDColumn;
    }

    /**
     * Passing the cursor that is already installed does nothing. A non-null cursor must have an
     * "_id" column, because getColumnIndexOrThrow throws otherwise. Passing null clears the grid.
     */
    public void swapCursor(Cursor newCursor) {
        if (newCursor == mCursor) {
            return;
        }

        if (newCursor != null) {
            mCursor = newCursor;
            mRowIDColumn = mCursor.getColumnIndexOrThrow("_id");
            notifyDataSetChanged();
        } else {
            // The removal is announced while the old cursor still reports its count; after the
            // cursor is cleared, getItemCount would return 0.
            notifyItemRangeRemoved(0, getItemCount());
            mCursor = null;
            mRowIDColumn = -1;
        }
    }

    @Override
    public int getItemCount() {
        if (isDataValid(mCursor)) {
            return mCursor.getCount();
        } else {
            return 0;
        }
    }


    public Cursor getCursor () {
        return mCursor;
    }

    /**
     * Moves the shared cursor as a side effect, so any later read of the cursor sees this
     * position; the result of the move is not checked.
     */
    protected Item getItem(int position) {
        mCursor.moveToPosition(position);
        return Item.valueOf(mCursor);
    }

    /**
     * A closed cursor is treated the same as no cursor, which gives 0 items and makes bind and id
     * lookups throw.
     */
    protected boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }

    /**
     * 更新已选列表
     *
     * @param item
     */
    private void updateSelectedItem(Item item) {
        // checkedNumOf is the 1-based selection order, so it is read before removal and turned
        // into a 0-based index; for example, the third selected item reports onRemove(2).
        if (mSelectedCollection.isSelected(item)) {
            int position = mSelectedCollection.checkedNumOf(item) - 1;
            mSelectedCollection.remove(item);
            if (onSelectUpdateListener != null)
                onSelectUpdateListener.onRemove(position);
            notifyCheckStateChanged();
        } else if (assertAddSelection(item)) {
            mSelectedCollection.add(item);
            if (onSelectUpdateListener != null)
                onSelectUpdateListener.onAdd();
            notifyCheckStateChanged();
        }
    }

    private boolean assertAddSelection(Item item) {
        // A null cause means the item is acceptable; handleCause receives the cause even when it
        // is null.
        IncapableCause cause = mSelectedCollection.isAcceptable(item);
        IncapableCause.handleCause(cause);
        return cause == null;
    }

    private void notifyCheckStateChanged() {
        // The whole grid is rebound because removing one item renumbers the items selected after
        // it, and reaching or leaving the maximum changes the mask on every unselected cell.
        notifyDataSetChanged();
        if (checkStateListener != null) {
            checkStateListener.onUpdate();
        }
    }

    /*
     *******************************************************************************************************************
     * ViewHolder
     *******************************************************************************************************************
     */
    public class GalleryViewHolder extends BaseViewHolder {
        @BindView(R.id.picture)
        SimpleDraweeView picture;
        @BindView(R.id.check)
        TextView check;
        @BindView(R.id.mask)
        ImageView mask;
        @BindView(R.id.btnCheck)
        View btnCheck;
        @BindView(R.id.checkbox_mask)
        View checkboxMask;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            // Reads the adapter's maxLength at creation time, so changing maxLength later only
            // affects holders created afterwards.
            check.setBackgroundResource(R.drawable.selector_picture_num);
            if (maxLength == 1) {
                checkboxMask.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                btnCheck.setVisibility(View.GONE);
                check.setVisibility(View.GONE);
            }
        }

        /**
         * 绑定数据
         *
         * @param position
         */
        public void bindView(int position) {
            // Reads the row the cursor currently points at, which relies on onBindViewHolder
            // having just moved it to this position.
            final Item mMedia = Item.valueOf(mCursor);
            datas.add(mMedia);
            loadPicture(mMedia);
            setCheckStatus(mMedia);

            // The listeners are set again on every bind, so a recycled holder acts on the item and
            // position of its current row.
            btnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectedItem(mMedia);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPictureClickListener != null) {
                        // The album argument is always null here; the hosting fragment fills in
                        // its own album.
                        onPictureClickListener.onPictureClick(position, null, mMedia);
                    }
                }
            });
        }

        /**
         * 设置对号状态
         *
         * @param item
         */
        private void setCheckStatus(Item item) {
            // Picks one of three looks: selected gets a dark overlay and its order number;
            // unselected gets a light overlay once the maximum is reached; otherwise there is no
            // overlay.
            boolean selected = mSelectedCollection.isSelected(item);
            int number = mSelectedCollection.checkedNumOf(item);
            if (selected) {
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundColor(Color.parseColor("#80000000"));
                check.setSelected(true);
                check.setText(String.valueOf(number));
            } else {
                // Once the selection is full, unselected cells are dimmed to show they cannot be
                // added.
                if (mSelectedCollection.maxSelectableReached()) {
                    mask.setVisibility(View.VISIBLE);
                    mask.setBackgroundColor(Color.parseColor("#CCFFFFFF"));
                    check.setSelected(false);
                } else {
                    mask.setVisibility(View.GONE);
                    mask.setBackgroundColor(Color.TRANSPARENT);
                    check.setSelected(false);
                }
                // Unselected cells show no number, whichever mask they have.
                check.setText("");
            }
        }

        private void loadPicture(Item item) {
            // Decoding at a 120 by 120 resize keeps grid thumbnails small in memory instead of
            // loading full-size images.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(item.getContentUri())
                    .setResizeOptions(new ResizeOptions(120, 120))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(picture.getController())
                    .setImageRequest(request)
                    .build();
            picture.setController(controller);
        }
    }

    /*
     *******************************************************************************************************************
     * Listener
     *******************************************************************************************************************
     */
    /**
     * 状态监听
     */
    public interface CheckStateListener {
        /**
         * Called after every successful add or remove, following the grid refresh.
         */
        void onUpdate();
    }

    /**
     * 图片点击监听
     */
    public interface OnPictureClickListener {
        void onPictureClick(int position, Album album, Item item);
    }

    /**
     * 选中监听
     */
    public interface OnSelectUpdateListener {
        void onAdd();

        /**
         * The position is the removed item's 0-based index in selection order.
         */
        void onRemove(int position);
    }

    public void setCheckStateListener(CheckStateListener checkStateListener) {
        this.checkStateListener = checkStateListener;
    }

    public void setOnSelectUpdateListener(OnSelectUpdateListener onSelectUpdateListener) {
        this.onSelectUpdateListener = onSelectUpdateListener;
    }

    public void setOnPictureClickListener(OnPictureClickListener onPictureClickListener) {
        this.onPictureClickListener = onPictureClickListener;
    }

}
