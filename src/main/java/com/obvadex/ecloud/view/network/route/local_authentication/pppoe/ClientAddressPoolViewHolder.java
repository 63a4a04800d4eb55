/*
 * Holds the two BindView-annotated text views of one address pool row and fills them from an
 * entry's IP range and LAN.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ClientAddressPoolBean;
import com.obvadex.ecloud.util.BindView;

public class ClientAddressPoolViewHolder extends BaseViewHolder {

    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.lan)
    TextView lan;

    public ClientAddressPoolViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * Runs on every bind, so it overwrites whatever text a recycled row showed before.
     */
    public void bindView(ClientAddressPoolBean bean){
        ip.setText(bean.getIp());
        lan.setText(bean.getLan());
    }

}
