/*
 * Fills one comment row from an ArticleCommentBean. The status decides whether the row is a
 * published comment with a date and like count, or a pending one with placeholder text and no like
 * button. The method then sets the pin badge, author and avatar, and shows either the plain
 * content or a reply block.
 */
package com.obvadex.ecloud.view.information;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ArticleCommentBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.RelativeDateFormat;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentViewHolder extends BaseViewHolder {

    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.top)
    TextView top;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.praise)
    TextView praise;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.comment_name)
    TextView commentName;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;


    public CommentViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(ArticleCommentBean bean) {
        // Status 0 is a published comment; any other value is shown as still being posted.
        if(bean.getStatue() == 0) {
            //已经发布过的评论
            date.setText(RelativeDateFormat.format(bean.getDate()));
            praise.setVisibility(View.VISIBLE);
            // The like count is shown only when positive; otherwise the label shows just the icon.
            if (bean.getSupport() > 0)
                praise.setText(bean.getSupport() + "");
            else
                praise.setText("");
            // recommend 0 picks fabulous and any other value picks fabulous_smail. Bounds are set
            // to 13 dp square because setCompoundDrawables needs explicit bounds.
            Drawable drawable = praise.getContext().getResources().getDrawable(bean.getRecommend() == 0 ? R.drawable.fabulous : R.drawable.fabulous_smail);
            drawable.setBounds(0, 0, CommentUtils.dp2px(praise.getContext(), 13), CommentUtils.dp2px(praise.getContext(), 13));
            praise.setCompoundDrawables(drawable, null, null, null);
        } else {
            date.setText("发布中...");
            praise.setVisibility(View.GONE);
        }
        // The pin marker shows only when top equals 1.
        top.setVisibility(bean.getTop() == 1 ? View.VISIBLE : View.GONE);
        author.setText(bean.getAuthor());
        image.setImageURI(Uri.parse(bean.getHead_img()));

        // With no newContent the reply block is hidden and the comment's own content is shown.
        // Otherwise the reply text fills the main line and the quoted comment's name and content
        // fill the block.
        if(bean.getNewContent() == null) {
            commentLayout.setVisibility(View.GONE);
            comment.setText(bean.getContent());
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            //有回复的昵称
            comment.setText(bean.getNewContent().getReplyContent());
            commentName.setText(bean.getNewContent().getCommentName());
            commentContent.setText(bean.getNewContent().getCommentContent());
        }
    }
}
