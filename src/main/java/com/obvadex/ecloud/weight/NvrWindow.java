/*
 * Shows a full-screen, non-focusable popup over the activity's decor view and turns taps on its
 * three views into callbacks. The constructor inflates the layout, binds the annotated fields with
 * AnnotateUtils and then wires the clicks. show() centres the window. Tapping either text view
 * reports a type code to the listener and closes the window, while the close image only closes it.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;

public class NvrWindow extends PopupWindow implements View.OnClickListener{

    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.continue_tv)
    TextView continueTv;
    @BindView(R.id.image_close)
    ImageView imageClose;

    private Activity activity;
    private NvrWindowListener nvrWindowListener;

    public NvrWindow(Activity activity,NvrWindowListener nvrWindowListener) {
        super(activity.getLayoutInflater().inflate(R.layout.window_nvr,null),WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        this.activity=activity;
        this.nvrWindowListener=nvrWindowListener;
        // Binding must run before init(), which sets click listeners on these injected fields.
        AnnotateUtils.injectViews(this,getContentView());
        init();
    }
    private void init(){

        setBackgroundDrawable(new BitmapDrawable());
        // Non-focusable, so the window does not take key focus from the activity.
        setFocusable(false);
        experience.setOnClickListener(this);
        continueTv.setOnClickListener(this);
        imageClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.experience:
                nvrWindowListener.onClick(2);
                dismiss();
                break;
            case R.id.continue_tv:
                nvrWindowListener.onClick(1);
                dismiss();
                break;
            // Closing this way reports nothing to the listener.
            case R.id.image_close:
                dismiss();
                break;
        }
    }

    public void show(){

        showAtLocation(activity.getWindow().getDecorView(),Gravity.CENTER,0,0);
    }

    public interface NvrWindowListener{

        void onClick(int type);//1 继续设置 2 体验演示
    }
}
