/*
 * Shows one image row of a forum post with Fresco, resizing the view so the picture keeps its
 * aspect ratio at the row's available width. A tap reports the whole gallery URL list plus this
 * image's index to the adapter's listener. The gallery list is shared with the adapter, so indices
 * follow the order of image rows in the post.
 */
package com.obvadex.ecloud.view.information.forum.details;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ImgViewHolder extends BaseViewHolder {

    @BindView(R.id.image)
    SimpleDraweeView img;

    private ForumDetailsAdapter.OnDetailsListener listener;
    /**
     * Shared with the adapter and read only at tap time.
     */
    private List<String> detailsImages;
    private int width;

    public ImgViewHolder(ViewGroup parent, List<String> detailsImages, ForumDetailsAdapter.OnDetailsListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_img, parent, false));
        this.listener = listener;
        this.detailsImages = detailsImages;
        // Target width in pixels, computed once per holder: screen width less 28dp.
        width = QMUIDisplayHelper.getScreenWidth(ECloudApplication.context) - QMUIDisplayHelper.dp2px(ECloudApplication.context, 28);
    }

    public void bindView(ForumDetailsItemBean bean, int position) {

        // A new listener on each bind captures the current bean, so a recycled holder reports the
        // image it now shows.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currIndex = 0;
                // Linear search by URL: the first match wins, and an image missing from the list
                // opens at index 0.
                for (int i = 0; i < detailsImages.size(); i++) {
                    if (detailsImages.get(i).equals(bean.getImgUrl())) {
                        currIndex = i;
                        break;
                    }
                }
                listener.onImageClick(detailsImages, currIndex);
            }
        });
        img.setImageURI(Uri.parse(bean.getImgUrl()));

        // Passing the old controller lets Fresco reuse it when this holder is rebound.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(img.getController());
        AbstractDraweeController controller = controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // Without size information the layout is left as it is.
                if (imageInfo == null) {
                    return;
                }
                LogUtils.i("imgWidth = " + imageInfo.getWidth() + "    imghei = " + imageInfo.getHeight());
                // Scale factor from the image's own width to the target width; e.g. a target of
                // 1000 px and a 500 x 300 image give 2.0 and a height of 600.
                float radio = (float) width / imageInfo.getWidth();
                //获取到最新的控件布局参数
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) img.getLayoutParams();
                //高度根据缩放比例来，这样才不会变形
                int height = (int) (imageInfo.getHeight() * radio);
                //然后再重新为控件赋值
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                // The int cast truncates fractional pixels.
                layoutParams.height = height;
                //最后为控件设置新的布局参数
                img.setLayoutParams(layoutParams);
            }

            @Override
            public void onRelease(String id) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }
        })
                .setUri(Uri.parse(bean.getImgUrl()))
                .build();
        // Attaching the controller starts the load; the size callback runs once the final image is
        // set.
        img.setController(controller);

    }

}
