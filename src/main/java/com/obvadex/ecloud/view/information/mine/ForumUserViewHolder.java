/*
 * Binds one forum user row: the user name, the avatar URL loaded through Fresco, and a check mark
 * that shows only when the bean is selected.
 */
package com.obvadex.ecloud.view.information.mine;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.util.BindView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ForumUserViewHolder extends BaseViewHolder {

    @BindView(R.id.select)
    ImageView select;

    @BindView(R.id.header)
    SimpleDraweeView header;

    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.line)
    View line;

    public ForumUserViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(ForumBean bean) {
        this.username.setText(bean.getUsername());
        Uri uri = Uri.parse(bean.getHead_img());
        this.header.setImageURI(uri);
        // Rows are reused, so both states are set on every bind; GONE also drops the mark's space
        // from the layout.
        this.select.setVisibility(bean.isSelect() ? View.VISIBLE :  View.GONE);
    }

}
