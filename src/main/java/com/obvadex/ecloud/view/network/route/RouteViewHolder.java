/*
 * Fills one row of the router list from a RouteBean. bindView wires the row click to the listener,
 * falls back to a placeholder name when the remark is null or empty, and shows the online or
 * offline state from the status code. For online routers, the second line depends on which screen
 * the list is shown for: run time on the route screen, AP counts otherwise. It also toggles an
 * upgrade marker and loads the router image from its path.
 */
package com.obvadex.ecloud.view.network.route;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class RouteViewHolder extends BaseViewHolder{

    @BindView(R.id.route_image)
    SimpleDraweeView route_image;
    @BindView(R.id.route_name)
    TextView route_name;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.upgradation)
    View upgradation;
    @BindView(R.id.route_firmware)
    TextView route_firmware;
    @BindView(R.id.itemLayout)
    LinearLayout itemLayout;

    public RouteViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * listener must be non-null, since it is called when the row is clicked, and getAp_stat() must
     * be non-null for online routers whenever from is not ROUTE.
     */
    public void bindView(final RouteBean bean, final RouteAdapter.OnItemClickListener listener, RouteActivity.From from) {
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
        if (bean.getRemark() == null || bean.getRemark().isEmpty()) {
            route_name.setText(CommentUtils.getString(R.string.unfilled_name));
        } else {
            route_name.setText(bean.getRemark());
        }
        // Only a status of 0 counts as offline; any other value, such as 1 or 2, is shown as
        // online.
        if(bean.getStatus() == 0) {
            // The selected state marks online rows, so a state-based colour or background on the
            // status view can tell the two apart.
            status.setSelected(false);
            status.setText(CommentUtils.getString(R.string.offline));
            runtime.setVisibility(View.GONE);
        } else {
            status.setSelected(true);
            status.setText(CommentUtils.getString(R.string.online));
            runtime.setVisibility(View.VISIBLE);
            if (from == RouteActivity.From.ROUTE) {
                runtime.setText(CommentUtils.formatDateTime(bean.getRuntime()));
            } else {
                // For example, 3 online APs out of 5 gives the text "在线/总AP: 3/5".
                runtime.setText("在线/总AP: "+bean.getAp_stat().getOnline()+"/"+bean.getAp_stat().getTotal());
            }
        }
        // Only an is_upgrade value of exactly 1 shows the upgrade marker; every other value hides
        // it.
        if(bean.getIs_upgrade() == 1) {
            upgradation.setVisibility(View.VISIBLE);
        } else {
            upgradation.setVisibility(View.GONE);
        }

        route_firmware.setText(bean.getRouterMsg());
        // The image path is parsed into a Uri and handed to the drawee view, which loads the image
        // from it.
        Uri uri = Uri.parse(bean.getImg_path());
        LogUtils.i(bean.getImg_path());
        route_image.setImageURI(uri);
    }

}
