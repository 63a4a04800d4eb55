/*
 * Shows domain categories as rows of a name next to a colour swatch. The swatch is a rounded
 * rectangle filled with the bean's colour and is built fresh on each bind.
 */
package com.obvadex.ecloud.view.network;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.DomainAccessBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

public class DomainAccessAdapter extends RecyclerView.Adapter<DomainAccessAdapter.DomainAccessViewHolder> {

    private List<DomainAccessBean> list;

    /**
     * Stores the reference only; callers must notify the adapter themselves.
     */
    public void setList(List<DomainAccessBean> list) {
        this.list = list;
    }

    public List<DomainAccessBean> getList() {
        return list;
    }

    @Override
    public DomainAccessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DomainAccessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_domain_access, parent, false));
    }

    @Override
    public void onBindViewHolder(DomainAccessViewHolder holder, int position) {
        holder.bindView(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class DomainAccessViewHolder extends BaseViewHolder {

        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.view)
        View view;

        public DomainAccessViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(DomainAccessBean bean, int position) {
            text.setText(bean.name);
            view.setBackground(getRoundRect(bean.getColor()));
        }

        /**
         * The array holds eight radii, an x and y value for each of the four corners, all set to
         * 4dp. The null inset and inner radii make the shape a solid fill rather than a frame.
         */
        public ShapeDrawable getRoundRect(int color) {
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            int px = CommentUtils.dp2px(view.getContext(), 4);
            float[] roundcorner = new float[]{px, px, px, px, px, px, px, px};
            shapeDrawable.setShape(new RoundRectShape(roundcorner, null, null));
            shapeDrawable.getPaint().setColor(color);
            return shapeDrawable;
        }
    }
}
