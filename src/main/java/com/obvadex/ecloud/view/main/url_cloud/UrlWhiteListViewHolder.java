/*
 * Holds one white-list row, showing an entry's name and network address. The checkbox is left for
 * the adapter to set up, since its visibility and listener depend on edit mode.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.UrlCloudBean;
import com.obvadex.ecloud.util.BindView;

public class UrlWhiteListViewHolder extends BaseViewHolder {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.checkbox)
    CheckBox box;

    public UrlWhiteListViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(UrlCloudBean.CountNetwork bean){
        name.setText(bean.getName());
        address.setText(bean.getNetwork_addr());
    }
}
