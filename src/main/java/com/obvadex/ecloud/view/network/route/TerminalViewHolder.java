/*
 * Fills one terminal row from a TerminalBean: the name (or "unknown"), the IP address in the mac
 * view, the download and upload speeds, a connection icon and an image loaded from img_path. A
 * null or empty signal marks a wired device, which gets the wired icon with the frequency hidden.
 * Otherwise the frequency is shown and the signal picks one of three Wi-Fi icons.
 */
package com.obvadex.ecloud.view.network.route;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class TerminalViewHolder extends BaseViewHolder {

    @BindView(R.id.image)
    SimpleDraweeView image;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.mac)
    TextView mac;

    @BindView(R.id.type)
    ImageView type;
    @BindView(R.id.frequencies)
    TextView frequencies;

    @BindView(R.id.item_downstream)
    TextView item_downstream;

    @BindView(R.id.item_upstream)
    TextView item_upstream;

    public TerminalViewHolder(View view) {
        super(view);
    }

    public void bindView(TerminalBean bean){
        if(bean.getComment() == null || bean.getComment().isEmpty())
            name.setText("unknown");
        else
            name.setText(bean.getComment());
        mac.setText(bean.getIp_addr());

        String[] download = CommentUtils.getRouteSpeed(bean.getDownload());
        // Each speed is shown as the two strings returned by CommentUtils.getRouteSpeed, joined
        // without a separator.
        item_downstream.setText(download[0] + download[1]);

        String[]  upload = CommentUtils.getRouteSpeed(bean.getUpload());
        item_upstream.setText(upload[0] + upload[1]);

        if (bean.getSignal() == null || bean.getSignal().isEmpty()){
            type.setImageResource(R.drawable.wired);
            // Visibility is set in both branches because a reused holder may have shown a row of
            // the other kind.
            frequencies.setVisibility(View.GONE);
        }else{
            frequencies.setVisibility(View.VISIBLE);
            frequencies.setText(bean.getFrequencies());
            // The signal must be an integer string, or Integer.parseInt throws. For example, -58
            // fails the -50 check and passes the -65 one, giving wifi_single_two.
            int rssi = Integer.parseInt(bean.getSignal());
            if (rssi >= -50)                             //信号满格,3格
                type.setImageResource(R.drawable.wifi_single_one);
            else if (rssi >= -65)   //信号良好 两格
                type.setImageResource(R.drawable.wifi_single_two);
            else                                                    //一格
                type.setImageResource(R.drawable.wifi_single_three);
        }
        Uri uri = Uri.parse(bean.getImg_path());
        image.setImageURI(uri);

    }
}
