/*
 * Shows a bottom popup with three rows that either picks the speed unit or picks an instrument
 * scale, and saves the choice in the Setting singleton. The constructor inflates the layout,
 * injects the annotated views and wires the row clicks. setWindowType then fills the labels and
 * the check mark from Setting. A click saves the choice, passes the row label to the listener and
 * dismisses the popup, which restores full window brightness.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;

/**
 * Fields marked with BindView are filled by AnnotateUtils.injectViews in the constructor and stay
 * null until then.
 */
public class SpeedSetWindow extends PopupWindow implements View.OnClickListener{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.one_select)
    ImageView one_select;
    @BindView(R.id.two_select)
    ImageView two_select;
    @BindView(R.id.three_select)
    ImageView three_select;

    private Activity activity;

    private OnItemClickListener onItemClickListener;

    /**
     * Null until setWindowType runs, and onClick only tests for SPEED_UNIT, so until then any
     * click is handled as an instrument choice.
     */
    private WindowType type;


    public enum WindowType {
        SPEED_UNIT,
        INSTRUMENT
    }

    public interface OnItemClickListener{
        void onItemClick(String type);
    }

    /**
     * Rebuilds the labels and the check mark from Setting on each call, so it must run after
     * construction and before show to reflect the saved state.
     */
    public void setWindowType(WindowType type) {
        this.type = type;
        one_select.setVisibility(View.GONE);
        two_select.setVisibility(View.GONE);
        three_select.setVisibility(View.GONE);
        // Only a saved unit that exactly matches one of the three labels gets a check mark; any
        // other string leaves all three hidden.
        if (type == WindowType.SPEED_UNIT) {
            title.setText("测速单位");
            one.setText("Mbps");
            two.setText("MB/s");
            three.setText("KB/s");
            switch (Setting.getInstance().getSpeedUnit()){
                case "Mbps":
                    one_select.setVisibility(View.VISIBLE);
                    break;
                case "MB/s":
                    two_select.setVisibility(View.VISIBLE);
                    break;
                case "KB/s":
                    three_select.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            title.setText("仪器刻度");
            // Scale labels follow the saved unit: Mbps gives 100/500/1000, MB/s gives 100/200/500,
            // and any other unit, such as KB/s, falls through to 5000/10000/15000.
            if (Setting.getInstance().getSpeedUnit().equals("Mbps")){
                one.setText("100");
                two.setText("500");
                three.setText("1000");
            } else if (Setting.getInstance().getSpeedUnit().equals("MB/s")){
                one.setText("100");
                two.setText("200");
                three.setText("500");
            } else {
                one.setText("5000");
                two.setText("10000");
                three.setText("15000");
            }
            // The saved instrument is a row index, not a scale value, so index 1 means 500 under
            // Mbps but 200 under MB/s; indexes outside 0 to 2 show no check.
            switch (Setting.getInstance().getInstrument()){
                case 0:
                    one_select.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    two_select.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    three_select.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public WindowType getWindowType(){
        return type;
    }

    public SpeedSetWindow(Activity activity, OnItemClickListener onItemClickListener) {
        super(activity.getLayoutInflater().inflate(R.layout.layout_speed_set, null),
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Must come before the click listeners are set, since the row fields are null until
        // injected.
        AnnotateUtils.injectViews(this,getContentView());
        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        //设置背景
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        //设置动画
        setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置弹窗监听
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming from show, however the popup was closed.
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clears every mark first so that only the clicked row ends up checked.
        one_select.setVisibility(View.GONE);
        two_select.setVisibility(View.GONE);
        three_select.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.ll_one:
            case R.id.box_one:
                one_select.setVisibility(View.VISIBLE);
                // Speed units are stored as the row text, while instrument choices store the row
                // index; the listener gets the text in both cases, for example "500" for row two
                // under Mbps.
                if (type == WindowType.SPEED_UNIT) {
                    Setting.getInstance().setSpeedUnit(one.getText().toString().trim());
                } else {
                    Setting.getInstance().setInstrument(0);
                }
                onItemClickListener.onItemClick(one.getText().toString().trim());
                break;
            case R.id.ll_two:
            case R.id.box_two:
                two_select.setVisibility(View.VISIBLE);
                if (type == WindowType.SPEED_UNIT) {
                    Setting.getInstance().setSpeedUnit(two.getText().toString().trim());
                } else {
                    Setting.getInstance().setInstrument(1);
                }
                onItemClickListener.onItemClick(two.getText().toString().trim());
                break;
            case R.id.ll_three:
            case R.id.box_three:
                three_select.setVisibility(View.VISIBLE);
                if (type == WindowType.SPEED_UNIT) {
                    Setting.getInstance().setSpeedUnit(three.getText().toString().trim());
                } else {
                    Setting.getInstance().setInstrument(2);
                }
                onItemClickListener.onItemClick(three.getText().toString().trim());
                break;
        }
        // Runs for any clicked view, including ids no case matches, and fires the dismiss
        // listener.
        dismiss();
    }
    public void show(){
        // Dims the activity window, then anchors the popup at the bottom of its decor view.
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha goes into the activity window's own attributes, so the whole screen behind the
        // popup fades.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;                     //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
