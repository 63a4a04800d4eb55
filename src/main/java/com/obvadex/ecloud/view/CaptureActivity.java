/*
 * Sets up the capture screen under a translucent status bar. It pushes the action bar down by the
 * status bar height and reads the hint that getStartIntent puts in the intent.
 */
package com.obvadex.ecloud.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CaptureActivity extends AppCompatActivity {

    public static final String HINT = "hint";

    @BindView(R.id.action_bar)
    RelativeLayout action_bar;

    private String hint;

    /**
     * Starting the activity through this intent puts the hint under HINT. If the activity is
     * started any other way, hint is null.
     */
    public static Intent getStartIntent(Context context,String hint) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(CaptureActivity.HINT, hint);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);//实现沉浸式状态栏
        setContentView(R.layout.activity_capture);
        // This must run before action_bar is read on the next line.
        AnnotateUtils.injectViews(this);
        // The cast assumes that action_bar's parent is a RelativeLayout. A top margin equal to the
        // status bar height keeps the bar below the translucent status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) action_bar.getLayoutParams();
        layoutParams.setMargins(0, QMUIStatusBarHelper.getStatusbarHeight(this), 0, 0);
        action_bar.setLayoutParams(layoutParams);
        hint = getIntent().getStringExtra(HINT);

    }

    public void resetCamera() {
    }
}
