/*
 * Shows a list of received forum messages, each with text, the sender's avatar, images, and like
 * and comment actions. The boolean given at construction goes to the binding and decides whether
 * the second text view shows the reply message or repeats the main message. Likes go through
 * CommentViewModel; the local like flag flips only after its callback, and the row is then
 * rebound. Comments open a keyboard dialog on the given activity, prefilled with the thread, post
 * and user ids. Tapping the main text goes to the base adapter's item click listener.
 */
package com.obvadex.ecloud.view.forum.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumReceivedMsgBinding;
import com.obvadex.ecloud.emoji.SaveEmojiDialogFragment;
import com.obvadex.ecloud.entity.forum.ReceivedMessageEntity;
import com.obvadex.ecloud.keyboard.CustomKeyboardDialog;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.view.forum.comment.bean.CommentLikeData;
import com.obvadex.ecloud.view.forum.viewholder.CommentViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.ArrayList;

public class ForumReceivedMessageAdapter extends IKAdapter<ReceivedMessageEntity, ForumReceivedMessageAdapter.ForumReceivedMessageVH> {
    /**
     * Passed to the binding on every bind. When true, email2 shows the reply message.
     */
    private boolean type;
    /**
     * Hosts the comment keyboard dialog through its fragment manager.
     */
    private FragmentActivity mActivity;

    public ForumReceivedMessageAdapter(boolean type, FragmentActivity activity) {
        this.type = type;
        mActivity = activity;
    }

    @Override
    protected ForumReceivedMessageVH onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForumReceivedMessageVH(parent);
    }

    public class ForumReceivedMessageVH extends IKViewHolder<ReceivedMessageEntity, ItemForumReceivedMsgBinding> {
        public ForumReceivedMessageVH(ViewGroup parent) {
            super(parent, R.layout.item_forum_received_msg);
        }

        @Override
        public void onBindViewHolder(ReceivedMessageEntity data, int position) {
            bindingView.setData(data);

            bindingView.setType(type);
            bindingView.email1.setMessage_links(data.getMessage_links());
            bindingView.email2.setMessage_links(data.getMessage_links());
            // The text is trimmed before display, so leading or trailing blanks in the message are
            // not shown.
            bindingView.email1.setEmojiText(data.getEmojiMessage().trim());
            // When type is false, both text views show the same trimmed message.
            bindingView.email2.setEmojiText(type ? data.getEmojiReplyMessage().trim() : data.getEmojiMessage().trim());

            bindingView.avatar.setAvatar(data.authorIcon);
            bindingView.likeLayout.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View view) {
                    // The position captured here is the one sent with the like request and later
                    // refreshed.
                    onLike(data, position);
                }
            });

            bindingView.commentLayout.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View view) {
                    showComment(data, mActivity);
                }
            });

            bindingView.email1.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    // The base adapter's item listener is optional, so the tap is dropped when
                    // none is set.
                    if (mqItemClickListener != null) {
                        mqItemClickListener.onItemClick(data, position);
                    }
                }
            });

            // Both image views are reset first because holders are recycled. Without this, a
            // message with no images could show a previous row's pictures.
            bindingView.image.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.GONE);
            if (data.getImages() != null && data.getImages().size() > 0) {
                // A single image uses the one ImageView, sized to 178 by 100 dp with 4 dp rounded
                // corners. Two or more images fill a three-column grid.
                if (data.getImages().size() == 1) {
                    bindingView.image.setVisibility(View.VISIBLE);
                    Glide.with(bindingView.image.getContext())
                            .load(data.getImages().get(0))
                            //圆角
                            .transform(new RoundedCorners(DensityUtil.dp2px(4)))
                            .override(DensityUtil.dp2px(178), DensityUtil.dp2px(100))
                            .fitCenter()
                            .into(bindingView.image);
                } else {
                    bindingView.recyclerView.setVisibility(View.VISIBLE);

                    bindingView.recyclerView.setLayoutManager(new GridLayoutManager(bindingView.recyclerView.getContext(), 3));
                    // The grid adapter is rebuilt on every bind from this message's images.
                    CommentImageAdapter commentImageAdapter = new CommentImageAdapter(data.getImages());
                    bindingView.recyclerView.setAdapter(commentImageAdapter);
                    commentImageAdapter.setOnItemClickListener((adapter, view, position1) -> {
                        // Opens the viewer on a copy of the list at the tapped grid cell.
                        new PicturesWrapper()
                                .setList(new ArrayList<>(data.getImages()))
                                .setPosition(position1)
                                .start((Activity) bindingView.image.getContext());
                    });
                    commentImageAdapter.setOnItemLongClickListener((adapter, view, position1) -> {
                        showSavePopWin(data.getImages().get(position1), bindingView);
                        return true;
                    });
                }
            }
            // Set even when the single image view is hidden. It opens the viewer with the whole
            // list and no start index.
            bindingView.image.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View view) {
                    new PicturesWrapper()
                            .setList(new ArrayList<>(data.getImages()))
                            .start((Activity) bindingView.image.getContext());
                }
            });
            bindingView.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Index 0 matches the single-image case, which is the only case where this
                    // view is shown.
                    showSavePopWin(data.getImages().get(0), bindingView);
                    return true;
                }
            });
        }
    }

    /**
     * Lives on the outer adapter, so the row's binding is passed in. Its context must be an
     * AppCompatActivity to host the save dialog.
     */
    private void showSavePopWin(String imageUrl, ItemForumReceivedMsgBinding bindingView) {
        AppCompatActivity activity = (AppCompatActivity) bindingView.image.getContext();
        SaveEmojiDialogFragment.newInstance()
                .setImageUrl(imageUrl)
                .show(activity.getSupportFragmentManager(), "SaveEmojiDialogFragment");
    }

    private void showComment(ReceivedMessageEntity data, FragmentActivity activity) {
        CommentLikeData commentLikeData = new CommentLikeData();
        commentLikeData.setTid(data.tid);
        // Without forum account info, the uid is an empty string rather than null.
        commentLikeData.setUid(ForumAccountManager.getInstance().getForumInfo() != null
                ? ForumAccountManager.getInstance().getForumInfo().getUid() : "");
        commentLikeData.setAuthor(data.author);
        commentLikeData.setPid(data.getPid());
        // The rpid field takes the message's apid.
        commentLikeData.setRpid(data.getApid());
        // The timestamp is in whole seconds. For example, 12345678 ms becomes "12345".
        commentLikeData.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));

        // The dialog receives the prefilled CommentLikeData and is shown on the activity given to
        // the adapter, not on the row's context.
        CustomKeyboardDialog.Companion
                .newInstance()
                .setDatas(commentLikeData)
                .show(activity.getSupportFragmentManager(), "");
    }

    private void onLike(ReceivedMessageEntity data, int position) {
        // Each like uses a new CommentViewModel, and tid and pid are converted with Long.valueOf
        // before the request.
        new CommentViewModel()
                .commentLike(Long.valueOf(data.tid), Long.valueOf(data.pid), position, new CommentViewModel.CommentLikeListener() {
                    @Override
                    public void onCommentLikeResult(int position) {
                        // The like flag is toggled locally only when the callback fires.
                        // notifyItemChanged then rebinds the row at the position the callback
                        // returns.
                        data.setLike(!data.isLike());
                        notifyItemChanged(position);
                    }
                });
    }
}
