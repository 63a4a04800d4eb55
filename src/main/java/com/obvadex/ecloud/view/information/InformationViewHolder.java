/*
 * Binds one InformationBean to a list card: image URI, title, author, and like and reply counts,
 * with the card flattened and given small rounded corners.
 */
package com.obvadex.ecloud.view.information;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class InformationViewHolder extends BaseViewHolder {

    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.praise)
    TextView praise;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.cardView)
    CardView cardView;

    public InformationViewHolder(View view) {
        super(view);
    }

    public void bindView(InformationBean bean) {
        image.setImageURI(bean.getImages());
        content.setText(bean.getTitle());
        author.setText(bean.getAuthor());
        // A count of "0" is shown as an empty label rather than a zero. The comparison is on the
        // string, so a value such as "00" would still be shown.
        praise.setText(bean.getRecommend_add().equals("0") ?
                "" : bean.getRecommend_add());
        comment.setText(bean.getReplies().equals("0") ?
                "" : bean.getReplies());
        // Elevation 0 removes the shadow, and the 2dp radius is converted to pixels for the
        // current screen density.
        cardView.setCardElevation(0);
        cardView.setRadius(CommentUtils.dp2px(ECloudApplication.context,2));
    }
}
