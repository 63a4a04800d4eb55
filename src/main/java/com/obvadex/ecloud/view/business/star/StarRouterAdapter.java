/*
 * Binds router items to rows that show an image, a name and the online state, plus either an
 * open-state badge in DEVICE mode or a money amount in INCOME mode. The mode is fixed at
 * construction. The click target depends on the item's status: for status 2 the open button calls
 * openStar, and for other statuses a row click calls onItemClick. openStar and openAllStar only
 * change the model's status, so the caller must notify the adapter for rows to redraw.
 */
package com.obvadex.ecloud.view.business.star;

import android.graphics.Color;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.StarBusinessModel;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class StarRouterAdapter extends RecyclerView.Adapter<StarRouterAdapter.StarRouteViewHolder> {

    /**
     * Held by reference: setRouteList stores the caller's list and addRouteList appends into it,
     * so setRouteList must be called before addRouteList.
     */
    private List<StarBusinessModel> routeList;
    private Type type;

    /**
     * Defaults to DEVICE mode.
     */
    public StarRouterAdapter() {
        this(Type.DEVICE);
    }

    public StarRouterAdapter(Type type) {
        this.type = type;
    }

    public void setRouteList(List<StarBusinessModel> routeList) {
        this.routeList = routeList;
    }

    public void addRouteList(List<StarBusinessModel> list) {
        this.routeList.addAll(list);
    }

    public List<StarBusinessModel> getRouteList() {
        return routeList;
    }

    public void setOnStarClickListener(OnStarClickListener onStarClickListener) {
        this.onStarClickListener = onStarClickListener;
    }

    private OnStarClickListener onStarClickListener;

    /**
     * Marks the item at position as opened (status 1) without notifying the adapter.
     */
    public void openStar(int position) {
        this.routeList.get(position).status = 1;
    }

    public void openAllStar() {
        for (StarBusinessModel starBusiness : routeList) {
            starBusiness.status = 1;
        }
    }

    @Override
    public StarRouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star_router, parent, false);
        return new StarRouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StarRouteViewHolder holder, final int position) {
        holder.bindView(routeList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return routeList == null ? 0 : routeList.size();
    }

    public class StarRouteViewHolder extends BaseViewHolder {
        @BindView(R.id.route_name)
        TextView route_name;
        @BindView(R.id.route_image)
        SimpleDraweeView route_image;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.open)
        View open;
        @BindView(R.id.arrow)
        View arrow;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.open_status)
        TextView openStatus;

        public StarRouteViewHolder(View view) {
            super(view);
        }

        /**
         * Both click targets are reassigned on every bind, so a recycled holder cannot keep a
         * listener meant for an item with a different status.
         */
        public void bindView(final StarBusinessModel bean, final int position) {
            if (onStarClickListener != null) {
                if (bean.status == 2) {
                    itemView.setOnClickListener(null);
                    open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onStarClickListener.openStar(bean, position);
                        }
                    });
                } else {
                    open.setOnClickListener(null);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onStarClickListener.onItemClick(bean, position);
                        }
                    });
                }
            }

            // img_path is parsed as a URI and handed to the SimpleDraweeView to load.
            Uri uri = Uri.parse(bean.img_path);
            route_image.setImageURI(uri);

            route_name.setText(bean.getRemark());
            // online_status 0 shows offline; any other value shows online and sets the view
            // selected.
            if (bean.online_status == 0) {
                status.setSelected(false);
                status.setText(CommentUtils.getString(R.string.offline));
            } else {
                status.setSelected(true);
                status.setText(CommentUtils.getString(R.string.online));
            }

            // DEVICE rows show a badge for status 2 (not opened, with the open button and no
            // arrow), status 1 (opened, green) or any other value (closing under review, orange).
            if (type == Type.DEVICE) {
                money.setVisibility(View.GONE);
                if (bean.status == 2) {
                    open.setVisibility(View.VISIBLE);
                    arrow.setVisibility(View.GONE);
                    openStatus.setText("未开启");
                    openStatus.setBackgroundResource(R.drawable.star_unopen_bg);
                    openStatus.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    open.setVisibility(View.GONE);
                    arrow.setVisibility(View.VISIBLE);
                    if (bean.status == 1) {
                        openStatus.setText("已开启");
                        openStatus.setBackgroundResource(R.drawable.star_open_bg);
                        openStatus.setTextColor(Color.parseColor("#3AC199"));
                    } else {
                        openStatus.setText("关闭审核中");
                        openStatus.setBackgroundResource(R.drawable.star_close_bg);
                        openStatus.setTextColor(Color.parseColor("#FFA134"));
                    }
                }
            } else {
                // INCOME rows hide the badge and the open button, show the arrow except for status
                // 2, and show money with a + prefix, e.g. 12.5 shows as +12.5.
                openStatus.setVisibility(View.GONE);
                open.setVisibility(View.GONE);
                arrow.setVisibility(bean.status == 2 ? View.GONE : View.VISIBLE);
                money.setVisibility(View.VISIBLE);
                money.setText("+" + bean.money);
            }
        }
    }

    /**
     * Row callbacks: onItemClick for rows whose status is not 2, and openStar from the open button
     * of rows with status 2.
     */
    public interface OnStarClickListener {
        void onItemClick(StarBusinessModel item, int position);

        void openStar(StarBusinessModel item, int position);
    }

    public enum Type {
        DEVICE, INCOME
    }
}
