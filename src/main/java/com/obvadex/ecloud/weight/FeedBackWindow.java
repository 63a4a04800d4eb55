/*
 * Bottom-anchored feedback popup with four checkable rows, of which at most two may be checked;
 * confirming passes the checked labels, joined with commas, to an OnConfirmClickListener. show()
 * dims the activity to half alpha and the dismiss listener restores full alpha, so the popup
 * should be opened through this show() to keep the two paired. Confirming neither dismisses nor
 * clears the window; callers do that with dismiss() and clear().
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class FeedBackWindow extends PopupWindow {

    @BindView(R.id.layout_one)
    LinearLayout one;
    @BindView(R.id.layout_two)
    LinearLayout two;
    @BindView(R.id.layout_three)
    LinearLayout three;
    @BindView(R.id.layout_four)
    LinearLayout four;

    @BindView(R.id.one_box)
    CheckBox one_box;
    @BindView(R.id.two_box)
    CheckBox two_box;
    @BindView(R.id.three_box)
    CheckBox three_box;
    @BindView(R.id.four_box)
    CheckBox four_box;

    @BindView(R.id.confirm)
    TextView confirm;

    private Activity activity;
    private OnConfirmClickListener onConfirmClickListener;

    public FeedBackWindow(Activity activity,OnConfirmClickListener onConfirmClickListener) {
        // A full-width, content-height popup, matching its placement at the bottom edge in show().
        super(activity.getLayoutInflater().inflate(R.layout.window_feed_back, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.onConfirmClickListener = onConfirmClickListener;
        // Injection has to happen before init(), which attaches listeners to the bound views.
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    private void init() {
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommentUtils.setBackgroundAlpha(activity, 1.0f);
            }
        });

        // All four rows share one listener, which toggles that row's box after checking the limit.
        one.setOnClickListener(onClickListener);
        two.setOnClickListener(onClickListener);
        three.setOnClickListener(onClickListener);
        four.setOnClickListener(onClickListener);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirmClickListener must be non-null; with no boxes checked it receives an
                // empty string.
                onConfirmClickListener.onConfirm(getContent());
            }
        });
    }

    /**
     * Resets the choices only; the popup stays open.
     */
    public void clear(){
        one_box.setChecked(false);
        two_box.setChecked(false);
        three_box.setChecked(false);
        four_box.setChecked(false);
    }

    /**
     * Labels are appended in box order, and every label after the first gets a comma prefix; with
     * boxes two and four checked the result is "操作后未解决,体验不好".
     */
    public String getContent() {
        String content = "";
        if (one_box.isChecked()) {
            content = content + "描述不清晰";
        }
        if (two_box.isChecked()) {
            content = content + (content.isEmpty() ? "操作后未解决" : ",操作后未解决");
        }
        if (three_box.isChecked()) {
            content = content + (content.isEmpty() ? "功能不好用" : ",功能不好用");
        }
        if (four_box.isChecked()) {
            content = content + (content.isEmpty() ? "体验不好" : ",体验不好");
        }
        return content;
    }

    // At most two options may be checked at once
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The checked count is taken before the tapped box changes, so it reflects the state
            // the user currently sees.
            int current = 0;
            if (one_box.isChecked())
                current++;
            if (two_box.isChecked())
                current++;
            if (three_box.isChecked())
                current++;
            if (four_box.isChecked())
                current++;
            switch (v.getId()) {
                case R.id.layout_one:
                    boolean isCheck1 = one_box.isChecked();
                    // Unchecking is always allowed, but checking is refused with an error alert
                    // when two boxes are already checked. For example, with boxes one and three
                    // checked, tapping row four shows the alert and leaves box four unchecked.
                    if (!isCheck1 && current >= 2) {
                        Alerter.createError(activity).setText("最多只能选择两项！").show();
                        return;
                    }
                    one_box.setChecked(!isCheck1);
                    break;
                case R.id.layout_two:
                    boolean isCheck2 = two_box.isChecked();
                    if (!isCheck2 && current >= 2) {
                        Alerter.createError(activity).setText("最多只能选择两项！").show();
                        return;
                    }
                    two_box.setChecked(!isCheck2);
                    break;
                case R.id.layout_three:
                    boolean isCheck3 = three_box.isChecked();
                    if (!isCheck3 && current >= 2) {
                        Alerter.createError(activity).setText("最多只能选择两项！").show();
                        return;
                    }
                    three_box.setChecked(!isCheck3);
                    break;
                case R.id.layout_four:
                    boolean isCheck4 = four_box.isChecked();
                    if (!isCheck4 && current >= 2) {
                        Alerter.createError(activity).setText("最多只能选择两项！").show();
                        return;
                    }
                    four_box.setChecked(!isCheck4);
                    break;
            }
        }
    };

    public void show() {
        // The activity is dimmed before the popup appears, and onDismiss sets alpha back to 1.0.
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receives the comma-joined string built by getContent().
     */
    public interface OnConfirmClickListener{
        void onConfirm(String info);
    }
}
