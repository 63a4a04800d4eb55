/*
 * Binds the header row above a forum thread's replies. It shows the reply count, the all-replies
 * and author-only filter tabs, the two sort buttons, a loading spinner and an empty-state view.
 * Filter and sort state live on the bound ForumDetailsItemBean: isOnlyAuthor picks the tab, and a
 * non-empty sort string selects the desc button while null or empty selects asc. Each click
 * changes the bean, calls onSortClick, then calls onSortLoad with the new values. A click on the
 * option that is already selected returns early, so it triggers no reload.
 */
package com.obvadex.ecloud.view.information.forum.details;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.telrotec.ikui.widget.loading.MaterialProgressDrawable;

import java.text.MessageFormat;

public class CommentTitleViewHolder extends BaseViewHolder {
    /**
     * Fixed for the life of the holder; when false, the author-only tab is hidden no matter what
     * the bean says.
     */
    private boolean showOnlyAuthor;
    @BindView(R.id.comment_count)
    TextView commentCount;
    @BindView(R.id.only_author)
    TextView onlyAuthor;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.asc)
    TextView asc;
    private ForumDetailsAdapter.OnDetailsListener onDetailsListener;
    private OnSortClickListener onSortClickListener;
    @BindView(R.id.loading_img)
    ImageView loadingImg;
    @BindView(R.id.check_comment)
    View checkComment;
    @BindView(R.id.layout_no_comment)
    View layoutNoComment;
    @BindView(R.id.comment_count_line)
    View commentCountLine;
    @BindView(R.id.only_author_line)
    View onlyAuthorLine;
    @BindView(R.id.layout_all_comment)
    View layoutAllComment;
    @BindView(R.id.layout_only_author)
    View layoutOnlyAuthor;
    private MaterialProgressDrawable mProgress;

    public CommentTitleViewHolder(ViewGroup parent, boolean showOnlyAuthor, ForumDetailsAdapter.OnDetailsListener onDetailsListener, OnSortClickListener onSortClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_reply_title, parent, false));
        this.showOnlyAuthor = showOnlyAuthor;
        this.onDetailsListener = onDetailsListener;
        this.onSortClickListener = onSortClickListener;
        // Uses loadingImg, so it must run after the base constructor has inflated and bound the
        // views; the background is transparent (0) and the alpha is fully opaque (255).
        mProgress = new MaterialProgressDrawable(loadingImg);
        mProgress.setBackgroundColor(0);
        mProgress.setColorSchemeColors(parent.getContext().getResources().getColor(R.color.colorPrimary));
        mProgress.setAlpha(255);
        loadingImg.setImageDrawable(mProgress);
    }

    public void bindView(final ForumDetailsItemBean bean, int position) {
        layoutOnlyAuthor.setVisibility(showOnlyAuthor ? View.VISIBLE : View.GONE);
        // The selected tab gets blue bold text and its underline, while the other tab is gray,
        // normal weight and without an underline.
        if (bean.isOnlyAuthor()) {
            commentCount.setTextColor(Color.parseColor("#333333"));
            commentCount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            onlyAuthor.setTextColor(Color.parseColor("#00A7FF"));
            onlyAuthor.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            commentCountLine.setVisibility(View.GONE);
            onlyAuthorLine.setVisibility(View.VISIBLE);
        } else {
            commentCount.setTextColor(Color.parseColor("#00A7FF"));
            commentCount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            onlyAuthor.setTextColor(Color.parseColor("#333333"));
            onlyAuthor.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            commentCountLine.setVisibility(View.VISIBLE);
            onlyAuthorLine.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so they capture the bean currently shown.
        layoutAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing.
                if (!bean.isOnlyAuthor()) {
                    return;
                }
                bean.setOnlyAuthor(false);
                // onSortClick runs before onSortLoad, and onSortLoad receives the already updated
                // filter and sort.
                onSortClickListener.onSortClick();
                onDetailsListener.onSortLoad(bean.isOnlyAuthor(), bean.getSort());
            }
        });
        layoutOnlyAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isOnlyAuthor()) {
                    return;
                }
                bean.setOnlyAuthor(true);
                onSortClickListener.onSortClick();
                onDetailsListener.onSortLoad(bean.isOnlyAuthor(), bean.getSort());
            }
        });
        // Any non-empty sort value highlights desc, while null or "" highlights asc.
        if (!TextUtils.isEmpty(bean.getSort())) {
            desc.setBackgroundResource(R.drawable.comment_desc_bg);
            desc.setTextColor(Color.WHITE);
            asc.setBackgroundResource(R.drawable.comment_asc_nol_bg);
            asc.setTextColor(Color.parseColor("#333333"));
        } else {
            desc.setBackgroundResource(R.drawable.comment_desc_nol_bg);
            desc.setTextColor(Color.parseColor("#333333"));
            asc.setBackgroundResource(R.drawable.comment_asc_bg);
            asc.setTextColor(Color.WHITE);
        }
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getSort())) {
                    return;
                }
                // Stores a non-empty value, which this holder reads as the desc selection.
                bean.setSort("a");
                onSortClickListener.onSortClick();
                onDetailsListener.onSortLoad(bean.isOnlyAuthor(), bean.getSort());
            }
        });
        asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.getSort())) {
                    return;
                }
                // Clearing the sort to null is what selects asc.
                bean.setSort(null);
                onSortClickListener.onSortClick();
                onDetailsListener.onSortLoad(bean.isOnlyAuthor(), bean.getSort());
            }
        });

        // With replies "12" the label reads "全部回复 12".
        commentCount.setText(MessageFormat.format("全部回复 {0}", bean.getReplies()));

        // 256: comments are still loading
        if (bean.getCommentStatus() == 256) {
            loadingImg.setVisibility(View.VISIBLE);
            mProgress.start();
            layoutNoComment.setVisibility(View.GONE);
        } else {
            // The animation is stopped before the spinner is hidden, so a recycled header does not
            // keep animating off screen.
            mProgress.stop();
            loadingImg.setVisibility(View.GONE);
            // The empty-state view appears only when the replies string is null or empty; a reply
            // count of "0" is not empty, so it stays hidden.
            layoutNoComment.setVisibility(TextUtils.isEmpty(bean.getReplies()) ? View.VISIBLE : View.GONE);
        }
        LogUtils.i("加载了没有");
        // Opening the comment input is left to the details listener.
        checkComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDetailsListener.onCommentClick();
            }
        });
    }

    /**
     * Lets the owner react, for example by showing a loading state, before the filtered reload
     * starts.
     */
    public interface OnSortClickListener {
        void onSortClick();
    }
}
