/*
 * Inflates a content TextView above a clickable bar and toggles the content between a line limit
 * and unlimited lines. setContent stores the text, marks the state for collapsing and requests
 * layout. onLayout then checks, once per request, whether the text exceeds maxLineCount and posts
 * InnerRunnable, which flips the limit, the bar label and the state. A click on the bar clears the
 * guard and requests layout again, so the next onLayout posts another flip.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;

/**
 * Text that collapses to the maximum line count (three by default) when longer, with a bottom bar that toggles between full and
 * collapsed.
 */
public class StretchyTextView extends LinearLayout implements View.OnClickListener {

    private TextView tv_stretchy_content;
    private TextView tv_stretchy_bottom;
    private LinearLayout ll_stretchy_content;

    private static final int SPREADTEXT_STATE_NONE = 0;
    private static final int SPREADTEXT_STATE_RETRACT = 1;
    private static final int SPREADTEXT_STATE_SPREAD = 2;

    /**
     * Names the next action: SPREAD means InnerRunnable will collapse, RETRACT means it will
     * expand, and NONE means the text fits and the bar is hidden.
     */
    private int mState;
    /**
     * Line count recorded by a runnable posted from setContent; onLayout uses it together with the
     * live count to decide whether the text is long.
     */
    private int actually_counts;

    private static final int MAX_LINES = 3;

    private int maxLineCount = MAX_LINES;
    private InnerRunnable runable;
    /**
     * Makes onLayout act once per setContent or click. setMaxLines leads to another layout, and
     * without this guard each pass would post another flip.
     */
    private boolean flag = false;

    public StretchyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tv_stretchy, this);
        mView.setPadding(0, 0, 0, 0);

        tv_stretchy_content = (TextView) mView.findViewById(R.id.tv_stretchy_content);
        tv_stretchy_bottom = (TextView) mView.findViewById(R.id.tv_stretchy_bottom);
        ll_stretchy_content = (LinearLayout) mView.findViewById(R.id.ll_stretchy_content);
        // Only the bar is clickable, and it is GONE for short text, so clicks can toggle only when
        // there is something to expand.
        ll_stretchy_content.setOnClickListener(this);
        setBottomTextGravity(Gravity.CENTER_HORIZONTAL);
        runable = new InnerRunnable();
    }

    class InnerRunnable implements Runnable {
        @Override
        public void run() {
            // Collapsing sets the line limit and the expand prompt, and expanding lifts the limit
            // to Integer.MAX_VALUE; in NONE nothing changes.
            if (mState == SPREADTEXT_STATE_SPREAD) {
                tv_stretchy_content.setMaxLines(maxLineCount);
                ll_stretchy_content.setVisibility(View.VISIBLE);
                tv_stretchy_bottom.setText("显示全文");
                mState = SPREADTEXT_STATE_RETRACT;
            } else if (mState == SPREADTEXT_STATE_RETRACT) {
                Log.i("test", "需要收起");
                tv_stretchy_content.setMaxLines(Integer.MAX_VALUE);
                ll_stretchy_content.setVisibility(View.VISIBLE);
                tv_stretchy_bottom.setText("收起");
                mState = SPREADTEXT_STATE_SPREAD;
            }
        }
    }

    public void setBottomTextGravity(int gravity) {
        ll_stretchy_content.setGravity(gravity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);


        if (!flag) {
            flag = !flag;
            Log.i("test", "当前lines:" + tv_stretchy_content.getLineCount());
            Log.i("test", "实际行数:" + actually_counts);
            // Either count above the limit means long text. Example with limit 3 and five lines
            // after setContent: the state is SPREAD, so the posted run collapses to 3 lines and
            // moves to RETRACT, and a click then expands to 5 and moves back to SPREAD.
            if (actually_counts > maxLineCount || tv_stretchy_content.getLineCount() > maxLineCount) {
                post(runable);
            } else {
                mState = SPREADTEXT_STATE_NONE;
                ll_stretchy_content.setVisibility(View.GONE);
                // Short text gets a limit one above maxLineCount while the bar stays hidden.
                tv_stretchy_content.setMaxLines(maxLineCount + 1);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }



    @Override
    public void onClick(View v) {
        // Clearing the guard before requestLayout lets the next onLayout post the toggle.
        flag = false;
        requestLayout();
    }

    /**
     * Does not request layout itself, so it takes effect at the next toggle or setContent; call it
     * before setContent.
     */
    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public void setContentTextColor(int color) {
        tv_stretchy_content.setTextColor(color);
    }

    public void setContentTextSize(float size) {
        tv_stretchy_content.setTextSize(size);
    }

    public final void setContent(final CharSequence text) {
        tv_stretchy_content.setText(text, TextView.BufferType.NORMAL);

        // The line count is read in a posted runnable rather than right away, so it runs after the
        // current message finishes.
        this.post(new Runnable() {

            @Override
            public void run() {
                actually_counts = tv_stretchy_content.getLineCount();
                Log.i("test", "获取实际行数:" + actually_counts);
            }
        });

        // Resetting the state to SPREAD and clearing the guard makes the next layout collapse new
        // long text, whatever state the previous text was left in.
        mState = SPREADTEXT_STATE_SPREAD;
        flag = false;
        requestLayout();
    }

}
