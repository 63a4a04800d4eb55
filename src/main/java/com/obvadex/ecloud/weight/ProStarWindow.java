/*
 * Shows a centred, non-focusable confirmation popup with the device count from info.getNo() and
 * the daily estimate from the same info. It forwards the start tap to the listener only once the
 * checkbox is ticked. initView stores the info and fills both texts. show() does not require
 * initView first, and without it the layout's own text remains.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.CheckStarInfo;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.ToastManager;

public class ProStarWindow extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    @BindView(R.id.equipment) TextView equipment;
    @BindView(R.id.money)   TextView money;
    @BindView(R.id.box)  CheckBox box;
    @BindView(R.id.done) LinearLayout done;
    @BindView(R.id.start)  TextView start;
    @BindView(R.id.close)  ImageView close;
    @BindView(R.id.layout) RelativeLayout layout;
    private CheckStarInfo info;
    private OnClickListener listener;
    private Context context;

    public ProStarWindow(Activity activity, OnClickListener clickListener) {
        super(LayoutInflater.from(activity).inflate( R.layout.window_pro_star, null),  WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        this.listener =clickListener;
        this.context =activity;
        init();
    }

    private void init(){
        // Binding runs first because the following lines use the injected fields.
        AnnotateUtils.injectViews(this,getContentView());
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(false);
        CommentUtils.setShadowDrawable(layout,15, Color.parseColor("#66000000"),15,0,0);
        done.setOnClickListener(this);
        close.setOnClickListener(this);
        start.setOnClickListener(this);
    }

    public void initView(CheckStarInfo info){
        this.info =info;
        // Html.fromHtml colours the count red; info.getNo() must be non-null, since its size is
        // read.
        equipment.setText(Html.fromHtml("当前有<font color='#ff0000'>"+info.getNo().size()+"</font>台设备可开启繁星"));
        money.setText(Html.fromHtml("每日预估收益<font color='#ff0000'>"+info.getEstimate()+"</font>元"));
    }

    public void show(){
        showAtLocation(activity.getWindow().getDecorView(),Gravity.CENTER,0,0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.done:
                // Tapping the surrounding row toggles the checkbox, so the whole row acts as its
                // label.
                box.setChecked(!box.isChecked());
                break;
            case R.id.start:
                // Without the tick, a toast asks the user to confirm, and the listener is not
                // called.
                if(!box.isChecked()){
                    ToastManager.getInstance().setMode(2).show("请先阅读下方提示后勾选\"已确认\"");
                    return;
                }
                // The window stays open after the callback; closing it is left to the caller or
                // the close button.
                listener.onClick();
                break;
        }

    }

    public interface OnClickListener{
        void onClick();
    }

    /**
     * Returns the info from the last initView call, or null if initView was never called.
     */
    public CheckStarInfo getInfo(){
        return info;
    }
}
