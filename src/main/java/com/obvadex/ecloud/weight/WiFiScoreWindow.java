/*
 * Shows a full-screen popup that closes when the user taps the next button or the backdrop around
 * the content. The constructor inflates the layout, binds the views and wires the clicks. show()
 * then centres the popup over the activity's decor view.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;

public class WiFiScoreWindow extends PopupWindow {
    @BindView(R.id.container)
    View container;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.next)
    View next;
    private Activity activity;

    public WiFiScoreWindow(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.window_wifi_score, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        // Views must be bound before init(), which attaches listeners to each bound field.
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    private View.OnClickListener onCloseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private void init() {
        // The next button and the backdrop share one listener that only dismisses the popup.
        next.setOnClickListener(onCloseClick);
        container.setOnClickListener(onCloseClick);
        // Consume clicks on the content so they don't reach the container and close the window
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
