/*
 * Binds alarm messages as list rows that can collapse and expand, and supports a selection mode
 * with a checkbox and select-all or clear-all. Each message's expand state lives on its entity. It
 * is set once, after the text has been laid out, and then toggled by taps. A toggle triggers a
 * partial rebind with the "expand" payload, which reapplies only the expand views.
 */
package com.obvadex.ecloud.view.user.alarm;

import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemUserAlarmMessageBinding;
import com.obvadex.ecloud.entity.message.AlarmMessageEntity;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

import java.util.List;

public class AlarmMessageAdapter extends IKAdapter<AlarmMessageEntity, AlarmMessageAdapter.AlarmMessageViewHolder> {
    private boolean isSelectMode = false;

    @Override
    protected AlarmMessageViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlarmMessageViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A rebind carrying the "expand" payload reapplies only the expand state for that row.
        if (payloads.size() > 0) {
            if ("expand".equals(payloads.get(0))) {
                if (holder instanceof AlarmMessageViewHolder) {
                    ((AlarmMessageViewHolder) holder).setExpandStatus(mqData.get(position));
                }
            }
        }
    }

    public void selectAll() {
        for (AlarmMessageEntity data : mqData) {
            data.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void cancelSelectAll() {
        for (AlarmMessageEntity data : mqData) {
            data.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * The mode is shared by every row, so the full list is rebound to show or hide the checkboxes.
     */
    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        notifyDataSetChanged();
    }

    public class AlarmMessageViewHolder extends IKViewHolder<AlarmMessageEntity, ItemUserAlarmMessageBinding> {

        public AlarmMessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_alarm_message);
        }

        @Override
        public void onBindViewHolder(AlarmMessageEntity entity, int position) {
            bindingView.setAlarmInfo(entity);
            bindingView.msg.setText(entity.getContent());
            if (isSelectMode) {
                // In select mode, the icon column is centered vertically next to the checkbox.
                LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) bindingView.iconLayout.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
                bindingView.iconLayout.setLayoutParams(params);
            }
            bindingView.loginBox.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
            bindingView.loginBox.setImageResource(entity.isSelected() ? R.drawable.login_box_selected : R.drawable.login_box_normal);
            initExpandStatus(entity, position);
        }

        private void initExpandStatus(AlarmMessageEntity entity, int position) {
            // Line count and ellipsis are known only after layout, so the measurement is posted to
            // run after the text view lays out.
            if (entity.expandUnInit()) {
                bindingView.msg.post(() -> {
                    Layout labelLayout = bindingView.msg.getLayout();
                    int lineCount = bindingView.msg.getLineCount();
                    int ellipsisCount = labelLayout.getEllipsisCount(lineCount - 1);
                    // Checked again because another bind may have initialized the entity before
                    // the post ran. initExpandState gets false only when the text fits in at most
                    // two lines and the last line is not ellipsized: 2 lines with no ellipsis give
                    // false, while 3 lines, or 2 lines with an ellipsized last line, give true.
                    if (entity.expandUnInit()) {
                        entity.initExpandState(!((lineCount <= 2) && (ellipsisCount == 0)));
                    }
                    setExpandStatus(entity);
                });
            } else {
                setExpandStatus(entity);
            }

            bindingView.layoutExpand.setOnClickListener(v -> {
                entity.changeExpandState();
                // The position captured at bind time is rebound with the "expand" payload, so only
                // setExpandStatus reruns for that row.
                notifyItemChanged(position, "expand");
            });
        }

        private void setExpandStatus(AlarmMessageEntity entity) {
            bindingView.layoutExpand.setVisibility(entity.isShowExpand() ? View.VISIBLE : View.GONE);
            if (entity.isExpand()) {
                bindingView.expandText.setText(IKBaseApplication.context.getString(R.string.string_收起));
                bindingView.expandIcon.setImageResource(R.mipmap.expand_up);
                // When expanded, the height cap is set to the screen height so the full message
                // can show.
                bindingView.msg.setMaxHeight(bindingView.getRoot().
                        getContext().
                        getResources().
                        getDisplayMetrics().
                        heightPixels);
            } else {
                // When collapsed, the message goes back to two lines.
                bindingView.msg.setMaxLines(2);
                bindingView.expandText.setText(IKBaseApplication.context.getResources().getString(R.string.expand));
                bindingView.expandIcon.setImageResource(R.mipmap.expand_down);
            }
        }
    }
}
