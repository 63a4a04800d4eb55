/*
 * Binds one network line to a list row: bindView for WAN rows and bindLanView for LAN rows. Both
 * show the name, address and mask, and colour a status badge from getStatus(). Only bindView also
 * shows the access method and the QoS and default-route markers, and enables the row and its arrow
 * for connected lines.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class NetworkLineViewHolder extends BaseViewHolder {

    /**
     * Labels indexed by getInternet(), here and on the details screen, so the access method must
     * be 0 to 4.
     */
    public static final String[] INTERNET = new String[]{"静态IP（固定IP）", "DHCP（动态获取）", "ADSL/PPPoE拨号", "基于物理网卡的混合模式", "基于VLAN的混合模式"};

    @BindView(R.id.connection)
    TextView connection;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.internet)
    TextView internet;
    @BindView(R.id.ip_addr)
    TextView ip_addr;
    @BindView(R.id.netmask)
    TextView netmask;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.qos_switch)
    TextView qos_switch;
    @BindView(R.id.default_route)
    TextView default_route;

    public NetworkLineViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(WanListBean bean, int index) {
        name.setText(bean.getInterfaces());

        // The QoS marker needs bandwidth data, a non-zero qos_switch and a row other than index 0,
        // so the first row never shows it.
        if (bean.getIface_bandwidth() != null && index != 0 && bean.getIface_bandwidth().getQos_switch() != 0) {
            qos_switch.setVisibility(View.VISIBLE);
        } else {
            qos_switch.setVisibility(View.GONE);
        }

        internet.setText(INTERNET[bean.getInternet()]);
        ip_addr.setText(bean.getIp_addr());
        netmask.setText(bean.getNetmask());
        // INVISIBLE rather than GONE keeps the marker's space in the layout when the line is not
        // the default route.
        if (bean.getWan_info().getDefault_route() == 1) {
            default_route.setVisibility(View.VISIBLE);
        } else {
            default_route.setVisibility(View.INVISIBLE);
        }
        // Status 0 and 2 disable the row and hide the arrow. Every other value counts as connected
        // and leaves the row clickable with its arrow shown.
        if (bean.getStatus() == 0) {
            connection.setText(CommentUtils.getString(R.string.idle));
            itemView.setEnabled(false);
            arrow.setVisibility(View.INVISIBLE);
            connection.setTextColor(Color.parseColor("#666666"));
            connection.setBackgroundResource(R.drawable.line_shape_gray);
        } else if (bean.getStatus() == 2) {
            connection.setText(CommentUtils.getString(R.string.not_connected));
            itemView.setEnabled(false);
            arrow.setVisibility(View.INVISIBLE);
            connection.setTextColor(Color.parseColor("#F35A5A"));
            connection.setBackgroundResource(R.drawable.line_shape_red);
        } else {
            connection.setText(CommentUtils.getString(R.string.connected));
            itemView.setEnabled(true);
            arrow.setVisibility(View.VISIBLE);
            connection.setTextColor(Color.parseColor("#3AC199"));
            connection.setBackgroundResource(R.drawable.line_shape_green);
        }
    }

    /**
     * Sets only the name, address, mask and status badge; the enabled state, the arrow and the
     * other markers are left as they already were on this view.
     */
    public void bindLanView(WanListBean bean) {

        name.setText(bean.getInterfaces());
        ip_addr.setText(bean.getIp_addr());
        netmask.setText(bean.getNetmask());

        if (bean.getStatus() == 0) {
            connection.setText(CommentUtils.getString(R.string.idle));
            connection.setTextColor(Color.parseColor("#666666"));
            connection.setBackgroundResource(R.drawable.line_shape_gray);
        } else if (bean.getStatus() == 2) {
            connection.setText(CommentUtils.getString(R.string.not_connected));
            connection.setTextColor(Color.parseColor("#F35A5A"));
            connection.setBackgroundResource(R.drawable.line_shape_red);
        } else {
            connection.setText(CommentUtils.getString(R.string.connected));
            connection.setTextColor(Color.parseColor("#3AC199"));
            connection.setBackgroundResource(R.drawable.line_shape_green);
        }
    }
}
