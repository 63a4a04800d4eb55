package com.obvadex.ecloud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrotec.ikui.widget.actionbar.IKActionBar;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** A finger on a laid-out window: what a touch at a point reaches, and the controls a user can't reach. */
public final class Touch {
    private Touch() {
    }

    /** Touches the middle of the view's visible part, as a finger does, once the touch is shown to reach it. */
    public static void tap(View v) {
        View root = v.getRootView();
        layout(root);
        Rect r = visible(v);
        if (r == null) throw new AssertionError(name(v) + " is not on the screen");
        View target = hit(root, r.centerX(), r.centerY());
        if (target != v) throw new AssertionError("a touch on " + name(v) + " reaches " + (target == null ? "nothing" : name(target)));
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the window out on the screen and draws it: full size, or as small as its content where the window wraps it. */
    public static void layout(View root) {
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        boolean wrapW = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean wrapH = lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, wrapW ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, wrapH ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Drawing the frame moves what scrolls or slides on draw (a drawer opening, a list flung).
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** The part of the view its parents don't clip, in the window's coordinates; null when none is left. */
    public static Rect visible(View v) {
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            View p = (View) c.getParent();
            r.offset(c.getLeft() + Math.round(c.getTranslationX()) - p.getScrollX(), c.getTop() + Math.round(c.getTranslationY()) - p.getScrollY());
            if (!r.intersect(0, 0, p.getWidth(), p.getHeight())) return null;
        }
        return r;
    }

    /** The view that takes a touch at this point of the screen: the topmost clickable one under it. */
    public static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        Rect r = visible(v);
        if (r == null || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
            children.sort(Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View h = hit(children.get(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() || v.isLongClickable() || v.hasOnClickListeners() ? v : null;
    }

    /** Every shown control in the view that is 0 px, off the screen, or that a touch on it doesn't reach. */
    public static List<String> faults(View view) {
        List<String> out = new ArrayList<>();
        View root = view.getRootView();
        layout(root);
        collect(root, view, out);
        return out;
    }

    private static void collect(View root, View v, List<String> out) {
        if (!v.isShown() || blankTitle(v)) return;
        if (control(v)) {
            Rect r = visible(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                out.add(name(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (r == null || !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(r.centerX(), r.centerY())) {
                if (!scrolled(v)) out.add(name(v) + " is off the screen at " + r);
            } else {
                View target = hit(root, r.centerX(), r.centerY());
                if (target != v && !inside(target, v)) {
                    out.add("a touch on " + name(v) + " reaches " + (target == null ? "nothing" : name(target)));
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(root, ((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static boolean control(View v) {
        return v.hasOnClickListeners() || v.isClickable() && (v instanceof EditText || v instanceof Button);
    }

    /** The action bar's title, which also goes back on a tap, left blank where a screen sets none (beside its back button). */
    private static boolean blankTitle(View v) {
        return v.getParent() instanceof View && ((View) v.getParent()).getParent() instanceof View
                && ((View) v.getParent()).getParent().getParent() instanceof IKActionBar
                && v instanceof TextView && ((TextView) v).length() == 0;
    }

    /** Inside something the user scrolls or swipes: reached by moving it first. */
    private static boolean scrolled(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) return true;
        }
        return false;
    }

    private static boolean inside(View child, View parent) {
        for (View c = child; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c == parent) return true;
        }
        return false;
    }

    public static String name(View v) {
        String id;
        try {
            id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "no id";
        } catch (RuntimeException e) {
            id = "#" + v.getId();
        }
        return v.getClass().getSimpleName() + " " + id;
    }
}
