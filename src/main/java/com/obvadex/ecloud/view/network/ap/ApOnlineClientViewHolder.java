/*
 * Fills one online-client row from a TerminalBean. The name comes from the bean's comment, the IP
 * address goes into the mac view, and the two speeds are formatted.
 */
package com.obvadex.ecloud.view.network.ap;

import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class ApOnlineClientViewHolder extends BaseViewHolder {

    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.item_downstream)
    TextView item_downstream;
    @BindView(R.id.item_upstream)
    TextView item_upstream;
    @BindView(R.id.frequency)
    TextView frequency;


    public ApOnlineClientViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(TerminalBean bean) {
        // A null or empty comment shows "unknown".
        if (bean.getComment() != null && !bean.getComment().isEmpty()) {
            name.setText(bean.getComment());
        } else {
            name.setText("unknown");
        }
        mac.setText(bean.getIp_addr());
        // getRouteSpeed returns parts that are joined with no separator. The same is done for the
        // upload speed.
        String[] downstream = CommentUtils.getRouteSpeed(bean.getDownload());
        item_downstream.setText(downstream[0] + downstream[1]);
        String[] upstream = CommentUtils.getRouteSpeed(bean.getUpload());
        item_upstream.setText(upstream[0] + upstream[1]);
        frequency.setText(bean.getFrequencies());
    }
}
