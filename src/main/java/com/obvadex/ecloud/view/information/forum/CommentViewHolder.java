/*
 * Fills one comment row with the author, avatar, date, emoji-aware message text, praise count and
 * a grid of attached images. Each holder owns its own image adapter in a three-column grid, wired
 * once in the constructor to the image-click listener it is given. bindView redraws every part
 * from the bean on each call, because holders are reused for other comments.
 */
package com.obvadex.ecloud.view.information.forum;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.TimeFormat;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * @Function 评论 ViewHolder
 */
public class CommentViewHolder extends BaseViewHolder {

    private CommentImageAdapter adapter = new CommentImageAdapter();

    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.comment)
    QMUIQQFaceView comment;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.top)
    TextView top;
    @BindView(R.id.praise)
    TextView praise;
    @BindView(R.id.img_rlv)
    RecyclerView imgRlv;

    public CommentViewHolder(View view, CommentImageAdapter.OnImageClickListener listener) {
        super(view);
        imgRlv.setLayoutManager(new GridLayoutManager(imgRlv.getContext(), 3));
        imgRlv.setAdapter(adapter);
        adapter.setOnImageClickListener(listener);
        // The QQ-face compiler backed by the EmojiManager instance lets the message text render
        // emoji codes as images.
        comment.setCompiler(QMUIQQFaceCompiler.getInstance(EmojiManager.getInstance()));
    }

    public void bindView(ForumDetailsItemBean bean) {
        // A releaseStatus of 0 shows the formatted date and the praise control. Any other value
        // shows the pending label and hides praise.
        if (bean.getReleaseStatus() == 0) {
            date.setText(new TimeFormat(bean.getDateline()).getDate());
            praise.setVisibility(View.VISIBLE);
            if (bean.getSupport() > 0) {
                praise.setText(MessageFormat.format("{0}", bean.getSupport()));
            } else {
                praise.setText("");
            }
            // Recommend 0 picks the fabulous icon and any other value picks fabulous_smail, the
            // same choice CommentAdapter makes on a praise tap.
            Drawable drawable_small_praise = praise.getContext().getResources().getDrawable(bean.getRecommend() == 0 ? R.drawable.fabulous : R.drawable.fabulous_smail);
            drawable_small_praise.setBounds(0, 0, CommentUtils.dp2px(praise.getContext(), 13.0F),
                    CommentUtils.dp2px(praise.getContext(), 13.0F));
            praise.setCompoundDrawables(drawable_small_praise, null, null, null);
        } else {
            date.setText("发布中...");
            praise.setVisibility(View.GONE);
        }
        author.setText(bean.getAuthor());
        image.setImageURI(Uri.parse(bean.getAvatar()));
        comment.setText(bean.getMessage());
        // Null or empty images hide the grid and still set an empty list, so a recycled row does
        // not keep the previous comment's pictures.
        if (bean.getImages() == null || bean.getImages().size() == 0) {
            imgRlv.setVisibility(View.GONE);
            adapter.setImgList(new ArrayList<>());
        } else {
            imgRlv.setVisibility(View.VISIBLE);
            adapter.setImgList(bean.getImages());
        }
        adapter.notifyDataSetChanged();
    }
}
