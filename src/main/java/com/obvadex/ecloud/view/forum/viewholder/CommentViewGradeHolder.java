/*
 * Binds a top-level comment row in a forum thread. It styles the row from the comment's state,
 * shows either the text with one of three image layouts or a deleted-comment placeholder, and
 * routes clicks and long presses to the adapter's OnDeleteListener. Nested replies are annotated
 * with the thread author, the parent comment and its position, then shown in an inner list with
 * their own adapter, with an extra entry appended when the reply count is large. Long presses on
 * images open a save dialog.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemGradeForumCommentBinding;
import com.obvadex.ecloud.emoji.SaveEmojiDialogFragment;
import com.obvadex.ecloud.entity.forum.ForumDetailsEntity;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.view.forum.adapter.CommentImageAdapter;
import com.obvadex.ecloud.view.forum.adapter.ForumCommentsLevel2Adapter;
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.ArrayList;

/**
 * @Describe: 帖子评论
 */
public class CommentViewGradeHolder extends IKViewHolder<ForumDetailsItemEntity, ItemGradeForumCommentBinding> {

    /**
     * Adapter passed through to the per-row comment view model.
     */
    private ForumDetailsAdapter mForumDetailsAdapter;

    private ForumDetailsAdapter.OnDeleteListener onDeleteListener;
    /**
     * Thread details; its author id decides the author badge here and the isLandlord flag on each
     * reply.
     */
    private final ForumDetailsEntity forumInfo;

    public CommentViewGradeHolder(ViewGroup parent, ForumDetailsEntity forumDetailsEntity,
                                  ForumDetailsAdapter adapter, ForumDetailsAdapter.OnDeleteListener onDeleteListener) {
        super(parent, R.layout.item_grade_forum_comment);
        this.forumInfo = forumDetailsEntity;
        this.mForumDetailsAdapter = adapter;
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public void onBindViewHolder(ForumDetailsItemEntity item, int position) {
        bindingView.setCommentInfo(item);
        // Reset on every bind because views are reused; onViewRecycled does the same.
        bindingView.comment.setTextIsSelectable(false);
        bindingView.item.setBackgroundResource(R.color.white);

        //处理点亮颜色区域
        if (item.isLight() && !item.isCommentDelete()) {
            bindingView.content.setBackgroundResource(R.drawable.gradient_bg_item);
        } else {
            bindingView.content.setBackgroundResource(R.drawable.gradient_bg_item_white);
        }
        CommentViewModel commentViewModel = new CommentViewModel(bindingView, item, position, mForumDetailsAdapter, (Activity) bindingView.image.getContext());
        bindingView.isAuthor.setVisibility(forumInfo.getAuthorid().equals(item.getAuthorid()) ? View.VISIBLE : View.GONE);
        bindingView.comment.setMessage_links(item.getMessage_links());
        // INVISIBLE rather than GONE keeps the like area's space, so rows keep the same layout
        // whether or not the comment is deleted.
        bindingView.likeLayout.setVisibility(item.isCommentDelete() ? View.INVISIBLE : View.VISIBLE);

        if (!item.isCommentDelete()){

            bindingView.comment.setGravity(Gravity.LEFT);
            bindingView.comment.setTextColor(Color.parseColor("#666666"));

            bindingView.comment.setShowCount(90);
            // Expansion state is stored on the item and passed back in below, so a row rebound
            // after scrolling keeps its expanded or collapsed text.
            bindingView.comment.setOnExpandClickListener(isExpandedClick -> item.isShowAll = isExpandedClick);

            // Comments with reply_info show getMessage2, others getMessage; the view is hidden
            // when the trimmed text is empty.
            if (item.getReply_info() != null) {
                bindingView.comment.setEmojiText(item.getMessage2().trim(),item.isShowAll);
                bindingView.comment.setVisibility(!TextUtils.isEmpty(item.getMessage2().trim()) ? View.VISIBLE : View.GONE);
            } else {
                bindingView.comment.setEmojiText(item.getMessage().trim(),item.isShowAll);
                bindingView.comment.setVisibility(!TextUtils.isEmpty(item.getMessage().trim()) ? View.VISIBLE : View.GONE);
            }


            bindingView.comment.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    // A tap that toggled expansion sets this flag; it is cleared and the tap
                    // swallowed so expanding does not also open the comment.
                    if (bindingView.comment.isExpandedClick) {
                        bindingView.comment.isExpandedClick = false;
                        return;
                    }
                    if (onDeleteListener != null) {

                        onDeleteListener.onCommentClick(item, 1);

                    }
                }
            });
            bindingView.comment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onDeleteListener != null) {
                        onDeleteListener.onCommentLongClick(item, getPosition(), 1);
                    }
                    // Returning true consumes the long press so the click does not also fire.
                    return true;
                }
            });
            // Hides all image containers first so a reused row drops images from its previous
            // comment; at most one branch below shows one again.
            bindingView.image.setVisibility(View.GONE);
            bindingView.itemGradeLl.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.GONE);

            if (item.getImages() != null && item.getImages().size() > 0) {
                // One image goes in the single view at 178 by 100 dp, two go into the image2 and
                // image3 pair cropped to fill, and three or more fill a 3-column grid; e.g. five
                // images give a grid of two rows.
                if (item.getImages().size() == 1) {
                    bindingView.image.setVisibility(View.VISIBLE);
                    Glide.with(bindingView.image.getContext())
                            .load(item.getImages().get(0))
                            .transform(new RoundedCorners(DensityUtil.dp2px(4)))
                            .override(DensityUtil.dp2px(178), DensityUtil.dp2px(100))
                            .fitCenter()
                            .into(bindingView.image);
                } else if (item.getImages().size() == 2) {
                    bindingView.itemGradeLl.setVisibility(View.VISIBLE);
                    Glide.with(bindingView.image2.getContext())
                            .load(item.getImages().get(0))
                            .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(4)))
                            .into(bindingView.image2);
                    Glide.with(bindingView.image3.getContext())
                            .load(item.getImages().get(1))
                            .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(4)))
                            .into(bindingView.image3);
                } else {
                    bindingView.recyclerView.setVisibility(View.VISIBLE);
                    bindingView.recyclerView.setLayoutManager(new GridLayoutManager(bindingView.recyclerView.getContext(), 3));
                    CommentImageAdapter adapter = new CommentImageAdapter(item.getImages());
                    bindingView.recyclerView.setAdapter(adapter);
                    // Tapping a grid cell opens the viewer at that cell's index; long pressing
                    // offers to save that image.
                    adapter.setOnItemClickListener((adapter1, view, position1) -> new PicturesWrapper()
                            .setList(new ArrayList<>(item.getImages()))
                            .setPosition(position1)
                            .start((Activity) bindingView.image.getContext()));
                    adapter.setOnItemLongClickListener((adapter1, view, position1) -> {
                        showSavePopWin(item.getImages().get(position1));
                        return true;
                    });

                }
            }


            // These handlers are attached whatever the image count, but each fires only when its
            // view is shown; image and image2 open the viewer at the first image while image3
            // opens it at index 1.
            bindingView.image.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    new PicturesWrapper()
                            .setList(new ArrayList<>(item.getImages()))
                            .start((Activity) bindingView.image.getContext());
                }

            });

            bindingView.image.setOnLongClickListener(v -> {
                showSavePopWin(item.getImages().get(0));
                return true;
            });

            bindingView.image2.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    new PicturesWrapper()
                            .setList(new ArrayList<>(item.getImages()))
                            .start((Activity) bindingView.image.getContext());
                }

            });
            bindingView.image2.setOnLongClickListener(v -> {
                showSavePopWin(item.getImages().get(0));
                return true;
            });
            bindingView.image3.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    new PicturesWrapper()
                            .setList(new ArrayList<>(item.getImages()))
                            .setPosition(1)
                            .start((Activity) bindingView.image.getContext());
                }

            });
            bindingView.image3.setOnLongClickListener(v -> {
                showSavePopWin(item.getImages().get(1));
                return true;
            });
            // Taps elsewhere on the row send the same onCommentClick as a tap on the text.
            bindingView.item.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    if (item.isCommentDelete())
                        return;
                    if (onDeleteListener != null) {
                        onDeleteListener.onCommentClick(item, 1);
                    }
                }
            });
            bindingView.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (item.isCommentDelete())
                        return false;
                    if (onDeleteListener != null) {
                        onDeleteListener.onCommentLongClick(item, position, 1);
                    }
                    return true;
                }
            });
        } else {
            // Deleted comments show placeholder text centered in grey, lose every click handler
            // and hide all images, so listeners from a previous bind cannot fire.
            bindingView.comment.setText(IKBaseApplication.context.getString(R.string.string_当前评论已被删除));
            bindingView.comment.setGravity(Gravity.CENTER_HORIZONTAL);
            bindingView.comment.setTextColor(Color.parseColor("#999999"));
            bindingView.comment.setOnClickListener(null);
            bindingView.comment.setOnLongClickListener(null);
            bindingView.item.setOnClickListener(null);
            bindingView.item.setOnLongClickListener(null);
            bindingView.image.setVisibility(View.GONE);
            bindingView.itemGradeLl.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.GONE);


        }
        // Hidden by default; shown again only when the comment has replies.
        bindingView.recyclerGrade2.setVisibility(View.GONE);
        if (item.reply_group != null && item.reply_group.size() > 0) {
            // Mutates each reply on every bind: isLandlord is set when the reply's author started
            // the thread, and the parent's author id, pid and row position are copied in for the
            // inner adapter.
            for (ForumDetailsItemEntity detailsItemEntity : item.reply_group) {
                detailsItemEntity.isLandlord = forumInfo.getAuthorid().equals(detailsItemEntity.getAuthorid());
                detailsItemEntity.gradeAuthorId = item.getAuthorid();
                detailsItemEntity.afid = item.getPid();
                detailsItemEntity.index = position;

            }
            if (item.reply_group_count != null) {
                // A non-numeric count makes Integer.parseInt throw NumberFormatException.
                int c = Integer.parseInt(item.reply_group_count);
                // Only counts above three add an entry, and the last-element check keeps rebinding
                // from adding a second one; e.g. count "7" with three replies appends a fourth
                // entry of type 5, and the next bind finds type 5 last and skips.
                if (c > 3 && item.reply_group.get(item.reply_group.size() - 1).getType() != 5) {
                    // A Gson round trip copies the parent comment, including its current replies,
                    // so setting type and index on the copy leaves the parent untouched.
                    String json = new Gson().toJson(item);
                    ForumDetailsItemEntity item_temp = new Gson().fromJson(json, ForumDetailsItemEntity.class);
                    item_temp.reply_group_count = String.valueOf(c);
                    item_temp.setAuthor(item.getAuthor());
                    item_temp.setType(5);
                    item_temp.setPid(String.valueOf(item.getPid()));
                    item_temp.index = position;
                    item.reply_group.add(item_temp);

                }
            }
            bindingView.recyclerGrade2.setVisibility(View.VISIBLE);
            // A new inner adapter and layout manager are built on each bind; the reply list,
            // including any appended entry, is handed over whole, and the same OnDeleteListener
            // receives reply events.
            ForumCommentsLevel2Adapter adapter2 = new ForumCommentsLevel2Adapter((Activity) bindingView.recyclerGrade2.getContext());
            bindingView.recyclerGrade2.setLayoutManager(new LinearLayoutManager(bindingView.recyclerGrade2.getContext()));
            bindingView.recyclerGrade2.setAdapter(adapter2);
            adapter2.setHisa(false);
            adapter2.setList(item.reply_group);
            adapter2.setOnDeleteListener(onDeleteListener);

        }


    }

    /**
     * Needs the row's context to be an AppCompatActivity to reach its support fragment manager;
     * the dialog receives the image URL to save.
     */
    private void showSavePopWin(String image) {
        AppCompatActivity activity = (AppCompatActivity) bindingView.image.getContext();
        SaveEmojiDialogFragment saveEmojiDialogFragment = SaveEmojiDialogFragment.newInstance();
        saveEmojiDialogFragment.setImageUrl(image).show(activity.getSupportFragmentManager(), "SaveEmojiDialogFragment");
    }

    /**
     * view 被回收
     */
    public void onViewRecycled() {
        // Clears the text and hides the single image so a reused view shows nothing stale before
        // the next bind.
        bindingView.comment.setText("");
        bindingView.comment.setTextIsSelectable(false);
        bindingView.image.setVisibility(View.GONE);
    }
}
