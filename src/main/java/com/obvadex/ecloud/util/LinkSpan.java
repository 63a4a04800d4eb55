/*
 * A clickable text span that opens its URL with an ACTION_VIEW intent, started from the Activity
 * it was given.
 */
package com.obvadex.ecloud.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.qmuiteam.qmui.span.QMUITouchableSpan;

public class LinkSpan extends QMUITouchableSpan {

    private final Activity mActivity;
    private final String mUrl;

    public LinkSpan(Activity activity, String url) {
        // Normal and pressed text share one color, and the two zero arguments are passed for the
        // background colors.
        super(Color.parseColor("#336699"), Color.parseColor("#336699"), 0, 0);
        mActivity = activity;
        mUrl = url;
    }

    @Override
    public void onSpanClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(mUrl));
        mActivity.startActivity(intent);
    }
}
