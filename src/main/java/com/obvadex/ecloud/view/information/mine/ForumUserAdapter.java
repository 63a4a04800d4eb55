/*
 * Binds the forum account list to rows and picks each row's background and divider from its place
 * in the list. A tap on an account other than the one whose uid matches
 * CachePreferences.getForum() is passed to the listener.
 */
package com.obvadex.ecloud.view.information.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.repository.CachePreferences;

import java.util.List;

public class ForumUserAdapter extends RecyclerView.Adapter<ForumUserViewHolder> {

    private OnItemClickListener listener;

    private List<ForumBean> users;

    public List<ForumBean> getUsers() {
        return users;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setUsers(List<ForumBean> users) {
        this.users = users;
    }

    @Override
    public ForumUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForumUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ForumUserViewHolder holder, int position) {
        // A lone row gets its own background and no divider. Otherwise the first row gets the
        // top-rounded ripple, the last gets the bottom one with no divider, and the middle rows
        // get the plain ripple. For example, with three users, positions 0, 1 and 2 get top, plain
        // and bottom.
        if (users.size()==1){
            holder.itemView.setBackgroundResource(R.drawable.aaaaaaaaa);
            holder.line.setVisibility(View.GONE);
        }else if(position==0){
            holder.itemView.setBackgroundResource(R.drawable.ripple_top_dp10);
            holder.line.setVisibility(View.VISIBLE);
        }else if (position==users.size()-1){
            holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            holder.line.setVisibility(View.GONE);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.bindView(users.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the account whose uid matches the cached forum account does nothing.
                if (users.get(position).getUid().equals(CachePreferences.getForum().getUid())) return;
                listener.onItemClick(users.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ForumBean bean);
    }

}
