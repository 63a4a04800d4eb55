/*
 * Holds the views of one item_local_auth row and fills them from a LocalAuthBean; line is the
 * divider that the adapter shows or hides by position.
 */
package com.obvadex.ecloud.view.network.route.local_authentication;

import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.LocalAuthBean;
import com.obvadex.ecloud.util.BindView;

public class LocalAuthViewHolder extends BaseViewHolder {

    @BindView(R.id.line)
    View line;

    @BindView(R.id.expire)
    TextView expire;
    @BindView(R.id.packname)
    TextView packname;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.feemoney)
    TextView feemoney;

    public LocalAuthViewHolder(View view) {
        super(view);
    }

    /**
     * The expire view gets the action text and the comment view gets the username. The fee becomes
     * text through string concatenation.
     */
    public void bindView(LocalAuthBean bean) {
        expire.setText(bean.getAction());
        comment.setText(bean.getUsername());
        packname.setText(bean.getPackname());
        feemoney.setText(bean.getFeemoney()+"");
    }
}
