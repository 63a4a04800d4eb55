/*
 * A horizontal scroll view with one LinearLayout strip of tab views, whose dispatchDraw paints the
 * indicator under the tab mSelectedTab points to. Outside removeTab and the clearing before a
 * rebuild, selectTab is where the selection changes: it restyles the old and new tab, scrolls the
 * new one toward the centre, moves a linked ViewPager and notifies listeners. When linked, page
 * changes select tabs, and any adapter data change rebuilds every tab from the page titles.
 * onMeasure measures up to twice to choose between equal-weight and natural-width tabs.
 */
package com.telrotec.ikui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal tab strip with an underline under the selected tab. Tabs share the width equally when
 * they fit and scroll otherwise. Can follow a ViewPager (one tab per page, titled by the adapter).
 */
public class IKTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    /**
     * The single child of the scroll view; it holds the tab views in position order.
     */
    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private Tab mSelectedTab;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Registered only on the current adapter; setupWithViewPager unregisters it from the previous
     * one.
     */
    private final DataSetObserver mPagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };

    public IKTabLayout(Context context) {
        this(context, null);
    }

    public IKTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the scroll view's width, which the equal split in
        // onMeasure needs.
        setFillViewport(true);
        mIndicatorHeight = dp(2);
        mTabPadding = dp(12);
        mIndicatorPaint.setColor(SELECTED_COLOR);
        mStrip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // A width of 0 means the tab has not been laid out yet, so no indicator is drawn
                // until it has a position.
                if (mSelectedTab != null && mSelectedTab.view.getWidth() > 0) {
                    View v = mSelectedTab.view;
                    // Drawn in strip coordinates, so the bar scrolls with the tabs and covers the
                    // tab's full width, padding included.
                    canvas.drawRect(v.getLeft(), getHeight() - mIndicatorHeight, v.getRight(), getHeight(), mIndicatorPaint);
                }
            }
        };
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        // Positions are indexes into mTabs; only removeTab renumbers them.
        tab.position = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without a pager the first tab added becomes selected; with a pager, only the tab at the
        // pager's current page is selected while adding.
        if (mSelectedTab == null && (mViewPager == null || mViewPager.getCurrentItem() == tab.position)) {
            selectTab(tab);
        } else {
            tab.updateView();
        }
    }

    public void removeTab(Tab tab) {
        // remove returns false for a tab that is not in this layout, and such a call is ignored.
        if (tab == null || !mTabs.remove(tab)) {
            return;
        }
        mStrip.removeView(tab.view);
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).position = i;
        }
        if (mSelectedTab == tab) {
            mSelectedTab = null;
            if (!mTabs.isEmpty()) {
                // The removed tab still holds its old index, so the tab before it is selected, or
                // the new first tab when index 0 was removed.
                selectTab(mTabs.get(Math.max(0, tab.position - 1)));
            }
        }
    }

    /**
     * Clears without restyling or notifying listeners; a rebuild from the adapter follows.
     */
    private void removeAllTabs() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelectedTab = null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    /**
     * Out-of-range indexes give null rather than throwing.
     */
    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    /**
     * -1 when no tab is selected.
     */
    public int getSelectedTabPosition() {
        return mSelectedTab == null ? -1 : mSelectedTab.position;
    }

    /**
     * A listener already added is not added twice.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        // Selecting the current tab again only fires onTabReselected; selecting null while nothing
        // is selected does nothing.
        if (previous == tab) {
            if (tab != null) {
                // Listeners are called on a copy of the list, so a listener may add listeners
                // while being called.
                for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                    listener.onTabReselected(tab);
                }
            }
            return;
        }
        // Set before updateView, which reads mSelectedTab to decide how each tab is styled.
        mSelectedTab = tab;
        if (previous != null) {
            previous.updateView();
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabUnselected(previous);
            }
        }
        if (tab != null) {
            tab.updateView();
            scrollToTab(tab);
            // Leaves the pager alone when it already shows that page, as it does when the
            // selection came from onPageSelected.
            if (mViewPager != null && mViewPager.getCurrentItem() != tab.position) {
                mViewPager.setCurrentItem(tab.position);
            }
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabSelected(tab);
            }
        }
        // Redraws the strip so the indicator moves to the new tab.
        mStrip.invalidate();
    }

    private void scrollToTab(Tab tab) {
        // Posted so the tab has its laid-out position; a 100 px tab at left 500 in a 400 px view
        // scrolls to 500 − 150 = 350, and the target is never below 0.
        post(() -> smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
        }
        mViewPager = viewPager;
        // The adapter is read once, at this call.
        mPagerAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager == null) {
            return;
        }
        // Each call adds another page listener; the mViewPager check keeps listeners left on
        // earlier pagers from acting.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mViewPager == viewPager) {
                    selectTab(getTabAt(position));
                }
            }
        });
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mPagerObserver);
        }
        // Also clears the tabs when the pager has no adapter.
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (mPagerAdapter == null) {
            return;
        }
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Tab tab = newTab();
            tab.setText(mPagerAdapter.getPageTitle(i));
            addTab(tab);
        }
        // addTab has already selected the tab at the pager's current page if it exists, so this
        // call reports it again as reselected; with no such tab it does nothing.
        selectTab(getTabAt(mViewPager.getCurrentItem()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every tab is reset to wrap its content, so the first pass measures their natural widths.
        for (Tab tab : mTabs) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.view.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width the tabs could share, inside this view's own padding.
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int used = mStrip.getPaddingLeft() + mStrip.getPaddingRight();
        for (Tab tab : mTabs) {
            used += tab.view.getMeasuredWidth();
        }
        // When the natural widths fit, each tab gets weight 1 and width 0 and the strip is
        // measured again, so 3 tabs of 80 px in 360 px become 120 px each; otherwise the natural
        // widths stay and the view scrolls.
        if (!mTabs.isEmpty() && used < available) {
            for (Tab tab : mTabs) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.view.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public static class Tab {
        /**
         * The tab's view in the strip; tapping it selects the tab.
         */
        public final FrameLayout view;
        private final IKTabLayout mParent;
        private final TextView mTextView;
        private View mCustomView;
        private CharSequence mText;
        private Object mTag;
        private int position;

        /**
         * Tabs are created only through newTab, which ties each one to this layout.
         */
        private Tab(IKTabLayout parent) {
            mParent = parent;
            Context context = parent.getContext();
            view = new FrameLayout(context);
            view.setPadding(parent.mTabPadding, 0, parent.mTabPadding, 0);
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setSingleLine(true);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // A tap goes through selectTab like any other selection.
            view.setOnClickListener(v -> select());
        }

        public void setText(CharSequence text) {
            mText = text;
            mTextView.setText(text);
        }

        public void setCustomView(View customView) {
            if (mCustomView != null) {
                view.removeView(mCustomView);
            }
            mCustomView = customView;
            // The text view is hidden while a custom view is set and shown again after
            // setCustomView(null).
            mTextView.setVisibility(customView == null ? View.VISIBLE : View.GONE);
            if (customView != null) {
                // Detaches the view from any earlier parent first, since a view can have only one
                // parent.
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                view.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
            updateView();
        }

        public View getCustomView() {
            return mCustomView;
        }

        public void setTag(Object tag) {
            mTag = tag;
        }

        public Object getTag() {
            return mTag;
        }

        public void select() {
            mParent.selectTab(this);
        }

        /**
         * Styling follows the parent's current selection: the selected tab gets the darker colour
         * and fake bold, and the text is set again from mText.
         */
        private void updateView() {
            boolean selected = mParent.mSelectedTab == this;
            view.setSelected(selected);
            mTextView.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            mTextView.getPaint().setFakeBoldText(selected);
            mTextView.setText(mText);
        }
    }

    /**
     * For a change of selection, onTabUnselected for the old tab comes before onTabSelected for
     * the new one.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        /**
         * Called when selectTab is given the tab that is already selected.
         */
        void onTabReselected(Tab tab);
    }
}
