/*
 * Full-width popup built from a layout resource that dims the host activity while it is shown. The
 * constructor inflates the layout, injects annotated views, hooks dismissal to undo the dimming
 * and then calls init, which subclasses may override.
 */
package com.obvadex.ecloud.base;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.CommentUtils;

public class BasePopupWindow extends PopupWindow {
    protected Activity activity;

    public BasePopupWindow(Activity act, @LayoutRes int layout) {
        // Inflated without a parent; width fills the screen and height wraps the content.
        super(LayoutInflater.from(act).inflate(layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = act;
        AnnotateUtils.injectViews(this, getContentView());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissListener();
            }
        });
        init();
    }

    protected void init() {
        // A background drawable plus focusable lets outside touches and the back key dismiss the
        // popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    public void show() {
        // Alpha 0.5 dims the activity; only the dismiss hook sets it back to 1.0.
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    protected void onDismissListener() {
        CommentUtils.setBackgroundAlpha(activity, 1.0f);
    }

}
