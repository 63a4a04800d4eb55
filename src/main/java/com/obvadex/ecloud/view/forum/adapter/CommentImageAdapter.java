/*
 * Shows each image URL string of a comment list in the item_comment_image layout. Glide loads the
 * URL into the image view, center-cropping it and then rounding its corners by 4dp converted to
 * pixels.
 */
package com.obvadex.ecloud.view.forum.adapter;

import android.widget.ImageView;

import com.obvadex.ecloud.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.List;

public class CommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list is handed to the base adapter as its backing data, so one row is shown per URL
     * string.
     */
    public CommentImageAdapter(List<String> data) {
        super(R.layout.item_comment_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The transforms run in the order given, so the corners are rounded on the already cropped
        // bitmap.
        Glide.with(getContext())
                .load(item)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(4.0F)))
                .into((ImageView) helper.getView(R.id.image));
    }
}
