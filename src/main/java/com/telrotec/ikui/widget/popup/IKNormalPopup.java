package com.telrotec.ikui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window shown next to an anchor view and kept inside the screen.
 *
 * @param <T> the subclass, so the chained calls return it
 */
public class IKNormalPopup<T extends IKNormalPopup<T>> {
    protected final Context mContext;
    protected final PopupWindow mWindow;

    public IKNormalPopup(Context context, int width, int height, boolean outsideTouchable) {
        mContext = context;
        mWindow = new PopupWindow(width, height);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(outsideTouchable);
        mWindow.setFocusable(outsideTouchable);
    }

    @SuppressWarnings("unchecked")
    public T view(View contentView) {
        mWindow.setContentView(contentView);
        return (T) this;
    }

    /**
     * Below the anchor, left edges aligned.
     */
    public T show(View anchor) {
        return show(anchor, 0, 0, Gravity.BOTTOM, 0);
    }

    /**
     * @param relativeX offset from the anchor's left edge
     * @param relativeY offset from the anchor's bottom (Gravity.BOTTOM) or top (Gravity.TOP) edge
     * @param gravity   Gravity.TOP shows the popup above the anchor, anything else below it
     * @param margin    least distance kept from the screen edges
     */
    @SuppressWarnings("unchecked")
    public T show(View anchor, int relativeX, int relativeY, int gravity, int margin) {
        View content = mWindow.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mWindow.getWidth() > 0 ? mWindow.getWidth() : content.getMeasuredWidth();
        int height = mWindow.getHeight() > 0 ? mWindow.getHeight() : content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        int x = Math.max(margin, Math.min(location[0] + relativeX, screenWidth - width - margin));
        int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                ? location[1] - height + relativeY
                : location[1] + anchor.getHeight() + relativeY;
        y = Math.max(margin, Math.min(y, screenHeight - height - margin));
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return (T) this;
    }
}
