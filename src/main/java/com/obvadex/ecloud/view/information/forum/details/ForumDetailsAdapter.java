/*
 * Builds the flat row list behind a forum thread screen: one author header row, the post's content
 * rows, a comment title row, then comment rows. Each row's view type is its bean's type code (0
 * text, 1 image, 2 author, 3 comment title, 4 comment). initDetails must run first, since it
 * creates the position map and the list that every other method reads. The comment title's index,
 * kept in positions under TYPE_COMMENT_TITLE, anchors every insert, removal and sort of comments.
 * State such as comment status and reply count is written onto item beans, and the affected rows
 * are then redrawn.
 */
package com.obvadex.ecloud.view.information.forum.details;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumDetailsBean;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.view.information.forum.CommentImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumDetailsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Keys into positions, not view type codes; the row types themselves run from 0 to 4.
     */
    public static final int TYPE_COMMENT_TITLE = 19;
    public static final int TYPE_CONTENT = 17;

    private List<ForumDetailsItemBean> detailsList;
    private ForumDetailsBean forumDetailsBean;
    private OnDetailsListener onDetailsListener;
    /**
     * Running row count that grows by the same amount as the TYPE_CONTENT entry of positions, in
     * addContentCount.
     */
    private int contentCount;
    private boolean showOnlyAuthor;
    /**
     * TYPE_COMMENT_TITLE maps to the comment title row's index, and TYPE_CONTENT to the number of
     * rows counted through addContentCount.
     */
    protected Map<Integer, Integer> positions;

    /**
     * URLs of the image rows in content order, handed to each ImgViewHolder so a tap can open the
     * whole gallery; every addContent makes a new list, so holders built before that keep the
     * earlier one.
     */
    private List<String> detailsImages;
    private ForumDetailsItemBean commentTitleBean;

    /**
     * Any value above zero counts as true; the flag reaches the comment title holder only when
     * that holder is created.
     */
    public void setShowOnlyAuthor(int showOnlyAuthor) {
        this.showOnlyAuthor = showOnlyAuthor > 0;
    }

    public int getCommentTitlePosition() {
        return positions.get(TYPE_COMMENT_TITLE);
    }

    /**
     * Rebuilds the list in fixed order: author row, content, comment title. On a fresh adapter
     * with three content items, the author row is index 0, content fills 1 to 3, the title lands
     * at index 4 (stored under TYPE_COMMENT_TITLE) and contentCount ends at 5.
     */
    public void initDetails(ForumDetailsBean forumDetailsBean, List<ForumDetailsItemBean> detailsList) {
        positions = new HashMap<>();
        positions.put(TYPE_CONTENT, 0);
        this.forumDetailsBean = forumDetailsBean;
        this.detailsList = new ArrayList<>();
        this.addUserHead();
        this.addContent(detailsList);
        this.addCommentHeader();
    }

    private void addContent(List<ForumDetailsItemBean> detailsList) {
        detailsImages = new ArrayList<>();
        for (ForumDetailsItemBean itemBean : detailsList) {
            // Only image rows (type 1) feed the gallery list, while every row, text included, goes
            // into the main list below.
            if (itemBean.getType() != 1) {
                continue;
            }
            detailsImages.add(itemBean.getImgUrl());
        }
        this.detailsList.addAll(detailsList);
        this.addContentCount(detailsList.size());
    }

    /**
     * Builds the author header row (type 2) from the thread-level bean, using the thread subject
     * as its title.
     */
    private void addUserHead() {
        ForumDetailsItemBean bean = new ForumDetailsItemBean();
        bean.setType(2);
        bean.setAuthor(forumDetailsBean.getAuthor());
        bean.setAvatar(forumDetailsBean.getAvatar());
        bean.setUser_id(forumDetailsBean.getUser_id());
        bean.setDateline(forumDetailsBean.getDateline());
        bean.setGrouptitle(forumDetailsBean.getGrouptitle());
        bean.setTitle(forumDetailsBean.getSubject());
        detailsList.add(bean);
        addContentCount();
    }

    public void addCommentHeader() {
        commentTitleBean = new ForumDetailsItemBean();
        commentTitleBean.setType(3);
        commentTitleBean.setReplies(forumDetailsBean.getReplies());
        detailsList.add(commentTitleBean);
        // The index is recorded before counting the title, so contentCount here equals the number
        // of rows already added.
        positions.put(TYPE_COMMENT_TITLE, contentCount);
        addContentCount();
    }

    /**
     * Appends a page of comments after whatever the list already holds; a null page still sets the
     * title bean's status (257 for null, 258 otherwise) and redraws everything.
     */
    public void addComment(List<ForumDetailsItemBean> detailsList) {
        commentTitleBean.setCommentStatus(detailsList == null ? 257 : 258);
        if (detailsList != null) {
            this.detailsList.addAll(detailsList);
        }
        notifyDataSetChanged();
    }

    /**
     * Run from the title row's sort button: sets the title's status to 256, then drops every row
     * after the title, leaving it as the last row.
     */
    private void setSortComment() {
        commentTitleBean.setCommentStatus(256);
        int loc = positions.get(TYPE_COMMENT_TITLE) + 1;
        // 移除评论标题之后的所有评论
        if (detailsList.size() > loc) {
            // No increment: each remove shifts the next row into index i, so the loop ends once
            // the size falls to loc.
            for (int i = loc; i < detailsList.size(); ) {
                detailsList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void addContentCount() {
        addContentCount(1);
    }

    public void addContentCount(int count) {
        contentCount += count;
        positions.put(TYPE_CONTENT, positions.get(TYPE_CONTENT) + count);
    }

    public void addComment(ForumDetailsItemBean comment) {
        addComment(0, comment);
    }

    /**
     * A position of 0 means directly after the comment title; any other value is used as given.
     * The title's reply count is refreshed from the thread bean, and rows from the title onward
     * are redrawn so the new count and the shifted positions show.
     */
    public void addComment(int position, ForumDetailsItemBean comment) {
        if (position == 0) { // 默认插入到评论标题之后
            position = positions.get(TYPE_COMMENT_TITLE) + 1;
        }
        comment.setType(4);
        detailsList.get(positions.get(TYPE_COMMENT_TITLE)).setReplies(this.forumDetailsBean.getReplies());
        detailsList.add(position, comment);
        notifyItemInserted(position);
        notifyItemRangeChanged(positions.get(TYPE_COMMENT_TITLE), getItemCount());
    }

    /**
     * Position -1 stands for the first slot after the title. Nothing happens if the index is past
     * the end or the row is not a comment (type 4). With add true the comment row is removed and
     * the title's reply count refreshed; otherwise only its release status is reset to 0 and that
     * row redrawn.
     */
    public void updateCommentStatus(boolean add, int position) {
        if (position == -1) {
            position = positions.get(TYPE_COMMENT_TITLE) + 1;
        }
        if (position >= getItemCount()) {
            return;
        }
        ForumDetailsItemBean comment = detailsList.get(position);
        if (comment.getType() != 4) {
            return;
        }
        if (add) {
            detailsList.remove(position);
            detailsList.get(positions.get(TYPE_COMMENT_TITLE)).setReplies(this.forumDetailsBean.getReplies());
            notifyItemRemoved(position);
            notifyItemRangeChanged(positions.get(TYPE_COMMENT_TITLE), getItemCount());
        } else {
            comment.setReleaseStatus(0);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return detailsList.get(position).getType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the bean type codes; an unknown code yields null.
        switch (viewType) {
            case 0:
                return new TextViewHolder(parent);
            case 1:
                return new ImgViewHolder(parent, detailsImages, onDetailsListener);
            case 2:
                return new UserViewHolder(parent, onDetailsListener);
            case 3:
                // The sort callback empties the comment rows through setSortComment.
                return new CommentTitleViewHolder(parent, showOnlyAuthor, onDetailsListener, new CommentTitleViewHolder.OnSortClickListener() {
                    @Override
                    public void onSortClick() {
                        setSortComment();
                    }
                });
            case 4:
                return new CommentViewHolder(parent, onDetailsListener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ForumDetailsItemBean bean = detailsList.get(position);
        // Dispatches on holder class rather than view type; each holder binds the bean at the same
        // index.
        if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bindView(bean, position);
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bindView(bean, position);
        } else if (holder instanceof ImgViewHolder) {
            ((ImgViewHolder) holder).bindView(bean, position);
        } else if (holder instanceof CommentTitleViewHolder) {
            ((CommentTitleViewHolder) holder).bindView(bean, position);
        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bindView(bean, position);
        }
    }

    @Override
    public int getItemCount() {
        // Zero before initDetails, while no list exists.
        return detailsList == null ? 0 : detailsList.size();
    }

    public void setDetailsList(List<ForumDetailsItemBean> detailsList) {
        this.detailsList = detailsList;
    }

    /**
     * Returns the live list, so outside changes shift rows without any notify call.
     */
    public List<ForumDetailsItemBean> getDetailsList() {
        return detailsList;
    }

    public void setOnDetailsListener(OnDetailsListener onDetailsListener) {
        this.onDetailsListener = onDetailsListener;
    }

    /**
     * Callbacks the row holders raise for taps and long presses; holders receive the listener when
     * created, so it must be set before they are built.
     */
    public interface OnDetailsListener extends CommentImageAdapter.OnImageClickListener {
        void onUserLongClick(ForumDetailsItemBean data);
        void onImageClick(List<String> imgUrls, int position);
        void onItemClick(ForumDetailsItemBean data, int position);
        void onCommentLongClick(ForumDetailsItemBean data, int position);
        void onSortLoad(boolean isAuthor, String tid);
        void onCommentClick();
        void thumbsUp(long author_id, long reply_id, int position);
    }

}
