/*
 * Offers a bottom popup with three actions: two forward to the listener's gallery and camera
 * callbacks, and the third closes the popup. show() dims the activity to half alpha before showing
 * the popup at the bottom. The dismiss listener restores full alpha, so the screen is undimmed
 * however the window is closed.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.CommentUtils;

public class PicWindow extends PopupWindow implements View.OnClickListener{

    private final Activity activity;
    private final Listener listener;

    public PicWindow(Activity activity,Listener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.layout_popupwindow,null), WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // Click listeners are set directly on views looked up by id, not on injected fields.
        getContentView().findViewById(R.id.consult_popu_insert).setOnClickListener(this);
        getContentView().findViewById(R.id.popup_second).setOnClickListener(this);
        getContentView().findViewById(R.id.consult_popu_cancel).setOnClickListener(this);
        AnnotateUtils.injectViews(this,getContentView());


        this.activity=activity;
        this.listener=listener;
        setBackgroundDrawable(new BitmapDrawable());
        // Being focusable, together with the non-null background, lets the popup close on an
        // outside touch or a back press.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // Runs on every dismissal, pairing with the 0.5 alpha set in show().
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                CommentUtils.setBackgroundAlpha(activity, 1f);
            }
        });

    }
    public void show(){

        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(),Gravity.BOTTOM,0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.consult_popu_cancel:
                dismiss();
                break;
            case R.id.popup_second:
                // Choosing gallery or camera leaves the window open; the caller decides when to
                // dismiss it.
                listener.toGallery();
                break;
            case R.id.consult_popu_insert:
                listener.toCamera();
                break;
        }
    }

    public interface Listener{
        void toGallery();
        void toCamera();
    }
}
