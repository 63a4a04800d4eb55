/*
 * Fills one ping row with its number and delay text and, for roaming rows, the roaming count and
 * the phone MAC.
 */
package com.obvadex.ecloud.view.tool.ping_tracert.ping;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.view.tool.roam.RoamingActivity;

public class PingViewHolder extends BaseViewHolder {
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.ms)
    TextView ms;
    @BindView(R.id.ci)
    View ci;

    @BindView(R.id.signal)
    TextView signal;

    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.roam)
    TextView roam;
    private NetworkUtil networkUtil;

    public PingViewHolder(View itemView) {
        super(itemView);
        AnnotateUtils.injectViews(this, itemView);
        networkUtil = new NetworkUtil(itemView.getContext());
    }

    /**
     * ms_ may carry the marker 漫游; the marker and everything after it are cut off before the delay
     * is shown.
     */
    public void bindView(boolean isShowMs, int i, String ms_, String signal_) {
        id.setText(i + "");
        if (ms_.contains("漫游")) {
            // The count comes from the static RoamingActivity.roamCount at bind time, not from the
            // row's text, so rebinding an older row shows the current count.
            roam.setText("漫游" + RoamingActivity.roamCount);
            mac.setText(networkUtil.getPhoneMac());
            roam.setVisibility(View.VISIBLE);
            ms_ = ms_.substring(0, ms_.indexOf("漫游"));
        } else {
            // Reset here because a recycled holder may still show a roaming row's text.
            roam.setVisibility(View.INVISIBLE);
            mac.setText("");
        }

        // On null the previous text is kept, including text left by a recycled row.
        if (signal_ != null) {
            signal.setText(signal_);
        }

        // Timeout rows are red and show the text as given; both branches set every color because
        // holders are reused.
        if (ms_.contains(CommentUtils.getString(R.string.time_out))) {
            ms.setText(ms_);
            id.setTextColor(Color.parseColor("#FFF35A5A"));
            ci.setBackgroundResource(R.drawable.circle_red);
            ms.setTextColor(Color.RED);
        } else {
            ms.setTextColor(Color.parseColor("#666666"));
            id.setTextColor(Color.parseColor("#666666"));
            ci.setBackgroundResource(R.drawable.circle_green);
            // isShowMs adds the unit, so "10.6" becomes "10.6ms".
            if (isShowMs) {
                ms.setText(ms_ + "ms");
            } else {
                ms.setText(ms_);
            }
        }
    }
}
