/*
 * Builds the flat row list for a forum post's detail screen, with the comment section below it in
 * the same list. Each ForumDetailsItemEntity's type code picks its row type. initDetails must run
 * first: it resets the list and records the comment header's index, which the comment methods
 * later use to insert comments after it or cut them off. The header entity is kept and changed in
 * place to carry the reply count and load status. Image clicks and header actions are reported
 * through OnDeleteListener.
 */
package com.obvadex.ecloud.view.forum.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.entity.forum.ForumDetailsEntity;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.view.forum.viewholder.CommentFooterViewHolder;
import com.obvadex.ecloud.view.forum.viewholder.CommentTitleViewHolder;
import com.obvadex.ecloud.view.forum.viewholder.CommentViewGradeHolder;
import com.obvadex.ecloud.view.forum.viewholder.DetailsFooterTopicViewHolder;
import com.obvadex.ecloud.view.forum.viewholder.DetailsFooterViewHolder;
import com.obvadex.ecloud.view.forum.viewholder.ImageViewHolder;
import com.obvadex.ecloud.view.forum.viewholder.TextViewHolder;
import com.obvadex.ecloud.view.forum.viewholder.UserViewHolder;
import com.obvadex.ecloud.view.forum.viewholder.WebViewHolder;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumDetailsAdapter extends IKAdapter<Object, IKViewHolder> {

    /**
     * This is the key in positions that mirrors contentCount, the running number of rows added
     * through addContentCount.
     */
    public static final int TYPE_CONTENT = 17;//内容
    /**
     * This is the header status set when a comment page fails to load, meaning addComment received
     * null.
     */
    private static final int TYPE_ = 0x101;
    /**
     * This is the header status set when a comment page loads, even an empty one.
     */
    private static final int TYPE_COMMENT = 0x102;

    /**
     * Key 17 holds the running row count, and key 3 holds the comment header's index in mqData.
     */
    protected Map<Integer, Integer> positions;
    private ForumDetailsEntity forumInfo;
    private int contentCount;//主体内容数量
    /**
     * Holds the URLs of type-1 body rows in body order, so an image click can be turned into an
     * index in this list.
     */
    private List<String> detailsImages;
    /**
     * This is the comment header row, kept so that its status, reply count and empty flag can be
     * changed without searching for it.
     */
    private ForumDetailsItemEntity commentTitleEntity;

    /**
     * The order matters because every add bumps contentCount, so the header's index equals the
     * number of rows before it. Example: 3 body items plus a topic gives 1 + 3 + 1 + 1 = 6, so the
     * header sits at index 6 and contentCount becomes 7.
     */
    public void initDetails(ForumDetailsEntity forumInfo, List<ForumDetailsItemEntity> details) {
        // A fresh list drops any rows from an earlier call, loaded comments included.
        this.mqData = new ArrayList<>();
        this.forumInfo = forumInfo;
        positions = new HashMap<>();
        positions.put(TYPE_CONTENT, 0);
        contentCount = 0;
        addUserHead();
        addContent(details);
        addTopic(forumInfo);
        addDetailsFooter();
        addCommentHeader();
        notifyDataSetChanged();
    }

    private void addTopic(ForumDetailsEntity forumInfo) {
        // With no type name there is no topic row, and the header index is one lower.
        if (TextUtils.isEmpty(forumInfo.getTypename())) {
            return;
        }
        ForumDetailsItemEntity item = new ForumDetailsItemEntity();
        item.setType(6);
        item.setTopic(forumInfo.getTypename());
        item.typeid = forumInfo.typeid;
        item.fid = String.valueOf(forumInfo.getFid());
        mqData.add(item);
        addContentCount();
    }

    private void addUserHead() {
        ForumDetailsItemEntity userHeadEntity = new ForumDetailsItemEntity();
        userHeadEntity.setType(7);
        userHeadEntity.setAuthor(forumInfo.getAuthor());
        userHeadEntity.setAvatar(forumInfo.getAvatar());
        userHeadEntity.setUser_id(forumInfo.getUser_id());
        userHeadEntity.setDateline(forumInfo.getDateline());
        userHeadEntity.setGrouptitle(forumInfo.getGrouptitle());
        userHeadEntity.setTitle(forumInfo.getSubject());
        mqData.add(userHeadEntity);
        addContentCount();
    }

    private void addDetailsFooter() {
        ForumDetailsItemEntity entity = new ForumDetailsItemEntity();
        entity.setType(10);
        mqData.add(entity);
        addContentCount();
    }

    public void addCommentFooter() {
        ForumDetailsItemEntity entity = new ForumDetailsItemEntity();
        entity.setType(5);
        mqData.add(entity);
        addContentCount();
    }

    private void addContent(List<ForumDetailsItemEntity> details) {
        detailsImages = new ArrayList<>();
        // Only type-1 items are collected as image URLs, but every detail item is added as a row
        // below.
        for (ForumDetailsItemEntity item : details) {
            if (item.getType() != 1) {
                continue;
            }
            detailsImages.add(item.getImgUrl());
        }
        this.mqData.addAll(details);
        addContentCount(details.size());
    }

    public void addCommentHeader() {
        commentTitleEntity = new ForumDetailsItemEntity();
        commentTitleEntity.setType(3);
        commentTitleEntity.setReplies(forumInfo.getReplies());
        mqData.add(commentTitleEntity);
        // The header's index is stored before the count is bumped, so it points at the header
        // itself.
        positions.put(3, contentCount);
        addContentCount();
    }

    public int getCommentPosition() {
        // Before initDetails there is no map, and 0 is returned.
        if (positions == null) return 0;
        return positions.get(3);
    }

    public int getCommentPosition(String cid) {
        // This is a linear scan over type-4 rows whose pid equals cid. The first match wins, and
        // the header index is the fallback.
        for (int i = 0; i < mqData.size(); i++) {
            if (mqData.get(i) instanceof ForumDetailsItemEntity) {
                ForumDetailsItemEntity entity = (ForumDetailsItemEntity) mqData.get(i);
                if (entity.getType() == 4) {
                    if (entity.getPid() != null && entity.getPid().equals(cid)) {
                        return i;
                    }
                }
            }
        }
        return getCommentPosition();
    }

    /**
     * 添加回复
     */
    public void addComment(List<ForumDetailsItemEntity> details, int currPage) {
        // Only the first page decides the empty flag: it is true when at least one comment came
        // back. Later pages leave the flag as it is.
        if (currPage == 0) {//第一页
            commentTitleEntity.setShowEmptyComment(details != null && details.size() > 0);
        }
        commentTitleEntity.setCommentStatus(details == null ? TYPE_ : TYPE_COMMENT);

        if (details != null) {//加载评论成功
            int commentPosition = getCommentPosition();
            // The new comments are appended after every existing row, and the header is redrawn to
            // show its new status.
            int start = mqData.size();
            this.mqData.addAll(details);
            notifyItemChanged(commentPosition);
            notifyItemRangeInserted(start, details.size());
            if (currPage == 0) {//刷新，因为评论是分页加载
                // On the first page the whole list is also refreshed, on top of the range insert.
                notifyDataSetChanged();
            }
        } else {
            // A failed load only refreshes, so that the header redraws with the failure status.
            notifyDataSetChanged();
        }
    }

    /**
     * 发布评论
     */
    public void addNewComment(ForumDetailsItemEntity entity, int type, ForumDetailsItemEntity gradeEntity) {
        // The header is updated even when entity is null.
        commentTitleEntity.setCommentStatus(TYPE_COMMENT);
        commentTitleEntity.addReplies();
        commentTitleEntity.setShowEmptyComment(true);
        if (entity != null) {
            if (2 == type) {//二级评论item
                // For type 2, gradeEntity must not be null. Its index must point at a type-4 row
                // whose author id equals gradeAuthorId, otherwise nothing is added.
                ForumDetailsItemEntity commentEntity = (ForumDetailsItemEntity) mqData.get(gradeEntity.index);

                if (commentEntity.getType() == 4 && commentEntity.getAuthorid().equals(gradeEntity.gradeAuthorId)) {
                    if (commentEntity.reply_group == null) {
                        commentEntity.reply_group = new ArrayList<>();
                    }
                    // Replies are kept newest first. Example: 3 replies plus the new one gives 4,
                    // and subList(3, 4) is cleared so the newest three remain.
                    commentEntity.reply_group.add(0, entity);//将回复添加到评论中

                    if (commentEntity.reply_group.size() > 3) {//只显示三条回复
                        commentEntity.reply_group.subList(3, commentEntity.reply_group.size()).clear();
                    }
                    if (commentEntity.reply_group_count == null) {
                        commentEntity.reply_group_count = "0";
                    }
                    // The reply count is a decimal string, and null counts as "0", so "5" becomes
                    // "6" and null becomes "1". A non-numeric string makes parseInt throw.
                    commentEntity.reply_group_count = String.valueOf(Integer.parseInt(commentEntity.reply_group_count) + 1);
                }
            } else {//评论主题,评论楼层
                if (gradeEntity != null) {//回复楼层
                    if (gradeEntity.reply_group == null) {
                        gradeEntity.reply_group = new ArrayList<>();
                    }
                    gradeEntity.reply_group.add(0, entity);//将回复添加到评论中
                    if (gradeEntity.reply_group.size() > 3) {//只显示三条回复
                        gradeEntity.reply_group.subList(3, gradeEntity.reply_group.size()).clear();
                    }
                    if (gradeEntity.reply_group_count == null) {
                        gradeEntity.reply_group_count = "0";
                    }
                    gradeEntity.reply_group_count = String.valueOf(Integer.parseInt(gradeEntity.reply_group_count) + 1);
                } else {//评论楼层
                    // The new top-level comment goes directly below the header. positions and
                    // contentCount are not changed.
                    mqData.add(getCommentPosition() + 1, entity);//将评论添加到评论区域第一条
                }
            }
        }
        // A full refresh is needed because the header and the change in the list both have to be
        // redrawn.
        notifyDataSetChanged();
    }

    /**
     * This does the same capped reply insert as addNewComment, but it leaves the header alone and
     * redraws only the row at position. A null gradeEntity still triggers that redraw.
     */
    public void addSecondComment(ForumDetailsItemEntity entity, ForumDetailsItemEntity gradeEntity, int position) {
        if (entity != null) {
            if (gradeEntity != null) {
                if (gradeEntity.reply_group == null) {
                    gradeEntity.reply_group = new ArrayList<>();
                }
                gradeEntity.reply_group.add(0, entity);//将回复添加到评论中

                if (gradeEntity.reply_group.size() > 3) {//只显示三条回复
                    gradeEntity.reply_group.subList(3, gradeEntity.reply_group.size()).clear();
                }
                if (gradeEntity.reply_group_count == null) {
                    gradeEntity.reply_group_count = "0";
                }
                gradeEntity.reply_group_count = String.valueOf(Integer.parseInt(gradeEntity.reply_group_count) + 1);
            }
            notifyItemChanged(position);
        }
    }

    public void addContentCount() {
        addContentCount(1);
    }

    public void addContentCount(int count) {
        this.contentCount += count;
        // This keeps the count under key 17 equal to contentCount. It assumes the key was seeded
        // with 0 by initDetails.
        positions.put(TYPE_CONTENT, positions.get(TYPE_CONTENT) + count);
    }

    public void setSortComment() {
        // Sets a status that differs from both TYPE_ and TYPE_COMMENT.
        commentTitleEntity.setCommentStatus(256);
        int index = positions.get(3) + 1;
        if (mqData.size() > index) {
            // Decrementing i after each remove keeps deleting at the same index until the list
            // ends at the header. No change notification is sent here.
            for (int i = index; i < mqData.size(); i++) {
                mqData.remove(i);
                i--;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only text rows and comment rows get the extra recycle hook that their holders define.
        if (holder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.onViewRecycled();
        } else if (holder instanceof CommentViewGradeHolder) {
            CommentViewGradeHolder commentViewHolder = (CommentViewGradeHolder) holder;
            commentViewHolder.onViewRecycled();
        }
    }

    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        // These are the same type codes that the add methods set. An unknown code returns null.
        switch (viewType) {
            case 7:
                return new UserViewHolder(parent);
            case 6:
                return new DetailsFooterTopicViewHolder(parent);
            case 3:
                // The listener field is read at click time without a null check. onCommentClick
                // passes null and 1, which the interface documents as the comment title.
                return new CommentTitleViewHolder(parent, new CommentTitleViewHolder.OnSortClickListener() {
                    @Override
                    public void onSortClick(boolean desc, String replies) {
                        onDeleteListener.onSortLoad(desc, replies);
                    }

                    @Override
                    public void onCommentClick() {
                        onDeleteListener.onCommentClick(null, 1);
                    }
                });
            case 4:
                // Comment holders receive the listener as it is at creation time, so setting it
                // later does not reach rows that already exist.
                return new CommentViewGradeHolder(parent, forumInfo, this, onDeleteListener);
            case 5:
                return new CommentFooterViewHolder(parent);
            case 0:
                return new TextViewHolder(parent);
            case 1:
                return new ImageViewHolder(parent, url -> {
                    if (onDeleteListener != null) {
                        int index = -1;
                        // This finds the first equal URL. The index stays at -1 when the URL is
                        // not among the body images.
                        for (int i = 0; i < detailsImages.size(); i++) {
                            if (detailsImages.get(i).equals(url)) {
                                index = i;
                                break;
                            }
                        }
                        onDeleteListener.onDetailsImageClick(detailsImages, index);
                    }
                });
            case 2:
                return new WebViewHolder(parent);
            case 10:
                return new DetailsFooterViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public int getIKItemViewType(int position) {
        // Rows that are not ForumDetailsItemEntity get the base adapter's view type.
        if (mqData.get(position) instanceof ForumDetailsItemEntity) {
            return ((ForumDetailsItemEntity) mqData.get(position)).getType();
        }
        return super.getIKItemViewType(position);
    }

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Implementers must provide onCommentClick, onCommentLongClick and onSortLoad, while the
     * methods with default bodies do nothing unless overridden.
     */
    public interface OnDeleteListener {
        //查看更多回复
        default void onViewMoreComments(ForumDetailsItemEntity item, ForumDetailsEntity forumInfo) {
        }

        //查看所有图片
        default void onDetailsImageClick(List<String> detailsImages, int position) {
        }

        /**
         * 回复评论
         * position ： 1 评论标题
         */
        void onCommentClick(ForumDetailsItemEntity entity, int position);

        void onCommentLongClick(ForumDetailsItemEntity item, int positon, int position);

        /**
         * This is called with the sort direction and the reply text when the header's sort control
         * is used.
         */
        void onSortLoad(boolean desc, String replies);
    }
}
