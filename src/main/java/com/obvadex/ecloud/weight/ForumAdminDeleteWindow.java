/*
 * Bottom popup that asks for a text reason, passes it to OnDeleteListener on confirm, and closes
 * on cancel. show dims the activity to half alpha before showing the popup, and the dismiss
 * listener restores full alpha, so every way the popup closes undoes the dim. Confirm leaves the
 * popup open, so the caller closes it, for example through cancel().
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.CommentUtils;

public class ForumAdminDeleteWindow extends PopupWindow implements View.OnClickListener{

    private final Activity activity;
    private EditText et;
    private OnDeleteListener listener;
    private int currentSel;

    public ForumAdminDeleteWindow(final Activity activity,OnDeleteListener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.window_forum_delete,null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentView().findViewById(R.id.confirm).setOnClickListener(this);
        getContentView().findViewById(R.id.cancel).setOnClickListener(this);

        et = (EditText) getContentView().findViewById(R.id.msg);

        AnnotateUtils.injectViews(this,getContentView());

        this.activity = activity;
        this.listener = listener;

        setBackgroundDrawable(new BitmapDrawable());
        // 设置外部可点击
        setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.mypopwindow_anim_style);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景颜色变化为不透明
                CommentUtils.setBackgroundAlpha(activity,1f);
            }
        });
    }

    public void show(){
        CommentUtils.setBackgroundAlpha(activity,0.5f);
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the activity
        // window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same steps as the cancel button: hides the soft keyboard from the EditText's window, then
     * dismisses, which triggers the alpha reset.
     */
    public void cancel(){
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case only the dismiss happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.confirm:
                // Passes the raw text, possibly empty, with no trimming and no dismiss.
                listener.onDelete(et.getText().toString());
                break;
            case R.id.cancel:
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dismiss();
                break;
        }
    }


    public interface OnDeleteListener{
        void onDelete(String reason);
    }
}
