/*
 * Lists article comments and handles the like toggle and item taps itself. Callers replace or
 * extend the held list and must call notify themselves, because neither setter does. Binding hands
 * display to CommentViewHolder, then attaches a like handler. That handler checks login and forum
 * binding, flips the like state locally and reports it through OnItemThumbsUp. setLocation marks
 * one comment for a short highlight the next time its row is bound.
 */
package com.obvadex.ecloud.view.information;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ArticleCommentBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    private OnItemClickListener listener;
    private OnItemThumbsUp onItemThumbsUp;
    /**
     * setList replaces this reference with the caller's list, so later addList calls append into
     * the caller's object.
     */
    private List<ArticleCommentBean> list = new ArrayList<>();
    /**
     * Index of the row to highlight; -1 means none.
     */
    private int location = -1;

    public interface OnItemClickListener {
        void onItemClick(ArticleCommentBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemThumbsUp(OnItemThumbsUp onItemThumbsUp) {
        this.onItemThumbsUp = onItemThumbsUp;
    }

    public List<ArticleCommentBean> getList() {
        return list;
    }

    public void addList(List<ArticleCommentBean> list) {
        this.list.addAll(list);
    }

    public void setList(List<ArticleCommentBean> list) {
        this.list = list;
    }

    /**
     * Takes the first comment whose pid equals the given one. If none matches, location keeps its
     * previous value.
     */
    public void setLocation(String pid) {
        for(int x=0; x<list.size(); x++) {
            if(list.get(x).getPid().equals(pid)) {
                location = x;
                break;
            }
        }
    }

    public int getLocation() {
        return location;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final CommentViewHolder holder, int position) {
        // Captured at bind time, so both click handlers act on the list index this row held when
        // it was last bound.
        final int pos = position;
        holder.bindView(list.get(position));
        //点赞

        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no client id the user goes to login with argument 5. With a client id but
                // no forum users, the user goes to login with argument 3.
                if(CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
                    //未登录官网账号
                    holder.praise.getContext().startActivity(LoginActivity.getStartIntent(holder.praise.getContext(), 5));
                } else {
                    if(InitNetworkInterface.getInstance().getForumUsers() == null) {
                        //未绑定论坛账号
                        holder.praise.getContext().startActivity(LoginActivity.getStartIntent(holder.praise.getContext(), 3));
                    } else {
                        ArticleCommentBean bean = list.get(pos);
                        // recommend toggles between 0 and 1, and support moves by one with it:
                        // recommend 0 with support 4 becomes recommend 1 with support 5, and a
                        // second tap returns to 0 and 4.
                        bean.setRecommend(bean.getRecommend() == 0 ? 1 : 0);
                        if (bean.getRecommend() == 0) {
                            bean.setSupport(bean.getSupport() - 1);
                        } else {
                            bean.setSupport(bean.getSupport() + 1);
                        }

                        // A count of zero or less shows empty text instead of a number.
                        if (bean.getSupport() > 0) {
                            holder.praise.setText("" + bean.getSupport());
                        } else {
                            holder.praise.setText("");
                        }
                        // Uses the same icon choice and 13 dp bounds as
                        // CommentViewHolder.bindView, so a toggled row matches a freshly bound
                        // one.
                        Drawable drawable = holder.praise.getContext().getResources().getDrawable(bean.getRecommend() == 0 ? R.drawable.fabulous : R.drawable.fabulous_smail);
                        drawable.setBounds(0, 0, CommentUtils.dp2px(holder.praise.getContext(), 13), CommentUtils.dp2px(holder.praise.getContext(), 13));
                        holder.praise.setCompoundDrawables(drawable, null, null, null);
                        // The callback fires after the local change and receives the already
                        // updated bean.
                        if (onItemThumbsUp != null) {
                            onItemThumbsUp.itemThumbsUp(list.get(pos));
                        }
                    }
                }
            }
        });

        // The row click is attached only if a listener was set before binding; setting one later
        // affects only rows bound afterwards.
        if(listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onItemClick(list.get(pos));
                }
            });
        }

        // The marked row turns light grey and goes back to transparent after one second. location
        // is then reset to -1, so rebinding does not repeat the highlight.
        if(location != -1 && location == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    location = -1;
                }
            }, 1000);
        }
    }

    public interface OnItemThumbsUp{
        void itemThumbsUp(ArticleCommentBean bean);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
