/*
 * Binds a forum thread's comments into rows and handles the thumbs-up on each one. Comments are
 * appended through addList and drawn by CommentViewHolder, which passes the image-click listener
 * from the constructor to its nested image grid. A praise tap first needs a saved client id and a
 * forum user, and opens the login screen if either is missing. Otherwise it toggles the like on
 * the bean and updates the row's count and icon. setLocation marks one comment, found by pid, to
 * be briefly highlighted the next time its row is bound.
 */
package com.obvadex.ecloud.view.information.forum;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ArticleCommentBean;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Function 论坛 评论
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    /**
     * Index of the row to highlight, or -1 for none. setLocation sets it, and it is reset once the
     * highlight ends.
     */
    private int location = -1;
    private List<ForumDetailsItemBean> list = new ArrayList<>();
    private com.obvadex.ecloud.view.information.CommentAdapter.OnItemClickListener listener;
    private CommentImageAdapter.OnImageClickListener onImageClickListener;
    private com.obvadex.ecloud.view.information.CommentAdapter.OnItemThumbsUp onItemThumbsUp;

    public CommentAdapter(CommentImageAdapter.OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnItemClickListener(com.obvadex.ecloud.view.information.CommentAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemThumbsUp(com.obvadex.ecloud.view.information.CommentAdapter.OnItemThumbsUp onItemThumbsUp) {
        this.onItemThumbsUp = onItemThumbsUp;
    }

    /**
     * Returns the live backing list, so changes made through it reach the adapter on its next
     * refresh.
     */
    public List<ForumDetailsItemBean> getList() {
        return list;
    }

    /**
     * Appends without notifying the adapter, so the caller must refresh it.
     */
    public void addList(List<ForumDetailsItemBean> list) {
        this.list.addAll(list);
    }

    /**
     * Takes the first comment whose pid matches. If none matches, the previous location is kept.
     */
    public void setLocation(String pid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPid().equals(pid)) {
                location = i;
                break;
            }
        }
    }

    public int getLocation() {
        return location;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false),
                onImageClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty client id opens login with code 5, and a missing forum user
                // opens it with code 3. In both cases nothing is toggled.
                if (CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
                    holder.praise.getContext().startActivity(LoginActivity.getStartIntent(holder.praise.getContext(), 5));
                    return;
                }
                if (InitNetworkInterface.getInstance().getForumUsers() == null) {
                    holder.praise.getContext().startActivity(LoginActivity.getStartIntent(holder.praise.getContext(), 3));
                    return;
                }
                ForumDetailsItemBean bean = list.get(position);
                // Flips recommend between 0 and 1 and moves support with it. Recommend 0 with
                // support 4 becomes recommend 1 with support 5, while recommend 1 with support 1
                // becomes 0 and 0, which shows an empty count.
                bean.setRecommend(bean.getRecommend() == 0 ? 1 : 0);
                if (bean.getRecommend() == 0) {
                    bean.setSupport(bean.getSupport() - 1);
                } else {
                    bean.setSupport(bean.getSupport() + 1);
                }
                if (bean.getSupport() > 0) {
                    holder.praise.setText(bean.getSupport() + "");
                } else {
                    holder.praise.setText("");
                }
                Drawable drawable_small_praise = holder.praise.getContext().getResources().getDrawable(bean.getRecommend() == 0 ? R.drawable.fabulous : R.drawable.fabulous_smail);
                // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized
                // to 13dp square first.
                drawable_small_praise.setBounds(0, 0, CommentUtils.dp2px(holder.praise.getContext(), 13.0F), CommentUtils.dp2px(holder.praise.getContext(), 13.0F));
                holder.praise.setCompoundDrawables(drawable_small_praise, null, null, null);
            }
        });
        // After 1000 ms the highlight is cleared and location is reset, so binding the same
        // position later does not highlight it again.
        if (location != -1 && location == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.itemView.setBackgroundColor(0);
                    location = -1;
                }
            }, 1000);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ArticleCommentBean item);
    }

    public interface OnItemThumbsUp {
        void itemThumbsUp(ArticleCommentBean item);
    }
}
