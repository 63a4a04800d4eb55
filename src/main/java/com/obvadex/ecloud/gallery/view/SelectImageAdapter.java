/*
 * Shows a caller-owned list of chosen Items as small thumbnails, each with a delete control, and
 * highlights the row at selectPosition. setData and setSelectPosition only store values and do not
 * notify, so the caller must refresh the adapter afterwards. Click handlers are attached while
 * binding and capture the Item and position of that bind.
 */
package com.obvadex.ecloud.gallery.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.util.BindView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ViewHolder> {
    /**
     * May be null, which shows an empty list.
     */
    private List<Item> list;
    /**
     * -1 highlights no row, since positions start at 0.
     */
    private int selectPosition = -1;
    private OnDeleteListener onDeleteListener;
    protected OnItemClickListener onItemClickListener;

    /**
     * Replaces the list reference without notifying RecyclerView.
     */
    public void setData(List<Item> list) {
        this.list = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public SelectImageAdapter(List<Item> list) {
        this.list = list;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items.
        return null == list ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.delete)
        ImageView delete;

        public ViewHolder(View view) {
            super(view);
        }

        public void bindView(final Item bean, final int position) {
            // Thumbnails are decoded at 50 by 50.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(bean.getContentUri())
                    .setResizeOptions(new ResizeOptions(50, 50))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(image.getController())
                    .setImageRequest(request)
                    .build();
            image.setController(controller);

            // A delete handler is attached only if a listener was set before this bind; a listener
            // set later takes effect only when the row is bound again.
            if (onDeleteListener != null) {
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at this bind together with its Item.
                        onDeleteListener.onDelete(bean, position);
                    }
                });
            }
            if (onItemClickListener != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(bean, position);
                    }
                });
            }
            // Exactly one row is highlighted, the one whose position equals selectPosition; every
            // other row is cleared, including rows from recycled holders.
            item.setSelected(selectPosition == position);
        }
    }

    public interface OnDeleteListener {
        void onDelete(Item bean, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(Item bean, int position);
    }
}
