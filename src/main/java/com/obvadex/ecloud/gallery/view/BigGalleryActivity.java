/*
 * A full-screen pager for browsing photos one at a time while picking them, with a horizontal
 * strip of the picked photos that can be dragged to reorder. Pages come either from an album that
 * AlbumMediaCollection loads, with results arriving in onAlbumMediaLoad, or from a list passed in
 * the Intent. Picks live in SelectedItemCollection, which is filled from the caller's bundle or
 * from saved state. After each change the check badge, the title counter, the strip highlight and
 * the done button are recomputed from that collection. Back posts the picks and the original flag
 * over EventBus, and the done button also returns the picks as the activity result.
 */
package com.obvadex.ecloud.gallery.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.gallery.Album;
import com.obvadex.ecloud.gallery.AlbumMediaCollection;
import com.obvadex.ecloud.gallery.SelectedItemCollection;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.utils.IncapableCause;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览
 */
public class BigGalleryActivity extends TitleActivity implements AlbumMediaCollection.AlbumMediaCallbacks {

    /**
     * Intent extra keys shared by the start methods and by onCreate and onAlbumMediaLoad, which
     * read the extras back; other extras use literal keys.
     */
    public static final String BUNDLE = "bundle";
    public static final String ALBUM = "album";
    public static final String ITEM = "item";

    /**
     * @param activity context
     * @param album    相册
     * @param item     图片
     * @param bundle   选中列表
     */
    public static void start(Activity activity, Album album, Item item, Bundle bundle, int maxLength, boolean isOriginal) {

        // Album mode: the pager fills once the album loads, then opens on item; the caller gets
        // the result under request code 100.
        Intent intent = new Intent(activity, BigGalleryActivity.class);
        intent.putExtra(ALBUM, album);
        intent.putExtra(BUNDLE, bundle);
        intent.putExtra(ITEM, item);
        intent.putExtra("max_length", maxLength);
        intent.putExtra("original", isOriginal);
        activity.startActivityForResult(intent, 100);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * List mode, with no album: onCreate hands the list straight to the pager and opens on the
     * first page. The cast needs list to be an ArrayList at runtime, or it throws
     * ClassCastException.
     */
    public static void start(Activity activity, List<Item> list, Bundle bundle, boolean isOriginal) {

        Intent intent = new Intent(activity, BigGalleryActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        intent.putExtra(BUNDLE, bundle);
        intent.putExtra("original", isOriginal);
        activity.startActivityForResult(intent, 100);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.finish)
    View finish;
    @BindView(R.id.gallery_title)
    TextView galleryTitle;

    @BindView(R.id.layout_select)
    View layoutSelect;
    @BindView(R.id.check)
    TextView check;
    @BindView(R.id.check_view)
    View checkView;
    @BindView(R.id.next_button)
    TextView nextButton;

    //原图
    @BindView(R.id.layout_original)
    View layoutOriginal;
    @BindView(R.id.original_view)
    TextView originalView;

    //选择图片
    @BindView(R.id.select_rlv)
    RecyclerView selectRlv;
    private SelectImageAdapter selectImageAdapter;

    private BigGalleryAdapter adapter;
    /**
     * Loads the album's media asynchronously and reports back through the AlbumMediaCallbacks
     * methods of this activity.
     */
    private final AlbumMediaCollection mCollection = new AlbumMediaCollection();
    /**
     * Holds the picks in order; an item's place in it gives its 1-based badge number and, minus
     * one, its slot in the strip.
     */
    private final SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    /**
     * Set once the first page has been chosen, so a later onAlbumMediaLoad call replaces the data
     * without moving the pager or the title back.
     */
    private boolean mIsAlreadySetPosition;
    /**
     * Set only by the done button, so that finish skips the fade transition on that exit.
     */
    private boolean isNext;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_gallery_big_picture;
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content draws under the status bar, so the status spacer and the title bar padding below
        // make room for it instead.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        //适配通知栏
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        // The casts hold only while status_view sits in a FrameLayout and title_bar sits in a
        // RelativeLayout in the layout.
        FrameLayout.LayoutParams statusLayoutParam = (FrameLayout.LayoutParams) statusView.getLayoutParams();
        statusLayoutParam.height = statusHeight;
        statusView.setLayoutParams(statusLayoutParam);
        //设置标题栏
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // The title bar height is 45dp plus the status bar height, with top padding equal to the
        // status bar height. For example, at density 2 that is 90px + 48px = 138px with 48px of
        // padding.
        layoutParams.height = CommentUtils.dp2px(this, 45) + statusHeight;
        titleBar.setPadding(0, statusHeight, 0, 0);
        titleBar.setLayoutParams(layoutParams);

        mCollection.onCreate(this, this);
        // Picks come from the caller's bundle on first creation and from saved state after
        // recreation, so toggles made here survive a rotation.
        mSelectedCollection.onCreate(savedInstanceState == null ? getIntent().getBundleExtra(BUNDLE) : savedInstanceState);
        List<Item> list = getIntent().getParcelableArrayListExtra("list");
        Album album = getIntent().getParcelableExtra(ALBUM);
        // The original toggle starts from the caller's value and is sent back on exit in the
        // EventBus message.
        boolean isOriginal = getIntent().getBooleanExtra("original", false);
        originalView.setSelected(isOriginal);
        layoutOriginal.setOnClickListener(this);

        // The adapter has no data yet, so its getCount is 0 until setData is called.
        adapter = new BigGalleryAdapter();
        viewPager.setPageMargin(CommentUtils.dp2px(this, 5));
        viewPager.setAdapter(adapter);
        mCollection.load(album);

        // The strip must exist before the list branch below, because updateSelectCheck and
        // updateSendText use selectImageAdapter and selectRlv.
        initSelectRlv();

        if (album != null) {
            mCollection.load(album);
        } else {
            // No asynchronous load follows in list mode, so the first page, its 1/n title and its
            // check state are set here directly.
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            if (!mIsAlreadySetPosition) {
                galleryTitle.setText(MessageFormat.format("{0}/{1}", 1, list.size()));
                galleryTitle.setVisibility(View.VISIBLE);
                updateSendText();
                nextButton.setVisibility(View.VISIBLE);
                mIsAlreadySetPosition = true;
                updateSelectCheck(0);
                viewPager.setCurrentItem(0, false);
            }
        }

        // Runs after the adapter is built, because initListener attaches the image-tap listener to
        // it.
        initListener();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the picks so that onCreate can restore them from savedInstanceState.
        mSelectedCollection.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private void initListener() {
        checkView.setOnClickListener(this);
        finish.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        adapter.setListener(new BigGalleryAdapter.OnImageClickListener() {
            @Override
            public void onImage() {
                // A tap on any photo hides or shows the title bar and the bottom bar together,
                // each with its own animation.
                if (titleBar.getVisibility() == View.VISIBLE) {
                    titleBar.setAnimation(AnimationUtils.loadAnimation(BigGalleryActivity.this, R.anim.big_gallery_title_hide));
                    titleBar.setVisibility(View.GONE);

                    layoutSelect.setAnimation(AnimationUtils.loadAnimation(BigGalleryActivity.this, R.anim.big_gallery_tab_hide));
                    layoutSelect.setVisibility(View.GONE);
                } else {
                    titleBar.setAnimation(AnimationUtils.loadAnimation(BigGalleryActivity.this, R.anim.big_gallery_title_show));
                    titleBar.setVisibility(View.VISIBLE);

                    layoutSelect.setAnimation(AnimationUtils.loadAnimation(BigGalleryActivity.this, R.anim.big_gallery_tab_show));
                    layoutSelect.setVisibility(View.VISIBLE);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change refreshes the title counter, the badge and the strip highlight
                // for the new page.
                updateSelectCheck(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Asks the collection whether item may be added and passes the cause, which may be null, to
     * handleCause. Returns true only when no cause was given.
     */
    private boolean assertAddSelection(Item item) {
        IncapableCause cause = mSelectedCollection.isAcceptable(item);
        IncapableCause.handleCause(cause);
        return cause == null;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    protected void doOnBackPressed() {
        // Posts the current picks and the original flag before leaving, so the caller can sync its
        // own selection even when no result was set.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SELECT_PICTURE, mSelectedCollection.getDataWithBundle(), originalView.isSelected()));
        super.doOnBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == layoutOriginal) {
            originalView.setSelected(!originalView.isSelected());
        } else if (v == finish) {
            onBackPressed();
        } else if (v == nextButton) {
            // Done: returns the picks as an ArrayList under "list" with RESULT_OK, then leaves
            // through the back path.
            isNext = true;
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mSelectedCollection.asList());
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else if (v == checkView) {
            Item item = adapter.getMediaItem(viewPager.getCurrentItem());
            if (mSelectedCollection.isSelected(item)) {
                // Badge numbers are 1-based, so the strip index is one less. It is read before
                // remove, because the item loses its number once removed.
                int position = mSelectedCollection.checkedNumOf(item) - 1;
                mSelectedCollection.remove(item);
                check.setSelected(false);
                check.setText("");
                // Clears the strip highlight, since the photo on screen is no longer picked.
                selectImageAdapter.setSelectPosition(-1);
                selectImageAdapter.notifyItemRemoved(position);
                selectImageAdapter.notifyItemChanged(0, selectImageAdapter.getItemCount());
            } else {
                // The item is added only if the collection accepts it; on refusal, only the send
                // text is refreshed below.
                if (assertAddSelection(item)) {
                    mSelectedCollection.add(item);
                    check.setSelected(true);
                    // The badge shows the strip's item count, read after the add, as the number of
                    // the new pick.
                    check.setText(MessageFormat.format("{0}", selectImageAdapter.getItemCount()));
                    selectImageAdapter.notifyItemInserted(selectImageAdapter.getItemCount() - 1);
                    selectImageAdapter.notifyItemChanged(0, selectImageAdapter.getItemCount());
                    // Highlights the new pick's slot in the strip and scrolls the strip toward its
                    // end.
                    int selectPosition = mSelectedCollection.checkedNumOf(item) - 1;
                    selectImageAdapter.setSelectPosition(selectPosition);
                    selectRlv.smoothScrollToPosition(selectImageAdapter.getItemCount());
                }
            }
            // The done button label and the strip visibility follow the new pick count.
            updateSendText();
        }
    }

    /**
     * Builds the horizontal strip of picks, hides it when it is empty, and lets thumbnails be
     * dragged to reorder them.
     */
    private void initSelectRlv() {
        selectImageAdapter = new SelectImageAdapter(mSelectedCollection.getList());
        selectRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectRlv.setAdapter(selectImageAdapter);
        selectRlv.setVisibility(selectImageAdapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperCallback());
        itemTouchHelper.attachToRecyclerView(selectRlv);

        selectImageAdapter.setOnItemClickListener(new SelectImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Item item, int position) {
                // Moves the pager to the page of the tapped pick, found by its index in the
                // pager's data.
                viewPager.setCurrentItem(adapter.checkedNumOf(item), false);
            }
        });
        selectImageAdapter.setOnDeleteListener(new SelectImageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(Item item, int position) {
                // The strip index is computed before removal, because removal drops the item's
                // pick number.
                int deletePosition = mSelectedCollection.checkedNumOf(item) - 1;
                // The badge and the highlight are cleared only when the deleted pick is the photo
                // now on screen.
                if (viewPager.getCurrentItem() == adapter.checkedNumOf(item)) {
                    check.setText("");
                    check.setSelected(false);
                    selectImageAdapter.setSelectPosition(-1);
                }
                mSelectedCollection.remove(item);
                selectImageAdapter.notifyItemRemoved(deletePosition);
                selectImageAdapter.notifyItemChanged(0, selectImageAdapter.getItemCount());
                updateSendText();
            }
        });
    }

    private void updateSendText() {
        // With zero picks the done button is disabled, grey and plain, and the strip is hidden.
        // Otherwise the button shows the count; for example, three picks read 完成(3).
        int selectedCount = mSelectedCollection.count();
        if (selectedCount == 0) {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.black_shape_5);
            nextButton.setText("完成");
            selectRlv.setVisibility(View.GONE);
        } else {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.ripple_blue_shape);
            nextButton.setText(MessageFormat.format("完成({0})", selectedCount));
            selectRlv.setVisibility(View.VISIBLE);
        }

    }

    private void updateSelectCheck(int position) {
        // The counter is 1-based: position 0 of 12 pages shows 1/12.
        galleryTitle.setText(MessageFormat.format("{0}/{1}", position + 1, adapter.getCount()));
        Item item = adapter.getMediaItem(position);
        check.setSelected(mSelectedCollection.isSelected(item));
        int num = mSelectedCollection.checkedNumOf(item);
        // The code treats Integer.MIN_VALUE as "not picked"; any other value is a 1-based pick
        // number, so num 2 highlights strip slot 1.
        if (num == Integer.MIN_VALUE) {
            check.setText("");
            //设置该图片不在选择列表里面
            selectImageAdapter.setSelectPosition(-1);
            selectImageAdapter.notifyDataSetChanged();
        } else {
            check.setText(MessageFormat.format("{0}", num));
            int selectPosition = num - 1;
            selectImageAdapter.setSelectPosition(selectPosition);
            selectImageAdapter.notifyDataSetChanged();
            selectRlv.smoothScrollToPosition(selectPosition);
        }
    }


    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        // Reads every cursor row into items before the pager is touched, and an empty result
        // leaves the pager unchanged.
        List<Item> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            items.add(Item.valueOf(cursor));
        }
        if (items.isEmpty()) {
            return;
        }

        adapter.setData(items);
        adapter.notifyDataSetChanged();
        // First load only: shows the controls and opens on the item passed in, found by equality
        // in the loaded list. For example, index 4 of 30 shows 5/30.
        if (!mIsAlreadySetPosition) {
            updateSendText();
            nextButton.setVisibility(View.VISIBLE);
            //只在首次加载时定位到传入的图片
            mIsAlreadySetPosition = true;
            Item selected = (Item) getIntent().getParcelableExtra(ITEM);
            int selectedIndex = items.indexOf(selected);
            galleryTitle.setText(MessageFormat.format("{0}/{1}", selectedIndex + 1, items.size()));
            galleryTitle.setVisibility(View.VISIBLE);
            updateSelectCheck(selectedIndex);
            viewPager.setCurrentItem(selectedIndex, false);
        }
    }

    @Override
    public void onAlbumMediaReset() {

    }

    @Override
    public void finish() {
        super.finish();
        // The fade is applied on every exit except the done button, which finishes with the
        // default transition.
        if (!isNext) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void noNetWork() {

    }


    /**
     * Drag-to-reorder rules for the picks strip. Each move is written into mSelectedCollection,
     * and then the badge of the photo on screen is renumbered.
     */
    public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

        // 不透明度
        public static final float ALPHA_FULL = 1.0f;
        //是否可自由拖动，为true时可自由拖动到各个位置
        private boolean moveFreely = false;
        private boolean lastActive = false;
        //拖动时的放大倍数
        private float moveScaleFactor = 1.1f;

        public void setMoveScaleFactor(float moveScaleFactor) {
            this.moveScaleFactor = moveScaleFactor;
        }

        //不支持侧滑
        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        //设置可拖动的方向
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // moveFreely allows all four drag directions. Otherwise the directions follow the
            // layout manager: a grid gets four, and a horizontal list like this strip gets only
            // LEFT and RIGHT. The swipe flags are 0 in every case.
            if (moveFreely) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                        0);
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        //不支持滑动删除
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        //拖动换位
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Refuses a move between holders of different view types.
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            // Reorders the picks in the collection first, then tells the strip adapter about the
            // same move.
            mSelectedCollection.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            selectImageAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Reordering changes pick numbers, so the badge of the photo on screen is recomputed.
            // For example, dragging it from slot 0 to slot 2 changes its badge from 1 to 3.
            Item item = adapter.getMediaItem(viewPager.getCurrentItem());
            check.setSelected(mSelectedCollection.isSelected(item));
            int num = mSelectedCollection.checkedNumOf(item);
            if (num != Integer.MIN_VALUE) {
                check.setText(MessageFormat.format("{0}", num));
            } else {
                check.setText("");
                selectImageAdapter.setSelectPosition(-1);
                selectImageAdapter.notifyDataSetChanged();
            }

            return true;
        }

        // 设置是否可自由拖动
        public void setMoveFreely(boolean moveFreely) {
            this.moveFreely = moveFreely;
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        }


        /**
         * 在每次绘制时回调，移动、侧滑、恢复原位都会触发。
         * <p/>
         * canvas	绘制的画布
         * recyclerView	RecyclerView自身
         * viewHolder	对应Item的ViewHolder
         * dX	由于触摸事件产生的X轴坐标偏移量。如果当前为恢复动画，则是恢复开始到结束的偏移量
         * dY	由于触摸事件产生的Y轴坐标偏移量。如果当前为恢复动画，则是恢复开始到结束的偏移量
         * actionState	当前动作状态
         * isCurrentlyActive	如果为true，表示当前Item被手指等拖动
         */
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // A swipe fades the item in proportion to its distance: dX of half the width gives
            // alpha 0.5. A drag scales the held item by moveScaleFactor, 1.1 by default, and
            // restores scale 1 once the finger lets go.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // 修改透明度
                final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                viewHolder.itemView.setAlpha(alpha);

                // 移动
                viewHolder.itemView.setTranslationX(dX);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                if (isCurrentlyActive) {
                    viewHolder.itemView.setScaleX(moveScaleFactor);
                    viewHolder.itemView.setScaleY(moveScaleFactor);
                } else {
                    viewHolder.itemView.setScaleX(1);
                    viewHolder.itemView.setScaleY(1);
                }

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
            lastActive = isCurrentlyActive;
        }

        /**
         * 在ItemTouchHelper修改了ViewHolder的时候调用。
         * 比如当Item被触摸（或者长按）选中的时候，actionState = ACTION_STATE_DRAG
         * 当Item被滑动是，actionState = ACTION_STATE_SWIPE
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * 当Item的动画完成时调用。Item移动完成之后将触发此回调方法。
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Restores full opacity after a swipe fade; the drag scale is already reset in
            // onChildDraw when the item is released.
            viewHolder.itemView.setAlpha(ALPHA_FULL);
        }
    }
}
