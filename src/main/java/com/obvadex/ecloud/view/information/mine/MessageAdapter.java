/*
 * Lists forum messages for MessageFragment. The fragment sets the type once (REPLY or FABULOUS)
 * and supplies the list; each bindView picks one of two layouts from that type. For likes the
 * author line is hidden and one colored string goes into the emoji-aware content view. For replies
 * the author line gets author, action and note with colors, and the message itself goes to
 * content. Row clicks go to the optional OnItemClickListener with the bean and its position.
 */
package com.obvadex.ecloud.view.information.mine;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumMessageBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.EmojiManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Null until setList; getItemCount reports 0 then, and addList needs setList to have run first
     * because it appends to this list.
     */
    private List<ForumMessageBean> list;

    /**
     * Read on every bind, so it has to be set before the first rows are bound.
     */
    private int type;

    private OnItemClickListener listener;

    public void setType(int type) {
        this.type = type;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<ForumMessageBean> getList() {
        return list;
    }

    public void setList(List<ForumMessageBean> list) {
        // Keeps the caller's list itself rather than a copy, and does not notify; the caller
        // refreshes the view (MessageFragment does it through LoadMoreWrapper).
        this.list = list;
    }

    public void addList(List<ForumMessageBean> list) {
        this.list.addAll(list);
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolder holder, final int position) {
        // The click handler captures the position from bind time and reads list.get(position) when
        // clicked, so the list and the bound rows must be kept in step by notifying after each
        // change.
        holder.bindView(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.is_new)
        View isNew;

        @BindView(R.id.author)
        TextView author;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.content)
        QMUIQQFaceView content;

        public ViewHolder(View itemView) {
            super(itemView);
            // Gives the QQFace view a compiler backed by EmojiManager so emoji codes in the text
            // are drawn as images; set once per holder, not on each bind.
            content.setCompiler(QMUIQQFaceCompiler.getInstance(EmojiManager.getInstance()));
        }

        private void bindView(ForumMessageBean bean) {
            if (type == MessageFragment.FABULOUS) {
                author.setVisibility(View.GONE);
                // Likes use a single line: author, action text and message, joined by single
                // spaces.
                String msg = bean.getAuthor() + " " + bean.getTypeMsg() + " " + bean.getMessage();
                SpannableString spannableString = new SpannableString(msg);
                // Both spans have empty click handlers and the same normal and pressed color, so
                // they only color text.
                QMUITouchableSpan span = new QMUITouchableSpan(Color.parseColor("#00A7FF"), Color.parseColor("#00A7FF"), 0, 0) {
                    @Override
                    public void onSpanClick(View widget) {

                    }
                };
                QMUITouchableSpan span2 = new QMUITouchableSpan(Color.parseColor("#B7B7B7"), Color.parseColor("#B7B7B7"), 0, 0) {
                    @Override
                    public void onSpanClick(View widget) {

                    }
                };
                // Blue runs up to the first space, which is the author if it has no spaces. Gray
                // runs from that space through the next ':'. For "abc x: hi" blue is [0,3) and
                // gray is [3,6). The gray span needs a ':' after the first space.
                spannableString.setSpan(span, 0, msg.indexOf(" "), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int colon = msg.indexOf(":", msg.indexOf(" "));
                if (colon >= 0) {
                    spannableString.setSpan(span2, msg.indexOf(" "), colon + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                content.setText(spannableString);
            } else {
                author.setVisibility(View.VISIBLE);
                // For replies, e.g. author "abc", action "x" and note "hi", msg is "abc x hi":
                // indexOf(" ") is 3, so blue covers [0,3), and lastIndexOf(" ") is 5, so dark gray
                // covers [5,8). A note that holds spaces starts the dark span at its own last
                // space.
                String msg = bean.getAuthor() + " " + bean.getTypeMsg() + " " + bean.getNote();
                SpannableString spannableString = new SpannableString(msg);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00A7FF")), 0, msg.indexOf(" "), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), msg.lastIndexOf(" "), msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                author.setText(spannableString);

                content.setText(bean.getMessage());
            }
            // The date is set in both branches.
            date.setText(bean.getDate());
        }
    }

    /**
     * Receives the bean and the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(ForumMessageBean messageBean, int position);
    }
}
