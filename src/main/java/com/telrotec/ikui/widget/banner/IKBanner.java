/*
 * Shows a looping carousel by placing a ViewPager2 inside this layout and feeding it a wrapper
 * adapter. When there are more than two real items, the wrapper adds extra pages on each side of
 * them. The wrapper maps every paged position back to a real index for the user's adapter. When a
 * drag starts on an edge copy, the page callback jumps without animation to the matching real
 * page, so swiping never runs out. tempPosition, sidePage and isBeginPagerChange are shared by the
 * callback, the wrapper and the public setters. Any data change on the user's adapter restarts the
 * pager at the current real page.
 */
package com.telrotec.ikui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.telrotec.ikui.widget.IKRelativeLayout;

/**
 * 轮播图
 */
public class IKBanner extends IKRelativeLayout {
    private static final int NORMAL_COUNT = 2;
    private ViewPager2 mVp;
    private OnBannerChangedListener onBannerChangedListener;
    /**
     * Page selections reach the listener only while this is true. An edge jump clears it. After a
     * drag's jump it is set again at once; after a jump in setPosition it stays false until a drag
     * starts on a non-edge page or setPosition gets one.
     */
    private boolean isBeginPagerChange = true;//开始切换

    /**
     * 循环时额外添加的页数，默认两侧各 1 个
     */
    private int needPage = 2;
    /**
     * 每一侧额外添加的页数
     */
    private int sidePage = needPage / 2;
    /**
     * Holds a looped (wrapper) position, not a real index; the drag handler compares it with the
     * edge positions sidePage - 1 and getRealCount() + sidePage.
     */
    private int tempPosition;
    /**
     * Installed once as the pager's only transformer, so addPageTransformer and setPageMargin can
     * stack more transformers onto it.
     */
    private CompositePageTransformer compositePageTransformer;
    /**
     * 系统 TouchSlop 的一半
     */
    private final int scaledTouchSlop;
    /**
     * Stays the pager's adapter for the banner's whole life; a new user adapter is swapped in
     * inside it rather than set on the pager.
     */
    private BannerAdapterWrapper adapterWrapper;

    public IKBanner(@NonNull Context context) {
        this(context, null);
    }

    public IKBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IKBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() >> 1;
        initViews(context);
    }

    private void initViews(Context context) {
        mVp = new ViewPager2(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVp.setLayoutParams(params);
        compositePageTransformer = new CompositePageTransformer();
        mVp.setPageTransformer(compositePageTransformer);
        mVp.registerOnPageChangeCallback(new OnBannerChangeCallback());
        adapterWrapper = new BannerAdapterWrapper();
        mVp.setAdapter(adapterWrapper);
        // Keeps one page laid out on each side of the current one, which the peeking neighbours
        // from setPageMargin need in order to be drawn.
        mVp.setOffscreenPageLimit(1);
        addView(mVp);

    }

    public class OnBannerChangeCallback extends ViewPager2.OnPageChangeCallback {

        @Override
        public void onPageSelected(int position) {
            // Recorded only with two or more real items; it is a looped position above two items
            // and equals the real index otherwise.
            if (getRealCount() > 1) {
                tempPosition = position;
            }
            if (isBeginPagerChange) {
                int realPosition = toRealPosition(position);
                if (onBannerChangedListener != null) {
                    onBannerChangedListener.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (getRealCount() <= 2) {//当真实Item数小于等于2时，此时的两个Item两侧是对方，所以不需要处理
                return;
            }
            // Only the start of a user drag triggers the edge jump, so the swap happens before the
            // page has moved.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // Leading copy: with 5 real items and sidePage 1, looped 0 shows real 4, so the
                // pager jumps to 5 + 0 = 5, which also maps to real 4.
                if (tempPosition == (sidePage - 1)) {
                    isBeginPagerChange = false;
                    // Selecting without animation fires onPageSelected at once for the new
                    // position, which also updates tempPosition; the cleared flag keeps that from
                    // the listener, since the real page is unchanged.
                    mVp.setCurrentItem(getRealCount() + tempPosition, false);
                    isBeginPagerChange = true;
                    Log.e("TAG", "onPageScrollStateChanged:state= " + getRealCount() + tempPosition);
                } else if ((tempPosition) == (getRealCount() + sidePage)) {
                    isBeginPagerChange = false;
                    Log.e("TAG", "onPageScrollStateChanged:state= ----" + sidePage);
                    mVp.setCurrentItem(sidePage, false);
                    isBeginPagerChange = true;
                } else {
                    // A drag from any other page turns the listener back on, which a jump in
                    // setPosition may have left off.
                    isBeginPagerChange = true;
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    /**
     * Hands creation, binding, view types and ids to the user's adapter, translating each looped
     * position to a real one, while reporting the padded count itself.
     */
    private class BannerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RecyclerView.Adapter adapter;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType already comes from getItemViewType below, which asked the user's adapter
            // with the real position.
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int realPosition = toRealPosition(position);
            adapter.onBindViewHolder(holder, realPosition);
        }

        /**
         * position is looped, not real: with sidePage 1, real item 2 is looped 3.
         */
        public void setPosition(int position) {
            tempPosition = position;
            mVp.setCurrentItem(tempPosition, true);
            if (getRealCount() > 2 && tempPosition == (sidePage - 1)) {
                isBeginPagerChange = false;
                mVp.setCurrentItem(getRealCount() + tempPosition, false);
            } else if (getRealCount() > 2 && tempPosition == (getRealCount() + sidePage)) {
                isBeginPagerChange = false;
                mVp.setCurrentItem(sidePage, false);
            } else {
                isBeginPagerChange = true;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(toRealPosition(position));
        }

        @Override
        public int getItemCount() {
            int realCount = getRealCount();
            // Two or fewer items get no extra pages, since each is already the other's neighbour;
            // above that, 5 real items with needPage 2 give 7 pages.
            if (realCount <= 2) {
                return realCount;
            } else {
                return realCount + needPage;
            }
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(toRealPosition(position));
        }


        int getRealCount() {
            // Without an adapter the count is 0, which also makes getItemCount 0.
            if (adapter == null) {
                return 0;
            } else {
                return adapter.getItemCount();
            }
        }

        /**
         * Moves the data observer from the previous adapter to the new one, so only the current
         * adapter's changes restart the pager; null leaves a count of 0.
         */
        void registerAdapter(RecyclerView.Adapter adapter) {
            if (this.adapter != null) {
                this.adapter.unregisterAdapterDataObserver(itemDataSetChangeObserver);
            }
            this.adapter = adapter;
            if (this.adapter != null) {
                this.adapter.registerAdapterDataObserver(itemDataSetChangeObserver);
            }
        }
    }

    /**
     * @param position 循环后的 position
     * @return 实际的 position
     */
    public int toRealPosition(int position) {
        // With two or fewer items, looped and real positions are the same.
        if (getRealCount() <= 2) {
            return position;
        }
        int realPosition = 0;
        if (getRealCount() > 1) {
            // Example with 5 items and sidePage 1: looped 0 gives -1 % 5 = -1, corrected below to
            // 4; looped 6 gives 5 % 5 = 0.
            realPosition = (position - sidePage) % getRealCount();
        }
        // Java's remainder keeps the sign of the dividend, so positions before sidePage come out
        // negative here.
        if (realPosition < 0) {
            realPosition += getRealCount();
        }
        return realPosition;
    }

    /**
     * 设置当前item
     */
    public void setTempPosition(int position) {
        // position goes through as a looped position and is not offset by sidePage.
        adapterWrapper.setPosition(position);
    }

    private int getRealCount() {
        return adapterWrapper.getRealCount();
    }

    /**
     * item is a real index.
     */
    private void startPager(int item) {
        if (getRealCount() > 2) {
            // sidePage is 2 only after setPageMargin; then the wrapper is set on the pager again
            // instead of only being notified.
            if (sidePage == 2) {
                mVp.setAdapter(adapterWrapper);
            } else {
                adapterWrapper.notifyDataSetChanged();
            }
            // Offsets the real item by sidePage, so after a data change the pager lands on the
            // same real page without animation.
            setCurrentItem(item, false);
        } else {
            mVp.setAdapter(adapterWrapper);
        }
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getRealCount() > 2) {
            // Example: real item 3 becomes looped 4 with sidePage 1, or 5 with sidePage 2.
            tempPosition = item + sidePage;
        } else {
            tempPosition = item;
        }
        mVp.setCurrentItem(tempPosition, smoothScroll);
    }

    /**
     * 当前的position
     *
     * @return 当前的position
     */
    public int getCurrentPager() {
        // Reads tempPosition, so the result reflects the last selected or requested page, mapped
        // back to a real index.
        return Math.max(toRealPosition(tempPosition), 0);
    }

    /**
     * 添加动画
     *
     * @param transformer transformer
     * @return IKBanner
     */
    public IKBanner addPageTransformer(ViewPager2.PageTransformer transformer) {
        compositePageTransformer.addTransformer(transformer);
        return this;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter, 0);
    }

    /**
     * item is a real index; the observer moves to the new adapter before the pager restarts.
     */
    public void setAdapter(RecyclerView.Adapter adapter, int item) {
        adapterWrapper.registerAdapter(adapter);
        startPager(item);
    }

    /**
     * Every kind of change, including partial range updates, restarts the pager at the current
     * real page; onChanged does the work and the others forward to it.
     */
    private final RecyclerView.AdapterDataObserver itemDataSetChangeObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            startPager(getCurrentPager());
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Any insertion or removal restarts the pager.
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public IKBanner setPageMargin(int left, int right) {
        return setPageMargin(left, left, right);
    }

    /**
     * Pads the pager's inner RecyclerView along the paging axis by left or right plus the margin,
     * and turns off clipping to padding. Neighbouring pages then show at the sides, spaced by
     * MarginPageTransformer.
     */
    public IKBanner setPageMargin(int left, int right, int pageMargin) {

        if (pageMargin < 0) {
            pageMargin = 0;
        }
        addPageTransformer(new MarginPageTransformer(pageMargin));
        // Child 0 of the ViewPager2 is its internal RecyclerView.
        RecyclerView recyclerView = (RecyclerView) mVp.getChildAt(0);
        if (mVp.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(mVp.getPaddingLeft(), left + Math.abs(pageMargin), mVp.getPaddingRight(), right + Math.abs(pageMargin));
        } else {
            recyclerView.setPadding(left + Math.abs(pageMargin), mVp.getPaddingTop(), right + Math.abs(pageMargin), mVp.getPaddingBottom());
        }
        recyclerView.setClipToPadding(false);
        // With neighbours visible, two extra pages go on each side instead of one; the wrapper is
        // told of the new count only when startPager next runs, from setAdapter or a data change.
        needPage = 4;
        sidePage = 2;
        return this;
    }

    public void setOnBannerChangedListener(OnBannerChangedListener onBannerChangedListener) {
        this.onBannerChangedListener = onBannerChangedListener;
    }
}
