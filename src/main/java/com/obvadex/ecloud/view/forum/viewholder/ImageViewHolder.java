/*
 * Shows one post image at the view's width, with a height scaled from the picture's aspect ratio.
 * GIFs load straight into the ImageView and are started once ready. Other images are fetched as
 * Bitmaps through a FutureTarget kept in mFutureTarget, and are drawn only if that target is still
 * current when the posted update runs. Each rebind clears the previous FutureTarget and compares
 * URLs with mImgUrl so that the same picture is not blanked. Taps report the URL to
 * OnSortClickListener, and long presses open the save dialog.
 */
package com.obvadex.ecloud.view.forum.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemForumDetailsImageBinding;
import com.obvadex.ecloud.emoji.SaveEmojiDialogFragment;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class ImageViewHolder extends IKViewHolder<ForumDetailsItemEntity, ItemForumDetailsImageBinding> {
    /**
     * null when the single-argument constructor is used, in which case taps do nothing.
     */
    private final OnSortClickListener mOnSortClickListener;
    /**
     * Screen width minus the dp_48 dimension, used as the view width before layout. For example, a
     * 1080 px screen with dp_48 at 144 px gives 936.
     */
    private final float imgWidth;
    /**
     * The pending bitmap request from the last bind. The GIF path never sets it, so it is null
     * after a bind that showed a GIF.
     */
    private FutureTarget<Bitmap> mFutureTarget;
    private String mImgUrl;

    public ImageViewHolder(ViewGroup parent) {
        this(parent, null);
    }

    public ImageViewHolder(ViewGroup parent, OnSortClickListener listener) {
        super(parent, R.layout.item_forum_details_image);
        this.mOnSortClickListener = listener;
        imgWidth = DisplayHelper.getScreenWidth(parent.getContext()) - ResHelper.getDimens(parent.getContext(), R.dimen.dp_48);
    }

    @Override
    public void onBindViewHolder(final ForumDetailsItemEntity entity, int position) {
        // Clearing the request cancels it, and setting the field to null makes any update it
        // already posted fail the identity check in setDrawable.
        if (mFutureTarget != null) {
            Glide.with(bindingView.image.getContext()).clear(mFutureTarget);
            mFutureTarget = null;
            // The same picture comes back from the memory cache, so only another one is hidden.
            if (!entity.getImgUrl().equals(mImgUrl)) {
                bindingView.image.setImageDrawable(null);
            }
        }
        mImgUrl = entity.getImgUrl();
        // The check ignores case, so "A.GIF" takes the GIF path. Only the end of the URL is
        // checked, so "a.gif?x=1" is loaded as a bitmap.
        if (entity.getImgUrl().toLowerCase().endsWith(".gif")) {
            setGif(entity);
        } else {
            setDrawable(entity);
        }

        bindingView.image.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                if (mOnSortClickListener != null) {
                    mOnSortClickListener.onImageClick(entity.getImgUrl());
                }
            }
        });
        bindingView.image.setOnLongClickListener(v -> {
            showSavePopWin(entity.getImgUrl(), bindingView);
            return true;
        });
    }

    /**
     * Because onResourceReady returns true, Glide does not set the drawable on the view itself;
     * the posted block sets it along with the new height. Returning false on failure leaves the
     * failure handling to Glide.
     */
    private void setGif(ForumDetailsItemEntity entity) {
        Glide.with(bindingView.image.getContext())
                .asGif()
                .load(entity.getImgUrl())
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Height is the view's current width divided by width/height. For example,
                        // a 400 x 200 GIF in a 900 px wide view gives a ratio of 2 and a height of
                        // 450. If the view is not yet laid out, imgWidth stands in for its width.
                        float aspectRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        int width = bindingView.image.getWidth();
                        final int height = (int) ((width > 0 ? width : imgWidth) / aspectRatio);
                        // Posted so that the drawable and the new height are applied together on
                        // the view's thread.
                        bindingView.image.post(() -> {
                            bindingView.image.setImageDrawable(resource);
                            ViewGroup.LayoutParams params = bindingView.image.getLayoutParams();
                            params.height = height;
                            bindingView.image.setLayoutParams(params);
                        });
                        // The drawable is started here because the listener consumed the result,
                        // so Glide's view target does not start the animation.
                        resource.start();

                        return true;
                    }
                })
                .into(bindingView.image);
    }

    private void setDrawable(ForumDetailsItemEntity entity) {
        // submit() with no size loads the bitmap at its original size and is not tied to the view,
        // which is why the request is kept in mFutureTarget and cleared on the next bind.
        mFutureTarget = Glide.with(bindingView.image.getContext())
                .asBitmap()
                .load(entity.getImgUrl())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Uses the same height rule as the GIF path. For example, a 300 x 600
                        // bitmap in an 800 px wide view gives a ratio of 0.5 and a height of 1600.
                        float aspectRatio = (float) resource.getWidth() / resource.getHeight();
                        int width = bindingView.image.getWidth();
                        final int height = (int) ((width > 0 ? width : imgWidth) / aspectRatio);
                        bindingView.image.post(() -> {
                            // A rebind that clears or replaces mFutureTarget makes this target
                            // stale, so a late bitmap from an earlier URL is dropped instead of
                            // overwriting the current image.
                            if (target != mFutureTarget) {
                                return;
                            }
                            // Wrapping the bitmap with the context's resources lets the drawable
                            // use the display density.
                            Drawable drawable = new BitmapDrawable(bindingView.image.getContext().getResources(), resource);
                            bindingView.image.setImageDrawable(drawable);
                            ViewGroup.LayoutParams params = bindingView.image.getLayoutParams();
                                params.height = height;
                            bindingView.image.setLayoutParams(params);
                        });
                        // The bitmap is used only through this listener; nothing reads the
                        // future's result.
                        return true;
                    }
                })
                .submit();
    }


    /**
     * The parameter has the same name as the field, so the view's context comes from the binding
     * passed in. That context must be an AppCompatActivity or the cast throws ClassCastException.
     */
    private void showSavePopWin(String imageUrl, ItemForumDetailsImageBinding bindingView) {
        AppCompatActivity activity = (AppCompatActivity) bindingView.image.getContext();
        SaveEmojiDialogFragment.newInstance()
                .setImageUrl(imageUrl)
                .show(activity.getSupportFragmentManager(), "SaveEmojiDialogFragment");
    }

    /**
     * Receives the URL of the tapped image.
     */
    public interface OnSortClickListener {
        void onImageClick(String url);
    }
}
