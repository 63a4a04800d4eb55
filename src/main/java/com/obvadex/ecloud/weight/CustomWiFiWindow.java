/*
 * Shows a popup at the bottom of the screen with three checkboxes that mirror Setting's
 * network-connection flags. show dims the activity window, and tapping a row flips its box without
 * saving anything. Done checks the selection, writes the three flags to Setting and posts an
 * EventBusMsgBean before dismissing. Every dismissal, cancel included, runs init, which restores
 * full window opacity and reloads the boxes from Setting, so unsaved toggles are dropped.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.ToastManager;

import de.greenrobot.event.EventBus;

public class CustomWiFiWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.box_one)
    CheckBox box_one;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;

    @BindView(R.id.box_three)
    CheckBox box_three;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.done)
    TextView done;

    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.box_two)
    CheckBox box_two;


    public CustomWiFiWindow(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.layout_custom_test, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Fills the @BindView fields from the inflated layout. It must run before the listener
        // setup below, which uses those fields.
        AnnotateUtils.injectViews(this, getContentView());

        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        done.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Kept so the popup can reach the activity's window for dimming and use its decor view as
        // the anchor for showAtLocation.
        this.activity = activity;

        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                    init();
            }
        });
    }

    public void init() {
        setBackgroundAlpha(1f);
        // Indexes 0 to 2 are read, so the stored array needs at least three entries, in the order
        // one, two, three.
        boolean[] array = Setting.getInstance().getNetworkConn();

        box_one.setChecked(array[0]);
        box_two.setChecked(array[1]);
        box_three.setChecked(array[2]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_one:
                box_one.setChecked(!box_one.isChecked());
                break;
            case R.id.ll_two:
                box_two.setChecked(!box_two.isChecked());
                break;
            case R.id.ll_three:
                box_three.setChecked(!box_three.isChecked());
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.done:

                // Saving is refused only when all three boxes and the signal, safety-detection and
                // speed settings are all off. For example, with all six false the toast appears
                // and the method returns, which leaves the popup open and Setting unchanged.
                if (!box_one.isChecked() && !box_two.isChecked() && !box_three.isChecked()
                        && !Setting.getInstance().getSignal() && !Setting.getInstance().getSafetyDetection()
                        && !Setting.getInstance().getSpeed()) {

                    ToastManager.getInstance().setMode(2).show("最少选择一个测速项");
                    return;
                }

                Setting.getInstance().setNetworkConn(box_one.isChecked(), box_two.isChecked(), box_three.isChecked());
                EventBus.getDefault().post(new EventBusMsgBean(52));
                dismiss();
                break;
        }
    }

    public void show() {

        // Dims the whole activity window to half opacity while the popup is open; init sets it
        // back to 1 on dismiss.
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
