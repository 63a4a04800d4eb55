/*
 * Shows a wrap-content popup inflated from window_example, binds its views through AnnotateUtils,
 * and applies a shadow from CommentUtils to the bound layout_example view; the dismiss listener
 * does nothing.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class ExampleWindow extends PopupWindow {

    @BindView(R.id.layout_example)
    View layout_example;
    private Activity activity;

    public ExampleWindow(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.window_example, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        // Views must be injected before init(), which reads layout_example and would otherwise see
        // null.
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    private void init() {
        // A background drawable combined with focusability lets the popup close on an outside
        // touch or the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        CommentUtils.setShadowDrawable(layout_example, (int) activity.getResources().getDimension(R.dimen.dp_10), Color.parseColor("#66000000"), (int) activity.getResources().getDimension(R.dimen.dp_10), 0, 0);
    }

}
