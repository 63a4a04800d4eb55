/*
 * Pages a fixed list of prebuilt views: each position reports itself as its own view type, so
 * onCreateViewHolder wraps the view stored at that index, and binding does nothing.
 */
package com.obvadex.ecloud.view.user.authentication.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AuthenticationViewPagerAdapter extends RecyclerView.Adapter<AuthenticationViewPagerAdapter.ViewHolder> {
    private List<View> list;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the position, so this fetches that page's own view.
        return new ViewHolder(list.get(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Reports zero pages until setList supplies a list.
        return list == null ? 0 : list.size();
    }

    public void setList(List<View> list) {
        this.list = list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
