/*
 * Holds the views of one roam history row and fills the Wi-Fi name, destination address and start
 * time from a RoamResult. The checkbox is shown only while the adapter is in edit mode.
 */
package com.obvadex.ecloud.view.tool.roam;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.RoamResult;
import com.obvadex.ecloud.util.BindView;

public class RoamHistoryViewHolder extends BaseViewHolder{
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.wifi_name)
    TextView wifi_name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView time;

    public RoamHistoryViewHolder(View view) {
        super(view);
    }

    public void bindView(RoamResult result, boolean isCheck) {
        wifi_name.setText(result.getWifi_name());
        address.setText(result.getTo_address());
        time.setText(result.getStart_time());
        // GONE, rather than INVISIBLE, lets the row's content use the checkbox's space outside
        // edit mode.
        if (isCheck)
            box.setVisibility(View.VISIBLE);
        else
            box.setVisibility(View.GONE);
    }
}
