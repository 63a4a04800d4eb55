/*
 * Shows a comment's image URLs as square tiles and reports taps. Each URL is loaded into a
 * SimpleDraweeView whose side length is fixed when the holder is created. A tap passes the whole
 * URL list and the tapped index to the listener.
 */
package com.obvadex.ecloud.view.information.forum;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Function 评论图片 适配器
 */
public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.CommentImageViewHolder> {

    private List<String> imgList = new ArrayList<>();
    /**
     * Tile side in pixels is the screen width less 101dp, split into three. On a 1080px screen at
     * density 3, 101dp is 303px and each tile is 259px. The value is computed once when the
     * adapter is created.
     */
    private int imgWidth = (int) ((QMUIDisplayHelper.getScreenWidth(ECloudApplication.context) - QMUIDisplayHelper.dp2px(ECloudApplication.context, 101)) / 3.0f);
    private OnImageClickListener listener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy, so a later clearList empties the caller's
     * list.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void clearList() {
        this.imgList.clear();
    }

    @Override
    public CommentImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_image, parent, false));
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    @Override
    public void onBindViewHolder(CommentImageViewHolder holder, final int position) {
        LogUtils.i("image = " + imgList.get(position));
        holder.picture.setImageURI(Uri.parse(imgList.get(position)));
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null)
                    listener.onImageClick(imgList, position);
            }
        });
    }

    public class CommentImageViewHolder extends BaseViewHolder {

        @BindView(R.id.picture)
        SimpleDraweeView picture;

        public CommentImageViewHolder(View view) {
            super(view);
            // Runs after super(view) so that picture is already bound. The 4dp right and bottom
            // margins space the tiles apart.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) picture.getLayoutParams();
            layoutParams.height = imgWidth;
            layoutParams.width = imgWidth;
            layoutParams.setMargins(0, 0, QMUIDisplayHelper.dp2px(ECloudApplication.context, 4), QMUIDisplayHelper.dp2px(ECloudApplication.context, 4));
            picture.setLayoutParams(layoutParams);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(List<String> imgList, int position);
    }
}
