/*
 * RecyclerView adapter that inflates an item_route row for each entry and gives each holder its
 * RouteBean, the click listener and the current From value.
 */
package com.obvadex.ecloud.view.network.route;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.RouteBean;

import java.util.List;

/**
 * Describe: 路由列表
 */
public class RouteAdapter extends RecyclerView.Adapter<RouteViewHolder> {

    private List<RouteBean> routeList;
    private OnItemClickListener listener;
    private RouteActivity.From from;

    public RouteAdapter(RouteActivity.From from){
        this.from = from;
    }

    /**
     * Only rows bound after the change see the new value; rows already on screen keep the old one
     * until they are bound again.
     */
    public void setFrom(RouteActivity.From from) {
        this.from = from;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<RouteBean> getRouteList() {
        return routeList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setRouteList(List<RouteBean> routeList) {
        this.routeList = routeList;
    }

    /**
     * Appends to the list given to setRouteList, so that must be called first with a list that
     * supports addAll.
     */
    public void addRouteList(List<RouteBean> routeList) {
        this.routeList.addAll(routeList);
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route, parent, false);
        return new RouteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
        holder.bindView(routeList.get(position),listener,from);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return routeList == null ? 0 : routeList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RouteBean routeBean);
    }
}
