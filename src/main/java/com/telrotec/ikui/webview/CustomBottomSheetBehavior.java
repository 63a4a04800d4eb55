/*
 * Bottom-sheet behaviour whose touch hooks pass straight through to the Material
 * BottomSheetBehavior, so it acts exactly like the parent for now. The no-argument constructor
 * serves creation in code, and the Context/AttributeSet one lets a layout declare it by class
 * name.
 */
package com.telrotec.ikui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public CustomBottomSheetBehavior() {
        super();
    }

    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both overrides only delegate, so subclasses or later changes can hook interception here
     * without altering callers.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return super.onTouchEvent(parent, child, event);
    }
}
