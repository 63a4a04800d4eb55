/*
 * Binds picked photos to small thumbnails whose size depends on the screen width. Each image is
 * center-cropped and given rounded corners by Glide. The delete button and the image are
 * registered as child click targets so the host can tell removing a photo from tapping it.
 */
package com.obvadex.ecloud.keyboard.adapter;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvadex.ecloud.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.List;

public class CustomPhoneAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    public CustomPhoneAdapter(List<Photo> data) {
        super(R.layout.item_phone_custom_item, data);
        addChildClickViewIds(R.id.comment_delete);
        addChildClickViewIds(R.id.comment_image);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Photo bean) {
        // Six thumbnails share the screen width minus 110dp. For example, a 1080px screen at
        // density 3 loses 330px, leaving 750/6 = 125px per thumbnail.
        float w = (DisplayHelper.getScreenWidth(getContext()) - DisplayHelper.dp2px(getContext(), 110f)) / 6.0F;
        IKImageView commentImage = viewHolder.getView(R.id.comment_image);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) commentImage.getLayoutParams();
        layoutParams.width = (int) w;
        // Height is width divided by 1.25, so the 125px example above becomes 100px tall, a 5:4
        // box.
        layoutParams.height = (int) (w / 1.25);
        // CenterCrop runs before RoundedCorners so the corners are cut on the final cropped box
        // rather than on the source image.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap().transform(
                new CenterCrop(),
                new RoundedCorners(DensityUtil.dp2px(4))
        );
        requestBuilder.load(bean.uri).into(commentImage);
    }
}
