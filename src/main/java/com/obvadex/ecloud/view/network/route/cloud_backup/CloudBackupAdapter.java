/*
 * Binds CloudBackupBean rows through CloudBackupViewHolder and routes two kinds of tap to one
 * OnItemClickListener: a tap on the row and a tap on the holder's reset view. Each tap passes the
 * bean and its position. setList swaps in the caller's list and redraws every row. The click
 * handlers call the listener directly, so it must be set before rows can be tapped.
 */
package com.obvadex.ecloud.view.network.route.cloud_backup;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.CloudBackupBean;

import java.util.List;

/**
 * Backup files kept in the cloud: a row click opens the file's actions, its reset button restores it.
 */
public class CloudBackupAdapter extends RecyclerView.Adapter<CloudBackupViewHolder> {

    private List<CloudBackupBean> list;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list as is. A null list shows no rows.
     */
    public void setList(List<CloudBackupBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public CloudBackupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CloudBackupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_backup, parent, false));
    }

    @Override
    public void onBindViewHolder(CloudBackupViewHolder holder, final int position) {
        // position is captured when the row is bound and handed on with the bean, so it is the
        // row's index as of its last bind.
        final CloudBackupBean bean = list.get(position);
        holder.bindView(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(bean, position);
            }
        });
        holder.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onResetClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CloudBackupBean bean, int position);

        void onResetClick(CloudBackupBean bean, int position);
    }
}
