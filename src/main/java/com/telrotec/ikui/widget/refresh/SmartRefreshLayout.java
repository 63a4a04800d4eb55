/*
 * Keeps one signed offset, mSpinner, and shifts every child by it: positive exposes the header,
 * negative the footer. A drag starts once the finger passes the touch slop toward a side the
 * content cannot scroll, and the drag's offset sets the Pull or Release state. On release the
 * layout either animates open to the header or footer height and enters Refreshing or Loading, or
 * springs back to zero. The listener then runs, and the finish methods wait out the header's or
 * footer's finish delay before closing to None. Measured header and footer heights set both the
 * release thresholds and the drag limits.
 */
package com.telrotec.ikui.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.telrotec.ikui.widget.refresh.api.RefreshFooter;
import com.telrotec.ikui.widget.refresh.api.RefreshHeader;
import com.telrotec.ikui.widget.refresh.api.RefreshKernel;
import com.telrotec.ikui.widget.refresh.api.RefreshLayout;
import com.telrotec.ikui.widget.refresh.constant.RefreshState;
import com.telrotec.ikui.widget.refresh.header.IKHeader;
import com.telrotec.ikui.widget.refresh.listener.OnLoadMoreListener;
import com.telrotec.ikui.widget.refresh.listener.OnRefreshListener;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

/**
 * Pull-down-to-refresh and pull-up-to-load-more around one content view. The header (IKHeader
 * unless given in the layout) sits above the content and the optional footer below it; both move
 * with the content. Without a footer, pulling up past the threshold still loads more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    /**
     * The spinner moves half as far as the finger: a 240 px drag gives 120 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * A pull stops at 2.5 times the header or footer height, e.g. 250 px for a 100 px header.
     */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    /**
     * Asked whether it can still scroll before a pull may start; when null, pulls are always
     * allowed.
     */
    private View mContentView;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private int mHeaderHeight;
    private int mFooterHeight;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /**
     * Set once setEnableLoadMore is called; after that, attaching a load-more listener no longer
     * turns load-more on.
     */
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private RefreshState mState = RefreshState.None;
    /**
     * Offset in px applied as translationY to all children; zero is at rest.
     */
    private int mSpinner;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    /**
     * Reset to the finger's position when a drag starts, so the spinner begins at zero instead of
     * jumping by the slop.
     */
    private float mTouchY;
    private boolean mIsBeingDragged;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are claimed in order: the first RefreshHeader, the first RefreshFooter, and the
        // first child taken by neither becomes the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            mRefreshHeader = new IKHeader(getContext());
            addView(mRefreshHeader.getView(), 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Gives the new footer the current no-more-data flag; its height is read at the next
        // measure.
        footer.setNoMoreData(mNoMoreData);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Turns load-more on unless setEnableLoadMore has already decided it.
        if (!mManualLoadMore) {
            mEnableLoadMore = true;
        }
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
    }

    /**
     * Whether this layout passes nested scrolls on to a scrolling parent.
     */
    public void setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
    }

    /**
     * Shows the header and starts a refresh as if the user had pulled.
     */
    public void autoRefresh() {
        // The state is checked now, while the refresh itself runs later through post.
        if (!mEnableRefresh || mState != RefreshState.None) {
            return;
        }
        post(() -> {
            // Passing through PullDownToRefresh gives the header the same state sequence as a real
            // pull.
            setState(RefreshState.PullDownToRefresh);
            startRefresh();
        });
    }

    public void finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        // onFinish returns the delay in ms for the header's finished state; without a header the
        // close is posted at once.
        int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
        postDelayed(this::close, delay);
    }

    public void finishLoadMore() {
        if (mState != RefreshState.Loading) {
            return;
        }
        int delay = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, true);
        postDelayed(this::close, delay);
    }

    public void finishLoadMoreWithNoMoreData() {
        // Set first so the footer shows no more data and canPullUp rejects later pulls.
        setNoMoreData(true);
        finishLoadMore();
    }

    /**
     * Ends whichever of refresh or load-more is running, or springs back a half pull.
     */
    public void closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finishRefresh();
        } else if (mState == RefreshState.Loading) {
            finishLoadMore();
        } else if (mSpinner != 0) {
            close();
        }
    }

    private void close() {
        // The state returns to None only if this animation completes; one that cancels it brings
        // its own end action.
        animateSpinner(0, () -> setState(RefreshState.None));
    }

    private void startRefresh() {
        // Entering Refreshing first makes both pull checks false, so no drag starts while the
        // header opens.
        setState(RefreshState.Refreshing);
        mRefreshHeader.onReleased(this, mHeaderHeight, maxDrag(mHeaderHeight));
        // The listener runs only once the header is fully open; with no listener the refresh
        // finishes at once.
        animateSpinner(mHeaderHeight, () -> {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, maxDrag(mHeaderHeight));
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        // Footer height, or 60 dp when there is no footer or it is not yet measured.
        int height = loadMoreHeight();
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, height, maxDrag(height));
        }
        animateSpinner(-height, () -> {
            if (mRefreshFooter != null) {
                mRefreshFooter.onStartAnimator(this, height, maxDrag(height));
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        });
    }

    private int loadMoreHeight() {
        return mRefreshFooter != null && mFooterHeight > 0 ? mFooterHeight : DensityUtil.dp2px(60);
    }

    private int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        // Repeating a state is ignored; header and footer both hear every change, whichever side
        // is pulled.
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        // At zero, header and footer are both told. Percent is offset over height, so 50 px on a
        // 100 px header gives 0.5. The height check avoids dividing by zero before measurement.
        if (spinner >= 0 && mRefreshHeader != null && mHeaderHeight > 0) {
            mRefreshHeader.onMoving(isDragging, spinner * 1f / mHeaderHeight, spinner, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (spinner <= 0 && mRefreshFooter != null && mFooterHeight > 0) {
            mRefreshFooter.onMoving(isDragging, -spinner * 1f / mFooterHeight, -spinner, mFooterHeight, maxDrag(mFooterHeight));
        }
    }

    private void animateSpinner(int target, Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current offset, so the views continue from where they are.
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), false));
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Animator.cancel() also delivers onAnimationEnd; this flag stops a cancelled
            // animation from running its end action.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!mCanceled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator.start();
    }

    private boolean canPullDown() {
        return mEnableRefresh && mState == RefreshState.None && mRefreshHeader != null
                && (mContentView == null || !mContentView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None
                && (mContentView == null || !mContentView.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                // Once past the slop toward an allowed side, returning true takes the gesture from
                // the content.
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mTouchY = ev.getY();
                    mIsBeingDragged = true;
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                // Consumes the down only if some pull is possible, so only then do later events
                // come here.
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                if (!mIsBeingDragged) {
                    float dy = ev.getY() - mTouchY;
                    if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                        mTouchY = ev.getY();
                        mIsBeingDragged = true;
                    }
                    return true;
                }
                // Each move picks the side from the offset's sign, so moving back past the start
                // switches to a pull-up if load-more is allowed, or else rests at zero in None.
                int offset = (int) ((ev.getY() - mTouchY) * DRAG_RATE);
                if (offset > 0 && mEnableRefresh) {
                    offset = Math.min(offset, maxDrag(mHeaderHeight));
                    moveSpinner(offset, true);
                    // A 100 px header needs 200 px of finger travel past the drag start to reach
                    // ReleaseToRefresh.
                    setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && mEnableLoadMore && !mNoMoreData) {
                    int height = loadMoreHeight();
                    offset = Math.max(offset, -maxDrag(height));
                    moveSpinner(offset, true);
                    setState(-offset >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    moveSpinner(0, true);
                    setState(RefreshState.None);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                // A Release state starts its action; anything short of it springs back.
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isHeaderOrFooter(child)) {
                // An UNSPECIFIED height lets header and footer keep their natural height.
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        // Unless the parent fixes the height, it wraps the tallest content plus vertical padding;
        // header and footer do not count.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        setMeasuredDimension(width, height);
        updateHeights();
    }

    private void updateHeights() {
        // Also fires on the first measure, when the stored height is still 0.
        if (mRefreshHeader != null && mRefreshHeader.getView().getMeasuredHeight() != mHeaderHeight) {
            mHeaderHeight = mRefreshHeader.getView().getMeasuredHeight();
            mRefreshHeader.onInitialized(this, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (mRefreshFooter != null && mRefreshFooter.getView().getMeasuredHeight() != mFooterHeight) {
            mFooterHeight = mRefreshFooter.getView().getMeasuredHeight();
            mRefreshFooter.onInitialized(this, mFooterHeight, maxDrag(mFooterHeight));
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                // The header sits just above the top padding edge and the footer just below the
                // bottom one, so both show only through the spinner translation.
                child.layout(left, top - h, left + w, top);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null && mAnimator.isRunning()) {
            // end() jumps to the final value and delivers onAnimationEnd, so a pending end action,
            // such as calling the listener or returning to None, still runs.
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
