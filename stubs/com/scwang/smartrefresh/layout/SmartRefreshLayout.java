// Stand-in for SmartRefreshLayout 1.1 (unserved library): a pull-down refresh and pull-up load-more container.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    /**
     * The kernel given to headers and footers has no members in this stub; the library's
     * RefreshKernel lets a header or footer move the spinner and change the layout's state through
     * it.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };
    private final int mTouchSlop;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight = DensityUtil.dp2px(100);
    private final int mFooterHeight = DensityUtil.dp2px(60);
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mTouchY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
                mHeader.onInitialized(mKernel, mHeaderHeight, maxDrag(mHeaderHeight));
            } else if (mFooter == null && child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
                mFooter.onInitialized(mKernel, mFooterHeight, maxDrag(mFooterHeight));
            }
        }
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        header.onInitialized(mKernel, mHeaderHeight, maxDrag(mHeaderHeight));
    }

    /** The height is in dp. */
    public void setHeaderHeight(float height) {
        mHeaderHeight = DensityUtil.dp2px(height);
        if (mHeader != null) {
            mHeader.onInitialized(mKernel, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        requestLayout();
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        animateSpinner(mHeaderHeight, this::startRefresh);
        return true;
    }

    public boolean autoRefreshAnimationOnly() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        animateSpinner(mHeaderHeight, () -> setState(RefreshState.Refreshing));
        return true;
    }

    @Override
    public void closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finish(mHeader);
        } else if (mState == RefreshState.Loading) {
            finish(mFooter);
        } else if (mSpinner != 0 || mState != RefreshState.None) {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    private void finish(RefreshInternal view) {
        int delay = view == null ? 0 : view.onFinish(this, true);
        postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), delay);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, maxDrag(mHeaderHeight));
            mHeader.onStartAnimator(this, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.onReleased(this, mFooterHeight, maxDrag(mFooterHeight));
            mFooter.onStartAnimator(this, mFooterHeight, maxDrag(mFooterHeight));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int exactWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        View content = content();
        int contentHeight = 0;
        if (content != null) {
            int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            content.measure(exactWidth, heightSpec);
            contentHeight = content.getMeasuredHeight();
        }
        if (mHeader != null) {
            mHeader.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = content();
        int bottom = top;
        if (content != null) {
            bottom = top + content.getMeasuredHeight();
            content.layout(left, top, left + content.getMeasuredWidth(), bottom);
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - mHeaderHeight, left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + mFooterHeight);
        }
        translateChildren();
    }

    private void translateChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child moves by the full spinner offset, and getSpinnerStyle is never read,
            // whereas the library places and moves a header or footer according to its spinner
            // style.
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        translateChildren();
        if (spinner >= 0 && mHeader != null) {
            mHeader.onMoving(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (spinner <= 0 && mFooter != null) {
            mFooter.onMoving(dragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight, maxDrag(mFooterHeight));
        }
        if (!dragging) {
            return;
        }
        if (spinner > 0) {
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0) {
            setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void animateSpinner(int target, Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (!mCanceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    /** Whether the view, or a shown view inside it such as a list in a frame, can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPullDown(View content) {
        return mEnableRefresh && mState == RefreshState.None && !canScroll(content, -1);
    }

    private boolean canPullUp(View content) {
        return mEnableLoadMore && mState == RefreshState.None && !canScroll(content, 1);
    }

    /**
     * Drags are taken only by intercepting touches here; the library also implements nested
     * scrolling, so a nested scrolling child can hand its overscroll to the layout there but not
     * in this stub.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                View content = content();
                if ((dy > mTouchSlop && canPullDown(content)) || (dy < -mTouchSlop && canPullUp(content))) {
                    mDragging = true;
                    mTouchY = ev.getY() - Math.signum(dy) * mTouchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging) {
                    View content = content();
                    mDragging = (dy > mTouchSlop && canPullDown(content)) || (dy < -mTouchSlop && canPullUp(content));
                    if (!mDragging) {
                        return true;
                    }
                    mTouchY = ev.getY() - Math.signum(dy) * mTouchSlop;
                    dy = ev.getY() - mTouchY;
                }
                boolean pullingDown = mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh
                        || (mState == RefreshState.None && dy > 0);
                // The offset is a straight half of the finger travel and stops hard at the max
                // drag height (250% of the header or footer height), whereas the library adds
                // growing resistance once the pull passes the header or footer height.
                int spinner = (int) (dy * DRAG_RATE);
                if (pullingDown) {
                    spinner = Math.min(Math.max(spinner, 0), maxDrag(mHeaderHeight));
                } else {
                    spinner = Math.max(Math.min(spinner, 0), -maxDrag(mFooterHeight));
                }
                moveSpinner(spinner, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            animateSpinner(mHeaderHeight, null);
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            animateSpinner(-mFooterHeight, null);
            startLoadMore();
        } else {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }
}
