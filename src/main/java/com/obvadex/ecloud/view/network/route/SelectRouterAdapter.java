/*
 * Holds the router rows for SelectRouterActivity and keeps a single selection as an index into
 * routeList, with -1 meaning none. Each row shows the remark (or a placeholder string), the
 * firmware and the image. Tapping a row toggles it as the selected one and refreshes the
 * LoadMoreWrapper, so every visible row rebinds and only the selected index shows its checkbox as
 * selected.
 */
package com.obvadex.ecloud.view.network.route;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectRouterAdapter extends RecyclerView.Adapter<SelectRouterAdapter.RouteViewHolder>{

    private List<RouteBean> routeList;

    private LoadMoreWrapper mLoadMoreWrapper;

    public void setmLoadMoreWrapper(LoadMoreWrapper mLoadMoreWrapper) {
        this.mLoadMoreWrapper = mLoadMoreWrapper;
    }

    @Override
    public RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_router, parent, false);
        return new RouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RouteViewHolder holder, int position) {
        holder.bindView(routeList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return routeList == null?0:routeList.size();
    }

    public void setRouteList(List<RouteBean> routeList) {
        this.routeList = routeList;
        // A new list makes the old index meaningless, so the selection is cleared.
        selPosition = -1;
    }

    public void addRouteList(List<RouteBean> routeList){

        // Appending keeps existing indices, so the selection stays valid; setRouteList must have
        // been called first.
        this.routeList.addAll(routeList);
    }

    public List<RouteBean> getRouteList() {
        return routeList;
    }

    /**
     * 清空路由列表,恢复默认
     */
    public void clearRouters(){

        // The selection is reset before the null check, so it is cleared even when no list was
        // ever set.
        selPosition = -1;

        if(routeList == null)
            return;

        // Empties the very list object that was passed to setRouteList, in place.
        routeList.clear();
    }

    /**
     * 获取选中路由,没有返回null
     */
    public RouteBean getSelectRouter(){

        if(selPosition == -1)
            return null;
        // selPosition is set only from rows of the current list and is reset whenever the list is
        // replaced or cleared, so it indexes routeList.
        return routeList.get(selPosition);
    }

    public class RouteViewHolder extends BaseViewHolder{

        @BindView(R.id.route_name)
        TextView route_name;

        @BindView(R.id.route_firmware)
        TextView route_firmware;

        @BindView(R.id.route_image)
        SimpleDraweeView route_image;

        @BindView(R.id.checkbox)
        View checkbox;

        public RouteViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(RouteBean routeBean,final int position){

            if(routeBean.getRemark() == null || routeBean.getRemark().isEmpty())
                route_name.setText(CommentUtils.getString( R.string.unfilled_name));
            else
                route_name.setText(routeBean.getRemark());
            route_firmware.setText(routeBean.getFirmware());
            Uri uri = Uri.parse(routeBean.getImg_path());

            LogUtils.i(routeBean.getImg_path());
            route_image.setImageURI(uri);

            checkbox.setSelected(position == selPosition);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, with row 2 selected, tapping row 2 sets -1 and tapping row 5
                    // moves the selection to 5.
                    if(selPosition == -1)
                        selPosition = position;
                    else if(selPosition == position)
                        selPosition = -1;
                    else
                        selPosition = position;

                    // The wrapper is the adapter attached to the RecyclerView, so it is the one
                    // notified. Without a wrapper the tap still changes the selection, but no row
                    // redraws.
                    if(mLoadMoreWrapper != null)
                        mLoadMoreWrapper.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 默认为-1
     */
    private int selPosition = -1;
}
