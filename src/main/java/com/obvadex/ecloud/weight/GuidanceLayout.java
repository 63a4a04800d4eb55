package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The dimmed layer of a newcomer guide. Each step (updateTargetViewLocation) shows one view of the
 * screen again at its place, highlighted, and the screen adds hint pictures around it
 * (addCustomView). A tap on the highlighted target goes to the OnTargetClickListener.
 */
public class GuidanceLayout extends FrameLayout {

    private final List<View> customViews = new ArrayList<>();
    private final Rect targetBound = new Rect();
    private GuidanceRippleView rippleView;
    private OnTargetClickListener targetClickListener;
    private int curStepIndex = -1;

    public GuidanceLayout(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#B3000000"));
        setClickable(true);
    }

    void setTargetClickListener(OnTargetClickListener targetClickListener) {
        this.targetClickListener = targetClickListener;
    }

    /**
     * Index of the current step: 0 after the first updateTargetViewLocation.
     */
    public int getCurStepIndex() {
        return curStepIndex;
    }

    /**
     * Starts the next step on target, which is at (x, y) in window coordinates.
     */
    public void updateTargetViewLocation(View target, int x, int y, OnInitRippleViewSizeListener sizeListener,
                                         boolean ripple, OnRippleViewLocationUpdatedCallback callback) {
        curStepIndex++;
        if (rippleView != null) removeView(rippleView);
        int[] own = new int[2];
        getLocationInWindow(own);
        int left = x - own[0];
        int top = y - own[1];
        targetBound.set(left, top, left + target.getWidth(), top + target.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, target.getWidth()), Math.max(1, target.getHeight()), Bitmap.Config.ARGB_8888);
        target.draw(new Canvas(bitmap));
        int size = Math.max(sizeListener.onInitializeRippleViewSize(bitmap), Math.max(bitmap.getWidth(), bitmap.getHeight()));
        rippleView = new GuidanceRippleView(getContext(), bitmap);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = targetBound.centerX() - size / 2;
        params.topMargin = targetBound.centerY() - size / 2;
        addView(rippleView, params);
        rippleView.setOnClickListener(v -> {
            if (targetClickListener != null) targetClickListener.onTargetClick(this);
        });
        if (ripple) rippleView.startRipple();
        if (callback != null) {
            callback.onRippleViewLocationUpdated(rippleView, new Rect(params.leftMargin, params.topMargin,
                    params.leftMargin + size, params.topMargin + size));
        }
    }

    /**
     * Adds a hint view; the listener places it (layout params) relative to the target's bounds.
     */
    public <T extends View> void addCustomView(T view, OnCustomViewAddListener<T> listener, OnClickListener onClick) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        listener.onViewInit(view, params, targetBound);
        addView(view, params);
        customViews.add(view);
        if (onClick != null) view.setOnClickListener(onClick);
        listener.onViewAdded(view, targetBound);
    }

    public void removeAllCustomViews() {
        for (View view : customViews) {
            removeView(view);
        }
        customViews.clear();
    }

    public interface OnInitRippleViewSizeListener {
        int onInitializeRippleViewSize(@NonNull Bitmap targetBitmap);
    }

    public interface OnRippleViewLocationUpdatedCallback {
        void onRippleViewLocationUpdated(@NonNull GuidanceRippleView rippleView, @NonNull Rect targetBound);
    }

    public interface OnCustomViewAddListener<T extends View> {
        void onViewInit(@NonNull T view, @NonNull LayoutParams layoutParams, @NonNull Rect targetViewBound);

        void onViewAdded(@NonNull T view, @NonNull Rect targetViewBound);
    }
}
