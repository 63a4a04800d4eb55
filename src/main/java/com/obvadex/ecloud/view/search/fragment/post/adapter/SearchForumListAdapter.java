/*
 * Binds forum post items for search and user-list screens into a RecyclerView, choosing one of
 * three row layouts per item. The list type given to the constructor decides whether every row is
 * a reply row. Otherwise each item's own type picks between a pinned-posts row and a normal post
 * row. Holders read the shared click listener when they are created or bound, so
 * setOnForumClickListener must be called before rows appear for clicks to be wired. Normal rows
 * highlight matched text and load up to three thumbnails, while reply rows show either one image
 * or a three-column grid that opens a picture viewer.
 */
package com.obvadex.ecloud.view.search.fragment.post.adapter;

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
import com.obvadex.ecloud.databinding.ItemForumUserReplyBinding;
import com.obvadex.ecloud.emoji.EmojiManager;
import com.obvadex.ecloud.emoji.SaveEmojiDialogFragment;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.obvadex.ecloud.utils.forum.ForumLikeIconUtils;
import com.obvadex.ecloud.view.forum.adapter.CommentImageAdapter;
import com.obvadex.ecloud.view.forum.adapter.ForumListAdapter;
import com.obvadex.ecloud.view.forum.adapter.ForumListTopAdapter;
import com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper;
import com.obvadex.ecloud.view.search.model.SearchViewMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.viewpic.PicturesWrapper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.ArrayList;

public class SearchForumListAdapter extends IKAdapter<ForumItemEntity, IKViewHolder> {

    /**
     * Kept apart from the item-reported types so reply rows never collide with type 1, the pinned
     * row, in onMQCreateViewHolder.
     */
    private static final int REPLY_VIEW_TYPE = 10233;

    /**
     * List type from the constructor; it decides view types and is bound into normal rows.
     */
    private ForumListWrapper.TYPE mType;

    /**
     * Shared by all holders; while it is null, rows get no click handlers.
     */
    private ForumListAdapter.OnForumClickListener mForumClickListener;

    public SearchForumListAdapter(ForumListWrapper.TYPE type) {
        this.mType = type;
    }

    @Override
    public int getIKItemViewType(int position) {
        // Positions past the data, or null entries, fall back to the base adapter's view type.
        if (position > mqData.size() - 1 || mqData.get(position) == null)
            return super.getIKItemViewType(position);
        // In REPLY mode every item uses the reply layout whatever its own type is.
        return mType == ForumListWrapper.TYPE.REPLY ? REPLY_VIEW_TYPE : mqData.get(position).getType();
    }

    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the pinned-posts row; any other type except REPLY_VIEW_TYPE, including the
        // base adapter's own types, gets a normal post row.
        if (viewType == 1) {
            return new ForumTopViewHolder(parent);
        }
        if (viewType == REPLY_VIEW_TYPE) {
            return new ForumUserReplyViewHolder(parent);
        }
        return new ForumViewHolder(parent);
    }


    /**
     * Colours only the first occurrence of key and changes the given span string in place.
     * Example: content "TipsHello" with key "Tips" gives index 0 and end 4, so characters 0 to 3
     * turn blue; a key that is not found leaves the string unchanged.
     */
    public static SpannableString getSearchContent(SpannableString string, String key) {
        String content = string.toString();
        int index = content.indexOf(key);
        if (index >= 0) {
            int findIndex = index + key.length();
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#00A9FF")), index, findIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /**
     * Row holding a nested vertical list of pinned posts.
     */
    public class ForumTopViewHolder extends IKViewHolder<ForumItemEntity, ItemForumTopRlvBinding> {

        private ForumListTopAdapter adapter;

        public ForumTopViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_forum_top_rlv);
            // The listener is captured here, so a listener set after this holder exists does not
            // reach the nested adapter.
            adapter = new ForumListTopAdapter(mForumClickListener);
            bindingView.rlv.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ForumItemEntity forumEntity, int position) {
            // The nested adapter is reused across binds; only its data changes.
            adapter.setData(forumEntity.getTops());
            bindingView.rlv.setAdapter(adapter);
        }
    }

    public class ForumViewHolder extends IKViewHolder<ForumItemEntity, ItemForumBinding> {

        public ForumViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_forum);
        }

        @Override
        public void onBindViewHolder(ForumItemEntity forumEntity, int position) {
            // Copies stamp into icon before binding, so the bound entity carries the stamp as its
            // icon.
            forumEntity.icon = forumEntity.stamp;
            bindingView.setType(mType);
            bindingView.setForumInfo(forumEntity);
            bindingView.subject.setText(SearchViewMode.Companion.getSearchContent(forumEntity.getSubject()));
            // Type name and message are joined and highlighted by the search view model, then the
            // type name itself is coloured blue by getSearchContent above.
            SpannableString result = SearchViewMode.Companion.getSearchContent(forumEntity.getTypename() + forumEntity.getMessage());
            bindingView.message.setEmojiText(getSearchContent(result, forumEntity.getTypename()));
            setImage(bindingView.imageFirst, forumEntity.getFirstImageUrl());
            setImage(bindingView.imageSecond, forumEntity.getSecondImageUrl());
            setImage(bindingView.imageThird, forumEntity.getThirdImageUrl());
            // Handlers are attached only when a listener exists at bind time; the boolean passed
            // to onForumClick is true only for the comment area.
            if (mForumClickListener != null) {
                bindingView.item.setOnClickListener(v -> mForumClickListener.onForumClick(forumEntity, position, false));
                bindingView.item.setOnLongClickListener(v -> {
                    mForumClickListener.onForumLongClick(forumEntity, position, false);
                    return true;
                });
                bindingView.commentLayout.setOnClickListener(v -> mForumClickListener.onForumClick(forumEntity, position, true));
                bindingView.sharedLayout.setOnClickListener(v -> mForumClickListener.onForumShared(forumEntity));
                bindingView.likeLayout.setOnClickListener(v -> {
                    // Liking needs a logged-in user; the check uses the row's context as an
                    // Activity, and the scale animation and callback run only when the check
                    // passes.
                    if (UserAuthenticationUtils.checkLogin((Activity) bindingView.imageFirst.getContext())) {
                        ForumLikeIconUtils.startScaleAnim(bindingView.likeIcon);
                        mForumClickListener.onForumLikeClick(forumEntity);
                    }
                });
            }
        }

        /**
         * Null or empty URLs skip loading and leave the view as it is.
         */
        private void setImage(ImageView imageView, String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    /**
     * Row for a user's reply, showing the replied-to subject above the reply text and any attached
     * images.
     */
    public class ForumUserReplyViewHolder extends IKViewHolder<ForumItemEntity, ItemForumUserReplyBinding> {

        public ForumUserReplyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_forum_user_reply);
        }

        @Override
        public void onBindViewHolder(ForumItemEntity forumEntity, int position) {
            bindingView.setForumInfo(forumEntity);
            bindingView.replied.setMessage_links(forumEntity.getMessage_links());
            bindingView.replied.setEmojiText(EmojiManager.convertEmojiMsg(forumEntity.getFirst_subject()));
            bindingView.message.setMessage_links(forumEntity.getMessage_links());
            bindingView.message.setEmojiText(forumEntity.getMessage());

            if (mForumClickListener != null) {
                bindingView.item.setOnClickListener(v -> mForumClickListener.onForumClick(forumEntity, position, true));
            }
            // Both image views are hidden first because holders are recycled; the branch below
            // shows at most one of them.
            bindingView.image.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.GONE);
            if (forumEntity.getImages() != null && forumEntity.getImages().size() > 0) {
                // One image goes into a single view capped at 178 by 100 dp with 4 dp rounded
                // corners; two or more go into a three-column grid.
                if (forumEntity.getImages().size() == 1) {
                    bindingView.image.setVisibility(View.VISIBLE);
                    Glide.with(bindingView.image.getContext())
                            .load(forumEntity.getImages().get(0))
                            .transform(new RoundedCorners(DensityUtil.dp2px(4.0F)))
                            .override(DensityUtil.dp2px(178.0F), DensityUtil.dp2px(100.0F))
                            .fitCenter()
                            .into(bindingView.image);
                } else {
                    bindingView.recyclerView.setVisibility(View.VISIBLE);
                    bindingView.recyclerView.setLayoutManager(new GridLayoutManager(bindingView.recyclerView.getContext(), 3));
                    CommentImageAdapter adapter = new CommentImageAdapter(forumEntity.getImages());
                    bindingView.recyclerView.setAdapter(adapter);
                    // Tapping a grid cell opens the viewer on a copy of the list, starting at the
                    // tapped position.
                    adapter.setOnItemClickListener((adapter1, view, position1) -> new PicturesWrapper().setList(new ArrayList<>(forumEntity.getImages())).setPosition(position1).start((Activity) bindingView.image.getContext()));
                    adapter.setOnItemLongClickListener((adapter1, view, position12) -> {
                        showSavePopWin(forumEntity.getImages().get(position12));
                        return true;
                    });
                }
            }

            // A tap on the single image opens the viewer on the whole list without a start
            // position.
            bindingView.image.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    new PicturesWrapper()
                            .setList(new ArrayList<>(forumEntity.getImages()))
                            .start((Activity) bindingView.image.getContext());
                }
            });

            // A long press saves the first image, the only one this view shows.
            bindingView.image.setOnLongClickListener(v -> {
                showSavePopWin(forumEntity.getImages().get(0));
                return true;
            });

        }

        /**
         * Shows the save dialog for one URL; the row's context must be an AppCompatActivity to
         * reach its fragment manager.
         */
        private void showSavePopWin(String imageUrl) {
            AppCompatActivity context = (AppCompatActivity) bindingView.image.getContext();
            SaveEmojiDialogFragment.newInstance()
                    .setImageUrl(imageUrl)
                    .show(context.getSupportFragmentManager(), "SaveEmojiDialogFragment");
        }
    }

    /**
     * Call before rows are created and bound; pinned rows keep the listener they were built with.
     */
    public void setOnForumClickListener(ForumListAdapter.OnForumClickListener listener) {
        mForumClickListener = listener;
    }
}
