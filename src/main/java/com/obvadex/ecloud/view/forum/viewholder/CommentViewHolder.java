/*
 * Binds one forum comment row: a short highlight, an author badge, an optional quoted reply, the
 * comment text, and either one rounded image or a three-column image grid. Taps on the row and the
 * quoted reply go to the delete listener's onCommentClick with type 1, and a long press on the row
 * goes to onCommentLongClick. Image taps open a PicturesWrapper viewer, and image long presses
 * open the save dialog. The holder keeps mLightRunnable from one bind to the next so the next bind
 * can cancel a pending highlight reset.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumCommentBinding;
import com.obvadex.ecloud.emoji.SaveEmojiDialogFragment;
import com.obvadex.ecloud.entity.forum.ForumDetailsEntity;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.view.forum.adapter.CommentImageAdapter;
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.ArrayList;

public class CommentViewHolder extends IKViewHolder<ForumDetailsItemEntity, ItemForumCommentBinding> {
    /**
     * The thread being shown. Its author id is compared with each comment's author id to decide
     * whether the author badge appears.
     */
    private final ForumDetailsEntity forumInfo;
    private ForumDetailsAdapter mForumDetailsAdapter;
    /**
     * Receives the click and long-click callbacks. It may be null, and every call site checks for
     * that first.
     */
    private ForumDetailsAdapter.OnDeleteListener onDeleteListener;
    /**
     * The highlight reset posted on the row by the most recent bind. It is kept here so the next
     * bind can remove it before rebinding.
     */
    private Runnable mLightRunnable;

    public CommentViewHolder(ViewGroup parent, ForumDetailsEntity forumInfo, ForumDetailsAdapter adapter, ForumDetailsAdapter.OnDeleteListener onDeleteListener) {
        super(parent, R.layout.item_forum_comment);
        this.forumInfo = forumInfo;
        this.mForumDetailsAdapter = adapter;
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public void onBindViewHolder(final ForumDetailsItemEntity entity, final int position) {
        bindingView.setCommentInfo(entity);

        // Both text views start every bind as not selectable, which matches the state
        // onViewRecycled leaves them in.
        bindingView.comment.setTextIsSelectable(false);
        bindingView.replied.setTextIsSelectable(false);

        // Cancels any reset still pending from an earlier bind on this view before the new
        // highlight decision is made. On the first bind the runnable is null, and
        // View.removeCallbacks ignores a null action.
        bindingView.item.removeCallbacks(mLightRunnable);
        if (entity.isLight()) {
            // 高亮显示，1.5 秒后恢复
            bindingView.item.setBackgroundResource(R.color.app_bg);
            // The reset also clears the entity's light flag, so binding the same item again after
            // 1.5 seconds shows a white background with no new highlight.
            mLightRunnable = () -> {
                entity.setLight(false);
                bindingView.item.setBackgroundResource(R.color.white);
            };
            bindingView.item.postDelayed(mLightRunnable, 1500);
        } else {
            bindingView.item.setBackgroundResource(R.color.white);
        }
        // Compared with equals on the thread's author id, so forumInfo.getAuthorid() must not be
        // null.
        bindingView.isAuthor.setVisibility(forumInfo.getAuthorid().equals(entity.getAuthorid()) ? View.VISIBLE : View.GONE);
        bindingView.comment.setMessage_links(entity.getMessage_links());
        // For a reply, the quoted text comes from reply_info and the comment's own text comes from
        // getMessage2; otherwise getMessage is used. A text that trims to empty, such as "  ",
        // hides the comment view.
        if (entity.getReply_info() != null) {
            bindingView.repliedLayout.setVisibility(View.VISIBLE);
            bindingView.replied.setEmojiText(entity.getReply_info().getMessage().trim());
            bindingView.comment.setEmojiText(entity.getMessage2().trim());
            bindingView.comment.setVisibility(TextUtils.isEmpty(entity.getMessage2().trim()) ? View.GONE : View.VISIBLE);
        } else {
            bindingView.repliedLayout.setVisibility(View.GONE);
            bindingView.comment.setEmojiText(entity.getMessage().trim());
            bindingView.comment.setVisibility(TextUtils.isEmpty(entity.getMessage().trim()) ? View.GONE : View.VISIBLE);
        }
        // Both image views are hidden first so that a recycled row never shows the previous
        // comment's pictures; only the matching branch below shows one again.
        bindingView.image.setVisibility(View.GONE);
        bindingView.recyclerView.setVisibility(View.GONE);
        if (entity.getImages() != null && entity.getImages().size() > 0) {
            // Exactly one image uses the single ImageView, with 4 dp corners, limited to 178 x 100
            // dp and fitted to the centre. Two or more images use the grid.
            if (entity.getImages().size() == 1) {
                bindingView.image.setVisibility(View.VISIBLE);
                Glide.with(bindingView.image.getContext()).load(entity.getImages().get(0))
                        .transform(new RoundedCorners(DensityUtil.dp2px(4)))
                        .override(DensityUtil.dp2px(178), DensityUtil.dp2px(100))
                        .fitCenter()
                        .into(bindingView.image);
            } else {
                bindingView.recyclerView.setVisibility(View.VISIBLE);
                // A new three-column layout manager and a new adapter are created on every bind
                // with this comment's image list.
                bindingView.recyclerView.setLayoutManager(new GridLayoutManager(bindingView.recyclerView.getContext(), 3));
                CommentImageAdapter adapter = new CommentImageAdapter(entity.getImages());
                bindingView.recyclerView.setAdapter(adapter);
                // Tapping a grid cell opens the viewer at that cell's index, with the images
                // copied into a new ArrayList.
                adapter.setOnItemClickListener((adapter1, view, position1) -> {
                    new PicturesWrapper().setList(new ArrayList<>(entity.getImages()))
                            .setPosition(position1)
                            .start((Activity) bindingView.image.getContext());
                });
                adapter.setOnItemLongClickListener((adapter12, view, position12) -> {
                    showSavePopWin(entity.getImages().get(position12));
                    return true;
                });
            }

        }
        // Opens the viewer on the full image list without a start position. The image view is
        // visible only when there is exactly one image, so the long press below always saves index
        // 0 of a one-item list.
        bindingView.image.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                new PicturesWrapper().setList(new ArrayList<>(entity.getImages()))
                        .start((Activity) bindingView.image.getContext());
            }
        });
        bindingView.image.setOnLongClickListener(v -> {
            showSavePopWin(entity.getImages().get(0));
            return true;
        });

        // A single tap on the comment text performs a click on the text view's parent.
        GestureDetector gestureDetector = new GestureDetector(bindingView.comment.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ((View)bindingView.comment.getParent()).performClick();
                return true;
            }
        });

        bindingView.comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event is fed to the detector, and the text view's own onTouchEvent result
                // is still returned, so its normal touch handling continues.
                gestureDetector.onTouchEvent(event);
                return v.onTouchEvent(event);
            }
        });

        // A single tap on the quoted reply reports onCommentClick with type 1 directly. It does
        // not go through a parent click.
        GestureDetector gestureDetectors = new GestureDetector(bindingView.replied.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onDeleteListener != null) {
                    onDeleteListener.onCommentClick(entity, 1);
                }
                return true;
            }
        });

        bindingView.replied.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetectors.onTouchEvent(event);
                return v.onTouchEvent(event);
            }
        });

        // A click on the row and a single tap on the quoted reply lead to the same callback.
        bindingView.item.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onCommentClick(entity, 1);
                }
            }
        });
        // Passes the position captured at bind time.
        bindingView.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onCommentLongClick(entity, position, 1);
                }
                return true;
            }
        });

    }

    /**
     * Casts the image view's context to AppCompatActivity to reach its fragment manager. A context
     * of any other type throws ClassCastException.
     */
    private void showSavePopWin(String imageUrl) {
        AppCompatActivity activity = (AppCompatActivity) bindingView.image.getContext();
        SaveEmojiDialogFragment.newInstance()
                .setImageUrl(imageUrl)
                .show(activity.getSupportFragmentManager(), "SaveEmojiDialogFragment");
    }

    /**
     * Clears both texts, turns off selection, and hides the single image. The grid and the
     * background are left for the next bind to reset.
     */
    public void onViewRecycled() {
        bindingView.comment.setText("");
        bindingView.comment.setTextIsSelectable(false);
        bindingView.replied.setText("");
        bindingView.replied.setTextIsSelectable(false);
        bindingView.image.setVisibility(View.GONE);
    }

}
