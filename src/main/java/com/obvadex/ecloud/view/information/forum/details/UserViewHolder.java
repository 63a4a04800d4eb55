/*
 * Shows the author header row of a forum thread (name, avatar, posting time, group title and
 * thread subject) and reports a long press on the user area to the adapter's listener.
 */
package com.obvadex.ecloud.view.information.forum.details;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.TimeFormat;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserViewHolder extends BaseViewHolder {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.head)
    SimpleDraweeView head;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.grouptitle)
    TextView grouptitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_user)
    View layoutUser;

    /**
     * May be null, in which case no long-press handler is attached.
     */
    private ForumDetailsAdapter.OnDetailsListener listener;

    public UserViewHolder(ViewGroup parent, ForumDetailsAdapter.OnDetailsListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_post_author, parent, false));
        this.listener = listener;
    }

    public void bindView(ForumDetailsItemBean bean, int position) {
        username.setText(bean.getAuthor());
        head.setImageURI(bean.getAvatar());
        // The dateline is formatted by TimeFormat and prefixed with a label meaning posted at.
        time.setText("发表于 " + new TimeFormat(bean.getDateline()).getDate());

        // GONE rather than INVISIBLE, so an empty group title takes no space in the layout.
        if (TextUtils.isEmpty(bean.getGrouptitle())) {
            grouptitle.setVisibility(View.GONE);
        } else {
            grouptitle.setVisibility(View.VISIBLE);
            grouptitle.setText(bean.getGrouptitle());
        }

        // The subject line follows the same rule as the group title.
        if (TextUtils.isEmpty(bean.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(bean.getTitle());
        }

        if (listener != null) {
            // The handler captures this bind's bean, so a recycled holder reports the author it
            // now shows.
            layoutUser.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onUserLongClick(bean);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

}
