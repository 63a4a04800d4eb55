/*
 * A bottom popup offering move, move down, delete and cancel actions for forum administration.
 * show() dims the activity to half alpha and anchors the window at the bottom of the decor view.
 * Its dismiss listener restores full alpha. Button taps go to the caller's OnClickListener, except
 * cancel, which only closes the window.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.CommentUtils;

public class ForumAdminWindow extends PopupWindow implements View.OnClickListener{

    private final Activity activity;
    private final OnClickListener listener;

    public ForumAdminWindow(Activity activity, OnClickListener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.window_forum_admin,null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentView().findViewById(R.id.move).setOnClickListener(this);
        getContentView().findViewById(R.id.move_down).setOnClickListener(this);
        getContentView().findViewById(R.id.delete).setOnClickListener(this);
        getContentView().findViewById(R.id.cancel).setOnClickListener(this);
        AnnotateUtils.injectViews(this,getContentView());
        this.activity = activity;
        this.listener = listener;
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // Restores the brightness lowered in show(), whichever way the window is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommentUtils.setBackgroundAlpha(activity,1f);
            }
        });
    }

    public void show(){
        CommentUtils.setBackgroundAlpha(activity,0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }

    @Override
    public void onClick(View v) {
        // Only cancel dismisses here; the other three actions call the listener and leave the
        // window open, so closing it is left to the caller.
        switch (v.getId()) {
            case R.id.move_down:
                listener.onMoveDown();
                break;
            case R.id.delete:
                listener.onDelete();
                break;
            case R.id.move:
                listener.onMove();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public interface OnClickListener {
        void onMove();
        void onMoveDown();
        void onDelete();
    }

}
