/*
 * Lists the user's own forum posts: each row binds author, formatted date, forum name and title,
 * and row clicks go to an optional listener with the bean and position. The list is null until
 * setMineForumList, and addMineForumList appends to it, so set must come first. The adapter never
 * notifies itself; the caller refreshes the view after changing the list.
 */
package com.obvadex.ecloud.view.information.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.MineForumBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.TimeFormat;

import java.util.List;

public class MineForumAdapter extends RecyclerView.Adapter<MineForumAdapter.MineForumViewHolder> {

    /**
     * Held by reference, so addMineForumList also changes the list the caller passed to
     * setMineForumList.
     */
    private List<MineForumBean> mineForumList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMineForumList(List<MineForumBean> mineForumList) {
        this.mineForumList = mineForumList;
    }

    public void addMineForumList(List<MineForumBean> mineForumList) {
        this.mineForumList.addAll(mineForumList);

    }

    public List<MineForumBean> getMineForumList() {
        return mineForumList;
    }


    @Override
    public MineForumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineForumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_forum, parent, false));
    }

    @Override
    public void onBindViewHolder(MineForumViewHolder holder, int position) {
        // The position given to the holder is the one at bind time and is captured by the click
        // handler.
        holder.bindView(mineForumList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mineForumList == null ? 0 : mineForumList.size();
    }

    public class MineForumViewHolder extends BaseViewHolder {

        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.forum_name)
        TextView forumName;
        public MineForumViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final MineForumBean bean, final int position) {
            // A click handler is attached only when a listener exists at bind time; a reused row
            // bound while it is null keeps whatever handler it had before.
            if (onItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(bean, position);
                    }
                });
            }

            username.setText(bean.getAuthor());
            // The raw dateline goes through TimeFormat to produce the shown date text.
            time.setText(new TimeFormat(bean.getDateline()).getDate());
            forumName.setText(bean.getForum_name());
            title.setText(bean.getTitle());


        }
    }

    /**
     * Receives the clicked bean and its position from bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(MineForumBean bean, int position);

    }
}
