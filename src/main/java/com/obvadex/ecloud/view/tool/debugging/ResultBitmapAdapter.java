/*
 * Shows one row per MapBean, with its stored Bitmap and a label taken from
 * PointListWindow.POINT_ICON at the bean's point number. The list is given once in the constructor
 * and never replaced here. To change the rows, the caller edits that list in place and notifies.
 */
package com.obvadex.ecloud.view.tool.debugging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.MapBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.PointListWindow;

import java.util.List;

/**
 * Snapshots of each tested point's result sheet, labelled with the point's icon letter.
 */
public class ResultBitmapAdapter extends RecyclerView.Adapter<ResultBitmapAdapter.ViewHolder> {

    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    private final List<MapBean> list;

    public ResultBitmapAdapter(List<MapBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_bitmap, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MapBean bean = list.get(position);
        // pointNumber indexes POINT_ICON directly, so it must lie within that array's bounds. For
        // example, point number 0 takes the first label.
        holder.pointIcon.setText(PointListWindow.POINT_ICON[bean.getPointNumber()]);
        holder.resultImage.setImageBitmap(bean.getBitmap());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.pointIcon)
        TextView pointIcon;
        @BindView(R.id.result_image)
        ImageView resultImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
