/*
 * Binds forum entries to rows of a RecyclerView and picks one of four row holders for each
 * position. getIKItemViewType reads each entity's own type, except that an adapter built with
 * TYPE.REPLY puts every present item into the reply layout. onMQCreateViewHolder then maps type 1
 * to a nested list of pinned posts, type 4 to a topic banner, the reply constant to a reply row,
 * and any other type to the standard post row. Each holder writes its entity into a data-binding
 * layout and, where a listener is set, sends taps, long presses, shares and likes to
 * OnForumClickListener with the bound position. Set the listener before rows are created, because
 * the pinned-posts holder copies it when it is constructed.
 */
package com.obvadex.ecloud.view.forum.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumBinding;
import com.obvadex.ecloud.databinding.ItemForumTopRlvBinding;
import com.obvadex.ecloud.databinding.ItemForumTopicBinding;
import com.obvadex.ecloud.databinding.ItemForumUserReplyBinding;
import com.obvadex.ecloud.emoji.EmojiManager;
import com.obvadex.ecloud.emoji.SaveEmojiDialogFragment;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.obvadex.ecloud.utils.forum.ForumLikeIconUtils;
import com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper;
import com.obvadex.ecloud.view.forum.wrapper.ForumTopicWrapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ForumListAdapter extends IKAdapter<ForumItemEntity, IKViewHolder> {
    /**
     * Row type for the reply layout. It must not match entity type values such as 1 and 4, which
     * onMQCreateViewHolder maps to other holders.
     */
    private static final int REPLY_VIEW_TYPE = 10233;
    private boolean isSearch = false;
    /**
     * Fixed at construction. REPLY overrides the per-item types, and every standard row passes
     * this value to its binding.
     */
    private ForumListWrapper.TYPE mType;

    /**
     * Optional. When it is null, standard and reply rows attach no click handlers, but pinned-post
     * rows still get this value through ForumListTopAdapter.
     */
    private OnForumClickListener mForumClickListener;

    public ForumListAdapter(ForumListWrapper.TYPE type) {
        mType = type;
    }

    @Override
    public int getIKItemViewType(int position) {
        // Positions past the end of the data list have no entity, so they use the base adapter's
        // type.
        if (position > mqData.size() - 1) {
            return super.getIKItemViewType(position);
        }

        // A null entry would throw on getType, so it also gets the base type.
        if (mqData.get(position) == null) {
            return super.getIKItemViewType(position);
        }

        // In reply mode the entity's own type is ignored. For example, an entity of type 1 still
        // gets REPLY_VIEW_TYPE, not the pinned-posts row.
        if (mType == ForumListWrapper.TYPE.REPLY) {
            return REPLY_VIEW_TYPE;
        }
        return mqData.get(position).getType();
    }

    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the holder that embeds a vertical list of pinned posts taken from the
        // entity's tops.
        if (1 == viewType) {
            return new ForumTopViewHolder(parent);
        } else if (viewType == REPLY_VIEW_TYPE) {
            return new ForumUserReplyViewHolder(parent);
        }else if (viewType == 4) {
            return new ForumTopicViewHolder(parent);
        }
        // Every unmatched type falls through to the standard post row, including base types
        // returned by getIKItemViewType.
        return new ForumViewHolder(parent, isSearch);
    }

    /*
     * 把字符串中首次出现的 searchText 变色
     * msgTemplate 原字符串
     * searchText  要变色的部分
     *
     * 返回带样式的 SpannableString
     * */
    public static SpannableString getSearchContent(String msgTemplate, String searchText) {

        SpannableString spannableString = new SpannableString(msgTemplate);
        // indexOf returns -1 when searchText is absent, so start stays negative and no span is
        // added. For example, "[Tips]hello" with "[Tips]" gives start 0 and end 6, which tints the
        // first six characters.
        final int start = msgTemplate.indexOf(searchText);
        final int end = start + searchText.length();
        if (start >= 0 && end >= 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#00A9FF"));
            // EXCLUSIVE_EXCLUSIVE stops text inserted at either edge of the match from taking the
            // colour.
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setOnForumClickListener(OnForumClickListener listener) {
        mForumClickListener = listener;
    }

    /**
     * Callbacks from the row holders. The position is the adapter position captured when the row
     * was bound.
     */
    public interface OnForumClickListener {
        void onForumClick(ForumItemEntity t, int position, boolean isComment);

        void onForumLongClick(ForumItemEntity t, int position, boolean isChild);

        void onForumShared(ForumItemEntity entity);

        void onForumLikeClick(ForumItemEntity t);

        /**
         * Default no-op, so implementers need not handle image taps.
         */
        default void OnImageClick(List<String> lists, int position) {
        }
    }

    public class ForumViewHolder extends IKViewHolder<ForumItemEntity, ItemForumBinding> {
        private boolean isSearch;

        public ForumViewHolder(ViewGroup parent, boolean isSearch) {
            super(parent, R.layout.item_forum);
            this.isSearch = isSearch;
        }

        @Override
        public void onBindViewHolder(ForumItemEntity entity, int position) {
            // The layout receives the list type and the entity before the text and images are set.
            bindingView.setType(mType);

            bindingView.setForumInfo(entity);
            // The message is prefixed with the type name, and getSearchContent tints that prefix.
            // For example, type name "[Q&A]" and message "Hi" show "[Q&A]Hi" with characters 0 to
            // 5 coloured.
            bindingView.message.setEmojiText(
                    getSearchContent(entity.getTypename() + entity.getMessage(),
                            entity.getTypename()));
            // Each of the three image slots loads its own URL, and an empty URL leaves its slot as
            // it is.
            setImage(bindingView.imageFirst, entity.getFirstImageUrl());
            setImage(bindingView.imageSecond, entity.getSecondImageUrl());
            setImage(bindingView.imageThird, entity.getThirdImageUrl());
            // Handlers are set only when a listener exists. The lambdas capture the entity and
            // position from this bind.
            if (mForumClickListener != null) {
                bindingView.item.setOnClickListener(view -> {
                    mForumClickListener.onForumClick(entity, position, false);
                });
                bindingView.item.setOnLongClickListener(view -> {
                    mForumClickListener.onForumLongClick(entity, position, false);
                    // Returning true consumes the long press, so the plain click does not also
                    // fire.
                    return true;
                });
                bindingView.commentLayout.setOnClickListener(view -> {
                    mForumClickListener.onForumClick(entity, position, true);
                });
                bindingView.sharedLayout.setOnClickListener(view -> mForumClickListener.onForumShared(entity));
                bindingView.likeLayout.setOnClickListener(view -> {
                    // A like needs a logged-in user. checkLogin receives the row's context cast to
                    // Activity, and the scale animation plays before the listener is called.
                    if (UserAuthenticationUtils.checkLogin((Activity) bindingView.imageFirst.getContext())) {
                        ForumLikeIconUtils.startScaleAnim(bindingView.likeIcon);
                        mForumClickListener.onForumLikeClick(entity);
                    }
                });

            }
        }

        private void setImage(ImageView imageView, String url) {
            // A null or empty URL skips Glide entirely, so the view keeps whatever it showed
            // before.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Reply row that shows the replied-to subject above the reply text, plus either one large
     * image or a three-column image grid.
     */
    public class ForumUserReplyViewHolder extends IKViewHolder<ForumItemEntity, ItemForumUserReplyBinding> {

        public ForumUserReplyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_forum_user_reply);
        }

        @Override
        public void onBindViewHolder(ForumItemEntity entity, int position) {
            bindingView.setForumInfo(entity);
            bindingView.replied.setMessage_links(entity.getMessage_links());
            // The replied subject is run through EmojiManager.convertEmojiMsg first, while the
            // reply message is passed as it is. Both views get the entity's message links.
            bindingView.replied.setEmojiText(EmojiManager.convertEmojiMsg(entity.getFirst_subject()));
            bindingView.message.setMessage_links(entity.getMessage_links());
            bindingView.message.setEmojiText(entity.getMessage());
            if (mForumClickListener != null) {
                bindingView.item.setOnClickListener(view -> {
                    // Tapping the row and tapping the message text both report isComment true to
                    // the listener.
                    mForumClickListener.onForumClick(entity, position, true);
                });

                bindingView.message.setOnClickListener(new IKOnClickListener() {

                    @Override
                    protected void onPerfectClick(View view) {
                        mForumClickListener.onForumClick(entity, position, true);
                    }
                });
            }

            // Both image views are hidden first because holders are recycled. Without this, a row
            // with no images could still show the previous row's pictures.
            bindingView.image.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.GONE);
            if (entity.getImages() != null && entity.getImages().size() > 0) {
                // Exactly one image goes into the single ImageView, sized to 178 by 100 dp with 4
                // dp rounded corners. Two or more images use the grid below.
                if (entity.getImages().size() == 1) {
                    bindingView.image.setVisibility(View.VISIBLE);
                    Glide.with(bindingView.image.getContext())
                            .load(entity.getImages().get(0))
                            //圆角
                            .transform(new RoundedCorners(DensityUtil.dp2px(4)))
                            .override(DensityUtil.dp2px(178), DensityUtil.dp2px(100))
                            .fitCenter()
                            .into(bindingView.image);
                } else {
                    bindingView.recyclerView.setVisibility(View.VISIBLE);

                    // A new grid layout manager and a new CommentImageAdapter are built on each
                    // bind, replacing whatever the recycled view held.
                    bindingView.recyclerView.setLayoutManager(new GridLayoutManager(bindingView.recyclerView.getContext(), 3));
                    CommentImageAdapter commentImageAdapter = new CommentImageAdapter(entity.getImages());
                    bindingView.recyclerView.setAdapter(commentImageAdapter);
                    commentImageAdapter.setOnItemClickListener((adapter, view, position1) -> {
                        // The viewer gets a copy of the image list and opens at the tapped grid
                        // index.
                        new PicturesWrapper()
                                .setList(new ArrayList<>(entity.getImages()))
                                .setPosition(position1)
                                .start((Activity) bindingView.image.getContext());
                    });
                    commentImageAdapter.setOnItemLongClickListener((adapter, view, position1) -> {
                        // A long press on a grid cell offers to save that cell's image.
                        showSavePopWin(entity.getImages().get(position1));
                        return true;
                    });
                }
            }

            // This handler is set even when the image view is hidden. It opens the viewer with all
            // images and no setPosition call.
            bindingView.image.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View view) {
                    new PicturesWrapper()
                            .setList(new ArrayList<>(entity.getImages()))
                            .start((Activity) bindingView.image.getContext());
                }
            });
            bindingView.image.setOnLongClickListener(view -> {
                // Uses index 0, which matches the single-image case where this view is visible.
                showSavePopWin(entity.getImages().get(0));
                return true;
            });
        }

        private void showSavePopWin(String imageUrl) {
            // The row's context must be an AppCompatActivity so its fragment manager can host the
            // save dialog, which is shown under a fixed tag.
            AppCompatActivity activity = (AppCompatActivity) bindingView.image.getContext();
            SaveEmojiDialogFragment.newInstance()
                    .setImageUrl(imageUrl)
                    .show(activity.getSupportFragmentManager(), "SaveEmojiDialogFragment");
        }
    }

    public class ForumTopViewHolder extends IKViewHolder<ForumItemEntity, ItemForumTopRlvBinding> {

        /**
         * Built when the holder is created, so it holds whatever listener ForumListAdapter had at
         * that moment. A listener set later never reaches these rows.
         */
        private ForumListTopAdapter adapter = new ForumListTopAdapter(mForumClickListener);

        public ForumTopViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_forum_top_rlv);
            // The layout manager is set once per holder, and only the adapter data changes on
            // bind.
            bindingView.rlv.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ForumItemEntity entity, int position) {
            // The same nested adapter receives this entity's pinned list and is attached again, so
            // a recycled holder shows the new list.
            adapter.setData(entity.getTops());
            bindingView.rlv.setAdapter(adapter);
        }

    }

    public class ForumTopicViewHolder extends IKViewHolder<ForumItemEntity, ItemForumTopicBinding> {
        ForumTopicAdapter forumTopicAdapter;

        public ForumTopicViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_forum_topic);
        }

        @Override
        public void onBindViewHolder(ForumItemEntity entity, int position) {
            // A new banner adapter is made on each bind from the entity's topics.
            forumTopicAdapter = new ForumTopicAdapter(entity.topics);
            forumTopicAdapter.setOnBannerListener((data, pos) -> {
                // Tapping a banner page opens that topic by its fid and typeid, using the banner's
                // context as the Activity.
                new ForumTopicWrapper()
                        .start((Activity) bindingView.banner.getContext(), data.fid, data.typeid);
            });
            bindingView.banner.setAdapter(forumTopicAdapter);
        }
    }
}
