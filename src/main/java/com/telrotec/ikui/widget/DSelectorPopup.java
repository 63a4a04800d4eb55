/*
 * build() creates the whole view tree in code: a vertical LinearLayout with a title, then a
 * FrameLayout holding a colored band behind a snapping RecyclerView, then a button, all inside a
 * focusable PopupWindow. The wheel gets mOffset rows of padding at each end so the first and last
 * options can reach the middle. A scroll listener turns the scroll offset into mSelection and
 * recolours the rows. Setters only change fields, so they must come before build(). popOutShadow
 * builds on first use and dims the window to half alpha, and the dismiss listener restores it.
 */
package com.telrotec.ikui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Bottom sheet with a title, a wheel of options (the middle row is the choice, drawn on a band)
 * and a confirm button. Set it up with the setters, then build(); popOutShadow shows it over a
 * dimmed screen, and the confirm button reports the choice to the SelectorListener.
 */
public class DSelectorPopup {
    private final Activity mActivity;
    private final List<String> mItems;
    /**
     * The default of 2 gives a five-row wheel.
     */
    private int mOffset = 2;
    private int mTextSize = 14;
    /**
     * 0 or less means 40 dp per row.
     */
    private int mHeights;
    private int mSelectionColor = Color.BLACK;
    private int mUncheckedColor = Color.GRAY;
    private int mGradualColor = Color.TRANSPARENT;
    private Drawable mButtonBackground;
    private String mTitleText;
    private String mButtonText;
    private int mTitleColor = Color.BLACK;
    private int mTitleSize = 16;
    /**
     * Index of the row in the middle of the wheel; scrolling keeps it current, and the button
     * reads it.
     */
    private int mSelection;
    private SelectorListener mSelectorListener;

    private PopupWindow mPopup;
    private RecyclerView mWheel;
    private int mItemHeight;

    public DSelectorPopup(Activity activity, List<String> items) {
        mActivity = activity;
        mItems = items;
    }

    /**
     * @param offset rows shown above and below the chosen one
     */
    public DSelectorPopup setOffset(int offset) {
        mOffset = offset;
        return this;
    }

    /**
     * @param textSize option text size in sp
     */
    public DSelectorPopup setTextSize(int textSize) {
        mTextSize = textSize;
        return this;
    }

    /**
     * @param heights height of the wheel in pixels
     */
    public DSelectorPopup setHeights(int heights) {
        mHeights = heights;
        return this;
    }

    public DSelectorPopup setTextcolor_selection(int color) {
        mSelectionColor = color;
        return this;
    }

    public DSelectorPopup setTextcolor_unchecked(int color) {
        mUncheckedColor = color;
        return this;
    }

    /**
     * @param color colour of the band behind the chosen row
     */
    public DSelectorPopup setGradual_color(int color) {
        mGradualColor = color;
        return this;
    }

    public DSelectorPopup setButton_background(Drawable background) {
        mButtonBackground = background;
        return this;
    }

    public DSelectorPopup setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public DSelectorPopup setButtonText(String buttonText) {
        mButtonText = buttonText;
        return this;
    }

    public DSelectorPopup setTitleColor(int color) {
        mTitleColor = color;
        return this;
    }

    /**
     * @param titleSize title text size in sp
     */
    public DSelectorPopup setTitleSize(int titleSize) {
        mTitleSize = titleSize;
        return this;
    }

    /**
     * @param selection index of the option the wheel opens on
     */
    public DSelectorPopup setSeletion(int selection) {
        // Clamped into the list range, so it must be called once the list holds its items; with an
        // empty list it becomes 0.
        mSelection = Math.max(0, Math.min(selection, mItems.size() - 1));
        return this;
    }

    public void setSelectorListener(SelectorListener listener) {
        mSelectorListener = listener;
    }

    public DSelectorPopup build() {
        // For example, offset 2 gives 5 rows; with no height set the wheel is 5 × 40 dp tall and
        // each row is 40 dp.
        int rows = mOffset * 2 + 1;
        int wheelHeight = mHeights > 0 ? mHeights : dp(40) * rows;
        // Integer division: a set height of 500 px over 3 rows gives rows of 166 px, leaving 2 px
        // unused.
        mItemHeight = wheelHeight / rows;

        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(mActivity);
        title.setText(mTitleText);
        title.setTextColor(mTitleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout wheelFrame = new FrameLayout(mActivity);
        View band = new View(mActivity);
        band.setBackgroundColor(mGradualColor);
        // The band is one row high and centred vertically, which is where the middle row sits once
        // the wheel snaps.
        wheelFrame.addView(band, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight, Gravity.CENTER_VERTICAL));
        mWheel = new RecyclerView(mActivity);
        mWheel.setLayoutManager(new LinearLayoutManager(mActivity));
        // Offset rows of padding at each end, with clipToPadding off, let the first and last items
        // reach the middle while rows still draw in the padding area.
        mWheel.setPadding(0, mItemHeight * mOffset, 0, mItemHeight * mOffset);
        mWheel.setClipToPadding(false);
        mWheel.setAdapter(new WheelAdapter());
        // LinearSnapHelper settles each scroll with an item centred, which lines it up with the
        // band.
        new LinearSnapHelper().attachToRecyclerView(mWheel);
        mWheel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Because of the top padding, scroll offset 0 puts item 0 in the middle; an offset
                // of 130 px with 40 px rows gives 3.25, which rounds to index 3.
                int index = Math.round(recyclerView.computeVerticalScrollOffset() / (float) mItemHeight);
                index = Math.max(0, Math.min(index, mItems.size() - 1));
                if (index != mSelection) {
                    mSelection = index;
                    // onScrolled can run during a layout pass, where notifying the adapter is not
                    // allowed, so the rebind that recolours the new middle row is posted.
                    recyclerView.post(() -> recyclerView.getAdapter().notifyDataSetChanged());
                }
            }
        });
        wheelFrame.addView(mWheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wheelHeight));
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wheelHeight);
        wheelParams.topMargin = padding;
        content.addView(wheelFrame, wheelParams);

        TextView button = new TextView(mActivity);
        button.setText(mButtonText);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        if (mButtonBackground != null) {
            button.setBackground(mButtonBackground);
        }
        button.setOnClickListener(v -> {
            // Nothing is reported for an empty list, where index 0 has no item.
            if (mSelectorListener != null && !mItems.isEmpty()) {
                mSelectorListener.onSelect(mSelection, mItems.get(mSelection));
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        buttonParams.topMargin = padding;
        content.addView(button, buttonParams);

        // Rebuilding while the popup is shown closes the old one first, so only the latest stays
        // on screen.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
        // Focusable, so it takes touches and the back key; together with the background drawable
        // and outside-touchable, a tap outside closes it.
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(true);
        // Restores full window alpha however the popup is closed.
        mPopup.setOnDismissListener(() -> setWindowAlpha(1f));
        ((LinearLayoutManager) mWheel.getLayoutManager()).scrollToPositionWithOffset(mSelection, 0);
        return this;
    }

    /**
     * Shows the sheet at the bottom of the screen and dims the rest.
     */
    public void popOutShadow(View parent) {
        // Builds lazily, so showing without an explicit build() uses the values set so far.
        if (mPopup == null) {
            build();
        }
        mPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims the activity's whole window, not only the area above the sheet.
        setWindowAlpha(0.5f);
    }

    public void dismissPopup() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        // The attributes are read, changed and written back because setAttributes is what applies
        // them.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }

    private class WheelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            // Every row is exactly mItemHeight tall, and both the scroll-to-index math and the tap
            // scrolling rely on this.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(mItems.get(position));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            textView.setTextColor(position == mSelection ? mSelectionColor : mUncheckedColor);
            // A tap scrolls by the row distance from the current selection; tapping index 5 while
            // 3 is selected scrolls down 2 rows.
            textView.setOnClickListener(v -> mWheel.smoothScrollBy(0, (position - mSelection) * mItemHeight));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    public interface SelectorListener {
        /**
         * Gets the index and text of the middle option when the button is tapped.
         */
        void onSelect(int position, String text);
    }
}
