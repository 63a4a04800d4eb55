/*
 * RecyclerView adapter that shows each SharedBean as an item_shared row. When a row is tapped, it
 * passes the matching bean to the listener given in the constructor.
 */
package com.obvadex.ecloud.shared;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;

import java.util.List;

public class SharedAdapter extends RecyclerView.Adapter<SharedViewHolder> {

    private List<SharedBean> sharedList;
    private OnItemClickListener onItemClickListener;

    public SharedAdapter(List<SharedBean> sharedList, OnItemClickListener onItemClickListener) {
        this.sharedList = sharedList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SharedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params resolve.
        return new SharedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shared,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SharedViewHolder sharedViewHolder, int position) {
        sharedViewHolder.bindView(sharedList.get(position));
        // A new click handler is set on each bind and looks up the item by the position captured
        // at bind time. A null listener makes taps do nothing.
        sharedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(sharedList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sharedList.size();
    }
}
