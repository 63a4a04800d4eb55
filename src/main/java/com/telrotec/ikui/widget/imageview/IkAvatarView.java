/*
 * An avatar image view that loads a URL with Glide, crops it to a circle and shows a default
 * drawable if loading fails. The static setAvatarPath picks one of three outcomes from the path.
 */
package com.telrotec.ikui.widget.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telrotec.ikui.R;

public class IkAvatarView extends IKImageView {

        /**
         * Marker value: when setAvatarPath is passed this exact string, it leaves the view
         * unchanged.
         */
        public static final String IMAGE_LOADING = "image_loading";

        public IkAvatarView(Context context) {
            super(context);
        }

        public IkAvatarView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public IkAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        //原始加载图片
        public void setAvatar(String url){
            // Glide.with(this) ties the request to this view's lifecycle, and into(this) makes the
            // result the view's image.
            Glide.with(this).load(url).error(R.drawable.avatar_default).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).into(this);
        }

        public static void setAvatarPath(IkAvatarView imageView, String path) {
            // equals is called on the constant, so a null path is handled here without error.
            // TextUtils.isEmpty then treats null and "" alike and sets the default as the
            // background, not as the image.
            if (!IMAGE_LOADING.equals(path)) {
                if (TextUtils.isEmpty(path)) {
                    imageView.setBackgroundResource(R.drawable.avatar_default);
                } else {
                    imageView.setAvatar(path);
                }
            }
        }

}
