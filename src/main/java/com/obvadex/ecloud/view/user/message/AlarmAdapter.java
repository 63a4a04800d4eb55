/*
 * Binds MessageBean rows for one tab and keeps the check-mode flag that decides what a tap does.
 * In check mode a tap flips the bean's own select flag, redraws only that row's box icon and
 * reports the position through onDeleteClick. Outside check mode a tap reports the bean and its
 * position through onItemClick. Neither setting check mode nor replacing the list refreshes rows;
 * the owner must notify the adapter so bindView shows or hides the boxes.
 */
package com.obvadex.ecloud.view.user.message;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.MessageBean;
import com.obvadex.ecloud.util.BindView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of alarms (tab 100: action and timestamp) or messages (tab 200: title and created), with
 * unread rows in bold. In check mode a tap toggles the row's selection instead of opening it.
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {

    private final int tab;
    private List<MessageBean> messageList = new ArrayList<>();
    private boolean isCheck;
    private OnItemClickListener onItemClickListener;

    public AlarmAdapter(int tab) {
        this.tab = tab;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<MessageBean> getMessageList() {
        return messageList;
    }

    /**
     * Keeps the given list itself, so addMessageList later appends into that same list; a null
     * list shows no rows.
     */
    public void setMessageList(List<MessageBean> messageList) {
        this.messageList = messageList;
    }

    public void addMessageList(List<MessageBean> messageList) {
        this.messageList.addAll(messageList);
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Only the flag changes here; rows already bound keep their box visibility until they are
     * bound again.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlarmViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_alarm_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final AlarmViewHolder holder, int position) {
        final MessageBean bean = messageList.get(position);
        holder.bindView(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time so it matches the row's current place in the
                // adapter.
                int index = holder.getAdapterPosition();
                if (isCheck) {
                    // Selection is stored on the bean, so bindView redraws the same box state when
                    // the row is bound again.
                    bean.setSelect(!bean.isSelect());
                    holder.box.setImageResource(bean.isSelect() ? R.drawable.login_box_selected : R.drawable.login_box_normal);
                    if (onItemClickListener != null) onItemClickListener.onDeleteClick(index);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageList == null ? 0 : messageList.size();
    }

    public class AlarmViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.msg)
        TextView msg;
        @BindView(R.id.login_box)
        ImageView box;

        public AlarmViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(MessageBean bean) {
            // Timestamps are seconds, hence the multiplication by 1000L: 1700000000 becomes
            // 1700000000000 ms, shown as two-digit year/month/day and 24-hour time.
            SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm");
            // Tab 100 shows the alarm's action and timestamp; any other tab shows the title and
            // the created time.
            if (tab == 100) {
                title.setText(bean.getAction());
                time.setText(sdf.format(new Date(bean.getTimestamp() * 1000L)));
            } else {
                title.setText(bean.getTitle());
                time.setText(sdf.format(new Date(bean.getCreated() * 1000L)));
            }
            msg.setText(bean.getItemContent());
            // Only an is_read of exactly "YES" counts as read; null or any other value draws the
            // title bold.
            title.setTypeface(null, "YES".equals(bean.getIs_read()) ? Typeface.NORMAL : Typeface.BOLD);
            box.setVisibility(isCheck ? View.VISIBLE : View.GONE);
            box.setImageResource(bean.isSelect() ? R.drawable.login_box_selected : R.drawable.login_box_normal);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MessageBean bean, int position);

        void onDeleteClick(int position);
    }
}
